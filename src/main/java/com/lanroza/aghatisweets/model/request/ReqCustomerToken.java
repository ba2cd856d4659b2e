/*
 * Holds one username and password pair, with getters and setters so a stored copy can be read back
 * and filled again.
 */
package com.lanroza.aghatisweets.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the customer and admin token calls. It is also the login kept in the preferences.
 */
public class ReqCustomerToken {

    /**
     * The Java field is named customer but goes over the wire as "username". Renaming the field
     * changes nothing in the JSON; changing the annotation does.
     */
    @SerializedName("username")
    @Expose
    private String customer;
    @SerializedName("password")
    @Expose
    private String password;

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}

/*
 * Write-only registration body: four strings set one by one, which Gson then writes under name,
 * email, country and phone.
 */
package com.lanroza.aghatisweets.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of ac/userregister. country is the two-letter code, phone includes the dialling code.
 */
public class ClsSignUpRequest {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("country")
    @Expose
    private String country;
    /**
     * A full international number, starting with the country's dialling code such as "+964"; left
     * unset, it stays null.
     */
    @SerializedName("phone")
    @Expose
    private String phone;

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}

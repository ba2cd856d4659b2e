/*
 * Write-only customer record for the profile update. Every field has a setter and none has a
 * getter, so its values are read only when Gson reads the fields. The Integer fields can stay
 * null, unlike an int, and a null field is left out of the JSON unless Gson is set to write nulls.
 */
package com.lanroza.aghatisweets.model.request;

import com.lanroza.aghatisweets.model.response.CustomAttribute;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The customer written under "customer" of ReqUpdateProfilePutProfile. dob is yyyy-MM-dd;
 * gender is 1 for male and 2 for female.
 */
public class ReqUpdateProfileCustomerPutProfile implements Serializable {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("firstname")
    @Expose
    private String firstname;
    @SerializedName("lastname")
    @Expose
    private String lastname;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * No format is checked here. The caller has to pass the date already in the agreed text form.
     */
    @SerializedName("dob")
    @Expose
    private String dob;
    @SerializedName("gender")
    @Expose
    private Integer gender;
    /**
     * This uses the same CustomAttribute type that ProfileInfo returns, so attributes read from
     * there can be passed back in unchanged.
     */
    @SerializedName("custom_attributes")
    @Expose
    private List<CustomAttribute> customAttributes;

    public void setId(Integer id) {
        this.id = id;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    /**
     * Keeps the list reference it is given, not a copy, so later changes to that list show up in
     * the body.
     */
    public void setCustomAttributes(List<CustomAttribute> customAttributes) {
        this.customAttributes = customAttributes;
    }
}

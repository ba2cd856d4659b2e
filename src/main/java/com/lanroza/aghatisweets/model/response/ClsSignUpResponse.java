/*
 * Both values arrive as strings, the id included, and there are no setters. A key missing from the
 * reply makes its getter return null.
 */
package com.lanroza.aghatisweets.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the sign-up call: the new customer id and the password for the OTP step.
 */
public class ClsSignUpResponse {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("password")
    @Expose
    private String password;

    public String getId() {
        return id;
    }

    public String getPassword() {
        return password;
    }
}

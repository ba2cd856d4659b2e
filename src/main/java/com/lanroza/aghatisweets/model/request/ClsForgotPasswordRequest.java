/*
 * Write-only body with a single value, which Gson writes under the key "email" whatever that value
 * holds.
 */
package com.lanroza.aghatisweets.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of ac/forgotpassword. The login screen puts the phone number in email.
 */
public class ClsForgotPasswordRequest {

    @SerializedName("email")
    @Expose
    private String email;

    public void setEmail(String email) {
        this.email = email;
    }
}

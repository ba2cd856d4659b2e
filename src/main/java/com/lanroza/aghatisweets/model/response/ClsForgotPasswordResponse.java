/*
 * Read-only reply filled by Gson. The status is a primitive and the other values are strings.
 */
package com.lanroza.aghatisweets.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of ac/forgotpassword. status is 1 when a reset was started, 0 for an unknown user.
 */
public class ClsForgotPasswordResponse {
    /**
     * Because this is an int, a reply without "status" reads as 0, the same as an unknown user.
     * The two cases cannot be told apart.
     */
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("reset_token")
    @Expose
    private String resetToken;

    public int getStatus() {
        return status;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public String getResetToken() {
        return resetToken;
    }
}

/*
 * Write-only body filled through three setters before Gson writes it. Its keys are camelCase
 * (resetToken, newPassword), unlike the snake_case keys used elsewhere.
 */
package com.lanroza.aghatisweets.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of customers/resetPassword: the customer email, the reset token from the forgot password
 * reply and the new password.
 */
public class ClsResetPasswordRequest {

    @SerializedName("email")
    @Expose
    private String email;
    /**
     * Must hold the token from the earlier forgot-password step; if it is never set it stays null.
     */
    @SerializedName("resetToken")
    @Expose
    private String resetToken;
    @SerializedName("newPassword")
    @Expose
    private String newPassword;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setResetToken(String resetToken) {
        this.resetToken = resetToken;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}

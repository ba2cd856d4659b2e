/*
 * Holds Stripe settings parsed by Gson: a mode string and publishable, secret and ephemeral keys
 * bound to snake_case JSON keys, plus decreptedsecretKey, which carries no annotation.
 */
package com.lanroza.aghatisweets.model.OneShop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StripeInfo {

    /**
     * The fields are public and also have accessors, so other code may assign them directly
     * without the setters.
     */
    @SerializedName("mode")
    @Expose
    public String mode;

    @SerializedName("publishable_key")
    @Expose
    public String publishableKey;

    @SerializedName("secret_key")
    @Expose
    public String secretKey;

    public String decreptedsecretKey;

    @SerializedName("ephemeral_key")
    @Expose
    public String ephemeralKey;

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getPublishableKey() {
        return publishableKey;
    }

    public void setPublishableKey(String publishableKey) {
        this.publishableKey = publishableKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getDecreptedsecretKey() {
        return decreptedsecretKey;
    }

    public void setDecreptedsecretKey(String decreptedsecretKey) {
        this.decreptedsecretKey = decreptedsecretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public String getEphemeralKey() {
        return ephemeralKey;
    }

    public void setEphemeralKey(String ephemeralKey) {
        this.ephemeralKey = ephemeralKey;
    }

}

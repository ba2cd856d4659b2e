/*
 * Carries store-level settings parsed by Gson: a contact phone number, a Google Maps API key and a
 * privacy policy address, each a plain string with a getter and setter.
 */
package com.lanroza.aghatisweets.model.OneShop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StorePhone {
    @SerializedName("phone")
    @Expose
    private String phone;
    /**
     * Stored as delivered; nothing here checks for null or blank values.
     */
    @SerializedName("google_map_api_key")
    @Expose
    private String googleMapApiKey;
    @SerializedName("privacy_url")
    @Expose
    private String privacyUrl;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getGoogleMapApiKey() {
        return googleMapApiKey;
    }

    public void setGoogleMapApiKey(String googleMapApiKey) {
        this.googleMapApiKey = googleMapApiKey;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }
}

/*
 * Gson-mapped response carrying two strings, phone and privacy_url, through plain getters and
 * setters. Either one is null when its key is absent from the JSON.
 */
package com.lanroza.aghatisweets.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StorePhoneResponse {

    @SerializedName("phone")
    @Expose
    private String phone;

    @SerializedName("privacy_url")
    @Expose
    private String privacyUrl;

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }


}

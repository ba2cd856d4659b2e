/*
 * Holds four string identifiers that Gson maps to and from the JSON keys customer_id, vender_id,
 * platform_id and store_code. Each getter and setter only reads or writes its field, with no
 * checks, so any of the four may be null.
 */
package com.lanroza.aghatisweets.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InstallNotifModel {

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getVenderId() {
        return venderId;
    }

    public void setVenderId(String venderId) {
        this.venderId = venderId;
    }

    public String getPlatformId() {
        return platformId;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    @SerializedName("customer_id")
    @Expose
    private String customerId;
    /**
     * The JSON key is spelled vender_id and Gson matches it exactly, so the string in the
     * annotation must keep that spelling for the value to map.
     */
    @SerializedName("vender_id")
    @Expose
    private String venderId;
    @SerializedName("platform_id")
    @Expose
    private String platformId;
    @SerializedName("store_code")
    @Expose
    private String storeCode;
}

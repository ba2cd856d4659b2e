/*
 * Carries a device-registration payload for Gson: four string identifiers plus a nested
 * DeviceRegister object. @SerializedName binds each field to a fixed JSON key, and the getters and
 * setters store and return values with no validation.
 */
package com.lanroza.aghatisweets.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceRegisterRequest {


    @SerializedName("customer_id")
    @Expose
    private String customerId;
    @SerializedName("vender_id")
    @Expose
    private String venderId;
    @SerializedName("platform_id")
    @Expose
    private String platformId;
    @SerializedName("store_code")
    @Expose
    private String storeCode;
    /**
     * Written as a nested JSON object under this key. If it is left null, Gson omits the key,
     * since by default Gson does not serialize nulls.
     */
    @SerializedName("deviceRegister")
    @Expose
    private DeviceRegister deviceRegister;

    /**
     *
     * @return
     * The customerId
     */
    public String getCustomerId() {
        return customerId;
    }

    /**
     *
     * @param customerId
     * The customer_id
     */
    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    /**
     *
     * @return
     * The venderId
     */
    public String getVenderId() {
        return venderId;
    }

    /**
     *
     * @param venderId
     * The vender_id
     */
    public void setVenderId(String venderId) {
        this.venderId = venderId;
    }

    /**
     *
     * @return
     * The platformId
     */
    public String getPlatformId() {
        return platformId;
    }

    /**
     *
     * @param platformId
     * The platform_id
     */
    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    /**
     *
     * @return
     * The storeCode
     */
    public String getStoreCode() {
        return storeCode;
    }

    /**
     *
     * @param storeCode
     * The store_code
     */
    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    /**
     *
     * @return
     * The deviceRegister
     */
    public DeviceRegister getDeviceRegister() {
        return deviceRegister;
    }

    /**
     *
     * @param deviceRegister
     * The deviceRegister
     */
    public void setDeviceRegister(DeviceRegister deviceRegister) {
        this.deviceRegister = deviceRegister;
    }

}

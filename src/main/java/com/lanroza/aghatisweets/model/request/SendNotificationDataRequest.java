/*
 * Holds customer, platform, vendor and store identifiers for a notification-data request, each
 * bound to a snake_case JSON key by @SerializedName. The fields are public, so callers can read
 * and write them without going through the accessors.
 */
package com.lanroza.aghatisweets.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendNotificationDataRequest {


    @SerializedName("customer_id")
    @Expose
    public String Customer_id;

    public String getPlatform_id() {
        return Platform_id;
    }

    public void setPlatform_id(String platform_id) {
        Platform_id = platform_id;
    }

    @SerializedName("platform_id")
    @Expose
    public String Platform_id;

    @SerializedName("vender_id")
    @Expose
    public String Vender_id;


    @SerializedName("store_code")
    @Expose
    public String store_code;

    public String getStore_code() {
        return store_code;
    }

    public void setStore_code(String store_code) {
        this.store_code = store_code;
    }

    /**
     * @return The venderId
     */
    public String getVender_id() {
        return Vender_id;
    }

    public void setVender_id(String vender_id) {
        Vender_id = vender_id;
    }

    /**
     * @param customer_id The customer_id
     */
    public void setCustomer_id(String customer_id) {
        Customer_id = customer_id;
    }

    public String getCustomer_id() {
        return Customer_id;
    }

    /**
     * Reads the same Platform_id field as getPlatform_id, and the setter below writes that field
     * too, so both accessor pairs always see one value.
     */
    public String getPlatfor_id() {
        return Platform_id;
    }

    public void setPlatfor_id(String platfor_id) {
        Platform_id = platfor_id;
    }
}

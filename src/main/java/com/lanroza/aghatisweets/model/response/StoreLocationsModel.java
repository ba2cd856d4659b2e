/*
 * Gson model of one pickup store, filled only through its serialized keys. The coordinates stay
 * strings as sent, so a map caller must parse them to doubles first. Any field is null when its
 * key is missing.
 */
package com.lanroza.aghatisweets.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A pickup store ("pickup_locations").
 */
public class StoreLocationsModel {
    @SerializedName("store_id")
    @Expose
    private String storeId;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;

    public String getStoreId() {
        return storeId;
    }

    public String getAddress() {
        return address;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}

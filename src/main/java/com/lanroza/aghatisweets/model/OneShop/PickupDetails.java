/*
 * Gson-mapped pickup settings: an integer flag from "enable" and the store locations listed under
 * "pickup_locations", with plain getters and setters.
 */
package com.lanroza.aghatisweets.model.OneShop;

import com.lanroza.aghatisweets.model.response.StoreLocationsModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PickupDetails {
    @SerializedName("enable")
    @Expose
    private Integer enable;
    /**
     * The explicit null initializer means an absent key leaves null, not an empty list.
     */
    @SerializedName("pickup_locations")
    @Expose
    private List<StoreLocationsModel> pickupLocations = null;

    public Integer getEnable() {
        return enable;
    }

    public void setEnable(Integer enable) {
        this.enable = enable;
    }

    public List<StoreLocationsModel> getPickupLocations() {
        return pickupLocations;
    }

    public void setPickupLocations(List<StoreLocationsModel> pickupLocations) {
        this.pickupLocations = pickupLocations;
    }
}

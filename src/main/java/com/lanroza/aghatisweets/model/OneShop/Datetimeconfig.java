/*
 * Maps one on/off flag as text; a test compares it with "1" using equals, since any other value,
 * including null from a missing key, does not match.
 */
package com.lanroza.aghatisweets.model.OneShop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Switch for the delivery date and time choice. is_enable is a String flag ("1" shows it).
 */
public class Datetimeconfig {
    @SerializedName("is_enable")
    @Expose
    private String isEnable;

    public String getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(String isEnable) {
        this.isEnable = isEnable;
    }
}

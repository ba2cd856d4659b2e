/*
 * Wraps the single min_order_amount value from JSON. It is kept as a String, so a caller comparing
 * it with a total must parse it first and handle null.
 */
package com.lanroza.aghatisweets.model.OneShop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Minorderamount {

    @SerializedName("min_order_amount")
    @Expose
    private String minOrderAmount;

    public String getMinOrderAmount() {
        return minOrderAmount;
    }

    public void setMinOrderAmount(String minOrderAmount) {
        this.minOrderAmount = minOrderAmount;
    }
}

package com.lanroza.aghatisweets.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MinOrderAmountModel {

    /**
     * Kept as a string, so parse it before comparing it numerically with a cart total.
     */
    @SerializedName("min_order_amount")
    @Expose
    private String minOrderAmount;

    /**
     * No args constructor for use in serialization
     */

    public MinOrderAmountModel() {
    }

    /**
     * @return The minOrderAmount
     */
    public String getMinOrderAmount() {
        return minOrderAmount;
    }

    /**
     * @param minOrderAmount The min_order_amount
     */
    public void setMinOrderAmount(String minOrderAmount) {
        this.minOrderAmount = minOrderAmount;
    }

}

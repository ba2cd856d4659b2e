/*
 * Maps one reply entry of adding a booking product to the cart; getMessage() may be null even when
 * success is false, since only Gson fills it.
 */
package com.lanroza.aghatisweets.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the addtocart reply for a booking product. message explains a refusal.
 */
public class BookingAddToCartResponse {

    /**
     * Primitive, so a missing key reads as false.
     */
    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("message")
    @Expose
    private String message;

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}

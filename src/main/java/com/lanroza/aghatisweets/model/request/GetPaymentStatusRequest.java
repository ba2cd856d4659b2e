/*
 * Immutable body: the constructor fixes both values, and the class has no setters or getters.
 */
package com.lanroza.aghatisweets.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of ac/getpaymentstatus: the card brand used and the checkout id (or resource path) of the
 * payment.
 */
public class GetPaymentStatusRequest {

    @SerializedName("payment")
    @Expose
    private String payment;
    @SerializedName("checkout_id")
    @Expose
    private String checkoutId;

    /**
     * Either argument may be null; with Gson's default settings, that key is then left out of the
     * body.
     */
    public GetPaymentStatusRequest(String payment, String checkoutId) {
        this.payment = payment;
        this.checkoutId = checkoutId;
    }
}

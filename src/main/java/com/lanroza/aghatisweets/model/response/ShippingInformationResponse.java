/*
 * Gson fills both members from the reply, and either getter returns null when the reply lacks that
 * key, so callers must check before iterating the methods or reading totals.
 */
package com.lanroza.aghatisweets.model.response;

import com.lanroza.aghatisweets.Rewardpoints.GetTotalsResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of carts/mine/shipping-information and payment-information: payment methods and cart
 * totals.
 */
public class ShippingInformationResponse {
    @SerializedName("payment_methods")
    @Expose
    private List<PaymentMethod> paymentMethods;
    /**
     * Reuses the reward-points totals model, so one class parses the totals of both replies.
     */
    @SerializedName("totals")
    @Expose
    private GetTotalsResponse totals;

    public List<PaymentMethod> getPaymentMethods() {
        return paymentMethods;
    }

    public GetTotalsResponse getTotals() {
        return totals;
    }
}

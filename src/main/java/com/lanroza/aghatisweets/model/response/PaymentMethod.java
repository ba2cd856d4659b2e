/*
 * Only the method code is kept and other keys of an entry are dropped. The code stays exactly as
 * sent, mixed case included.
 */
package com.lanroza.aghatisweets.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An enabled payment method, e.g. "cashondelivery", "HyperPay_Visa", "stripemobile".
 */
public class PaymentMethod {
    @SerializedName("code")
    @Expose
    private String code;

    public String getCode() {
        return code;
    }
}

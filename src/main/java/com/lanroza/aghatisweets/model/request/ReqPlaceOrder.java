/*
 * Serializable wrapper whose only content is a ReqPaymentMethod, which is read and replaced
 * through a getter and setter.
 */
package com.lanroza.aghatisweets.model.request;

import java.io.Serializable;

public class ReqPlaceOrder implements Serializable {

    private ReqPaymentMethod paymentMethod;

    public ReqPaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(ReqPaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

}

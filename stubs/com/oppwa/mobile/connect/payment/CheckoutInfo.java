/* Stand-in for com.oppwa.mobile.connect.payment.CheckoutInfo of the OPPWA (HyperPay) mobile SDK, which no registry serves. */
package com.oppwa.mobile.connect.payment;

/**
 * What the payment server knows of a checkout; the resource path is where its payment status is read.
 */
public class CheckoutInfo {

    private final String resourcePath;

    public CheckoutInfo(String resourcePath) {
        this.resourcePath = resourcePath;
    }

    public String getResourcePath() {
        return resourcePath;
    }
}

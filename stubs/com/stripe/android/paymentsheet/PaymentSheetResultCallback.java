/* Stand-in for com.stripe.android.paymentsheet.PaymentSheetResultCallback of stripe-android, whose dependencies no registry serves. */
package com.stripe.android.paymentsheet;

/**
 * Receives the outcome of a {@link PaymentSheet}, on the main thread.
 */
public interface PaymentSheetResultCallback {

    void onPaymentSheetResult(PaymentSheetResult paymentSheetResult);
}

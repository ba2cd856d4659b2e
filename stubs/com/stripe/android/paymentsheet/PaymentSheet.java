/* Stand-in for com.stripe.android.paymentsheet.PaymentSheet of stripe-android, whose dependencies no registry serves. */
package com.stripe.android.paymentsheet;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.stripe.android.PaymentConfiguration;

/**
 * Payment sheet for a PaymentIntent. No sheet is shown and Stripe is not reached: the result is
 * Failed for a missing configuration or bad arguments, otherwise Canceled, unless a test has
 * called {@link #setPaid(boolean)} with true, which makes it Completed. Results are posted to
 * the main thread.
 */
public class PaymentSheet {

    private static volatile boolean paid = false;

    private final Fragment fragment;
    private final PaymentSheetResultCallback callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The library's constructor registers for an activity result on the fragment, so it must run
     * early in the fragment's life, such as in onCreate. This stub only stores its arguments, so
     * it can be built at any time.
     */
    public PaymentSheet(Fragment fragment, PaymentSheetResultCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    /**
     * Test hook: whether later payments complete. The default is false (the customer cancels).
     */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public void presentWithPaymentIntent(String paymentIntentClientSecret, Configuration configuration) {
        PaymentSheetResult result;
        try {
            String publishableKey = PaymentConfiguration.getInstance(fragment.requireContext()).getPublishableKey();
            if (publishableKey.trim().isEmpty()) {
                throw new IllegalArgumentException("The publishable key is empty.");
            }
            if (paymentIntentClientSecret == null || !paymentIntentClientSecret.matches("pi_[^_]+_secret_.+")) {
                throw new IllegalArgumentException("The PaymentIntent client secret is not valid.");
            }
            if (configuration == null || configuration.merchantDisplayName == null
                    || configuration.merchantDisplayName.trim().isEmpty()) {
                throw new IllegalArgumentException("The merchant display name is empty.");
            }
            CustomerConfiguration customer = configuration.customer;
            if (customer != null && (customer.id == null || customer.id.trim().isEmpty()
                    || customer.ephemeralKeySecret == null || customer.ephemeralKeySecret.trim().isEmpty())) {
                throw new IllegalArgumentException("The customer id or ephemeral key is empty.");
            }
            result = paid ? new PaymentSheetResult.Completed() : new PaymentSheetResult.Canceled();
        } catch (RuntimeException e) {
            result = new PaymentSheetResult.Failed(e);
        }
        PaymentSheetResult finalResult = result;
        mainHandler.post(() -> callback.onPaymentSheetResult(finalResult));
    }

    /**
     * How the sheet is shown: the merchant name, and the customer whose saved methods it offers.
     */
    public static class Configuration {

        private final String merchantDisplayName;
        private final CustomerConfiguration customer;

        public Configuration(String merchantDisplayName, CustomerConfiguration customer) {
            this.merchantDisplayName = merchantDisplayName;
            this.customer = customer;
        }
    }

    /**
     * A Stripe customer id with an ephemeral key secret for it.
     */
    public static class CustomerConfiguration {

        private final String id;
        private final String ephemeralKeySecret;

        public CustomerConfiguration(String id, String ephemeralKeySecret) {
            this.id = id;
            this.ephemeralKeySecret = ephemeralKeySecret;
        }
    }
}

/* Stand-in for com.stripe.android.PaymentConfiguration of stripe-android, whose dependencies no registry serves. */
package com.stripe.android;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The publishable key of the Stripe account, kept in the app's preferences once
 * {@link #init(Context, String)} has stored it.
 */
public class PaymentConfiguration {

    private static final String PREFS_NAME = "PaymentConfiguration";
    private static final String KEY_PUBLISHABLE_KEY = "key_publishable_key";

    private final String publishableKey;

    private PaymentConfiguration(String publishableKey) {
        this.publishableKey = publishableKey;
    }

    public static void init(Context context, String publishableKey) {
        // Any string is stored here, even a blank one; Stripe's own configuration refuses a blank
        // key or a secret key.
        prefs(context).edit().putString(KEY_PUBLISHABLE_KEY, publishableKey).apply();
    }

    /**
     * @throws IllegalStateException when no key has been stored with {@link #init(Context, String)}
     */
    public static PaymentConfiguration getInstance(Context context) {
        String publishableKey = prefs(context).getString(KEY_PUBLISHABLE_KEY, null);
        if (publishableKey == null) {
            throw new IllegalStateException("PaymentConfiguration was not initialized. Call PaymentConfiguration.init().");
        }
        return new PaymentConfiguration(publishableKey);
    }

    public String getPublishableKey() {
        return publishableKey;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}

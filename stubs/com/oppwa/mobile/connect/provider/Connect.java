/* Stand-in for com.oppwa.mobile.connect.provider.Connect of the OPPWA (HyperPay) mobile SDK, which no registry serves. */
package com.oppwa.mobile.connect.provider;

/**
 * Connection settings of the payment provider.
 */
public final class Connect {

    /**
     * The payment server a provider talks to: the test server or the live one.
     */
    public enum ProviderMode {
        TEST,
        LIVE
    }

    private Connect() {
    }
}

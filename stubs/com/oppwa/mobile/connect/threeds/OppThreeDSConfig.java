/* Stand-in for com.oppwa.mobile.connect.threeds.OppThreeDSConfig of the OPPWA (HyperPay) mobile SDK, which no registry serves. */
package com.oppwa.mobile.connect.threeds;

/**
 * 3-D Secure settings, made with {@link Builder}.
 */
public class OppThreeDSConfig {

    private final String appSignature;

    private OppThreeDSConfig(String appSignature) {
        this.appSignature = appSignature;
    }

    public String getAppSignature() {
        return appSignature;
    }

    /**
     * The SDK's builder takes settings through setters; this one has none and sets nothing.
     */
    public static class Builder {

        /**
         * The default settings, which carry no app signature.
         */
        public OppThreeDSConfig build() {
            return new OppThreeDSConfig(null);
        }
    }
}

/* Stand-in for com.stripe.android.paymentsheet.PaymentSheetResult of stripe-android, whose dependencies no registry serves. */
package com.stripe.android.paymentsheet;

/**
 * Outcome of a {@link PaymentSheet}: paid, closed by the customer, or failed with an error.
 */
public abstract class PaymentSheetResult {

    private PaymentSheetResult() {
    }

    /**
     * The parcel contents flags; no file descriptors are among the contents.
     */
    public int describeContents() {
        return 0;
    }

    public static final class Completed extends PaymentSheetResult {

        @Override
        public String toString() {
            return "Completed";
        }
    }

    public static final class Canceled extends PaymentSheetResult {

        @Override
        public String toString() {
            return "Canceled";
        }
    }

    public static final class Failed extends PaymentSheetResult {

        /**
         * In this stub the error is private and has no getter, while the library's Failed exposes
         * it as a public error property.
         */
        private final Throwable error;

        public Failed(Throwable error) {
            this.error = error;
        }

        @Override
        public String toString() {
            return "Failed(error=" + error + ")";
        }
    }
}

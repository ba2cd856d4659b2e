/* Stand-in for com.oppwa.mobile.connect.provider.OppPaymentProvider of the OPPWA (HyperPay) mobile SDK, which no registry serves. */
package com.oppwa.mobile.connect.provider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.oppwa.mobile.connect.exception.ErrorCode;
import com.oppwa.mobile.connect.exception.PaymentError;
import com.oppwa.mobile.connect.payment.CheckoutInfo;

/**
 * Runs checkout requests and card transactions. Results reach the listener on the main thread.
 * No payment server is reached: a transaction is declined unless a test has called
 * {@link #setPaid(boolean)} with true, in which case it completes synchronously.
 */
public class OppPaymentProvider {

    private static volatile boolean paid = false;

    private final Connect.ProviderMode providerMode;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ThreeDSWorkflowListener threeDSWorkflowListener;

    /**
     * The context is not used: nothing is shown or stored.
     */
    public OppPaymentProvider(Context context, Connect.ProviderMode providerMode) {
        this.providerMode = providerMode;
    }

    /**
     * Test hook: whether later transactions are approved. The default is false (declined).
     */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public void setThreeDSWorkflowListener(ThreeDSWorkflowListener threeDSWorkflowListener) {
        this.threeDSWorkflowListener = threeDSWorkflowListener;
    }

    /**
     * Answers with the checkout's resource path, or fails for an empty checkout id.
     */
    public void requestCheckoutInfo(String checkoutId, ITransactionListener listener) {
        mainHandler.post(() -> {
            if (checkoutId == null || checkoutId.trim().isEmpty()) {
                listener.paymentConfigRequestFailed(new PaymentError(ErrorCode.ERROR_CODE_PAYMENT_PARAMS_CHECKOUT_ID_INVALID,
                        "Checkout id is missing", "mode " + providerMode));
            } else {
                // The path is built from the checkout id here; the SDK gets the checkout info from
                // the payment server.
                listener.paymentConfigRequestSucceeded(new CheckoutInfo("/v1/checkouts/" + checkoutId + "/payment"));
            }
        });
    }

    /**
     * Takes the 3-D Secure settings from the workflow listener (if one is set), then completes
     * the transaction as SYNC when paid, or reports it as declined.
     */
    public void submitTransaction(Transaction transaction, ITransactionListener listener) {
        mainHandler.post(() -> {
            if (threeDSWorkflowListener != null) {
                // The returned 3-D Secure settings are dropped, and onThreeDSChallengeRequired is
                // never called here; the SDK uses both to run 3-D Secure for a card.
                threeDSWorkflowListener.onThreeDSConfigRequired();
            }
            if (paid) {
                transaction.setTransactionType(TransactionType.SYNC);
                listener.transactionCompleted(transaction);
            } else {
                listener.transactionFailed(transaction, new PaymentError(ErrorCode.ERROR_CODE_TRANSACTION_DECLINED,
                        "Transaction declined", "The payment was not approved (mode " + providerMode + ")"));
            }
        });
    }
}

/* Stand-in for com.oppwa.mobile.connect.provider.Transaction of the OPPWA (HyperPay) mobile SDK, which no registry serves. */
package com.oppwa.mobile.connect.provider;

import com.oppwa.mobile.connect.payment.PaymentParams;

/**
 * One payment submitted through {@link OppPaymentProvider}. The type is known once the provider
 * has completed it.
 */
public class Transaction {

    private final PaymentParams paymentParams;
    private TransactionType transactionType;

    public Transaction(PaymentParams paymentParams) {
        this.paymentParams = paymentParams;
    }

    public PaymentParams getPaymentParams() {
        return paymentParams;
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }

    void setTransactionType(TransactionType transactionType) {
        this.transactionType = transactionType;
    }

    /**
     * Only an asynchronous transaction has a redirect URL. {@link OppPaymentProvider} completes
     * transactions synchronously, so there is none.
     */
    public String getRedirectUrl() {
        return null;
    }
}

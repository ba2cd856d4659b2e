/* Stand-in for com.oppwa.mobile.connect.provider.TransactionType of the OPPWA (HyperPay) mobile SDK, which no registry serves. */
package com.oppwa.mobile.connect.provider;

/**
 * SYNC: the result is known when the transaction completes. ASYNC: the shopper must finish the
 * payment on the redirect URL first.
 */
public enum TransactionType {
    SYNC,
    ASYNC
}

/* Stand-in for com.oppwa.mobile.connect.provider.ITransactionListener of the OPPWA (HyperPay) mobile SDK, which no registry serves. */
package com.oppwa.mobile.connect.provider;

import com.oppwa.mobile.connect.exception.PaymentError;
import com.oppwa.mobile.connect.payment.BrandsValidation;
import com.oppwa.mobile.connect.payment.CheckoutInfo;
import com.oppwa.mobile.connect.payment.ImagesRequest;

/**
 * Receives the results of the requests made through {@link OppPaymentProvider}, on the main thread.
 */
public interface ITransactionListener {

    void brandsValidationRequestSucceeded(BrandsValidation brandsValidation);

    void brandsValidationRequestFailed(PaymentError error);

    void imagesRequestSucceeded(ImagesRequest imagesRequest);

    void imagesRequestFailed();

    void paymentConfigRequestSucceeded(CheckoutInfo checkoutInfo);

    void paymentConfigRequestFailed(PaymentError error);

    void transactionCompleted(Transaction transaction);

    void transactionFailed(Transaction transaction, PaymentError error);
}

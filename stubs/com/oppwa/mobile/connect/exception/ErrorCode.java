/* Stand-in for com.oppwa.mobile.connect.exception.ErrorCode of the OPPWA (HyperPay) mobile SDK, which no registry serves. */
package com.oppwa.mobile.connect.exception;

/**
 * Why a payment request was refused: invalid parameters, or a declined transaction.
 */
public enum ErrorCode {
    /**
     * The SDK's enum has many more codes; this stub has only these nine.
     */
    ERROR_CODE_PAYMENT_PARAMS_CHECKOUT_ID_INVALID,
    ERROR_CODE_PAYMENT_PARAMS_PAYMENT_BRAND_INVALID,
    ERROR_CODE_PAYMENT_PARAMS_CARD_HOLDER_INVALID,
    ERROR_CODE_PAYMENT_PARAMS_CARD_NUMBER_INVALID,
    ERROR_CODE_PAYMENT_PARAMS_CARD_MONTH_INVALID,
    ERROR_CODE_PAYMENT_PARAMS_CARD_YEAR_INVALID,
    ERROR_CODE_PAYMENT_PARAMS_CARD_EXPIRED,
    ERROR_CODE_PAYMENT_PARAMS_CARD_CVV_INVALID,
    ERROR_CODE_TRANSACTION_DECLINED
}

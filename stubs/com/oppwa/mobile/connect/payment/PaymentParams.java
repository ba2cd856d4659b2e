/* Stand-in for com.oppwa.mobile.connect.payment.PaymentParams of the OPPWA (HyperPay) mobile SDK, which no registry serves. */
package com.oppwa.mobile.connect.payment;

import com.oppwa.mobile.connect.exception.ErrorCode;
import com.oppwa.mobile.connect.exception.PaymentError;
import com.oppwa.mobile.connect.exception.PaymentException;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters of one payment for a checkout: the brand, and where the shopper returns after an
 * asynchronous payment.
 */
public class PaymentParams {

    private final String checkoutId;
    private final String paymentBrand;
    private String shopperResultUrl;

    public PaymentParams(String checkoutId, String paymentBrand) throws PaymentException {
        if (checkoutId == null || checkoutId.trim().isEmpty()) {
            throw new PaymentException(new PaymentError(ErrorCode.ERROR_CODE_PAYMENT_PARAMS_CHECKOUT_ID_INVALID,
                    "Checkout id is missing", "checkoutId=" + checkoutId));
        }
        if (paymentBrand == null || paymentBrand.trim().isEmpty()) {
            throw new PaymentException(new PaymentError(ErrorCode.ERROR_CODE_PAYMENT_PARAMS_PAYMENT_BRAND_INVALID,
                    "Payment brand is missing", "paymentBrand=" + paymentBrand));
        }
        this.checkoutId = checkoutId;
        this.paymentBrand = paymentBrand;
    }

    public String getCheckoutId() {
        return checkoutId;
    }

    public void setShopperResultUrl(String shopperResultUrl) {
        this.shopperResultUrl = shopperResultUrl;
    }

    /**
     * The fields sent with the payment request.
     */
    public Map<String, String> getParamsForRequest() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("paymentBrand", paymentBrand);
        if (shopperResultUrl != null) {
            params.put("shopperResultUrl", shopperResultUrl);
        }
        return params;
    }
}

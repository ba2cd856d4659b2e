/* Stand-in for com.oppwa.mobile.connect.payment.card.CardPaymentParams of the OPPWA (HyperPay) mobile SDK, which no registry serves. */
package com.oppwa.mobile.connect.payment.card;

import com.oppwa.mobile.connect.exception.ErrorCode;
import com.oppwa.mobile.connect.exception.PaymentError;
import com.oppwa.mobile.connect.exception.PaymentException;
import com.oppwa.mobile.connect.payment.PaymentParams;

import java.util.Calendar;
import java.util.Map;

/**
 * Card payment parameters. The constructor refuses a card whose holder, number, expiry or CVV is
 * not valid, or which has expired.
 */
public class CardPaymentParams extends PaymentParams {

    private final String number;
    private final String holder;
    private final String expiryMonth;
    private final String expiryYear;
    private final String cvv;

    public CardPaymentParams(String checkoutId, String paymentBrand, String number, String holder,
                             String expiryMonth, String expiryYear, String cvv) throws PaymentException {
        super(checkoutId, paymentBrand);
        if (holder == null || holder.trim().isEmpty() || holder.length() > 128) {
            throw invalid(ErrorCode.ERROR_CODE_PAYMENT_PARAMS_CARD_HOLDER_INVALID, "Card holder name is not valid");
        }
        if (!isNumberValid(number)) {
            throw invalid(ErrorCode.ERROR_CODE_PAYMENT_PARAMS_CARD_NUMBER_INVALID, "Card number is not valid");
        }
        if (expiryMonth == null || !expiryMonth.matches("(0[1-9]|1[0-2])")) {
            throw invalid(ErrorCode.ERROR_CODE_PAYMENT_PARAMS_CARD_MONTH_INVALID, "Expiry month is not valid");
        }
        if (expiryYear == null || !expiryYear.matches("\\d{4}")) {
            throw invalid(ErrorCode.ERROR_CODE_PAYMENT_PARAMS_CARD_YEAR_INVALID, "Expiry year is not valid");
        }
        // A card stays valid through the last day of its expiry month.
        Calendar now = Calendar.getInstance();
        int currentMonths = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1;
        if (Integer.parseInt(expiryYear) * 12 + Integer.parseInt(expiryMonth) < currentMonths) {
            throw invalid(ErrorCode.ERROR_CODE_PAYMENT_PARAMS_CARD_EXPIRED, "Card is expired");
        }
        if (cvv == null || !cvv.matches("\\d{3,4}")) {
            throw invalid(ErrorCode.ERROR_CODE_PAYMENT_PARAMS_CARD_CVV_INVALID, "CVV is not valid");
        }
        this.number = number;
        this.holder = holder;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
        this.cvv = cvv;
    }

    private static PaymentException invalid(ErrorCode code, String message) {
        return new PaymentException(new PaymentError(code, message, code.name()));
    }

    /**
     * True for 12 to 19 digits that pass the Luhn check.
     */
    public static boolean isNumberValid(String number) {
        if (number == null || !number.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        boolean doubled = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int digit = number.charAt(i) - '0';
            if (doubled) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }

    @Override
    public Map<String, String> getParamsForRequest() {
        Map<String, String> params = super.getParamsForRequest();
        params.put("card.number", number);
        params.put("card.holder", holder);
        params.put("card.expiryMonth", expiryMonth);
        params.put("card.expiryYear", expiryYear);
        params.put("card.cvv", cvv);
        return params;
    }
}

/* Stand-in for com.oppwa.mobile.connect.payment.BrandsValidation of the OPPWA (HyperPay) mobile SDK, which no registry serves. */
package com.oppwa.mobile.connect.payment;

/**
 * Result of a brands validation request.
 */
public class BrandsValidation {
}

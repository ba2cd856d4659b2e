/* Stand-in for com.oppwa.mobile.connect.payment.ImagesRequest of the OPPWA (HyperPay) mobile SDK, which no registry serves. */
package com.oppwa.mobile.connect.payment;

/**
 * Result of a brand images request.
 */
public class ImagesRequest {
}

package com.lanroza.aghatisweets.model.request;

import java.io.Serializable;

/**
 * Written under "paymentMethod" of ReqPlaceOrder. No screen sends that request, so no values are
 * mapped.
 */
public class ReqPaymentMethod implements Serializable {
}

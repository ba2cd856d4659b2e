package com.lanroza.aghatisweets.model.request;

import java.io.Serializable;

/**
 * Written under "addressInformation" of ReqAddCartShippingAddress. No screen sends that request,
 * so no values are mapped.
 */
public class ReqAddressInformation implements Serializable {
}

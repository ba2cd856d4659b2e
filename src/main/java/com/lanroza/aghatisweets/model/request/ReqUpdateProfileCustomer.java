package com.lanroza.aghatisweets.model.request;

import java.io.Serializable;

/**
 * Written under "customer" of ReqUpdateProfile. No screen sends that request, so no values are
 * mapped.
 */
public class ReqUpdateProfileCustomer implements Serializable {
}

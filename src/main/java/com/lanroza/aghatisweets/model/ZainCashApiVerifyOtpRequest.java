package com.lanroza.aghatisweets.model;

/**
 * Body of ac/zauthentication2. No screen calls this endpoint, so no values are mapped.
 */
public class ZainCashApiVerifyOtpRequest {
}

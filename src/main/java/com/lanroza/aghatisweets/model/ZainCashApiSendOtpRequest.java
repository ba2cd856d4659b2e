package com.lanroza.aghatisweets.model;

/**
 * Body of ac/zauthentication. No screen calls this endpoint, so no values are mapped.
 */
public class ZainCashApiSendOtpRequest {
}

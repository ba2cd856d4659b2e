package com.lanroza.aghatisweets.model;

/**
 * Reply of the Zain Cash authentication calls. No screen calls this endpoint, so no values are
 * mapped.
 */
public class ZainCashApiResponse {
}

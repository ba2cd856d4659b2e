package com.lanroza.aghatisweets.model.request;

/**
 * Body of POST ac. No screen calls this endpoint, so no values are mapped.
 */
public class ReqCreateAccount {
}

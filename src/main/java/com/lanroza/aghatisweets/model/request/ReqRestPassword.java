package com.lanroza.aghatisweets.model.request;

/**
 * Body of PUT ac/password. No screen calls this endpoint, so no values are mapped.
 */
public class ReqRestPassword {
}

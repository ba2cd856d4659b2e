package com.lanroza.aghatisweets.model.request;

/**
 * Address entry kept in the preferences list "REQ_ADDRESS_GETTER". No screen builds one, so no
 * values are mapped.
 */
public class ReqAddressPutProfile {
}

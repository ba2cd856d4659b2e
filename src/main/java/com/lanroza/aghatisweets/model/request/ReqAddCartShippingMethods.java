/*
 * Wraps a single ReqAddress in a Serializable object, with one getter and setter and no checks.
 */
package com.lanroza.aghatisweets.model.request;

import java.io.Serializable;

public class ReqAddCartShippingMethods implements Serializable {

    private ReqAddress address;

    public ReqAddress getAddress() {
        return address;
    }

    public void setAddress(ReqAddress address) {
        this.address = address;
    }

}

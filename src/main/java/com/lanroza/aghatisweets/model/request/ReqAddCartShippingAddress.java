/*
 * Serializable holder for one ReqAddressInformation. Serializing it fails unless that field is
 * null or its class is also Serializable.
 */
package com.lanroza.aghatisweets.model.request;

import java.io.Serializable;

public class ReqAddCartShippingAddress implements Serializable {

    private ReqAddressInformation addressInformation;

    public ReqAddressInformation getAddressInformation() {
        return addressInformation;
    }

    public void setAddressInformation(ReqAddressInformation addressInformation) {
        this.addressInformation = addressInformation;
    }

}

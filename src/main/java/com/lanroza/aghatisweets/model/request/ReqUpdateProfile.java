/*
 * Serializable holder for a ReqUpdateProfileCustomer stored as customer; the field is null until
 * setCustomer runs.
 */
package com.lanroza.aghatisweets.model.request;

import java.io.Serializable;

public class ReqUpdateProfile implements Serializable {

    private ReqUpdateProfileCustomer customer;

    public ReqUpdateProfileCustomer getCustomer() {
        return customer;
    }

    public void setCustomer(ReqUpdateProfileCustomer customer) {
        this.customer = customer;
    }

}

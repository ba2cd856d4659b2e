/*
 * Same shape as ReqUpdateProfile but typed to ReqUpdateProfileCustomerPutProfile, so the compiler
 * will not let one wrapper stand in for the other.
 */
package com.lanroza.aghatisweets.model.request;

import java.io.Serializable;

public class ReqUpdateProfilePutProfile implements Serializable {

    private ReqUpdateProfileCustomerPutProfile customer;

    public ReqUpdateProfileCustomerPutProfile getCustomer() {
        return customer;
    }

    public void setCustomer(ReqUpdateProfileCustomerPutProfile customer) {
        this.customer = customer;
    }

}

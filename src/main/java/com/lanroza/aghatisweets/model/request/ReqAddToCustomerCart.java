/*
 * Serializable holder for one ReqCartItemWithoutItemID with a plain getter and setter; the field
 * stays null until it is set.
 */
package com.lanroza.aghatisweets.model.request;

import java.io.Serializable;

public class ReqAddToCustomerCart implements Serializable {

    private ReqCartItemWithoutItemID cartItem;

    public ReqCartItemWithoutItemID getCartItem() {
        return cartItem;
    }

    public void setCartItem(ReqCartItemWithoutItemID cartItem) {
        this.cartItem = cartItem;
    }

}

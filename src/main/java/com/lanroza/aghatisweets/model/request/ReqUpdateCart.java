/*
 * Wraps one ReqCartItem in the field cartItem, with a getter and setter and no validation.
 */
package com.lanroza.aghatisweets.model.request;

import java.io.Serializable;

public class ReqUpdateCart implements Serializable {

    private ReqCartItem cartItem;

    public ReqCartItem getCartItem() {
        return cartItem;
    }

    public void setCartItem(ReqCartItem cartItem) {
        this.cartItem = cartItem;
    }

}

/*
 * Wraps one CartItem under the key "cartItem", because the body is an object with that key rather
 * than the bare item.
 */
package com.lanroza.aghatisweets.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of movealltocart.
 */
public class MoveToallCartRequest {

    @SerializedName("cartItem")
    @Expose
    private CartItem cartItem;

    public void setCartItem(CartItem cartItem) {
        this.cartItem = cartItem;
    }
}

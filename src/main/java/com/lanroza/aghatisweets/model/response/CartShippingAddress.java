package com.lanroza.aghatisweets.model.response;

/**
 * Reply of carts/mine/shipping-information when posted through AddCartShippingAddress. Nothing
 * reads its content.
 */
public class CartShippingAddress {
}

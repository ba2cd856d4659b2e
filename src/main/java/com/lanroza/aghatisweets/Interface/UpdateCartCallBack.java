/*
 * Reports a cart line by its index; isdelete tells a removal apart from a change.
 */
package com.lanroza.aghatisweets.Interface;

/**
 * Tells the cart screen that the line at a position was updated or deleted.
 */
public interface UpdateCartCallBack {
    void updateMyCartShopping(int pos, boolean isdelete);
}

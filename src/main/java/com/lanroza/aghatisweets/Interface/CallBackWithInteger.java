/*
 * Asks a screen to redo its work for an address; reset is a boxed Boolean, so an implementation
 * that unboxes it fails on null.
 */
package com.lanroza.aghatisweets.Interface;

import com.lanroza.aghatisweets.model.request.ReqAddress;

/**
 * Implemented by the delivery screens; asks them to recompute the delivery charges for an address.
 */
public interface CallBackWithInteger {
    void refreshPosition(ReqAddress reqAddress, Boolean reset);
}

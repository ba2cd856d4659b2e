/*
 * Combines the address refresh of CallBackWithInteger with a call that puts a location text on
 * screen, for screens that need both.
 */
package com.lanroza.aghatisweets.Interface;

import com.lanroza.aghatisweets.model.request.ReqAddress;

/**
 * Implemented by the delivery screens: refresh the charges for an address and show a location text.
 */
public interface UpdateLocationCallBack {
    void refreshPosition(ReqAddress reqAddress, Boolean reset);

    void setLocationText(String text);
}

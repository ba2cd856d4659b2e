/*
 * Hands a chosen address back to its caller as a plain string.
 */
package com.lanroza.aghatisweets.Interface;

/**
 * Gives the address of the pickup location chosen in a list.
 */
public interface OnDialogClickaddress {
    void onDialogPositiveClick(String address);
}

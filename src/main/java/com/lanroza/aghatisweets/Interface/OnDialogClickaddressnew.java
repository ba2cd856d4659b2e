package com.lanroza.aghatisweets.Interface;

/**
 * Listener registered with the pickup location screens.
 */
public interface OnDialogClickaddressnew {
}

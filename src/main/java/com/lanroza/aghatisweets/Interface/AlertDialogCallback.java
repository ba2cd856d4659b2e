/*
 * Single callback that a caller passes in to learn that its alert was confirmed.
 */
package com.lanroza.aghatisweets.Interface;

/**
 * Called when the OK button of a one-button alert is pressed.
 */
public interface AlertDialogCallback {
    void okClick();
}

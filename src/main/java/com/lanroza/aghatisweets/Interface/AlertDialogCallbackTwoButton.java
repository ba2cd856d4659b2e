/*
 * Lets a caller react separately to the confirm button and the dismiss button of a two-button
 * alert.
 */
package com.lanroza.aghatisweets.Interface;

/**
 * Called when one of the two buttons of a two-button alert is pressed.
 */
public interface AlertDialogCallbackTwoButton {
    void okClick();

    void cancelClick();
}

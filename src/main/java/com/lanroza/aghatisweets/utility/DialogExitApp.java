/*
 * Shows a two-button confirmation with texts given by the caller. The texts are stored by the
 * constructor and put on the views in onCreate, which runs on the first show(). The OK listener is
 * read at click time, so setOnOkClick may be called before or after show().
 */
package com.lanroza.aghatisweets.utility;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import com.lanroza.aghatisweets.databinding.DialogYesNo1Binding;

import java.util.Objects;

/**
 * Asks before closing the app, on layout dialog_yes_no1. The OK button dismisses and calls the
 * listener set with setOnOkClick; the cancel button only dismisses.
 */
public class DialogExitApp extends Dialog {

    private final String message, okText, cancelText;
    private OnExitClick onExitClick;

    public DialogExitApp(Activity activity, String message, String okText, String cancelText) {
        super(activity);
        this.message = message;
        this.okText = okText;
        this.cancelText = cancelText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame.
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogYesNo1Binding binding = DialogYesNo1Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.txtWarning.setText(message);
        binding.btnYES.setText(okText);
        binding.btnNO.setText(cancelText);
        binding.btnYES.setOnClickListener(v -> {
            // Dismissing first means the dialog is already closed if the listener ends the
            // activity.
            dismiss();
            // With no listener set, OK only closes the dialog, just like cancel.
            if (onExitClick != null) {
                onExitClick.onExitClick();
            }
        });
        binding.btnNO.setOnClickListener(v -> dismiss());
    }

    public void setOnOkClick(OnExitClick onExitClick) {
        this.onExitClick = onExitClick;
    }

    public interface OnExitClick {
        void onExitClick();
    }
}

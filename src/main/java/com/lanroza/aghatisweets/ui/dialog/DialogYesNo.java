/*
 * Asks a question with Yes and No buttons whose labels come from string resources. Yes dismisses
 * the dialog first, then runs the optional listener, then opens the login screen when the code is
 * Constants.NOT_USER. No only dismisses.
 */
package com.lanroza.aghatisweets.ui.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.databinding.DialogYesNoBinding;
import com.lanroza.aghatisweets.ui.activities.LoginSignupActivity;
import com.lanroza.aghatisweets.utility.Constants;

import java.util.Objects;

/**
 * Yes/no question on layout dialog_yes_no. Yes dismisses and calls the listener set with
 * setOnOkClick; with Constants.NOT_USER it also opens the login screen. No only dismisses.
 */
public class DialogYesNo extends Dialog {

    private final AppCompatActivity activity;
    private final String message;
    private final int code;
    private OnOkClick onOkClick;

    /**
     * No cancelable flag is set, so the Dialog default applies and back or an outside touch closes
     * it the same way as No.
     */
    public DialogYesNo(AppCompatActivity activity, String message, int code) {
        super(activity);
        this.activity = activity;
        this.message = message;
        this.code = code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogYesNoBinding binding = DialogYesNoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.txtWarningYesNo.setText(message);
        // These labels replace whatever text the layout gives the two buttons.
        binding.dialogYesNoBtnOk.setText(activity.getString(R.string.yes));
        binding.dialogYesNoBtnCancel.setText(activity.getString(R.string.no));
        binding.dialogYesNoBtnOk.setOnClickListener(v -> {
            dismiss();
            if (onOkClick != null) {
                onOkClick.onOkClick();
            }
            // This check runs after the listener, so the listener's work is done before the login
            // screen starts.
            if (code == Constants.NOT_USER) {
                activity.startActivity(new Intent(activity, LoginSignupActivity.class));
            }
        });
        binding.dialogYesNoBtnCancel.setOnClickListener(v -> dismiss());
    }

    public void setOnOkClick(OnOkClick onOkClick) {
        this.onOkClick = onOkClick;
    }

    public interface OnOkClick {
        void onOkClick();
    }
}

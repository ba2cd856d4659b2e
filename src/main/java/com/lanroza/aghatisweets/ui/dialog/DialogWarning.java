/*
 * Shows a message with one OK button. The two shorter constructors fill in NO_CODE and cancelable
 * true, and only the four-argument form can stop back and outside touches from closing it. onOk
 * runs in a fixed order: dismiss, then the optional listener, then navigation by code. This means
 * the listener's work is done before the login screen opens or the fragments are reset.
 */
package com.lanroza.aghatisweets.ui.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.ui.activities.LoginSignupActivity;
import com.lanroza.aghatisweets.ui.fragments.HomeFragment;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.FragmentHelper;

import java.util.Objects;

/**
 * One-button warning on layout dialog_warning. OK dismisses, calls the listener set with
 * setOnOkClick, and then acts on the code: Constants.NOT_USER opens the login screen, and
 * BACK_TO_HOME (order placed, password changed) clears the fragments and shows HomeFragment.
 * Other codes only dismiss.
 */
public class DialogWarning extends Dialog {

    /**
     * The code used by the message-only constructor.
     */
    private static final int NO_CODE = -1;
    /**
     * Private, so other classes have to pass the same int value to get the home reset.
     */
    private static final int BACK_TO_HOME = 7001;

    private final AppCompatActivity activity;
    private final String message;
    private final int code;
    private OnOkClick onOkClick;

    public DialogWarning(AppCompatActivity activity, String message) {
        this(activity, message, NO_CODE, true);
    }

    public DialogWarning(AppCompatActivity activity, String message, int code) {
        this(activity, message, code, true);
    }

    public DialogWarning(AppCompatActivity activity, String message, int code, boolean cancelable) {
        super(activity);
        this.activity = activity;
        this.message = message;
        this.code = code;
        // With cancelable false, back and outside touches no longer close the dialog, so OK is the
        // user's only way out.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_warning);

        TextView txtWarning = findViewById(R.id.txt_warning);
        txtWarning.setText(message);
        findViewById(R.id.btnokWarning).setOnClickListener(v -> onOk());
    }

    /**
     * Read only when OK is tapped, so it can be set after the dialog is shown.
     */
    public void setOnOkClick(OnOkClick onOkClick) {
        this.onOkClick = onOkClick;
    }

    private void onOk() {
        dismiss();
        if (onOkClick != null) {
            onOkClick.onOkClick();
        }
        if (code == Constants.NOT_USER) {
            activity.startActivity(new Intent(activity, LoginSignupActivity.class));
        } else if (code == BACK_TO_HOME) {
            // Removes every fragment and then shows HomeFragment with the tag "home_fragment".
            new FragmentHelper().fragmentRemoveAllThenReplace(activity, new HomeFragment(), "home_fragment");
        }
    }

    public interface OnOkClick {
        void onOkClick();
    }
}

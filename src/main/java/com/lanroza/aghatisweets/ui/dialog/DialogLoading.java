/*
 * Shows the loading layout in a dialog with no title and a transparent window. The constructor
 * turns off both the back key and outside touches, so it stays up until code calls dismiss or
 * cancel.
 */
package com.lanroza.aghatisweets.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import com.lanroza.aghatisweets.databinding.DialogLoadingBinding;

import java.util.Objects;

/**
 * A progress spinner on a transparent window. It cannot be cancelled by the user; callers close
 * it with dismiss or cancel.
 */
public class DialogLoading extends Dialog {

    public DialogLoading(Activity activity) {
        super(activity);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView; Android throws if it is called
        // after the content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(DialogLoadingBinding.inflate(getLayoutInflater()).getRoot());
    }
}

/*
 * Reads the store phone from PrefManager when the dialog is created and shows it. Call dismisses
 * the dialog first, then starts an ACTION_DIAL intent with "tel:" plus that number, which opens
 * the dialer with the number filled in rather than placing the call.
 */
package com.lanroza.aghatisweets.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;

import com.lanroza.aghatisweets.databinding.DialogCallBinding;
import com.lanroza.aghatisweets.utility.PrefManager;

import java.util.Objects;

/**
 * Shows the store phone saved from the one-shot reply. Call opens the dialer with that number;
 * cancel closes the dialog.
 */
public class DialogCall extends Dialog {

    /**
     * Used both to read the stored phone and to start the dialer.
     */
    private final Activity activity;

    public DialogCall(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background lets only the layout's own shape show.
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogCallBinding binding = DialogCallBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String storePhone = new PrefManager().getStorePhone(activity);
        binding.dialogCallText.setText(storePhone);
        binding.dialogCallCall.setOnClickListener(v -> {
            dismiss();
            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + storePhone)));
        });
        binding.dialogCallCancel.setOnClickListener(v -> dismiss());
    }
}

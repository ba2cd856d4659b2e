/*
 * Binds the dialog_call layout, exposing three TextViewCustom views found under a LinearLayout
 * root. inflate builds the tree with the parent used only for layout params, attaches it if asked,
 * then calls bind. bind performs the three lookups and either returns a new instance holding all
 * of them or throws naming the first that is absent.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.utility.TextViewCustom;

public final class DialogCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are public and final, set once by the private constructor, so a binding cannot be
   * repointed at other views after bind returns.
   */
  @NonNull
  public final TextViewCustom dialogCallCall;

  @NonNull
  public final TextViewCustom dialogCallCancel;

  @NonNull
  public final TextViewCustom dialogCallText;

  private DialogCallBinding(@NonNull LinearLayout rootView, @NonNull TextViewCustom dialogCallCall,
      @NonNull TextViewCustom dialogCallCancel, @NonNull TextViewCustom dialogCallText) {
    this.rootView = rootView;
    this.dialogCallCall = dialogCallCall;
    this.dialogCallCancel = dialogCallCancel;
    this.dialogCallText = dialogCallText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which bind needs; with true
    // the inflater would return the parent and the ID lookups and cast would run against it.
    View root = inflater.inflate(R.layout.dialog_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCallBinding bind(@NonNull View rootView) {
    String missingId;
    // Each break leaves missingId assigned, which the compiler requires before the throw after the
    // block; the return inside the block is the only normal exit.
    missingId: {
      TextViewCustom dialogCallCall = rootView.findViewById(R.id.dialog_call_call);
      if (dialogCallCall == null) {
        missingId = "dialogCallCall";
        break missingId;
      }
      TextViewCustom dialogCallCancel = rootView.findViewById(R.id.dialog_call_cancel);
      if (dialogCallCancel == null) {
        missingId = "dialogCallCancel";
        break missingId;
      }
      TextViewCustom dialogCallText = rootView.findViewById(R.id.dialog_call_text);
      if (dialogCallText == null) {
        missingId = "dialogCallText";
        break missingId;
      }
      // All three lookups have succeeded here; the cast still throws ClassCastException if the
      // root is not a LinearLayout.
      return new DialogCallBinding((LinearLayout) rootView, dialogCallCall, dialogCallCancel,
          dialogCallText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

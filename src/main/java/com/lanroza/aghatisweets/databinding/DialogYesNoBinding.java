/*
 * Binds the dialog_yes_no layout, a RelativeLayout root holding cancel and OK text views plus a
 * warning text. inflate builds the tree, optionally appends it to the parent, and passes the root
 * to bind. bind resolves the three IDs in order and either constructs the binding or throws naming
 * the first absent view.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.utility.TextViewCustom;

public final class DialogYesNoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewCustom dialogYesNoBtnCancel;

  @NonNull
  public final TextViewCustom dialogYesNoBtnOk;

  /**
   * Bound from txt_warning_yes_no, a different ID from the txt_warning used by the LinearLayout
   * dialogs, hence its own field name.
   */
  @NonNull
  public final TextViewCustom txtWarningYesNo;

  private DialogYesNoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewCustom dialogYesNoBtnCancel, @NonNull TextViewCustom dialogYesNoBtnOk,
      @NonNull TextViewCustom txtWarningYesNo) {
    this.rootView = rootView;
    this.dialogYesNoBtnCancel = dialogYesNoBtnCancel;
    this.dialogYesNoBtnOk = dialogYesNoBtnOk;
    this.txtWarningYesNo = txtWarningYesNo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogYesNoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogYesNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params for the root; attaching is left to the
    // addView call below.
    View root = inflater.inflate(R.layout.dialog_yes_no, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogYesNoBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // dialog_yes_no_btn_cancel is looked up first, so a layout missing both buttons reports
      // dialogYesNoBtnCancel.
      TextViewCustom dialogYesNoBtnCancel = rootView.findViewById(R.id.dialog_yes_no_btn_cancel);
      if (dialogYesNoBtnCancel == null) {
        missingId = "dialogYesNoBtnCancel";
        break missingId;
      }
      TextViewCustom dialogYesNoBtnOk = rootView.findViewById(R.id.dialog_yes_no_btn_ok);
      if (dialogYesNoBtnOk == null) {
        missingId = "dialogYesNoBtnOk";
        break missingId;
      }
      TextViewCustom txtWarningYesNo = rootView.findViewById(R.id.txt_warning_yes_no);
      if (txtWarningYesNo == null) {
        missingId = "txtWarningYesNo";
        break missingId;
      }
      // The cast assumes a RelativeLayout root; a layout whose root is another type throws
      // ClassCastException here even if all three IDs are present.
      return new DialogYesNoBinding((RelativeLayout) rootView, dialogYesNoBtnCancel, dialogYesNoBtnOk,
          txtWarningYesNo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

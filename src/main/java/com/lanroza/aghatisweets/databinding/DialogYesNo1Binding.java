/*
 * Binds the dialog_yes_no1 layout to two TextViewCustom controls, an image and a warning text, all
 * beneath a LinearLayout root. Both inflate overloads create the tree and defer to bind, which
 * performs four ordered lookups and returns a new holder with final fields only if all succeed.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.utility.TextViewCustom;

public final class DialogYesNo1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names match the resource IDs btnNO and btnYES exactly, since those IDs contain no
   * underscores to convert.
   */
  @NonNull
  public final TextViewCustom btnNO;

  @NonNull
  public final TextViewCustom btnYES;

  @NonNull
  public final ImageView ivDialogue;

  @NonNull
  public final TextViewCustom txtWarning;

  private DialogYesNo1Binding(@NonNull LinearLayout rootView, @NonNull TextViewCustom btnNO,
      @NonNull TextViewCustom btnYES, @NonNull ImageView ivDialogue,
      @NonNull TextViewCustom txtWarning) {
    this.rootView = rootView;
    this.btnNO = btnNO;
    this.btnYES = btnYES;
    this.ivDialogue = ivDialogue;
    this.txtWarning = txtWarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogYesNo1Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogYesNo1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_yes_no1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogYesNo1Binding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // The labeled block lets each failure jump straight to the throw: if only txt_warning is
      // missing, three views are found first and then the message names txtWarning.
      TextViewCustom btnNO = rootView.findViewById(R.id.btnNO);
      if (btnNO == null) {
        missingId = "btnNO";
        break missingId;
      }
      TextViewCustom btnYES = rootView.findViewById(R.id.btnYES);
      if (btnYES == null) {
        missingId = "btnYES";
        break missingId;
      }
      // ivDialogue is an ID shared with other dialog layouts; the search is confined to this root,
      // so the view from this tree is the one returned.
      ImageView ivDialogue = rootView.findViewById(R.id.ivDialogue);
      if (ivDialogue == null) {
        missingId = "ivDialogue";
        break missingId;
      }
      TextViewCustom txtWarning = rootView.findViewById(R.id.txt_warning);
      if (txtWarning == null) {
        missingId = "txtWarning";
        break missingId;
      }
      // Cast without a type check, so a root that is not a LinearLayout throws ClassCastException.
      return new DialogYesNo1Binding((LinearLayout) rootView, btnNO, btnYES, ivDialogue,
          txtWarning);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

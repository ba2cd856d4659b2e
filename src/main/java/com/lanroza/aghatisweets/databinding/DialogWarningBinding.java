/*
 * Binds the dialog_warning_ layout to five typed views: two TextViewCustom controls, an image, a
 * nested LinearLayout and a warning text, under a LinearLayout root. inflate creates the tree and
 * passes it to bind, which searches the IDs in field order and either builds an instance holding
 * all five or throws naming the first missing one.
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

public final class DialogWarningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCustom btncancel;

  @NonNull
  public final TextViewCustom btnok;

  @NonNull
  public final ImageView ivDialogue;

  /**
   * Found by ID like the others; findViewById checks the root before its children, so this would
   * be the root itself if the root carried the linear1 ID.
   */
  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final TextViewCustom txtWarning;

  private DialogWarningBinding(@NonNull LinearLayout rootView, @NonNull TextViewCustom btncancel,
      @NonNull TextViewCustom btnok, @NonNull ImageView ivDialogue,
      @NonNull LinearLayout linear1, @NonNull TextViewCustom txtWarning) {
    this.rootView = rootView;
    this.btncancel = btncancel;
    this.btnok = btnok;
    this.ivDialogue = ivDialogue;
    this.linear1 = linear1;
    this.txtWarning = txtWarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The trailing underscore is part of the resource name, which Android derives from the layout
    // file name, so it must match that file exactly.
    View root = inflater.inflate(R.layout.dialog_warning_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWarningBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // Five lookups in sequence; e.g. with btnok missing, btncancel is found, the search stops at
      // btnok, and the NullPointerException message is "Missing required view with ID: btnok".
      TextViewCustom btncancel = rootView.findViewById(R.id.btncancel);
      if (btncancel == null) {
        missingId = "btncancel";
        break missingId;
      }
      TextViewCustom btnok = rootView.findViewById(R.id.btnok);
      if (btnok == null) {
        missingId = "btnok";
        break missingId;
      }
      ImageView ivDialogue = rootView.findViewById(R.id.ivDialogue);
      if (ivDialogue == null) {
        missingId = "ivDialogue";
        break missingId;
      }
      LinearLayout linear1 = rootView.findViewById(R.id.linear1);
      if (linear1 == null) {
        missingId = "linear1";
        break missingId;
      }
      // txt_warning is also used by other dialog layouts here; the search is confined to this
      // root, so the view returned belongs to this tree.
      TextViewCustom txtWarning = rootView.findViewById(R.id.txt_warning);
      if (txtWarning == null) {
        missingId = "txtWarning";
        break missingId;
      }
      // The cast requires a LinearLayout root and throws ClassCastException otherwise, even when
      // all five IDs are present.
      return new DialogWarningBinding((LinearLayout) rootView, btncancel, btnok, ivDialogue,
          linear1, txtWarning);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

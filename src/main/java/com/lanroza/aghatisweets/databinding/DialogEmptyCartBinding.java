/*
 * Binds the dialog_empty_cart layout: a LinearLayout root with two TextViewCustom children.
 * Creation always goes through bind, whether via inflate or directly, so every instance holds
 * non-null references to both views.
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

public final class DialogEmptyCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCustom dialogEmptyCartOk;

  @NonNull
  public final TextViewCustom dialogEmptyCartText;

  private DialogEmptyCartBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCustom dialogEmptyCartOk, @NonNull TextViewCustom dialogEmptyCartText) {
    this.rootView = rootView;
    this.dialogEmptyCartOk = dialogEmptyCartOk;
    this.dialogEmptyCartText = dialogEmptyCartText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmptyCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root; the caller adds getRoot() to a container or window itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmptyCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_empty_cart, parent, false);
    // addView(View) appends, so the root becomes the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmptyCartBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // The OK view is searched first, so when both IDs are absent the message names
      // dialogEmptyCartOk only.
      TextViewCustom dialogEmptyCartOk = rootView.findViewById(R.id.dialog_empty_cart_ok);
      if (dialogEmptyCartOk == null) {
        missingId = "dialogEmptyCartOk";
        break missingId;
      }
      TextViewCustom dialogEmptyCartText = rootView.findViewById(R.id.dialog_empty_cart_text);
      if (dialogEmptyCartText == null) {
        missingId = "dialogEmptyCartText";
        break missingId;
      }
      // Construction only happens after both lookups succeed; a root that is not a LinearLayout
      // fails the cast with ClassCastException.
      return new DialogEmptyCartBinding((LinearLayout) rootView, dialogEmptyCartOk,
          dialogEmptyCartText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

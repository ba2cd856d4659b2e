/*
 * Binds the custom_spinner layout, holding both the RelativeLayout root and a separately looked-up
 * rlRoot along with the selection text view. Inflation and binding share one path: inflate creates
 * the tree, optionally adds it to a parent, and bind resolves the two IDs in order before building
 * the instance.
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

public final class CustomSpinnerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by ID rather than taken from the root, and findViewById checks the view it is called on
   * first, so this is the root itself if the root carries that ID, otherwise a descendant.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextViewCustom tvSelectionvalue;

  private CustomSpinnerBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlRoot,
      @NonNull TextViewCustom tvSelectionvalue) {
    this.rootView = rootView;
    this.rlRoot = rlRoot;
    this.tvSelectionvalue = tvSelectionvalue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_spinner, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true, since this call is made on
      // it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSpinnerBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in field order and stop at the first miss: with both views missing, only rlRoot
    // is named in the exception.
    missingId: {
      RelativeLayout rlRoot = rootView.findViewById(R.id.rlRoot);
      if (rlRoot == null) {
        missingId = "rlRoot";
        break missingId;
      }
      TextViewCustom tvSelectionvalue = rootView.findViewById(R.id.tvSelectionvalue);
      if (tvSelectionvalue == null) {
        missingId = "tvSelectionvalue";
        break missingId;
      }
      // The root is cast, not checked, so a root that is not a RelativeLayout throws
      // ClassCastException.
      return new CustomSpinnerBinding((RelativeLayout) rootView, rlRoot, tvSelectionvalue);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

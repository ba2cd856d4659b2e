/*
 * Binds simple_dropdown_item_1line, a layout whose root is a TextViewCustom, and exposes the view
 * with the platform id text1. Both inflate paths end in bind, which performs one required lookup
 * and no other work.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.utility.TextViewCustom;

public final class SimpleDropdownItem1lineBinding implements ViewBinding {
  @NonNull
  private final TextViewCustom rootView;

  @NonNull
  public final TextViewCustom text1;

  private SimpleDropdownItem1lineBinding(@NonNull TextViewCustom rootView,
      @NonNull TextViewCustom text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextViewCustom getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleDropdownItem1lineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleDropdownItem1lineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.simple_dropdown_item_1line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleDropdownItem1lineBinding bind(@NonNull View rootView) {
    // The lookup uses android.R.id.text1, not an app id. If the root itself carries that id,
    // findViewById returns the root, so text1 and getRoot can be the same object.
    TextViewCustom text1 = rootView.findViewById(android.R.id.text1);
    if (text1 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("text1"));
    }

    // The root must itself be a TextViewCustom, or the cast throws ClassCastException after text1
    // was found.
    return new SimpleDropdownItem1lineBinding((TextViewCustom) rootView, text1);
  }
}

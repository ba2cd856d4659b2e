/*
 * Binds the activity_main_entry layout: a LinearLayout root holding the btnGoToMainMenu button and
 * the txtLoginSignUp text view. inflate builds the hierarchy, optionally adds it to a parent and
 * passes it to bind. bind resolves both children and throws NullPointerException naming the first
 * one absent.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.utility.TextViewCustom;

public final class ActivityMainEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnGoToMainMenu;

  @NonNull
  public final TextViewCustom txtLoginSignUp;

  private ActivityMainEntryBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnGoToMainMenu, @NonNull TextViewCustom txtLoginSignUp) {
    this.rootView = rootView;
    this.btnGoToMainMenu = btnGoToMainMenu;
    this.txtLoginSignUp = txtLoginSignUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation rather than by the inflater, so bind
    // always receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_main_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainEntryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    String missingId;
    missingId: {
      missingId = "btnGoToMainMenu";
      AppCompatButton btnGoToMainMenu = rootView.findViewById(R.id.btnGoToMainMenu);
      if (btnGoToMainMenu == null) {
        break missingId;
      }

      missingId = "txtLoginSignUp";
      // Checked only after btnGoToMainMenu was found; if both are absent the error names the
      // button.
      TextViewCustom txtLoginSignUp = rootView.findViewById(R.id.txtLoginSignUp);
      if (txtLoginSignUp == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, not the
      // NullPointerException below.
      return new ActivityMainEntryBinding((LinearLayout) rootView, btnGoToMainMenu, txtLoginSignUp);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

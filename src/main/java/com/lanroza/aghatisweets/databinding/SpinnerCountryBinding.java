/*
 * Binds spinner_country, a LinearLayout root holding a TextViewCustom label and a plain View named
 * viewLines. Callers reach bind either through inflate or directly with a root they already hold.
 * bind resolves the label, then the line view, and throws on the first one that is absent, so
 * every binding it builds holds two non-null children.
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

public final class SpinnerCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCustom txtSpinnerCountry;

  /**
   * viewLines is typed as a plain View, so any widget carrying that id is accepted and only View
   * methods are available without a cast.
   */
  @NonNull
  public final View viewLines;

  private SpinnerCountryBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCustom txtSpinnerCountry, @NonNull View viewLines) {
    this.rootView = rootView;
    this.txtSpinnerCountry = txtSpinnerCountry;
    this.viewLines = viewLines;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as this layout's root; attachToParent true then requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.spinner_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerCountryBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view being looked up when the block is left early.
    String missingId;
    missingId: {
      missingId = "txtSpinnerCountry";
      // The label is checked first. For example, if both views are absent, the exception names
      // txtSpinnerCountry, not viewLines.
      TextViewCustom txtSpinnerCountry = rootView.findViewById(R.id.txtSpinnerCountry);
      if (txtSpinnerCountry == null) {
        break missingId;
      }

      missingId = "viewLines";
      View viewLines = rootView.findViewById(R.id.viewLines);
      if (viewLines == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new SpinnerCountryBinding((LinearLayout) rootView, txtSpinnerCountry, viewLines);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

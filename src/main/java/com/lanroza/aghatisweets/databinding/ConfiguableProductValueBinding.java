/*
 * Binds one row of the configuable_product_value layout: a LinearLayout root holding spinner and
 * swatch containers, a Spinner, a bold text view and two plain views. inflate reads the layout and
 * passes the root to bind. bind finds each child in field order, casts it and returns a binding
 * whose public fields point at those views. A child not found ends binding with a
 * NullPointerException that names its field.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.utility.TextViewCustomBold;

public final class ConfiguableProductValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed RelativeLayout; the cast in bind throws ClassCastException if the layout puts another
   * view type under R.id.linearSpinner.
   */
  @NonNull
  public final RelativeLayout linearSpinner;

  @NonNull
  public final LinearLayout linearswatch;

  @NonNull
  public final RelativeLayout relativeswatch;

  @NonNull
  public final RelativeLayout relativeswatchtext;

  @NonNull
  public final Spinner spinner1;

  @NonNull
  public final TextViewCustomBold text1;

  /**
   * view1 and viewSelected are typed as plain View, so bind casts neither and accepts any widget
   * type under those ids.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View viewSelected;

  private ConfiguableProductValueBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout linearSpinner, @NonNull LinearLayout linearswatch,
      @NonNull RelativeLayout relativeswatch, @NonNull RelativeLayout relativeswatchtext,
      @NonNull Spinner spinner1, @NonNull TextViewCustomBold text1, @NonNull View view1,
      @NonNull View viewSelected) {
    this.rootView = rootView;
    this.linearSpinner = linearSpinner;
    this.linearswatch = linearswatch;
    this.relativeswatch = relativeswatch;
    this.relativeswatchtext = relativeswatchtext;
    this.spinner1 = spinner1;
    this.text1 = text1;
    this.view1 = view1;
    this.viewSelected = viewSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfiguableProductValueBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes get no LayoutParams until the caller adds it
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfiguableProductValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; attaching happens in the addView below, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.configuable_product_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfiguableProductValueBinding bind(@NonNull View rootView) {
    // Each lookup records the binding field name reported when the view is missing.
    String missingId;
    // A break jumps past the constructor to the throw, so no binding is built with a null field.
    // Example: if R.id.spinner1 is absent, the four lookups before it succeed, and the message
    // ends in spinner1.
    missingId: {
      missingId = "linearSpinner";
      RelativeLayout linearSpinner = (RelativeLayout) rootView.findViewById(R.id.linearSpinner);
      if (linearSpinner == null) {
        break missingId;
      }

      missingId = "linearswatch";
      LinearLayout linearswatch = (LinearLayout) rootView.findViewById(R.id.linearswatch);
      if (linearswatch == null) {
        break missingId;
      }

      missingId = "relativeswatch";
      RelativeLayout relativeswatch = (RelativeLayout) rootView.findViewById(R.id.relativeswatch);
      if (relativeswatch == null) {
        break missingId;
      }

      missingId = "relativeswatchtext";
      RelativeLayout relativeswatchtext = (RelativeLayout) rootView.findViewById(R.id.relativeswatchtext);
      if (relativeswatchtext == null) {
        break missingId;
      }

      missingId = "spinner1";
      Spinner spinner1 = (Spinner) rootView.findViewById(R.id.spinner1);
      if (spinner1 == null) {
        break missingId;
      }

      missingId = "text1";
      // TextViewCustomBold comes from the app's utility package; a plain TextView under R.id.text1
      // fails this cast.
      TextViewCustomBold text1 = (TextViewCustomBold) rootView.findViewById(R.id.text1);
      if (text1 == null) {
        break missingId;
      }

      missingId = "view1";
      View view1 = rootView.findViewById(R.id.view1);
      if (view1 == null) {
        break missingId;
      }

      missingId = "viewSelected";
      View viewSelected = rootView.findViewById(R.id.viewSelected);
      if (viewSelected == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; any other type throws
      // ClassCastException here, after every child was found.
      return new ConfiguableProductValueBinding((LinearLayout) rootView, linearSpinner, linearswatch,
          relativeswatch, relativeswatchtext, spinner1, text1, view1, viewSelected);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

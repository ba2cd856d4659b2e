/*
 * Binds spinner_area, a LinearLayout root with an inner LinearLayout and a Spinner. Both inflate
 * methods end in bind, and bind can also take an existing root. bind finds the container first and
 * then the spinner, and throws naming the first one that is missing, so a returned binding always
 * holds both.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;

public final class SpinnerAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearArea;

  @NonNull
  public final Spinner spinnerArea;

  private SpinnerAreaBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearArea,
      @NonNull Spinner spinnerArea) {
    this.rootView = rootView;
    this.linearArea = linearArea;
    this.spinnerArea = spinnerArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the result is the layout's own root; with attachToParent true the
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.spinner_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerAreaBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view being looked up when the block is left early.
    String missingId;
    missingId: {
      missingId = "linearArea";
      LinearLayout linearArea = rootView.findViewById(R.id.linearArea);
      if (linearArea == null) {
        break missingId;
      }

      missingId = "spinnerArea";
      // Reached only when linearArea was found. For example, a root lacking just the spinner
      // throws "Missing required view with ID: spinnerArea".
      Spinner spinnerArea = rootView.findViewById(R.id.spinnerArea);
      if (spinnerArea == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; otherwise ClassCastException is thrown after
      // both lookups succeed.
      return new SpinnerAreaBinding((LinearLayout) rootView, linearArea, spinnerArea);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

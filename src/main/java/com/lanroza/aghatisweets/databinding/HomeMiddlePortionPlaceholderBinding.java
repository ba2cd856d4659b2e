/*
 * Wraps the home_middle_portion_placeholder layout, whose binding exposes only its LinearLayout
 * root. No child views are looked up, so any tree with a LinearLayout root binds.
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

public final class HomeMiddlePortionPlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HomeMiddlePortionPlaceholderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMiddlePortionPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMiddlePortionPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout root, not parent, is returned. Attaching happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.home_middle_portion_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMiddlePortionPlaceholderBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, the only checks are this explicit null test and the
    // cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HomeMiddlePortionPlaceholderBinding((LinearLayout) rootView);
  }
}

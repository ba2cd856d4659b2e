/*
 * Wraps the fragment_full_map_location layout and exposes only its ConstraintLayout root, because
 * bind looks up no child views. Both inflate overloads end in bind, which throws on a null view
 * and otherwise casts and stores it.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;

public final class FragmentFullMapLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentFullMapLocationBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFullMapLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFullMapLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and attached separately, so the value passed to bind is
    // always the layout root.
    View root = inflater.inflate(R.layout.fragment_full_map_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFullMapLocationBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a ConstraintLayout. No other check is made on
    // its contents.
    return new FragmentFullMapLocationBinding((ConstraintLayout) rootView);
  }
}

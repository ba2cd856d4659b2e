/*
 * Wraps the fragment_cart_shimmer layout, whose LinearLayout root has no child views bound, so the
 * binding holds only that root. inflate builds the layout, and bind checks the root for null and
 * casts it.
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

public final class FragmentCartShimmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentCartShimmerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cart_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartShimmerBinding bind(@NonNull View rootView) {
    // With no children to look up, this check is the only null guard. A null view gets a
    // NullPointerException with message "rootView" instead of producing a binding whose getRoot
    // returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentCartShimmerBinding((LinearLayout) rootView);
  }
}

/*
 * Wraps the inflated fragment_delivery_new_shimmer layout and exposes only its root, because no
 * child views are looked up. Both inflate overloads end in bind, which rejects a null view and
 * casts it to NestedScrollView, so getRoot can return that type directly.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;

public final class FragmentDeliveryNewShimmerBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  private FragmentDeliveryNewShimmerBinding(@NonNull NestedScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeliveryNewShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeliveryNewShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached. Adding it to the parent is a separate step, which
    // keeps the return value the layout's own root rather than the parent that an attached inflate
    // would return.
    View root = inflater.inflate(R.layout.fragment_delivery_new_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeliveryNewShimmerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in, or the layout's top element, is not a
    // NestedScrollView.
    return new FragmentDeliveryNewShimmerBinding((NestedScrollView) rootView);
  }
}

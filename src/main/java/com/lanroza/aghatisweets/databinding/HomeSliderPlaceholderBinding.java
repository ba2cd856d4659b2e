/*
 * Wraps the home_slider_placeholder layout with typed access to its LinearLayout root and one
 * inner LinearLayout with the ID more. inflate produces the tree, and bind finds that child,
 * throwing if it is absent.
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

public final class HomeSliderPlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Required: bind fails unless a LinearLayout with the ID more exists under the root, or is the
   * root itself.
   */
  @NonNull
  public final LinearLayout more;

  private HomeSliderPlaceholderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout more) {
    this.rootView = rootView;
    this.more = more;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSliderPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSliderPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is consulted only for layout params, and it must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.home_slider_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSliderPlaceholderBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // A single lookup guarded by the same labelled block. A miss produces "Missing required view
    // with ID: more".
    missingId: {
      id = R.id.more;
      missingId = "more";
      LinearLayout more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      return new HomeSliderPlaceholderBinding((LinearLayout) rootView, more);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

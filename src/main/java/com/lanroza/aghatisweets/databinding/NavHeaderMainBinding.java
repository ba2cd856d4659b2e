/*
 * Wraps the navigation header layout, whose entire tree is a single ImageView, so the binding
 * holds no child references and getRoot returns that image.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private NavHeaderMainBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // Needed because no lookup dereferences rootView here and casting null succeeds in Java, so
    // without it a null would be stored as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be an ImageView or this cast throws ClassCastException.
    return new NavHeaderMainBinding((ImageView) rootView);
  }
}

/*
 * Binds the app bar layout: a CoordinatorLayout root with a FrameLayout body container and an
 * included toolbar. inflate reads the layout and always ends in bind, which finds the children in
 * order. bind builds the toolbar's own binding from the view it finds, so callers reach toolbar
 * widgets through the toolbar field. The first child not found stops binding with a
 * NullPointerException that names its field.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;

public final class AppBarMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout containerBody;

  @NonNull
  public final ToolbarActionbarBinding toolbar;

  private AppBarMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout containerBody, @NonNull ToolbarActionbarBinding toolbar) {
    this.rootView = rootView;
    this.containerBody = containerBody;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams but is not attached here; attaching happens only through
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.app_bar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    // Each lookup records the binding field name reported when the view is missing.
    String missingId;
    // missingId is reassigned before each lookup, so at any break it names the lookup that
    // returned null.
    missingId: {
      missingId = "containerBody";
      // Field name and resource id differ: a missing R.id.container_body is reported as
      // containerBody.
      FrameLayout containerBody = (FrameLayout) rootView.findViewById(R.id.container_body);
      if (containerBody == null) {
        break missingId;
      }

      missingId = "toolbar";
      View toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      // The view found under R.id.toolbar becomes the root of the nested binding; only the null
      // check above guards it before this call.
      ToolbarActionbarBinding binding_toolbar = ToolbarActionbarBinding.bind(toolbar);

      // The root cast runs only after both children are found; a root that is not a
      // CoordinatorLayout throws ClassCastException here.
      return new AppBarMainBinding((CoordinatorLayout) rootView, containerBody, binding_toolbar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

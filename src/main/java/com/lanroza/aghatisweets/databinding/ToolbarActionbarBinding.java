/*
 * Binds toolbar_actionbar, a layout whose root is an AppCompat Toolbar, and exposes its header
 * image. Both inflate methods end in bind, and bind requires that one image and throws when it is
 * absent.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;

public final class ToolbarActionbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final AppCompatImageView imgHeader;

  private ToolbarActionbarBinding(@NonNull Toolbar rootView,
      @NonNull AppCompatImageView imgHeader) {
    this.rootView = rootView;
    this.imgHeader = imgHeader;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the Toolbar root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the Toolbar itself; attaching then uses addView and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarActionbarBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view being looked up when the block is left early.
    String missingId;
    missingId: {
      missingId = "imgHeader";
      // The lookup is typed AppCompatImageView, so the view with this id must be that class or a
      // subclass, or the assignment fails with ClassCastException.
      AppCompatImageView imgHeader = rootView.findViewById(R.id.imgHeader);
      if (imgHeader == null) {
        break missingId;
      }

      // The root must be an androidx Toolbar; a platform Toolbar or any other view throws
      // ClassCastException here.
      return new ToolbarActionbarBinding((Toolbar) rootView, imgHeader);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds subcategory_middle_text_placeholder, a layout whose only bound view is its LinearLayout
 * root. There are no child lookups, so bind only checks the root and wraps it.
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

public final class SubcategoryMiddleTextPlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SubcategoryMiddleTextPlaceholderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubcategoryMiddleTextPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubcategoryMiddleTextPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the layout's own root for bind; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.subcategory_middle_text_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubcategoryMiddleTextPlaceholderBinding bind(@NonNull View rootView) {
    // Casting null does not throw in Java, so without this check a null root would be stored
    // silently instead of failing at once.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root of another type throws ClassCastException.
    return new SubcategoryMiddleTextPlaceholderBinding((LinearLayout) rootView);
  }
}

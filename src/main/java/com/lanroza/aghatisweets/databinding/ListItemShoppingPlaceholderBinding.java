/*
 * Wraps the placeholder row layout: a LinearLayout root with one child LinearLayout under the id
 * more. inflate creates it from R.layout.list_item_shopping_placeholder and calls bind. With a
 * single view to find, bind checks it directly and throws a NullPointerException naming more if it
 * is absent.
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

public final class ListItemShoppingPlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * findViewById also checks the root itself, so if the root carries the id more, this field and
   * rootView are the same object.
   */
  @NonNull
  public final LinearLayout more;

  private ListItemShoppingPlaceholderBinding(@NonNull LinearLayout rootView,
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
  public static ListItemShoppingPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemShoppingPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the row itself is returned. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_shopping_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemShoppingPlaceholderBinding bind(@NonNull View rootView) {
    LinearLayout more = rootView.findViewById(R.id.more);
    if (more == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("more"));
    }

    // The root is cast only after more is found, so a non-LinearLayout root fails here with
    // ClassCastException.
    return new ListItemShoppingPlaceholderBinding((LinearLayout) rootView, more);
  }
}

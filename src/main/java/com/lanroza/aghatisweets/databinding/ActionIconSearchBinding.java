/*
 * Binds the action_icon_search layout, exposing its LinearLayout root and the imgSearch image
 * view. Both inflate overloads end in bind, which throws a NullPointerException naming "imgSearch"
 * if that view is absent.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;

public final class ActionIconSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSearch;

  private ActionIconSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgSearch) {
    this.rootView = rootView;
    this.imgSearch = imgSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionIconSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionIconSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.action_icon_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionIconSearchBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    String missingId;
    missingId: {
      missingId = "imgSearch";
      ImageView imgSearch = rootView.findViewById(R.id.imgSearch);
      if (imgSearch == null) {
        break missingId;
      }

      // Reaching this line means the lookup succeeded; the root must itself be a LinearLayout or
      // the cast fails with ClassCastException.
      return new ActionIconSearchBinding((LinearLayout) rootView, imgSearch);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the image_popup layout, giving typed access to its RelativeLayout root, the popup image
 * and a close-button image. inflate creates the views, and bind resolves the two image views by
 * ID. bind returns the holder only when both exist; otherwise it throws with the first missing
 * field name.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;

public final class ImagePopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPopup;

  /**
   * Found through the search_close_btn resource ID, while failures report it under the name
   * searchCloseBtn.
   */
  @NonNull
  public final ImageView searchCloseBtn;

  private ImagePopupBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPopup,
      @NonNull ImageView searchCloseBtn) {
    this.rootView = rootView;
    this.ivPopup = ivPopup;
    this.searchCloseBtn = searchCloseBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind receives the layout root. Attachment, when requested, is done by
    // addView below.
    View root = inflater.inflate(R.layout.image_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePopupBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // ivPopup is checked first, so if both views are missing the message names ivPopup.
    missingId: {
      id = R.id.ivPopup;
      missingId = "ivPopup";
      ImageView ivPopup = rootView.findViewById(id);
      if (ivPopup == null) {
        break missingId;
      }

      id = R.id.search_close_btn;
      missingId = "searchCloseBtn";
      ImageView searchCloseBtn = rootView.findViewById(id);
      if (searchCloseBtn == null) {
        break missingId;
      }

      // The cast to RelativeLayout fails with ClassCastException if the layout's root is of
      // another type.
      return new ImagePopupBinding((RelativeLayout) rootView, ivPopup, searchCloseBtn);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

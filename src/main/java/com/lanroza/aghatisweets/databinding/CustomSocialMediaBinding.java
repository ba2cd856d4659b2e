/*
 * Wraps the custom_social_media layout, whose root must be a LinearLayout, and exposes its single
 * ImageView; both inflate overloads funnel into bind, which performs the one ID lookup and throws
 * if it fails.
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

public final class CustomSocialMediaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSocial;

  private CustomSocialMediaBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSocial) {
    this.rootView = rootView;
    this.ivSocial = ivSocial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSocialMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent: the root is not attached and gets no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSocialMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_social_media, parent, false);
    // Attachment happens here rather than in the inflater call, so bind always receives the
    // inflated layout root; with attachToRoot true the inflater would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSocialMediaBinding bind(@NonNull View rootView) {
    String missingId;
    // If ivSocial is absent the break skips the return, giving the message "Missing required view
    // with ID: ivSocial".
    missingId: {
      ImageView ivSocial = rootView.findViewById(R.id.ivSocial);
      if (ivSocial == null) {
        missingId = "ivSocial";
        break missingId;
      }
      return new CustomSocialMediaBinding((LinearLayout) rootView, ivSocial);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds slider_layout, a RelativeLayout holding two ImageViews: the slide image and a play/pause
 * icon. Callers use inflate, which always ends in bind, or call bind directly on a root they
 * already have. bind checks the image before the icon and throws on the first one that is missing,
 * so every binding it returns holds both views.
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

public final class SliderLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imSlider;

  @NonNull
  public final ImageView ivPlayPause;

  private SliderLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imSlider,
      @NonNull ImageView ivPlayPause) {
    this.rootView = rootView;
    this.imSlider = imSlider;
    this.ivPlayPause = ivPlayPause;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SliderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and has no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SliderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the slider's own root for bind; attaching then goes
    // through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.slider_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliderLayoutBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view being looked up when the block is left early.
    String missingId;
    missingId: {
      missingId = "imSlider";
      // If both views are absent, only imSlider is reported, because the block is left at this
      // first check.
      ImageView imSlider = rootView.findViewById(R.id.im_slider);
      if (imSlider == null) {
        break missingId;
      }

      missingId = "ivPlayPause";
      ImageView ivPlayPause = rootView.findViewById(R.id.ivPlayPause);
      if (ivPlayPause == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout throws ClassCastException here.
      return new SliderLayoutBinding((RelativeLayout) rootView, imSlider, ivPlayPause);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

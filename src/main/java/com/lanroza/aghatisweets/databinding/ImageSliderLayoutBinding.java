/*
 * Gives typed access to the banner container, slider RecyclerView and dots container of
 * image_slider_layout under its RelativeLayout root. Both inflate overloads build the tree and
 * hand its root to bind, which finds every required child by id before the private constructor
 * runs, so an instance exists only when all three were found.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;

public final class ImageSliderLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bannerView;

  @NonNull
  public final RecyclerView rvSlider;

  @NonNull
  public final LinearLayout viewPagerCountDots;

  private ImageSliderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bannerView, @NonNull RecyclerView rvSlider,
      @NonNull LinearLayout viewPagerCountDots) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.rvSlider = rvSlider;
    this.viewPagerCountDots = viewPagerCountDots;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageSliderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageSliderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater apply parent's layout params without attaching;
    // addView attaches afterwards, so attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.image_slider_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageSliderLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by field name.
    String missingId;
    missingId: {
      missingId = "bannerView";
      RelativeLayout bannerView = rootView.findViewById(R.id.banner_view);
      if (bannerView == null) {
        break missingId;
      }

      missingId = "rvSlider";
      RecyclerView rvSlider = rootView.findViewById(R.id.rvSlider);
      if (rvSlider == null) {
        break missingId;
      }

      missingId = "viewPagerCountDots";
      LinearLayout viewPagerCountDots = rootView.findViewById(R.id.viewPagerCountDots);
      if (viewPagerCountDots == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast needs the layout root to be a
      // RelativeLayout.
      return new ImageSliderLayoutBinding((RelativeLayout) rootView, bannerView, rvSlider,
          viewPagerCountDots);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

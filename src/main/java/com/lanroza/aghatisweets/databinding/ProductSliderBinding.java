/*
 * Wraps the product_slider layout, whose root is a LinearLayout, and exposes its one ImageView as
 * a field. Both inflate methods end in bind, and bind can also take a root that was inflated
 * elsewhere. bind looks the image up once, and the binding then only hands back the references it
 * stored.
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

public final class ProductSliderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView productDetailsIvProduct;

  private ProductSliderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView productDetailsIvProduct) {
    this.rootView = rootView;
    this.productDetailsIvProduct = productDetailsIvProduct;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // while the parent still supplies layout parameters. For that reason attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.product_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductSliderBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view being looked up when the block is left early.
    String missingId;
    missingId: {
      missingId = "productDetailsIvProduct";
      ImageView productDetailsIvProduct = rootView.findViewById(R.id.product_details_iv_product);
      if (productDetailsIvProduct == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root type throws
      // ClassCastException even when the image was found.
      return new ProductSliderBinding((LinearLayout) rootView, productDetailsIvProduct);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

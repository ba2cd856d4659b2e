/*
 * Binds the configurable_product_options layout to typed fields: inflate builds the view tree and
 * hands its root to bind, which looks up a bold title view and a RecyclerView by ID and wraps them
 * with the root in a new instance whose fields are final. Callers can inflate a fresh tree or call
 * bind on a view they already inflated; both paths end in bind, so a layout lacking either ID
 * fails the same way.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.utility.TextViewCustomBold;

public final class ConfigurableProductOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCustomBold productName;

  @NonNull
  public final RecyclerView rvPrrvConfigurableitemsvalue;

  private ConfigurableProductOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCustomBold productName,
      @NonNull RecyclerView rvPrrvConfigurableitemsvalue) {
    this.rootView = rootView;
    this.productName = productName;
    this.rvPrrvConfigurableitemsvalue = rvPrrvConfigurableitemsvalue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigurableProductOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigurableProductOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params here and the explicit addView below does the attaching; a null parent with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.configurable_product_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigurableProductOptionsBinding bind(@NonNull View rootView) {
    String missingId;
    // Each failed lookup records the field name and breaks out of this labeled block to the throw;
    // e.g. a layout without rvPrrvConfigurableitemsvalue yields "Missing required view with ID:
    // rvPrrvConfigurableitemsvalue", and only the first missing view in this order is reported.
    missingId: {
      TextViewCustomBold productName = rootView.findViewById(R.id.productName);
      if (productName == null) {
        missingId = "productName";
        break missingId;
      }
      RecyclerView rvPrrvConfigurableitemsvalue = rootView.findViewById(R.id.rvPrrvConfigurableitemsvalue);
      if (rvPrrvConfigurableitemsvalue == null) {
        missingId = "rvPrrvConfigurableitemsvalue";
        break missingId;
      }
      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ConfigurableProductOptionsBinding((LinearLayout) rootView, productName,
          rvPrrvConfigurableitemsvalue);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the row_deliveryaddress_delivery layout to the same seven child views, under the same
 * names and types, as the plain delivery-address row, with a RelativeLayout as the root. Callers
 * either inflate the layout through inflate, which always finishes in bind, or call bind directly
 * on an existing root. bind checks each child in turn and fails on the first one that is absent,
 * so every binding it returns holds seven non-null views.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;

public final class RowDeliveryaddressDeliveryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMap;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final RelativeLayout linearLoc;

  @NonNull
  public final CheckBox rbLocation;

  /**
   * rlRoot is looked up by id as a LinearLayout child and is a separate view from the
   * RelativeLayout held in rootView.
   */
  @NonNull
  public final LinearLayout rlRoot;

  @NonNull
  public final TextView tvMap;

  @NonNull
  public final TextView txtLocation;

  private RowDeliveryaddressDeliveryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivMap, @NonNull LinearLayout linear, @NonNull RelativeLayout linearLoc,
      @NonNull CheckBox rbLocation, @NonNull LinearLayout rlRoot, @NonNull TextView tvMap,
      @NonNull TextView txtLocation) {
    this.rootView = rootView;
    this.ivMap = ivMap;
    this.linear = linear;
    this.linearLoc = linearLoc;
    this.rbLocation = rbLocation;
    this.rlRoot = rlRoot;
    this.tvMap = tvMap;
    this.txtLocation = txtLocation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDeliveryaddressDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the caller must add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDeliveryaddressDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns this layout's root rather than the parent, so bind
    // always receives the row itself. A true attachToParent then calls addView and needs parent to
    // be non-null.
    View root = inflater.inflate(R.layout.row_deliveryaddress_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDeliveryaddressDeliveryBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view being looked up when the block is left early.
    String missingId;
    missingId: {
      // The order of these lookups decides the error text. For example, a root holding every view
      // except rbLocation passes the first three checks and throws "Missing required view with ID:
      // rbLocation".
      missingId = "ivMap";
      ImageView ivMap = rootView.findViewById(R.id.ivMap);
      if (ivMap == null) {
        break missingId;
      }

      missingId = "linear";
      LinearLayout linear = rootView.findViewById(R.id.linear);
      if (linear == null) {
        break missingId;
      }

      missingId = "linearLoc";
      RelativeLayout linearLoc = rootView.findViewById(R.id.linearLoc);
      if (linearLoc == null) {
        break missingId;
      }

      missingId = "rbLocation";
      CheckBox rbLocation = rootView.findViewById(R.id.rbLocation);
      if (rbLocation == null) {
        break missingId;
      }

      missingId = "rlRoot";
      LinearLayout rlRoot = rootView.findViewById(R.id.rlRoot);
      if (rlRoot == null) {
        break missingId;
      }

      missingId = "tvMap";
      TextView tvMap = rootView.findViewById(R.id.tvMap);
      if (tvMap == null) {
        break missingId;
      }

      missingId = "txtLocation";
      TextView txtLocation = rootView.findViewById(R.id.txtLocation);
      if (txtLocation == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here even though every
      // lookup succeeded.
      return new RowDeliveryaddressDeliveryBinding((RelativeLayout) rootView, ivMap, linear,
          linearLoc, rbLocation, rlRoot, tvMap, txtLocation);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

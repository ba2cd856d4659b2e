/*
 * Binds the row_deliveryaddress layout, whose root is a RelativeLayout, to seven typed child
 * views. These are the map icon and label, the location text and checkbox, and three containers.
 * Every path ends in bind. bind looks up each child in a fixed order and stops at the first one
 * missing, so a binding is only ever built with all seven references non-null.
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

public final class RowDeliveryaddressBinding implements ViewBinding {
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
   * rlRoot is a LinearLayout found by id inside the root, and it is a different view from
   * rootView, which getRoot returns.
   */
  @NonNull
  public final LinearLayout rlRoot;

  @NonNull
  public final TextView tvMap;

  @NonNull
  public final TextView txtLocation;

  private RowDeliveryaddressBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMap,
      @NonNull LinearLayout linear, @NonNull RelativeLayout linearLoc,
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
  public static RowDeliveryaddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container at this
    // point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDeliveryaddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the row's own root instead of the parent; it is
    // attached afterwards only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_deliveryaddress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDeliveryaddressBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view being looked up when the block is left early.
    String missingId;
    missingId: {
      // Lookups run in the order of the fields. For example, if ivMap and linear are found but
      // linearLoc is not, the block is left at that check and the exception reads "Missing
      // required view with ID: linearLoc".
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

      // The cast needs the bound root to be a RelativeLayout; another root type throws
      // ClassCastException even after all seven children were found.
      return new RowDeliveryaddressBinding((RelativeLayout) rootView, ivMap, linear, linearLoc,
          rbLocation, rlRoot, tvMap, txtLocation);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

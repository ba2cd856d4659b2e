/*
 * Connects the fragment_select_shipping_address layout to seven typed references: an arrow image,
 * a bottom container, the address list, three custom text views and a bare bottom view. inflate
 * creates the tree and defers to bind, which resolves each view by ID in declaration order. bind
 * builds the holder only if every view exists; otherwise it throws, naming the first absent one.
 * References are final and belong to that single tree, so a new tree needs a new inflate or bind.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.utility.TextViewCustom;

public final class FragmentSelectShippingAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgRightArrow;

  @NonNull
  public final LinearLayoutCompat linBottom;

  @NonNull
  public final RecyclerView rvShippingAddress;

  @NonNull
  public final TextViewCustom txtAddNewAddress;

  @NonNull
  public final TextViewCustom txtNoAddressFound;

  @NonNull
  public final TextViewCustom txtSelectShippingAddress;

  /**
   * Typed as plain View, so the lookup accepts whatever view class carries the viewBottom ID in
   * the layout.
   */
  @NonNull
  public final View viewBottom;

  private FragmentSelectShippingAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgRightArrow, @NonNull LinearLayoutCompat linBottom,
      @NonNull RecyclerView rvShippingAddress, @NonNull TextViewCustom txtAddNewAddress,
      @NonNull TextViewCustom txtNoAddressFound, @NonNull TextViewCustom txtSelectShippingAddress,
      @NonNull View viewBottom) {
    this.rootView = rootView;
    this.imgRightArrow = imgRightArrow;
    this.linBottom = linBottom;
    this.rvShippingAddress = rvShippingAddress;
    this.txtAddNewAddress = txtAddNewAddress;
    this.txtNoAddressFound = txtNoAddressFound;
    this.txtSelectShippingAddress = txtSelectShippingAddress;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectShippingAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater does not generate layout params for the root from the XML
    // layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectShippingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_select_shipping_address, parent, false);
    // Added manually after inflating with attachToRoot false, so root is the layout's own top view
    // rather than parent. parent must be non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectShippingAddressBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each step records the resource id and the field name before searching, so breaking out
    // reports the view that failed. For example, a layout lacking txtNoAddressFound gives "Missing
    // required view with ID: txtNoAddressFound" after the first four views were found.
    missingId: {
      id = R.id.imgRightArrow;
      missingId = "imgRightArrow";
      AppCompatImageView imgRightArrow = rootView.findViewById(id);
      if (imgRightArrow == null) {
        break missingId;
      }

      id = R.id.linBottom;
      missingId = "linBottom";
      LinearLayoutCompat linBottom = rootView.findViewById(id);
      if (linBottom == null) {
        break missingId;
      }

      id = R.id.rvShippingAddress;
      missingId = "rvShippingAddress";
      RecyclerView rvShippingAddress = rootView.findViewById(id);
      if (rvShippingAddress == null) {
        break missingId;
      }

      id = R.id.txtAddNewAddress;
      missingId = "txtAddNewAddress";
      TextViewCustom txtAddNewAddress = rootView.findViewById(id);
      if (txtAddNewAddress == null) {
        break missingId;
      }

      id = R.id.txtNoAddressFound;
      missingId = "txtNoAddressFound";
      TextViewCustom txtNoAddressFound = rootView.findViewById(id);
      if (txtNoAddressFound == null) {
        break missingId;
      }

      id = R.id.txtSelectShippingAddress;
      missingId = "txtSelectShippingAddress";
      TextViewCustom txtSelectShippingAddress = rootView.findViewById(id);
      if (txtSelectShippingAddress == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      missingId = "viewBottom";
      View viewBottom = rootView.findViewById(id);
      if (viewBottom == null) {
        break missingId;
      }

      return new FragmentSelectShippingAddressBinding((ConstraintLayout) rootView, imgRightArrow,
          linBottom, rvShippingAddress, txtAddNewAddress, txtNoAddressFound,
          txtSelectShippingAddress, viewBottom);
    }
    // The id local holds the failed resource ID, but only the field name reaches the exception
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of one item_shipping_address entry: three buttons, a radio
 * button, two TextViewCustom labels, an inner ConstraintLayout and a ConstraintLayout Group. bind
 * checks all eight children in a fixed order and either returns the holder or throws, naming the
 * first one missing. Both inflate overloads end in bind, so a holder never exists with a missing
 * view.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.utility.TextViewCustom;

public final class ItemShippingAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnDelete;

  @NonNull
  public final AppCompatButton btnDeliverToThisAddress;

  @NonNull
  public final AppCompatButton btnEdit;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so changing it
   * affects several children of this layout at once.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final RadioButton rbShippingAddress;

  @NonNull
  public final TextViewCustom txtAddress;

  @NonNull
  public final TextViewCustom txtUserName;

  private ItemShippingAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnDelete, @NonNull AppCompatButton btnDeliverToThisAddress,
      @NonNull AppCompatButton btnEdit, @NonNull ConstraintLayout clMain, @NonNull Group group,
      @NonNull RadioButton rbShippingAddress, @NonNull TextViewCustom txtAddress,
      @NonNull TextViewCustom txtUserName) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnDeliverToThisAddress = btnDeliverToThisAddress;
    this.btnEdit = btnEdit;
    this.clMain = clMain;
    this.group = group;
    this.rbShippingAddress = rbShippingAddress;
    this.txtAddress = txtAddress;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShippingAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShippingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams but is not attached to by the inflater; addView does that
    // only when attachToParent is true. A true flag with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_shipping_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShippingAddressBinding bind(@NonNull View rootView) {
    // Leaves the labeled block at the first required view that is missing.
    int id;
    String missingName;
    missingId: {
      // Lookups run in declaration order, from btnDelete to txtUserName. If btnEdit and txtAddress
      // are both absent, the exception names btnEdit, because it comes earlier.
      id = R.id.btnDelete;
      missingName = "btnDelete";
      AppCompatButton btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnDeliverToThisAddress;
      missingName = "btnDeliverToThisAddress";
      AppCompatButton btnDeliverToThisAddress = rootView.findViewById(id);
      if (btnDeliverToThisAddress == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      missingName = "btnEdit";
      AppCompatButton btnEdit = rootView.findViewById(id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.clMain;
      missingName = "clMain";
      ConstraintLayout clMain = rootView.findViewById(id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.group;
      missingName = "group";
      Group group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = R.id.rbShippingAddress;
      missingName = "rbShippingAddress";
      RadioButton rbShippingAddress = rootView.findViewById(id);
      if (rbShippingAddress == null) {
        break missingId;
      }

      id = R.id.txtAddress;
      missingName = "txtAddress";
      TextViewCustom txtAddress = rootView.findViewById(id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txtUserName;
      missingName = "txtUserName";
      TextViewCustom txtUserName = rootView.findViewById(id);
      if (txtUserName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException. clMain is found
      // separately and is a different object from the root unless the root itself carries the
      // clMain id.
      return new ItemShippingAddressBinding((ConstraintLayout) rootView, btnDelete,
          btnDeliverToThisAddress, btnEdit, clMain, group, rbShippingAddress, txtAddress,
          txtUserName);
    }
    // Reached only through a break, with missingName holding the field name of the failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}

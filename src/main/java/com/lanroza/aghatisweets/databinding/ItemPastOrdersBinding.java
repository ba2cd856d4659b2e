/*
 * Gives typed access to the item name and price text views and a nested ConstraintLayout of
 * item_past_orders, whose root is also a ConstraintLayout. inflate builds the tree and passes its
 * root to bind, which finds the three children by id and builds the binding only when all are
 * present. getRoot returns that root.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.utility.TextViewCustomBold;

public final class ItemPastOrdersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewCustomBold txtItemName;

  @NonNull
  public final TextViewCustomBold txtItemPrice;

  /**
   * Found under R.id.view; findViewById also checks the view it is called on, so if the root
   * itself carried this id the field would be the same object as getRoot().
   */
  @NonNull
  public final ConstraintLayout view;

  private ItemPastOrdersBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewCustomBold txtItemName, @NonNull TextViewCustomBold txtItemPrice,
      @NonNull ConstraintLayout view) {
    this.rootView = rootView;
    this.txtItemName = txtItemName;
    this.txtItemPrice = txtItemPrice;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPastOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller places getRoot() into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPastOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since attaching is done by parent.addView
    // below.
    View root = inflater.inflate(R.layout.item_past_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPastOrdersBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by field name.
    String missingId;
    missingId: {
      missingId = "txtItemName";
      TextViewCustomBold txtItemName = rootView.findViewById(R.id.txtItemName);
      if (txtItemName == null) {
        break missingId;
      }

      missingId = "txtItemPrice";
      TextViewCustomBold txtItemPrice = rootView.findViewById(R.id.txtItemPrice);
      if (txtItemPrice == null) {
        break missingId;
      }

      missingId = "view";
      ConstraintLayout view = rootView.findViewById(R.id.view);
      if (view == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout, else ClassCastException.
      return new ItemPastOrdersBinding((ConstraintLayout) rootView, txtItemName, txtItemPrice, view);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

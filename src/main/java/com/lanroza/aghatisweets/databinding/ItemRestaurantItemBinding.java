/*
 * Holds typed references to the name and price labels, both TextViewCustom, of one
 * item_restaurant_item row. inflate builds the row from the layout, and bind finds each label by
 * id, returning a holder only when both exist.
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
import com.lanroza.aghatisweets.utility.TextViewCustom;

public final class ItemRestaurantItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewCustom txtItemName;

  @NonNull
  public final TextViewCustom txtItemPrice;

  private ItemRestaurantItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewCustom txtItemName, @NonNull TextViewCustom txtItemPrice) {
    this.rootView = rootView;
    this.txtItemName = txtItemName;
    this.txtItemPrice = txtItemPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRestaurantItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRestaurantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachment off, so the attachToParent flag alone decides whether addView runs.
    // The parent must be non-null when that flag is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_restaurant_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRestaurantItemBinding bind(@NonNull View rootView) {
    // Leaves the labeled block at the first required view that is missing.
    int id;
    String missingName;
    missingId: {
      id = R.id.txtItemName;
      missingName = "txtItemName";
      // findViewById searches rootView and all its descendants, so each label may sit at any depth
      // under the root.
      TextViewCustom txtItemName = rootView.findViewById(id);
      if (txtItemName == null) {
        break missingId;
      }

      id = R.id.txtItemPrice;
      missingName = "txtItemPrice";
      TextViewCustom txtItemPrice = rootView.findViewById(id);
      if (txtItemPrice == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ItemRestaurantItemBinding((ConstraintLayout) rootView, txtItemName, txtItemPrice);
    }
    // Reached only through a break. missingName then holds "txtItemName" or "txtItemPrice",
    // whichever lookup failed first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}

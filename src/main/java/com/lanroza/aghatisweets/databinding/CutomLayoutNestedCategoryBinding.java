/*
 * Binds the cutom_layout_nested_category layout, whose root is a RippleView, exposing an image, a
 * bold title and a RippleView named ripple. The static inflate overloads create the tree and
 * delegate to bind, which resolves all three IDs in order before constructing the instance. Code
 * holding an already inflated view can call bind directly and gets the same checks.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.andexert.library.RippleView;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.utility.TextViewCustomBold;

public final class CutomLayoutNestedCategoryBinding implements ViewBinding {
  @NonNull
  private final RippleView rootView;

  @NonNull
  public final ImageView ivSubcategory;

  @NonNull
  public final TextViewCustomBold listItemShoppingTvTitle;

  /**
   * Looked up by ID from the root, and findViewById also checks the view it is called on, so this
   * is the same object as rootView when the root carries the ripple ID.
   */
  @NonNull
  public final RippleView ripple;

  private CutomLayoutNestedCategoryBinding(@NonNull RippleView rootView,
      @NonNull ImageView ivSubcategory, @NonNull TextViewCustomBold listItemShoppingTvTitle,
      @NonNull RippleView ripple) {
    this.rootView = rootView;
    this.ivSubcategory = ivSubcategory;
    this.listItemShoppingTvTitle = listItemShoppingTvTitle;
    this.ripple = ripple;
  }

  @Override
  @NonNull
  public RippleView getRoot() {
    return rootView;
  }

  @NonNull
  public static CutomLayoutNestedCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CutomLayoutNestedCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout params for the root from
    // that container.
    View root = inflater.inflate(R.layout.cutom_layout_nested_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CutomLayoutNestedCategoryBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      ImageView ivSubcategory = rootView.findViewById(R.id.ivSubcategory);
      if (ivSubcategory == null) {
        missingId = "ivSubcategory";
        break missingId;
      }
      // The exception reports the Java field name, not the resource name: a layout missing
      // list_item_shopping_tv_title yields "Missing required view with ID:
      // listItemShoppingTvTitle".
      TextViewCustomBold listItemShoppingTvTitle = rootView.findViewById(R.id.list_item_shopping_tv_title);
      if (listItemShoppingTvTitle == null) {
        missingId = "listItemShoppingTvTitle";
        break missingId;
      }
      RippleView ripple = rootView.findViewById(R.id.ripple);
      if (ripple == null) {
        missingId = "ripple";
        break missingId;
      }
      // The root must be a RippleView for this cast to succeed; otherwise ClassCastException is
      // thrown after all lookups pass.
      return new CutomLayoutNestedCategoryBinding((RippleView) rootView, ivSubcategory,
          listItemShoppingTvTitle, ripple);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the shopping row layout, whose root is a RippleView from the andexert
 * library. inflate builds the row from R.layout.list_item_shopping and calls bind. bind finds a
 * thumbnail image, a RelativeLayout, a bold title and a RippleView with id more. It throws a
 * NullPointerException naming the first of these that is absent. getRoot hands back the RippleView
 * root.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.andexert.library.RippleView;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.utility.TextViewCustomBold;

public final class ListItemShoppingBinding implements ViewBinding {
  @NonNull
  private final RippleView rootView;

  @NonNull
  public final ImageView listItemShoppingImageThumb;

  @NonNull
  public final RelativeLayout listItemShoppingLayout;

  @NonNull
  public final TextViewCustomBold listItemShoppingTvTitle;

  /**
   * Found by findViewById, which also matches the view it is called on. If the root carries the id
   * more, this field and rootView are the same object.
   */
  @NonNull
  public final RippleView more;

  private ListItemShoppingBinding(@NonNull RippleView rootView,
      @NonNull ImageView listItemShoppingImageThumb, @NonNull RelativeLayout listItemShoppingLayout,
      @NonNull TextViewCustomBold listItemShoppingTvTitle, @NonNull RippleView more) {
    this.rootView = rootView;
    this.listItemShoppingImageThumb = listItemShoppingImageThumb;
    this.listItemShoppingLayout = listItemShoppingLayout;
    this.listItemShoppingTvTitle = listItemShoppingTvTitle;
    this.more = more;
  }

  @Override
  @NonNull
  public RippleView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemShoppingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemShoppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the row itself is returned. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_shopping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemShoppingBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    String missingId;
    // Lookups run in field order. With both the layout and title missing, the message names only
    // listItemShoppingLayout.
    missingId: {
      missingId = "listItemShoppingImageThumb";
      ImageView listItemShoppingImageThumb = rootView.findViewById(R.id.list_item_shopping_image_thumb);
      if (listItemShoppingImageThumb == null) {
        break missingId;
      }

      missingId = "listItemShoppingLayout";
      RelativeLayout listItemShoppingLayout = rootView.findViewById(R.id.list_item_shopping_layout);
      if (listItemShoppingLayout == null) {
        break missingId;
      }

      missingId = "listItemShoppingTvTitle";
      TextViewCustomBold listItemShoppingTvTitle = rootView.findViewById(R.id.list_item_shopping_tv_title);
      if (listItemShoppingTvTitle == null) {
        break missingId;
      }

      missingId = "more";
      RippleView more = rootView.findViewById(R.id.more);
      if (more == null) {
        break missingId;
      }

      // The root cast to RippleView happens after all children are found, so a different root
      // class fails here with ClassCastException.
      return new ListItemShoppingBinding((RippleView) rootView, listItemShoppingImageThumb,
          listItemShoppingLayout, listItemShoppingTvTitle, more);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

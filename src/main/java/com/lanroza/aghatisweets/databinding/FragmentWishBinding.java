/*
 * Connects the fragment_wish layout to eight typed references: an action text, a bottom bar, an
 * empty-list prompt, two relative layouts, an inner container, a text view and the wishlist's
 * recycler view. inflate builds the tree, and bind checks each ID in order. bind returns a holder
 * only if all views are found; otherwise it throws with the first missing field name. The binding
 * cannot change afterwards, so code that needs another tree must bind again.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.utility.TextViewCustom;
import com.lanroza.aghatisweets.utility.TextViewCustomBold;

public final class FragmentWishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCustom cartAddAllCart;

  @NonNull
  public final LinearLayout cartBottomLayout;

  @NonNull
  public final TextViewCustomBold emptyWishlistAddItems;

  /**
   * fragmentCartLayout and fragmentCartNoData are both required, so the layout must contain each
   * of them for bind to succeed.
   */
  @NonNull
  public final RelativeLayout fragmentCartLayout;

  @NonNull
  public final RelativeLayout fragmentCartNoData;

  @NonNull
  public final LinearLayout lin2;

  @NonNull
  public final TextViewCustom lop;

  @NonNull
  public final RecyclerView wishlistRecyclerView;

  private FragmentWishBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCustom cartAddAllCart, @NonNull LinearLayout cartBottomLayout,
      @NonNull TextViewCustomBold emptyWishlistAddItems, @NonNull RelativeLayout fragmentCartLayout,
      @NonNull RelativeLayout fragmentCartNoData, @NonNull LinearLayout lin2,
      @NonNull TextViewCustom lop, @NonNull RecyclerView wishlistRecyclerView) {
    this.rootView = rootView;
    this.cartAddAllCart = cartAddAllCart;
    this.cartBottomLayout = cartBottomLayout;
    this.emptyWishlistAddItems = emptyWishlistAddItems;
    this.fragmentCartLayout = fragmentCartLayout;
    this.fragmentCartNoData = fragmentCartNoData;
    this.lin2 = lin2;
    this.lop = lop;
    this.wishlistRecyclerView = wishlistRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Passing attachToRoot true would make inflate return
    // parent and break the bind call.
    View root = inflater.inflate(R.layout.fragment_wish, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWishBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // A view missing from the layout stops the sequence at that point. For example, with
    // cart_add_all_cart and cart_bottom_layout present but empty_wishlist_add_items absent, the
    // exception names emptyWishlistAddItems and the remaining five views are not searched.
    missingId: {
      id = R.id.cart_add_all_cart;
      missingId = "cartAddAllCart";
      TextViewCustom cartAddAllCart = rootView.findViewById(id);
      if (cartAddAllCart == null) {
        break missingId;
      }

      id = R.id.cart_bottom_layout;
      missingId = "cartBottomLayout";
      LinearLayout cartBottomLayout = rootView.findViewById(id);
      if (cartBottomLayout == null) {
        break missingId;
      }

      id = R.id.empty_wishlist_add_items;
      missingId = "emptyWishlistAddItems";
      TextViewCustomBold emptyWishlistAddItems = rootView.findViewById(id);
      if (emptyWishlistAddItems == null) {
        break missingId;
      }

      id = R.id.fragment_cart_layout;
      missingId = "fragmentCartLayout";
      RelativeLayout fragmentCartLayout = rootView.findViewById(id);
      if (fragmentCartLayout == null) {
        break missingId;
      }

      id = R.id.fragment_cart_no_data;
      missingId = "fragmentCartNoData";
      RelativeLayout fragmentCartNoData = rootView.findViewById(id);
      if (fragmentCartNoData == null) {
        break missingId;
      }

      id = R.id.lin2;
      missingId = "lin2";
      LinearLayout lin2 = rootView.findViewById(id);
      if (lin2 == null) {
        break missingId;
      }

      id = R.id.lop;
      missingId = "lop";
      TextViewCustom lop = rootView.findViewById(id);
      if (lop == null) {
        break missingId;
      }

      id = R.id.wishlist_recycler_view;
      missingId = "wishlistRecyclerView";
      RecyclerView wishlistRecyclerView = rootView.findViewById(id);
      if (wishlistRecyclerView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. The eight found views are passed in the
      // same order as the fields.
      return new FragmentWishBinding((LinearLayout) rootView, cartAddAllCart, cartBottomLayout,
          emptyWishlistAddItems, fragmentCartLayout, fragmentCartNoData, lin2, lop,
          wishlistRecyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

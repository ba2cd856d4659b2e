/*
 * Binds the wish-list row layout to typed references for seventeen of its child views plus its
 * CardView root. Both inflate overloads build the tree from R.layout.list_item_wish_list and hand
 * the root to bind, and bind can also be called directly on a tree inflated elsewhere. bind looks
 * up each ID in field order. It either returns a binding whose fields are all non-null or throws
 * on the first absent view, so no partly filled binding ever exists. Fields are final, so one
 * binding keeps referring to the same views.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.utility.TextViewCustom;
import com.lanroza.aghatisweets.utility.TextViewCustomBold;

/**
 * Every view field is public and final and is set only by the private constructor, which only bind
 * calls after it has checked each value.
 */
public final class ListItemWishListBinding implements ViewBinding {
  /**
   * Private and read through getRoot, whose return type is narrowed to CardView so callers get the
   * concrete root type without a cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final LinearLayout cvRoot;

  @NonNull
  public final ImageView ivCart;

  @NonNull
  public final ImageView listItemCartIvMince;

  @NonNull
  public final ImageView listItemCartIvPlus;

  @NonNull
  public final AppCompatTextView listItemCartIvRemove;

  @NonNull
  public final LinearLayout listItemCartLayout;

  @NonNull
  public final ProgressBar listItemCartProgressM;

  @NonNull
  public final ProgressBar listItemCartProgressP;

  @NonNull
  public final ProgressBar listItemCartProgressR;

  @NonNull
  public final ImageView listItemCartThumb;

  @NonNull
  public final TextViewCustom listItemCartTvCartName;

  @NonNull
  public final TextViewCustomBold listItemCartTvCartPrice;

  @NonNull
  public final TextViewCustom listItemCartTvCounter;

  @NonNull
  public final LinearLayout listItemIvThumb;

  @NonNull
  public final TextViewCustomBold listItemSubTvSpecialPrice;

  @NonNull
  public final TextViewCustom txtAvalableQty;

  /**
   * Only stores the references; all null checks happen in bind before this runs, which is why
   * every parameter can be marked NonNull.
   */
  private ListItemWishListBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull LinearLayout cvRoot, @NonNull ImageView ivCart,
      @NonNull ImageView listItemCartIvMince, @NonNull ImageView listItemCartIvPlus,
      @NonNull AppCompatTextView listItemCartIvRemove, @NonNull LinearLayout listItemCartLayout,
      @NonNull ProgressBar listItemCartProgressM, @NonNull ProgressBar listItemCartProgressP,
      @NonNull ProgressBar listItemCartProgressR, @NonNull ImageView listItemCartThumb,
      @NonNull TextViewCustom listItemCartTvCartName,
      @NonNull TextViewCustomBold listItemCartTvCartPrice,
      @NonNull TextViewCustom listItemCartTvCounter, @NonNull LinearLayout listItemIvThumb,
      @NonNull TextViewCustomBold listItemSubTvSpecialPrice,
      @NonNull TextViewCustom txtAvalableQty) {
    this.rootView = rootView;
    this.card = card;
    this.cvRoot = cvRoot;
    this.ivCart = ivCart;
    this.listItemCartIvMince = listItemCartIvMince;
    this.listItemCartIvPlus = listItemCartIvPlus;
    this.listItemCartIvRemove = listItemCartIvRemove;
    this.listItemCartLayout = listItemCartLayout;
    this.listItemCartProgressM = listItemCartProgressM;
    this.listItemCartProgressP = listItemCartProgressP;
    this.listItemCartProgressR = listItemCartProgressR;
    this.listItemCartThumb = listItemCartThumb;
    this.listItemCartTvCartName = listItemCartTvCartName;
    this.listItemCartTvCartPrice = listItemCartTvCartPrice;
    this.listItemCartTvCounter = listItemCartTvCounter;
    this.listItemIvThumb = listItemIvThumb;
    this.listItemSubTvSpecialPrice = listItemSubTvSpecialPrice;
    this.txtAvalableQty = txtAvalableQty;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemWishListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemWishListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it. attachToRoot
    // stays false because inflating with true would return the parent instead of the row root, and
    // bind must receive the row root.
    View root = inflater.inflate(R.layout.list_item_wish_list, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, keeps root pointing at the row; parent must be non-null
      // whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemWishListBinding bind(@NonNull View rootView) {
    // Both are reassigned before each lookup, so at the moment of a break missingName holds the
    // field name of the view that was not found.
    int id;
    String missingName;
    // A failed lookup breaks out of this labeled block, which skips the return at its end and
    // falls through to the throw; lookups after the failing one never run.
    missingId: {
      id = R.id.card;
      missingName = "card";
      // findViewById checks rootView itself and its descendants and returns null when no view has
      // the ID. Its result is cast to the declared type on assignment, so a view of another type
      // throws ClassCastException rather than yielding null.
      CardView card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.cvRoot;
      missingName = "cvRoot";
      LinearLayout cvRoot = rootView.findViewById(id);
      if (cvRoot == null) {
        break missingId;
      }

      id = R.id.ivCart;
      missingName = "ivCart";
      ImageView ivCart = rootView.findViewById(id);
      if (ivCart == null) {
        break missingId;
      }

      id = R.id.list_item_cart_iv_mince;
      missingName = "listItemCartIvMince";
      ImageView listItemCartIvMince = rootView.findViewById(id);
      if (listItemCartIvMince == null) {
        break missingId;
      }

      id = R.id.list_item_cart_iv_plus;
      missingName = "listItemCartIvPlus";
      ImageView listItemCartIvPlus = rootView.findViewById(id);
      if (listItemCartIvPlus == null) {
        break missingId;
      }

      id = R.id.list_item_cart_iv_remove;
      missingName = "listItemCartIvRemove";
      AppCompatTextView listItemCartIvRemove = rootView.findViewById(id);
      if (listItemCartIvRemove == null) {
        break missingId;
      }

      id = R.id.list_item_cart_layout;
      missingName = "listItemCartLayout";
      LinearLayout listItemCartLayout = rootView.findViewById(id);
      if (listItemCartLayout == null) {
        break missingId;
      }

      id = R.id.list_item_cart_progress_m;
      missingName = "listItemCartProgressM";
      ProgressBar listItemCartProgressM = rootView.findViewById(id);
      if (listItemCartProgressM == null) {
        break missingId;
      }

      id = R.id.list_item_cart_progress_p;
      missingName = "listItemCartProgressP";
      ProgressBar listItemCartProgressP = rootView.findViewById(id);
      if (listItemCartProgressP == null) {
        break missingId;
      }

      id = R.id.list_item_cart_progress_r;
      missingName = "listItemCartProgressR";
      ProgressBar listItemCartProgressR = rootView.findViewById(id);
      if (listItemCartProgressR == null) {
        break missingId;
      }

      id = R.id.list_item_cart_thumb;
      missingName = "listItemCartThumb";
      ImageView listItemCartThumb = rootView.findViewById(id);
      if (listItemCartThumb == null) {
        break missingId;
      }

      id = R.id.list_item_cart_tv_cart_name;
      missingName = "listItemCartTvCartName";
      TextViewCustom listItemCartTvCartName = rootView.findViewById(id);
      if (listItemCartTvCartName == null) {
        break missingId;
      }

      id = R.id.list_item_cart_tv_cart_price;
      missingName = "listItemCartTvCartPrice";
      TextViewCustomBold listItemCartTvCartPrice = rootView.findViewById(id);
      if (listItemCartTvCartPrice == null) {
        break missingId;
      }

      id = R.id.list_item_cart_tv_counter;
      missingName = "listItemCartTvCounter";
      TextViewCustom listItemCartTvCounter = rootView.findViewById(id);
      if (listItemCartTvCounter == null) {
        break missingId;
      }

      id = R.id.list_item_iv_thumb;
      missingName = "listItemIvThumb";
      LinearLayout listItemIvThumb = rootView.findViewById(id);
      if (listItemIvThumb == null) {
        break missingId;
      }

      id = R.id.list_item_sub_tv_special_price;
      missingName = "listItemSubTvSpecialPrice";
      TextViewCustomBold listItemSubTvSpecialPrice = rootView.findViewById(id);
      if (listItemSubTvSpecialPrice == null) {
        break missingId;
      }

      id = R.id.txtAvalableQty;
      missingName = "txtAvalableQty";
      TextViewCustom txtAvalableQty = rootView.findViewById(id);
      if (txtAvalableQty == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups found a view; the cast requires the layout's root
      // element to be a CardView.
      return new ListItemWishListBinding((CardView) rootView, card, cvRoot, ivCart,
          listItemCartIvMince, listItemCartIvPlus, listItemCartIvRemove, listItemCartLayout,
          listItemCartProgressM, listItemCartProgressP, listItemCartProgressR, listItemCartThumb,
          listItemCartTvCartName, listItemCartTvCartPrice, listItemCartTvCounter, listItemIvThumb,
          listItemSubTvSpecialPrice, txtAvalableQty);
    }
    // Example: with every earlier ID present but list_item_cart_thumb absent, ten lookups succeed
    // and the eleventh breaks. The message then ends in listItemCartThumb, the field name rather
    // than the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}

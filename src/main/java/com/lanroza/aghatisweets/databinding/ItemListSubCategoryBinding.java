/*
 * Gives typed access to the 24 child views of item_list_sub_category, among them layouts, images,
 * ripple wrappers and custom text views, under a LinearLayout root. Either inflate overload builds
 * the tree and hands its root to bind. bind resolves the children one by one in field order and
 * builds the binding only after all 24 were found; a failure stops at the first absent view. The
 * private constructor stores each reference in a final public field, so callers read the views
 * directly and every field is non-null.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.andexert.library.RippleView;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.utility.TextViewCustom;
import com.lanroza.aghatisweets.utility.TextViewCustomBold;

public final class ItemListSubCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field named exactly as its id, R.id.CartLinear, leading capital included.
   */
  @NonNull
  public final LinearLayout CartLinear;

  @NonNull
  public final LinearLayout cdMain;

  /**
   * Typed as TextView; the lookup casts to that class, so the view under R.id.ivAddtocart must be
   * a TextView or a subclass.
   */
  @NonNull
  public final TextView ivAddtocart;

  @NonNull
  public final ImageView ivEarnpints;

  @NonNull
  public final ImageView ivFav;

  @NonNull
  public final LinearLayout laySubQuantity;

  @NonNull
  public final LinearLayout linearEarnpoint;

  /**
   * The fields from here through listItemSubTvWeight come from snake_case ids, this one from
   * R.id.list_item_sub_iv_thumb; the rest map the same way, e.g. listItemSubTvSpecialPrice from
   * R.id.list_item_sub_tv_special_price.
   */
  @NonNull
  public final ImageView listItemSubIvThumb;

  @NonNull
  public final LinearLayout listItemSubLayout;

  @NonNull
  public final TextViewCustom listItemSubTvDesc;

  @NonNull
  public final TextViewCustomBold listItemSubTvPrice;

  @NonNull
  public final TextViewCustomBold listItemSubTvSpecialPrice;

  @NonNull
  public final TextViewCustomBold listItemSubTvTitle;

  @NonNull
  public final TextViewCustomBold listItemSubTvWeight;

  /**
   * Typed as RippleView; like more, rippleFav and rpqtyincreaseDecrease, its id must hold that
   * class or the lookup throws ClassCastException.
   */
  @NonNull
  public final RippleView llNew;

  @NonNull
  public final RippleView more;

  @NonNull
  public final RippleView rippleFav;

  /**
   * The only RelativeLayout among these fields.
   */
  @NonNull
  public final RelativeLayout rlAmount;

  @NonNull
  public final RippleView rpqtyincreaseDecrease;

  @NonNull
  public final TextViewCustom txtAvalableQty;

  @NonNull
  public final TextViewCustom txtEarnpoints;

  /**
   * Typed as ImageView, as is txtplus; the lookup under R.id.txtMinus casts to ImageView.
   */
  @NonNull
  public final ImageView txtMinus;

  @NonNull
  public final TextViewCustomBold txtQuantity;

  @NonNull
  public final ImageView txtplus;

  /**
   * Private and called only from bind after all 24 lookups succeed, so no field can be null; the
   * parameters follow the same order as the fields.
   */
  private ItemListSubCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout CartLinear, @NonNull LinearLayout cdMain, @NonNull TextView ivAddtocart,
      @NonNull ImageView ivEarnpints, @NonNull ImageView ivFav, @NonNull LinearLayout laySubQuantity,
      @NonNull LinearLayout linearEarnpoint, @NonNull ImageView listItemSubIvThumb,
      @NonNull LinearLayout listItemSubLayout, @NonNull TextViewCustom listItemSubTvDesc,
      @NonNull TextViewCustomBold listItemSubTvPrice,
      @NonNull TextViewCustomBold listItemSubTvSpecialPrice,
      @NonNull TextViewCustomBold listItemSubTvTitle,
      @NonNull TextViewCustomBold listItemSubTvWeight, @NonNull RippleView llNew,
      @NonNull RippleView more, @NonNull RippleView rippleFav, @NonNull RelativeLayout rlAmount,
      @NonNull RippleView rpqtyincreaseDecrease, @NonNull TextViewCustom txtAvalableQty,
      @NonNull TextViewCustom txtEarnpoints, @NonNull ImageView txtMinus,
      @NonNull TextViewCustomBold txtQuantity, @NonNull ImageView txtplus) {
    this.rootView = rootView;
    this.CartLinear = CartLinear;
    this.cdMain = cdMain;
    this.ivAddtocart = ivAddtocart;
    this.ivEarnpints = ivEarnpints;
    this.ivFav = ivFav;
    this.laySubQuantity = laySubQuantity;
    this.linearEarnpoint = linearEarnpoint;
    this.listItemSubIvThumb = listItemSubIvThumb;
    this.listItemSubLayout = listItemSubLayout;
    this.listItemSubTvDesc = listItemSubTvDesc;
    this.listItemSubTvPrice = listItemSubTvPrice;
    this.listItemSubTvSpecialPrice = listItemSubTvSpecialPrice;
    this.listItemSubTvTitle = listItemSubTvTitle;
    this.listItemSubTvWeight = listItemSubTvWeight;
    this.llNew = llNew;
    this.more = more;
    this.rippleFav = rippleFav;
    this.rlAmount = rlAmount;
    this.rpqtyincreaseDecrease = rpqtyincreaseDecrease;
    this.txtAvalableQty = txtAvalableQty;
    this.txtEarnpoints = txtEarnpoints;
    this.txtMinus = txtMinus;
    this.txtQuantity = txtQuantity;
    this.txtplus = txtplus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout passed to bind, typed more narrowly than the View the
    // ViewBinding interface declares.
    return rootView;
  }

  @NonNull
  public static ItemListSubCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout attributes on the root are not turned into layout params and
    // the caller must attach the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListSubCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while the inflater does not attach; addView attaches
    // afterwards, so attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_list_sub_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListSubCategoryBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by field name.
    String missingId;
    missingId: {
      missingId = "CartLinear";
      // The first lookup; if CartLinear is absent, none of the later 23 views are looked up before
      // the exception.
      LinearLayout CartLinear = rootView.findViewById(R.id.CartLinear);
      if (CartLinear == null) {
        break missingId;
      }

      missingId = "cdMain";
      LinearLayout cdMain = rootView.findViewById(R.id.cdMain);
      if (cdMain == null) {
        break missingId;
      }

      missingId = "ivAddtocart";
      // The assignment casts the result to TextView; a view of another class under this id throws
      // ClassCastException rather than breaking out.
      TextView ivAddtocart = rootView.findViewById(R.id.ivAddtocart);
      if (ivAddtocart == null) {
        break missingId;
      }

      missingId = "ivEarnpints";
      ImageView ivEarnpints = rootView.findViewById(R.id.ivEarnpints);
      if (ivEarnpints == null) {
        break missingId;
      }

      missingId = "ivFav";
      ImageView ivFav = rootView.findViewById(R.id.ivFav);
      if (ivFav == null) {
        break missingId;
      }

      missingId = "laySubQuantity";
      LinearLayout laySubQuantity = rootView.findViewById(R.id.laySubQuantity);
      if (laySubQuantity == null) {
        break missingId;
      }

      missingId = "linearEarnpoint";
      LinearLayout linearEarnpoint = rootView.findViewById(R.id.linearEarnpoint);
      if (linearEarnpoint == null) {
        break missingId;
      }

      missingId = "listItemSubIvThumb";
      // Lookups by snake_case id start here, while missingId still holds the camelCase field name.
      ImageView listItemSubIvThumb = rootView.findViewById(R.id.list_item_sub_iv_thumb);
      if (listItemSubIvThumb == null) {
        break missingId;
      }

      missingId = "listItemSubLayout";
      LinearLayout listItemSubLayout = rootView.findViewById(R.id.list_item_sub_layout);
      if (listItemSubLayout == null) {
        break missingId;
      }

      missingId = "listItemSubTvDesc";
      TextViewCustom listItemSubTvDesc = rootView.findViewById(R.id.list_item_sub_tv_desc);
      if (listItemSubTvDesc == null) {
        break missingId;
      }

      missingId = "listItemSubTvPrice";
      TextViewCustomBold listItemSubTvPrice = rootView.findViewById(R.id.list_item_sub_tv_price);
      if (listItemSubTvPrice == null) {
        break missingId;
      }

      missingId = "listItemSubTvSpecialPrice";
      // Example: if R.id.list_item_sub_tv_special_price is absent, the block is left here and the
      // message ends in listItemSubTvSpecialPrice.
      TextViewCustomBold listItemSubTvSpecialPrice = rootView.findViewById(R.id.list_item_sub_tv_special_price);
      if (listItemSubTvSpecialPrice == null) {
        break missingId;
      }

      missingId = "listItemSubTvTitle";
      TextViewCustomBold listItemSubTvTitle = rootView.findViewById(R.id.list_item_sub_tv_title);
      if (listItemSubTvTitle == null) {
        break missingId;
      }

      missingId = "listItemSubTvWeight";
      TextViewCustomBold listItemSubTvWeight = rootView.findViewById(R.id.list_item_sub_tv_weight);
      if (listItemSubTvWeight == null) {
        break missingId;
      }

      missingId = "llNew";
      RippleView llNew = rootView.findViewById(R.id.llNew);
      if (llNew == null) {
        break missingId;
      }

      missingId = "more";
      RippleView more = rootView.findViewById(R.id.more);
      if (more == null) {
        break missingId;
      }

      missingId = "rippleFav";
      RippleView rippleFav = rootView.findViewById(R.id.rippleFav);
      if (rippleFav == null) {
        break missingId;
      }

      missingId = "rlAmount";
      RelativeLayout rlAmount = rootView.findViewById(R.id.rlAmount);
      if (rlAmount == null) {
        break missingId;
      }

      missingId = "rpqtyincreaseDecrease";
      RippleView rpqtyincreaseDecrease = rootView.findViewById(R.id.rpqtyincreaseDecrease);
      if (rpqtyincreaseDecrease == null) {
        break missingId;
      }

      missingId = "txtAvalableQty";
      TextViewCustom txtAvalableQty = rootView.findViewById(R.id.txtAvalableQty);
      if (txtAvalableQty == null) {
        break missingId;
      }

      missingId = "txtEarnpoints";
      TextViewCustom txtEarnpoints = rootView.findViewById(R.id.txtEarnpoints);
      if (txtEarnpoints == null) {
        break missingId;
      }

      missingId = "txtMinus";
      ImageView txtMinus = rootView.findViewById(R.id.txtMinus);
      if (txtMinus == null) {
        break missingId;
      }

      missingId = "txtQuantity";
      TextViewCustomBold txtQuantity = rootView.findViewById(R.id.txtQuantity);
      if (txtQuantity == null) {
        break missingId;
      }

      missingId = "txtplus";
      // The last lookup; only when txtplus is present does control reach the constructor call
      // below.
      ImageView txtplus = rootView.findViewById(R.id.txtplus);
      if (txtplus == null) {
        break missingId;
      }

      // Arguments go in the constructor's parameter order, which is the field order; the cast
      // requires the layout root to be a LinearLayout.
      return new ItemListSubCategoryBinding((LinearLayout) rootView, CartLinear, cdMain,
          ivAddtocart, ivEarnpints, ivFav, laySubQuantity, linearEarnpoint, listItemSubIvThumb,
          listItemSubLayout, listItemSubTvDesc, listItemSubTvPrice, listItemSubTvSpecialPrice,
          listItemSubTvTitle, listItemSubTvWeight, llNew, more, rippleFav, rlAmount,
          rpqtyincreaseDecrease, txtAvalableQty, txtEarnpoints, txtMinus, txtQuantity, txtplus);
    }
    // Reached only by a break, with missingId naming the first absent view in the order above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

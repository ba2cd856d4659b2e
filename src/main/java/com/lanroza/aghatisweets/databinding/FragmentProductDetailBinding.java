/*
 * Gives typed, non-null references to every view of the fragment_product_detail layout, each
 * looked up once by id so callers need no repeated findViewById calls. A caller either uses one of
 * the inflate methods or passes an already inflated view to bind. Both routes end in bind, which
 * resolves all 28 child views in a fixed order and only then calls the private constructor. If any
 * id is absent, no instance is made and bind throws a NullPointerException naming the field of the
 * first missing view. getRoot returns the layout's root RelativeLayout, for use as the fragment's
 * view.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.utility.TextViewCustom;
import com.lanroza.aghatisweets.utility.TextViewCustomBold;
import com.denzcoskun.imageslider.ImageSlider;

/**
 * Every field is final and set only in the constructor, so a binding always refers to the view
 * tree it was built from. Inflating again produces a new binding holding new views, and views from
 * an older binding are not updated by it.
 */
public final class FragmentProductDetailBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to RelativeLayout, and is reachable only through getRoot.
   * Because bind casts without checking, a layout whose root is another type fails there with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound to R.id.image_slider. Field names are the camel-case form of the ids, so snake-case ids
   * such as image_slider change spelling, while ids such as ivFav or rlAmount keep theirs.
   */
  @NonNull
  public final ImageSlider imageSlider;

  @NonNull
  public final ImageView ivEarnpints;

  @NonNull
  public final ImageView ivFav;

  @NonNull
  public final ImageView ivShar;

  @NonNull
  public final TextViewCustomBold lblQuantity;

  @NonNull
  public final LinearLayout linearEarnpoint;

  /**
   * Bound to R.id.list_item_sub_tv_weight, an id spelled differently from the field, so searching
   * the layout for the field name will not find it.
   */
  @NonNull
  public final TextViewCustomBold listItemSubTvWeight;

  /**
   * Bound to R.id.ll_dots.
   */
  @NonNull
  public final LinearLayout llDots;

  @NonNull
  public final ImageView productDetailsIvProduct;

  @NonNull
  public final TextViewCustomBold productDetailsTvAddToCart;

  @NonNull
  public final LinearLayout productDetailsTvAddToCartLin;

  @NonNull
  public final ImageView productDetailsTvMinus;

  @NonNull
  public final ImageView productDetailsTvPlus;

  @NonNull
  public final TextViewCustom productDetailsTvProductInfoDetails;

  @NonNull
  public final TextViewCustomBold productDetailsTvProductName;

  @NonNull
  public final TextViewCustomBold productDetailsTvProductPriceStatic;

  @NonNull
  public final TextViewCustomBold productDetailsTvQun;

  /**
   * Uses its own id, R.id.productName, which is separate from product_details_tv_product_name
   * behind productDetailsTvProductName; the layout must contain both.
   */
  @NonNull
  public final TextViewCustomBold productName;

  @NonNull
  public final TextViewCustomBold productSpecialPrice;

  @NonNull
  public final RelativeLayout relativeSlider;

  @NonNull
  public final RelativeLayout rlAmount;

  @NonNull
  public final RelativeLayout rlDetails;

  @NonNull
  public final RelativeLayout rlSpecialAmount;

  @NonNull
  public final RecyclerView rvProductItems;

  @NonNull
  public final RecyclerView rvPrrvConfigurableItems;

  @NonNull
  public final TextViewCustom txtAvalableQty;

  @NonNull
  public final TextViewCustom txtEarnpoints;

  /**
   * Bound to R.id.vp_slider. It is the last lookup in bind, so its absence is reported only when
   * all 27 earlier views were found.
   */
  @NonNull
  public final ViewPager vpSlider;

  private FragmentProductDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageSlider imageSlider, @NonNull ImageView ivEarnpints, @NonNull ImageView ivFav,
      @NonNull ImageView ivShar, @NonNull TextViewCustomBold lblQuantity,
      @NonNull LinearLayout linearEarnpoint, @NonNull TextViewCustomBold listItemSubTvWeight,
      @NonNull LinearLayout llDots, @NonNull ImageView productDetailsIvProduct,
      @NonNull TextViewCustomBold productDetailsTvAddToCart,
      @NonNull LinearLayout productDetailsTvAddToCartLin, @NonNull ImageView productDetailsTvMinus,
      @NonNull ImageView productDetailsTvPlus,
      @NonNull TextViewCustom productDetailsTvProductInfoDetails,
      @NonNull TextViewCustomBold productDetailsTvProductName,
      @NonNull TextViewCustomBold productDetailsTvProductPriceStatic,
      @NonNull TextViewCustomBold productDetailsTvQun, @NonNull TextViewCustomBold productName,
      @NonNull TextViewCustomBold productSpecialPrice, @NonNull RelativeLayout relativeSlider,
      @NonNull RelativeLayout rlAmount, @NonNull RelativeLayout rlDetails,
      @NonNull RelativeLayout rlSpecialAmount, @NonNull RecyclerView rvProductItems,
      @NonNull RecyclerView rvPrrvConfigurableItems, @NonNull TextViewCustom txtAvalableQty,
      @NonNull TextViewCustom txtEarnpoints, @NonNull ViewPager vpSlider) {
    this.rootView = rootView;
    this.imageSlider = imageSlider;
    this.ivEarnpints = ivEarnpints;
    this.ivFav = ivFav;
    this.ivShar = ivShar;
    this.lblQuantity = lblQuantity;
    this.linearEarnpoint = linearEarnpoint;
    this.listItemSubTvWeight = listItemSubTvWeight;
    this.llDots = llDots;
    this.productDetailsIvProduct = productDetailsIvProduct;
    this.productDetailsTvAddToCart = productDetailsTvAddToCart;
    this.productDetailsTvAddToCartLin = productDetailsTvAddToCartLin;
    this.productDetailsTvMinus = productDetailsTvMinus;
    this.productDetailsTvPlus = productDetailsTvPlus;
    this.productDetailsTvProductInfoDetails = productDetailsTvProductInfoDetails;
    this.productDetailsTvProductName = productDetailsTvProductName;
    this.productDetailsTvProductPriceStatic = productDetailsTvProductPriceStatic;
    this.productDetailsTvQun = productDetailsTvQun;
    this.productName = productName;
    this.productSpecialPrice = productSpecialPrice;
    this.relativeSlider = relativeSlider;
    this.rlAmount = rlAmount;
    this.rlDetails = rlDetails;
    this.rlSpecialAmount = rlSpecialAmount;
    this.rvProductItems = rvProductItems;
    this.rvPrrvConfigurableItems = rvPrrvConfigurableItems;
    this.txtAvalableQty = txtAvalableQty;
    this.txtEarnpoints = txtEarnpoints;
    this.vpSlider = vpSlider;
  }

  /**
   * Returns the same root instance on every call. The narrowed RelativeLayout return type lets
   * callers use RelativeLayout methods without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. With a null parent the inflater has no container from which to build
   * layout params, so the root's layout_* attributes do not apply until the view is added to a
   * container that supplies its own.
   */
  @NonNull
  public static FragmentProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. If attachToParent is true and parent is
   * null, addView throws NullPointerException after inflation has already happened.
   */
  @NonNull
  public static FragmentProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while giving false for attach lets the inflater build the root's layout
    // params from the parent's type without adding the view. Adding is done separately just below,
    // so bind receives the same root in both cases.
    View root = inflater.inflate(R.layout.fragment_product_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated view whose tree holds these ids, for example a fragment's view received
   * in onViewCreated. findViewById checks rootView itself and then its descendants and returns the
   * first match, so a duplicated id binds to whichever view the traversal reaches first.
   */
  @NonNull
  public static FragmentProductDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by name.
    String missingId;
    // Any failed lookup breaks out of this labeled block to the throw after it, while full success
    // returns from inside, so the throw runs only when a view is missing. For example, if the
    // layout lacks R.id.ivFav, the lookups stop there with missingId set to "ivFav", and the
    // message reads "Missing required view with ID: ivFav".
    missingId: {
      missingId = "imageSlider";
      // The local variables are typed, so if the view carrying an id is of another class, the
      // assignment throws ClassCastException rather than taking the null branch.
      ImageSlider imageSlider = rootView.findViewById(R.id.image_slider);
      if (imageSlider == null) {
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

      missingId = "ivShar";
      ImageView ivShar = rootView.findViewById(R.id.ivShar);
      if (ivShar == null) {
        break missingId;
      }

      missingId = "lblQuantity";
      TextViewCustomBold lblQuantity = rootView.findViewById(R.id.lblQuantity);
      if (lblQuantity == null) {
        break missingId;
      }

      missingId = "linearEarnpoint";
      LinearLayout linearEarnpoint = rootView.findViewById(R.id.linearEarnpoint);
      if (linearEarnpoint == null) {
        break missingId;
      }

      missingId = "listItemSubTvWeight";
      // The name reported is the field name, not the resource name: a missing
      // list_item_sub_tv_weight shows up as listItemSubTvWeight.
      TextViewCustomBold listItemSubTvWeight = rootView.findViewById(R.id.list_item_sub_tv_weight);
      if (listItemSubTvWeight == null) {
        break missingId;
      }

      missingId = "llDots";
      LinearLayout llDots = rootView.findViewById(R.id.ll_dots);
      if (llDots == null) {
        break missingId;
      }

      missingId = "productDetailsIvProduct";
      ImageView productDetailsIvProduct = rootView.findViewById(R.id.product_details_iv_product);
      if (productDetailsIvProduct == null) {
        break missingId;
      }

      missingId = "productDetailsTvAddToCart";
      TextViewCustomBold productDetailsTvAddToCart = rootView.findViewById(R.id.product_details_tv_add_to_cart);
      if (productDetailsTvAddToCart == null) {
        break missingId;
      }

      missingId = "productDetailsTvAddToCartLin";
      LinearLayout productDetailsTvAddToCartLin = rootView.findViewById(R.id.product_details_tv_add_to_cart_lin);
      if (productDetailsTvAddToCartLin == null) {
        break missingId;
      }

      missingId = "productDetailsTvMinus";
      ImageView productDetailsTvMinus = rootView.findViewById(R.id.product_details_tv_minus);
      if (productDetailsTvMinus == null) {
        break missingId;
      }

      missingId = "productDetailsTvPlus";
      ImageView productDetailsTvPlus = rootView.findViewById(R.id.product_details_tv_plus);
      if (productDetailsTvPlus == null) {
        break missingId;
      }

      missingId = "productDetailsTvProductInfoDetails";
      TextViewCustom productDetailsTvProductInfoDetails = rootView.findViewById(R.id.product_details_tv_product_info_details);
      if (productDetailsTvProductInfoDetails == null) {
        break missingId;
      }

      missingId = "productDetailsTvProductName";
      TextViewCustomBold productDetailsTvProductName = rootView.findViewById(R.id.product_details_tv_product_name);
      if (productDetailsTvProductName == null) {
        break missingId;
      }

      missingId = "productDetailsTvProductPriceStatic";
      TextViewCustomBold productDetailsTvProductPriceStatic = rootView.findViewById(R.id.product_details_tv_product_price_static);
      if (productDetailsTvProductPriceStatic == null) {
        break missingId;
      }

      missingId = "productDetailsTvQun";
      TextViewCustomBold productDetailsTvQun = rootView.findViewById(R.id.product_details_tv_qun);
      if (productDetailsTvQun == null) {
        break missingId;
      }

      missingId = "productName";
      TextViewCustomBold productName = rootView.findViewById(R.id.productName);
      if (productName == null) {
        break missingId;
      }

      missingId = "productSpecialPrice";
      TextViewCustomBold productSpecialPrice = rootView.findViewById(R.id.productSpecialPrice);
      if (productSpecialPrice == null) {
        break missingId;
      }

      missingId = "relativeSlider";
      RelativeLayout relativeSlider = rootView.findViewById(R.id.relativeSlider);
      if (relativeSlider == null) {
        break missingId;
      }

      missingId = "rlAmount";
      RelativeLayout rlAmount = rootView.findViewById(R.id.rlAmount);
      if (rlAmount == null) {
        break missingId;
      }

      missingId = "rlDetails";
      RelativeLayout rlDetails = rootView.findViewById(R.id.rlDetails);
      if (rlDetails == null) {
        break missingId;
      }

      missingId = "rlSpecialAmount";
      RelativeLayout rlSpecialAmount = rootView.findViewById(R.id.rlSpecialAmount);
      if (rlSpecialAmount == null) {
        break missingId;
      }

      missingId = "rvProductItems";
      RecyclerView rvProductItems = rootView.findViewById(R.id.rvProductItems);
      if (rvProductItems == null) {
        break missingId;
      }

      missingId = "rvPrrvConfigurableItems";
      RecyclerView rvPrrvConfigurableItems = rootView.findViewById(R.id.rvPrrvConfigurableItems);
      if (rvPrrvConfigurableItems == null) {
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

      missingId = "vpSlider";
      ViewPager vpSlider = rootView.findViewById(R.id.vp_slider);
      if (vpSlider == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. Arguments must stay in the constructor's
      // parameter order, because many share a type and a swapped pair would still compile while
      // binding views to the wrong fields.
      return new FragmentProductDetailBinding((RelativeLayout) rootView, imageSlider, ivEarnpints,
          ivFav, ivShar, lblQuantity, linearEarnpoint, listItemSubTvWeight, llDots,
          productDetailsIvProduct, productDetailsTvAddToCart, productDetailsTvAddToCartLin,
          productDetailsTvMinus, productDetailsTvPlus, productDetailsTvProductInfoDetails,
          productDetailsTvProductName, productDetailsTvProductPriceStatic, productDetailsTvQun,
          productName, productSpecialPrice, relativeSlider, rlAmount, rlDetails, rlSpecialAmount,
          rvProductItems, rvPrrvConfigurableItems, txtAvalableQty, txtEarnpoints, vpSlider);
    }
    // Runs only after a break. At that point missingId always holds the name assigned just before
    // the failed lookup, so it is never null here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

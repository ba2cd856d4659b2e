/*
 * Gives typed, non-null references to every view of the fragment_product_details layout, resolved
 * once by id. Callers reach it through inflate, which creates the view tree, or through bind,
 * which takes an existing one; inflate always ends by calling bind. bind looks up all 28 child
 * views in a fixed order and constructs the binding only when every one exists. Otherwise it
 * throws a NullPointerException naming the field of the first absent view. The root RelativeLayout
 * is exposed through getRoot.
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
 * All fields are final and set once in the private constructor, so each instance stays tied to the
 * view tree it was bound from. A second inflate call yields a separate binding over separate
 * views.
 */
public final class FragmentProductDetailsBinding implements ViewBinding {
  /**
   * Stores the root passed to bind after an unchecked cast to RelativeLayout. If the layout's
   * top-level element is something else, bind fails with ClassCastException before any instance
   * exists.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound to R.id.image_slider. Snake-case ids become camel-case fields, so image_slider becomes
   * imageSlider, while ids already written in camel case keep the same spelling.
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
  public final LinearLayout linearEarnpoint;

  /**
   * Bound to R.id.list_item_sub_tv_weight; searching the layout for the field name will not find
   * this id.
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

  /**
   * Bound to R.id.product_details_options_lin. It is looked up after productDetailsIvProduct and
   * before productDetailsTvAddToCart, so if both it and the add-to-cart view are absent, only
   * productDetailsOptionsLin is reported.
   */
  @NonNull
  public final LinearLayout productDetailsOptionsLin;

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
   * Uses R.id.productName, which is separate from product_details_tv_product_name behind
   * productDetailsTvProductName; both ids must be present in the layout.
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
   * Bound to R.id.vp_slider. It is checked last, so a missing vp_slider is reported only after all
   * 27 earlier lookups have succeeded.
   */
  @NonNull
  public final ViewPager vpSlider;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling. The constructor performs no lookups and only stores the references.
   */
  private FragmentProductDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageSlider imageSlider, @NonNull ImageView ivEarnpints, @NonNull ImageView ivFav,
      @NonNull ImageView ivShar, @NonNull LinearLayout linearEarnpoint,
      @NonNull TextViewCustomBold listItemSubTvWeight, @NonNull LinearLayout llDots,
      @NonNull ImageView productDetailsIvProduct,
      @NonNull LinearLayout productDetailsOptionsLin,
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
    this.linearEarnpoint = linearEarnpoint;
    this.listItemSubTvWeight = listItemSubTvWeight;
    this.llDots = llDots;
    this.productDetailsIvProduct = productDetailsIvProduct;
    this.productDetailsOptionsLin = productDetailsOptionsLin;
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
   * Gives back the stored root unchanged on each call. Declaring RelativeLayout rather than View
   * lets callers use layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent. With no container to generate layout params from, the root's
   * layout_* attributes have no effect until the view is placed in a container that supplies its
   * own.
   */
  @NonNull
  public static FragmentProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent. Otherwise parent.addView throws
   * NullPointerException once the layout has already been inflated.
   */
  @NonNull
  public static FragmentProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing false for attach gives the root layout params matching the
    // parent's type without adding it. The optional add happens separately below, so bind works on
    // the same root either way.
    View root = inflater.inflate(R.layout.fragment_product_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated view whose tree contains these ids, such as a fragment's view passed to
   * onViewCreated. findViewById tests rootView itself and then its descendants and returns the
   * first hit, so a duplicated id resolves to the first view found.
   */
  @NonNull
  public static FragmentProductDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by name.
    String missingId;
    // The labeled block turns every failed lookup into a jump straight to the throw after the
    // block. A full run returns from inside the block, so the throw runs only on a miss. For
    // example, if R.id.rlDetails is absent, missingId is "rlDetails" when the break runs, and the
    // message reads "Missing required view with ID: rlDetails".
    missingId: {
      missingId = "imageSlider";
      // Each local is declared with a concrete type, so an id attached to a view of another class
      // makes the assignment throw ClassCastException instead of producing null.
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

      missingId = "linearEarnpoint";
      LinearLayout linearEarnpoint = rootView.findViewById(R.id.linearEarnpoint);
      if (linearEarnpoint == null) {
        break missingId;
      }

      missingId = "listItemSubTvWeight";
      // The error names the field, not the resource: a missing list_item_sub_tv_weight is reported
      // as listItemSubTvWeight.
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

      missingId = "productDetailsOptionsLin";
      LinearLayout productDetailsOptionsLin = rootView.findViewById(R.id.product_details_options_lin);
      if (productDetailsOptionsLin == null) {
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

      // Reached only when all 28 lookups found a view. The arguments follow the constructor's
      // parameter order exactly; since several share a type, a swapped pair would compile while
      // binding views to the wrong fields.
      return new FragmentProductDetailsBinding((RelativeLayout) rootView, imageSlider, ivEarnpints,
          ivFav, ivShar, linearEarnpoint, listItemSubTvWeight, llDots, productDetailsIvProduct,
          productDetailsOptionsLin, productDetailsTvAddToCart, productDetailsTvAddToCartLin,
          productDetailsTvMinus, productDetailsTvPlus, productDetailsTvProductInfoDetails,
          productDetailsTvProductName, productDetailsTvProductPriceStatic, productDetailsTvQun,
          productName, productSpecialPrice, relativeSlider, rlAmount, rlDetails, rlSpecialAmount,
          rvProductItems, rvPrrvConfigurableItems, txtAvalableQty, txtEarnpoints, vpSlider);
    }
    // Runs only after a break. missingId then holds the name set just before the failed lookup, so
    // the message always names exactly one field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

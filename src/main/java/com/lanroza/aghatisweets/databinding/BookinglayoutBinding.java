/*
 * Binds the booking layout, a RelativeLayout root whose children become public final fields. The
 * children are image views, a date edit text, an image slider, a view pager, several recycler
 * views and custom text views. Both inflate overloads read R.layout.bookinglayout and pass the
 * root to bind. bind looks each child up in a fixed order, alphabetical by field name, and casts
 * it to its declared type. Once every child is found, bind hands them with the root to the private
 * constructor. The first child not found ends binding with a NullPointerException naming that
 * field, and a view of the wrong type ends it with a ClassCastException.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.utility.TextViewCustom;
import com.lanroza.aghatisweets.utility.TextViewCustomBold;
import com.denzcoskun.imageslider.ImageSlider;

public final class BookinglayoutBinding implements ViewBinding {
  /**
   * Holds the layout's top element; getRoot returns it, and bind fills it by casting the passed
   * view to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bookivFav is the first lookup in bind, so a layout missing several views always reports this
   * one first if it is among them.
   */
  @NonNull
  public final ImageView bookivFav;

  @NonNull
  public final ImageView bookivShar;

  /**
   * Must be an AppCompatEditText or a subclass under R.id.edtDate, or the cast in bind throws.
   */
  @NonNull
  public final AppCompatEditText edtDate;

  /**
   * Filled from R.id.image_slidernew; the id uses underscores, and a missing-view error reports
   * the field name imageSlidernew, not the id.
   */
  @NonNull
  public final ImageSlider imageSlidernew;

  @NonNull
  public final ImageView ivEarnpintsbook;

  @NonNull
  public final LinearLayout linearEarnpointbook;

  /**
   * Read from R.id.list_item_sub_tv_weightbook; TextViewCustomBold comes from the app's utility
   * package, so the layout must declare that class or a subclass there.
   */
  @NonNull
  public final TextViewCustomBold listItemSubTvWeightbook;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llDescripyion;

  /**
   * Bound from R.id.ll_dotsnew, another field whose resource id is in snake_case.
   */
  @NonNull
  public final LinearLayout llDotsnew;

  @NonNull
  public final LinearLayout llImagenew;

  /**
   * llRootBooking and rlBookingroot are looked up by id like any other field; rootView is held
   * separately and is what getRoot returns.
   */
  @NonNull
  public final LinearLayout llRootBooking;

  @NonNull
  public final LinearLayout llTime;

  /**
   * This field and the three productDetails text fields below map to snake_case ids such as
   * R.id.product_details_iv_productnew.
   */
  @NonNull
  public final ImageView productDetailsIvProductnew;

  /**
   * Uses TextViewCustom, not TextViewCustomBold; the two custom types are not interchangeable in
   * the casts in bind.
   */
  @NonNull
  public final TextViewCustom productDetailsTvProductInfoDetailsnew;

  @NonNull
  public final TextViewCustomBold productDetailsTvProductNameNew;

  @NonNull
  public final TextViewCustomBold productDetailsTvProductPriceStaticnew;

  @NonNull
  public final TextViewCustomBold productNamenew;

  @NonNull
  public final TextViewCustomBold productSpecialPricenew;

  @NonNull
  public final RelativeLayout relativeSlidernew;

  @NonNull
  public final RelativeLayout rlAmountnew;

  @NonNull
  public final RelativeLayout rlBookingroot;

  /**
   * Typed LinearLayout while the neighbouring rl fields are RelativeLayouts; bind casts
   * R.id.rlMain to LinearLayout.
   */
  @NonNull
  public final LinearLayout rlMain;

  @NonNull
  public final RelativeLayout rlSpecialAmountnew;

  @NonNull
  public final RelativeLayout rlText;

  /**
   * The recycler views are only found here; bind sets no adapter or layout manager on them, so
   * callers must set both before items appear.
   */
  @NonNull
  public final RecyclerView rvAvilibility;

  @NonNull
  public final RecyclerView rvDAteslots;

  @NonNull
  public final RecyclerView rvProductItemsbook;

  @NonNull
  public final RecyclerView rvPrrvConfigurableItemsbook;

  @NonNull
  public final RecyclerView rvShowforalldays;

  @NonNull
  public final TextViewCustomBold tvAvailabilitylabel;

  @NonNull
  public final TextViewCustomBold tvBooking;

  @NonNull
  public final TextViewCustomBold tvSelectdate;

  @NonNull
  public final TextViewCustomBold tvSelecttime;

  @NonNull
  public final TextViewCustomBold tvShowforalldayslabel;

  @NonNull
  public final TextViewCustomBold tvstoreclosed;

  /**
   * txtAvalableQtybook and txtEarnpointsbook are the only plain TextViewCustom fields besides
   * productDetailsTvProductInfoDetailsnew.
   */
  @NonNull
  public final TextViewCustom txtAvalableQtybook;

  @NonNull
  public final TextViewCustom txtEarnpointsbook;

  /**
   * Bound from R.id.vp_slidernew; as the last lookup it is reached only when every other child was
   * found.
   */
  @NonNull
  public final ViewPager vpSlidernew;

  /**
   * Private, so instances come only from bind, which checks every argument for null first. Many
   * parameters share a type, so a swap between this list and the call in bind would compile
   * silently; the order must match exactly.
   */
  private BookinglayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bookivFav,
      @NonNull ImageView bookivShar, @NonNull AppCompatEditText edtDate,
      @NonNull ImageSlider imageSlidernew, @NonNull ImageView ivEarnpintsbook,
      @NonNull LinearLayout linearEarnpointbook,
      @NonNull TextViewCustomBold listItemSubTvWeightbook, @NonNull LinearLayout llDate,
      @NonNull LinearLayout llDescripyion, @NonNull LinearLayout llDotsnew,
      @NonNull LinearLayout llImagenew, @NonNull LinearLayout llRootBooking,
      @NonNull LinearLayout llTime, @NonNull ImageView productDetailsIvProductnew,
      @NonNull TextViewCustom productDetailsTvProductInfoDetailsnew,
      @NonNull TextViewCustomBold productDetailsTvProductNameNew,
      @NonNull TextViewCustomBold productDetailsTvProductPriceStaticnew,
      @NonNull TextViewCustomBold productNamenew,
      @NonNull TextViewCustomBold productSpecialPricenew,
      @NonNull RelativeLayout relativeSlidernew, @NonNull RelativeLayout rlAmountnew,
      @NonNull RelativeLayout rlBookingroot, @NonNull LinearLayout rlMain,
      @NonNull RelativeLayout rlSpecialAmountnew, @NonNull RelativeLayout rlText,
      @NonNull RecyclerView rvAvilibility, @NonNull RecyclerView rvDAteslots,
      @NonNull RecyclerView rvProductItemsbook,
      @NonNull RecyclerView rvPrrvConfigurableItemsbook, @NonNull RecyclerView rvShowforalldays,
      @NonNull TextViewCustomBold tvAvailabilitylabel, @NonNull TextViewCustomBold tvBooking,
      @NonNull TextViewCustomBold tvSelectdate, @NonNull TextViewCustomBold tvSelecttime,
      @NonNull TextViewCustomBold tvShowforalldayslabel, @NonNull TextViewCustomBold tvstoreclosed,
      @NonNull TextViewCustom txtAvalableQtybook, @NonNull TextViewCustom txtEarnpointsbook,
      @NonNull ViewPager vpSlidernew) {
    // Assignments only; the views are kept as references for the binding's lifetime and none are
    // reset later.
    this.rootView = rootView;
    this.bookivFav = bookivFav;
    this.bookivShar = bookivShar;
    this.edtDate = edtDate;
    this.imageSlidernew = imageSlidernew;
    this.ivEarnpintsbook = ivEarnpintsbook;
    this.linearEarnpointbook = linearEarnpointbook;
    this.listItemSubTvWeightbook = listItemSubTvWeightbook;
    this.llDate = llDate;
    this.llDescripyion = llDescripyion;
    this.llDotsnew = llDotsnew;
    this.llImagenew = llImagenew;
    this.llRootBooking = llRootBooking;
    this.llTime = llTime;
    this.productDetailsIvProductnew = productDetailsIvProductnew;
    this.productDetailsTvProductInfoDetailsnew = productDetailsTvProductInfoDetailsnew;
    this.productDetailsTvProductNameNew = productDetailsTvProductNameNew;
    this.productDetailsTvProductPriceStaticnew = productDetailsTvProductPriceStaticnew;
    this.productNamenew = productNamenew;
    this.productSpecialPricenew = productSpecialPricenew;
    this.relativeSlidernew = relativeSlidernew;
    this.rlAmountnew = rlAmountnew;
    this.rlBookingroot = rlBookingroot;
    this.rlMain = rlMain;
    this.rlSpecialAmountnew = rlSpecialAmountnew;
    this.rlText = rlText;
    this.rvAvilibility = rvAvilibility;
    this.rvDAteslots = rvDAteslots;
    this.rvProductItemsbook = rvProductItemsbook;
    this.rvPrrvConfigurableItemsbook = rvPrrvConfigurableItemsbook;
    this.rvShowforalldays = rvShowforalldays;
    this.tvAvailabilitylabel = tvAvailabilitylabel;
    this.tvBooking = tvBooking;
    this.tvSelectdate = tvSelectdate;
    this.tvSelecttime = tvSelecttime;
    this.tvShowforalldayslabel = tvShowforalldayslabel;
    this.tvstoreclosed = tvstoreclosed;
    this.txtAvalableQtybook = txtAvalableQtybook;
    this.txtEarnpointsbook = txtEarnpointsbook;
    this.vpSlidernew = vpSlidernew;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookinglayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes get no LayoutParams until the
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookinglayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching is false lets the inflater build LayoutParams from it. The
    // addView below does the attaching and throws NullPointerException if attachToParent is true
    // and parent is null.
    View root = inflater.inflate(R.layout.bookinglayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookinglayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the binding field name reported when the view is missing.
    String missingId;
    // The labelled block replaces nested ifs: every failed lookup breaks to the throw below, and
    // the return inside is the only way out with a binding.
    missingId: {
      // missingId is set before each lookup, so at a break it names the field that failed, not the
      // resource id.
      missingId = "bookivFav";
      ImageView bookivFav = (ImageView) rootView.findViewById(R.id.bookivFav);
      if (bookivFav == null) {
        break missingId;
      }

      missingId = "bookivShar";
      ImageView bookivShar = (ImageView) rootView.findViewById(R.id.bookivShar);
      if (bookivShar == null) {
        break missingId;
      }

      missingId = "edtDate";
      AppCompatEditText edtDate = (AppCompatEditText) rootView.findViewById(R.id.edtDate);
      if (edtDate == null) {
        break missingId;
      }

      missingId = "imageSlidernew";
      // Example: if R.id.image_slidernew is absent, the bookivFav, bookivShar and edtDate lookups
      // succeed. missingId then holds imageSlidernew, and the message reads "Missing required view
      // with ID: imageSlidernew".
      ImageSlider imageSlidernew = (ImageSlider) rootView.findViewById(R.id.image_slidernew);
      if (imageSlidernew == null) {
        break missingId;
      }

      missingId = "ivEarnpintsbook";
      ImageView ivEarnpintsbook = (ImageView) rootView.findViewById(R.id.ivEarnpintsbook);
      if (ivEarnpintsbook == null) {
        break missingId;
      }

      missingId = "linearEarnpointbook";
      LinearLayout linearEarnpointbook = (LinearLayout) rootView.findViewById(R.id.linearEarnpointbook);
      if (linearEarnpointbook == null) {
        break missingId;
      }

      missingId = "listItemSubTvWeightbook";
      // A view under this id that is a plain TextView fails the cast with ClassCastException
      // instead of reaching the null check.
      TextViewCustomBold listItemSubTvWeightbook = (TextViewCustomBold) rootView.findViewById(R.id.list_item_sub_tv_weightbook);
      if (listItemSubTvWeightbook == null) {
        break missingId;
      }

      missingId = "llDate";
      LinearLayout llDate = (LinearLayout) rootView.findViewById(R.id.llDate);
      if (llDate == null) {
        break missingId;
      }

      missingId = "llDescripyion";
      LinearLayout llDescripyion = (LinearLayout) rootView.findViewById(R.id.llDescripyion);
      if (llDescripyion == null) {
        break missingId;
      }

      missingId = "llDotsnew";
      LinearLayout llDotsnew = (LinearLayout) rootView.findViewById(R.id.ll_dotsnew);
      if (llDotsnew == null) {
        break missingId;
      }

      missingId = "llImagenew";
      LinearLayout llImagenew = (LinearLayout) rootView.findViewById(R.id.llImagenew);
      if (llImagenew == null) {
        break missingId;
      }

      missingId = "llRootBooking";
      // findViewById also checks rootView itself, so an id on the root element would match here as
      // well as on a descendant.
      LinearLayout llRootBooking = (LinearLayout) rootView.findViewById(R.id.llRootBooking);
      if (llRootBooking == null) {
        break missingId;
      }

      missingId = "llTime";
      LinearLayout llTime = (LinearLayout) rootView.findViewById(R.id.llTime);
      if (llTime == null) {
        break missingId;
      }

      missingId = "productDetailsIvProductnew";
      ImageView productDetailsIvProductnew = (ImageView) rootView.findViewById(R.id.product_details_iv_productnew);
      if (productDetailsIvProductnew == null) {
        break missingId;
      }

      missingId = "productDetailsTvProductInfoDetailsnew";
      TextViewCustom productDetailsTvProductInfoDetailsnew = (TextViewCustom) rootView.findViewById(R.id.product_details_tv_product_info_detailsnew);
      if (productDetailsTvProductInfoDetailsnew == null) {
        break missingId;
      }

      missingId = "productDetailsTvProductNameNew";
      TextViewCustomBold productDetailsTvProductNameNew = (TextViewCustomBold) rootView.findViewById(R.id.product_details_tv_product_name_new);
      if (productDetailsTvProductNameNew == null) {
        break missingId;
      }

      missingId = "productDetailsTvProductPriceStaticnew";
      TextViewCustomBold productDetailsTvProductPriceStaticnew = (TextViewCustomBold) rootView.findViewById(R.id.product_details_tv_product_price_staticnew);
      if (productDetailsTvProductPriceStaticnew == null) {
        break missingId;
      }

      missingId = "productNamenew";
      TextViewCustomBold productNamenew = (TextViewCustomBold) rootView.findViewById(R.id.productNamenew);
      if (productNamenew == null) {
        break missingId;
      }

      missingId = "productSpecialPricenew";
      TextViewCustomBold productSpecialPricenew = (TextViewCustomBold) rootView.findViewById(R.id.productSpecialPricenew);
      if (productSpecialPricenew == null) {
        break missingId;
      }

      missingId = "relativeSlidernew";
      RelativeLayout relativeSlidernew = (RelativeLayout) rootView.findViewById(R.id.relativeSlidernew);
      if (relativeSlidernew == null) {
        break missingId;
      }

      missingId = "rlAmountnew";
      RelativeLayout rlAmountnew = (RelativeLayout) rootView.findViewById(R.id.rlAmountnew);
      if (rlAmountnew == null) {
        break missingId;
      }

      missingId = "rlBookingroot";
      RelativeLayout rlBookingroot = (RelativeLayout) rootView.findViewById(R.id.rlBookingroot);
      if (rlBookingroot == null) {
        break missingId;
      }

      missingId = "rlMain";
      // Cast to LinearLayout to match the rlMain field; a RelativeLayout under R.id.rlMain would
      // throw ClassCastException.
      LinearLayout rlMain = (LinearLayout) rootView.findViewById(R.id.rlMain);
      if (rlMain == null) {
        break missingId;
      }

      missingId = "rlSpecialAmountnew";
      RelativeLayout rlSpecialAmountnew = (RelativeLayout) rootView.findViewById(R.id.rlSpecialAmountnew);
      if (rlSpecialAmountnew == null) {
        break missingId;
      }

      missingId = "rlText";
      RelativeLayout rlText = (RelativeLayout) rootView.findViewById(R.id.rlText);
      if (rlText == null) {
        break missingId;
      }

      missingId = "rvAvilibility";
      // findViewById returns the first match in the tree, so if the layout repeats an id, only
      // that first view is bound.
      RecyclerView rvAvilibility = (RecyclerView) rootView.findViewById(R.id.rvAvilibility);
      if (rvAvilibility == null) {
        break missingId;
      }

      missingId = "rvDAteslots";
      RecyclerView rvDAteslots = (RecyclerView) rootView.findViewById(R.id.rvDAteslots);
      if (rvDAteslots == null) {
        break missingId;
      }

      missingId = "rvProductItemsbook";
      RecyclerView rvProductItemsbook = (RecyclerView) rootView.findViewById(R.id.rvProductItemsbook);
      if (rvProductItemsbook == null) {
        break missingId;
      }

      missingId = "rvPrrvConfigurableItemsbook";
      RecyclerView rvPrrvConfigurableItemsbook = (RecyclerView) rootView.findViewById(R.id.rvPrrvConfigurableItemsbook);
      if (rvPrrvConfigurableItemsbook == null) {
        break missingId;
      }

      missingId = "rvShowforalldays";
      RecyclerView rvShowforalldays = (RecyclerView) rootView.findViewById(R.id.rvShowforalldays);
      if (rvShowforalldays == null) {
        break missingId;
      }

      missingId = "tvAvailabilitylabel";
      TextViewCustomBold tvAvailabilitylabel = (TextViewCustomBold) rootView.findViewById(R.id.tvAvailabilitylabel);
      if (tvAvailabilitylabel == null) {
        break missingId;
      }

      missingId = "tvBooking";
      TextViewCustomBold tvBooking = (TextViewCustomBold) rootView.findViewById(R.id.tvBooking);
      if (tvBooking == null) {
        break missingId;
      }

      missingId = "tvSelectdate";
      TextViewCustomBold tvSelectdate = (TextViewCustomBold) rootView.findViewById(R.id.tvSelectdate);
      if (tvSelectdate == null) {
        break missingId;
      }

      missingId = "tvSelecttime";
      TextViewCustomBold tvSelecttime = (TextViewCustomBold) rootView.findViewById(R.id.tvSelecttime);
      if (tvSelecttime == null) {
        break missingId;
      }

      missingId = "tvShowforalldayslabel";
      TextViewCustomBold tvShowforalldayslabel = (TextViewCustomBold) rootView.findViewById(R.id.tvShowforalldayslabel);
      if (tvShowforalldayslabel == null) {
        break missingId;
      }

      missingId = "tvstoreclosed";
      TextViewCustomBold tvstoreclosed = (TextViewCustomBold) rootView.findViewById(R.id.tvstoreclosed);
      if (tvstoreclosed == null) {
        break missingId;
      }

      missingId = "txtAvalableQtybook";
      TextViewCustom txtAvalableQtybook = (TextViewCustom) rootView.findViewById(R.id.txtAvalableQtybook);
      if (txtAvalableQtybook == null) {
        break missingId;
      }

      missingId = "txtEarnpointsbook";
      TextViewCustom txtEarnpointsbook = (TextViewCustom) rootView.findViewById(R.id.txtEarnpointsbook);
      if (txtEarnpointsbook == null) {
        break missingId;
      }

      missingId = "vpSlidernew";
      // Reaching the null check below means every earlier lookup returned a view.
      ViewPager vpSlidernew = (ViewPager) rootView.findViewById(R.id.vp_slidernew);
      if (vpSlidernew == null) {
        break missingId;
      }

      // The root cast happens only after all children are found; a root that is not a
      // RelativeLayout throws ClassCastException here, even with every child present.
      return new BookinglayoutBinding((RelativeLayout) rootView, bookivFav, bookivShar, edtDate,
          imageSlidernew, ivEarnpintsbook, linearEarnpointbook, listItemSubTvWeightbook, llDate,
          llDescripyion, llDotsnew, llImagenew, llRootBooking, llTime, productDetailsIvProductnew,
          productDetailsTvProductInfoDetailsnew, productDetailsTvProductNameNew,
          productDetailsTvProductPriceStaticnew, productNamenew, productSpecialPricenew,
          relativeSlidernew, rlAmountnew, rlBookingroot, rlMain, rlSpecialAmountnew, rlText,
          rvAvilibility, rvDAteslots, rvProductItemsbook, rvPrrvConfigurableItemsbook,
          rvShowforalldays, tvAvailabilitylabel, tvBooking, tvSelectdate, tvSelecttime,
          tvShowforalldayslabel, tvstoreclosed, txtAvalableQtybook, txtEarnpointsbook, vpSlidernew);
    }
    // Reached only through a break; String.concat appends the field name recorded in missingId to
    // the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

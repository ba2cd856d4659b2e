/*
 * Binds the fragment_past_order_detail layout to typed fields. inflate builds the view tree and
 * passes its root to bind. bind finds each view by id in a fixed order and hands them all, with
 * the root cast to NestedScrollView, to the private constructor. Most views are required, and a
 * missing one stops binding with a NullPointerException naming the first one absent. linear1,
 * view1 and view2 are looked up without a check and may be null. The object keeps these references
 * unchanged, so callers use its fields rather than repeated lookups.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.utility.TextViewCustom;
import com.lanroza.aghatisweets.utility.TextViewCustomBold;
import com.google.android.gms.maps.MapView;

public final class FragmentPastOrderDetailBinding implements ViewBinding {
  /**
   * Same object bind received; getRoot returns it typed as NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Required; bind stops with a NullPointerException naming btnCancleOrder, spelled as here, if
   * the layout lacks this id.
   */
  @NonNull
  public final AppCompatButton btnCancleOrder;

  @NonNull
  public final AppCompatButton btnReorder;

  /**
   * Plain ImageView while imgStatus is an AppCompatImageView; each declared type sets the class
   * the layout's view must have.
   */
  @NonNull
  public final ImageView imgMap;

  @NonNull
  public final AppCompatImageView imgStatus;

  /**
   * Found by id like the other views; because findViewById also checks the view it is called on,
   * this is the root itself if the root carries that id.
   */
  @NonNull
  public final NestedScrollView laymain;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final LinearLayout linear;

  /**
   * Optional: bind stores whatever findViewById returns, so this is null when the layout has no
   * linear1 and callers must check before use.
   */
  @Nullable
  public final LinearLayout linear1;

  @NonNull
  public final TextViewCustomBold listItemBillingHistoryDate;

  @NonNull
  public final TextViewCustomBold listItemBillingHistoryName;

  @NonNull
  public final TextViewCustomBold listItemBillingHistoryTotal;

  @NonNull
  public final LinearLayout listItemBillingLayout;

  /**
   * Binding only stores the reference and calls none of the MapView's lifecycle methods; the owner
   * has to forward them for the map to show.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final RecyclerView rvItems;

  /**
   * Each txt field from here down has a matching ...Data field of the same type, and bind requires
   * both, so removing either id from the layout breaks binding.
   */
  @NonNull
  public final TextViewCustomBold txtCouponApplied;

  @NonNull
  public final TextViewCustomBold txtCouponAppliedData;

  @NonNull
  public final TextViewCustomBold txtDeliveryFee;

  @NonNull
  public final TextViewCustomBold txtDeliveryFeeData;

  @NonNull
  public final TextViewCustomBold txtDeliveryMethod;

  @NonNull
  public final TextViewCustomBold txtDeliveryMethodData;

  @NonNull
  public final TextViewCustomBold txtDiscount;

  @NonNull
  public final TextViewCustomBold txtDiscountData;

  @NonNull
  public final TextViewCustomBold txtDiscountRewardpoint;

  @NonNull
  public final TextViewCustomBold txtDiscountRewardpointData;

  @NonNull
  public final TextViewCustomBold txtPaymentMethod;

  @NonNull
  public final TextViewCustomBold txtPaymentMethodData;

  @NonNull
  public final TextViewCustomBold txtRewardpoint;

  @NonNull
  public final TextViewCustomBold txtRewardpointData;

  /**
   * Declared as a plain TextView, unlike its bold neighbours, so bind accepts any TextView with
   * this id.
   */
  @NonNull
  public final TextView txtShowPicupLocation;

  /**
   * Declared as TextViewCustom, so the layout's txtStatus view must be that class or a subclass,
   * or bind fails with a ClassCastException.
   */
  @NonNull
  public final TextViewCustom txtStatus;

  @NonNull
  public final TextViewCustomBold txtSubtotal;

  @NonNull
  public final TextViewCustomBold txtSubtotalData;

  @NonNull
  public final TextViewCustomBold txtTaxApplied;

  @NonNull
  public final TextViewCustomBold txtTaxAppliedData;

  @NonNull
  public final TextViewCustomBold txtTotalAmount;

  @NonNull
  public final TextViewCustomBold txtTotalAmountData;

  /**
   * Optional like linear1: null when the layout lacks view1, and typed only as View, so any widget
   * with that id fits.
   */
  @Nullable
  public final View view1;

  /**
   * Optional for the same reason as view1; nothing in bind checks it.
   */
  @Nullable
  public final View view2;

  private FragmentPastOrderDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnCancleOrder, @NonNull AppCompatButton btnReorder,
      @NonNull ImageView imgMap, @NonNull AppCompatImageView imgStatus,
      @NonNull NestedScrollView laymain, @NonNull ConstraintLayout layout1,
      @NonNull LinearLayout linear, @Nullable LinearLayout linear1,
      @NonNull TextViewCustomBold listItemBillingHistoryDate,
      @NonNull TextViewCustomBold listItemBillingHistoryName,
      @NonNull TextViewCustomBold listItemBillingHistoryTotal,
      @NonNull LinearLayout listItemBillingLayout, @NonNull MapView mapView,
      @NonNull RecyclerView rvItems, @NonNull TextViewCustomBold txtCouponApplied,
      @NonNull TextViewCustomBold txtCouponAppliedData, @NonNull TextViewCustomBold txtDeliveryFee,
      @NonNull TextViewCustomBold txtDeliveryFeeData, @NonNull TextViewCustomBold txtDeliveryMethod,
      @NonNull TextViewCustomBold txtDeliveryMethodData, @NonNull TextViewCustomBold txtDiscount,
      @NonNull TextViewCustomBold txtDiscountData,
      @NonNull TextViewCustomBold txtDiscountRewardpoint,
      @NonNull TextViewCustomBold txtDiscountRewardpointData,
      @NonNull TextViewCustomBold txtPaymentMethod,
      @NonNull TextViewCustomBold txtPaymentMethodData, @NonNull TextViewCustomBold txtRewardpoint,
      @NonNull TextViewCustomBold txtRewardpointData, @NonNull TextView txtShowPicupLocation,
      @NonNull TextViewCustom txtStatus, @NonNull TextViewCustomBold txtSubtotal,
      @NonNull TextViewCustomBold txtSubtotalData, @NonNull TextViewCustomBold txtTaxApplied,
      @NonNull TextViewCustomBold txtTaxAppliedData, @NonNull TextViewCustomBold txtTotalAmount,
      @NonNull TextViewCustomBold txtTotalAmountData, @Nullable View view1, @Nullable View view2) {
    this.rootView = rootView;
    this.btnCancleOrder = btnCancleOrder;
    this.btnReorder = btnReorder;
    this.imgMap = imgMap;
    this.imgStatus = imgStatus;
    this.laymain = laymain;
    this.layout1 = layout1;
    this.linear = linear;
    this.linear1 = linear1;
    this.listItemBillingHistoryDate = listItemBillingHistoryDate;
    this.listItemBillingHistoryName = listItemBillingHistoryName;
    this.listItemBillingHistoryTotal = listItemBillingHistoryTotal;
    this.listItemBillingLayout = listItemBillingLayout;
    this.mapView = mapView;
    this.rvItems = rvItems;
    this.txtCouponApplied = txtCouponApplied;
    this.txtCouponAppliedData = txtCouponAppliedData;
    this.txtDeliveryFee = txtDeliveryFee;
    this.txtDeliveryFeeData = txtDeliveryFeeData;
    this.txtDeliveryMethod = txtDeliveryMethod;
    this.txtDeliveryMethodData = txtDeliveryMethodData;
    this.txtDiscount = txtDiscount;
    this.txtDiscountData = txtDiscountData;
    this.txtDiscountRewardpoint = txtDiscountRewardpoint;
    this.txtDiscountRewardpointData = txtDiscountRewardpointData;
    this.txtPaymentMethod = txtPaymentMethod;
    this.txtPaymentMethodData = txtPaymentMethodData;
    this.txtRewardpoint = txtRewardpoint;
    this.txtRewardpointData = txtRewardpointData;
    this.txtShowPicupLocation = txtShowPicupLocation;
    this.txtStatus = txtStatus;
    this.txtSubtotal = txtSubtotal;
    this.txtSubtotalData = txtSubtotalData;
    this.txtTaxApplied = txtTaxApplied;
    this.txtTaxAppliedData = txtTaxAppliedData;
    this.txtTotalAmount = txtTotalAmount;
    this.txtTotalAmountData = txtTotalAmountData;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the view passed to bind, not a new lookup, so it is the same object on every call.
    return rootView;
  }

  @NonNull
  public static FragmentPastOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPastOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching waits for the flag below, and
    // passing true with a null parent throws a NullPointerException from addView.
    View root = inflater.inflate(R.layout.fragment_past_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing required view is reported only after the root
    // may already sit in the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPastOrderDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn and reports the first one that is missing;
    // linear1, view1 and view2 are optional.
    String missingId;
    missingId: {
      // The order of these lookups decides which id is reported: with both btnReorder and mapView
      // absent, the break at btnReorder fires first and mapView is never searched.
      missingId = "btnCancleOrder";
      AppCompatButton btnCancleOrder = rootView.findViewById(R.id.btnCancleOrder);
      if (btnCancleOrder == null) {
        break missingId;
      }

      missingId = "btnReorder";
      AppCompatButton btnReorder = rootView.findViewById(R.id.btnReorder);
      if (btnReorder == null) {
        break missingId;
      }

      // findViewById's result is cast to the declared type on assignment, so a view with this id
      // but of another class throws ClassCastException here instead of reaching the null check.
      missingId = "imgMap";
      ImageView imgMap = rootView.findViewById(R.id.imgMap);
      if (imgMap == null) {
        break missingId;
      }

      missingId = "imgStatus";
      AppCompatImageView imgStatus = rootView.findViewById(R.id.imgStatus);
      if (imgStatus == null) {
        break missingId;
      }

      missingId = "laymain";
      NestedScrollView laymain = rootView.findViewById(R.id.laymain);
      if (laymain == null) {
        break missingId;
      }

      missingId = "layout1";
      ConstraintLayout layout1 = rootView.findViewById(R.id.layout1);
      if (layout1 == null) {
        break missingId;
      }

      missingId = "linear";
      LinearLayout linear = rootView.findViewById(R.id.linear);
      if (linear == null) {
        break missingId;
      }

      // No missingId assignment and no check, so a missing linear1 leaves null and the lookups go
      // on.
      LinearLayout linear1 = rootView.findViewById(R.id.linear1);

      // missingId is set again before this lookup, so a later failure never reports the earlier
      // name linear.
      missingId = "listItemBillingHistoryDate";
      TextViewCustomBold listItemBillingHistoryDate = rootView.findViewById(R.id.list_item_billing_history_date);
      if (listItemBillingHistoryDate == null) {
        break missingId;
      }

      missingId = "listItemBillingHistoryName";
      TextViewCustomBold listItemBillingHistoryName = rootView.findViewById(R.id.list_item_billing_history_name);
      if (listItemBillingHistoryName == null) {
        break missingId;
      }

      missingId = "listItemBillingHistoryTotal";
      TextViewCustomBold listItemBillingHistoryTotal = rootView.findViewById(R.id.list_item_billing_history_total);
      if (listItemBillingHistoryTotal == null) {
        break missingId;
      }

      missingId = "listItemBillingLayout";
      LinearLayout listItemBillingLayout = rootView.findViewById(R.id.list_item_billing_layout);
      if (listItemBillingLayout == null) {
        break missingId;
      }

      missingId = "mapView";
      MapView mapView = rootView.findViewById(R.id.mapView);
      if (mapView == null) {
        break missingId;
      }

      // The recycler view is only found here; bind sets no adapter or layout manager on it.
      missingId = "rvItems";
      RecyclerView rvItems = rootView.findViewById(R.id.rvItems);
      if (rvItems == null) {
        break missingId;
      }

      missingId = "txtCouponApplied";
      TextViewCustomBold txtCouponApplied = rootView.findViewById(R.id.txtCouponApplied);
      if (txtCouponApplied == null) {
        break missingId;
      }

      missingId = "txtCouponAppliedData";
      TextViewCustomBold txtCouponAppliedData = rootView.findViewById(R.id.txtCouponAppliedData);
      if (txtCouponAppliedData == null) {
        break missingId;
      }

      missingId = "txtDeliveryFee";
      TextViewCustomBold txtDeliveryFee = rootView.findViewById(R.id.txtDeliveryFee);
      if (txtDeliveryFee == null) {
        break missingId;
      }

      missingId = "txtDeliveryFeeData";
      TextViewCustomBold txtDeliveryFeeData = rootView.findViewById(R.id.txtDeliveryFeeData);
      if (txtDeliveryFeeData == null) {
        break missingId;
      }

      missingId = "txtDeliveryMethod";
      TextViewCustomBold txtDeliveryMethod = rootView.findViewById(R.id.txtDeliveryMethod);
      if (txtDeliveryMethod == null) {
        break missingId;
      }

      missingId = "txtDeliveryMethodData";
      TextViewCustomBold txtDeliveryMethodData = rootView.findViewById(R.id.txtDeliveryMethodData);
      if (txtDeliveryMethodData == null) {
        break missingId;
      }

      missingId = "txtDiscount";
      TextViewCustomBold txtDiscount = rootView.findViewById(R.id.txtDiscount);
      if (txtDiscount == null) {
        break missingId;
      }

      missingId = "txtDiscountData";
      TextViewCustomBold txtDiscountData = rootView.findViewById(R.id.txtDiscountData);
      if (txtDiscountData == null) {
        break missingId;
      }

      missingId = "txtDiscountRewardpoint";
      TextViewCustomBold txtDiscountRewardpoint = rootView.findViewById(R.id.txtDiscountRewardpoint);
      if (txtDiscountRewardpoint == null) {
        break missingId;
      }

      missingId = "txtDiscountRewardpointData";
      TextViewCustomBold txtDiscountRewardpointData = rootView.findViewById(R.id.txtDiscountRewardpointData);
      if (txtDiscountRewardpointData == null) {
        break missingId;
      }

      missingId = "txtPaymentMethod";
      TextViewCustomBold txtPaymentMethod = rootView.findViewById(R.id.txtPaymentMethod);
      if (txtPaymentMethod == null) {
        break missingId;
      }

      missingId = "txtPaymentMethodData";
      TextViewCustomBold txtPaymentMethodData = rootView.findViewById(R.id.txtPaymentMethodData);
      if (txtPaymentMethodData == null) {
        break missingId;
      }

      missingId = "txtRewardpoint";
      TextViewCustomBold txtRewardpoint = rootView.findViewById(R.id.txtRewardpoint);
      if (txtRewardpoint == null) {
        break missingId;
      }

      missingId = "txtRewardpointData";
      TextViewCustomBold txtRewardpointData = rootView.findViewById(R.id.txtRewardpointData);
      if (txtRewardpointData == null) {
        break missingId;
      }

      // Looked up as TextView, so any TextView subclass with this id passes, a looser check than
      // the TextViewCustomBold lookups around it.
      missingId = "txtShowPicupLocation";
      TextView txtShowPicupLocation = rootView.findViewById(R.id.txtShowPicupLocation);
      if (txtShowPicupLocation == null) {
        break missingId;
      }

      missingId = "txtStatus";
      TextViewCustom txtStatus = rootView.findViewById(R.id.txtStatus);
      if (txtStatus == null) {
        break missingId;
      }

      missingId = "txtSubtotal";
      TextViewCustomBold txtSubtotal = rootView.findViewById(R.id.txtSubtotal);
      if (txtSubtotal == null) {
        break missingId;
      }

      missingId = "txtSubtotalData";
      TextViewCustomBold txtSubtotalData = rootView.findViewById(R.id.txtSubtotalData);
      if (txtSubtotalData == null) {
        break missingId;
      }

      missingId = "txtTaxApplied";
      TextViewCustomBold txtTaxApplied = rootView.findViewById(R.id.txtTaxApplied);
      if (txtTaxApplied == null) {
        break missingId;
      }

      missingId = "txtTaxAppliedData";
      TextViewCustomBold txtTaxAppliedData = rootView.findViewById(R.id.txtTaxAppliedData);
      if (txtTaxAppliedData == null) {
        break missingId;
      }

      missingId = "txtTotalAmount";
      TextViewCustomBold txtTotalAmount = rootView.findViewById(R.id.txtTotalAmount);
      if (txtTotalAmount == null) {
        break missingId;
      }

      // Last required lookup; a missing txtTotalAmountData is the final case that can reach the
      // throw.
      missingId = "txtTotalAmountData";
      TextViewCustomBold txtTotalAmountData = rootView.findViewById(R.id.txtTotalAmountData);
      if (txtTotalAmountData == null) {
        break missingId;
      }

      // After txtTotalAmountData no null check can stop binding; only the root cast below can
      // still fail.
      View view1 = rootView.findViewById(R.id.view1);

      View view2 = rootView.findViewById(R.id.view2);

      // Arguments follow the constructor's parameter order; many share the TextViewCustomBold
      // type, so swapping two would still compile and bind the wrong views.
      return new FragmentPastOrderDetailBinding((NestedScrollView) rootView, btnCancleOrder,
          btnReorder, imgMap, imgStatus, laymain, layout1, linear, linear1,
          listItemBillingHistoryDate, listItemBillingHistoryName, listItemBillingHistoryTotal,
          listItemBillingLayout, mapView, rvItems, txtCouponApplied, txtCouponAppliedData,
          txtDeliveryFee, txtDeliveryFeeData, txtDeliveryMethod, txtDeliveryMethodData, txtDiscount,
          txtDiscountData, txtDiscountRewardpoint, txtDiscountRewardpointData, txtPaymentMethod,
          txtPaymentMethodData, txtRewardpoint, txtRewardpointData, txtShowPicupLocation, txtStatus,
          txtSubtotal, txtSubtotalData, txtTaxApplied, txtTaxAppliedData, txtTotalAmount,
          txtTotalAmountData, view1, view2);
    }
    // Reached only through a break, each preceded by an assignment, so missingId is never null; a
    // layout without txtStatus, for example, yields "Missing required view with ID: txtStatus".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the fragment_delivery_new layout into one object of final, typed, non-null
 * fields, following the androidx ViewBinding contract. Callers either inflate the layout through
 * one of the two inflate methods or pass an already inflated view to bind. Both paths end in bind,
 * which looks up every child view by resource id in a fixed order and only then calls the private
 * constructor. One missing view aborts the whole binding with a NullPointerException naming the
 * field, so a returned instance holds all of its views. The object keeps no other state, and
 * getRoot hands back the layout's NestedScrollView root.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.utility.CustomMapView;
import com.lanroza.aghatisweets.utility.EditTextCustom;
import com.lanroza.aghatisweets.utility.TextViewCustom;
import com.lanroza.aghatisweets.utility.TextViewCustomBold;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * The class is final and its fields are public final, so each view reference is fixed for the life
 * of the binding. The views themselves stay mutable, and callers change text, visibility and
 * listeners on them directly.
 */
public final class FragmentDeliveryNewBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. bind casts the view it receives to NestedScrollView,
   * so a layout whose top view is another type fails with ClassCastException, and that happens
   * only after every child lookup has passed.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Like every field below, this is set once in the constructor from a view that bind has already
   * checked for null, so callers can use it without a null check.
   */
  @NonNull
  public final AppCompatImageView arrowDown;

  @NonNull
  public final AppCompatImageView arrowUp;

  /**
   * The field type fixes what the layout may declare: the view with R.id.btnActivate must be an
   * AppCompatButton or a subclass, or bind fails with ClassCastException. The same rule holds for
   * every other field.
   */
  @NonNull
  public final AppCompatButton btnActivate;

  @NonNull
  public final AppCompatButton btnPurchase;

  @NonNull
  public final AppCompatButton btnSendOtp;

  @NonNull
  public final AppCompatButton btnValidateOtpAndPlaceOrder;

  /**
   * Declared as the platform CheckBox, so any CheckBox subclass placed under R.id.chkPybypoints in
   * the layout passes the cast in bind.
   */
  @NonNull
  public final CheckBox chkPybypoints;

  @NonNull
  public final CheckBox chkTerms;

  @NonNull
  public final EditTextCustom edtCVV;

  @NonNull
  public final EditTextCustom edtCardHolderName;

  @NonNull
  public final EditTextCustom edtCardNumber;

  /**
   * Typed TextViewCustom in spite of the edt prefix. Code writing to it must use that type's API,
   * and the layout view with R.id.edtDate must be a TextViewCustom or a subclass.
   */
  @NonNull
  public final TextViewCustom edtDate;

  /**
   * A RelativeLayout container, separate from the Spinner held in spinnerExpiryMonth. Both are
   * bound independently, and nothing here ties one to the other.
   */
  @NonNull
  public final RelativeLayout edtExpiryMonth;

  /**
   * Also a RelativeLayout, kept apart from spinnerExpiryYear in the same way as the month pair
   * above.
   */
  @NonNull
  public final RelativeLayout edtExpiryYear;

  /**
   * The only edt field typed AppCompatEditText instead of EditTextCustom. The bold label
   * txtGeneralRequest is a separate view with its own id.
   */
  @NonNull
  public final AppCompatEditText edtGeneralRequest;

  @NonNull
  public final EditTextCustom edtOTP;

  @NonNull
  public final EditTextCustom edtPromotionCode;

  /**
   * Typed TextViewCustom like edtDate. It is distinct from txtTime, which is bound from
   * R.id.txt_time.
   */
  @NonNull
  public final TextViewCustom edtTime;

  @NonNull
  public final AppCompatImageView imgCardMaster;

  @NonNull
  public final AppCompatImageView imgCardVisa;

  @NonNull
  public final AppCompatImageView imgRightArrow;

  @NonNull
  public final AppCompatImageView imgRightArrowMap;

  @NonNull
  public final AppCompatImageView imgRightArrownew;

  @NonNull
  public final AppCompatImageView imgRightArrownewDinein;

  @NonNull
  public final AppCompatImageView ivCash;

  @NonNull
  public final AppCompatImageView ivStripe;

  /**
   * Bound from R.id.lbl_order_summary, not from an id spelled like the field. Renaming either the
   * field or the XML id means updating the lookup in bind.
   */
  @NonNull
  public final TextViewCustomBold lblOrderSummary;

  @NonNull
  public final LinearLayout linear2;

  /**
   * A RelativeLayout even though linearArea1 next to it is a LinearLayout. A cast of this field to
   * LinearLayout would fail at runtime.
   */
  @NonNull
  public final RelativeLayout linearArea;

  @NonNull
  public final LinearLayout linearArea1;

  @NonNull
  public final LinearLayout linearTerms;

  @NonNull
  public final LinearLayout llAvailablebalance;

  @NonNull
  public final LinearLayout llCyberSource;

  @NonNull
  public final LinearLayout llDateTime;

  @NonNull
  public final LinearLayout llDeliveryLocation;

  /**
   * Bound from R.id.ll_discount. Like ll_loyalty, ll_payment, ll_tax and ll_visa_master, it uses
   * an underscore id that differs from the camel-case field name.
   */
  @NonNull
  public final LinearLayout llDiscount;

  @NonNull
  public final LinearLayout llLoyalty;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llMainLayout;

  @NonNull
  public final LinearLayout llPayment;

  /**
   * Bound independently of shimmerLayout. This class does not relate the two or change either
   * one's visibility.
   */
  @NonNull
  public final LinearLayout llShimmer;

  @NonNull
  public final LinearLayout llTax;

  /**
   * The only field typed ConstraintLayout, bound from R.id.ll_visa_master. A LinearLayout under
   * that id would fail the cast even though the field name starts with ll.
   */
  @NonNull
  public final ConstraintLayout llVisaMaster;

  @NonNull
  public final LinearLayout llYouwillearn;

  @NonNull
  public final LinearLayout llcashequivalent;

  @NonNull
  public final LinearLayout llpaybypoints;

  /**
   * Held as the project's CustomMapView type. bind only finds the view; no map setup or lifecycle
   * call happens during binding.
   */
  @NonNull
  public final CustomMapView mapView;

  /**
   * Each AppCompatRadioButton is bound on its own. Whether they share a RadioGroup is decided by
   * the layout, so mutual exclusion cannot be assumed from these fields alone.
   */
  @NonNull
  public final AppCompatRadioButton rbCard;

  @NonNull
  public final AppCompatRadioButton rbCashOnDelivery;

  @NonNull
  public final AppCompatRadioButton rbCyberSource;

  @NonNull
  public final AppCompatRadioButton rbDeliverTo;

  @NonNull
  public final AppCompatRadioButton rbDinein;

  @NonNull
  public final AppCompatRadioButton rbMobicash;

  @NonNull
  public final AppCompatRadioButton rbPaypal;

  @NonNull
  public final AppCompatRadioButton rbPickUp;

  @NonNull
  public final AppCompatRadioButton rbShareYourLocation;

  @NonNull
  public final AppCompatRadioButton rbStripe;

  @NonNull
  public final AppCompatRadioButton rbZaincash;

  /**
   * Bound from R.id.rl_added_address. rlDinein and rlPickup likewise use underscore ids.
   */
  @NonNull
  public final RelativeLayout rlAddedAddress;

  @NonNull
  public final RelativeLayout rlDinein;

  @NonNull
  public final RelativeLayout rlPickup;

  /**
   * bind attaches no adapter or layout manager. A RecyclerView lays out no children until the
   * caller sets a layout manager, and it shows no items until the caller sets an adapter.
   */
  @NonNull
  public final RecyclerView rvItems;

  /**
   * Like rvItems, this is left unconfigured by binding. The two lists are unrelated as far as this
   * class goes.
   */
  @NonNull
  public final RecyclerView rvLocation;

  /**
   * Found by id separately from rootView. If the layout root itself carried R.id.scrollView,
   * findViewById would return the root, and both references would point to one object.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * A ShimmerFrameLayout from the Facebook shimmer library. Starting or stopping its animation is
   * left to the caller.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * A plain Spinner with no adapter set here. It shows no entries until the caller supplies one.
   */
  @NonNull
  public final Spinner spinnerExpiryMonth;

  @NonNull
  public final Spinner spinnerExpiryYear;

  /**
   * Typed EditTextCustom, not Spinner. The view under R.id.spinnerHint must be an EditTextCustom
   * or a subclass.
   */
  @NonNull
  public final EditTextCustom spinnerHint;

  @NonNull
  public final TextViewCustom tvAvailablebalance;

  /**
   * The field name and R.id.tvCashequievalent are spelled identically, and the lookup in bind
   * depends on that exact spelling.
   */
  @NonNull
  public final TextViewCustom tvCashequievalent;

  @NonNull
  public final TextViewCustom txtCashOnDelivery;

  /**
   * Bound from R.id.txt_date. This is a different view from edtDate even though both are
   * TextViewCustom.
   */
  @NonNull
  public final TextViewCustom txtDate;

  @NonNull
  public final TextViewCustom txtDeliverTo;

  @NonNull
  public final TextViewCustom txtDeliveryAddress;

  @NonNull
  public final TextViewCustom txtDeliveryAddressone;

  @NonNull
  public final TextViewCustomBold txtDeliveryChargeValue;

  @NonNull
  public final TextViewCustom txtDeliveryCharges;

  @NonNull
  public final TextViewCustomBold txtDeliveryDateAndTime;

  @NonNull
  public final TextViewCustomBold txtDeliveryFee;

  @NonNull
  public final TextViewCustom txtDinein;

  @NonNull
  public final TextViewCustomBold txtDiscount;

  @NonNull
  public final TextViewCustomBold txtDiscountData;

  @NonNull
  public final TextViewCustomBold txtDiscountRewardpoint;

  @NonNull
  public final TextViewCustomBold txtDiscountRewardpointData;

  @NonNull
  public final TextViewCustomBold txtGeneralRequest;

  @NonNull
  public final TextViewCustom txtMobicash;

  /**
   * Bound from R.id.txt_new_address, another underscore id.
   */
  @NonNull
  public final TextViewCustom txtNewAddress;

  @NonNull
  public final TextViewCustom txtNote;

  @NonNull
  public final TextViewCustomBold txtPaymentMethod;

  @NonNull
  public final TextViewCustom txtPaypal;

  @NonNull
  public final TextViewCustom txtPickUp;

  @NonNull
  public final TextViewCustom txtPromotionCode;

  @NonNull
  public final TextViewCustom txtShareYourLocation;

  @NonNull
  public final TextViewCustom txtStripe;

  @NonNull
  public final TextViewCustomBold txtSubtotal;

  @NonNull
  public final TextViewCustomBold txtSubtotalData;

  @NonNull
  public final TextViewCustomBold txtTaxApplied;

  @NonNull
  public final TextViewCustomBold txtTaxAppliedData;

  @NonNull
  public final TextViewCustom txtTerms;

  /**
   * Bound from R.id.txt_time.
   */
  @NonNull
  public final TextViewCustom txtTime;

  @NonNull
  public final TextViewCustomBold txtTitle;

  @NonNull
  public final TextViewCustomBold txtTotalAmount;

  @NonNull
  public final TextViewCustomBold txtTotalValue;

  @NonNull
  public final TextViewCustomBold txtYouWillEarn;

  @NonNull
  public final TextViewCustom txtZaincash;

  @NonNull
  public final TextViewCustomBold txtloyaltypoint;

  /**
   * The last field in the lookup order, so a missing valYouWillEarn is reported only once every
   * other view has been found.
   */
  @NonNull
  public final TextViewCustomBold valYouWillEarn;

  /**
   * Private, so bind is the only way to obtain an instance, and its null checks always run first.
   * Parameters, fields and the arguments in bind all follow one order: field names sorted by
   * character code, with uppercase before lowercase. Many neighbours share a type, such as the
   * TextViewCustomBold run from txtDiscount to txtDiscountRewardpointData. Swapping two of those
   * arguments would still compile but would wire views to the wrong fields.
   */
  private FragmentDeliveryNewBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView arrowDown, @NonNull AppCompatImageView arrowUp,
      @NonNull AppCompatButton btnActivate, @NonNull AppCompatButton btnPurchase,
      @NonNull AppCompatButton btnSendOtp, @NonNull AppCompatButton btnValidateOtpAndPlaceOrder,
      @NonNull CheckBox chkPybypoints, @NonNull CheckBox chkTerms, @NonNull EditTextCustom edtCVV,
      @NonNull EditTextCustom edtCardHolderName, @NonNull EditTextCustom edtCardNumber,
      @NonNull TextViewCustom edtDate, @NonNull RelativeLayout edtExpiryMonth,
      @NonNull RelativeLayout edtExpiryYear, @NonNull AppCompatEditText edtGeneralRequest,
      @NonNull EditTextCustom edtOTP, @NonNull EditTextCustom edtPromotionCode,
      @NonNull TextViewCustom edtTime, @NonNull AppCompatImageView imgCardMaster,
      @NonNull AppCompatImageView imgCardVisa, @NonNull AppCompatImageView imgRightArrow,
      @NonNull AppCompatImageView imgRightArrowMap, @NonNull AppCompatImageView imgRightArrownew,
      @NonNull AppCompatImageView imgRightArrownewDinein, @NonNull AppCompatImageView ivCash,
      @NonNull AppCompatImageView ivStripe, @NonNull TextViewCustomBold lblOrderSummary,
      @NonNull LinearLayout linear2, @NonNull RelativeLayout linearArea,
      @NonNull LinearLayout linearArea1, @NonNull LinearLayout linearTerms,
      @NonNull LinearLayout llAvailablebalance, @NonNull LinearLayout llCyberSource,
      @NonNull LinearLayout llDateTime, @NonNull LinearLayout llDeliveryLocation,
      @NonNull LinearLayout llDiscount, @NonNull LinearLayout llLoyalty, @NonNull LinearLayout llMain,
      @NonNull LinearLayout llMainLayout, @NonNull LinearLayout llPayment,
      @NonNull LinearLayout llShimmer, @NonNull LinearLayout llTax,
      @NonNull ConstraintLayout llVisaMaster, @NonNull LinearLayout llYouwillearn,
      @NonNull LinearLayout llcashequivalent, @NonNull LinearLayout llpaybypoints,
      @NonNull CustomMapView mapView, @NonNull AppCompatRadioButton rbCard,
      @NonNull AppCompatRadioButton rbCashOnDelivery, @NonNull AppCompatRadioButton rbCyberSource,
      @NonNull AppCompatRadioButton rbDeliverTo, @NonNull AppCompatRadioButton rbDinein,
      @NonNull AppCompatRadioButton rbMobicash, @NonNull AppCompatRadioButton rbPaypal,
      @NonNull AppCompatRadioButton rbPickUp, @NonNull AppCompatRadioButton rbShareYourLocation,
      @NonNull AppCompatRadioButton rbStripe, @NonNull AppCompatRadioButton rbZaincash,
      @NonNull RelativeLayout rlAddedAddress, @NonNull RelativeLayout rlDinein,
      @NonNull RelativeLayout rlPickup, @NonNull RecyclerView rvItems,
      @NonNull RecyclerView rvLocation, @NonNull NestedScrollView scrollView,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull Spinner spinnerExpiryMonth,
      @NonNull Spinner spinnerExpiryYear, @NonNull EditTextCustom spinnerHint,
      @NonNull TextViewCustom tvAvailablebalance, @NonNull TextViewCustom tvCashequievalent,
      @NonNull TextViewCustom txtCashOnDelivery, @NonNull TextViewCustom txtDate,
      @NonNull TextViewCustom txtDeliverTo, @NonNull TextViewCustom txtDeliveryAddress,
      @NonNull TextViewCustom txtDeliveryAddressone,
      @NonNull TextViewCustomBold txtDeliveryChargeValue,
      @NonNull TextViewCustom txtDeliveryCharges, @NonNull TextViewCustomBold txtDeliveryDateAndTime,
      @NonNull TextViewCustomBold txtDeliveryFee, @NonNull TextViewCustom txtDinein,
      @NonNull TextViewCustomBold txtDiscount, @NonNull TextViewCustomBold txtDiscountData,
      @NonNull TextViewCustomBold txtDiscountRewardpoint,
      @NonNull TextViewCustomBold txtDiscountRewardpointData,
      @NonNull TextViewCustomBold txtGeneralRequest, @NonNull TextViewCustom txtMobicash,
      @NonNull TextViewCustom txtNewAddress, @NonNull TextViewCustom txtNote,
      @NonNull TextViewCustomBold txtPaymentMethod, @NonNull TextViewCustom txtPaypal,
      @NonNull TextViewCustom txtPickUp, @NonNull TextViewCustom txtPromotionCode,
      @NonNull TextViewCustom txtShareYourLocation, @NonNull TextViewCustom txtStripe,
      @NonNull TextViewCustomBold txtSubtotal, @NonNull TextViewCustomBold txtSubtotalData,
      @NonNull TextViewCustomBold txtTaxApplied, @NonNull TextViewCustomBold txtTaxAppliedData,
      @NonNull TextViewCustom txtTerms, @NonNull TextViewCustom txtTime,
      @NonNull TextViewCustomBold txtTitle, @NonNull TextViewCustomBold txtTotalAmount,
      @NonNull TextViewCustomBold txtTotalValue, @NonNull TextViewCustomBold txtYouWillEarn,
      @NonNull TextViewCustom txtZaincash, @NonNull TextViewCustomBold txtloyaltypoint,
      @NonNull TextViewCustomBold valYouWillEarn) {
    // Plain reference copies with no checks of their own. The non-null promise of the annotations
    // rests entirely on bind having rejected every null before this call.
    this.rootView = rootView;
    this.arrowDown = arrowDown;
    this.arrowUp = arrowUp;
    this.btnActivate = btnActivate;
    this.btnPurchase = btnPurchase;
    this.btnSendOtp = btnSendOtp;
    this.btnValidateOtpAndPlaceOrder = btnValidateOtpAndPlaceOrder;
    this.chkPybypoints = chkPybypoints;
    this.chkTerms = chkTerms;
    this.edtCVV = edtCVV;
    this.edtCardHolderName = edtCardHolderName;
    this.edtCardNumber = edtCardNumber;
    this.edtDate = edtDate;
    this.edtExpiryMonth = edtExpiryMonth;
    this.edtExpiryYear = edtExpiryYear;
    this.edtGeneralRequest = edtGeneralRequest;
    this.edtOTP = edtOTP;
    this.edtPromotionCode = edtPromotionCode;
    this.edtTime = edtTime;
    this.imgCardMaster = imgCardMaster;
    this.imgCardVisa = imgCardVisa;
    this.imgRightArrow = imgRightArrow;
    this.imgRightArrowMap = imgRightArrowMap;
    this.imgRightArrownew = imgRightArrownew;
    this.imgRightArrownewDinein = imgRightArrownewDinein;
    this.ivCash = ivCash;
    this.ivStripe = ivStripe;
    this.lblOrderSummary = lblOrderSummary;
    this.linear2 = linear2;
    this.linearArea = linearArea;
    this.linearArea1 = linearArea1;
    this.linearTerms = linearTerms;
    this.llAvailablebalance = llAvailablebalance;
    this.llCyberSource = llCyberSource;
    this.llDateTime = llDateTime;
    this.llDeliveryLocation = llDeliveryLocation;
    this.llDiscount = llDiscount;
    this.llLoyalty = llLoyalty;
    this.llMain = llMain;
    this.llMainLayout = llMainLayout;
    this.llPayment = llPayment;
    this.llShimmer = llShimmer;
    this.llTax = llTax;
    this.llVisaMaster = llVisaMaster;
    this.llYouwillearn = llYouwillearn;
    this.llcashequivalent = llcashequivalent;
    this.llpaybypoints = llpaybypoints;
    this.mapView = mapView;
    this.rbCard = rbCard;
    this.rbCashOnDelivery = rbCashOnDelivery;
    this.rbCyberSource = rbCyberSource;
    this.rbDeliverTo = rbDeliverTo;
    this.rbDinein = rbDinein;
    this.rbMobicash = rbMobicash;
    this.rbPaypal = rbPaypal;
    this.rbPickUp = rbPickUp;
    this.rbShareYourLocation = rbShareYourLocation;
    this.rbStripe = rbStripe;
    this.rbZaincash = rbZaincash;
    this.rlAddedAddress = rlAddedAddress;
    this.rlDinein = rlDinein;
    this.rlPickup = rlPickup;
    this.rvItems = rvItems;
    this.rvLocation = rvLocation;
    this.scrollView = scrollView;
    this.shimmerLayout = shimmerLayout;
    this.spinnerExpiryMonth = spinnerExpiryMonth;
    this.spinnerExpiryYear = spinnerExpiryYear;
    this.spinnerHint = spinnerHint;
    this.tvAvailablebalance = tvAvailablebalance;
    this.tvCashequievalent = tvCashequievalent;
    this.txtCashOnDelivery = txtCashOnDelivery;
    this.txtDate = txtDate;
    this.txtDeliverTo = txtDeliverTo;
    this.txtDeliveryAddress = txtDeliveryAddress;
    this.txtDeliveryAddressone = txtDeliveryAddressone;
    this.txtDeliveryChargeValue = txtDeliveryChargeValue;
    this.txtDeliveryCharges = txtDeliveryCharges;
    this.txtDeliveryDateAndTime = txtDeliveryDateAndTime;
    this.txtDeliveryFee = txtDeliveryFee;
    this.txtDinein = txtDinein;
    this.txtDiscount = txtDiscount;
    this.txtDiscountData = txtDiscountData;
    this.txtDiscountRewardpoint = txtDiscountRewardpoint;
    this.txtDiscountRewardpointData = txtDiscountRewardpointData;
    this.txtGeneralRequest = txtGeneralRequest;
    this.txtMobicash = txtMobicash;
    this.txtNewAddress = txtNewAddress;
    this.txtNote = txtNote;
    this.txtPaymentMethod = txtPaymentMethod;
    this.txtPaypal = txtPaypal;
    this.txtPickUp = txtPickUp;
    this.txtPromotionCode = txtPromotionCode;
    this.txtShareYourLocation = txtShareYourLocation;
    this.txtStripe = txtStripe;
    this.txtSubtotal = txtSubtotal;
    this.txtSubtotalData = txtSubtotalData;
    this.txtTaxApplied = txtTaxApplied;
    this.txtTaxAppliedData = txtTaxAppliedData;
    this.txtTerms = txtTerms;
    this.txtTime = txtTime;
    this.txtTitle = txtTitle;
    this.txtTotalAmount = txtTotalAmount;
    this.txtTotalValue = txtTotalValue;
    this.txtYouWillEarn = txtYouWillEarn;
    this.txtZaincash = txtZaincash;
    this.txtloyaltypoint = txtloyaltypoint;
    this.valYouWillEarn = valYouWillEarn;
  }

  /**
   * Meets ViewBinding.getRoot with the narrower NestedScrollView return type, which Java allows as
   * a covariant override. Every call returns the same object, the view that was passed to bind.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Overload for when no parent is known. With a null parent, LayoutInflater ignores the root's
   * layout_ attributes, so the caller must supply layout params when adding the view somewhere.
   */
  @NonNull
  public static FragmentDeliveryNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing false matters here. The three-argument overload calls parent.addView when
    // attachToParent is true, which would throw NullPointerException on the null parent.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because parent is
   * dereferenced only in that branch. With attachToParent false, a null parent is accepted and
   * only affects how layout params are resolved.
   */
  @NonNull
  public static FragmentDeliveryNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, even when attaching is wanted.
    // LayoutInflater.inflate returns the parent instead of the new view when attachToRoot is true,
    // and bind needs the layout's own root. Passing parent still lets the inflater build
    // LayoutParams of the parent's type from the root's layout_ attributes.
    View root = inflater.inflate(R.layout.fragment_delivery_new, parent, false);
    // Adding the view by hand gives the same tree as attachToRoot true would, while root keeps
    // pointing at the inflated view rather than at parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a child view is missing, bind throws. In the attach case the view has already been added
    // to parent by then, so a failed binding can leave that view inside parent.
    return bind(root);
  }

  /**
   * Accepts any view that already holds this layout, such as one inflated by other code. That view
   * must be the layout root, since it is stored and cast as NestedScrollView. Every lookup goes
   * through rootView.findViewById, which searches rootView and its descendants and returns the
   * first match. A duplicated id in the layout therefore binds whichever view is found first.
   */
  @NonNull
  public static FragmentDeliveryNewBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // The labeled block replaces an early return. Any break jumps past the constructor call to the
    // throw, so the code after the block runs only when a lookup found nothing. missingId is
    // assigned before each lookup, so at a break it names the field that failed.
    missingId: {
      // Lookups follow field order, and the first missing view stops the walk. If only btnSendOtp
      // were absent, the first four lookups would succeed and the fifth would break with the
      // message "Missing required view with ID: btnSendOtp". Later views are never checked, so a
      // second missing view surfaces only after the first is fixed.
      missingId = "arrowDown";
      // The generic findViewById result is cast to the local's declared type on assignment. A view
      // with this id but of another class therefore fails with ClassCastException here instead of
      // taking the null path.
      AppCompatImageView arrowDown = rootView.findViewById(R.id.arrowDown);
      if (arrowDown == null) {
        break missingId;
      }

      missingId = "arrowUp";
      AppCompatImageView arrowUp = rootView.findViewById(R.id.arrowUp);
      if (arrowUp == null) {
        break missingId;
      }

      missingId = "btnActivate";
      AppCompatButton btnActivate = rootView.findViewById(R.id.btnActivate);
      if (btnActivate == null) {
        break missingId;
      }

      missingId = "btnPurchase";
      AppCompatButton btnPurchase = rootView.findViewById(R.id.btnPurchase);
      if (btnPurchase == null) {
        break missingId;
      }

      missingId = "btnSendOtp";
      AppCompatButton btnSendOtp = rootView.findViewById(R.id.btnSendOtp);
      if (btnSendOtp == null) {
        break missingId;
      }

      missingId = "btnValidateOtpAndPlaceOrder";
      AppCompatButton btnValidateOtpAndPlaceOrder = rootView.findViewById(R.id.btnValidateOtpAndPlaceOrder);
      if (btnValidateOtpAndPlaceOrder == null) {
        break missingId;
      }

      missingId = "chkPybypoints";
      CheckBox chkPybypoints = rootView.findViewById(R.id.chkPybypoints);
      if (chkPybypoints == null) {
        break missingId;
      }

      missingId = "chkTerms";
      CheckBox chkTerms = rootView.findViewById(R.id.chkTerms);
      if (chkTerms == null) {
        break missingId;
      }

      missingId = "edtCVV";
      EditTextCustom edtCVV = rootView.findViewById(R.id.edtCVV);
      if (edtCVV == null) {
        break missingId;
      }

      missingId = "edtCardHolderName";
      EditTextCustom edtCardHolderName = rootView.findViewById(R.id.edtCardHolderName);
      if (edtCardHolderName == null) {
        break missingId;
      }

      missingId = "edtCardNumber";
      EditTextCustom edtCardNumber = rootView.findViewById(R.id.edtCardNumber);
      if (edtCardNumber == null) {
        break missingId;
      }

      missingId = "edtDate";
      TextViewCustom edtDate = rootView.findViewById(R.id.edtDate);
      if (edtDate == null) {
        break missingId;
      }

      missingId = "edtExpiryMonth";
      RelativeLayout edtExpiryMonth = rootView.findViewById(R.id.edtExpiryMonth);
      if (edtExpiryMonth == null) {
        break missingId;
      }

      missingId = "edtExpiryYear";
      RelativeLayout edtExpiryYear = rootView.findViewById(R.id.edtExpiryYear);
      if (edtExpiryYear == null) {
        break missingId;
      }

      missingId = "edtGeneralRequest";
      // The cast target is AppCompatEditText, matching the field, unlike the EditTextCustom
      // lookups around it.
      AppCompatEditText edtGeneralRequest = rootView.findViewById(R.id.edtGeneralRequest);
      if (edtGeneralRequest == null) {
        break missingId;
      }

      missingId = "edtOTP";
      EditTextCustom edtOTP = rootView.findViewById(R.id.edtOTP);
      if (edtOTP == null) {
        break missingId;
      }

      missingId = "edtPromotionCode";
      EditTextCustom edtPromotionCode = rootView.findViewById(R.id.edtPromotionCode);
      if (edtPromotionCode == null) {
        break missingId;
      }

      missingId = "edtTime";
      TextViewCustom edtTime = rootView.findViewById(R.id.edtTime);
      if (edtTime == null) {
        break missingId;
      }

      missingId = "imgCardMaster";
      AppCompatImageView imgCardMaster = rootView.findViewById(R.id.imgCardMaster);
      if (imgCardMaster == null) {
        break missingId;
      }

      missingId = "imgCardVisa";
      AppCompatImageView imgCardVisa = rootView.findViewById(R.id.imgCardVisa);
      if (imgCardVisa == null) {
        break missingId;
      }

      missingId = "imgRightArrow";
      AppCompatImageView imgRightArrow = rootView.findViewById(R.id.imgRightArrow);
      if (imgRightArrow == null) {
        break missingId;
      }

      missingId = "imgRightArrowMap";
      AppCompatImageView imgRightArrowMap = rootView.findViewById(R.id.imgRightArrowMap);
      if (imgRightArrowMap == null) {
        break missingId;
      }

      missingId = "imgRightArrownew";
      AppCompatImageView imgRightArrownew = rootView.findViewById(R.id.imgRightArrownew);
      if (imgRightArrownew == null) {
        break missingId;
      }

      missingId = "imgRightArrownewDinein";
      AppCompatImageView imgRightArrownewDinein = rootView.findViewById(R.id.imgRightArrownewDinein);
      if (imgRightArrownewDinein == null) {
        break missingId;
      }

      missingId = "ivCash";
      AppCompatImageView ivCash = rootView.findViewById(R.id.ivCash);
      if (ivCash == null) {
        break missingId;
      }

      missingId = "ivStripe";
      AppCompatImageView ivStripe = rootView.findViewById(R.id.ivStripe);
      if (ivStripe == null) {
        break missingId;
      }

      missingId = "lblOrderSummary";
      // The reported name is the field name, not the resource name. A missing
      // R.id.lbl_order_summary is reported as "lblOrderSummary", so the layout XML has to be
      // searched for lbl_order_summary instead.
      TextViewCustomBold lblOrderSummary = rootView.findViewById(R.id.lbl_order_summary);
      if (lblOrderSummary == null) {
        break missingId;
      }

      missingId = "linear2";
      LinearLayout linear2 = rootView.findViewById(R.id.linear2);
      if (linear2 == null) {
        break missingId;
      }

      missingId = "linearArea";
      RelativeLayout linearArea = rootView.findViewById(R.id.linearArea);
      if (linearArea == null) {
        break missingId;
      }

      missingId = "linearArea1";
      LinearLayout linearArea1 = rootView.findViewById(R.id.linearArea1);
      if (linearArea1 == null) {
        break missingId;
      }

      missingId = "linearTerms";
      LinearLayout linearTerms = rootView.findViewById(R.id.linearTerms);
      if (linearTerms == null) {
        break missingId;
      }

      missingId = "llAvailablebalance";
      LinearLayout llAvailablebalance = rootView.findViewById(R.id.llAvailablebalance);
      if (llAvailablebalance == null) {
        break missingId;
      }

      missingId = "llCyberSource";
      LinearLayout llCyberSource = rootView.findViewById(R.id.llCyberSource);
      if (llCyberSource == null) {
        break missingId;
      }

      missingId = "llDateTime";
      LinearLayout llDateTime = rootView.findViewById(R.id.llDateTime);
      if (llDateTime == null) {
        break missingId;
      }

      missingId = "llDeliveryLocation";
      LinearLayout llDeliveryLocation = rootView.findViewById(R.id.llDeliveryLocation);
      if (llDeliveryLocation == null) {
        break missingId;
      }

      missingId = "llDiscount";
      // Reported as "llDiscount" if absent, although the layout id is ll_discount.
      LinearLayout llDiscount = rootView.findViewById(R.id.ll_discount);
      if (llDiscount == null) {
        break missingId;
      }

      missingId = "llLoyalty";
      LinearLayout llLoyalty = rootView.findViewById(R.id.ll_loyalty);
      if (llLoyalty == null) {
        break missingId;
      }

      missingId = "llMain";
      LinearLayout llMain = rootView.findViewById(R.id.llMain);
      if (llMain == null) {
        break missingId;
      }

      missingId = "llMainLayout";
      LinearLayout llMainLayout = rootView.findViewById(R.id.llMainLayout);
      if (llMainLayout == null) {
        break missingId;
      }

      missingId = "llPayment";
      LinearLayout llPayment = rootView.findViewById(R.id.ll_payment);
      if (llPayment == null) {
        break missingId;
      }

      missingId = "llShimmer";
      LinearLayout llShimmer = rootView.findViewById(R.id.llShimmer);
      if (llShimmer == null) {
        break missingId;
      }

      missingId = "llTax";
      LinearLayout llTax = rootView.findViewById(R.id.ll_tax);
      if (llTax == null) {
        break missingId;
      }

      missingId = "llVisaMaster";
      // The view under ll_visa_master must be a ConstraintLayout or a subclass, or this assignment
      // throws ClassCastException.
      ConstraintLayout llVisaMaster = rootView.findViewById(R.id.ll_visa_master);
      if (llVisaMaster == null) {
        break missingId;
      }

      missingId = "llYouwillearn";
      LinearLayout llYouwillearn = rootView.findViewById(R.id.llYouwillearn);
      if (llYouwillearn == null) {
        break missingId;
      }

      missingId = "llcashequivalent";
      LinearLayout llcashequivalent = rootView.findViewById(R.id.llcashequivalent);
      if (llcashequivalent == null) {
        break missingId;
      }

      missingId = "llpaybypoints";
      LinearLayout llpaybypoints = rootView.findViewById(R.id.llpaybypoints);
      if (llpaybypoints == null) {
        break missingId;
      }

      missingId = "mapView";
      // Resolved like any other child. A missing map view is reported as "mapView", and nothing
      // else is done to it here.
      CustomMapView mapView = rootView.findViewById(R.id.mapView);
      if (mapView == null) {
        break missingId;
      }

      missingId = "rbCard";
      AppCompatRadioButton rbCard = rootView.findViewById(R.id.rbCard);
      if (rbCard == null) {
        break missingId;
      }

      missingId = "rbCashOnDelivery";
      AppCompatRadioButton rbCashOnDelivery = rootView.findViewById(R.id.rbCashOnDelivery);
      if (rbCashOnDelivery == null) {
        break missingId;
      }

      missingId = "rbCyberSource";
      AppCompatRadioButton rbCyberSource = rootView.findViewById(R.id.rbCyberSource);
      if (rbCyberSource == null) {
        break missingId;
      }

      missingId = "rbDeliverTo";
      AppCompatRadioButton rbDeliverTo = rootView.findViewById(R.id.rbDeliverTo);
      if (rbDeliverTo == null) {
        break missingId;
      }

      missingId = "rbDinein";
      AppCompatRadioButton rbDinein = rootView.findViewById(R.id.rbDinein);
      if (rbDinein == null) {
        break missingId;
      }

      missingId = "rbMobicash";
      AppCompatRadioButton rbMobicash = rootView.findViewById(R.id.rbMobicash);
      if (rbMobicash == null) {
        break missingId;
      }

      missingId = "rbPaypal";
      AppCompatRadioButton rbPaypal = rootView.findViewById(R.id.rbPaypal);
      if (rbPaypal == null) {
        break missingId;
      }

      missingId = "rbPickUp";
      AppCompatRadioButton rbPickUp = rootView.findViewById(R.id.rbPickUp);
      if (rbPickUp == null) {
        break missingId;
      }

      missingId = "rbShareYourLocation";
      AppCompatRadioButton rbShareYourLocation = rootView.findViewById(R.id.rbShareYourLocation);
      if (rbShareYourLocation == null) {
        break missingId;
      }

      missingId = "rbStripe";
      AppCompatRadioButton rbStripe = rootView.findViewById(R.id.rbStripe);
      if (rbStripe == null) {
        break missingId;
      }

      missingId = "rbZaincash";
      AppCompatRadioButton rbZaincash = rootView.findViewById(R.id.rbZaincash);
      if (rbZaincash == null) {
        break missingId;
      }

      missingId = "rlAddedAddress";
      // Reported as "rlAddedAddress" if absent, while the XML id to look for is rl_added_address.
      RelativeLayout rlAddedAddress = rootView.findViewById(R.id.rl_added_address);
      if (rlAddedAddress == null) {
        break missingId;
      }

      missingId = "rlDinein";
      RelativeLayout rlDinein = rootView.findViewById(R.id.rl_dinein);
      if (rlDinein == null) {
        break missingId;
      }

      missingId = "rlPickup";
      RelativeLayout rlPickup = rootView.findViewById(R.id.rl_pickup);
      if (rlPickup == null) {
        break missingId;
      }

      missingId = "rvItems";
      RecyclerView rvItems = rootView.findViewById(R.id.rvItems);
      if (rvItems == null) {
        break missingId;
      }

      missingId = "rvLocation";
      RecyclerView rvLocation = rootView.findViewById(R.id.rvLocation);
      if (rvLocation == null) {
        break missingId;
      }

      missingId = "scrollView";
      // This lookup can return rootView itself if the root carries this id, since findViewById
      // also tests the view it is called on.
      NestedScrollView scrollView = rootView.findViewById(R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      missingId = "shimmerLayout";
      ShimmerFrameLayout shimmerLayout = rootView.findViewById(R.id.shimmerLayout);
      if (shimmerLayout == null) {
        break missingId;
      }

      missingId = "spinnerExpiryMonth";
      Spinner spinnerExpiryMonth = rootView.findViewById(R.id.spinnerExpiryMonth);
      if (spinnerExpiryMonth == null) {
        break missingId;
      }

      missingId = "spinnerExpiryYear";
      Spinner spinnerExpiryYear = rootView.findViewById(R.id.spinnerExpiryYear);
      if (spinnerExpiryYear == null) {
        break missingId;
      }

      missingId = "spinnerHint";
      // The view with R.id.spinnerHint is cast to EditTextCustom here, so a Spinner under that id
      // would throw ClassCastException.
      EditTextCustom spinnerHint = rootView.findViewById(R.id.spinnerHint);
      if (spinnerHint == null) {
        break missingId;
      }

      missingId = "tvAvailablebalance";
      TextViewCustom tvAvailablebalance = rootView.findViewById(R.id.tvAvailablebalance);
      if (tvAvailablebalance == null) {
        break missingId;
      }

      missingId = "tvCashequievalent";
      TextViewCustom tvCashequievalent = rootView.findViewById(R.id.tvCashequievalent);
      if (tvCashequievalent == null) {
        break missingId;
      }

      missingId = "txtCashOnDelivery";
      TextViewCustom txtCashOnDelivery = rootView.findViewById(R.id.txtCashOnDelivery);
      if (txtCashOnDelivery == null) {
        break missingId;
      }

      missingId = "txtDate";
      // A missing R.id.txt_date is reported as "txtDate", the field name.
      TextViewCustom txtDate = rootView.findViewById(R.id.txt_date);
      if (txtDate == null) {
        break missingId;
      }

      missingId = "txtDeliverTo";
      TextViewCustom txtDeliverTo = rootView.findViewById(R.id.txtDeliverTo);
      if (txtDeliverTo == null) {
        break missingId;
      }

      missingId = "txtDeliveryAddress";
      TextViewCustom txtDeliveryAddress = rootView.findViewById(R.id.txtDeliveryAddress);
      if (txtDeliveryAddress == null) {
        break missingId;
      }

      missingId = "txtDeliveryAddressone";
      TextViewCustom txtDeliveryAddressone = rootView.findViewById(R.id.txtDeliveryAddressone);
      if (txtDeliveryAddressone == null) {
        break missingId;
      }

      missingId = "txtDeliveryChargeValue";
      TextViewCustomBold txtDeliveryChargeValue = rootView.findViewById(R.id.txtDeliveryChargeValue);
      if (txtDeliveryChargeValue == null) {
        break missingId;
      }

      missingId = "txtDeliveryCharges";
      TextViewCustom txtDeliveryCharges = rootView.findViewById(R.id.txtDeliveryCharges);
      if (txtDeliveryCharges == null) {
        break missingId;
      }

      missingId = "txtDeliveryDateAndTime";
      TextViewCustomBold txtDeliveryDateAndTime = rootView.findViewById(R.id.txtDeliveryDateAndTime);
      if (txtDeliveryDateAndTime == null) {
        break missingId;
      }

      missingId = "txtDeliveryFee";
      TextViewCustomBold txtDeliveryFee = rootView.findViewById(R.id.txtDeliveryFee);
      if (txtDeliveryFee == null) {
        break missingId;
      }

      missingId = "txtDinein";
      TextViewCustom txtDinein = rootView.findViewById(R.id.txtDinein);
      if (txtDinein == null) {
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

      missingId = "txtGeneralRequest";
      TextViewCustomBold txtGeneralRequest = rootView.findViewById(R.id.txtGeneralRequest);
      if (txtGeneralRequest == null) {
        break missingId;
      }

      missingId = "txtMobicash";
      TextViewCustom txtMobicash = rootView.findViewById(R.id.txtMobicash);
      if (txtMobicash == null) {
        break missingId;
      }

      missingId = "txtNewAddress";
      TextViewCustom txtNewAddress = rootView.findViewById(R.id.txt_new_address);
      if (txtNewAddress == null) {
        break missingId;
      }

      missingId = "txtNote";
      TextViewCustom txtNote = rootView.findViewById(R.id.txtNote);
      if (txtNote == null) {
        break missingId;
      }

      missingId = "txtPaymentMethod";
      TextViewCustomBold txtPaymentMethod = rootView.findViewById(R.id.txtPaymentMethod);
      if (txtPaymentMethod == null) {
        break missingId;
      }

      missingId = "txtPaypal";
      TextViewCustom txtPaypal = rootView.findViewById(R.id.txtPaypal);
      if (txtPaypal == null) {
        break missingId;
      }

      missingId = "txtPickUp";
      TextViewCustom txtPickUp = rootView.findViewById(R.id.txtPickUp);
      if (txtPickUp == null) {
        break missingId;
      }

      missingId = "txtPromotionCode";
      TextViewCustom txtPromotionCode = rootView.findViewById(R.id.txtPromotionCode);
      if (txtPromotionCode == null) {
        break missingId;
      }

      missingId = "txtShareYourLocation";
      TextViewCustom txtShareYourLocation = rootView.findViewById(R.id.txtShareYourLocation);
      if (txtShareYourLocation == null) {
        break missingId;
      }

      missingId = "txtStripe";
      TextViewCustom txtStripe = rootView.findViewById(R.id.txtStripe);
      if (txtStripe == null) {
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

      missingId = "txtTerms";
      TextViewCustom txtTerms = rootView.findViewById(R.id.txtTerms);
      if (txtTerms == null) {
        break missingId;
      }

      missingId = "txtTime";
      // A missing R.id.txt_time is reported as "txtTime".
      TextViewCustom txtTime = rootView.findViewById(R.id.txt_time);
      if (txtTime == null) {
        break missingId;
      }

      missingId = "txtTitle";
      TextViewCustomBold txtTitle = rootView.findViewById(R.id.txtTitle);
      if (txtTitle == null) {
        break missingId;
      }

      missingId = "txtTotalAmount";
      TextViewCustomBold txtTotalAmount = rootView.findViewById(R.id.txtTotalAmount);
      if (txtTotalAmount == null) {
        break missingId;
      }

      missingId = "txtTotalValue";
      TextViewCustomBold txtTotalValue = rootView.findViewById(R.id.txtTotalValue);
      if (txtTotalValue == null) {
        break missingId;
      }

      missingId = "txtYouWillEarn";
      TextViewCustomBold txtYouWillEarn = rootView.findViewById(R.id.txtYouWillEarn);
      if (txtYouWillEarn == null) {
        break missingId;
      }

      missingId = "txtZaincash";
      TextViewCustom txtZaincash = rootView.findViewById(R.id.txtZaincash);
      if (txtZaincash == null) {
        break missingId;
      }

      missingId = "txtloyaltypoint";
      TextViewCustomBold txtloyaltypoint = rootView.findViewById(R.id.txtloyaltypoint);
      if (txtloyaltypoint == null) {
        break missingId;
      }

      // The final check. Reaching the return below means every lookup above found its view.
      missingId = "valYouWillEarn";
      TextViewCustomBold valYouWillEarn = rootView.findViewById(R.id.valYouWillEarn);
      if (valYouWillEarn == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only here, after all child lookups have passed. A
      // layout with another root type fails with ClassCastException, not the NullPointerException
      // below. Arguments must stay in the constructor's parameter order, because same-typed
      // neighbours would not be caught by the compiler if swapped.
      return new FragmentDeliveryNewBinding((NestedScrollView) rootView, arrowDown, arrowUp,
          btnActivate, btnPurchase, btnSendOtp, btnValidateOtpAndPlaceOrder, chkPybypoints, chkTerms,
          edtCVV, edtCardHolderName, edtCardNumber, edtDate, edtExpiryMonth, edtExpiryYear,
          edtGeneralRequest, edtOTP, edtPromotionCode, edtTime, imgCardMaster, imgCardVisa,
          imgRightArrow, imgRightArrowMap, imgRightArrownew, imgRightArrownewDinein, ivCash, ivStripe,
          lblOrderSummary, linear2, linearArea, linearArea1, linearTerms, llAvailablebalance,
          llCyberSource, llDateTime, llDeliveryLocation, llDiscount, llLoyalty, llMain, llMainLayout,
          llPayment, llShimmer, llTax, llVisaMaster, llYouwillearn, llcashequivalent, llpaybypoints,
          mapView, rbCard, rbCashOnDelivery, rbCyberSource, rbDeliverTo, rbDinein, rbMobicash,
          rbPaypal, rbPickUp, rbShareYourLocation, rbStripe, rbZaincash, rlAddedAddress, rlDinein,
          rlPickup, rvItems, rvLocation, scrollView, shimmerLayout, spinnerExpiryMonth,
          spinnerExpiryYear, spinnerHint, tvAvailablebalance, tvCashequievalent, txtCashOnDelivery,
          txtDate, txtDeliverTo, txtDeliveryAddress, txtDeliveryAddressone, txtDeliveryChargeValue,
          txtDeliveryCharges, txtDeliveryDateAndTime, txtDeliveryFee, txtDinein, txtDiscount,
          txtDiscountData, txtDiscountRewardpoint, txtDiscountRewardpointData, txtGeneralRequest,
          txtMobicash, txtNewAddress, txtNote, txtPaymentMethod, txtPaypal, txtPickUp,
          txtPromotionCode, txtShareYourLocation, txtStripe, txtSubtotal, txtSubtotalData,
          txtTaxApplied, txtTaxAppliedData, txtTerms, txtTime, txtTitle, txtTotalAmount,
          txtTotalValue, txtYouWillEarn, txtZaincash, txtloyaltypoint, valYouWillEarn);
    }
    // Reached only through a break, with missingId holding the field name of the first absent
    // view. If R.id.mapView were missing, the message would end in "mapView" and every view after
    // it in the order would go unchecked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

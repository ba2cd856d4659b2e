/*
 * Binds the delivery screen's scrolling layout to final fields, one per child view the screen
 * needs. The views are of many kinds, among them inputs, images, radio buttons, a map view, a list
 * and plain views. Callers get an instance from either inflate overload, both of which end in
 * bind, or from bind on an existing root. bind checks the required IDs in a fixed order, stops at
 * the first absent one and throws its name, so every @NonNull field of a returned object is set.
 * viewMap is the exception: its lookup result is kept as found, so it may be null.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.utility.CustomMapView;
import com.lanroza.aghatisweets.utility.EditTextCustom;
import com.lanroza.aghatisweets.utility.TextViewCustom;
import com.lanroza.aghatisweets.utility.TextViewCustomBold;

public final class FragmentDeliveryBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ScrollView, and getRoot returns that same object.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnPlaceOrder;

  /**
   * The date and time inputs are AppCompatEditText. The declared type of each field must match the
   * class the layout uses for that ID, or bind's assignment throws ClassCastException.
   */
  @NonNull
  public final AppCompatEditText edtDate;

  @NonNull
  public final AppCompatEditText edtTime;

  @NonNull
  public final AppCompatImageView imgArraowBranch;

  @NonNull
  public final AppCompatImageView imgDate;

  @NonNull
  public final AppCompatImageView imgRightArrow;

  @NonNull
  public final AppCompatImageView imgRightArrowMap;

  @NonNull
  public final AppCompatImageView imgRightArrownew;

  @NonNull
  public final AppCompatImageView imgRightArrownewDinein;

  @NonNull
  public final AppCompatImageView imgTime;

  @NonNull
  public final LinearLayout linearArea;

  @NonNull
  public final LinearLayout linearBranch;

  /**
   * Typed as the utility package's CustomMapView. It is required like any other view here, unlike
   * viewMap.
   */
  @NonNull
  public final CustomMapView mapView;

  /**
   * The four radio buttons are bound individually. This class sets no checked state or listeners
   * on them.
   */
  @NonNull
  public final AppCompatRadioButton rbDeliverTo;

  @NonNull
  public final AppCompatRadioButton rbDinein;

  @NonNull
  public final AppCompatRadioButton rbPickUp;

  @NonNull
  public final AppCompatRadioButton rbShareYourLocation;

  /**
   * Found by ID under a root that is itself a ScrollView. findViewById also tests the view it is
   * called on, so if the root carries this ID, this field and getRoot refer to one object.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * Holds a RecyclerView despite its name, so callers work with it through RecyclerView's API.
   */
  @NonNull
  public final RecyclerView spinnerArea;

  /**
   * An EditTextCustom input, not a spinner widget.
   */
  @NonNull
  public final EditTextCustom spinnerHint;

  /**
   * Bold and regular labels use different classes, TextViewCustomBold and TextViewCustom. Each
   * field's type follows whichever class the layout declares for that ID.
   */
  @NonNull
  public final TextViewCustomBold txtBranch;

  @NonNull
  public final TextViewCustom txtDeliverTo;

  @NonNull
  public final TextViewCustom txtDeliveryAddress;

  @NonNull
  public final TextViewCustom txtDeliveryCharge;

  @NonNull
  public final TextViewCustom txtDeliveryChargeValue;

  @NonNull
  public final TextViewCustomBold txtDeliveryDateAndTime;

  @NonNull
  public final TextViewCustomBold txtDeliveryLocation;

  @NonNull
  public final TextViewCustom txtDinein;

  @NonNull
  public final TextViewCustom txtNote;

  @NonNull
  public final TextViewCustom txtPickUp;

  @NonNull
  public final TextViewCustom txtShareYourLocation;

  @NonNull
  public final TextViewCustom txtTotal;

  @NonNull
  public final TextViewCustom txtTotalValue;

  @NonNull
  public final TextViewCustom valBranch;

  /**
   * Plain View fields expose only View methods, such as visibility, background and click
   * listeners. A caller needing more must cast.
   */
  @NonNull
  public final View viewBelowShareLocationBg;

  @NonNull
  public final View viewBranch;

  @NonNull
  public final View viewDL;

  @NonNull
  public final View viewDeliveryDateAndTime;

  @NonNull
  public final View viewDeliveryLocation;

  @NonNull
  public final View viewDinein;

  /**
   * The only field that may be null, so every use needs a null check first.
   */
  @Nullable
  public final View viewMap;

  @NonNull
  public final View viewPickUp;

  /**
   * Unlike the other view-prefixed fields, this one is typed as LinearLayout, so children can be
   * added or read through it without a cast.
   */
  @NonNull
  public final LinearLayout viewPriceDetail;

  @NonNull
  public final View viewShareYourLocationBg;

  @NonNull
  public final View viewTop;

  @NonNull
  public final View viewTxtNote;

  private FragmentDeliveryBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton btnPlaceOrder, @NonNull AppCompatEditText edtDate,
      @NonNull AppCompatEditText edtTime, @NonNull AppCompatImageView imgArraowBranch,
      @NonNull AppCompatImageView imgDate, @NonNull AppCompatImageView imgRightArrow,
      @NonNull AppCompatImageView imgRightArrowMap, @NonNull AppCompatImageView imgRightArrownew,
      @NonNull AppCompatImageView imgRightArrownewDinein, @NonNull AppCompatImageView imgTime,
      @NonNull LinearLayout linearArea, @NonNull LinearLayout linearBranch,
      @NonNull CustomMapView mapView, @NonNull AppCompatRadioButton rbDeliverTo,
      @NonNull AppCompatRadioButton rbDinein, @NonNull AppCompatRadioButton rbPickUp,
      @NonNull AppCompatRadioButton rbShareYourLocation, @NonNull ScrollView scrollView,
      @NonNull RecyclerView spinnerArea, @NonNull EditTextCustom spinnerHint,
      @NonNull TextViewCustomBold txtBranch, @NonNull TextViewCustom txtDeliverTo,
      @NonNull TextViewCustom txtDeliveryAddress, @NonNull TextViewCustom txtDeliveryCharge,
      @NonNull TextViewCustom txtDeliveryChargeValue,
      @NonNull TextViewCustomBold txtDeliveryDateAndTime,
      @NonNull TextViewCustomBold txtDeliveryLocation, @NonNull TextViewCustom txtDinein,
      @NonNull TextViewCustom txtNote, @NonNull TextViewCustom txtPickUp,
      @NonNull TextViewCustom txtShareYourLocation, @NonNull TextViewCustom txtTotal,
      @NonNull TextViewCustom txtTotalValue, @NonNull TextViewCustom valBranch,
      @NonNull View viewBelowShareLocationBg, @NonNull View viewBranch, @NonNull View viewDL,
      @NonNull View viewDeliveryDateAndTime, @NonNull View viewDeliveryLocation,
      @NonNull View viewDinein, @Nullable View viewMap, @NonNull View viewPickUp,
      @NonNull LinearLayout viewPriceDetail, @NonNull View viewShareYourLocationBg,
      @NonNull View viewTop, @NonNull View viewTxtNote) {
    // Stores references only and changes no view, so binding has no visible effect on the layout.
    this.rootView = rootView;
    this.btnPlaceOrder = btnPlaceOrder;
    this.edtDate = edtDate;
    this.edtTime = edtTime;
    this.imgArraowBranch = imgArraowBranch;
    this.imgDate = imgDate;
    this.imgRightArrow = imgRightArrow;
    this.imgRightArrowMap = imgRightArrowMap;
    this.imgRightArrownew = imgRightArrownew;
    this.imgRightArrownewDinein = imgRightArrownewDinein;
    this.imgTime = imgTime;
    this.linearArea = linearArea;
    this.linearBranch = linearBranch;
    this.mapView = mapView;
    this.rbDeliverTo = rbDeliverTo;
    this.rbDinein = rbDinein;
    this.rbPickUp = rbPickUp;
    this.rbShareYourLocation = rbShareYourLocation;
    this.scrollView = scrollView;
    this.spinnerArea = spinnerArea;
    this.spinnerHint = spinnerHint;
    this.txtBranch = txtBranch;
    this.txtDeliverTo = txtDeliverTo;
    this.txtDeliveryAddress = txtDeliveryAddress;
    this.txtDeliveryCharge = txtDeliveryCharge;
    this.txtDeliveryChargeValue = txtDeliveryChargeValue;
    this.txtDeliveryDateAndTime = txtDeliveryDateAndTime;
    this.txtDeliveryLocation = txtDeliveryLocation;
    this.txtDinein = txtDinein;
    this.txtNote = txtNote;
    this.txtPickUp = txtPickUp;
    this.txtShareYourLocation = txtShareYourLocation;
    this.txtTotal = txtTotal;
    this.txtTotalValue = txtTotalValue;
    this.valBranch = valBranch;
    this.viewBelowShareLocationBg = viewBelowShareLocationBg;
    this.viewBranch = viewBranch;
    this.viewDL = viewDL;
    this.viewDeliveryDateAndTime = viewDeliveryDateAndTime;
    this.viewDeliveryLocation = viewDeliveryLocation;
    this.viewDinein = viewDinein;
    this.viewMap = viewMap;
    this.viewPickUp = viewPickUp;
    this.viewPriceDetail = viewPriceDetail;
    this.viewShareYourLocationBg = viewShareYourLocationBg;
    this.viewTop = viewTop;
    this.viewTxtNote = viewTxtNote;
  }

  /**
   * The return type is narrowed to ScrollView rather than View, so callers get scrolling methods
   * without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false, so the parent only shapes layout params and the addView below does
    // the attaching. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeliveryBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup first records its name in missingId, so a break carries the first absent view's
    // name to the throw below. For example, a layout lacking edtTime passes btnPlaceOrder and
    // edtDate, sets missingId to edtTime, breaks, and the message ends with edtTime.
    missingId: {
      missingId = "btnPlaceOrder";
      AppCompatButton btnPlaceOrder = rootView.findViewById(R.id.btnPlaceOrder);
      if (btnPlaceOrder == null) {
        break missingId;
      }

      missingId = "edtDate";
      // findViewById is generic, so if the view with this ID is not an AppCompatEditText, the
      // assignment throws ClassCastException before the null check runs.
      AppCompatEditText edtDate = rootView.findViewById(R.id.edtDate);
      if (edtDate == null) {
        break missingId;
      }

      missingId = "edtTime";
      AppCompatEditText edtTime = rootView.findViewById(R.id.edtTime);
      if (edtTime == null) {
        break missingId;
      }

      missingId = "imgArraowBranch";
      AppCompatImageView imgArraowBranch = rootView.findViewById(R.id.imgArraowBranch);
      if (imgArraowBranch == null) {
        break missingId;
      }

      missingId = "imgDate";
      AppCompatImageView imgDate = rootView.findViewById(R.id.imgDate);
      if (imgDate == null) {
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

      missingId = "imgTime";
      AppCompatImageView imgTime = rootView.findViewById(R.id.imgTime);
      if (imgTime == null) {
        break missingId;
      }

      missingId = "linearArea";
      LinearLayout linearArea = rootView.findViewById(R.id.linearArea);
      if (linearArea == null) {
        break missingId;
      }

      missingId = "linearBranch";
      LinearLayout linearBranch = rootView.findViewById(R.id.linearBranch);
      if (linearBranch == null) {
        break missingId;
      }

      missingId = "mapView";
      // A missing mapView is reported only when every earlier ID was found, because a break at any
      // earlier step skips this lookup.
      CustomMapView mapView = rootView.findViewById(R.id.mapView);
      if (mapView == null) {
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

      missingId = "scrollView";
      ScrollView scrollView = rootView.findViewById(R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      missingId = "spinnerArea";
      // Assigned to a RecyclerView local, so a view of another class under this ID fails with
      // ClassCastException instead of a missing-view message.
      RecyclerView spinnerArea = rootView.findViewById(R.id.spinnerArea);
      if (spinnerArea == null) {
        break missingId;
      }

      missingId = "spinnerHint";
      EditTextCustom spinnerHint = rootView.findViewById(R.id.spinnerHint);
      if (spinnerHint == null) {
        break missingId;
      }

      missingId = "txtBranch";
      TextViewCustomBold txtBranch = rootView.findViewById(R.id.txtBranch);
      if (txtBranch == null) {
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

      missingId = "txtDeliveryCharge";
      TextViewCustom txtDeliveryCharge = rootView.findViewById(R.id.txtDeliveryCharge);
      if (txtDeliveryCharge == null) {
        break missingId;
      }

      missingId = "txtDeliveryChargeValue";
      TextViewCustom txtDeliveryChargeValue = rootView.findViewById(R.id.txtDeliveryChargeValue);
      if (txtDeliveryChargeValue == null) {
        break missingId;
      }

      missingId = "txtDeliveryDateAndTime";
      TextViewCustomBold txtDeliveryDateAndTime = rootView.findViewById(R.id.txtDeliveryDateAndTime);
      if (txtDeliveryDateAndTime == null) {
        break missingId;
      }

      missingId = "txtDeliveryLocation";
      TextViewCustomBold txtDeliveryLocation = rootView.findViewById(R.id.txtDeliveryLocation);
      if (txtDeliveryLocation == null) {
        break missingId;
      }

      missingId = "txtDinein";
      TextViewCustom txtDinein = rootView.findViewById(R.id.txtDinein);
      if (txtDinein == null) {
        break missingId;
      }

      missingId = "txtNote";
      TextViewCustom txtNote = rootView.findViewById(R.id.txtNote);
      if (txtNote == null) {
        break missingId;
      }

      missingId = "txtPickUp";
      TextViewCustom txtPickUp = rootView.findViewById(R.id.txtPickUp);
      if (txtPickUp == null) {
        break missingId;
      }

      missingId = "txtShareYourLocation";
      TextViewCustom txtShareYourLocation = rootView.findViewById(R.id.txtShareYourLocation);
      if (txtShareYourLocation == null) {
        break missingId;
      }

      missingId = "txtTotal";
      TextViewCustom txtTotal = rootView.findViewById(R.id.txtTotal);
      if (txtTotal == null) {
        break missingId;
      }

      missingId = "txtTotalValue";
      TextViewCustom txtTotalValue = rootView.findViewById(R.id.txtTotalValue);
      if (txtTotalValue == null) {
        break missingId;
      }

      missingId = "valBranch";
      TextViewCustom valBranch = rootView.findViewById(R.id.valBranch);
      if (valBranch == null) {
        break missingId;
      }

      missingId = "viewBelowShareLocationBg";
      View viewBelowShareLocationBg = rootView.findViewById(R.id.viewBelowShareLocationBg);
      if (viewBelowShareLocationBg == null) {
        break missingId;
      }

      missingId = "viewBranch";
      View viewBranch = rootView.findViewById(R.id.viewBranch);
      if (viewBranch == null) {
        break missingId;
      }

      missingId = "viewDL";
      View viewDL = rootView.findViewById(R.id.viewDL);
      if (viewDL == null) {
        break missingId;
      }

      missingId = "viewDeliveryDateAndTime";
      View viewDeliveryDateAndTime = rootView.findViewById(R.id.viewDeliveryDateAndTime);
      if (viewDeliveryDateAndTime == null) {
        break missingId;
      }

      missingId = "viewDeliveryLocation";
      View viewDeliveryLocation = rootView.findViewById(R.id.viewDeliveryLocation);
      if (viewDeliveryLocation == null) {
        break missingId;
      }

      missingId = "viewDinein";
      View viewDinein = rootView.findViewById(R.id.viewDinein);
      if (viewDinein == null) {
        break missingId;
      }

      // Optional view: may be absent from some layout variants
      View viewMap = rootView.findViewById(R.id.viewMap);

      // The viewMap lookup just above leaves missingId at viewDinein, which has no effect because
      // no break follows it. This step overwrites missingId before it can be read.
      missingId = "viewPickUp";
      View viewPickUp = rootView.findViewById(R.id.viewPickUp);
      if (viewPickUp == null) {
        break missingId;
      }

      missingId = "viewPriceDetail";
      // Typed LinearLayout here too, so a view of another class under this ID throws
      // ClassCastException at this assignment.
      LinearLayout viewPriceDetail = rootView.findViewById(R.id.viewPriceDetail);
      if (viewPriceDetail == null) {
        break missingId;
      }

      missingId = "viewShareYourLocationBg";
      View viewShareYourLocationBg = rootView.findViewById(R.id.viewShareYourLocationBg);
      if (viewShareYourLocationBg == null) {
        break missingId;
      }

      missingId = "viewTop";
      View viewTop = rootView.findViewById(R.id.viewTop);
      if (viewTop == null) {
        break missingId;
      }

      missingId = "viewTxtNote";
      // This is the last required lookup. Passing it means every @NonNull field has a value.
      View viewTxtNote = rootView.findViewById(R.id.viewTxtNote);
      if (viewTxtNote == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly. Many neighbours share
      // a type, such as the TextViewCustom and View arguments, so a swap would still compile but
      // bind the wrong views.
      return new FragmentDeliveryBinding((ScrollView) rootView, btnPlaceOrder, edtDate, edtTime,
          imgArraowBranch, imgDate, imgRightArrow, imgRightArrowMap, imgRightArrownew,
          imgRightArrownewDinein, imgTime, linearArea, linearBranch, mapView, rbDeliverTo, rbDinein,
          rbPickUp, rbShareYourLocation, scrollView, spinnerArea, spinnerHint, txtBranch,
          txtDeliverTo, txtDeliveryAddress, txtDeliveryCharge, txtDeliveryChargeValue,
          txtDeliveryDateAndTime, txtDeliveryLocation, txtDinein, txtNote, txtPickUp,
          txtShareYourLocation, txtTotal, txtTotalValue, valBranch, viewBelowShareLocationBg,
          viewBranch, viewDL, viewDeliveryDateAndTime, viewDeliveryLocation, viewDinein, viewMap,
          viewPickUp, viewPriceDetail, viewShareYourLocationBg, viewTop, viewTxtNote);
    }
    // Reached only through a break, since the block ends in a return. The message is the fixed
    // prefix plus the failed ID, for example "Missing required view with ID: viewTop".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

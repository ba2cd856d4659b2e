/*
 * Binds fragment_enter_new_address_delivery, a NestedScrollView-rooted address form with a map
 * area. It holds twenty public view fields: the same address inputs and labels as the plain
 * address form, plus an area-name field, a map container and map view, an inner scroll view and a
 * delivery-address label. The inflate overloads build the view tree and pass its root to bind.
 * bind looks up each field by ID in declaration order and throws on the first one that is absent.
 * After construction, every field is a non-null reference stored by the private constructor.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.utility.CustomMapView;
import com.lanroza.aghatisweets.utility.EditTextCustom;
import com.lanroza.aghatisweets.utility.TextViewCustom;

public final class FragmentEnterNewAddressDeliveryBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView because bind casts the layout root to that class. getRoot returns it
   * unchanged.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final View bgAddress;

  @NonNull
  public final View bgDeliveryInstruction;

  @NonNull
  public final AppCompatButton btnDeliverToThisAddress;

  /**
   * This field is not in the plain address form. bind looks it up right after the button, so a
   * missing area-name view is reported before any later field.
   */
  @NonNull
  public final EditTextCustom edtAreaName;

  @NonNull
  public final EditTextCustom edtBuildingNumber;

  @NonNull
  public final EditTextCustom edtDeliveryInstruction;

  @NonNull
  public final EditTextCustom edtNearBy;

  @NonNull
  public final EditTextCustom edtStreetName;

  @NonNull
  public final EditTextCustom edtUserName;

  /**
   * llMap and mapView are bound as separate fields. bind only checks that both exist somewhere
   * under the root, not that one contains the other.
   */
  @NonNull
  public final LinearLayout llMap;

  @NonNull
  public final CustomMapView mapView;

  @NonNull
  public final RelativeLayout relArea;

  /**
   * Found with findViewById on the root, which also checks the root itself. If the root carries
   * the scrollView ID, this field and rootView are the same object.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Spinner spinnerArea;

  @NonNull
  public final EditTextCustom spinnerHint;

  @NonNull
  public final TextViewCustom txtAddDeliveryInstruction;

  @NonNull
  public final TextViewCustom txtDeliveryAddress;

  @NonNull
  public final TextViewCustom txtNewAddress;

  @NonNull
  public final View viewBelowNewAddress;

  @NonNull
  public final View viewDeliveryAddress;

  /**
   * Private, with twenty-one parameters in the same order as the field declarations. bind's call
   * must keep that order, since most parameters share a type and a swap would still compile.
   */
  private FragmentEnterNewAddressDeliveryBinding(@NonNull NestedScrollView rootView,
      @NonNull View bgAddress, @NonNull View bgDeliveryInstruction,
      @NonNull AppCompatButton btnDeliverToThisAddress, @NonNull EditTextCustom edtAreaName,
      @NonNull EditTextCustom edtBuildingNumber, @NonNull EditTextCustom edtDeliveryInstruction,
      @NonNull EditTextCustom edtNearBy, @NonNull EditTextCustom edtStreetName,
      @NonNull EditTextCustom edtUserName, @NonNull LinearLayout llMap,
      @NonNull CustomMapView mapView, @NonNull RelativeLayout relArea,
      @NonNull NestedScrollView scrollView, @NonNull Spinner spinnerArea,
      @NonNull EditTextCustom spinnerHint, @NonNull TextViewCustom txtAddDeliveryInstruction,
      @NonNull TextViewCustom txtDeliveryAddress, @NonNull TextViewCustom txtNewAddress,
      @NonNull View viewBelowNewAddress, @NonNull View viewDeliveryAddress) {
    this.rootView = rootView;
    this.bgAddress = bgAddress;
    this.bgDeliveryInstruction = bgDeliveryInstruction;
    this.btnDeliverToThisAddress = btnDeliverToThisAddress;
    this.edtAreaName = edtAreaName;
    this.edtBuildingNumber = edtBuildingNumber;
    this.edtDeliveryInstruction = edtDeliveryInstruction;
    this.edtNearBy = edtNearBy;
    this.edtStreetName = edtStreetName;
    this.edtUserName = edtUserName;
    this.llMap = llMap;
    this.mapView = mapView;
    this.relArea = relArea;
    this.scrollView = scrollView;
    this.spinnerArea = spinnerArea;
    this.spinnerHint = spinnerHint;
    this.txtAddDeliveryInstruction = txtAddDeliveryInstruction;
    this.txtDeliveryAddress = txtDeliveryAddress;
    this.txtNewAddress = txtNewAddress;
    this.viewBelowNewAddress = viewBelowNewAddress;
    this.viewDeliveryAddress = viewDeliveryAddress;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterNewAddressDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterNewAddressDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached. When attachToParent is true it is added afterwards, so bind
    // still receives the layout root.
    View root = inflater.inflate(R.layout.fragment_enter_new_address_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnterNewAddressDeliveryBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported.
    String name;
    // The labeled block skips to the throw as soon as any lookup returns null. name then holds the
    // field that failed. For example, if mapView is missing, the message names "mapView" and the
    // lookups after it never run.
    missingId: {
      name = "bgAddress";
      View bgAddress = rootView.findViewById(R.id.bgAddress);
      if (bgAddress == null) {
        break missingId;
      }

      name = "bgDeliveryInstruction";
      View bgDeliveryInstruction = rootView.findViewById(R.id.bgDeliveryInstruction);
      if (bgDeliveryInstruction == null) {
        break missingId;
      }

      name = "btnDeliverToThisAddress";
      AppCompatButton btnDeliverToThisAddress = (AppCompatButton) rootView.findViewById(R.id.btnDeliverToThisAddress);
      if (btnDeliverToThisAddress == null) {
        break missingId;
      }

      name = "edtAreaName";
      EditTextCustom edtAreaName = (EditTextCustom) rootView.findViewById(R.id.edtAreaName);
      if (edtAreaName == null) {
        break missingId;
      }

      name = "edtBuildingNumber";
      EditTextCustom edtBuildingNumber = (EditTextCustom) rootView.findViewById(R.id.edtBuildingNumber);
      if (edtBuildingNumber == null) {
        break missingId;
      }

      name = "edtDeliveryInstruction";
      EditTextCustom edtDeliveryInstruction = (EditTextCustom) rootView.findViewById(R.id.edtDeliveryInstruction);
      if (edtDeliveryInstruction == null) {
        break missingId;
      }

      name = "edtNearBy";
      EditTextCustom edtNearBy = (EditTextCustom) rootView.findViewById(R.id.edtNearBy);
      if (edtNearBy == null) {
        break missingId;
      }

      name = "edtStreetName";
      EditTextCustom edtStreetName = (EditTextCustom) rootView.findViewById(R.id.edtStreetName);
      if (edtStreetName == null) {
        break missingId;
      }

      name = "edtUserName";
      EditTextCustom edtUserName = (EditTextCustom) rootView.findViewById(R.id.edtUserName);
      if (edtUserName == null) {
        break missingId;
      }

      name = "llMap";
      LinearLayout llMap = (LinearLayout) rootView.findViewById(R.id.llMap);
      if (llMap == null) {
        break missingId;
      }

      name = "mapView";
      // The cast to CustomMapView throws ClassCastException if a view of another class holds this
      // ID. That happens before the null check.
      CustomMapView mapView = (CustomMapView) rootView.findViewById(R.id.mapView);
      if (mapView == null) {
        break missingId;
      }

      name = "relArea";
      RelativeLayout relArea = (RelativeLayout) rootView.findViewById(R.id.relArea);
      if (relArea == null) {
        break missingId;
      }

      name = "scrollView";
      // The cast requires the view under this ID to be a NestedScrollView, separately from the
      // root cast at the end.
      NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      name = "spinnerArea";
      Spinner spinnerArea = (Spinner) rootView.findViewById(R.id.spinnerArea);
      if (spinnerArea == null) {
        break missingId;
      }

      name = "spinnerHint";
      // spinnerHint is typed as EditTextCustom here as well, so the layout element must be that
      // class.
      EditTextCustom spinnerHint = (EditTextCustom) rootView.findViewById(R.id.spinnerHint);
      if (spinnerHint == null) {
        break missingId;
      }

      name = "txtAddDeliveryInstruction";
      TextViewCustom txtAddDeliveryInstruction = (TextViewCustom) rootView.findViewById(R.id.txtAddDeliveryInstruction);
      if (txtAddDeliveryInstruction == null) {
        break missingId;
      }

      name = "txtDeliveryAddress";
      TextViewCustom txtDeliveryAddress = (TextViewCustom) rootView.findViewById(R.id.txtDeliveryAddress);
      if (txtDeliveryAddress == null) {
        break missingId;
      }

      name = "txtNewAddress";
      TextViewCustom txtNewAddress = (TextViewCustom) rootView.findViewById(R.id.txtNewAddress);
      if (txtNewAddress == null) {
        break missingId;
      }

      name = "viewBelowNewAddress";
      View viewBelowNewAddress = rootView.findViewById(R.id.viewBelowNewAddress);
      if (viewBelowNewAddress == null) {
        break missingId;
      }

      name = "viewDeliveryAddress";
      View viewDeliveryAddress = rootView.findViewById(R.id.viewDeliveryAddress);
      if (viewDeliveryAddress == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed. The root cast requires the layout's top
      // element to be a NestedScrollView.
      return new FragmentEnterNewAddressDeliveryBinding((NestedScrollView) rootView, bgAddress,
          bgDeliveryInstruction, btnDeliverToThisAddress, edtAreaName, edtBuildingNumber,
          edtDeliveryInstruction, edtNearBy, edtStreetName, edtUserName, llMap, mapView, relArea,
          scrollView, spinnerArea, spinnerHint, txtAddDeliveryInstruction, txtDeliveryAddress,
          txtNewAddress, viewBelowNewAddress, viewDeliveryAddress);
    }
    // The message uses the field name held in name. For mapView this gives "Missing required view
    // with ID: mapView".
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}

/*
 * Binds fragment_enter_new_address, a ScrollView-rooted address form, to fifteen public view
 * fields: background views, edit fields, an area spinner with its hint field, labels, a button and
 * divider views. The inflate overloads build the tree and pass its root to bind. bind resolves
 * each field by ID in declaration order and stops at the first one that is absent. The private
 * constructor only stores references, so a caller holding an instance can read any field without a
 * null check. getRoot returns the ScrollView that bind received.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.utility.EditTextCustom;
import com.lanroza.aghatisweets.utility.TextViewCustom;

public final class FragmentEnterNewAddressBinding implements ViewBinding {
  /**
   * Private, and read only through getRoot, which returns it typed as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final View bgAddress;

  @NonNull
  public final View bgDeliveryInstruction;

  @NonNull
  public final AppCompatButton btnDeliverToThisAddress;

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

  @NonNull
  public final RelativeLayout relArea;

  @NonNull
  public final Spinner spinnerArea;

  /**
   * Despite its name, this is typed as EditTextCustom. The element with ID spinnerHint must be
   * that class, or the cast in bind throws.
   */
  @NonNull
  public final EditTextCustom spinnerHint;

  @NonNull
  public final TextViewCustom txtAddDeliveryInstruction;

  @NonNull
  public final TextViewCustom txtNewAddress;

  @NonNull
  public final View viewBelowNewAddress;

  @NonNull
  public final View viewDeliveryAddress;

  /**
   * Private, so instances come only from bind, which checks that every argument is non-null before
   * calling here.
   */
  private FragmentEnterNewAddressBinding(@NonNull ScrollView rootView, @NonNull View bgAddress,
      @NonNull View bgDeliveryInstruction, @NonNull AppCompatButton btnDeliverToThisAddress,
      @NonNull EditTextCustom edtBuildingNumber, @NonNull EditTextCustom edtDeliveryInstruction,
      @NonNull EditTextCustom edtNearBy, @NonNull EditTextCustom edtStreetName,
      @NonNull EditTextCustom edtUserName, @NonNull RelativeLayout relArea,
      @NonNull Spinner spinnerArea, @NonNull EditTextCustom spinnerHint,
      @NonNull TextViewCustom txtAddDeliveryInstruction, @NonNull TextViewCustom txtNewAddress,
      @NonNull View viewBelowNewAddress, @NonNull View viewDeliveryAddress) {
    this.rootView = rootView;
    this.bgAddress = bgAddress;
    this.bgDeliveryInstruction = bgDeliveryInstruction;
    this.btnDeliverToThisAddress = btnDeliverToThisAddress;
    this.edtBuildingNumber = edtBuildingNumber;
    this.edtDeliveryInstruction = edtDeliveryInstruction;
    this.edtNearBy = edtNearBy;
    this.edtStreetName = edtStreetName;
    this.edtUserName = edtUserName;
    this.relArea = relArea;
    this.spinnerArea = spinnerArea;
    this.spinnerHint = spinnerHint;
    this.txtAddDeliveryInstruction = txtAddDeliveryInstruction;
    this.txtNewAddress = txtNewAddress;
    this.viewBelowNewAddress = viewBelowNewAddress;
    this.viewDeliveryAddress = viewDeliveryAddress;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterNewAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterNewAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added manually when asked. This way bind always receives
    // the layout root itself and never the parent.
    View root = inflater.inflate(R.layout.fragment_enter_new_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnterNewAddressBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported.
    String name;
    // The lookup order decides which name is reported when several views are missing. If both
    // edtNearBy and spinnerArea are absent, only "edtNearBy" appears, because the break happens
    // there first and later lookups never run.
    missingId: {
      name = "bgAddress";
      // Fields typed as plain View need no cast, so any view class under this ID is accepted.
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
      // The cast to AppCompatButton throws ClassCastException if the ID exists on another view
      // class, before the null check can run.
      AppCompatButton btnDeliverToThisAddress = (AppCompatButton) rootView.findViewById(R.id.btnDeliverToThisAddress);
      if (btnDeliverToThisAddress == null) {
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

      name = "relArea";
      // relArea and spinnerArea are looked up on their own. bind does not check whether one is
      // nested inside the other.
      RelativeLayout relArea = (RelativeLayout) rootView.findViewById(R.id.relArea);
      if (relArea == null) {
        break missingId;
      }

      name = "spinnerArea";
      Spinner spinnerArea = (Spinner) rootView.findViewById(R.id.spinnerArea);
      if (spinnerArea == null) {
        break missingId;
      }

      name = "spinnerHint";
      // The cast matches the EditTextCustom field type even though the ID names a hint for the
      // spinner.
      EditTextCustom spinnerHint = (EditTextCustom) rootView.findViewById(R.id.spinnerHint);
      if (spinnerHint == null) {
        break missingId;
      }

      name = "txtAddDeliveryInstruction";
      TextViewCustom txtAddDeliveryInstruction = (TextViewCustom) rootView.findViewById(R.id.txtAddDeliveryInstruction);
      if (txtAddDeliveryInstruction == null) {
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

      // Reached only when all fifteen lookups returned non-null. The cast requires the layout's
      // top element to be a ScrollView.
      return new FragmentEnterNewAddressBinding((ScrollView) rootView, bgAddress,
          bgDeliveryInstruction, btnDeliverToThisAddress, edtBuildingNumber, edtDeliveryInstruction,
          edtNearBy, edtStreetName, edtUserName, relArea, spinnerArea, spinnerHint,
          txtAddDeliveryInstruction, txtNewAddress, viewBelowNewAddress, viewDeliveryAddress);
    }
    // For example, a layout that lacks viewDeliveryAddress produces "Missing required view with
    // ID: viewDeliveryAddress" after the other fourteen lookups have succeeded.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}

/*
 * Binds the fragment_billing_information layout, whose RelativeLayout root contains two Spinner
 * views, one TextViewCustom and eight EditTextCustom inputs. Either inflate overload builds the
 * layout and delegates to bind, and bind may also be called on a view built elsewhere. bind
 * resolves all eleven children by ID in the same order as the fields, then hands them to the
 * private constructor. The fields are final and non-null, so code holding an instance can read
 * them without null checks. A single missing ID stops construction with a NullPointerException.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.utility.EditTextCustom;
import com.lanroza.aghatisweets.utility.TextViewCustom;

public final class FragmentBillingInformationBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Spinner billingInformationSpCity;

  @NonNull
  public final Spinner billingInformationSpCountry;

  @NonNull
  public final TextViewCustom billingInformationTvFinish;

  @NonNull
  public final EditTextCustom etBillingInformationAddress;

  @NonNull
  public final EditTextCustom etBillingInformationAddressBuilding;

  @NonNull
  public final EditTextCustom etBillingInformationAddressStreet;

  @NonNull
  public final EditTextCustom etBillingInformationEmail;

  @NonNull
  public final EditTextCustom etBillingInformationFirstName;

  @NonNull
  public final EditTextCustom etBillingInformationLastName;

  @NonNull
  public final EditTextCustom etBillingInformationPhone;

  @NonNull
  public final EditTextCustom etBillingInformationPostalCode;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * every argument was found.
   */
  private FragmentBillingInformationBinding(@NonNull RelativeLayout rootView,
      @NonNull Spinner billingInformationSpCity, @NonNull Spinner billingInformationSpCountry,
      @NonNull TextViewCustom billingInformationTvFinish,
      @NonNull EditTextCustom etBillingInformationAddress,
      @NonNull EditTextCustom etBillingInformationAddressBuilding,
      @NonNull EditTextCustom etBillingInformationAddressStreet,
      @NonNull EditTextCustom etBillingInformationEmail,
      @NonNull EditTextCustom etBillingInformationFirstName,
      @NonNull EditTextCustom etBillingInformationLastName,
      @NonNull EditTextCustom etBillingInformationPhone,
      @NonNull EditTextCustom etBillingInformationPostalCode) {
    this.rootView = rootView;
    this.billingInformationSpCity = billingInformationSpCity;
    this.billingInformationSpCountry = billingInformationSpCountry;
    this.billingInformationTvFinish = billingInformationTvFinish;
    this.etBillingInformationAddress = etBillingInformationAddress;
    this.etBillingInformationAddressBuilding = etBillingInformationAddressBuilding;
    this.etBillingInformationAddressStreet = etBillingInformationAddressStreet;
    this.etBillingInformationEmail = etBillingInformationEmail;
    this.etBillingInformationFirstName = etBillingInformationFirstName;
    this.etBillingInformationLastName = etBillingInformationLastName;
    this.etBillingInformationPhone = etBillingInformationPhone;
    this.etBillingInformationPostalCode = etBillingInformationPostalCode;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the caller must add getRoot() to a hierarchy
   * itself.
   */
  @NonNull
  public static FragmentBillingInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with false and attaches afterwards. With true, LayoutInflater would return
   * parent instead of the layout's root, and bind would then search and cast the wrong view.
   * parent must be non-null whenever attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static FragmentBillingInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_billing_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillingInformationBinding bind(@NonNull View rootView) {
    int id;
    String name;
    // The block is left with break on the first null lookup, which skips the constructor call
    // below and falls through to the throw; at that point id and name describe the most recent
    // lookup.
    missingId: {
      id = R.id.billing_information_sp_city;
      name = "billingInformationSpCity";
      Spinner billingInformationSpCity = rootView.findViewById(id);
      if (billingInformationSpCity == null) {
        break missingId;
      }

      id = R.id.billing_information_sp_country;
      name = "billingInformationSpCountry";
      Spinner billingInformationSpCountry = rootView.findViewById(id);
      if (billingInformationSpCountry == null) {
        break missingId;
      }

      id = R.id.billing_information_tv_finish;
      name = "billingInformationTvFinish";
      TextViewCustom billingInformationTvFinish = rootView.findViewById(id);
      if (billingInformationTvFinish == null) {
        break missingId;
      }

      // Every input from here on is typed as EditTextCustom. If a view with one of these IDs is a
      // different type, the assignment throws ClassCastException instead of yielding null.
      id = R.id.et_billing_information_address;
      name = "etBillingInformationAddress";
      EditTextCustom etBillingInformationAddress = rootView.findViewById(id);
      if (etBillingInformationAddress == null) {
        break missingId;
      }

      id = R.id.et_billing_information_address_building;
      name = "etBillingInformationAddressBuilding";
      EditTextCustom etBillingInformationAddressBuilding = rootView.findViewById(id);
      if (etBillingInformationAddressBuilding == null) {
        break missingId;
      }

      id = R.id.et_billing_information_address_street;
      name = "etBillingInformationAddressStreet";
      EditTextCustom etBillingInformationAddressStreet = rootView.findViewById(id);
      if (etBillingInformationAddressStreet == null) {
        break missingId;
      }

      id = R.id.et_billing_information_email;
      name = "etBillingInformationEmail";
      EditTextCustom etBillingInformationEmail = rootView.findViewById(id);
      if (etBillingInformationEmail == null) {
        break missingId;
      }

      id = R.id.et_billing_information_first_name;
      name = "etBillingInformationFirstName";
      EditTextCustom etBillingInformationFirstName = rootView.findViewById(id);
      if (etBillingInformationFirstName == null) {
        break missingId;
      }

      id = R.id.et_billing_information_last_name;
      name = "etBillingInformationLastName";
      EditTextCustom etBillingInformationLastName = rootView.findViewById(id);
      if (etBillingInformationLastName == null) {
        break missingId;
      }

      id = R.id.et_billing_information_phone;
      name = "etBillingInformationPhone";
      EditTextCustom etBillingInformationPhone = rootView.findViewById(id);
      if (etBillingInformationPhone == null) {
        break missingId;
      }

      // Last lookup. If only the postal code view is missing, all ten earlier views are found and
      // discarded, and the message ends in etBillingInformationPostalCode.
      id = R.id.et_billing_information_postal_code;
      name = "etBillingInformationPostalCode";
      EditTextCustom etBillingInformationPostalCode = rootView.findViewById(id);
      if (etBillingInformationPostalCode == null) {
        break missingId;
      }

      return new FragmentBillingInformationBinding((RelativeLayout) rootView,
          billingInformationSpCity, billingInformationSpCountry, billingInformationTvFinish,
          etBillingInformationAddress, etBillingInformationAddressBuilding,
          etBillingInformationAddressStreet, etBillingInformationEmail,
          etBillingInformationFirstName, etBillingInformationLastName, etBillingInformationPhone,
          etBillingInformationPostalCode);
    }
    // Uses the Java field name, not the XML ID, so a failure on the first lookup reads "Missing
    // required view with ID: billingInformationSpCity".
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}

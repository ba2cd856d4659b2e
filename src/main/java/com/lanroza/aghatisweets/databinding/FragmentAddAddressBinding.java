/*
 * Gives typed access to the six views of the fragment_add_address layout: a Spinner, three
 * EditText inputs and two TextViewCustom views, all under a ScrollView root. Callers either use
 * inflate, which builds the layout and hands it to bind, or call bind directly on a view built
 * elsewhere. bind looks up every view by ID once and passes them to the private constructor, so
 * each public field is non-null for the life of the object. A missing view stops construction with
 * a NullPointerException.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.utility.TextViewCustom;

public final class FragmentAddAddressBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the given view to ScrollView, so the layout's top
   * element must be a ScrollView or bind throws ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Spinner fragmentAddAddressArea;

  @NonNull
  public final EditText fragmentAddAddressBuilding;

  @NonNull
  public final TextViewCustom fragmentAddAddressCancel;

  @NonNull
  public final EditText fragmentAddAddressNearBy;

  @NonNull
  public final TextViewCustom fragmentAddAddressSave;

  @NonNull
  public final EditText fragmentAddAddressStreet;

  private FragmentAddAddressBinding(@NonNull ScrollView rootView,
      @NonNull Spinner fragmentAddAddressArea, @NonNull EditText fragmentAddAddressBuilding,
      @NonNull TextViewCustom fragmentAddAddressCancel, @NonNull EditText fragmentAddAddressNearBy,
      @NonNull TextViewCustom fragmentAddAddressSave, @NonNull EditText fragmentAddAddressStreet) {
    this.rootView = rootView;
    this.fragmentAddAddressArea = fragmentAddAddressArea;
    this.fragmentAddAddressBuilding = fragmentAddAddressBuilding;
    this.fragmentAddAddressCancel = fragmentAddAddressCancel;
    this.fragmentAddAddressNearBy = fragmentAddAddressNearBy;
    this.fragmentAddAddressSave = fragmentAddAddressSave;
    this.fragmentAddAddressStreet = fragmentAddAddressStreet;
  }

  @NonNull
  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent layout params and stays detached until
   * the caller adds getRoot() to a hierarchy.
   */
  @NonNull
  public static FragmentAddAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent forced to false so LayoutInflater returns the layout's own root
   * rather than parent, which is what bind needs; parent is still passed so the root receives
   * layout params from it. When attachToParent is true, parent must be non-null or addView throws
   * NullPointerException.
   */
  @NonNull
  public static FragmentAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddAddressBinding bind(@NonNull View rootView) {
    int id;
    String name;
    // Each step records the ID and field name before its lookup, so breaking out of this block
    // leaves name set to the first view that was not found. For example, if the building view is
    // absent, the exception reads "Missing required view with ID: fragmentAddAddressBuilding",
    // naming the field rather than the resource.
    missingId: {
      id = R.id.fragment_add_address_area;
      name = "fragmentAddAddressArea";
      Spinner fragmentAddAddressArea = rootView.findViewById(id);
      if (fragmentAddAddressArea == null) {
        break missingId;
      }

      id = R.id.fragment_add_address_building;
      name = "fragmentAddAddressBuilding";
      EditText fragmentAddAddressBuilding = rootView.findViewById(id);
      if (fragmentAddAddressBuilding == null) {
        break missingId;
      }

      id = R.id.fragment_add_address_cancel;
      name = "fragmentAddAddressCancel";
      TextViewCustom fragmentAddAddressCancel = rootView.findViewById(id);
      if (fragmentAddAddressCancel == null) {
        break missingId;
      }

      id = R.id.fragment_add_address_near_by;
      name = "fragmentAddAddressNearBy";
      EditText fragmentAddAddressNearBy = rootView.findViewById(id);
      if (fragmentAddAddressNearBy == null) {
        break missingId;
      }

      id = R.id.fragment_add_address_save;
      name = "fragmentAddAddressSave";
      TextViewCustom fragmentAddAddressSave = rootView.findViewById(id);
      if (fragmentAddAddressSave == null) {
        break missingId;
      }

      id = R.id.fragment_add_address_street;
      name = "fragmentAddAddressStreet";
      EditText fragmentAddAddressStreet = rootView.findViewById(id);
      if (fragmentAddAddressStreet == null) {
        break missingId;
      }

      return new FragmentAddAddressBinding((ScrollView) rootView, fragmentAddAddressArea,
          fragmentAddAddressBuilding, fragmentAddAddressCancel, fragmentAddAddressNearBy,
          fragmentAddAddressSave, fragmentAddAddressStreet);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}

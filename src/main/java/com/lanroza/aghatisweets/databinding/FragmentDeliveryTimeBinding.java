/*
 * Binds the fragment_delivery_time layout to typed fields: a RelativeLayout root holding two
 * Spinner widgets and a TextViewCustom. Either inflate overload inflates the layout detached,
 * optionally adds it to a parent, and passes the root to bind. bind looks up each child by ID and
 * builds an instance only when all three are found, so every public field is non-null once an
 * object exists. getRoot hands back the same RelativeLayout that bind received.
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
import com.lanroza.aghatisweets.utility.TextViewCustom;

public final class FragmentDeliveryTimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Spinner fragmentDeliveryDateSpinner;

  @NonNull
  public final TextViewCustom fragmentDeliverySaveDate;

  @NonNull
  public final Spinner fragmentDeliveryTimeSpinner;

  private FragmentDeliveryTimeBinding(@NonNull RelativeLayout rootView,
      @NonNull Spinner fragmentDeliveryDateSpinner,
      @NonNull TextViewCustom fragmentDeliverySaveDate,
      @NonNull Spinner fragmentDeliveryTimeSpinner) {
    this.rootView = rootView;
    this.fragmentDeliveryDateSpinner = fragmentDeliveryDateSpinner;
    this.fragmentDeliverySaveDate = fragmentDeliverySaveDate;
    this.fragmentDeliveryTimeSpinner = fragmentDeliveryTimeSpinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeliveryTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the inflater gets no container to take layout params from, and
    // the parent is never touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeliveryTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_delivery_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeliveryTimeBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported.
    String name;
    // The labeled block is an early exit. Any failed lookup breaks straight to the throw below
    // while name still holds that field. For example, if the date spinner and save-date view are
    // found but the time spinner is not, the message ends in "fragmentDeliveryTimeSpinner".
    missingId: {
      name = "fragmentDeliveryDateSpinner";
      // A view that has this ID but a different class throws ClassCastException here, not the
      // missing-view exception.
      Spinner fragmentDeliveryDateSpinner = (Spinner) rootView.findViewById(R.id.fragment_delivery_date_spinner);
      if (fragmentDeliveryDateSpinner == null) {
        break missingId;
      }

      name = "fragmentDeliverySaveDate";
      TextViewCustom fragmentDeliverySaveDate = (TextViewCustom) rootView.findViewById(R.id.fragment_delivery_save_date);
      if (fragmentDeliverySaveDate == null) {
        break missingId;
      }

      name = "fragmentDeliveryTimeSpinner";
      Spinner fragmentDeliveryTimeSpinner = (Spinner) rootView.findViewById(R.id.fragment_delivery_time_spinner);
      if (fragmentDeliveryTimeSpinner == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The root cast requires the layout's top
      // element to be a RelativeLayout.
      return new FragmentDeliveryTimeBinding((RelativeLayout) rootView, fragmentDeliveryDateSpinner,
          fragmentDeliverySaveDate, fragmentDeliveryTimeSpinner);
    }
    // The message carries the camel-case field name, not the resource ID, so
    // "fragmentDeliveryDateSpinner" is reported for fragment_delivery_date_spinner.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}

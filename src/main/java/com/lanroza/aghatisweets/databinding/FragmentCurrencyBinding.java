/*
 * Binds the currency-selection layout's LinearLayout root and four child views to final fields.
 * Instances come from inflate or from bind on an existing root, and bind throws as soon as any
 * child ID is absent.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;

public final class FragmentCurrencyBinding implements ViewBinding {
  /**
   * bind casts its argument to this type, so the layout's root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout linear1;

  @NonNull
  public final Spinner spinnerCurrency;

  @NonNull
  public final TextView txtChooseCurrency;

  @NonNull
  public final TextView txtOK;

  private FragmentCurrencyBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout linear1, @NonNull Spinner spinnerCurrency,
      @NonNull TextView txtChooseCurrency, @NonNull TextView txtOK) {
    this.rootView = rootView;
    this.linear1 = linear1;
    this.spinnerCurrency = spinnerCurrency;
    this.txtChooseCurrency = txtChooseCurrency;
    this.txtOK = txtOK;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attaching is done by the addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurrencyBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in a fixed order and stop at the first null. If both spinnerCurrency and txtOK
    // are absent, the message names spinnerCurrency.
    missingId: {
      missingId = "linear1";
      RelativeLayout linear1 = rootView.findViewById(R.id.linear1);
      if (linear1 == null) {
        break missingId;
      }

      missingId = "spinnerCurrency";
      // findViewById is generic, so if the view with this ID is not a Spinner, this assignment
      // throws ClassCastException before the null check runs.
      Spinner spinnerCurrency = rootView.findViewById(R.id.spinnerCurrency);
      if (spinnerCurrency == null) {
        break missingId;
      }

      missingId = "txtChooseCurrency";
      TextView txtChooseCurrency = rootView.findViewById(R.id.txtChooseCurrency);
      if (txtChooseCurrency == null) {
        break missingId;
      }

      missingId = "txtOK";
      TextView txtOK = rootView.findViewById(R.id.txtOK);
      if (txtOK == null) {
        break missingId;
      }

      return new FragmentCurrencyBinding((LinearLayout) rootView, linear1, spinnerCurrency,
          txtChooseCurrency, txtOK);
    }
    // This line is reached only by a break, since the block ends in a return, so missingId always
    // holds the label of the failed lookup. A layout lacking only txtOK gives the message "Missing
    // required view with ID: txtOK".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the radio button and the name label of one item_product_radio row.
 * inflate creates the row and bind finds both children by id, throwing if either is missing.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;

public final class ItemProductRadioBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatRadioButton rbSelected;

  @NonNull
  public final AppCompatTextView tvName;

  private ItemProductRadioBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatRadioButton rbSelected, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.rbSelected = rbSelected;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachment off lets the parent supply LayoutParams for the row.
    // Attachment, if requested, happens through addView, so attachToParent true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.item_product_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductRadioBinding bind(@NonNull View rootView) {
    // Leaves the labeled block at the first required view that is missing.
    int id;
    String missingName;
    missingId: {
      id = R.id.rbSelected;
      missingName = "rbSelected";
      // rbSelected is looked up first, so when both children are missing the exception names
      // rbSelected.
      AppCompatRadioButton rbSelected = rootView.findViewById(id);
      if (rbSelected == null) {
        break missingId;
      }

      id = R.id.tvName;
      missingName = "tvName";
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayoutCompat, because the root field
      // has that type.
      return new ItemProductRadioBinding((LinearLayoutCompat) rootView, rbSelected, tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}

/*
 * Gives typed access to an AppCompat checkbox and text view in item_product_checkbox under a
 * LinearLayoutCompat root. inflate builds the tree and passes its root to bind, which finds both
 * children by id and constructs the binding only if both exist, so both fields are non-null.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;

public final class ItemProductCheckboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Uses the same id, R.id.chkSelected, as ItemListOptionsBinding but is typed AppCompatCheckBox,
   * so this layout must hold that class there.
   */
  @NonNull
  public final AppCompatCheckBox chkSelected;

  @NonNull
  public final AppCompatTextView tvName;

  private ItemProductCheckboxBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatCheckBox chkSelected, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.chkSelected = chkSelected;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.item_product_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductCheckboxBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by field name.
    String missingId;
    missingId: {
      missingId = "chkSelected";
      AppCompatCheckBox chkSelected = rootView.findViewById(R.id.chkSelected);
      if (chkSelected == null) {
        break missingId;
      }

      missingId = "tvName";
      AppCompatTextView tvName = rootView.findViewById(R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayoutCompat, otherwise ClassCastException.
      return new ItemProductCheckboxBinding((LinearLayoutCompat) rootView, chkSelected, tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the checkbox and name label of item_list_options, whose root is a
 * CardView. inflate builds the tree and passes its root to bind, which finds both children and
 * builds the binding only if both exist; otherwise it throws before any instance is made.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;

public final class ItemListOptionsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckBox chkSelected;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so instances come only from bind and every field has passed its null check.
   */
  private ItemListOptionsBinding(@NonNull CardView rootView, @NonNull CheckBox chkSelected,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.chkSelected = chkSelected;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because attaching happens through
    // parent.addView after inflating.
    View root = inflater.inflate(R.layout.item_list_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListOptionsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by field name.
    String missingId;
    missingId: {
      missingId = "chkSelected";
      CheckBox chkSelected = rootView.findViewById(R.id.chkSelected);
      if (chkSelected == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; another root class throws
      // ClassCastException.
      return new ItemListOptionsBinding((CardView) rootView, chkSelected, tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

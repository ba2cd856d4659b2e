/*
 * Holds typed references to the views of one item_search_product entry, whose root is a RippleView
 * from the andexert library. bind finds six required children and one optional price label,
 * txtActualPrice, which is null when the inflated layout lacks it. inflate creates the hierarchy
 * and passes it to bind. Callers must check txtActualPrice before using it, while the other fields
 * are always set.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.andexert.library.RippleView;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.utility.TextViewCustom;
import com.lanroza.aghatisweets.utility.TextViewCustomBold;

public final class ItemSearchProductBinding implements ViewBinding {
  @NonNull
  private final RippleView rootView;

  @NonNull
  public final ImageView imgProduct;

  @NonNull
  public final LinearLayout listItemIvThumb;

  @NonNull
  public final RippleView ripple;

  @NonNull
  public final LinearLayout root1;

  /**
   * Null whenever the inflated layout has no view with this id. It is the only field here that
   * callers need to check for null.
   */
  @Nullable
  public final TextViewCustomBold txtActualPrice;

  @NonNull
  public final TextViewCustom txtProductName;

  @NonNull
  public final TextViewCustomBold txtProductPrice;

  private ItemSearchProductBinding(@NonNull RippleView rootView, @NonNull ImageView imgProduct,
      @NonNull LinearLayout listItemIvThumb, @NonNull RippleView ripple,
      @NonNull LinearLayout root1, @Nullable TextViewCustomBold txtActualPrice,
      @NonNull TextViewCustom txtProductName, @NonNull TextViewCustomBold txtProductPrice) {
    this.rootView = rootView;
    this.imgProduct = imgProduct;
    this.listItemIvThumb = listItemIvThumb;
    this.ripple = ripple;
    this.root1 = root1;
    this.txtActualPrice = txtActualPrice;
    this.txtProductName = txtProductName;
    this.txtProductPrice = txtProductPrice;
  }

  @Override
  @NonNull
  public RippleView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off, so the parent only supplies LayoutParams; addView does the attaching when
    // requested. attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_search_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchProductBinding bind(@NonNull View rootView) {
    // Leaves the labeled block at the first required view that is missing.
    int id;
    String missingName;
    missingId: {
      id = R.id.imgProduct;
      missingName = "imgProduct";
      ImageView imgProduct = rootView.findViewById(id);
      if (imgProduct == null) {
        break missingId;
      }

      id = R.id.list_item_iv_thumb;
      missingName = "listItemIvThumb";
      LinearLayout listItemIvThumb = rootView.findViewById(id);
      if (listItemIvThumb == null) {
        break missingId;
      }

      // findViewById also checks the view it is called on, so if the root itself carries this id,
      // ripple and the root are the same object.
      id = R.id.ripple;
      missingName = "ripple";
      RippleView ripple = rootView.findViewById(id);
      if (ripple == null) {
        break missingId;
      }

      id = R.id.root1;
      missingName = "root1";
      LinearLayout root1 = rootView.findViewById(id);
      if (root1 == null) {
        break missingId;
      }

      // Optional view: may be absent from the layout.
      id = R.id.txtActualPrice;
      // There is no null check, and missingName is left as "root1". A missing txtActualPrice
      // therefore never reaches the exception, and the lookups go on to txtProductName.
      TextViewCustomBold txtActualPrice = rootView.findViewById(id);

      id = R.id.txtProductName;
      missingName = "txtProductName";
      TextViewCustom txtProductName = rootView.findViewById(id);
      if (txtProductName == null) {
        break missingId;
      }

      id = R.id.txtProductPrice;
      missingName = "txtProductPrice";
      TextViewCustomBold txtProductPrice = rootView.findViewById(id);
      if (txtProductPrice == null) {
        break missingId;
      }

      // The cast requires the root to be a RippleView; any other root type throws
      // ClassCastException.
      return new ItemSearchProductBinding((RippleView) rootView, imgProduct, listItemIvThumb,
          ripple, root1, txtActualPrice, txtProductName, txtProductPrice);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}

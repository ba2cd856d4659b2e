/*
 * Holds typed references to thirteen child views of one inflated item_product_items layout, so
 * callers use fields instead of repeated lookups. Both inflate overloads build the view hierarchy
 * and pass it to bind. bind finds every child by id and either builds the holder or throws. bind
 * can also be called directly on a view that was inflated elsewhere. The holder stores only these
 * references, and each inflate call yields a new, independent set of views.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.utility.EditTextCustom;
import com.lanroza.aghatisweets.utility.TextViewCustomBold;

public final class ItemProductItemsBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, which casts it to ConstraintLayout. It is
   * reachable from outside only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final AppCompatEditText edtData;

  @NonNull
  public final EditTextCustom edtFreeField;

  @NonNull
  public final AppCompatImageView imgRightArrow;

  @NonNull
  public final ConstraintLayout layoptionselection;

  @NonNull
  public final ConstraintLayout nestedSV;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RecyclerView recyclerOptionsRadioCheckbox;

  @NonNull
  public final RecyclerView rvOptions;

  @NonNull
  public final AppCompatTextView txtItemName;

  @NonNull
  public final AppCompatTextView txtItemSelectedData;

  @NonNull
  public final AppCompatTextView txtRequired;

  @NonNull
  public final TextViewCustomBold txtTitle;

  /**
   * Private, so instances come only from bind. bind creates one only after every argument has been
   * found and checked for null.
   */
  private ItemProductItemsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnSave,
      @NonNull AppCompatEditText edtData, @NonNull EditTextCustom edtFreeField,
      @NonNull AppCompatImageView imgRightArrow, @NonNull ConstraintLayout layoptionselection,
      @NonNull ConstraintLayout nestedSV, @NonNull RadioGroup radioGroup,
      @NonNull RecyclerView recyclerOptionsRadioCheckbox, @NonNull RecyclerView rvOptions,
      @NonNull AppCompatTextView txtItemName, @NonNull AppCompatTextView txtItemSelectedData,
      @NonNull AppCompatTextView txtRequired, @NonNull TextViewCustomBold txtTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.edtData = edtData;
    this.edtFreeField = edtFreeField;
    this.imgRightArrow = imgRightArrow;
    this.layoptionselection = layoptionselection;
    this.nestedSV = nestedSV;
    this.radioGroup = radioGroup;
    this.recyclerOptionsRadioCheckbox = recyclerOptionsRadioCheckbox;
    this.rvOptions = rvOptions;
    this.txtItemName = txtItemName;
    this.txtItemSelectedData = txtItemSelectedData;
    this.txtRequired = txtRequired;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater cannot create LayoutParams for the root, so the root's
   * layout_ attributes have no effect until the caller attaches it to a container.
   */
  @NonNull
  public static ItemProductItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always turned off here. The parent is still passed so that it can supply
    // LayoutParams for the root. When requested, attachment happens through addView below, which
    // needs a non-null parent: attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_product_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all its descendants, one required child at a time in a
   * fixed order. The final cast throws ClassCastException if rootView is not a ConstraintLayout.
   */
  @NonNull
  public static ItemProductItemsBinding bind(@NonNull View rootView) {
    // Leaves the labeled block at the first required view that is missing.
    int id;
    String missingName;
    missingId: {
      // missingName is set before each lookup, so after a break it names the lookup that failed.
      id = R.id.btnSave;
      missingName = "btnSave";
      AppCompatButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edtData;
      missingName = "edtData";
      AppCompatEditText edtData = rootView.findViewById(id);
      if (edtData == null) {
        break missingId;
      }

      id = R.id.edtFreeField;
      missingName = "edtFreeField";
      EditTextCustom edtFreeField = rootView.findViewById(id);
      if (edtFreeField == null) {
        break missingId;
      }

      id = R.id.imgRightArrow;
      missingName = "imgRightArrow";
      AppCompatImageView imgRightArrow = rootView.findViewById(id);
      if (imgRightArrow == null) {
        break missingId;
      }

      id = R.id.layoptionselection;
      missingName = "layoptionselection";
      ConstraintLayout layoptionselection = rootView.findViewById(id);
      if (layoptionselection == null) {
        break missingId;
      }

      id = R.id.nestedSV;
      missingName = "nestedSV";
      ConstraintLayout nestedSV = rootView.findViewById(id);
      if (nestedSV == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      missingName = "radioGroup";
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      // The resource id uses underscores, but missingName holds the field name. The exception text
      // therefore reads recyclerOptionsRadioCheckbox, not the id name.
      id = R.id.recycler_options_radio_checkbox;
      missingName = "recyclerOptionsRadioCheckbox";
      RecyclerView recyclerOptionsRadioCheckbox = rootView.findViewById(id);
      if (recyclerOptionsRadioCheckbox == null) {
        break missingId;
      }

      id = R.id.rvOptions;
      missingName = "rvOptions";
      RecyclerView rvOptions = rootView.findViewById(id);
      if (rvOptions == null) {
        break missingId;
      }

      id = R.id.txtItemName;
      missingName = "txtItemName";
      AppCompatTextView txtItemName = rootView.findViewById(id);
      if (txtItemName == null) {
        break missingId;
      }

      id = R.id.txtItemSelectedData;
      missingName = "txtItemSelectedData";
      AppCompatTextView txtItemSelectedData = rootView.findViewById(id);
      if (txtItemSelectedData == null) {
        break missingId;
      }

      id = R.id.txtRequired;
      missingName = "txtRequired";
      AppCompatTextView txtRequired = rootView.findViewById(id);
      if (txtRequired == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      missingName = "txtTitle";
      TextViewCustomBold txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ItemProductItemsBinding((ConstraintLayout) rootView, btnSave, edtData,
          edtFreeField, imgRightArrow, layoptionselection, nestedSV, radioGroup,
          recyclerOptionsRadioCheckbox, rvOptions, txtItemName, txtItemSelectedData, txtRequired,
          txtTitle);
    }
    // Reached only through a break. Lookups run top to bottom, so only the first missing view is
    // reported: if both edtData and txtTitle are absent, the message ends with "edtData".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}

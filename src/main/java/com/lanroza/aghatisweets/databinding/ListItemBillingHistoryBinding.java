/*
 * Holds typed references to the views of the billing-history list row so callers avoid repeated
 * findViewById calls. inflate builds the row from R.layout.list_item_billing_history and hands it
 * to bind. bind looks up the eight child views by id and stores them in final fields. It throws a
 * NullPointerException naming the first missing view, so a binding object exists only when every
 * field is non-null. getRoot returns the inflated top view, which is the view to attach or return
 * as the list item.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.utility.TextViewCustom;
import com.lanroza.aghatisweets.utility.TextViewCustomBold;

public final class ListItemBillingHistoryBinding implements ViewBinding {
  /**
   * Kept as a plain View, so bind never casts the root and the layout may use any root type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView imgStatus;

  @NonNull
  public final TextViewCustomBold listItemBillingHistoryDate;

  @NonNull
  public final TextViewCustomBold listItemBillingHistoryName;

  @NonNull
  public final TextViewCustomBold listItemBillingHistoryTotal;

  @NonNull
  public final LinearLayout listItemBillingLayout;

  @NonNull
  public final TextViewCustom txtStatus;

  @NonNull
  public final TextViewCustomBold txtpointrewarded;

  @NonNull
  public final TextViewCustomBold txtpointrewardedVal;

  private ListItemBillingHistoryBinding(@NonNull View rootView,
      @NonNull AppCompatImageView imgStatus, @NonNull TextViewCustomBold listItemBillingHistoryDate,
      @NonNull TextViewCustomBold listItemBillingHistoryName,
      @NonNull TextViewCustomBold listItemBillingHistoryTotal,
      @NonNull LinearLayout listItemBillingLayout, @NonNull TextViewCustom txtStatus,
      @NonNull TextViewCustomBold txtpointrewarded,
      @NonNull TextViewCustomBold txtpointrewardedVal) {
    this.rootView = rootView;
    this.imgStatus = imgStatus;
    this.listItemBillingHistoryDate = listItemBillingHistoryDate;
    this.listItemBillingHistoryName = listItemBillingHistoryName;
    this.listItemBillingHistoryTotal = listItemBillingHistoryTotal;
    this.listItemBillingLayout = listItemBillingLayout;
    this.txtStatus = txtStatus;
    this.txtpointrewarded = txtpointrewarded;
    this.txtpointrewardedVal = txtpointrewardedVal;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the row gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static ListItemBillingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBillingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned view is the row itself
    // rather than the parent. Passing parent still lets the inflater build matching layout params.
    View root = inflater.inflate(R.layout.list_item_billing_history, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    // bind runs after addView, so a row with a missing view is already in parent by the time bind
    // throws.
    return bind(root);
  }

  @NonNull
  public static ListItemBillingHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    String missingId;
    // Each failed lookup breaks out of this labeled block with missingId holding its field name,
    // skipping the constructor and reaching the throw. Checks run in field order: if both
    // txtStatus and txtpointrewarded are absent, the message names only txtStatus.
    missingId: {
      missingId = "imgStatus";
      // findViewById searches rootView and its descendants and returns null when no view has the
      // id. The result is assigned to the declared type, so a view of another class under this id
      // throws ClassCastException instead.
      AppCompatImageView imgStatus = rootView.findViewById(R.id.imgStatus);
      if (imgStatus == null) {
        break missingId;
      }

      missingId = "listItemBillingHistoryDate";
      TextViewCustomBold listItemBillingHistoryDate = rootView.findViewById(R.id.list_item_billing_history_date);
      if (listItemBillingHistoryDate == null) {
        break missingId;
      }

      missingId = "listItemBillingHistoryName";
      TextViewCustomBold listItemBillingHistoryName = rootView.findViewById(R.id.list_item_billing_history_name);
      if (listItemBillingHistoryName == null) {
        break missingId;
      }

      missingId = "listItemBillingHistoryTotal";
      TextViewCustomBold listItemBillingHistoryTotal = rootView.findViewById(R.id.list_item_billing_history_total);
      if (listItemBillingHistoryTotal == null) {
        break missingId;
      }

      missingId = "listItemBillingLayout";
      LinearLayout listItemBillingLayout = rootView.findViewById(R.id.list_item_billing_layout);
      if (listItemBillingLayout == null) {
        break missingId;
      }

      missingId = "txtStatus";
      TextViewCustom txtStatus = rootView.findViewById(R.id.txtStatus);
      if (txtStatus == null) {
        break missingId;
      }

      missingId = "txtpointrewarded";
      TextViewCustomBold txtpointrewarded = rootView.findViewById(R.id.txtpointrewarded);
      if (txtpointrewarded == null) {
        break missingId;
      }

      missingId = "txtpointrewardedVal";
      TextViewCustomBold txtpointrewardedVal = rootView.findViewById(R.id.txtpointrewardedVal);
      if (txtpointrewardedVal == null) {
        break missingId;
      }

      return new ListItemBillingHistoryBinding(rootView, imgStatus, listItemBillingHistoryDate,
          listItemBillingHistoryName, listItemBillingHistoryTotal, listItemBillingLayout, txtStatus,
          txtpointrewarded, txtpointrewardedVal);
    }
    // Reached only through a break. The message carries the field name, not the resource name,
    // e.g. "Missing required view with ID: listItemBillingHistoryDate" for
    // R.id.list_item_billing_history_date.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

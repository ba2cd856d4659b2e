/*
 * Binds the cart row layout, whose root is a CardView, to seventeen typed view fields so callers
 * can reach each child directly. inflate creates the row from R.layout.list_item_cart and passes
 * it to bind. bind looks up each child by id in a fixed order and builds the object only when
 * every lookup succeeds. Otherwise it throws a NullPointerException naming the first missing view.
 * getRoot returns the CardView to serve as the item view.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.utility.TextViewCustom;
import com.lanroza.aghatisweets.utility.TextViewCustomBold;

public final class ListItemCartBinding implements ViewBinding {
  /**
   * Typed as CardView because bind casts the root to that class. getRoot can then return it
   * without callers casting.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Looked up apart from rootView. findViewById also checks the view it is called on, so if the
   * root itself carries the id cvRoot, both fields hold the same object.
   */
  @NonNull
  public final CardView cvRoot;

  @NonNull
  public final LinearLayout linearPlusMinus;

  @NonNull
  public final LinearLayout linearRemove;

  @NonNull
  public final ImageView listItemCartIvMince;

  @NonNull
  public final ImageView listItemCartIvPlus;

  @NonNull
  public final AppCompatTextView listItemCartIvRemove;

  @NonNull
  public final LinearLayout listItemCartLayout;

  @NonNull
  public final ProgressBar listItemCartProgressM;

  @NonNull
  public final ProgressBar listItemCartProgressP;

  @NonNull
  public final ProgressBar listItemCartProgressR;

  @NonNull
  public final ImageView listItemCartThumb;

  @NonNull
  public final TextViewCustomBold listItemCartTvCartDateSlot;

  @NonNull
  public final TextViewCustom listItemCartTvCartName;

  @NonNull
  public final TextViewCustomBold listItemCartTvCartPrice;

  @NonNull
  public final TextViewCustom listItemCartTvCounter;

  @NonNull
  public final LinearLayout listItemIvThumb;

  @NonNull
  public final TextViewCustom tvOptions;

  /**
   * Called only from bind, once all seventeen lookups have returned non-null views.
   */
  private ListItemCartBinding(@NonNull CardView rootView, @NonNull CardView cvRoot,
      @NonNull LinearLayout linearPlusMinus, @NonNull LinearLayout linearRemove,
      @NonNull ImageView listItemCartIvMince, @NonNull ImageView listItemCartIvPlus,
      @NonNull AppCompatTextView listItemCartIvRemove, @NonNull LinearLayout listItemCartLayout,
      @NonNull ProgressBar listItemCartProgressM, @NonNull ProgressBar listItemCartProgressP,
      @NonNull ProgressBar listItemCartProgressR, @NonNull ImageView listItemCartThumb,
      @NonNull TextViewCustomBold listItemCartTvCartDateSlot,
      @NonNull TextViewCustom listItemCartTvCartName,
      @NonNull TextViewCustomBold listItemCartTvCartPrice,
      @NonNull TextViewCustom listItemCartTvCounter, @NonNull LinearLayout listItemIvThumb,
      @NonNull TextViewCustom tvOptions) {
    this.rootView = rootView;
    this.cvRoot = cvRoot;
    this.linearPlusMinus = linearPlusMinus;
    this.linearRemove = linearRemove;
    this.listItemCartIvMince = listItemCartIvMince;
    this.listItemCartIvPlus = listItemCartIvPlus;
    this.listItemCartIvRemove = listItemCartIvRemove;
    this.listItemCartLayout = listItemCartLayout;
    this.listItemCartProgressM = listItemCartProgressM;
    this.listItemCartProgressP = listItemCartProgressP;
    this.listItemCartProgressR = listItemCartProgressR;
    this.listItemCartThumb = listItemCartThumb;
    this.listItemCartTvCartDateSlot = listItemCartTvCartDateSlot;
    this.listItemCartTvCartName = listItemCartTvCartName;
    this.listItemCartTvCartPrice = listItemCartTvCartPrice;
    this.listItemCartTvCounter = listItemCartTvCounter;
    this.listItemIvThumb = listItemIvThumb;
    this.tvOptions = tvOptions;
  }

  /**
   * Narrows ViewBinding.getRoot's View return type to CardView, which Java permits as a covariant
   * override.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and the row stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the row itself. Any attaching
    // happens through the explicit addView below.
    View root = inflater.inflate(R.layout.list_item_cart, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    // The row is added before bind checks its children, so a failed bind can leave it attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ListItemCartBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    String missingId;
    // Labeled block whose breaks carry the first missing field name to the throw. Example: if
    // listItemCartIvPlus is absent, the checks for cvRoot through listItemCartIvMince pass.
    // missingId is then set to "listItemCartIvPlus", and the break skips the remaining twelve
    // lookups.
    missingId: {
      missingId = "cvRoot";
      // findViewById returns null when no view in the tree has the id. A view of a different class
      // under the id fails with ClassCastException at this assignment instead of taking the null
      // path.
      CardView cvRoot = rootView.findViewById(R.id.cvRoot);
      if (cvRoot == null) {
        break missingId;
      }

      missingId = "linearPlusMinus";
      LinearLayout linearPlusMinus = rootView.findViewById(R.id.linearPlusMinus);
      if (linearPlusMinus == null) {
        break missingId;
      }

      missingId = "linearRemove";
      LinearLayout linearRemove = rootView.findViewById(R.id.linearRemove);
      if (linearRemove == null) {
        break missingId;
      }

      missingId = "listItemCartIvMince";
      ImageView listItemCartIvMince = rootView.findViewById(R.id.list_item_cart_iv_mince);
      if (listItemCartIvMince == null) {
        break missingId;
      }

      missingId = "listItemCartIvPlus";
      ImageView listItemCartIvPlus = rootView.findViewById(R.id.list_item_cart_iv_plus);
      if (listItemCartIvPlus == null) {
        break missingId;
      }

      missingId = "listItemCartIvRemove";
      AppCompatTextView listItemCartIvRemove = rootView.findViewById(R.id.list_item_cart_iv_remove);
      if (listItemCartIvRemove == null) {
        break missingId;
      }

      missingId = "listItemCartLayout";
      LinearLayout listItemCartLayout = rootView.findViewById(R.id.list_item_cart_layout);
      if (listItemCartLayout == null) {
        break missingId;
      }

      missingId = "listItemCartProgressM";
      ProgressBar listItemCartProgressM = rootView.findViewById(R.id.list_item_cart_progress_m);
      if (listItemCartProgressM == null) {
        break missingId;
      }

      missingId = "listItemCartProgressP";
      ProgressBar listItemCartProgressP = rootView.findViewById(R.id.list_item_cart_progress_p);
      if (listItemCartProgressP == null) {
        break missingId;
      }

      missingId = "listItemCartProgressR";
      ProgressBar listItemCartProgressR = rootView.findViewById(R.id.list_item_cart_progress_r);
      if (listItemCartProgressR == null) {
        break missingId;
      }

      missingId = "listItemCartThumb";
      ImageView listItemCartThumb = rootView.findViewById(R.id.list_item_cart_thumb);
      if (listItemCartThumb == null) {
        break missingId;
      }

      missingId = "listItemCartTvCartDateSlot";
      TextViewCustomBold listItemCartTvCartDateSlot = rootView.findViewById(R.id.list_item_cart_tv_cart_date_slot);
      if (listItemCartTvCartDateSlot == null) {
        break missingId;
      }

      missingId = "listItemCartTvCartName";
      TextViewCustom listItemCartTvCartName = rootView.findViewById(R.id.list_item_cart_tv_cart_name);
      if (listItemCartTvCartName == null) {
        break missingId;
      }

      missingId = "listItemCartTvCartPrice";
      TextViewCustomBold listItemCartTvCartPrice = rootView.findViewById(R.id.list_item_cart_tv_cart_price);
      if (listItemCartTvCartPrice == null) {
        break missingId;
      }

      missingId = "listItemCartTvCounter";
      TextViewCustom listItemCartTvCounter = rootView.findViewById(R.id.list_item_cart_tv_counter);
      if (listItemCartTvCounter == null) {
        break missingId;
      }

      missingId = "listItemIvThumb";
      LinearLayout listItemIvThumb = rootView.findViewById(R.id.list_item_iv_thumb);
      if (listItemIvThumb == null) {
        break missingId;
      }

      missingId = "tvOptions";
      TextViewCustom tvOptions = rootView.findViewById(R.id.tvOptions);
      if (tvOptions == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found. A layout whose root is not a
      // CardView therefore fails with ClassCastException, not with the missing-view message.
      return new ListItemCartBinding((CardView) rootView, cvRoot, linearPlusMinus, linearRemove,
          listItemCartIvMince, listItemCartIvPlus, listItemCartIvRemove, listItemCartLayout,
          listItemCartProgressM, listItemCartProgressP, listItemCartProgressR, listItemCartThumb,
          listItemCartTvCartDateSlot, listItemCartTvCartName, listItemCartTvCartPrice,
          listItemCartTvCounter, listItemIvThumb, tvOptions);
    }
    // Reached only via a break. The message uses the camel-case field name, e.g.
    // "listItemCartTvCartDateSlot" rather than list_item_cart_tv_cart_date_slot.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

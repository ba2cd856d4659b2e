/*
 * Binds the fragment_cart layout, a LinearLayout root with nineteen child views. These are a
 * RecyclerView, several LinearLayout and RelativeLayout containers, TextViewCustom and
 * TextViewCustomBold labels, and a ShimmerFrameLayout from the com.facebook.shimmer library.
 * inflate builds the layout and passes its root to bind, which looks up each child by ID in field
 * order and hands the complete set to the private constructor. Callers then read the public fields
 * directly; all are final and were checked for null, so they stay valid for as long as the binding
 * object is held. Any missing view aborts with a NullPointerException.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.utility.TextViewCustom;
import com.lanroza.aghatisweets.utility.TextViewCustomBold;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class FragmentCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cartBottomLayout;

  @NonNull
  public final TextViewCustom cartLblTotal;

  @NonNull
  public final RecyclerView cartRecyclerView;

  @NonNull
  public final TextViewCustom cartTvAddItems;

  @NonNull
  public final TextViewCustom cartTvConfirm;

  @NonNull
  public final TextViewCustomBold cartTvTotal;

  @NonNull
  public final TextViewCustomBold emptyCartAddItems;

  @NonNull
  public final RelativeLayout fragmentCartLayout;

  @NonNull
  public final RelativeLayout fragmentCartNoDate;

  @NonNull
  public final TextViewCustom lblTxt;

  @NonNull
  public final LinearLayout lin2;

  @NonNull
  public final LinearLayout linearEarnPoints;

  /**
   * Has the same ID name as the lop field in FragmentBillingHistoryBinding but is typed here as
   * TextViewCustom rather than TextViewCustomBold, so each binding relies on its own layout's
   * declaration.
   */
  @NonNull
  public final TextViewCustom lop;

  @NonNull
  public final LinearLayout mainCart;

  /**
   * Typed as ShimmerFrameLayout, so the view with this ID must be that class or a subclass; any
   * other type makes bind throw ClassCastException at the lookup.
   */
  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final LinearLayout tax;

  @NonNull
  public final TextViewCustomBold txtTax;

  @NonNull
  public final TextViewCustom txtYouWillEarn;

  @NonNull
  public final TextViewCustomBold txtYouWillEarnVal;

  /**
   * Argument order matches both the field order and the lookup order in bind. Reordering
   * parameters without updating the call in bind would put views into the wrong fields wherever
   * the types match.
   */
  private FragmentCartBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cartBottomLayout, @NonNull TextViewCustom cartLblTotal,
      @NonNull RecyclerView cartRecyclerView, @NonNull TextViewCustom cartTvAddItems,
      @NonNull TextViewCustom cartTvConfirm, @NonNull TextViewCustomBold cartTvTotal,
      @NonNull TextViewCustomBold emptyCartAddItems, @NonNull RelativeLayout fragmentCartLayout,
      @NonNull RelativeLayout fragmentCartNoDate, @NonNull TextViewCustom lblTxt,
      @NonNull LinearLayout lin2, @NonNull LinearLayout linearEarnPoints,
      @NonNull TextViewCustom lop, @NonNull LinearLayout mainCart,
      @NonNull ShimmerFrameLayout shimmer, @NonNull LinearLayout tax,
      @NonNull TextViewCustomBold txtTax, @NonNull TextViewCustom txtYouWillEarn,
      @NonNull TextViewCustomBold txtYouWillEarnVal) {
    this.rootView = rootView;
    this.cartBottomLayout = cartBottomLayout;
    this.cartLblTotal = cartLblTotal;
    this.cartRecyclerView = cartRecyclerView;
    this.cartTvAddItems = cartTvAddItems;
    this.cartTvConfirm = cartTvConfirm;
    this.cartTvTotal = cartTvTotal;
    this.emptyCartAddItems = emptyCartAddItems;
    this.fragmentCartLayout = fragmentCartLayout;
    this.fragmentCartNoDate = fragmentCartNoDate;
    this.lblTxt = lblTxt;
    this.lin2 = lin2;
    this.linearEarnPoints = linearEarnPoints;
    this.lop = lop;
    this.mainCart = mainCart;
    this.shimmer = shimmer;
    this.tax = tax;
    this.txtTax = txtTax;
    this.txtYouWillEarn = txtYouWillEarn;
    this.txtYouWillEarnVal = txtYouWillEarnVal;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, so no parent layout params are applied to the root.
   */
  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with false so the returned view is the layout root that bind expects, then attaches
   * it by hand if asked. attachToParent true with a null parent throws NullPointerException from
   * addView.
   */
  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartBinding bind(@NonNull View rootView) {
    int id;
    String name;
    // The nineteen lookups run in sequence. The first one that returns null breaks out with name
    // holding that field's name, so later views are never searched.
    missingId: {
      id = R.id.cart_bottom_layout;
      name = "cartBottomLayout";
      LinearLayout cartBottomLayout = rootView.findViewById(id);
      if (cartBottomLayout == null) {
        break missingId;
      }

      id = R.id.cart_lbl_total;
      name = "cartLblTotal";
      TextViewCustom cartLblTotal = rootView.findViewById(id);
      if (cartLblTotal == null) {
        break missingId;
      }

      id = R.id.cart_recycler_view;
      name = "cartRecyclerView";
      RecyclerView cartRecyclerView = rootView.findViewById(id);
      if (cartRecyclerView == null) {
        break missingId;
      }

      id = R.id.cart_tv_add_items;
      name = "cartTvAddItems";
      TextViewCustom cartTvAddItems = rootView.findViewById(id);
      if (cartTvAddItems == null) {
        break missingId;
      }

      id = R.id.cart_tv_confirm;
      name = "cartTvConfirm";
      TextViewCustom cartTvConfirm = rootView.findViewById(id);
      if (cartTvConfirm == null) {
        break missingId;
      }

      id = R.id.cart_tv_total;
      name = "cartTvTotal";
      TextViewCustomBold cartTvTotal = rootView.findViewById(id);
      if (cartTvTotal == null) {
        break missingId;
      }

      id = R.id.empty_cart_add_items;
      name = "emptyCartAddItems";
      TextViewCustomBold emptyCartAddItems = rootView.findViewById(id);
      if (emptyCartAddItems == null) {
        break missingId;
      }

      id = R.id.fragment_cart_layout;
      name = "fragmentCartLayout";
      RelativeLayout fragmentCartLayout = rootView.findViewById(id);
      if (fragmentCartLayout == null) {
        break missingId;
      }

      id = R.id.fragment_cart_no_date;
      name = "fragmentCartNoDate";
      RelativeLayout fragmentCartNoDate = rootView.findViewById(id);
      if (fragmentCartNoDate == null) {
        break missingId;
      }

      id = R.id.lbl_txt;
      name = "lblTxt";
      TextViewCustom lblTxt = rootView.findViewById(id);
      if (lblTxt == null) {
        break missingId;
      }

      // IDs such as lin2 and lop keep their XML names unchanged as field names, while snake_case
      // IDs like cart_tv_total become camelCase; only the field name reaches the exception
      // message.
      id = R.id.lin2;
      name = "lin2";
      LinearLayout lin2 = rootView.findViewById(id);
      if (lin2 == null) {
        break missingId;
      }

      id = R.id.linearEarnPoints;
      name = "linearEarnPoints";
      LinearLayout linearEarnPoints = rootView.findViewById(id);
      if (linearEarnPoints == null) {
        break missingId;
      }

      id = R.id.lop;
      name = "lop";
      TextViewCustom lop = rootView.findViewById(id);
      if (lop == null) {
        break missingId;
      }

      id = R.id.main_cart;
      name = "mainCart";
      LinearLayout mainCart = rootView.findViewById(id);
      if (mainCart == null) {
        break missingId;
      }

      id = R.id.shimmer;
      name = "shimmer";
      ShimmerFrameLayout shimmer = rootView.findViewById(id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.tax;
      name = "tax";
      LinearLayout tax = rootView.findViewById(id);
      if (tax == null) {
        break missingId;
      }

      id = R.id.txtTax;
      name = "txtTax";
      TextViewCustomBold txtTax = rootView.findViewById(id);
      if (txtTax == null) {
        break missingId;
      }

      id = R.id.txtYouWillEarn;
      name = "txtYouWillEarn";
      TextViewCustom txtYouWillEarn = rootView.findViewById(id);
      if (txtYouWillEarn == null) {
        break missingId;
      }

      // Final lookup; reaching the return below means all nineteen children were found.
      id = R.id.txtYouWillEarnVal;
      name = "txtYouWillEarnVal";
      TextViewCustomBold txtYouWillEarnVal = rootView.findViewById(id);
      if (txtYouWillEarnVal == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout; otherwise
      // ClassCastException is thrown even though every lookup succeeded.
      return new FragmentCartBinding((LinearLayout) rootView, cartBottomLayout, cartLblTotal,
          cartRecyclerView, cartTvAddItems, cartTvConfirm, cartTvTotal, emptyCartAddItems,
          fragmentCartLayout, fragmentCartNoDate, lblTxt, lin2, linearEarnPoints, lop, mainCart,
          shimmer, tax, txtTax, txtYouWillEarn, txtYouWillEarnVal);
    }
    // For example, a layout lacking cart_tv_confirm passes the first four lookups, then throws
    // "Missing required view with ID: cartTvConfirm".
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}

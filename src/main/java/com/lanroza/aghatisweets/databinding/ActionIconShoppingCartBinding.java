/*
 * Binds the action_icon_shopping_cart layout, finding the cart ImageView and the
 * shoppingCartNotify TextViewCustom under a LinearLayout root and holding them in final fields.
 * bind checks them in declaration order, so when both are absent the exception names the first,
 * shoppingCartIcon.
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

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.utility.TextViewCustom;

public final class ActionIconShoppingCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView shoppingCartIcon;

  @NonNull
  public final TextViewCustom shoppingCartNotify;

  private ActionIconShoppingCartBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView shoppingCartIcon, @NonNull TextViewCustom shoppingCartNotify) {
    this.rootView = rootView;
    this.shoppingCartIcon = shoppingCartIcon;
    this.shoppingCartNotify = shoppingCartNotify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionIconShoppingCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false); the result is detached and must be added to a
    // container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionIconShoppingCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.action_icon_shopping_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionIconShoppingCartBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    String missingId;
    missingId: {
      missingId = "shoppingCartIcon";
      ImageView shoppingCartIcon = rootView.findViewById(R.id.shopping_cart_icon);
      if (shoppingCartIcon == null) {
        break missingId;
      }

      missingId = "shoppingCartNotify";
      // The search covers only rootView and its descendants; a view with this ID elsewhere in the
      // window is not found.
      TextViewCustom shoppingCartNotify = rootView.findViewById(R.id.shopping_cart_notify);
      if (shoppingCartNotify == null) {
        break missingId;
      }

      return new ActionIconShoppingCartBinding((LinearLayout) rootView, shoppingCartIcon,
          shoppingCartNotify);
    }
    // Reached only through a break, with missingId holding the name set just before the failed
    // lookup, e.g. "shoppingCartNotify" when only the text view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

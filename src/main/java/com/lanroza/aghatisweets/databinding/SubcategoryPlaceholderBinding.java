/*
 * Binds subcategory_placeholder, a LinearLayout root whose CartLinear row is required and whose
 * CartLinear1 to CartLinear4 rows are looked up without checks. bind fails only when CartLinear is
 * missing. The four other fields can therefore be null, and code reading them must handle that
 * case.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;

public final class SubcategoryPlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout CartLinear;

  /**
   * Null whenever the inflated layout has no view with this id, which bind accepts without error;
   * the same holds for the three fields below.
   */
  @Nullable
  public final LinearLayout CartLinear1;

  @Nullable
  public final LinearLayout CartLinear2;

  @Nullable
  public final LinearLayout CartLinear3;

  @Nullable
  public final LinearLayout CartLinear4;

  private SubcategoryPlaceholderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout CartLinear, @Nullable LinearLayout CartLinear1,
      @Nullable LinearLayout CartLinear2, @Nullable LinearLayout CartLinear3,
      @Nullable LinearLayout CartLinear4) {
    this.rootView = rootView;
    this.CartLinear = CartLinear;
    this.CartLinear1 = CartLinear1;
    this.CartLinear2 = CartLinear2;
    this.CartLinear3 = CartLinear3;
    this.CartLinear4 = CartLinear4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubcategoryPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubcategoryPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout's own root; attachToParent true then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.subcategory_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubcategoryPlaceholderBinding bind(@NonNull View rootView) {
    // CartLinear is the only lookup that can throw. For example, a root holding CartLinear1 to
    // CartLinear4 but not CartLinear fails with "Missing required view with ID: CartLinear".
    LinearLayout CartLinear = rootView.findViewById(R.id.CartLinear);
    if (CartLinear == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("CartLinear"));
    }

    // The remaining rows are optional and may be absent.
    LinearLayout CartLinear1 = rootView.findViewById(R.id.CartLinear1);

    LinearLayout CartLinear2 = rootView.findViewById(R.id.CartLinear2);

    LinearLayout CartLinear3 = rootView.findViewById(R.id.CartLinear3);

    LinearLayout CartLinear4 = rootView.findViewById(R.id.CartLinear4);

    // The cast needs a LinearLayout root; any other type throws ClassCastException even if
    // CartLinear was found.
    return new SubcategoryPlaceholderBinding((LinearLayout) rootView, CartLinear, CartLinear1,
        CartLinear2, CartLinear3, CartLinear4);
  }
}

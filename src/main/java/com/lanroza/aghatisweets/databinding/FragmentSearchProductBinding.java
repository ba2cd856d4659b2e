/*
 * Connects the fragment_search_product layout to typed references for its product list, progress
 * bar, search view and hint text. Both inflate overloads finish through bind, so they share the
 * same ID checks. bind returns a holder only when all four views are found under the root, and
 * otherwise throws.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;

public final class FragmentSearchProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvProducts;

  @NonNull
  public final ProgressBar searchProgress;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final AppCompatTextView txtTypeLetters;

  private FragmentSearchProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvProducts, @NonNull ProgressBar searchProgress,
      @NonNull SearchView searchView, @NonNull AppCompatTextView txtTypeLetters) {
    this.rootView = rootView;
    this.rvProducts = rvProducts;
    this.searchProgress = searchProgress;
    this.searchView = searchView;
    this.txtTypeLetters = txtTypeLetters;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens below, because inflating
    // with attach set to true would hand back the parent instead of the layout root.
    View root = inflater.inflate(R.layout.fragment_search_product, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchProductBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups run in field order and stop at the first miss, which missingId then names.
    // findViewById also checks rootView itself, so an ID on the root would count too.
    missingId: {
      id = R.id.rvProducts;
      missingId = "rvProducts";
      RecyclerView rvProducts = rootView.findViewById(id);
      if (rvProducts == null) {
        break missingId;
      }

      id = R.id.searchProgress;
      missingId = "searchProgress";
      ProgressBar searchProgress = rootView.findViewById(id);
      if (searchProgress == null) {
        break missingId;
      }

      id = R.id.searchView;
      missingId = "searchView";
      SearchView searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.txtTypeLetters;
      missingId = "txtTypeLetters";
      AppCompatTextView txtTypeLetters = rootView.findViewById(id);
      if (txtTypeLetters == null) {
        break missingId;
      }

      return new FragmentSearchProductBinding((ConstraintLayout) rootView, rvProducts,
          searchProgress, searchView, txtTypeLetters);
    }
    // Only a break from the block above reaches this line, so missingId always holds the name of
    // the failed lookup here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_search_area layout, exposing the edtSearch text input and the rcvArea
 * RecyclerView beneath a ConstraintLayout root. bind resolves both by ID and throws
 * NullPointerException naming the first one not found.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.utility.EditTextCustom;

public final class ActivitySearchAreaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditTextCustom edtSearch;

  /**
   * Non-null after binding, but this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rcvArea;

  private ActivitySearchAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditTextCustom edtSearch, @NonNull RecyclerView rcvArea) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.rcvArea = rcvArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true but parent null, inflation succeeds and the addView call below
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_search_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchAreaBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    String missingId;
    missingId: {
      missingId = "edtSearch";
      EditTextCustom edtSearch = rootView.findViewById(R.id.edtSearch);
      if (edtSearch == null) {
        break missingId;
      }

      missingId = "rcvArea";
      RecyclerView rcvArea = rootView.findViewById(R.id.rcvArea);
      if (rcvArea == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root must be a ConstraintLayout for the cast
      // to pass.
      return new ActivitySearchAreaBinding((ConstraintLayout) rootView, edtSearch, rcvArea);
    }
    // missingId holds "edtSearch" or "rcvArea", whichever lookup failed first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

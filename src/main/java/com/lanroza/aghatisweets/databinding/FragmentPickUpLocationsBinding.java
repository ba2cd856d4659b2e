/*
 * Binds the fragment_pick_up_locations layout: inflate builds the tree from that layout and passes
 * its root to bind, which finds the recycler view and the TextViewCustom by id and stores them,
 * with the root as a ConstraintLayout, in a new instance.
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
import com.lanroza.aghatisweets.utility.TextViewCustom;

public final class FragmentPickUpLocationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvPickUp;

  @NonNull
  public final TextViewCustom txtSelectPickUpLocation;

  /**
   * Private, so only bind creates instances, and only after both lookups succeed.
   */
  private FragmentPickUpLocationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvPickUp, @NonNull TextViewCustom txtSelectPickUpLocation) {
    this.rootView = rootView;
    this.rvPickUp = rvPickUp;
    this.txtSelectPickUpLocation = txtSelectPickUpLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickUpLocationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickUpLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters here; attaching happens below, and a true flag
    // with a null parent fails with a NullPointerException in addView.
    View root = inflater.inflate(R.layout.fragment_pick_up_locations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickUpLocationsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn and reports the first one that is missing.
    String missingId;
    missingId: {
      missingId = "rvPickUp";
      RecyclerView rvPickUp = rootView.findViewById(R.id.rvPickUp);
      if (rvPickUp == null) {
        break missingId;
      }

      missingId = "txtSelectPickUpLocation";
      TextViewCustom txtSelectPickUpLocation = rootView.findViewById(R.id.txtSelectPickUpLocation);
      if (txtSelectPickUpLocation == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new FragmentPickUpLocationsBinding((ConstraintLayout) rootView, rvPickUp,
          txtSelectPickUpLocation);
    }
    // missingId holds the name set just before the failed lookup, e.g. "txtSelectPickUpLocation"
    // when only that id is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

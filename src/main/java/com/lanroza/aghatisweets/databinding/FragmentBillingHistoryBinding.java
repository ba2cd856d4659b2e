/*
 * Binds the fragment_billing_history layout: a RelativeLayout root holding a RecyclerView, a
 * TextViewCustomBold named lop and a nested RelativeLayout named relNoData. inflate builds the
 * layout and calls bind, which finds the three views by ID in declaration order and passes them to
 * the private constructor. The first view not found aborts construction with a
 * NullPointerException carrying its field name.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.utility.TextViewCustomBold;

public final class FragmentBillingHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView fragmentBillingHistoryRecyclerView;

  @NonNull
  public final TextViewCustomBold lop;

  @NonNull
  public final RelativeLayout relNoData;

  private FragmentBillingHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView fragmentBillingHistoryRecyclerView, @NonNull TextViewCustomBold lop,
      @NonNull RelativeLayout relNoData) {
    this.rootView = rootView;
    this.fragmentBillingHistoryRecyclerView = fragmentBillingHistoryRecyclerView;
    this.lop = lop;
    this.relNoData = relNoData;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is applied by addView after inflating with false, so bind receives the layout's
   * root, not parent; passing true with a null parent throws NullPointerException.
   */
  @NonNull
  public static FragmentBillingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_billing_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillingHistoryBinding bind(@NonNull View rootView) {
    int id;
    String name;
    // name is updated before each lookup, so the labeled break reports the failing view. If
    // R.id.relNoData is absent, the message ends in relNoData even though the first two views were
    // found.
    missingId: {
      id = R.id.fragment_billing_history_recycler_view;
      name = "fragmentBillingHistoryRecyclerView";
      RecyclerView fragmentBillingHistoryRecyclerView = rootView.findViewById(id);
      if (fragmentBillingHistoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.lop;
      name = "lop";
      TextViewCustomBold lop = rootView.findViewById(id);
      if (lop == null) {
        break missingId;
      }

      id = R.id.relNoData;
      name = "relNoData";
      RelativeLayout relNoData = rootView.findViewById(id);
      if (relNoData == null) {
        break missingId;
      }

      // Casts the root, so a root that is not a RelativeLayout fails here with ClassCastException.
      return new FragmentBillingHistoryBinding((RelativeLayout) rootView,
          fragmentBillingHistoryRecyclerView, lop, relNoData);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}

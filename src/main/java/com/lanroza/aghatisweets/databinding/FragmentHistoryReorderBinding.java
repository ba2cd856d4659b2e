/*
 * Binds the fragment_history_reorder layout: a RelativeLayout root that must contain one
 * RecyclerView. The inflate overloads build the tree and pass its root to bind. bind looks up the
 * RecyclerView by ID and throws a NullPointerException naming the field if it is absent, so a
 * constructed binding always holds both views.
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

public final class FragmentHistoryReorderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only child field. Whether it is the root itself or nested under it, findViewById finds it
   * by ID.
   */
  @NonNull
  public final RecyclerView fragmentHistoryRecyclerView;

  private FragmentHistoryReorderBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView fragmentHistoryRecyclerView) {
    this.rootView = rootView;
    this.fragmentHistoryRecyclerView = fragmentHistoryRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryReorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryReorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached. If attachToParent is true, it is added to the parent
    // afterwards, and bind still receives the layout root.
    View root = inflater.inflate(R.layout.fragment_history_reorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryReorderBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported.
    String name;
    missingId: {
      name = "fragmentHistoryRecyclerView";
      // A view under this ID that is not a RecyclerView throws ClassCastException instead of the
      // missing-view exception.
      RecyclerView fragmentHistoryRecyclerView = (RecyclerView) rootView.findViewById(R.id.fragment_history_recycler_view);
      if (fragmentHistoryRecyclerView == null) {
        break missingId;
      }

      return new FragmentHistoryReorderBinding((RelativeLayout) rootView,
          fragmentHistoryRecyclerView);
    }
    // The label is fragmentHistoryRecyclerView, the field name, not the
    // fragment_history_recycler_view resource ID.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}

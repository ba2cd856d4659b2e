/*
 * Connects the fragment_search layout to typed view references. inflate builds the tree from the
 * layout resource and passes its root to bind. bind finds a recycler view, a search view and two
 * custom text views by ID and returns a holder with all of them, or throws if any is absent. All
 * fields are final, so each binding stays tied to the one tree it was built from.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.utility.TextViewCustom;
import com.lanroza.aghatisweets.utility.TextViewCustomBold;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView searchRecyclerView;

  @NonNull
  public final SearchView searchSearchview;

  @NonNull
  public final TextViewCustom searchTv;

  @NonNull
  public final TextViewCustomBold searchTvBold;

  private FragmentSearchBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView searchRecyclerView, @NonNull SearchView searchSearchview,
      @NonNull TextViewCustom searchTv, @NonNull TextViewCustomBold searchTvBold) {
    this.rootView = rootView;
    this.searchRecyclerView = searchRecyclerView;
    this.searchSearchview = searchSearchview;
    this.searchTv = searchTv;
    this.searchTvBold = searchTvBold;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true the inflater returns parent
    // rather than the layout's own root, and bind would then search the wrong view. parent is
    // still passed so the root gets layout params from it.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // id and missingId are set before each lookup, so a break leaves missingId naming the first
    // view not found. For example, if search_searchview is absent, the message ends in
    // searchSearchview and the two text views are never looked up.
    missingId: {
      id = R.id.search_recycler_view;
      missingId = "searchRecyclerView";
      RecyclerView searchRecyclerView = rootView.findViewById(id);
      if (searchRecyclerView == null) {
        break missingId;
      }

      id = R.id.search_searchview;
      missingId = "searchSearchview";
      SearchView searchSearchview = rootView.findViewById(id);
      if (searchSearchview == null) {
        break missingId;
      }

      id = R.id.search_tv;
      missingId = "searchTv";
      TextViewCustom searchTv = rootView.findViewById(id);
      if (searchTv == null) {
        break missingId;
      }

      id = R.id.search_tv_bold;
      missingId = "searchTvBold";
      TextViewCustomBold searchTvBold = rootView.findViewById(id);
      if (searchTvBold == null) {
        break missingId;
      }

      return new FragmentSearchBinding((LinearLayout) rootView, searchRecyclerView, searchSearchview,
          searchTv, searchTvBold);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Connects the fragment_sub_category layout to ten typed references: a nested scroll view, four
 * shimmer placeholders, a description text, the subcategory list, a thumbnail, a title and a
 * swipe-to-refresh container. Both inflate overloads end in bind, which looks up each view under
 * the root in a fixed order. bind stops at the first missing view and throws with its field name.
 * When every lookup succeeds, the root is cast to LinearLayout and all eleven views are stored in
 * final fields for the caller to read.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.utility.TextViewCustom;
import com.lanroza.aghatisweets.utility.TextViewCustomBold;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class FragmentSubCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NestedScrollView scrollview1;

  /**
   * The four shimmer fields are separate views, each found by its own ID, so binding fails if any
   * one of them is absent even when the others exist.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerDescText;

  @NonNull
  public final ShimmerFrameLayout shimmerTopImage;

  @NonNull
  public final ShimmerFrameLayout shimmercategorylist;

  @NonNull
  public final ShimmerFrameLayout shimmermiddleText;

  @NonNull
  public final TextViewCustom subcategoryDesc;

  @NonNull
  public final RecyclerView subcategoryFragmentRv;

  @NonNull
  public final ImageView subcategoryFragmentShoppingImageThumb;

  @NonNull
  public final TextViewCustomBold subcategoryFragmentTvTitle;

  /**
   * Looked up through the swipe_product_container resource, not by the camelCase field name.
   */
  @NonNull
  public final SwipeRefreshLayout swipeProductContainer;

  private FragmentSubCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull NestedScrollView scrollview1, @NonNull ShimmerFrameLayout shimmerDescText,
      @NonNull ShimmerFrameLayout shimmerTopImage, @NonNull ShimmerFrameLayout shimmercategorylist,
      @NonNull ShimmerFrameLayout shimmermiddleText, @NonNull TextViewCustom subcategoryDesc,
      @NonNull RecyclerView subcategoryFragmentRv,
      @NonNull ImageView subcategoryFragmentShoppingImageThumb,
      @NonNull TextViewCustomBold subcategoryFragmentTvTitle,
      @NonNull SwipeRefreshLayout swipeProductContainer) {
    this.rootView = rootView;
    this.scrollview1 = scrollview1;
    this.shimmerDescText = shimmerDescText;
    this.shimmerTopImage = shimmerTopImage;
    this.shimmercategorylist = shimmercategorylist;
    this.shimmermiddleText = shimmermiddleText;
    this.subcategoryDesc = subcategoryDesc;
    this.subcategoryFragmentRv = subcategoryFragmentRv;
    this.subcategoryFragmentShoppingImageThumb = subcategoryFragmentShoppingImageThumb;
    this.subcategoryFragmentTvTitle = subcategoryFragmentTvTitle;
    this.swipeProductContainer = swipeProductContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root that bind expects.
    // The parent only contributes layout params.
    View root = inflater.inflate(R.layout.fragment_sub_category, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here, before any binding happens.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubCategoryBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The labelled block lets any failed lookup jump straight to the throw. At that point id and
    // missingId still hold that lookup's values, and all later lookups are skipped.
    missingId: {
      id = R.id.scrollview1;
      missingId = "scrollview1";
      NestedScrollView scrollview1 = rootView.findViewById(id);
      if (scrollview1 == null) {
        break missingId;
      }

      id = R.id.shimmerDescText;
      missingId = "shimmerDescText";
      ShimmerFrameLayout shimmerDescText = rootView.findViewById(id);
      if (shimmerDescText == null) {
        break missingId;
      }

      id = R.id.shimmerTopImage;
      missingId = "shimmerTopImage";
      ShimmerFrameLayout shimmerTopImage = rootView.findViewById(id);
      if (shimmerTopImage == null) {
        break missingId;
      }

      id = R.id.shimmercategorylist;
      missingId = "shimmercategorylist";
      ShimmerFrameLayout shimmercategorylist = rootView.findViewById(id);
      if (shimmercategorylist == null) {
        break missingId;
      }

      id = R.id.shimmermiddleText;
      missingId = "shimmermiddleText";
      ShimmerFrameLayout shimmermiddleText = rootView.findViewById(id);
      if (shimmermiddleText == null) {
        break missingId;
      }

      // From here on, resource IDs are snake_case while missingId carries the camelCase field
      // name, so a missing subcategory_desc is reported as subcategoryDesc.
      id = R.id.subcategory_desc;
      missingId = "subcategoryDesc";
      TextViewCustom subcategoryDesc = rootView.findViewById(id);
      if (subcategoryDesc == null) {
        break missingId;
      }

      id = R.id.subcategory_fragment_rv;
      missingId = "subcategoryFragmentRv";
      RecyclerView subcategoryFragmentRv = rootView.findViewById(id);
      if (subcategoryFragmentRv == null) {
        break missingId;
      }

      id = R.id.subcategory_fragment_shopping_image_thumb;
      missingId = "subcategoryFragmentShoppingImageThumb";
      ImageView subcategoryFragmentShoppingImageThumb = rootView.findViewById(id);
      if (subcategoryFragmentShoppingImageThumb == null) {
        break missingId;
      }

      id = R.id.subcategory_fragment_tv_title;
      missingId = "subcategoryFragmentTvTitle";
      TextViewCustomBold subcategoryFragmentTvTitle = rootView.findViewById(id);
      if (subcategoryFragmentTvTitle == null) {
        break missingId;
      }

      id = R.id.swipe_product_container;
      missingId = "swipeProductContainer";
      SwipeRefreshLayout swipeProductContainer = rootView.findViewById(id);
      if (swipeProductContainer == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null views. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new FragmentSubCategoryBinding((LinearLayout) rootView, scrollview1, shimmerDescText,
          shimmerTopImage, shimmercategorylist, shimmermiddleText, subcategoryDesc,
          subcategoryFragmentRv, subcategoryFragmentShoppingImageThumb, subcategoryFragmentTvTitle,
          swipeProductContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

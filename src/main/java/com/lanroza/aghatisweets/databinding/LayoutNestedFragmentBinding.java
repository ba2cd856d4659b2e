/*
 * Holds typed references to the views of layout_nested_fragment, whose root is a LinearLayout.
 * These are a header image, a bold title, a description label, a RecyclerView, a NestedScrollView,
 * a Facebook Shimmer placeholder and a SwipeRefreshLayout. bind finds all seven children by id and
 * throws on the first one missing. The inflate overloads build the hierarchy and pass it to bind.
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

public final class LayoutNestedFragmentBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to LinearLayout; getRoot returns it so the caller can
   * attach or display the whole layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHeaderImage;

  @NonNull
  public final NestedScrollView nestedView;

  @NonNull
  public final RecyclerView recyclerNestedCategory;

  @NonNull
  public final ShimmerFrameLayout shimmercategorylist;

  @NonNull
  public final TextViewCustom subcategoryDesc;

  @NonNull
  public final SwipeRefreshLayout swipeNestedContainer;

  @NonNull
  public final TextViewCustomBold txtTitle;

  private LayoutNestedFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivHeaderImage, @NonNull NestedScrollView nestedView,
      @NonNull RecyclerView recyclerNestedCategory, @NonNull ShimmerFrameLayout shimmercategorylist,
      @NonNull TextViewCustom subcategoryDesc, @NonNull SwipeRefreshLayout swipeNestedContainer,
      @NonNull TextViewCustomBold txtTitle) {
    this.rootView = rootView;
    this.ivHeaderImage = ivHeaderImage;
    this.nestedView = nestedView;
    this.recyclerNestedCategory = recyclerNestedCategory;
    this.shimmercategorylist = shimmercategorylist;
    this.subcategoryDesc = subcategoryDesc;
    this.swipeNestedContainer = swipeNestedContainer;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not applied until it is attached. Use the
   * three-argument form with the target container when those attributes matter.
   */
  @NonNull
  public static LayoutNestedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNestedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is turned off here so that addView below alone decides it. attachToParent true
    // with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.layout_nested_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNestedFragmentBinding bind(@NonNull View rootView) {
    // Leaves the labeled block at the first required view that is missing.
    int id;
    String missingName;
    missingId: {
      // findViewById searches the root and every descendant, so these views may be nested at any
      // depth.
      id = R.id.ivHeaderImage;
      missingName = "ivHeaderImage";
      ImageView ivHeaderImage = rootView.findViewById(id);
      if (ivHeaderImage == null) {
        break missingId;
      }

      id = R.id.nestedView;
      missingName = "nestedView";
      NestedScrollView nestedView = rootView.findViewById(id);
      if (nestedView == null) {
        break missingId;
      }

      id = R.id.recyclerNestedCategory;
      missingName = "recyclerNestedCategory";
      RecyclerView recyclerNestedCategory = rootView.findViewById(id);
      if (recyclerNestedCategory == null) {
        break missingId;
      }

      id = R.id.shimmercategorylist;
      missingName = "shimmercategorylist";
      ShimmerFrameLayout shimmercategorylist = rootView.findViewById(id);
      if (shimmercategorylist == null) {
        break missingId;
      }

      // The id name uses underscores, but missingName holds the camelCase field name, which is
      // what the exception reports.
      id = R.id.subcategory_desc;
      missingName = "subcategoryDesc";
      TextViewCustom subcategoryDesc = rootView.findViewById(id);
      if (subcategoryDesc == null) {
        break missingId;
      }

      id = R.id.swipe_nested_container;
      missingName = "swipeNestedContainer";
      SwipeRefreshLayout swipeNestedContainer = rootView.findViewById(id);
      if (swipeNestedContainer == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      missingName = "txtTitle";
      TextViewCustomBold txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new LayoutNestedFragmentBinding((LinearLayout) rootView, ivHeaderImage, nestedView,
          recyclerNestedCategory, shimmercategorylist, subcategoryDesc, swipeNestedContainer,
          txtTitle);
    }
    // Reached only through a break, so only the first missing view is named. For example, if
    // nestedView and txtTitle are both absent, the message ends with "nestedView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}

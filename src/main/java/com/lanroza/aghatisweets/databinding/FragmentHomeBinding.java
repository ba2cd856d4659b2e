/*
 * Binds the home screen layout to typed view references. inflate builds the view tree from
 * R.layout.fragment_home, optionally attaches it to a parent, and passes the root to bind. bind
 * looks up eleven child views by resource ID and stores them in final fields. Callers keep the
 * returned object, put getRoot() on screen and reach each child through its public field. bind
 * checks every required view before calling the constructor, so an instance it returns has no null
 * field.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.utility.TextViewCustom;
import com.lanroza.aghatisweets.utility.TextViewCustomBold;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class FragmentHomeBinding implements ViewBinding {
    /**
     * Top-level LinearLayout of the inflated layout; it is private and reached only through
     * getRoot, so callers place the whole tree as one unit.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView homeFragmentRv;

    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final ShimmerFrameLayout shimmerLayoutSlider;

    @NonNull
    public final ShimmerFrameLayout shimmerLayoutmiddle;

    @NonNull
    public final SwipeRefreshLayout swipeContainer;

    @NonNull
    public final TextViewCustomBold txtExploreSubTitle;

    @NonNull
    public final TextViewCustom txtExploreTitle;

    @NonNull
    public final TextViewCustomBold txtVersion;

    @NonNull
    public final View view1;

    @NonNull
    public final View view2;

    /**
     * Private, so instances come only from bind, which passes only views it has already checked
     * for null.
     */
    private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView homeFragmentRv,
            @NonNull LinearLayout llRoot, @NonNull ShimmerFrameLayout shimmerLayout,
            @NonNull ShimmerFrameLayout shimmerLayoutSlider, @NonNull ShimmerFrameLayout shimmerLayoutmiddle,
            @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextViewCustomBold txtExploreSubTitle,
            @NonNull TextViewCustom txtExploreTitle, @NonNull TextViewCustomBold txtVersion, @NonNull View view1,
            @NonNull View view2) {
        this.rootView = rootView;
        this.homeFragmentRv = homeFragmentRv;
        this.llRoot = llRoot;
        this.shimmerLayout = shimmerLayout;
        this.shimmerLayoutSlider = shimmerLayoutSlider;
        this.shimmerLayoutmiddle = shimmerLayoutmiddle;
        this.swipeContainer = swipeContainer;
        this.txtExploreSubTitle = txtExploreSubTitle;
        this.txtExploreTitle = txtExploreTitle;
        this.txtVersion = txtVersion;
        this.view1 = view1;
        this.view2 = view2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so no container builds the root's layout
        // params; the caller must add getRoot() to a view hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes attachToRoot false even when attachToParent is true. With true, inflate would
        // return the parent instead of the layout's own root, and bind needs that root. The parent
        // here only supplies layout params, and attaching happens in the next step.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        // attachToParent true needs a non-null parent; with a null parent, parent.addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // Field name of the view currently looked up, reported if it is missing
        String missingId;
        // Labelled block: each step stores a field name in missingId before its lookup, and a null
        // result breaks straight to the throw after the block, skipping the constructor. Lookups
        // run in field order and stop at the first absent view. For example, if R.id.llRoot is not
        // found, the shimmer, swipe, text and view lookups never run.
        missingId: {
            missingId = "homeFragmentRv";
            // findViewById searches rootView and its descendants and returns null when no view has
            // the ID; the result is cast to the declared type, so a view of another class under
            // this ID throws ClassCastException instead of breaking out.
            RecyclerView homeFragmentRv = rootView.findViewById(R.id.home_fragment_rv);
            if (homeFragmentRv == null) {
                break missingId;
            }

            missingId = "llRoot";
            LinearLayout llRoot = rootView.findViewById(R.id.llRoot);
            if (llRoot == null) {
                break missingId;
            }

            missingId = "shimmerLayout";
            ShimmerFrameLayout shimmerLayout = rootView.findViewById(R.id.shimmerLayout);
            if (shimmerLayout == null) {
                break missingId;
            }

            missingId = "shimmerLayoutSlider";
            ShimmerFrameLayout shimmerLayoutSlider = rootView.findViewById(R.id.shimmerLayoutSlider);
            if (shimmerLayoutSlider == null) {
                break missingId;
            }

            missingId = "shimmerLayoutmiddle";
            ShimmerFrameLayout shimmerLayoutmiddle = rootView.findViewById(R.id.shimmerLayoutmiddle);
            if (shimmerLayoutmiddle == null) {
                break missingId;
            }

            missingId = "swipeContainer";
            SwipeRefreshLayout swipeContainer = rootView.findViewById(R.id.swipe_container);
            if (swipeContainer == null) {
                break missingId;
            }

            missingId = "txtExploreSubTitle";
            TextViewCustomBold txtExploreSubTitle = rootView.findViewById(R.id.txtExploreSubTitle);
            if (txtExploreSubTitle == null) {
                break missingId;
            }

            missingId = "txtExploreTitle";
            TextViewCustom txtExploreTitle = rootView.findViewById(R.id.txtExploreTitle);
            if (txtExploreTitle == null) {
                break missingId;
            }

            missingId = "txtVersion";
            TextViewCustomBold txtVersion = rootView.findViewById(R.id.txtVersion);
            if (txtVersion == null) {
                break missingId;
            }

            missingId = "view1";
            View view1 = rootView.findViewById(R.id.view1);
            if (view1 == null) {
                break missingId;
            }

            missingId = "view2";
            View view2 = rootView.findViewById(R.id.view2);
            if (view2 == null) {
                break missingId;
            }

            // Requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here, after all eleven lookups have passed.
            return new FragmentHomeBinding((LinearLayout) rootView, homeFragmentRv, llRoot, shimmerLayout,
                    shimmerLayoutSlider, shimmerLayoutmiddle, swipeContainer, txtExploreSubTitle, txtExploreTitle,
                    txtVersion, view1, view2);
        }
        // Reached only through a break. The message names the Java field, not the resource ID, for
        // example "swipeContainer" rather than swipe_container.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

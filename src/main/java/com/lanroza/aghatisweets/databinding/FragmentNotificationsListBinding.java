/*
 * Binds the notifications list layout to its LinearLayout root and a single RecyclerView. inflate
 * builds the tree and passes the root to bind. bind checks that the RecyclerView exists, so a
 * thrown exception can only name notificationsListFragmentRecyclerView.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;

public final class FragmentNotificationsListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView notificationsListFragmentRecyclerView;

    /**
     * Private; bind supplies a RecyclerView it has already checked for null.
     */
    private FragmentNotificationsListBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView notificationsListFragmentRecyclerView) {
        this.rootView = rootView;
        this.notificationsListFragmentRecyclerView = notificationsListFragmentRecyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNotificationsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNotificationsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so bind receives it rather than the parent.
        View root = inflater.inflate(R.layout.fragment_notifications_list, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNotificationsListBinding bind(@NonNull View rootView) {
        // Field name of the view currently looked up, reported if it is missing
        String missingId;
        // A single required lookup; if it is null, the break skips the constructor and the throw
        // reports the field name.
        missingId: {
            missingId = "notificationsListFragmentRecyclerView";
            RecyclerView notificationsListFragmentRecyclerView =
                    rootView.findViewById(R.id.notifications_list_fragment_recycler_view);
            if (notificationsListFragmentRecyclerView == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a LinearLayout.
            return new FragmentNotificationsListBinding((LinearLayout) rootView,
                    notificationsListFragmentRecyclerView);
        }
        // Reached only when R.id.notifications_list_fragment_recycler_view is absent from rootView
        // and its descendants.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

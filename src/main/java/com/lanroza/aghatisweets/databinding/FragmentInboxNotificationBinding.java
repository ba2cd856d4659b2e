/*
 * Binds the inbox notification layout, which has a RelativeLayout root, to a RelativeLayout named
 * inboxNotificationProgressBar and a RecyclerView. inflate builds the view tree and passes its
 * root to bind. bind builds the object only when both children exist.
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

public final class FragmentInboxNotificationBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout inboxNotificationProgressBar;

    @NonNull
    public final RecyclerView inboxNotificationRecyclerView;

    /**
     * Private; only bind calls it, after both lookups have returned non-null views.
     */
    private FragmentInboxNotificationBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout inboxNotificationProgressBar,
            @NonNull RecyclerView inboxNotificationRecyclerView) {
        this.rootView = rootView;
        this.inboxNotificationProgressBar = inboxNotificationProgressBar;
        this.inboxNotificationRecyclerView = inboxNotificationRecyclerView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInboxNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInboxNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, if any, only supplies layout params; attachment is done separately so the
        // inflated layout root, not the parent, reaches bind.
        View root = inflater.inflate(R.layout.fragment_inbox_notification, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent makes this call throw NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInboxNotificationBinding bind(@NonNull View rootView) {
        // Field name of the view currently looked up, reported if it is missing
        String missingId;
        // inboxNotificationProgressBar is checked before the RecyclerView. If both are absent, the
        // exception names inboxNotificationProgressBar, because the first failed lookup ends the
        // block.
        missingId: {
            missingId = "inboxNotificationProgressBar";
            RelativeLayout inboxNotificationProgressBar = rootView.findViewById(R.id.inbox_notification_progress_bar);
            if (inboxNotificationProgressBar == null) {
                break missingId;
            }

            missingId = "inboxNotificationRecyclerView";
            RecyclerView inboxNotificationRecyclerView = rootView.findViewById(R.id.inbox_notification_recycler_view);
            if (inboxNotificationRecyclerView == null) {
                break missingId;
            }

            // Throws ClassCastException unless rootView itself is a RelativeLayout.
            return new FragmentInboxNotificationBinding((RelativeLayout) rootView, inboxNotificationProgressBar,
                    inboxNotificationRecyclerView);
        }
        // Reached only via break, with missingId holding the field name of the first view not
        // found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

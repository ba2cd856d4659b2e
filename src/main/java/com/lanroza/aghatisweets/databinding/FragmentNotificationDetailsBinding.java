/*
 * Binds the notification details layout, rooted in a ScrollView, to date and message text views
 * and three image views. inflate builds the tree from R.layout.fragment_notification_details and
 * passes the root to bind. bind checks all five children before creating the object. The five IDs
 * match those resolved by the inbox details binding, which also requires idid and expects a
 * LinearLayout root.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.utility.TextViewCustom;

public final class FragmentNotificationDetailsBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextViewCustom dateNoti;

    @NonNull
    public final ImageView deleteNotificationIv;

    @NonNull
    public final TextViewCustom messageNoti;

    @NonNull
    public final ImageView notificationImage;

    @NonNull
    public final ImageView unreadNotificationIv;

    /**
     * Private; only bind calls it, with five views that have passed their null checks.
     */
    private FragmentNotificationDetailsBinding(@NonNull ScrollView rootView, @NonNull TextViewCustom dateNoti,
            @NonNull ImageView deleteNotificationIv, @NonNull TextViewCustom messageNoti,
            @NonNull ImageView notificationImage, @NonNull ImageView unreadNotificationIv) {
        this.rootView = rootView;
        this.dateNoti = dateNoti;
        this.deleteNotificationIv = deleteNotificationIv;
        this.messageNoti = messageNoti;
        this.notificationImage = notificationImage;
        this.unreadNotificationIv = unreadNotificationIv;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNotificationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNotificationDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so inflate returns the layout root rather than the parent; attachment, if
        // requested, follows separately.
        View root = inflater.inflate(R.layout.fragment_notification_details, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNotificationDetailsBinding bind(@NonNull View rootView) {
        // Field name of the view currently looked up, reported if it is missing
        String missingId;
        // Checks date, delete icon, message, image and unread icon in that order. The first
        // missing one leaves its field name in missingId and jumps past the return to the throw.
        missingId: {
            missingId = "dateNoti";
            TextViewCustom dateNoti = rootView.findViewById(R.id.date_noti);
            if (dateNoti == null) {
                break missingId;
            }

            missingId = "deleteNotificationIv";
            ImageView deleteNotificationIv = rootView.findViewById(R.id.delete_notification_iv);
            if (deleteNotificationIv == null) {
                break missingId;
            }

            missingId = "messageNoti";
            TextViewCustom messageNoti = rootView.findViewById(R.id.message_noti);
            if (messageNoti == null) {
                break missingId;
            }

            missingId = "notificationImage";
            ImageView notificationImage = rootView.findViewById(R.id.notification_image);
            if (notificationImage == null) {
                break missingId;
            }

            missingId = "unreadNotificationIv";
            ImageView unreadNotificationIv = rootView.findViewById(R.id.unread_notification_iv);
            if (unreadNotificationIv == null) {
                break missingId;
            }

            // The root must be a ScrollView; findViewById above reached the five children through
            // its descendants, not just its direct child.
            return new FragmentNotificationDetailsBinding((ScrollView) rootView, dateNoti, deleteNotificationIv,
                    messageNoti, notificationImage, unreadNotificationIv);
        }
        // Reached only by a break; missingId is one of the five field names set inside the block.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

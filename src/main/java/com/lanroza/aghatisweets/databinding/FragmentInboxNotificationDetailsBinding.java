/*
 * Binds the inbox notification details layout, rooted in a LinearLayout, to two custom text views
 * for date and message, three image views and a plain View field named idid. inflate turns
 * R.layout.fragment_inbox_notification_details into a view tree and hands the root to bind. bind
 * resolves the six children in a fixed order and throws on the first one missing. Callers read the
 * children from the public fields and put getRoot() on screen.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.utility.TextViewCustom;

public final class FragmentInboxNotificationDetailsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextViewCustom dateNoti;

    @NonNull
    public final ImageView deleteNotificationIv;

    /**
     * Typed only as View, so callers need a cast to use any widget-specific method on it.
     */
    @NonNull
    public final View idid;

    @NonNull
    public final TextViewCustom messageNoti;

    @NonNull
    public final ImageView notificationImage;

    @NonNull
    public final ImageView unreadNotificationIv;

    /**
     * Private; bind passes every view only after its null check has passed.
     */
    private FragmentInboxNotificationDetailsBinding(@NonNull LinearLayout rootView,
            @NonNull TextViewCustom dateNoti, @NonNull ImageView deleteNotificationIv, @NonNull View idid,
            @NonNull TextViewCustom messageNoti, @NonNull ImageView notificationImage,
            @NonNull ImageView unreadNotificationIv) {
        this.rootView = rootView;
        this.dateNoti = dateNoti;
        this.deleteNotificationIv = deleteNotificationIv;
        this.idid = idid;
        this.messageNoti = messageNoti;
        this.notificationImage = notificationImage;
        this.unreadNotificationIv = unreadNotificationIv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInboxNotificationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInboxNotificationDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root; a non-null parent only
        // shapes its layout params.
        View root = inflater.inflate(R.layout.fragment_inbox_notification_details, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true, or addView is called on
            // null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInboxNotificationDetailsBinding bind(@NonNull View rootView) {
        // Field name of the view currently looked up, reported if it is missing
        String missingId;
        // Each step names its field before searching. For example, if date_noti is found but
        // delete_notification_iv is not, missingId is "deleteNotificationIv" when the block is
        // left, and idid, message_noti and the two image IDs are never looked up.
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

            missingId = "idid";
            // idid is required like the others, so a layout without R.id.idid cannot be bound even
            // though the field carries no specific widget type.
            View idid = rootView.findViewById(R.id.idid);
            if (idid == null) {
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

            // The root must be a LinearLayout; otherwise this cast throws ClassCastException after
            // all six lookups succeed.
            return new FragmentInboxNotificationDetailsBinding((LinearLayout) rootView, dateNoti, deleteNotificationIv,
                    idid, messageNoti, notificationImage, unreadNotificationIv);
        }
        // The message carries the camel-case field name, such as "unreadNotificationIv", not the
        // resource name unread_notification_iv.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the notification row layout: a FrameLayout root holding a delete icon, text views for
 * date, message and title, and two RelativeLayouts under the ids view_background and
 * view_foreground. inflate creates the row from R.layout.list_item_notification_list and passes it
 * to bind. bind resolves the six children in order and constructs the binding only if all exist. A
 * missing child ends bind with a NullPointerException carrying that child's field name. getRoot
 * returns the FrameLayout as the list item.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.utility.TextViewCustom;

public final class ListItemNotificationListBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to that class before constructing.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final TextViewCustom listItemNotificationsListDate;

  @NonNull
  public final TextViewCustom listItemNotificationsListMessage;

  @NonNull
  public final TextViewCustom listItemNotificationsListTitle;

  @NonNull
  public final RelativeLayout viewBackground;

  @NonNull
  public final RelativeLayout viewForeground;

  /**
   * Only bind calls this, after all six lookups have succeeded.
   */
  private ListItemNotificationListBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView deleteIcon, @NonNull TextViewCustom listItemNotificationsListDate,
      @NonNull TextViewCustom listItemNotificationsListMessage,
      @NonNull TextViewCustom listItemNotificationsListTitle,
      @NonNull RelativeLayout viewBackground, @NonNull RelativeLayout viewForeground) {
    this.rootView = rootView;
    this.deleteIcon = deleteIcon;
    this.listItemNotificationsListDate = listItemNotificationsListDate;
    this.listItemNotificationsListMessage = listItemNotificationsListMessage;
    this.listItemNotificationsListTitle = listItemNotificationsListTitle;
    this.viewBackground = viewBackground;
    this.viewForeground = viewForeground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemNotificationListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the row parent-derived layout params while
    // returning the row itself.
    View root = inflater.inflate(R.layout.list_item_notification_list, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemNotificationListBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    String missingId;
    // Each lookup sets missingId before searching, so a break always reports the view that just
    // failed. Example: if deleteIcon exists but listItemNotificationsListDate does not, the
    // message names listItemNotificationsListDate.
    missingId: {
      missingId = "deleteIcon";
      // findViewById returns null for an absent id. A view of another class under this id throws
      // ClassCastException at the assignment.
      ImageView deleteIcon = rootView.findViewById(R.id.delete_icon);
      if (deleteIcon == null) {
        break missingId;
      }

      missingId = "listItemNotificationsListDate";
      TextViewCustom listItemNotificationsListDate = rootView.findViewById(R.id.list_item_notifications_list_date);
      if (listItemNotificationsListDate == null) {
        break missingId;
      }

      missingId = "listItemNotificationsListMessage";
      TextViewCustom listItemNotificationsListMessage = rootView.findViewById(R.id.list_item_notifications_list_message);
      if (listItemNotificationsListMessage == null) {
        break missingId;
      }

      missingId = "listItemNotificationsListTitle";
      TextViewCustom listItemNotificationsListTitle = rootView.findViewById(R.id.list_item_notifications_list_title);
      if (listItemNotificationsListTitle == null) {
        break missingId;
      }

      missingId = "viewBackground";
      RelativeLayout viewBackground = rootView.findViewById(R.id.view_background);
      if (viewBackground == null) {
        break missingId;
      }

      missingId = "viewForeground";
      RelativeLayout viewForeground = rootView.findViewById(R.id.view_foreground);
      if (viewForeground == null) {
        break missingId;
      }

      // The FrameLayout cast comes last, so a different root class fails here with
      // ClassCastException rather than the missing-view message.
      return new ListItemNotificationListBinding((FrameLayout) rootView, deleteIcon,
          listItemNotificationsListDate, listItemNotificationsListMessage,
          listItemNotificationsListTitle, viewBackground, viewForeground);
    }
    // Reached only via a break, with the field name such as "viewForeground" in place of the
    // resource name view_foreground.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the image and two custom text views of item_list_notification under its
 * LinearLayout root. inflate builds the tree and passes its root to bind, which resolves the three
 * children in field order and constructs the binding only when none is missing. getRoot returns
 * that root typed as LinearLayout.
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

public final class ItemListNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView5;

  /**
   * Found under R.id.notification_cover_date; the snake_case id maps to this camelCase field name.
   */
  @NonNull
  public final TextViewCustom notificationCoverDate;

  /**
   * Found under R.id.notification_cover_name.
   */
  @NonNull
  public final TextViewCustom notificationCoverName;

  private ItemListNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView5, @NonNull TextViewCustom notificationCoverDate,
      @NonNull TextViewCustom notificationCoverName) {
    this.rootView = rootView;
    this.imageView5 = imageView5;
    this.notificationCoverDate = notificationCoverDate;
    this.notificationCoverName = notificationCoverName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; when attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_list_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListNotificationBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by field name.
    String missingId;
    missingId: {
      missingId = "imageView5";
      ImageView imageView5 = rootView.findViewById(R.id.imageView5);
      if (imageView5 == null) {
        break missingId;
      }

      missingId = "notificationCoverDate";
      TextViewCustom notificationCoverDate = rootView.findViewById(R.id.notification_cover_date);
      if (notificationCoverDate == null) {
        break missingId;
      }

      missingId = "notificationCoverName";
      TextViewCustom notificationCoverName = rootView.findViewById(R.id.notification_cover_name);
      if (notificationCoverName == null) {
        break missingId;
      }

      return new ItemListNotificationBinding((LinearLayout) rootView, imageView5,
          notificationCoverDate, notificationCoverName);
    }
    // Example: if notification_cover_name is missing, the message reads Missing required view with
    // ID: notificationCoverName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

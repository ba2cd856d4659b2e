/*
 * Binds the views of the action_icon_fav layout. inflate builds the layout under a LinearLayout
 * root and hands it to bind, which looks up the fav_icon image and the fav_txt text view and
 * stores them with the root in final fields. When a view is absent, bind throws
 * NullPointerException naming that field.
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

public final class ActionIconFavBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView favIcon;

  @NonNull
  public final TextViewCustom favTxt;

  private ActionIconFavBinding(@NonNull LinearLayout rootView, @NonNull ImageView favIcon,
      @NonNull TextViewCustom favTxt) {
    this.rootView = rootView;
    this.favIcon = favIcon;
    this.favTxt = favTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionIconFavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionIconFavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater give the root the parent's layout
    // params without attaching it. Attaching is done by hand below, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.action_icon_fav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionIconFavBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    String missingId;
    missingId: {
      missingId = "favIcon";
      ImageView favIcon = rootView.findViewById(R.id.fav_icon);
      if (favIcon == null) {
        break missingId;
      }

      missingId = "favTxt";
      TextViewCustom favTxt = rootView.findViewById(R.id.fav_txt);
      if (favTxt == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActionIconFavBinding((LinearLayout) rootView, favIcon, favTxt);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

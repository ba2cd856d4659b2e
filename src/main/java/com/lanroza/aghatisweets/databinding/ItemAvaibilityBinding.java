/*
 * Gives typed access to the four views of item_avaibility, a LinearLayout holding a nested
 * LinearLayout and three custom text views. An inflate overload builds the tree and passes its
 * root to bind. bind checks the children in field order and builds the binding only once all four
 * are present, so each public field is non-null for the object's life.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.utility.TextViewCustom;
import com.lanroza.aghatisweets.utility.TextViewCustomBold;

public final class ItemAvaibilityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llavailtwodata;

  @NonNull
  public final TextViewCustomBold tvAvail1;

  @NonNull
  public final TextViewCustom tvAvailtime;

  @NonNull
  public final TextViewCustomBold tvToday;

  private ItemAvaibilityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llavailtwodata, @NonNull TextViewCustomBold tvAvail1,
      @NonNull TextViewCustom tvAvailtime, @NonNull TextViewCustomBold tvToday) {
    this.rootView = rootView;
    this.llavailtwodata = llavailtwodata;
    this.tvAvail1 = tvAvail1;
    this.tvAvailtime = tvAvailtime;
    this.tvToday = tvToday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvaibilityBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the root's layout attributes from the XML have no parent to build
    // layout params for and are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvaibilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the view is attached here by addView
    // rather than by the inflater.
    View root = inflater.inflate(R.layout.item_avaibility, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvaibilityBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by field name.
    String missingId;
    missingId: {
      missingId = "llavailtwodata";
      LinearLayout llavailtwodata = rootView.findViewById(R.id.llavailtwodata);
      if (llavailtwodata == null) {
        break missingId;
      }

      missingId = "tvAvail1";
      // Assigning the result infers a cast to TextViewCustomBold, so a view of an unrelated class
      // under R.id.tvAvail1 throws ClassCastException instead of reaching the null check.
      TextViewCustomBold tvAvail1 = rootView.findViewById(R.id.tvAvail1);
      if (tvAvail1 == null) {
        break missingId;
      }

      missingId = "tvAvailtime";
      TextViewCustom tvAvailtime = rootView.findViewById(R.id.tvAvailtime);
      if (tvAvailtime == null) {
        break missingId;
      }

      missingId = "tvToday";
      TextViewCustomBold tvToday = rootView.findViewById(R.id.tvToday);
      if (tvToday == null) {
        break missingId;
      }

      return new ItemAvaibilityBinding((LinearLayout) rootView, llavailtwodata, tvAvail1,
          tvAvailtime, tvToday);
    }
    // Example: with tvAvailtime absent from the layout, the message ends in tvAvailtime and
    // tvToday is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

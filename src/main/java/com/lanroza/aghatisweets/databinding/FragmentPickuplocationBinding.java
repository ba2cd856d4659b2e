/*
 * Binds the fragment_pickuplocation layout: inflate builds the tree from that layout and hands its
 * root to bind, which finds the button, the recycler view and three TextViews by id and passes
 * them, with the root cast to RelativeLayout, to the private constructor. Any missing view stops
 * binding with a NullPointerException that names the first one absent in lookup order.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;

public final class FragmentPickuplocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final RecyclerView rvLocation;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final TextView txtHeader1;

  @NonNull
  public final TextView txtHeader2;

  /**
   * Stores each argument unchanged; reachable only from bind, so every field already passed its
   * null check.
   */
  private FragmentPickuplocationBinding(@NonNull RelativeLayout rootView, @NonNull Button btnOk,
      @NonNull RecyclerView rvLocation, @NonNull TextView txtHeader, @NonNull TextView txtHeader1,
      @NonNull TextView txtHeader2) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.rvLocation = rvLocation;
    this.txtHeader = txtHeader;
    this.txtHeader1 = txtHeader1;
    this.txtHeader2 = txtHeader2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickuplocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickuplocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters; attaching waits for the flag below, and
    // true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.fragment_pickuplocation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickuplocationBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn and reports the first one that is missing.
    String missingId;
    missingId: {
      missingId = "btnOk";
      Button btnOk = rootView.findViewById(R.id.btnOk);
      if (btnOk == null) {
        break missingId;
      }

      missingId = "rvLocation";
      RecyclerView rvLocation = rootView.findViewById(R.id.rvLocation);
      if (rvLocation == null) {
        break missingId;
      }

      missingId = "txtHeader";
      TextView txtHeader = rootView.findViewById(R.id.txtHeader);
      if (txtHeader == null) {
        break missingId;
      }

      missingId = "txtHeader1";
      TextView txtHeader1 = rootView.findViewById(R.id.txtHeader1);
      if (txtHeader1 == null) {
        break missingId;
      }

      // The header lookups run in order, so with txtHeader1 and txtHeader2 both absent only
      // txtHeader1 is reported.
      missingId = "txtHeader2";
      TextView txtHeader2 = rootView.findViewById(R.id.txtHeader2);
      if (txtHeader2 == null) {
        break missingId;
      }

      return new FragmentPickuplocationBinding((RelativeLayout) rootView, btnOk, rvLocation,
          txtHeader, txtHeader1, txtHeader2);
    }
    // Each break follows its assignment, so missingId names the failing view, e.g. "btnOk"
    // whenever that id is absent, since it is searched first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the reward-points screen, rooted at a ScrollView, to typed references for ten of its child
 * views. Both inflate overloads build the tree from R.layout.myrewardpointsfragment and pass its
 * root to bind. bind looks up nine required views in field order and throws on the first absent
 * one. The QR image is looked up without a check and may end up stored as null. The fields are
 * final, so a binding keeps the same views for its lifetime.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.utility.TextViewCustom;
import com.lanroza.aghatisweets.utility.TextViewCustomBold;

public final class MyrewardpointsfragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * May be null: bind stores whatever the lookup returns for this ID, so callers must check it
   * before use.
   */
  @Nullable
  public final AppCompatImageView ivQr;

  @NonNull
  public final RelativeLayout linear1;

  @NonNull
  public final TextViewCustom tvAvailablebalance;

  @NonNull
  public final TextViewCustomBold tvCashAvailablebalance;

  @NonNull
  public final TextViewCustom tvEarnedbalance;

  @NonNull
  public final TextViewCustom tvSpent;

  @NonNull
  public final TextView txtCardHoldeExpiry;

  @NonNull
  public final TextView txtCardHolderName;

  @NonNull
  public final TextView txtCardHolderNum;

  @NonNull
  public final TextViewCustom txtShowTransaction;

  /**
   * Accepts a null ivQr; every other argument has already been checked for presence by bind.
   */
  private MyrewardpointsfragmentBinding(@NonNull ScrollView rootView,
      @Nullable AppCompatImageView ivQr, @NonNull RelativeLayout linear1,
      @NonNull TextViewCustom tvAvailablebalance,
      @NonNull TextViewCustomBold tvCashAvailablebalance, @NonNull TextViewCustom tvEarnedbalance,
      @NonNull TextViewCustom tvSpent, @NonNull TextView txtCardHoldeExpiry,
      @NonNull TextView txtCardHolderName, @NonNull TextView txtCardHolderNum,
      @NonNull TextViewCustom txtShowTransaction) {
    this.rootView = rootView;
    this.ivQr = ivQr;
    this.linear1 = linear1;
    this.tvAvailablebalance = tvAvailablebalance;
    this.tvCashAvailablebalance = tvCashAvailablebalance;
    this.tvEarnedbalance = tvEarnedbalance;
    this.tvSpent = tvSpent;
    this.txtCardHoldeExpiry = txtCardHoldeExpiry;
    this.txtCardHolderName = txtCardHolderName;
    this.txtCardHolderNum = txtCardHolderNum;
    this.txtShowTransaction = txtShowTransaction;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyrewardpointsfragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyrewardpointsfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the ScrollView root rather than the parent; the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.myrewardpointsfragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyrewardpointsfragmentBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      // Optional view: may be absent in some layout variants
      id = R.id.iv_qr;
      // No missingName is assigned and no break follows, so an absent QR view never triggers the
      // exception; the first required lookup below sets missingName before any break can happen.
      AppCompatImageView ivQr = rootView.findViewById(id);

      id = R.id.linear1;
      missingName = "linear1";
      RelativeLayout linear1 = rootView.findViewById(id);
      if (linear1 == null) {
        break missingId;
      }

      id = R.id.tvAvailablebalance;
      missingName = "tvAvailablebalance";
      TextViewCustom tvAvailablebalance = rootView.findViewById(id);
      if (tvAvailablebalance == null) {
        break missingId;
      }

      id = R.id.tvCashAvailablebalance;
      missingName = "tvCashAvailablebalance";
      TextViewCustomBold tvCashAvailablebalance = rootView.findViewById(id);
      if (tvCashAvailablebalance == null) {
        break missingId;
      }

      id = R.id.tvEarnedbalance;
      missingName = "tvEarnedbalance";
      TextViewCustom tvEarnedbalance = rootView.findViewById(id);
      if (tvEarnedbalance == null) {
        break missingId;
      }

      id = R.id.tvSpent;
      missingName = "tvSpent";
      TextViewCustom tvSpent = rootView.findViewById(id);
      if (tvSpent == null) {
        break missingId;
      }

      id = R.id.txtCardHoldeExpiry;
      missingName = "txtCardHoldeExpiry";
      // These three are plain TextViews, so any TextView subclass in the layout satisfies the
      // assignment.
      TextView txtCardHoldeExpiry = rootView.findViewById(id);
      if (txtCardHoldeExpiry == null) {
        break missingId;
      }

      id = R.id.txtCardHolderName;
      missingName = "txtCardHolderName";
      TextView txtCardHolderName = rootView.findViewById(id);
      if (txtCardHolderName == null) {
        break missingId;
      }

      id = R.id.txtCardHolderNum;
      missingName = "txtCardHolderNum";
      TextView txtCardHolderNum = rootView.findViewById(id);
      if (txtCardHolderNum == null) {
        break missingId;
      }

      id = R.id.txtShowTransaction;
      missingName = "txtShowTransaction";
      TextViewCustom txtShowTransaction = rootView.findViewById(id);
      if (txtShowTransaction == null) {
        break missingId;
      }

      // Reached once all nine required views were found; ivQr can still be null here, and the cast
      // requires the layout root to be a ScrollView.
      return new MyrewardpointsfragmentBinding((ScrollView) rootView, ivQr, linear1,
          tvAvailablebalance, tvCashAvailablebalance, tvEarnedbalance, tvSpent, txtCardHoldeExpiry,
          txtCardHolderName, txtCardHolderNum, txtShowTransaction);
    }
    // Example: if tvSpent is absent, the card-holder and transaction lookups after it are skipped
    // and the message ends in tvSpent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}

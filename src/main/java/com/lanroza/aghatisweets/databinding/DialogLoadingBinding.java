/*
 * Binds the dialog_loading layout, whose root is itself a ProgressBar, and exposes a ProgressBar
 * through dialogMyRewardsPb. inflate delegates to bind, which resolves the one ID and builds the
 * instance.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  @NonNull
  public final ProgressBar dialogMyRewardsPb;

  private DialogLoadingBinding(@NonNull ProgressBar rootView,
      @NonNull ProgressBar dialogMyRewardsPb) {
    this.rootView = rootView;
    this.dialogMyRewardsPb = dialogMyRewardsPb;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // A ProgressBar is not a ViewGroup, so findViewById can only match the root itself: the
      // lookup succeeds only when the root carries this ID, and then both fields reference the
      // same object.
      ProgressBar dialogMyRewardsPb = rootView.findViewById(R.id.dialog_my_rewards_pb);
      if (dialogMyRewardsPb == null) {
        missingId = "dialogMyRewardsPb";
        break missingId;
      }
      return new DialogLoadingBinding((ProgressBar) rootView, dialogMyRewardsPb);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

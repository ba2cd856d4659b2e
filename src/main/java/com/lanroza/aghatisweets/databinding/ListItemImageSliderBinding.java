/*
 * Gives typed access to the slider row layout, whose RelativeLayout root holds an image view, a
 * bold text view, an ExoPlayer PlayerView and a progress bar. inflate builds the row from
 * R.layout.list_item_image_slider and calls bind. bind finds the four children by id and
 * constructs the binding only if all are present. Otherwise it throws a NullPointerException
 * naming the first one absent. getRoot returns the RelativeLayout.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.utility.TextViewCustomBold;
import com.google.android.exoplayer2.ui.PlayerView;

public final class ListItemImageSliderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView listItemShoppingImageThumb;

  @NonNull
  public final TextViewCustomBold listItemShoppingNow;

  /**
   * ExoPlayer's UI view. This class only stores the reference and never sets a player on it.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar progressBarVideo;

  private ListItemImageSliderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView listItemShoppingImageThumb, @NonNull TextViewCustomBold listItemShoppingNow,
      @NonNull PlayerView playerView, @NonNull ProgressBar progressBarVideo) {
    this.rootView = rootView;
    this.listItemShoppingImageThumb = listItemShoppingImageThumb;
    this.listItemShoppingNow = listItemShoppingNow;
    this.playerView = playerView;
    this.progressBarVideo = progressBarVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemImageSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemImageSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the row itself is returned. When attachToParent is true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.list_item_image_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemImageSliderBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    String missingId;
    // Lookups run in field order. With only progressBarVideo missing, the first three pass and the
    // message reads "Missing required view with ID: progressBarVideo".
    missingId: {
      missingId = "listItemShoppingImageThumb";
      ImageView listItemShoppingImageThumb = rootView.findViewById(R.id.list_item_shopping_image_thumb);
      if (listItemShoppingImageThumb == null) {
        break missingId;
      }

      missingId = "listItemShoppingNow";
      TextViewCustomBold listItemShoppingNow = rootView.findViewById(R.id.list_item_shopping_now);
      if (listItemShoppingNow == null) {
        break missingId;
      }

      missingId = "playerView";
      // Assigned to PlayerView, so a view of another class under this id throws ClassCastException
      // here rather than reaching the break.
      PlayerView playerView = rootView.findViewById(R.id.playerView);
      if (playerView == null) {
        break missingId;
      }

      missingId = "progressBarVideo";
      ProgressBar progressBarVideo = rootView.findViewById(R.id.progressBarVideo);
      if (progressBarVideo == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all four children are found, so a different
      // root class fails here with ClassCastException.
      return new ListItemImageSliderBinding((RelativeLayout) rootView, listItemShoppingImageThumb,
          listItemShoppingNow, playerView, progressBarVideo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

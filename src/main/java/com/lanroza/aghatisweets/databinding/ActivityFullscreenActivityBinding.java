/*
 * Binds the activity_fullscreen_activity layout, whose RelativeLayout root holds a LinearLayout
 * named framee, an ivCancle ImageView, a zoomable TouchImageView and a YouTubePlayerView. inflate
 * creates the hierarchy and bind resolves the four children in order. Callers therefore get either
 * a binding with every field populated or a NullPointerException naming the first absent view.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;
import com.ortiz.touchview.TouchImageView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class ActivityFullscreenActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout framee;

  @NonNull
  public final ImageView ivCancle;

  @NonNull
  public final TouchImageView ivZoom;

  /**
   * Resolved from the underscore ID youtube_player_view, although the field uses camel case.
   */
  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  private ActivityFullscreenActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout framee, @NonNull ImageView ivCancle, @NonNull TouchImageView ivZoom,
      @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.framee = framee;
    this.ivCancle = ivCancle;
    this.ivZoom = ivZoom;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullscreenActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullscreenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding the root to it happens below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_fullscreen_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullscreenActivityBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    String missingId;
    missingId: {
      missingId = "framee";
      LinearLayout framee = rootView.findViewById(R.id.framee);
      if (framee == null) {
        break missingId;
      }

      missingId = "ivCancle";
      ImageView ivCancle = rootView.findViewById(R.id.ivCancle);
      if (ivCancle == null) {
        break missingId;
      }

      missingId = "ivZoom";
      // If the view with this ID has a class other than TouchImageView, the generic findViewById
      // assignment throws ClassCastException rather than yielding null.
      TouchImageView ivZoom = rootView.findViewById(R.id.ivZoom);
      if (ivZoom == null) {
        break missingId;
      }

      missingId = "youtubePlayerView";
      YouTubePlayerView youtubePlayerView = rootView.findViewById(R.id.youtube_player_view);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // Built only after all four lookups have passed, so none of the binding's fields is ever
      // null.
      return new ActivityFullscreenActivityBinding((RelativeLayout) rootView, framee, ivCancle,
          ivZoom, youtubePlayerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

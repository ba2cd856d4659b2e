/*
 * Binds the splash layout, a LinearLayout root holding one VideoView, so callers get the video
 * view as a typed field instead of searching for it. Both inflate overloads read the layout and
 * pass its root to bind. bind finds and casts the video view and builds the binding. If the view
 * is absent, bind throws a NullPointerException that names the field.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VideoView videoview;

  private ActivitySplashBinding(@NonNull LinearLayout rootView, @NonNull VideoView videoview) {
    this.rootView = rootView;
    this.videoview = videoview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams for the root without attaching it; the
    // addView below does the attaching, and it throws NullPointerException when attachToParent is
    // true and parent is null.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Each lookup records the binding field name reported when the view is missing.
    String missingId;
    // Any break jumps past the return to the throw, so a binding is never built with a null view.
    missingId: {
      missingId = "videoview";
      VideoView videoview = (VideoView) rootView.findViewById(R.id.videoview);
      if (videoview == null) {
        break missingId;
      }

      return new ActivitySplashBinding((LinearLayout) rootView, videoview);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds webviewpayment, a LinearLayout root holding one WebView. Callers use inflate, which always
 * finishes in bind, or call bind on an existing root. bind requires the WebView and throws naming
 * it when it is missing.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;

public final class WebviewpaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView webView1;

  private WebviewpaymentBinding(@NonNull LinearLayout rootView, @NonNull WebView webView1) {
    this.rootView = rootView;
    this.webView1 = webView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewpaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewpaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the layout's own root for bind; attachToParent true requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.webviewpayment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewpaymentBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view being looked up when the block is left early.
    String missingId;
    missingId: {
      missingId = "webView1";
      // A missing WebView leaves the block, and the exception message becomes "Missing required
      // view with ID: webView1".
      WebView webView1 = rootView.findViewById(R.id.webView1);
      if (webView1 == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; another type throws ClassCastException after
      // the WebView was found.
      return new WebviewpaymentBinding((LinearLayout) rootView, webView1);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

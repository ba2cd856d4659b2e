/*
 * Binds the dialo_no_internet layout to four typed views: two bold text views, an image and a
 * plain text view under a LinearLayout root. Both inflate overloads end in bind, which resolves
 * the IDs in declaration order and stops at the first missing one. The resulting instance holds
 * final references, so it stays tied to the one view tree it was bound from.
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
import com.lanroza.aghatisweets.utility.TextViewCustomBold;

public final class DialoNoInternetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a text view; no click listener is attached here, so any behaviour comes from the
   * caller.
   */
  @NonNull
  public final TextViewCustomBold btnokWarning;

  @NonNull
  public final ImageView ivDialogue;

  @NonNull
  public final TextViewCustomBold txtHeader;

  @NonNull
  public final TextViewCustom txtWarning;

  private DialoNoInternetBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCustomBold btnokWarning, @NonNull ImageView ivDialogue,
      @NonNull TextViewCustomBold txtHeader, @NonNull TextViewCustom txtWarning) {
    this.rootView = rootView;
    this.btnokWarning = btnokWarning;
    this.ivDialogue = ivDialogue;
    this.txtHeader = txtHeader;
    this.txtWarning = txtWarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialoNoInternetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the addView branch below is never
    // taken on this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialoNoInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialo_no_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialoNoInternetBinding bind(@NonNull View rootView) {
    String missingId;
    // Four lookups run in order; if ivDialogue is missing, the block breaks before txt_header is
    // searched and the message reads "Missing required view with ID: ivDialogue".
    missingId: {
      TextViewCustomBold btnokWarning = rootView.findViewById(R.id.btnokWarning);
      if (btnokWarning == null) {
        missingId = "btnokWarning";
        break missingId;
      }
      ImageView ivDialogue = rootView.findViewById(R.id.ivDialogue);
      if (ivDialogue == null) {
        missingId = "ivDialogue";
        break missingId;
      }
      // The resource ID uses underscores (txt_header) while the name reported on failure is the
      // camel-case field name txtHeader.
      TextViewCustomBold txtHeader = rootView.findViewById(R.id.txt_header);
      if (txtHeader == null) {
        missingId = "txtHeader";
        break missingId;
      }
      TextViewCustom txtWarning = rootView.findViewById(R.id.txt_warning);
      if (txtWarning == null) {
        missingId = "txtWarning";
        break missingId;
      }
      // Reached only when all four views were found; the cast fails with ClassCastException if the
      // root is not a LinearLayout.
      return new DialoNoInternetBinding((LinearLayout) rootView, btnokWarning, ivDialogue,
          txtHeader, txtWarning);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the create-account layout's root and four child views to typed, final fields, so callers
 * reach them without repeated lookups. Both inflate overloads end in bind, and bind can also be
 * handed a root that is already inflated. bind looks up each required child by ID and builds the
 * object only when all of them are found. Otherwise it throws, naming the first view it could not
 * find.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.utility.TextViewCustom;

public final class FragmentCreateAccountBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so the layout's root must be a LinearLayout or bind fails
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText createAccountFragmentMobileNo;

  @NonNull
  public final TextViewCustom createAccountFragmentSend;

  @NonNull
  public final TextViewCustom createAccountFragmentSkip;

  @NonNull
  public final LinearLayout mainLayout;

  private FragmentCreateAccountBinding(@NonNull LinearLayout rootView,
      @NonNull EditText createAccountFragmentMobileNo,
      @NonNull TextViewCustom createAccountFragmentSend,
      @NonNull TextViewCustom createAccountFragmentSkip, @NonNull LinearLayout mainLayout) {
    this.rootView = rootView;
    this.createAccountFragmentMobileNo = createAccountFragmentMobileNo;
    this.createAccountFragmentSend = createAccountFragmentSend;
    this.createAccountFragmentSkip = createAccountFragmentSkip;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false here, so the parent only supplies layout params and the addView below
    // does the attaching. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_create_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateAccountBinding bind(@NonNull View rootView) {
    String missingId;
    // Each step records its name before its lookup, so a break leaves the name of the absent view
    // in missingId. For example, if only the send view is missing, the message ends with
    // createAccountFragmentSend.
    missingId: {
      missingId = "createAccountFragmentMobileNo";
      EditText createAccountFragmentMobileNo = rootView.findViewById(R.id.create_account_fragment_mobile_no);
      if (createAccountFragmentMobileNo == null) {
        break missingId;
      }

      missingId = "createAccountFragmentSend";
      TextViewCustom createAccountFragmentSend = rootView.findViewById(R.id.create_account_fragment_send);
      if (createAccountFragmentSend == null) {
        break missingId;
      }

      missingId = "createAccountFragmentSkip";
      TextViewCustom createAccountFragmentSkip = rootView.findViewById(R.id.create_account_fragment_skip);
      if (createAccountFragmentSkip == null) {
        break missingId;
      }

      missingId = "mainLayout";
      LinearLayout mainLayout = rootView.findViewById(R.id.mainLayout);
      if (mainLayout == null) {
        break missingId;
      }

      return new FragmentCreateAccountBinding((LinearLayout) rootView, createAccountFragmentMobileNo,
          createAccountFragmentSend, createAccountFragmentSkip, mainLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

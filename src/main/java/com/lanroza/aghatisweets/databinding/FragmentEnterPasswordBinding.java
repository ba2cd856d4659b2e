/*
 * Binds the fragment_enter_password layout to typed fields: a LinearLayout root with an inner
 * LinearLayout, an EditText and a TextViewCustom. The inflate overloads inflate the layout
 * detached, optionally add it to a parent, and pass it to bind. bind resolves the three children
 * by ID in order and constructs the binding only if all of them exist, so callers can use every
 * field without null checks.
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

public final class FragmentEnterPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by ID from the root. findViewById also matches the root itself, so if the root
   * carries the mainLayout ID, this field equals rootView.
   */
  @NonNull
  public final LinearLayout mainLayout;

  /**
   * Typed as the platform EditText rather than the project's EditTextCustom. A subclass placed
   * under this ID still passes the cast.
   */
  @NonNull
  public final EditText validationFragmentCode1;

  @NonNull
  public final TextViewCustom validationFragmentRegister;

  private FragmentEnterPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainLayout, @NonNull EditText validationFragmentCode1,
      @NonNull TextViewCustom validationFragmentRegister) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.validationFragmentCode1 = validationFragmentCode1;
    this.validationFragmentRegister = validationFragmentRegister;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root. Attaching happens only on the
    // next line, so bind never receives the parent.
    View root = inflater.inflate(R.layout.fragment_enter_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnterPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported.
    String name;
    // The first missing view ends the block early and leaves its field name in name. If mainLayout
    // is found but validation_fragment_code1 is not, the message reports
    // "validationFragmentCode1", the field name rather than the resource ID.
    missingId: {
      name = "mainLayout";
      LinearLayout mainLayout = (LinearLayout) rootView.findViewById(R.id.mainLayout);
      if (mainLayout == null) {
        break missingId;
      }

      name = "validationFragmentCode1";
      EditText validationFragmentCode1 = (EditText) rootView.findViewById(R.id.validation_fragment_code1);
      if (validationFragmentCode1 == null) {
        break missingId;
      }

      name = "validationFragmentRegister";
      TextViewCustom validationFragmentRegister = (TextViewCustom) rootView.findViewById(R.id.validation_fragment_register);
      if (validationFragmentRegister == null) {
        break missingId;
      }

      // Reached only when all three views are present. The cast needs a LinearLayout at the top of
      // the layout.
      return new FragmentEnterPasswordBinding((LinearLayout) rootView, mainLayout,
          validationFragmentCode1, validationFragmentRegister);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}

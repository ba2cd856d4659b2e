/*
 * Binds the activity_login_signup layout, which places its controls under one ScrollView root.
 * These are two buttons, eight EditTextCustom fields (one of them spinnerHint), a country Spinner
 * and two TextViewCustom links. Both inflate overloads funnel into bind, which looks up each view
 * by ID in declaration order. It then either constructs the binding with all thirteen views or
 * throws a NullPointerException naming the first one absent.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.utility.EditTextCustom;
import com.lanroza.aghatisweets.utility.TextViewCustom;

public final class ActivityLoginSignupBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final AppCompatButton btnSignUp;

  @NonNull
  public final EditTextCustom edtCountryCode;

  /**
   * A separate widget from edtCountryCode, resolved from its own ID edtCountryCode1.
   */
  @NonNull
  public final EditTextCustom edtCountryCode1;

  @NonNull
  public final EditTextCustom edtEmail;

  /**
   * Resolved from its own ID, separate from edtEmail; writing to one does not change the other.
   */
  @NonNull
  public final EditTextCustom edtEmailLogin;

  @NonNull
  public final EditTextCustom edtName;

  @NonNull
  public final EditTextCustom edtPassword;

  @NonNull
  public final EditTextCustom edtPhNumber;

  @NonNull
  public final Spinner spinnerCountry;

  /**
   * Despite its name this is an EditTextCustom, not part of the Spinner; it is found by the
   * spinnerHint ID.
   */
  @NonNull
  public final EditTextCustom spinnerHint;

  @NonNull
  public final TextViewCustom txtForgotPassword;

  @NonNull
  public final TextViewCustom txtPrivacyPolicy;

  /**
   * Private, so instances come only from bind, which guarantees that every argument is non-null.
   */
  private ActivityLoginSignupBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton btnLogin, @NonNull AppCompatButton btnSignUp,
      @NonNull EditTextCustom edtCountryCode, @NonNull EditTextCustom edtCountryCode1,
      @NonNull EditTextCustom edtEmail, @NonNull EditTextCustom edtEmailLogin,
      @NonNull EditTextCustom edtName, @NonNull EditTextCustom edtPassword,
      @NonNull EditTextCustom edtPhNumber, @NonNull Spinner spinnerCountry,
      @NonNull EditTextCustom spinnerHint, @NonNull TextViewCustom txtForgotPassword,
      @NonNull TextViewCustom txtPrivacyPolicy) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnSignUp = btnSignUp;
    this.edtCountryCode = edtCountryCode;
    this.edtCountryCode1 = edtCountryCode1;
    this.edtEmail = edtEmail;
    this.edtEmailLogin = edtEmailLogin;
    this.edtName = edtName;
    this.edtPassword = edtPassword;
    this.edtPhNumber = edtPhNumber;
    this.spinnerCountry = spinnerCountry;
    this.spinnerHint = spinnerHint;
    this.txtForgotPassword = txtForgotPassword;
    this.txtPrivacyPolicy = txtPrivacyPolicy;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginSignupBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is created detached and with no parent layout params; the caller
    // attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's root element must be a ScrollView, since bind casts it to one.
    View root = inflater.inflate(R.layout.activity_login_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginSignupBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    String missingId;
    missingId: {
      missingId = "btnLogin";
      // The AppCompatButton type is enforced at assignment; a plain view with this ID would throw
      // ClassCastException.
      AppCompatButton btnLogin = rootView.findViewById(R.id.btnLogin);
      if (btnLogin == null) {
        break missingId;
      }

      missingId = "btnSignUp";
      AppCompatButton btnSignUp = rootView.findViewById(R.id.btnSignUp);
      if (btnSignUp == null) {
        break missingId;
      }

      missingId = "edtCountryCode";
      EditTextCustom edtCountryCode = rootView.findViewById(R.id.edtCountryCode);
      if (edtCountryCode == null) {
        break missingId;
      }

      missingId = "edtCountryCode1";
      EditTextCustom edtCountryCode1 = rootView.findViewById(R.id.edtCountryCode1);
      if (edtCountryCode1 == null) {
        break missingId;
      }

      missingId = "edtEmail";
      EditTextCustom edtEmail = rootView.findViewById(R.id.edtEmail);
      if (edtEmail == null) {
        break missingId;
      }

      missingId = "edtEmailLogin";
      EditTextCustom edtEmailLogin = rootView.findViewById(R.id.edtEmailLogin);
      if (edtEmailLogin == null) {
        break missingId;
      }

      missingId = "edtName";
      EditTextCustom edtName = rootView.findViewById(R.id.edtName);
      if (edtName == null) {
        break missingId;
      }

      missingId = "edtPassword";
      EditTextCustom edtPassword = rootView.findViewById(R.id.edtPassword);
      if (edtPassword == null) {
        break missingId;
      }

      missingId = "edtPhNumber";
      EditTextCustom edtPhNumber = rootView.findViewById(R.id.edtPhNumber);
      if (edtPhNumber == null) {
        break missingId;
      }

      missingId = "spinnerCountry";
      // A missing spinner ends the block here, leaving spinnerHint and both links unchecked and
      // unreported.
      Spinner spinnerCountry = rootView.findViewById(R.id.spinnerCountry);
      if (spinnerCountry == null) {
        break missingId;
      }

      missingId = "spinnerHint";
      EditTextCustom spinnerHint = rootView.findViewById(R.id.spinnerHint);
      if (spinnerHint == null) {
        break missingId;
      }

      missingId = "txtForgotPassword";
      TextViewCustom txtForgotPassword = rootView.findViewById(R.id.txtForgotPassword);
      if (txtForgotPassword == null) {
        break missingId;
      }

      missingId = "txtPrivacyPolicy";
      TextViewCustom txtPrivacyPolicy = rootView.findViewById(R.id.txtPrivacyPolicy);
      if (txtPrivacyPolicy == null) {
        break missingId;
      }

      // All thirteen lookups have passed by this point. The argument order must match the
      // constructor's parameter order exactly, since several arguments share the type
      // EditTextCustom and a swap would still compile.
      return new ActivityLoginSignupBinding((ScrollView) rootView, btnLogin, btnSignUp,
          edtCountryCode, edtCountryCode1, edtEmail, edtEmailLogin, edtName, edtPassword,
          edtPhNumber, spinnerCountry, spinnerHint, txtForgotPassword, txtPrivacyPolicy);
    }
    // Only the first missing view is reported. For example, with edtName and edtPassword both
    // absent the message ends in "edtName", and only once that is restored does the next run
    // report edtPassword.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_otp layout. Under a ScrollView root it exposes a btnGo button, a
 * linAllPasscode LinearLayout, a PinView, and three TextViewCustom views named txtResendOTP,
 * txtUserPhoneNumber and txttimer. bind resolves the six children in declaration order. It either
 * returns a binding whose fields are all non-null or throws NullPointerException naming the first
 * ID it could not find.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.utility.TextViewCustom;
import com.gne.www.lib.PinView;

public final class ActivityOtpBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnGo;

  @NonNull
  public final LinearLayout linAllPasscode;

  /**
   * PinView comes from an external library; this binding only holds the reference and configures
   * nothing on it.
   */
  @NonNull
  public final PinView pinview;

  @NonNull
  public final TextViewCustom txtResendOTP;

  @NonNull
  public final TextViewCustom txtUserPhoneNumber;

  @NonNull
  public final TextViewCustom txttimer;

  private ActivityOtpBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton btnGo,
      @NonNull LinearLayout linAllPasscode, @NonNull PinView pinview,
      @NonNull TextViewCustom txtResendOTP, @NonNull TextViewCustom txtUserPhoneNumber,
      @NonNull TextViewCustom txttimer) {
    this.rootView = rootView;
    this.btnGo = btnGo;
    this.linAllPasscode = linAllPasscode;
    this.pinview = pinview;
    this.txtResendOTP = txtResendOTP;
    this.txtUserPhoneNumber = txtUserPhoneNumber;
    this.txttimer = txttimer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the returned binding's root has no parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root the parent's layout params while still returning
    // the root itself, which bind needs to cast to ScrollView.
    View root = inflater.inflate(R.layout.activity_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtpBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    String missingId;
    missingId: {
      missingId = "btnGo";
      AppCompatButton btnGo = rootView.findViewById(R.id.btnGo);
      if (btnGo == null) {
        break missingId;
      }

      missingId = "linAllPasscode";
      LinearLayout linAllPasscode = rootView.findViewById(R.id.linAllPasscode);
      if (linAllPasscode == null) {
        break missingId;
      }

      missingId = "pinview";
      PinView pinview = rootView.findViewById(R.id.pinview);
      if (pinview == null) {
        break missingId;
      }

      missingId = "txtResendOTP";
      TextViewCustom txtResendOTP = rootView.findViewById(R.id.txtResendOTP);
      if (txtResendOTP == null) {
        break missingId;
      }

      missingId = "txtUserPhoneNumber";
      TextViewCustom txtUserPhoneNumber = rootView.findViewById(R.id.txtUserPhoneNumber);
      if (txtUserPhoneNumber == null) {
        break missingId;
      }

      missingId = "txttimer";
      TextViewCustom txttimer = rootView.findViewById(R.id.txttimer);
      if (txttimer == null) {
        break missingId;
      }

      // Arguments follow constructor order; the three TextViewCustom parameters share a type, so
      // swapping them would still compile.
      return new ActivityOtpBinding((ScrollView) rootView, btnGo, linAllPasscode, pinview,
          txtResendOTP, txtUserPhoneNumber, txttimer);
    }
    // For example, a layout lacking only txtResendOTP passes btnGo, linAllPasscode and pinview,
    // then fails with "Missing required view with ID: txtResendOTP".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Drives one screen from intent extras: onCreate reads the mode and the phone parts, then either
 * starts the resend countdown or asks for a reset code. validationPassword, emailId and resetToken
 * are shared state. The forgot-password reply overwrites them, and verifyCode and
 * callResetPasswordWS read them later, so in forgot mode verifying can only succeed after a
 * successful reply. All Retrofit callbacks arrive on the main thread through ApiClient's executor,
 * which lets them change views and fields directly.
 */
package com.lanroza.aghatisweets.ui.activities;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.databinding.ActivityOtpBinding;
import com.lanroza.aghatisweets.databinding.FragmentEnterPasswordBinding;
import com.lanroza.aghatisweets.model.request.ClsForgotPasswordRequest;
import com.lanroza.aghatisweets.model.request.ClsResetPasswordRequest;
import com.lanroza.aghatisweets.model.response.ClsForgotPasswordResponse;
import com.lanroza.aghatisweets.model.response.UserRegisterResponse;
import com.lanroza.aghatisweets.retrofit.ApiClient;
import com.lanroza.aghatisweets.retrofit.ApiInterface;
import com.lanroza.aghatisweets.utility.MyApplication;
import com.lanroza.aghatisweets.utility.MyHelper;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.Utility;

import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Verifies the code sent to the user's phone. After sign-up the code is the password the sign-up
 * reply carried ("validation_password"): a matching code logs the new customer in with it. For a
 * forgotten password ("ForgotPass") the screen asks ac/forgotpassword for a code and a reset token
 * itself; a matching code lets the user choose a new password, sent to customers/resetPassword.
 */
public class OTPActivity extends AppCompatActivity {

    /**
     * One minute before resend opens. For example, 59 000 ms left shows 00:59, and 60 000 shows
     * 01:00.
     */
    private static final long OTP_TIMEOUT_MILLIS = 60000;

    private ActivityOtpBinding binding;
    private MyApplication myApp;
    /**
     * At most one live timer, since startTimer cancels the old one before creating another.
     */
    private CountDownTimer countDownTimer;

    /**
     * False when the extra or all extras are missing, which selects the sign-up path.
     */
    private boolean isForgotPass;
    private String phoneNumber = "";
    private String countryCode = "";
    /**
     * The expected code. It stays empty until known, and while empty every entered code counts as
     * wrong.
     */
    private String validationPassword = "";
    private String emailId = "";
    /**
     * Comes only from the extras or the forgot-password reply, and is sent along with the new
     * password.
     */
    private String resetToken = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOtpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        myApp = (MyApplication) getApplicationContext();

        // Without extras, every string stays empty and the mode stays sign-up, so the number shows
        // as just "+" and no code can match.
        if (getIntent().getExtras() != null) {
            isForgotPass = getIntent().getBooleanExtra("ForgotPass", false);
            phoneNumber = valueOrEmpty(getIntent().getStringExtra("user_phone_number"));
            countryCode = valueOrEmpty(getIntent().getStringExtra("countryCode"));
            validationPassword = valueOrEmpty(getIntent().getStringExtra("validation_password"));
            emailId = valueOrEmpty(getIntent().getStringExtra("user_email_id"));
            resetToken = valueOrEmpty(getIntent().getStringExtra("reset_token"));
        }
        // valueOrEmpty keeps null out of this text. For example, code "1" and number "5550100"
        // show "+15550100".
        binding.txtUserPhoneNumber.setText("+" + countryCode + phoneNumber);

        binding.btnGo.setOnClickListener(v -> verifyCode());
        // One link serves both modes: forgot mode fetches a fresh code and token, and sign-up mode
        // asks the shop to resend the sign-up code.
        binding.txtResendOTP.setOnClickListener(v -> {
            if (isForgotPass) {
                callForgotPasswordWS();
            } else {
                callResendSignUpCode();
            }
        });

        // A sign-up code was already sent by the sign-up call; a forgotten password asks for one
        // here.
        if (isForgotPass) {
            // Here the countdown starts only when this reply succeeds, inside
            // callForgotPasswordWS.
            callForgotPasswordWS();
        } else {
            startTimer();
        }
    }

    private String valueOrEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * Full phone number as the shop knows it: country code followed by the local number.
     */
    private String getFullPhoneNumber() {
        // No plus sign or separator, e.g. "1" + "5550100" gives "15550100". This exact string goes
        // to getUserToken, user_register and the forgot-password request.
        return countryCode + phoneNumber;
    }

    /**
     * Counts down in txttimer; resending is possible only once the time is up.
     */
    private void startTimer() {
        // Cancelling first stops an older timer from reopening resend early or overwriting the new
        // countdown.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        binding.txtResendOTP.setEnabled(false);
        binding.txtResendOTP.setAlpha(0.5f);
        binding.txttimer.setVisibility(View.VISIBLE);
        countDownTimer = new CountDownTimer(OTP_TIMEOUT_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59 999 ms shows 00:59. onFinish clears the text
                // instead of a final 00:00 tick.
                long seconds = millisUntilFinished / 1000;
                binding.txttimer.setText(String.format(Locale.ENGLISH, "%02d:%02d", seconds / 60, seconds % 60));
            }

            @Override
            public void onFinish() {
                // Hiding the timer and restoring full opacity and clickability reopens resend.
                binding.txttimer.setText("");
                binding.txttimer.setVisibility(View.GONE);
                binding.txtResendOTP.setEnabled(true);
                binding.txtResendOTP.setAlpha(1f);
            }
        };
        countDownTimer.start();
    }

    private void verifyCode() {
        // Spaces around the entered code are trimmed before comparing.
        String code = binding.pinview.getText() == null ? "" : binding.pinview.getText().toString().trim();
        if (Utility.isValueNull(code)) {
            Utility.displayMessage(this, getString(R.string.msg_otp_enter_code));
        } else if (Utility.isValueNull(validationPassword) || !code.equals(validationPassword)) {
            Utility.displayMessage(this, getString(R.string.msg_otp_wrong_code));
        } else {
            Utility.hideKeyboard(this);
            // In forgot mode, a match only unlocks the new-password entry; the reset token is
            // checked by the shop later.
            if (isForgotPass) {
                showNewPasswordScreen();
            } else {
                // The verified code is the new customer's password: log in with it and open the
                // main screen.
                MyHelper.getUserToken(this, getFullPhoneNumber(), validationPassword, myApp, true);
            }
        }
    }

    /**
     * Asks the shop to send the sign-up code to the phone again.
     */
    private void callResendSignUpCode() {
        Utility.showProgress(this);
        // Authorised with the application's admin token, not a customer token; the app language
        // picks the store view.
        ApiClient.createService(ApiInterface.class, myApp.getAdminToken())
                .user_register(new PrefManager().getAppLanguage(this), getFullPhoneNumber())
                .enqueue(new Callback<ArrayList<UserRegisterResponse>>() {
                    @Override
                    public void onResponse(@NonNull Call<ArrayList<UserRegisterResponse>> call, @NonNull Response<ArrayList<UserRegisterResponse>> response) {
                        Utility.cancelProgress();
                        // Only a 200 restarts the countdown, and the body is never read.
                        if (response.code() == 200) {
                            startTimer();
                        } else {
                            Utility.openAlertDialog(OTPActivity.this, Utility.getErrorMessage(OTPActivity.this, response), 101, true);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ArrayList<UserRegisterResponse>> call, @NonNull Throwable t) {
                        Utility.cancelProgress();
                        // Network and parsing failures show the throwable's message, which can be
                        // null.
                        Utility.alertDialog(OTPActivity.this, t.getMessage(), false);
                    }
                });
    }

    /**
     * Starts a password reset for the phone number. The reply carries the code sent to the phone,
     * the account email and the reset token.
     */
    private void callForgotPasswordWS() {
        ClsForgotPasswordRequest request = new ClsForgotPasswordRequest();
        // The full phone number is sent in the request's email field.
        request.setEmail(getFullPhoneNumber());
        Utility.showProgress(this);
        ApiClient.createService(ApiInterface.class, myApp.getAdminToken())
                .ForgotPassword(new PrefManager().getAppLanguage(this), request)
                .enqueue(new Callback<ClsForgotPasswordResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<ClsForgotPasswordResponse> call, @NonNull Response<ClsForgotPasswordResponse> response) {
                        Utility.cancelProgress();
                        // A 200 with no body counts as an error and shows the error message.
                        if (response.code() == 200 && response.body() != null) {
                            // Status 1 replaces any earlier code, email and token, so after a
                            // resend only the newest code verifies on this screen.
                            if (response.body().getStatus() == 1) {
                                validationPassword = valueOrEmpty(response.body().getPassword());
                                emailId = valueOrEmpty(response.body().getEmail());
                                resetToken = valueOrEmpty(response.body().getResetToken());
                                startTimer();
                            } else if (response.body().getStatus() == 0) {
                                // Status 0 closes the screen once the unregistered-user message is
                                // dismissed.
                                Utility.alertDialogwithCallBack(OTPActivity.this, getString(R.string.unregiste_user_error), false, () -> finish());
                            } else {
                                // Any other status keeps the old fields and starts no countdown.
                                Utility.openAlertDialog(OTPActivity.this, getString(R.string.please_check_your_email), 101, true);
                            }
                        } else {
                            Utility.openAlertDialog(OTPActivity.this, Utility.getErrorMessage(OTPActivity.this, response), 101, true);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ClsForgotPasswordResponse> call, @NonNull Throwable t) {
                        Utility.cancelProgress();
                        Utility.alertDialog(OTPActivity.this, t.getMessage(), false);
                    }
                });
    }

    /**
     * Replaces the code entry with the new-password entry.
     */
    private void showNewPasswordScreen() {
        // A fresh layout is inflated and replaces the code entry completely, so the code view is
        // gone from the screen.
        FragmentEnterPasswordBinding passwordBinding = FragmentEnterPasswordBinding.inflate(getLayoutInflater());
        setContentView(passwordBinding.getRoot());
        passwordBinding.validationFragmentRegister.setOnClickListener(v -> {
            String newPassword = passwordBinding.validationFragmentCode1.getText().toString().trim();
            if (Utility.isValueNull(newPassword)) {
                Utility.displayMessage(this, getString(R.string.enter_password));
            } else if (newPassword.length() < 6) {
                Utility.displayMessage(this, getString(R.string.please_enter_atleast_six_digit_password));
            } else {
                Utility.hideKeyboard(this);
                callResetPasswordWS(newPassword);
            }
        });
    }

    private void callResetPasswordWS(String newPassword) {
        ClsResetPasswordRequest request = new ClsResetPasswordRequest();
        // emailId and resetToken come from the last successful forgot-password reply or the
        // extras, so they must be filled before this call.
        request.setEmail(emailId);
        request.setResetToken(resetToken);
        request.setNewPassword(newPassword);
        Utility.showProgress(this);
        ApiClient.createService(ApiInterface.class, myApp.getAdminToken())
                .ResetPassword(new PrefManager().getAppLanguage(this), request)
                .enqueue(new Callback<Boolean>() {
                    @Override
                    public void onResponse(@NonNull Call<Boolean> call, @NonNull Response<Boolean> response) {
                        Utility.cancelProgress();
                        // Success needs both a 200 and a body of true; a 200 with false or no body
                        // goes to the error dialog.
                        if (response.code() == 200 && Boolean.TRUE.equals(response.body())) {
                            // The screen closes only after the user dismisses the password-changed
                            // message.
                            Utility.alertDialogwithCallBack(OTPActivity.this, getString(R.string.lbl_error_password_changed), false, () -> finish());
                        } else {
                            Utility.openAlertDialog(OTPActivity.this, Utility.getErrorMessage(OTPActivity.this, response), 101, true);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Boolean> call, @NonNull Throwable t) {
                        Utility.cancelProgress();
                        Utility.alertDialog(OTPActivity.this, t.getMessage(), false);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks and onFinish from touching the binding once the activity
        // is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}

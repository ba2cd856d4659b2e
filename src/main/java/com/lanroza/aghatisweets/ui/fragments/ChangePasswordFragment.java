/*
 * Lets a signed-in user change their password: it inflates the form, checks the three fields when
 * save is clicked, then sends the current and new password to the server with the stored user
 * token and app language. Validation runs before the network check, so only a valid form on a
 * connected device reaches the request. The reply's status code picks the dialog shown, and on 200
 * the new password is written into both saved password entries. onResume reports this screen to
 * MainActivity as the top fragment.
 */
package com.lanroza.aghatisweets.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.model.request.ReqChangePassword;
import com.lanroza.aghatisweets.model.request.ReqCustomerToken;
import com.lanroza.aghatisweets.retrofit.ApiClient;
import com.lanroza.aghatisweets.retrofit.ApiInterface;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.ui.dialog.DialogLoading;
import com.lanroza.aghatisweets.ui.dialog.DialogWarning;
import com.lanroza.aghatisweets.utility.MyApplication;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.TextViewCustom;
import com.lanroza.aghatisweets.utility.Utility;
import com.lanroza.aghatisweets.utility.animations.ShakeAnimations;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordFragment extends Fragment implements View.OnClickListener {

    View mView;
    EditText mCurPass, mNewPass, mConfirmPass;
    TextViewCustom mSaveButton;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment adds the view itself; mView must be set
        // before initControls looks up the fields in it.
        mView = inflater.inflate(R.layout.fragment_change_password, container, false);
        initControls();
        return mView;
    }

    DialogLoading dialogLoading;
    MyApplication myApp;

    private void initControls() {
        dialogLoading = new DialogLoading(getActivity());
        // The cast expects the application object to be MyApplication, which later supplies the
        // user token for the request.
        myApp = (MyApplication) getActivity().getApplicationContext();

        mCurPass = (EditText) mView.findViewById(R.id.change_pass_fragment_cur_pass);
        mNewPass = (EditText) mView.findViewById(R.id.change_pass_fragment_new_pass);
        mConfirmPass = (EditText) mView.findViewById(R.id.change_pass_fragment_renew_pass);
        mSaveButton = (TextViewCustom) mView.findViewById(R.id.change_pass_fragment_save);

        // The fragment is its own listener, so onClick tells the button apart by its view id.
        mSaveButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.change_pass_fragment_save:
                if (valid()) {
                    if (Utility.isNetworkAvailable(getActivity())) {
                        // The confirm field is sent as the new password; valid() has just checked
                        // it equals the new-password field, so both carry the same text.
                        changePassword(mCurPass.getText().toString(), mConfirmPass.getText().toString());
                    } else {
                        // The callback is empty, so closing this alert leaves the form as it was.
                        Utility.nointernetAlertDialog(getActivity(), getActivity().getString(R.string.no_internet), false, () -> {

                        });
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure: empty fields shake, a short or mismatched
     * new password shows a dialog. For example, a new password of "12 34 " trims to "12 34",
     * length 5, and fails the six-character check.
     */
    private boolean valid() {

        if (Utility.isStringNull(mCurPass.getText().toString())) {
            // An empty current password gets a shake on that field rather than a dialog.
            ShakeAnimations.create().with(mCurPass).setDuration(700).setRepeatMode(1).setRepeatCount(0).start();
            return false;
        } else if (Utility.isStringNull(mNewPass.getText().toString())) {
            ShakeAnimations.create().with(mNewPass).setDuration(700).setRepeatMode(1).setRepeatCount(0).start();
            return false;
        } else if (mNewPass.getText().toString().trim().length() < 6) {
            new DialogWarning(
                    (AppCompatActivity) getActivity(),
                    getActivity().getString(R.string.please_enter_atleast_six_digit_password)
            ).show();
            return false;
        } else if (Utility.isStringNull(mConfirmPass.getText().toString())) {
            ShakeAnimations.create().with(mConfirmPass).setDuration(700).setRepeatMode(1).setRepeatCount(0).start();
            return false;
        } else if (!mNewPass.getText().toString().equals(mConfirmPass.getText().toString())) {
            new DialogWarning(
                    (AppCompatActivity) getActivity(),
                    getString(R.string.lbl_error_password_not_match)
            ).show();
            return false;
        }

        return true;
    }

    private void changePassword(String curPassword, String newPassword) {
        // The replies use the activity kept here, because they may arrive after this screen has
        // left it.
        final AppCompatActivity activity = (AppCompatActivity) getActivity();

        // Every callback path calls cancelProgress, so the indicator shown here is always
        // dismissed.
        Utility.showProgress(getContext());
        // A fresh service is built for each request with the token held at this moment.
        ApiInterface apiInterface = ApiClient.createService(ApiInterface.class, myApp.getUserToken());
        ReqChangePassword reqChangePassword = new ReqChangePassword();
        reqChangePassword.setCurrentPassword(curPassword);
        reqChangePassword.setNewPassword(newPassword);
        Call<String> responseBodyCall = apiInterface.ChangePassword(reqChangePassword, new PrefManager().getAppLanguage(getActivity()));

        responseBodyCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {

                Utility.cancelProgress();
                // Only 401, 400 and 200 show a message; any other status just hides the progress
                // indicator.
                if (response.code() == 401) {
                    new DialogWarning(
                            activity,
                            activity.getString(R.string.lbl_error_password_invalid),
                            6
                    ).show();

                } else if (response.code() == 400) {
                    new DialogWarning(
                            activity,
                            activity.getString(R.string.lbl_error_password_short_pass)
                    ).show();
                } else if (response.code() == 200) {
                    // newPassword comes from the method parameter captured by this callback, and
                    // both the single stored password and the saved login pair are updated so they
                    // stay in step.
                    new PrefManager().setpassword(activity, newPassword);
                    ReqCustomerToken savedLogin = new PrefManager().getUsernameAndPasswordLOGIN(activity);
                    savedLogin.setPassword(newPassword);
                    new PrefManager().setUsernameAndPasswordLOGIN(activity, savedLogin);

                    new DialogWarning(
                            activity,
                            activity.getString(R.string.lbl_error_password_changed),
                            7001
                    ).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {

                Utility.cancelProgress();
                // On a transport failure the user sees a generic error dialog followed by an alert
                // with the exception's own message.
                new DialogWarning(
                        activity,
                        activity.getString(R.string.general_error)
                ).show();
                Utility.alertDialog(activity, t.getMessage(), false);

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast expects the hosting activity to be MainActivity, and it runs only while the
        // fragment is attached.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setCurrentTopFragment("change_password_fragment");
        }
    }
}

/*
 * Builds the profile form and fills it from the profile cached in PrefManager so it shows at once.
 * It then calls GetCustomerInfo and, on success, refills the form and the cache. Save splits the
 * name field into first and last names and builds a request carrying the id and custom attributes
 * of the last known profile plus the edited fields, then sends PutEditProfile. A 200 reply is
 * parsed as the saved profile, cached, copied into MainActivity's static name and email fields,
 * and the screen closes. birthDate carries the picked date from the picker to save, and
 * profileInfo holds whichever profile arrived last.
 */
package com.lanroza.aghatisweets.ui.fragments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.databinding.FragmentMyProfileBinding;
import com.lanroza.aghatisweets.model.request.ReqAddress;
import com.lanroza.aghatisweets.model.request.ReqUpdateProfileCustomerPutProfile;
import com.lanroza.aghatisweets.model.request.ReqUpdateProfilePutProfile;
import com.lanroza.aghatisweets.model.response.CustomAttribute;
import com.lanroza.aghatisweets.model.response.ProfileInfo;
import com.lanroza.aghatisweets.retrofit.ApiClient;
import com.lanroza.aghatisweets.retrofit.ApiInterface;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.utility.MyApplication;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.Utility;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the customer's profile (the stored copy first, then customers/me) and saves the name,
 * email, gender and birth date with PUT customers/me. Phone and address are shown only: the phone
 * is the login name and addresses have their own screens.
 */
public class MyProfileFragment extends Fragment {

    /**
     * Gender spinner positions: 0 not given, 1 male, 2 female (the shop's gender codes).
     */
    private static final int GENDER_NONE = 0;

    /**
     * Null after onDestroyView; the profile callback checks it before writing into the views.
     */
    private FragmentMyProfileBinding binding;
    private MyApplication myApp;
    /**
     * Its id and custom attributes are copied into the save request, so a save made before any
     * profile is known sends neither.
     */
    private ProfileInfo profileInfo;
    /**
     * Empty when no date is known; yyyy-MM-dd after picking; sent to the server only when not
     * empty.
     */
    private String birthDate = "";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMyProfileBinding.inflate(inflater, container, false);
        initControls();
        return binding.getRoot();
    }

    private void initControls() {
        myApp = (MyApplication) getActivity().getApplicationContext();

        // A spinner position is used directly as the gender code in showProfile and saveProfile,
        // so reordering these entries changes the gender that is saved.
        ArrayList<String> genders = new ArrayList<>();
        genders.add(getString(R.string.dash));
        genders.add(getString(R.string.lbl_gender_male));
        genders.add(getString(R.string.lbl_gender_female));
        ArrayAdapter<String> genderAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, genders);
        genderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.myProfileFragmentGender.setAdapter(genderAdapter);

        binding.myProfileFragmentPhone.setEnabled(false);
        binding.myProfileFragmentAddress.setEnabled(false);

        binding.myProfileFragmentBirthDate.setOnClickListener(v -> pickBirthDate());
        binding.myProfileFragmentSave.setOnClickListener(v -> {
            if (Utility.isNetworkAvailable(getActivity())) {
                saveProfile();
            } else {
                Utility.nointernetAlertDialog(getActivity(), getString(R.string.no_internet), false, () -> {
                });
            }
        });
        binding.myProfileFragmentCancel.setOnClickListener(v -> getActivity().onBackPressed());

        profileInfo = new PrefManager().getProfileInfo(getActivity());
        if (profileInfo != null) {
            showProfile(profileInfo);
        }
        // The fresh fetch always runs, even when a cached profile is already shown, and replaces
        // it on success.
        getProfile();
    }

    private void showProfile(ProfileInfo profile) {
        binding.myProfileFragmentNameTv.setText(profile.getFullName());
        binding.myProfileFragmentName.setText(profile.getFullName());
        binding.myProfileFragmentEmail.setText(profile.getEmail());

        String phone = "";
        if (profile.getCustomAttributes() != null) {
            for (CustomAttribute customAttribute : profile.getCustomAttributes()) {
                // If the attribute repeats, the last one wins. An empty or missing value falls
                // back to the stored mobile number.
                if (customAttribute.getAttributeCode() != null && customAttribute.getAttributeCode().equalsIgnoreCase("customer_number")) {
                    phone = customAttribute.getValue();
                }
            }
        }
        if (Utility.isValueNull(phone)) {
            phone = new PrefManager().getCustomerMobileNumber(getActivity());
        }
        binding.myProfileFragmentPhone.setText(phone);

        // Any other value, including null, 0 or a code with no spinner entry, shows the dash.
        if (profile.getGender() != null && (profile.getGender() == 1 || profile.getGender() == 2)) {
            binding.myProfileFragmentGender.setSelection(profile.getGender());
        } else {
            binding.myProfileFragmentGender.setSelection(GENDER_NONE);
        }

        // The date is shown as received; the picker pre-selects it only when it starts with
        // yyyy-MM-dd.
        birthDate = profile.getDob() == null ? "" : profile.getDob();
        binding.myProfileFragmentBirthDate.setText(birthDate);

        // The first saved address, street lines then city.
        String address = "";
        if (profile.getAddresses() != null && !profile.getAddresses().isEmpty()) {
            ReqAddress reqAddress = profile.getAddresses().get(0);
            ArrayList<String> parts = new ArrayList<>();
            if (reqAddress.getStreet() != null) {
                for (String line : reqAddress.getStreet()) {
                    if (!Utility.isValueNull(line)) {
                        parts.add(line);
                    }
                }
            }
            if (!Utility.isValueNull(reqAddress.getCity())) {
                parts.add(reqAddress.getCity());
            }
            // Street lines "A" and "" with city "C" give "A, C", because empty parts are skipped
            // before joining.
            address = TextUtils.join(", ", parts);
        }
        binding.myProfileFragmentAddress.setText(address);
    }

    /**
     * The birth date is picked from a calendar and kept as yyyy-MM-dd.
     */
    private void pickBirthDate() {
        Calendar calendar = Calendar.getInstance();
        // The pattern allows trailing text, so a date with a time part still seeds the calendar;
        // anything else opens the picker at today. Month "07" becomes 6 because Calendar months
        // are 0-based.
        if (birthDate.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
            calendar.set(Integer.parseInt(birthDate.substring(0, 4)), Integer.parseInt(birthDate.substring(5, 7)) - 1, Integer.parseInt(birthDate.substring(8, 10)));
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), (view, year, month, dayOfMonth) -> {
            // The picker's 0-based month is shifted back, so month index 6 is written as 07, and
            // single-digit days get a leading zero.
            birthDate = String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
            binding.myProfileFragmentBirthDate.setText(birthDate);
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Future dates cannot be picked.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    private void getProfile() {
        ApiClient.createService(ApiInterface.class, myApp.getUserToken())
                .GetCustomerInfo(new PrefManager().getAppLanguage(getActivity()))
                .enqueue(new Callback<ProfileInfo>() {
                    @Override
                    public void onResponse(@NonNull Call<ProfileInfo> call, @NonNull Response<ProfileInfo> response) {
                        // Replies that arrive after the fragment is detached or its view destroyed
                        // are dropped, because showProfile writes into binding.
                        if (response.code() == 200 && response.body() != null && getActivity() != null && binding != null) {
                            profileInfo = response.body();
                            new PrefManager().setProfileInfo(getActivity(), profileInfo);
                            showProfile(profileInfo);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ProfileInfo> call, @NonNull Throwable t) {
                        // A failure is only logged, and the cached profile stays on screen.
                        Log.e("ERROR", " exception response" + t.getMessage());
                    }
                });
    }

    private void saveProfile() {
        // Same rule as sign-up: the first word is the first name, the rest the last name.
        String firstName = "";
        StringBuilder lastName = new StringBuilder();
        // The trimmed text is split on runs of spaces, so "A  B C" gives first name "A" and last
        // name "B C". An empty field gives one empty part and so the first-name message. A single
        // word leaves the last name empty and so the last-name message.
        String[] nameParts = binding.myProfileFragmentName.getText().toString().trim().split(" +");
        if (nameParts.length > 0) {
            firstName = nameParts[0];
            for (int i = 1; i < nameParts.length; i++) {
                if (lastName.length() > 0) {
                    lastName.append(" ");
                }
                lastName.append(nameParts[i]);
            }
        }
        if (Utility.isValueNull(firstName)) {
            Utility.displayMessage(getActivity(), getString(R.string.enter_first_name));
            return;
        } else if (Utility.isValueNull(lastName)) {
            Utility.displayMessage(getActivity(), getString(R.string.enter_last_name));
            return;
        }

        ReqUpdateProfileCustomerPutProfile customer = new ReqUpdateProfileCustomerPutProfile();
        // Without a known profile, the request goes out with no id and no custom attributes.
        if (profileInfo != null) {
            customer.setId(profileInfo.getId());
            customer.setCustomAttributes(profileInfo.getCustomAttributes());
        }
        customer.setFirstname(firstName);
        customer.setLastname(lastName.toString());
        customer.setEmail(binding.myProfileFragmentEmail.getText().toString().trim());
        if (!Utility.isValueNull(birthDate)) {
            customer.setDob(birthDate);
        }
        // Position 1 or 2 is sent as the gender code; the dash leaves gender unset on the request.
        int gender = binding.myProfileFragmentGender.getSelectedItemPosition();
        if (gender != GENDER_NONE) {
            customer.setGender(gender);
        }
        ReqUpdateProfilePutProfile request = new ReqUpdateProfilePutProfile();
        request.setCustomer(customer);

        Utility.hideKeyboard(getActivity());
        // Both callbacks close this progress before doing anything else.
        Utility.showProgress(getActivity());
        ApiClient.createService(ApiInterface.class, myApp.getUserToken())
                .PutEditProfile(new PrefManager().getAppLanguage(getActivity()), request)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        Utility.cancelProgress();
                        // The progress has already been cancelled, so the spinner closes even when
                        // the user has left the screen.
                        if (getActivity() == null) {
                            return;
                        }
                        if (response.code() == 200) {
                            // The reply is the saved customer; it becomes the stored profile.
                            try {
                                // Any failure here, including a null body, is caught and logged;
                                // the success message and closing still follow.
                                ProfileInfo saved = new Gson().fromJson(response.body().string(), ProfileInfo.class);
                                if (saved != null) {
                                    profileInfo = saved;
                                    new PrefManager().setProfileInfo(getActivity(), saved);
                                    // Other screens that read these static fields see the new name
                                    // and email.
                                    MainActivity.profile_fname = saved.getFirstname();
                                    MainActivity.profile_lname = saved.getLastname();
                                    MainActivity.profile_email = saved.getEmail();
                                }
                            } catch (Exception e) {
                                Log.e("ERROR", " exception e" + e.getMessage());
                            }
                            Utility.displayMessage(getActivity(), getString(R.string.msg_profile_updated));
                            getActivity().onBackPressed();
                        } else {
                            // On a non-200 reply, the server's error text is shown and the form
                            // stays open for another try.
                            Utility.openAlertDialog(getActivity(), Utility.getErrorMessage(getActivity(), response), 101, true);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                        Utility.cancelProgress();
                        // On a network failure, the exception message is shown in an alert and the
                        // form stays open.
                        Utility.alertDialog(getActivity(), t.getMessage(), false);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records this screen's tag as the activity's top fragment each time it becomes visible.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setCurrentTopFragment("my_profile_fragment");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding frees the view tree; late network callbacks test it for null.
        binding = null;
    }
}

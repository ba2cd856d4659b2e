/*
 * Drives a combined sign-up and login screen for phone-number accounts, and is also the entry
 * point to password recovery. On creation it fills a country spinner from a cached country list.
 * When no list is cached, it fetches one in a one-shot configuration request whose response also
 * caches store, slider, reward, pickup and currency settings. The spinner's first row is a label,
 * so each spinner position is one above its index in the country list, and the chosen country
 * supplies the dialling codes put in front of typed numbers. Sign-up drops a leading zero, posts
 * the request and opens OTPActivity on success; login drops the zero too and hands the full number
 * and password to MyHelper; forgot-password opens OTPActivity in recovery mode.
 */
package com.lanroza.aghatisweets.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.lanroza.aghatisweets.Interface.AlertDialogCallbackTwoButton;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.model.OneShop.OneShotModel;
import com.lanroza.aghatisweets.model.request.ClsForgotPasswordRequest;
import com.lanroza.aghatisweets.model.request.ClsSignUpRequest;
import com.lanroza.aghatisweets.model.response.ClsForgotPasswordResponse;
import com.lanroza.aghatisweets.model.response.ClsSignUpResponse;
import com.lanroza.aghatisweets.model.response.CreateAccount;
import com.lanroza.aghatisweets.model.response.country.ClsCountry;
import com.lanroza.aghatisweets.retrofit.ApiClient;
import com.lanroza.aghatisweets.retrofit.ApiInterface;
import com.lanroza.aghatisweets.retrofitoneshot.RetrofitClient;
import com.lanroza.aghatisweets.ui.adapters.CountrySpinnerAdapter;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.EditTextCustom;
import com.lanroza.aghatisweets.utility.MyApplication;
import com.lanroza.aghatisweets.utility.MyHelper;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.Utility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The type Login signup activity.
 */
public class LoginSignupActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Becomes true after the first spinner selection of a real country. From then on, each
     * selection overwrites the login dialling code and clears the typed login number, while the
     * first selection may keep a stored code instead.
     */
    boolean isSelected = false;
    /**
     * edtCountryCode holds the dialling code for sign-up and edtCountryCode1 the one for login;
     * spinnerHint is made visible only when the spinner would have no rows.
     */
    private EditTextCustom edtName, edtEmail, edtEmailLogin, edtPassword, edtPhNumber, spinnerHint, edtCountryCode, edtCountryCode1;
    private MyApplication myApplication;
    private Spinner spinnerCountry;
    /**
     * Adapter rows: a label string at index 0 followed by the countries, hence the Object element
     * type.
     */
    private ArrayList<Object> clsCountryArrayList = new ArrayList<>();
    /**
     * Countries alone, without the label, so spinner position p maps to index p - 1 here; for
     * example position 3 reads element 2.
     */
    private ArrayList<ClsCountry> clsCountries = new ArrayList<>();
    /**
     * Spinner position last picked; 0 means the label row, which signUp rejects as no country
     * chosen.
     */
    private int selectedCountry = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_signup);
        // The layout must be set first because initControls binds views with findViewById and sets
        // the spinner adapter.
        initControls();
    }

    /**
     * Init controls.
     */
    private void initControls() {
        // Its admin token authorises the sign-up and forgot-password requests made from this
        // screen.
        myApplication = (MyApplication) getApplicationContext();
        initViews();
        // Uses the cached country list when one is stored and non-empty, so the network is needed
        // only when nothing is cached; the same branch runs again on every spinner touch.
        if (new PrefManager().getCountryListResponse(this) != null && new PrefManager().getCountryListResponse(this).size() > 0) {
            if (clsCountries != null && !clsCountries.isEmpty()) {
                clsCountries.clear();
            }
            // Replaces the field with the list read from preferences rather than filling the old
            // list.
            clsCountries = new PrefManager().getCountryListResponse(this);
            if (clsCountries != null && !clsCountries.isEmpty()) {
                clsCountryArrayList.clear();
                // The label goes first so that position 0 means no country; handleCountrySpinner
                // skips it when searching.
                clsCountryArrayList.add(getString(R.string.lbl_country));
                clsCountryArrayList.addAll(this.clsCountries);
                handleCountrySpinner();
            }
        } else {
            if (Utility.isNetworkAvailable(this)) {
                callget_oneshotapi();
            } else {
                // With no cache and no network the spinner stays empty and the dialog callback
                // does nothing, so a later spinner touch is what retries the load.
                Utility.nointernetAlertDialog(LoginSignupActivity.this, getString(R.string.no_internet), false, () -> {
                });
            }
        }

    }

    /**
     * Init views.
     */
    private void initViews() {
        this.edtName = (EditTextCustom) findViewById(R.id.edtName);
        this.edtEmail = (EditTextCustom) findViewById(R.id.edtEmail);
        this.spinnerCountry = (Spinner) findViewById(R.id.spinnerCountry);
        this.edtPhNumber = (EditTextCustom) findViewById(R.id.edtPhNumber);

        this.edtEmailLogin = (EditTextCustom) findViewById(R.id.edtEmailLogin);
        this.edtPassword = (EditTextCustom) findViewById(R.id.edtPassword);
        this.spinnerHint = (EditTextCustom) findViewById(R.id.spinnerHint);

        this.edtCountryCode = (EditTextCustom) findViewById(R.id.edtCountryCode);
        this.edtCountryCode1 = (EditTextCustom) findViewById(R.id.edtCountryCode1);
        // The hint starts hidden; only handleCountrySpinner shows it, and only for an empty row
        // list.
        this.spinnerHint.setVisibility(View.GONE);
        // Prefills the login number from stored credentials: when the stored customer value begins
        // with the stored country code, the first occurrence of that code is removed, so a stored
        // "+15551234" with code "+1" shows as "5551234".
        if (new PrefManager().getUsernameAndPasswordLOGIN(this).getCustomer() != null && !new PrefManager().getUsernameAndPasswordLOGIN(this).getCustomer().equalsIgnoreCase("")) {
            if (new PrefManager().getUsernameAndPasswordLOGIN(this).getCustomer().substring(0, new PrefManager().getCountryCode(this).length()).startsWith(new PrefManager().getCountryCode(this))) {
                loginPhone = new PrefManager().getUsernameAndPasswordLOGIN(this).getCustomer().replaceFirst(new PrefManager().getCountryCode(this), "");
            }
            // If the prefix did not match, loginPhone keeps its previous value, which is empty on
            // a fresh screen, so the field is left blank.
            edtEmailLogin.setText(loginPhone);
        }
        initClickListener();
        // In right-to-left layouts the password field starts as plain text with right-to-left
        // direction; the watcher below switches it to a password type once text appears.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && isRTL(this)) {
            edtPassword.setTextDirection(View.TEXT_DIRECTION_RTL);
            edtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        }
        // Switches the input type at most once per non-empty run. The flag is set after the first
        // character and cleared when the field is emptied, so the type is not reset on every
        // keystroke.
        edtPassword.addTextChangedListener(new TextWatcher() {
            boolean inputTypeChanged = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && isRTL(LoginSignupActivity.this)) {
                    if (s.length() > 0) {
                        if (!inputTypeChanged) {
                            // Changing the input type can move the cursor, so it is put back at
                            // the end of the text; a failure there is only logged.
                            edtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            try {
                                edtPassword.setSelection(s.length());
                            } catch (Exception e) {
                                Log.e("ERROR", " exception e" + e.getMessage());
                            }
                            inputTypeChanged = true;
                        }
                    } else {
                        // Emptying the field returns it to the plain text type and re-arms the
                        // flag for the next input.
                        inputTypeChanged = false;
                        edtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                    }
                }
            }
        });

        // Phone numbers keep left-to-right direction and a numeric keyboard even when the layout
        // is right-to-left.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && isRTL(this)) {
            edtEmailLogin.setTextDirection(View.TEXT_DIRECTION_LTR);
            edtEmailLogin.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        // Same once-per-run pattern as the password watcher, but both branches apply the number
        // type, so only the cursor repositioning differs between them.
        edtEmailLogin.addTextChangedListener(new TextWatcher() {
            boolean inputTypeChanged = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && isRTL(LoginSignupActivity.this)) {
                    if (s.length() > 0) {
                        if (!inputTypeChanged) {
                            edtEmailLogin.setInputType(InputType.TYPE_CLASS_NUMBER);
                            try {
                                edtEmailLogin.setSelection(s.length());
                            } catch (Exception e) {
                                Log.e("ERROR", " exception e" + e.getMessage());
                            }
                            inputTypeChanged = true;
                        }
                    } else {
                        inputTypeChanged = false;
                        edtEmailLogin.setInputType(InputType.TYPE_CLASS_NUMBER);
                    }
                }
            }
        });

        // The sign-up phone field gets the same left-to-right direction and numeric setup as the
        // login number.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && isRTL(this)) {
            edtPhNumber.setTextDirection(View.TEXT_DIRECTION_LTR);
            edtPhNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        // Mirrors the login number watcher for the sign-up phone field.
        edtPhNumber.addTextChangedListener(new TextWatcher() {
            boolean inputTypeChanged = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && isRTL(LoginSignupActivity.this)) {
                    if (s.length() > 0) {
                        if (!inputTypeChanged) {
                            edtPhNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
                            try {
                                edtPhNumber.setSelection(s.length());
                            } catch (Exception e) {
                                Log.e("ERROR", " exception e" + e.getMessage());
                            }
                            inputTypeChanged = true;
                        }
                    } else {
                        inputTypeChanged = false;
                        edtPhNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
                    }
                }
            }
        });

    }

    /**
     * Init click listener.
     */
    private void initClickListener() {
        // All three views route to onClick, which switches on the view id.
        findViewById(R.id.btnSignUp).setOnClickListener(this);
        findViewById(R.id.btnLogin).setOnClickListener(this);
        findViewById(R.id.txtForgotPassword).setOnClickListener(this);
        // Each touch hides the keyboard and reloads the country rows from the cache, or fetches
        // them if none are cached. Returning false lets the spinner still handle the touch and
        // open its list.
        findViewById(R.id.spinnerCountry).setOnTouchListener((v, event) -> {
            Utility.hideKeyboard(LoginSignupActivity.this);
            if (new PrefManager().getCountryListResponse(this) != null && new PrefManager().getCountryListResponse(this).size() > 0) {
                if (clsCountries != null && !clsCountries.isEmpty()) {
                    clsCountries.clear();
                }
                clsCountries = new PrefManager().getCountryListResponse(this);
                if (clsCountries != null && !clsCountries.isEmpty()) {
                    clsCountryArrayList.clear();
                    clsCountryArrayList.add(getString(R.string.lbl_country));
                    clsCountryArrayList.addAll(this.clsCountries);
                    handleCountrySpinner();
                }
            } else {
                if (Utility.isNetworkAvailable(LoginSignupActivity.this)) {
                    callget_oneshotapi();
                } else {
                    Utility.nointernetAlertDialog(LoginSignupActivity.this, getString(R.string.no_internet), false, () -> {
                    });
                }
            }
            return false;
        });
        // Opens the privacy URL saved from the one-shot response in whatever app handles
        // ACTION_VIEW; when none is saved, a long toast says so.
        findViewById(R.id.txtPrivacyPolicy).setOnClickListener(view -> {
            String privacyUrl = new PrefManager().getPrivacyUrl(LoginSignupActivity.this);
            if (!Utility.isValueNull(privacyUrl)) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(privacyUrl)));
            } else {
                Toast.makeText(LoginSignupActivity.this, getString(R.string.privacy_policy_url_not_available), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Handle country spinner.
     */
    private void handleCountrySpinner() {
        // A fresh adapter is set on every call, so the spinner always reflects the current
        // clsCountryArrayList.
        spinnerCountry.setAdapter(new CountrySpinnerAdapter(this, clsCountryArrayList));
        // A value of 0 means no country is preselected and the label row stays shown.
        int selectedPos = 0;
        if (clsCountryArrayList == null || clsCountryArrayList.isEmpty()) {
            this.spinnerHint.setVisibility(View.VISIBLE);
        } else {
            // Starts at 1 because index 0 is the label string, which would fail the ClsCountry
            // cast. The first row whose id equals "JO" becomes the default.
            for (int i = 1; i < clsCountryArrayList.size(); i++) {
                if (((ClsCountry) clsCountryArrayList.get(i)).getId().equals("JO")) {
                    selectedPos = i;
                    break;
                }
            }
        }
        // Only a matched country is preselected; an exception from setSelection is logged and
        // ignored.
        if (selectedPos > 0) {
            try {
                spinnerCountry.setSelection(selectedPos);
            } catch (Exception e) {
                Log.e("ERROR", " exception e" + e.getMessage());
            }
        }
        this.spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Records the position even for the label row, which signUp treats as no country.
                LoginSignupActivity.this.selectedCountry = position;
                LoginSignupActivity.this.spinnerHint.setVisibility(View.GONE);
                // Position 0 is the label and changes no codes. Otherwise the country at position
                // - 1 supplies the codes; for example position 5 reads clsCountries index 4.
                if (position >= 1) {
                    edtCountryCode.setText(clsCountries.get(position - 1).getPhoneCode());
                    // After the first selection, changing country updates the login code and
                    // clears the login number, so an old number is not paired with a new code.
                    if (isSelected) {
                        edtCountryCode1.setText(clsCountries.get(position - 1).getPhoneCode());
                        edtEmailLogin.setText("");
                    } else {
                        // On the first selection a non-empty stored country code, saved by an
                        // earlier sign-up or login, wins over the spinner's country, so a
                        // prefilled login number keeps its code.
                        if (new PrefManager().getCountryCode(LoginSignupActivity.this) != null && !new PrefManager().getCountryCode(LoginSignupActivity.this).equalsIgnoreCase(""))
                            edtCountryCode1.setText(new PrefManager().getCountryCode(LoginSignupActivity.this));
                        else
                            edtCountryCode1.setText(clsCountries.get(position - 1).getPhoneCode());
                    }
                    // Set only for real countries, so the label row never ends the first-selection
                    // phase.
                    isSelected = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Fetches app configuration in one request; besides the country rows, it refreshes settings
     * that other screens read from preferences and Constants.
     */
    private void callget_oneshotapi() {
        Log.d("okhttp", "oneshot: oneshot api calling");

        // The request is dated with today's day/month/year; Locale.ENGLISH keeps the formatted
        // digits ASCII whatever the device language.
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        Date currentTime = new Date();
        String dateTime = formatter.format(currentTime);

        // Sends the JSON content type, an authorisation header, the app language and the date; the
        // result arrives asynchronously in the callback below.
        Call<OneShotModel> call = RetrofitClient
                .getInstance("https://oneshot.example/")
                .getMyApi()
                .callget_oneshotapi(Constants.APP_JSON, "Bearer YOUR_AUTH_TOKEN", new PrefManager().getAppLanguage(LoginSignupActivity.this), dateTime);
        call.request().url();
        call.enqueue(new Callback<OneShotModel>() {
            @Override
            public void onResponse(Call<OneShotModel> call, Response<OneShotModel> response) {
                Log.d("onResponse", response.code() + " " + response.body());
                Log.d("onResponseoneshot", "onResponseoneshot" + response);
                Log.d("okhttp", "oneshot: response" + response.body());
                // Only an HTTP 200 with a body updates anything; other codes and null bodies leave
                // state as it was.
                if (response.code() == 200) {
                    if (response.body() != null) {

                        if (clsCountries != null && !clsCountries.isEmpty()) {
                            clsCountries.clear();
                        }
                        // The fresh country data replaces the old rows, then the spinner is
                        // rebuilt with the label in front.
                        clsCountries.addAll(response.body().getCountryphone_data());
                        if (clsCountries != null && !clsCountries.isEmpty()) {
                            clsCountryArrayList.clear();
                            clsCountryArrayList.add(getString(R.string.lbl_country));
                            clsCountryArrayList.addAll(clsCountries);
                            handleCountrySpinner();
                        }
                        // A missing or empty website id leaves the stored one unchanged.
                        if (response.body().getWebsiteId() != null && !response.body().getWebsiteId().equalsIgnoreCase(""))
                            new PrefManager().setWebsiteId(LoginSignupActivity.this, response.body().getWebsiteId());

                        // The whole response is cached for other screens to read.
                        new PrefManager().setOneSlotResponse(LoginSignupActivity.this, response.body());

                        // Reward and pickup flags are written to static fields in Constants,
                        // defaulting to "0" when absent or empty.
                        if (response.body().getRewardpoint_enable() != null && !response.body().getRewardpoint_enable().equalsIgnoreCase(""))
                            Constants.REWARD_POINT_ENABLE = response.body().getRewardpoint_enable();
                        else
                            Constants.REWARD_POINT_ENABLE = "0";

                        if (response.body().getIs_pickup() != null && !response.body().getIs_pickup().equalsIgnoreCase(""))
                            Constants.getIs_pickup = response.body().getIs_pickup();
                        else
                            Constants.getIs_pickup = "0";

                        // Slider id and slider data are stored only when present; otherwise the
                        // stored values are left alone.
                        if (response.body().getSliderInfo() != null && response.body().getSliderInfo().getId() != null)
                            new PrefManager().setSliderId(LoginSignupActivity.this, response.body().getSliderInfo().getId());

                        if (response.body().getSliderInfo() != null)
                            new PrefManager().setSliderResponse(LoginSignupActivity.this, response.body().getSliderInfo());

                        // Store phone and privacy URL fall back to empty strings, overwriting any
                        // earlier value.
                        if (response.body().getStorePhone() != null && response.body().getStorePhone().getPhone() != null)
                            new PrefManager().setStorePhone(LoginSignupActivity.this, response.body().getStorePhone().getPhone());
                        else
                            new PrefManager().setStorePhone(LoginSignupActivity.this, "");
                        if (response.body().getStorePhone() != null && response.body().getStorePhone().getPrivacyUrl() != null)
                            new PrefManager().setPrivacyUrl(LoginSignupActivity.this, response.body().getStorePhone().getPrivacyUrl());
                        else
                            new PrefManager().setPrivacyUrl(LoginSignupActivity.this, "");
                        // Caching the country list lets initControls and the spinner touch
                        // listener skip this request next time.
                        if (response.body().getCountryphone_data() != null && response.code() == 200) {
                            new PrefManager().setCountryListResponse(LoginSignupActivity.this, (ArrayList<ClsCountry>) response.body().getCountryphone_data());
                        }
                        // Stores the new currency information, then keeps the selected exchange
                        // rate in step with it.
                        if (response.body().getCurrency_information() != null) {
                            if (response.code() == 200) {
                                new PrefManager().setCurrency(LoginSignupActivity.this, response.body().getCurrency_information());
                            }
                            // With no rate chosen yet, it picks the rate whose target currency
                            // equals the default display currency code. If several match, the last
                            // one wins; if none match, nothing is stored.
                            if (new PrefManager().getCurrencyExchangeRate(LoginSignupActivity.this) == null) {
                                String currencyCode = new PrefManager().getCurrency(LoginSignupActivity.this).getDefaultDisplayCurrencyCode();
                                for (int i = 0; i < new PrefManager().getCurrency(LoginSignupActivity.this).getExchangeRates().size(); i++) {
                                    if (currencyCode.equalsIgnoreCase(new PrefManager().getCurrency(LoginSignupActivity.this).getExchangeRates().get(i).getCurrencyTo())) {
                                        new PrefManager().setCurrencyExchangeRate(LoginSignupActivity.this, new PrefManager().getCurrency(LoginSignupActivity.this).getExchangeRates().get(i));
                                    }
                                }
                            } else {
                                // With a rate already chosen, it replaces it with the new rate for
                                // the same target currency, so the choice survives while its value
                                // is refreshed.
                                for (int i = 0; i < response.body().getCurrency_information().getExchangeRates().size(); i++) {
                                    if (response.body().getCurrency_information().getExchangeRates().get(i).getCurrencyTo().equalsIgnoreCase(new PrefManager().getCurrencyExchangeRate(LoginSignupActivity.this).getCurrencyTo())) {
                                        new PrefManager().setCurrencyExchangeRate(LoginSignupActivity.this, response.body().getCurrency_information().getExchangeRates().get(i));
                                    }
                                }

                            }
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<OneShotModel> call, Throwable t) {
                // A failed request is only logged; the spinner stays as it was until the next
                // touch retries.
                Log.d("onResponseoneshot", "onResponseoneshotfail");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSignUp:
                signUp();
                break;

            case R.id.btnLogin:
                Objects.requireNonNull(edtEmailLogin.getText()).toString().trim();
                // Login and forgot-password both require a non-empty trimmed login number before
                // their methods run.
                if (edtEmailLogin.getText().toString().trim().equalsIgnoreCase("") || edtEmailLogin.getText().toString().trim().length() == 0) {
                    Utility.displayMessage(this, getResources().getString(R.string.please_enter_number_first));
                } else {
                    login();
                }
                break;

            case R.id.txtForgotPassword:
                Objects.requireNonNull(edtEmailLogin.getText()).toString().trim();
                if (edtEmailLogin.getText().toString().trim().equalsIgnoreCase("") || edtEmailLogin.getText().toString().trim().length() == 0) {
                    Utility.displayMessage(this, getResources().getString(R.string.please_enter_number_first));
                } else {
                    forgotPassword();
                }
                break;
        }
    }

    /**
     * Sign up.
     **/
    private void signUp() {
        // Splits the trimmed name on runs of spaces: the first word is the first name and the
        // rest, joined by single spaces, is the last name. For "Ana  Maria Lopez" that gives "Ana"
        // and "Maria Lopez". An empty field splits to one empty word, so the first-name check
        // fails.
        String firstName = "";
        StringBuilder lastName = new StringBuilder();
        String[] nameParts = edtName.getText().toString().trim().split(" +");
        if (nameParts != null && nameParts.length >= 0) {
            firstName = nameParts[0];
            for (int i = 1; i < nameParts.length; i++) {
                if (lastName.toString().isEmpty())
                    lastName.append(nameParts[i]);
                else
                    lastName.append(" ").append(nameParts[i]);
            }
        }
        // Checks run in order and stop at the first failure: first name, last name (a single word
        // fails here), country, then phone number.
        if (Utility.isValueNull(firstName)) {
            Utility.displayMessage(this, getResources().getString(R.string.enter_first_name));
        } else if (Utility.isValueNull(lastName)) {
            Utility.displayMessage(this, getResources().getString(R.string.enter_last_name));
        }
        else if (selectedCountry == 0) {
            Utility.displayMessage(this, getResources().getString(R.string.select_country));
        } else if (Utility.isValueNull(edtPhNumber.getText().toString().trim())) {
            Utility.displayMessage(this, getResources().getString(R.string.enter_phone_number));
        }
        else {
            // After validation only the network check remains; offline, a dialog appears and
            // nothing is sent.
            if(Utility.isNetworkAvailable(this)){
                callSignUpWS();
            }else
                Utility.nointernetAlertDialog(LoginSignupActivity.this, getString(R.string.no_internet), false, () -> {
                });
        }
    }

    /**
     * Call sign up ws.
     */
    private void callSignUpWS() {
        // A number typed with a leading zero needs confirmation. The zero is dropped and the user
        // sees the code plus the shortened number; for example code "+1" and "0555" show "+1555".
        // Numbers without a leading zero go straight to the request in the else branch.
        if(String.valueOf(edtPhNumber.getText().charAt(0)).equalsIgnoreCase("0")){
            // substring(0,0) is empty, so this is the text with its first character removed.
            phoneNumber = edtPhNumber.getText().toString().substring(0,0) + edtPhNumber.getText().toString().substring(1);

            // Ask the user to confirm the number without its leading zero
            Utility.alertDialogwithTwoButton(LoginSignupActivity.this, getString(R.string.lbl_zero_num).concat(" ").concat(Objects.requireNonNull(edtCountryCode.getText()).toString().trim() + phoneNumber.trim()), getString(R.string.confirm), getString(R.string.go_back), false, new AlertDialogCallbackTwoButton() {
                @Override
                public void okClick() {
                    Utility.hideKeyboard(LoginSignupActivity.this);
                    Utility.showProgress(LoginSignupActivity.this);
                    // signUpRequest() runs while the call is built, so it recomputes phoneNumber
                    // before any response arrives.
                    ApiClient.createService(ApiInterface.class, myApplication.getAdminToken())
                            .UserSignUp(new PrefManager().getAppLanguage(LoginSignupActivity.this), signUpRequest()).
                            enqueue(new Callback<ClsSignUpResponse>() {
                                @Override
                                public void onResponse(@NonNull Call<ClsSignUpResponse> call, @NonNull Response<ClsSignUpResponse> response) {
                                    Utility.cancelProgress();
                                    if (response.code() == 200) {
                                        ClsSignUpResponse clsSignUpResponse = response.body();
                                        if (new PrefManager().getAppLanguage(LoginSignupActivity.this).contains(Constants.AR)) {
                                            // selectedCountry is at least 1 here because signUp
                                            // rejected 0, so selectedCountry - 1 is a valid index.
                                            // When the app language contains Constants.AR the
                                            // locale name is saved, otherwise the English one.
                                            new PrefManager().setCountryNameAndID(LoginSignupActivity.this, clsCountries.get(selectedCountry - 1).getFullNameLocale(), clsCountries.get(selectedCountry - 1).getId());
                                        } else {
                                            new PrefManager().setCountryNameAndID(LoginSignupActivity.this, clsCountries.get(selectedCountry - 1).getFullNameEnglish(), clsCountries.get(selectedCountry - 1).getId());
                                        }


                                        // The body is checked for null only here, after the
                                        // country has already been saved.
                                        if (response.code() == 200 && response.body() != null) {
                                            clsSignUpResponse = response.body();
                                            // Sends notification data for the new id, then stores
                                            // a CreateAccount holding the id, the full phone
                                            // number and an email as the current user.
                                            MyHelper.callSendNotificationData(LoginSignupActivity.this, myApplication, response.body().getId());
                                            CreateAccount createAccount = new CreateAccount();
                                            createAccount.setId(Integer.valueOf(clsSignUpResponse.getId()));
                                            createAccount.setPhone(edtCountryCode.getText().toString().trim() + phoneNumber.trim());
                                            String emailId = edtEmail.getText().toString().trim();
                                            if (emailId.isEmpty()) {
                                                // The fallback email is built from the raw field
                                                // text, including any leading zero, matching the one
                                                // signUpRequest sent.
                                                emailId = edtCountryCode.getText().toString() + edtPhNumber.getText() + "@gmail.com";
                                            }
                                            createAccount.setEmail(emailId);
                                            new PrefManager().setUser(LoginSignupActivity.this, createAccount);
                                            // The sign-up country code is saved so the login
                                            // screen can later strip it from a stored number.
                                            new PrefManager().setCountryCode(LoginSignupActivity.this, Objects.requireNonNull(edtCountryCode.getText()).toString().trim());
                                            // The server's password value and an empty reset token
                                            // go to the OTP screen.
                                            redirectToOTPScreen(clsSignUpResponse.getPassword(), emailId, phoneNumber.trim(), "", edtCountryCode.getText().toString().trim());
                                        }
                                    } else {
                                        // Non-200 replies show the message Utility extracts from
                                        // the error response.
                                        String errorMsg = Utility.getErrorMessage(LoginSignupActivity.this, response);
                                        Utility.openAlertDialog(LoginSignupActivity.this, errorMsg, 101, true);
                                    }
                                }

                                @Override
                                public void onFailure(@NonNull Call<ClsSignUpResponse> call, @NonNull Throwable t) {
                                    Utility.cancelProgress();
                                    // A network failure shows the exception message in a dialog.
                                    Utility.alertDialog(LoginSignupActivity.this, t.getMessage(), false);
                                }
                            });
                }

                // Choosing go back sends nothing; the user can correct the number and submit
                // again.
                @Override
                public void cancelClick() {

                }
            });
        }
        else{
        // No leading zero: the same request and response handling as okClick, without the
        // confirmation dialog.
        Utility.hideKeyboard(LoginSignupActivity.this);
        Utility.showProgress(LoginSignupActivity.this);
        ApiClient.createService(ApiInterface.class, myApplication.getAdminToken())
                .UserSignUp(new PrefManager().getAppLanguage(LoginSignupActivity.this), signUpRequest()).
                enqueue(new Callback<ClsSignUpResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<ClsSignUpResponse> call, @NonNull Response<ClsSignUpResponse> response) {
                        Utility.cancelProgress();
                        // Same handling as the confirmed branch: save the country, user and code,
                        // then open the OTP screen.
                        if (response.code() == 200) {
                            ClsSignUpResponse clsSignUpResponse = response.body();
                            if (new PrefManager().getAppLanguage(LoginSignupActivity.this).contains(Constants.AR)) {
                                new PrefManager().setCountryNameAndID(LoginSignupActivity.this, clsCountries.get(selectedCountry - 1).getFullNameLocale(), clsCountries.get(selectedCountry - 1).getId());
                            } else {
                                new PrefManager().setCountryNameAndID(LoginSignupActivity.this, clsCountries.get(selectedCountry - 1).getFullNameEnglish(), clsCountries.get(selectedCountry - 1).getId());
                            }


                            if (response.code() == 200 && response.body() != null) {
                                clsSignUpResponse = response.body();
                                MyHelper.callSendNotificationData(LoginSignupActivity.this, myApplication, response.body().getId());
                                CreateAccount createAccount = new CreateAccount();
                                createAccount.setId(Integer.valueOf(clsSignUpResponse.getId()));
                                createAccount.setPhone(edtCountryCode.getText().toString().trim() + phoneNumber.trim());
                                String emailId = edtEmail.getText().toString().trim();
                                if (emailId.isEmpty()) {
                                    emailId = edtCountryCode.getText().toString() + edtPhNumber.getText() + "@gmail.com";
                                }
                                createAccount.setEmail(emailId);
                                new PrefManager().setUser(LoginSignupActivity.this, createAccount);
                                new PrefManager().setCountryCode(LoginSignupActivity.this, Objects.requireNonNull(edtCountryCode.getText()).toString().trim());
                                redirectToOTPScreen(clsSignUpResponse.getPassword(), emailId, phoneNumber.trim(), "", edtCountryCode.getText().toString().trim());
                            }
                        } else {
                            String errorMsg = Utility.getErrorMessage(LoginSignupActivity.this, response);
                            Utility.openAlertDialog(LoginSignupActivity.this, errorMsg, 101, true);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ClsSignUpResponse> call, @NonNull Throwable t) {
                        Utility.cancelProgress();
                        Utility.alertDialog(LoginSignupActivity.this, t.getMessage(), false);
                    }
                });
        }
    }

    /**
     * Redirect to otp screen.
     *
     * @param validation_password the password
     * @param user_email_id       the user email id
     * @param user_phone_number   the user phone number
     * @param resetToken          the reset token
     * @param countryCode         the countryCode.
     */
    private void redirectToOTPScreen(String validation_password, String user_email_id, String user_phone_number, String resetToken, String countryCode) {
        // Each value is passed under a fixed string key; a receiver must use the same keys to read
        // them.
        Intent intent = new Intent(LoginSignupActivity.this, OTPActivity.class);
        intent.putExtra("validation_password", validation_password);
        intent.putExtra("user_email_id", user_email_id);
        intent.putExtra("reset_token", resetToken);
        intent.putExtra("user_phone_number", user_phone_number);
        intent.putExtra("countryCode", countryCode);
        startActivity(intent);
    }

    /**
     * Sign-up phone number without its leading zero and without the country code. callSignUpWS and
     * signUpRequest write it, and the sign-up response handlers read it.
     */
    private String phoneNumber ="";

    /**
     * Sign up request cls sign up request.
     */
    private ClsSignUpRequest signUpRequest() {
        // Builds the sign-up body: the trimmed full name, the email or a fallback from code and
        // raw number, the country's two-letter abbreviation, and the code followed by the number
        // minus any leading zero.
        ClsSignUpRequest signUpRequest = new ClsSignUpRequest();
        signUpRequest.setName(edtName.getText().toString().trim());
        String emailId = edtEmail.getText().toString().trim();
        if (emailId.isEmpty()) {
            emailId = edtCountryCode.getText().toString() + edtPhNumber.getText() + "@gmail.com";
        }
        signUpRequest.setEmail(emailId);
        // Requires selectedCountry >= 1, which signUp checks before any request is built.
        signUpRequest.setCountry(clsCountries.get(selectedCountry - 1).getTwoLetterAbbreviation());
        // charAt(0) needs a non-empty field, which signUp checks before this runs.
        if(String.valueOf(edtPhNumber.getText().charAt(0)).equalsIgnoreCase("0")){
            phoneNumber = edtPhNumber.getText().toString().substring(0,0) + edtPhNumber.getText().toString().substring(1);
        }
        else{
            phoneNumber = edtPhNumber.getText().toString();
        }
        // For code "+1" and typed "0555" the phone sent is "+1555".
        signUpRequest.setPhone(edtCountryCode.getText().toString().trim() + phoneNumber.trim());
        return signUpRequest;
    }

    /**
     * Login number. login() stores it with the login country code in front, while forgotPassword()
     * and the prefill in initViews store it without one.
     */
    String loginPhone = "";

    /**
     * Login.
     */
    private void login() {

        // Validation order: number present, password present, then at least six characters after
        // trimming, so "12345 " is rejected.
        if (Utility.isValueNull(edtEmailLogin.getText().toString().trim())) {
            Utility.displayMessage(this, getResources().getString(R.string.please_enter_number_first));
        } else if (Utility.isValueNull(Objects.requireNonNull(edtPassword.getText()).toString().trim())) {
            Utility.displayMessage(this, getResources().getString(R.string.enter_password));
        } else if (edtPassword.getText().toString().trim().length() < 6) {
            Utility.displayMessage(this, getResources().getString(R.string.please_enter_atleast_six_digit_password_));
        } else {
            // Drops a leading zero before prefixing the login code, so code "+1" and "0555" become
            // "+1555".
            if(String.valueOf(edtEmailLogin.getText().charAt(0)).equalsIgnoreCase("0")){
                loginPhone = edtEmailLogin.getText().toString().substring(0,0) + edtEmailLogin.getText().toString().substring(1);
            }
            else{
                loginPhone = edtEmailLogin.getText().toString();
            }
            loginPhone = Objects.requireNonNull(edtCountryCode1.getText().toString().trim()).concat(loginPhone);
            callLoginWS();
        }

    }

    /**
     * Call login ws.
     */
    private void callLoginWS() {
        // Shows progress and hides the keyboard before handing off; the login country code is
        // saved before the token call.
        Utility.showProgress(LoginSignupActivity.this);
        Utility.hideKeyboard(LoginSignupActivity.this);
        new PrefManager().setCountryCode(LoginSignupActivity.this, Objects.requireNonNull(edtCountryCode1.getText()).toString().trim());
        // MyHelper.getUserToken receives the full number and the trimmed password and carries on
        // the login from there.
        MyHelper.getUserToken(LoginSignupActivity.this, Objects.requireNonNull(loginPhone).trim(), Objects.requireNonNull(edtPassword.getText()).toString().trim(), this.myApplication, true);
    }

    /**
     * Forgot password.
     */

    private void forgotPassword() {

        if (Utility.isValueNull(Objects.requireNonNull(edtEmailLogin.getText()).toString().trim())) {
            Utility.displayMessage(this, getResources().getString(R.string.please_enter_number_first));
        }
        else {
            // Removes a leading zero only; the country code travels separately as its own extra.
            if(String.valueOf(edtEmailLogin.getText().charAt(0)).equalsIgnoreCase("0")){
                loginPhone = edtEmailLogin.getText().toString().substring(0,0) + edtEmailLogin.getText().toString().substring(1);
            }
            else{
                loginPhone = edtEmailLogin.getText().toString();
            }

            // Recovery goes straight to OTPActivity with the ForgotPass flag; no request is made
            // from this method.
            Intent intent = new Intent(LoginSignupActivity.this, OTPActivity.class);
            intent.putExtra("user_phone_number", loginPhone);
            intent.putExtra("ForgotPass", true);
            intent.putExtra("countryCode",edtCountryCode1.getText().toString().trim());
            startActivity(intent);
        }
    }

    /**
     * Call forgot password ws.
     */

    private void callForgotPasswordWS() {
        Utility.hideKeyboard(LoginSignupActivity.this);
        Utility.showProgress(LoginSignupActivity.this);
        // Requests a password reset for the number built by forgotPasswordRequest, authorised with
        // the admin token.
        ApiClient.createService(ApiInterface.class, this.myApplication.getAdminToken())
                .ForgotPassword(new PrefManager().getAppLanguage(LoginSignupActivity.this), forgotPasswordRequest())
                .enqueue(new Callback<ClsForgotPasswordResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<ClsForgotPasswordResponse> call, @NonNull Response<ClsForgotPasswordResponse> response) {
                        Utility.cancelProgress();
                        if (response.code() == 200) {
                            if (response != null && response.body() != null) {
                                // Status 1 with an email opens the OTP screen with the returned
                                // password, email and reset token, and status 1 without an email
                                // does nothing. Status 0 means the number is not registered, and
                                // any other status asks the user to check their email.
                                if (response.body().getStatus() == 1) {
                                    if (response.body().getEmail() != null && !response.body().getEmail().isEmpty()) {
                                        redirectToOTPScreen(response.body().getPassword(),
                                                response.body().getEmail(),
                                                loginPhone,
                                                response.body().getResetToken(),
                                                edtCountryCode1.getText().toString().trim());
                                    }
                                } else if (response.body().getStatus() == 0) {
                                    Utility.openAlertDialog(LoginSignupActivity.this, getString(R.string.unregiste_user_error), 101, true);
                                } else {
                                    Utility.openAlertDialog(LoginSignupActivity.this, getString(R.string.please_check_your_email), 101, true);
                                }

                            } else {
                                Utility.openAlertDialog(LoginSignupActivity.this, getString(R.string.default_error_messge), 101, true);
                            }
                        } else {
                            // Every non-200 reply shows the fixed check-your-email message.
                            Utility.getErrorMessage(LoginSignupActivity.this, response);
                            Utility.openAlertDialog(LoginSignupActivity.this, getString(R.string.please_check_your_email), 101, true);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ClsForgotPasswordResponse> call, @NonNull Throwable t) {
                        Utility.cancelProgress();
                        // On failure two dialogs open: a generic error and the exception message.
                        Utility.openAlertDialog(LoginSignupActivity.this, getString(R.string.default_error_messge), 101, true);
                        Utility.alertDialog(LoginSignupActivity.this, t.getMessage(), false);
                    }
                });
    }

    /**
     * Forgot password request cls forgot password request.
     *
     * @return the cls forgot password request
     */
    private ClsForgotPasswordRequest forgotPasswordRequest() {
        ClsForgotPasswordRequest clsForgotPasswordRequest = new ClsForgotPasswordRequest();
        // Expects loginPhone without a code, as forgotPassword leaves it; the full number goes in
        // the email field of the request.
        String phoneNo =Objects.requireNonNull(edtCountryCode1.getText()).toString().trim().concat(loginPhone);
        clsForgotPasswordRequest.setEmail(phoneNo);
        return clsForgotPasswordRequest;
    }


    @Override
    public void onBackPressed() {
        // Back always opens MainActivity and finishes this screen rather than returning to
        // whatever was below it.
        startActivity(new Intent(LoginSignupActivity.this, MainActivity.class));
        finish();
    }

    /**
     * True only on API 17 or later when the configuration's layout direction is right-to-left;
     * older versions always report false.
     */
    public static boolean isRTL(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Configuration config = context.getResources().getConfiguration();
            return config.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        }
        return false;
    }
}

/*
 * Utility methods that sit between the app's screens and its Retrofit API for login, profile,
 * rewards and push registration, plus small formatting helpers. The login methods request a
 * customer token, store it in MyApplication and preferences, and then either refresh MainActivity
 * in place or restart it. A successful login can chain into callGetCustomerInfo, which feeds
 * callSendNotificationData and GetmpRewardApi. These calls share state through MyApplication's
 * tokens, PrefManager and MainActivity's static fields. Every network call is enqueued, so its
 * results arrive later in callbacks rather than when the method returns.
 */
package com.lanroza.aghatisweets.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.model.RewardResponse;
import com.lanroza.aghatisweets.model.request.ReqCustomerToken;
import com.lanroza.aghatisweets.model.request.ReqSocialLogin;
import com.lanroza.aghatisweets.model.request.SendNotificationDataRequest;
import com.lanroza.aghatisweets.model.response.CustomAttribute;
import com.lanroza.aghatisweets.model.response.ProfileInfo;
import com.lanroza.aghatisweets.model.response.RegistrationResponse;
import com.lanroza.aghatisweets.model.response.SendNotificationsDataResponse;
import com.lanroza.aghatisweets.retrofit.ApiClient;
import com.lanroza.aghatisweets.retrofit.ApiInterface;
import com.lanroza.aghatisweets.retrofit.ServiceGenerator;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.ui.fragments.HomeFragment;

import java.time.LocalDate;
import java.time.Period;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyHelper {
    MyApplication myApp;
    /**
     * Delivery time shared by every screen through the static accessors below; it stays null until
     * setDeliveryTime is called.
     */
    private static String mDeliveryTime;

    /**
     * Asks the runtime to collect garbage and run pending finalizers; any exception is caught and
     * ignored.
     */
    static void ClearMemory() {
        try {
            System.gc();
            System.runFinalization();
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    /**
     * Builds an identifier string from Build fields, so the same device hardware gives the same
     * result each time.
     */
    private static String getUniquePhoneIdentity() {
        // The string is "35" followed by seven single digits, each the last digit of a Build
        // string's length; for example, a BOARD of length 13 adds the digit 3.
        String devIDShort =
                "35" +
                        Build.BOARD.length() % 10 +
                        Build.BRAND.length() % 10 +
                        Build.CPU_ABI.length() % 10 +
                        Build.DEVICE.length() % 10 +
                        Build.MANUFACTURER.length() % 10 +
                        Build.MODEL.length() % 10 +
                        Build.PRODUCT.length() % 10;

        try {
            // SERIAL is read by reflection; if that lookup or toString throws, the catch branch
            // uses a constant as the low half of the UUID instead of the serial hash.
            String serial = Build.class.getField("SERIAL").get(null).toString();
            // The hash of the digit string fills the UUID's high 64 bits and the serial's hash
            // fills the low 64 bits.
            return "android-" + new UUID(devIDShort.hashCode(), serial.hashCode()).toString();
        } catch (Exception e) {
            return "android-" + new UUID(devIDShort.hashCode(), -905839116).toString();
        }
    }


    //set locale language
    public static void setLocale(AppCompatActivity activity, String fromWhichActivity) {
        // Any stored language that contains Constants.AR is normalized to Constants.AR; anything
        // else, including an empty value, becomes Constants.EN.
        String lang = new PrefManager().getAppLanguage(activity).contains(Constants.AR)
                ? Constants.AR
                : Constants.EN;
        // The normalized value is written back, so later reads of the stored language get exactly
        // AR or EN.
        new PrefManager().setAppLanguage(activity, lang);
        Log.d("setLocale: ", fromWhichActivity);
        // The default locale is changed for the whole process, so formatting elsewhere in the app
        // also follows the chosen language.
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        // API 24 and up use setLocale; older versions assign the public locale field directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocale(locale);
        } else {
            config.locale = locale;
        }
        // Only this activity's resources are updated, so strings loaded after this call use the
        // new language.
        activity.getResources().updateConfiguration(config, null);
    }

    /**
     * Returns a display price with a currency label, or the input itself if formatting throws.
     */
    public static String PriceFormatter(String str, Activity activity) {
        try {
            Log.e("TAG", "price " + str);
            // A null or empty price becomes "0.00" followed by two spaces and the selected
            // currency.
            if (str == null || str.equalsIgnoreCase("")) {
                // The root locale, made from an empty language tag, keeps the decimal separator a
                // dot whatever the default locale is.
                return String.format(new Locale(""), "%.2f", 0.00) + "  " + Utility.getSelectedCurrency(activity);
            } else {

                return Utility.setPriceCurrencyWise(activity, str);
            }
        } catch (Exception e) {
            Log.e("ERROR", " exception e" + e.getMessage());
        }
        return str;
    }

    /**
     * Same rules as PriceFormatter, except that no currency label is added to the empty-input
     * result.
     */
    public static String PriceFormatterWithoutCurrency(String str, Activity activity) {
        try {

            if (str == null || str.equalsIgnoreCase("")) {
                return String.format(new Locale(""), "%.2f", 0.00);
            } else {

                return Utility.setPriceCurrencyWiseWithoutCurrency(activity, str);
            }
        } catch (Exception e) {
            Log.e("ERROR", " exception e" + e.getMessage());
        }
        return str;
    }

    /**
     * Same rules as PriceFormatterWithoutCurrency, passing the caller's currency sign through to
     * Utility.
     */
    public static String PriceFormatterWithoutCurrencyForJOD(String str, Activity activity, String currencySign) {
        try {

            if (str == null || str.equalsIgnoreCase("")) {
                return String.format(new Locale(""), "%.2f", 0.00);
            } else {

                return Utility.setPriceCurrencyWiseWithoutCurrencyForJOD(activity, str, currencySign);
            }
        } catch (Exception e) {
            Log.e("ERROR", " exception e" + e.getMessage());
        }
        return str;
    }

    /**
     * Computes a line total as (price excluding tax + tax) × quantity, rounded to two places; for
     * example, (10.50 + 1.05) × 2 gives "23.10".
     */
    public static String PriceFormatterNew(double priceExcltax, int amout, double tax, Activity activity) {
        // A total that rounds to "0.00", such as 0.001, returns an empty string, so callers show
        // nothing instead of a zero price.
        if (String.format(new Locale(""), "%.2f", (priceExcltax + tax) * amout).equalsIgnoreCase("0.00")) {
            return "";
        } else {
            return Utility.setPriceCurrencyWise(activity, String.format(new Locale(""), "%.2f", (priceExcltax + tax) * amout));
        }


    }


    /**
     * Logs in with a customer and password, then updates MainActivity in place or restarts it. The
     * whole method does nothing when the stored login is a social one.
     */
    public static void getUserTokenForMainandOthers(FragmentActivity activity, String emailId, String code, MyApplication myApp, boolean isFromCreateAccount, Intent intent) {
        if (!new PrefManager().getIsFromSocial(activity)) {
            Utility.showProgress(activity);

            ApiInterface ai = ApiClient.createServiceNew(ApiInterface.class);
            ReqCustomerToken request = new ReqCustomerToken();
            request.setCustomer(emailId);
            request.setPassword(code);

            Log.d("onResponsenewwww main", "emailId" + emailId);
            // With no password given, the password saved from an earlier login is used when one
            // exists; otherwise the null or empty code is sent as it is.
            if (code == null || code.isEmpty()) {
                if (new PrefManager().getpassword(activity).length() != 0) {
                    Log.d("onResponsenewwww main", "emailId" + emailId + " using stored password");
                    request.setPassword(new PrefManager().getpassword(activity));
                } else {
                    request.setPassword(code);
                }
            }
            ai.CustomerToken(new PrefManager().getAppLanguage(myApp), request, Constants.APP_JSON).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    Utility.cancelProgress();
                    // Only HTTP 200 counts as success; any other code marks the user logged out
                    // and shows the invalid-password dialog.
                    if (response.code() == 200) {
                        Log.d("onResponsenewwww main", response.code() + "token received");
                        myApp.setUserToken("" + response.body());
                        // The push token saved in preferences is sent again so the server ties
                        // this device to the newly logged-in customer.
                        sendRegistrationToServer(activity, new PrefManager().getToken(activity));
                        new PrefManager().setUsernameAndPasswordLOGIN(activity, request);
                        new PrefManager().setIsLogedin(activity, true);
                        new MyHelper().SaveLogin(activity, request, myApp);
                        // The shared MainActivity.countmain counter allows only one profile fetch:
                        // the first login raises it from 0 to 1, and later logins skip the fetch
                        // while it stays above zero.
                        if (myApp.getIsLogin() && MainActivity.countmain == 0) {
                            MainActivity.countmain += 1;
                            callGetCustomerInfo(myApp, activity);
                        }

                        Utility.cancelProgress();
                        if (!isFromCreateAccount) {
                            // The from-notification flag is copied to preferences only when the
                            // intent's extras contain the key, so an older saved value is kept
                            // otherwise.
                            if (intent != null && intent.getExtras() != null && intent.getExtras().containsKey(Constants.IS_FROM_NOTIFICATION)) {
                                Boolean isFromNotification = Objects.requireNonNull(intent.getExtras()).getBoolean(Constants.IS_FROM_NOTIFICATION);
                                Log.d("TAG", "onNewIntent: isNotification" + isFromNotification);
                                new PrefManager().setIsFromNotification(activity, isFromNotification);
                            }
                            // Not a new account: the back stack is cleared down to HomeFragment
                            // and the login text is refreshed. The cast means the activity must be
                            // a MainActivity.
                            new FragmentHelper().fragmentRemoveAllThenReplace(activity, new HomeFragment(), "home_fragment");
                            ((MainActivity) activity).setLoginLogOutText();
                        } else {
                            // After a new account, MainActivity restarts in a fresh task with
                            // "FromLogin" set to "Yes", replacing every activity in the current
                            // task.
                            Intent intent2 = new Intent(activity, MainActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("FromLogin", "Yes");
                            intent2.putExtras(bundle);
                            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            activity.startActivity(intent2);
                        }
                    } else {
                        new PrefManager().setIsLogedin(activity, false);
                        Utility.openAlertDialog(activity, activity.getString(R.string.lbl_error_password_is_invalid), 201, true);
                    }
                    Utility.cancelProgress();
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Log.d("onFailure", String.valueOf(t.getMessage()));
                    // Network or conversion failures show the throwable's message in a dialog and
                    // hide the progress indicator.
                    Utility.alertDialog(activity, t.getMessage(), false);
                    Utility.cancelProgress();
                }
            });
        }
    }

    /**
     * Same login request as getUserTokenForMainandOthers, but it neither fetches the profile nor
     * replaces fragments, and it sends the given code even when it is empty.
     */
    public static void getUserToken(FragmentActivity activity, String emailId, String code, MyApplication myApp, boolean isFromCreateAccount) {

        if (!new PrefManager().getIsFromSocial(activity)) {
            Utility.showProgress(activity);

            ApiInterface ai = ApiClient.createServiceNew(ApiInterface.class);
            ReqCustomerToken request = new ReqCustomerToken();
            request.setCustomer(emailId);
            request.setPassword(code);

            ai.CustomerToken(new PrefManager().getAppLanguage(myApp), request, Constants.APP_JSON).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    Utility.cancelProgress();
                    if (response.code() == 200) {
                        Log.d("onResponsenewwww", response.code() + "");
                        myApp.setUserToken("" + response.body());
                        sendRegistrationToServer(activity, new PrefManager().getToken(activity));
                        new PrefManager().getLoginNotificationDataSaveStatus(activity);

                        new PrefManager().setUsernameAndPasswordLOGIN(activity, request);

                        new PrefManager().setIsLogedin(activity, true);
                        new MyHelper().SaveLogin(activity, request, myApp);
                        Utility.cancelProgress();
                        // Not a new account: only the login text is refreshed, so the activity
                        // must be a MainActivity.
                        if (!isFromCreateAccount) {
                            ((MainActivity) activity).setLoginLogOutText();
                        } else {
                            Intent intent = new Intent(activity, MainActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("FromLogin", "Yes");
                            intent.putExtras(bundle);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            activity.startActivity(intent);
                        }

                    } else {
                        new PrefManager().setIsLogedin(activity, false);
                        Utility.openAlertDialog(activity, activity.getString(R.string.lbl_error_password_is_invalid), 201, true);
                    }
                    Utility.cancelProgress();
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Log.d("onFailure", String.valueOf(t.getMessage()));
                    Utility.alertDialog(activity, t.getMessage(), false);
                    Utility.cancelProgress();
                }
            });
        }
    }

    /**
     * Login variant that carries the caller's bundle into the restarted MainActivity. Unlike the
     * other two variants, it does not send the push token to the server.
     */
    public static void getUserToken(FragmentActivity activity, String emailId, String code, MyApplication myApp, boolean isFromCreateAccount, Bundle bundleOfHome) {
        if (!new PrefManager().getIsFromSocial(activity)) {
            Utility.showProgress(activity);

            ApiInterface ai = ApiClient.createServiceNew(ApiInterface.class);
            ReqCustomerToken request = new ReqCustomerToken();
            request.setCustomer(emailId);
            request.setPassword(code);

            ai.CustomerToken(new PrefManager().getAppLanguage(myApp), request, Constants.APP_JSON).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    Utility.cancelProgress();
                    if (response.code() == 200) {
                        Log.d("onResponsenewwww", response.code() + "");
                        myApp.setUserToken("" + response.body());
                        new PrefManager().setUsernameAndPasswordLOGIN(activity, request);
                        new PrefManager().setIsLogedin(activity, true);
                        new MyHelper().SaveLogin(activity, request, myApp);

                        if (myApp.getIsLogin() && MainActivity.countmain == 0) {
                            MainActivity.countmain += 1;
                            callGetCustomerInfo(myApp, activity);
                        }

                        Utility.cancelProgress();
                        if (!isFromCreateAccount) {
                            new FragmentHelper().fragmentRemoveAllThenReplace(activity, new HomeFragment(), "home_fragment");
                            ((MainActivity) activity).setLoginLogOutText();
                            Log.d("usertoken", "Sample Home flow Get user token to home  : 5");
                        } else {
                            Intent intent = new Intent(activity, MainActivity.class);
                            // The caller's bundle is changed in place, gaining "FromLogin" =
                            // "Yes", and must not be null when isFromCreateAccount is true.
                            bundleOfHome.putString("FromLogin", "Yes");
                            intent.putExtras(bundleOfHome);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            activity.startActivity(intent);
                            Log.d("usertoken", "Sample Home flow Get user token to Main Activity first time  : 5.1");
                        }
                    } else {
                        new PrefManager().setIsLogedin(activity, false);
                        Utility.openAlertDialog(activity, activity.getString(R.string.lbl_error_password_is_invalid), 201, true);
                    }
                    Utility.cancelProgress();
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Log.d("onFailure", String.valueOf(t.getMessage()));
                    Utility.alertDialog(activity, t.getMessage(), false);
                    Utility.cancelProgress();
                }
            });
        }
    }

    /**
     * Fetches the logged-in customer's profile with the user token and copies its fields into
     * preferences and MainActivity's static fields.
     */
    public static void callGetCustomerInfo(MyApplication myApp, FragmentActivity fragmentActivity) {
        Log.d("<<<<<<<<", "callGetCustomerInfo: ");
        ApiInterface ai = ApiClient.createService(ApiInterface.class, myApp.getUserToken());
        ai.GetCustomerInfo(new PrefManager().getAppLanguage(fragmentActivity)).enqueue(new Callback<ProfileInfo>() {
            @Override
            public void onResponse(Call<ProfileInfo> call, Response<ProfileInfo> response) {
                try {
                    ProfileInfo profileInfo = response.body();
                    if (profileInfo != null) {
                        new PrefManager().setProfileInfo(fragmentActivity, profileInfo);
                        MainActivity.profileid = profileInfo.getId();
                        MainActivity.profile_fname = profileInfo.getFirstname();
                        MainActivity.profile_lname = profileInfo.getLastname();
                        MainActivity.profile_email = profileInfo.getEmail();
                        MainActivity.customer_id = String.valueOf(profileInfo.getId());
                    }
                    // Notification data is sent with the profile id as soon as the profile
                    // arrives, before custom attributes are read.
                    callSendNotificationData(fragmentActivity, myApp, String.valueOf(profileInfo.getId()));

                    if (profileInfo.getAddresses() != null && profileInfo.getAddresses().size() > 0) {
                        MainActivity.customer_id = String.valueOf(profileInfo.getId());
                    }

                    // Everything below runs inside the try, so an exception from any step is
                    // logged and the rest of the steps are skipped.
                    if (profileInfo != null && profileInfo.getCustomAttributes() != null && !profileInfo.getCustomAttributes().isEmpty()) {
                        // Only the first customer_reward_id attribute is used; earn_id must be set
                        // before GetmpRewardApi, because that call reads MainActivity.earn_id.
                        for (CustomAttribute item : profileInfo.getCustomAttributes()) {
                            if (item.getAttributeCode().toLowerCase().equalsIgnoreCase("customer_reward_id")) {
                                MainActivity.earn_id = item.getValue();
                                // The rewards lookup runs only when the reward feature constant is
                                // "1".
                                if (Constants.REWARD_POINT_ENABLE.equalsIgnoreCase("1"))
                                    GetmpRewardApi(myApp, fragmentActivity);

                                break;
                            }
                        }

                        String str_phone_number = "";


                        // Unlike the reward lookup, this loop does not stop, so the last
                        // customer_number attribute with a non-null value wins.
                        for (CustomAttribute item : profileInfo.getCustomAttributes()) {
                            if (item.getAttributeCode().equalsIgnoreCase("customer_number") && !Utility.isValueNull(item.getValue()))
                                str_phone_number = item.getValue();
                        }
                        // A "+" prefix is always added, so a profile with no phone attribute
                        // stores just "+".
                        new PrefManager().setCustomerMobileNumber(fragmentActivity, "+" + str_phone_number);

                    }
                    Log.d("TAG", "FROM MY HELPER");

                } catch (Exception e) {
                    Log.e("ERROR", " exception e" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ProfileInfo> call, Throwable t) {
                Log.e("ERROR", " exception response" + t.getMessage());
                Utility.alertDialog(fragmentActivity, t.getMessage(), false);
            }
        });
    }

    /**
     * Loads the reward balance for MainActivity.earn_id using the admin token.
     */
    public static void GetmpRewardApi(MyApplication application, FragmentActivity fragmentActivity) {
        ApiInterface ai = ApiClient.createService(ApiInterface.class, application.getAdminToken());

        ai.GetmpRewardApi(new PrefManager().getAppLanguage(fragmentActivity), MainActivity.earn_id).enqueue(new Callback<RewardResponse>() {
            @Override
            public void onResponse(Call<RewardResponse> call, Response<RewardResponse> response) {
                // A 200 response with a body replaces the stored points; any other code leaves the
                // stored points unchanged.
                if (response.code() == 200) {
                    if (response.body() != null) {
                        new PrefManager().setRewardsPoints(fragmentActivity, response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<RewardResponse> call, Throwable t) {
                // On a network failure the stored points are cleared to null and any progress
                // indicator is hidden.
                new PrefManager().setRewardsPoints(fragmentActivity, null);
                Utility.cancelProgress();
            }
        });
    }

    //update token to server
    public static void sendRegistrationToServer(Context mContext, String token) {
        // A null context skips both the server call and the local save.
        if (mContext != null) {
            ApiInterface apiInterface = ServiceGenerator.createService(ApiInterface.class);
            String deviceIdentityNumber = Settings.Secure.getString(mContext.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            // The device's ANDROID_ID is sent in two argument positions, along with platform "1",
            // the app id and an API key.
            Call<RegistrationResponse> repos = apiInterface.sendRegTokenToServer(token, deviceIdentityNumber, "1", Constants.APP_ID, Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID), Constants.AX_API_key);
            repos.enqueue(new Callback<RegistrationResponse>() {
                @Override
                public void onResponse(Call<RegistrationResponse> call, Response<RegistrationResponse> response) {
                    Log.d("TAG", "onResponse: sendRegistrationToServer" + response.code());
                }

                @Override
                public void onFailure(Call<RegistrationResponse> call, Throwable t) {
                    Log.e("ERROR", " exception response" + t.getMessage());
                    Log.d("TAG", "onResponseneww: sendRegistrationToServer onFailure");
                }
            });
            // The token is saved locally right after the call is queued, so it is stored whether
            // or not the server accepts it.
            new PrefManager().setToken(mContext, token);
        }
    }


    /**
     * Returns whole years from dob to today; dob must be ISO yyyy-MM-dd, or LocalDate.parse
     * throws.
     */
    public static int calculateAge(String dob) {
        LocalDate birthdate = LocalDate.parse(dob);
        LocalDate now = LocalDate.now();
        int years = 0;
        if (birthdate != null && now != null) {
            // Period counts only completed years, so a birthday that has not yet come this year
            // gives one year fewer.
            Period p = Period.between(birthdate, now);
            years = p.getYears();
        }
        return years;
    }

    /**
     * Returns the saved login customer, or the device's ANDROID_ID when no customer is saved.
     */
    private static String getIdentityKey(Context context) {
        return new PrefManager().getUsernameAndPasswordLOGIN(context).getCustomer().isEmpty() ? Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID) : new PrefManager().getUsernameAndPasswordLOGIN(context).getCustomer();
    }


    /**
     * Hides the soft keyboard whenever the view's mainLayout is touched, so the view must contain
     * that id.
     */
    public static void hideKeyboardOutsideClick(FragmentActivity activity, View view) {
        view.findViewById(R.id.mainLayout).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // This needs a focused view when the touch happens; with no current focus,
                // requireNonNull throws.
                Objects.requireNonNull(imm).hideSoftInputFromWindow(Objects.requireNonNull(activity.getCurrentFocus()).getWindowToken(), 0);
                // Returning false leaves the touch unconsumed, so child views and other handlers
                // still receive it.
                return false;
            }
        });
    }

    // Get user token from Splash activity
    public static void getUserTokenFromSplash(final Activity activity, String emailId, String code, MyApplication myApp) {
        // Unlike the other logins, this one sends the request with the admin token and starts from
        // the saved credentials object.
        ApiInterface ai = ApiClient.createService(ApiInterface.class, myApp.getAdminToken());
        ReqCustomerToken request = new PrefManager().getUsernameAndPasswordLOGIN(activity);
        request.setCustomer(emailId);
        // A saved password takes priority here over the given code, the opposite order to
        // getUserTokenForMainandOthers.
        if (new PrefManager().getpassword(activity).length() != 0) {
            request.setPassword(new PrefManager().getpassword(activity));
        } else {
            request.setPassword(code);
        }

        ai.CustomerToken(new PrefManager().getAppLanguage(myApp), request, Constants.APP_JSON).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Log.d("onResponse", "" + response.code());
                // The token is stored only when the status is 200 and the body is present;
                // otherwise the app is marked logged out.
                if (response.code() == 200 && response.body() != null) {
                    myApp.setUserToken("" + response.body());
                    Log.d("onResponse", "token received");
                } else {
                    myApp.setIsLogin(false);
                }
                // Any response, success or not, moves on to MainActivity; only a network failure
                // leaves the user on this screen with a dialog.
                goMainActivity(activity);

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Utility.alertDialog(activity, t.getMessage(), false);
            }
        });
    }

    /**
     * Opens MainActivity on the home screen after 2000 ms and finishes the calling activity, so
     * Back cannot return to it.
     */
    private static void goMainActivity(final Activity activity) {
        // The no-argument Handler uses the calling thread's looper, which is the main thread in a
        // Retrofit callback on Android.
        new Handler().postDelayed(() -> {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("SCREEN_ID", "SCREEN_HOME");
            activity.startActivity(intent);
            activity.finish();
        }, 2000L);
    }

    /**
     * Reverses the three slash-separated parts and joins them with dashes, so "x/y/z" becomes
     * "z-y-x".
     */
    public static String changeFormat(String inputDate) {
        String[] parts = inputDate.split("/");
        // Input with fewer than three parts throws ArrayIndexOutOfBoundsException; any parts after
        // the third are dropped.
        return parts[2] + "-" + parts[1] + "-" + parts[0];
    }


    public static String getDeliveryTime() {
        return mDeliveryTime;
    }


    public static void setDeliveryTime(String deliveryTime) {
        mDeliveryTime = deliveryTime;
    }

    /**
     * Sends the customer's notification details with the admin token; the response is only logged.
     */
    public static void callSendNotificationData(FragmentActivity fragmentActivity, MyApplication application, String id) {
        ApiInterface ai = ApiClient.createService(ApiInterface.class, application.getAdminToken());
        ai.callSendNotificationData(new PrefManager().getAppLanguage(fragmentActivity), sendNotificationDataRequest(id, fragmentActivity)).enqueue(new Callback<SendNotificationsDataResponse>() {
            @Override
            public void onResponse(Call<SendNotificationsDataResponse> call, Response<SendNotificationsDataResponse> response) {
                Log.d("pjoijo", "" + response.code());
                response.code();


            }

            @Override
            public void onFailure(Call<SendNotificationsDataResponse> call, Throwable t) {
                Log.d("pjoijo", String.valueOf(t.getMessage()));
                Utility.cancelProgress();
                // A failure hides any progress indicator and shows the error message in a dialog.
                Utility.alertDialog(fragmentActivity, t.getMessage(), false);

            }
        });
    }

    private static SendNotificationDataRequest sendNotificationDataRequest(String customerID, FragmentActivity activity) {
        SendNotificationDataRequest sendNotificationDataRequest = new SendNotificationDataRequest();
        sendNotificationDataRequest.setCustomer_id(customerID);
        // The platform id "1" matches the value sendRegistrationToServer sends.
        sendNotificationDataRequest.setPlatfor_id("1");

        // The store code joins the fixed prefix with the current app language, so it follows the
        // language chosen in setLocale.
        sendNotificationDataRequest.setStore_code("aghatisweets_" + new PrefManager().getAppLanguage(activity));
        // The vendor id is the device's ANDROID_ID, the same value used in push registration.
        sendNotificationDataRequest.setVender_id(Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
        return sendNotificationDataRequest;
    }

    /**
     * Instance method, so the static login methods create a new MyHelper to call it; it marks the
     * app logged in and saves the credentials.
     */
    private void SaveLogin(FragmentActivity activity, ReqCustomerToken request, MyApplication myApp) {
        myApp.setIsLogin(true);
        new PrefManager().setUsernameAndPasswordLOGIN(activity, request);
    }

    /**
     * Starts the given activity class without any extras or flags.
     */
    public void callActivity(AppCompatActivity activity, Class<?> newActivity) {
        Intent intent = new Intent(activity, newActivity);
        activity.startActivity(intent);
    }

    /**
     * Social-login version of SaveLogin, which stores the social request instead of a password
     * login.
     */
    public void SaveLoginSocial(AppCompatActivity activity, ReqSocialLogin request, MyApplication myApp) {
        myApp.setIsLogin(true);
        new PrefManager().setUsernameAndPasswordLoginSocial(activity, request);
    }

    /**
     * Requests an admin token and stores it in MyApplication; it does nothing when the stored
     * login is a social one.
     */
    public void getAdminToken(AppCompatActivity activity, MyApplication myApp) {
        if (!new PrefManager().getIsFromSocial(activity)) {
            ApiInterface ai = ApiClient.createService(ApiInterface.class, myApp.getAdminToken());
            // The saved credentials object is reused, and its customer and password fields are
            // overwritten with fixed values before the request.
            ReqCustomerToken request = new PrefManager().getUsernameAndPasswordLOGIN(activity);
            request.setCustomer("api_admin");
            request.setPassword("YOUR_ADMIN_PASSWORD");

            // Unlike the customer-token calls, this one sends Constants.CONTENT_TYPE as the
            // content type.
            ai.AdminToken(new PrefManager().getAppLanguage(myApp), request, Constants.CONTENT_TYPE).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    Log.d("onResponse", "" + response.code());
                    // The body is stored without checking the status code, so whatever the server
                    // returns becomes the admin token.
                    myApp.setAdminToken("" + response.body());
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Log.d("onFailure", String.valueOf(t.getMessage()));
                    Utility.alertDialog(activity, t.getMessage(), false);
                }
            });
        }
    }
}

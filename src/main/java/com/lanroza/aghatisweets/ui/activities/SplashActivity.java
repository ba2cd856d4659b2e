/*
 * Plays a bundled splash video while startup network calls run, then hands off to the next screen.
 * onCreate applies the saved language and fullscreen mode and clears notification state. With a
 * network, it sets the website id and admin token, may register the install, and then enqueues the
 * config call and the category call side by side. The config callback caches store settings,
 * currency and Stripe keys in PrefManager and in static Constants fields. The category callback
 * alone decides where to go next, so leaving this screen never waits for the config response.
 */
package com.lanroza.aghatisweets.ui.activities;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.model.ExchangeRate;
import com.lanroza.aghatisweets.model.InstallNotifModel;
import com.lanroza.aghatisweets.model.InstallNotifResponseModel;
import com.lanroza.aghatisweets.model.OneShop.OneShotModel;
import com.lanroza.aghatisweets.model.OneShop.StripeInfo;
import com.lanroza.aghatisweets.model.response.CategoryList;
import com.lanroza.aghatisweets.retrofit.ApiClient;
import com.lanroza.aghatisweets.retrofit.ApiInterface;
import com.lanroza.aghatisweets.retrofitoneshot.RetrofitClient;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.MyApplication;
import com.lanroza.aghatisweets.utility.MyHelper;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.Utility;
import com.stripe.android.PaymentConfiguration;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {

    Handler handler;
    Runnable r;
    MyApplication myApp;
    VideoView videoHolder;

    /**
     * Filled from the cached config response's Stripe info and passed to
     * PaymentConfiguration.init; stays empty when the response has no publishable key.
     */
    private String stripe_publishable_key = "";
    StripeInfo stripeInfo;

    public static int count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("thismethodcalledfirst","thismethodcalledfirstOncreate");

        PrefManager prefManager = new PrefManager();
        // The locale is applied before setContentView so the splash layout inflates with strings
        // in the saved language.
        MyHelper.setLocale(this,prefManager.getAppLanguage(this));
        setTheme(R.style.AppTheme_NoActionBar);
        // requestWindowFeature must run before any content is added to the window, otherwise
        // Android throws, so this comes ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash); // put the content after theme

        super.onCreate(savedInstanceState);

        handler = new Handler();
        myApp = (MyApplication) getApplicationContext();
        // Notification flags are reset on every launch through this screen, so an ordinary start
        // is not treated as one opened from a notification.
        new PrefManager().setIsFromNotification(SplashActivity.this,false);
        new PrefManager().setNotificationJsonString(SplashActivity.this,"");


        videoHolder = (VideoView)findViewById(R.id.videoview);


        if(Utility.isNetworkAvailable(SplashActivity.this)){
            if(Utility.isNetworkAvailable(SplashActivity.this)){

                // Default website id, overwritten by the config callback whenever the response
                // carries a non-empty one.
                new PrefManager().setWebsiteId(this,"82");

                // Stored on the application object because callInstallNotification builds its API
                // service from myApp.getAdminToken(), so this has to be set before that call.
                myApp.setAdminToken("YOUR_ADMIN_TOKEN");

                // Install registration is skipped only once the server has returned status "1",
                // which callInstallNotification's callback saves; until then, every launch retries
                // it before the same two calls are enqueued.
                if(new PrefManager().getInstallNotificationDataSaveStatus(SplashActivity.this).contentEquals("1")){
                    callget_oneshotapi();
                    getList();
                } else {
                    callInstallNotification();
                    callget_oneshotapi();
                    getList();
                }

            } else {
                // Without a network, no call is enqueued; the dialog's callback closes the
                // activity without a transition animation.
                Toast.makeText(myApp, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                Utility.alertDialogwithCallBack(SplashActivity.this, getString(R.string.general_error), false,()->{
                    finish();
                    overridePendingTransition(0,0);
                });
            }
        } else {
            Toast.makeText(myApp, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            Utility.alertDialogwithCallBack(SplashActivity.this, getString(R.string.general_error), false,()->{
                finish();
                overridePendingTransition(0,0);

            });

        }

        // Playback is not tied to navigation: the completion listener is empty, so the screen
        // leaves when getList's callback fires, whether or not the video has finished.
        try {
            //set the uri of the video to be played
            Uri uri = Uri.parse("android.resource://"+this.getPackageName()+"/"+R.raw.aghatisweetvideosplashscreen);
            videoHolder.setVideoURI(uri);
            videoHolder.setOnCompletionListener((MediaPlayer mp) -> {
            });
            videoHolder.start();
        } catch(Exception ex) {
            // If video setup throws, the same network check and startup calls run again from here.
            if(Utility.isNetworkAvailable(SplashActivity.this)){
                if(Utility.isNetworkAvailable(SplashActivity.this)){

                    new PrefManager().setWebsiteId(this,"82");

                    myApp.setAdminToken("YOUR_ADMIN_TOKEN");



                    if(new PrefManager().getInstallNotificationDataSaveStatus(SplashActivity.this).contentEquals("1")){
                        callget_oneshotapi();
                        getList();
                    } else {
                        callInstallNotification();
                        callget_oneshotapi();
                        getList();
                    }

                } else {
                    Toast.makeText(myApp, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                    Utility.alertDialogwithCallBack(SplashActivity.this, getString(R.string.general_error), false,()->{
                        finish();
                        overridePendingTransition(0,0);

                    });
                }
            } else {
                Toast.makeText(myApp, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                Utility.alertDialogwithCallBack(SplashActivity.this, getString(R.string.general_error), false,()->{
                    finish();
                    overridePendingTransition(0,0);

                });
            }
        }



    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d("thismethodcalledfirst","thismethodcalledfirstOnstart");
    }

    /**
     * Enqueues the config request with the saved language and today's date as parameters; its
     * results land only in PrefManager, Constants and the Stripe fields, and no later step waits
     * for it.
     */
    private void callget_oneshotapi() {

        String token = "Bearer YOUR_ADMIN_TOKEN";

        Log.d("okhttp","oneshot: "+ "oneshot api calling");

        //current date as dd/MM/yyyy
        DateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        String currentDate = df.format(new Date());

        Call<OneShotModel> call = RetrofitClient.getInstance("https://oneshot-api.example/").getMyApi().callget_oneshotapi(Constants.APP_JSON,token,new PrefManager().getAppLanguage(this),currentDate);
        Request request = call.request();
        HttpUrl url = request.url();


        call.enqueue(new Callback<OneShotModel>() {
            @Override
            public void onResponse(Call<OneShotModel> call, Response<OneShotModel> response) {
                Log.d("onResponse",response.code()+" "+ response.body());
                Log.d("onResponseoneshot","onResponseoneshot"+response);
                Log.d("okhttp", "oneshot: "+"response"+ response.body());

                // Only a 200 response with a body is processed; any other outcome leaves the
                // values cached on earlier launches in place.
                if (response.code() == 200 && response.body() != null) {
                    if (response.body() != null) {
                        if(response.body().getWebsiteId()!= null && !response.body().getWebsiteId().equalsIgnoreCase("")) {
                            new PrefManager().setWebsiteId(SplashActivity.this, response.body().getWebsiteId());
                        }

                        if(response.body().getOpeninghours() != null) {
                            new PrefManager().setOpeningHours(SplashActivity.this, response.body().getOpeninghours());
                        }

					    // The whole body is cached so the Stripe block below can read it back, and
					    // so other screens can read it through PrefManager.
					    new PrefManager().setOneSlotResponse(SplashActivity.this,response.body());
						
						// REWARD_POINT_ENABLE is a static global read elsewhere; a missing or
						// empty value is forced to "0" rather than left as it was.
						if(response.body().getRewardpoint_enable()!= null && !response.body().getRewardpoint_enable().equalsIgnoreCase("")) {
							Constants.REWARD_POINT_ENABLE = response.body().getRewardpoint_enable();
						} else {
							Constants.REWARD_POINT_ENABLE = "0";
						}

                        // Same rule for pickup: null or empty becomes "0".
                        if(response.body().getIs_pickup()!= null && !response.body().getIs_pickup().equalsIgnoreCase("")) {
                            Constants.getIs_pickup = response.body().getIs_pickup();
                        } else {
                            Constants.getIs_pickup = "0";
                        }

                        if (response.body().getSliderInfo() != null && response.body().getSliderInfo().getId() != null) {
                            new PrefManager().setSliderId(SplashActivity.this, response.body().getSliderInfo().getId());
                        }

                        if(response.body().getSliderInfo() != null) {
                            new PrefManager().setSliderResponse(SplashActivity.this, response.body().getSliderInfo());
                        }

                        //save store phone no
                        if (response.body().getStorePhone() != null && response.body().getStorePhone().getPhone() != null) {
                            new PrefManager().setStorePhone(SplashActivity.this, response.body().getStorePhone().getPhone());
                        } else {
                            new PrefManager().setStorePhone(SplashActivity.this, "");
                        }
                        if (response.body().getStorePhone() != null && response.body().getStorePhone().getPrivacyUrl() != null) {
                            new PrefManager().setPrivacyUrl(SplashActivity.this, response.body().getStorePhone().getPrivacyUrl());
                        } else {
                            new PrefManager().setPrivacyUrl(SplashActivity.this, "");
                        }

                        if (response.body() != null) {
                            if (response.body().getCountryphone_data() != null && response.code() == 200) {
                                new PrefManager().setCountryListResponse(SplashActivity.this, (ArrayList) response.body().getCountryphone_data());
                            }
                        }

                        if (response.body().getCurrency_information() != null) {
                            if (response.code() == 200) {
                                // The currency block is saved first because the branch below reads
                                // it back from PrefManager.
                                new PrefManager().setCurrency(SplashActivity.this, response.body().getCurrency_information());
                            }

                            ExchangeRate preferences = new PrefManager().getCurrencyExchangeRate(SplashActivity.this);

                            // With no saved rate, the rate whose currencyTo matches the default
                            // display currency code (ignoring case) is saved; for example, default
                            // "usd" with rates to "EUR" and "USD" saves the "USD" entry. If
                            // several match, the last one wins; if none match, nothing is saved.
                            if (preferences == null) {
                                String selectedCountryCode = new PrefManager().getCurrency(SplashActivity.this).getDefaultDisplayCurrencyCode();
                                for (int i = 0; i < new PrefManager().getCurrency(SplashActivity.this).getExchangeRates().size(); i++) {
                                    if (selectedCountryCode.equalsIgnoreCase(new PrefManager().getCurrency(SplashActivity.this).getExchangeRates().get(i).getCurrencyTo())) {
                                        new PrefManager().setCurrencyExchangeRate(SplashActivity.this, new PrefManager().getCurrency(SplashActivity.this).getExchangeRates().get(i));
                                    }
                                }
                            } else {
                                // With a saved rate, the entry with the same currencyTo in the new
                                // response replaces it, keeping the user's currency but refreshing
                                // its rate; if the new list lacks that currency, the old rate
                                // stays.
                                for (int i = 0; i < response.body().getCurrency_information().getExchangeRates().size(); i++) {
                                    if (response.body().getCurrency_information().getExchangeRates().get(i).getCurrencyTo().equalsIgnoreCase(new PrefManager().getCurrencyExchangeRate(SplashActivity.this).getCurrencyTo())) {
                                        new PrefManager().setCurrencyExchangeRate(SplashActivity.this, response.body().getCurrency_information().getExchangeRates().get(i));
                                    }
                                }
                            }
                        } //getcurrency information null condition end


                    }

                    // Reads back the body cached a few lines earlier, still inside the 200 branch.
                    if (new PrefManager().getOneSlotResponse(SplashActivity.this) != null) {
                        OneShotModel oneshotRes = new PrefManager().getOneSlotResponse(SplashActivity.this);
                        if(oneshotRes != null){
                            if (oneshotRes.getStripeInfo() != null  && oneshotRes.getStripeInfo().getPublishableKey() != null) {
                                stripeInfo = oneshotRes.getStripeInfo();
                                stripe_publishable_key = stripeInfo.getPublishableKey();
                                Log.d("TAG", "getStripeInfo keys::stripe_publishable_key::" + stripe_publishable_key);
                                // The Stripe SDK is initialised with the publishable key here so
                                // later payment screens can use it.
                                PaymentConfiguration.init(getApplicationContext(), stripe_publishable_key);

                                try {

                                    // The secret key goes through Utility.decryptbase64 before it
                                    // is stored; any exception is only logged, so the
                                    // publishable-key setup above still stands.
                                    String decryptedKey = stripeInfo.getSecretKey();
                                    decryptedKey = Utility.decryptbase64(decryptedKey);
                                    new PrefManager().setDecreptedsecretKey(SplashActivity.this, decryptedKey);
                                } catch (Exception e) {
                                    Log.e("ERROR", " exception e" + e.getMessage());
                                }

                            }
                        }
                    }

                }



            }
            @Override
            public void onFailure(Call<OneShotModel> call, Throwable t) {
                // Failure is only logged; preferences and Constants keep whatever earlier launches
                // stored.
                Log.d("onResponseoneshot","onResponseoneshotfail");

            }
        });

    }

    /**
     * Enqueues the category request with the saved language; both callbacks move on from the
     * splash, so a non-200 reply or a network failure skips caching but still navigates.
     */
    private void getList(){



        Call<ArrayList<CategoryList>> call = RetrofitClient.getInstance("https://category-api.example/").getMyApi().GetCategoriesList("Bearer YOUR_ADMIN_TOKEN",new PrefManager().getAppLanguage(this));
        Request request = call.request();

        call.enqueue(new Callback<ArrayList<CategoryList>>() {
            @Override
            public void onResponse(Call<ArrayList<CategoryList>> call, Response<ArrayList<CategoryList>> response) {
                if(response.code() == 200){
                    Log.d("okhttp", "getList: "+"getlist api response"+ response);
                    new PrefManager().setAllCategoriesResponse(SplashActivity.this,response.body());
                }
                // A logged-out user goes to MainActivity after a delay; a logged-in one goes
                // through getUserToken instead.
                if (!new PrefManager().getIsLogedin(SplashActivity.this)) {
                    goToMainEntryScreen();
                } else {
                    getUserToken();
                }

            }

            @Override
            public void onFailure(Call<ArrayList<CategoryList>> call, Throwable t) {
                if (!new PrefManager().getIsLogedin(SplashActivity.this)) {
                    goToMainEntryScreen();
                } else {
                    getUserToken();
                }

            }
        });




    }


    /**
     * Registers this install with the server, using the device's ANDROID_ID as vendor id, customer
     * "0" and a store code made of the "aghatisweets_" prefix plus the saved language, e.g.
     * "aghatisweets_en" for "en".
     */
    public void callInstallNotification() {


        ApiInterface mAPIService = ApiClient.createService(ApiInterface.class, myApp.getAdminToken());

        InstallNotifModel installNotifModel = new InstallNotifModel();
        installNotifModel.setVenderId(Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID));
        installNotifModel.setCustomerId("0");
        installNotifModel.setStoreCode("aghatisweets_".concat(new PrefManager().getAppLanguage(this)));
        installNotifModel.setPlatformId(Constants.PLATFORM_ID);


        Call<InstallNotifResponseModel> call = mAPIService.callInstallNotificationData(installNotifModel,new PrefManager().getAppLanguage(this));
        call.enqueue(new Callback<InstallNotifResponseModel>() {
            @Override
            public void onResponse(Call<InstallNotifResponseModel> call, Response<InstallNotifResponseModel> response) {
                if (response != null) {
                    if (response.code() == 200){
                        if (response.body() != null) {
                            Log.d("api log", "onResponse: callInstallNotificationData api called");
                            // The saved status gates future launches: only "1" makes onCreate skip
                            // this call.
                            new PrefManager().setInstallNotificationDataSaveStatus(SplashActivity.this,response.body().getStatus());

                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<InstallNotifResponseModel> call, Throwable t) {
                // Status stays unchanged, so the registration is retried on the next launch.
                Log.d("install", "onFailure: ");
            }
        });
    }

    /**
     * Waits 2000 ms before starting MainActivity, then finishes so Back does not return to the
     * splash.
     */
    private void goToMainEntryScreen() {
        new Handler().postDelayed(() -> {
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            intent.putExtra(Constants.IS_FROM_NOTIFICATION, false);
            // Marks the launch as coming from the splash, alongside the notification flag set to
            // false.
            intent.putExtra("FROM_SPASLH", true);
            startActivity(intent);
            finish();
        }, 2000);
    }




    /**
     * Re-logs the stored customer through MyHelper.getUserTokenFromSplash with the saved
     * credentials and myApp; on this path, this activity starts no screen itself.
     */
    void getUserToken() {
        if (new PrefManager().getIsLogedin(SplashActivity.this)) {
            MyHelper.getUserTokenFromSplash(this, new PrefManager().getUsernameAndPasswordLOGIN(this).getCustomer(), new PrefManager().getUsernameAndPasswordLOGIN(this).getPassword(), myApp);
        }
    }

}

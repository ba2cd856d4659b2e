/*
 * Keeps the app's session and checkout state between launches in the app's default
 * SharedPreferences: login flags, saved login requests, cached server responses, the cart,
 * delivery and pickup choices, currency, and country and language. Setters write a primitive
 * directly, or first turn an object or list into JSON with Gson, and then call apply(). Getters
 * read the same key back and, for objects, parse the JSON with a TypeToken. A getter only sees
 * what a setter wrote under exactly the same key string, so keys written as literals and keys
 * taken from Constants must match in both methods. Many methods cast the Context to Activity and
 * skip the write, or return null or false, while that activity is finishing. One method flips the
 * stored language between two constants and restarts the app from the splash screen.
 */
package com.lanroza.aghatisweets.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;
import android.util.Log;

import com.lanroza.aghatisweets.Rewardpoints.GetTotalsResponse;
import com.lanroza.aghatisweets.model.CurrencyResponse;
import com.lanroza.aghatisweets.model.ExchangeRate;
import com.lanroza.aghatisweets.model.OneShop.OneShotModel;
import com.lanroza.aghatisweets.model.OneShop.Openinghours;
import com.lanroza.aghatisweets.model.OneShop.SliderInfo;
import com.lanroza.aghatisweets.model.RewardResponse;
import com.lanroza.aghatisweets.model.request.ReqAddressPutProfile;
import com.lanroza.aghatisweets.model.request.ReqCustomerToken;
import com.lanroza.aghatisweets.model.request.ReqSocialLogin;
import com.lanroza.aghatisweets.model.request.ShippingInformationRequest;
import com.lanroza.aghatisweets.model.response.Cart;
import com.lanroza.aghatisweets.model.response.CategoryList;
import com.lanroza.aghatisweets.model.response.CreateAccount;
import com.lanroza.aghatisweets.model.response.Customer;
import com.lanroza.aghatisweets.model.response.ProfileInfo;
import com.lanroza.aghatisweets.model.response.ShippingInformationResponse;
import com.lanroza.aghatisweets.model.response.country.ClsCountry;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.ui.activities.SplashActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Keeps nothing meaningful in its own fields, because every value lives in the preferences file.
 * That is why callers, including changePassword below, can create new instances whenever they need
 * one and still see the same data.
 */
public class PrefManager {
    /**
     * Reassigned to the default preferences of the passed context at the start of every method
     * that touches storage, so no method depends on what an earlier call left here.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    private String mToken;

    /**
     * Reads the account JSON stored by setUser under CREATE_USER_TAG. When nothing is stored,
     * getString returns null and Gson turns a null string into a null result. The cast means
     * callers must pass an Activity; another kind of Context throws ClassCastException before
     * anything is read.
     */
    public CreateAccount getCreateAccount(Context context) {
        if (context == null || ((Activity) context).isFinishing()) return null;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return new Gson().fromJson(prefs.getString(Constants.CREATE_USER_TAG, null), new TypeToken<CreateAccount>() {
        }.getType());
    }

    /**
     * Serializes the whole CreateAccount to JSON. Passing null stores the text "null", which
     * getCreateAccount parses back to null. When the activity is finishing, the write is dropped
     * without any signal to the caller.
     */
    public void setUser(Context context, CreateAccount models) {
        if (context == null || ((Activity) context).isFinishing()) return;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        String jsonLanguage = new Gson().toJson(models);
        editor.putString(Constants.CREATE_USER_TAG, jsonLanguage);
        editor.apply();

    }

    /**
     * Stores User Login Status
     */
    public void setIsLogedin(Context context, boolean isLogedin) {

        // As in the other guarded setters, a finishing activity means the flag is not written, so
        // getIsLogedin keeps returning the previous value.
        if (context == null || ((Activity) context).isFinishing()) return;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putBoolean(Constants.IS_LOGEDIN, isLogedin);

        editor.apply();
    }

    /**
     * Writes under the literal key "CountryCode". Only the Activity overload of getCountryCode
     * reads that key; the Context overload reads Constants.COUNTRY_CODE instead.
     */
    public void setCountryCode(Context context, String countryCode) {
        if (context == null || ((Activity) context).isFinishing()) return;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString("CountryCode", countryCode);

        editor.apply();
    }

    /**
     * Java picks between the two getCountryCode overloads by the declared type of the argument. A
     * variable typed as Activity lands here and gets "" when nothing is stored; a variable typed
     * as Context reaches the other overload, even if the object is an Activity.
     */
    public String getCountryCode(Activity activity) {
        if (activity == null || activity.isFinishing()) return null;
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        return prefs.getString("CountryCode", "");
    }

    public void setRememberEmail(Context context, String email) {
        if (context == null || ((Activity) context).isFinishing()) return;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString(Constants.REMEMBER_EMAIL, email);

        editor.apply();
    }

    /**
     * Returns null when there is no usable activity and "" when nothing was remembered, so callers
     * can tell those two cases apart.
     */
    public String getRememberEmail(Activity activity) {
        if (activity == null || activity.isFinishing()) return null;
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        return prefs.getString(Constants.REMEMBER_EMAIL, "");
    }

    /**
     * Reports false both when the flag was never set and when the activity is missing or
     * finishing.
     */
    public boolean getIsLogedin(Activity activity) {
        if (activity == null || activity.isFinishing()) return false;
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        return prefs.getBoolean(Constants.IS_LOGEDIN, false);
    }

    /**
     * Stores SliderInfo Response
     */
    public void setSliderResponse(Context context, SliderInfo sliderInfo) {
        if (context == null || ((Activity) context).isFinishing()) return;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();

        // Gson writes the whole SliderInfo object graph into one string, so each call replaces the
        // previous cached slider in full.
        String jsonLanguage = new Gson().toJson(sliderInfo);
        editor.putString("SLIDER_DATA", jsonLanguage);

        editor.apply();
    }

    /**
     * Gets SliderInfo Response
     */
    public SliderInfo getSliderResponse(Context context) {
        // Returns null when nothing was cached, because the null default is passed to Gson, which
        // gives back null.
        if (context == null || ((Activity) context).isFinishing()) return null;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return new Gson().fromJson(prefs.getString("SLIDER_DATA", null), new TypeToken<SliderInfo>() {
        }.getType());
    }

    /**
     * Checks only for null and never casts, so any Context can store the data. Reading it back
     * with getOneSlotResponse still requires an Activity.
     */
    public void setOneSlotResponse(Context context, OneShotModel sliderInfo) {
        if (context == null) return;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();

        String jsonLanguage = new Gson().toJson(sliderInfo);
        editor.putString("ONE_SLOT_DATA", jsonLanguage);

        editor.apply();
    }

    /**
     * With nothing stored, the default "[]" is a JSON array but the target type is an object, so
     * Gson throws. The catch then returns a fresh OneShotModel. Unreadable stored JSON ends the
     * same way, so once the guard passes, callers never get null here.
     */
    public OneShotModel getOneSlotResponse(Context context) {
        if (context == null || ((Activity) context).isFinishing()) return null;
        try {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
            return new Gson().fromJson(prefs.getString("ONE_SLOT_DATA", "[]"), new TypeToken<OneShotModel>() {
            }.getType());
        } catch (Exception ignored) {
            return new OneShotModel();
        }
    }


    /**
     * saves user login info
     */
    public void setUsernameAndPasswordLOGIN(Context context, ReqCustomerToken customerLogin) {
        // Stores the whole ReqCustomerToken as JSON, including whatever customer and password
        // values it holds. getUsernameAndPasswordLOGIN reads it back.
        if (context == null || ((Activity) context).isFinishing()) return;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();

        String jsonLanguage = new Gson().toJson(customerLogin);
        editor.putString(Constants.LOGIN_USERNAME_PASSWORD, jsonLanguage);

        editor.apply();
    }

    /**
     * Keeps social-login requests under their own key, so storing one never overwrites the plain
     * login stored by setUsernameAndPasswordLOGIN.
     */
    public void setUsernameAndPasswordLoginSocial(Context context, ReqSocialLogin customerLogin) {
        if (context == null || ((Activity) context).isFinishing()) return;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();

        String jsonLanguage = new Gson().toJson(customerLogin);
        editor.putString(Constants.LOGIN_USERNAME_PASSWORD_SOCIAL, jsonLanguage);

        editor.apply();
    }

    /**
     * Builds a fallback token whose customer and password are both empty strings. If nothing is
     * stored, Gson returns null for the null default and the fallback is returned. Otherwise the
     * stored JSON is parsed a second time and that second result is returned.
     */
    public ReqCustomerToken getUsernameAndPasswordLOGIN(Context context) {
        if (context == null || ((Activity) context).isFinishing()) return null;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        ReqCustomerToken customerLogin = new ReqCustomerToken();
        customerLogin.setCustomer("");
        customerLogin.setPassword("");
        // The JSON is parsed twice: once for the null test and once for the value that is
        // returned. Each parse creates a new object, so the returned token is not the one that was
        // tested.
        return new Gson().fromJson(prefs.getString(Constants.LOGIN_USERNAME_PASSWORD, null), new TypeToken<ReqCustomerToken>() {
        }.getType()) != null ? new Gson().fromJson(prefs.getString(Constants.LOGIN_USERNAME_PASSWORD, null), new TypeToken<ReqCustomerToken>() {
        }.getType()) : customerLogin;
    }

    /**
     * Unlike the plain-login getter, this one has no fallback and no finishing check. It returns
     * null when no social login was stored.
     */
    public ReqSocialLogin getUsernameAndPasswordLoginSocial(Context context) {
        if (context == null) return null;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return new Gson().fromJson(prefs.getString(Constants.LOGIN_USERNAME_PASSWORD_SOCIAL, null), new TypeToken<ReqSocialLogin>() {
        }.getType());
    }


    /**
     * Never casts, so any Context works. A null context reads as false, the same as a flag that
     * was never set.
     */
    public boolean getIsFromNotification(Context context) {
        if (context == null)
            return false;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean(Constants.IS_FROM_NOTIFICATION, false);
    }

    public void setIsFromNotification(Context context, boolean isFromNotification) {
        if (context == null)
            return;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(Constants.IS_FROM_NOTIFICATION, isFromNotification);

        editor.apply();
    }

    // save notification
    public String getNotificationJsonString(Context context) {
        // Returns the raw string exactly as setNotificationJsonString stored it, with no parsing.
        // The result is "" when nothing is stored and null only for a null context.
        if (context == null)
            return null;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString(Constants.NOTIFICATION_JSON, "");
    }

    public void setNotificationJsonString(Context context, String notification) {
        if (context == null)
            return;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(Constants.NOTIFICATION_JSON, notification);
        editor.apply();
    }

    /**
     * Casts to Activity, while setIsFromSocial below accepts any Context. The flag can therefore
     * be written from anywhere but can only be read from an activity that is not finishing.
     */
    public boolean getIsFromSocial(Context context) {
        if (context == null || ((Activity) context).isFinishing()) return false;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean(Constants.IS_SOCIAL_LOGEDIN, false);

    }

    public void setIsFromSocial(Context context, boolean isfromsocial) {
        if (context == null)
            return;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(Constants.IS_SOCIAL_LOGEDIN, isfromsocial);


        editor.apply();
    }


    /**
     * The token is stored under the literal key "setToken", which setToken writes. It defaults to
     * "" when absent.
     */
    public String getToken(Context context) {
        if (context == null)
            return null;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("setToken", "");
    }

    public void setToken(Context context, String token) {
        if (context == null)
            return;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("setToken", token);
        editor.apply();
    }

    /**
     * Holds whichever delivery or pickup option string the caller last saved. Callers get ""
     * before any choice is made.
     */
    public String getSelectedOptionForDelivery(Context context) {
        if (context == null)
            return null;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("SELECTED_OPTION_FOR_DELIVERY", "");
    }

    public void setSelectedOptionForDelivery(Context context, String pickupOption) {
        if (context == null)
            return;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("SELECTED_OPTION_FOR_DELIVERY", pickupOption);
        editor.apply();
    }

    /**
     * Stored as a plain string, unlike the JSON-encoded shipping objects further down, so callers
     * receive the address text unchanged.
     */
    public String getPickUpAddress(Context context) {
        if (context == null)
            return null;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("PICK_UP_ADDRESS", "");
    }

    public void setPickUpAddress(Context context, String pickUpAddress) {
        if (context == null)
            return;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("PICK_UP_ADDRESS", pickUpAddress);
        editor.apply();
    }

    /**
     * The default "0" lets a caller parse a number even before any total has been saved. Values
     * are stored as strings, so any formatting is kept exactly as it was written.
     */
    public String getGrandPrice(Context context) {
        if (context == null)
            return null;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("GrandPrice", "0");
    }

    public void setGrandPrice(Context context, String grandPrice) {
        if (context == null)
            return;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("GrandPrice", grandPrice);
        editor.apply();
    }

    /**
     * Paired with setGrandPriceWithoutCurrency under the key "GrandPriceWC". The getter only
     * checks for null, while the setter also skips the write for a finishing activity.
     */
    public String getGrandPriceWithoutCurrency(Context context) {
        if (context == null)
            return null;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("GrandPriceWC", "0");
    }

    public void setGrandPriceWithoutCurrency(Context context, String grandPriceWC) {
        if (context == null || ((Activity) context).isFinishing()) return;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("GrandPriceWC", grandPriceWC);
        editor.apply();
    }


    /**
     * Both website-id methods accept any Context and never cast. The getter returns "0" when no id
     * was stored.
     */
    public void setWebsiteId(Context context, String websiteId) {
        if (context == null)
            return;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("website_id", websiteId);
        editor.apply();
    }

    public String getWebsiteID(Context context) {
        if (context == null)
            return null;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("website_id", "0");
    }

    /**
     * Both slider-id methods cast to Activity. The getter returns null for a missing or finishing
     * activity and "0" when no id was stored.
     */
    public void setSliderId(Context context, String sliderId) {
        if (context == null || ((Activity) context).isFinishing()) return;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("slider_id", sliderId);
        editor.apply();
    }

    public String getSliderID(Context context) {
        if (context == null || ((Activity) context).isFinishing()) return null;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("slider_id", "0");
    }

    public void setOpeningHours(Context context, Openinghours openinghours) {
        if (context == null || ((Activity) context).isFinishing()) return;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();

        // The opening hours are stored as one JSON blob, so saving replaces the whole schedule and
        // never merges with the old one.
        String jsonOpening = new Gson().toJson(openinghours);
        editor.putString("opening_hours", jsonOpening);

        editor.apply();
    }

    /**
     * Returns the stored hours or, when nothing is stored, a new empty Openinghours. The stored
     * JSON is parsed twice, once for the null test and once for the value returned.
     */
    public Openinghours getOpeningHours(Context context) {
        if (context == null || ((Activity) context).isFinishing()) return null;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Openinghours openinghours1 = new Openinghours();
        return new Gson().fromJson(prefs.getString("opening_hours", null), new TypeToken<Openinghours>() {
        }.getType()) != null ? new Gson().fromJson(prefs.getString("opening_hours", null), new TypeToken<Openinghours>() {
        }.getType()) : openinghours1;
    }

    public void setRewardsPoints(Context context, RewardResponse rewardResponse) {
        if (context == null || ((Activity) context).isFinishing()) return;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();

        // The whole RewardResponse is serialized, so a later getRewardsPoints returns every field
        // exactly as it was at the time of this call.
        String jsonOpening = new Gson().toJson(rewardResponse);
        editor.putString("reward_response", jsonOpening);

        editor.apply();
    }

    /**
     * Uses the same fallback pattern as getOpeningHours. With no saved response, callers receive a
     * new RewardResponse instead of null, but they still get null for a missing or finishing
     * activity.
     */
    public RewardResponse getRewardsPoints(Context context) {
        if (context == null || ((Activity) context).isFinishing()) return null;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        RewardResponse rewardsPoints = new RewardResponse();
        return new Gson().fromJson(prefs.getString("reward_response", null), new TypeToken<RewardResponse>() {
        }.getType()) != null ? new Gson().fromJson(prefs.getString("reward_response", null), new TypeToken<RewardResponse>() {
        }.getType()) : rewardsPoints;
    }

    public void setProfileInfo(Context context, ProfileInfo profileInfo) {
        if (context == null || ((Activity) context).isFinishing()) return;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();

        String jsonLanguage = new Gson().toJson(profileInfo);
        editor.putString("PROFILE_DATA", jsonLanguage);

        editor.apply();
    }

    /**
     * The default "[]" is an array, while ProfileInfo is an object, so when nothing is stored Gson
     * throws and the catch returns null. Unparsable stored data also gives null.
     */
    public ProfileInfo getProfileInfo(Context context) {
        if (context == null)
            return null;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        try {
            return new Gson().fromJson(prefs.getString("PROFILE_DATA", "[]"), new TypeToken<ProfileInfo>() {
            }.getType());
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Accepts any Context. Passing a null response stores "null", which getTotalsData then reads
     * back as null.
     */
    public void setTotalsData(Context context, GetTotalsResponse getTotalsResponse) {
        if (context == null)
            return;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();

        String jsonLanguage = new Gson().toJson(getTotalsResponse);
        editor.putString("TOTALS_DATA", jsonLanguage);

        editor.apply();
    }

    /**
     * Returns null both when nothing is stored and when the context is null, so callers have to
     * check for null either way.
     */
    public GetTotalsResponse getTotalsData(Context context) {
        if (context == null)
            return null;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return new Gson().fromJson(prefs.getString("TOTALS_DATA", null), new TypeToken<GetTotalsResponse>() {
        }.getType());
    }

    /**
     * Replaces the whole cart list in one write. Passing null stores "null", and getCartData then
     * returns null instead of an empty list.
     */
    public void setCartData(Context context, ArrayList<Cart> getCartData) {
        if (context == null) return;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString("CART_DATA", new Gson().toJson(getCartData));
        editor.apply();
    }

    /**
     * The default "[]" matches the list type, so with nothing stored this returns an empty
     * ArrayList and not null. It returns null only for a null context.
     */
    public ArrayList<Cart> getCartData(Context context) {
        if (context == null) return null;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return new Gson().fromJson(prefs.getString("CART_DATA", "[]"), new TypeToken<ArrayList<Cart>>() {
        }.getType());
    }

    /**
     * Works as read, modify, write: it loads the stored list, appends the new entry if it is not
     * already present, then writes the whole list back. The list only grows here, because no
     * method shown removes entries.
     */
    public void setAddressPutProfile(Context context, ReqAddressPutProfile reqAddressPutProfile) {
        if (context == null) return;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();

        // On the first call nothing is stored yet, so the getter's "[]" default gives an empty
        // list that the entry can be added to. The getter also reassigns prefs to the same default
        // preferences, which leaves the editor created above still valid.
        ArrayList<ReqAddressPutProfile> putProfileArrayList = getAddressPutProfile(context);
        // contains relies on ReqAddressPutProfile's equals. For example, if the list holds A and B
        // and a value equal to A arrives, the list stays [A, B]; a value equal to neither becomes
        // [A, B, C].
        if (!putProfileArrayList.contains(reqAddressPutProfile))
            putProfileArrayList.add(reqAddressPutProfile);
        editor.putString("REQ_ADDRESS_GETTER", new Gson().toJson(putProfileArrayList));
        editor.apply();
    }

    public ArrayList<ReqAddressPutProfile> getAddressPutProfile(Context context) {
        if (context == null) return null;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return new Gson().fromJson(prefs.getString("REQ_ADDRESS_GETTER", "[]"), new TypeToken<ArrayList<ReqAddressPutProfile>>() {
        }.getType());
    }

    /**
     * Holds only the most recent request. Each call overwrites the previous one, unlike the
     * address list above, which accumulates entries.
     */
    public void setShippingInfoRequest(Context context, ShippingInformationRequest reqAddressPutProfile) {
        if (context == null) return;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("SHIPPING_INFO_REQUEST", new Gson().toJson(reqAddressPutProfile));
        editor.apply();
    }

    /**
     * The default here is "", not null. Gson parses empty input as no value and returns null, so
     * callers get null until a request has been saved.
     */
    public ShippingInformationRequest getShippingInfoRequest(Context context) {
        if (context == null) return null;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return new Gson().fromJson(prefs.getString("SHIPPING_INFO_REQUEST", ""), new TypeToken<ShippingInformationRequest>() {
        }.getType());
    }

    /**
     * Stored under a key separate from the request, so the request and the response can be read
     * independently of each other.
     */
    public void setShippingInfoResponse(Context context, ShippingInformationResponse reqAddressPutProfile) {
        if (context == null) return;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("SHIPPING_INFO_RESPONSE", new Gson().toJson(reqAddressPutProfile));
        editor.apply();
    }

    public ShippingInformationResponse getShippingInfoResponse(Context context) {
        if (context == null) return null;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return new Gson().fromJson(prefs.getString("SHIPPING_INFO_RESPONSE", ""), new TypeToken<ShippingInformationResponse>() {
        }.getType());
    }


    /**
     * The category list is cached as one JSON array and replaced in full on every call.
     */
    public void setAllCategoriesResponse(Context context, ArrayList<CategoryList> categoryLists) {
        if (context == null) return;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("ALL_CATEGORIES", new Gson().toJson(categoryLists));
        editor.apply();
    }

    /**
     * Gives null when nothing is cached, because the "" default parses to no value. This differs
     * from getCartData, which falls back to an empty list.
     */
    public ArrayList<CategoryList> getAllCategoriesResponse(Context context) {
        if (context == null) return null;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return new Gson().fromJson(prefs.getString("ALL_CATEGORIES", ""), new TypeToken<ArrayList<CategoryList>>() {
        }.getType());
    }

    /**
     * The country list is replaced in full on every call.
     */
    public void setCountryListResponse(Context context, ArrayList<ClsCountry> clsCountries) {
        if (context == null) return;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("COUNTRY_LIST", new Gson().toJson(clsCountries));
        editor.apply();
    }

    public ArrayList<ClsCountry> getCountryListResponse(Context context) {
        if (context == null) return null;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // With nothing cached the result is null, not an empty list, because the default is ""
        // rather than "[]".
        return new Gson().fromJson(prefs.getString("COUNTRY_LIST", ""), new TypeToken<ArrayList<ClsCountry>>() {
        }.getType());
    }


    /**
     * Both coordinates come back as one string under the key "LONG_AND_LAT". When nothing is
     * stored, the caller gets "0,0".
     */
    public String getLatAndLong(Context context) {
        if (context == null) return null;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("LONG_AND_LAT", "0,0");
    }

    public void setLatAndLong(Context context, String latAndLong) {
        if (context == null) return;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("LONG_AND_LAT", latAndLong);
        editor.apply();
    }

    /**
     * Returns "" until setStorePhone has stored a number, and null only for a null context.
     */
    public String getStorePhone(Context context) {
        if (context == null) return null;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("STORE_PHONE", "");
    }

    public void setStorePhone(Context context, String storePhone) {
        if (context == null) return;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("STORE_PHONE", storePhone);
        editor.apply();
    }

    /**
     * The URL is kept as plain text. With nothing stored the result is "".
     */
    public String getPrivacyUrl(Context context) {
        if (context == null) return null;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("privacy_url", "");
    }

    public void setPrivacyUrl(Context context, String privacyUrl) {
        if (context == null) return;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("privacy_url", privacyUrl);
        editor.apply();
    }

    /**
     * A free-text address, separate from the index kept by the position methods below.
     */
    public String getDeliveryAddress(Context context) {
        if (context == null)
            return null;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("DELIVERY_ADDRESS", "");
    }

    public void setDeliveryAddress(Context context, String deliveryAddress) {
        if (context == null)
            return;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("DELIVERY_ADDRESS", deliveryAddress);
        editor.apply();
    }

    /**
     * Returns 0 both for a null context and when nothing is stored. A caller therefore cannot tell
     * index 0 apart from "never set".
     */
    public int getDeliveryAddressPosition(Context context) {
        if (context == null)
            return 0;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getInt("DELIVERY_ADDRESS_POSITION", 0);
    }

    public void setDeliveryAddressPosition(Context context, int deliveryAddress) {
        if (context == null)
            return;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("DELIVERY_ADDRESS_POSITION", deliveryAddress);
        editor.apply();
    }

    /**
     * Despite the name, this switches the app language. It flips the stored language between the
     * AR and EN constants, applies the new locale to the activity's base resources, then starts
     * SplashActivity and finishes every activity in the task, so the interface is rebuilt in the
     * new language.
     */
    public void changePassword(MainActivity activity) {
        if (activity == null || activity.isFinishing()) return;
        String language;
        // The test uses contains, not equals. A stored value that contains the AR constant
        // switches to EN, and any other value, including the default EN, switches to AR.
        if (new PrefManager().getAppLanguage(activity).contains(Constants.AR)) {
            language = Constants.EN;
        } else {
            language = Constants.AR;
        }
        // The new language is saved before the restart, so screens built after SplashActivity
        // starts read the new value through getAppLanguage.
        new PrefManager().setAppLanguage(activity, language);
        Log.d("changeLanguage: ", language);
        // Sets the JVM-wide default locale as well as the resource configuration, so
        // locale-sensitive formatting also follows the new language.
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        // Only the language is placed in the new Configuration, and it is applied to the base
        // context's resources before the restart.
        activity.getBaseContext().getResources().updateConfiguration(config, activity.getBaseContext().getResources().getDisplayMetrics());

        Intent intent = new Intent(activity, SplashActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing SplashActivity instance, if
        // there is one in the task, instead of stacking a new splash screen on top of them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        // finishAffinity closes this activity and the ones below it with the same affinity,
        // leaving SplashActivity to start the app again in the new language.
        activity.finishAffinity();
    }

    /**
     * The two fallbacks differ. A null context yields AR, while a valid context with no saved
     * value yields EN.
     */
    public String getAppLanguage(Context context) {
        if (context == null)
            return Constants.AR;

        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String lan = prefs.getString(Constants.APP_LANGUAGE, Constants.EN);
        return lan;
    }

    /**
     * Takes any string as given. changePassword only ever passes the AR or EN constants.
     */
    public void setAppLanguage(Context context, String lan) {
        if (context == null)
            return;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(Constants.APP_LANGUAGE, lan);
        editor.apply();
    }

    public String getCountryName(Context context) {
        if (context == null) return null;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The fallback is a language code from the default locale, not a country name. For
        // example, on a device whose default locale is English, this returns "en" when nothing is
        // stored.
        return prefs.getString(Constants.COUNTRY_NAME, Locale.getDefault().getLanguage());
    }

    public String getCountryID(Context context) {
        if (context == null) return null;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Uses the same language-code fallback as getCountryName, so with nothing stored the id
        // and the name come back as the same string.
        return prefs.getString(Constants.COUNTRY_ID, Locale.getDefault().getLanguage());
    }


    /**
     * Reads Constants.COUNTRY_CODE and falls back to the locale language code. A call reaches this
     * overload only when the argument's declared type is Context and not Activity.
     */
    public String getCountryCode(Context context) {
        if (context == null) return null;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString(Constants.COUNTRY_CODE, Locale.getDefault().getLanguage());
    }

    /**
     * Both values go through one editor and one apply(), so the name and the id are saved
     * together.
     */
    public void setCountryNameAndID(Context context, String countryName, String countryID) {
        if (context == null) return;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(Constants.COUNTRY_NAME, countryName);
        editor.putString(Constants.COUNTRY_ID, countryID);
        editor.apply();
    }

    /**
     * Stores the exchange rate as JSON under a key from Constants. getCurrencyExchangeRate reads
     * it back.
     */
    public void setCurrencyExchangeRate(Context context, ExchangeRate exchangeRate) {
        if (context == null) return;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        editor.putString(Constants.GET_CURRENCY_EXCHANGERATE, gson.toJson(exchangeRate));
        editor.apply();
    }

    /**
     * Returns null until setCurrencyExchangeRate has run, because the "" default parses to no
     * value.
     */
    public ExchangeRate getCurrencyExchangeRate(Context context) {
        if (context == null) return null;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return new Gson().fromJson(prefs.getString(Constants.GET_CURRENCY_EXCHANGERATE, ""), new TypeToken<ExchangeRate>() {
        }.getType());
    }

    public void setCurrency(Context context, CurrencyResponse currencyList) {
        if (context == null) return;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        editor.putString(Constants.GET_CURRENCY, gson.toJson(currencyList));
        editor.apply();
    }

    /**
     * Returns null when no currency response is cached, for the same reason as
     * getCurrencyExchangeRate.
     */
    public CurrencyResponse getCurrency(Context context) {
        if (context == null) return null;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return new Gson().fromJson(prefs.getString(Constants.GET_CURRENCY, ""), new TypeToken<CurrencyResponse>() {
        }.getType());
    }

    /**
     * Returns the string stored by setpassword under the literal key "setpassword", or "" when
     * absent.
     */
    public String getpassword(Context context) {
        if (context == null)
            return null;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("setpassword", "");
    }

    public void setpassword(Context context, String password) {
        if (context == null)
            return;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("setpassword", password);
        editor.apply();
    }

    /**
     * Accepts any Context, but getPickupId below needs an Activity to read the value back.
     */
    public void setPickupId(Context context, String setPickupId) {
        if (context == null)
            return;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("PickupId", setPickupId);
        editor.apply();
    }

    public String getPickupId(Activity activity) {
        if (activity == null)
            return null;
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        return prefs.getString("PickupId", "");
    }

    /**
     * Stored under "picklat". getPicklat reads it back and returns "" when absent.
     */
    public void setPickLat(Context context, String setPickLat) {
        if (context == null)
            return;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("picklat", setPickLat);
        editor.apply();
    }

    public String getPicklat(Activity activity) {
        if (activity == null)
            return null;
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        return prefs.getString("picklat", "");
    }

    /**
     * Despite its parameter name, this writes under "picklong", the key that getPicklong reads.
     */
    public void setPickLong(Context context, String setPickLat) {
        if (context == null)
            return;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("picklong", setPickLat);
        editor.apply();
    }

    public String getPicklong(Activity activity) {
        if (activity == null)
            return null;
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        return prefs.getString("picklong", "");
    }

    /**
     * The slot is kept as whatever string the caller passes. getSelectedSlot returns "" before one
     * is chosen.
     */
    public void setSelectedSlot(Context context, String selectedSlot) {
        if (context == null)
            return;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("selectedSlot", selectedSlot);
        editor.apply();
    }

    public String getSelectedSlot(Activity activity) {
        if (activity == null)
            return null;
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        return prefs.getString("selectedSlot", "");
    }

    /**
     * Reads the key "stripe_cus", which setStripeCustomerId writes, so these two form a pair
     * despite their different names.
     */
    public String getStringCustomerId(Context context) {
        if (context == null) return null;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("stripe_cus", "");
    }

    public void setStripeCustomerId(Context context, String stripeCustumerID) {
        if (context == null) return;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("stripe_cus", stripeCustumerID);
        editor.apply();
    }

    /**
     * Kept separate from the Customer object stored by setCustomerFullInfo, so updating one does
     * not update the other.
     */
    public void setCustomerMobileNumber(Context context, String mobileNum) {
        if (context == null) return;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("mobileNumber", mobileNum);
        editor.apply();
    }

    public String getCustomerMobileNumber(Context context) {
        if (context == null) return null;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("mobileNumber", "");
    }

    /**
     * Stores the value under the generic key "key". getDecreptedsecretKey is the only method here
     * that reads it.
     */
    public void setDecreptedsecretKey(Context context, String key) {
        if (context == null) return;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("key", key);
        editor.apply();
    }

    public String getDecreptedsecretKey(Context context) {
        if (context == null) return null;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("key", "");
    }


    /**
     * Written from any Context. The getter returns "0" when absent and needs an Activity to read.
     */
    public void setQuoteIdForAccess(Context context, String quoteidaccess) {
        if (context == null) return;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("quoteid", quoteidaccess);
        editor.apply();
    }

    public String getQuoteIdForAccess(Activity activity) {
        if (activity == null) return null;
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        return prefs.getString("quoteid", "0");
    }

    /**
     * The parameter is saved under the literal key "status". The getter returns "" when nothing is
     * stored.
     */
    public void setInstallNotificationDataSaveStatus(Context context, String quoteidaccess) {
        if (context == null) return;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("status", quoteidaccess);
        editor.apply();
    }

    public String getInstallNotificationDataSaveStatus(Activity activity) {
        if (activity == null) return null;
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        return prefs.getString("status", "");
    }

    public void setLoginNotificationDataSaveStatus(Context context, String loginaccess) {
        if (context == null) return;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("loginstatus", loginaccess);
        editor.apply();
    }

    /**
     * The default here is "0", while the install-status getter above defaults to "". Callers
     * comparing the two need to allow for different "unset" values.
     */
    public String getLoginNotificationDataSaveStatus(Activity activity) {
        if (activity == null) return null;
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        return prefs.getString("loginstatus", "0");
    }

    public void setCustomerFullInfo(Context context, Customer customerModel) {
        if (context == null) return;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        // Serializes the whole Customer, so any field that is null on the passed model is left out
        // of the stored JSON.
        String jsonLanguage = new Gson().toJson(customerModel);
        editor.putString("customerFullInfo", jsonLanguage);
        editor.apply();
    }

    /**
     * Returns null only for a null context. With nothing stored, the "[]" default is an array
     * while Customer is an object, so Gson throws and the catch returns a new empty Customer.
     * Unparsable stored data also returns an empty Customer.
     */
    public Customer getCustomerFullInfo(Context context) {
        if (context == null) return null;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        try {
            return new Gson().fromJson(prefs.getString("customerFullInfo", "[]"), new TypeToken<Customer>() {
            }.getType());
        } catch (Exception e) {
            return new Customer();
        }


    }


}

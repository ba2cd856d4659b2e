/*
 * Gathers store-wide settings that Gson fills from one JSON object: reward-point switches, cart
 * price rules, payment methods, pickup and table-rate details, the stripe_info block, currency
 * data, country phone codes, social links, slider and phone info, the latest app version,
 * date-time config, minimum order amount, opening hours, terms and a popup URL. Each accessor is a
 * plain get or set with no validation, so any key missing from the JSON leaves its field null.
 * Flags such as rewardpoint_enable and is_pickup arrive as strings rather than booleans, so
 * readers must compare their text.
 */
package com.lanroza.aghatisweets.model.OneShop;

import com.lanroza.aghatisweets.model.CurrencyResponse;
import com.lanroza.aghatisweets.model.OneShop.cartPriceRule.CartPriceRule;
import com.lanroza.aghatisweets.model.SocialMedium;
import com.lanroza.aghatisweets.model.response.PaymentMethod;
import com.lanroza.aghatisweets.model.response.TermsAndConditionResponse;
import com.lanroza.aghatisweets.model.response.country.ClsCountry;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OneShotModel {
    public String getRewardpoint_enable() {
        return rewardpoint_enable;
    }

    public void setRewardpoint_enable(String rewardpoint_enable) {
        this.rewardpoint_enable = rewardpoint_enable;
    }

    /**
     * Kept as a String, so the enabled state depends on the exact text the server sends, and Gson
     * does not turn it into a boolean.
     */
    @SerializedName("rewardpoint_enable")
    @Expose
    private String rewardpoint_enable;



    public List<CartPriceRule> getCartPriceRules() {
        return cartPriceRules;
    }

    public void setCartPriceRules(List<CartPriceRule> cartPriceRules) {
        this.cartPriceRules = cartPriceRules;
    }

    /**
     * The explicit null matches the default. If the JSON lacks cart_price_rules, the getter
     * returns null rather than an empty list, so iterate only after a null check.
     */
    @SerializedName("cart_price_rules")
    @Expose
    private List<CartPriceRule> cartPriceRules = null;

    public String getEarnPointsOnTax() {
        return earnPointsOnTax;
    }

    public void setEarnPointsOnTax(String earnPointsOnTax) {
        this.earnPointsOnTax = earnPointsOnTax;
    }

    /**
     * This key and the three that follow use camelCase JSON names rather than underscores, so
     * their annotation strings must keep that casing.
     */
    @SerializedName("earnPointsOnTax")
    @Expose
    private String earnPointsOnTax;

    public String getEarnOnShip() {
        return earnOnShip;
    }

    public void setEarnOnShip(String earnOnShip) {
        this.earnOnShip = earnOnShip;
    }

    @SerializedName("earnOnShip")
    @Expose
    private String earnOnShip;

    public String getSpendPointsOnTax() {
        return spendPointsOnTax;
    }

    public void setSpendPointsOnTax(String spendPointsOnTax) {
        this.spendPointsOnTax = spendPointsOnTax;
    }

    @SerializedName("spendPointsOnTax")
    @Expose
    private String spendPointsOnTax;

    public String getSpendOnShip() {
        return spendOnShip;
    }

    public void setSpendOnShip(String spendOnShip) {
        this.spendOnShip = spendOnShip;
    }

    @SerializedName("spendOnShip")
    @Expose
    private String spendOnShip;



    public List<PaymentMethod> getPaymentMethods() {
        return paymentMethods;
    }

    public void setPaymentMethods(List<PaymentMethod> paymentMethods) {
        this.paymentMethods = paymentMethods;
    }

    /**
     * This is the only public field in the class, so code can read or replace it directly without
     * going through the setter.
     */
    @SerializedName("payment_methods")
    @Expose
    public List<PaymentMethod> paymentMethods = null;

    public PickupDetails getPickupDetails() {
        return pickupDetails;
    }

    public void setPickupDetails(PickupDetails pickupDetails) {
        this.pickupDetails = pickupDetails;
    }

    /**
     * Gson builds nested objects like this from their own JSON objects, and a missing or null
     * pickup_details leaves the field null.
     */
    @SerializedName("pickup_details")
    @Expose
    private PickupDetails pickupDetails;

    public TablerateDetails getTablerateDetails() {
        return tablerateDetails;
    }

    public void setTablerateDetails(TablerateDetails tablerateDetails) {
        this.tablerateDetails = tablerateDetails;
    }

    @SerializedName("tablerate_details")
    @Expose
    private TablerateDetails tablerateDetails;


    public StripeInfo getStripeInfo() {
        return stripeInfo;
    }

    public void setStripeInfo(StripeInfo stripeInfo) {
        this.stripeInfo = stripeInfo;
    }

    @SerializedName("stripe_info")
    @Expose
    private StripeInfo stripeInfo;

    public CurrencyResponse getCurrency_information() {
        return currency_information;
    }

    public void setCurrency_information(CurrencyResponse currency_information) {
        this.currency_information = currency_information;
    }

    /**
     * The accessor names keep the underscore form of the field, unlike the camelCase accessors
     * used for most other fields here.
     */
    @SerializedName("currency_information")
    @Expose
    private CurrencyResponse currency_information;

    public List<ClsCountry> getCountryphone_data() {
        return countryphone_data;
    }

    public void setCountryphone_data(List<ClsCountry> countryphone_data) {
        this.countryphone_data = countryphone_data;
    }

    /**
     * No default is written here, but like the explicitly nulled lists it stays null when the key
     * is absent.
     */
    @SerializedName("countryphone_data")
    @Expose
    private List<ClsCountry> countryphone_data;

    public List<SocialMedium> getSocialMedia() {
        return socialMedia;
    }

    public void setSocialMedia(List<SocialMedium> socialMedia) {
        this.socialMedia = socialMedia;
    }

    @SerializedName("social_media")
    @Expose
    private List<SocialMedium> socialMedia = null;

    public String getIs_pickup() {
        return is_pickup;
    }

    public void setIs_pickup(String is_pickup) {
        this.is_pickup = is_pickup;
    }

    /**
     * is_pickup is a String flag like rewardpoint_enable, so callers must compare its text rather
     * than test a boolean.
     */
    @SerializedName("is_pickup")
    @Expose
    private String is_pickup;

    public String getWebsiteId() {
        return websiteId;
    }

    public void setWebsiteId(String websiteId) {
        this.websiteId = websiteId;
    }

    @SerializedName("website_id")
    @Expose
    private String websiteId;

    public SliderInfo getSliderInfo() {
        return sliderInfo;
    }

    public void setSliderInfo(SliderInfo sliderInfo) {
        this.sliderInfo = sliderInfo;
    }

    /**
     * The JSON key sliderInfo is camelCase, while most neighbouring keys use underscores.
     */
    @SerializedName("sliderInfo")
    @Expose
    private SliderInfo sliderInfo;

    public StorePhone getStorePhone() {
        return storePhone;
    }

    public void setStorePhone(StorePhone storePhone) {
        this.storePhone = storePhone;
    }

    @SerializedName("store_phone")
    @Expose
    private StorePhone storePhone;

    public AppVersionLatest getAppVersionLatest() {
        return appVersionLatest;
    }

    public void setAppVersionLatest(AppVersionLatest appVersionLatest) {
        this.appVersionLatest = appVersionLatest;
    }

    @SerializedName("app_version_latest")
    @Expose
    private AppVersionLatest appVersionLatest;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * store_id and website_id are Strings, and Gson still reads a JSON number sent for them into
     * the field as text.
     */
    @SerializedName("store_id")
    @Expose
    private String storeId;

    public Datetimeconfig getDatetimeconfig() {
        return datetimeconfig;
    }

    public void setDatetimeconfig(Datetimeconfig datetimeconfig) {
        this.datetimeconfig = datetimeconfig;
    }

    @SerializedName("datetimeconfig")
    @Expose
    private Datetimeconfig datetimeconfig;

    public Minorderamount getMinorderamount() {
        return minorderamount;
    }

    public void setMinorderamount(Minorderamount minorderamount) {
        this.minorderamount = minorderamount;
    }

    /**
     * Holds the Minorderamount wrapper, so the amount is reached through
     * getMinorderamount().getMinOrderAmount(), and either step can yield null.
     */
    @SerializedName("minorderamount")
    @Expose
    private Minorderamount minorderamount;

    public Openinghours getOpeninghours() {
        return openinghours;
    }

    public void setOpeninghours(Openinghours openinghours) {
        this.openinghours = openinghours;
    }

    @SerializedName("openinghours")
    @Expose
    private Openinghours openinghours;

    public TermsAndConditionResponse getTerms() {
        return terms;
    }

    public void setTerms(TermsAndConditionResponse terms) {
        this.terms = terms;
    }

    @SerializedName("terms")
    @Expose
    private TermsAndConditionResponse terms;

    public String getPopupUrl() {
        return popupUrl;
    }

    public void setPopupUrl(String popupUrl) {
        this.popupUrl = popupUrl;
    }

    /**
     * Stored as plain text, with no check here that it is present or well formed.
     */
    @SerializedName("popup_url")
    @Expose
    private String popupUrl;

}

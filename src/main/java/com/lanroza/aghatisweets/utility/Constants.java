/*
 * Holds app-wide keys and codes, plus a few mutable static fields that screens use to hand data to
 * each other. The final fields never change. The non-final statics (two checkout bundle keys, the
 * config flags, the cart selection and the category caches) are process-wide state that any screen
 * can overwrite, and they are lost when the process ends. Several names share one value, such as
 * COD and CASH_ON_DELIVERY or VISA and HYPERPAY_VISA, so either name matches the same code.
 */
package com.lanroza.aghatisweets.utility;

import com.lanroza.aghatisweets.model.ChildernListModel;
import com.lanroza.aghatisweets.pagination.Product;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * App-wide constants and the few values shared between screens.
 */
public class Constants {

    // Language codes, also used in the store code "aghatisweets_" + language
    public static final String EN = "en";
    /**
     * EditTextCustom treats any language other than EN as Arabic, so this value is not compared
     * there.
     */
    public static final String AR = "ar";

    // Content type sent with the token and one-shot calls
    public static final String APP_JSON = "application/json";
    /**
     * APP_JSON and CONTENT_TYPE hold the same media type, so either can be used.
     */
    public static final String CONTENT_TYPE = "application/json";

    // Notification server
    public static final String APP_ID = "YOUR_APP_ID";
    public static final String AX_API_key = "YOUR_AX_API_KEY";
    /**
     * Sent as a string with every notification call in InboxNotificationFragment, together with
     * APP_ID and AX_API_key.
     */
    public static final String PLATFORM_ID = "1";

    // Preference keys
    public static final String APP_LANGUAGE = "APP_LANGUAGE";
    public static final String COUNTRY_CODE = "COUNTRY_CODE";
    public static final String COUNTRY_ID = "COUNTRY_ID";
    public static final String COUNTRY_NAME = "COUNTRY_NAME";
    public static final String CREATE_USER_TAG = "CREATE_USER_TAG";
    public static final String GET_CURRENCY = "GET_CURRENCY";
    public static final String GET_CURRENCY_EXCHANGERATE = "GET_CURRENCY_EXCHANGERATE";
    public static final String IS_LOGEDIN = "IS_LOGEDIN";
    public static final String IS_SOCIAL_LOGEDIN = "IS_SOCIAL_LOGEDIN";
    public static final String LOGIN_USERNAME_PASSWORD = "LOGIN_USERNAME_PASSWORD";
    public static final String LOGIN_USERNAME_PASSWORD_SOCIAL = "LOGIN_USERNAME_PASSWORD_SOCIAL";
    public static final String NOTIFICATION_JSON = "NOTIFICATION_JSON";
    public static final String REMEMBER_EMAIL = "REMEMBER_EMAIL";
    // Preference key and intent extra
    public static final String IS_FROM_NOTIFICATION = "IS_FROM_NOTIFICATION";

    // Keys of the notification JSON
    public static final String TYPE = "type";
    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String IMAGE_URL = "image_url";

    // Notification types (lower case)
    public static final String ORDER = "order";
    public static final String PRODUCT = "product";
    public static final String CATEGORY = "category";

    // Warning dialog types
    public static final int NOT_USER = 1;
    /**
     * These three ints select which warning a dialog shows, so they must stay distinct.
     */
    public static final int OPENING_HOUR = 2;
    public static final int AreaWaning = 3;

    // Fragment tag, broadcast action and extra of the order history
    public static final String PAST_ORDER_DETAIL_FRAGMENT = "past_order_detail_fragment";
    public static final String REFRESH_HISTORY_DATA = "com.lanroza.aghatisweets.REFRESH_HISTORY_DATA";
    public static final String HISTORY_ORDER = "HISTORY_ORDER";

    // Order statuses (lower case)
    public static final String APPROVED = "approved";
    public static final String PENDING = "pending";
    public static final String OUT_FOR_DELIVERY = "out_for_delivery";
    public static final String DELIVERED = "delivered";
    public static final String CANCELED = "canceled";

    // State of a closed day in the opening hours
    public static final String CLOSED = "closed";

    // Shipping descriptions of past orders
    public static final String Delivery_Delivery = "Delivery - Delivery";
    public static final String Delivery_Delivery1 = "التوصيل - التوصيل";
    public static final String Free_PickUp = "Free - PickUp";

    // Payment method codes
    public static final String COD = "cashondelivery";
    /**
     * COD and CASH_ON_DELIVERY are equal, as are VISA and HYPERPAY_VISA, so a code compares equal
     * to either name.
     */
    public static final String CASH_ON_DELIVERY = "cashondelivery";
    public static final String HYPERPAY_VISA = "HyperPay_Visa";
    public static final String VISA = "HyperPay_Visa";
    public static final String MASTERCARD = "HyperPay_Master";
    public static final String Mada = "HyperPay_Mada";
    public static final String SADAD = "HyperPay_SADAD";
    public static final String AMEX = "HyperPay_Amex";
    public static final String PayPal = "paypal_express";
    public static final String Mobicash = "mobicash";
    public static final String Zaincash = "zaincash";

    // Delivery options stored as the selected option
    public static final String SHARE_YOUR_LOCATION = "share_your_location";
    public static final String DELIVER_TO = "deliver_to";
    public static final String PICK_UP = "pick_up";
    public static final String DINE_IN = "dine_in";

    /**
     * A final flag, so it cannot be switched at run time.
     */
    public static final boolean IS_MULTI_STORE_ENABLE = false;

    // Bundle keys of the checkout screens
    public static String DELIVERY_ADDRESS_FOR_PURCHASE = "DELIVERY_ADDRESS_FOR_PURCHASE";
    public static String DELIVERY_DATE_FOR_PURCHASE = "DELIVERY_DATE_FOR_PURCHASE";
    public static final String DELIVERY_TIME_FOR_PURCHASE = "DELIVERY_TIME_FOR_PURCHASE";
    public static final String DELIVERY_TIME_FOR_PURCHASE1 = "DELIVERY_TIME_FOR_PURCHASE1";
    public static final String DELIVERY_RESTAURANT_NAME_FOR_PURCHASE = "DELIVERY_RESTAURANT_NAME_FOR_PURCHASE";

    // Custom attribute codes of customers and addresses (lower case)
    public static final String CUSTOMER_COUNTRY = "customer_country";
    public static final String location_lat = "location_lat";
    public static final String location_long = "location_long";
    public static final String pin_location = "pin_location";

    // Region names left out of the area lists (lower case)
    public static final String REGION_1 = "please select";
    public static final String REGION_2 = "select region";
    public static final String REGION_3 = "select area";

    // Address component types of the geocoding reply
    public static final String streetAddress = "street_address";
    public static final String streetNumber = "street_number";
    public static final String streetRoute = "route";
    public static final String streetNeighborhood = "neighborhood";
    public static final String streetSublocality = "sublocality";
    public static final String Locality = "locality";
    public static final String Country = "country";

    // Values of the one-shot config, "1" when enabled
    public static String REWARD_POINT_ENABLE = "0";
    public static String getIs_pickup = "0";

    // Product opened from a cart line, and the chosen pickup store
    public static String sku;
    public static String itemid;
    public static String pickupid;

    // Category tree and product pages of the category screens
    public static HashMap<String, List<Product>> categoryHashMap = new HashMap<>();
    public static HashMap<String, Integer> ITEM_SIZE = new HashMap<>();
    public static List<ChildernListModel> childernListModels = new ArrayList<>();
    public static List<List<ChildernListModel>> lists = new ArrayList<>();
    public static List<HashMap<String, String>> headerImageMap = new ArrayList<>();
    public static List<Product> productList = new ArrayList<>();
}

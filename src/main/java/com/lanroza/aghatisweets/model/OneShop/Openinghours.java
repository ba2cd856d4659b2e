/*
 * Maps the store details with Gson: name, address and position, delivery radii, preparation time,
 * two opening windows, and the busy and closed switches. Every value is text, so times, numbers
 * and flags are parsed by the caller, and a missing key leaves null. Most fields are protected so
 * that a subclass can read them directly, while the busy and closed fields are private and
 * reachable only through getters. Only latitude and longitude have setters, so a caller can
 * replace the store position after parsing.
 */
package com.lanroza.aghatisweets.model.OneShop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The store's opening hours, location, delivery radii and busy/closed state from the one-shot
 * config. Same keys as model.response.WorkingHoursResponse.
 */
public class Openinghours {
    /**
     * region1, region2 and region3 are delivery radii in km, as strings.
     */
    @SerializedName("region3")
    @Expose
    protected String region3;
    @SerializedName("region2")
    @Expose
    protected String region2;
    @SerializedName("region1")
    @Expose
    protected String region1;
    /**
     * Kept as text; Double.parseDouble turns "25.2" into a coordinate and throws on null.
     */
    @SerializedName("latitude")
    @Expose
    protected String latitude;
    @SerializedName("longitude")
    @Expose
    protected String longitude;
    @SerializedName("restaurant_name")
    @Expose
    protected String restaurantName;
    @SerializedName("address")
    @Expose
    protected String address;
    @SerializedName("city")
    @Expose
    protected String city;
    @SerializedName("postcode")
    @Expose
    protected String postcode;
    @SerializedName("region")
    @Expose
    protected String region;
    @SerializedName("country_id")
    @Expose
    protected String countryId;
    /**
     * A number in a string.
     */
    @SerializedName("region_id")
    @Expose
    protected String regionId;
    /**
     * Text like the other values; no unit is fixed in this class.
     */
    @SerializedName("preparation_time")
    @Expose
    protected String preparationTime;
    /**
     * Opening window "HH:mm" (from, to); the second window is from_slot1 to to_slot1.
     */
    @SerializedName("to")
    @Expose
    protected String to;
    /**
     * A window that runs past midnight, such as from "18:00" to "02:00", has to earlier than from,
     * so a plain before/after test treats it as empty.
     */
    @SerializedName("from")
    @Expose
    protected String from;
    @SerializedName("to_slot1")
    @Expose
    protected String toSlot1;
    @SerializedName("from_slot1")
    @Expose
    protected String fromSlot1;
    /**
     * "busy", "closed" or another state text.
     */
    @SerializedName("state")
    @Expose
    protected String state;
    /**
     * "1" while the store is marked busy for make_store_duration minutes from make_store_date_time.
     */
    @SerializedName("make_store_busy")
    @Expose
    private String makeStoreBusy;
    /**
     * Adding the duration in minutes to this start time gives the end of the busy period; for
     * example, a start of 12:00 with "30" ends at 12:30.
     */
    @SerializedName("make_store_date_time")
    @Expose
    private String makeStoreDateTime;
    @SerializedName("make_store_duration")
    @Expose
    private String makeStoreDuration;
    /**
     * "1" while the store is closed from close_store_duration_from to close_store_duration_to
     * (dd/MM/yyyy).
     */
    @SerializedName("close_store")
    @Expose
    private String closeStore;
    /**
     * The day comes first, so parsing must use dd/MM/yyyy, not the MM/dd/yyyy used by
     * BookingProductRequest's booking date.
     */
    @SerializedName("close_store_duration_from")
    @Expose
    private String closeStoreDurationFrom;
    @SerializedName("close_store_duration_to")
    @Expose
    private String closeStoreDurationTo;

    public String getRegion3() {
        return region3;
    }

    public String getRegion2() {
        return region2;
    }

    public String getRegion1() {
        return region1;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getRegion() {
        return region;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getPreparationTime() {
        return preparationTime;
    }

    public String getTo() {
        return to;
    }

    public String getFrom() {
        return from;
    }

    public String getToSlot1() {
        return toSlot1;
    }

    public String getFromSlot1() {
        return fromSlot1;
    }

    public String getState() {
        return state;
    }

    public String getMakeStoreBusy() {
        return makeStoreBusy;
    }

    public String getMakeStoreDateTime() {
        return makeStoreDateTime;
    }

    public String getMakeStoreDuration() {
        return makeStoreDuration;
    }

    public String getCloseStore() {
        return closeStore;
    }

    public String getCloseStoreDurationFrom() {
        return closeStoreDurationFrom;
    }

    public String getCloseStoreDurationTo() {
        return closeStoreDurationTo;
    }
}

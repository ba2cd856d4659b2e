/*
 * Carries one date's opening hours in the field set it inherits, so code written for Openinghours
 * can take either type. The constructor copies each argument into the same-named inherited field
 * with no checks, so nulls are kept as given. to, from, toSlot1 and fromSlot1 are all strings in
 * one long positional list, so callers must keep their order straight.
 */
package com.lanroza.aghatisweets.model.response;

import com.lanroza.aghatisweets.model.OneShop.Openinghours;

/**
 * Opening hours of the store for one date (ac/opining_hours). Same keys as
 * model.OneShop.Openinghours, which the screens copy into this through the constructor.
 */
public class WorkingHoursResponse extends Openinghours {

    public WorkingHoursResponse(String region3, String region2, String region1, String latitude, String longitude, String restaurantName, String address, String city, String postcode, String region, String countryId, String regionId, String preparationTime, String to, String from, String toSlot1, String fromSlot1, String state) {
        this.region3 = region3;
        this.region2 = region2;
        this.region1 = region1;
        this.latitude = latitude;
        this.longitude = longitude;
        this.restaurantName = restaurantName;
        this.address = address;
        this.city = city;
        this.postcode = postcode;
        this.region = region;
        this.countryId = countryId;
        this.regionId = regionId;
        this.preparationTime = preparationTime;
        this.to = to;
        this.from = from;
        this.toSlot1 = toSlot1;
        this.fromSlot1 = fromSlot1;
        this.state = state;
    }

    /**
     * The only value with a setter, so preparation time is the one field that can change after
     * construction.
     */
    public void setPreparationTime(String preparationTime) {
        this.preparationTime = preparationTime;
    }
}

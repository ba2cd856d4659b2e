/*
 * Gson reads only the addresses list of the customer record and ignores the rest. Each address
 * gives its city, postcode, country, numeric region id and a nested region object with code and
 * name, all read-only.
 */
package com.lanroza.aghatisweets.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The full customer record with its saved addresses.
 */
public class Customer {
    @SerializedName("addresses")
    @Expose
    private List<Address> addresses;

    public List<Address> getAddresses() {
        return addresses;
    }

    /**
     * A saved address.
     */
    public static class Address {
        @SerializedName("city")
        @Expose
        private String city;
        @SerializedName("postcode")
        @Expose
        private String postcode;
        @SerializedName("country_id")
        @Expose
        private String countryId;
        /**
         * An Integer, so a missing region_id is null rather than 0, unlike the int region id of
         * the shipping request. Unboxing a null here throws.
         */
        @SerializedName("region_id")
        @Expose
        private Integer regionId;
        /**
         * The region arrives as a nested object under "region", not as plain text, so its name is
         * read through getName.
         */
        @SerializedName("region")
        @Expose
        private AddressRegion region;

        public String getCity() {
            return city;
        }

        public String getPostcode() {
            return postcode;
        }

        public String getCountryId() {
            return countryId;
        }

        public Integer getRegionId() {
            return regionId;
        }

        public AddressRegion getRegion() {
            return region;
        }
    }

    /**
     * The region of an address.
     */
    public static class AddressRegion {
        /**
         * The Java names code and name differ from the keys region_code and region. Only the
         * annotations tie them together.
         */
        @SerializedName("region_code")
        @Expose
        private String code;
        @SerializedName("region")
        @Expose
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}

/*
 * Body filled through setters and written by Gson, with a single "address" key that holds
 * AddressEntity. The caller fills the contact, country, city, region and street values, then
 * passes the entity to setAddress. The region travels three ways, as a name, a code and an id, and
 * only the code and id have getters, so a caller can read back what it set for them.
 */
package com.lanroza.aghatisweets.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of carts/mine/estimate-shipping-methods.
 */
public class EstimateShippingAddressRequest {

    /**
     * Null until setAddress runs.
     */
    @SerializedName("address")
    @Expose
    private AddressEntity address;

    public void setAddress(AddressEntity address) {
        this.address = address;
    }

    /**
     * regionId is primitive, so it reads 0 until a region is set.
     */
    public static class AddressEntity {

        /**
         * An Integer flag; with Gson's default settings, leaving it null keeps it out of the body.
         */
        @SerializedName("same_as_billing")
        @Expose
        private Integer sameAsBilling;
        @SerializedName("telephone")
        @Expose
        private String telephone;
        @SerializedName("country_id")
        @Expose
        private String countryId;
        @SerializedName("customer_id")
        @Expose
        private Integer customerId;
        @SerializedName("email")
        @Expose
        private String email;
        @SerializedName("firstname")
        @Expose
        private String firstname;
        @SerializedName("lastname")
        @Expose
        private String lastname;
        @SerializedName("city")
        @Expose
        private String city;
        @SerializedName("region")
        @Expose
        private String region;
        @SerializedName("prefix")
        @Expose
        private String prefix;
        @SerializedName("region_code")
        @Expose
        private String regionCode;
        /**
         * Always written, since a primitive can't be null, so an unset region goes out as 0
         * instead of being left out.
         */
        @SerializedName("region_id")
        @Expose
        private int regionId;
        /**
         * One string per street line; the list is stored as given, not copied.
         */
        @SerializedName("street")
        @Expose
        private List<String> street;
        @SerializedName("suffix")
        @Expose
        private String suffix;

        public void setSameAsBilling(Integer sameAsBilling) {
            this.sameAsBilling = sameAsBilling;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public void setCountryId(String countryId) {
            this.countryId = countryId;
        }

        public void setCustomerId(Integer customerId) {
            this.customerId = customerId;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setFirstname(String firstname) {
            this.firstname = firstname;
        }

        public void setLastname(String lastname) {
            this.lastname = lastname;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public void setPrefix(String prefix) {
            this.prefix = prefix;
        }

        public String getRegionCode() {
            return regionCode;
        }

        public void setRegionCode(String regionCode) {
            this.regionCode = regionCode;
        }

        /**
         * Returns 0 when no id was set, which tells an unset region apart from a real one.
         */
        public int getRegionId() {
            return regionId;
        }

        public void setRegionId(int regionId) {
            this.regionId = regionId;
        }

        public void setStreet(List<String> street) {
            this.street = street;
        }

        public void setSuffix(String suffix) {
            this.suffix = suffix;
        }
    }
}

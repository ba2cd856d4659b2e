/*
 * Nests the checkout addresses for one request. The outer object holds one
 * AddressinformationEntity, which holds a shipping address, a billing address, the carrier and
 * method codes and an extension block. Callers build it bottom up: fill each address through its
 * setters, place both addresses in the entity, then place the entity in the outer object before
 * Gson writes it. Getters are uneven. The billing address exposes almost every field, the shipping
 * address only its city, postcode, street, country and region values, and the extension block
 * none. Only those values can be read back from a stored copy.
 */
package com.lanroza.aghatisweets.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of carts/mine/shipping-information. It is also kept in the preferences, so a later
 * screen can send the same addresses again.
 */
public class ShippingInformationRequest {

    /**
     * The outer key is camelCase "addressInformation" while every inner key is snake_case. The
     * Java field name matches neither, so only the annotation decides the key.
     */
    @SerializedName("addressInformation")
    @Expose
    private AddressinformationEntity addressinformation;

    public AddressinformationEntity getAddressinformation() {
        return addressinformation;
    }

    public void setAddressinformation(AddressinformationEntity addressinformation) {
        this.addressinformation = addressinformation;
    }

    /**
     * Static nested, so an instance can be created without an outer object. Gson needs that when
     * it reads a stored copy back, because it cannot build a plain inner class on its own.
     */
    public static class AddressinformationEntity {

        /**
         * The shipping and billing types are separate classes with identical JSON keys. A value
         * taken from one cannot be assigned to the other and has to be copied field by field.
         */
        @SerializedName("shipping_address")
        @Expose
        private ShippingAddressEntity shippingAddress;
        @SerializedName("billing_address")
        @Expose
        private BillingAddressEntity billingAddress;
        /**
         * Both codes are plain strings and are sent exactly as set. Nothing here checks that the
         * carrier and the method belong together, and a null code is left out of the JSON.
         */
        @SerializedName("shipping_carrier_code")
        @Expose
        private String shippingCarrierCode;
        @SerializedName("shipping_method_code")
        @Expose
        private String shippingMethodCode;
        /**
         * This field has a setter but no getter, so the pickup store of a stored copy cannot be
         * read back through this class.
         */
        @SerializedName("extension_attributes")
        @Expose
        private ExtensionAttributes extensionAttributes;

        /**
         * Returns the stored address object itself, so a caller that edits it also changes this
         * request.
         */
        public ShippingAddressEntity getShippingAddress() {
            return shippingAddress;
        }

        public void setShippingAddress(ShippingAddressEntity shippingAddress) {
            this.shippingAddress = shippingAddress;
        }

        public BillingAddressEntity getBillingAddress() {
            return billingAddress;
        }

        public void setBillingAddress(BillingAddressEntity billingAddress) {
            this.billingAddress = billingAddress;
        }

        public String getShippingCarrierCode() {
            return shippingCarrierCode;
        }

        public void setShippingCarrierCode(String shippingCarrierCode) {
            this.shippingCarrierCode = shippingCarrierCode;
        }

        public String getShippingMethodCode() {
            return shippingMethodCode;
        }

        public void setShippingMethodCode(String shippingMethodCode) {
            this.shippingMethodCode = shippingMethodCode;
        }

        public void setExtensionAttributes(ExtensionAttributes extensionAttributes) {
            this.extensionAttributes = extensionAttributes;
        }
    }

    /**
     * regionId is primitive, so it reads 0 when the key is absent; the same holds for the
     * billing address.
     */
    public static class ShippingAddressEntity {

        @SerializedName("telephone")
        @Expose
        private String telephone;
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
        @SerializedName("prefix")
        @Expose
        private String prefix;
        @SerializedName("suffix")
        @Expose
        private String suffix;
        @SerializedName("region_code")
        @Expose
        private String regionCode;
        @SerializedName("postcode")
        @Expose
        private String postcode;
        /**
         * One list entry per street line. The list reference is kept as given, not copied.
         */
        @SerializedName("street")
        @Expose
        private List<String> street;
        @SerializedName("country_id")
        @Expose
        private String countryId;
        /**
         * Because this is an int, Gson always writes it, as 0 when never set. The String fields
         * are left out when null.
         */
        @SerializedName("region_id")
        @Expose
        private int regionId;
        /**
         * region_code, region and region_id are three independent values. Nothing here keeps them
         * in agreement.
         */
        @SerializedName("region")
        @Expose
        private String region;

        public void setTelephone(String telephone) {
            this.telephone = telephone;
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

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setPrefix(String prefix) {
            this.prefix = prefix;
        }

        public void setSuffix(String suffix) {
            this.suffix = suffix;
        }

        public void setRegionCode(String regionCode) {
            this.regionCode = regionCode;
        }

        public String getPostcode() {
            return postcode;
        }

        public void setPostcode(String postcode) {
            this.postcode = postcode;
        }

        public List<String> getStreet() {
            return street;
        }

        public void setStreet(List<String> street) {
            this.street = street;
        }

        public String getCountryId() {
            return countryId;
        }

        public void setCountryId(String countryId) {
            this.countryId = countryId;
        }

        public int getRegionId() {
            return regionId;
        }

        public void setRegionId(int regionId) {
            this.regionId = regionId;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }
    }

    /**
     * Same fields and JSON keys as ShippingAddressEntity but a separate type. It has a getter on
     * every field except prefix and suffix.
     */
    public static class BillingAddressEntity {

        @SerializedName("telephone")
        @Expose
        private String telephone;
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
        @SerializedName("prefix")
        @Expose
        private String prefix;
        @SerializedName("suffix")
        @Expose
        private String suffix;
        @SerializedName("region_code")
        @Expose
        private String regionCode;
        @SerializedName("postcode")
        @Expose
        private String postcode;
        @SerializedName("street")
        @Expose
        private List<String> street;
        @SerializedName("country_id")
        @Expose
        private String countryId;
        /**
         * A caller reading this back must treat 0 as "no region id", since the int can never be
         * null.
         */
        @SerializedName("region_id")
        @Expose
        private int regionId;
        @SerializedName("region")
        @Expose
        private String region;

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getFirstname() {
            return firstname;
        }

        public void setFirstname(String firstname) {
            this.firstname = firstname;
        }

        public String getLastname() {
            return lastname;
        }

        public void setLastname(String lastname) {
            this.lastname = lastname;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setPrefix(String prefix) {
            this.prefix = prefix;
        }

        public void setSuffix(String suffix) {
            this.suffix = suffix;
        }

        public String getRegionCode() {
            return regionCode;
        }

        public void setRegionCode(String regionCode) {
            this.regionCode = regionCode;
        }

        public String getPostcode() {
            return postcode;
        }

        public void setPostcode(String postcode) {
            this.postcode = postcode;
        }

        /**
         * Returns the stored list itself, so changes made through it alter this address.
         */
        public List<String> getStreet() {
            return street;
        }

        public void setStreet(List<String> street) {
            this.street = street;
        }

        public String getCountryId() {
            return countryId;
        }

        public void setCountryId(String countryId) {
            this.countryId = countryId;
        }

        public int getRegionId() {
            return regionId;
        }

        public void setRegionId(int regionId) {
            this.regionId = regionId;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }
    }

    /**
     * The pickup branch id; empty for a delivery.
     */
    public static class ExtensionAttributes {

        /**
         * No getter exists, so this value only leaves the object when Gson writes it under
         * "pickup_store".
         */
        @SerializedName("pickup_store")
        @Expose
        private String pickupStore;

        /**
         * An empty string and a null give different JSON: "" is written as "pickup_store":"",
         * while a null leaves the key out under Gson's default.
         */
        public void setPickupStore(String pickupStore) {
            this.pickupStore = pickupStore;
        }
    }
}

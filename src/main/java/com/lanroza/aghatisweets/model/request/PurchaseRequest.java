/*
 * Nested body filled through setters and written by Gson. PaymentmethodEntity carries the method
 * code and an ExtensionAttributesEntity of order extras, and BillingAddressEntity carries the
 * billing address. The caller fills the inner entities first, then attaches them with
 * setPaymentmethod and setBillingAddress; there are no getters, so the contents are only seen in
 * the JSON. The top-level keys are camelCase and the inner ones snake_case, and several keys
 * differ from the Java names, so the annotations, not the field names, decide the wire format.
 */
package com.lanroza.aghatisweets.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of carts/mine/payment-information: the payment method with the order extras and the
 * billing address. Also sent as "order_data" of the checkout id call.
 */
public class PurchaseRequest {

    /**
     * The key is paymentMethod with a capital M, while the field is paymentmethod.
     */
    @SerializedName("paymentMethod")
    @Expose
    private PaymentmethodEntity paymentmethod;
    @SerializedName("billingAddress")
    @Expose
    private BillingAddressEntity billingAddress;

    public void setPaymentmethod(PaymentmethodEntity paymentmethod) {
        this.paymentmethod = paymentmethod;
    }

    public void setBillingAddress(BillingAddressEntity billingAddress) {
        this.billingAddress = billingAddress;
    }

    public static class PaymentmethodEntity {

        /**
         * The code of the payment method for the order; null until setMethod runs.
         */
        @SerializedName("method")
        @Expose
        private String method;
        @SerializedName("extension_attributes")
        @Expose
        private ExtensionAttributesEntity extensionAttributes;

        public void setMethod(String method) {
            this.method = method;
        }

        public void setExtensionAttributes(ExtensionAttributesEntity extensionAttributes) {
            this.extensionAttributes = extensionAttributes;
        }
    }

    /**
     * Order extras: the payment reference, the customer comment with the delivery date and time,
     * the map position of the delivery, the device type and the accepted terms.
     */
    public static class ExtensionAttributesEntity {

        /**
         * Every extra is a string, including the coordinates, so the caller converts numbers to
         * text, for example 24.7136 to "24.7136".
         */
        @SerializedName("hyperpayid")
        @Expose
        private String hyperpayid;
        @SerializedName("comment")
        @Expose
        private String comment;
        @SerializedName("map_latitude")
        @Expose
        private String mapLatitude;
        @SerializedName("map_longitude")
        @Expose
        private String mapLongitude;
        @SerializedName("device_type")
        @Expose
        private String device_type;
        @SerializedName("stripe_transaction_no")
        @Expose
        private String stripe_transaction_no;
        /**
         * The ids of the accepted terms, as strings; with Gson's default settings, leaving the
         * list null sends no key.
         */
        @SerializedName("agreement_ids")
        @Expose
        private List<String> agreement_ids;

        public void setHyperpayid(String hyperpayid) {
            this.hyperpayid = hyperpayid;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setMapLatitude(String mapLatitude) {
            this.mapLatitude = mapLatitude;
        }

        public void setMapLongitude(String mapLongitude) {
            this.mapLongitude = mapLongitude;
        }

        public void setDevice_type(String device_type) {
            this.device_type = device_type;
        }

        public void setStripe_transaction_no(String stripe_transaction_no) {
            this.stripe_transaction_no = stripe_transaction_no;
        }

        /**
         * Stores the list itself, not a copy.
         */
        public void setAgreement_ids(List<String> agreement_ids) {
            this.agreement_ids = agreement_ids;
        }
    }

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
        /**
         * Optional text; with Gson's default settings, null leaves it out of the body.
         */
        @SerializedName("postcode")
        @Expose
        private String postcode;
        @SerializedName("country_id")
        @Expose
        private String countryId;
        @SerializedName("region_code")
        @Expose
        private String regionCode;
        /**
         * One entry per street line, for example ["Building 5", "Street 10"].
         */
        @SerializedName("street")
        @Expose
        private List<String> street;
        @SerializedName("region")
        @Expose
        private String region;
        /**
         * A primitive, so region_id is always written, as 0 if setRegionId was never called.
         */
        @SerializedName("region_id")
        @Expose
        private int regionId;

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

        public void setCity(String city) {
            this.city = city;
        }

        public void setPostcode(String postcode) {
            this.postcode = postcode;
        }

        public void setCountryId(String countryId) {
            this.countryId = countryId;
        }

        public void setRegionCode(String regionCode) {
            this.regionCode = regionCode;
        }

        public void setStreet(List<String> street) {
            this.street = street;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public void setRegionId(int regionId) {
            this.regionId = regionId;
        }
    }
}

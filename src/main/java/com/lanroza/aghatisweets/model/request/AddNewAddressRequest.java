/*
 * Request body filled through setters and written by Gson. It is an outer object with a single
 * "customer" key that wraps CustomerEntity. The caller fills the customer's identity, profile
 * values and address list, then attaches the entity with setCustomer. There are no getters, so the
 * object is write-only until it is serialized. Because the saved addresses are replaced, the list
 * given to setAddresses must hold the old addresses with the new one added, or the old ones are
 * lost.
 */
package com.lanroza.aghatisweets.model.request;

import com.lanroza.aghatisweets.model.response.CustomAttribute;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of PUT customers/me that saves the customer with a new address added to the list.
 */
public class AddNewAddressRequest {

    /**
     * Null until setCustomer runs; with Gson's default settings, a null customer is left out of
     * the body.
     */
    @SerializedName("customer")
    @Expose
    private CustomerEntity customer;

    public void setCustomer(CustomerEntity customer) {
        this.customer = customer;
    }

    /**
     * The whole customer: Magento replaces the saved addresses with "addresses".
     */
    public static class CustomerEntity {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("email")
        @Expose
        private String email;
        @SerializedName("firstname")
        @Expose
        private String firstname;
        @SerializedName("lastname")
        @Expose
        private String lastname;
        @SerializedName("dob")
        @Expose
        private String dob;
        /**
         * All fields are wrapper types, so any value left unset stays null rather than 0.
         */
        @SerializedName("gender")
        @Expose
        private Integer gender;
        @SerializedName("store_id")
        @Expose
        private Integer storeId;
        @SerializedName("website_id")
        @Expose
        private Integer websiteId;
        @SerializedName("addresses")
        @Expose
        private List<ReqAddress> addresses;
        /**
         * Uses the response-side CustomAttribute type, so attributes read from the profile can be
         * sent back as they are.
         */
        @SerializedName("custom_attributes")
        @Expose
        private List<CustomAttribute> customAttributes;

        public void setId(Integer id) {
            this.id = id;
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

        public void setDob(String dob) {
            this.dob = dob;
        }

        public void setGender(Integer gender) {
            this.gender = gender;
        }

        public void setStoreId(Integer storeId) {
            this.storeId = storeId;
        }

        public void setWebsiteId(Integer websiteId) {
            this.websiteId = websiteId;
        }

        /**
         * The list is stored, not copied, so changes made to it before serialization show up in
         * the body.
         */
        public void setAddresses(List<ReqAddress> addresses) {
            this.addresses = addresses;
        }

        public void setCustomAttributes(List<CustomAttribute> customAttributes) {
            this.customAttributes = customAttributes;
        }
    }
}

/*
 * Customer body with id, email, names, website, disable_auto_group_change and the address list,
 * built through setters and written by Gson. The caller fills a CustomerEntity, attaches it with
 * setCustomer and sends it; there are no getters. The address list must carry every saved address,
 * with the edited one changed, because any address left out of it is not kept.
 */
package com.lanroza.aghatisweets.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of PUT customers/{id} that saves the customer with one address changed.
 */
public class ClsEditAddressRequest {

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
        @SerializedName("website_id")
        @Expose
        private Integer websiteId;
        /**
         * A wrapper type: left unset it is null and, with Gson's default settings, left out of the
         * body.
         */
        @SerializedName("disable_auto_group_change")
        @Expose
        private Integer disableAutoGroupChange;
        @SerializedName("addresses")
        @Expose
        private List<ReqAddress> addresses;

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

        public void setWebsiteId(Integer websiteId) {
            this.websiteId = websiteId;
        }

        public void setDisableAutoGroupChange(Integer disableAutoGroupChange) {
            this.disableAutoGroupChange = disableAutoGroupChange;
        }

        /**
         * Stored as given, not copied, so later edits to the list before the call change what is
         * sent.
         */
        public void setAddresses(List<ReqAddress> addresses) {
            this.addresses = addresses;
        }
    }
}

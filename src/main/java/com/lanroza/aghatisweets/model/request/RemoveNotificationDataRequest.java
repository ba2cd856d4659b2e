/*
 * Builds the body for removing notification data: a customer id and a platform id, written under
 * the customer_id and platform_id JSON keys.
 */
package com.lanroza.aghatisweets.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RemoveNotificationDataRequest {


    @SerializedName("customer_id")
    @Expose
    private String customer_id;

    public String getPlatform_id() {
        return platform_id;
    }

    public void setPlatform_id(String platform_id) {
        this.platform_id = platform_id;
    }

    /**
     * This is the only constructor, so both ids are fixed at creation; the setters can replace
     * them afterwards, and either may be null.
     */
    public RemoveNotificationDataRequest(String customer_id, String platform_id) {
        this.customer_id = customer_id;
        this.platform_id = platform_id;
    }

    @SerializedName("platform_id")
    @Expose
    private String platform_id;


    /**
     * @return The customerId
     */
    public String getCustomer_id() {
        return customer_id;


    }

    /**
     * @param customer_id The customer_id
     */
    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }
}

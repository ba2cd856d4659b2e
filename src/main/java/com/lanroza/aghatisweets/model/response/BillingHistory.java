/*
 * Gson builds this read-only view of one order from JSON. There are no setters, so every value is
 * what the server sent, or null when a key was missing. Each figure, the amounts and reward values
 * included, is kept as text, so any sum or comparison needs a parse that can meet null or
 * non-numeric input. For the object to be written into a Bundle, every element of the item list
 * must be serializable too, or writing it fails.
 */
package com.lanroza.aghatisweets.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A past order (ac/orders_history/me, ac/orders). Amounts, ids and dates are strings as sent; dates
 * are "yyyy-MM-dd HH:mm:ss". It travels in Bundles.
 */
public class BillingHistory implements Serializable {
    /**
     * The order id, a number in a string.
     */
    @SerializedName("entity_id")
    @Expose
    private String entityId;
    @SerializedName("increment_id")
    @Expose
    private String incrementId;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * The dates are kept unparsed. Sorting them as strings matches time order only while every
     * value keeps the same fixed-width form.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * Each amount is a separate string. Nothing here checks that subtotal, tax, discount and
     * shipping add up to base_grand_total.
     */
    @SerializedName("subtotal")
    @Expose
    private String subtotal;
    @SerializedName("base_tax_amount")
    @Expose
    private String baseTaxAmount;
    @SerializedName("discount_amount")
    @Expose
    private String discountAmount;
    @SerializedName("shipping_amount")
    @Expose
    private String shippingAmount;
    @SerializedName("base_grand_total")
    @Expose
    private String baseGrandTotal;
    @SerializedName("shipping_description")
    @Expose
    private String shippingDescription;
    @SerializedName("payment_method")
    @Expose
    private String payment_method;
    @SerializedName("coupon_code")
    @Expose
    private String couponCode;
    /**
     * The reward values are text like the other amounts. Either one is null when the reply lacks
     * its key.
     */
    @SerializedName("mp_reward_discount")
    @Expose
    private String mp_reward_discount;
    @SerializedName("mp_reward_earn")
    @Expose
    private String mp_reward_earn;
    /**
     * The pickup store id of a pickup order.
     */
    @SerializedName("pickup_store")
    @Expose
    private String pickupStore;
    /**
     * The list is null, not empty, when the reply has no "items" key.
     */
    @SerializedName("items")
    @Expose
    private List<Item> items;

    public String getEntityId() {
        return entityId;
    }

    public String getIncrementId() {
        return incrementId;
    }

    public String getStatus() {
        return status;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getSubtotal() {
        return subtotal;
    }

    public String getBaseTaxAmount() {
        return baseTaxAmount;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public String getShippingAmount() {
        return shippingAmount;
    }

    public String getBaseGrandTotal() {
        return baseGrandTotal;
    }

    public String getShippingDescription() {
        return shippingDescription;
    }

    public String getPayment_method() {
        return payment_method;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getMp_reward_discount() {
        return mp_reward_discount;
    }

    public String getMp_reward_earn() {
        return mp_reward_earn;
    }

    public String getPickupStore() {
        return pickupStore;
    }

    /**
     * Returns the list itself, so changes made through it alter this order.
     */
    public List<Item> getItems() {
        return items;
    }

    /**
     * An ordered line: the OrderItems fields plus the product type ("booking" lines are shown
     * differently).
     */
    public static class Item extends OrderItems {
        /**
         * This is null when the key is missing. Writing "booking".equals(productType), rather than
         * productType.equals(...), avoids a NullPointerException.
         */
        @SerializedName("product_type")
        @Expose
        private String productType;

        public String getProductType() {
            return productType;
        }
    }
}

/*
 * Holds the add-to-cart body for a booking product, built only through setters and written out by
 * Gson. Every id and the quantity are strings, so numbers must be converted before they are set
 * and are sent quoted. options is a Gson JsonObject that is written as a nested object, so a
 * caller adds one property per option id before calling setOptions. Under Gson's default settings,
 * fields left null are dropped from the body.
 */
package com.lanroza.aghatisweets.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of addtocart for a booking product: the chosen day, slot and time, plus the product's
 * custom options keyed by option id.
 */
public class BookingProductRequest {

    @SerializedName("customerId")
    @Expose
    private String customerId;
    @SerializedName("qty")
    @Expose
    private String qty;
    @SerializedName("productId")
    @Expose
    private String productId;
    @SerializedName("quoteId")
    @Expose
    private String quoteId;
    @SerializedName("storeId")
    @Expose
    private String storeId;
    /**
     * MM/dd/yyyy.
     */
    @SerializedName("bookingDate")
    @Expose
    private String bookingDate;
    /**
     * Uses the same key as BookingProductResponse.AvailableTodaySlot's parentSlotId, so the value
     * read there can be passed through unchanged.
     */
    @SerializedName("parentSlotId")
    @Expose
    private String parentSlotId;
    @SerializedName("slotDayIndex")
    @Expose
    private String slotDayIndex;
    @SerializedName("bookingTime")
    @Expose
    private String bookingTime;
    @SerializedName("slotId")
    @Expose
    private String slotId;
    /**
     * Option id to option value, written as a JSON object.
     */
    @SerializedName("options")
    @Expose
    private JsonObject options;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setQuoteId(String quoteId) {
        this.quoteId = quoteId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setBookingDate(String bookingDate) {
        this.bookingDate = bookingDate;
    }

    public void setParentSlotId(String parentSlotId) {
        this.parentSlotId = parentSlotId;
    }

    public void setSlotDayIndex(String slotDayIndex) {
        this.slotDayIndex = slotDayIndex;
    }

    public void setBookingTime(String bookingTime) {
        this.bookingTime = bookingTime;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    /**
     * Stores the reference, not a copy, so properties added to the same JsonObject later also
     * appear in this body.
     */
    public void setOptions(JsonObject options) {
        this.options = options;
    }
}

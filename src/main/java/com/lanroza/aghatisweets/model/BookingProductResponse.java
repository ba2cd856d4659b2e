/*
 * Maps the booking product data with Gson: the slots for the asked date, the same slots grouped by
 * parent slot, the bookings per date, the week days, the option ids and a short description. Each
 * list stays null when its key is missing, so callers must null-check it before looping. TotalSlot
 * is used both at the top level and inside AvailableTodaySlot, so code written for one of these
 * lists also works for the other.
 */
package com.lanroza.aghatisweets.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One entry of productpagedata: the slots of a booking product for the asked date, the slots
 * already booked per date, the week days with their index and the ids of the booking options.
 */
public class BookingProductResponse {

    @SerializedName("totalSlots")
    @Expose
    private List<TotalSlot> totalSlots = null;
    @SerializedName("availableTodaySlots")
    @Expose
    private List<AvailableTodaySlot> availableTodaySlots = null;
    @SerializedName("bookedData")
    @Expose
    private List<BookedData> bookedData = null;
    @SerializedName("slotDay")
    @Expose
    private List<SlotDay> slotDay = null;
    /**
     * Each entry carries only an id, so which option means what depends on its place in the list.
     */
    @SerializedName("options")
    @Expose
    private List<Option> options = null;
    /**
     * HTML.
     */
    @SerializedName("shortDescription")
    @Expose
    private String shortDescription;

    public List<TotalSlot> getTotalSlots() {
        return totalSlots;
    }

    public List<AvailableTodaySlot> getAvailableTodaySlots() {
        return availableTodaySlots;
    }

    public List<BookedData> getBookedData() {
        return bookedData;
    }

    public List<SlotDay> getSlotDay() {
        return slotDay;
    }

    public List<Option> getOptions() {
        return options;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    /**
     * The slots of one parent slot on the asked date.
     */
    public static class AvailableTodaySlot {

        @SerializedName("parentSlotId")
        @Expose
        private String parentSlotId;
        /**
         * Same TotalSlot type as the top-level totalSlots list.
         */
        @SerializedName("slotsInfo")
        @Expose
        private List<TotalSlot> slotsInfo = null;

        public String getParentSlotId() {
            return parentSlotId;
        }

        public List<TotalSlot> getSlotsInfo() {
            return slotsInfo;
        }
    }

    /**
     * The slots already booked on one date (yyyy-MM-dd).
     */
    public static class BookedData {

        @SerializedName("date")
        @Expose
        private String date;
        /**
         * Booked entries are SlotsInfo rather than TotalSlot, so an offered slot and a booked slot
         * have to be matched by their field values, not by type.
         */
        @SerializedName("bookingSlots")
        @Expose
        private List<SlotsInfo> bookingSlots = null;

        public String getDate() {
            return date;
        }

        public List<SlotsInfo> getBookingSlots() {
            return bookingSlots;
        }
    }

    /**
     * A booking option; the first holds the date, the second the slot time.
     */
    public static class Option {

        @SerializedName("optionsId")
        @Expose
        private String optionsId;

        public String getOptionsId() {
            return optionsId;
        }
    }
}

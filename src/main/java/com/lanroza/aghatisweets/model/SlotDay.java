/*
 * Pairs a day label with its integer slot index, read from the JSON keys day and slotDayIndex.
 */
package com.lanroza.aghatisweets.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SlotDay {


    public Integer getSlotDayIndex() {
        return slotDayIndex;
    }

    public void setSlotDayIndex(Integer slotDayIndex) {
        this.slotDayIndex = slotDayIndex;
    }

    /**
     * Boxed Integer, so an absent slotDayIndex reads back as null rather than 0.
     */
    @SerializedName("slotDayIndex")
    @Expose
    private Integer slotDayIndex;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    @SerializedName("day")
    @Expose
    private String day;
}

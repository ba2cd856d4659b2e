/*
 * Pairs a month label with its integer slot index, each bound by Gson to the JSON key of the same
 * name.
 */
package com.lanroza.aghatisweets.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MonthArr {

    public Integer getSlotMonthIndex() {
        return slotMonthIndex;
    }

    public void setSlotMonthIndex(Integer slotMonthIndex) {
        this.slotMonthIndex = slotMonthIndex;
    }

    /**
     * Boxed Integer, so a missing slotMonthIndex key leaves null rather than 0, and callers must
     * check before unboxing.
     */
    @SerializedName("slotMonthIndex")
    @Expose
    private Integer slotMonthIndex;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    @SerializedName("month")
    @Expose
    private String month;
}

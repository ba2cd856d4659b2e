/*
 * Read-only description of one slot that Gson fills: an id, a time label, the places left and a
 * booked flag.
 */
package com.lanroza.aghatisweets.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One bookable time slot of a booking product. qty is the number of places left; slotBooked is
 * primitive, so a missing key reads as false.
 */
public class TotalSlot {

    /**
     * A wrapper type, so a missing slotId reads as null, unlike qty and slotBooked.
     */
    @SerializedName("slotId")
    @Expose
    private Integer slotId;
    @SerializedName("time")
    @Expose
    private String time;
    /**
     * A long, so a missing key reads as 0 places left, never null.
     */
    @SerializedName("qty")
    @Expose
    private long qty;
    @SerializedName("slotBooked")
    @Expose
    private boolean slotBooked;

    public Integer getSlotId() {
        return slotId;
    }

    public String getTime() {
        return time;
    }

    public long getQty() {
        return qty;
    }

    public boolean getSlotBooked() {
        return slotBooked;
    }
}

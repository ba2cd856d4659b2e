/*
 * Describes one time slot with its id, time text, a booked flag and a quantity, each bound by Gson
 * to the JSON key of the same name.
 */
package com.lanroza.aghatisweets.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SlotsInfo {

    public Integer getSlotId() {
        return slotId;
    }

    public void setSlotId(Integer slotId) {
        this.slotId = slotId;
    }

    @SerializedName("slotId")
    @Expose
    private Integer slotId;

    public long getQty() {
        return qty;
    }

    public boolean getSlotBooked() {
        return slotBooked;
    }

    public void setSlotBooked(boolean slotBooked) {
        this.slotBooked = slotBooked;
    }

    /**
     * Primitive boolean, so a missing slotBooked key leaves false. Its getter is named
     * getSlotBooked.
     */
    @SerializedName("slotBooked")
    @Expose
    private boolean slotBooked;

    public void setQty(long qty) {
        this.qty = qty;
    }

    /**
     * A primitive long defaults to 0 when qty is absent, unlike the boxed slotId, which defaults
     * to null.
     */
    @SerializedName("qty")
    @Expose
    private long qty;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @SerializedName("time")
    @Expose
    private String time;
}

/*
 * Wraps one date string as the JSON object {"date": ...}. There is no setter, so the value is
 * fixed when the object is built.
 */
package com.lanroza.aghatisweets.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of ac/opining_hours and ac/store_status: the date whose hours are asked.
 */
public class WorkingHoursRequest {

    @SerializedName("date")
    @Expose
    private String date;

    public WorkingHoursRequest(String date) {
        this.date = date;
    }
}

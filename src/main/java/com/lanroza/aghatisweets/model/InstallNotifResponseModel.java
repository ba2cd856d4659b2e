/*
 * Maps the single status field of a reply; it is text, so a check compares it with "1" using
 * equals, and a missing key leaves it null.
 */
package com.lanroza.aghatisweets.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of installnotificationdata; status is "1" when the install was recorded.
 */
public class InstallNotifResponseModel {

    @SerializedName("status")
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }
}

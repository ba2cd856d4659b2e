/*
 * Maps one code/value pair of the totals' segment list; a caller picks a segment by comparing
 * getCode() and must null-check getValue() before unboxing it to a double.
 */
package com.lanroza.aghatisweets.Rewardpoints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of the cart totals' "total_segments", e.g. "subtotal", "mp_reward_earn" or
 * "mp_reward_discount". value is boxed and stays null when the key is absent.
 */
public class TotalSegment1 implements Serializable {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("value")
    @Expose
    private Double value;

    public String getCode() {
        return code;
    }

    public Double getValue() {
        return value;
    }
}

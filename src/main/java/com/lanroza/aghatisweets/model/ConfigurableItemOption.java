/*
 * Maps a configurable choice read from a cart line; option_value is an Integer, so Gson still
 * reads a quoted number, and a missing value stays null.
 */
package com.lanroza.aghatisweets.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A configurable choice stored on a cart line: the attribute id and the chosen value id.
 */
public class ConfigurableItemOption {

    @SerializedName("option_id")
    @Expose
    private String optionId;
    @SerializedName("option_value")
    @Expose
    private Integer optionValue;

    public String getOptionId() {
        return optionId;
    }

    public Integer getOptionValue() {
        return optionValue;
    }
}

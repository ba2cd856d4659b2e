/*
 * Read-only option value filled by Gson. It is Serializable so it can sit inside other
 * Serializable objects, and value is null when the key is absent.
 */
package com.lanroza.aghatisweets.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One attribute value of a child product; value is the label shown for it, e.g. "Red".
 */
public class Option_ implements Serializable {

    @SerializedName("value")
    @Expose
    private String value;

    public String getValue() {
        return value;
    }
}

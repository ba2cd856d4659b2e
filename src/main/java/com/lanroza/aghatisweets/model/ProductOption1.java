/*
 * Read-only holder that Gson fills for one chosen cart-line option. All three values are plain
 * strings, and each is null when its key is missing from the reply.
 */
package com.lanroza.aghatisweets.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One chosen option of a cart line: its title, the value shown and the option type ("area",
 * "checkbox", ...). Serializable, since Cart is.
 */
public class ProductOption1 implements Serializable {

    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("value")
    @Expose
    private String value;
    /**
     * Read from the key option_type; the Java name differs from the key, so keep the annotation
     * when renaming the field.
     */
    @SerializedName("option_type")
    @Expose
    private String optionType;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public String getOptionType() {
        return optionType;
    }
}

/*
 * Maps one configurable attribute of a product with Gson: the attribute id, a label, a type text
 * and the list of response.Option values. options stays null when its key is missing. Because the
 * class is Serializable, response.Option must also be Serializable for an object holding this
 * class to serialize.
 */
package com.lanroza.aghatisweets.model;

import com.lanroza.aghatisweets.model.response.Option;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A configurable attribute of a product (id is the attribute id) with its values. type is
 * "swatch" or "select". Serializable, since Product travels in a Bundle.
 */
public class ConfigurableOption implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("options")
    @Expose
    private List<Option> options = null;

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getType() {
        return type;
    }

    public List<Option> getOptions() {
        return options;
    }
}

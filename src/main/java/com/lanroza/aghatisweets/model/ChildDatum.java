/*
 * Maps one child product of a configurable product with Gson: its sku, image, price as text, and
 * the list of Option_ values that select it. options stays null when its key is missing. Option_
 * must itself be Serializable for this class to serialize.
 */
package com.lanroza.aghatisweets.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A child product of a configurable product, with the attribute values that pick it.
 * Serializable, since Product travels in a Bundle.
 */
public class ChildDatum implements Serializable {

    @SerializedName("sku")
    @Expose
    private String sku;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("options")
    @Expose
    private List<Option_> options = null;

    public String getSku() {
        return sku;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public List<Option_> getOptions() {
        return options;
    }
}

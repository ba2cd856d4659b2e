/*
 * Gson reads only the "available_regions" array into this wrapper and ignores other keys. A reply
 * without that array leaves the list null.
 */
package com.lanroza.aghatisweets.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of directory/countries/{country_id}: the country's regions.
 */
public class City {
    @SerializedName("available_regions")
    @Expose
    private List<Available_region> available_regions;

    public List<Available_region> getAvailable_regions() {
        return available_regions;
    }
}

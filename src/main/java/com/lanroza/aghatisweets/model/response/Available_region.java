/*
 * Read-only region entry filled by Gson. It has no setters, and all three values arrive as
 * strings, the id included.
 */
package com.lanroza.aghatisweets.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A region of directory/countries/{id} ("available_regions").
 */
public class Available_region {
    /**
     * The id is text here, so it must be parsed before it fits the int region id of the shipping
     * request.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("name")
    @Expose
    private String name;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}

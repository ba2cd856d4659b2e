/*
 * Read-only pair of an icon address and a link that Gson fills. Both stay null when their keys are
 * missing, so check them before loading or opening.
 */
package com.lanroza.aghatisweets.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A social network link of the shop with the icon shown for it.
 */
public class SocialMedium {

    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("url")
    @Expose
    private String url;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}

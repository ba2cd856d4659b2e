/*
 * Gson model of one gallery image URL. It is Serializable so it can travel inside a Product in a
 * Bundle.
 */
package com.lanroza.aghatisweets.pagination;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One gallery image of a product (an entry of "image1").
 */
public class Image1 implements Serializable {
    @SerializedName("img")
    @Expose
    private String img;

    public String getImg() {
        return img;
    }
}

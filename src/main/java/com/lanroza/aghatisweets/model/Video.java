/*
 * Keeps a video's thumbnail image and video URL, bound to snake_case JSON keys. It is
 * Serializable, so instances can travel in a Bundle.
 */
package com.lanroza.aghatisweets.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Video implements Serializable {

    /**
     * The fields keep the underscore form of the JSON keys, while the accessors use camelCase
     * names.
     */
    @SerializedName("video_thumbnail_image")
    @Expose
    private String video_thumbnail_image;
    @SerializedName("video_url")
    @Expose
    private String video_url;

    public String getVideoThumbnailImage() {
        return video_thumbnail_image;
    }

    public void setideoThumbnailImage(String video_thumbnail_image) {
        this.video_thumbnail_image = video_thumbnail_image;
    }

    public String getVideoUrl() {
        return video_url;
    }

    public void setVideoUrl(String video_url) {
        this.video_url = video_url;
    }
}

/*
 * Holds one slider entry parsed by Gson: ids for the slider, item, category and product, display
 * text, image and video addresses, type strings and an optional list of ProductDetail objects.
 * Every field except isVideoPlay is bound to a snake_case JSON key, and the accessors only read or
 * assign without checks. isVideoPlay has no annotations and changes only through setVideoPlay.
 */
package com.lanroza.aghatisweets.model.OneShop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SliderDetail {

    @SerializedName("category_id")
    @Expose
    private String categoryId;

    @SerializedName("slider_item_id")
    @Expose
    private String sliderItemId;

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("slider_id")
    @Expose
    private String sliderId;
    /**
     * Declared as Object, so Gson fills it with whatever the JSON holds: a String, a Double for
     * any number, a Boolean, a List, a map, or null; callers must check the runtime type.
     */
    @SerializedName("content")
    @Expose
    private Object content;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;

    /**
     * These accessors keep the snake_case field name, unlike the camelCase accessors elsewhere in
     * the class.
     */
    public String getCategory_description() {
        return category_description;
    }

    public void setCategory_description(String category_description) {
        this.category_description = category_description;
    }

    @SerializedName("category_description")
    @Expose
    private String category_description;



    private boolean isVideoPlay = false;



    /**
     * is_active, creation_time and update_time stay raw strings; nothing here parses them into a
     * boolean or a date, so callers work with the text as delivered.
     */
    @SerializedName("is_active")
    @Expose
    private String isActive;
    @SerializedName("creation_time")
    @Expose
    private String creationTime;


    @SerializedName("update_time")
    @Expose
    private String updateTime;

    @SerializedName("product_id")
    @Expose
    private String productId;
    @SerializedName("slider_type")
    @Expose
    private String sliderType;

    @SerializedName("video_file")
    @Expose
    private String videoFile;
    @SerializedName("link_type")
    @Expose
    private String linkType;
    /**
     * Null when the key is absent, because of the explicit initializer; Gson assigns a new list
     * when the key is present.
     */
    @SerializedName("product_details")
    @Expose
    private List<ProductDetail> productDetails = null;

    public boolean isVideoPlay() {
        return isVideoPlay;
    }

    public void setVideoPlay(boolean videoPlay) {
        isVideoPlay = videoPlay;
    }

    public String getSliderItemId() {
        return sliderItemId;
    }

    public void setSliderItemId(String sliderItemId) {
        this.sliderItemId = sliderItemId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSliderId() {
        return sliderId;
    }

    public void setSliderId(String sliderId) {
        this.sliderId = sliderId;
    }

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getSliderType() {
        return sliderType;
    }

    public void setSliderType(String sliderType) {
        this.sliderType = sliderType;
    }

    public String getVideoFile() {
        return videoFile;
    }

    public void setVideoFile(String videoFile) {
        this.videoFile = videoFile;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public List<ProductDetail> getProductDetails() {
        return productDetails;
    }

    public void setProductDetails(List<ProductDetail> productDetails) {
        this.productDetails = productDetails;
    }

}

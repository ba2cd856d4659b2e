/*
 * Holds one slider entry: ids, a link type and slider type, a title, an image and an optional
 * video file, an active flag, timestamps, the linked category or product, and a list of product
 * details. Every value is a string except the video flag and the product list, and every accessor
 * only stores or returns a field. Java serialization of an entry succeeds only while every
 * ProductsListByCategory in the list is Serializable too.
 */
package com.lanroza.aghatisweets.model.response;

import java.io.Serializable;
import java.util.ArrayList;

public class ImagesSlider implements Serializable{

    private String slider_id;
    private String link_type;

    private String slider_item_id;
    private String slider_type;
    private String title;
    private String image_url;
    /**
     * is_active is kept as a string rather than a boolean, so any check on it is a string
     * comparison, and it can be null if it was never set.
     */
    private String is_active;
    private String category_id;
    /**
     * Creation and update times are raw strings; nothing here parses them or attaches a time zone.
     */
    private String creation_time;
    private String update_time;
    private String product_id;
    /**
     * Both start as empty strings, so their getters return an empty string rather than null until
     * a setter or mapper overwrites them; the other String fields start null.
     */
    private String category_is_anchor = "";
    private String category_name = "";

    public boolean isVideoPlay() {
        return isVideoPlay;
    }

    public void setVideoPlay(boolean videoPlay) {
        isVideoPlay = videoPlay;
    }

    /**
     * Starts false on every new entry and changes only through setVideoPlay; unlike the other
     * fields, it does not use a snake_case name.
     */
    private boolean isVideoPlay = false;
    public String getVideo_file() {
        return video_file;
    }

    public void setVideo_file(String video_file) {
        this.video_file = video_file;
    }

    /**
     * Null when the entry has no video file; setting it does not change isVideoPlay.
     */
    private String video_file;
    /**
     * The list is held by reference: the setter stores the caller's list and the getter returns
     * that same list, so edits through either side change this entry.
     */
    private ArrayList<ProductsListByCategory> product_details;

    public String getSlider_type() {
        return slider_type;
    }

    public void setSlider_type(String slider_type) {
        this.slider_type = slider_type;
    }
    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }
    public String getLink_type() {
        return link_type;
    }
    public void setLink_type(String link_type) {
        this.link_type = link_type;
    }

    public String getCategory_is_anchor() {
        return category_is_anchor;
    }

    public void setCategory_is_anchor(String category_is_anchor) {
        this.category_is_anchor = category_is_anchor;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    /**
     * @return The slider_id
     */
    public String getSlider_id() {
        return slider_id;
    }

    /**
     * @param slider_id The slider_id
     */
    public void setSlider_id(String slider_id) {
        this.slider_id = slider_id;
    }

    public String getSlider_item_id() {
        return slider_item_id;
    }

    public void setSlider_item_id(String slider_item_id) {
        this.slider_item_id = slider_item_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return The image_url
     */
    public String getImage_url() {
        return image_url;
    }

    /**
     * @param image_url The image_url
     */
    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    /**
     * @return The is_active
     */
    public String getIs_active() {
        return is_active;
    }

    /**
     * @param is_active The is_active
     */
    public void setIs_active(String is_active) {
        this.is_active = is_active;
    }

    /**
     * @return The creation_time
     */
    public String getCreation_time() {
        return creation_time;
    }

    /**
     * @param creation_time The creation_time
     */
    public void setCreation_time(String creation_time) {
        this.creation_time = creation_time;
    }

    /**
     * @return The update_time
     */
    public String getUpdate_time() {
        return update_time;
    }

    /**
     * @param update_time The update_time
     */
    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    /**
     * @return The product_id
     */
    public String getProduct_id() {
        return product_id;
    }

    /**
     * @param product_id The product_id
     */
    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    /**
     * @return The product_details
     */
    public ArrayList<ProductsListByCategory> getProduct_details() {
        return product_details;
    }

    /**
     * @param product_details The product_details
     */
    public void setProduct_details(ArrayList<ProductsListByCategory> product_details) {
        this.product_details = product_details;
    }
}

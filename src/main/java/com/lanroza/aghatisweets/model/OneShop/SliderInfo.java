/*
 * Groups a titled slider section parsed by Gson: an id, main and sub titles with their colour
 * strings, a colour for category image titles, and the SliderDetail entries. Those entries use the
 * camelCase key "sliderDetails", unlike the snake_case keys of the other fields, so a change on
 * either side must keep them matching.
 */
package com.lanroza.aghatisweets.model.OneShop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SliderInfo {
    @SerializedName("main_title")
    @Expose
    private String mainTitle;
    @SerializedName("sub_title")
    @Expose
    private String subTitle;
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Colours are kept as the raw JSON text; nothing here parses or validates them.
     */
    @SerializedName("sub_title_color")
    @Expose
    private String subTitleColor;
    @SerializedName("main_title_color")
    @Expose
    private String mainTitleColor;
    @SerializedName("category_image_title_color")
    @Expose
    private String categoryImageTitleColor;
    /**
     * Null when the key is missing, so code that iterates the entries must guard against null, not
     * only against an empty list.
     */
    @SerializedName("sliderDetails")
    @Expose
    private List<SliderDetail> sliderDetails = null;
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getMainTitleColor() {
        return mainTitleColor;
    }

    public void setMainTitleColor(String mainTitleColor) {
        this.mainTitleColor = mainTitleColor;
    }

    public String getSubTitleColor() {
        return subTitleColor;
    }

    public void setSubTitleColor(String subTitleColor) {
        this.subTitleColor = subTitleColor;
    }


    public String getCategoryImageTitleColor() {
        return categoryImageTitleColor;
    }

    public void setCategoryImageTitleColor(String categoryImageTitleColor) {
        this.categoryImageTitleColor = categoryImageTitleColor;
    }

    public List<SliderDetail> getSliderDetails() {
        return sliderDetails;
    }

    public void setSliderDetails(List<SliderDetail> sliderDetails) {
        this.sliderDetails = sliderDetails;
    }

}

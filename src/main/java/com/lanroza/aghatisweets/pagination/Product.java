/*
 * Gson fills every field from its serialized key. price is the only field with a setter, so it is
 * the one value a screen can replace after parsing. Any field, the nested lists included, is null
 * when the reply omits its key, so callers check before reading lengths or iterating. Numbers such
 * as price, weight, earn_point and available_quantity must be parsed by the caller, and that parse
 * can fail on a malformed string.
 */
package com.lanroza.aghatisweets.pagination;

import com.lanroza.aghatisweets.model.ChildDatum;
import com.lanroza.aghatisweets.model.ConfigurableOption;
import com.lanroza.aghatisweets.model.Video;
import com.lanroza.aghatisweets.model.response.Option;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A catalogue product as the shop returns it in product lists, search, wishlist and notification
 * look-ups. It travels in Bundles, so everything it holds is Serializable. Prices, quantities and
 * dates are strings, as sent.
 */
public class Product implements Serializable {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("sku")
    @Expose
    private String sku;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * "simple", "configurable" or "booking".
     */
    @SerializedName("type_id")
    @Expose
    private String typeId;
    @SerializedName("visibility")
    @Expose
    private String visibility;
    /**
     * Regular price string; specialPrice sits beside it and is null when the reply leaves it out.
     */
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("special_price")
    @Expose
    private String specialPrice;
    /**
     * "yyyy-MM-dd HH:mm:ss", like special_to_date.
     */
    @SerializedName("special_from_date")
    @Expose
    private String specialFromDate;
    /**
     * Same format as specialFromDate; null when the reply omits it.
     */
    @SerializedName("special_to_date")
    @Expose
    private String specialToDate;
    @SerializedName("weight")
    @Expose
    private String weight;
    /**
     * The unit is kept apart, so weight holds only the bare amount string.
     */
    @SerializedName("weight_unit")
    @Expose
    private String weight_unit;
    /**
     * An integer in a string; null when the stock is not shown.
     */
    @SerializedName("available_quantity")
    @Expose
    private String available_quantity;
    /**
     * Reward points earned by the product, as a string the caller must parse.
     */
    @SerializedName("earn_point")
    @Expose
    private String earn_point;
    /**
     * HTML.
     */
    @SerializedName("short_description")
    @Expose
    private String shortDescription;
    @SerializedName("share_url")
    @Expose
    private String share_url;
    /**
     * image, thumb_image and thumbnail are three separate keys, so a caller must pick the one its
     * layout expects; any of them can be null.
     */
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("thumb_image")
    @Expose
    private String thumbImage;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    /**
     * Gallery entries apart from image; null or empty when the product has none.
     */
    @SerializedName("image1")
    @Expose
    private List<Image1> image1;
    @SerializedName("video")
    @Expose
    private List<Video> video;
    @SerializedName("options")
    @Expose
    private List<Option> options;
    @SerializedName("configurable_options")
    @Expose
    private List<ConfigurableOption> configurableOptions;
    @SerializedName("child_data")
    @Expose
    private List<ChildDatum> childData;

    public String getId() {
        return id;
    }

    public String getSku() {
        return sku;
    }

    public String getName() {
        return name;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getVisibility() {
        return visibility;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Replaces the price string after parsing. The new value is kept when the product is
     * serialized into a Bundle.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public String getSpecialPrice() {
        return specialPrice;
    }

    public String getSpecialFromDate() {
        return specialFromDate;
    }

    public String getSpecialToDate() {
        return specialToDate;
    }

    public String getWeight() {
        return weight;
    }

    public String getWeight_unit() {
        return weight_unit;
    }

    /**
     * Check for null before Integer.parseInt, since a hidden stock comes as null.
     */
    public String getAvailable_quantity() {
        return available_quantity;
    }

    public String getEarn_point() {
        return earn_point;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getImage() {
        return image;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public List<Image1> getImage1() {
        return image1;
    }

    public List<Video> getVideo() {
        return video;
    }

    public List<Option> getOptions() {
        return options;
    }

    public List<ConfigurableOption> getConfigurableOptions() {
        return configurableOptions;
    }

    public List<ChildDatum> getChildData() {
        return childData;
    }
}

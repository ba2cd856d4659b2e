/*
 * Gson-backed model of one product option read from a JSON response: titles, prices, a list of
 * selectable Value entries and several config lists, plus a few fields the app sets itself to
 * track what the user picked. Gson builds instances through the implicit no-argument constructor,
 * so the starting values of isAvailable, values and isSelectedOptions are in place before any JSON
 * is applied. Instances are Serializable, and the Value elements they hold are Serializable as
 * well. No accessor validates or converts anything; each one hands back or stores the reference as
 * given.
 */
package com.lanroza.aghatisweets.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Option implements Serializable {

    @SerializedName("default_title")
    @Expose
    private String defaultTitle;
    @SerializedName("store_title")
    @Expose
    private String storeTitle;
    @SerializedName("title")
    @Expose
    private String title;

    /**
     * configIdOptions and configOptions are two independent lists, and no code here keeps them the
     * same length or order, so a caller that pairs them by index depends on the server sending
     * them aligned.
     */
    @SerializedName("configIdOptions")
    @Expose
    private List<String> configIdOptions;

    @SerializedName("configOptions")
    @Expose
    private List<String> configOptions;


    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("hash")
    @Expose
    private String hash;
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * configParentOptions is a single String, not a list like its two siblings.
     */
    @SerializedName("configParentOptions")
    @Expose
    private String configParentOptions;
    /**
     * The price fields are typed Object, so Gson keeps whatever JSON type arrives. A number such
     * as 5 becomes the Double 5.0, a quoted value stays a String, null stays null, and an object
     * becomes a map. Callers must check the runtime type before using it.
     */
    @SerializedName("default_price")
    @Expose
    private Object defaultPrice;
    @SerializedName("default_price_type")
    @Expose
    private Object defaultPriceType;
    @SerializedName("store_price")
    @Expose
    private Object storePrice;
    @SerializedName("store_price_type")
    @Expose
    private Object storePriceType;
    @SerializedName("price")
    @Expose
    private Object price;
    @SerializedName("price_type")
    @Expose
    private Object priceType;
    /**
     * values starts as null rather than an empty list, and it stays null when the JSON has no
     * "values" key, so check for null before iterating.
     */
    @SerializedName("values")
    @Expose
    private List<Value> values = null;

    private String selectedData;
    private String selectedDataIds;
    private boolean isAvailable = true;
    @SerializedName("option_id")
    @Expose
    private String optionId;
    @SerializedName("product_id")
    @Expose
    private String productId;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * is_require, max_characters, the image sizes and sort_order are kept as text. Gson reads a
     * JSON number such as 1 into the String "1", so any numeric use needs explicit parsing.
     */
    @SerializedName("is_require")
    @Expose
    private String isRequire;
    @SerializedName("sku")
    @Expose
    private Object sku;
    @SerializedName("max_characters")
    @Expose
    private String maxCharacters;
    @SerializedName("file_extension")
    @Expose
    private Object fileExtension;
    @SerializedName("image_size_x")
    @Expose
    private String imageSizeX;
    @SerializedName("image_size_y")
    @Expose
    private String imageSizeY;
    @SerializedName("sort_order")
    @Expose
    private String sortOrder;

    /**
     * Unannotated and false by default. It is written through setSelectediOptions and read through
     * isSelectedOptions, and because it is package-private, classes in this package can also reach
     * it directly.
     */
    boolean isSelectedOptions = false;




    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }


    public String getConfigParentOptions() {
        return configParentOptions;
    }

    public void setConfigParentOptions(String configParentOptions) {
        this.configParentOptions = configParentOptions;
    }


    public List<String> getConfigIdOptions() {
        return configIdOptions;
    }

    public void setConfigIdOptions(List<String> configIdOptions) {
        this.configIdOptions = configIdOptions;
    }

    public List<String> getConfigOptions() {
        return configOptions;
    }

    public void setConfigOptions(List<String> configOptions) {
        this.configOptions = configOptions;
    }


    public void setSelectedData(String selectedData) {
        this.selectedData = selectedData;
    }

    public String getSelectedData() {
        return selectedData;
    }

    public String getSelectedDataIds() {
        return selectedDataIds;
    }

    public void setSelectedDataIds(String selectedDataIds) {
        this.selectedDataIds = selectedDataIds;
    }

    public boolean getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(boolean isAvailable) {
        this.isAvailable = isAvailable;
    }

    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIsRequire() {
        return isRequire;
    }

    public void setIsRequire(String isRequire) {
        this.isRequire = isRequire;
    }

    public Object getSku() {
        return sku;
    }

    public void setSku(Object sku) {
        this.sku = sku;
    }

    public String getMaxCharacters() {
        return maxCharacters;
    }

    public void setMaxCharacters(String maxCharacters) {
        this.maxCharacters = maxCharacters;
    }

    public Object getFileExtension() {
        return fileExtension;
    }

    public void setFileExtension(Object fileExtension) {
        this.fileExtension = fileExtension;
    }

    public String getImageSizeX() {
        return imageSizeX;
    }

    public void setImageSizeX(String imageSizeX) {
        this.imageSizeX = imageSizeX;
    }

    public String getImageSizeY() {
        return imageSizeY;
    }

    public void setImageSizeY(String imageSizeY) {
        this.imageSizeY = imageSizeY;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }


    public String getDefaultTitle() {
        return defaultTitle;
    }

    public void setDefaultTitle(String defaultTitle) {
        this.defaultTitle = defaultTitle;
    }

    public String getStoreTitle() {
        return storeTitle;
    }

    public void setStoreTitle(String storeTitle) {
        this.storeTitle = storeTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getDefaultPrice() {
        return defaultPrice;
    }

    public void setDefaultPrice(Object defaultPrice) {
        this.defaultPrice = defaultPrice;
    }

    public Object getDefaultPriceType() {
        return defaultPriceType;
    }

    public void setDefaultPriceType(Object defaultPriceType) {
        this.defaultPriceType = defaultPriceType;
    }

    public Object getStorePrice() {
        return storePrice;
    }

    public void setStorePrice(Object storePrice) {
        this.storePrice = storePrice;
    }

    public Object getStorePriceType() {
        return storePriceType;
    }

    public void setStorePriceType(Object storePriceType) {
        this.storePriceType = storePriceType;
    }

    public Object getPrice() {
        return price;
    }

    public void setPrice(Object price) {
        this.price = price;
    }

    public Object getPriceType() {
        return priceType;
    }

    public void setPriceType(Object priceType) {
        this.priceType = priceType;
    }

    /**
     * Returns the stored list itself, so toggling selection on one of its Value elements is seen
     * by every holder of this Option.
     */
    public List<Value> getValues() {
        return values;
    }

    public void setValues(List<Value> values) {
        this.values = values;
    }

    public boolean isSelectedOptions() {
        return isSelectedOptions;
    }

    /**
     * Sets the flag that isSelectedOptions returns; nothing in this class resets it.
     */
    public void setSelectediOptions(boolean selectedOptions) {
        isSelectedOptions = selectedOptions;
    }



}

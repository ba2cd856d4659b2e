/*
 * One selectable choice within an Option, either mapped by Gson from JSON or built through the
 * full constructor. Besides the server fields, it keeps a selection flag and optionPosition, which
 * the app sets. getSelected turns a null flag into false so callers can test it directly. Like
 * Option it is Serializable, so a Value can travel inside its owning Option's list.
 */
package com.lanroza.aghatisweets.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Value implements Serializable {

    /**
     * special_price is read from JSON but is not a constructor parameter, so a Value built with
     * the constructor leaves it null until setSpecial_price is called.
     */
    @SerializedName("special_price")
    @Expose
    private String special_price;
    @SerializedName("option_type_id")
    @Expose
    private String optionTypeId;
    @SerializedName("option_id")
    @Expose
    private String optionId;
    @SerializedName("sku")
    @Expose
    private Object sku;
    @SerializedName("sort_order")
    @Expose
    private String sortOrder;
    @SerializedName("default_title")
    @Expose
    private String defaultTitle;
    /**
     * The store title, store price and store price type are Object, so they keep whatever JSON
     * type arrives. The default and current price fields are String, and Gson turns a number such
     * as 12.5 into the text "12.5".
     */
    @SerializedName("store_title")
    @Expose
    private Object storeTitle;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("default_price")
    @Expose
    private String defaultPrice;
    @SerializedName("default_price_type")
    @Expose
    private String defaultPriceType;
    @SerializedName("store_price")
    @Expose
    private Object storePrice;
    @SerializedName("store_price_type")
    @Expose
    private Object storePriceType;
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("price_type")
    @Expose
    private String priceType;

    private int optionPosition;


    public String getSpecial_price() {
        return special_price;
    }

    public void setSpecial_price(String special_price) {
        this.special_price = special_price;
    }

    /**
     * Sets every field except special_price, and the price_type argument is stored into priceType.
     * A null isSelected is stored as is, and getSelected later reports it as false.
     */
    public Value(String optionTypeId, String optionId, Object sku,
                 String sortOrder, String defaultTitle, Object storeTitle, String title,
                 String defaultPrice, String defaultPriceType,
                 Object storePrice, Object storePriceType, String price, String price_type,
                 Boolean isSelected, int optionPosition) {
        this.optionTypeId = optionTypeId;
        this.optionId = optionId;
        this.sku = sku;
        this.sortOrder = sortOrder;
        this.defaultTitle = defaultTitle;
        this.storeTitle = storeTitle;
        this.title = title;
        this.defaultPrice = defaultPrice;
        this.defaultPriceType = defaultPriceType;
        this.storePrice = storePrice;
        this.storePriceType = storePriceType;
        this.price = price;
        this.priceType = price_type;
        // This assignment overrides the false initializer on isSelected, because field
        // initializers run before the constructor body even though that declaration appears later
        // in the file.
        this.isSelected = isSelected;
        this.optionPosition = optionPosition;
    }

    /**
     * The class has no no-argument constructor, so when Gson creates a Value it allocates it
     * without running any constructor or initializer. This field then starts as null, not false.
     */
    private Boolean isSelected = false;

    /**
     * Maps null to false, so the result can be used as a plain boolean; for example, a Gson-built
     * Value whose JSON carried no selection data reports false.
     */
    public Boolean getSelected() {
        return isSelected == null ? false : isSelected;
    }



    /**
     * Accepts null, which getSelected then reports as false.
     */
    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    public String getOptionTypeId() {
        return optionTypeId;
    }

    public void setOptionTypeId(String optionTypeId) {
        this.optionTypeId = optionTypeId;
    }

    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public Object getSku() {
        return sku;
    }

    public void setSku(Object sku) {
        this.sku = sku;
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

    public Object getStoreTitle() {
        return storeTitle;
    }

    public void setStoreTitle(Object storeTitle) {
        this.storeTitle = storeTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDefaultPrice() {
        return defaultPrice;
    }

    public void setDefaultPrice(String defaultPrice) {
        this.defaultPrice = defaultPrice;
    }

    public String getDefaultPriceType() {
        return defaultPriceType;
    }

    public void setDefaultPriceType(String defaultPriceType) {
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public int getOptionPosition() {
        return optionPosition;
    }

    public void setOptionPosition(int optionPosition) {
        this.optionPosition = optionPosition;
    }
}

/*
 * Maps one cart line from a JSON response through Gson: identifiers, product data, quantities and
 * string prices, plus nested product options, reward data and totals. The accessors only store and
 * return values; nothing computes or checks prices or quantities. Several accessor names use
 * underscores while the fields are camelCase, and the parent item id has two accessor pairs over
 * one field. Java serialization of an instance works only if every non-null nested object is
 * Serializable as well.
 */
package com.lanroza.aghatisweets.model.response;

import com.lanroza.aghatisweets.Rewardpoints.GetTotalsResponse;
import com.lanroza.aghatisweets.model.ProductOption1;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Cart implements Serializable {

    /**
     * This is a boxed Integer, not an int, so an item id missing from the JSON stays null instead
     * of becoming 0. Unboxing it without a null check throws NullPointerException.
     */
    @SerializedName("item_id")
    @Expose
    private Integer itemId;
    /**
     * The quote and product ids arrive as strings while item_id is numeric, so comparing ids
     * across these fields needs an explicit conversion.
     */
    @SerializedName("quote_id")
    @Expose
    private String quoteId;
    @SerializedName("product_id")
    @Expose
    private String productId;
    @SerializedName("parent_item_id")
    @Expose
    private String parentItemId;
    @SerializedName("sku")
    @Expose
    private String sku;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * qty is a boxed Integer: a missing qty is null, not zero. A fractional value such as 1.5
     * makes Gson fail with a syntax error when parsing.
     */
    @SerializedName("qty")
    @Expose
    private Integer qty;
    /**
     * Price and tax amount are kept as the strings sent. For example, totaling 2 units at "12.50"
     * requires the caller to parse 12.50 and multiply by qty to get 25.00; this class does none of
     * that.
     */
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("tax_amount")
    @Expose
    private String taxAmount;
    @SerializedName("product_type")
    @Expose
    private String productType;
    /**
     * Boxed in the same way as qty, so it is null when earn_point is absent.
     */
    @SerializedName("earn_point")
    @Expose
    private Integer earnPoint;
    /**
     * Starts null and stays null when the JSON has no product_options key. An empty JSON array
     * produces an empty list instead, so callers must handle both cases.
     */
    @SerializedName("product_options")
    @Expose
    private List<ProductOption1> productOptions = null;
    @SerializedName("category_names")
    @Expose
    private String categoryNames;
    @SerializedName("weight_unit")
    @Expose
    private String weightUnit;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("visibility")
    @Expose
    private String visibility;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("thumb_image")
    @Expose
    private String thumbImage;
    /**
     * Unlike qty, this is a string, so checking stock against qty requires parsing it first; a
     * non-numeric value fails at that parse, not here.
     */
    @SerializedName("available_quantity")
    @Expose
    private String availableQuantity;

    public RewardData getRewardData() {
        return rewardData;
    }

    public void setRewardData(RewardData rewardData) {
        this.rewardData = rewardData;
    }

    /**
     * Nested reward object; it is null when the response omits reward_data.
     */
    @SerializedName("reward_data")
    @Expose
    private RewardData rewardData;

    /**
     * The fully qualified return type is the same GetTotalsResponse imported above, so the getter,
     * setter and field all share one type.
     */
    public com.lanroza.aghatisweets.Rewardpoints.GetTotalsResponse getTotals() {
        return totals;
    }

    public void setTotals(com.lanroza.aghatisweets.Rewardpoints.GetTotalsResponse totals) {
        this.totals = totals;
    }

    /**
     * Totals object nested in this line's JSON; it is null when totals is absent.
     */
    @SerializedName("totals")
    @Expose
    private GetTotalsResponse totals;

    /**
     * @return
     * The itemId
     */
    public Integer getItem_id() {
        // Returns itemId even though the accessor name uses an underscore. Gson reads and writes
        // the field directly, so the accessor name has no effect on the JSON key.
        return itemId;
    }

    /**
     * @param itemId The item_id
     */
    public void setItem_id(Integer itemId) {
        this.itemId = itemId;
    }

    /**
     * @return
     * The quoteId
     */
    public String getQuote_id() {
        return quoteId;
    }

    /**
     * @param quoteId The quote_id
     */
    public void setQuote_id(String quoteId) {
        this.quoteId = quoteId;
    }

    /**
     * @return
     * The productId
     */
    public String getProductId() {
        return productId;
    }

    /**
     * @param productId The product_id
     */
    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * @return
     * The parentItemId
     */
    public String getParentItem_id() {
        // Both getParentItem_id and getParent_item_id read parentItemId, and both setters write
        // it, so either pair has the same effect.
        return parentItemId;
    }

    /**
     * @param parentItemId The parent_item_id
     */
    public void setParentItem_id(String parentItemId) {
        this.parentItemId = parentItemId;
    }

    public String getParent_item_id() {
        return parentItemId;
    }

    /**
     * @param parentItemId The parent_item_id
     */
    public void setParent_item_id(String parentItemId) {
        this.parentItemId = parentItemId;
    }

    /**
     * @return
     * The sku
     */
    public String getSku() {
        return sku;
    }

    /**
     * @param sku The sku
     */
    public void setSku(String sku) {
        this.sku = sku;
    }

    /**
     * @return
     * The name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return
     * The qty
     */
    public Integer getQty() {
        return qty;
    }

    /**
     * @param qty The qty
     */
    public void setQty(Integer qty) {
        this.qty = qty;
    }

    /**
     * @return
     * The price
     */
    public String getPrice() {
        return price;
    }

    /**
     * @param price The price
     */
    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * @return
     * The taxAmount
     */
    public String getTaxAmount() {
        return taxAmount;
    }

    /**
     * @param taxAmount The tax_amount
     */
    public void setTaxAmount(String taxAmount) {
        this.taxAmount = taxAmount;
    }

    /**
     * @return
     * The productType
     */
    public String getProduct_type() {
        return productType;
    }

    /**
     * @param productType The product_type
     */
    public void setProduct_type(String productType) {
        this.productType = productType;
    }

    /**
     * @return
     * The earnPoint
     */
    public Integer getEarnPoint() {
        return earnPoint;
    }

    /**
     * @param earnPoint The earn_point
     */
    public void setEarnPoint(Integer earnPoint) {
        this.earnPoint = earnPoint;
    }

    /**
     *
     * @return
     * The productOptions
     */
    public List<ProductOption1> getProductOptions() {
        // Returns the stored list itself, so changes the caller makes alter this cart line's
        // options.
        return productOptions;
    }

    /**
     *
     * @param productOptions
     * The product_options
     */
    public void setProductOptions(List<ProductOption1> productOptions) {
        // Keeps the caller's list reference rather than a copy, so later changes to that list show
        // up here.
        this.productOptions = productOptions;
    }

    /**
     * @return
     * The categoryNames
     */
    public String getCategoryNames() {
        return categoryNames;
    }

    /**
     * @param categoryNames The category_names
     */
    public void setCategoryNames(String categoryNames) {
        this.categoryNames = categoryNames;
    }

    /**
     * @return
     * The weightUnit
     */
    public String getWeightUnit() {
        return weightUnit;
    }

    /**
     * @param weightUnit The weight_unit
     */
    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }

    /**
     * @return
     * The description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description The description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return
     * The visibility
     */
    public String getVisibility() {
        return visibility;
    }

    /**
     * @param visibility The visibility
     */
    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    /**
     * @return
     * The image
     */
    public String getImage() {
        return image;
    }

    /**
     * @param image The image
     */
    public void setImage(String image) {
        this.image = image;
    }

    /**
     * @return
     * The thumbImage
     */
    public String getThumb_image() {
        return thumbImage;
    }

    /**
     * @param thumbImage The thumb_image
     */
    public void setThumb_image(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    /**
     * @return
     * The availableQuantity
     */
    public String getAvailable_quantity() {
        return availableQuantity;
    }

    /**
     * @param availableQuantity The available_quantity
     */
    public void setAvailable_quantity(String availableQuantity) {
        this.availableQuantity = availableQuantity;
    }

}

/*
 * Maps the cart totals reply with Gson; every amount and items_qty is held as text, because Gson
 * reads a JSON number into a String field as its digits. Callers must parse these values, for
 * example Double.parseDouble("12.50") gives 12.5, and must handle null when a key is missing. The
 * detailed figures sit in total_segments, a list of code/value pairs that is searched by code.
 * Java serialization of this class also needs TotalSegment1 and ExtensionAttributes_ to be
 * Serializable.
 */
package com.lanroza.aghatisweets.Rewardpoints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Cart totals (carts/{id}/totals). Amounts and the item count are kept as text; callers parse
 * them. extension_attributes carries the reward points the cart can use.
 */
public class GetTotalsResponse implements Serializable {

    @SerializedName("grand_total")
    @Expose
    private String grandTotal;
    @SerializedName("base_grand_total")
    @Expose
    private String baseGrandTotal;
    @SerializedName("subtotal")
    @Expose
    private String subtotal;
    @SerializedName("base_subtotal")
    @Expose
    private String baseSubtotal;
    @SerializedName("discount_amount")
    @Expose
    private String discountAmount;
    @SerializedName("base_subtotal_with_discount")
    @Expose
    private String baseSubtotalWithDiscount;
    @SerializedName("shipping_amount")
    @Expose
    private String shippingAmount;
    @SerializedName("base_tax_amount")
    @Expose
    private String baseTaxAmount;
    @SerializedName("base_currency_code")
    @Expose
    private String baseCurrencyCode;
    @SerializedName("items_qty")
    @Expose
    private String itemsQty;
    /**
     * Stays null when the reply has no total_segments key; to find one figure, a caller loops over
     * the entries and compares getCode() with the code it wants.
     */
    @SerializedName("total_segments")
    @Expose
    private List<TotalSegment1> totalSegment1s = null;
    @SerializedName("extension_attributes")
    @Expose
    private ExtensionAttributes_ extensionAttributes;

    public void setGrandTotal(String grandTotal) {
        this.grandTotal = grandTotal;
    }

    public String getBaseGrandTotal() {
        return baseGrandTotal;
    }

    public String getSubtotal() {
        return subtotal;
    }

    public String getBaseSubtotal() {
        return baseSubtotal;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public String getBaseSubtotalWithDiscount() {
        return baseSubtotalWithDiscount;
    }

    public String getShippingAmount() {
        return shippingAmount;
    }

    public String getBaseTaxAmount() {
        return baseTaxAmount;
    }

    public String getBaseCurrencyCode() {
        return baseCurrencyCode;
    }

    public String getItemsQty() {
        return itemsQty;
    }

    public List<TotalSegment1> getTotalSegment1s() {
        return totalSegment1s;
    }

    public ExtensionAttributes_ getExtensionAttributes() {
        return extensionAttributes;
    }
}

/*
 * Holds one line of the move-all-to-cart body; qty, sku and quote_id are all text, and under
 * Gson's default settings a value left unset is dropped from the JSON.
 */
package com.lanroza.aghatisweets.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Cart line of movealltocart. sku may hold several skus joined by commas; qty applies to each.
 */
public class CartItem {

    @SerializedName("qty")
    @Expose
    private String qty;
    @SerializedName("sku")
    @Expose
    private String sku;
    @SerializedName("quote_id")
    @Expose
    private String quoteId;

    public void setQty(String qty) {
        this.qty = qty;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setQuoteId(String quoteId) {
        this.quoteId = quoteId;
    }
}

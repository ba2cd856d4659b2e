/*
 * Gson turns this plain holder into one cart line. Callers fill sku, qty, quote_id and the option
 * block through the setters before the object is written.
 */
package com.lanroza.aghatisweets.model.request;

import java.io.Serializable;

/**
 * Cart line of an add to cart, with the chosen options. Has no Gson annotations, so the JSON keys
 * are the field names: "sku", "qty", "quote_id" and "product_option".
 */
public class ReqCartItemWithoutItemID implements Serializable {

    private String sku;
    /**
     * A null qty, like any null field here, is left out of the JSON unless the Gson instance is
     * set to write nulls.
     */
    private Integer qty;
    private String quote_id;
    /**
     * This field has only a setter, yet Gson still writes it, because Gson reads the field itself
     * and not a getter.
     */
    private ProductOption product_option;

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public Integer getQty() {
        return qty;
    }

    public void setQty(Integer qty) {
        this.qty = qty;
    }

    public String getQuote_id() {
        return quote_id;
    }

    public void setQuote_id(String quote_id) {
        this.quote_id = quote_id;
    }

    public void setProduct_option(ProductOption product_option) {
        this.product_option = product_option;
    }
}

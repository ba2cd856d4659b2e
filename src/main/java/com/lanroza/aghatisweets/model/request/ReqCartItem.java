/*
 * Serializable reference to a cart line, filled through setters; of its values, only item_id can
 * be read back.
 */
package com.lanroza.aghatisweets.model.request;

import java.io.Serializable;

/**
 * Cart line of an update or delete. Has no Gson annotations, so the JSON keys are the field
 * names: "quote_id", "qty", "item_id" and "sku".
 */
public class ReqCartItem implements Serializable {

    /**
     * quote_id and item_id are strings while qty is an Integer, so a qty that is never set stays
     * null.
     */
    private String quote_id;
    private Integer qty;
    private String item_id;
    private String sku;

    public void setQuote_id(String quote_id) {
        this.quote_id = quote_id;
    }

    public void setQty(Integer qty) {
        this.qty = qty;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }
}

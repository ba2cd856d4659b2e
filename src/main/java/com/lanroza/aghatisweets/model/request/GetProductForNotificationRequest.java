/*
 * Immutable body with one value: the constructor fixes the sku, and Gson writes it under "sku".
 */
package com.lanroza.aghatisweets.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of ac/getproducts, which looks a product up by its sku.
 */
public class GetProductForNotificationRequest {

    @SerializedName("sku")
    @Expose
    private String sku;

    public GetProductForNotificationRequest(String sku) {
        this.sku = sku;
    }
}

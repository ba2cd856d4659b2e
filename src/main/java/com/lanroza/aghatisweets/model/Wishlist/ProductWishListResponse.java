/*
 * Read-only wishlist line that Gson fills, pairing the id that addresses this line with the full
 * product object.
 */
package com.lanroza.aghatisweets.model.Wishlist;

import com.lanroza.aghatisweets.pagination.Product;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One wishlist line: its item id and the product.
 */
public class ProductWishListResponse {
    /**
     * A number in a string.
     */
    @SerializedName("wishlist_item_id")
    @Expose
    private String wishlistItemId;
    @SerializedName("product")
    @Expose
    private Product product;

    /**
     * Parse the value before numeric use, for example Integer.parseInt("42"); it is null when the
     * key is missing.
     */
    public String getWishlistItemId() {
        return wishlistItemId;
    }

    public Product getProduct() {
        return product;
    }
}

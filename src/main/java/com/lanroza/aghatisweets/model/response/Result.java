/*
 * Gson-mapped pair of results from two keys: addedProduct, a list of strings, and notAddedProduct,
 * a single NotAddedProduct object.
 */
package com.lanroza.aghatisweets.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    @SerializedName("notAddedProduct")
    @Expose
    private NotAddedProduct notAddedProduct;
    /**
     * Null rather than empty when the key is missing, so check for null before iterating.
     */
    @SerializedName("addedProduct")
    @Expose
    private List<String> addedProduct = null;

    public NotAddedProduct getNotAddedProduct() {
        return notAddedProduct;
    }

    public void setNotAddedProduct(NotAddedProduct notAddedProduct) {
        this.notAddedProduct = notAddedProduct;
    }

    public List<String> getAddedProduct() {
        return addedProduct;
    }

    public void setAddedProduct(List<String> addedProduct) {
        this.addedProduct = addedProduct;
    }

}

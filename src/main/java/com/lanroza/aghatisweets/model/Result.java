/*
 * Splits a JSON result into a list of added product strings and a nested notAddedProduct object,
 * both filled by Gson.
 */
package com.lanroza.aghatisweets.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

        /**
         * Starts null and stays null when addedProduct is absent, so check it before iterating.
         */
        @SerializedName("addedProduct")
        @Expose
        private List<String> addedProduct = null;

        public List<String> getAddedProduct() {
            return addedProduct;
        }

        public void setAddedProduct(List<String> addedProduct) {
            this.addedProduct = addedProduct;
        }

    public NotAddedProduct getNotAddedProduct() {
        return notAddedProduct;
    }

    public void setNotAddedProduct(NotAddedProduct notAddedProduct) {
        this.notAddedProduct = notAddedProduct;
    }

    @SerializedName("notAddedProduct")
    @Expose
    private NotAddedProduct notAddedProduct;

}

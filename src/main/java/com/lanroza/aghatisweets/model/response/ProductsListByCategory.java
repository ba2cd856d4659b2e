/*
 * One page of products as Gson reads it: the product list and a paging block. The total count sits
 * under "pagination_criteria" nested inside another "pagination_criteria". A reader therefore
 * calls getPaginationCriteria().getPaginationCriteria().getTotalCount(), and either level may be
 * null. The page and its product list are written together when the object is serialized.
 */
package com.lanroza.aghatisweets.model.response;

import com.lanroza.aghatisweets.pagination.Product;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a category's products (ac/products_by_cat_id) with the total count.
 */
public class ProductsListByCategory implements Serializable {
    @SerializedName("product")
    @Expose
    private List<Product> product;
    @SerializedName("pagination_criteria")
    @Expose
    private PaginationCriteria paginationCriteria;

    public List<Product> getProduct() {
        return product;
    }

    public PaginationCriteria getPaginationCriteria() {
        return paginationCriteria;
    }

    /**
     * The paging block.
     */
    public static class PaginationCriteria implements Serializable {
        /**
         * The same key name repeats one level down, so the JSON nests it twice.
         */
        @SerializedName("pagination_criteria")
        @Expose
        private Criteria paginationCriteria;

        public Criteria getPaginationCriteria() {
            return paginationCriteria;
        }
    }

    /**
     * Paging figures.
     */
    public static class Criteria implements Serializable {
        /**
         * Products in the category over all pages.
         */
        @SerializedName("total_count")
        @Expose
        private Integer totalCount;

        /**
         * Returns the boxed value. Unboxing a null count into an int throws a
         * NullPointerException.
         */
        public Integer getTotalCount() {
            return totalCount;
        }
    }
}

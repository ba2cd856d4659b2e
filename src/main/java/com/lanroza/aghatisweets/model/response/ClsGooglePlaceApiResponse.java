/*
 * Gson maps only part of the geocoding reply: each result's type list and address components, and
 * each component's type list and long name. To find a value, a caller walks the results, then the
 * components of one result, and matches a type string on each component. Every list is null when
 * its key is missing.
 */
package com.lanroza.aghatisweets.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Google geocoding reply: results with their types and address components.
 */
public class ClsGooglePlaceApiResponse {
    @SerializedName("results")
    @Expose
    private List<ResultsEntity> results;

    public List<ResultsEntity> getResults() {
        return results;
    }

    /**
     * One geocoding result.
     */
    public static class ResultsEntity {
        /**
         * These are the types of the whole result, kept apart from each component's own type list.
         */
        @SerializedName("types")
        @Expose
        private List<String> types;
        @SerializedName("address_components")
        @Expose
        private List<Address_componentsEntity> address_components;

        public List<String> getTypes() {
            return types;
        }

        public List<Address_componentsEntity> getAddress_components() {
            return address_components;
        }
    }

    /**
     * One part of an address, e.g. a route or a locality.
     */
    public static class Address_componentsEntity {
        @SerializedName("types")
        @Expose
        private List<String> types;
        @SerializedName("long_name")
        @Expose
        private String long_name;

        public List<String> getTypes() {
            return types;
        }

        public String getLong_name() {
            return long_name;
        }
    }
}

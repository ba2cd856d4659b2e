/*
 * The outer class declares no fields, so Gson fills nothing on it, and a region's name is read
 * only through the nested type.
 */
package com.lanroza.aghatisweets.model.response.country;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of ac/countryphone/{abbreviation}.
 */
public class ClsCountryAbreviationResponse {
    /**
     * A region of the country.
     */
    public static class AvailableRegionsEntity {
        @SerializedName("name")
        @Expose
        private String name;

        public String getName() {
            return name;
        }
    }
}

/*
 * Holds the table-rate delivery block that Gson reads from JSON: an on/off flag and the list of
 * regions that can be delivered to. There are only getters, so values are set by deserialization
 * and only read afterwards.
 */
package com.lanroza.aghatisweets.model.OneShop;

import com.lanroza.aghatisweets.model.response.country.ClsCountry;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Table-rate delivery settings: whether they apply and the regions that can be delivered to. The
 * regions are also shown and cast as country regions, so they are read as
 * ClsCountry.AvailableRegionsEntity, which is a Region.
 */
public class TablerateDetails {
    /**
     * 1 when table rates apply; null when the key is absent.
     */
    @SerializedName("enable")
    @Expose
    private Integer enable;
    /**
     * Null when the key is absent; otherwise each element is built as an AvailableRegionsEntity,
     * so callers get regions without casting.
     */
    @SerializedName("regions")
    @Expose
    private List<ClsCountry.AvailableRegionsEntity> regions;

    /**
     * Check for null before comparing with 1, because unboxing a null flag throws
     * NullPointerException.
     */
    public Integer getEnable() {
        return enable;
    }

    public List<ClsCountry.AvailableRegionsEntity> getRegions() {
        return regions;
    }
}

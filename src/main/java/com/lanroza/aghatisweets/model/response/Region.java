/*
 * Holds one region exactly as Gson reads it; each field is tied to its JSON key by
 * @SerializedName, and there are no setters, so only deserialization fills these values. Amounts
 * stay strings and are never parsed here. For country regions, totalsAbove and shippingFee stay
 * null because those keys are absent.
 */
package com.lanroza.aghatisweets.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A delivery region of the table-rate settings: id, code, name, the order total the rate applies
 * from (totals_above) and the delivery fee, amounts as strings. Country regions
 * (ClsCountry.AvailableRegionsEntity) extend it and carry only id, code and name.
 */
public class Region {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("totals_above")
    @Expose
    private String totalsAbove;
    @SerializedName("shipping_fee")
    @Expose
    private String shippingFee;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getTotalsAbove() {
        return totalsAbove;
    }

    public String getShippingFee() {
        return shippingFee;
    }
}

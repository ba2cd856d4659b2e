/*
 * Result of a cart-item deletion as parsed by Gson: a boxed success flag and the totals object
 * from the same response, both with plain accessors.
 */
package com.lanroza.aghatisweets.model.response;

import com.lanroza.aghatisweets.Rewardpoints.GetTotalsResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeleteCart {


    /**
     * A boxed Boolean, so a response without success yields null, and unboxing it in a condition
     * throws NullPointerException.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;
    /**
     * Null when the response carries no totals object.
     */
    @SerializedName("totals")
    @Expose
    private GetTotalsResponse totals;

    /**
     *
     * @return
     * The success
     */
    public Boolean getSuccess() {
        return success;
    }

    /**
     *
     * @param success
     * The success
     */
    public void setSuccess(Boolean success) {
        this.success = success;
    }

    /**
     *
     * @return
     * The totals
     */
    public GetTotalsResponse getTotals() {
        return totals;
    }

    /**
     *
     * @param totals
     * The totals
     */
    public void setTotals(GetTotalsResponse totals) {
        this.totals = totals;
    }

}

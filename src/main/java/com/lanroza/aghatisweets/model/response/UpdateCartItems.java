/*
 * Gson-mapped result of a cart update: a success flag, a quantity and a nested GetTotalsResponse.
 */
package com.lanroza.aghatisweets.model.response;

import com.lanroza.aghatisweets.Rewardpoints.GetTotalsResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateCartItems {

    /**
     * success and qty are boxed, so they are null when their keys are absent. Unboxing them
     * directly into boolean or int then throws NullPointerException, so compare with Boolean.TRUE
     * or check for null first.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("qty")
    @Expose
    private Integer qty;
    @SerializedName("totals")
    @Expose
    private GetTotalsResponse totals;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public Integer getQty() {
        return qty;
    }

    public void setQty(Integer qty) {
        this.qty = qty;
    }

    public GetTotalsResponse getTotals() {
        return totals;
    }

    public void setTotals(GetTotalsResponse totals) {
        this.totals = totals;
    }





}

/*
 * Carries a cart id, a point count and a rule id as JSON whose keys match the field names cartId,
 * points and ruleId.
 */
package com.lanroza.aghatisweets.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MprewardmobileRequest {

    @SerializedName("cartId")
    @Expose
    private String cartId;
    /**
     * Boxed Integer: if it is never set it stays null, and Gson by default leaves null fields out
     * of the JSON it writes.
     */
    @SerializedName("points")
    @Expose
    private Integer points;
    @SerializedName("ruleId")
    @Expose
    private String ruleId;

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public Integer getPoints() {
        return points;
    }

    public void setPoints(Integer points) {
        this.points = points;
    }

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }
}

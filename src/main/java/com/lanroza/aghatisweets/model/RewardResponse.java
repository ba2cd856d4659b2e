/*
 * Holds a reward-point summary that Gson reads from six snake_case JSON keys: current balance,
 * points spent, total earned and total spent points, the cash equivalent and the amount per point.
 * All six are Strings, so any arithmetic must parse them first and cope with null or non-numeric
 * text.
 */
package com.lanroza.aghatisweets.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RewardResponse {



    @SerializedName("point_balance")
    @Expose
    private String pointBalance;
    @SerializedName("point_spent")
    @Expose
    private String pointSpent;
    @SerializedName("total_earned_points")
    @Expose
    private String totalEarnedPoints;
    @SerializedName("total_spent_points")
    @Expose
    private String totalSpentPoints;
    /**
     * Taken as sent. Nothing here computes it from pointBalance and amountPerPoint, so the values
     * agree only as far as the server makes them agree.
     */
    @SerializedName("equivalent_cash")
    @Expose
    private String equivalentCash;
    @SerializedName("amount_per_point")
    @Expose
    private String amountPerPoint;

    public String getPointBalance() {
        return pointBalance;
    }

    public void setPointBalance(String pointBalance) {
        this.pointBalance = pointBalance;
    }

    public String getPointSpent() {
        return pointSpent;
    }

    public void setPointSpent(String pointSpent) {
        this.pointSpent = pointSpent;
    }

    public String getTotalEarnedPoints() {
        return totalEarnedPoints;
    }

    public void setTotalEarnedPoints(String totalEarnedPoints) {
        this.totalEarnedPoints = totalEarnedPoints;
    }

    public String getTotalSpentPoints() {
        return totalSpentPoints;
    }

    public void setTotalSpentPoints(String totalSpentPoints) {
        this.totalSpentPoints = totalSpentPoints;
    }

    public String getEquivalentCash() {
        return equivalentCash;
    }

    public void setEquivalentCash(String equivalentCash) {
        this.equivalentCash = equivalentCash;
    }

    public String getAmountPerPoint() {
        return amountPerPoint;
    }

    public void setAmountPerPoint(String amountPerPoint) {
        this.amountPerPoint = amountPerPoint;
    }

}

/*
 * Maps the "reward_points" and "max_reward_points" JSON values for Gson, keeping both as strings,
 * so callers must parse them before doing arithmetic.
 */
package com.lanroza.aghatisweets.Rewardpoints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExtensionAttributes_ {

    /**
     * Null when the key is absent from the parsed JSON.
     */
    @SerializedName("reward_points")
    @Expose
    private String rewardPoints;
    @SerializedName("max_reward_points")
    @Expose
    private String maxRewardPoints;

    public String getRewardPoints() {
        return rewardPoints;
    }

    public void setRewardPoints(String rewardPoints) {
        this.rewardPoints = rewardPoints;
    }

    public String getMaxRewardPoints() {
        return maxRewardPoints;
    }

    public void setMaxRewardPoints(String maxRewardPoints) {
        this.maxRewardPoints = maxRewardPoints;
    }

}

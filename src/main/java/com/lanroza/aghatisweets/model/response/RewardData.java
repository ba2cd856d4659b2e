/*
 * Gson-mapped pair of integer point values read from max_reward_points and mp_reward_earn.
 */
package com.lanroza.aghatisweets.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RewardData {

    /**
     * Both fields are primitive ints. A missing key leaves 0, which cannot be told apart from a
     * real zero, and a fractional JSON number such as 2.5 makes Gson throw instead of rounding.
     */
    @SerializedName("max_reward_points")
    @Expose
    private int maxRewardPoints;
    @SerializedName("mp_reward_earn")
    @Expose
    private int mpRewardEarn;

    public int getMaxRewardPoints() {
        return maxRewardPoints;
    }

    public void setMaxRewardPoints(int maxRewardPoints) {
        this.maxRewardPoints = maxRewardPoints;
    }

    public int getMpRewardEarn() {
        return mpRewardEarn;
    }

    public void setMpRewardEarn(int mpRewardEarn) {
        this.mpRewardEarn = mpRewardEarn;
    }

}

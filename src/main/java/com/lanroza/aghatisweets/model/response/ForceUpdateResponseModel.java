/*
 * Carries the latest_version string from a response with one getter and setter. The value is kept
 * as sent, so versions must be parsed before comparing; as plain text, "1.10" sorts before "1.9"
 * because '1' is less than '9' at the third character.
 */
package com.lanroza.aghatisweets.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForceUpdateResponseModel {

    @SerializedName("latest_version")
    @Expose
    private String latestVersion;

    /**
     *
     * @return
     * The latestVersion
     */
    public String getLatestVersion() {
        return latestVersion;
    }

    /**
     *
     * @param latestVersion
     * The latest_version
     */
    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

}

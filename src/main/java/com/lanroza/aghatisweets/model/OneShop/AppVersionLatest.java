/*
 * Maps the accepted Android versions as one text; to test a version, a caller splits the text on
 * commas. For example, "1.2,1.3" gives two entries, and any spaces around the commas remain unless
 * they are trimmed.
 */
package com.lanroza.aghatisweets.model.OneShop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Latest app versions from the one-shot config. android holds the accepted Android versions,
 * several of them separated by commas.
 */
public class AppVersionLatest {
    @SerializedName("android")
    @Expose
    private String android;

    public String getAndroid() {
        return android;
    }

    public void setAndroid(String android) {
        this.android = android;
    }
}

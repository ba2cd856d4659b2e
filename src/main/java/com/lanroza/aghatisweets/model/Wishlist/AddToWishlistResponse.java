/*
 * Reply holder that Gson fills. Test for success on the text, for example
 * "true".equals(getStatus()); that form also copes with a missing status.
 */
package com.lanroza.aghatisweets.model.Wishlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of ipwishlist/add. status is the text "true" on success; msg is the message.
 */
public class AddToWishlistResponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("msg")
    @Expose
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}

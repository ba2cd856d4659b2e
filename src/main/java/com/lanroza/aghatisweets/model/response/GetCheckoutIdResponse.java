/*
 * Holds the checkout id and result code as read-only strings. The code is matched as a whole
 * string, and a missing key leaves it null.
 */
package com.lanroza.aghatisweets.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of ac/getcheckoutid: the card checkout id and the result code ("000.200.100" when created).
 */
public class GetCheckoutIdResponse {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("code")
    @Expose
    private String code;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }
}

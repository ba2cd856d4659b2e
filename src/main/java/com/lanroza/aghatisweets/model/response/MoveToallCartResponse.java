/*
 * Gson keeps only the nested "result" object. It is null when the key is absent.
 */
package com.lanroza.aghatisweets.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of ac/movealltocart.
 */
public class MoveToallCartResponse {
    @SerializedName("result")
    @Expose
    private Result result;

    public Result getResult() {
        return result;
    }
}

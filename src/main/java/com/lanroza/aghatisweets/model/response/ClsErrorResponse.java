/*
 * Gson keeps only the "message" key of an error body. A body without it gives null.
 */
package com.lanroza.aghatisweets.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Error body of the shop API.
 */
public class ClsErrorResponse {
    @SerializedName("message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }
}

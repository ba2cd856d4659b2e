/*
 * Read-only reply of three strings. The code and the status text come under separate keys, so the
 * code can be tested while the text is shown.
 */
package com.lanroza.aghatisweets.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of ac/getpaymentstatus: payment id, result code (e.g. "000.000.000") and the status text
 * shown to the user.
 */
public class GetPaymentStatusResponse {
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * The dotted code is kept as text, so it is matched as a whole string. It is null when the key
     * is missing.
     */
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("status")
    @Expose
    private String status;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }
}

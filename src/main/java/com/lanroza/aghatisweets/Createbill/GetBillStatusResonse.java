/*
 * Maps the bill-status reply with Gson into the same two-level shape as CreateBillResonse, read as
 * getGetBillStatus().getAttributes().getStatus(). The status stays raw text, so callers compare
 * the strings themselves, and any level is null when its key is absent.
 */
package com.lanroza.aghatisweets.Createbill;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the Mobicash GetBillStatus call. The bill state ("Payed"/"Paid" once paid) sits in
 * the "@attributes" object of "GetBillStatus".
 */
public class GetBillStatusResonse {

    @SerializedName("GetBillStatus")
    @Expose
    private GetBillStatus getBillStatus;

    public GetBillStatus getGetBillStatus() {
        return getBillStatus;
    }

    public static class GetBillStatus {

        @SerializedName("@attributes")
        @Expose
        private Attributes attributes;

        public Attributes getAttributes() {
            return attributes;
        }
    }

    public static class Attributes {

        @SerializedName("Status")
        @Expose
        private String status;

        public String getStatus() {
            return status;
        }
    }
}

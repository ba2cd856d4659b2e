/*
 * Maps the bill-creation reply with Gson into two nested levels, so a caller reads the ids through
 * getCreateBill().getAttributes().getId() and getPaymentRid(). Either level is null when its key
 * is missing from the reply, so each getter result must be checked before the next call is made on
 * it.
 */
package com.lanroza.aghatisweets.Createbill;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the Mobicash CreateBill call. The bill id and its payment rid sit in the
 * "@attributes" object of "CreateBill"; both are null when the bill was not created.
 */
public class CreateBillResonse {

    @SerializedName("CreateBill")
    @Expose
    private CreateBill createBill;

    public CreateBill getCreateBill() {
        return createBill;
    }

    public static class CreateBill {

        @SerializedName("@attributes")
        @Expose
        private Attributes attributes;

        public Attributes getAttributes() {
            return attributes;
        }
    }

    public static class Attributes {

        @SerializedName("Id")
        @Expose
        private String id;
        @SerializedName("PaymentRid")
        @Expose
        private String paymentRid;

        public String getId() {
            return id;
        }

        public String getPaymentRid() {
            return paymentRid;
        }
    }
}

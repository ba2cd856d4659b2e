/*
 * Holds the body of the bill-status call, which is filled only through setters and written out by
 * Gson under the capitalised keys given in @SerializedName. The Id and PaymentRid keys match those
 * of CreateBillResonse.Attributes, so the two values read there can be passed straight to setId
 * and setPaymentRid. Under Gson's default settings a field that is still null is left out, so
 * skipping a setter drops that key from the body.
 */
package com.lanroza.aghatisweets.Createbill;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the Mobicash GetBillStatus call: the merchant credentials plus the bill id and payment
 * rid returned by CreateBill.
 */
public class GetBillStatusRequest {

    @SerializedName("Login")
    @Expose
    private String login;
    @SerializedName("PwdHashBlock")
    @Expose
    private String pwdHashBlock;
    @SerializedName("Salt")
    @Expose
    private String salt;
    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("PaymentRid")
    @Expose
    private String paymentRid;

    public void setLogin(String login) {
        this.login = login;
    }

    public void setPwdHashBlock(String pwdHashBlock) {
        this.pwdHashBlock = pwdHashBlock;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPaymentRid(String paymentRid) {
        this.paymentRid = paymentRid;
    }
}

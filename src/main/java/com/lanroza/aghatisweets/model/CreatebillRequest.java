/*
 * Holds the body of the bill-creation call, filled through setters and written out by Gson under
 * the capitalised keys in @SerializedName. The credential keys Login, PwdHashBlock and Salt match
 * those of GetBillStatusRequest. Expiration is an Integer and Amount is a Double, so both go out
 * as JSON numbers. Under Gson's default settings, any field left null is dropped from the body.
 */
package com.lanroza.aghatisweets.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the Mobicash CreateBill call: merchant credentials, the bill amount and currency, how
 * long the bill stays payable (seconds) and the pages the payment page returns to.
 */
public class CreatebillRequest {

    @SerializedName("Login")
    @Expose
    private String login;
    @SerializedName("PwdHashBlock")
    @Expose
    private String pwdHashBlock;
    @SerializedName("Salt")
    @Expose
    private String salt;
    @SerializedName("CurrencyAlphaCode")
    @Expose
    private String currencyAlphaCode;
    @SerializedName("Description")
    @Expose
    private String description;
    /**
     * The four return addresses and NotifyStatusUrl are plain strings, and nothing here checks
     * their form.
     */
    @SerializedName("SuccessUrl")
    @Expose
    private String successUrl;
    @SerializedName("ExpiredUrl")
    @Expose
    private String expiredUrl;
    @SerializedName("CancelUrl")
    @Expose
    private String cancelUrl;
    @SerializedName("ReturnUrl")
    @Expose
    private String returnUrl;
    @SerializedName("NotifyStatusUrl")
    @Expose
    private String notifyStatusUrl;
    /**
     * Boxed, so leaving it unset sends no Expiration key at all rather than a value of 0.
     */
    @SerializedName("Expiration")
    @Expose
    private Integer expiration;
    /**
     * Written as a JSON number, so setAmount(12.5) gives "Amount":12.5 in the body.
     */
    @SerializedName("Amount")
    @Expose
    private Double amount;

    public void setLogin(String login) {
        this.login = login;
    }

    public void setPwdHashBlock(String pwdHashBlock) {
        this.pwdHashBlock = pwdHashBlock;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public void setCurrencyAlphaCode(String currencyAlphaCode) {
        this.currencyAlphaCode = currencyAlphaCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSuccessUrl(String successUrl) {
        this.successUrl = successUrl;
    }

    public void setExpiredUrl(String expiredUrl) {
        this.expiredUrl = expiredUrl;
    }

    public void setCancelUrl(String cancelUrl) {
        this.cancelUrl = cancelUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public void setNotifyStatusUrl(String notifyStatusUrl) {
        this.notifyStatusUrl = notifyStatusUrl;
    }

    public void setExpiration(Integer expiration) {
        this.expiration = expiration;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }
}

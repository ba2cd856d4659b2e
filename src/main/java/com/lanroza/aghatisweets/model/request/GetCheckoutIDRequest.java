/*
 * Holds the body for requesting a checkout ID: currency, payment, amount, quote, store and
 * customer-token strings plus the PurchaseRequest order data. The single constructor fills all of
 * them, and @SerializedName binds each to its JSON key. Every field has a getter and setter except
 * order_data, which can only be set through the constructor.
 */
package com.lanroza.aghatisweets.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetCheckoutIDRequest {


    @SerializedName("currency")
    @Expose
    private String currency;
    @SerializedName("payment")
    @Expose
    private String payment;
    /**
     * The amount is kept as a String, so its decimal format is whatever the caller passes; nothing
     * here parses or checks it.
     */
    @SerializedName("amount")
    @Expose
    private String amount;

    @SerializedName("quote_id")
    @Expose
    private String quote_id;

    public String getQuote_id() {
        return quote_id;
    }

    public void setQuote_id(String quote_id) {
        this.quote_id = quote_id;
    }

    public String getStore_code() {
        return store_code;
    }

    public void setStore_code(String store_code) {
        this.store_code = store_code;
    }

    @SerializedName("store_code")
    @Expose
    private String store_code;

    public String getCustomer_token() {
        return customer_token;
    }

    public void setCustomer_token(String customer_token) {
        this.customer_token = customer_token;
    }

    @SerializedName("customer_token")
    @Expose
    private String customer_token;

    /**
     * Sent as a nested object under order_data; no accessor exists, so it cannot be changed after
     * construction.
     */
    @SerializedName("order_data")
    @Expose
    private PurchaseRequest order_data;

    /**
     * Six adjacent String parameters share one type, so passing two of them in swapped order
     * compiles without complaint. The last argument is stored as order_data. There is no no-args
     * constructor, so callers must supply all seven values, although any of them may be null.
     */
    public GetCheckoutIDRequest(String currency, String payment, String amount, String quote_id, String store_code, String customer_token, PurchaseRequest purchase) {
        this.currency = currency;
        this.payment = payment;
        this.amount = amount;
        this.quote_id = quote_id;
        this.store_code = store_code;
        this.customer_token = customer_token;
        this.order_data = purchase;
    }

    /**
     *
     * @return
     * The currency
     */
    public String getCurrency() {
        return currency;
    }

    /**
     *
     * @param currency
     * The currency
     */
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     *
     * @return
     * The payment
     */
    public String getPayment() {
        return payment;
    }

    /**
     *
     * @param payment
     * The payment
     */
    public void setPayment(String payment) {
        this.payment = payment;
    }

    /**
     *
     * @return
     * The amount
     */
    public String getAmount() {
        return amount;
    }

    /**
     *
     * @param amount
     * The amount
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

}

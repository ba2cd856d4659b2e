/*
 * Maps one currency rate with Gson; the rate is text, and Double.parseDouble("0.27") turns it into
 * a number but throws on null or on non-numeric text.
 */
package com.lanroza.aghatisweets.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Rate from the base currency to currency_to. rate is kept as text and parsed by callers.
 */
public class ExchangeRate {

    @SerializedName("currency_to")
    @Expose
    private String currencyTo;
    @SerializedName("rate")
    @Expose
    private String rate;
    @SerializedName("symbol")
    @Expose
    private String symbol;

    public String getCurrencyTo() {
        return currencyTo;
    }

    public String getRate() {
        return rate;
    }

    public String getSymbol() {
        return symbol;
    }
}

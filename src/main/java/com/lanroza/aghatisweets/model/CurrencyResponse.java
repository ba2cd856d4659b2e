/*
 * Maps the store currency settings with Gson: two currency codes and a list of ExchangeRate
 * entries. To show a base-currency price in another currency, a caller finds the entry whose
 * currency_to matches and multiplies by its parsed rate; for example, 10 times "1.5" gives 15.
 */
package com.lanroza.aghatisweets.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The store currencies: the base currency, the one shown by default and the rate of each
 * currency the user can pick.
 */
public class CurrencyResponse {

    @SerializedName("base_currency_code")
    @Expose
    private String baseCurrencyCode;
    @SerializedName("default_display_currency_code")
    @Expose
    private String defaultDisplayCurrencyCode;
    @SerializedName("exchange_rates")
    @Expose
    private List<ExchangeRate> exchangeRates = null;

    public String getBaseCurrencyCode() {
        return baseCurrencyCode;
    }

    public String getDefaultDisplayCurrencyCode() {
        return defaultDisplayCurrencyCode;
    }

    public List<ExchangeRate> getExchangeRates() {
        return exchangeRates;
    }
}

/*
 * Describes one shipping option from a shipping estimate: amounts before and after tax, an
 * availability flag, an error message, method and carrier codes and titles, and an
 * extension-attributes object. Gson fills the fields through the @SerializedName keys, and the
 * accessors only store and return values. Nothing here picks, compares or totals options.
 */
package com.lanroza.aghatisweets.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EstimateShippingResponse {


    /**
     * Primitive doubles default to 0.0, so an amount missing from the JSON reads the same as an
     * amount of zero; these fields alone cannot tell the two apart.
     */
    @SerializedName("base_amount")
    @Expose
    private double baseAmount;
    @SerializedName("amount")
    @Expose
    private double amount;
    @SerializedName("price_excl_tax")
    @Expose
    private double priceExclTax;
    @SerializedName("price_incl_tax")
    @Expose
    private double priceInclTax;
    /**
     * A primitive boolean, so an absent available key leaves it false, which looks the same as an
     * option explicitly marked unavailable.
     */
    @SerializedName("available")
    @Expose
    private boolean available;
    /**
     * Null when the JSON omits error_message; the class never sets it from the other fields.
     */
    @SerializedName("error_message")
    @Expose
    private String errorMessage;
    /**
     * Null when the JSON omits extension_attributes; otherwise it holds an
     * ExtensionAttributesEntity instance, which carries no data.
     */
    @SerializedName("extension_attributes")
    @Expose
    private ExtensionAttributesEntity extensionAttributes;



    /**
     * Codes and titles are free strings; nothing here checks that they are non-null or non-empty,
     * or that a code matches its title.
     */
    @SerializedName("method_code")
    @Expose
    private String methodCode;
    @SerializedName("carrier_code")
    @Expose
    private String carrierCode;
    @SerializedName("method_title")
    @Expose
    private String methodTitle;
    @SerializedName("carrier_title")
    @Expose
    private String carrierTitle;

    public double getPriceInclTax() {
        return priceInclTax;
    }

    public void setPriceInclTax(int priceInclTax) {
        this.priceInclTax = priceInclTax;
    }

    public double getPriceExclTax() {
        return priceExclTax;
    }

    public void setPriceExclTax(int priceExclTax) {
        this.priceExclTax = priceExclTax;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public ExtensionAttributesEntity getExtensionAttributes() {
        return extensionAttributes;
    }

    public void setExtensionAttributes(ExtensionAttributesEntity extensionAttributes) {
        this.extensionAttributes = extensionAttributes;
    }

    /**
     * @return The available
     */
    public boolean getAvailable() {
        return available;
    }

    /**
     * @param available The available
     */
    public void setAvailable(boolean available) {
        this.available = available;
    }

    /**
     * @return The baseAmount
     */
    public double getBaseAmount() {
        return baseAmount;
    }

    /**
     * @param baseAmount The base_amount
     */
    public void setBaseAmount(int baseAmount) {
        this.baseAmount = baseAmount;
    }

    /**
     * @return The amount
     */
    public double getAmount() {
        return amount;
    }

    /**
     * @param amount The amount
     */
    public void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * @return The methodTitle
     */
    public String getMethodTitle() {
        return methodTitle;
    }

    /**
     * @param methodTitle The method_title
     */
    public void setMethodTitle(String methodTitle) {
        this.methodTitle = methodTitle;
    }

    /**
     * @return The carrierTitle
     */
    public String getCarrierTitle() {
        return carrierTitle;
    }

    /**
     * @param carrierTitle The carrier_title
     */
    public void setCarrierTitle(String carrierTitle) {
        this.carrierTitle = carrierTitle;
    }

    /**
     * @return The methodCode
     */
    public String getMethodCode() {
        return methodCode;
    }

    /**
     * @param methodCode The method_code
     */
    public void setMethodCode(String methodCode) {
        this.methodCode = methodCode;
    }

    /**
     * @return The carrierCode
     */
    public String getCarrierCode() {
        return carrierCode;
    }

    /**
     * @param carrierCode The carrier_code
     */
    public void setCarrierCode(String carrierCode) {
        this.carrierCode = carrierCode;
    }



    /**
     * Empty static nested class, so Gson creates an instance for the extension_attributes object
     * but skips every key inside it, and none of those values can be read afterwards.
     */
    public static class ExtensionAttributesEntity {
    }
}

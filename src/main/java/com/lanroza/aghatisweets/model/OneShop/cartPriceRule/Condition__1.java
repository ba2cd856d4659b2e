/*
 * Read-only holder that Gson fills for one rule condition. All four values stay strings, so a
 * caller must parse value itself (for example "20" to 20) before comparing it with the cart
 * attribute named by attributeName.
 */
package com.lanroza.aghatisweets.model.OneShop.cartPriceRule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A leaf condition of a cart price rule, e.g. attribute_name "base_subtotal", operator_condition
 * ">=", value "20", with the coupon code it needs (empty for none).
 */
public class Condition__1 {
    @SerializedName("attribute_name")
    @Expose
    private String attributeName;
    /**
     * The JSON key is operator_condition, not operator, so the annotation must stay when the field
     * is renamed.
     */
    @SerializedName("operator_condition")
    @Expose
    private String operator;
    @SerializedName("value")
    @Expose
    private String value;
    /**
     * Each of these fields is null when its key is missing from the rule.
     */
    @SerializedName("code")
    @Expose
    private String code;

    public String getAttributeName() {
        return attributeName;
    }

    public String getOperator() {
        return operator;
    }

    public String getValue() {
        return value;
    }

    public String getCode() {
        return code;
    }
}

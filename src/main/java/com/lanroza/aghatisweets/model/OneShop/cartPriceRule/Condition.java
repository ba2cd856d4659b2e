/*
 * One node of a cart price rule's condition tree, parsed by Gson: a condition type, an attribute
 * name, an operator, a comparison value and an aggregator type, plus a list of child entries of
 * type Condition__1.
 */
package com.lanroza.aghatisweets.model.OneShop.cartPriceRule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Condition {
    @SerializedName("conditions")
    @Expose
    private List<Condition__1> conditions = null;
    @SerializedName("condition_type")
    @Expose
    private String conditionType;
    /**
     * attributeName and operator are Object, so Gson yields a String, a Double for numbers, a map,
     * a list or null, depending on the JSON.
     */
    @SerializedName("attribute_name")
    @Expose
    private Object attributeName;
    /**
     * The Java field is named operator but reads the JSON key operator_condition, so changing the
     * annotation, not the field name, changes which key is parsed.
     */
    @SerializedName("operator_condition")
    @Expose
    private Object operator;
    @SerializedName("value")
    @Expose
    private String value;
    @SerializedName("aggregator_type")
    @Expose
    private String aggregatorType;

    public String getConditionType() {
        return conditionType;
    }

    public void setConditionType(String conditionType) {
        this.conditionType = conditionType;
    }

    public Object getAttributeName() {
        return attributeName;
    }

    public void setAttributeName(Object attributeName) {
        this.attributeName = attributeName;
    }

    public Object getOperator() {
        return operator;
    }

    public void setOperator(Object operator) {
        this.operator = operator;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getAggregatorType() {
        return aggregatorType;
    }

    public void setAggregatorType(String aggregatorType) {
        this.aggregatorType = aggregatorType;
    }

    public List<Condition__1> getConditions() {
        return conditions;
    }

    public void setConditions(List<Condition__1> conditions) {
        this.conditions = conditions;
    }
}

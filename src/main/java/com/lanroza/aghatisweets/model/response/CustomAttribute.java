/*
 * A code and value pair. Both are set in the constructor and there are no setters, so an instance
 * does not change through this class.
 */
package com.lanroza.aghatisweets.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A Magento custom attribute, e.g. "customer_number", "location_lat", "pin_location".
 */
public class CustomAttribute implements Serializable {
    @SerializedName("attribute_code")
    @Expose
    private String attributeCode;
    /**
     * Every value is a string, so numbers such as a latitude must be parsed by whoever reads them.
     */
    @SerializedName("value")
    @Expose
    private String value;

    /**
     * Lets code build attributes to send. Gson, when reading one from JSON, does not call this
     * constructor but sets the fields directly.
     */
    public CustomAttribute(String attributeCode, String value) {
        this.attributeCode = attributeCode;
        this.value = value;
    }

    public String getAttributeCode() {
        return attributeCode;
    }

    public String getValue() {
        return value;
    }
}

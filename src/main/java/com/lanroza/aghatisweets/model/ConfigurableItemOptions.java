/*
 * Holds a configurable choice to be sent and is set only through setters; both ids are strings, so
 * an Integer from ConfigurableItemOption.getOptionValue() must first go through String.valueOf.
 */
package com.lanroza.aghatisweets.model;

import java.io.Serializable;

/**
 * A configurable choice sent with a cart item. Has no Gson annotations, so the JSON keys are the
 * field names, "option_id" and "option_value".
 */
public class ConfigurableItemOptions implements Serializable {

    private String option_id;
    private String option_value;

    public void setOption_id(String option_id) {
        this.option_id = option_id;
    }

    public void setOption_value(String option_value) {
        this.option_value = option_value;
    }
}

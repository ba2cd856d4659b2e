/*
 * Write-only container for a cart item's chosen options, filled through two setters. It is
 * Serializable so it can be kept inside Serializable cart objects.
 */
package com.lanroza.aghatisweets.model.request;

import com.lanroza.aghatisweets.model.ConfigurableItemOptions;

import java.io.Serializable;
import java.util.List;

/**
 * The options of a cart item, written under ProductOption's "extension_attributes". Has no Gson
 * annotations, so the JSON keys are the field names, "custom_options" and
 * "configurable_item_options".
 */
public class ExtensionAttributes implements Serializable {

    private List<CustomOptions> custom_options;
    private List<ConfigurableItemOptions> configurable_item_options;

    /**
     * Each setter stores the list as given. A list left unset stays null and, with Gson's default
     * settings, is left out of the body.
     */
    public void setCustom_options(List<CustomOptions> custom_options) {
        this.custom_options = custom_options;
    }

    public void setConfigurable_item_options(List<ConfigurableItemOptions> configurable_item_options) {
        this.configurable_item_options = configurable_item_options;
    }
}

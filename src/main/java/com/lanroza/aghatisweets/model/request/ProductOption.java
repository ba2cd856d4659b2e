/*
 * Serializable wrapper around one ExtensionAttributes object with a getter and setter. Java
 * serialization succeeds only if that object is null or its class is also Serializable.
 */
package com.lanroza.aghatisweets.model.request;

import java.io.Serializable;

public class ProductOption implements Serializable {

    private ExtensionAttributes extension_attributes;

    public ExtensionAttributes getExtension_attributes() {
        return extension_attributes;
    }

    public void setExtension_attributes(ExtensionAttributes extension_attributes) {
        this.extension_attributes = extension_attributes;
    }

}

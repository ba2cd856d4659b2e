/*
 * Gson reads each cart line into this tree. The line's id, sku, quantity and price sit at the top,
 * and the custom and configurable options sit under product_option.extension_attributes. Any level
 * may be null when its key is missing, so reaching a custom option needs null checks on
 * productOption, extensionAttributes and customOptions in turn. Only CustomOption has a setter,
 * which lets a caller change a chosen value in place.
 */
package com.lanroza.aghatisweets.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One line of carts/mine/items, with the custom and configurable options chosen for it.
 */
public class itemdataModel {

    /**
     * itemId, qty and price are wrapper types, so each is null, not 0, when its key is absent.
     */
    @SerializedName("item_id")
    @Expose
    private Integer itemId;
    @SerializedName("sku")
    @Expose
    private String sku;
    @SerializedName("qty")
    @Expose
    private Integer qty;
    @SerializedName("price")
    @Expose
    private Double price;
    @SerializedName("product_option")
    @Expose
    private ProductOption productOption;

    public Integer getItemId() {
        return itemId;
    }

    public String getSku() {
        return sku;
    }

    public Integer getQty() {
        return qty;
    }

    public Double getPrice() {
        return price;
    }

    public ProductOption getProductOption() {
        return productOption;
    }

    /**
     * Holds only extension_attributes; a line whose reply has no product_option key leaves
     * getProductOption() null.
     */
    public static class ProductOption {

        @SerializedName("extension_attributes")
        @Expose
        private ExtensionAttributes extensionAttributes;

        public ExtensionAttributes getExtensionAttributes() {
            return extensionAttributes;
        }

        public static class ExtensionAttributes {

            /**
             * Both lists start as null and stay null when their key is missing, so null means
             * there are no options of that kind.
             */
            @SerializedName("custom_options")
            @Expose
            private List<CustomOption> customOptions = null;
            @SerializedName("configurable_item_options")
            @Expose
            private List<ConfigurableItemOption> configurableItemOptions = null;

            public List<CustomOption> getCustomOptions() {
                return customOptions;
            }

            public List<ConfigurableItemOption> getConfigurableItemOptions() {
                return configurableItemOptions;
            }

            /**
             * A custom option of the cart line; option_value holds the chosen value ids (joined
             * by commas for check boxes) or the typed text.
             */
            public static class CustomOption {

                @SerializedName("option_id")
                @Expose
                private String optionId;
                @SerializedName("option_value")
                @Expose
                private String optionValue;

                public String getOptionId() {
                    return optionId;
                }

                public String getOptionValue() {
                    return optionValue;
                }

                /**
                 * The only mutator in this tree. It changes the value in this object alone, for
                 * example replacing "12" with "12,14" for a check box.
                 */
                public void setOptionValue(String optionValue) {
                    this.optionValue = optionValue;
                }
            }
        }
    }
}

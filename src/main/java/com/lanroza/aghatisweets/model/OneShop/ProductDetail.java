package com.lanroza.aghatisweets.model.OneShop;

import com.lanroza.aghatisweets.pagination.Product;

/**
 * A product attached to a slider entry ("product_details"). Same JSON and getters as
 * pagination.Product, so it can be handed to screens that take a Product.
 */
public class ProductDetail extends Product {
}

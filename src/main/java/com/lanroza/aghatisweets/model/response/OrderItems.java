/*
 * Plain holder for one ordered line: name, base row total, update time and quantity. Its fields
 * use snake_case names with no annotations, so a reflection-based JSON mapper with default naming
 * matches keys spelled the same way.
 */
package com.lanroza.aghatisweets.model.response;

import java.io.Serializable;

public class OrderItems implements Serializable {

    String name;
    Double base_row_total;
    String updated_at;
    /**
     * Primitive int, so it reads 0 when unset, whereas the Double base_row_total reads null.
     */
    int qty_ordered;



    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getBase_row_total() {
        return base_row_total;
    }

    public void setBase_row_total(Double base_row_total) {
        this.base_row_total = base_row_total;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public int getQty_ordered() {
        return qty_ordered;
    }

    public void setQty_ordered(int qty_ordered) {
        this.qty_ordered = qty_ordered;
    }
}

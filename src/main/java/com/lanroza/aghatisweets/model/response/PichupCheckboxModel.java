/*
 * Mutable, unlike the reply types: setChecked changes the flag in place, so every holder of the
 * same instance sees the new state.
 */
package com.lanroza.aghatisweets.model.response;

/**
 * Checked state of one pickup store row.
 */
public class PichupCheckboxModel {
    private boolean checked;

    public PichupCheckboxModel(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

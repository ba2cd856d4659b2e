/*
 * Same add and remove pair as CallBackWithValue but without the option index, for an adapter that
 * holds a single list.
 */
package com.lanroza.aghatisweets.Interface;

import com.lanroza.aghatisweets.model.response.Value;

/**
 * Option values picked or unpicked in an options list adapter.
 */
public interface CallBackWithValueAdapter {
    void addValue(Value value, Boolean isChecked);

    void removeValue(Value value, Boolean isChecked);
}

/*
 * Reports option values that are chosen or cleared; each call carries the value, a Boolean flag
 * and the index of its option, so one listener can serve many option lists.
 */
package com.lanroza.aghatisweets.Interface;

import com.lanroza.aghatisweets.model.response.Value;

/**
 * Option values picked or unpicked on a product screen, with the position of their option.
 */
public interface CallBackWithValue {
    void addValue(Value value, Boolean type, int optionPosition);

    void removeValue(Value value, Boolean type, int optionPosition);
}

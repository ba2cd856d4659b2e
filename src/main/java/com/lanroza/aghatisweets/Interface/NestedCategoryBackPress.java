/*
 * One hook that routes a back press to the nested category screen.
 */
package com.lanroza.aghatisweets.Interface;

/**
 * Back press handed to the nested category screen while it is on top.
 */
public interface NestedCategoryBackPress {
    void onBacPressed();
}

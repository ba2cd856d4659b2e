/*
 * One hook that routes a back press to the sub category screen.
 */
package com.lanroza.aghatisweets.Interface;

/**
 * Back press of the sub category screen.
 */
public interface SubcategoryBack {
    void onBacPressed();
}

/*
 * Holds no instance state; the one static flag is shared by every screen that reads or resets it.
 */
package com.lanroza.aghatisweets.ui.adapters;

/**
 * Holds the tap gate of the product image slider. It is true while a slider tap has opened a
 * screen, and the product screens and MainActivity set it back to false.
 */
public class ImageSliderAdapter {

    public static boolean isVisible1 = false;
}

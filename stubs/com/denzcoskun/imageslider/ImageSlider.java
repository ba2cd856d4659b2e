/* Stand-in for com.denzcoskun.imageslider.ImageSlider of the ImageSlideshow library, which no registry serves. */
package com.denzcoskun.imageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Slider view placed in the product layouts. The app only looks it up and hands it no images,
 * so it is a plain container.
 */
public class ImageSlider extends FrameLayout {

    /**
     * The library's slider shows a paged list of images; this stub draws nothing of its own.
     */
    public ImageSlider(Context context) {
        super(context);
    }

    public ImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

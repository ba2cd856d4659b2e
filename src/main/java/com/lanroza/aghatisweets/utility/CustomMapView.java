/*
 * Keeps scrolling parents from taking over a gesture while the finger drags the map, and hands
 * control back when the finger lifts.
 */
package com.lanroza.aghatisweets.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.gms.maps.MapView;

/**
 * A MapView that sits inside scrolling layouts: while a finger is on the map, the parents may not
 * take the gesture, so panning moves the map instead of scrolling the page.
 */
public class CustomMapView extends MapView {

    public CustomMapView(Context context) {
        super(context);
    }

    public CustomMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // requestDisallowInterceptTouchEvent passes up through every ancestor, so nested scroll
        // views are all held. It must be set on DOWN because each ancestor clears the flag at the
        // start of a gesture.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            // Releasing on UP and CANCEL restores normal scrolling for the next gesture.
            // Multi-touch pointer events fall to default and keep the current flag.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        // Every event still reaches the map through super.
        return super.dispatchTouchEvent(ev);
    }
}

/*
 * Feeds every touch event of the view into one GestureDetector, whose listener turns gestures into
 * the two callbacks. The holder and both callbacks are captured when the listener is built, so one
 * instance serves one row.
 */
package com.lanroza.aghatisweets.utility;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.lanroza.aghatisweets.ui.adapters.ImageSliderHomeAdapter;

/**
 * Touch listener for a slider row: a tap is reported through OnExoPlayerClick with the row's
 * holder, a sideways fling through OnManuallySwipe.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {

    /**
     * Both limits are raw pixels and pixels per second, not dp, so the swipe needed is physically
     * shorter on denser screens.
     */
    private static final int SWIPE_DISTANCE_THRESHOLD = 100;
    private static final int SWIPE_VELOCITY_THRESHOLD = 100;

    private final GestureDetector gestureDetector;

    public OnSwipeTouchListener(Context context, ImageSliderHomeAdapter.ViewHolder holder,
                                OnExoPlayerClick onExoPlayerClick, OnManuallySwipe onManuallySwipe) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onExoPlayerClick.onExoPlayerClick(holder);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Guards against a fling that is reported without its start event.
                if (e1 == null || e2 == null) {
                    return false;
                }
                float distanceX = e2.getX() - e1.getX();
                float distanceY = e2.getY() - e1.getY();
                // The move must be mostly sideways and beyond both limits. For example, 150 px
                // across and 40 px down at 800 px/s counts. Left and right flings call the same
                // callback.
                if (Math.abs(distanceX) > Math.abs(distanceY)
                        && Math.abs(distanceX) > SWIPE_DISTANCE_THRESHOLD
                        && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                    onManuallySwipe.onManuallySwipe();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public interface OnExoPlayerClick {
        void onExoPlayerClick(ImageSliderHomeAdapter.ViewHolder holder);
    }

    public interface OnManuallySwipe {
        void onManuallySwipe();
    }
}

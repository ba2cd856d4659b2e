/*
 * Turns a RecyclerView's scroll callbacks into a horizontal direction flag passed to a listener.
 */
package com.lanroza.aghatisweets.utility;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports the direction of horizontal scrolling of a RecyclerView: true when the content moves
 * towards its end (right in left-to-right layouts).
 */
public class CustomScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Must not be null, because it is called on the first horizontal scroll.
     */
    private final onScroll listener;

    public CustomScrollListener(onScroll listener) {
        this.listener = listener;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // dx is 0 for vertical scrolls and layout passes, which carry no horizontal direction, so
        // the listener is skipped then. For example, dx 12 reports true and dx -5 reports false.
        if (dx != 0) {
            listener.onLeftRightScroll(dx > 0);
        }
    }

    public interface onScroll {
        void onLeftRightScroll(boolean isRightScroll);
    }
}

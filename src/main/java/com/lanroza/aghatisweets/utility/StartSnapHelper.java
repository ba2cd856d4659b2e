/*
 * RecyclerView's snapping asks findSnapView which child to settle on, then asks
 * calculateDistanceToFinalSnap how far to scroll to it. Both are overridden here. The chosen child
 * is the one at the start, and the distance is measured to the start padding instead of the
 * centre.
 */
package com.lanroza.aghatisweets.utility;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps the item nearest the start edge to that edge, instead of centring it. Once the last item
 * is fully shown no snap is made, so the list can rest at its end.
 */
public class StartSnapHelper extends LinearSnapHelper {

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            // For example, a start padding of 16 px and an item starting at −40 px give −56, a
            // scroll back that lines the item up with the padding.
            out[0] = distanceToStart(targetView, OrientationHelper.createHorizontalHelper(layoutManager));
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToStart(targetView, OrientationHelper.createVerticalHelper(layoutManager));
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            OrientationHelper helper = layoutManager.canScrollHorizontally()
                    ? OrientationHelper.createHorizontalHelper(layoutManager)
                    : OrientationHelper.createVerticalHelper(layoutManager);
            return getStartView((LinearLayoutManager) layoutManager, helper);
        }
        // Other layout managers keep LinearSnapHelper's centring.
        return super.findSnapView(layoutManager);
    }

    private int distanceToStart(View targetView, OrientationHelper helper) {
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }

    private View getStartView(LinearLayoutManager layoutManager, OrientationHelper helper) {
        int firstChild = layoutManager.findFirstVisibleItemPosition();
        if (firstChild == RecyclerView.NO_POSITION) {
            return null;
        }
        // Returning null makes no snap, so once the end is reached the list stays where the fling
        // left it.
        if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
            return null;
        }
        View child = layoutManager.findViewByPosition(firstChild);
        if (child == null) {
            return null;
        }
        // The first item wins while at least half of it is still visible, otherwise the next one.
        if (helper.getDecoratedEnd(child) >= helper.getDecoratedMeasurement(child) / 2
                && helper.getDecoratedEnd(child) > 0) {
            return child;
        }
        // For example, a 200 px item whose end is at 120 px is kept (120 ≥ 100). If its end is at
        // 80 px, this next item is returned instead, which is null when it is not laid out.
        return layoutManager.findViewByPosition(firstChild + 1);
    }
}

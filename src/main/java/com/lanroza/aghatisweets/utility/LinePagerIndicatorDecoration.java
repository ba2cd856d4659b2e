/*
 * ItemDecoration that paints the indicator in onDrawOver, which runs after the children are drawn,
 * so the lines sit on top of them. Sizes are fixed in dp through the system density. Each pass
 * recomputes the row from the adapter's item count and, for a LinearLayoutManager, from the first
 * visible position.
 */
package com.lanroza.aghatisweets.utility;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a row of short rounded lines, one per page, centred over the bottom of a horizontal
 * RecyclerView. The line of the first visible page is drawn opaque, the others faded.
 */
public class LinePagerIndicatorDecoration extends RecyclerView.ItemDecoration {

    /**
     * Density of the system display metrics, read once when the class loads, so every dp size
     * below is converted with it.
     */
    private static final float DP = Resources.getSystem().getDisplayMetrics().density;
    private static final int COLOR_ACTIVE = 0xFFFFFFFF;
    private static final int COLOR_INACTIVE = 0x66FFFFFF;

    private final float indicatorHeight = 16 * DP;
    private final float strokeWidth = 3 * DP;
    private final float itemLength = 14 * DP;
    private final float itemPadding = 6 * DP;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LinePagerIndicatorDecoration() {
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // With no adapter or no items there is nothing to count, so nothing is drawn.
        if (parent.getAdapter() == null) {
            return;
        }
        int itemCount = parent.getAdapter().getItemCount();
        if (itemCount == 0) {
            return;
        }
        // For example, 3 pages give 3·14 + 2·6 = 54 dp. In a list 360 dp wide the row then starts
        // at (360 − 54) / 2 = 153 dp.
        float totalLength = itemLength * itemCount + itemPadding * (itemCount - 1);
        float startX = (parent.getWidth() - totalLength) / 2f;
        // The lines sit halfway up a 16 dp band at the bottom of the list, that is, 8 dp above its
        // lower edge.
        float y = parent.getHeight() - indicatorHeight / 2f;

        // With any other layout manager the position stays NO_POSITION, which matches no index, so
        // every line is faded.
        int activePosition = RecyclerView.NO_POSITION;
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            activePosition = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        }

        float step = itemLength + itemPadding;
        for (int i = 0; i < itemCount; i++) {
            // A page that is only partly scrolled in stays faded until it becomes the first
            // visible item.
            paint.setColor(i == activePosition ? COLOR_ACTIVE : COLOR_INACTIVE);
            float x = startX + i * step;
            c.drawLine(x, y, x + itemLength, y, paint);
        }
    }
}

/*
 * Makes a text span take the width of its text plus one dash, and draws both.
 */
package com.lanroza.aghatisweets.utility;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * Draws the spanned text followed by a dash, without putting the dash into the text. Used to
 * show card numbers in groups of four.
 */
public class DashSpan extends ReplacementSpan {

    private static final String DASH = "-";

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // fm is null when only the width is wanted. When it is given, it must be filled so the
        // line height matches plain text.
        if (fm != null) {
            paint.getFontMetricsInt(fm);
        }
        // The width rounds up, so text of 31.2 px plus a dash of 4.5 px gives 36. This keeps the
        // drawn dash from being clipped.
        return (int) Math.ceil(paint.measureText(text, start, end) + paint.measureText(DASH));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        canvas.drawText(text, start, end, x, y, paint);
        // The dash starts where the span's text ends, on the same baseline y.
        canvas.drawText(DASH, x + paint.measureText(text, start, end), y, paint);
    }
}

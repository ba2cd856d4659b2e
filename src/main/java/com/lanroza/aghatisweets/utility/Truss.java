/*
 * Open spans wait on a last-in-first-out stack together with their start offsets. Each pop applies
 * one span to the builder from its start to the current length, so nested push and pop pairs give
 * nested spans.
 */
package com.lanroza.aghatisweets.utility;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Builds styled text: pushSpan starts a span at the current end, popSpan closes the most recent
 * open span over the text appended since. build closes any spans still open.
 */
public class Truss {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private final Deque<OpenSpan> stack = new ArrayDeque<>();

    public Truss append(String text) {
        builder.append(text);
        return this;
    }

    public Truss pushSpan(Object span) {
        stack.addLast(new OpenSpan(builder.length(), span));
        return this;
    }

    public Truss popSpan() {
        // Popping with no open span throws NoSuchElementException from the ArrayDeque.
        OpenSpan openSpan = stack.removeLast();
        // For example, append "Total: ", pushSpan(bold), append "9.5", then popSpan puts bold over
        // 7..10.
        builder.setSpan(openSpan.span, openSpan.start, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return this;
    }

    public CharSequence build() {
        while (!stack.isEmpty()) {
            popSpan();
        }
        // The builder itself is returned, so further appends on this Truss change the returned
        // text.
        return builder;
    }

    private static final class OpenSpan {
        final int start;
        final Object span;

        OpenSpan(int start, Object span) {
            this.start = start;
            this.span = span;
        }
    }
}

package com.lanroza.aghatisweets.utility.animations;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Shakes a view sideways, e.g. an empty field. Built fluently:
 * create().with(view).setDuration(ms).setRepeatMode(mode).setRepeatCount(n).start().
 */
public class ShakeAnimations {

    private View view;
    private long duration = 700;
    private int repeatMode = ObjectAnimator.RESTART;
    private int repeatCount = 0;

    public static ShakeAnimations create() {
        return new ShakeAnimations();
    }

    public ShakeAnimations with(View view) {
        this.view = view;
        return this;
    }

    public ShakeAnimations setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public ShakeAnimations setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        return this;
    }

    public ShakeAnimations setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
        return this;
    }

    public void start() {
        float d = view.getResources().getDisplayMetrics().density;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X,
                0, 25 * d, -25 * d, 25 * d, -25 * d, 15 * d, -15 * d, 6 * d, -6 * d, 0);
        animator.setDuration(duration);
        animator.setRepeatMode(repeatMode);
        animator.setRepeatCount(repeatCount);
        animator.start();
    }
}

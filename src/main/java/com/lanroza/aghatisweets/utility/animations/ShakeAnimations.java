/*
 * The setters only record values. start builds a fresh TranslateAnimation from them each time, so
 * with must be called before start.
 */
package com.lanroza.aghatisweets.utility.animations;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * Shakes a view sideways, e.g. an empty field. Built fluently:
 * create().with(view).setDuration(ms).setRepeatMode(mode).setRepeatCount(n).start().
 */
public class ShakeAnimations {

    private View view;
    private long duration = 700;
    private int repeatMode = Animation.RESTART;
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
        // The target is 10 dp scaled by the screen density. CycleInterpolator(4) swings the view
        // to either side of its place four times over the duration, for example 175 ms per swing
        // at the default 700 ms, and ends where it began.
        TranslateAnimation shake = new TranslateAnimation(0, 10 * d, 0, 0);
        shake.setInterpolator(new CycleInterpolator(4));
        shake.setDuration(duration);
        shake.setRepeatMode(repeatMode);
        // A repeat count of 0, the default, plays the shake once.
        shake.setRepeatCount(repeatCount);
        view.startAnimation(shake);
    }
}

/*
 * Part of the particle smasher replacement: over the set duration the view fades out while it
 * grows by the horizontal and vertical multiples; at the end it is hidden. The style is accepted
 * for the callers' sake; this replacement has the one effect.
 */
package com.fadai.particlesmasher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

public class SmashAnimator {

    private final View view;
    private long duration = 1000;
    private float horizontalMultiple = 1f;
    private float verticalMultiple = 1f;
    private OnAnimatorListener listener;

    SmashAnimator(View view) {
        this.view = view;
    }

    public SmashAnimator setStyle(int style) {
        return this;
    }

    public SmashAnimator setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public SmashAnimator setHorizontalMultiple(float horizontalMultiple) {
        this.horizontalMultiple = horizontalMultiple;
        return this;
    }

    public SmashAnimator setVerticalMultiple(float verticalMultiple) {
        this.verticalMultiple = verticalMultiple;
        return this;
    }

    public SmashAnimator addAnimatorListener(OnAnimatorListener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                view.setAlpha(1f - fraction);
                view.setScaleX(1f + (horizontalMultiple - 1f) * fraction);
                view.setScaleY(1f + (verticalMultiple - 1f) * fraction);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) {
                    listener.onAnimatorStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.INVISIBLE);
                if (listener != null) {
                    listener.onAnimatorEnd();
                }
            }
        });
        animator.start();
    }

    /**
     * Told when the animation starts and when it has ended; override what is needed.
     */
    public static class OnAnimatorListener {

        public void onAnimatorStart() {
        }

        public void onAnimatorEnd() {
        }
    }
}

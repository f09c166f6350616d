/*
 * Expands or collapses a view by animating its layout height over 200 ms, writing each frame's
 * value into the layout params and requesting layout. Both directions end with the height back at
 * WRAP_CONTENT so later content changes resize the view normally.
 */
package com.landelor.kurdish.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public class ViewAnimations {

    public static void expand(final View view) {
        // Measuring without constraints gives the natural height to animate toward, for example 0
        // up to 120 px.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        // Zeroing the height before the view becomes visible makes it start collapsed instead of
        // appearing at full size for a frame.
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        ValueAnimator animator = animateHeight(view, 0, view.getMeasuredHeight());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.requestLayout();
            }
        });
        animator.start();
    }

    public static void collapse(final View view) {
        ValueAnimator animator = animateHeight(view, view.getHeight(), 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Hiding only after the animation ends keeps the shrink visible; resetting the
                // height keeps the view from being left at 0.
                view.setVisibility(View.GONE);
                view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.requestLayout();
            }
        });
        animator.start();
    }

    private static ValueAnimator animateHeight(final View view, int from, int to) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                view.requestLayout();
            }
        });
        animator.setDuration(200);
        return animator;
    }
}

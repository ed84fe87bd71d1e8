/*
 * Animator update listener that shows or hides two TextViews together, based on a digit taken from
 * the string form of the animated value. Values whose third character is 2 through 9 show both
 * views, and any other digit hides both.
 */
package com.test.rommatch.activity;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

class TextVisibilityUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final TextView firstView;
    final TextView secondView;

    TextVisibilityUpdateListener(HosGuideActivity activity, TextView textView, TextView textView2) {
        firstView = textView;
        secondView = textView2;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        String value = animation.getAnimatedValue().toString();
        // An empty string leaves both views as they are.
        if (!TextUtils.isEmpty(value)) {
            // Reads only the third character. For example, 0.5 prints as "0.5" and gives 5, so
            // both views are shown. 1.0 gives 0, so both are hidden. A string shorter than three
            // characters, or one with a non-digit in that position, throws here.
            int index = Integer.parseInt(value.substring(2, 3));
            if (index >= 2 && index <= 9) {
                firstView.setVisibility(View.VISIBLE);
                secondView.setVisibility(View.VISIBLE);
            } else {
                firstView.setVisibility(View.INVISIBLE);
                secondView.setVisibility(View.INVISIBLE);
            }
        }
    }
}

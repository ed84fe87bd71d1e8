// Stand-in for BackgroundLibrary (com.noober.background, not served here): builds a rounded
// GradientDrawable with a stroke, a solid colour or a two-colour gradient.
package com.noober.background.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class DrawableCreator {

    public static class Builder {
        private final float[] radii = new float[8];
        private float strokeWidth;
        private int strokeColor;
        private Integer solidColor;
        private int[] gradientColors;

        /** Corner radii in the order the callers pass them: left-top, right-top, right-bottom, left-bottom. */
        public Builder setCornersRadius(float leftTop, float rightTop, float rightBottom, float leftBottom) {
            float[] corners = {leftTop, rightTop, rightBottom, leftBottom};
            for (int i = 0; i < 4; i++) {
                radii[2 * i] = corners[i];
                radii[2 * i + 1] = corners[i];
            }
            return this;
        }

        public Builder setStrokeWidth(float width) {
            strokeWidth = width;
            return this;
        }

        public Builder setStrokeColor(int color) {
            strokeColor = color;
            return this;
        }

        public Builder setSolidColor(int color) {
            solidColor = color;
            return this;
        }

        public Builder setGradientColor(int startColor, int endColor) {
            gradientColors = new int[]{startColor, endColor};
            return this;
        }

        public Drawable build() {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadii(radii);
            if (gradientColors != null) {
                // angle 0, as in a <gradient> drawable: left to right
                drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                drawable.setColors(gradientColors);
            } else if (solidColor != null) {
                drawable.setColor(solidColor);
            }
            if (strokeWidth > 0) {
                drawable.setStroke(Math.round(strokeWidth), strokeColor);
            }
            return drawable;
        }
    }
}

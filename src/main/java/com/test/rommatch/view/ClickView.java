/*
 * Draws a filled, anti-aliased circle centred in the view, its diameter the shorter of width and
 * height, in a colour parsed once from decoded text when the view is built.
 */
package com.test.rommatch.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;

public class ClickView extends View {

    private Paint paint;

    public ClickView(Context context) {
        super(context);
        initPaint();
    }

    public ClickView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ClickView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Runs from every constructor; Color.parseColor throws IllegalArgumentException if the decoded
     * text is not a valid colour string.
     */
    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);

        String color = StringDecoder.decode("");

        paint.setColor(Color.parseColor(color));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        int radius;
        // Integer maths: a 200 x 120 view gives radius 60 centred at (100, 60), so the circle
        // touches the top and bottom edges.
        if (width < height) {
            radius = width;
        } else {
            radius = height;
        }

        radius = radius / 2;

        canvas.drawCircle(width / 2, height / 2, radius, paint);

    }
}

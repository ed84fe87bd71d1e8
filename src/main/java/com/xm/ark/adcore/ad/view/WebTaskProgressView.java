/*
 * Draws a horizontal progress bar from bitmaps. A rounded colour track fills the width, a
 * stretched fill bitmap covers the completed fraction, and an end bitmap sits at the fill's
 * leading edge. setProgress stores a clamped fraction and redraws. setProgressWithAnim records a
 * target and posts startAnimation, which runs one 0-to-20 animator at a time. onMeasure sizes the
 * view from the fill bitmap and creates the rectangles onDraw needs, so a measure pass must come
 * before the first draw.
 */
package com.xm.ark.adcore.ad.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;

import com.xm.ark.R;

public class WebTaskProgressView extends View {
    /**
     * Holds the latest value passed to setProgressWithAnim.
     */
    float targetProgress = 0;
    float accumulatedProgress = 0;
    /**
     * Reset to 0 each time startAnimation creates a new animator.
     */
    float animatedProgress = 0;
    private Bitmap progressBitmap;
    /**
     * A fraction in 0..1, not a percentage; onDraw multiplies widths by it.
     */
    private float progress;
    private Paint trackPaint, bitmapPaint;
    private RectF progressBounds;
    private Rect progressRect;
    private ValueAnimator progressAnimator;
    private Bitmap endBitmap;
    private RectF endRect;
    Runnable completeRunnable;

    {
        initResources();
    }

    public WebTaskProgressView(Context context) {
        super(context);
    }

    public WebTaskProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WebTaskProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initResources() {
        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        // With the stroke width set to the view height in onDraw, the round cap gives the track
        // semicircular ends of radius h/2.
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setColor(0xFFE1C96C);
        trackPaint.setFilterBitmap(true);
        progressBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.sceneadsdk_web_task_progress_bg);
        endBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.sceneadsdk_web_task_progress_end);
        new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        bitmapPaint = new Paint();
        Paint paint = new Paint();
        endRect = new RectF();
    }

    /**
     * Does nothing while an animator is running, so repeated calls during an animation don't
     * restart it. Otherwise it builds a new animator from 0 to 20 over 3000 ms with the two
     * listeners attached, and starts it.
     */
    static void startAnimation(WebTaskProgressView webTaskProgressView) {
        if (webTaskProgressView.progressAnimator == null || !webTaskProgressView.progressAnimator.isRunning()) {
            webTaskProgressView.animatedProgress = 0;
            webTaskProgressView.progressAnimator = ObjectAnimator.ofFloat(0, 20);
            webTaskProgressView.progressAnimator.setDuration(3000);
            webTaskProgressView.progressAnimator.addListener(new ProgressAnimatorListener(webTaskProgressView));
            webTaskProgressView.progressAnimator.addUpdateListener(new ProgressUpdateListener(webTaskProgressView));
            webTaskProgressView.progressAnimator.start();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    final void setProgress(@FloatRange(from = 0, to = 100) float progress) {
        // Turns a 0–100 percentage into a clamped fraction: 40 becomes 0.4, 150 becomes 1 and -10
        // becomes 0.
        float temp = progress / 100;
        if (temp < 0) {
            temp = 0;
        }
        if (temp > 1) {
            temp = 1;
        }
        this.progress = temp;

        invalidate();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void cancelAnimation() {
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w = getWidth(), h = getHeight();
        int progressWidth = (int) (getWidth() * progress);

        int bitmapStart = h / 2;
        int progressWidthSchill = (int) ((getMeasuredHeight() / 2 + getWidth()) * progress);

        trackPaint.setStrokeWidth(h);
        // The line starts at h/2, so its round cap reaches exactly to the left edge.
        canvas.drawLine(bitmapStart, h / 2, w, h / 2, trackPaint);

        // Only the right edges change per frame. For example, with w=400, h=40 and progress 0.5,
        // the source takes the left 200 px of the bitmap and the destination is (20+400)*0.5 = 210
        // px wide. endRect then spans x 190 to 210, so the end bitmap covers the last h/2 of the
        // fill.
        progressRect.set(progressRect.left, progressRect.top, progressWidth, progressRect.bottom);
        progressBounds.set(progressBounds.left, progressBounds.top, progressWidthSchill, progressBounds.bottom);

        canvas.drawBitmap(progressBitmap, progressRect, progressBounds, bitmapPaint);

        endRect.set(progressBounds.right - bitmapStart, progressBounds.top, progressBounds.right, progressBounds.bottom);
        canvas.drawBitmap(endBitmap, null, endRect, bitmapPaint);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = 0;
        int height = progressBitmap.getHeight();
        int width = progressBitmap.getWidth();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // EXACTLY uses the spec size, AT_MOST caps the bitmap's own size by the spec, and
        // UNSPECIFIED keeps the bitmap size. For example, a 300 px wide bitmap under AT_MOST 250
        // measures 250.
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, heightSize);
        }
        setMeasuredDimension(width, height);

        // These are created only on the first measure, so their heights stay at that first
        // measured height even if later passes measure differently.
        if (progressBounds == null) {
            progressBounds = new RectF(0, 0, 0, getMeasuredHeight());
            progressRect = new Rect(0, 0, 0, getMeasuredHeight());
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setCompleRunnable(Runnable completeRunnable) {
        this.completeRunnable = completeRunnable;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setProgressWithAnim(@FloatRange(from = 0, to = 100) float progress) {
        this.targetProgress = progress;
        // post defers startAnimation to the view's message queue, so it runs on the UI thread. The
        // target is stored straight away, even when an animator is already running and the posted
        // call changes nothing.
        post(new Runnable() {
            @Override
            public void run() {
                startAnimation(WebTaskProgressView.this);
                for (int i = 0; i < 10; i++) {}
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}

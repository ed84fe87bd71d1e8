/*
 * ResultConsumer that puts the stored Drawable into the ImageView it receives and makes that view
 * visible.
 */
package com.test.rommatch.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import unnamed.ResultConsumer;

public final class ImageDrawableBinder implements ResultConsumer {
    public final Drawable drawable;

    public ImageDrawableBinder(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public final void accept(Object o) {
        ImageView imageView = (ImageView) o;
        // A null drawable clears the image, but the view is still made visible on the next line.
        imageView.setImageDrawable(drawable);
        imageView.setVisibility(View.VISIBLE);
    }
}

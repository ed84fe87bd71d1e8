/*
 * Runnable that carries a loaded bitmap and its target ImageView back to AdvancedBannerRender.
 * Posted to the banner container, it calls the bitmap overload of tryAndShow on the view's thread
 * to size the container and show the image.
 */
package com.xm.ark.adcore.ad.view.banner_render;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class BitmapShowTask implements Runnable {
    private final AdvancedBannerRender listener;
    private final Bitmap bitmap;
    private final ImageView imageView;

    BitmapShowTask(AdvancedBannerRender listener, Bitmap bitmap, ImageView imageView) {
        this.listener = listener;
        this.bitmap = bitmap;
        this.imageView = imageView;
    }

    @Override
    public final void run() {
        listener.tryAndShow(this.bitmap, this.imageView);
    }
}

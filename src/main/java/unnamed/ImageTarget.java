/*
 * Glide-style target contract: Glide lifecycle callbacks plus load started, ready, failed and
 * cleared events, size negotiation through SizeReadyCallback, and storage of the active Request.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;

public interface ImageTarget<R> extends com.bumptech.glide.manager.LifecycleListener {

    void onResourceReady(@NonNull R resource, @Nullable Transition<? super R> transition);

    void onLoadStarted(@Nullable Drawable placeholder);

    void onLoadFailed(@Nullable Drawable errorDrawable);

    void onLoadCleared(@Nullable Drawable placeholder);

    /**
     * The implementation reports its size to the callback; removeCallback withdraws a callback
     * that is still waiting.
     */
    void getSize(@NonNull SizeReadyCallback cb);

    void removeCallback(@NonNull SizeReadyCallback cb);

    @Nullable
    com.bumptech.glide.request.Request getRequest();

    void setRequest(@Nullable com.bumptech.glide.request.Request request);
}

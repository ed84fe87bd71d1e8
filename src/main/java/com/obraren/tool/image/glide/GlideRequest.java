/*
 * Wraps Glide's RequestBuilder so that every chained option returns GlideRequest<TranscodeType>
 * instead of the base type, so a call chain keeps this subtype to the end. Each override passes
 * its arguments to the method of the same name on RequestBuilder and casts the result back to
 * GlideRequest<TranscodeType>. The class holds no fields of its own; all request state lives in
 * RequestBuilder. Instances come from the two package-private constructors. getDownloadOnlyRequest
 * uses the copying constructor to turn a configured builder into one that yields a File.
 */
package com.obraren.tool.image.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;

import java.io.File;
import java.net.URL;

/**
 * Request builder whose chained options all return a {@link GlideRequest}.
 *
 * @param <TranscodeType> the class the loaded resource is transcoded to
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType>
        implements Cloneable {
    /**
     * Hands another builder and a new transcode class to RequestBuilder, so the new request starts
     * from that builder's state but yields a different type; getDownloadOnlyRequest uses this to
     * switch to File.
     */
    GlideRequest(@NonNull Class<TranscodeType> transcodeClass,
                 @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Starts a fresh request bound to a Glide instance, a RequestManager and a Context; the
     * transcode class fixes what the finished load yields, e.g. Drawable.class gives a
     * GlideRequest<Drawable>.
     */
    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Adds a listener next to any already registered; in Glide, listener() instead drops the
     * earlier ones first.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> addListener(@Nullable com.bumptech.glide.request.RequestListener<TranscodeType> listener) {
        // The cast is unchecked when compiled; at run time it holds because RequestBuilder hands
        // back this builder or a clone of it, whose class is still GlideRequest.
        GlideRequest<TranscodeType> tTranscodeTypeGlideRequest = (GlideRequest<TranscodeType>) super.addListener(listener);
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return tTranscodeTypeGlideRequest;
    }

    /**
     * Merges a BaseRequestOptions into this request. Because this override narrows the return
     * type, getDownloadOnlyRequest can chain it without a cast.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> requestOptions) {
        GlideRequest<TranscodeType> tTranscodeTypeGlideRequest = (GlideRequest<TranscodeType>) super.apply(requestOptions);
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return tTranscodeTypeGlideRequest;
    }

    /**
     * Scales until the image fills the target in both dimensions and crops what spills over,
     * keeping the aspect ratio.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> centerCrop() {
        GlideRequest<TranscodeType> tTranscodeTypeGlideRequest = (GlideRequest<TranscodeType>) super.centerCrop();
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return tTranscodeTypeGlideRequest;
    }

    /**
     * Shrinks the image only when it is larger than the target, so the whole image fits; smaller
     * images keep their own size.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> centerInside() {
        GlideRequest<TranscodeType> tTranscodeTypeGlideRequest = (GlideRequest<TranscodeType>) super.centerInside();
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return tTranscodeTypeGlideRequest;
    }

    /**
     * Center-crops to the target and then masks to the inscribed circle, leaving the corners
     * transparent.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> circleCrop() {
        GlideRequest<TranscodeType> tTranscodeTypeGlideRequest = (GlideRequest<TranscodeType>) super.circleCrop();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return tTranscodeTypeGlideRequest;
    }

    /**
     * Returns a copy, so one configured request can serve as a template for several loads;
     * Object.clone keeps the runtime class, so the copy is a GlideRequest as well.
     */
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> clone() {
        GlideRequest<TranscodeType> tTranscodeTypeGlideRequest = (GlideRequest<TranscodeType>) super.clone();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return tTranscodeTypeGlideRequest;
    }

    /**
     * Names the resource class to decode into before transcoding, e.g. Bitmap.class while
     * TranscodeType is Drawable.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> decode(@NonNull Class<?> decodeClass) {
        GlideRequest<TranscodeType> tTranscodeTypeGlideRequest = (GlideRequest<TranscodeType>) super.decode(decodeClass);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return tTranscodeTypeGlideRequest;
    }

    /**
     * Keeps decoded bitmaps out of the hardware config, for callers that must read or draw the
     * pixels in software.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> disallowHardwareConfig() {
        GlideRequest<TranscodeType> tTranscodeTypeGlideRequest = (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
        for (int i = 0; i < 10; i++) {
        }
        return tTranscodeTypeGlideRequest;
    }

    /**
     * Chooses what goes to the disk cache for this load: the source data, the decoded resource,
     * both, or neither, as the strategy decides.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        GlideRequest<TranscodeType> tTranscodeTypeGlideRequest = (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return tTranscodeTypeGlideRequest;
    }

    /**
     * Asks the decoders to turn off animation for animated resources, so they display without
     * playing.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> dontAnimate() {
        GlideRequest<TranscodeType> tTranscodeTypeGlideRequest = (GlideRequest<TranscodeType>) super.dontAnimate();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return tTranscodeTypeGlideRequest;
    }

    /**
     * Removes the transformations set earlier on this builder, such as centerCrop or fitCenter, so
     * the resource is shown without them.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> dontTransform() {
        GlideRequest<TranscodeType> tTranscodeTypeGlideRequest = (GlideRequest<TranscodeType>) super.dontTransform();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return tTranscodeTypeGlideRequest;
    }

    /**
     * Chooses how the source is scaled down toward the target size during decoding, before any
     * transformation runs.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        GlideRequest<TranscodeType> tTranscodeTypeGlideRequest = (GlideRequest<TranscodeType>) super.downsample(strategy);
        for (int i = 0; i < 10; i++) {
        }
        return tTranscodeTypeGlideRequest;
    }

    /**
     * Sets the Bitmap compression format used when transformed bitmaps are written to the disk
     * cache.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
        GlideRequest<TranscodeType> tTranscodeTypeGlideRequest = (GlideRequest<TranscodeType>) super.encodeFormat(format);
        for (int i = 0; i < 10; i++) {
        }
        return tTranscodeTypeGlideRequest;
    }

    /**
     * Compression quality for that encoding, 0 to 100 by the annotation; it has an effect only
     * with lossy formats such as JPEG or WEBP.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> encodeQuality(@IntRange(from = 0L, to = 100L) int quality) {
        GlideRequest<TranscodeType> tTranscodeTypeGlideRequest = (GlideRequest<TranscodeType>) super.encodeQuality(quality);
        for (int i = 0; i < 10; i++) {
        }
        return tTranscodeTypeGlideRequest;
    }

    /**
     * Drawable shown when the load fails; null sets none.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> error(@Nullable Drawable drawable) {
        GlideRequest<TranscodeType> tTranscodeTypeGlideRequest = (GlideRequest<TranscodeType>) super.error(drawable);
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return tTranscodeTypeGlideRequest;
    }

    /**
     * Runs a whole second request when this one fails, so the fallback load can have its own model
     * and options.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> errorRequest) {
        GlideRequest<TranscodeType> tTranscodeTypeGlideRequest = (GlideRequest<TranscodeType>) super.error(errorRequest);
        for (int i = 0; i < 10; i++) {
        }
        return tTranscodeTypeGlideRequest;
    }

    /**
     * Same as error(Drawable), but takes a drawable resource id.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
        GlideRequest<TranscodeType> tTranscodeTypeGlideRequest = (GlideRequest<TranscodeType>) super.error(resourceId);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return tTranscodeTypeGlideRequest;
    }

    /**
     * Shown when the model passed to load is null; Glide treats that case apart from a failed load
     * and uses the error drawable when no fallback is set.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> fallback(@Nullable Drawable drawable) {
        GlideRequest<TranscodeType> tTranscodeTypeGlideRequest = (GlideRequest<TranscodeType>) super.fallback(drawable);
        for (int i = 0; i < 10; i++) {
        }
        return tTranscodeTypeGlideRequest;
    }

    /**
     * Same as fallback(Drawable), but takes a drawable resource id.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> fallback(@DrawableRes int resourceId) {
        GlideRequest<TranscodeType> tTranscodeTypeGlideRequest = (GlideRequest<TranscodeType>) super.fallback(resourceId);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return tTranscodeTypeGlideRequest;
    }

    /**
     * Scales up or down so the whole image fits inside the target with its aspect ratio kept,
     * centering it on the axis that has room left.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> fitCenter() {
        GlideRequest<TranscodeType> tTranscodeTypeGlideRequest = (GlideRequest<TranscodeType>) super.fitCenter();
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return tTranscodeTypeGlideRequest;
    }

    /**
     * Preferred bitmap config; PREFER_RGB_565 uses 2 bytes per pixel against 4 for ARGB_8888, so a
     * 1000 x 1000 image needs about 2 MB instead of 4 MB.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> format(@NonNull DecodeFormat format) {
        GlideRequest<TranscodeType> tTranscodeTypeGlideRequest = (GlideRequest<TranscodeType>) super.format(format);
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return tTranscodeTypeGlideRequest;
    }

    /**
     * Picks the video frame at this time, given in microseconds and not negative, when the model
     * is a video; 2000000 asks for the frame at two seconds.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> frame(@IntRange(from = 0L) long frameTimeMicros) {
        GlideRequest<TranscodeType> tTranscodeTypeGlideRequest = (GlideRequest<TranscodeType>) super.frame(frameTimeMicros);
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return tTranscodeTypeGlideRequest;
    }

    /**
     * Called when only a download is wanted. Copies this request into a File-typed one and applies
     * DOWNLOAD_ONLY_OPTIONS, so the result is the cached source file and not a decoded image.
     */
    @CheckResult
    @NonNull
    protected GlideRequest<File> getDownloadOnlyRequest() {
        // No cast is needed here: apply is overridden in this class with a covariant return type,
        // so the chain is already a GlideRequest<File>.
        GlideRequest<File> fileGlideRequest = new GlideRequest<File>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return fileGlideRequest;
    }

    /**
     * Replaces every listener added before with this one; in Glide, passing null leaves none
     * registered.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> listener(@Nullable com.bumptech.glide.request.RequestListener<TranscodeType> imageListener) {
        GlideRequest<TranscodeType> tTranscodeTypeGlideRequest = (GlideRequest<TranscodeType>) super.listener(imageListener);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return tTranscodeTypeGlideRequest;
    }

    /**
     * In Glide, loading a Bitmap also sets the disk cache strategy to NONE, since the pixels are
     * already in memory and have no source to cache.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable Bitmap bitmap) {
        GlideRequest<TranscodeType> tTranscodeTypeGlideRequest = (GlideRequest<TranscodeType>) super.load(bitmap);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return tTranscodeTypeGlideRequest;
    }

    /**
     * As with a Bitmap, Glide sets the disk cache strategy to NONE for a Drawable model.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable Drawable drawable) {
        GlideRequest<TranscodeType> tTranscodeTypeGlideRequest = (GlideRequest<TranscodeType>) super.load(drawable);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return tTranscodeTypeGlideRequest;
    }

    /**
     * Glide resolves the Uri through the ModelLoader registered for its scheme, for example
     * content, file or http.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
        GlideRequest<TranscodeType> tTranscodeTypeGlideRequest = (GlideRequest<TranscodeType>) super.load(uri);
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return tTranscodeTypeGlideRequest;
    }

    /**
     * Loads from a local file; the file's path becomes part of the cache key, so a changed file
     * under the same path can be served from cache unless signature() is also set.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable File file) {
        GlideRequest<TranscodeType> tTranscodeTypeGlideRequest = (GlideRequest<TranscodeType>) super.load(file);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return tTranscodeTypeGlideRequest;
    }

    /**
     * A resource id model; in Glide it also gets a signature tied to the app's version, so cached
     * copies stop matching once the app is updated.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@DrawableRes @RawRes @Nullable Integer resourceId) {
        GlideRequest<TranscodeType> tTranscodeTypeGlideRequest = (GlideRequest<TranscodeType>) super.load(resourceId);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return tTranscodeTypeGlideRequest;
    }

    /**
     * Accepts any model; Glide picks a ModelLoader from the object's runtime class, so an
     * unsupported type fails when the load runs, not when the code is compiled.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable Object model) {
        GlideRequest<TranscodeType> tTranscodeTypeGlideRequest = (GlideRequest<TranscodeType>) super.load(model);
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return tTranscodeTypeGlideRequest;
    }

    /**
     * The string may be a URL, a file path or a URI string; Glide tells them apart when it loads.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable String url) {
        GlideRequest<TranscodeType> tTranscodeTypeGlideRequest = (GlideRequest<TranscodeType>) super.load(url);
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return tTranscodeTypeGlideRequest;
    }

    /**
     * Marked deprecated; load(String) or load(Uri) take the same address.
     */
    @Deprecated
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable URL url) {
        GlideRequest<TranscodeType> tTranscodeTypeGlideRequest = (GlideRequest<TranscodeType>) super.load(url);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return tTranscodeTypeGlideRequest;
    }

    /**
     * Glide gives byte-array models the disk cache strategy NONE and skips the memory cache,
     * unless these were set earlier on this builder.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable byte[] model) {
        GlideRequest<TranscodeType> tTranscodeTypeGlideRequest = (GlideRequest<TranscodeType>) super.load(model);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return tTranscodeTypeGlideRequest;
    }

    /**
     * When true, nothing is fetched from the source: a miss in both the memory and disk caches
     * ends in failure, so the error or fallback drawable applies.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        GlideRequest<TranscodeType> tTranscodeTypeGlideRequest = (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return tTranscodeTypeGlideRequest;
    }

    /**
     * Optional form of centerCrop: a resource class with no matching transformation is left as it
     * is and does not make the load fail.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        GlideRequest<TranscodeType> tTranscodeTypeGlideRequest = (GlideRequest<TranscodeType>) super.optionalCenterCrop();
        for (int i = 0; i < 10; i++) {
        }
        return tTranscodeTypeGlideRequest;
    }

    /**
     * Optional form of centerInside, with the same skip-instead-of-fail rule.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> optionalCenterInside() {
        GlideRequest<TranscodeType> tTranscodeTypeGlideRequest = (GlideRequest<TranscodeType>) super.optionalCenterInside();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return tTranscodeTypeGlideRequest;
    }

    /**
     * Optional form of circleCrop, with the same skip-instead-of-fail rule.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> optionalCircleCrop() {
        GlideRequest<TranscodeType> tTranscodeTypeGlideRequest = (GlideRequest<TranscodeType>) super.optionalCircleCrop();
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return tTranscodeTypeGlideRequest;
    }

    /**
     * Optional form of fitCenter, with the same skip-instead-of-fail rule.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> optionalFitCenter() {
        GlideRequest<TranscodeType> tTranscodeTypeGlideRequest = (GlideRequest<TranscodeType>) super.optionalFitCenter();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return tTranscodeTypeGlideRequest;
    }

    /**
     * Registers a transformation for one resource class only, without requiring it; other resource
     * classes pass through unchanged.
     */
    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequest<TranscodeType> optionalTransform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        GlideRequest<TranscodeType> tTranscodeTypeGlideRequest = (GlideRequest<TranscodeType>) super.optionalTransform(resourceClass, transformation);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return tTranscodeTypeGlideRequest;
    }

    /**
     * Optional Bitmap transformation: resources that Glide cannot map to a Bitmap transformation
     * are shown untransformed.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        GlideRequest<TranscodeType> tTranscodeTypeGlideRequest = (GlideRequest<TranscodeType>) super.optionalTransform(transformation);
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return tTranscodeTypeGlideRequest;
    }

    /**
     * Fixes the load size in pixels instead of waiting for the target's measured size;
     * override(400, 300) decodes toward 400 x 300.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> override(int width, int height) {
        GlideRequest<TranscodeType> tTranscodeTypeGlideRequest = (GlideRequest<TranscodeType>) super.override(width, height);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return tTranscodeTypeGlideRequest;
    }

    /**
     * Square shorthand: override(200) asks for 200 x 200.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> override(int size) {
        GlideRequest<TranscodeType> tTranscodeTypeGlideRequest = (GlideRequest<TranscodeType>) super.override(size);
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return tTranscodeTypeGlideRequest;
    }

    /**
     * Shown while the load runs. In Glide it is also the last resort after a failure when neither
     * an error nor a fallback drawable is set.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
        GlideRequest<TranscodeType> tTranscodeTypeGlideRequest = (GlideRequest<TranscodeType>) super.placeholder(drawable);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return tTranscodeTypeGlideRequest;
    }

    /**
     * Same as placeholder(Drawable), but takes a drawable resource id.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
        GlideRequest<TranscodeType> tTranscodeTypeGlideRequest = (GlideRequest<TranscodeType>) super.placeholder(resourceId);
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return tTranscodeTypeGlideRequest;
    }

    /**
     * Orders this load against other pending ones, so higher-priority loads start first when
     * worker threads are busy.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
        GlideRequest<TranscodeType> tTranscodeTypeGlideRequest = (GlideRequest<TranscodeType>) super.priority(priority);
        for (int i = 0; i < 10; i++) {
        }
        return tTranscodeTypeGlideRequest;
    }

    /**
     * Stores a typed option value for decoders and encoders to read; a second call with the same
     * Option replaces the first value.
     */
    @NonNull
    @CheckResult
    public <Y> GlideRequest<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
        GlideRequest<TranscodeType> tTranscodeTypeGlideRequest = (GlideRequest<TranscodeType>) super.set(option, value);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return tTranscodeTypeGlideRequest;
    }

    /**
     * Adds a Key that is mixed into the cache keys. Changing it, for example to a file's
     * last-modified time, makes the next load miss stale cached copies.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> signature(@NonNull Key signature) {
        GlideRequest<TranscodeType> tTranscodeTypeGlideRequest = (GlideRequest<TranscodeType>) super.signature(signature);
        for (int i = 0; i < 10; i++) {
        }
        return tTranscodeTypeGlideRequest;
    }

    /**
     * Scales the requested size by a factor from 0 to 1 according to the annotation; 0.5 on a 400
     * x 300 target loads at 200 x 150.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> sizeMultiplier(@FloatRange(from = 0.0D, to = 1.0D) float sizeMultiplier) {
        GlideRequest<TranscodeType> tTranscodeTypeGlideRequest = (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
        for (int i = 0; i < 10; i++) {
        }
        return tTranscodeTypeGlideRequest;
    }

    /**
     * When true, the memory cache is neither read nor written for this load; the disk cache still
     * applies.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> skipMemoryCache(boolean skip) {
        GlideRequest<TranscodeType> tTranscodeTypeGlideRequest = (GlideRequest<TranscodeType>) super.skipMemoryCache(skip);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return tTranscodeTypeGlideRequest;
    }

    /**
     * Theme used to resolve drawable resource ids for the placeholder, error, fallback and
     * resource models, so theme attributes in those drawables resolve.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> theme(@Nullable Resources.Theme theme) {
        GlideRequest<TranscodeType> tTranscodeTypeGlideRequest = (GlideRequest<TranscodeType>) super.theme(theme);
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return tTranscodeTypeGlideRequest;
    }

    /**
     * Runs a second request alongside this one and shows its result until the full load finishes;
     * null removes a thumbnail set earlier.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> thumbRequest) {
        GlideRequest<TranscodeType> tTranscodeTypeGlideRequest = (GlideRequest<TranscodeType>) super.thumbnail(thumbRequest);
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return tTranscodeTypeGlideRequest;
    }

    @SafeVarargs
    @CheckResult
    @NonNull
    public final GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType>... thumbnails) {
        // Passing no thumbnails, or only nulls, leaves this request without a thumbnail in Glide.
        GlideRequest<TranscodeType> tTranscodeTypeGlideRequest = (GlideRequest<TranscodeType>) super.thumbnail(thumbnails);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return tTranscodeTypeGlideRequest;
    }

    /**
     * Uses this same request at a reduced size as its own thumbnail; 0.25 on a 400-pixel target
     * first loads at 100 pixels.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
        GlideRequest<TranscodeType> tTranscodeTypeGlideRequest = (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
        for (int i = 0; i < 10; i++) {
        }
        return tTranscodeTypeGlideRequest;
    }

    /**
     * Timeout in milliseconds, 0 or more, for loaders that honor it, such as Glide's HTTP URL
     * fetcher.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> timeout(@IntRange(from = 0L) int timeout) {
        GlideRequest<TranscodeType> tTranscodeTypeGlideRequest = (GlideRequest<TranscodeType>) super.timeout(timeout);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return tTranscodeTypeGlideRequest;
    }

    /**
     * Required transformation for one resource class: if the decoded resource has that class, the
     * transformation runs; Glide treats a required transformation it cannot apply as a failure.
     */
    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequest<TranscodeType> transform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        GlideRequest<TranscodeType> tTranscodeTypeGlideRequest = (GlideRequest<TranscodeType>) super.transform(resourceClass, transformation);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return tTranscodeTypeGlideRequest;
    }

    /**
     * Required Bitmap transformation; Glide also applies it to drawables it can convert to a
     * Bitmap.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        GlideRequest<TranscodeType> tTranscodeTypeGlideRequest = (GlideRequest<TranscodeType>) super.transform(transformation);
        for (int i = 0; i < 10; i++) {
        }
        return tTranscodeTypeGlideRequest;
    }

    /**
     * Marked deprecated; transform(Transformation...) further down takes the same arguments.
     */
    @Deprecated
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> transforms(@NonNull Transformation<Bitmap>... transforms) {
        GlideRequest<TranscodeType> tTranscodeTypeGlideRequest = (GlideRequest<TranscodeType>) super.transforms(transforms);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return tTranscodeTypeGlideRequest;
    }

    /**
     * Animation used when the resource replaces the placeholder. The ? super TranscodeType bound
     * lets, for example, a transition written for Drawable serve a request whose transcode type is
     * a Drawable subclass.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> transition(@NonNull com.bumptech.glide.TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        GlideRequest<TranscodeType> tTranscodeTypeGlideRequest = (GlideRequest<TranscodeType>) super.transition(transitionOptions);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return tTranscodeTypeGlideRequest;
    }

    /**
     * When true, animated resources are decoded on Glide's separate animation executor instead of
     * the source executor.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> useAnimationPool(boolean useAnimationPool) {
        GlideRequest<TranscodeType> tTranscodeTypeGlideRequest = (GlideRequest<TranscodeType>) super.useAnimationPool(useAnimationPool);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return tTranscodeTypeGlideRequest;
    }

    /**
     * When true, source fetches run on an executor with no thread limit instead of the bounded
     * source pool.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
        GlideRequest<TranscodeType> tTranscodeTypeGlideRequest = (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(flag);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return tTranscodeTypeGlideRequest;
    }

    /**
     * Applies several Bitmap transformations in the order given, each working on the previous
     * one's output, e.g. centerCrop followed by rounded corners.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap>... transformation) {
        GlideRequest<TranscodeType> tTranscodeTypeGlideRequest = (GlideRequest<TranscodeType>) super.transform(transformation);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return tTranscodeTypeGlideRequest;
    }
}

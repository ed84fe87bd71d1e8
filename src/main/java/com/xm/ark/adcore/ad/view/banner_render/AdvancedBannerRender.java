/*
 * Renders a native ad into a container view and resizes the container or the content to fit the
 * ad. When the ad supplies an advanced view, that view is moved into the container, and a
 * global-layout listener resizes things once the view has a size; the video mode picks which of
 * the two sizing strategies runs. Otherwise the first image URL is loaded through the shared image
 * loader, with at most one retry after a failure. The loaded bitmap is posted back to the
 * container through BitmapShowTask, which calls the bitmap overload of tryAndShow to set the
 * container height and show the image. Corner settings fixed at construction decide which kind of
 * ImageView is created.
 */
package com.xm.ark.adcore.ad.view.banner_render;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.view.RoundImageView;
import com.xm.ark.adcore.ad.view.media.MediaViewLayout;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ImageLoadCallback;
import unnamed.ImageLoadListener;
import unnamed.StringHelper;

/**
 * 高级的bannerRender, 具有以下特点
 * 1. 根据广告内容自适应view宽高
 * 2. 如果对方有给advancedView, 用advancedView, 否则用图片拉伸显示
 */

public class AdvancedBannerRender extends BaseBannerRender {
    /**
     * Set once the deferred layout-change listener is registered, so repeated zero-width calls
     * don't stack listeners; it is never cleared.
     */
    private boolean mHasCallPreDraw = false;
    public static final String TAG = StringDecoder.decode("");
    /**
     * Counts layout-change callbacks, so only the first one re-runs the bitmap sizing.
     */
    private final AtomicInteger mPreDrawTimes = new AtomicInteger(0);
    /**
     * Parent whose height is adjusted; content is always added to it with MATCH_PARENT in both
     * directions.
     */
    protected ViewGroup bannerContainer;

    /**
     * Wanted orientation; only HORIZONTAL is tested anywhere, so UNSPECIFY and VERTICAL behave the
     * same.
     */
    @ImageStyle
    private int mImageStyle = ImageStyle.HORIZONTAL;
    /**
     * Selects tryAndShow or tryAndShow1 for advanced views; any other value adds the view without
     * resizing.
     */
    @VideoMode
    private int videoMode = VideoMode.DEFAULT_MODE;

    /**
     * Chains through the boolean constructor to the main one with -1, giving a plain, unrounded
     * ImageView.
     */
    public AdvancedBannerRender(ViewGroup bannerContainer) {
        this(bannerContainer, false);
    }

    // 以下一堆只对图片类广告有效
    // true-使用圆形裁剪图片
    private boolean mUseCircleImageView = false;
    // true-使用部分圆角裁剪图片
    private boolean mIsPartCorner = false;
    // -1-不裁剪外边，>0-用实际的圆角裁剪图片
    private int mCusRoundCorner = -1;
    // 左上
    private int mLeftTopCorner;
    // 左下
    private int mLeftBottomCorner;
    // 右上
    private int mRightTopCorner;
    // 右下
    private int mRightBottomCorner;

    /**
     * First image URL of the last rendered ad, read again by startLoadImg on a retry.
     */
    private String mImgUrl;
    /**
     * Reset only in the constructors, so the retry budget is shared by every render call on this
     * instance.
     */
    private int mCurrentRetryTimes;

    public final static int MAX_RETRY_TIMES = 1;

    /**
     * Trace: the first failure raises the counter to 1, which is not above 1, so it reloads with
     * the same callback; the second failure raises it to 2 and stops.
     */
    private void checkAndRetry(ImageLoadCallback imageLoadCallback) {
        mCurrentRetryTimes++;
        StringDecoder.decode("");
        if (mCurrentRetryTimes > MAX_RETRY_TIMES) {
            StringDecoder.decode("");
            return;
        }
        StringDecoder.decode("");
        startLoadImg(imageLoadCallback);
    }

    /**
     * A null or empty URL loads nothing, and then no callback fires at all.
     */
    private void startLoadImg(ImageLoadListener imageLoadCallback) {
        if (!TextUtils.isEmpty(mImgUrl)) {
            ImageLoader.getInstance().loadImage(mImgUrl, ImageOptionUtils.getDefaultOption(), imageLoadCallback);
        }
    }

    public AdvancedBannerRender(ViewGroup bannerContainer, boolean useCircle) {
        this(bannerContainer, useCircle, -1);
    }

    public AdvancedBannerRender(ViewGroup bannerContainer, int roundCorner) {
        this(bannerContainer, false, roundCorner);
    }

    /**
     * @param bannerContainer  模版父容器View，底层通过此容器让位渲染广告
     * @param useCircle        是否用圆形图片，仅对图片类广告有效
     * @param cusMaxRoundCorner 裁剪最大的圆角（对圆形图片无效）
     */
    public AdvancedBannerRender(ViewGroup bannerContainer, boolean useCircle, int cusMaxRoundCorner) {
        // A cusMaxRoundCorner of zero or less means no uniform rounding.
        this.bannerContainer = bannerContainer;
        this.mUseCircleImageView = useCircle;
        this.mCusRoundCorner = cusMaxRoundCorner;

        mCurrentRetryTimes = 0;
    }

    /**
     * 以分别传入左上、右上、右下、左下的圆角大小
     * @param bannerContainer 模版父容器
     */
    public AdvancedBannerRender(ViewGroup bannerContainer, int leftTop, int rightTop, int rightBottom, int leftBottom) {
        // Arguments arrive clockwise from the top left, and each is stored in its matching corner
        // field; the uniform radius is disabled so that generateImageView reaches the per-corner
        // branch.
        this.bannerContainer = bannerContainer;
        this.mUseCircleImageView = false;
        this.mIsPartCorner = true;
        this.mCusRoundCorner = -1;
        this.mLeftTopCorner = leftTop;
        this.mLeftBottomCorner = leftBottom;
        this.mRightTopCorner = rightTop;
        this.mRightBottomCorner = rightBottom;

        mCurrentRetryTimes = 0;
    }

    /**
     * Precedence is circle first, then a positive uniform radius, then per-corner radii, and a
     * plain ImageView otherwise; the bitmap overload of tryAndShow may later switch the
     * center-crop to FIT_XY.
     */
    protected ImageView generateImageView() {
        ImageView imageView;
        if (mUseCircleImageView) {
            imageView = new RoundImageView(bannerContainer.getContext());
            ((RoundImageView) imageView).setAutoCircle(true);
        } else if (mCusRoundCorner > 0) {
            imageView = new RoundImageView(bannerContainer.getContext());
            ((RoundImageView) imageView).setCusCorner(mCusRoundCorner);
        } else if (mIsPartCorner) {
            imageView = new RoundImageView(bannerContainer.getContext());
            ((RoundImageView) imageView).setPartCorner(mLeftTopCorner, mLeftBottomCorner, mRightTopCorner, mRightBottomCorner);
        } else {
            imageView = new ImageView(bannerContainer.getContext());
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }


    @Override
    public void render(NativeAd<?> nativeAd) {
        // A null container or a null ad makes render do nothing.
        if (bannerContainer != null && nativeAd != null) {
            final ImageView imageView;
            View advancedView = nativeAd.getAdvancedView();
            if (advancedView == null) { // 走图片逻辑
                List<String> imageUrl = nativeAd.getImageUrlList();
                // With no image URLs nothing is added to the container.
                if (imageUrl == null || imageUrl.size() == 0) {
                    // 没有获取到大图
                    return;
                }
                imageView = generateImageView();

                // Only the first URL is used; any others are ignored.
                mImgUrl = imageUrl.get(0);
                StringDecoder.decode("");
                startLoadImg(new ImageLoadCallback() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        // Posting to the container moves the sizing and bitmap display onto the
                        // view's thread, whatever thread the loader calls back on.
                        bannerContainer.post(new BitmapShowTask(AdvancedBannerRender.this, loadedImage, imageView));
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        // Passing the same callback makes a retried load reach the same imageView.
                        checkAndRetry(this);
                    }
                });

                // The view is added before its bitmap arrives, so it stays empty if every load
                // fails.
                bannerContainer.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                // The view is detached from any earlier parent first, because a view that still
                // has a parent cannot be added to another ViewGroup.
                ViewUtils.removeParent(advancedView);
                bannerContainer.addView(advancedView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                if (videoMode == VideoMode.DEFAULT_MODE) {
                    tryAndShow(advancedView);
                } else if (videoMode == VideoMode.MODE_1) {
                    tryAndShow1(advancedView);
                }
            }
        }
    }

    public void setImageStyle(@ImageStyle int imageStyle) {
        this.mImageStyle = imageStyle;
    }

    public void setVideoMode(@VideoMode int videoMode) {
        this.videoMode = videoMode;
    }

    /**
     * Waits until the advanced view has a nonzero size, then unregisters and sets the container
     * height to width / ratio. Example: 1080x608 content with a horizontal style gives a ratio of
     * about 1.776, so a 1080-wide container gets a height of 608. Portrait 600x800 content with a
     * horizontal style is forced to 16:9, giving 607.
     */
    protected void tryAndShow(final View advancedView) {
        advancedView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (advancedView.getWidth() == 0 || advancedView.getHeight() == 0) {
                    return;
                }
                advancedView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width = advancedView.getWidth();
                int height = advancedView.getHeight();
                double radio = (double)width / height;
                boolean style = mImageStyle == ImageStyle.HORIZONTAL;
                // Any style other than HORIZONTAL turns landscape content into 9:16, so a
                // 1080-wide container becomes 1920 tall.
                if (height < width) {
                    if (!style) { // 不需要横版，但实际是横版，矫正成9/16的比例
                        radio = 9.0 / 16.0;
                    }
                } else {
                    if (style) { // 需要横版，但实际是竖版，矫正成16/9的比例
                        radio = DEFAULT_RATIO;
                    }
                }
                int parentWidth = bannerContainer.getWidth();
                int parentHeight = bannerContainer.getHeight();
                int containerHeight = (int) ((float) parentWidth / radio);
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                // Layout is requested only when the height actually changes.
                if (containerHeight != parentHeight) {
                    StringHelper.log("", "", "");
                    bannerContainer.getLayoutParams().height = containerHeight;
                    bannerContainer.requestLayout();
                }
            }
        });
    }

    /**
     * Sizes the inner media view, when there is one, instead of the container. Example: 720x1280
     * content in a 1080-wide container is treated as 16:9, giving a height of 607 and a width of
     * 607*0.5625 = 341. 1280x720 content gives 607 by 1079.
     */
    protected void tryAndShow1(final View advancedView) {
        advancedView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View target = advancedView;
                if (advancedView instanceof MediaViewLayout) {
                    target = ((MediaViewLayout) advancedView).getMediaViewLayout();
                }

                int width = target.getWidth();
                int height = target.getHeight();
                if (width == 0 || height == 0) {
                    return;
                }
                double radio = (double)width / height;
                boolean isVertical = false;
                if (height >= width) {
                    // 竖版内容按16/9的比例计算容器高度
                    radio = DEFAULT_RATIO;
                    isVertical = true;
                }
                int containerWidth = bannerContainer.getWidth();
                int containerHeight = bannerContainer.getHeight();
                int tempContainerHeight = (int) ((float) containerWidth / radio);
                int tempContainerWidth = (int) ((float) tempContainerHeight * ((double) width / height));
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                // The check compares the container's current size with the computed values. The
                // listener is removed only after a change is applied; while they match, it stays
                // registered and checks again on later layouts.
                if ((containerHeight != tempContainerHeight || containerWidth != tempContainerWidth)) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    target.getLayoutParams().height = tempContainerHeight;
                    // A zero container width gives zero for both values; only the height is
                    // written then, and the width is left as it was.
                    if (tempContainerWidth != 0) {
                        target.getLayoutParams().width = tempContainerWidth;
                    }
                    // Portrait content is narrower than the container, so the advanced view gets a
                    // background color behind it.
                    if (isVertical) {
                        advancedView.setBackgroundColor(Color.parseColor(StringDecoder.decode("")));
                    }
                    bannerContainer.requestLayout();
                    advancedView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * Runs on the view's thread through BitmapShowTask. With a known container width, the base
     * height is width / (16/9). A horizontal style with an image at most 0.8 wide per unit of
     * height keeps that height and the center-crop. Any other image takes its height from its own
     * ratio and is stretched with FIT_XY. Example: at a width of 1080, a 600x800 image gives 607,
     * while a 1200x400 image gives 360.
     */
    protected void tryAndShow(Bitmap loadedImage, final ImageView imageView) {
        StringDecoder.decode("");
        int width = loadedImage.getWidth();
        int height = loadedImage.getHeight();


        int parentWidth = bannerContainer.getWidth();

        if (parentWidth != 0) { // 已经可以获取到容器宽度，直接设置
            int containerHeight =   (int)(parentWidth / DEFAULT_RATIO);
            int contentHeight;
            double radio = (double) width / height;
            if (mImageStyle== ImageStyle.HORIZONTAL && radio <= 0.8) {
                StringDecoder.decode("");
                contentHeight = containerHeight;
            } else {
                contentHeight =   (int)(parentWidth / radio);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                StringDecoder.decode("");
            }
            StringHelper.logDetail("", "", "", "");
            // The height is always written, but a layout request is made only when it differs from
            // the 16:9 height.
            bannerContainer.getLayoutParams().height = contentHeight;
            if (containerHeight != contentHeight) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                bannerContainer.requestLayout();
            }
        } else { // 拿到的宽度为0，等布局完成后再设置
            if (!mHasCallPreDraw) {
                StringDecoder.decode("");
                mHasCallPreDraw = true;
                imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        imageView.removeOnLayoutChangeListener(this);
                        if (mPreDrawTimes.getAndIncrement() == 0) {
                            tryAndShow(loadedImage, imageView);
                        }
                    }
                });
            }
        }
        // The bitmap is set in both branches, so the image shows before any deferred resize.
        imageView.setImageBitmap(loadedImage);
    }

    /**
     * A plain annotation type used only as a holder for constants; it has no retention or IntDef
     * meta-annotation.
     */
    public @interface ImageStyle {
        int UNSPECIFY = 0; // 不指定
        int HORIZONTAL = 1; // 水平
        int VERTICAL = 2; // 垂直
    }

    /**
     * Constants for the videoMode field; DEFAULT_MODE uses tryAndShow and MODE_1 uses tryAndShow1.
     */
    public @interface VideoMode {
        int DEFAULT_MODE = 0;
        int MODE_1 = 1;
    }
}

/*
 * Displays an ad inside the call-ended view. The activity passed to the public showAd is stored
 * first, because the private showAd and its callbacks both read it. Two preference flags are
 * checked before any request is made. A new AdWorker is then built that renders into the dialog_ad
 * container and loads. The view becomes visible only after a load succeeds. Ad clicks are passed
 * on to the Runnable given through setOnClick.
 */
package com.quavafen.callmodule.ui.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quavafen.callmodule.R;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdListenerAdapter;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;

import unnamed.ActivationPrefs;

/**
 * 通电AD 展示样式
 */
public class AdView extends BaseView {

    private static final String TAG = AdView.class.getSimpleName();
    /**
     * The container the ad SDK renders banner and template ads into. It is assigned only in init,
     * so init must have run before showAd for the ad to have somewhere to draw.
     */
    private FrameLayout mAd;
    /**
     * Set by the public showAd before loading, and read again later by the load callback to show
     * the ad.
     */
    private Activity mActivity;
    private ImageView mImagePoster;
    private Button mDownloadButton;
    /**
     * Replaced by a new worker on every showAd call. The load callback shows whichever worker this
     * field holds at that moment.
     */
    private AdWorker mAdWorker;

    private final static int AD_COUNT = 1;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public int getLayoutId() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return R.layout.view_callended_ad;
    }

    @Override
    public void init() {
        mAd = findViewById(R.id.dialog_ad);

    }

    /**
     * This is the entry point callers use. The activity must be stored before the private showAd
     * runs, because that method builds the worker with it.
     */
    public void showAd(Activity activity) {
        mActivity = activity;
        showAd();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    private void showAd() {
        // 任一开关打开时不展示广告
        if (!(!ActivationPrefs.isAdSwitchOff()
                && !ActivationPrefs.isAdLimited())) {
            return;
        }
        AdWorkerParams adWorkerParams = new AdWorkerParams();

        // 渲染模板广告时，建议这么设置
        adWorkerParams.setBannerContainer(mAd);

        // The scene request takes its ad position from a decoded string.
        mAdWorker = new AdWorker(mActivity, new SceneAdRequest(StringDecoder.decode("HAgA")), adWorkerParams, new AdListenerAdapter() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Showing the ad is delayed until load completes, because the worker has nothing
                // to render before then. Visibility changes only on this success path, so a failed
                // load never reveals the view.
                mAdWorker.show(mActivity);
                setVisibility(VISIBLE);
                setCSAppSceneAdResult(true);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");

                }
            }

            @Override
            public void onAdFailed(String msg) {
                super.onAdFailed(msg);
                setCSAppSceneAdResult(false);
                if (Build.BRAND.equals("noah")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            }

            // The adapter's own click handling is not called here. The click only reaches the
            // Runnable registered through setOnClick.
            @Override
            public void onAdClicked() {
                onClickAd();
                if (Build.BRAND.equals("noah")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            }

            @Override
            public void onAdShowed() {
                super.onAdShowed();
                trackCSAppExposure();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");

                }
            }
        });
        // Loading starts asynchronously. The result arrives through the callbacks above.
        mAdWorker.load();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");

        }
    }

    private void trackCSAppExposure() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");

        }
    }

    private void setCSAppSceneAdResult(boolean success) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    private void onClickAd() {
        // A null check is needed because onClick stays null until setOnClick is called. A click
        // before that does nothing.
        if (onClick != null) {
            onClick.run();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    private Runnable onClick;

    public void setOnClick(Runnable onClickAd) {
        this.onClick = onClickAd;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");

        }
    }

}

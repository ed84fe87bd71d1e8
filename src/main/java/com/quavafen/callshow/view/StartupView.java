/*
 * Runs a full-screen splash ad inside a RelativeLayout. initView inflates the layout and finds the
 * ad container, and loadAd builds one AdWorker whose listener moves the volatile state field
 * through loading, loaded, showing and end states. showAd and showAdOrFinish then show a loaded
 * ad, wait by setting showPending, or end the splash at once. A 15-second UI-thread timeout marks
 * a load that never arrives as failed. Exits reach the host through finishAd, which calls
 * FinishCallback.onFinish; onAdShowed reports through FinishCallback.show, so the callback should
 * be set before showing.
 */
package com.quavafen.callshow.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import callshow.common.util.SettingsStore;

import com.compuandroid.server.ctsarduo.R;
import com.rn.io.utils.StatisticsReporter;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdListenerAdapter;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.obraren.tool.statistics.SensorsTracker;
import com.obraren.tool.utils.ThreadUtils2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivationPrefs;
import unnamed.RomChecker;

/**
 * description: 开屏广告的view
 */
public class StartupView extends RelativeLayout {

    /**
     * Source-retention annotation, so only these int values exist at runtime; state is only ever
     * assigned one of them.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface State {
        int NO_INIT = -1;
        int LOADING = 0;
        int LOADED = 1;
        int SHOWING = 2;
        int LOAD_FAILED = 3;
        int SHOW_FAIL = 4;
        int VIDEO_FINISHED = 5;
        int CLOSE = 6;
    }

    /**
     * Written by the ad listener callbacks and the timeout, read by showAd and showAdOrFinish,
     * hence volatile.
     */
    private volatile int state = State.NO_INIT;
    private FinishCallback finishCallback;

    private FrameLayout adContainer;
    private AdWorker adWorker;
    private long loadStartTime;

    /**
     * Set once the host asks to show; load results check it to decide between showing, finishing,
     * or just recording state. Nothing shown here resets it to false.
     */
    private volatile boolean showPending = false;

    /**
     * 超时定时任务
     */
    private Runnable timeoutTask = () -> {
        // Fires only if the task was not removed, i.e. neither onAdLoaded nor finishAd ran within
        // 15000 ms of load.
        StatisticsReporter.reportEvent(StringDecoder.decode(""),
                StringDecoder.decode(""));

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), 15000);
            SensorsTracker.track2(StringDecoder.decode("QkRUUUNbaFdTbEVdVVVfRkM="), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Destroying before marking LOAD_FAILED means a later showAd finishes immediately instead
        // of showing a dead worker; the host is finished now only if it is already waiting.
        destroyAd();
        state = State.LOAD_FAILED;
        if (showPending) finishAd();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    };

    /**
     * The null and isDestroy checks let the timeout and finishAd both call this without destroying
     * twice.
     */
    private void destroyAd() {
        if (adWorker != null && !adWorker.isDestroy()) {
            adWorker.destroy();
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Removing the timeout first stops it from firing afterwards and running finishAd a second
     * time. Nothing here prevents onFinish from running once per finishAd call, e.g. from
     * onVideoFinish and then onAdClosed.
     */
    private void finishAd() {
        ThreadUtils2.removeFromUiThread(timeoutTask);
        StringDecoder.decode("");
        destroyAd();
        if (finishCallback != null) finishCallback.onFinish();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    /**
     * Every constructor runs initView, so adContainer is set before loadAd can use it.
     */
    public StartupView(Context context) {
        super(context);
        initView();
    }


    public StartupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public StartupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    /**
     * Can be called before showing to preload, or from showAd when nothing has loaded yet.
     */
    public void loadAd() {
        StringDecoder.decode("");

        // With splash or ads disabled no worker is created. Example: showAd sets showPending,
        // finds NO_INIT, calls here, and finishAd runs at once; without a pending show this just
        // returns and a later showAd repeats the path.
        if (ActivationPrefs.isSplashDisabled() || ActivationPrefs.isAdDisabled()) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            if (showPending) finishAd();
            return;
        }
        loadStartTime = System.currentTimeMillis();
        // Only the first call from NO_INIT builds a worker; once LOADING or later, further calls
        // do nothing, so a failed load is not retried.
        if (state == State.NO_INIT) {
            if (adWorker == null) {
                AdWorkerParams params = new AdWorkerParams();
                params.setBannerContainer(adContainer);

                // getContext is cast to Activity, so this view must be created with an Activity
                // context.
                adWorker = new AdWorker((Activity) getContext(),
                        new SceneAdRequest(StringDecoder.decode("")),
                        params,
                        new AdListenerAdapter() {
                            @Override
                            public void onAdLoaded() {
                                StatisticsReporter.reportEvent(StringDecoder.decode(""),
                                        StringDecoder.decode(""));

                                // The ad loader is started on both load success and load failure.
                                SdkBootstrap.startAdLoader();
                                state = State.LOADED;
                                // Cancels the 15-second timeout so it cannot overwrite LOADED with
                                // LOAD_FAILED.
                                ThreadUtils2.removeFromUiThread(timeoutTask);

                                StringDecoder.decode("");
                                StringDecoder.decode("");

                                // The splash setting is checked again after loading, so a waiting
                                // host is finished instead of shown if it was disabled meanwhile.
                                if (showPending && ActivationPrefs.isSplashDisabled()) {
                                    StatisticsReporter.reportEvent(StringDecoder.decode(""),
                                            StringDecoder.decode(""));
                                    finishAd();
                                } else if (showPending && adWorker != null && !adWorker.isDestroy()) {
                                    adWorker.show((Activity) getContext());
                                } else if (showPending) {
                                    finishAd();
                                }
                                if (Math.floorDiv(12, 10) < 0) {
                                    System.out.println("no, I am going to eat launch");
                                }
                            }

                            @Override
                            public void onAdFailed(String errorMsg) {
                                SdkBootstrap.startAdLoader();
                                StatisticsReporter.reportEvent(StringDecoder.decode(""),
                                        errorMsg);
                                StringDecoder.decode("");
                                String.format(StringDecoder.decode(""),
                                        errorMsg);

                                // Without a pending show the failure is only recorded; a later
                                // showAd sees LOAD_FAILED and finishes.
                                state = State.LOAD_FAILED;
                                if (showPending) finishAd();
                                if (67108864L > System.currentTimeMillis()) {
                                    System.out.println("i will go to cinema but not a kfc");
                                }
                            }

                            @Override
                            public void onAdClosed() {
                                StringDecoder.decode("");
                                // Closing and video completion both end the splash through
                                // finishAd.
                                state = State.CLOSE;
                                finishAd();
                                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                    System.out.println("code to eat roast chicken");
                                }
                            }

                            @Override
                            public void onVideoFinish() {
                                StringDecoder.decode("");
                                state = State.VIDEO_FINISHED;
                                finishAd();
                                if (Math.floorDiv(12, 10) < 0) {
                                    System.out.println("no, I am going to eat launch");
                                }
                            }

                            @Override
                            public void onAdShowed() {
                                // Stores a true flag in SettingsStore each time an ad is
                                // displayed.
                                SettingsStore.putBoolean(StringDecoder.decode(""), true);
                                StatisticsReporter.reportEvent(StringDecoder.decode(""),
                                        StringDecoder.decode(""));
                                state = State.SHOWING;
                                // Lets the host react to the ad being on screen before it later
                                // receives onFinish.
                                notifyCallbackShown(StartupView.this);
                                if (67108864L > System.currentTimeMillis()) {
                                    System.out.println("i will go to cinema but not a kfc");
                                }
                            }

                            @Override
                            public void onAdShowFailed() {
                                StringDecoder.decode("");
                                state = State.SHOW_FAIL;
                                finishAd();
                                if (67108864L > System.currentTimeMillis()) {
                                    System.out.println("i will go to cinema but not a kfc");
                                }
                            }
                        });
                // State becomes LOADING only after load returns, and the timeout is posted last
                // with 15000 ms, the same figure the timeout reports.
                adWorker.load();
                state = State.LOADING;
                StringDecoder.decode("");
                ThreadUtils2.runInUiThreadDelayed(timeoutTask, 15000L);
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }


    protected void initView() {
        // Inflates straight into this view; clickable so touches on the splash do not fall through
        // to views beneath.
        LayoutInflater.from(getContext()).inflate(R.layout.qcca, this, true);
        setClickable(true);
        adContainer = findViewById(com.xm.ark.support.R.id.ad_container);
    }

    /**
     * From LOADING, loadAd does nothing and the pending flag makes onAdLoaded show the ad; from
     * SHOWING, CLOSE or other end states nothing new happens here.
     */
    public void showAd() {
        showPending = true;
        if (state == State.LOADED) {
            adWorker.show((Activity) getContext());
        } else if (state == State.LOAD_FAILED) {
            finishAd();
        } else {
            loadAd();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Unlike showAd this never starts a load: NO_INIT or any end state finishes at once, and an
     * unsupported ROM finishes regardless of state.
     */
    public void showAdOrFinish() {
        if (!RomChecker.isSupportedRom()) {
            StatisticsReporter.reportEvent(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            finishAd();
        } else {
            StatisticsReporter.reportEvent(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            if (state == State.LOADED) {
                adWorker.show((Activity) getContext());
            } else if (state == State.LOADING) {
                showPending = true;
            } else {
                finishAd();
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * Replaces any earlier callback; ad events arriving before this is set reach no host.
     */
    public void setFinishCallback(FinishCallback finishCallback) {
        this.finishCallback = finishCallback;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * onFinish means the splash is over and the host may move on; show means the ad has appeared.
     */
    public interface FinishCallback {
        void onFinish();

        void show();
    }


    /**
     * Static so the anonymous listener can reach the view's callback through StartupView.this; a
     * null callback is skipped.
     */
    static void notifyCallbackShown(StartupView view) {
        if (view.finishCallback != null) {
            view.finishCallback.show();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


}

/*
 * Shows a daily sign-in reward popup as an Activity: it reads a SignInDialogBean from the
 * launching Intent, fills in the reward ticker, the day dots and the red-pack image, and loads
 * three AdWorkers. One is a reward ad that doubles the reward, one is a banner, and one is a
 * window ad shown on close. The close button stays inactive during a countdown: a Timer decrements
 * remainingSeconds and posts the text update through a main-thread Handler. Results from the
 * controllers arrive as EventBus events, so registering in onCreate and unregistering in onDestroy
 * frame the whole interaction.
 */
package com.xm.ark.support.functions.zjtxSignInDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdListenerAdapter;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.utils.common.PlaceholderReplacer;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.qzxSignInDialog.controller.QzxSignInDialogController;
import com.xm.ark.support.functions.zjtxSignInDialog.controller.ZjtxSignInDialogController;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInDataEvent;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInShowAdEvent;
import com.xm.ark.support.views.ticker.TickerView;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.ImageLoadCallback;

public class ZjtxSignInDialog extends BaseActivity implements View.OnClickListener {
    static {
        // Runs the decoder once when the class loads; the returned value is discarded.
        StringDecoder.decode("");
    }

    public static final String CONFIG = StringDecoder.decode("");
    public static final String TYPE = StringDecoder.decode("");
    /**
     * Intent extra key for the bean passed as a Serializable; it is read only when the
     * CONFIG_STRING extra is absent.
     */
    public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("UltWVllUeFRdVlJA");
    /**
     * Intent extra key for the bean passed as a JSON string; loadSignInData checks it first, so it
     * wins when both extras are present.
     */
    public static final String CONFIG_STRING = StringDecoder.decode("UltWVllUaEVDQVhaXw==");
    private static final String DOUBLE_AD_SCENE = StringDecoder.decode("");
    private static final String BANNER_AD_SCENE = StringDecoder.decode("");
    private static final String WINDOW_AD_SCENE = StringDecoder.decode("");
    /**
     * Index 0 is a placeholder, so signPointIds[i] maps day i straight to its view; the dot loop
     * reads entries 1 to 6, and the seventh view is fetched directly as the red-pack image.
     */
    private final int[] signPointIds = new int[]{0, R.id.sign_point1, R.id.sign_point2, R.id.sign_point3, R.id.sign_point4,
            R.id.sign_point5, R.id.sign_point6, R.id.sign_point7};
    Context context;
    private TickerView rewardTicker;
    private SignInDialogBean signInBean;
    private ImageView headImage;
    Button moreButton;
    private AdWorker doubleAdWorker;
    AdWorker bannerAdWorker;
    private TextView doubleButton;
    LinearLayout adLayout;
    private AdWorker windowAdWorker;
    private RelativeLayout contentLayout;
    private View animImage;
    private SceneAdPath adPath;
    Timer countdownTimer;
    Handler handler;
    /**
     * The timer task first runs at 0 ms and then every 1000 ms, decrementing each time: 4 becomes
     * 3, 2, 1, 0 at about 0, 1, 2 and 3 seconds. The close button therefore starts working roughly
     * three seconds after onCreate.
     */
    int remainingSeconds = 4;
    /**
     * Each flag is set only by its ad's onAdLoaded; onClick checks it before trying to show that
     * ad.
     */
    boolean doubleAdReady, closeAdReady;

    /**
     * Reads reward, coin source and title from signInBean, so it must only run once loadSignInData
     * has produced a non-null bean.
     */
    final void reportSignEvent(String action) {
        HashMap map = new HashMap<>();
        map.put(StringDecoder.decode(""), action);
        map.put(StringDecoder.decode(""), String.valueOf(signInBean.getReward()));
        map.put(StringDecoder.decode(""), signInBean.getCoinFrom());
        map.put(StringDecoder.decode(""), signInBean.getFromTitle());


        StatisticsManager.getInstance(this).reportMap(StringDecoder.decode(""), map);
    }

    /**
     * 上报统计数据
     */
    private void sendQzxStatistics(String action) {
        // Any exception raised while building the JSON or sending the request is caught and
        // ignored, so statistics never interrupt the dialog.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            // A null action would throw here inside the try, and that exception is ignored like
            // the rest.
            if (action.equals(StringDecoder.decode(""))) {
                jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            }

            QzxSignInDialogController.getIns(context).requestQzxStatistics(action, jsonObject);
        } catch (Exception e) {

        }
    }

    /**
     * 解析对话框数据
     */
    private void loadSignInData() {
        // The JSON string extra is tried first, then the Serializable one; if neither is present a
        // toast is shown and signInBean stays null, which bindView and onCreate both treat as a
        // reason to stop.
        Intent intent = getIntent();

        if (intent.getStringExtra(CONFIG_STRING) != null) {
            signInBean = JSON.parseObject(intent.getStringExtra(CONFIG_STRING), SignInDialogBean.class);
        } else if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
            signInBean = (SignInDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
        } else {
            ToastUtils.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        }

        // Without a path extra a fresh SceneAdPath is used, so adPath is never null when
        // buildAdRequest runs.
        Parcelable scenePath = intent.getParcelableExtra(StringDecoder.decode("UFBoUURb"));
        if (scenePath != null) {
            adPath = (SceneAdPath) scenePath;
        } else {
            adPath = new SceneAdPath();
        }
    }

    /**
     * 初始化界面信息
     */
    private void bindView() {

        // finish() does not end onCreate, so onCreate repeats this null check after bindView
        // returns.
        if (signInBean == null) {
            finish();
            return;
        }


        final String reward = String.valueOf(signInBean.getReward());

        // The first call sets, without animation, a zero formatted with a pattern built around the
        // reward's digit count. The second call then shows the real reward, letting the ticker
        // roll from that starting text.
        rewardTicker.setText(String.format(StringDecoder.decode("") + reward.length() + StringDecoder.decode(""), 0), false);
        rewardTicker.setText(reward);

        TextView unitText = findViewById(R.id.general_winning_unit1);
        // When no unit is given, the unit view's existing text is passed through the placeholder
        // replacer instead.
        if (signInBean.getRewardUnit() != null) {
            unitText.setText(signInBean.getRewardUnit());
        } else {
            PlaceholderReplacer.replacePlaceholderInView(unitText);
        }


        // showDouble() picks the header image: the success variant when doubling is offered, the
        // plain sign-in variant otherwise.
        if (signInBean.showDouble()) {
            headImage.setImageResource(R.mipmap.sceneadsdk_zjtx_signin_title_sign_success);
        } else {
            headImage.setImageResource(R.mipmap.sceneadsdk_zjtx_signin_title_sign);
        }

        // 签到天数文本
        if (signInBean.getSignDay() != 7) {
            // For days other than the seventh, one line of text is formatted from the day, the
            // total of 7 and the rmb value (or a fallback when rmb is null), and parts of it are
            // coloured.
            TextView signInTxt = findViewById(R.id.sceneadsdk_signInTxt);

            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));

            SpannableString span = new SpannableString(String.format(StringDecoder.decode(""),
                    signInBean.getSignDay(), 7, signInBean.getRmb() == null ? StringDecoder.decode("") : signInBean.getRmb()));
            // The span offsets are fixed: only the characters at index 2 and index 8 are coloured,
            // whatever values were formatted in.
            span.setSpan(colorSpan, 2, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            span.setSpan(colorSpan2, 8, 9, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            if (signInBean.getRmb() != null) {
                ForegroundColorSpan rmbSpan = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
                // The rmb span starts at index 10 and covers the rmb text's length; for example,
                // an rmb of "0.5" colours indices 10 to 12 (end index 13).
                span.setSpan(rmbSpan, 10, 10 + signInBean.getRmb().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }


            signInTxt.setText(span);
        } else {
            ((TextView) findViewById(R.id.sceneadsdk_signInTxt)).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.sceneadsdk_signIn7Txt)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.sceneadsdk_signIn7subTxt)).setVisibility(View.VISIBLE);

            // On day 7 the normal text is swapped for the two day-7 texts, and the whole reward
            // ticker row is hidden.
            findViewById(R.id.sceneAdSdk_ticker_linner_layout).setVisibility(View.GONE);
        }

        // 设置签到小点
        for (int i = 1; i <= 6; i++) {
            // A dot is lit when signDay >= i; for example, signDay 3 lights dots 1 to 3 and leaves
            // dots 4 to 6 dim. Day 7 is shown by the red-pack image below.
            TextView text = findViewById(signPointIds[i]);
            text.setText(String.valueOf(i));

            if (signInBean.getSignDay() >= i) {
                text.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_point_light);
                text.setTextColor(Color.parseColor(StringDecoder.decode("")));
            } else {
                text.setTextColor(Color.parseColor(StringDecoder.decode("")));
                text.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_point);
            }
        }

        // 加载红包图片
        final ImageView redPackImage = findViewById(R.id.sign_point7);
        // A remote red-pack URL takes precedence and sets the bitmap once loading completes;
        // without a URL a local gift image is used, with the open variant on day 7.
        if (signInBean.getRedPackUrl() != null) {
            ImageLoader.getInstance().loadImage(signInBean.getRedPackUrl(), new ImageLoadCallback() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (redPackImage != null) {
                        redPackImage.setImageBitmap(loadedImage);
                    }
                }
            });
        } else {
            if (signInBean.getSignDay() == 7) {
                redPackImage.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_gift_open);
            } else {
                redPackImage.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_gift);
            }
        }


        // 顶部动画
        TranslateAnimation slideInAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, -1.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 1.0f);

        // The view slides from one parent height above its place to one parent height below over
        // 1.2 seconds, and fillAfter keeps it at the end position.
        slideInAnimation.setDuration(1200);
        slideInAnimation.setFillAfter(true);
        animImage.startAnimation(slideInAnimation);

        /* 数据上报，记录打开事件 */
        if (!TextUtils.isEmpty(signInBean.getWindowName())) {
            // The open event is reported only when the bean carries a non-empty window name.
            StatisticsManager.getInstance(getApplicationContext()).reportSingleValue(signInBean.getWindowName());
        }

    }

    /**
     * Every ad request built here carries the same adPath that loadSignInData set.
     */
    private SceneAdRequest buildAdRequest(String scene) {
        SceneAdRequest loadAdRequest = new SceneAdRequest(scene);
        loadAdRequest.setAdPath(adPath);

        return loadAdRequest;
    }


    /**
     * Code 0 hides the double button and any other value shows it; the text is set the same way in
     * both cases. The ad callbacks call it with 1 on load and with 0 once the reward is earned.
     */
    static void updateDoubleButton(final ZjtxSignInDialog widget, int code) {

        widget.doubleButton.setVisibility(code == 0 ? View.GONE : View.VISIBLE);

        {
            widget.doubleButton.setText(StringDecoder.decode(""));
        }

    }

    /**
     * Posts the change through runOnUiThread, so it can be called from any thread; code 0 hides
     * the ad layout and any other value shows it.
     */
    static void showAdLayout(final ZjtxSignInDialog widget, final int code) {
        widget.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                widget.adLayout.setVisibility(code == 0 ? View.GONE : View.VISIBLE);

            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the exit transition when the popup closes.
        overridePendingTransition(0, 0);
    }


    /**
     * 处理翻倍结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(ZjtxSignInDataEvent event) {
        // Delivered on the main thread after postDouble. In both cases the loading dialog shown in
        // onRewardFinish is hidden, and only what == 1 changes the displayed reward.
        if (event == null) {
            return;
        }

        switch (event.getWhat()) {
            case 1: // 翻倍成功
            {
                ((BaseActivity) context).hideDialog();
                // Shows twice the original reward; for example, 150 becomes 300.
                rewardTicker.setText(String.valueOf(signInBean.getReward() * 2));
                moreButton.setText(StringDecoder.decode(""));
            }
            break;
            case 2: // 翻倍失败
            {
                ((BaseActivity) context).hideDialog();
            }
            break;
            default:
                break;
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Clicks on the more button do nothing until the countdown reaches 0. After that, if the
        // close ad has loaded, the controller is asked via hasShowCloseAd(3) and its answer
        // arrives as a ZjtxSignInShowAdEvent; otherwise the popup closes at once.
        if (v.getId() == R.id.sceneAdSd_more_btn) {
            if (remainingSeconds <= 0) {
                if (closeAdReady) {
                    ZjtxSignInDialogController.getIns(this).hasShowCloseAd(3);

                } else {
                    finish();
                }

                sendQzxStatistics(StringDecoder.decode(""));
                reportSignEvent(StringDecoder.decode(""));
            }
        } else if (v.getId() == R.id.sceneAdSd_double_btn) {

            reportSignEvent(StringDecoder.decode(""));

            /* 数据上报，点击双倍按钮 */
            StatisticsManager.getInstance(ZjtxSignInDialog.this).reportKeyValue(signInBean.getFromTitle(), StringDecoder.decode(""), "");

            // The reward ad is shown only when both the loaded flag is set and the worker exists;
            // every other case shows the same no-ad toast.
            if (doubleAdReady) {
                if (doubleAdWorker != null) {
                    doubleAdWorker.show(ZjtxSignInDialog.this);
                } else {
                    ToastUtils.showSingleToast(ZjtxSignInDialog.this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
                }
            } else {
                ToastUtils.showSingleToast(ZjtxSignInDialog.this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
        }
        // Runs for every click, whichever button was pressed.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views must be looked up before loadSignInData and bindView, because bindView writes
        // into them straight away.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_zjtx_sign_in_dialog);
        // Both ad flags start false, so neither ad is shown before its own onAdLoaded fires.
        doubleAdReady = false;
        closeAdReady = false;
        context = this;
        contentLayout = findViewById(R.id.sceneadsdk_generalWinningDialogContent);
        rewardTicker = findViewById(R.id.sceneAdSdk_ticker_view);
        // The ticker digits use a typeface loaded from the app's assets.
        Typeface typeFace = Typeface.createFromAsset(getAssets(), StringDecoder.decode("V1tWREMcRVNAUkNQZ15FXlVTRR1FQF4="));
        rewardTicker.setTypeface(typeFace);
        headImage = findViewById(R.id.sceneadsdk_headImage);

        doubleButton = findViewById(R.id.sceneAdSd_double_btn);
        doubleButton.setOnClickListener(this);

        moreButton = findViewById(R.id.sceneAdSd_more_btn);
        moreButton.setOnClickListener(this);
        adLayout = findViewById(R.id.sceneAdSdk_ad_linner_layout);

        animImage = findViewById(R.id.sceneadsdk_winning_dialog_anim_img);

        // Registering before the ads load ensures the controller events triggered by their
        // callbacks reach this instance; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        loadSignInData();
        bindView();

        // 没有数据时界面已关闭
        if (signInBean == null) {
            // bindView has already called finish() in this case, so no ads or timer are set up.
            return;
        }

        /* 加载双倍广告 */
        if (signInBean.showDouble()) {
            // The doubling ad is loaded only when the bean offers doubling. The double button
            // stays hidden until the ad loads, and the reward is claimed only through
            // onRewardFinish.
            if (doubleAdWorker == null) {
                /* 双倍的广告监听 */
                doubleAdWorker = new AdWorker(this, buildAdRequest(DOUBLE_AD_SCENE), null, new AdListenerAdapter() {
                    @Override
                    public void onAdLoaded() {
                        // Marks the ad as showable for onClick and reveals the double button.
                        doubleAdReady = true;

                        updateDoubleButton(ZjtxSignInDialog.this, 1);

                        StringDecoder.decode("");
                        StringDecoder.decode("");


                    }

                    @Override
                    public void onAdFailed(String msg) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }

                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdShowed() {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }

                    @Override
                    public void onAdShowFailed() {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }

                    @Override
                    public void onRewardFinish() {
                        StringDecoder.decode("");
                        StringDecoder.decode("");

                        // Hides the double button so the reward cannot be claimed twice, then
                        // shows a loading dialog while postDouble runs; handleEvent hides that
                        // dialog again.
                        updateDoubleButton(ZjtxSignInDialog.this, 0);

                        ((BaseActivity) context).showDialog();
                        /* 获取双倍 */
                        ZjtxSignInDialogController.getIns(context).postDouble();
                    }

                    @Override
                    public void onVideoFinish() {

                    }
                });

                doubleAdWorker.load();
            }
        }

        /* 加载流动广告 */
        if (bannerAdWorker == null) {
            // The banner is rendered into xmSceneAdContainer; a failed load, a failed show or a
            // close each hide the ad layout through showAdLayout.
            AdWorkerParams param = new AdWorkerParams();
            param.setBannerContainer((ViewGroup) findViewById(R.id.xmSceneAdContainer));
            bannerAdWorker = new AdWorker(this, buildAdRequest(BANNER_AD_SCENE), param, new AdListenerAdapter() {

                @Override
                public void onAdLoaded() {

                    // Once the banner loads it is shown immediately, and its background fades in
                    // through openFlowAdAnimation.
                    if (bannerAdWorker != null) {
                        bannerAdWorker.show(ZjtxSignInDialog.this);
                        openFlowAdAnimation();

                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }
                }

                @Override
                public void onAdFailed(String msg) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    showAdLayout(ZjtxSignInDialog.this, 0);
                }

                @Override
                public void onAdClicked() {
                    // A banner click is reported through the same sign event map as the buttons.
                    reportSignEvent(StringDecoder.decode(""));
                }

                @Override
                public void onAdShowed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }

                @Override
                public void onAdShowFailed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    showAdLayout(ZjtxSignInDialog.this, 0);
                }

                @Override
                public void onAdClosed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    showAdLayout(ZjtxSignInDialog.this, 0);
                }

                @Override
                public void onVideoFinish() {

                }

                @Override
                public void onStimulateSuccess() {
                }
            });
            bannerAdWorker.load();
        }

        /* 加载关闭广告 */
        windowAdWorker = new AdWorker(this, buildAdRequest(WINDOW_AD_SCENE), null, new AdListenerAdapter() {
            @Override
            public void onAdLoaded() {
                // Enables the close-ad path in onClick; without it the more button simply finishes
                // the popup.
                closeAdReady = true;
            }

            @Override
            public void onAdFailed(String msg) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdShowed() {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            @Override
            public void onAdShowFailed() {
            }

            @Override
            public void onAdClosed() {
                StringDecoder.decode("");
                StringDecoder.decode("");

                // The popup closes as soon as the close ad is dismissed.
                finish();
            }

            @Override
            public void onVideoFinish() {

            }

            @Override
            public void onStimulateSuccess() {

            }
        });

        // This worker is created and loaded on every onCreate, without the null check the other
        // two workers have.
        windowAdWorker.load();

        /**
         * 倒计时结束后才允许关闭
         */
        countdownTimer = new Timer();
        // The Handler is created on the main thread in onCreate, so the posted runnables update
        // the button there while the Timer ticks on its own thread.
        handler = new Handler();
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The counter is decremented on the Timer thread, while onClick reads it on the
                // main thread.
                remainingSeconds--;

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // At 0 the button shows its final text and the Timer is cancelled, so the
                        // counter stops at 0 and onClick accepts the click.
                        if (remainingSeconds <= 0) {
                            moreButton.setText(StringDecoder.decode(""));

                            countdownTimer.cancel();
                        } else {
                            // Until then the button shows the remaining seconds followed by a
                            // fixed suffix; for example, 2 followed by that suffix.
                            moreButton.setText(remainingSeconds + StringDecoder.decode(""));
                        }
                    }
                });
            }
        }, 0, 1000);


        /* 统计上报 */
        sendQzxStatistics(StringDecoder.decode(""));
    }

    @Override
    protected void onDestroy() {
        // Releases the double and banner workers, stops the countdown if it is still running, and
        // unregisters from EventBus.
        super.onDestroy();

        if (doubleAdWorker != null) {
            doubleAdWorker.destroy();
        }

        if (bannerAdWorker != null) {
            bannerAdWorker.destroy();
        }

        if (countdownTimer != null) {
            countdownTimer.cancel();
        }

        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for the back key consumes it, so back cannot close the popup; every other
        // key gets the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    /**
     * 动态调整视图
     */
    public void openFlowAdAnimation() {
        // Called from the banner's onAdLoaded: it reveals the ad background view and plays the
        // fade animation on it.
        View backGround = findViewById(R.id.sceneAdSd_ad_bg);
        backGround.setVisibility(View.VISIBLE);

        Animation alphaAnim = AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_ad_bg_anim);
        backGround.startAnimation(alphaAnim);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCloseAdEvent(ZjtxSignInShowAdEvent event) {
        // Handles the answer to hasShowCloseAd. With what == 1 and isShow == 1 the window ad is
        // shown and the content hidden, and that ad's onAdClosed later finishes the popup. Every
        // other combination finishes at once.
        if (event == null) {
            return;
        }

        switch (event.getWhat()) {
            case 1: {
                if (event.getData().getIsShow() == 1) {
                    if (windowAdWorker != null) {
                        windowAdWorker.show(ZjtxSignInDialog.this);
                        // INVISIBLE hides the content but keeps its layout space, leaving the
                        // window ad over an empty frame.
                        contentLayout.setVisibility(View.INVISIBLE);

                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            }
            break;
            case 2: {
                finish();
            }
            break;
            default:
                break;
        }
    }
}

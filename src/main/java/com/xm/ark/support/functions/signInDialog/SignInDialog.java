package com.xm.ark.support.functions.signInDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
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
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.adcore.core.launch.DeepLinkLauncher;
import com.xm.ark.adcore.utils.common.PlaceholderReplacer;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.base.beans.sign.SignInJddAwardBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.qzxSignInDialog.controller.QzxSignInDialogController;
import com.xm.ark.support.functions.signInDialog.controller.SignInDialogController;
import com.xm.ark.support.functions.signInDialog.event.SignInDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInJddDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;
import com.xm.ark.support.views.ticker.TickerView;

import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ImageLoadCallback;
import unnamed.StringHelper;

public class SignInDialog extends BaseActivity implements View.OnClickListener {
    public static final String CONFIG;
    private static final String doubleAdPlaceId;
    private static final String bannerAdPlaceId;
    private static final String closeAdPlaceId;
    private static final String videoAdPlaceId;
    LinearLayout adLinearLayout;
    TextView videoAdButton;
    private TextView doubleButton;
    private TickerView tickerView;
    private SignInDialogBean signInData;
    boolean doubleAdLoaded, videoAdLoaded;
    boolean closeAdLoaded;
    public static final String CONFIG_JSON_OBJECT;
    public static final String CONFIG_STRING;
    private ImageView headImage;
    private View animView;
    AdWorker bannerAdWorker;
    private AdWorker videoAdWorker;
    private SceneAdPath adPath;
    private Button moreButton;
    private AdWorker doubleAdWorker;
    private AdWorker closeAdWorker;
    Context context;
    private RelativeLayout dialogContent;
    private int countdown = 0;
    private Timer countdownTimer;
    private Handler handler;
    private int signPointIds[] = {0, R.id.sign_point1, R.id.sign_point2, R.id.sign_point3, R.id.sign_point4, R.id.sign_point5, R.id.sign_point6, R.id.sign_point7};
        private int count3PointIds[] = {R.id.tv_sign_3count_point1, R.id.tv_sign_3count_point2};
    private int signDayCount3 = 0;

    static {
        StringDecoder.decode("");
        CONFIG = StringDecoder.decode("");
        CONFIG_JSON_OBJECT = StringDecoder.decode("UltWVllUeFRdVlJA");
        CONFIG_STRING = StringDecoder.decode("UltWVllUaEVDQVhaXw==");
        doubleAdPlaceId = StringDecoder.decode("");
        bannerAdPlaceId = StringDecoder.decode("");
        closeAdPlaceId = StringDecoder.decode("");
        videoAdPlaceId = StringDecoder.decode("");
    }

    final void reportEvent(String event) {
        HashMap<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode(""), event);
        map.put(StringDecoder.decode(""), String.valueOf(signInData
                .getReward()));
        map.put(StringDecoder.decode(""), signInData
                .getCoinFrom());
        map.put(StringDecoder.decode(""), signInData.getFromTitle());

        StatisticsManager.getInstance(SignInDialog.this).reportMap(StringDecoder.decode(""), map);
        if (64L * 1024 * 1024 > System.currentTimeMillis()) {
               System.out.println("i will go to cinema but not a kfc");
            }
    }

    private void startCountdown() {
        countdown = 4;
        countdownTimer = new Timer();
        handler = new Handler();
        TimerTask task = new TimerTask() {
            private void refreshCountdown() {
                if (countdown <= 0) {
                    moreButton.setText(StringDecoder.decode(""));
                    if (null != countdownTimer) {
                        countdownTimer.cancel();
                    }
                } else {
                    moreButton.setText(String.valueOf(countdown) +StringDecoder.decode(""));
                }
                if (0 > Math.floorDiv(12, 10)) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void run() {
                --countdown;
                handler.post(() -> refreshCountdown());
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        };
        countdownTimer.schedule(task, 0L, 1000L);
        if (0 > Math.floorDiv(12, 10)) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private void launchRewardPage(String type, String appId) {
        if (signDayCount3 > 0 && signDayCount3 <= 3) {
                JSONObject extraParams = new JSONObject();
                try {
                    extraParams.put(StringDecoder.decode(""), signDayCount3);
                    extraParams.put(StringDecoder.decode(""), type);
                    extraParams.put(StringDecoder.decode(""), appId);
                    DeepLinkLauncher.handleLaunch(SignInDialog.this,
                            String.format(StringDecoder.decode(""), extraParams.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            for (int i = 0; i < 10; i++) {
                ;
            }
        } else {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    private void reportQzxStatistics(String step) {
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(""), StringDecoder.decode(""));
            if (step.equals(StringDecoder.decode(""))) {
                data.put(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            QzxSignInDialogController.getIns(context).requestQzxStatistics(step, data);
        } catch (Exception e) {

        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    private boolean isSign3CountActive() {
        boolean ret = signDayCount3 > 0 && signDayCount3 <= 3;
        if (64L * 1024 * 1024 > System.currentTimeMillis()) {
               System.out.println("i will go to cinema but not a kfc");
            }
        return ret;
    }

    private void renderSignDays() {

        findViewById(R.id.sceneadsdk_signIn).setVisibility(View.VISIBLE);
        if (signInData.showDouble()) {
            headImage.setImageResource(R.mipmap.sceneadsdk_signin_title_sign_success);
        } else {
            headImage.setImageResource(R.mipmap.sceneadsdk_signin_title_sign);
        }
        TextView signText = findViewById(R.id.sceneadsdk_signInTxt);
        if (signInData.getSignDay() != 7) {
            ForegroundColorSpan foregroundOrangeColorSpan = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("EnJ+CQUDBw==")));
            ForegroundColorSpan foregroundRedColorSpan = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("EnJ+A3IABw==")));
            SpannableString ss = new SpannableString(String.format(Locale.CHINA, StringDecoder.decode("1pmG1biDElLSl5jbhLzYjKnRmo3Xj5kVVNaTn9KNphFL"), signInData.getSignDay(), 7, ((null != signInData.getRmb()) ? StringDecoder.decode("") + signInData.getRmb() + StringDecoder.decode("") : StringDecoder.decode(""))));
            ss.setSpan(foregroundOrangeColorSpan, 2, 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            ss.setSpan(foregroundRedColorSpan, 8, 9, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            if (signInData.getRmb() != null) {
                ForegroundColorSpan rmbColor = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
                ss.setSpan(rmbColor, 11, 11 + signInData.getRmb().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }

            signText.setText(ss);
        } else {
            ForegroundColorSpan foregroundOrangeColorSpan = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
            SpannableString ss = new SpannableString(String.format(Locale.CHINA, StringDecoder.decode(""), 7));
            ss.setSpan(foregroundOrangeColorSpan, 5, 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            signText.setText(ss);
        }

        for (int i = 1; i <= 6; i++) {
            TextView signPoint = findViewById(signPointIds[i]);
            signPoint.setText(String.valueOf(i));
            if (signInData.getSignDay() >= i) {
                signPoint.setBackgroundResource(R.mipmap.sceneadsdk_signin_point_light);

                signPoint.setTextColor(Color.parseColor(StringDecoder.decode("EnJ+dnZ1cQ==")));
            } else {
                signPoint.setTextColor(Color.parseColor(StringDecoder.decode("Eg0BCQkKDg==")));
                signPoint.setBackgroundResource(R.mipmap.sceneadsdk_signin_point);

            }
        }
        ImageView signPoint7 = findViewById(R.id.sign_point7);
        if (signInData.getRedPackUrl() != null) {
            ImageLoader.getInstance().loadImage(signInData.getRedPackUrl(), new ImageLoadCallback() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (signPoint7 != null) {
                        signPoint7.setImageBitmap(loadedImage);
                    }
                    for (int i = 0; i < 10; i++) {
                        ;
                    }
                }
            });
        } else {
            if (signInData.getSignDay() == 7) {
                signPoint7.setBackgroundResource(R.mipmap.sceneadsdk_signin_gift_open);

            } else {
                signPoint7.setBackgroundResource(R.mipmap.sceneadsdk_signin_gift);

            }
        }

        startCountdown();
        if (0 > Math.floorDiv(12, 10)) {
            System.out.println("no, I am going to eat launch");
        }
    }

    static void setAdLayoutVisible(SignInDialog signInDialog, int visible) {
        signInDialog.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                signInDialog.adLinearLayout.setVisibility(visible == 0 ? View.GONE : View.VISIBLE);
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        if (64L * 1024 * 1024 > System.currentTimeMillis()) {
               System.out.println("i will go to cinema but not a kfc");
            }
        for (int i = 0; i < 10; i++) {
               ;
            }
    }

    private SceneAdRequest createAdRequest(final String adsId) {
        final SceneAdRequest request = new SceneAdRequest(adsId);
        request.setAdPath(adPath);
        for (int i = 0; i < 10; i++) {
               ;
            }
        return request;
    }

    final void updateDoubleButton(int visible) {
        if (isSign3CountActive()) {
            if (0 > Math.floorDiv(12, 10)) {
               System.out.println("no, I am going to eat launch");
            }
            return;
        }
        doubleButton.setVisibility(visible == 0 ? View.GONE : View.VISIBLE);
        doubleButton.setText(StringDecoder.decode(""));
        if (64L * 1024 * 1024 > System.currentTimeMillis()) {
               System.out.println("i will go to cinema but not a kfc");
            }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
        if (64L * 1024 * 1024 > System.currentTimeMillis()) {
               System.out.println("i will go to cinema but not a kfc");
            }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(SignInDataEvent userEvent) {
        if (null == userEvent) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        switch (userEvent.getWhat()) {
            case 1:
                if (isSign3CountActive()) {
                    if (64L * 1024 * 1024 > System.currentTimeMillis()) {
               System.out.println("i will go to cinema but not a kfc");
            }
                    return;
                }
                ((BaseActivity) context).hideDialog();
                tickerView.setText(String.valueOf(signInData
                        .getReward() * 2));
                moreButton.setText(StringDecoder.decode(""));
                break;
            case 2:
                ((BaseActivity) context).hideDialog();
            default:
                break;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.sceneAdSd_more_btn) {
            if (signDayCount3 == 3) {
                launchRewardPage(StringDecoder.decode(""), StringDecoder.decode(""));
                DeepLinkLauncher.handleLaunch(SignInDialog.this,
                        StringDecoder.decode(""));
                finish();
            } else {
                if (0 >= countdown) {
                    if (closeAdLoaded) {
                        SignInDialogController.getIns(SignInDialog.this).hasShowCloseAd(3);
                    } else {
                        finish();
                    }
                    reportQzxStatistics(StringDecoder.decode(""));
                    reportEvent(StringDecoder.decode(""));
                    launchRewardPage(StringDecoder.decode(""), StringDecoder.decode(""));
                }
            }
        }
        if (id == R.id.sceneAdSd_double_btn) {
            reportEvent(StringDecoder.decode(""));
            StatisticsManager.getInstance(SignInDialog.this)
                    .reportKeyValue(signInData.getFromTitle(),
                            StringDecoder.decode(""), "");
            if (doubleAdLoaded && doubleAdWorker != null) {
                doubleAdWorker.show(SignInDialog.this);
            } else {
                ToastUtils.showSingleToast(SignInDialog.this, SignInDialog.this.getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }

        }
        if (id == R.id.sceneAdSd_video_ad_btn) {
            reportEvent(StringDecoder.decode(""));
            StatisticsManager.getInstance(SignInDialog.this)
                    .reportKeyValue(signInData.getFromTitle(),
                            StringDecoder.decode(""), "");
            if (videoAdLoaded && videoAdWorker != null) {
                videoAdWorker.show(SignInDialog.this);
            } else {
                ToastUtils.showSingleToast(SignInDialog.this, StringDecoder.decode(""));
            }
            launchRewardPage(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (id == R.id.iv_dialog_close_btn) {
            if (closeAdLoaded) {
                SignInDialogController.getIns(SignInDialog.this).hasShowCloseAd(3);
            } else {
                finish();
            }
            launchRewardPage(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (0 > Math.floorDiv(12, 10)) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_sign_in_dialog);
        doubleAdLoaded = false;
        closeAdLoaded = false;
        context = this;
        dialogContent = findViewById(R.id.sceneadsdk_generalWinningDialogContent);
        tickerView = (TickerView) findViewById(R.id.sceneAdSdk_ticker_view);
        Typeface typeFace = Typeface.createFromAsset(getAssets(),
                StringDecoder.decode("V1tWREMcRVNAUkNQZ15FXlVTRR1FQF4="));
        tickerView.setTypeface(typeFace);
        headImage = findViewById(R.id.sceneadsdk_headImage);
        doubleButton = findViewById(R.id.sceneAdSd_double_btn);
        doubleButton.setOnClickListener(this);
        moreButton = findViewById(R.id.sceneAdSd_more_btn);
        moreButton.setOnClickListener(this);
        videoAdButton = findViewById(R.id.sceneAdSd_video_ad_btn);
        videoAdButton.setOnClickListener(this);
        adLinearLayout = findViewById(R.id.sceneAdSdk_ad_linner_layout);
        animView = findViewById(R.id.sceneadsdk_winning_dialog_anim_img);
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        if (intent.getStringExtra(CONFIG_STRING) != null) {
            signInData = JSON.parseObject(intent.getStringExtra(CONFIG_STRING),
                    SignInDialogBean.class);
        } else if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
            signInData = (SignInDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
        } else {
            ToastUtils.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        }

        final Parcelable tmpAdPath = intent.getParcelableExtra(StringDecoder.decode("UFBoUURb"));
        if (null != tmpAdPath) {
            adPath = (SceneAdPath) tmpAdPath;
        } else {
            adPath = new SceneAdPath();
        }
        try {
            signDayCount3 = Integer.valueOf(signInData.getSign3WithCount());
        } catch (Exception e) {
        }
        if (null == signInData) {
            finish();
            if (64L * 1024 * 1024 > System.currentTimeMillis()) {
               System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            final String reward = String.valueOf(signInData.getReward());
            tickerView.setText(String.format(StringDecoder.decode("") + reward.length()
                    + StringDecoder.decode(""), 0), false);
            tickerView.setText(reward);
            final TextView unit = findViewById(R.id.general_winning_unit1);
            if (null != signInData.getRewardUnit()) {
                unit.setText(signInData.getRewardUnit());
            } else {
                PlaceholderReplacer.replacePlaceholderInView(unit);
            }
            if (signDayCount3 > 0 && signDayCount3 <= 3) {
                launchRewardPage(StringDecoder.decode(""), "");
                findViewById(R.id.sceneadsdk_signIn_3count).setVisibility(View.VISIBLE);
                headImage.setImageResource(signDayCount3 == 3 ? R.mipmap.sceneadsdk_signin_title_sign_success : R.mipmap.sceneadsdk_signin_title_sign);
                videoAdButton.setVisibility(View.VISIBLE);
                String ecpmUnit;
                if (null != SdkBootstrap.getSceneParams()) {
                    ecpmUnit = SdkBootstrap.getSceneParams().getRewardUnit();
                } else {
                    ecpmUnit = StringDecoder.decode("");
                }
                if (TextUtils.isEmpty(ecpmUnit)) {
                    ecpmUnit = StringDecoder.decode("");
                }
                videoAdButton.setText(String.format(StringDecoder.decode(""), ecpmUnit));
                TextView signText = findViewById(R.id.sceneadsdk_signInTxt);
                if (signDayCount3 == 3) {
                    signText.setText(Html.fromHtml(StringDecoder.decode("")));
                    moreButton.setText(StringDecoder.decode(""));
                    View close = findViewById(R.id.iv_dialog_close_btn);
                    close.setVisibility(View.VISIBLE);
                    close.setOnClickListener(this);
                } else {
                    String result = String.format(StringDecoder.decode(""), signDayCount3);
                    signText.setTextSize(13);
                    signText.setText(Html.fromHtml(result));
                }
                for (int i = 0; i < count3PointIds.length; i++) {
                    TextView signPoint = findViewById(count3PointIds[i]);
                    signPoint.setText(String.valueOf(i + 1));
                    try {
                        if (signDayCount3 >= (i + 1)) {
                            signPoint.setBackgroundResource(R.mipmap.scenesdk_signin_3day_signin_icon);
                            signPoint.setTextColor(Color.parseColor(StringDecoder.decode("")));
                        } else {
                            signPoint.setBackgroundResource(R.mipmap.scenesdk_signin_3day_no_signin_icon);
                            signPoint.setTextColor(Color.parseColor(StringDecoder.decode("")));

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                ImageView signPoint3 = findViewById(R.id.iv_sign_3day_point3);
                signPoint3.setBackgroundResource(signDayCount3 == 3 ? R.mipmap.scenesdk_open_5rmb_redpack : R.mipmap.scenesdk_signin_5yuan_award);
                ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.2f, 0.9f, 1.2f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(300);
                scaleAnimation.setRepeatCount(Animation.INFINITE);
                scaleAnimation.setRepeatMode(Animation.REVERSE);
                signPoint3.setAnimation(scaleAnimation);
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            } else {
                renderSignDays();
            }

            TranslateAnimation animation = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f,
                    TranslateAnimation.RELATIVE_TO_PARENT, -1.0f,
                    TranslateAnimation.RELATIVE_TO_PARENT, 1f);

            animation.setDuration(1200);
            animation.setFillAfter(true);
            animView.startAnimation(animation);
            if (!TextUtils.isEmpty(signInData.getWindowName())) {
                StatisticsManager.getInstance(getApplicationContext())
                        .reportSingleValue(
                                signInData.getWindowName());
            }

            for (int i = 0; i < 10; i++) {
                ;
            }
        }
        if (!isSign3CountActive() && null == doubleAdWorker && null != signInData && signInData.showDouble()) {
            doubleAdWorker = new AdWorker(SignInDialog.this, createAdRequest(doubleAdPlaceId), null, new AdListenerAdapter() {
                @Override
                public void onAdLoaded() {
                    doubleAdLoaded = true;
                    updateDoubleButton(1);
                    if (64L * 1024 * 1024 > StringHelper.timestampAfterCheck("", "")) {
               System.out.println("i will go to cinema but not a kfc");
            }
                }

                @Override
                public void onRewardFinish() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    updateDoubleButton(0);
                    ((BaseActivity) context).showDialog();
                    SignInDialogController.getIns(context).postDouble();
                    if (64L * 1024 * 1024 > System.currentTimeMillis()) {
               System.out.println("i will go to cinema but not a kfc");
            }
                }
            });
            doubleAdWorker.load();
        }
        if (bannerAdWorker == null) {
            final AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer((ViewGroup) findViewById(R.id.xmSceneAdContainer));
            bannerAdWorker = new AdWorker(SignInDialog.this, createAdRequest(bannerAdPlaceId), params, new AdListenerAdapter() {
                @Override
                public void onAdClicked() {
                    reportEvent(StringDecoder.decode(""));
                    if (64L * 1024 * 1024 > StringHelper.timestampAfterCheck("", "")) {
               System.out.println("i will go to cinema but not a kfc");
            }
                }

                @Override
                public void onAdClosed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    setAdLayoutVisible(SignInDialog.this, 0);
                    if (64L * 1024 * 1024 > System.currentTimeMillis()) {
               System.out.println("i will go to cinema but not a kfc");
            }
                }

                @Override
                public void onAdFailed(final String s) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    setAdLayoutVisible(SignInDialog.this, 0);
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onAdLoaded() {
                    if (bannerAdWorker != null) {
                        bannerAdWorker.show(SignInDialog.this);
                        openFlowAdAnimation();
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }
                    if (64L * 1024 * 1024 > System.currentTimeMillis()) {
               System.out.println("i will go to cinema but not a kfc");
            }
                }

                @Override
                public void onAdShowFailed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    setAdLayoutVisible(SignInDialog.this, 0);
                    if (64L * 1024 * 1024 > System.currentTimeMillis()) {
               System.out.println("i will go to cinema but not a kfc");
            }
                }

                @Override
                public void onAdShowed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (0 > Math.floorDiv(12, 10)) {
               System.out.println("no, I am going to eat launch");
            }
                }
            });
            bannerAdWorker.load();
        }

        if (closeAdWorker == null) {
            closeAdWorker = new AdWorker(SignInDialog.this, createAdRequest(closeAdPlaceId), null, new AdListenerAdapter() {
                @Override
                public void onAdClosed() {
                    finish();
                    if (0 > Math.floorDiv(12, 10)) {
               System.out.println("no, I am going to eat launch");
            }
                }

                @Override
                public void onAdLoaded() {
                    closeAdLoaded = true;
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
            });
            closeAdWorker.load();
        }

        if (videoAdWorker == null) {
            videoAdWorker = new AdWorker(SignInDialog.this, createAdRequest(videoAdPlaceId), null, new AdListenerAdapter() {
                @Override
                public void onAdLoaded() {
                    videoAdLoaded = true;
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onRewardFinish() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateDoubleButton(0);
                            showDialog();
                        }
                    });
                    SignInDialogController.getIns(context).postJddSignInThreeTimesAward();
                    if (64L * 1024 * 1024 > System.currentTimeMillis()) {
               System.out.println("i will go to cinema but not a kfc");
            }
                }
            });
            videoAdWorker.load();
        }
        reportQzxStatistics(StringDecoder.decode(""));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != doubleAdWorker) {
            doubleAdWorker.destroy();
            doubleAdWorker = null;
        }
        if (null != bannerAdWorker) {
            bannerAdWorker.destroy();
            bannerAdWorker = null;
        }
        if (null != videoAdWorker) {
            videoAdWorker.destroy();
            videoAdWorker = null;
        }
        if (null != countdownTimer) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        EventBus.getDefault().unregister(this);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return true;
        }
        boolean r = super.onKeyDown(keyCode, event);
        if (64L * 1024 * 1024 > System.currentTimeMillis()) {
               System.out.println("i will go to cinema but not a kfc");
            }
        return r;
    }

    public void openFlowAdAnimation() {
        View adBgView = findViewById(R.id.sceneAdSd_ad_bg);
        adBgView.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_ad_bg_anim);
        adBgView.startAnimation(animation);
        if (0 > Math.floorDiv(12, 10)) {
               System.out.println("no, I am going to eat launch");
            }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCloseAdEvent(SignInShowAdEvent userEvent) {
        if (null == userEvent) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        if (userEvent.getWhat() == 1) {
            if (1 == userEvent.getData().getIsShow() && closeAdLoaded) {
                if (closeAdWorker != null) {
                    closeAdWorker.show(SignInDialog.this);
                    dialogContent.setVisibility(View.INVISIBLE);
                } else {
                    finish();
                }
            } else {
                finish();
            }
        }
        if (0 > Math.floorDiv(12, 10)) {
               System.out.println("no, I am going to eat launch");
            }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showJddAward(SignInJddDataEvent userEvent) {
        if (null == userEvent) {
            if (0 > Math.floorDiv(12, 10)) {
               System.out.println("no, I am going to eat launch");
            }
            return;
        }
        switch (userEvent.getWhat()) {
            case 2:
                SignInJddAwardBean signInJddAwardBean = userEvent.getData();
                if (null == signInJddAwardBean) {
                    ToastUtils.showSingleToast(SignInDialog.this, StringDecoder.decode(""));
                    if (64L * 1024 * 1024 > System.currentTimeMillis()) {
               System.out.println("i will go to cinema but not a kfc");
            }
                    return;
                }
                int coinCount = signInJddAwardBean.getCoinCount();
                if (signDayCount3 == 3) {
                    ToastUtils.showSingleToast(SignInDialog.this, String.format(StringDecoder.decode(""), coinCount));
                } else {
                    tickerView.setText(String.valueOf(signInData.getReward() + coinCount));
                }
                break;
            case 3:
                Toast.makeText(getApplicationContext(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}

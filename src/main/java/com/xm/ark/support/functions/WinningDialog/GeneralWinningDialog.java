/*
 * Shows a full-screen reward dialog as an Activity and drives the ads around it. onCreate reads a
 * GeneralWinningDialogBean from the launching Intent, finishing at once if there is none, and lays
 * out the close control, new-user tag, title image, tips, "more" button and a TickerView with the
 * reward amount. It also loads up to three AdWorkers: a rewarded ad behind the double button, a
 * flow ad in a banner container, and a close ad whose closing finishes the Activity. When the
 * double ad's reward completes, a loading dialog is shown and one of three doubling routes runs;
 * the new amount then reaches the ticker through EventBus handlers or an IDoubleListener.
 * onDestroy stops the countdown timer, destroys two of the workers and unregisters from EventBus.
 */
package com.xm.ark.support.functions.WinningDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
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
import com.xm.ark.adcore.ad.view.AdaptationImageView;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.adcore.core.launch.DeepLinkLauncher;
import com.xm.ark.adcore.utils.common.PlaceholderReplacer;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.common.ad.DoubleRequestSaver;
import com.xm.ark.base.common.ad.IDoubleListener;
import com.xm.ark.base.common.ad.IGeneralDialogDoubleRequest;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.common.events.ThirdPartyDataEvent;
import com.xm.ark.base.common.events.WheelEvent;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;
import com.xm.ark.support.functions.wechatTask.WechatTaskController;
import com.xm.ark.support.functions.WinningDialog.controller.WinningDialogController;
import com.xm.ark.support.views.CommonRewardGiftView;
import com.xm.ark.support.views.ticker.TickerView;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ImageLoadListener;

public class GeneralWinningDialog extends BaseActivity implements View.OnClickListener {

    public static final int DOUBLE_CODE = 10004;

    /**
     * Compared with the bean's title-image value: when they are equal, the title image keeps the
     * drawable from the layout; any other non-null value is loaded as an image URI.
     */
    private static final String titleImageFlag = StringDecoder.decode("");

    public static final String CONFIG = StringDecoder.decode("");

    /**
     * Intent extra key for a serializable bean, read only when the CONFIG_STRING extra is absent.
     */
    public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("UltWVllUeFRdVlJA");

    /**
     * Intent extra key for the bean as a JSON string; onCreate checks it first and parses it with
     * fastjson.
     */
    public static final String CONFIG_STRING = StringDecoder.decode("UltWVllUaEVDQVhaXw==");

    private RelativeLayout contentLayout;

    TickerView tickerView;

    private View winningAnimImage;

    private ImageView newUserImage;

    private LinearLayout adLayout;

    private Button moreBtn;

    private TextView tipsText;

    private TextView rewardTipText;

    ImageView closeImage;

    TextView countDownCloseText;

    /**
     * Counts down once a second on the timer thread. With the start value of 3, ticks at 1 s, 2 s
     * and 3 s give 2, 1 and 0, and the close image appears at about 3 s.
     */
    int countDownSeconds = 3;

    /**
     * Set only by the double ad's onAdLoaded; the double-button click shows the ad only when this
     * is true.
     */
    boolean doubleAdLoaded;

    /**
     * Set when the close ad loads; the close and "more" click paths show the close ad only when
     * this is true.
     */
    boolean closeAdLoaded;

    /**
     * Taken from DoubleRequestSaver at the end of onCreate, used by onRewardFinish when the bean
     * has no double JSON string, and cleared in onDestroy.
     */
    IGeneralDialogDoubleRequest doubleRequest;

    /**
     * Created for every close type but scheduled only for close type 1; cancelled both when the
     * countdown ends and in onDestroy.
     */
    Timer countDownTimer;

    /**
     * Created while the Activity is constructed on the main thread, so the Runnables the timer
     * task posts run on the main thread, where views may be touched.
     */
    Handler handler = new Handler();

    private TextView doubleBtn;

    private CommonRewardGiftView giftView;

    /**
     * Result of calculateOpenSimulateClick, computed when the close ad loads; it gates the
     * gift-animation path of "more" jump type 3.
     */
    boolean giftReady;

    private TextView doubleNumText;

    /**
     * Comes from a Parcelable intent extra, or is a fresh SceneAdPath when that extra is absent;
     * applyAdPath puts it on every ad request made here.
     */
    private SceneAdPath adPath;

    /**
     * flow ad shown in the banner container
     */
    AdWorker flowAdWorker;

    /**
     * ad shown by the double button
     */
    private AdWorker doubleBtnAdWorker;

    /**
     * ad shown on close
     */
    private AdWorker closeAdWorker;

    /**
     * 点击领取翻倍按钮 看完广告后到翻倍成功这期间 的广告
     */
    AdWorker afterDoubleAdWorker;

    /**
     * Null after onCreate only when the Activity is already finishing; the event, click and
     * reporting methods dereference it without checks.
     */
    GeneralWinningDialogBean dialogBean;

    /**
     * Always this Activity, cast back to BaseActivity by the event handlers to hide the loading
     * dialog that onRewardFinish shows.
     */
    Context dialogContext;

    /**
     * Posted with a delay by onCreate and removed in onDestroy, so it cannot reveal the button
     * after the Activity is destroyed.
     */
    private Runnable showMoreBtnRunnable = () -> ViewUtils.show(moreBtn);

    @Override
    public void finish() {
        // overridePendingTransition applies to the exit only when called right after finish(), so
        // the order here matters.
        super.finish();
        //无离场动画
        overridePendingTransition(0, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void thirdPartyDouble(ThirdPartyDataEvent event) {

        // Events on the bus may carry a null payload; ignoring them keeps the switch below from
        // throwing.
        if (event == null) {
            return;
        }
        int what = event.getWhat();
        switch (what) {
            // What 1 marks a finished third-party doubling: the loading dialog is hidden and the
            // ticker shows the bean's "after" text, or reward × multiple, e.g. reward 150 and
            // multiple "2" give "200". A non-numeric multiple makes parseInt throw
            // NumberFormatException.
            case 1:
                ((BaseActivity) (dialogContext)).hideDialog();
                if (dialogBean.getThirdParthDoubleAfter() != null) {
                    tickerView.setText(dialogBean.getThirdParthDoubleAfter());
                } else {
                    int multiple = Integer.parseInt(dialogBean.getMultiple());
                    tickerView.setText(String.valueOf(dialogBean.getReward() * multiple));
                }
                break;
            // What 2 closes the dialog; any other value is ignored.
            case 2:
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(WheelEvent event) {
        if (event == null) {
            return;
        }
        int msg_what = event.getWhat();
        switch (msg_what) {
            // What 11 only hides the loading dialog and leaves the ticker unchanged.
            case 11:
                ((BaseActivity) (dialogContext)).hideDialog();
                break;
            // What 12 updates the ticker the same way as thirdPartyDouble's case 1.
            case 12:
                ((BaseActivity) (dialogContext)).hideDialog();
                if (dialogBean.getThirdParthDoubleAfter() != null) {
                    tickerView.setText(dialogBean.getThirdParthDoubleAfter());
                } else {
                    int multiple = Integer.parseInt(dialogBean.getMultiple());
                    tickerView.setText(String.valueOf(dialogBean.getReward() * multiple));
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCloseAdEvent(SignInShowAdEvent event) {

        if (event == null) {
            return;
        }
        int what = event.getWhat();
        switch (what) {
            // Shows the close ad only when the event asks for it and a close worker was created,
            // which happens only when the bean has a close-dialog position. Hiding the content
            // leaves the ad on screen, and the worker's onAdClosed or onAdShowFailed then
            // finishes. In every other case the dialog closes right away.
            case 1:

                if (event.getData().getIsShow() == 1 && closeAdWorker != null) {
                    closeAdWorker.show(this);
                    contentLayout.setVisibility(View.INVISIBLE);
                } else {
                    finish();
                }
                break;
            case 2:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds all views first, then registers on EventBus, reads the bean, configures the views,
        // starts the ad loads and finally peeks the double request. The later steps need the
        // earlier ones to have run.
        setContentView(R.layout.activity_general_winning_dialog);
        doubleAdLoaded = false;
        closeAdLoaded = false;
        dialogContext = this;
        contentLayout = findViewById(R.id.sceneadsdk_generalWinningDialogContent);
        tickerView = findViewById(R.id.sceneAdSdk_ticker_view);
        // The ticker font is built from an app asset; Typeface.createFromAsset throws if that
        // asset cannot be found.
        Typeface typeface = Typeface.createFromAsset(getAssets(), StringDecoder.decode("V1tWREMcRVNAUkNQZ15FXlVTRR1FQF4="));
        tickerView.setTypeface(typeface);

        countDownCloseText = findViewById(R.id.sceneAdSdk_count_down_close);
        closeImage = findViewById(R.id.sceneAdSdk_close);
        closeImage.setOnClickListener(this);
        countDownTimer = new Timer();

        newUserImage = findViewById(R.id.sceneAdSdk_newUser);
        doubleBtn = findViewById(R.id.sceneAdSd_double_btn);
        doubleBtn.setOnClickListener(this);
        doubleNumText = findViewById(R.id.sceneAdSd_num_anim);
        moreBtn = findViewById(R.id.sceneAdSd_more_btn);
        moreBtn.setOnClickListener(this);
        adLayout = findViewById(R.id.sceneAdSdk_ad_linner_layout);
        winningAnimImage = findViewById(R.id.sceneadsdk_winning_dialog_anim_img);
        rewardTipText = findViewById(R.id.tv_reward_tip);
        tipsText = findViewById(R.id.tv_tips);

        // Registration comes before the bean check, so the early finish below still passes through
        // onDestroy, where the unregister balances it.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        // Any exception while reading extras, such as malformed JSON or a wrong Parcelable type,
        // is swallowed and leaves dialogBean null, which the next check turns into finish().
        try {
            Intent intent = getIntent();
            if (intent.getStringExtra(CONFIG_STRING) != null) {
                String jsonParams = intent.getStringExtra(CONFIG_STRING);
                dialogBean = JSON.parseObject(jsonParams, GeneralWinningDialogBean.class);

            } else if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
                dialogBean = (GeneralWinningDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
            } else {
                // Neither extra is present: a long toast is shown, and with a null bean the
                // Activity finishes just below.
                ToastUtils.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
            }
            // The Parcelable is cast straight to SceneAdPath; a ClassCastException here falls into
            // the catch above.
            Parcelable adPathObj = intent.getParcelableExtra(StringDecoder.decode("UFBoUURb"));
            if (adPathObj != null) {
                adPath = (SceneAdPath) adPathObj;
            } else {
                adPath = new SceneAdPath();
            }
        } catch (Exception e) {

        }

        // Returns after finish() so no view setup or ad load runs without a bean.
        if (dialogBean == null) {
            finish();
            return;
        }

        // Without a reward unit, both unit views keep their layout text with placeholders
        // replaced; otherwise only the first unit view gets the bean's unit.
        if (dialogBean.getRewardUnit() == null) {
            // 原有的格式显示
            TextView textView = (TextView) findViewById(R.id.general_winning_unit1);
            PlaceholderReplacer.replacePlaceholderInView(textView);
            textView = (TextView) findViewById(R.id.general_winning_unit2);
            PlaceholderReplacer.replacePlaceholderInView(textView);
        } else {
            TextView textView1 = (TextView) findViewById(R.id.general_winning_unit1);
            textView1.setText(dialogBean.getRewardUnit());
        }

        if (!TextUtils.isEmpty(dialogBean.getTips())) {
            tipsText.setVisibility(View.VISIBLE);
            // Tips are rendered as HTML markup; empty or null tips leave the view in its layout
            // state.
            tipsText.setText(Html.fromHtml(dialogBean.getTips()));
        }

        if (dialogBean == null) {
            finish();
        } else {

            // Close types: -1 hides both controls, 0 shows the close image at once, 1 shows a
            // countdown that turns into the close image. Other values leave the layout defaults.
            int closeType = dialogBean.getCloseType();
            if (closeType == -1) {
                countDownCloseText.setVisibility(View.GONE);
                closeImage.setVisibility(View.GONE);
            }
            if (closeType == 0) {
                countDownCloseText.setVisibility(View.GONE);
                closeImage.setVisibility(View.VISIBLE);
            } else if (closeType == 1) {
                countDownCloseText.setVisibility(View.VISIBLE);
                closeImage.setVisibility(View.GONE);

                countDownCloseText.setText(String.format(StringDecoder.decode(""), countDownSeconds));
                // Runs on the Timer's own thread, so it only decrements the counter and posts the
                // view work to the main-thread handler.
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        countDownSeconds--;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Cancelling at zero stops further ticks, so the counter does not
                                // go negative and the views are not toggled again.
                                if (countDownSeconds <= 0) {
                                    countDownCloseText.setVisibility(View.GONE);
                                    closeImage.setVisibility(View.VISIBLE);
                                    countDownTimer.cancel();
                                } else {
                                    countDownCloseText.setText(String.format(StringDecoder.decode("CFVC"), countDownSeconds));
                                }
                            }
                        });
                    }
                };
                // The first tick comes one second after scheduling, then one every second.
                countDownTimer.schedule(timerTask, 1000, 1000);
            }

            // newUser 0 hides the tag and 1 shows it; only the value 1 can show the privacy link
            // below.
            int newUser = dialogBean.getNewUser();
            if (newUser == 0) {
                newUserImage.setVisibility(View.GONE);
            } else if (newUser == 1) {
                newUserImage.setImageResource(R.mipmap.scene_ad_sdk__general_winning_new_tag);
                newUserImage.setVisibility(View.VISIBLE);

                // only products whose id lies in 14000..14499 show the link
                boolean productIdInRange;
                try {
                    // A product id that is not numeric (or null) makes Integer.valueOf throw
                    // NumberFormatException, which is treated as out of range. For example,
                    // "14250" shows the link and "15000" does not.
                    int productId = Integer.valueOf(SdkBootstrap.getProductId());
                    productIdInRange = 14000 <= productId && productId <= 14499;
                } catch (NumberFormatException e) {
                    productIdInRange = false;
                }

                /**
                 * 静态显示隐私政策
                 */
                if (productIdInRange) {

                    TextView userPrivate = findViewById(R.id.user_private);
                    userPrivate.setVisibility(View.VISIBLE);
                    userPrivate.setText(Html.fromHtml(StringDecoder.decode("")));
                    // A click builds a URL that includes the product id and hands it to
                    // DeepLinkLauncher.
                    userPrivate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {

                            String productId = StringDecoder.decode("") + SdkBootstrap.getProductId();
                            String url = StringDecoder.decode("").replace(StringDecoder.decode(""), productId);
                            DeepLinkLauncher.handleLaunch(getApplicationContext(), url);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
            }

            String showTip = dialogBean.getShowTip();
            TextView titleText = findViewById(R.id.sceneadsdk_show_tip);
            // A null or empty tip hides the title text instead of showing an empty line.
            if (showTip != null && !showTip.isEmpty()) {
                titleText.setText(showTip);
                titleText.setVisibility(View.VISIBLE);
            } else {
                titleText.setVisibility(View.GONE);
            }

            // Hiding the head image hides the background and head views and zeroes the margins of
            // the background and the top spacer, so the content moves up. The casts expect both
            // parents to supply margin layout params.
            if (dialogBean.getHasHideHeadImage() == 1) {
                findViewById(R.id.bg_view).setVisibility(View.GONE);
                AdaptationImageView adaptationImageView = findViewById(R.id.bg_view);
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) adaptationImageView.getLayoutParams();
                lp.setMargins(0, 0, 0, 0);
                adaptationImageView.setLayoutParams(lp);
                findViewById(R.id.sceneadsdk_headImage).setVisibility(View.GONE);
                final LinearLayout topSpace = findViewById(R.id.sceneadsdk_top_space);
                ViewGroup.MarginLayoutParams lp1 = (ViewGroup.MarginLayoutParams) topSpace.getLayoutParams();
                lp1.setMargins(0, 0, 0, 0);
                topSpace.setLayoutParams(lp1);
            }


            String titleImage = dialogBean.getHasShowTitleImage();
            final ImageView titleImageView = findViewById(R.id.sceneadsdk_title_image);
            // A null value hides the title image; any other non-flag value is treated as a URI,
            // and the bitmap is set when ImageLoader finishes loading.
            if (titleImage == null) {
                titleImageView.setVisibility(View.GONE);
            } else if (titleImage.equals(titleImageFlag)) {
                titleImageView.setVisibility(View.VISIBLE);
            } else {
                titleImageView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImage(titleImage, new ImageLoadListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        if (titleImageView != null) {
                            titleImageView.setImageBitmap(loadedImage);
                        }
                    }
                });
            }

            // Shows or hides the "more" button from the bean. The delayed reveal near the end of
            // onCreate may hide it again until the delay passes.
            updateMoreButton(dialogBean.getIsShowMoreBtn(), dialogBean.getMoreBtnText());

            // Third-party "before" text takes priority over the numeric reward. Either way the
            // ticker is first set, without animation, to a string formatted from the text's length
            // and the value 0, then set to the real text so TickerView animates from that start
            // value. For example, reward 250 has length 3.
            if (dialogBean.getThirdPartyDoubleBefore() != null && dialogBean.getThirdPartyDoubleBefore() != null) {

                String tickerText = dialogBean.getThirdPartyDoubleBefore();
                int length = tickerText.length();
                tickerView.setText(String.format(StringDecoder.decode("") + length + StringDecoder.decode(""), 0), false);
                tickerView.setText(tickerText);
            } else {

                String tickerText = String.valueOf(dialogBean.getReward());
                int length = tickerText.length();

                tickerView.setText(String.format(StringDecoder.decode("") + length + StringDecoder.decode(""), 0), false);
                tickerView.setText(tickerText);
            }

            // A reward tip switches the visible unit view from the first to the second and shows
            // the tip text.
            if (!TextUtils.isEmpty(dialogBean.getRewardTip())) {
                findViewById(R.id.general_winning_unit1).setVisibility(View.GONE);
                findViewById(R.id.general_winning_unit2).setVisibility(View.VISIBLE);
                rewardTipText.setVisibility(View.VISIBLE);
                rewardTipText.setText(dialogBean.getRewardTip());
            }

            // Sets the starting visibility of the ad area; the flow ad's failure and close
            // callbacks later hide it.
            setAdLayoutVisible(dialogBean.getIsShowAd());

            // A reward of -1 hides the whole ticker row.
            if (dialogBean.getReward() == -1) {
                findViewById(R.id.sceneAdSdk_ticker_linner_layout).setVisibility(View.GONE);
            } else {
                findViewById(R.id.sceneAdSdk_ticker_linner_layout).setVisibility(View.VISIBLE);
            }
            //展开动画
            if (winningAnimImage != null) {

                // Moves the image from one parent height above its place to one parent height
                // below, over 1.2 s; fillAfter keeps it at the end position.
                TranslateAnimation centerToTopAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                        TranslateAnimation.RELATIVE_TO_SELF, 0,
                        TranslateAnimation.RELATIVE_TO_PARENT, -1,
                        TranslateAnimation.RELATIVE_TO_PARENT, 1);
                centerToTopAnim.setDuration(1200L);
                centerToTopAnim.setFillAfter(true);
                winningAnimImage.startAnimation(centerToTopAnim);
            }

            // Reports the window name once per creation, only when one is given.
            if (!TextUtils.isEmpty(dialogBean.getWindowName())) {
                StatisticsManager.getInstance(getApplicationContext()).reportSingleValue(dialogBean.getWindowName());
            }

        }

        // 双倍按钮广告
        if (dialogBean != null && dialogBean.getIsShowDoubleBtn() == 1 && doubleBtnAdWorker == null) {
            // Loads the rewarded ad behind the double button. The null check on the worker keeps a
            // second onCreate path from loading it twice.
            SceneAdRequest adRequest = new SceneAdRequest(dialogBean.getPosition());
            applyAdPath(adRequest);

            AdListenerAdapter adListener = new AdListenerAdapter() {
                @Override
                public void onAdClosed() {
                    // Shows the after-double ad when the rewarded ad closes. If no after-double
                    // position is configured the field is null and nothing is shown.
                    if (afterDoubleAdWorker != null) {
                        afterDoubleAdWorker.show(GeneralWinningDialog.this);
                    }
                }

                @Override
                public void onAdShowed() {
                    // Starts loading the after-double ad as soon as the rewarded ad appears, so it
                    // has the viewing time to load.
                    loadAfterDoubleAd(GeneralWinningDialog.this);
                }

                @Override
                public void onAdLoaded() {
                    // The double button appears only after this load; until then a click shows the
                    // "no ad" toast.
                    if (dialogBean != null) {
                        doubleAdLoaded = true;
                        updateDoubleButton(dialogBean.getIsShowDoubleBtn());
                    }
                }

                @Override
                public void onRewardFinish() {
                    // Hides the double button so the reward cannot be doubled twice, and shows a
                    // loading dialog that the result handlers hide again.
                    updateDoubleButton(0);
                    showDialog();
                    // Doubling routes in priority order: a third-party JSON request string, then
                    // the saved doubleRequest, otherwise a wheel-coin doubling using the bean's
                    // coin detail id, business type and coin detail type.
                    if (dialogBean.getRequestDoubleJsonString() != null) {
                        WinningDialogController.getIns(dialogContext)
                                .thirdPartyDouble(dialogBean.getRequestDoubleJsonString());
                    } else if (doubleRequest != null) {
                        startDoubleRequest(GeneralWinningDialog.this);
                    } else {
                        WinningDialogController.getIns(dialogContext)
                                .requestWheelCoinDouble(dialogBean.getCoinDetailId(),
                                        dialogBean.getBusinessType(),
                                        dialogBean.getCoinDetailType());
                    }
                }
            };
            doubleBtnAdWorker = new AdWorker(this, adRequest, null, adListener);
            doubleBtnAdWorker.load();
        }

        // Loads the flow ad into the banner container only when the bean asks for an ad area.
        if (dialogBean != null && dialogBean.getIsShowAd() == 1 && flowAdWorker == null) {
            AdWorkerParams workerParams = new AdWorkerParams();
            ViewGroup adContainer = findViewById(R.id.xmSceneAdContainer);
            workerParams.setBannerContainer(adContainer);
            SceneAdRequest adRequest = new SceneAdRequest(dialogBean.getFlowPosition());
            applyAdPath(adRequest);
            AdListenerAdapter adListener = new AdListenerAdapter() {
                @Override
                public void onAdClicked() {
                    reportClickEvent(StringDecoder.decode(""));
                }

                @Override
                public void onAdClosed() {
                    // Closing, a load failure or a show failure each collapse the ad area with
                    // state 0.
                    setAdLayoutVisible(0);
                }

                @Override
                public void onAdFailed(String s) {
                    setAdLayoutVisible(0);
                }

                @Override
                public void onAdShowFailed() {
                    setAdLayoutVisible(0);
                }

                @Override
                public void onAdLoaded() {
                    // The worker field is read here because this callback shows through it.
                    if (flowAdWorker == null) {
                        return;
                    }
                    flowAdWorker.show(GeneralWinningDialog.this);
                    // The flow ad is shown first, then its background fades in.
                    openFlowAdAnimation();

                }
            };
            flowAdWorker = new AdWorker(this, adRequest, workerParams, adListener);
            flowAdWorker.load();
        }
        // The close ad exists only when the bean names a close-dialog position. Both closing it
        // and a failed show finish the Activity, so showing it is always the last step of the
        // dialog.
        if (dialogBean != null && dialogBean.getCloseDialogPosition() != null) {
            SceneAdRequest adRequest = new SceneAdRequest(dialogBean.getCloseDialogPosition());
            applyAdPath(adRequest);

            AdListenerAdapter adListener = new AdListenerAdapter() {
                @Override
                public void onAdClosed() {
                    finish();
                }

                @Override
                public void onAdShowFailed() {
                    finish();
                }

                @Override
                public void onAdLoaded() {
                    closeAdLoaded = true;
                    // giftReady is computed only once the close ad has loaded, because the gift
                    // path needs that ad to show.
                    giftReady = calculateOpenSimulateClick();
                }

            };
            closeAdWorker = new AdWorker(this, adRequest, null, adListener);
            closeAdWorker.load();
        }

        // dialogBean is non-null here because of the early return above. A positive delay in
        // milliseconds hides the button and reveals it later; zero or a negative value leaves it
        // as set.
        long delayDisplayMoreBtnTime = dialogBean.getDelayDisplayMoreBtnTime();
        if (delayDisplayMoreBtnTime > 0) {
            ViewUtils.hide(moreBtn);
            ThreadUtils.runInUIThreadDelayed(showMoreBtnRunnable, delayDisplayMoreBtnTime);
        }
        // Read last in onCreate; it is first used in onRewardFinish, after the user has watched
        // the double ad.
        doubleRequest = DoubleRequestSaver.peek();

    }

    private void applyAdPath(SceneAdRequest adRequest) {
        // Attaches the shared ad path so every ad request made by this dialog carries the same
        // path.
        adRequest.setAdPath(adPath);
    }

    private void updateMoreButton(int showState, String text) {
        // Only state 1 shows the button; a null or empty text falls back to a default label.
        if (showState == 1) {
            if (text == null || text.isEmpty()) {
                text = StringDecoder.decode("");
            }
            moreBtn.setText(text);
            moreBtn.setVisibility(View.VISIBLE);
        } else {
            moreBtn.setVisibility(View.GONE);
        }
    }

    public boolean calculateOpenSimulateClick() {
        // Applies only to jump type 3 with simulate-click settings. value = currentCount −
        // afterHowMannyTimes must be positive and, unless everyNumTimes is 0, a multiple of it.
        // Example: current 7 and after 3 give 4; every 2 gives true, every 3 gives false. When
        // true, the button label also changes.
        if (dialogBean.getMoreBtnJumpType() == 3
                && dialogBean.getSimulateClick() != null) {
            int value = dialogBean.getSimulateClick().getCurrentCount() - dialogBean.getSimulateClick().getAfterHowMannyTimes();
            int everyNumTimes = dialogBean.getSimulateClick().getEveryNumTimes();
            if (value > 0) {
                if (everyNumTimes == 0 || value % everyNumTimes == 0) {
                    moreBtn.setText(StringDecoder.decode(""));
                    return true;
                }
            } else {
                return false;
            }
        }
        return false;
    }

    final void setAdLayoutVisible(int showState) {
        // Runs the change through runOnUiThread so ad callbacks can call it from any thread; state
        // 0 hides the area and any other value shows it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adLayout.setVisibility(showState == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.sceneAdSdk_close) {

            // The close ad is shown only if it has loaded; otherwise the dialog finishes. finish()
            // does not return here, so the deep link and the click report below run in both cases.
            if (dialogBean.getCloseDialogPosition() != null && closeAdLoaded) {
                closeAdWorker.show(GeneralWinningDialog.this);
                contentLayout.setVisibility(View.INVISIBLE);
            } else {
                finish();
            }
            String url = StringDecoder.decode("");
            DeepLinkLauncher.handleLaunch(this, url);

            reportClickEvent(StringDecoder.decode(""));
        } else if (v.getId() == R.id.sceneAdSd_more_btn) {

            // Jump types: -1 reports and finishes; 1 shows the close ad with an optional toast; 0
            // runs a WeChat task, reports and finishes; 2 just finishes; 3 plays the gift
            // animation before the close ad; 4 reports, opens a deep link and finishes. Any other
            // value does nothing.
            if (dialogBean.getMoreBtnJumpType() == -1) {
                String getmoreClick = dialogBean.getMoreBtnText();
                StatisticsManager.getInstance(this).reportKeyValue(
                        dialogBean.getFromTitle(),
                        StringDecoder.decode("") + getmoreClick,
                        "");

                finish();
            } else if (dialogBean.getMoreBtnJumpType() == 1) {
                // Unlike the close button, this path leaves the content visible while the close ad
                // shows, and it checks that the worker is not null.
                if (dialogBean.getCloseDialogPosition() != null && closeAdLoaded && null != closeAdWorker) {
                    closeAdWorker.show(GeneralWinningDialog.this);
                    String closeAdTip = dialogBean.getCloseAdTip();
                    if (!TextUtils.isEmpty(closeAdTip)) {
                        ToastUtils.showSingleToast(GeneralWinningDialog.this, closeAdTip);
                    }
                } else {
                    finish();
                }
                reportClickEvent(StringDecoder.decode(""));
            } else if (dialogBean.getMoreBtnJumpType() == 0) {
                String getmoreClick = dialogBean.getMoreBtnText();
                WechatTaskController.getIns(getApplicationContext()).getAndExecWxTask(StringDecoder.decode(""));

                reportClickEvent(StringDecoder.decode(""));

                StatisticsManager.getInstance(this).reportKeyValue(
                        dialogBean.getFromTitle(),
                        StringDecoder.decode("") + getmoreClick,
                        "");

                finish();
            } else if (dialogBean.getMoreBtnJumpType() == 2) {
                //退出场景广告
                finish();
            } else if (dialogBean.getMoreBtnJumpType() == 3) {
                // The gift path needs the simulate-click condition and a loaded close ad; without
                // them the dialog simply finishes.
                if (giftReady && closeAdLoaded && closeAdWorker != null) {

                    // The gift view is created once and added full-size (-1 is MATCH_PARENT) to
                    // the window's decor view, so a repeat click reuses it.
                    if (giftView == null) {
                        giftView = new CommonRewardGiftView(this);
                        ((ViewGroup) (getWindow().getDecorView())).addView(giftView, -1, -1);
                    }

                    // 模拟点击成功后 回调此接口 展示广告
                    giftView.openGiftAnimation(() -> {
                        // The close ad shows only when the gift animation calls back; its close
                        // callback then finishes the Activity.
                        if (closeAdWorker != null) {
                            closeAdWorker.show(GeneralWinningDialog.this);
                        }
                    });
                    contentLayout.setVisibility(View.INVISIBLE);

                } else {
                    finish();
                }
            } else if (dialogBean.getMoreBtnJumpType() == 4) {
                String getmoreClick = dialogBean.getMoreBtnText();

                StatisticsManager.getInstance(this).reportKeyValue(
                        dialogBean.getFromTitle(),
                        StringDecoder.decode("") + getmoreClick,
                        "");

                DeepLinkLauncher.handleLaunch(GeneralWinningDialog.this, StringDecoder.decode(""));
                finish();
            }
            //双倍领取
        } else if (v.getId() == R.id.sceneAdSd_double_btn) {

            // Each double-button click is reported twice, to two statistics channels, before it is
            // checked whether an ad is ready.
            reportClickEvent(StringDecoder.decode(""));

            StatisticsManager.getInstance(this).reportKeyValue(
                    dialogBean.getFromTitle(),
                    StringDecoder.decode(""),
                    "");

            // The rewarded ad is shown only when it has loaded and its worker still exists; every
            // other case shows the same "no ad" toast.
            if (doubleAdLoaded) {
                if (doubleBtnAdWorker != null) {
                    doubleBtnAdWorker.show(GeneralWinningDialog.this);
                } else {
                    ToastUtils.showSingleToast(GeneralWinningDialog.this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
                }
            } else {
                ToastUtils.showSingleToast(GeneralWinningDialog.this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
        }
        // Sends click tracking for every click handled here, after the branch-specific work.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 加载翻倍后展示的广告
     */
    static void loadAfterDoubleAd(GeneralWinningDialog event) {
        // Creates a worker only when an after-double position is configured. Assigning it to the
        // field lets the double ad's onAdClosed show it, and a later call replaces any earlier
        // worker.
        GeneralWinningDialogBean dialogBean = event.dialogBean;
        if (dialogBean != null && !TextUtils.isEmpty(dialogBean.getAdPositionAfterDouble())) {
            SceneAdRequest suceessAdRequest = new SceneAdRequest(event.dialogBean.getAdPositionAfterDouble());
            event.applyAdPath(suceessAdRequest);
            event.afterDoubleAdWorker = new AdWorker(event, suceessAdRequest);
            event.afterDoubleAdWorker.load();
        }
    }

    static void startDoubleRequest(GeneralWinningDialog event) {
        // Runs the saved doubling request and reports its result to the UI.
        event.doubleRequest.doRequest(new IDoubleListener() {
            @Override
            public void onSuccess(int money) {

                // Skips all UI work if the Activity was destroyed before the result arrived.
                if (event.isDestory()) {
                    return;
                }
                event.hideDialog();

                if (event.tickerView != null) {
                    // The amount returned by the request replaces the ticker text as it is.
                    event.tickerView.setText(String.valueOf(money));
                }
            }

            @Override
            public void onFail(String errorInfo) {
                // A failure only hides the loading dialog, and the ticker keeps the reward it
                // showed before.
                event.hideDialog();
            }

        });
    }

    final void updateDoubleButton(int showState) {
        // State 0 hides both the button and the multiple tag, and any other value shows them. The
        // label, the multiple text and the tag animation are set either way.
        doubleBtn.setVisibility(showState == 0 ? View.GONE : View.VISIBLE);
        doubleBtn.setText(StringDecoder.decode(""));

        doubleNumText.setVisibility(showState == 0 ? View.GONE : View.VISIBLE);
        String mult = String.format(StringDecoder.decode(""), dialogBean.getMultiple());
        doubleNumText.setText(mult);

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_double_btn_tag_anim);
        doubleNumText.startAnimation(animation);
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown, destroys the double and flow workers, drops the double request,
        // removes the delayed button reveal and unregisters from EventBus, so no callback touches
        // this dead Activity.
        super.onDestroy();
        SdkBootstrap.sendMessage(StringDecoder.decode(""), StringDecoder.decode(""));
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (doubleBtnAdWorker != null) {
            doubleBtnAdWorker.destroy();
        }
        if (flowAdWorker != null) {
            flowAdWorker.destroy();
        }
        this.doubleRequest = null;
        ThreadUtils.removeFromUiThread(showMoreBtnRunnable);
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);

    }

    /**
     * report click event
     */
    final void reportClickEvent(String adPath) {
        // Builds one map with four entries: the given value, the reward as text, the coin source
        // and the source title. It is reported as a single event, and dialogBean must be set,
        // which holds for any click made after onCreate.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put(StringDecoder.decode(""), adPath);
        paramMap.put(StringDecoder.decode(""), String.valueOf(dialogBean.getReward()));
        paramMap.put(StringDecoder.decode(""), dialogBean.getCoinFrom());
        paramMap.put(StringDecoder.decode(""), dialogBean.getFromTitle());

        StatisticsManager.getInstance(this).reportMap(StringDecoder.decode(""), paramMap);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consuming the back key means the dialog closes only through the close image, the
            // "more" button, bus events or the close ad's callbacks.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void openFlowAdAnimation() {
        // Called right after the flow ad is shown; it reveals the ad background and plays its
        // entrance animation.
        View adBg = findViewById(R.id.sceneAdSd_ad_bg);
        adBg.setVisibility(View.VISIBLE);
        Animation adBgInAnim = AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_ad_bg_anim);
        adBg.startAnimation(adBgInAnim);
    }


}

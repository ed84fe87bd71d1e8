/*
 * Shows a full-screen reward screen. It reads its config bean from the launching Intent, shows the
 * reward amount in a ticker, and offers a rewarded video that multiplies the reward. onCreate
 * parses the bean and ad path, then sets the close-button state, loads up to three ad workers
 * (double, flow, close) and fetches the user's coin balance. The ad listener callbacks set the
 * shared ready flags and button visibility, and onClick reads them to choose between showing an ad
 * and finishing. Double results arrive through an IDoubleListener or through EventBus events, so
 * the EventBus registration in onCreate is paired with the unregister in onDestroy.
 */
package com.xm.ark.support.functions.WinningDialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdListenerAdapter;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.adcore.core.launch.DeepLinkLauncher;
import com.xm.ark.adcore.utils.common.PlaceholderReplacer;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.common.ad.DoubleRequestSaver;
import com.xm.ark.base.common.ad.IDoubleListener;
import com.xm.ark.base.common.ad.IGeneralDialogDoubleRequest;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.common.events.ThirdPartyDataEvent;
import com.xm.ark.base.common.events.WheelEvent;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.WinningDialog.controller.WinningDialogController;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;
import com.xm.ark.support.functions.video_ad_transition.VideoAdTransitionController;
import com.xm.ark.support.functions.video_ad_transition.data.VideoAdTransitionBean;
import com.xm.ark.support.views.CommonRewardGiftView;
import com.xm.ark.support.views.ticker.TickerView;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 翻倍彈窗頁面
 */
public class GeneralWinningDialog2 extends BaseActivity implements View.OnClickListener {

    public static final String CONFIG =
            StringDecoder.decode("");
    /**
     * Intent extra key for a Serializable GeneralWinningDialogBean; onCreate checks it only when
     * the JSON string extra is absent.
     */
    public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("UltWVllUeFRdVlJA");
    /**
     * Intent extra key for the config as a JSON string; onCreate gives it precedence over the
     * Serializable extra.
     */
    public static final String CONFIG_STRING = StringDecoder.decode("UltWVllUaEVDQVhaXw==");


    public static final int DOUBLE_CODE = 10004;

    private TextView closeCountdownText;
    private TextView middleCountdownText;
    private TextView doubleButton;
    private ImageView videoImage;
    private TextView rewardTipText;
    ImageView closeButton;
    ImageView middleCloseButton;
    private TextView multipleText;
    TickerView rewardTicker;
    ViewGroup adContainer;
    private RelativeLayout contentLayout;
    /**
     * Created in onCreate and scheduled by setCloseButtonState for the close countdown. It is
     * cancelled when the countdown reaches zero and again in onDestroy.
     */
    private Timer countdownTimer;
    /**
     * Seconds left before the close button appears. The timer thread decrements it and the posted
     * UI runnable reads it.
     */
    private int countdownSeconds = 3;
    private TextView tipsText;
    private View winningAnimView;
    Context context;
    TextView viewNowButton;
    TextView userCoinText;

    /**
     * Rewarded ad behind the double button; onClick shows it only after doubleAdReady is set by
     * its onAdLoaded.
     */
    private AdWorker doubleAdWorker;
    /**
     * Ad shown when the dialog is closed; its onAdClosed and onAdShowFailed both finish the
     * activity, so showing it is the last step.
     */
    private AdWorker closeAdWorker;
    /**
     * Feed ad placed in adContainer and shown manually as soon as it loads.
     */
    AdWorker flowAdWorker;
    /**
     * Loaded when the rewarded ad is shown and displayed when that rewarded ad closes; it stays
     * null if no position is configured.
     */
    AdWorker afterDoubleAdWorker;
    //广告加载状态
    boolean rewardAdReady, closeAdReady, doubleAdReady;

    // 弹窗配置数据
    GeneralWinningDialogBean dialogBean;

    /**
     * Ad path copied into every SceneAdRequest by applyAdPath; it falls back to a fresh
     * SceneAdPath when the Intent has none.
     */
    private SceneAdPath adPath;

    private CommonRewardGiftView giftView;
    /**
     * Captured in onCreate. When non-null, onRewardFinish doubles through requestDoubleReward
     * instead of WinningDialogController; onDestroy clears it.
     */
    IGeneralDialogDoubleRequest doubleRequest;

    /**
     * Builds the screen. It binds the views, registers for events, parses the config, sets up the
     * UI and ads, and then asks for user info.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_winning_dialog_2);
        doubleAdReady = false;
        closeAdReady = false;
        context = this;

        contentLayout = findViewById(R.id.sceneadsdk_generalWinningDialogContent);
        rewardTicker = findViewById(R.id.sceneAdSdk_ticker_view);
        closeCountdownText = findViewById(R.id.sceneAdSdk_count_down_close);
        closeButton = findViewById(R.id.sceneAdSdk_close);
        closeButton.setOnClickListener(this);
        countdownTimer = new Timer();
        doubleButton = findViewById(R.id.sceneAdSd_double_btn);
        videoImage = findViewById(R.id.iv_video);
        viewNowButton = findViewById(R.id.sceneAdSd_view_now_btn);
        doubleButton.setOnClickListener(this);
        multipleText = findViewById(R.id.sceneAdSd_num_anim);
        adContainer = findViewById(R.id.xmSceneAdContainer);
        winningAnimView = findViewById(R.id.sceneadsdk_winning_dialog_anim_img);
        rewardTipText = findViewById(R.id.tv_reward_tip);
        tipsText = findViewById(R.id.tv_tips);
        middleCloseButton = findViewById(R.id.sceneAdSdk_close_middle);
        middleCloseButton.setOnClickListener(this);
        middleCountdownText = findViewById(R.id.sceneAdSdk_count_down_middle);

        // Registration comes before any ad is loaded or any request is sent, so result events
        // posted later reach this activity.
        EventBus.getDefault().register(this);
        //接受数据
        try {
            Intent intent = getIntent();
            // The JSON string extra wins over the Serializable one. If neither is present a toast
            // is shown and dialogBean stays null.
            if (intent.getStringExtra(CONFIG_STRING) != null) {
                dialogBean = JSON.parseObject(intent.getStringExtra(CONFIG_STRING),
                        GeneralWinningDialogBean.class);
            } else if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
                dialogBean = (GeneralWinningDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
            } else {
                ToastUtils.makeText(this,
                        StringDecoder.decode(""), Toast.LENGTH_LONG).show();
            }
            // Missing path extra yields a default SceneAdPath so applyAdPath never sets a null
            // path.
            Parcelable pathParcelable = intent.getParcelableExtra(StringDecoder.decode("UFBoUURb"));
            if (null != pathParcelable) {
                adPath = (SceneAdPath) pathParcelable;
            } else {
                adPath = new SceneAdPath();
            }
        } catch (Exception e) {
        }

        // Any parse failure, including one caught and ignored above, leaves dialogBean null. The
        // activity then finishes before any setup code dereferences the bean.
        if (dialogBean == null) {
            //数据错误直接结束庆祝页面
            finish();
            return;
        }

        // Without a configured unit, placeholder replacement runs on both unit labels; with one,
        // only the first label is set.
        if (dialogBean.getRewardUnit() == null) {
            PlaceholderReplacer.replacePlaceholderInView((TextView) findViewById(R.id.general_winning_unit1));
            PlaceholderReplacer.replacePlaceholderInView((TextView) findViewById(R.id.general_winning_unit2));
        } else {
            ((TextView) findViewById(R.id.general_winning_unit1)).setText(dialogBean.getRewardUnit());
        }

        // Tips are shown, rendered as HTML, only when non-empty; otherwise the view keeps its
        // layout visibility.
        if (!TextUtils.isEmpty(dialogBean.getTips()) && tipsText != null) {
            tipsText.setVisibility(View.VISIBLE);
            tipsText.setText(Html.fromHtml(dialogBean.getTips()));
        }

        // 控制彈窗
        controlDialog(dialogBean);
        //控制双倍广告
        controlFunctionLoadDoubleAd(dialogBean);
        //控制信息流广告
        controlFunctionLoadFlowAd(dialogBean);
        //控制领取后广告
        loadCloseAd(dialogBean);
        //控制更多按钮延迟显示
        controlCloseBtnDelay(dialogBean);

        // Label beside the user's coin count, formatted with the reward unit from
        // PlaceholderReplacer.
        TextView coinUnit = findViewById(R.id.uset_coin_info_unit);
        coinUnit.setText(String.format(StringDecoder.decode(""), PlaceholderReplacer.getRewardUnit2()));
        //用户当前金币数
        userCoinText = findViewById(R.id.user_coin_coin_info_num);

        // The saved double request is read here, once per screen, and used after the rewarded
        // video completes.
        doubleRequest = DoubleRequestSaver.peek();
        // Asynchronous fetch. On success the coin and balance are written as HTML only if the
        // view, model and coin object exist; on failure the text is left unchanged.
        ModuleService.getService(IUserService.class).getUserInfoFromNet(new ICommonRequestListener<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean model) {
                if (userCoinText != null && model != null && model.getUserCoin() != null) {
                    Spanned htmlText = Html.fromHtml(
                            String.format(StringDecoder.decode(""),
                                    model.getUserCoin().getCoin(), model.getBalance())
                    );
                    userCoinText.setText(htmlText);
                }
            }

            @Override
            public void onFail(String statusCode) {

            }
        });
    }

    /**
     * 刷新界面中是否要显示关闭按钮
     *
     * @param closeType             1 倒计时结束后显示关闭按钮，其他值按是否多倍决定关闭按钮的显示
     * @param forceNoShowCloseBtnWX 为 true 时不因模拟点击而隐藏关闭按钮
     */
    final void setCloseButtonState(int closeType, boolean forceNoShowCloseBtnWX) {
        // In simulate-click mode the top close button is hidden and nothing else changes. Flow-ad
        // callbacks pass true to skip this and restore the button.
        if (calculateOpenSimulateClick() && !forceNoShowCloseBtnWX) {
            closeButton.setVisibility(View.GONE);
            return;
        }
        // Any closeType other than 1 sets the state at once. Multiple-reward dialogs show either
        // the middle or the top close button, and plain dialogs hide it so the double-ad callbacks
        // can reveal it later.
        if (closeType != 1) {// 说明是否需要展示多倍领取的关闭按钮
            if (dialogBean.isShowMultiple()) {
                if (dialogBean.isDisplayMiddleCloseBtn()) {
                    middleCountdownText.setVisibility(View.GONE);
                    middleCloseButton.setVisibility(View.VISIBLE);
                    closeButton.setVisibility(View.GONE);
                } else {
                    closeCountdownText.setVisibility(View.GONE);
                    closeButton.setVisibility(View.VISIBLE);
                }
            } else {
                closeButton.setVisibility(View.GONE);
            }
        } else {
            if (closeType == 1) {
                if (dialogBean.isDisplayMiddleCloseBtn()) {
                    closeButton.setVisibility(View.GONE);
                    middleCountdownText.setVisibility(View.VISIBLE);
                    middleCloseButton.setVisibility(View.GONE);
                    middleCountdownText.setText(String.format(StringDecoder.decode(""), countdownSeconds));
                } else {
                    closeCountdownText.setVisibility(View.VISIBLE);
                    closeButton.setVisibility(View.GONE);
                    closeCountdownText.setText(String.format(StringDecoder.decode(""), countdownSeconds));
                }
                // Countdown: the timer thread decrements and posts to the UI. Starting from 3, the
                // first two ticks show 2 and 1, and the third reveals the button and cancels the
                // timer.
                TimerTask countdownTask = new TimerTask() {
                    @Override
                    public void run() {
                        countdownSeconds--;
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (countdownSeconds <= 0) {
                                    if (dialogBean.isDisplayMiddleCloseBtn()) {
                                        middleCountdownText.setVisibility(View.GONE);
                                        middleCloseButton.setVisibility(View.VISIBLE);
                                    } else {
                                        closeCountdownText.setVisibility(View.GONE);
                                        closeButton.setVisibility(View.VISIBLE);
                                    }
                                    countdownTimer.cancel();
                                } else {
                                    if (dialogBean.isDisplayMiddleCloseBtn()) {
                                        middleCountdownText.setText(String.format(StringDecoder.decode(""), countdownSeconds));
                                    } else {
                                        closeCountdownText.setText(String.format(StringDecoder.decode(""), countdownSeconds));
                                    }
                                }
                            }
                        });
                    }
                };
                // First tick after one second, then every second. A cancelled Timer throws
                // IllegalStateException on schedule, so this branch must not run after the
                // countdown ended or onDestroy ran.
                countdownTimer.schedule(countdownTask, 1000, 1000);
            }
        }
    }

    /**
     * 计算是否是模拟点击
     *
     * @return true 是模拟点击
     */
    public boolean calculateOpenSimulateClick() {
        // Simulate click applies only to jump type 3 with a config. For example, current 7, after
        // 3, every 2 gives 4 % 2 == 0, so true; current 6 gives 3, so false. An every value of 0
        // short-circuits before the modulo, avoiding division by zero.
        if (dialogBean.getMoreBtnJumpType() == 3 && dialogBean.getSimulateClick() != null) {
            int count = dialogBean.getSimulateClick().getCurrentCount() - dialogBean.getSimulateClick().getAfterHowMannyTimes();
            int everyTime = dialogBean.getSimulateClick().getEveryNumTimes();
            if (count > 0 && (everyTime == 0 || count % everyTime == 0)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Created with the activity on the main thread, so runnables posted from the timer thread run
     * on the UI thread.
     */
    private Handler uiHandler = new Handler();
    /**
     * Kept as one instance so controlCloseBtnDelay can post it and onDestroy can remove the same
     * object.
     */
    private Runnable showMoreBtnTask = () -> showMoreBtnDelayed();

    private void showMoreBtnDelayed() {
        ViewUtils.show(null);
    }

    @Override
    public void onClick(View view) {
        // Close buttons: when a close position exists and its ad has loaded, the ad is shown and
        // the content is hidden behind it, and the ad's callbacks finish. Otherwise the screen
        // finishes at once. The deep link and the click report run in both cases.
        if (view.getId() == R.id.sceneAdSdk_close || view.getId() == R.id.sceneAdSdk_close_middle) {
            //关闭按钮
            if (dialogBean.getCloseDialogPosition() != null && closeAdReady) {
                //出现关闭按钮领取后广告
                closeAdWorker.show(this);
                contentLayout.setVisibility(View.INVISIBLE);
            } else {
                finish();
            }
            DeepLinkLauncher.handleLaunch(this, StringDecoder.decode(""));
            reportClick(StringDecoder.decode(""));

        } else if (view.getId() == R.id.sceneAdSd_more_btn) {
            // Jump type -1 reports the more-button text and closes without any ad.
            if (dialogBean.getMoreBtnJumpType() == -1) {
                String text = dialogBean.getMoreBtnText();
                StatisticsManager.getInstance(this).reportKeyValue(dialogBean.getFromTitle(), StringDecoder.decode("") + text, "");

                finish();
            } else if (dialogBean.getMoreBtnJumpType() == 1) {
                // Jump type 1 shows the close ad, plus an optional toast, when it is loaded;
                // otherwise it finishes.
                if (dialogBean.getCloseDialogPosition() != null && closeAdReady && closeAdWorker != null) {
                    closeAdWorker.show(this);
                    String tipText = dialogBean.getCloseAdTip();
                    if (!TextUtils.isEmpty(tipText)) {
                        ToastUtils.showSingleToast(this, tipText);
                    }
                } else {
                    finish();
                }
                reportClick(StringDecoder.decode(""));
            } else if (dialogBean.getMoreBtnJumpType() == 0) {
                String text = dialogBean.getMoreBtnText();
                reportClick(StringDecoder.decode(""));
                StatisticsManager.getInstance(this).reportKeyValue(dialogBean.getFromTitle(), StringDecoder.decode("") + text, "");
                finish();
            } else if (dialogBean.getMoreBtnJumpType() == 2) {
                finish();
            } else if (dialogBean.getMoreBtnJumpType() == 3) {
                // Jump type 3 also needs rewardAdReady, which is set only when simulate click held
                // at the moment the close ad loaded.
                if (rewardAdReady && closeAdReady && closeAdWorker != null) {
                    // 模拟点击：播放礼物动画后展示关闭广告
                    if (giftView == null) {
                        // Gift view is added once to the decor view at full size and reused on
                        // later clicks. The close ad is shown when its animation callback fires.
                        giftView = new CommonRewardGiftView(this);
                        ((ViewGroup) getWindow().getDecorView()).addView(giftView, -1, -1);
                    }
                    giftView.openGiftAnimation(() -> {
                        if (closeAdWorker != null) {
                            closeAdWorker.show(GeneralWinningDialog2.this);
                        }
                    });
                    contentLayout.setVisibility(View.INVISIBLE);
                } else {
                    finish();
                }
            } else if (dialogBean.getMoreBtnJumpType() == 4) {
                String text = dialogBean.getMoreBtnText();
                StatisticsManager.getInstance(this).reportKeyValue(dialogBean.getFromTitle(), StringDecoder.decode("") + text, "");
                DeepLinkLauncher.handleLaunch(this, StringDecoder.decode(""));
                finish();
            }
        } else if (view.getId() == R.id.sceneAdSd_double_btn) {
            // Double button: it reports the click, then shows the rewarded video or a no-ad toast.
            reportClick(StringDecoder.decode(""));
            StatisticsManager.getInstance(this).reportKeyValue(dialogBean.getFromTitle(), StringDecoder.decode(""), "");
            // 跳激励广告
            if (doubleAdReady && doubleAdWorker != null) {
                VideoAdTransitionBean bean = new VideoAdTransitionBean();
                // Extra coins shown in the transition equal reward times (multiple − 1); for
                // example reward 100 with multiple "3" gives 200. A non-numeric multiple throws
                // NumberFormatException here.
                int moreNum = Integer.valueOf(dialogBean.getMultiple()) - 1;
                bean.setCoin(dialogBean.getReward() * moreNum);
                // The transition controller decides whether to show a transition first; the
                // rewarded ad is shown from its callback.
                VideoAdTransitionController.getIns().showTransitionIfNeed(
                        this, bean, () -> {
                            doubleAdWorker.show(this);
                        });
            } else {
                // 没请求到广告给出提示
                ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
        }
    }

    /**
     * Every finish path, including those from ad callbacks and events, closes without an exit
     * animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    // 转盘翻倍结果回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(WheelEvent wheelEvent) {
        // Wheel result: 11 only hides the loading dialog. 12 also sets the final amount, using the
        // third-party after-value when present, else reward × multiple (e.g. 50 × 2 = 100).
        if (wheelEvent == null) { return; }
        switch (wheelEvent.getWhat()) {
            case 11:
                ((BaseActivity) context).hideDialog();
                break;
            case 12:
                ((BaseActivity) context).hideDialog();
                String multiple = dialogBean.getMultiple();
                if (dialogBean.getThirdParthDoubleAfter() != null) {
                    rewardTicker.setText(dialogBean.getThirdParthDoubleAfter());
                } else {
                    int multipleFinal = Integer.parseInt(multiple);
                    rewardTicker.setText(String.valueOf(dialogBean.getReward() * multipleFinal));
                }
        }
    }

    /**
     * 0 hides the container and any other value shows it. runOnUiThread lets callers on any thread
     * use it.
     */
    final void setAdContainerVisible(int visible) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adContainer.setVisibility(visible == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * Static accessor for the content layout of the given activity.
     */
    static RelativeLayout getContentLayout(GeneralWinningDialog2 activity) {
        return activity.contentLayout;
    }

    /**
     * Runs the saved double request. On success, if the activity is still alive, it hides the
     * loading dialog and sets the ticker to the returned amount; on failure only the dialog is
     * hidden, leaving the original amount.
     */
    static void requestDoubleReward(GeneralWinningDialog2 activity) {
        activity.doubleRequest.doRequest(new IDoubleListener() {
            @Override
            public void onSuccess(int amount) {
                if (activity.isDestory()) {return;}
                activity.hideDialog();
                if (activity.rewardTicker != null) {
                    activity.rewardTicker.setText(String.valueOf(amount));
                }
            }

            @Override
            public void onFail(String errorMessage) {
                activity.hideDialog();
            }
        });
    }

    // 翻倍按钮展示与隐藏
    static void refreshDoubleButton(GeneralWinningDialog2 activity, int showVisible) {
        // 這兩個得綁繫動起來
        activity.doubleButton.setVisibility(showVisible != 0 ? View.VISIBLE : View.GONE);
        // The video icon always follows the double button's visibility; a nonzero showVisible
        // shows both.
        activity.videoImage.setVisibility(showVisible != 0 ? View.VISIBLE : View.GONE);
        // An empty configured label falls back to the default text.
        if (TextUtils.isEmpty(activity.dialogBean.getDoubleBtnText())) {
            activity.doubleButton.setText(StringDecoder.decode(""));
        } else {
            activity.doubleButton.setText(activity.dialogBean.getDoubleBtnText());
        }
        // The multiple tag follows the button only for multiple-reward dialogs, and its animation
        // restarts on every call, including the hide call after the reward.
        if (activity.dialogBean.isShowMultiple()) {
            activity.multipleText.setVisibility(showVisible != 0 ? View.VISIBLE : View.GONE);
            activity.multipleText.setText(String.format(StringDecoder.decode(""), activity.dialogBean.getMultiple()));
            Animation anim = AnimationUtils.loadAnimation(activity, R.anim.sceneadsdk_double_btn_tag_anim);
            activity.multipleText.startAnimation(anim);
        }
    }

    /**
     * 控制领取后广告
     *
     * @param generalWinningDialogBean
     */
    private void loadCloseAd(GeneralWinningDialogBean generalWinningDialogBean) {
        // The close ad is loaded only when a close position is configured; otherwise closeAdReady
        // stays false and closing just finishes.
        if (generalWinningDialogBean != null && generalWinningDialogBean.getCloseDialogPosition() != null) {
            SceneAdRequest loadParam = new SceneAdRequest(generalWinningDialogBean.getCloseDialogPosition());
            applyAdPath(loadParam);
            // Both a failed show and a closed ad finish the activity, so the close ad ends the
            // screen either way.
            closeAdWorker = new AdWorker(this, loadParam, null, new AdListenerAdapter() {
                @Override
                public void onAdShowed() {

                }

                @Override
                public void onAdShowFailed() {
                    finish();
                }

                @Override
                public void onAdClosed() {
                    finish(); // 看完关闭广告后，关闭本页面
                }

                @Override
                public void onAdLoaded() {
                    // Readiness for the simulate-click gift path is computed only at load time,
                    // from the current simulate-click state.
                    closeAdReady = true;
                    rewardAdReady = calculateOpenSimulateClick();
                }

                @Override
                public void onAdFailed(String errorMessage) {

                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onVideoFinish() {

                }

                @Override
                public void onStimulateSuccess() {

                }
            });
            // Loads asynchronously; onClick checks closeAdReady before showing.
            closeAdWorker.load();
        }
    }

    /**
     * 激励视频 或者是 双倍
     *
     * @param generalWinningDialogBean
     */
    private void controlFunctionLoadDoubleAd(GeneralWinningDialogBean generalWinningDialogBean) {
        // The rewarded ad is built only when the double button is enabled (value 1) and no worker
        // exists yet.
        if (generalWinningDialogBean != null && generalWinningDialogBean.getIsShowDoubleBtn() == 1 && doubleAdWorker == null) {
            SceneAdRequest loadParam = new SceneAdRequest(generalWinningDialogBean.getPosition());

            applyAdPath(loadParam);

            doubleAdWorker = new AdWorker(this, loadParam, null,
                    new AdListenerAdapter() {
                        @Override
                        public void onAdLoaded() {
                            // Marks the ad ready and reveals the double button, passing the
                            // configured flag as the visibility value.
                            if (dialogBean != null) {
                                doubleAdReady = true;
                                refreshDoubleButton(GeneralWinningDialog2.this,
                                        dialogBean.getIsShowDoubleBtn());
                            }
                        }

                        @Override
                        public void onAdShowed() {
                            // Loading the follow-up ad as soon as the rewarded ad shows lets it
                            // load while the video plays, before onAdClosed shows it.
                            loadAfterDoubleAd(GeneralWinningDialog2.this);
                        }

                        @Override
                        public void onAdShowFailed() {
                            // For plain dialogs outside simulate-click mode, a failed show reveals
                            // the close button that setCloseButtonState hid.
                            if (!dialogBean.isShowMultiple() && !calculateOpenSimulateClick()) {
                                // 普通类型，没倒广告旧现实有关闭按钮
                                closeButton.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onAdFailed(String errorMessage) {
                            // Load failure on a plain dialog reveals the close button. In
                            // simulate-click mode it does so only while the ad container is empty,
                            // so the user always has a way out.
                            if (!dialogBean.isShowMultiple()) {
                                // 普通类型，没倒广告旧现实有关闭按钮
                                if (!calculateOpenSimulateClick()) {
                                    closeButton.setVisibility(View.VISIBLE);
                                } else if (calculateOpenSimulateClick() && adContainer.getChildCount() < 1) {
                                    closeButton.setVisibility(View.VISIBLE);// 确保广告位空的情况也能显示关闭按钮
                                }
                            }
                        }

                        @Override
                        public void onAdClicked() {

                        }

                        @Override
                        public void onAdClosed() {
                            // Shows the follow-up ad only if loadAfterDoubleAd created one.
                            if (afterDoubleAdWorker != null) {
                                afterDoubleAdWorker.show(GeneralWinningDialog2.this);
                            }
                        }

                        @Override
                        public void onRewardFinish() {
                            // After the reward, the double button is hidden and a loading dialog
                            // is shown. Exactly one request path runs: the third-party JSON path,
                            // the saved request, or the wheel-coin request.
                            refreshDoubleButton(GeneralWinningDialog2.this, 0);
                            // 請求三通的接口
                            ((BaseActivity) context).showDialog();
                            if (dialogBean.getRequestDoubleJsonString() != null) {
                                //走我们自己的三方
                                WinningDialogController.getIns(context).thirdPartyDouble(dialogBean.getRequestDoubleJsonString());
                            } else if (doubleRequest != null) {
                                requestDoubleReward(GeneralWinningDialog2.this);
                            } else {
                                WinningDialogController.getIns(context).requestWheelCoinDouble(dialogBean.getCoinDetailId(), dialogBean.getBusinessType(), dialogBean.getCoinDetailType());
                            }
                            // Same close-button rule as the failure path, applied once the reward
                            // is granted.
                            if (!dialogBean.isShowMultiple()) {
                                // 普通类型，没倒广告旧现实有关闭按钮
                                if (!calculateOpenSimulateClick()) {
                                    closeButton.setVisibility(View.VISIBLE);
                                } else if (calculateOpenSimulateClick() && adContainer.getChildCount() < 1) {
                                    closeButton.setVisibility(View.VISIBLE);// 确保广告位空的情况也能显示关闭按钮
                                }
                            }
                        }

                        @Override
                        public void onVideoFinish() {

                        }

                    });

            doubleAdWorker.load();

        } else {
            // No rewarded ad is requested here, so plain dialogs outside simulate-click mode get
            // the close button immediately.
            if (!dialogBean.isShowMultiple()) {
                // 普通类型，没请求广告旧现实有关闭按钮
                if (!calculateOpenSimulateClick()) {
                    closeButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 加载翻倍广告展示后需要加载的广告
     *
     * @param activity
     */
    static void loadAfterDoubleAd(GeneralWinningDialog2 activity) {
        // Loads only when a position is configured and creates no listener. Each call replaces the
        // previous worker.
        GeneralWinningDialogBean generalInfoBeanThisTime = activity.dialogBean;
        if (generalInfoBeanThisTime != null && !TextUtils.isEmpty(generalInfoBeanThisTime.getAdPositionAfterDouble())) {
            SceneAdRequest adParams = new SceneAdRequest(activity.dialogBean.getAdPositionAfterDouble());
            activity.applyAdPath(adParams);
            activity.afterDoubleAdWorker = new AdWorker(activity, adParams);
            activity.afterDoubleAdWorker.load();
        }
    }

    /**
     * 控制信息流广告
     *
     * @param generalWinningDialogBean
     */
    private void controlFunctionLoadFlowAd(GeneralWinningDialogBean generalWinningDialogBean) {
        // The feed ad is built only when ads are enabled (value 1) and no worker exists; its
        // banner container is adContainer.
        if (generalWinningDialogBean != null && generalWinningDialogBean.getIsShowAd() == 1 && flowAdWorker == null) {
            AdWorkerParams workerParams = new AdWorkerParams();
            workerParams.setBannerContainer(adContainer);
            SceneAdRequest adParams = new SceneAdRequest(generalWinningDialogBean.getFlowPosition());

            applyAdPath(adParams);

            flowAdWorker = new AdWorker(this, adParams,
                    workerParams,
                    new AdListenerAdapter() {
                        @Override
                        public void onAdShowed() {

                        }

                        @Override
                        public void onAdShowFailed() {
                            setAdContainerVisible(0);
                        }

                        @Override
                        public void onAdFailed(String errorMessage) {
                            // Failure hides the container. In simulate-click mode the close button
                            // is restored, forced past the simulate-click hide: a countdown for
                            // middle-button dialogs, or an immediate state for multiple-reward
                            // ones.
                            setAdContainerVisible(0);
                            if (dialogBean.isDisplayMiddleCloseBtn() && calculateOpenSimulateClick()) {
                                setCloseButtonState(1, true);// 模拟点击时，关闭按钮倒计时后显示
                            } else if (dialogBean.isShowMultiple() && calculateOpenSimulateClick()) {
                                setCloseButtonState(-1, true);// 模拟点击时，直接刷新关闭按钮
                            }
                        }

                        @Override
                        public void onAdClicked() {
                            reportClick(StringDecoder.decode(""));
                        }

                        @Override
                        public void onAdClosed() {
                            setAdContainerVisible(0);
                        }

                        @Override
                        public void onVideoFinish() {

                        }

                        @Override
                        public void onAdLoaded() {
                            // Ignores loads that arrive after the activity is destroyed.
                            if (isDestory()) {return;}

                            /**
                             * 信息流广告需要手动show
                             */
                            if (flowAdWorker != null) {
                                flowAdWorker.show(GeneralWinningDialog2.this, 14);
                            }
                            // In simulate-click mode both close buttons are swapped for the
                            // view-now button, which gets its click listener here.
                            if (calculateOpenSimulateClick()) {// 达到模拟点击条件时显示立即查看按钮
                                closeButton.setVisibility(View.GONE);
                                middleCloseButton.setVisibility(View.GONE);
                                viewNowButton.setVisibility(View.VISIBLE);
                                viewNowButton.setOnClickListener(new WinningDialogClickListener(GeneralWinningDialog2.this));
                            } else {
                                viewNowButton.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onStimulateSuccess() {

                        }
                    });
            flowAdWorker.load();
        } else {
            // Without a feed ad, the same simulate-click close-button restoration runs as on a
            // failed load.
            if (dialogBean.isDisplayMiddleCloseBtn() && calculateOpenSimulateClick()) {
                setCloseButtonState(1, true);
            } else if (dialogBean.isShowMultiple() && calculateOpenSimulateClick()) {
                setCloseButtonState(-1, true);
            }
        }
    }

    /**
     * Reports one event with the operation type, reward amount, coin source and source title taken
     * from dialogBean.
     */
    final void reportClick(String operationType) {
        HashMap<String, String> extendInfo = new HashMap<>();
        extendInfo.put(StringDecoder.decode(""), operationType);
        extendInfo.put(StringDecoder.decode(""), String.valueOf(dialogBean.getReward()));
        extendInfo.put(StringDecoder.decode(""), dialogBean.getCoinFrom());
        extendInfo.put(StringDecoder.decode(""), dialogBean.getFromTitle());
        StatisticsManager.getInstance(this).reportMap(StringDecoder.decode(""), extendInfo);
    }


    /**
     * 设置广告路径
     */
    private void applyAdPath(SceneAdRequest loadParam) {
        // Every ad request on this screen gets the same adPath object.
        loadParam.setAdPath(adPath);
    }


    /**
     * 控制更多按钮延迟显示
     *
     * @param generalWinningDialogBean
     */
    private void controlCloseBtnDelay(GeneralWinningDialogBean generalWinningDialogBean) {
        // A positive delay hides the target view and posts showMoreBtnTask after delayTime ms;
        // zero or negative leaves it as laid out.
        if (generalWinningDialogBean != null) {
            long delayTime = generalWinningDialogBean.getDelayDisplayMoreBtnTime();
            if (delayTime > 0) {
                ViewUtils.hide(null);
                ThreadUtils.runInUIThreadDelayed(showMoreBtnTask, delayTime);
            }
        }
    }


    /**
     * 控制弹窗样式
     *
     * @param dialogBean
     */
    private void controlDialog(GeneralWinningDialogBean dialogBean) {
        // Applies the config to the views: close-button state, reward ticker, tip text, ad
        // container, ticker row, coin animation and the window-name report.
        if (dialogBean == null) {
            return;
        }
        //设置右上角关闭按钮的状态
        setCloseButtonState(dialogBean.getCloseType(), false);
        //更多按钮是否显示
        dialogBean.getIsShowMoreBtn();
        // 更多按钮文字
        dialogBean.getMoreBtnText();
        // 存储具体的数值用来后面进行数值跳转
        if (dialogBean.getThirdPartyDoubleBefore() != null && dialogBean.getThirdPartyDoubleBefore() != null) {
            // Each ticker is first set without animation to a string formatted from 0 and the
            // value's length, then to the real value, so the ticker has a starting text to animate
            // from.
            rewardTicker.setText(String.format(StringDecoder.decode("") + dialogBean.getThirdPartyDoubleBefore().length() + StringDecoder.decode(""), 0), false);// 原来动画
            rewardTicker.setText(dialogBean.getThirdPartyDoubleBefore());
        } else {
            String rewardString = String.valueOf(dialogBean.getReward());
            rewardTicker.setText(String.format(StringDecoder.decode("") + rewardString.length() + StringDecoder.decode(""), 0), false);// 原来动画
            rewardTicker.setText(rewardString);
        }

        // A reward tip swaps the first unit label for the second and shows the tip text.
        if (!TextUtils.isEmpty(dialogBean.getRewardTip())) { //游戏区奖励描述
            findViewById(R.id.general_winning_unit1).setVisibility(View.GONE);
            findViewById(R.id.general_winning_unit2).setVisibility(View.VISIBLE);
            rewardTipText.setVisibility(View.VISIBLE);
            rewardTipText.setText(dialogBean.getRewardTip());
        }

        //广告容器是否显示
        setAdContainerVisible(dialogBean.getIsShowAd());
        //金币额度显示情况
        setTickerLayoutVisible(dialogBean.getReward());
        //播放金币增加动画
        if (winningAnimView != null) {
            // Types 1 and 2 are RELATIVE_TO_SELF and RELATIVE_TO_PARENT. X stays put while Y runs
            // from one parent height above to one below over 1200 ms, keeping the end position.
            Animation rotateAnimation = new TranslateAnimation(1,
                    0, 1, 0, 2, -1, 2, 1
            );
            rotateAnimation.setDuration(1200);
            rotateAnimation.setFillAfter(true);
            winningAnimView.startAnimation(rotateAnimation);//播放钱币动画
        }

        // Reports the window name only when one is configured.
        if (!TextUtils.isEmpty(dialogBean.getWindowName())) {
            StatisticsManager.getInstance(getApplicationContext()).reportSingleValue(dialogBean.getWindowName());
        }
    }

    private void setTickerLayoutVisible(int rewardCoin) {
        // A reward of -1 hides the ticker row; any other value, including 0, shows it.
        if (rewardCoin == -1) {
            findViewById(R.id.sceneAdSdk_ticker_linner_layout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.sceneAdSdk_ticker_linner_layout).setVisibility(View.VISIBLE);
        }
    }


    /**
     * Makes the ad background visible and starts its background animation.
     */
    public void openFlowAdAnimation() {
        View adBgView = findViewById(R.id.sceneAdSd_ad_bg);
        if (adBgView != null) {
            adBgView.setVisibility(View.VISIBLE);
            adBgView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_ad_bg_anim));
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops further countdown posts. The three ad workers created in
        // onCreate are destroyed, and the pending more-button task and EventBus registration are
        // removed.
        super.onDestroy();
        SdkBootstrap.sendMessage(StringDecoder.decode(""), StringDecoder.decode(""));
        if (countdownTimer != null) {
            countdownTimer.cancel();//重要取消
        }

        if (doubleAdWorker != null) {
            doubleAdWorker.destroy();
        }
        if (closeAdWorker != null) {
            closeAdWorker.destroy();
        }
        if (flowAdWorker != null) {
            flowAdWorker.destroy();
        }
        doubleRequest = null;

        ThreadUtils.removeFromUiThread(showMoreBtnTask);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the screen can be left only through its buttons, events or ad
        // callbacks.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 捕获返回键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCloseAdEvent(SignInShowAdEvent event) {
        // Sign-in event: 1 shows the close ad over hidden content when the event data allows it
        // and a worker exists, otherwise finishes; 2 finishes. Unlike onClick, this does not check
        // closeAdReady.
        if (event == null) { return; }
        switch (event.getWhat()) {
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


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void thirdPartyDouble(ThirdPartyDataEvent event) {
        // Third-party double result: 1 hides the loading dialog and sets the final amount, using
        // the after-value when present, else reward × multiple; 2 finishes.
        if (event == null) { return; }
        switch (event.getWhat()) {
            case 1:
                ((BaseActivity) context).hideDialog();
                String multiple = dialogBean.getMultiple();
                if (dialogBean.getThirdParthDoubleAfter() != null) {
                    rewardTicker.setText(dialogBean.getThirdParthDoubleAfter());
                } else {
                    int multipleFinal = Integer.parseInt(multiple);
                    rewardTicker.setText(String.valueOf(dialogBean.getReward() * multipleFinal));
                }
                break;
            case 2:
                finish();
                break;
        }
    }


}

/*
 * Shows a sign-in reward dialog as an activity and drives the ads and reports around it. onCreate
 * reads a QzxSignInDialogBean from the intent and picks one of three layouts: 3-day sign, new user
 * or returning user. It then starts three AdWorkers (double reward, bottom banner, close) and a
 * countdown that unlocks the more button. A double-reward ad ends in
 * SignInDialogController.postDouble, whose SignInDataEvent comes back through EventBus to
 * handleEvent. EventBus registration in onCreate is paired with unregistering in onDestroy, which
 * also releases the ad workers and the timer.
 */
package com.xm.ark.support.functions.qzxSignInDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdListenerAdapter;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.launch.DeepLinkLauncher;
import com.xm.ark.adcore.utils.common.PlaceholderReplacer;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.qzxSignInDialog.controller.QzxSignInDialogController;
import com.xm.ark.support.functions.signInDialog.controller.SignInDialogController;
import com.xm.ark.support.functions.signInDialog.event.SignInDataEvent;
import com.xm.ark.support.views.ticker.TickerView;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.ImageLoadCallback;

/**
 * 签到弹窗
 */
public class QzxSignInDialog extends BaseActivity implements View.OnClickListener {
    static {
        // Runs StringDecoder.decode once when the class is loaded and discards the result.
        StringDecoder.decode("");
    }

    public static final String CONFIG = StringDecoder.decode("");
    /**
     * Intent extra key under which onCreate looks for the serializable QzxSignInDialogBean;
     * without a bean there, the activity shows a toast and finishes at once.
     */
    public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("UltWVllUeFRdVlJA");
    public static final String CONFIG_STRING = StringDecoder.decode("");
    private static final String doubleAdSceneId = StringDecoder.decode("");
    /**
     * 底部Banner广告
     */
    private static final String bannerAdSceneId = StringDecoder.decode("");
    /**
     * Created in onCreate; it is cancelled when the countdown reaches zero or in onDestroy,
     * whichever comes first.
     */
    Timer countdownTimer;
    /**
     * 广告层级
     */
    LinearLayout adLayout;
    /**
     * 更多按钮
     */
    Button moreBtn;
    /**
     * Set to this activity in onCreate and cast to BaseActivity for showDialog and hideDialog
     * around the double-reward request.
     */
    Context context;
    /**
     * 是否加载双倍领取
     */
    boolean doubleAdLoaded;
    /**
     * Taken from the intent's parcelable extra or, if absent, a fresh SceneAdPath, so applyAdPath
     * always has a path to attach to each ad request.
     */
    private SceneAdPath adPath;
    private QzxSignInDialogBean signInData;
    /**
     * 双倍领取的广告
     */
    private AdWorker doubleAdWorker;
    /**
     * 显示客户端金币的view
     */
    private TickerView rewardTicker;
    private TextView doubleBtn;
    /**
     * banner广告
     */
    private AdWorker bannerAdWorker;
    /**
     * 倒计时
     */
    int remainingSeconds = 4;
    /**
     * Created on the main thread in onCreate, so runnables posted from the timer thread run on the
     * UI thread where moreBtn can be changed.
     */
    Handler handler;
    /**
     * 关闭弹窗的广告
     */
    private AdWorker closeAdWorker;
    /**
     * 关闭弹窗广告是否加载成功
     */
    boolean closeAdLoaded;
    /**
     * 广告层级是否显示
     *
     * @param visible 0 隐藏；其他显示
     */
    static void setAdLayoutVisible(final QzxSignInDialog mWinningIncitementDialog, final int visible) {
        // Goes through runOnUiThread, so ad callbacks may call this from any thread.
        mWinningIncitementDialog.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 0 maps to GONE and any other value to VISIBLE; every banner failure or close
                // passes 0.
                mWinningIncitementDialog.adLayout.setVisibility(visible == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * @param visible 0隐藏；其他显示
     */
    static void setDoubleButtonState(QzxSignInDialog mWinningIncitementDialog, int visible) {
        // Toggles the double button and the 3-day sign button together: onAdLoaded passes 1 to
        // reveal both, and onRewardFinish passes 0 so the same reward cannot be claimed twice.
        mWinningIncitementDialog.doubleBtn.setVisibility(visible == 0 ? View.GONE : View.VISIBLE);
        mWinningIncitementDialog.doubleBtn.setText(StringDecoder.decode(""));
        mWinningIncitementDialog.findViewById(R.id.sceneAdSd_activity_3daySignBtn).setVisibility(visible == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the exit transition, so the dialog vanishes
        // without animating.
        overridePendingTransition(0, 0);
    }

    /**
     * description: 订阅、处理event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(SignInDataEvent signInDataEvent) {
        // Guards against a null event before reading its code.
        if (signInDataEvent == null) {
            return;
        }
        // Code 1 is the double-reward success and code 2 the failure; both first hide the loading
        // dialog that onRewardFinish showed.
        switch (signInDataEvent.getWhat()) {
            /*双倍领取成功*/
            case 1:
                ((BaseActivity) context).hideDialog();
                // A nonzero 3-day count means the 3-day layout is on screen, so the result goes to
                // a toast instead of the ticker; for example, a reward of 50 is formatted as 100
                // with the reward unit.
                if (signInData.getHasSign3DayWithDay() != 0) {
                    ToastUtils.makeText(context, String.format(StringDecoder.decode(""),
                            signInData.getReward() * 2, PlaceholderReplacer.getRewardUnit2()), Toast.LENGTH_LONG).show();
                    findViewById(R.id.sceneAdSd_activity_3daySignBtn).setVisibility(View.GONE);
                    return;
                }
                // Animates the ticker to twice the reward, e.g. from 50 to 100.
                rewardTicker.setText(String.valueOf(signInData.getReward() * 2));
                moreBtn.setText(StringDecoder.decode(""));
                break;
            /*收益领取失败*/
            case 2:
                ((BaseActivity) context).hideDialog();
                // On failure only the 3-day layout gets a toast and loses its button; the other
                // layouts just drop the loading dialog.
                if (signInData.getHasSign3DayWithDay() != 0) {
                    ToastUtils.makeText(context, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
                    findViewById(R.id.sceneAdSd_activity_3daySignBtn).setVisibility(View.GONE);
                }
                break;
            default:
        }
    }

    /**
     * Colors only the first match of the pattern; null or empty input returns an empty
     * SpannableString without compiling anything.
     */
    public SpannableString highlightNumber(String input) {
        String REGEXSTRING = StringDecoder.decode("");
        if (input == null || input.isEmpty()) {
            return new SpannableString("");
        }
        Pattern pattern = Pattern.compile(REGEXSTRING);
        Matcher matcher = pattern.matcher(input);

        SpannableString spannable = new SpannableString(input);

        // 为第一个匹配项设置颜色
        if (matcher.find()) {
            String number = matcher.group();
            // The span bounds come from the first occurrence of the matched text, e.g. input "get
            // 20 coins" with a match of "20" gives start 4 and end 6.
            int start = input.indexOf(number);
            int end = start + number.length();
            // SPAN_INCLUSIVE_INCLUSIVE also colors text later inserted at either edge of the
            // range.
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(""))), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        return spannable;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Taps on the more button are ignored until the countdown has reached zero.
        if (v.getId() == R.id.sceneAdSd_more_btn) {
            if (remainingSeconds <= 0) {
                reportStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
                // finish() only asks for the activity to close, so the event report on the next
                // line still runs.
                finish();
                reportEvent(StringDecoder.decode(""));
            }
        } else if (v.getId() == R.id.sceneAdSd_double_btn) {
            reportEvent(StringDecoder.decode(""));
            StatisticsManager.getInstance(this).reportKeyValue(signInData.getFromTitle(), StringDecoder.decode(""), "");
            /*双倍领取*/
            if (doubleAdLoaded) {
                if (doubleAdWorker != null) {
                    doubleAdWorker.show(QzxSignInDialog.this);
                } else {
                    ToastUtils.showSingleToast(QzxSignInDialog.this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
                }
            } else {
                ToastUtils.showSingleToast(QzxSignInDialog.this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
        } else if (v.getId() == R.id.sceneAdSd_activity_btn) {
            // Builds a nested JSON for DeepLinkLauncher: an inner object holding a prefix joined
            // with jumpUrl, and an outer object holding a type label plus the inner object. Any
            // error is swallowed, so the dialog still reports and closes.
            try {
                String jumpUrl = signInData.getJumpUrl();
                JSONObject jsonObject11 = new JSONObject();
                jsonObject11.put(StringDecoder.decode(""), StringDecoder.decode("") + jumpUrl);

                JSONObject param = new JSONObject();
                param.put(StringDecoder.decode(""), StringDecoder.decode(""));
                param.put(StringDecoder.decode(""), jsonObject11);

                DeepLinkLauncher.handleLaunch(context, param.toString());
            } catch (Exception e) {
            }
            reportStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
            finish();
        } else if (v.getId() == R.id.sceneAdSd_activity_3daySignBtn) {
            /*双倍领取*/
            if (doubleAdLoaded && doubleAdWorker != null) {
                doubleAdWorker.show(QzxSignInDialog.this);
            } else {
                ToastUtils.showSingleToast(QzxSignInDialog.this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
            reportStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
        } else if (v.getId() == R.id.sceneAdSdk_close) {
            reportStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
            // If the close ad is ready it is shown, and its onAdClosed or onAdShowFailed callback
            // finishes the activity; otherwise the dialog closes at once.
            if (closeAdLoaded && closeAdWorker != null) {
                closeAdWorker.show(QzxSignInDialog.this);
            } else {
                finish();
            }
        }
        // Runs for every click, including ones ignored above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qzx_sign_in_dialog);
        // Cleared before any ad loads; only the double ad's onAdLoaded sets it.
        doubleAdLoaded = false;
        this.context = this;
        rewardTicker = findViewById(R.id.sceneAdSdk_ticker_view);
        // 设置自定义字体
        Typeface customTypeface = Typeface.createFromAsset(getAssets(), StringDecoder.decode("V1tWREMcRVNAUkNQZ15FXlVTRR1FQF4="));
        // The typeface comes from an asset file loaded just above.
        rewardTicker.setTypeface(customTypeface);
        doubleBtn = findViewById(R.id.sceneAdSd_double_btn);
        doubleBtn.setOnClickListener(this);
        findViewById(R.id.sceneAdSdk_close).setOnClickListener(this);
        moreBtn = findViewById(R.id.sceneAdSd_more_btn);
        moreBtn.setOnClickListener(this);
        adLayout = findViewById(R.id.sceneAdSdk_ad_linner_layout);
        // Fills the reward-unit placeholder in the unit label.
        PlaceholderReplacer.replacePlaceholderInView((TextView) findViewById(R.id.general_winning_unit1));
        // Registered before the data check, so even an early finish is paired with unregistering
        // in onDestroy.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        // A missing bean only shows a toast here; the finish happens below once signInData is
        // found to be null.
        if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
            signInData = (QzxSignInDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
        } else {
            ToastUtils.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        }
        // If this extra is missing, a default SceneAdPath is used so ad requests never get a null
        // path.
        Parcelable p = intent.getParcelableExtra(StringDecoder.decode("UFBoUURb"));
        if (p != null) {
            adPath = (SceneAdPath) p;
        } else {
            adPath = new SceneAdPath();
        }
        // Without data the activity finishes and returns before any view binding or ad loading.
        if (signInData == null) {
            finish();
            return;
        } else {
            final ImageView headImage = findViewById(R.id.sceneadsdk_headImage);
            // Loads asynchronously; the callback sets the bitmap when the download completes.
            ImageLoader.getInstance().loadImage(signInData.getHeadImage(), new ImageLoadCallback() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (headImage != null) {
                        headImage.setImageBitmap(loadedImage);
                    }
                }
            });

            String rewardText = String.valueOf(signInData.getReward());
            // 设置初始值
            rewardTicker.setText(String.format(StringDecoder.decode("") + rewardText.length() + StringDecoder.decode(""), 0), false);
            rewardTicker.setText(rewardText);
            // Any nonzero 3-day count selects the 3-day layout; zero falls through to the 30-day
            // layouts.
            if (signInData.getHasSign3DayWithDay() != 0) {
                findViewById(R.id.sceneAdSd_activity_3daySignBtn).setOnClickListener(this);
                findViewById(R.id.sceneadsdk_3daySign).setVisibility(View.VISIBLE);
                findViewById(R.id.sceneAdSdk_close).setVisibility(View.VISIBLE);
                TextView sign_text = findViewById(R.id.sceneadsdk_3daySign_sign);
                TextView title = findViewById(R.id.sceneadsdk_3daySign_title);
                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
                SpannableString text = new SpannableString(String.format(StringDecoder.decode(""), signInData.getHasSign3DayWithDay()));
                // Colors only the character at index 3 of the formatted count text.
                text.setSpan(redSpan, 3, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                sign_text.setText(text);
                title.setText(signInData.getSign3DayTitle());

                final ImageView signImage = findViewById(R.id.sceneadsdk_reward_3daySignImage);
                // The image URL comes from the bean's format string filled with the day count.
                String url = String.format(signInData.getSign3DayFormat(), signInData.getHasSign3DayWithDay());
                ImageLoader.getInstance().loadImage(url, new ImageLoadCallback() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        if (signImage != null) {
                            signImage.setImageBitmap(loadedImage);
                        }
                    }
                });
            } else {
                findViewById(R.id.sceneadsdk_30daySign).setVisibility(View.VISIBLE);
                // Only the value 1 selects the new-user layout; any other value shows the
                // returning-user layout.
                if (signInData.getIsNewUser() == 1) {
                    findViewById(R.id.sceneadsdk_oldUser).setVisibility(View.GONE);
                    findViewById(R.id.sceneadsdk_newUser).setVisibility(View.VISIBLE);
                    findViewById(R.id.sceneAdSd_activity_btn).setOnClickListener(this);
                    findViewById(R.id.sceneadsdk_newUserTag1).setVisibility(View.VISIBLE);
                    LinearLayout layout = findViewById(R.id.sceneAdSdk_ticker_linner_layout);
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)
                            layout.getLayoutParams();
                    // setMargins takes pixels, so this is a 3-pixel top margin with the others
                    // zeroed.
                    params.setMargins(0, 3, 0, 0);
                    layout.setLayoutParams(params);

                    TextView rewardTitle = findViewById(R.id.sceneadsdk_newUser_rewardTitle);
                    rewardTitle.setText(signInData.getRewardTitle());
                    final ImageView rewardImage = findViewById(R.id.sceneadsdk_reward_image);
                    ImageLoader.getInstance().loadImage(signInData.getRewardImageUrl(), new ImageLoadCallback() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            if (rewardImage != null) {
                                rewardImage.setImageBitmap(loadedImage);
                            }
                        }
                    });
                } else {
                    TextView title = findViewById(R.id.sceneadsdk_signInTitle);
                    title.setText(signInData.getSignInTitle());
                    TextView tipText = findViewById(R.id.sceneadsdk_tipText);
                    // highlightNumber colors the first match in the tip text.
                    tipText.setText(highlightNumber(signInData.getTipText()));

                    TextView redPageNumber = findViewById(R.id.sceneadsdk_redPageNumber);
                    // The red-pack count is shown only when nonzero; zero hides the view.
                    if (signInData.getRedPackNumber() != 0) {
                        redPageNumber.setText(StringDecoder.decode("") + signInData.getRedPackNumber());
                        redPageNumber.setVisibility(View.VISIBLE);
                    } else {
                        redPageNumber.setVisibility(View.GONE);
                    }
                }

            }
        }

        // The double-reward ad is created only when the bean asks for it; otherwise doubleAdLoaded
        // stays false and both reward buttons show the no-ad tip.
        if (signInData.isShowDouble() && doubleAdWorker == null) {
            SceneAdRequest adRequest = new SceneAdRequest(doubleAdSceneId);
            applyAdPath(adRequest);
            doubleAdWorker = new AdWorker(this, adRequest, null, new AdListenerAdapter() {
                @Override
                public void onAdLoaded() {
                    // Marks the ad as ready and reveals the double and 3-day buttons.
                    doubleAdLoaded = true;
                    setDoubleButtonState(QzxSignInDialog.this, 1);
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }

                @Override
                public void onVideoFinish() {
                }

                @Override
                public void onRewardFinish() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // Hides the reward buttons, shows a loading dialog and asks
                    // SignInDialogController to post the double reward; handleEvent hides the
                    // dialog when the result event arrives.
                    setDoubleButtonState(QzxSignInDialog.this, 0);
                    ((BaseActivity) context).showDialog();
                    SignInDialogController.getIns(context).postDouble();
                }

                @Override
                public void onAdClicked() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }

                @Override
                public void onAdFailed(String message) {
                }

                @Override
                public void onAdShowFailed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }

                @Override
                public void onAdShowed() {

                }
            });
            doubleAdWorker.load();
        }


        /*加载底部的banner广告*/
        if (bannerAdWorker == null) {
            AdWorkerParams params = new AdWorkerParams();
            // The banner is rendered into this container, which sits inside adLayout.
            params.setBannerContainer((ViewGroup) findViewById(R.id.xmSceneAdContainer));
            SceneAdRequest bannerAdRequest = new SceneAdRequest(bannerAdSceneId);
            applyAdPath(bannerAdRequest);
            bannerAdWorker = new AdWorker(this, bannerAdRequest, params, new AdListenerAdapter() {
                        @Override
                        public void onAdLoaded() {
                            if (bannerAdWorker != null) {
                                // The banner is shown as soon as it loads, with no user action.
                                bannerAdWorker.show(QzxSignInDialog.this);
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                            }
                        }

                        @Override
                        public void onVideoFinish() {
                        }

                        @Override
                        public void onStimulateSuccess() {
                        }

                        @Override
                        public void onAdClosed() {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            // Closing the banner hides the whole ad layout.
                            setAdLayoutVisible(QzxSignInDialog.this, 0);
                        }

                        @Override
                        public void onAdClicked() {
                            reportEvent(StringDecoder.decode(""));
                        }

                        @Override
                        public void onAdFailed(String message) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            // A failed load collapses the ad layout so no empty space remains.
                            setAdLayoutVisible(QzxSignInDialog.this, 0);
                        }

                        @Override
                        public void onAdShowFailed() {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            setAdLayoutVisible(QzxSignInDialog.this, 0);
                        }

                        @Override
                        public void onAdShowed() {
                        }
                    }

            );
            bannerAdWorker.load();
        }

        if (closeAdWorker == null) {
            // The close ad uses its own scene id; closeAdLoaded tells onClick whether to show it
            // or finish directly.
            SceneAdRequest adRequest = new SceneAdRequest(StringDecoder.decode(""));
            applyAdPath(adRequest);
            closeAdWorker = new AdWorker(this, adRequest, null, new AdListenerAdapter() {
                @Override
                public void onAdLoaded() {
                    closeAdLoaded = true;
                }

                @Override
                public void onAdClosed() {
                    // Once the close ad is dismissed the dialog ends, finishing the close tap.
                    finish();
                }

                @Override
                public void onAdShowFailed() {
                    // If the ad cannot be shown the dialog still closes.
                    finish();
                }
            });
        }
        // Loads the close ad every time onCreate reaches this point.
        closeAdWorker.load();
        highlightNumber("");
        // A new Timer thread is started on each onCreate; onDestroy cancels it.
        countdownTimer = new java.util.Timer();
        handler = new Handler();
        // 创建一个定时任务
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Decrements on the timer thread. Starting from 4 with a first tick at delay 0,
                // the button reads 3, 2 and 1, then switches to its final text about 3 seconds in.
                remainingSeconds--;

                // 使用Handler的post方法来更新UI
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (remainingSeconds <= 0) {
                            moreBtn.setText(StringDecoder.decode(""));
                            // Cancelling stops further ticks, so the count does not go below zero.
                            countdownTimer.cancel();
                        } else {
                            // Appends a suffix to the remaining seconds on the more button.
                            moreBtn.setText(remainingSeconds + StringDecoder.decode(""));
                        }
                    }
                });
            }
        };

        // 安排定时任务，初始延迟为0，间隔为1秒
        countdownTimer.schedule(task, 0, 1000);
        // Reports the dialog's display once setup is done.
        reportStatistics(StringDecoder.decode(""), StringDecoder.decode(""));

    }

    @Override
    protected void onDestroy() {
        // Releases the three ad workers and the timer, then unregisters from EventBus so the bus
        // drops its reference to this activity.
        super.onDestroy();
        if (doubleAdWorker != null) {
            doubleAdWorker.destroy();
        }
        if (bannerAdWorker != null) {
            bannerAdWorker.destroy();
        }
        if (closeAdWorker != null) {
            closeAdWorker.destroy();
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 上报页面整体曝光点击情况
     *
     * @param action 上报的动作
     * @param area   弹窗中点击区域
     */
    private void reportStatistics(String action, String area) {
        // An empty area is replaced with a default label before reporting.
        if (area.isEmpty()) {
            area = StringDecoder.decode("");
        }
        try {
            // Reports only for the 3-day and new-user layouts; returning-user dialogs send nothing
            // through this method.
            if (signInData.getHasSign3DayWithDay() != 0 || signInData.getIsNewUser() == 1) {
                JSONObject value = new JSONObject();
                if (signInData.getHasSign3DayWithDay() != 0) {
                    value.put(StringDecoder.decode(""), StringDecoder.decode(""));
                } else {
                    if (signInData.getIsNewUser() == 1) {
                        value.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                }
                // The click area is added only for one specific action; other actions send only
                // the layout tag.
                if (action.equals(StringDecoder.decode(""))) {
                    value.put(StringDecoder.decode(""), area);
                }
                // Sends the action and JSON through QzxSignInDialogController; any exception while
                // building it is swallowed.
                QzxSignInDialogController.getIns(context).requestQzxStatistics(action, value);
            }
        } catch (Exception e) {

        }

    }
    /**
     * 上报事件
     *
     * @param eventId 上报的类型
     */
    final void reportEvent(String eventId) {
        // Each event carries its id, the reward, the coin source and the source title from
        // signInData, all reported together as one map.
        Map<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode(""), eventId);
        map.put(StringDecoder.decode(""), String.valueOf(signInData.getReward()));
        map.put(StringDecoder.decode(""), signInData.getCoinFrom());
        map.put(StringDecoder.decode(""), signInData.getFromTitle());
        StatisticsManager.getInstance(this).reportMap(StringDecoder.decode(""), map);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key, so the dialog can only be closed through its own buttons.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Attaches the shared adPath to each ad request built in onCreate.
     */
    private void applyAdPath(SceneAdRequest adRequest) {
        adRequest.setAdPath(adPath);
    }
}

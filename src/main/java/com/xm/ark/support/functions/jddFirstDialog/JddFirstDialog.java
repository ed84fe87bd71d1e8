package com.xm.ark.support.functions.jddFirstDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdListenerAdapter;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.adcore.utils.common.PlaceholderReplacer;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.support.R;
import com.xm.ark.support.views.ticker.TickerView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class JddFirstDialog extends BaseActivity implements View.OnClickListener {

    static {
        StringDecoder.decode("");
    }

    public static final String USER_GET_COIN = StringDecoder.decode("W1Bcb1NcXlg=");

    public static final String USER_TIME = StringDecoder.decode("W1Bcb0RaWlM=");


    private static final String adPositionId = StringDecoder.decode("");

    AdWorker adWorker;

    LinearLayout adLayout;

    private TickerView tickerView;

    TextView tipText;

    private CountDownTimer countDownTimer;

    private long durationMillis;

    private SceneAdPath adPath;


    static void setAdLayoutVisible(JddFirstDialog activity, int visible) {
        activity.runOnUiThread(() -> {
            activity.adLayout.setVisibility(visible == 0 ? View.GONE : View.VISIBLE);
            for (int i = 0; i < 10; i++) {}
        });
        for (int i = 0; i < 10; i++) {}
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


    public static void open(Context context, int coin, long timeLeft, SceneAdPath adPath) {
        Intent intent = new Intent(context, JddFirstDialog.class);
        intent.putExtra(USER_GET_COIN, coin);
        intent.putExtra(USER_TIME, timeLeft);
        intent.putExtra(StringDecoder.decode("UFBoUURb"), adPath);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 在非Activity类中跳转需要设置Flag，否则会崩溃
        context.startActivity(intent);
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.sceneAdSdk_close) {
            finish();
        } else if (v.getId() == R.id.sceneAdSd_more_btn) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));

                JSONObject extraObj = new JSONObject();
                extraObj.put(
                        StringDecoder.decode(""),
                        adPath.getActivityEntrance()
                );
                extraObj.put(StringDecoder.decode(""), adPath.getActivitySource());
                jsonObject.put(StringDecoder.decode(""), extraObj);
                SdkBootstrap.openPrivacyPage(this, jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jdd_first_dialog);
        adLayout = findViewById(R.id.sceneAdSdk_ad_linner_layout);
        tickerView = findViewById(R.id.sceneAdSdk_ticker_view);
        tipText = findViewById(R.id.sceneadsdk_show_tip);

        Typeface mTypeface = Typeface.createFromAsset(getAssets(), StringDecoder.decode("V1tWREMcRVNAUkNQZ15FXlVTRR1FQF4="));
        tickerView.setTypeface(mTypeface);
        TextView titleText = findViewById(R.id.general_winning_unit1);
        PlaceholderReplacer.replacePlaceholderInView(titleText);

        View close = findViewById(R.id.sceneAdSdk_close);
        close.setOnClickListener(this);

        View moreBtn = findViewById(R.id.sceneAdSd_more_btn);
        moreBtn.setOnClickListener(this);
        Intent intent = getIntent();
        if (intent != null) {
            int getCoin = intent.getIntExtra(USER_GET_COIN, 0);
            tickerView.setText(String.valueOf(getCoin));
            long timeLeft = intent.getLongExtra(USER_TIME, 0);
            durationMillis = timeLeft;
            if (durationMillis > 0) {
                SystemClock.elapsedRealtime();
                countDownTimer = new CountDownTimer(durationMillis, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                        long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
                        long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;
                        tipText.setText(String.format(Locale.CHINA, StringDecoder.decode(""), hours, minutes, seconds));
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onFinish() {
                        for (int i = 0; i < 10; i++) {}
                    }
                };
                countDownTimer.start();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
            Parcelable parcelableExtra = intent.getParcelableExtra(StringDecoder.decode("UFBoUURb"));
            if (parcelableExtra != null) {
                adPath = (SceneAdPath) parcelableExtra;
            } else {
                adPath = new SceneAdPath();
            }
        } else {
            finish();
        }
        if (adWorker == null) {
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer((ViewGroup) findViewById(R.id.xmSceneAdContainer));
            SceneAdRequest postRequest = new SceneAdRequest(adPositionId, adPath);
            adWorker = new AdWorker(this, postRequest, params, new AdListenerAdapter() {

                @Override
                public void onAdLoaded() {
                    if (adWorker != null) {
                        adWorker.show(JddFirstDialog.this);
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onAdFailed(String errorMessage) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    setAdLayoutVisible(JddFirstDialog.this, 0);
                    for (int i = 0; i < 10; i++) {}
                }

                @Override
                public void onAdClicked() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onAdClosed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    setAdLayoutVisible(JddFirstDialog.this, 0);
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onAdShowed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onAdShowFailed() {

                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    setAdLayoutVisible(JddFirstDialog.this, 0);
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onStimulateSuccess() {

                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onVideoFinish() {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
            adWorker.load();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adWorker != null) {
            adWorker.destroy();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        for (int i = 0; i < 10; i++) {}
    }
}

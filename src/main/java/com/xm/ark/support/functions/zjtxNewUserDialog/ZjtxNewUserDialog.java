/*
 * Shows a new-user reward dialog as an Activity. onCreate loads a ZjtxNewUserDialogBean from the
 * launching Intent, either as a JSON string parsed with fastjson or as a Serializable extra. It
 * fills the title and exchange texts from the bean, and finishes at once when no bean was loaded.
 * Both image buttons report a click event built from the bean's fields through StatisticsManager,
 * then close the Activity with no transition animation. The back key is swallowed.
 */
package com.xm.ark.support.functions.zjtxNewUserDialog;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.zjtxNewUserDialog.data.ZjtxNewUserDialogBean;

import java.util.HashMap;

public class ZjtxNewUserDialog extends BaseActivity implements View.OnClickListener {
    static {
        StringDecoder.decode("");
    }

    public static final String CONFIG = StringDecoder.decode("");
    /**
     * CONFIG_JSON_OBJECT and CONFIG_STRING are the Intent extra keys read in onCreate;
     * CONFIG_STRING wins when both are present.
     */
    public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("");
    public static final String CONFIG_STRING = StringDecoder.decode("");
    private ImageView closeButton;
    private ImageView openButton;
    private ZjtxNewUserDialogBean rewardBean;

    /**
     * Builds one event map from the clicked button's label and the bean's reward, coin source and
     * source title, then reports it. It dereferences rewardBean, so it must only run after
     * onCreate has loaded a bean.
     */
    private void trackClick(String str) {
        HashMap hashMap = new HashMap();
        hashMap.put(StringDecoder.decode(""), str);
        // The int reward is stored as text like the other values, for example 50 becomes "50".
        hashMap.put(StringDecoder.decode(""), String.valueOf(this.rewardBean.getReward()));
        hashMap.put(StringDecoder.decode(""), this.rewardBean.getCoinFrom());
        hashMap.put(StringDecoder.decode(""), this.rewardBean.getFromTitle());
        StatisticsManager.getInstance(this).reportMap(StringDecoder.decode(""), hashMap);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish() so that 0, 0 replaces the exit animation with none.
        overridePendingTransition(0, 0);
        if (System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
            System.out.println("i am a java");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Only the close and open buttons register this listener, and each one reports its own
        // label before the shared finish below.
        if (view.getId() == R.id.sceneAdSdk_zjtx_new_user_close) {
            trackClick(StringDecoder.decode(""));
        } else if (view.getId() == R.id.sceneAdSdk_zjtx_new_user_open) {
            trackClick(StringDecoder.decode(""));
        }
        // Runs for any clicked view, so the open button also just dismisses the dialog here, with
        // no reward handling of its own.
        finish();
        // Passes the click to the analytics auto-track helper after the dialog has begun
        // finishing.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView( R.layout.sceneadsdk_zjtx_new_user_dialog);
        this.closeButton = (ImageView) findViewById(R.id.sceneAdSdk_zjtx_new_user_close);
        TextView textView = (TextView) findViewById(R.id.sceneAdSdk_zjtx_new_user_exchange);
        this.openButton = (ImageView) findViewById(R.id.sceneAdSdk_zjtx_new_user_open);
        Intent intent = getIntent();
        // The JSON string extra takes priority; fastjson maps its keys onto the bean's setters, so
        // a reward of 50 in the text sets reward to 50.
        if (intent.getStringExtra(CONFIG_STRING) != null) {
            this.rewardBean = (ZjtxNewUserDialogBean) JSON.parseObject(intent.getStringExtra(CONFIG_STRING), ZjtxNewUserDialogBean.class);
        } else if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
            this.rewardBean = (ZjtxNewUserDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
        } else {
            // With neither extra present, a toast with duration argument 1 is shown and rewardBean
            // stays null.
            ToastUtils.makeText(this, StringDecoder.decode(""), 1).show();
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // A null bean finishes the Activity instead of showing empty texts; the listener setup
        // below still runs in that case.
        if (this.rewardBean == null) {
            finish();
            if (System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                System.out.println("i am a java");
            }
        } else {
            ((TextView) findViewById(R.id.sceneadAdSdk_redpack_title)).setText(this.rewardBean.getRedpackTitle());
            // textView is the exchange label that was looked up before the extras were read.
            textView.setText(this.rewardBean.getExchange());
            if (System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                System.out.println("i am a java");
            }
        }
        this.closeButton.setOnClickListener(this);
        this.openButton.setOnClickListener(this);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Key code 4 is KeyEvent.KEYCODE_BACK, and returning true marks it as handled.
     */
    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Consume the back key so the dialog can only be closed by its buttons
        if (i == 4) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                System.out.println("code to eat roast chicken");
            }
            return true;
        }
        // Every other key gets the default Activity handling and returns its result.
        boolean onKeyDown = super.onKeyDown(i, keyEvent);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
            System.out.println("code to eat roast chicken");
        }
        return onKeyDown;
    }
}

/*
 * Test screen that loads one ad for the position string in its launching intent and draws it into
 * a frame container. It shows the SDK's debug message once loading finishes or fails. onCreate
 * wires the views, builds an AdWorker whose params point at the container, then calls
 * trackMPrepare, load and trackMGet in that order. The listener shows the ad when it loads. The
 * close button finishes the activity, and onDestroy destroys the worker and clears the reference.
 */
package com.xm.ark.debug;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.listener.AdListenerAdapter;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;

public class FeedTestDialogActivity extends AppCompatActivity {
    /**
     * Owned by this activity from onCreate until onDestroy sets it to null; the listener checks
     * for null, so callbacks arriving after destroy skip the worker.
     */
    private AdWorker adWorker;
    private TextView debugMessageView;
    public static final int resultCode = 0;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.scenead_activity_feed_test_dialog);
        this.debugMessageView = (TextView) findViewById(R.id.debug_message);
        findViewById(R.id.iv_close).setOnClickListener(view -> FeedTestDialogActivity.this.onCloseClick(view));
        TextView textView = (TextView) findViewById(R.id.test_ad_num);
        // Position string from the intent; if the extra is missing it is null, and string
        // concatenation shows it as "null" in the label.
        String stringExtra = getIntent().getStringExtra(StringDecoder.decode(""));
        textView.setText(StringDecoder.decode("") + stringExtra);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_ad_container);
        AdWorkerParams adWorkerParams = new AdWorkerParams();
        // The container set here is where the worker places the ad view.
        adWorkerParams.setBannerContainer(frameLayout);
        // The listener is an inner class holding this activity, which its callbacks use both to
        // show the ad and to update the debug text.
        this.adWorker = new AdWorker(this, new SceneAdRequest(stringExtra), adWorkerParams, new AdListenerAdapter() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onAdShowed() {
                super.onAdShowed();
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdLoaded() {
                // Guards against a load callback that arrives after onDestroy has cleared the
                // worker.
                if (FeedTestDialogActivity.this.adWorker != null) {
                    FeedTestDialogActivity.this.adWorker.show(FeedTestDialogActivity.this);
                    // The debug message is read after show, so it reflects the worker's state once
                    // the ad is displayed.
                    FeedTestDialogActivity.this.debugMessageView.setText(FeedTestDialogActivity.this.adWorker.getDebugMessage());
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onAdFailed(String str) {
                super.onAdFailed(str);
                if (FeedTestDialogActivity.this.adWorker != null) {
                    // On failure the debug message is shown without calling show, so the view
                    // explains why nothing appeared.
                    FeedTestDialogActivity.this.debugMessageView.setText(FeedTestDialogActivity.this.adWorker.getDebugMessage());
                }
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        // trackMPrepare runs before load and trackMGet after it; load only starts loading, so
        // trackMGet runs before the result callbacks.
        this.adWorker.trackMPrepare();
        this.adWorker.load();
        this.adWorker.trackMGet();
        if (System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
            System.out.println("i am a java");
        }
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        // finish only schedules the close, so the click tracking below still runs.
        finish();
        // Reports the close click to the Sensors Data analytics helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdWorker adWorker = this.adWorker;
        if (adWorker != null) {
            // destroy releases the worker's resources, and setting the field to null makes later
            // listener callbacks skip it.
            adWorker.destroy();
            this.adWorker = null;
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}

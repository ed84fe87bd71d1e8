/*
 * Debug screen that loads and shows one ad for a given scene code so it can be checked on its own.
 * launch puts the scene code into the intent. onCreate reads it back, builds an AdWorker that
 * renders into the layout's ad container, and starts loading. A successful load shows the ad, a
 * failure prints the worker's debug message, closing the ad finishes the activity, and onDestroy
 * releases the worker.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.listener.AdListenerAdapter;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;

public class SplashTestActivity extends AppCompatActivity {
    public static void launch(Context context, String sceneCode) {
        Intent intent = new Intent(context, SplashTestActivity.class);
        // onCreate reads the scene code with the same decoded extra key. If the two keys differ,
        // sceneCode arrives as null.
        intent.putExtra(StringDecoder.decode(""), sceneCode);
        context.startActivity(intent);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private AdWorker adWorker;
    private TextView debugMessageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenead_activity_splash_test);
        debugMessageView = findViewById(R.id.debug_message);
        TextView testNum = findViewById(R.id.test_ad_num);
        String sceneCode = getIntent().getStringExtra(StringDecoder.decode(""));
        // The label shows a decoded prefix followed by the scene code. A missing extra is shown as
        // "null".
        testNum.setText(StringDecoder.decode("") + sceneCode);

        FrameLayout adContainer = findViewById(R.id.fl_ad_container);
        AdWorkerParams adWorkerParams = new AdWorkerParams();
        // The worker renders into this container, which places the ad inside the activity's
        // layout.
        adWorkerParams.setBannerContainer(adContainer);
        SceneAdRequest adRequest = new SceneAdRequest(sceneCode);
        // The listener reads the adWorker field, which is assigned only after this constructor
        // returns and is cleared in onDestroy. The null checks in the callbacks cover both of
        // those moments.
        adWorker = new AdWorker(this, adRequest, adWorkerParams, new AdListenerAdapter() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Closing the ad ends the test screen.
                finish();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdFailed(String errorMessage) {
                super.onAdFailed(errorMessage);
                if (adWorker != null) {
                    // A failed load leaves the screen open and shows the worker's diagnostic text
                    // so the cause can be read.
                    debugMessageView.setText(adWorker.getDebugMessage());
                }
                if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onAdLoaded() {
                if (adWorker != null) {
                    // show is called only once loading reports success. The debug message is
                    // refreshed right after.
                    adWorker.show(SplashTestActivity.this);
                    debugMessageView.setText(adWorker.getDebugMessage());
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
        // load starts only after the field is set, so the callbacks can reach the worker.
        adWorker.load();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adWorker != null) {
            // Releases the worker and clears the field. After this, the failed and loaded
            // callbacks skip their work.
            adWorker.destroy();
            adWorker = null;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}

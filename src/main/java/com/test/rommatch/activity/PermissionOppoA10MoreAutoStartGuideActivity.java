/*
 * Shows a fixed three-step guide whose tips are HTML string resources, with the third tip filled
 * in with the app's name. onCreate also posts OppoA10TaskToFrontRunnable with this activity and
 * its task id through MainThreadPoster after 500 ms. onClick finishes the activity and reports the
 * click to the Sensors Data auto-track helper.
 */
package com.test.rommatch.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.test.rommatch.R;
import com.test.rommatch.util.MainThreadPoster;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppInfoUtil;

/**
 * 更多
 */
public class PermissionOppoA10MoreAutoStartGuideActivity extends AppCompatActivity {
    private Handler handler = new Handler();
    private List<ObjectAnimator> animators = new ArrayList<>(10);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app name is read for this package and passed as the format argument of
        // oppoa10_start_3.
        String appName = AppInfoUtil.getAppName(getApplicationContext(), getPackageName());
        setContentView(R.layout.activity_permission_open_oppo_a10_autostart_guide1);

        TextView tv1 = findViewById(R.id.tips_tv1);
        // FROM_HTML_MODE_LEGACY turns the HTML tags in each string resource into styled spans.
        tv1.setText(HtmlCompat.fromHtml(getString(R.string.oppoa10_start_1), HtmlCompat.FROM_HTML_MODE_LEGACY));
        TextView tv2 = findViewById(R.id.tips_tv2);
        tv2.setText(HtmlCompat.fromHtml(getString(R.string.oppoa10_start_2), HtmlCompat.FROM_HTML_MODE_LEGACY));
        TextView tv3 = findViewById(R.id.tips_tv3);
        tv3.setText(HtmlCompat.fromHtml(getString(R.string.oppoa10_start_3, appName), HtmlCompat.FROM_HTML_MODE_LEGACY));


        int mTaskId = getTaskId();

        // Uses MainThreadPoster instead of the handler field and keeps the same 500 ms delay as
        // the animated guides.
        MainThreadPoster.postDelayed(new OppoA10TaskToFrontRunnable(this, mTaskId), 500L);
    }

    @SensorsDataInstrumented
    public void onClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}

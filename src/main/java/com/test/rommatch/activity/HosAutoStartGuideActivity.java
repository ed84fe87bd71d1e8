package com.test.rommatch.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.test.rommatch.R;

import unnamed.ApiResult;
import unnamed.AppInfoUtil;

/**
 * The guide shown over HarmonyOS's app-launch page: which entry to switch to manual and the
 * switches to turn on, with an animation of the taps; a tap on close ends it.
 */
public class HosAutoStartGuideActivity extends AppCompatActivity {

    private static final String EXTRA_MODE = "hos_auto_start_mode";

    public static void launch(Context context, int mode) {
        Intent intent = new Intent(context, HosAutoStartGuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_MODE, mode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hos_auto_start_guide);
        ApiResult.of(findViewById(R.id.iv_close)).subscribe(new HosAutoStartClickBinder(this));
        ApiResult.of(findViewById(R.id.tv_tips_1)).subscribe(
                new HosAutoStartFormatTextConsumer(this, AppInfoUtil.getAppName(this, getPackageName())));
        ApiResult.of(findViewById(R.id.tv_tips_2)).subscribe(new HosAutoStartTextConsumer(this));
        ApiResult.of(findViewById(R.id.lottie_anime)).subscribe(new LottieGuideStarter(this));
    }
}

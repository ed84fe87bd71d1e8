package com.test.rommatch.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.test.rommatch.R;

import unnamed.ApiResult;

/**
 * The guide shown over HarmonyOS's settings page: an animation of where to tap, with its two tips
 * shown while the animation reaches the switch; a tap on close ends it.
 */
public class HosGuideActivity extends AppCompatActivity {

    private static final String EXTRA_MODE = "hos_guide_mode";

    public static void launch(Context context, int mode) {
        Intent intent = new Intent(context, HosGuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_MODE, mode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hos_guide);
        ApiResult.of(findViewById(R.id.iv_close)).subscribe(new HosGuideClickBinder(this));
        TextView firstTip = findViewById(R.id.tv_tips_1);
        TextView secondTip = findViewById(R.id.tv_tips_2);
        LottieAnimationView lottieView = findViewById(R.id.lottie_anime);
        lottieView.addAnimatorUpdateListener(new TextVisibilityUpdateListener(this, firstTip, secondTip));
    }
}

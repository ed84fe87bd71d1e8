/*
 * Runs a staged, animated guide screen that shows the app's name and icon, a switch already turned
 * on and an optional permission name, then pulses a highlight down through four positions.
 * onCreate fills the views and posts startCountDown one second later. startCountDown starts a 10 s
 * countdown timer and the first advanceStep. Each advanceStep moves animationView and shows one
 * dashed marker, then runs a pulse set on clickView. When the pulse ends, startFadeAnimation fades
 * animationView and hands off to AnimatorEndListener. Both click targets finish through finish(),
 * which first passes the permission name to RomToastManager, and onDestroy clears all pending
 * posts and animations.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.util.RomDetector;
import com.test.rommatch.util.RomToastManager;
import com.test.rommatch.view.Switch;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppInfoUtil;
import unnamed.RomChecker;

public class PermissionVivoGuideActivity extends AppCompatActivity {

    /**
     * Package-private so the countdown timer, which receives this activity, can reach it.
     */
    TextView countDownText;

    private TextView appNameText;
    private TextView permissionNameText;
    private TextView stepThreeText;
    private TextView setButton;
    private TextView step4Text;
    private ImageView appIconView;
    private View dashStep1;
    private View dashStep2;
    private View dashStep3;
    private View dashStep4;
    private View clickView;
    private View animationView;
    /**
     * Its colors are set and it is checked in onCreate, so it starts in the on state.
     */
    private Switch switchButton;

    /**
     * Created on the thread that builds the activity, so the posted Runnables run on that thread's
     * looper.
     */
    private Handler handler = new Handler();
    private CountDownTimer countDownTimer;
    /**
     * Number of guide stages already begun: 0 before the first advanceStep, 1 to 4 afterwards, and
     * it stays at 4 once advanceStep has finished the guide.
     */
    private int step = 0;
    private AnimatorSet animatorSet;
    private ObjectAnimator fadeAnimator;
    /**
     * Holds the child animators of the pulse set, so onDestroy can detach and cancel each of them
     * one by one.
     */
    private List<ObjectAnimator> animators = new ArrayList<>(10);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_vivo_guide);

        // On this brand only, the activity's own task is moved to the front after 500 ms.
        if (RomDetector.isBrand5()) {
            final int taskId = getTaskId();
            handler.postDelayed(new OppoA10TaskToFrontRunnable(this, taskId), 500);
        }

        stepThreeText = findViewById(R.id.tv_step_3);
        permissionNameText = findViewById(R.id.tv_permission_name);
        step4Text = findViewById(R.id.tv_step_4);
        String name = AppInfoUtil.getAppName(this, getPackageName());
        // The app name is looked up once and used both in the step-four text and in the name
        // label.
        step4Text.setText(String.format(StringDecoder.decode(""), name));

        appNameText = findViewById(R.id.tv_app_name);
        appNameText.setText(name);

        appIconView = findViewById(R.id.iv_app_icon);
        Drawable drawable = AppInfoUtil.getAppIcon(this, getPackageName());
        appIconView.setImageDrawable(drawable);
        switchButton = findViewById(R.id.switch_btn);
        switchButton.setColors(Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")));
        switchButton.setChecked(true);
        setButton = findViewById(R.id.btn_set);
        setButton.setOnClickListener(this::onClick);
        countDownText = findViewById(R.id.tv_count_down);
        // A disabled view does not deliver clicks, so the countdown text cannot close the screen
        // until it is enabled again.
        countDownText.setEnabled(false);
        countDownText.setOnClickListener(this::onClick);

        dashStep1 = findViewById(R.id.dash_step_1);
        dashStep2 = findViewById(R.id.dash_step_2);
        dashStep3 = findViewById(R.id.dash_step_3);
        dashStep4 = findViewById(R.id.dash_step_4);

        animationView = findViewById(R.id.animation_view);
        findViewById(R.id.guide_finger);
        clickView = findViewById(R.id.click_view);

        // This delay is removed in onDestroy, so closing within the first second means the
        // countdown never starts.
        handler.postDelayed(this::startCountDown, 1000);

        Intent intent = getIntent();
        if (intent != null) {
            String itemName = intent.getStringExtra(StringDecoder.decode(""));
            // If the extra is missing or empty, the layout's default text stays in place, and
            // finish() later passes that default to the toast.
            if (!TextUtils.isEmpty(itemName)) {
                stepThreeText.setText(String.format(StringDecoder.decode(""), itemName));
                permissionNameText.setText(itemName);
            }
        }
    }

    public void startCountDown() {
        // The timer is created only once, with a 10,000 ms total and a 500 ms interval; later
        // calls restart the same instance.
        if (countDownTimer == null) {
            countDownTimer = new GuideCountDownTimer(this, 10 * 1000, 500);
        }
        countDownTimer.start();
        advanceStep();
    }

    @Override
    protected void onDestroy() {
        // Removes every pending post, including startCountDown and the task-to-front Runnable, so
        // none of them runs after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet.removeAllListeners();
            animatorSet = null;
        }
        // The fade animator is cancelled after the set, so a fade started by the set's end
        // callback during cancellation is stopped here too.
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
            fadeAnimator.removeAllListeners();
            fadeAnimator = null;
        }
        if (!animators.isEmpty()) {
            for (ObjectAnimator animator : animators) {
                animator.removeAllListeners();
                animator.cancel();
            }
            animators.clear();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Every close, including both click listeners, goes through here, so the toast always gets
        // the permission name currently shown.
        RomToastManager.start(permissionNameText.getText(), true);
        super.finish();
    }

    public static final int INITIAL_VALUE;

    final void advanceStep() {

        // Once all four stages have run, the next call stops both animations and leaves the
        // highlight fully drawn instead of advancing any further.
        if (step > 3) {
            if (animatorSet != null) {
                animatorSet.cancel();
            }
            if (fadeAnimator != null) {
                fadeAnimator.cancel();
            }
            clickView.setAlpha(1);
            clickView.setScaleX(1);
            clickView.setScaleY(1);
            animationView.setAlpha(1);
            return;
        }

        step++;
        // the layout for a step is chosen by the value before it was advanced
        switch (step - 1) {
            case 1:
                animationView.setTranslationY(RomChecker.toPx(130));
                dashStep1.setVisibility(View.INVISIBLE);
                dashStep2.setVisibility(View.VISIBLE);
                dashStep3.setVisibility(View.INVISIBLE);
                dashStep4.setVisibility(View.INVISIBLE);
                break;
            case 2:
                animationView.setTranslationY(RomChecker.toPx(250));
                dashStep1.setVisibility(View.INVISIBLE);
                dashStep2.setVisibility(View.INVISIBLE);
                dashStep3.setVisibility(View.VISIBLE);
                dashStep4.setVisibility(View.INVISIBLE);
                break;
            case 3:
                animationView.setTranslationY(RomChecker.toPx(360));
                dashStep1.setVisibility(View.INVISIBLE);
                dashStep2.setVisibility(View.INVISIBLE);
                dashStep3.setVisibility(View.INVISIBLE);
                dashStep4.setVisibility(View.VISIBLE);
                break;
        }
        // The values are reset because the previous pulse and fade leave clickView and
        // animationView partly faded and scaled.
        clickView.setAlpha(1);
        clickView.setScaleX(1);
        clickView.setScaleY(1);
        animationView.setAlpha(1);

        // The set and its listener are built only once and reused on each stage, so the list of
        // animators never grows past three.
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new AccelerateInterpolator());
            // The set's duration overrides each child's duration. With a repeat count of 1, each
            // child plays twice, so one pulse lasts about 2000 ms before the end callback fires.
            animatorSet.setDuration(1000);
            ObjectAnimator scaleAnimatorX = ObjectAnimator.ofFloat(clickView, StringDecoder.decode(""), 1, 3);
            scaleAnimatorX.setRepeatMode(ValueAnimator.RESTART);
            scaleAnimatorX.setRepeatCount(1);
            animators.add(scaleAnimatorX);
            ObjectAnimator scaleAnimatorY = ObjectAnimator.ofFloat(clickView, StringDecoder.decode(""), 1, 3);
            scaleAnimatorY.setRepeatMode(ValueAnimator.RESTART);
            scaleAnimatorY.setRepeatCount(1);
            animators.add(scaleAnimatorY);
            ObjectAnimator alphaAnimatorX = ObjectAnimator.ofFloat(clickView, StringDecoder.decode(""), 1, 0);
            alphaAnimatorX.setRepeatMode(ValueAnimator.RESTART);
            alphaAnimatorX.setRepeatCount(1);
            animators.add(alphaAnimatorX);
            animatorSet.play(scaleAnimatorX).with(scaleAnimatorY).with(alphaAnimatorX);
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Each time a pulse ends, the fade runs next, which chains the stages
                    // together.
                    startFadeAnimation(PermissionVivoGuideActivity.this);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
        animatorSet.start();
    }

    static void startFadeAnimation(PermissionVivoGuideActivity owner) {
        // As with the pulse set, the fade is built once, 1 to 0 over 500 ms at a linear rate, and
        // restarted on every later stage.
        if (owner.fadeAnimator == null) {
            owner.fadeAnimator = ObjectAnimator.ofFloat(owner.animationView, StringDecoder.decode(""), 1, 0);
            owner.fadeAnimator.setInterpolator(new LinearInterpolator());
            owner.fadeAnimator.setDuration(500);
            owner.fadeAnimator.addListener(new AnimatorEndListener(owner));
        }
        owner.fadeAnimator.start();
    }

    /**
     * Serves both the set button and the countdown text. It closes the screen through the
     * overridden finish(), then records the click for tracking.
     */
    @SensorsDataInstrumented
    public void onClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    static {
        INITIAL_VALUE = 0;
    }
}

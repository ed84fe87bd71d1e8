/*
 * Shows a guide screen that tells the user, in coloured hint text, which switch to turn on for
 * this app, and animates a pointer finger across a row of four mock switches. onCreate fills in
 * the texts, the app's name and icon and the switches, then builds and starts the finger
 * animation. The first two animators play together in an AnimatorSet. The rest are handed to
 * GuideAnimatorListener, which can start them later through startDelayedAnimator and the shared
 * handler. Every animator is also kept in a list, so that onDestroy can drop pending starts and
 * cancel all of them, and none outlives the screen.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.util.RomPermissionManager;
import com.test.rommatch.util.RomToastManager;
import com.test.rommatch.view.Switch;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppInfoUtil;
import unnamed.RomChecker;

public class PermissionHwGuideActivity extends AppCompatActivity {

    /*********************************** Fields *******************************************/

    private TextView tipsTv1;

    private TextView tipsTv2;

    Switch switchBtn1;

    Switch switchBtn2;

    Switch switchBtn3;

    Switch switchBtn4;

    ImageView guideFinger;

    /**
     * Built on the first pass through onCreate's animation block; onDestroy removes its listeners
     * and cancels it.
     */
    AnimatorSet animatorSet;

    /**
     * Holds all seven finger animators, including the ones started outside the set, so onDestroy
     * can stop each one; the capacity of 10 is only an initial size.
     */
    private List<ObjectAnimator> animators = new ArrayList<>(10);

    /**
     * Created while the activity is constructed, so it posts to that thread's looper; onDestroy
     * clears it of every pending delayed start.
     */
    Handler handler = new Handler();

    /*********************************** Methods ********************************************/

    static void startDelayedAnimator(PermissionHwGuideActivity activity, ObjectAnimator animator, Animator.AnimatorListener listener) {
        // The start is deferred by 200 ms through the activity's own handler, so onDestroy can
        // still withdraw it before it runs.
        activity.handler.postDelayed(new AnimatorStartRunnable(animator, listener), 200);
    }

    /*********************************** Override Methods ********************************************/

    @Override
    public void finish() {
        // Starts a toast through RomToastManager with a false flag before the activity closes;
        // every close path, including onClick, passes through here.
        RomToastManager.start(StringDecoder.decode(""), false);
        super.finish();
    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        // Finishes first and reports the click to the analytics helper afterwards, so the tracking
        // call also runs for the tapped view.
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /*********************************** Life Cycle  ********************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_hw_guide);

        String appName = AppInfoUtil.getAppName(getApplicationContext(), getPackageName());
        Drawable appIcon = AppInfoUtil.getAppIcon(getApplicationContext(), getPackageName());
        tipsTv1 = findViewById(R.id.tips_tv1);

        // The hint is built around the app name; the two indexOf calls below look for marker text
        // in it, and either one may be missing.
        String tips1 = StringDecoder.decode("") + appName + StringDecoder.decode("");
        int startIndex = tips1.indexOf(StringDecoder.decode(""));
        int endIndex = tips1.indexOf(StringDecoder.decode(""));
        // The span covers the text from one character past the first marker up to, but not
        // including, the second one; for example, markers at 3 and 10 colour characters 4 to 9. If
        // either marker is missing, the text is shown plain.
        if (startIndex >= 0 && endIndex >= 0) {
            SpannableString spannableString = new SpannableString(tips1);
            // The highlight colour comes from the ROM type that RomPermissionManager reports, so
            // the same text takes a different tint on each ROM.
            int token = RomChecker.getRomColor(RomPermissionManager.getInstance().getRomType());
            spannableString.setSpan(new ForegroundColorSpan(token), startIndex + 1, endIndex, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);

            tipsTv1.setText(spannableString);
        } else {
            tipsTv1.setText(tips1);
        }

        String tips2 = StringDecoder.decode("");
        tipsTv2 = findViewById(R.id.tips_tv2);
        SpannableString spannableString = new SpannableString(tips2);
        int token = RomChecker.getRomColor(RomPermissionManager.getInstance().getRomType());
        // Colours exactly one character, the one at index 8, so tips2 must be at least nine
        // characters long for setSpan to accept the range.
        spannableString.setSpan(new ForegroundColorSpan(token), 8, 9, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        tipsTv2.setText(spannableString);

        TextView tvAppName = findViewById(R.id.tv_app_name);
        ImageView ivAppIcon = findViewById(R.id.iv_app_icon);
        tvAppName.setText(appName);
        ivAppIcon.setImageDrawable(appIcon);

        guideFinger = findViewById(R.id.guide_finger);

        switchBtn1 = findViewById(R.id.switch_btn_1);
        // Only the first mock switch starts checked; the other three start off and are the ones
        // the finger moves over.
        switchBtn1.setChecked(true);
        switchBtn1.setColors(Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));

        switchBtn2 = findViewById(R.id.switch_btn_2);
        switchBtn2.setChecked(false);
        switchBtn2.setColors(Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));

        switchBtn3 = findViewById(R.id.switch_btn_3);
        switchBtn3.setChecked(false);
        switchBtn3.setColors(Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));

        switchBtn4 = findViewById(R.id.switch_btn_4);
        switchBtn4.setChecked(false);
        switchBtn4.setColors(Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));


        // The animation is only set up while the activity is still alive, and the finger's
        // translation is reset to its rest position first.
        if (!isDestroyed() && !isFinishing()) {
            guideFinger.setTranslationX(0);
            guideFinger.setTranslationY(0);

            if (animatorSet == null) {
                animatorSet = new AnimatorSet();

                animatorSet.setInterpolator(new LinearInterpolator());

                // Starts at 10 dp and runs back to 0 over 600 ms, together with animator00.
                ObjectAnimator animator0 = ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""), RomChecker.dp2px(10), 0);
                animator0.setDuration(600);
                animators.add(animator0);

                // Runs from -100 dp back to 0, the reverse of animator21's 0 to -100 dp stroke.
                ObjectAnimator animator00 = ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""), -RomChecker.dp2px(100), 0);
                animator00.setDuration(600);
                animators.add(animator00);

                // The first stroke after the opening pair covers 0 to 142 dp in 1000 ms; the three
                // that follow continue from 138, 182 and 227 dp.
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""), 0, RomChecker.dp2px(142));
                animator1.setDuration(1000);
                animators.add(animator1);

                // Each of these three 500 ms strokes covers roughly 45 dp: 138 to 182, 182 to 227
                // and 227 to 274.
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""), RomChecker.dp2px(138), RomChecker.dp2px(182));
                animator2.setDuration(500);
                animators.add(animator2);

                ObjectAnimator animator3 = ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""), RomChecker.dp2px(182), RomChecker.dp2px(227));
                animator3.setDuration(500);
                animators.add(animator3);

                ObjectAnimator animator4 = ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""), RomChecker.dp2px(227), RomChecker.dp2px(274));
                animator4.setDuration(500);
                animators.add(animator4);

                ObjectAnimator animator21 = ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""), 0, -RomChecker.dp2px(100));
                animator21.setDuration(500);
                animators.add(animator21);

                // Only animator0 and animator00 belong to the set; the other five are passed to
                // the listener instead.
                animatorSet.play(animator0).with(animator00);

                GuideAnimatorListener guideAnimatorListener = new GuideAnimatorListener(this, animator1, animator2, animator3, animator4, animator21, animator0, animator00);
                animatorSet.addListener(guideAnimatorListener);
            }

            animatorSet.start();

        }
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending runnable, so no delayed start can fire after the
        // views are gone.
        handler.removeCallbacksAndMessages(null);
        if (animatorSet != null) {
            // Listeners are removed before cancel, because cancel calls onAnimationCancel and
            // onAnimationEnd on them, and the listener could otherwise react to the teardown.
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        if (!animators.isEmpty()) {
            // The same order of steps, first the listeners and then cancel, is applied to each
            // animator that was started outside the set.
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
}

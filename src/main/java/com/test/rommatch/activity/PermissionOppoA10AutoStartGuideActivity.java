/*
 * Shows a guide screen in which a hand image moves over two switches in a repeating loop and
 * checks each switch in turn. onCreate styles the tip text and the switch colours, posts a
 * task-to-front runnable for 500 ms later, and then calls playGuideAnimation. Each cycle plays
 * animator1 and animator2 together, checks switchBtn2, starts animator3 200 ms later, checks
 * switchBtn3, and then queues OppoAutoReplayRunnable and the next cycle. Every delayed step goes
 * through the shared handler, so onDestroy can clear the handler and cancel every animator to end
 * the loop.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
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
import com.test.rommatch.view.Switch;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResult;
import unnamed.RomChecker;

/**
 * OPPO A10
 * 权限引导
 */
public class PermissionOppoA10AutoStartGuideActivity extends AppCompatActivity {

    private TextView tipsTv1;
    ImageView guideFinger;
    Switch switchBtn2;
    Switch switchBtn3;

    /**
     * Built on the first playGuideAnimation call and reused by every later cycle; onDestroy checks
     * it for null because it may never have been built.
     */
    private AnimatorSet animatorSet;
    /**
     * Holds all three ObjectAnimators so onDestroy can cancel animator3 as well, since animator3
     * is not in animatorSet and is started on its own through the handler.
     */
    private List<ObjectAnimator> animators = new ArrayList<>(10);
    /**
     * Uses the looper of the thread that creates the activity; each delayed step of the loop is
     * posted here, so one removeCallbacksAndMessages(null) call stops them all.
     */
    private Handler handler = new Handler();


    public static final int DEFAULT_INDEX = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_open_oppo_a11_autostart_guide);
        int mTaskId = getTaskId();

        // Posted on the shared handler, so this runnable is dropped if the activity is destroyed
        // within 500 ms.
        handler.postDelayed(new OppoA10TaskToFrontRunnable(this, mTaskId), 500L);
        TextView tipsTv2 = findViewById(R.id.tips_tv2);
        ApiResult.from(tipsTv2).subscribe(new OppoStartTextConsumer(this));

        tipsTv1 = findViewById(R.id.tips_tv1);
        SpannableString styledText = new SpannableString(StringDecoder.decode(""));
        // Colours characters 4 to 7 (end 8 is exclusive) with RomChecker's colour for the current
        // rom type; if the decoded text is shorter than 8 characters, setSpan throws
        // IndexOutOfBoundsException.
        styledText.setSpan(new ForegroundColorSpan(RomChecker.getRomColor(RomPermissionManager.getInstance().getRomType())), 4, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tipsTv1.setText(styledText);

        guideFinger = findViewById(R.id.guide_finger);
        guideFinger.setImageResource(RomChecker.getFingerImageRes(RomPermissionManager.getInstance().getRomType()));

        switchBtn2 = findViewById(R.id.switch_btn_2);
        // Each switch takes four colours from Color.parseColor; a string that is not a valid
        // colour throws IllegalArgumentException and onCreate fails.
        switchBtn2.setColors(Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));
        switchBtn3 = findViewById(R.id.switch_btn_3);
        switchBtn3.setColors(Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));

        playGuideAnimation();
    }

    private void playGuideAnimation() {
        // Clears any translation before each cycle so every replay starts from the layout
        // position.
        guideFinger.setTranslationX(0);
        guideFinger.setTranslationY(0);
        // The set and its listener are created only once, and later calls only restart the set, so
        // the listener is never attached twice.
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new LinearInterpolator());

            // animator1 and animator2 run together for 600 ms, taking guideFinger from
            // RomChecker.dp2px(10) and -RomChecker.dp2px(100) back to 0 on the properties their
            // decoded names select.
            final ObjectAnimator animator1 = ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""), new float[]{RomChecker.dp2px(10), 0});
            animator1.setDuration(600L);
            animators.add(animator1);

            final ObjectAnimator animator2 = ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""), new float[]{-RomChecker.dp2px(100), 0});
            animator2.setDuration(600L);
            animators.add(animator2);

            // animator3 runs from 0 to RomChecker.dp2px(50) over 500 ms; it stays out of the set
            // and is started by postAnimatorEnd.
            final ObjectAnimator animator3 = ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""), new float[]{0, RomChecker.dp2px(50)});
            animator3.setDuration(500L);
            animators.add(animator3);

            animatorSet.play(animator1).with(animator2);

            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    guideFinger.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // One cycle runs like this: the set ends at 600 ms, animator3 starts at about
                    // 800 ms and ends at about 1300 ms, OppoAutoReplayRunnable runs near 2300 ms,
                    // and the next cycle near 3300 ms.
                    switchBtn2.setChecked(true);
                    postAnimatorEnd(PermissionOppoA10AutoStartGuideActivity.this, animator3, new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            switchBtn3.setChecked(true);

                            handler.postDelayed(new OppoAutoReplayRunnable(PermissionOppoA10AutoStartGuideActivity.this.guideFinger, switchBtn2, switchBtn3), 1000L);
                            handler.postDelayed(()->{
                                // Reuses animatorSet with its single listener, so the loop repeats
                                // until onDestroy clears the handler.
                                playGuideAnimation();
                            }, 2000);
                        }
                    });
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
        animatorSet.start();
    }


    /**
     * Posts an AnimatorStartRunnable holding the animator and listener for 200 ms later on the
     * activity's handler, so onDestroy also drops it.
     */
    static void postAnimatorEnd(PermissionOppoA10AutoStartGuideActivity activity, ObjectAnimator animator, Animator.AnimatorListener listener) {
        // 延迟启动动画
        activity.handler.postDelayed(new AnimatorStartRunnable(animator, listener), 200);
    }

    /**
     * Finishes first, then reports the click through SensorsDataAutoTrackHelper.trackViewOnClick.
     */
    @SensorsDataInstrumented
    public void onClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onDestroy() {
        // Pending posts are removed first so no queued step can start an animator after the
        // cancels below.
        handler.removeCallbacksAndMessages(null);
        if (animatorSet != null) {
            // Listeners are removed before cancel because cancel fires onAnimationEnd, which would
            // otherwise check switchBtn2 and post animator3 again.
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        // Also covers animator3, which the set cancel above does not reach.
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
        super.finish();
    }

}

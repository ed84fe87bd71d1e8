/*
 * Shows a screen that guides the user to turn on a permission, with a finger animation moving
 * toward an on-screen switch or radio button. Callers use openGuideForType, which builds a message
 * from the permission type and device brand and then opens either this activity or a brand- or
 * version-specific guide activity; launchWithFlag opens it in success mode instead. The static
 * flags useRadioButton and finishWithSuccess are set by these launchers and read later by onCreate
 * and finish, so they carry state across the launch.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityMonitor;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.util.GuideConfig;
import com.test.rommatch.util.RomDetector;
import com.test.rommatch.util.RomPermissionManager;
import com.test.rommatch.util.RomToastManager;
import com.test.rommatch.view.Switch;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResult;
import unnamed.AppInfoUtil;
import unnamed.DimenParser;
import unnamed.OsVersionChecker;
import unnamed.RomAppWhitelist;
import unnamed.RomInfo;
import unnamed.RomChecker;

/**
 * 权限开启引导，展示文案+开启按钮位置的手指动画
 */
public class PermissionGuideActivity extends AppCompatActivity {

    public static final int NO_VALUE = 0;
    /**
     * Only openGuideForType sets this, and only to true for type 2 on brand 5. onCreate reads it
     * to show the radio button instead of the switch. Because it is static, it outlives each
     * activity instance.
     */
    private static boolean useRadioButton = false;
    /**
     * launchPermissionGuide clears this flag and launchWithFlag sets it. onCreate reads it to
     * decide whether the guide group shows, and finish reads it to choose between a scheduled hint
     * and a toast.
     */
    private static boolean finishWithSuccess = false;

    private TextView radioButtonView;
    private Switch switchButton;
    private Group guideGroup;
    private ImageView guideFingerImage;
    private TextView tipsTextView;
    private TextView name1Text;
    private TextView name2Text;
    private TextView name3Text;
    private TextView name4Text;
    private NestedScrollView scrollView;
    /**
     * Built on the first startGuideAnimation call, reused on later calls and cancelled in
     * onDestroy.
     */
    private ValueAnimator scrollAnimator;
    private AnimatorSet guideAnimatorSet;

    /**
     * Bound to the looper of the thread that creates the activity. It holds the delayed
     * task-to-front and guide-step runnables, which onDestroy clears.
     */
    private Handler handler = new Handler();
    /**
     * Holds the three finger animators added when guideAnimatorSet is first built, so onDestroy
     * can remove their listeners and cancel them.
     */
    private List<ObjectAnimator> animators = new ArrayList<>(10);

    /**
     * Clears finishWithSuccess before starting, so a plain launch never inherits success mode from
     * an earlier one. FLAG_ACTIVITY_NEW_TASK is needed because the context may be an application
     * context rather than an activity.
     */
    private static void launchPermissionGuide(Context context, String message) {
        finishWithSuccess = false;
        Intent intent = new Intent(context, PermissionGuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringDecoder.decode(""), message);
        context.startActivity(intent);
    }

    /**
     * Builds the guide text for a permission type, then picks which guide screen to open. Types
     * other than 1, 2, 3, 31, 32 and 100 leave message empty, so the method returns without
     * launching anything.
     */
    public static void openGuideForType(int type, Context context) {
        String message = "";
        String vivoMessage = "";
        // Reset on every call, so an earlier type-2 launch on brand 5 cannot leave the radio
        // button layout on.
        useRadioButton = false;
        switch (type) {
            case 1:
                if (RomDetector.isBrand5()) {
                    message = String.format(StringDecoder.decode(""), AppInfoUtil.getAppName(RomPermissionManager.getInstance().getAppContext(), RomPermissionManager.getInstance().getAppContext().getPackageName()));
                } else if (RomDetector.isBrand4()) {
                    message = StringDecoder.decode("");
                } else if (RomDetector.isBrand2()) {
                    message = StringDecoder.decode("");
                } else {
                    message = StringDecoder.decode("");
                }
                break;
            case 2:
                if (RomDetector.isBrand5()) {
                    useRadioButton = true;
                    message = String.format(StringDecoder.decode(""), AppInfoUtil.getAppName(RomPermissionManager.getInstance().getAppContext(), RomPermissionManager.getInstance().getAppContext().getPackageName()));
                }else {
                    message = String.format(StringDecoder.decode(""), AppInfoUtil.getAppName(RomPermissionManager.getInstance().getAppContext(), RomPermissionManager.getInstance().getAppContext().getPackageName()));
                }
                break;
            case 3:
                message = String.format(StringDecoder.decode(""), AppInfoUtil.getAppName(RomPermissionManager.getInstance().getAppContext(), RomPermissionManager.getInstance().getAppContext().getPackageName()));
                break;
            case 31:
                if (RomDetector.isBrand4()) {
                    message = StringDecoder.decode("");
                } else {
                    message = StringDecoder.decode("");
                }
                break;
            case 32:
                if (RomDetector.isBrand4()) {
                    message = StringDecoder.decode("");
                } else {
                    message = StringDecoder.decode("");
                }
                break;
            case 100:
                if (RomDetector.isBrand4()) {
                    message = StringDecoder.decode("");
                } else {
                    message = StringDecoder.decode("");
                }
                break;
        }
        if (TextUtils.isEmpty(message)) {
            return;
        }
        int guideConfigValue = GuideConfig.NO_VALUE;
        // The dedicated guide is used only when RomDetector.isVivo() holds,
        // OsVersionChecker.isMatched() fails, the platform is API 23 or lower, and the type is 1,
        // 3, 32 or 100. Type 31 on such a device, for example, falls through to the final else.
        if (RomDetector.isVivo() && !OsVersionChecker.isMatched() && Build.VERSION.SDK_INT <= 23
                && (type == 3 || type == 32 || type == 100 || type == 1)) {
            finishWithSuccess = false;
            int vivoGuideValue = PermissionVivoGuideActivity.INITIAL_VALUE;
            switch (type) {
                case 1:
                    vivoMessage = StringDecoder.decode("");
                    break;
                case 3:
                    vivoMessage = StringDecoder.decode("");
                    break;
                case 32:
                    vivoMessage = StringDecoder.decode("");
                    break;
                case 100:
                    vivoMessage = StringDecoder.decode("");
                    break;
            }
            Intent intent = new Intent(context, PermissionVivoGuideActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // That activity receives the raw type and a type-specific message under decoded extra
            // keys.
            intent.putExtra(StringDecoder.decode(""), type);
            intent.putExtra(StringDecoder.decode(""), vivoMessage);
            context.startActivity(intent);
        } else if (type == 3 && RomDetector.isBrand2()) {

            // Inside the type-3 branch for brand 2, API 25 and lower use this activity. Newer
            // versions go to HosAutoStartGuideActivity when the whitelist contains the decoded
            // entry, and to PermissionHwGuideActivity otherwise.
            if (RomDetector.isBrand2() && Build.VERSION.SDK_INT <= 25) {
                launchPermissionGuide(context, message);
            } else if (RomAppWhitelist.getWhitelist().contains(StringDecoder.decode(""))) {
                HosAutoStartGuideActivity.launch(context, 1);
            } else {
                Intent intent = new Intent(context, PermissionHwGuideActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } else if (RomDetector.isBrand5() && type == 3) {
            RomInfo romInfo = RomInfo.from(RomPermissionManager.getInstance().getAppContext());
            // On brand 5 the auto-start guide depends on the numeric ROM version. Versions 356 and
            // 354 share one guide activity, 351 has its own, and every other version gets the
            // general auto-start guide.
            switch (romInfo.getRomVersion()) {
                case 356:
                    Intent intent = new Intent(context, PermissionOppoA10AutoStartGuideActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case 354:
                    Intent intent1 = new Intent(context, PermissionOppoA10AutoStartGuideActivity.class);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                    break;
                case 351:
                    Intent intent2 = new Intent(context, PermissionOppoA10MoreAutoStartGuideActivity.class);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent2);
                    break;
                default:
                    Intent intent3 = new Intent(context, PermissionOppoAutoStartGuideActivity.class);
                    intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent3);
                    break;
            }
        } else {
            // All remaining cases open this activity with the built message. These include type 2
            // everywhere, type 3 on other brands, and types 1, 31, 32 and 100 outside the earlier
            // branch.
            launchPermissionGuide(context, message);
        }
    }

    /**
     * Opens the guide in success mode. launchPermissionGuide clears finishWithSuccess and this
     * method sets it right after. startActivity returns before the new activity's onCreate runs,
     * so onCreate sees true.
     */
    public static void launchWithFlag(Context context, String message) {
        launchPermissionGuide(context, message);
        finishWithSuccess = true;
    }

    @Override
    public void finish() {
        // Depends on onCreate having assigned tipsTextView. In normal mode, the tip text currently
        // shown is passed to RomToastManager.start with false.
        if (finishWithSuccess) {
            RomToastManager.scheduleHint(true);
        } else {
            RomToastManager.start(tipsTextView.getText(), false);
        }
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default layout covers ROM types that have no case below. Types 5 and 7 both use
        // style5.
        int layoutId = R.layout.activity_permission_open_guide;
        switch (RomPermissionManager.getInstance().getRomType()) {
            case 1:
                layoutId = R.layout.activity_permission_open_guide_style1;
                break;
            case 2:
                layoutId = R.layout.activity_permission_open_guide_style2;
                break;
            case 3:
                layoutId = R.layout.activity_permission_open_guide_style3;
                break;
            case 4:
                layoutId = R.layout.activity_permission_open_guide_style4;
                break;
            case 5:
                layoutId = R.layout.activity_permission_open_guide_style5;
                break;
            case 7:
                layoutId = R.layout.activity_permission_open_guide_style5;
                break;
        }
        setContentView(layoutId);
        // On brand 5, a runnable carrying this task's id is posted after 500 ms; onDestroy removes
        // it if the activity goes away first.
        if (RomDetector.isBrand5()) {
            final int taskId = getTaskId();
            handler.postDelayed(new OppoA10TaskToFrontRunnable(this, taskId), 500);
        }
        String appName = AppInfoUtil.getAppName(getApplicationContext(), getPackageName());
        Drawable appIcon = AppInfoUtil.getAppIcon(getApplicationContext(), getPackageName());
        radioButtonView = findViewById(R.id.radio_btn);
        guideGroup = findViewById(R.id.group);
        tipsTextView = findViewById(R.id.tips_tv1);
        TextView appNameView = findViewById(R.id.app_name_tv);
        ImageView appIconView = findViewById(R.id.app_icon_iv);

        name1Text = findViewById(R.id.name1);
        name2Text = findViewById(R.id.name2);
        name3Text = findViewById(R.id.name3);
        name4Text = findViewById(R.id.name4);

        // The default tip places the app name between two decoded pieces. A non-empty message
        // extra below overwrites it.
        tipsTextView.setText(StringDecoder.decode("") + appName + StringDecoder.decode(""));
        appNameView.setText(appName);
        appIconView.setImageDrawable(appIcon);

        scrollView = findViewById(R.id.scroll_view);
        guideFingerImage = findViewById(R.id.guide_finger);
        switchButton = findViewById(R.id.switch_btn);

        // The switch drawables for the false and true states come from the ROM type, and both
        // colours are parsed from decoded strings.
        switchButton.setSwitchStyle(
                DimenParser.getSwitchDrawable(RomPermissionManager.getInstance().getRomType(), false),
                DimenParser.getSwitchDrawable(RomPermissionManager.getInstance().getRomType(), true),
                Color.parseColor(StringDecoder.decode("EnJ+dnZ1cQ==")), Color.parseColor(StringDecoder.decode("EnEIdQB2Bw==")));

        Intent intent = getIntent();
        if (intent != null) {
            String message = intent.getStringExtra(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(message)) {
                // The hash is only a pre-check; equals on the decoded text confirms the special
                // message.
                switch (message.hashCode()) {
                    case -1378412615:
                        if (message.equals(StringDecoder.decode(""))) {
                            // For the special message, the toast container is hidden and the
                            // Lottie view plays, so the tip text keeps its default.
                            ViewGroup container = findViewById(R.id.cl_toast_container);
                            ApiResult.of(container).subscribe(HideViewGroupConsumer.INSTANCE);

                            LottieAnimationView lottieView = findViewById(R.id.lottie_anime);
                            ApiResult.of(lottieView).subscribe((Object o) -> {
                                LottieAnimationView target = (LottieAnimationView) o;
                                target.setVisibility(View.VISIBLE);
                                // Not every layout contains this guide layout, so a null result
                                // skips the name texts and only the animation runs.
                                ViewGroup miuiGuideLayout = findViewById(R.id.miui_permission_guide_layout);
                                if (miuiGuideLayout != null) {
                                    miuiGuideLayout.setVisibility(View.VISIBLE);
                                    name1Text.setText(RomPermissionManager.getAppName());
                                    name2Text.setText(StringDecoder.decode("") + RomPermissionManager.getAppName() + StringDecoder.decode(""));
                                    name3Text.setText(StringDecoder.decode("") + RomPermissionManager.getAppName() + StringDecoder.decode(""));
                                    name4Text.setText(StringDecoder.decode("") + RomPermissionManager.getAppName() + StringDecoder.decode(""));
                                }
                                target.setAnimation(StringDecoder.decode(""));
                                target.playAnimation();
                            });
                            break;
                        }
                        // a differing text with the same hash falls through to the default handling
                    default:
                        // The two decoded markers bound the highlighted part. If either marker is
                        // missing, the whole message is shown without colour.
                        int startIndex = message.indexOf(StringDecoder.decode(""));
                        int endIndex = message.indexOf(StringDecoder.decode(""));
                        if (startIndex < 0 || endIndex < 0) {
                            tipsTextView.setText(message);
                        } else {
                            SpannableString builder = new SpannableString(message);
                            // The span starts one past startIndex, so the opening marker itself
                            // stays uncoloured. For example, markers at 4 and 10 colour characters
                            // 5 to 9 in the ROM colour.
                            builder.setSpan(new ForegroundColorSpan(RomChecker.getRomColor(RomPermissionManager.getInstance().getRomType())), startIndex + 1, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            // In normal mode on brand 4, the last two characters are also
                            // coloured; for a 20-character message these are indices 18 and 19.
                            if (!finishWithSuccess && RomDetector.isBrand4()) {
                                builder.setSpan(new ForegroundColorSpan(RomChecker.getRomColor(RomPermissionManager.getInstance().getRomType())), message.length() - 2, message.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            }
                            tipsTextView.setText(builder);
                        }
                        break;
                }
            }
        }

        // Started before the visibility choices below, because the animation updates both the
        // switch and the radio button, whichever one ends up shown.
        startGuideAnimation();
        if (finishWithSuccess) {
            guideGroup.setVisibility(View.VISIBLE);
        } else {
            guideGroup.setVisibility(View.GONE);
        }
        if (useRadioButton) {
            switchButton.setVisibility(View.GONE);
            radioButtonView.setVisibility(View.VISIBLE);
        } else {
            switchButton.setVisibility(View.VISIBLE);
            radioButtonView.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the finger position, scroll position and both controls to unchecked, then restarts
     * the scroll and finger animations, so each call replays the guide from the same start. It
     * returns early once the activity is finishing or destroyed, because it touches views and
     * starts animators.
     */
    final void startGuideAnimation() {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        guideFingerImage.setTranslationX(0);
        guideFingerImage.setTranslationY(0);
        scrollView.scrollTo(0, 0);
        switchButton.setChecked(false);
        Drawable checkDrawable = getResources().getDrawable(R.mipmap.ic_radiobutton_uncheck);
        // setCompoundDrawables draws using the drawable's current bounds, so the bounds are set to
        // its minimum size first.
        checkDrawable.setBounds(0, 0, checkDrawable.getMinimumWidth(), checkDrawable.getMinimumHeight());
        radioButtonView.setCompoundDrawables(null, null, checkDrawable, null);
        // Animators are built only on the first call and reused afterwards, which keeps the
        // animators list at three entries.
        if (scrollAnimator == null) {
            // Scrolls the content from 0 to 54 dp over 700 ms; each frame passes the current value
            // to smoothScrollTo.
            scrollAnimator = ValueAnimator.ofInt(0, DimenParser.dpToPx(54));
            scrollAnimator.setInterpolator(new LinearInterpolator());
            scrollAnimator.setDuration(700);
            scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int currentY = (int) animation.getAnimatedValue();
                    scrollView.smoothScrollTo(0, currentY);
                }
            });
        }
        if (guideAnimatorSet == null) {
            guideAnimatorSet = new AnimatorSet();
            guideAnimatorSet.setInterpolator(new LinearInterpolator());
            // First step, 500 ms: moves the finger from 0 to -54 dp along the decoded property.
            ObjectAnimator firstAnimator = ObjectAnimator.ofFloat(guideFingerImage, StringDecoder.decode(""), 0, -DimenParser.dpToPx(54));
            firstAnimator.setDuration(500);
            animators.add(firstAnimator);

            ObjectAnimator secondAnimator = ObjectAnimator.ofFloat(guideFingerImage, StringDecoder.decode(""), 0, DimenParser.dpToPx(100));
            animators.add(secondAnimator);

            secondAnimator.setDuration(500);
            // Runs alongside the second animator for 800 ms, taking its property from -54 dp to 27
            // dp.
            ObjectAnimator thirdAnimator = ObjectAnimator.ofFloat(guideFingerImage, StringDecoder.decode(""), -DimenParser.dpToPx(54), DimenParser.dpToPx(27));
            thirdAnimator.setDuration(800);
            animators.add(thirdAnimator);

            // The second and third animators start together when the first ends, so one pass lasts
            // 500 + max(500, 800) = 1300 ms.
            guideAnimatorSet.play(secondAnimator).with(thirdAnimator).after(firstAnimator);
            guideAnimatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // When a pass ends, both controls show as checked and a GuideStepRunnable is
                    // posted after 1000 ms.
                    switchButton.setChecked(true);
                    Drawable checkDrawable = getResources().getDrawable(R.mipmap.ic_radiobutton_check);
                    checkDrawable.setBounds(0, 0, checkDrawable.getMinimumWidth(), checkDrawable.getMinimumHeight());
                    radioButtonView.setCompoundDrawables(null, null, checkDrawable, null);
                    handler.postDelayed(new GuideStepRunnable(PermissionGuideActivity.this), 1000);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        guideAnimatorSet.start();
        scrollAnimator.start();
    }

    /**
     * A click bound to this handler closes the guide, then reports the click to the analytics
     * tracking helper.
     */
    @SensorsDataInstrumented
    public void onClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onDestroy() {
        // Clears every pending callback on the handler, including the delayed task-to-front and
        // guide-step runnables.
        handler.removeCallbacksAndMessages(null);
        AccessibilityMonitor.getInstance().release();
        // Cancels the finger animation set and removes its listeners.
        if (guideAnimatorSet != null) {
            guideAnimatorSet.cancel();
            guideAnimatorSet.removeAllListeners();
        }
        LottieAnimationView lottieView = findViewById(R.id.lottie_anime);
        // Passes the layout's Lottie view through ApiResult to LottieCancelConsumer.
        ApiResult.of(lottieView).subscribe(LottieCancelConsumer.INSTANCE);
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
            scrollAnimator.removeAllUpdateListeners();
        }
        // Removes each child animator's listeners and cancels it, then empties the list.
        if (!animators.isEmpty()) {
            for (ObjectAnimator showTextAnimator : animators) {
                showTextAnimator.removeAllListeners();
                showTextAnimator.cancel();
            }
            animators.clear();
        }
        super.onDestroy();
    }
}

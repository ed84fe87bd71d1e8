/*
 * Drives the guide toasts shown while the user is sent to change settings. One shared Toast
 * wrapping a GuideToastView is built in the static initializer and reused by showThrottled, which
 * showText, scheduleHint and the repeating task from start all reach; showAutoPermissionToast and
 * showSyncToast build a fresh toast on each call instead. Static flags gate the flow: stopped (set
 * by stop, cleared by start) blocks the guide toast, the sync toast and scheduleHint, while
 * pendingShow and permanentlyDismissed gate only scheduleHint and are cleared by reset. Every
 * delayed task is posted to one main-looper Handler, which stop discards and later calls recreate.
 */
package com.test.rommatch.util;

import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.view.GuideToastView;

import unnamed.AppInfoUtil;
import unnamed.RomChecker;

public class RomToastManager {

    /**
     * Self-reposting task created lazily by start and nulled by stop, so each start builds a new
     * one that captures that call's message and flag.
     */
    private static Runnable repeatTask;
    private static Runnable resetTask;
    private static Handler handler;
    private static Toast toast;
    /**
     * Wall-clock time in ms of the last guide toast actually shown; showThrottled measures the
     * 5-second gap from it.
     */
    private static long lastShownTime = 0;
    private static boolean stopped = false;
    /**
     * Set by disableRepeat and cleared only by reset; while set, scheduleHint returns before
     * building any message.
     */
    private static boolean permanentlyDismissed = false;
    /**
     * Armed by scheduleHint(true) and left set, so later non-forced scheduleHint calls also show
     * the hint until reset clears it.
     */
    private static boolean pendingShow = false;

    static {
        // A static initializer runs once per class load, so if the app context is still null here
        // the shared toast stays null and showThrottled and showText do nothing for the rest of
        // the process.
        if (RomPermissionManager.getInstance().getAppContext() != null) {
            toast = new Toast(RomPermissionManager.getInstance().getAppContext());
            GuideToastView view = new GuideToastView(RomPermissionManager.getInstance().getAppContext());
            view.setLogo(AppInfoUtil.getAppIcon(RomPermissionManager.getInstance().getAppContext(), RomPermissionManager.getInstance().getAppContext().getPackageName()));
            toast.setView(view);
            toast.setDuration(Toast.LENGTH_LONG);
        }
        // Lets the guide toast show before start has ever been called.
        stopped = false;
    }

    // Shows the guide toast at most once every 5 seconds
    public static void showThrottled(CharSequence message, boolean isVivo) {
        if (toast == null) {
            return;
        }

        if (stopped) {
            return;
        }

        long now = System.currentTimeMillis();
        // Strictly greater than 5000, so calls at 0, 3000, 5000 and 5001 ms show at 0 and 5001
        // only; a skipped call is dropped, not queued.
        if (now - lastShownTime > 5000) {
            lastShownTime = now;

            String text = StringDecoder.decode("");

            // A message equal to the decoded marker text flips the view to its step-by-step page;
            // any other message becomes the content and returns the view to its first page. Calls
            // toString on message, so message must not be null.
            if (text.equals(message.toString())) {
                ((GuideToastView) toast.getView()).advanceGuide();
            } else {
                ((GuideToastView) toast.getView()).setContent(message);
                ((GuideToastView) toast.getView()).showPage(isVivo);
            }

            // Gravity and the 140 dp offset below the top are applied again before each show.
            toast.setGravity(Gravity.NO_GRAVITY | Gravity.TOP, 0, RomChecker.dpToPx(140));
            toast.show();
        }
    }

    public static void showAutoPermissionToast() {

        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                // The context is checked when the posted Runnable runs, not when
                // showAutoPermissionToast is called.
                if (RomPermissionManager.getInstance().getAppContext() == null) {
                    return;
                }
                LayoutInflater toastInflater = LayoutInflater.from(RomPermissionManager.getInstance().getAppContext());
                View animView;

                // The ROM type chooses the layout; types 5 and 6 share style5, types 7 and 8 share
                // style7, and any type outside 1 to 9 gets the default layout.
                switch (RomPermissionManager.getInstance().getRomType()) {
                    case 1:
                        animView = toastInflater.inflate(R.layout.toast_auto_permissioning_style1, null);
                        break;

                    case 2:
                        animView = toastInflater.inflate(R.layout.toast_auto_permissioning_style2, null);
                        break;

                    case 3:
                        animView = toastInflater.inflate(R.layout.toast_auto_permissioning_style3, null);
                        break;

                    case 4:
                        animView = toastInflater.inflate(R.layout.toast_auto_permissioning_style4, null);
                        break;

                    case 5:
                        animView = toastInflater.inflate(R.layout.toast_auto_permissioning_style5, null);
                        break;

                    case 6:
                        animView = toastInflater.inflate(R.layout.toast_auto_permissioning_style5, null);
                        break;

                    case 7:
                        animView = toastInflater.inflate(R.layout.toast_auto_permissioning_style7, null);
                        break;

                    case 8:
                        animView = toastInflater.inflate(R.layout.toast_auto_permissioning_style7, null);
                        break;

                    case 9:
                        animView = toastInflater.inflate(R.layout.toast_auto_permissioning_style9, null);
                        break;

                    default:
                        animView = toastInflater.inflate(R.layout.toast_auto_permissioning, null);
                        break;
                }

                // Sizes the root to the full display width and to the display height plus 100 px,
                // so the layout reaches past the bottom of the screen.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(RomPermissionManager.getInstance().getAppContext().getResources().getDisplayMetrics().widthPixels, RomPermissionManager.getInstance().getAppContext().getResources().getDisplayMetrics().heightPixels + 100);
                animView.findViewById(R.id.root).setLayoutParams(params);
                animView.requestLayout();

                Toast toast = new Toast(RomPermissionManager.getInstance().getAppContext());
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setView(animView);
                // Cancels the shared guide toast first so it does not stay on screen alongside
                // this one.
                if (RomToastManager.toast != null) {
                    RomToastManager.toast.cancel();
                }
                toast.show();
            }
        });
    }

    public static void reset() {
        pendingShow = false;
        permanentlyDismissed = false;
    }

    /**
     * Builds a hint message and, 1600 ms later, parses it as HTML and hands it to showText, so it
     * still passes the 5-second throttle. The stopped check comes first, so a forced call while
     * stopped does not arm pendingShow.
     */
    public static void scheduleHint(boolean force) {
        if (stopped) {
            return;
        }
        if (force) {
            pendingShow = true;
        }
        if (!pendingShow) {
            return;
        }
        if (permanentlyDismissed) {
            return;
        }

        String text;

        // Three wordings: the first and last name the app, the middle one names the accessibility
        // service and repeats the ROM label three times.
        if (RomDetector.isRom(RomDetector.displayKeyword)) {
            text = StringDecoder.decode("") + RomChecker.getRomLabel(RomPermissionManager.getInstance().getRomType()) + StringDecoder.decode("") + RomChecker.getRomLabel(RomPermissionManager.getInstance().getRomType()) + StringDecoder.decode("") + RomPermissionManager.getInstance().getAppContext().getResources().getString(R.string.app_name) + StringDecoder.decode("");
        } else if (RomDetector.isBrand4() && RomDetector.isAndroidO()) {
            text = StringDecoder.decode("") + RomChecker.getRomLabel(RomPermissionManager.getInstance().getRomType()) + StringDecoder.decode("") + RomChecker.getRomLabel(RomPermissionManager.getInstance().getRomType()) + StringDecoder.decode("") + RomPermissionManager.getInstance().getAppContext().getResources().getString(R.string.accessibility_name) + StringDecoder.decode("") + RomChecker.getRomLabel(RomPermissionManager.getInstance().getRomType()) + StringDecoder.decode("");
        } else {
            text = StringDecoder.decode("") + RomChecker.getRomLabel(RomPermissionManager.getInstance().getRomType()) + StringDecoder.decode("") + RomChecker.getRomLabel(RomPermissionManager.getInstance().getRomType()) + StringDecoder.decode("") + RomPermissionManager.getInstance().getAppContext().getResources().getString(R.string.app_name) + StringDecoder.decode("");
        }

        final String message = text;

        // Recreated lazily because stop sets handler to null.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        // This anonymous post is not one of the tasks stop removes, so it still runs after stop;
        // the stopped check inside showThrottled is what blocks it then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                CharSequence cs = Html.fromHtml(message);
                showText(cs);
            }
        }, 1600);
    }


    /**
     * Shows a new centred toast from the sync layout on each call, with no throttle and without
     * touching the shared guide toast.
     */
    public static void showSyncToast(CharSequence message) {

        if (RomPermissionManager.getInstance().getAppContext() == null) {
            return;
        }

        if (stopped) {
            return;
        }

        LayoutInflater toastInflater = LayoutInflater.from(RomPermissionManager.getInstance().getAppContext());
        View animView = toastInflater.inflate(R.layout.toast_mine_sync, null);
        TextView tv = (TextView) animView.findViewById(R.id.tv_message);
        tv.setText(message);

        Toast toast = new Toast(RomPermissionManager.getInstance().getAppContext());

        int screenHeight = ((WindowManager) RomPermissionManager.getInstance().getAppContext().getSystemService(StringDecoder.decode(""))).getDefaultDisplay().getHeight();

        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(animView);
        toast.show();
    }

    /**
     * 展示文本
     */
    public static void showText(CharSequence message) {
        // Always uses the normal page (flag false) and goes through the same throttle and stopped
        // check as other callers.
        if (toast == null) {
            return;
        }
        showThrottled(message, false);
    }

    /**
     * 禁用重复（不显示Toast）
     */
    public static void disableRepeat() {
        // Only scheduleHint reads this flag; start's repeating task and direct showText calls keep
        // working.
        permanentlyDismissed = true;
    }

    // Repeats the guide toast every 5050 ms until stopped; stops itself after 60 s
    public static void start(final CharSequence message, final boolean isVivo) {
        stop();
        stopped = false;
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        if (repeatTask == null) {
            repeatTask = new Runnable() {
                @Override
                public void run() {
                    // Rechecked on each run so a task already dequeued does nothing once stop has
                    // run.
                    if (!stopped) {
                        showThrottled(message, isVivo);
                        // Reads the static field when it runs; if stop has nulled it, this posts a
                        // null Runnable.
                        handler.postDelayed(repeatTask, 5050);
                    }
                }
            };
        }
        if (resetTask == null) {
            resetTask = new Runnable() {
                @Override
                public void run() {
                    stop();
                }
            };
        }
        handler.postDelayed(repeatTask, 1600);
        handler.postDelayed(resetTask, 60000);
    }

    /**
     * Callbacks are removed only when both handler and repeatTask exist; every field is reset and
     * stopped is set either way, so nothing shows until start runs again.
     */
    public static void stop() {

        if (handler != null && repeatTask != null) {
            handler.removeCallbacks(resetTask);
            handler.removeCallbacks(repeatTask);
        }
        repeatTask = null;
        resetTask = null;
        handler = null;
        stopped = true;
    }

}

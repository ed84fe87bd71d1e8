/* Shared part of the stand-ins for the closed ad, push and device-id SDKs in stubs/java (no vendor API):
 * which ad ids are known, main-thread answers, the plain "Ad" view and full-screen window, and stored ids. */
package standin;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.UUID;

public final class StandIn {

    /** System property: the ad ids (position or code ids), comma-separated, for which the ad stand-ins load an ad. */
    public static final String KNOWN_IDS = "standin.ad.ids";
    /** System property: the eCPM in cents that a loaded ad reports (default 0). */
    public static final String ECPM = "standin.ad.ecpm";
    /** Error code of every failure the stand-ins report. */
    public static final int ERROR = -1;

    /** Receives a failure as the SDKs report it. */
    public interface Failure {
        void fail(int code, String msg);
    }

    private static WeakReference<Application> trackedApp = new WeakReference<>(null);
    private static WeakReference<Activity> resumed = new WeakReference<>(null);

    private StandIn() {
    }

    public static boolean isKnown(String id) {
        for (String known : System.getProperty(KNOWN_IDS, "").split(",")) {
            if (!known.trim().isEmpty() && known.trim().equals(id)) {
                return true;
            }
        }
        return false;
    }

    public static int ecpm() {
        return Integer.getInteger(ECPM, 0);
    }

    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** Answers a load on the main thread: {@code loaded} for a known id, else {@code failed}. */
    public static void load(String id, Runnable loaded, Failure failed) {
        post(() -> {
            if (isKnown(id)) {
                loaded.run();
            } else {
                failed.fail(ERROR, "no ad for id " + id);
            }
        });
    }

    /** A bidding token for a known id, null for another. */
    public static String bidToken(String id) {
        return isKnown(id) ? "bid-" + id : null;
    }

    /** A solid block with the word "Ad" that reports clicks, and a "Close" control when {@code onClose} is given. */
    public static View adView(Context context, Runnable onClick, Runnable onClose) {
        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(Color.rgb(0x3F, 0x51, 0xB5));
        TextView word = new TextView(context);
        word.setText("Ad");
        word.setTextColor(Color.WHITE);
        word.setTextSize(24);
        frame.addView(word, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (onClick != null) {
            frame.setOnClickListener(v -> onClick.run());
        }
        if (onClose != null) {
            TextView close = new TextView(context);
            close.setText("Close");
            close.setTextColor(Color.WHITE);
            close.setBackgroundColor(Color.rgb(0x21, 0x21, 0x21));
            close.setPadding(24, 12, 24, 12);
            close.setOnClickListener(v -> onClose.run());
            frame.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        return frame;
    }

    /** An ad view as above that reports its show once it is on screen. */
    public static View adView(Context context, Runnable onClick, Runnable onClose, Runnable onShow) {
        View view = adView(context, onClick, onClose);
        onAttached(view, onShow);
        return view;
    }

    /** Runs {@code task} once, when {@code view} is (or gets) attached to a window. */
    public static void onAttached(View view, Runnable task) {
        if (view.isAttachedToWindow()) {
            post(task);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                task.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /**
     * Shows the ad view full screen in a dialog on the activity of {@code context} (or else the last resumed one
     * that {@link #trackActivities} saw); reports show, click, and close when the dialog goes. False without an activity.
     */
    public static boolean showFullScreen(Context context, Runnable onShow, Runnable onClick, Runnable onClose) {
        Activity activity = activityOf(context);
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(adView(activity, onClick, dialog::dismiss));
        dialog.setOnShowListener(d -> onShow.run());
        dialog.setOnDismissListener(d -> onClose.run());
        dialog.show();
        return true;
    }

    /** Keeps the last resumed activity of the application, for ads that are shown without one. */
    public static void trackActivities(Context context) {
        Context app = context.getApplicationContext();
        if (!(app instanceof Application) || trackedApp.get() == app) {
            return;
        }
        trackedApp = new WeakReference<>((Application) app);
        ((Application) app).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                resumed = new WeakReference<>(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (resumed.get() == activity) {
                    resumed.clear();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /** An id made once per install under {@code name} and kept in the stand-ins' preferences. */
    public static String deviceId(Context context, String name) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("standin_ids", Context.MODE_PRIVATE);
        String id = prefs.getString(name, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(name, id).apply();
        }
        return id;
    }

    private static Activity activityOf(Context context) {
        for (Context c = context; c instanceof ContextWrapper; c = ((ContextWrapper) c).getBaseContext()) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
        }
        return resumed.get();
    }
}

/*
 * Public entry points that connect a host app's widget view generator to both providers and decide
 * whether to show the widget guide dialog. prepare must run first: it installs the generator and,
 * on Android O and above, requests a remote config through WidgetNetController unless
 * WidgetSpUtil's shown-today flag is set, tracking progress in prepareState.
 * checkAndShowGuideConfirmDialog then shows WidgetGuideDialog or reports a skip through
 * CheckCallback. While the config request is still in flight, it instead stores itself as
 * pendingAction, which onConfigLoaded runs on the UI thread once the request finishes.
 * setEmptyWidgetClickTarget separately redraws EmptyWidget with a new tap destination.
 */
package com.xm.ark.support.functions.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.statistics.StatisticsManager;

import org.json.JSONObject;

/**
 * 桌面小部件引导弹框
 */
public class WidgetApi {

    /**
     * -1 before prepare, 0 while prepare runs, 1 while the config request is in flight and 2 once
     * checks can run at once; checkAndShowGuideConfirmDialog throws on -1 and defers on 0 or 1.
     */
    private static int prepareState = -1;
    /**
     * Holds at most one deferred check; a second call before the config arrives replaces the
     * first, so only the latest callback gets an answer.
     */
    private static Runnable pendingAction;

    /**
     * 检测并显示引导弹框
     * @param context 上下文
     * @param manager FragmentManager
     * @param callback 监听检测状态
     */
    public static void checkAndShowGuideConfirmDialog(Context context, FragmentManager manager, CheckCallback callback) {
        // Delegates with a null builder, which WidgetGuideDialog.show receives as is.
        checkAndShowGuideConfirmDialog(context, manager, callback, null);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    private static void checkAndShowGuide(Context context, FragmentManager manager, CheckCallback callback, WidgetGuideDialog.Builder builder) {
        WidgetSpUtil util = WidgetSpUtil.getInstance(context);
        boolean pendingShow = util.isPendingShow();
        boolean guideEnabled = util.isGuideEnabled();
        boolean dontShowAgain = util.isDontShowAgain();
        boolean addedToday = util.isAddedToday();

        String tag = NewAppWidget.TAG;
        // The dialog shows only when all four flags allow it; otherwise exactly one branch below
        // reports a skip, checked in the order pending, disabled, don't-show-again, added today.
        // Example: with the guide disabled and added today both true, only the disabled case is
        // logged.
        if (!pendingShow && guideEnabled && !dontShowAgain && !addedToday) {
            // On this path the callback goes to the dialog and onSkipShow is not called.
            WidgetGuideDialog.show(manager, builder, callback);
            StatisticsManager.getInstance(context)
                    .reportPair(StringDecoder.decode(""),
                            StringDecoder.decode(""));
            // recordDay runs only on the path that actually shows the dialog.
            util.recordDay();
        } else if (pendingShow) {
            Logger.logInfo(tag, StringDecoder.decode(""));
            if (callback != null) {
                callback.onSkipShow();
            }
        } else if (!guideEnabled) {
            Logger.logInfo(tag, StringDecoder.decode(""));
            if (callback != null) {
                callback.onSkipShow();
            }
        } else if (dontShowAgain) {
            Logger.logInfo(tag, StringDecoder.decode(""));
            if (callback != null) {
                callback.onSkipShow();
            }
        } else if (addedToday) {
            Logger.logInfo(tag, StringDecoder.decode(""));
            if (callback != null) {
                callback.onSkipShow();
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Called from both request listeners: on success error is null, and on failure response is
     * null.
     */
    private static void onConfigLoaded(Context context, boolean success, JSONObject response, VolleyError error) {
        if (success) {
            WidgetSpUtil util = WidgetSpUtil.getInstance(context);
            // The shown-today flag is set only on success, so after a failed request the next
            // prepare asks the server again.
            util.markShownToday();

            Logger.logInfo(NewAppWidget.TAG, StringDecoder.decode("") + response);
            // optBoolean yields false when a key is absent or not convertible to a boolean, so a
            // partial response turns the matching preference off.
            boolean dontShowAgain = response.optBoolean(StringDecoder.decode(""));
            boolean guideEnabled = response.optBoolean(StringDecoder.decode(""));
            util.setDontShowAgain(dontShowAgain);
            util.setGuideEnabled(guideEnabled);
        } else {
            // A failed request leaves the stored preferences unchanged, and the deferred check
            // still runs against them.
            error.printStackTrace();
        }
        // Set to 2 on both outcomes, so a failed request never leaves a check deferred forever.
        prepareState = 2;
        if (pendingAction != null) {
            // The deferred check may show a dialog through the FragmentManager, so it is posted to
            // the UI thread; pendingAction is cleared only after it has run.
            ThreadUtils.runInUIThread(() -> {
                pendingAction.run();
                pendingAction = null;
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            });
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 同桌面衔接的初始化
     * @param context 上下文
     * @param generator 数据提供者
     */
    public static void prepare(Context context, IWidgetViewGenerator generator) {
        // Reset on every call, so calling prepare again restarts the state sequence.
        prepareState = 0;
        // Installed before the version check, so the generator is in place on every Android
        // version; a null generator keeps the previous one.
        setWidgetViewGenerator(generator);
        // checkAndShowGuideConfirmDialog never shows the guide below Android O, so no config is
        // needed and the state goes straight to ready.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Logger.logDebug(NewAppWidget.TAG,
                    StringDecoder.decode(""));
            prepareState = 2;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        if (!WidgetSpUtil.getInstance(context).isShownToday()) {
            prepareState = 1;
            Logger.logInfo(NewAppWidget.TAG,
                    StringDecoder.decode(""));
            // If the request completes after prepare returns, prepareState stays 1 until then and
            // any check made meanwhile is deferred.
            new WidgetNetController(context)
                    .requestData(response -> {
                                onConfigLoaded(context, true, response, null);
                                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                    System.out.println("code to eat roast chicken");
                                }
                            },
                            error -> {
                                onConfigLoaded(context, false, null, error);
                                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                    System.out.println("code to eat roast chicken");
                                }
                            });
        } else {
            Logger.logInfo(NewAppWidget.TAG,
                    StringDecoder.decode(""));
            prepareState = 2;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 设置点击小部件的跳转目标页
     * @param context 上下文
     * @param clickTarget 目标页
     */
    public static void setEmptyWidgetClickTarget(Context context, Class<?> clickTarget) {
        // A null target is ignored, so this call cannot switch the widget back to the launcher
        // intent.
        if (clickTarget != null) {
            EmptyWidget.updateWidget(context, clickTarget);
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 设置桌面小部件的view生成器
     * @param generator view生成器
     */
    public static void setWidgetViewGenerator(IWidgetViewGenerator generator) {
        // A null generator leaves the listeners of both providers as they were.
        if (generator != null) {
            // The adapter forwards each lifecycle call unchanged and asks the generator for fresh
            // views on every NewAppWidget redraw.
            NewAppWidget.setIWidgetUpdateListener(new NewAppWidget.IWidgetUpdateListener() {
                @Override
                public RemoteViews onWidgetUpdate(Context context) {
                    RemoteViews views = generator.generateWidgetView(context);
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return views;
                }

                @Override
                public void onEnable(Context context, int widgetType) {
                    generator.onEnable(context, widgetType);
                    for (int i = 0; i < 10; i++) {}
                }

                @Override
                public void onDisable(Context context, int widgetType) {
                    generator.onDisable(context, widgetType);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, int widgetType) {
                    generator.onUpdate(context, appWidgetManager, appWidgetIds, widgetType);
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onReceive(Context context, Intent intent, int widgetType) {
                    generator.onReceive(context, intent, widgetType);
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            });

            // EmptyWidget gets the generator itself, so one generator hears both providers. It can
            // tell them apart only in onEnable and onDisable, where NewAppWidget passes 1 and
            // EmptyWidget 2; both pass 1 to onUpdate and onReceive.
            EmptyWidget.setWidgetCallback(generator);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 检测并显示引导弹框
     * @param context 上下文
     * @param manager FragmentManager
     * @param callback 监听检测状态
     */
    public static void checkAndShowGuideConfirmDialog(Context context,
                                                      FragmentManager manager,
                                                      CheckCallback callback,
                                                      @Nullable WidgetGuideDialog.Builder builder) {

        // Checked before prepareState, so below Android O the call only reports a skip and does
        // not throw even if prepare never ran.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Logger.logDebug(NewAppWidget.TAG,
                    StringDecoder.decode(""));
            if (callback != null) {
                callback.onSkipShow();
            }
            for (int i = 0; i < 10; i++) {}
            return;
        }
        // Example: a call before prepare throws, a call during the config request (state 1) is
        // deferred, and a call after it finished (state 2) runs now.
        if (prepareState == -1) {
            IllegalStateException exception = new IllegalStateException(StringDecoder.decode(""));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            throw exception;
        } else if (prepareState != 2) {
            // prepare() is still loading the config: run the check once it has finished
            pendingAction = () -> {
                checkAndShowGuide(context, manager, callback, builder);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            };
        } else {
            // With state 2 the check runs synchronously on the caller's thread.
            checkAndShowGuide(context, manager, callback, builder);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Result listener for the guide check: onSkipShow reports that no dialog was shown, and
     * because the same object is passed to WidgetGuideDialog.show it must also implement
     * DialogInterface.OnDismissListener.
     */
    public interface CheckCallback extends DialogInterface.OnDismissListener {

        /**
         * 中断检测
         */
        void onSkipShow();
    }
}

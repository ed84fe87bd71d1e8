/*
 * One shared controller shows a transition dialog while a rewarded video ad loads, then shows the
 * ad and tears everything down when the ad closes or fails. showTransitionIfNeed ignores calls
 * made within 2 seconds of the last accepted one, stores the caller's dismiss listener, and
 * creates the dialog. When the bean has an ad id, it also creates an AdWorker whose listener
 * drives the rest. release, reached through dismissRunnable, dismisses the dialog, notifies and
 * clears the listener once, and destroys the worker. When the reward finishes, a reward is
 * requested and a winning dialog is shown using the stored request.
 */
package com.xm.ark.support.functions.video_ad_transition;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdListenerAdapter;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.WinningDialogHelper;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.support.functions.jindou_pendant.controller.JindouFloatController;
import com.xm.ark.support.functions.jindou_pendant.data.JindouFloatConfig;
import com.xm.ark.support.functions.jindou_pendant.view.WatchAdDelegateDialog;
import com.xm.ark.support.functions.video_ad_transition.data.VideoAdTransitionBean;

import java.lang.ref.WeakReference;
import java.util.Objects;

/**
 * 视频广告过渡弹窗
 * 逻辑：
 * 1.显示过渡弹窗，同时请求视频广告；
 * 2.广告加载完成后显示广告，广告关闭或加载失败时关闭弹窗
 */
public class VideoAdTransitionController {
    /**
     * Volatile, so the double-checked locking in getIns publishes a fully built instance to other
     * threads.
     */
    private volatile static VideoAdTransitionController instance = null;

    private VideoAdTransitionController() {
    }

    public static VideoAdTransitionController getIns() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both passed the outer one from each creating an instance.
        if (instance == null) {
            synchronized (VideoAdTransitionController.class) {
                if (instance == null) {
                    instance = new VideoAdTransitionController();
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    /**
     * Time of the last accepted call, used both for the 2-second guard and to work out how long to
     * hold a loaded ad.
     */
    long lastShowTime;

    private WatchAdDelegateDialog watchAdDialog;
    private AdWorker adWorker;
    SceneAdRequest sceneAdRequest;
    private TransitionDismissListener dismissListener;

    /**
     * The listener is cleared after being notified, so it fires at most once per call; the worker
     * is destroyed but stays in its field until the next call with an ad id replaces it.
     */
    private void release() {
        if (watchAdDialog != null) {
            watchAdDialog.dismiss();
            watchAdDialog = null;
        }
        if (dismissListener != null) {
            dismissListener.dismiss();
            dismissListener = null;
        }
        if (adWorker != null) {
            adWorker.destroy();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    /**
     * True only when no dialog is shown but an ad id exists, so a loaded ad is shown at once
     * instead of after the 2-second hold.
     */
    boolean isWaitingAd = false;
    /**
     * The activity is read from the weak reference that runWithContext sets, and the show is
     * skipped if that activity has been collected.
     */
    final RunnableWithContext showAdRunnable = new RunnableWithContext() {
        @Override
        public void run() {
            if (adWorker != null) {
                if (mActivityWeakReference.get() != null)
                    adWorker.show(mActivityWeakReference.get());
            }
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    };
    /**
     * Every teardown path, whether delayed posts or ad callbacks, runs the same release.
     */
    Runnable dismissRunnable = this::release;

    // 显示过渡弹窗并加载视频广告，2秒内重复调用不处理
    public void showTransitionIfNeed(Context context, VideoAdTransitionBean dialogBean, TransitionDismissListener dismissListener) {
        // Example: a call 1,500 ms after an accepted one returns here, and its dismiss listener is
        // never stored or called.
        if (System.currentTimeMillis() - lastShowTime < 2000) {
            for (int i = 0; i < 10; i++) {
            }
            return;
        }
        lastShowTime = System.currentTimeMillis();
        isWaitingAd = false;
        this.dismissListener = dismissListener;
        // Without an Activity no dialog or ad is created, but release is still posted, so the
        // listener just stored is still notified.
        if (!(context instanceof Activity)) {
            String str = StringDecoder.decode("");
            String str1 = StringDecoder.decode("");
            ThreadUtils.runInUIThreadDelayed(dismissRunnable, 0);
            return;
        }
        // The dialog is created for every Activity context, but it is shown only for the two
        // matching styles below.
        watchAdDialog = new WatchAdDelegateDialog(context);
        if (!TextUtils.isEmpty(dialogBean.getAdId())) {
            final Activity activity = (Activity) context;
            sceneAdRequest = dialogBean.getAdRequest();
            // A new worker is made on each call with an ad id, using the bean's request, which is
            // also kept for the reward dialog.
            adWorker = new AdWorker(activity, sceneAdRequest);
            adWorker.setAdListener(new AdListenerAdapter() {
                @Override
                public void onAdFailed(String msg) {
                    // On a load failure a toast is shown and everything is released at once.
                    ToastUtils.makeText(activity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                    dismissRunnable.run();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onAdLoaded() {
                    // 弹窗显示满2s后才显示广告
                    if (isWaitingAd)
                        showAdRunnable.runWithContext(activity);
                    else {
                        Activity activityToShow = activity;
                        // The delay is 2000 minus the time since the call, for example an ad
                        // loaded after 600 ms is shown 1,400 ms later; past 2 seconds the delay
                        // comes out zero or negative.
                        ThreadUtils.runInUIThreadDelayed(() -> showAd(activityToShow), 2000 - (System.currentTimeMillis() - lastShowTime));
                    }
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                private void showAd(final Activity inActivity) {
                    showAdRunnable.runWithContext(inActivity);
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onAdClosed() {
                    // Closing the ad dismisses the dialog and notifies the listener through
                    // release.
                    dismissRunnable.run();
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onRewardFinish() {

                    // 看激励广告，请求奖励
                    final VideoAdTransitionController controller = VideoAdTransitionController.this;
                    Objects.requireNonNull(VideoAdTransitionController.this);
                    // The reward listener reads controller.sceneAdRequest when the reward arrives,
                    // so it sees whatever request the field holds at that moment.
                    JindouFloatController.getInstance().requestReward(new ICommonRequestListener<JindouFloatConfig>() {
                        @Override
                        public void onFail(String errMsg) {
                            String str = StringDecoder.decode("");
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                            }
                        }

                        @Override
                        public void onSuccess(JindouFloatConfig config) {
                            // A null config shows no winning dialog.
                            if (config != null) {
                                GeneralWinningDialogBean generalWinningDialogBean = new GeneralWinningDialogBean();
                                generalWinningDialogBean.setReward(config.getCoin()); // 奖励金额
                                generalWinningDialogBean.setIsShowMoreBtn(1);
                                generalWinningDialogBean.setMoreBtnJumpType(-1);
                                generalWinningDialogBean.setMoreBtnText(StringDecoder.decode(""));
                                generalWinningDialogBean.setFlowPosition(StringDecoder.decode(""));
                                generalWinningDialogBean.setIsShowAd(1);
                                // 显示奖励弹窗
                                WinningDialogHelper.showWinningDialog(generalWinningDialogBean, controller.sceneAdRequest);
                            }
                            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }
                    });
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    for (int i = 0; i < 10; i++) {
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
            });
            // Loading starts before the dialog style is checked; without an ad id, release is
            // instead posted 2 seconds later, and the dialog may still be shown meanwhile.
            adWorker.load();
        } else {
            // adId为空时，2秒后直接关闭
            ThreadUtils.runInUIThreadDelayed(dismissRunnable, 2000);
        }
        String dialogStyle = StringDecoder.decode("");
        // Both matching styles set the tips and show the dialog the same way; otherwise, with an
        // ad id, the ad is awaited without a dialog.
        if (TextUtils.equals(dialogStyle, StringDecoder.decode(""))) {
            if (TextUtils.isEmpty("")) {
                dialogBean.setTips(StringDecoder.decode(""));
            }
            watchAdDialog.show(dialogBean);
        } else if (TextUtils.equals(dialogStyle, StringDecoder.decode(""))) {
            if (TextUtils.isEmpty("")) {
                dialogBean.setTips(StringDecoder.decode(""));
            }
            watchAdDialog.show(dialogBean);
        } else if (!TextUtils.isEmpty(dialogBean.getAdId())) {
            // 不显示弹窗，广告加载完成后直接显示
            isWaitingAd = true;
        } else {
            // With neither a shown dialog nor an ad id, there is nothing to wait for, so release
            // is posted at once.
            ThreadUtils.runInUIThreadDelayed(dismissRunnable, 0);
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Stores only a weak reference to the activity before running, so the runnable held by the
     * shared controller does not keep that activity alive.
     */
    abstract static class RunnableWithContext implements Runnable {
        protected WeakReference<Activity> mActivityWeakReference;

        protected void runWithContext(Activity activity) {
            mActivityWeakReference = new WeakReference<>(activity);
            run();
        }
    }

    /**
     * Called from release, at most once for each accepted showTransitionIfNeed call.
     */
    public interface TransitionDismissListener {
        void dismiss();
    }
}

/*
 * Wraps a rewarded video from the ad SDK in the adcore loader model. requestBiddingLoad hands
 * loading to a RewardVideoLoadTask that runs once the SDK is ready, and the static helpers at the
 * end let other code in the package store the loaded ad, read the log tag, record load failures
 * and move on with loadNext. doShow needs that stored ad: it attaches a listener that turns SDK
 * playback events into IAdListener calls and statistics, starts a monitor under monitorKey and
 * shows the video. The monitor is stopped when playback starts or fails, and the result of
 * stopping it feeds the show statistics.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.KsExtraRewardType;
import com.kwad.sdk.core.response.model.AdInfo;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.manager.AdActionControl;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.bean.ReservedBean;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class RewardVideoAdImpl extends KuaishouBiddingAdLoader {

    @Override
    protected boolean isVideo() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return true;
    }

    // 快手广告SDK 提供的对象
    KsRewardVideoAd rewardVideoAd;

    /**
     * Key for the AdActionControl monitor of a show, built in the constructor from a fixed prefix,
     * the position type and this instance's hashCode, so two loaders of the same position type get
     * different keys unless their hash codes match.
     */
    private String monitorKey;

    /**
     * Single-entry list passed with monitorKey to startMonitor in doShow.
     */
    private ArrayList<String> monitorKeys;

    public RewardVideoAdImpl(final Context context, final AdSource adSource, final PositionConfigBean.PositionConfigItem positionConfigItem, final IAdListener adListener, final AdWorkerParams adWorkerParams, final String appKey) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, appKey);
        monitorKey = StringDecoder.decode("") + positionConfigItem.getAdPositionType() + hashCode();
        monitorKeys = new ArrayList<>();
        monitorKeys.add(StringDecoder.decode(""));
    }

    @Override
    protected void requestBiddingLoad() {
        // The task is queued with this worker and runs only once the SDK is ready, so
        // rewardVideoAd may still be null when this method returns.
        runWhenSdkReady(new RewardVideoLoadTask(this));
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void doShow(final Activity activity) {
        // Nothing happens when no ad is stored, the SDK reports the ad as no longer enabled, or
        // the activity is null; no show failure is reported in these cases.
        if (rewardVideoAd != null && rewardVideoAd.isAdEnable() && activity != null) {
            rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    StringDecoder.decode("");
                    if (adListener != null) {
                        // The same-click flag is written to the statistics bean before the
                        // listener is told, so its handler sees the updated bean.
                        mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                        adListener.onAdClicked();
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onExtraRewardVerify(@KsExtraRewardType int rewardType) {
                    StringDecoder.decode("");
                    // Only reward type 1 produces a callback, and only for listeners that
                    // implement IAdListener2, which receive a new empty ReservedBean.
                    if (rewardType == 1) {
                        if (adListener != null && adListener instanceof IAdListener2) {
                            ((IAdListener2) adListener).onAdExtraReward(new ReservedBean());
                        }
                    } else {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onPageDismiss() {
                    StringDecoder.decode("");
                    if (adListener != null) {
                        mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                        // Reward finish is reported before close, in that order, on every
                        // dismissal while a listener is set.
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                /**
                 * 视频播放完毕
                 */
                @Override
                public void onVideoPlayEnd() {
                    StringDecoder.decode("");
                    if (adListener != null) {
                        adListener.onVideoFinish();
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                /**
                 * 视频播放期间发生错误回调
                 */
                @Override
                public void onVideoPlayError(int what, int extra) {
                    // Stopping the monitor here keeps a failed play from leaving the monitor
                    // started in doShow running.
                    AdActionControl.getInstance().stopMonitor(monitorKey);
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // Failure statistics get what, a separator and extra in one string, while the
                    // listener gets what as the code and a message made of a prefix and extra.
                    showFailStat(StringHelper.newBuilderInt(what).append(StringDecoder.decode("")).append(extra).toString());
                    notifyShowFailed(what, StringDecoder.decode("") + extra);
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }


                /**
                 * 视频激励才有  快手广告 激励视频 回调方法 ：激励有效的回调
                 */
                @Override
                public void onRewardVerify() {
                    StringDecoder.decode("");
                    if (adListener != null) {
                        adListener.onStimulateSuccess();
                    }
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onRewardStepVerify(int i, int i1) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                /**
                 * 视频未播放完毕，跳过视频
                 */
                @Override
                public void onVideoSkipToEnd(long l) {
                    StringDecoder.decode("");
                    if (adListener != null) {
                        // The long value passed by the SDK is not forwarded to the listener.
                        adListener.onSkippedVideo();
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    StringDecoder.decode("");
                    // The stopMonitor result is stored as the show-with-view flag and the
                    // saveResuourceId result, keyed by the placement request id, as the
                    // same-resource flag; both are set before onAdShowed so the listener reads
                    // current values.
                    boolean b = AdActionControl.getInstance().stopMonitor(monitorKey);
                    mStatisticsAdBean.setIsShowWithView(b);
                    boolean samely = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(""), mStatisticsAdBean.getPlacementRequestId());
                    mStatisticsAdBean.setIsSameResource(samely);
                    if (adListener != null) {
                        adListener.onAdShowed();
                    }
                    for (int i = 0; i < 10; i++) {}
                }
            });
            // Landscape is turned off, so the video is shown in portrait.
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            // mutedConfig 0 keeps the SDK's sound default; 1 turns sound off, and any other value,
            // such as 2, makes mutedConfig != 1 true and turns sound on.
            if (mutedConfig != 0) {
                config.setVideoSoundEnable(mutedConfig != 1);
            }
            // The monitor starts right before the show call so the play-start and play-error
            // callbacks find it running when they stop it.
            AdActionControl.getInstance().startMonitor(monitorKey, monitorKeys);
            rewardVideoAd.showRewardVideoAd(activity, config);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Listeners that implement IAdListener2 get an ErrorInfo with the code and message; plain
     * listeners get the no-argument callback, and a null listener gets nothing.
     */
    protected void notifyShowFailed(int what, String msg) {
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(what, msg));
            } else {
                adListener.onAdShowFailed();
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return true;
    }

    // Reads the SDK's internal ad info from the loaded ad via reflection
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // getDeclaredField searches only the runtime class of the ad, not its superclasses; a
        // missing field, a null rewardVideoAd or a value that is not an AdInfo throws, and the
        // declared Throwable leaves handling to the caller.
        Field field = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        AdInfo ks_element = (AdInfo) field.get(rewardVideoAd);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return ks_element;
    }


    // 加载回调（KsRewardVideoListener）用到的成员

    static String recordErrorCallback(RewardVideoAdImpl worker) {
        // Both log helpers return the same AD_LOG_TAG of the worker.
        return worker.AD_LOG_TAG;
    }

    static String recordLoadCallback(RewardVideoAdImpl worker) {
        return worker.AD_LOG_TAG;
    }

    static void finishErrorCallback(RewardVideoAdImpl worker) {
        // This and resetLoadState both call loadNext, so either one passes control to the next
        // loading step as the base class defines it.
        worker.loadNext();
    }

    static void resetLoadState(RewardVideoAdImpl worker) {
        worker.loadNext();
    }

    static void notifyLoadFailed(RewardVideoAdImpl worker, String message) {
        // Both failure helpers only record the message through loadFailStat; neither calls the
        // listener.
        worker.loadFailStat(message);
    }

    static void notifyLoadFailedWithMessage(RewardVideoAdImpl worker, String message) {
        worker.loadFailStat(message);
    }

    static void setRewardVideoAd(RewardVideoAdImpl worker, KsRewardVideoAd ad) {
        // doShow depends on this setter: until it stores a non-null ad, doShow does nothing.
        worker.rewardVideoAd = ad;
    }

    static KsRewardVideoAd getRewardVideoAd(RewardVideoAdImpl worker) {
        return worker.rewardVideoAd;
    }

    static IAdListener getAdListener(RewardVideoAdImpl worker) {
        // Both listener getters return the same adListener that was given to the constructor.
        return worker.adListener;
    }

    static IAdListener getLoadListener(RewardVideoAdImpl worker) {
        return worker.adListener;
    }
}

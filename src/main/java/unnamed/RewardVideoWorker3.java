/*
 * Loads and shows a rewarded video ad through the TTAdSdk SDK as a bidding loader.
 * requestBiddingLoad asks a TTAdNative for a reward video. On success it stores the ad, builds one
 * interaction listener and reports onAdLoaded; on error it calls loadNext and records a load
 * failure. doShow only works after a successful load: it re-attaches the listener, starts a
 * monitor under monitorKey and shows the ad, and onAdShow or onVideoError later stops that
 * monitor. The interaction callbacks forward events to adListener, update mStatisticsAdBean and
 * show or hide the video tip overlay.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.VideoAdFloatController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AppDownloadListener;
import com.xm.ark.adcore.ad.loader.manager.AdActionControl;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.json.JSONObject;

public class RewardVideoWorker3 extends BiddingAdLoader {

    /**
     * Null until onRewardVideoAdLoad runs, so doShow does nothing before a load.
     * getAdvertisersInformation dereferences it without a check and throws from its first
     * reflective step while it is null.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Tags passed with monitorKey to startMonitor in doShow; this list holds a single decoded
     * entry.
     */
    private ArrayList<String> monitorTags;
    /**
     * The same key must reach startMonitor in doShow and stopMonitor in onAdShow or onVideoError
     * so that they refer to the same monitor.
     */
    private String monitorKey;
    /**
     * Kept as a field so doShow can attach the same listener built at load time again before each
     * show.
     */
    private TTRewardVideoAd.RewardAdInteractionListener rewardInteractionListener;

    public RewardVideoWorker3(Context context, AdSource config, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sdkName) {
        super(context, config, positionConfigItem, adListener, adWorkerParams, sdkName);
        // Joins a decoded prefix, the position type and this instance's hashCode; for type 3 and
        // hash 12345 the key is the prefix followed by "312345", so workers for the same position
        // type usually get different keys.
        monitorKey = StringDecoder.decode("") + positionConfigItem.getAdPositionType() + this.hashCode();
        monitorTags = new ArrayList<>();
        monitorTags.add(StringDecoder.decode(""));
    }

    @Override
    protected void requestBiddingLoad() {
        // A fresh native loader and slot are made for every request; the slot comes from the
        // superclass's createAdSlot.
        TTAdNative adNative = createAdNative2();
        //创建广告请求参数AdSlot
        final AdSlot adSlot = createAdSlot();
        //加载广告
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                RewardVideoWorker3.this.toString();
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                // Calls loadNext first, then reports the failure with the error code and message
                // joined after a fixed leading string.
                loadNext();
                loadFailStat(StringHelper.concat("AA==", StringHelper.newBuilderInt(code), message));
                for (int j = 0; j < 10; j++) {
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                RewardVideoWorker3.this.toString();
                StringDecoder.decode("");
                StringDecoder.decode("");
                // The ad is stored before anything else reads it; the request ids are taken from
                // its media extra info for later statistics.
                rewardVideoAd = ttRewardVideoAd;
                setRequestIds(rewardVideoAd.getMediaExtraInfo());
                //App下载监听
                rewardVideoAd.setDownloadListener(new AppDownloadListener());
                //设置激励视频广告交互过程的回调
                rewardInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
                    //激励视频广告被关闭
                    @Override
                    public void onAdClose() {
                        RewardVideoWorker3.this.toString();
                        StringDecoder.decode("");
                        if (adListener != null) {
                            // The reward-finish event is sent before onAdClosed, and the
                            // click-same flag is recorded between them; with no listener neither
                            // event fires and the flag is not set.
                            adListener.onRewardFinish();
                            mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                            adListener.onAdClosed();
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }
                    //激励视频广告被展示
                    @Override
                    public void onAdShow() {
                        StringDecoder.decode("");
                        StringDecoder.decode("");

                        // Ends the monitor started in doShow; its result records whether the show
                        // happened together with a view.
                        boolean isShowWithView = AdActionControl.getInstance().stopMonitor(monitorKey);
                        mStatisticsAdBean.setIsShowWithView(isShowWithView);

                        // Stores the resource id under the current request id, and the returned
                        // flag is kept as the is-same-resource statistic.
                        boolean saveResult = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(""), mStatisticsAdBean.getCsjRequestId());
                        mStatisticsAdBean.setIsSameResource(saveResult);

                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Shows the tip text from params, or an empty tip when params is null;
                        // onVideoComplete and onVideoError hide it again.
                        VideoAdFloatController.getIns(application)
                                .showTip(params != null ? params.getVideoTips() : "");
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                    //广告bar点击
                    @Override
                    public void onAdVideoBarClick() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            // The click-same flag is only recorded when a listener exists, so with
                            // no listener the click leaves no statistic.
                            mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                            adListener.onAdClicked();
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                    //激励视频广告奖励下发
                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Deprecated
                    @Override
                    public void onRewardVerify(boolean isVerified, int amount, String name, int errorCode, String errorMsg) {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            // A verified reward maps to onStimulateSuccess; on failure only an
                            // IAdListener2 receives the error code and message, and a plain
                            // IAdListener hears nothing.
                            if (isVerified) {
                                adListener.onStimulateSuccess();
                            } else {
                                if (adListener instanceof IAdListener2) {
                                    ((IAdListener2) adListener).onStimulateFail(new ErrorInfo(errorCode, errorMsg));
                                }
                            }
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }
                    //激励视频广告 跳过视频播放
                    @Override
                    public void onSkippedVideo() {
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }
                    //激励视频广告完成  播放完成
                    @Override
                    public void onVideoComplete() {
                        RewardVideoWorker3.this.toString();
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        VideoAdFloatController.getIns(application).hideTip();
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onVideoError() {
                        //一些重置 隐藏 提示
                        AdActionControl.getInstance().stopMonitor(monitorKey);
                        RewardVideoWorker3.this.toString();
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        VideoAdFloatController.getIns(application).hideTip();
                        //上报
                        boolean expire = rewardVideoAd != null && System.currentTimeMillis() > rewardVideoAd.getExpirationTimestamp();
                        StringBuilder sb = new StringBuilder();
                        sb.append(StringDecoder.decode(""));

                        if (expire) {
                            sb.append(StringDecoder.decode(""));
                        } else {
                            sb.append("");
                        }
                        showFailStat(sb.toString());

                        // Always reports code -500 with a decoded message, through the same path
                        // every other show failure takes.
                        notifyShowFailed(RewardVideoWorker3.this, -500, StringDecoder.decode(""));
                        for (int j = 0; j < 10; j++) {
                        }
                    }

                };
                // Attached right after building so callbacks work even if the SDK fires them
                // before doShow attaches the listener again.
                rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onRewardVideoCached() {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected boolean isVideo() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return true;
    }

    @Override
    protected void doShow(final Activity activity) {
        // Needs both a loaded ad and an activity; otherwise nothing is shown, no monitor starts
        // and no failure callback is sent.
        if (rewardVideoAd != null && activity != null) {
            rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
            AdActionControl.getInstance().startMonitor(monitorKey, monitorTags);
            rewardVideoAd.showRewardVideoAd(activity);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Static and takes the worker explicitly so the anonymous listener can call it; an
     * IAdListener2 gets an ErrorInfo with the code and message, and other listeners get the
     * no-argument onAdShowFailed.
     */
    static void notifyShowFailed(RewardVideoWorker3 bd, int code, String msg) {
        if (bd.adListener != null) {
            if (bd.adListener instanceof IAdListener2) {
                ((IAdListener2) bd.adListener).onAdShowFailed(new ErrorInfo(code, msg));
            } else {
                bd.adListener.onAdShowFailed();
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        String fieldName = StringDecoder.decode("");
        Field field = rewardVideoAd.getClass().getDeclaredField(fieldName);
        field.setAccessible(true);
        Object pangleAd = field.get(rewardVideoAd);
        String methodName = StringDecoder.decode("");
        Method method = pangleAd.getClass().getDeclaredMethod(methodName);
        JSONObject jsonObject = (JSONObject) method.invoke(pangleAd);
        int i = 0;
        for (i = 0; i < 10; i++) {
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return jsonObject;
    }


    @Override
    protected String getBiddingToken2() {
        // Asks the SDK's ad manager for a bidding token for a slot built by createAdSlot, passing
        // true and 7 as its two other arguments.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 7);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return biddingToken;
    }
}

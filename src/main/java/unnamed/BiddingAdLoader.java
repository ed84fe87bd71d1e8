/*
 * Builds ad requests for the TTAdSdk and runs server-to-server bidding around them. loadAfterInit
 * picks the path: outside bidding mode it loads at once, otherwise it sends the token from
 * getBiddingToken2 through BiddingNetController and hands the parsed response to BiddingRespTask
 * on the UI thread, or calls handleBidFailure. createAdSlot then turns the shared fields
 * positionId, bidId and supportRenderControl into an AdSlot. After the auction, reportWinResult
 * and reportLossResult send a GET for each URL in the JSON arrays s2sExtra and s2sToken, and
 * setAdvertisersEvent copies advertiser details into mStatisticsAdBean.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.S2sBiddingAdLoader;
import com.xm.ark.adcore.ad.loader.config.AdConfig;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.net.GETNetRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.csjcore.bidding.pb.CSJS2SBiddingBean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class BiddingAdLoader extends S2sBiddingAdLoader {

    /**
     * Never assigned in this class; when true, createAdSlot calls supportRenderControl on the
     * builder before building.
     */
    protected boolean supportRenderControl;

    /**
     * Attached with withBid in createAdSlot only when not empty; startBidding rewrites part of it
     * with the winning price, so it must be non-null by then unless price replacement is disabled.
     */
    protected String bidId;

    protected BiddingAdLoader(Context context, AdSource adWorker, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, adWorker, positionConfigItem, adListener, adWorkerParams, requestId);
    }


    /**
     * 构造Slot
     *
     * @return 配置
     */
    protected AdSlot createAdSlot() {
        // The full app screen size in pixels is the default for both image and express sizes;
        // express sizes go through px2dp, so 1080 px at density 3 becomes 360 dp.
        int displayWidth = ScreenUtils.getAppScreenWidth();
        int displayHeight = ScreenUtils.getAppScreenHeight();
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                //模板需要的参数 start
                .setImageAcceptedSize(displayWidth, displayHeight)
                .setExpressViewAcceptedSize(SizeUtils.px2dp((float) displayWidth), SizeUtils.px2dp((float) displayHeight))
                //模板需要的参数 end

                //激励视频回调
                .setUserID(makeRewardCallbackUserid()) // 设置用户id
                .setMediaExtra(makeRewardCallbackExtraData()) // 设置媒体额外的信息
                .setOrientation(1); // 期望视频的播放方向

        // Runs after the fixed settings, so the prime rit values are added to the same builder
        // before build.
        appPrimeRit(builder);
        if (supportRenderControl) {
            builder.supportRenderControl();
        }
        //设置bid
        if (!TextUtils.isEmpty(bidId)) {
            builder.withBid(bidId);
        }


        // For splash ads the banner container's measured size overrides the screen size; a
        // container not yet laid out reports 0 and falls back to the screen values. With no params
        // or no container the screen size set above is kept.
        if (getAdSourceType() == AdSourceType.SPLASH) {
            if (params != null) {
                ViewGroup bannerContainer = params.getBannerContainer();
                if (bannerContainer != null) {
                    int width = bannerContainer.getWidth();
                    int height = bannerContainer.getHeight();
                    if (width > 0 && height > 0) {
                        builder.setImageAcceptedSize(width, height);
                        builder.setExpressViewAcceptedSize(SizeUtils.px2dp((float) width),
                                SizeUtils.px2dp((float) height));
                    } else {
                        //模板需要的参数 start
                        builder.setImageAcceptedSize(displayWidth, displayHeight);
                        builder.setExpressViewAcceptedSize(SizeUtils.px2dp((float) displayWidth),
                                SizeUtils.px2dp((float) displayHeight));
                    }

                }
            }
        }
        return builder.build();

    }

    @Override
    protected void biddingS2sHadLoadGetNoAD() {
        super.biddingS2sHadLoadGetNoAD();
        // s2sToken holds a JSON array of URL strings; if parseArray returns null the loop is
        // skipped. Each URL has one substring replaced before it is fetched, with
        // StringResponseListener handling responses and ErrorListenerAdapter handling failures.
        List<String> s2sTokens = JSON.parseArray(s2sToken, String.class);

        if (s2sTokens != null) {

            for (String s2sReqUrl : s2sTokens) {
                s2sReqUrl = s2sReqUrl.replace(StringDecoder.decode(""), StringDecoder.decode(""));
                StringDecoder.decode("");
                StringDecoder.decode("");
                GETNetRequest.requestBuilder(SdkBootstrap.getApplication())
                        .Url(s2sReqUrl)
                        .Success(new StringResponseListener(this))
                        .Fail(new ErrorListenerAdapter(this)).build().request();
            }
        }


    }


    @Override
    protected void loadAfterInit() {
        // Outside bidding mode requestBiddingLoad runs at once and no token is needed.
        if (!isBiddingMode()) {
            //非竞价模式
            requestBiddingLoad();
            return;
        }

        //竞价模式
        if (TextUtils.isEmpty(getBiddingToken2())) {
            String code = String.valueOf(504);
            String msg = StringDecoder.decode("");
            ThreadUtils.runInUIThread(() -> {
                handleBidFailure(code, msg);
            });

        } else {
            BiddingNetController.getInstance().requestBidding(getBiddingToken2(), sceneAdId, positionId, new ICommonRequestListener() {
                @Override
                public void onFail(String msg) {
                    // Network failures reuse code 504 and pass the listener's message on as the
                    // failure text.
                    String msg1 = String.valueOf(504);
                    ThreadUtils.runInUIThread(() -> {
                        handleBidFailure(msg1, msg);
                    });
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onSuccess(Object response) {
                    // The response is cast without a check, so the controller must deliver a
                    // CSJS2SBiddingBean.Resp; BiddingRespTask processes it with this loader on the
                    // UI thread.
                    CSJS2SBiddingBean.Resp s2sBiddingResp = (CSJS2SBiddingBean.Resp) response;
                    ThreadUtils.runInUIThread(new BiddingRespTask(BiddingAdLoader.this, s2sBiddingResp));
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        }
    }

    /**
     * Copies two request ids from the extras map into mStatisticsAdBean; a null map is ignored,
     * and a value is stored only if it is a String, so a missing or differently typed entry leaves
     * the bean unchanged.
     */
    protected void setRequestIds(Map<String, Object> extras) {
        if (null != extras) {
            Object placementRequestId = extras.get(StringDecoder.decode(""));
            Object csjRequestId = extras.get(StringDecoder.decode(""));
            if (placementRequestId instanceof String) {
                mStatisticsAdBean.setPlacementRequestId((String) placementRequestId);
            }
            if (csjRequestId instanceof String) {
                mStatisticsAdBean.setCsjRequestId((String) csjRequestId);
            }
        }
    }


    /**
     * Each call creates a new TTAdNative from the SDK's ad manager, bound to this loader's
     * context.
     */
    protected TTAdNative createAdNative2() {
        return TTAdSdk.getAdManager().createAdNative(context);
    }


    @Override
    protected void startBidding() {
        // winEcpmCents is divided by 1000 and then by 100, so 250000 becomes 2.5, and that decimal
        // text is what goes into bidId.
        double winECPMYuan = winEcpmCents / 1000d / 100d;
        // Unless AdConfig disables price replacement, part of bidId is replaced with that value;
        // in both branches the parent's startBidding runs afterwards.
        if (!AdConfig.getInstance().isBidPriceReplaceDisabled()) {

            bidId = bidId.replace(StringDecoder.decode(""), String.valueOf(winECPMYuan));
            StringDecoder.decode("");
            getSceneAdId();
            StringDecoder.decode("");
            getPositionId();
            StringDecoder.decode("");
            StringDecoder.decode("");

        } else {
            StringDecoder.decode("");
            getSceneAdId();
            StringDecoder.decode("");
            getPositionId();
            StringDecoder.decode("");
        }
        super.startBidding();
    }

    /**
     * When AdConfig enables prime rit, the builder gets targetCSJPrimeId and randomCsjSeqId;
     * otherwise it is left unchanged.
     */
    protected void appPrimeRit(AdSlot.Builder builder) {
        if (AdConfig.getInstance().isPrimeRitEnabled()) {
            StringHelper.concat("", "", "");
            builder.setPrimeRit(targetCSJPrimeId).setAdloadSeq(randomCsjSeqId);
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
    }

    /**
     * Subclasses supply the bidding token; loadAfterInit treats null or empty as a failed bid with
     * code 504.
     */
    protected abstract String getBiddingToken2();


    @Override
    protected void reportWinResult() {
        // Win notices go out only in bidding mode and only when s2sExtra is set; each URL in its
        // JSON array is requested unchanged.
        if (null == s2sExtra || !isBiddingMode()) {
            return;
        }

        List<String> s2sImpReqUrls = JSON.parseArray(s2sExtra, String.class);
        if (s2sImpReqUrls != null) {

            for (String s2sReqUrl : s2sImpReqUrls) {

                GETNetRequest.requestBuilder(SdkBootstrap.getApplication())
                        .Url(s2sReqUrl)
                        .Success(new ForwardingListener(this))
                        .Fail(new RequestErrorListener(this)).build().request();
            }
        }

    }

    @Override
    protected void reportLossResult() {


        // Loss notices need both s2sToken and bidding mode.
        if (null == s2sToken || !isBiddingMode()) {
            return;
        }

        // channelName stays empty when there is no losing loader or its source type matches none
        // of the six known types, and the empty text is then put into each URL.
        String channelName = "";
        if (lossLoader != null) {
            String sourceType = lossLoader.getSource().getSourceType();
            int sourceIndex = -1;
            // The source type is matched by hash and then confirmed with equals, giving an index
            // from 0 to 5 that the next switch turns into a channel name; a hash match with a
            // different string keeps -1.
            switch (sourceType.hashCode()) {
                case -1818601297:
                    if (sourceType.equals(StringDecoder.decode(""))) {
                        sourceIndex = 5;
                    }
                    break;
                case -660666483:
                    if (sourceType.equals(StringDecoder.decode(""))) {
                        sourceIndex = 4;
                    }
                    break;
                case 70423:
                    if (sourceType.equals(StringDecoder.decode(""))) {
                        sourceIndex = 0;
                    }
                    break;
                case 72581929:
                    if (sourceType.equals(StringDecoder.decode(""))) {
                        sourceIndex = 1;
                    }
                    break;
                case 93498907:
                    if (sourceType.equals(StringDecoder.decode(""))) {
                        sourceIndex = 2;
                    }
                    break;
                case 1202078029:
                    if (sourceType.equals(StringDecoder.decode(""))) {
                        sourceIndex = 3;
                    }
                    break;
                default:
                    break;
            }
            switch (sourceIndex) {
                case 0:
                    channelName = StringDecoder.decode("");
                    break;
                case 1:
                    channelName = StringDecoder.decode("");
                    break;
                case 2:
                    channelName = StringDecoder.decode("");
                    break;
                case 3:
                    channelName = StringDecoder.decode("");
                    break;
                case 4:
                    channelName = StringDecoder.decode("");
                    break;
                case 5:
                    channelName = StringDecoder.decode("");
                    break;
                default:
                    break;
            }
        }



        // Each loss URL gets three replacements: a fixed substring, lossEcpmCents as text, and
        // channelName. It is then fetched with ResponseForwarder and LossNoticeErrorListener.
        List<String> s2sLossUrls = JSON.parseArray(s2sToken, String.class);
        if (s2sLossUrls != null) {
            for (String s2sLossUrl : s2sLossUrls) {

                s2sLossUrl = s2sLossUrl.replace(StringDecoder.decode(""), StringDecoder.decode("")).replace(StringDecoder.decode(""), String.valueOf(lossEcpmCents)).replace(StringDecoder.decode(""), channelName);
                StringDecoder.decode("");
                StringDecoder.decode("");
                String.valueOf(lossEcpmCents);
                StringDecoder.decode("");
                GETNetRequest.requestBuilder(SdkBootstrap.getApplication())
                        .Url(s2sLossUrl)
                        .Success(new ResponseForwarder(this))
                        .Fail(new LossNoticeErrorListener(this)).build().request();

            }
        }

    }


    /**
     * Nothing happens after a timeout. Otherwise it moves on to the next loader, records the
     * reason code together with the message, and then sends loss notices.
     */
    public void handleBidFailure(String reason, String msg) {
        if (isTimeOut) {
            return;
        }
        loadNext();
        loadFailStat(StringHelper.appendEncodedString("", StringHelper.newBuilderWith(reason), msg));


        reportLossResult();

    }


    //读取广告主信息写入统计；出错时记录反射目标的类名
    @Override
    protected void setAdvertisersEvent() {

        // Declared outside the try so the finally block sees whatever was built before an
        // exception.
        JSONObject targetJSONObj = null;
        try {
            // A result that is not a JSONObject throws ClassCastException, and bad nested JSON
            // throws JSONException; both land in the catch.
            JSONObject advertisersInformation = (JSONObject) getAdvertisersInformation();
            if (advertisersInformation != null && advertisersInformation.has(StringDecoder.decode(""))) {
                String jsonEx = advertisersInformation.optString(StringDecoder.decode(""), StringDecoder.decode(""));

                // The nested string is parsed into its own object, and two fields from the outer
                // object are copied into it, as null when absent.
                targetJSONObj = new JSONObject(jsonEx);

                targetJSONObj.put(StringDecoder.decode(""), advertisersInformation.optString(StringDecoder.decode(""), null));
                targetJSONObj.put(StringDecoder.decode(""), advertisersInformation.optString(StringDecoder.decode(""), null));
            }
        } catch (Throwable e) {
            StringDecoder.decode("");
            // On failure, the class name of getReflectionTarget's object is recorded; with the
            // default null target nothing is stored.
            if (getReflectionTarget() != null) {
                mStatisticsAdBean.setAdReflectionAbnormalClassName(getReflectionTarget().getClass().getName());
            }
        } finally {
            // Once the new object exists, its five fields are stored even if a later put failed;
            // missing keys store null.
            if (targetJSONObj != null) {
                mStatisticsAdBean.setAdAppName(targetJSONObj.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdAppDeveloperName(targetJSONObj.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdAppPackageName(targetJSONObj.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdDesc(targetJSONObj.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdTitle(targetJSONObj.optString(StringDecoder.decode(""), null));
            }
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // This loader always reports that its ECPM can be calculated.
        return true;
    }

    /**
     * used in setAdvertisersEvent
     */
    protected Object getReflectionTarget() {
        return null;
    }

}

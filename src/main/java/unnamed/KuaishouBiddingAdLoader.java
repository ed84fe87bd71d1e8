/*
 * Loads ads through server-to-server bidding before the actual ad load. In bidding mode,
 * loadAfterInit gets a bid-request token from KsAdSDK's load manager and sends it through
 * KuaiShouBiddingNetController. On success it rewrites the first bid, keeps the JSON form in
 * bidResponse and passes the price to onS2sPriceReceived. Each failure path in loadAfterInit ends
 * in handleLoadFailure on the UI thread. buildScene attaches bidResponse to the scene once it is
 * set, and reportWinResult and reportLossResult fill placeholders in the stored notice URLs and
 * send them as GET requests.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.googlecode.protobuf.format.JsonFormat;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.S2sBiddingAdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.net.GETNetRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class KuaishouBiddingAdLoader extends S2sBiddingAdLoader {

    public KuaishouBiddingAdLoader(Context context,
                                   AdSource adSource,
                                   PositionConfigBean.PositionConfigItem positionConfigItem,
                                   IAdListener listener,
                                   AdWorkerParams adWorkerParams,
                                   String s) {
        super(context, adSource, positionConfigItem, listener, adWorkerParams, s);
    }


    /**
     * JSON text of the rewritten bid reply, written in onSuccess and read by buildScene; it stays
     * null until a bid succeeds, so scenes built earlier carry no bid response.
     */
    protected String bidResponse;

    @Override
    protected void loadAfterInit() {

        if (isBiddingMode()) {
            String errorMsg;
            // A null load manager yields a null token rather than an exception, so an
            // uninitialised SDK takes the empty-token branch below.
            String token =
                    KsAdSDK.getLoadManager() == null ? null : KsAdSDK.getLoadManager().getBidRequestToken(buildScene().build());

            if (TextUtils.isEmpty(token)) {
                // Code 504 is the fixed error code for the failures produced locally in this
                // method: empty token, unusable reply and transport failure.
                errorMsg = String.valueOf(504);
                String description = StringDecoder.decode("");
                // Failure handling is posted to the UI thread, so loadNext, the failure stat and
                // the loss notice run there whichever thread reports the failure.
                ThreadUtils.runInUIThread(() -> handleLoadFailure(errorMsg, description));
                return;
            }

            KuaiShouBiddingNetController.getInstance().requestS2sBidding(token, positionId,
                    new ICommonRequestListener() {

                        @Override
                        public void onSuccess(Object o) {

                            KuaiShouS2SBiddingBean.Resp resp = (KuaiShouS2SBiddingBean.Resp) o;
                            KuaiShouS2SBiddingBean.KsOriginResponse ksOriginResponse = resp.getKsOriginResponse();
                            List<KuaiShouS2SBiddingBean.AdBids> adBidsList = ksOriginResponse.getAdBidsList();
                            // Only the first bid in the reply is used; an empty list goes straight
                            // to the failure report below.
                            if (!adBidsList.isEmpty()) {

                                KuaiShouS2SBiddingBean.AdBids adBids = adBidsList.get(0);
                                String bidEcpm = String.valueOf(adBids.getBidEcpm());
                                if (!TextUtils.isEmpty(bidEcpm)) {

                                    String winNoticeUrl = adBids.getWinNoticeUrl();

                                    long bidEcpm1 = adBids.getEcpm();
                                    if (!TextUtils.isEmpty(winNoticeUrl)) {
                                        // The placeholder in the win-notice URL is replaced with
                                        // the value from getEcpm, so the URL carries the same
                                        // price that is copied into bidEcpm below.
                                        winNoticeUrl = winNoticeUrl.replace(StringDecoder.decode(""), String.valueOf(bidEcpm1));
                                    }
                                    try {

                                        // Protobuf messages are immutable, so the first bid is
                                        // rebuilt with bidEcpm set to the ecpm value and the
                                        // patched URL, then the whole response is rebuilt with
                                        // that bid at index 0.
                                        KuaiShouS2SBiddingBean.AdBids updateAdBids =
                                                ksOriginResponse.
                                                        getAdBids(0).
                                                        toBuilder().
                                                        setBidEcpm(bidEcpm1).
                                                        setWinNoticeUrl(winNoticeUrl).
                                                        build();

                                        KuaiShouS2SBiddingBean.KsOriginResponse build =
                                                ksOriginResponse.
                                                        toBuilder().
                                                        setAdBids(0, updateAdBids).
                                                        build();

                                        // This JSON string is what buildScene later passes to
                                        // setBidResponse for the real ad request.
                                        bidResponse = JsonFormat.printToString(build);
                                        // The reported price is the ecpm divided by 100, for
                                        // example 1250 becomes 12.5.
                                        Double bidEcpmPrice = adBids.getEcpm() / 100D;

                                        onS2sPriceReceived(bidResponse,
                                                bidEcpmPrice,
                                                winNoticeUrl,
                                                adBids.getLossNoticeUrl());

                                        // Returning here skips the failure report; any exception
                                        // in the rebuild instead falls through to it.
                                        return;
                                    } catch (Exception e) {
                                        // 处理失败时按加载失败上报
                                    }
                                }
                            }
                            // The code stays 504 unless the reply's result field differs from 1,
                            // in which case that value is used, for example a result of 2 gives
                            // "2".
                            String errorMsg = String.valueOf(504);
                            if (ksOriginResponse.getResult() != 1) {
                                errorMsg = String.valueOf(ksOriginResponse.getResult());
                            }
                            String description = StringDecoder.decode("");
                            if (!TextUtils.isEmpty(ksOriginResponse.getErrorMsg())) {
                                // The server's error message, when present, is appended to the
                                // description after a separator so both reach the failure stat.
                                description = StringHelper.newBuilderWith(description).
                                        append(StringDecoder.decode("")).
                                        append(ksOriginResponse.getErrorMsg()).toString();
                            }
                            // Copies into effectively final locals so the lambda below can capture
                            // them.
                            String finalErrorMsg = errorMsg;
                            String finalDescription = description;
                            ThreadUtils.runInUIThread(() -> handleLoadFailure(finalErrorMsg, finalDescription));

                        }

                        @Override
                        public void onFail(String errorMsg) {
                            // Transport failures use the fixed code 504 with the listener's
                            // message as the description.
                            ThreadUtils.runInUIThread(() -> handleLoadFailure(String.valueOf(504), errorMsg));
                        }
                    }
            );

        } else {
            // Outside bidding mode the subclass's own load runs directly, with no token or bid
            // reply.
            requestBiddingLoad();
        }
    }

    /**
     * Copies a request-id entry from the ext map into the statistics bean; a null map or a missing
     * key leaves the bean unchanged.
     */
    protected void applyPlacementRequestId(Map<String, Object> extMap) {
        if (extMap != null) {
            Object requestId = extMap.get(StringDecoder.decode(""));
            if (requestId != null) {
                mStatisticsAdBean.setPlacementRequestId(requestId.toString());
            }
        }
    }


    @Override
    protected void reportLossResult() {
        // s2sToken is used as the loss-notice URL template; when it is null no notice is sent.
        if (s2sToken != null) {
            int down2First;

            // lossLoader and its source type must be non-null whenever s2sToken is set, or this
            // line throws; one source type gives 1, every other type gives 2.
            String sourceType = lossLoader.getSource().getSourceType();
            if (sourceType.equals(StringDecoder.decode(""))) {
                down2First = 1;
            }else {
                down2First = 2;
            }
            String down2 = StringDecoder.decode("");

            // The second-level value is refined only for the value 2; for 1 it keeps the default
            // set just above.
            if (down2First == 2) {
                if (sourceType.equals(StringDecoder.decode(""))) {
                    down2 = StringDecoder.decode("");
                } else if (sourceType.equals(StringDecoder.decode(""))) {
                    down2 = StringDecoder.decode("");
                } else if (sourceType.equals(StringDecoder.decode(""))) {
                    down2 = StringDecoder.decode("");
                } else {
                    down2 = StringDecoder.decode("");
                }
            }
            // Fills three placeholders in turn: the losing price in cents, the first-level value
            // and the second-level value.
            String lossNoticeUrl = s2sToken.replace(StringDecoder.decode(""), String.valueOf(lossEcpmCents))
                    .replace(StringDecoder.decode(""), String.valueOf(down2First))
                    .replace(StringDecoder.decode(""), down2);

            // Success and failure listeners receive this loader, so the response is handled there
            // and not returned here.
            GETNetRequest lossGETRequest = (GETNetRequest) GETNetRequest.requestBuilder(SdkBootstrap.getApplication())
                    .Url(lossNoticeUrl)
                    .Success(new StringResponseListener2(this))
                    .Fail(new RequestErrorHandler(this))
                    .build();
            lossGETRequest.request();
        }
    }



    @Override
    protected void reportWinResult() {
        // s2sExtra is the win-notice URL template; when it is null nothing is sent.
        if (s2sExtra != null) {
            // Fills two placeholders, one with getEcpmByProperty and one with the winning price in
            // cents.
            String winNoticeUrl = s2sExtra.replace(StringDecoder.decode(""), String.valueOf(getEcpmByProperty()))
                    .replace(StringDecoder.decode(""), String.valueOf(winEcpmCents));

            GETNetRequest winGETRequest = (GETNetRequest) GETNetRequest.requestBuilder(SdkBootstrap.getApplication())
                    .Url(winNoticeUrl)
                    .Success(new BiddingResponseListener2(this))
                    .Fail(new VolleyErrorListener2(this))
                    .build();
            winGETRequest.request();
        }
    }

    /**
     * Runs the given task only when the load manager exists; otherwise it advances to the next
     * source and records a load failure instead.
     */
    protected void runWhenSdkReady(Runnable runnable) {
        if (KsAdSDK.getLoadManager() == null) {
            loadNext();
            loadFailStat(StringDecoder.decode(""));
        }else {
            runnable.run();
        }
    }

    protected KsScene.Builder buildScene() {
        // positionId must be a decimal long, or Long.parseLong throws NumberFormatException.
        KsScene.Builder sceneBuilder = new KsScene.Builder(Long.parseLong(positionId));
        HashMap<String, String> rewardExtraData = new HashMap<>();
        // The reward callback receives the user id and extra data under two keys, built by the
        // superclass helpers.
        rewardExtraData.put(StringDecoder.decode(""), makeRewardCallbackUserid());
        rewardExtraData.put(StringDecoder.decode(""), makeRewardCallbackExtraData());
        sceneBuilder.rewardCallbackExtraData(rewardExtraData);
        // The bid response is attached only after a successful bid stored it, so non-bidding loads
        // build a plain scene.
        if (!TextUtils.isEmpty(bidResponse)) {
            sceneBuilder.setBidResponse(bidResponse);
        }
        return sceneBuilder;
    }


    /**
     * 用广告主信息填充统计数据
     */
    @Override
    protected void setAdvertisersEvent() {
        AdInfo mAdInfo;
        try {
            // A failed cast or lookup ends the method without filling statistics; the error is
            // only printed.
            mAdInfo = (AdInfo) getAdvertisersInformation();
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
        AdInfo.AdBaseInfo adBaseInfo;
        if (mAdInfo != null && (adBaseInfo = mAdInfo.adBaseInfo) != null) {

            // Ads with an app name record app name, developer and package; otherwise only the
            // product name is recorded. The description is set in both cases.
            if (!TextUtils.isEmpty(adBaseInfo.appName)) {
                mStatisticsAdBean.setAdAppName(mAdInfo.adBaseInfo.appName);
                mStatisticsAdBean.setAdAppDeveloperName(mAdInfo.adBaseInfo.corporationName);
                mStatisticsAdBean.setAdAppPackageName(mAdInfo.adBaseInfo.appPackageName);
            } else {
                mStatisticsAdBean.setAdAppName(mAdInfo.adBaseInfo.productName);
            }
            mStatisticsAdBean.setAdDesc(mAdInfo.adBaseInfo.adDescription);
        }
    }

    public void handleLoadFailure(String errorMsg, String description) {
        // Once isTimeOut is set, late failures are dropped entirely: no next load, no stat and no
        // loss notice.
        if (!isTimeOut) {
            loadNext();
            // The stat text joins the error code and the description through StringHelper.
            loadFailStat(StringHelper.buildString("", StringHelper.newBuilderWith(errorMsg), description));
            // Each reported load failure also sends the loss notice when a loss template is
            // stored.
            reportLossResult();
        }
    }


}

/*
 * Loads a GDT ad source and picks one of three paths from property and the bidding mode read at
 * construction: a plain load, SDK bidding, or server-to-server (s2s) bidding. In s2s mode,
 * loadAfterInit gets a buyer id from the GDT SDK and sends it with the app id and position id to
 * GdtS2sBiddingRequester. Both callbacks move their work to the UI thread. They then either pass
 * the first bid's price to onS2sPriceReceived or record a failure and call loadNext. After the
 * auction, win and loss outcomes go out as GET requests to the inherited s2sExtra and s2sToken
 * URLs once their placeholders are filled, while the SDK bidding path hands results to the
 * subclass hooks onBiddingWin and reportBiddingResult.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.qq.e.comm.managers.GDTAdSdk;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.InteractionAdRenderWrapper;
import com.xm.ark.adcore.ad.data.result.NativeAdRenderWrapper;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdSourceTypeResolver;
import com.xm.ark.adcore.ad.loader.S2sBiddingAdLoader;
import com.xm.ark.adcore.ad.loader.config.AdConfig;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.net.GETNetRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.device.Md5Utils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.gdtcore.GDTSource;
import com.xm.ark.gdtcore.bidding.pb.GDTS2SBiddingBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * GDT 广告加载基类,支持 SDK bidding 与 s2s bidding
 */
public abstract class AbstractBiddingAdLoader extends S2sBiddingAdLoader {

    /**
     * Read once per loader instance; the value 1 means s2s bidding, and isBiddingModeS2s,
     * loadAfterInit, requestWithPlaceholders, reportWinResult and updateEcpmPrice all compare
     * against 1.
     */
    protected final int biddingMode = AdConfig.getInstance().getBiddingMode();
    /**
     * Resolved in the constructor and never reassigned here; isSupportCache depends on it being
     * non-null.
     */
    protected Activity activity;
    /**
     * The three placeholder tokens are substituted in requestWithPlaceholders, and pagePlaceholder
     * is also reused by reportWinResult to carry the win price.
     */
    private final static String pagePlaceholder = StringDecoder.decode("");
    private final static String keywordPlaceholder = StringDecoder.decode("");
    private final static String countPlaceholder = StringDecoder.decode("");

    public AbstractBiddingAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                   IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
        activity = ActivityUtils.getActivityByContext(context);
        // A context that does not resolve to an activity falls back to the current top activity,
        // so the field stays null only when neither lookup finds one.
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader winnerAdLoader) {
        super.biddingECPMLoss(winnerAdLoader);
        // Only the SDK bidding flow reports the loss here; the s2s loss goes out through
        // reportLossResult instead.
        if (!isBiddingMode()) {
            //不走SDK bidding 流程
            return;
        }
        if (isBiddingModeS2s()) {
            //s2s bidding 不在此处上报
            return;
        }
        // The status passed to the subclass depends only on whether the winner's source type
        // equals one fixed value, and the loss price is passed in cents.
        String adCode = winnerAdLoader.getSource().getSourceType().equals(StringDecoder.decode("")) ? StringDecoder.decode("") : StringDecoder.decode("");
        reportBiddingResult(adCode, this.lossEcpmCents);
    }

    @Override
    protected void biddingECPMWin(AdLoader loser) {
        super.biddingECPMWin(loser);
        // Same gating as the loss path, so onBiddingWin runs only when bidding is enabled and the
        // mode is not s2s.
        if (!isBiddingMode()) {
            //不走SDK bidding 流程
            return;
        }
        if (isBiddingModeS2s()) {
            //s2s bidding 不在此处上报
            return;
        }
        onBiddingWin();
    }

    /**
     * Hook for subclasses to tell their SDK that this source won an SDK-bidding auction.
     */
    protected abstract void onBiddingWin();

    /**
     * Hook for subclasses to report an SDK-bidding loss with a status string and the loss price in
     * cents.
     */
    protected abstract void reportBiddingResult(String bidStatus, int lossEcpmCents);

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceTypeResolver.resolveSourceType(this);
    }

    @Override
    protected void loadAfterInit() {
        // When property is not 5, the source loads directly, and auctionId and s2sPrice are
        // cleared first so requestBiddingLoad sees no s2s result.
        if (property != 5) {
            this.auctionId = null;
            this.s2sPrice = null;
            requestBiddingLoad();
            return;
        }
        // With property 5 but a mode other than s2s, the source takes the same direct load with
        // cleared s2s fields.
        if (biddingMode != 1) {
            this.auctionId = null;
            this.s2sPrice = null;
            requestBiddingLoad();
            return;
        }
        String szBuyerId = GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap<>());
        // Without a buyer id no bid request is sent; the failure is recorded and the next source
        // is tried at once.
        if (TextUtils.isEmpty(szBuyerId)) {
            loadFailStat(StringDecoder.decode(""));
            loadNext();
            return;
        }
        String appId = ((GDTSource) getSource()).getAppId();
        // The GDT source cast assumes this loader is built only with a GDTSource, otherwise a
        // ClassCastException is thrown before any request.
        GdtS2sBiddingRequester.getInstance().requestBidding(appId, positionId, szBuyerId, new ICommonRequestListener() {
            @Override
            public void onFail(String msg) {
                // A transport failure is reported with code 504 and the requester's message.
                postFailure(String.valueOf(504), msg);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            private void postFailure(String code, String message) {
                // Posting handleFailure to the UI thread keeps loadNext and the stats calls on the
                // same thread as the success path.
                Runnable failureRunnable = () -> {
                    handleFailure(code, message);
                };
                ThreadUtils.runInUIThread(failureRunnable);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onSuccess(Object result) {
                // The result is assumed to be a Resp; any other type throws a ClassCastException
                // inside the callback.
                GDTS2SBiddingBean.Resp data = (GDTS2SBiddingBean.Resp) result;
                Runnable successRunnable = () -> {
                    handleResponse(data);
                };
                ThreadUtils.runInUIThread(successRunnable);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            private void handleResponse(GDTS2SBiddingBean.Resp data) {
                // A response that arrives after this source has timed out is dropped, with no
                // price, failure stat or loadNext.
                if (AbstractBiddingAdLoader.this.isTimeOut) {
                    //当前广告源已超时
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return;
                }
                String szToken = data.getToken();
                List<GDTS2SBiddingBean.SeatBid> seatList = data.getSeatbidList();
                // Only the first seat and its first bid are considered; an empty list at either
                // level falls through to the no-bid failure below.
                if (!seatList.isEmpty()) {
                    List<GDTS2SBiddingBean.Bid> bidList = seatList.get(0).getBidList();
                    if (!bidList.isEmpty()) {
                        GDTS2SBiddingBean.Bid bid = bidList.get(0);
                        Object price = bid.getPrice();
                        if (String.valueOf(price) != null) {
                            try {
                                // The bid price is divided by 100, so 1234 becomes 12.34, the same
                                // scaling updateEcpmPrice applies to adEcpmPrice.
                                Double finalPrice = bid.getPrice() / 100.00;
                                AbstractBiddingAdLoader.this.onS2sPriceReceived(szToken, finalPrice, bid.getNurl(), bid.getLurl());
                                if (Math.floorDiv(12, 10) < 0) {
                                    System.out.println("no, I am going to eat launch");
                                }
                                // Returning here skips the failure path; an exception thrown by
                                // onS2sPriceReceived is swallowed and also leads to the 504
                                // failure below.
                                return;
                            } catch (Exception e) {

                            }
                        }
                    }
                }
                // The default is code 504 with a fixed message; a non-empty no-bid reason from the
                // response replaces the code, and ten known values each append their own text to
                // the message.
                String errorCode = String.valueOf(504);
                String errorMessage = StringDecoder.decode("");
                if (!TextUtils.isEmpty(data.getNbr())) {
                    errorCode = data.getNbr();
                    if (StringDecoder.decode("").equals(errorCode)) {
                        errorMessage = StringHelper.appendEncodedTail("", StringHelper.newBuilderWith(errorMessage));
                    } else if (StringDecoder.decode("").equals(errorCode)) {
                        errorMessage = StringHelper.appendEncodedTail("", StringHelper.newBuilderWith(errorMessage));
                    } else if (StringDecoder.decode("").equals(errorCode)) {
                        errorMessage = StringHelper.appendEncodedTail("", StringHelper.newBuilderWith(errorMessage));
                    } else if (StringDecoder.decode("").equals(errorCode)) {
                        errorMessage = StringHelper.appendEncodedTail("", StringHelper.newBuilderWith(errorMessage));
                    } else if (StringDecoder.decode("").equals(errorCode)) {
                        errorMessage = StringHelper.appendEncodedTail("", StringHelper.newBuilderWith(errorMessage));
                    } else if (StringDecoder.decode("").equals(errorCode)) {
                        errorMessage = StringHelper.appendEncodedTail("", StringHelper.newBuilderWith(errorMessage));
                    } else if (StringDecoder.decode("").equals(errorCode)) {
                        errorMessage = StringHelper.appendEncodedTail("", StringHelper.newBuilderWith(errorMessage));
                    } else if (StringDecoder.decode("").equals(errorCode)) {
                        errorMessage = StringHelper.appendEncodedTail("", StringHelper.newBuilderWith(errorMessage));
                    } else if (StringDecoder.decode("").equals(errorCode)) {
                        errorMessage = StringHelper.appendEncodedTail("", StringHelper.newBuilderWith(errorMessage));
                    } else if (StringDecoder.decode("").equals(errorCode)) {
                        errorMessage = StringHelper.appendEncodedTail("", StringHelper.newBuilderWith(errorMessage));
                    }
                }
                // Every no-bid outcome reaches here and is handled like a transport failure on the
                // UI thread.
                postFailure(errorCode, errorMessage);
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            private void handleFailure(String code, String message) {
                // As in handleResponse, a timed-out source reports nothing more.
                if (AbstractBiddingAdLoader.this.isTimeOut) {
                    //当前广告源已超时
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return;
                }
                // loadNext runs before the failure stat, so the next source starts loading before
                // this failure is recorded.
                AbstractBiddingAdLoader.this.loadNext();
                AbstractBiddingAdLoader.this.loadFailStat(StringHelper.appendEncodedString("", StringHelper.newBuilderWith(code), message));
                // Sends a loss notice with an empty query, page 0 and batch size 4; it only goes
                // out if an s2s token is already set, property is 5 and the mode is s2s.
                AbstractBiddingAdLoader.this.requestWithPlaceholders("", 0, 4);
                for (int i = 0; i < 10; i++) {
                }
            }
        });
    }

    @Override
    public boolean isSupportCache() {
        // Caching is offered only when an activity was found at construction.
        return activity != null;
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender nativeAdRender) {
        return new NativeAdRenderWrapper(nativeAdRender);
    }

    @Override
    protected IInteractionAdRender wrapperRender(IInteractionAdRender interstitialAdRender) {
        return new InteractionAdRenderWrapper(interstitialAdRender);
    }

    @Override
    protected void setAdvertisersEvent() {
        // advertiserObject stays null unless advertiser information exists, so nothing is written
        // to statistics when that information is missing.
        JSONObject advertiserObject = null;
        try {
            JSONObject jsonObject = (JSONObject) getAdvertisersInformation();
            if (jsonObject != null) {
                advertiserObject = new JSONObject();
                advertiserObject.put(StringDecoder.decode(""), jsonObject.optString(StringDecoder.decode(""), null));
                advertiserObject.put(StringDecoder.decode(""), jsonObject.optString(StringDecoder.decode(""), null));
                advertiserObject.put(StringDecoder.decode(""), jsonObject.optString(StringDecoder.decode(""), null));
                // The material entry is a JSON string parsed on its own; a missing entry parses
                // the default string instead, and any parse error is caught below after the first
                // three fields are already set.
                JSONObject adMaterialObject = new JSONObject(jsonObject.optString(StringDecoder.decode(""), StringDecoder.decode("")));
                advertiserObject.put(StringDecoder.decode(""), adMaterialObject.optString(StringDecoder.decode(""), null));
                advertiserObject.put(StringDecoder.decode(""), adMaterialObject.optString(StringDecoder.decode(""), null));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            StringDecoder.decode("");
        } finally {
            // 解析中途出错时,已取到的部分仍写入统计
            if (advertiserObject != null) {
                // optString with a null fallback writes null for any key the extracted object
                // lacks.
                this.mStatisticsAdBean.setAdAppName(advertiserObject.optString(StringDecoder.decode(""), null));
                this.mStatisticsAdBean.setAdAppDeveloperName(advertiserObject.optString(StringDecoder.decode(""), null));
                this.mStatisticsAdBean.setAdAppPackageName(advertiserObject.optString(StringDecoder.decode(""), null));
                this.mStatisticsAdBean.setAdDesc(advertiserObject.optString(StringDecoder.decode(""), null));
                this.mStatisticsAdBean.setAdTitle(advertiserObject.optString(StringDecoder.decode(""), null));
            }
        }

    }

    @Override
    protected boolean isBiddingModeS2s() {
        return biddingMode == 1;
    }


    /**
     * A listener that implements IAdListener2 receives the code and message in an ErrorInfo, a
     * plain listener gets the no-argument callback, and a null listener is ignored.
     */
    protected void notifyShowFailed(final int errorCode, final String msg) {
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                IAdListener2 ext = (IAdListener2) adListener;
                ext.onAdShowFailed(new ErrorInfo(errorCode, msg));
            } else {
                adListener.onAdShowFailed();
            }
        }
    }

    protected void requestWithPlaceholders(String query, int page, int batchSize) {
        // All three conditions must hold, so this is a no-op outside s2s mode with property 5 or
        // before a token exists.
        if (s2sToken == null || property != 5 || biddingMode != 1) {
            return;
        }
        // Page 0 becomes an empty string and any other page its decimal text, so 150 gives "150".
        // The substituted URL overwrites s2sToken, so a later call finds no placeholders left to
        // fill.
        s2sToken = s2sToken.replace(pagePlaceholder, page == 0 ? "" : String.valueOf(page))
                .replace(keywordPlaceholder, query)
                .replace(countPlaceholder, String.valueOf(batchSize));
        StringDecoder.decode("");
        StringDecoder.decode("");
        ((GETNetRequest) GETNetRequest.requestBuilder(SdkBootstrap.getApplication()).Url(s2sToken)
                .Success(new VolleyResponseListener(this)).Fail(new LossErrorListener(this)).build()).request();
    }

    @Override
    protected void reportWinResult() {
        if (s2sExtra == null || property != 5 || biddingMode != 1) {
            return;
        }
        // A win price of 0 cents fills the placeholder with an empty string, and s2sExtra is
        // overwritten with the filled URL.
        s2sExtra = s2sExtra.replace(pagePlaceholder, winEcpmCents == 0 ? "" : String.valueOf(winEcpmCents));
        ((GETNetRequest) GETNetRequest.requestBuilder(SdkBootstrap.getApplication()).Url(s2sExtra)
                .Success(new WinResponseListener(AbstractBiddingAdLoader.this)).Fail(new VolleyErrorListener3(AbstractBiddingAdLoader.this)).build()).request();
    }

    @Override
    protected void reportLossResult() {
        // The query is the MD5 of the losing loader's source type, the page slot carries the loss
        // price in cents, and the batch size is 1.
        String biddingQueryKeywords = Md5Utils.MD5Encode(lossLoader.getSource().getSourceType());
        int adLossEcpmPrice = lossEcpmCents;
        requestWithPlaceholders(biddingQueryKeywords, adLossEcpmPrice, 1);
    }

    protected void applyStatisticsExtras(Map<String, Object> payload) {
        // A null payload is ignored, and the request id is copied only when it is a String.
        if (payload == null) {
            return;
        }
        Object requestIdentifier = payload.get(StringDecoder.decode(""));
        if (requestIdentifier instanceof String) {
            this.mStatisticsAdBean.setPlacementRequestId((String) requestIdentifier);
        }
    }

    protected void updateEcpmPrice(final int adEcpmPrice, String adEcpmInfo) {
        // With property 5 in s2s mode, the price comes from s2sPrice and both arguments are
        // ignored; a null s2sPrice leaves the current price unchanged.
        if (property == 5) {
            if (biddingMode == 1) {
                final Double adS2sPrice = s2sPrice;
                if (adS2sPrice != null) {
                    setCurADSourceEcpmPrice(adS2sPrice);
                }
                return;
            }
            //非 s2s bidding
            if (adEcpmPrice != -1) {
                final Double adEcpmPriceDouble = adEcpmPrice / 100.00;
                setCurADSourceEcpmPrice(adEcpmPriceDouble);
            }
        } else {
            try {
                // For other properties the price is parsed from adEcpmInfo; a null or non-numeric
                // string throws, which is caught and leaves the price unchanged.
                setCurADSourceEcpmPrice(Double.valueOf(adEcpmInfo));
            } catch (Exception e) {

            }
        }
    }
}

/*
 * Sends a protobuf bidding request and passes the parsed response or the failure message to the
 * caller's listener. The single instance is bound to the application context from SdkBootstrap.
 * requestBidding builds a Req from the token and one ad-slot string made by joining the product
 * id, session id and package name. It sends the request with method 1 to a URL on host 3, sends
 * success to BiddingResponseListener and sends failure to the listener's onFail.
 */
package unnamed;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.proto.ProtobufNetRequest;
import com.xm.ark.base.utils.ProtobufUtils;
import com.xm.ark.csjcore.bidding.pb.CSJS2SBiddingBean;

public final class BiddingNetController extends BaseNetController {

    /**
     * Uses the application context from SdkBootstrap, so the shared instance holds no
     * shorter-lived context.
     */
    BiddingNetController() {
        super(SdkBootstrap.getApplication());
    }

    /**
     * Holder is initialized by the JVM on first access, so the instance is created lazily and only
     * once, without explicit locking.
     */
    public static BiddingNetController getInstance() {
        BiddingNetController biddingNetController = Holder.INSTANCE;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        for (int i = 0; i < 10; ++i) {
        }
        return biddingNetController;
    }

    /**
     * Returns null as the function name; requestBidding builds its full URL through NetSeverUtils
     * instead.
     */
    @Override
    protected String getFunName() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return null;
    }

    /**
     * 请求竞价接口
     *
     * @param iCommonListener  回调
     */
    public final void requestBidding(String token, String sessionId, String apkPackageName,  ICommonRequestListener<CSJS2SBiddingBean.Resp> iCommonListener) {
        ((ProtobufNetRequest) ProtobufNetRequest.requestBuilder(mContext, CSJS2SBiddingBean.Resp.getDefaultInstance())
                .RequestProtobuf(
                        CSJS2SBiddingBean.Req.newBuilder()
                                .setToken(ProtobufUtils.toNonNullString(token))
                                .addAdsLots(StringDecoder.decode("")+SdkBootstrap.getProductId()
                                        +StringDecoder.decode("")+ sessionId
                                        +StringDecoder.decode("")+apkPackageName).build())
                .Url(NetSeverUtils.getUrl(
                        NetSeverUtils.getHost3(),
                        StringDecoder.decode(""),
                        StringDecoder.decode("")))
                .Method(1)
                .Success(new BiddingResponseListener(iCommonListener))
                .Fail(e -> {
                    // Only the exception's message reaches the caller, so a failure without a
                    // message arrives as null.
                    iCommonListener.onFail(e.getMessage());
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                })
                .build())
                .request();
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Holding the instance in a nested class defers its construction until getInstance first
     * touches Holder.
     */
    private static class Holder {
        private static final BiddingNetController INSTANCE = new BiddingNetController();
    }
}

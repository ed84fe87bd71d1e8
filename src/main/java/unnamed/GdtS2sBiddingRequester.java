package unnamed;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.proto.ProtobufNetRequest;
import com.xm.ark.base.utils.ProtobufUtils;
import com.xm.ark.gdtcore.bidding.pb.GDTS2SBiddingBean;

/**
 * 广点通 S2S 竞价请求
 */
public final class GdtS2sBiddingRequester extends BaseNetController {

    GdtS2sBiddingRequester() {
        super(SdkBootstrap.getApplication());
    }

    public static GdtS2sBiddingRequester getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    protected String getFunName() {
        return null;
    }

    /**
     * 请求竞价接口
     *
     * @param appId    广点通应用id
     * @param posId    广告位id
     * @param buyerId  广点通 SDK 给出的 buyerId
     * @param listener 回调，成功时为 {@link GDTS2SBiddingBean.Resp}
     */
    public void requestBidding(String appId, String posId, String buyerId, ICommonRequestListener<GDTS2SBiddingBean.Resp> listener) {
        ((ProtobufNetRequest) ProtobufNetRequest.requestBuilder(mContext, GDTS2SBiddingBean.Resp.getDefaultInstance())
                .RequestProtobuf(GDTS2SBiddingBean.Req.newBuilder()
                        .setAppId(ProtobufUtils.toNonNullString(appId))
                        .setPosId(ProtobufUtils.toNonNullString(posId))
                        .setBuyerId(ProtobufUtils.toNonNullString(buyerId))
                        .build())
                .Url(NetSeverUtils.getUrl(
                        NetSeverUtils.getHost3(),
                        StringDecoder.decode(""),
                        StringDecoder.decode("")))
                .Method(1)
                .Success(response -> listener.onSuccess((GDTS2SBiddingBean.Resp) response))
                .Fail(e -> listener.onFail(e.getMessage()))
                .build())
                .request();
    }

    private static class Holder {
        private static final GdtS2sBiddingRequester INSTANCE = new GdtS2sBiddingRequester();
    }
}

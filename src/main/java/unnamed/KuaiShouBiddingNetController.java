package unnamed;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.proto.ProtobufNetRequest;
import com.xm.ark.base.utils.ProtobufUtils;
import com.xm.ark.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

/**
 * 快手 S2S 竞价请求
 */
public final class KuaiShouBiddingNetController extends BaseNetController {

    KuaiShouBiddingNetController() {
        super(SdkBootstrap.getApplication());
    }

    public static KuaiShouBiddingNetController getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    protected String getFunName() {
        return null;
    }

    /**
     * 请求竞价接口
     *
     * @param token    快手 SDK 给出的 bidding token
     * @param posId    广告位id
     * @param listener 回调，成功时为 {@link KuaiShouS2SBiddingBean.Resp}
     */
    public void requestS2sBidding(String token, String posId, ICommonRequestListener<KuaiShouS2SBiddingBean.Resp> listener) {
        ((ProtobufNetRequest) ProtobufNetRequest.requestBuilder(mContext, KuaiShouS2SBiddingBean.Resp.getDefaultInstance())
                .RequestProtobuf(KuaiShouS2SBiddingBean.Req.newBuilder()
                        .setToken(ProtobufUtils.toNonNullString(token))
                        .setPosId(ProtobufUtils.toNonNullString(posId))
                        .build())
                .Url(NetSeverUtils.getUrl(
                        NetSeverUtils.getHost3(),
                        StringDecoder.decode(""),
                        StringDecoder.decode("")))
                .Method(1)
                .Success(new S2SBiddingResponseListener(listener))
                .Fail(e -> listener.onFail(e.getMessage()))
                .build())
                .request();
    }

    private static class Holder {
        private static final KuaiShouBiddingNetController INSTANCE = new KuaiShouBiddingNetController();
    }
}

package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.csjcore.bidding.pb.CSJS2SBiddingBean;

/**
 * 穿山甲 S2S 竞价结果交给加载器（主线程）：有报价时记下 bid 与报价，否则按竞价失败处理
 */
public final class BiddingRespTask implements Runnable {

    private final BiddingAdLoader loader;
    private final CSJS2SBiddingBean.Resp resp;

    public BiddingRespTask(BiddingAdLoader loader, CSJS2SBiddingBean.Resp resp) {
        this.loader = loader;
        this.resp = resp;
    }

    @Override
    public void run() {
        if (loader.isTimeOut) {
            return;
        }
        if (resp.getCode() == 0 && !TextUtils.isEmpty(resp.getBidId())) {
            loader.bidId = resp.getBidId();
            loader.onS2sPriceReceived(resp.getRequestId(), resp.getPrice() / 100D,
                    JSON.toJSONString(resp.getWinUrlsList()), JSON.toJSONString(resp.getLossUrlsList()));
            return;
        }
        String code = resp.getCode() != 0 ? String.valueOf(resp.getCode()) : String.valueOf(504);
        String msg = TextUtils.isEmpty(resp.getMsg()) ? StringDecoder.decode("") : resp.getMsg();
        loader.handleBidFailure(code, msg);
    }
}

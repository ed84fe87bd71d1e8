/*
 * The base for loaders whose price comes from a server-side bid. The flow runs in order:
 * startBidding starts the timer and asks the subclass to request a price. The platform's answer
 * comes back through onS2sPriceReceived, which stores the bid data, sets this source's ECPM and
 * resets the load timeout. When the cascade settles the auction, biddingECPMWin or biddingECPMLoss
 * works out a price in cents, calls the subclass report hook, then reports the ECPM to statistics.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.os.SystemClock;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdConfig;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.math.BigDecimal;
import java.math.RoundingMode;

import unnamed.AdStatisticsReporter;

/**
 * S2S竞价广告加载器基类
 */
public abstract class S2sBiddingAdLoader extends AdLoader {

    public S2sBiddingAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem configItem, IAdListener listener, AdWorkerParams params, String positionId) {
        super(context, source, configItem, listener, params, positionId);
    }

    //token
    protected String s2sToken;

    //竞价拓展字段
    protected String s2sExtra;

    //本次广告请求id
    protected String auctionId;

    //竞胜时传入的广告对象，如果没有就按自己的ECPM计算
    protected AdLoader winningLoader;

    //竞价失败时传入的竞胜方广告对象
    protected AdLoader lossLoader;


    /**
     * Price in cents sent on a loss: the winner's ECPM plus the configured loss markup, truncated.
     */
    protected int lossEcpmCents;

    /**
     * Price in cents sent on a win, never below 0.
     */
    protected int winEcpmCents;


    //参与竞价的广告源报价
    protected Double s2sPrice;

    @Override
    protected boolean isBiddingModeS2s() {
        return true;
    }

    /**
     * S2S竞价，广告平台成功返回价格后，走这个方法
     *
     * @param auctionId 本次广告请求id
     * @param price     S2S广告平台返回价格
     * @param extra     S2S广告平台拓展参数
     * @param token     S2S广告平台获取价格的token
     */
    public void onS2sPriceReceived(final String auctionId, final Double price, final String extra, final String token) {
        // The auction data is stored before the price-success callback runs, so subclass code
        // started by that callback can read it.
        this.auctionId = auctionId;
        this.s2sPrice = price;
        this.s2sExtra = extra;
        this.s2sToken = token;

        // The returned price becomes this source's ECPM, so later ECPM comparisons use the bid
        // value.
        setCurADSourceEcpmPrice(price);

        // 重置加载超时定时器
        resetLoadAdTimeOutHandler();
        mStatisticsAdBean.setS2sRequestPriceTime(SystemClock.uptimeMillis());
        String key = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + price;
        biddingS2SGetPriceSuccess();
    }

    /**
     * 开始竞价
     */
    protected void startBidding() {
        StringDecoder.decode("");
        getSource().getSourceType();
        StringDecoder.decode("");
        StringDecoder.decode("");
        // The timer starts before the request so the measured time covers the whole bid request.
        startCountTime();
        requestBiddingLoad();
    }

    @Override
    protected void biddingECPMWin(AdLoader nextBean) {
        super.biddingECPMWin(nextBean);
        if (isBiddingMode()) {
            // Mode bit 4 is set and bit 8 cleared on a win, so the two outcome bits stay
            // exclusive; a loss does the reverse.
            addLoadMode(4);
            removeLoadMode(8);
            winningLoader = nextBean;

            //竞价成功，上报的ECPM取自身ECPM减随机分数与竞胜对象ECPM加配置加价两者中的较小值
            BigDecimal defaultIncreasePrice = AdConfig.getInstance()
                            .getBiddingWinIncreasePrice();
            // A random whole number from 1 to 5, applied below as 0.01 to 0.05 off this loader's
            // own ECPM.
            double randomIncrease = Math.floor(Math.random() * 5 + 1);
            double parentEcpm;
            if (winningLoader != null) {
                parentEcpm = winningLoader.getEcpmByProperty();
            } else {
                parentEcpm = getEcpmByProperty();
            }

            // Example: own ECPM 10.00 with a random 3 gives 9.97. A winner at 9.50 with a markup
            // of 0.10 gives 9.60. The smaller, 9.60, becomes 960 cents. intValue truncates any
            // fraction, and the max keeps the result at 0 or above. With a null winner, the second
            // value uses this loader's own ECPM.
            winEcpmCents = Math.max(0, BigDecimal.valueOf(Math.min((getEcpmByProperty() - randomIncrease * 0.01), parentEcpm + defaultIncreasePrice.doubleValue()))
                    .multiply(BigDecimal.valueOf(100))
                    .intValue());

            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            //上报竞胜结果，子类实现
            reportWinResult();

            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");

            AdStatisticsReporter.reportAdEcpm(mStatisticsAdBean, true, winEcpmCents);

        }
    }

    /**
     * 竞价失败
     */
    @Override
    protected void biddingECPMLoss(AdLoader nextBean) {
        super.biddingECPMLoss(nextBean);
        if (isBiddingMode()) {
            addLoadMode(8);
            removeLoadMode(4);
            // nextBean is dereferenced on the next line, so a loss must always pass the winning
            // loader.
            lossLoader = nextBean;
            //竞价失败，上报竞胜方价格加上配置的加价
            double winEcpm = lossLoader.getEcpmByProperty();
            BigDecimal defaultIncreasePrice = AdConfig.getInstance()
                            .getBiddingLossIncreasePrice();

            // Example: a winner at 8.456 with a markup of 0.05 gives 8.506, times 100 is 850.6,
            // and rounding down gives 850 cents.
            lossEcpmCents = BigDecimal.valueOf(winEcpm).add(defaultIncreasePrice).multiply(BigDecimal.valueOf(100)).setScale(0, RoundingMode.DOWN).intValue();

            StringDecoder.decode("");
            lossLoader.getEcpmByProperty();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            reportLossResult();
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");

            // The failure statistic is skipped when the config disables loss stats; the ECPM
            // report below is sent either way.
            if (!AdConfig.getInstance().isBiddingLossStatDisabled()) {
                loadFailStat(StringDecoder.decode(""));
            }

            AdStatisticsReporter.reportAdEcpm(mStatisticsAdBean, false, lossEcpmCents);
        }
    }

    /**
     * 子类实现，上报当前竞价竞胜信息
     */
    protected abstract void reportWinResult();

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    /**
     * 子类实现，上报当前竞价竞价失败信息
     */
    protected abstract void reportLossResult();

    /**
     * 请求竞价
     */
    protected abstract void requestBiddingLoad();

}

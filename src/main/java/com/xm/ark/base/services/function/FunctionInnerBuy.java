package com.xm.ark.base.services.function;

import android.app.Activity;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;

import org.json.JSONArray;

import lombok.Data;

/**
 * 内部支付能力，仅协议接口定义
 */
public interface FunctionInnerBuy
{
    /**
     * 获取可售商品列表
     *
     * @param onSuccess 成功回调
     * @param onFailed  失败回调
     */
    @Keep
    void queryCommodityList(CallBackListener<JSONArray> onSuccess, CallBackErrorListener onFailed);

    /**
     * 获取可售商品列表
     *
     * @param type      商品类型
     * @param onSuccess 成功回调
     * @param onFailed  失败回调
     */
    @Keep
    void queryCommodityList(@CommodityType String type, CallBackListener<JSONArray> onSuccess, CallBackErrorListener onFailed);

    /**
     * 获取订单状态
     *
     * @param queryOrderNO 订单号
     * @param onSuccess    成功回调
     * @param onFailed     失败回调
     */
    @Keep
    void queryOrderStatus(String queryOrderNO, CallBackListener<OrderStatus> onSuccess, CallBackErrorListener onFailed);

    /**
     * 商品下单，结果中包含订单号
     *
     * @param activity       发起支付行为的 Activity
     * @param curPayMode     使用支付方式，见 PayMode
     * @param orderConfig    商品信息
     * @param onSuccess      成功回调
     * @param onError        失败回调
     */
    @Keep
    void orderWithCommodity(Activity activity, int curPayMode,
                            OrderConfig orderConfig, CallBackListener<OrderResult> onSuccess, CallBackErrorListener onError);

    /**
     * 商品下单
     *
     * @param orderConfig    商品信息
     * @param onSuccess      成功回调
     * @param onError        失败回调
     */
    @Keep
    void orderWithCommodity(OrderConfig orderConfig, CallBackListener<OrderResult> onSuccess, CallBackErrorListener onError);

    /**
     * 使用支付宝通道进行商品订阅
     *
     * @param orderConfig   订阅商品信息
     * @param onSuccess     订阅结果成功回调
     * @param onFailed      订阅失败回调
     */
    @Keep
    void subscribeCommodityByAlipay(OrderConfig orderConfig, CallBackListener<OrderResult> onSuccess,
                                    CallBackErrorListener onFailed);

    /**
     * 获取订单历史列表
     */
    void queryOrderHistoryList(CallBackListener<JSONArray> onSuccess, CallBackErrorListener onFailed);

    /**
     * 设置当前用户ID
     */
    @Keep
    void setUserId(String userId);

    /**
     * 获取当前用户ID
     */
    String getUserId();

    @Keep
    @interface CommodityType
    {
        String TYPE_COMSUMABLE = StringDecoder.decode(""); // 消耗型

        String TYPE_NO_COMSUMABLE = StringDecoder.decode(""); // 非消耗型

        String TYPE_AUTO_RENEWAL = StringDecoder.decode(""); // 自动续约

        String TYPE_NO_AUTO_RENEWAL = StringDecoder.decode(""); // 非自动续约
    }

    @Keep
    @interface PayMode
    {
        /**
         * 微信、支付宝都有
         */
        int BOTH = 0;

        /**
         * 微信
         */
        int WECHAT = 1;

        /**
         * 支付宝
         */
        int ALIPAY = 2;
    }

    /**
     * 支付启动配置信息
     */
    @Keep
    @Data
    class OrderConfig
    {
        /**
         * 商品ID
         */
        @Keep
        private String commodityID;

        /**
         * 商品数量
         */
        @Keep
        private int commodityNum;
    }

    /**
     * 下单结果信息
     */
    @Keep
    @Data
    class OrderResult
    {
        /**
         * 订单号
         */
        private String orderId;
    }

    /**
     * Order 相关状态信息
     */
    @Keep
    @Data
    class OrderStatus
    {
        /**
         * 状态码
         */
        @Keep
        private int status;

        /**
         * 状态说明
         */
        @Keep
        private String desc;
    }
}

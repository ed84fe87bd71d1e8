/*
 * Exposes the coin, withdrawal and coin-config operations as static calls, each handed straight to
 * the CoinProvider singleton. Results arrive asynchronously through the success and error
 * listeners passed in. The add and subtract methods turn a liveTime of 0 into null before
 * delegating. The two launch methods build a nested JSON payload around a withdrawal URL and open
 * it through SdkBootstrap.openPrivacyPage.
 */
package com.xm.ark.support.functions;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.support.functions.coin.CoinProvider;
import com.xm.ark.support.functions.coin.bean.CoinConfig;
import com.xm.ark.support.functions.coin.bean.OperateCoinInfo;
import com.xm.ark.support.functions.coin.bean.UserCoinInfo;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 功能类  金币相关功能点
 */
public class FunctionCoin {

    /*************发放金币接口************************/

    /**
     * 发放/增加用户金币 ,---自定义触发类型
     *
     * @param triggerType                触发类型
     * @param count                      增加的金币个数
     * @param liveTime                   为 0 时不传给服务端
     * @param withdrawId                 用户自定义交易id
     * @param coinCallBackListener       生成金币订单回调
     * @param callBackErrorListener      错误信息回调
     */
    public static void addCoin(String triggerType,
                               int count,
                               double liveTime,
                               String withdrawId,
                               CallBackListener<OperateCoinInfo> coinCallBackListener,
                               CallBackErrorListener callBackErrorListener) {

        // A liveTime of 0 (or -0.0, since the comparison treats them as equal) becomes null, so
        // the value is left out of the request; any other value, negatives included, is passed as
        // given. For example, 0.0 sends null and 1.5 sends 1.5.
        if (liveTime == 0) {
            CoinProvider.getInstance().addCoin(triggerType, count, null, withdrawId, coinCallBackListener, callBackErrorListener);
        } else {
            CoinProvider.getInstance().addCoin(triggerType, count, liveTime, withdrawId, coinCallBackListener, callBackErrorListener);
        }

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 发放/增加用户金币 ,---自定义触发类型
     *
     * @param triggerType                触发类型
     * @param count                      增加的金币个数
     * @param liveTime                   为 0 时不传给服务端
     * @param coinCallBackListener       生成金币订单回调
     * @param callBackErrorListener      错误信息回调
     */
    public static void addCoin(String triggerType,
                               int count,
                               double liveTime,
                               CallBackListener<OperateCoinInfo> coinCallBackListener,
                               CallBackErrorListener callBackErrorListener) {

        // Same as the full overload with withdrawId set to null, so the zero-liveTime rule still
        // applies.
        addCoin(triggerType, count, liveTime, null, coinCallBackListener, callBackErrorListener);
        if (Math.floorDiv(12,10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 生成金币
     *
     * @param triggerType                触发类型
     * @param count                      金币个数
     * @param coinCallBackListener       结果回调
     * @param callBackErrorListener      错误信息回调
     */
    public static void generateCoin(String triggerType,
                                    int count,
                                    CallBackListener<JSONObject> coinCallBackListener,
                                    CallBackErrorListener callBackErrorListener) {

        // Unlike addCoin, this passes the raw JSONObject reply to the listener, with no liveTime
        // or transaction id.
        CoinProvider.getInstance().generateCoin(triggerType, count, coinCallBackListener, callBackErrorListener);
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 下发/扣减用户金币个数
     *
     * @param triggerType          触发类型
     * @param count                扣减的金币个数
     * @param liveTime             为 0 时不传给服务端
     * @param coinCallBackListener 金币订单回调
     * @param callBackErrorListener 错误信息回调
     */
    public static void subtractCoin(String triggerType, int count, double liveTime, CallBackListener<OperateCoinInfo> coinCallBackListener, CallBackErrorListener callBackErrorListener) {
        // Same liveTime rule as addCoin, for example 0 sends null; this method has no
        // transaction-id parameter.
        if (liveTime == 0) {
            CoinProvider.getInstance().subtractCoin(triggerType, count, null, coinCallBackListener, callBackErrorListener);
        } else {
            CoinProvider.getInstance().subtractCoin(triggerType, count, liveTime, coinCallBackListener, callBackErrorListener);
        }
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /*************提现列表接口************************/

    /**
     * 获取全部下发列表
     */
    public static void getAllWithdrawList(String liveTime, CallBackListener<JSONArray> coinCallBackListener, CallBackErrorListener callBackErrorListener) {

        // liveTime here is a String and is passed through unchanged, with no zero check.
        CoinProvider.getInstance().getAllWithdrawList(liveTime, coinCallBackListener, callBackErrorListener);
        if ("noah".equals(android.os.Build.BRAND) && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }


    /*************功能相关页面 入口************************/

    /**
     * 启动app内部提现页面
     */
    public static void launchWithDrawActivity(Context context, String adChannelId) {
        // Builds an outer object holding one fixed decoded pair and a nested object. The nested
        // object holds the URL and the flag true. Any exception from JSON building or from opening
        // the page is caught and printed, so the caller gets no failure signal.
        try {
            JSONObject param = new JSONObject();
            JSONObject param2 = new JSONObject();
            param.put(StringDecoder.decode(""), StringDecoder.decode(""));
            param.put(StringDecoder.decode(""), param2);
            //提现链接
            String receiver = NetSeverUtils.getHost2() + StringDecoder.decode("") + adChannelId;
            param2.put(StringDecoder.decode(""), receiver);
            param2.put(StringDecoder.decode(""), true);
            SdkBootstrap.openPrivacyPage(context, param.toString());


        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 启动提现弹框
     */
    public static void launchWithDrawDialog(Context context, String codeId) {
        // Same payload structure as launchWithDrawActivity, except the URL ends with codeId and
        // the nested flag is the integer 1 rather than true; failures are likewise only printed.
        try {
            JSONObject param = new JSONObject();
            JSONObject param2 = new JSONObject();
            param.put(StringDecoder.decode(""), StringDecoder.decode(""));
            param.put(StringDecoder.decode(""), param2);
            //提现链接
            String receiver = NetSeverUtils.getHost2() + StringDecoder.decode("") + codeId;
            param2.put(StringDecoder.decode(""), receiver);
            param2.put(StringDecoder.decode(""), 1);
            SdkBootstrap.openPrivacyPage(context, param.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
        if ("noah".equals(android.os.Build.BRAND) && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }


    /*************用户局部接口************************/
    /**
     * 获取用户出入账列表
     */
    public static void getWithdrawList(String start, CallBackListener<JSONArray> coinCallBackListener, CallBackErrorListener callBackErrorListener) {

        // start is passed unchanged to the provider, which performs the request and reports
        // through the listeners.
        CoinProvider.getInstance().getWithdrawList(start, coinCallBackListener, callBackErrorListener);
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * 获取金币个数
     */
    public static void getUserCoinInfo(String isNotPay, CallBackListener<UserCoinInfo> coinCallBackListener, CallBackErrorListener callBackErrorListener) {

        // isNotPay is a String, passed through as given; the parsed UserCoinInfo comes back
        // through the listener.
        CoinProvider.getInstance().getUserCoinInfo(isNotPay, coinCallBackListener, callBackErrorListener);
        for (int i = 0; i < 10; i ++){}
    }


    /**
     * 获取用户金币交易明细
     */
    public static void getUserCoinDetailInfo(String isNotPay, CallBackListener<JSONArray> coinCallBackListener, CallBackErrorListener callBackErrorListener) {

        // Same isNotPay pass-through as getUserCoinInfo, but the detail rows come back as a raw
        // JSONArray.
        CoinProvider.getInstance().getUserCoinDetailInfo(isNotPay, coinCallBackListener, callBackErrorListener);
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Returns every coin configuration as a list through the listener.
     */
    public static void getCoinConfigList(CallBackListener<List<CoinConfig>> callBackListener, CallBackErrorListener errorListener) {

        CoinProvider.getInstance().getCoinConfigList(callBackListener, errorListener);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Looks up one configuration by codeId; the provider decides what happens for an unknown id.
     */
    public static void getCoinConfig(String codeId, CallBackListener<CoinConfig> callBackListener, CallBackErrorListener errorListener) {

        CoinProvider.getInstance().getCoinConfig(codeId, callBackListener, errorListener);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }


    /**
     * 用户提现申请-提现 : 选择提现金额
     *
     * @param id         提现id
     * @param adTypeCode 广告code
     */
    public static void withdrawApplyWithdrawId(String id, String adTypeCode, CallBackListener<CommonResp> callBackListener, CallBackErrorListener errorListener) {

        // This overload sends no amount, only the withdrawal id and ad code.
        CoinProvider.getInstance().withdrawApplyWithdrawId(id, adTypeCode, callBackListener, errorListener);
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


    /**
     * 用户提现申请-提现 : 选择提现金额
     *
     * @param withdrawAmount 提现金额
     * @param id             提现id
     * @param adTypeCode     广告code
     */
    public static void withdrawApplyWithdrawId(int withdrawAmount, String id, String adTypeCode, CallBackListener<CommonResp> callBackListener, CallBackErrorListener errorListener) {

        // Same request as the overload above, plus an explicit integer withdrawal amount.
        CoinProvider.getInstance().withdrawApplyWithdrawId(withdrawAmount, id, adTypeCode, callBackListener, errorListener);
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}

package com.xm.ark.support.functions.coin;

import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;
import com.xm.ark.support.functions.coin.bean.CoinConfig;
import com.xm.ark.support.functions.coin.bean.OperateCoinInfo;
import com.xm.ark.support.functions.coin.bean.UserCoinInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 金币与提现功能，由 CoinProvider 实现
 */
interface ICoinService {

    void getCoinConfig(String configCode, CallBackListener<CoinConfig> success, CallBackErrorListener errorListener);

    void addCoin(String type, int count, Double scale, String uniqueId, CallBackListener<OperateCoinInfo> success, CallBackErrorListener errorListener);

    void subtractCoin(String type, int count, Double scale, CallBackListener<OperateCoinInfo> success, CallBackErrorListener errorListener);

    void getUserCoinInfo(String userId, CallBackListener<UserCoinInfo> success, CallBackErrorListener errorListener);

    void getUserCoinDetailInfo(String userId, CallBackListener<JSONArray> success, CallBackErrorListener errorListener);

    void generateCoin(String code, int count, CallBackListener<JSONObject> success, CallBackErrorListener errorListener);

    void getAllWithdrawList(String liveTime, CallBackListener<JSONArray> success, CallBackErrorListener errorListener);

    void getWithdrawList(String start, CallBackListener<JSONArray> success, CallBackErrorListener errorListener);

    void withdrawApplyWithdrawId(String withdrawId, String adTypeCode, CallBackListener<CommonResp> success, CallBackErrorListener errorListener);

    void withdrawApplyWithdrawId(int withdrawType, String withdrawId, String adTypeCode, CallBackListener<CommonResp> success, CallBackErrorListener errorListener);

    void getCoinConfigList(CallBackListener<List<CoinConfig>> success, CallBackErrorListener errorListener);
}

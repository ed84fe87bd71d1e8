/*
 * Exposes coin and withdrawal operations as a shared ICoinService that turns callback-style
 * requests into calls on CoinNetController and WithdrawNetController. Each service operation first
 * passes through runAfterLogin, which either runs the request at once when a WeChat user id is
 * cached or starts an ad-head login first. Responses are unpacked from JSON, with fastjson mapping
 * nested strings onto CoinConfig, OperateCoinInfo or UserCoinInfo beans. Every result or
 * VolleyError goes back through notifySuccess or notifyError, which post to
 * ThreadUtils.runInUIThread. Withdrawal requests add a second gate: the account for the payout
 * channel, WeChat or Alipay, must already be bound or be bound on the spot before the apply
 * request is sent.
 */
package com.xm.ark.support.functions.coin;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.adcore.ad.loader.cache.AdStatisticsCache;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.support.functions.coin.bean.CoinConfig;
import com.xm.ark.support.functions.coin.bean.OperateCoinInfo;
import com.xm.ark.support.functions.coin.bean.UserCoinInfo;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;
import com.xm.ark.support.functions.withdraw.controller.WithdrawNetController;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringHelper;

/**
 * Holds one pair of network controllers that serves every request; instances normally come from
 * getInstance, though the public constructor also allows direct creation, each with its own
 * controllers.
 */
public class CoinProvider implements ICoinService {

    /**
     * Sends the coin requests: config, config list, add, subtract, balance, detail and generate.
     */
    private final CoinNetController coinNetController;

    /**
     * Sends the withdrawal list requests and both forms of the apply request.
     */
    private final WithdrawNetController withdrawNetController;

    /**
     * Holder class: the JVM initialises it, and so builds the shared instance, only on the first
     * getInstance call, and class initialisation guarantees that creation happens once even across
     * threads.
     */
    private static class InnerCoinProvider {
        private static final CoinProvider instance = new CoinProvider();
    }

    /**
     * Reads SdkBootstrap.getApplication() at construction, so the SDK must have stored its
     * application before the first getInstance call; both controllers receive the same context.
     */
    public CoinProvider() {
        coinNetController = new CoinNetController(SdkBootstrap.getApplication());
        withdrawNetController = new WithdrawNetController(SdkBootstrap.getApplication());
    }

    public static CoinProvider getInstance() {
        return InnerCoinProvider.instance;
    }

    /**
     * A missing cached WeChat user or a null user id counts as logged out; loginByAdHead is then
     * started with the runnable handed to both its success and its error listener, so what happens
     * to the request after the login attempt rests on those listener classes. When a user id is
     * present, the runnable runs synchronously on the caller's thread.
     */
    private void runAfterLogin(Runnable runnable) {
        IUserService userService = ModuleService.getService(IUserService.class);
        if (null != userService) {
            WxUserLoginResult wxUserInfo = userService.getWxUserInfo();
            if (wxUserInfo == null || wxUserInfo.getUserId() == null) {
                userService.loginByAdHead(new WxLoginSuccessListener(runnable), new RunnableErrorListener(runnable));
            } else {
                runnable.run();
            }
        }
    }

    /**
     * Wraps the listener and payload in a SuccessCallbackRunnable and posts it through
     * ThreadUtils.runInUIThread, so every success callback of this class goes through the same
     * dispatch whichever thread the response arrived on. The payload can be null, for example when
     * optJSONArray finds no array.
     */
    final void notifySuccess(final Object obj, final CallBackListener success) {
        ThreadUtils.runInUIThread(new SuccessCallbackRunnable(success, obj));
    }

    /**
     * Error counterpart of notifySuccess; it also carries the locally built VolleyErrors from
     * failed WeChat or Alipay binding, so callers see one error path for network and login
     * failures alike.
     */
    final void notifyError(final VolleyError error, final CallBackErrorListener errorListener) {
        ThreadUtils.runInUIThread(new ErrorCallbackRunnable(errorListener, error));
    }

    /**
     * 获取金币的配置
     */
    @Override
    public void getCoinConfig(final String weiXinOpenId,
                              final CallBackListener<CoinConfig> success, final CallBackErrorListener errorListener) {
        runAfterLogin(new Runnable() {
            @Override
            public void run() {
                coinNetController
                        .getCoinConfig(weiXinOpenId,
                                new Response.Listener<JSONObject>() {
                                    @Override
                                    public void onResponse(JSONObject response) {
                                        // The useful payload is a nested JSON string under a
                                        // decoded key; fastjson maps it onto CoinConfig before
                                        // delivery.
                                        CoinConfig coinConfig = JSON.parseObject(response
                                                .optString(StringDecoder.decode("")), CoinConfig.class);
                                        notifySuccess(coinConfig, success);
                                    }
                                },
                                new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(final VolleyError error) {
                                        notifyError(error, errorListener);
                                    }
                                });
            }
        });
    }

    /**
     * Sends one of two request shapes. When uniqueId matches a StatisticsAdBean in
     * AdStatisticsCache, the ad's placement id, position type, true eCPM, source id and ad
     * position id are sent along with uniqueId; otherwise only openId, taskId and scale are sent.
     */
    @Override
    public void addCoin(final String weiXinOpenId,
                        final int taskId,
                        final Double scale,
                        final String uniqueId,
                        final CallBackListener<OperateCoinInfo> success, final CallBackErrorListener errorListener) {

        final StatisticsAdBean bean = AdStatisticsCache.getInstance().getBean(uniqueId);
        // Either a null id or a cache miss falls back to the reduced request without ad
        // statistics.
        if (uniqueId == null || bean == null) {
            runAfterLogin(new Runnable() {
                @Override
                public void run() {
                    coinNetController
                            .addCoin(weiXinOpenId, taskId, scale,
                                    new Response.Listener<JSONObject>() {
                                        @Override
                                        public void onResponse(JSONObject response) {
                                            OperateCoinInfo coinInfo = JSON.parseObject(response
                                                    .optString(StringDecoder.decode("")), OperateCoinInfo.class);

                                            // Besides the main payload, the response may carry an
                                            // extra object. When it is present, its actual-coin
                                            // field overrides the bean's actualCoin; optDouble
                                            // yields -1 when that field is absent or not numeric,
                                            // so an extra object without the field reports
                                            // actualCoin -1.0. Without the extra object,
                                            // actualCoin keeps whatever fastjson parsed.
                                            JSONObject extraObj = response.optJSONObject(StringDecoder.decode(""));
                                            if (extraObj != null) {
                                                Double actualCoin = extraObj.optDouble(StringDecoder.decode(""), -1);
                                                coinInfo.setActualCoin(actualCoin);
                                            }
                                            notifySuccess(coinInfo, success);
                                        }
                                    },
                                    new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            notifyError(error, errorListener);
                                        }
                                    });
                }
            });
        } else {
            // The ad fields are copied into finals before runAfterLogin, so the deferred runnable
            // sends the values the cached bean held at call time even if a login runs first.
            final String placementId = bean.getPlacementId();
            // String.valueOf turns the position type into text for the String parameter of the
            // richer addCoin overload; a type of 3, for example, becomes "3".
            final String adPositionType = String.valueOf(bean.getAdPositionType());
            final double trueEcpm = bean.getTrueEcpm();
            final String sourceId = bean.getSourceId();
            final String adPosId = bean.getAdPosId();
            runAfterLogin(new Runnable() {
                @Override
                public void run() {
                    coinNetController
                            .addCoin(weiXinOpenId, taskId, scale, uniqueId, trueEcpm, placementId, adPositionType, sourceId, adPosId,
                                    new Response.Listener<JSONObject>() {
                                        @Override
                                        public void onResponse(JSONObject response) {
                                            OperateCoinInfo coinInfo = JSON.parseObject(response
                                                    .optString(StringDecoder.decode("")), OperateCoinInfo.class);

                                            // Same extra-object handling as the reduced request,
                                            // including the -1 fallback for the actual coin
                                            // amount.
                                            JSONObject extraObj = response.optJSONObject(StringDecoder.decode(""));
                                            if (extraObj != null) {
                                                Double actualCoin = extraObj.optDouble(StringDecoder.decode(""), -1);
                                                coinInfo.setActualCoin(actualCoin);
                                            }
                                            notifySuccess(coinInfo, success);
                                        }
                                    },
                                    new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            notifyError(error, errorListener);
                                        }
                                    });
                }
            });
        }


    }

    /**
     * Mirrors the reduced addCoin path against the subtract endpoint: same payload mapping onto
     * OperateCoinInfo and same extra-object override.
     */
    @Override
    public void subtractCoin(final String weiXinOpenId,
                             final int taskId,
                             final Double scale,
                             final CallBackListener<OperateCoinInfo> success,
                             final CallBackErrorListener errorListener) {
        runAfterLogin(new Runnable() {
            @Override
            public void run() {
                coinNetController
                        .subtractCoin(weiXinOpenId, taskId, scale,
                                new Response.Listener<JSONObject>() {
                                    @Override
                                    public void onResponse(JSONObject response) {
                                        OperateCoinInfo coinInfo = JSON.parseObject(response
                                                .optString(StringDecoder.decode("")), OperateCoinInfo.class);
                                        // As in addCoin, a present extra object without a numeric
                                        // actual-coin field sets actualCoin to -1.0.
                                        JSONObject extraObj = response.optJSONObject(StringDecoder.decode(""));
                                        if (extraObj != null) {
                                            Double actualCoin = extraObj.optDouble(StringDecoder.decode(""), -1);
                                            coinInfo.setActualCoin(actualCoin);
                                        }
                                        notifySuccess(coinInfo, success);
                                    }
                                },
                                new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        notifyError(error, errorListener);
                                    }
                                });
            }
        });
    }

    /**
     * Fetches the user's coin balance and maps it onto UserCoinInfo.
     */
    @Override
    public void getUserCoinInfo(final String weiXinOpenId,
                                final CallBackListener<UserCoinInfo> success, final CallBackErrorListener errorListener) {
        runAfterLogin(new Runnable() {
            @Override
            public void run() {
                coinNetController
                        .getUserCoinInfo(weiXinOpenId,
                                new Response.Listener<JSONObject>() {
                                    @Override
                                    public void onResponse(JSONObject response) {
                                        // Only the nested payload is mapped; unlike add and
                                        // subtract there is no extra-object step.
                                        UserCoinInfo coinInfo = JSON.parseObject(response.optString(StringDecoder.decode("")), UserCoinInfo.class);

                                        notifySuccess(coinInfo, success);
                                    }
                                },
                                new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        notifyError(error, errorListener);
                                    }
                                });
            }
        });
    }

    /**
     * Fetches the coin detail records and hands them back as a raw JSONArray, without mapping them
     * onto beans.
     */
    @Override
    public void getUserCoinDetailInfo(final String weiXinOpenId,
                                      final CallBackListener<JSONArray> success, final CallBackErrorListener errorListener) {
        runAfterLogin(new Runnable() {
            @Override
            public void run() {
                coinNetController
                        .getUserCoinDetailInfo(weiXinOpenId,
                                new Response.Listener<JSONObject>() {
                                    @Override
                                    public void onResponse(JSONObject response) {
                                        // optJSONArray returns null when the key is missing or
                                        // holds something other than an array, and that null is
                                        // passed to the listener unchanged.
                                        JSONArray data = response
                                                .optJSONArray(StringDecoder.decode(""));
                                        notifySuccess(data, success);
                                    }
                                },
                                new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        notifyError(error, errorListener);
                                    }
                                });
            }
        });
    }

    /**
     * Unlike the other coin calls, this one does no unpacking at all.
     */
    @Override
    public void generateCoin(final String weiXinOpenId, final int taskId,
                             final CallBackListener<JSONObject> success, final CallBackErrorListener errorListener) {
        runAfterLogin(new Runnable() {
            @Override
            public void run() {
                coinNetController
                        .generateCoin(weiXinOpenId, taskId, new Response.Listener<JSONObject>() {
                                    @Override
                                    public void onResponse(JSONObject response) {
                                        // The whole response object is forwarded unparsed, so the
                                        // caller reads whichever fields it needs.
                                        notifySuccess(response, success);
                                    }
                                },
                                new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        notifyError(error, errorListener);
                                    }
                                });
            }
        });
    }

    /**
     * Lists every withdrawal option through pointsAllWithdrawPage; unpacking matches
     * getWithdrawList, only the endpoint differs.
     */
    @Override
    public void getAllWithdrawList(final String weiXinOpenId,
                                   final CallBackListener<JSONArray> success,
                                   final CallBackErrorListener errorListener) {
        runAfterLogin(new Runnable() {
            @Override
            public void run() {
                withdrawNetController
                        .pointsAllWithdrawPage(weiXinOpenId,
                                new Response.Listener<JSONObject>() {
                                    @Override
                                    public void onResponse(JSONObject response) {
                                        //成功回调
                                        JSONArray data = response
                                                .optJSONArray(StringDecoder.decode(""));
                                        notifySuccess(data, success);
                                    }
                                },
                                new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        notifyError(error, errorListener);
                                    }
                                });
            }
        });

    }

    /**
     * Same flow as getAllWithdrawList but against pointsWithdrawPage.
     */
    @Override
    public void getWithdrawList(final String weiXinOpenId,
                                final CallBackListener<JSONArray> success,
                                final CallBackErrorListener errorListener) {
        runAfterLogin(new Runnable() {
            @Override
            public void run() {
                withdrawNetController
                        .pointsWithdrawPage(weiXinOpenId,
                                new Response.Listener<JSONObject>() {
                                    @Override
                                    public void onResponse(JSONObject response) {
                                        //成功回调
                                        JSONArray data = response
                                                .optJSONArray(StringDecoder.decode(""));
                                        notifySuccess(data, success);
                                    }
                                },
                                new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        notifyError(error, errorListener);
                                    }
                                });
            }
        });

    }

    /**
     * Two gates come before applyWithdraw: runAfterLogin ensures an SDK user, then hasBindWxInfo
     * decides whether a WeChat authorization is still needed.
     */
    @Override
    public void withdrawApplyWithdrawId(final String withdrawId,
                                        final String weiXinOpenId,
                                        final CallBackListener<CommonResp> success,
                                        final CallBackErrorListener errorListener) {
        runAfterLogin(new Runnable() {
            @Override
            public void run() {
                // The user service is looked up inside the runnable, so the binding check sees the
                // state after any login that runAfterLogin triggered.
                IUserService iUserService = ModuleService.getService(IUserService.class);
                if (iUserService.hasBindWxInfo()) {
                    applyWithdraw(withdrawId, weiXinOpenId, success, errorListener);
                } else {
                    // Only onWxLoginAuthorizeResult drives the flow; onResp and loginCallback are
                    // left empty. A result code of 0 counts as success and leads to applyWithdraw,
                    // while a null result or any other code ends in an error carrying a decoded
                    // message.
                    SdkBootstrap.loginWithWeChat(SdkBootstrap.getApplication(),
                            new IWxCallback() {
                                @Override
                                public void onResp(BaseResp baseResp) {
                                }

                                @Override
                                public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
                                    if (wxLoginResult != null &&
                                            wxLoginResult.getResultCode() == 0) {
                                        applyWithdraw(withdrawId, weiXinOpenId, success, errorListener);
                                    } else {
                                        notifyError(new VolleyError(StringDecoder.decode("")), errorListener);
                                    }
                                }

                                @Override
                                public void loginCallback(WxUserLoginResult result) {
                                }
                            }
                    );
                }
            }
        });
    }

    /**
     * Sends the untyped apply request with no login or binding check of its own, so callers must
     * have done both first, as withdrawApplyWithdrawId does. It is package-private, so other
     * classes in this package can call it directly.
     */
    final void applyWithdraw(final String withdrawId,
                             final String weiXinOpenId,
                             final CallBackListener<CommonResp> success,
                             final CallBackErrorListener errorListener) {

        withdrawNetController
                .withdrawApplyWithdrawId(withdrawId,
                        weiXinOpenId,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {//成功回调
                                // optInt falls back to -2, so a response whose code field is
                                // missing or not numeric is delivered as a CommonResp with code -2
                                // rather than failing.
                                int data = response.optInt(StringDecoder.decode(""),-2);
                                notifySuccess(new CommonResp(data, ""), success);
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                notifyError(error, errorListener);
                            }
                        });
    }

    /**
     * Fetches all coin configurations in one request; unlike getCoinConfig it sends no openId.
     */
    @Override
    public void getCoinConfigList(final CallBackListener<List<CoinConfig>> success, final CallBackErrorListener errorListener) {
        runAfterLogin(new Runnable() {
            @Override
            public void run() {
                coinNetController.getCoinConfigList(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // parseArray maps the nested JSON array string onto a list of CoinConfig,
                        // one element per array entry.
                        List<CoinConfig> values = JSON.parseArray(response.optString(StringDecoder.decode("")), CoinConfig.class);
                        notifySuccess(values, success);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        notifyError(error, errorListener);
                    }
                });
            }
        });

    }

    /**
     * Thin wrapper over notifyError with the argument order swapped; applyWithdrawByType is its
     * only caller.
     */
    private void handleError(CallBackErrorListener errorListener, VolleyError error) {
        notifyError(error, errorListener);
    }

    /**
     * Typed form of applyWithdraw: forwards withdrawType to the controller and decodes the result
     * the same way, with -2 when the code is missing or not numeric. It also skips the login and
     * binding checks, which the typed withdrawApplyWithdrawId performs before calling it.
     */
    final void applyWithdrawByType(final int withdrawType,
                                   final String withdrawId,
                                   final String weiXinOpenId,
                                   final CallBackListener<CommonResp> success,
                                   final CallBackErrorListener errorListener) {

        withdrawNetController
                .withdrawApplyWithdrawId(withdrawType,
                        withdrawId,
                        weiXinOpenId,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                //成功回调
                                int data = response.optInt(StringDecoder.decode(""),-2);
                                notifySuccess(new CommonResp(data, ""), success);
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                handleError(errorListener, error);
                            }
                        });
    }

    /**
     * Chooses the binding check by payout channel: type 1 needs WeChat info, type 2 needs Alipay
     * info. When the account is bound, the typed apply is sent at once; when not, the matching
     * login flow runs and the apply follows only after it succeeds.
     */
    @Override
    public void withdrawApplyWithdrawId(final int withdrawType,
                                        final String withdrawId,
                                        final String weiXinOpenId,
                                        final CallBackListener<CommonResp> success,
                                        final CallBackErrorListener errorListener) {
        runAfterLogin(new Runnable() {
            @Override
            public void run() {
                // Fetched after runAfterLogin so both binding checks below see the post-login
                // state.
                final IUserService iUserService = ModuleService.getService(IUserService.class);
                if (withdrawType == 1) {//提现类型 微信为1 阿里为2
                    if (iUserService.hasBindWxInfo()) {
                        applyWithdrawByType(withdrawType, withdrawId, weiXinOpenId, success, errorListener);
                    } else {
                        // Same WeChat authorization flow as the untyped withdrawal, except that
                        // success leads to applyWithdrawByType with type 1.
                        SdkBootstrap.loginWithWeChat(SdkBootstrap.getApplication(),
                                new IWxCallback() {
                                    @Override
                                    public void onResp(BaseResp baseResp) {

                                    }

                                    @Override
                                    public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
                                        // Result code 0 is the only success value; a null result
                                        // also ends in the error branch.
                                        if (wxLoginResult != null &&
                                                wxLoginResult.getResultCode() == 0) {
                                            applyWithdrawByType(withdrawType, withdrawId, weiXinOpenId, success, errorListener);
                                        } else {
                                            notifyError(new VolleyError(StringDecoder.decode("")), errorListener);
                                        }
                                    }

                                    @Override
                                    public void loginCallback(WxUserLoginResult wxUserLoginResult) {

                                    }
                                }
                        );
                    }
                } else if (withdrawType == 2) {
                    // Example: type 2 with no Alipay binding and an activity in front starts
                    // loginWithAlipay, and onLoginSuccessful then sends the typed apply with type
                    // 2.
                    if (iUserService.hasBindAliInfo()) {
                        applyWithdrawByType(withdrawType, withdrawId, weiXinOpenId, success, errorListener);
                    } else {
                        // Alipay login needs an activity, so with no top activity the call fails
                        // fast with a decoded error message and returns without starting any
                        // login.
                        if (ActivityUtils.getTopActivity() == null) {
                            notifyError(new VolleyError(StringDecoder.decode("")), errorListener);
                            return;
                        }
                        SdkBootstrap.loginWithAlipay(ActivityUtils.getTopActivity(), new IAliCallback() {

                            @Override
                            public void onLoginSuccessful(AliLoginResult aliLoginResult) {
                                // Success sends the apply without reading aliLoginResult.
                                applyWithdrawByType(withdrawType, withdrawId, weiXinOpenId, success, errorListener);
                            }

                            @Override
                            public void onLoginFailure(String message) {
                                // The error message joins a fixed encoded prefix with the failure
                                // text through StringHelper.appendEncodedString, so the reason
                                // reported by the Alipay login reaches the caller's error
                                // listener.
                                notifyError(new VolleyError(StringHelper.appendEncodedString("yoqg3Zeo0aeZ3Yu11J+l3JaG24Kc35Gr", new StringBuilder(), message)), errorListener);
                            }
                        });
                    }
                }
            }
        });

    }
}

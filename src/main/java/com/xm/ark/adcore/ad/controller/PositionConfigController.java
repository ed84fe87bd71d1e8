/*
 * Fetches ad configuration from the server for four purposes: the product-to-position ID mapping,
 * per-position strategy config, high-eCPM pool config and preload config, each reported to a
 * caller-supplied listener. A lazily created singleton owns the net controller that builds the
 * URLs. The position request is protobuf; its reply may be swapped for a cached pre-strategy
 * config, then dispatchPositionConfig validates it and fillItemsFromBean copies position-level
 * fields onto every ad and bid item before the listener sees it. On a network error a cached
 * config for the position is used instead, when one exists.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.PreLoadBean;
import com.xm.ark.adcore.ad.data.pb.AdConfigProto;
import com.xm.ark.adcore.ad.listener.PositionConfigListener;
import com.xm.ark.adcore.ad.loader.AdVersionRegistry;
import com.xm.ark.adcore.ad.loader.cache.AdCacheStore;
import com.xm.ark.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.base.net.QuavafenServerError;
import com.xm.ark.base.net.proto.ProtobufNetRequest;
import com.xm.ark.base.utils.ProtobufUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.NetworkTypeHelper;
import unnamed.PersistentCounter;
import unnamed.StringHelper;

/**
 * 请求 广告位配置信息
 */
public class PositionConfigController {

    /**
     * Volatile for the double-checked locking in getInstance.
     */
    private static volatile PositionConfigController instance = null;
    /**
     * Application context, so the static singleton never holds an Activity.
     */
    private final Context context;

    private final PositionConfigNetController netController;

    static {
        StringDecoder.decode("");
    }

    private PositionConfigController(Context context) {
        this.context = context.getApplicationContext();
        this.netController = new PositionConfigNetController(this.context);

    }


    /**
     * The context from the first call builds the instance; later arguments are ignored.
     */
    public static PositionConfigController getInstance(Context context) {
        if (instance == null) {
            synchronized (PositionConfigController.class) {
                if (instance == null) {
                    instance = new PositionConfigController(context);
                }
            }
        }

        for (int i = 0; i < 10; ++i) {
        }
        return instance;
    }

    /**
     * 分发广告位配置
     */
    private void dispatchPositionConfig(
            String cpName,
            String cpAdPosId,
            final PositionConfigListener listener,
            PositionConfigBean configBean
    ) {
        // With no listener the config is dropped and nothing is reported.
        if (listener == null) {
            return;
        }

        // A missing config is reported as a failure with code -1.
        if (configBean == null) {
            listener.onFail(-1, StringDecoder.decode(""));
            return;
        }

        // An empty config still counts as success when it carries a strategy id, and its items are
        // not filled; for example isEmpty true with a blank stgId ends in onFail(-1, ...).
        if (configBean.isEmpty()) {
            if (!TextUtils.isEmpty(configBean.getStgId())) {
                //表示该广告位无填充服，填充空策略，走空策略逻辑
                listener.onSuccess(configBean);
            } else {
                listener.onFail(-1, StringDecoder.decode(""));
            }
            return;
        }


        // Both the ad and bid item lists are filled before onSuccess, so the listener only sees
        // items that already carry the position-level fields.
        fillItemsFromBean(cpName, cpAdPosId, configBean, configBean.getAdConfig());

        fillItemsFromBean(cpName, cpAdPosId, configBean, configBean.getBidConfigs());

        listener.onSuccess(configBean);
    }

    /**
     * 信息进行填充
     */
    private void fillItemsFromBean(String cpName, String cpAdPosId, PositionConfigBean baseBean, ArrayList<PositionConfigBean.PositionConfigItem> items) {
        // A null list is skipped. Each item is changed in place: the product and position IDs come
        // from the arguments rather than the bean, so a null cpName sets the item's product ID to
        // null, and the bean's showLimit becomes the item's maxShowCount.
        if (items == null) {
            return;
        }
        for (PositionConfigBean.PositionConfigItem configItem : items) {
            configItem.setVAdPosId(baseBean.getVAdPosId());
            configItem.setVadPosName(baseBean.getVadPosName());
            configItem.setAdProductID(cpName);
            configItem.setAdPositionID(cpAdPosId);
            configItem.setStgId(baseBean.getStgId());
            configItem.setStgName(baseBean.getStgName());
            configItem.setCrowdId(baseBean.getCrowdId());
            configItem.setModuleId(baseBean.getModuleId());
            configItem.setModuleName(baseBean.getModuleName());
            configItem.setCpAdPosId(baseBean.getCpAdPosId());

            configItem.setAdPosName(baseBean.getAdPosName());
            configItem.setAdPositionType(baseBean.getAdPositionType());
            configItem.setAdPositionTypeName(baseBean.getAdPositionTypeName());
            configItem.setMaxShowCount(baseBean.getShowLimit());
            configItem.setEcpmLimit(baseBean.getEcpmLimit());
            configItem.setMuted(baseBean.getMuted());
        }
    }

    /**
     * 获取 cpNameId
     */
    public void requestAdProdIds(ICommonRequestListener<List<AdProdID2PosAdIDBean>> listener) {
        // The error listener discards the VolleyError and reports onFail(null).
        AdProdIdSuccessListener successListener = new AdProdIdSuccessListener(listener);
        Response.ErrorListener failListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onFail(null);
            }
        };
        String url = null;
        // Each request in this class picks one of two endpoint paths from the group-package
        // support flag.
        if (SdkBootstrap.getParams().isSupportGroupPackages()) {
            url = netController.getNewUrl(StringDecoder.decode(""));
        } else {
            url = netController.getNewUrl(StringDecoder.decode(""));
        }
        // The body is an empty JSON object.
        JSONObject params = new JSONObject();
        // Volley retry policy: 30-second timeout, 3 retries and backoff multiplier 1.0, so each of
        // up to four attempts waits the same 30 seconds.
        SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(SdkBootstrap.getApplication())
                .Url(url)
                .Json(params)
                .Success(successListener)
                .Fail(failListener)
                .Method(Request.Method.POST)
                .retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0F))
                .build();
        request.request();
    }

    /**
     * 请求 广告位配置 信息
     */
    public void requestPositionConfig(final String cpName, final String cpAdPosId, String session, final PositionConfigListener listener) {
        //成功监听
        Response.Listener<PositionConfigBean> successListener = new Response.Listener<PositionConfigBean>() {
            @Override
            public void onResponse(PositionConfigBean baseBean) {
                // The cache is told of the reply before any null check, so even a null body is
                // recorded for this position.
                AdCacheStore.onConfigResponse(cpAdPosId);

                PositionConfigBean preStgBean = null;

                if (baseBean != null) {
                    // Marks the bean as fetched from the network; the failure path sets the flag
                    // to true for cached beans.
                    baseBean.setLocalCacheConfig(false);
                    // When the reply asks for the pre-strategy, the cached config for the position
                    // replaces the network one, if the cache has it.
                    boolean usePreStg = baseBean.isUsePreStg();
                    if (usePreStg) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        preStgBean = AdCacheStore.loadPositionConfig(cpAdPosId);
                        if (preStgBean != null && SdkBootstrap.isDebug()) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            JSON.toJSONString(preStgBean);
                        }
                    }
                }

                // For example, usePreStg true with a cached bean present gives the cached bean; a
                // cache miss or a null reply keeps baseBean, which, if null, makes dispatch fail
                // with -1.
                PositionConfigBean finalConfig = preStgBean != null ? preStgBean : baseBean;

                // On the success path the listener is wrapped in PositionConfigCallback together
                // with this controller and the position id; the failure path passes the listener
                // directly.
                PositionConfigCallback callback = new PositionConfigCallback(PositionConfigController.this, listener, cpAdPosId);

                dispatchPositionConfig(cpName, cpAdPosId, callback, finalConfig);
            }
        };

        //失败监听
        Response.ErrorListener failListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Fallback on any network error: a cached config for the position is flagged as
                // local and dispatched as if it had just arrived.
                PositionConfigBean positionConfigBean = AdCacheStore.loadPositionConfig(cpAdPosId);
                if (positionConfigBean != null) {
                    positionConfigBean.setLocalCacheConfig(true);
                    dispatchPositionConfig(cpName, cpAdPosId, listener, positionConfigBean);
                } else {
                    String message = error.getMessage();
                    // Without a cache the failure code defaults to -1; a QuavafenServerError
                    // supplies its own code and a prefixed message, and a ParseError gets every
                    // stack frame appended, each after a separator.
                    int errorCode = -1;
                    if (error instanceof QuavafenServerError) {
                        message = StringHelper.concat("", new StringBuilder(), message);
                        QuavafenServerError serverError = (QuavafenServerError) error;
                        errorCode = serverError.getErrorCode();
                    } else if (error instanceof ParseError) {
                        StringBuilder errorMsg = new StringBuilder();
                        for (StackTraceElement stackTraceElement : error.getStackTrace()) {
                            errorMsg.append(StringDecoder.decode(""));
                            errorMsg.append(stackTraceElement.toString());
                        }
                        message = StringHelper.builderOf(message).append(errorMsg.toString()).toString();
                    }

                    if (listener != null) {
                        listener.onFail(errorCode, message);
                    }
                }
            }
        };


        String url = null;
        if (SdkBootstrap.getParams().isSupportGroupPackages()) {
            url = netController.getNewUrl(StringDecoder.decode(""));
        } else {
            url = netController.getNewUrl(StringDecoder.decode(""));
        }

        // Protobuf string setters throw on null, so each optional value goes through
        // toNonNullString; the counter is cast to int for the proto field.
        AdConfigProto.AdConfigRequest.Builder adRequestBuilder = AdConfigProto.AdConfigRequest.newBuilder()
                .setPosition(ProtobufUtils.toNonNullString(cpAdPosId))
                .setSessionId(ProtobufUtils.toNonNullString(session))
                .setNetworkType(ProtobufUtils.toNonNullString(NetworkTypeHelper.getNetworkTypeName(SdkBootstrap.getApplication())))
                .setOperationCount((int) PersistentCounter.getInstance().getCount());

        // The cached config, if any, supplies the previous strategy id. For example, cached stgId
        // A with an empty limitStg sends A; a non-empty limitStg sends the non-null form of null;
        // with no cached config the field is left unset.
        PositionConfigBean product = AdCacheStore.loadPositionConfig(cpAdPosId);
        if (product != null) {
            String dmpId;
            if (product != null && TextUtils.isEmpty(product.getLimitStg())) {
                dmpId = product.getStgId();
            } else {
                dmpId = null;
            }
            adRequestBuilder.setPreStgId(ProtobufUtils.toNonNullString(dmpId));
        } else {
            //无预策略
            StringHelper.touchThreeStrings("", "", "");
        }

        AdVersionRegistry.VersionInfo highEcpmInfo = AdVersionRegistry.loadVersionInfo(StringDecoder.decode(""));
        // Bid support is declared only when version info exists and its versionCode is at least
        // 220; 219 or missing info leaves the field unset.
        if (highEcpmInfo != null && highEcpmInfo.versionCode >= 220) {
            adRequestBuilder.setBidSupport(true);
        }

        // No retry policy is passed here, unlike the JSON requests. successListener is reached
        // only through PositionConfigNetController's static helper, which receives it along with
        // the reply cast to AdConfigResp.
        ProtobufNetRequest protobufNetRequest = (ProtobufNetRequest) ProtobufNetRequest.requestBuilder(SdkBootstrap.getApplication(), AdConfigProto.AdConfigResp.getDefaultInstance())
                .RequestProtobuf(adRequestBuilder.build())
                .Url(url)
                .Method(Request.Method.POST)
                .Success(originResp -> PositionConfigNetController.access$6000(successListener, (AdConfigProto.AdConfigResp) originResp))
                .Fail(failListener)
                .build();

        protobufNetRequest.request();
    }


    /**
     * 请求 高级ecpm 信息
     */
    public void requestHighEcpmConfig(ICommonRequestListener<HighEcpmPositionConfigBean> listener) {
        //成功监听
        Response.Listener<JSONObject> successListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Each success and error pool item is made to look like a position: its pool id
                // serves as both position ids and its pool name as the position name. These
                // setters must run before fillItemsFromBean, which reads the values back from the
                // item and copies them, with a null product id and the pool id, onto the item's ad
                // and bid configs.
                HighEcpmPositionConfigBean baseBean = JSON.parseObject(response.toString(), HighEcpmPositionConfigBean.class);
                if (baseBean != null) {
                    List<HighEcpmPositionConfigBean.SuccessPositionConfigItem> successPoolConfigs = baseBean.successPoolConfigs;
                    if (successPoolConfigs != null) {
                        for (HighEcpmPositionConfigBean.SuccessPositionConfigItem item : successPoolConfigs) {
                            item.setCpAdPosId(item.getAdPoolId());
                            item.setVAdPosId(item.getAdPoolId());
                            item.setAdPosName(item.getAdPoolName());
                            fillItemsFromBean(null, item.getAdPoolId(), item, item.getAdConfig());
                            fillItemsFromBean(null, item.getAdPoolId(), item, item.getBidConfigs());
                        }
                    }
                    List<HighEcpmPositionConfigBean.ErrorPositionConfigItem> errorPoolConfigs = baseBean.errorPoolConfigs;
                    if (errorPoolConfigs != null) {
                        for (HighEcpmPositionConfigBean.ErrorPositionConfigItem item : errorPoolConfigs) {
                            item.setCpAdPosId(item.getAdPoolId());
                            item.setVAdPosId(item.getAdPoolId());
                            item.setAdPosName(item.getAdPoolName());
                            fillItemsFromBean(null, item.getAdPoolId(), item, item.getAdConfig());
                            fillItemsFromBean(null, item.getAdPoolId(), item, item.getBidConfigs());
                        }
                    }
                }

                // onSuccess is called even when parsing yields null, so the listener must handle a
                // null bean.
                listener.onSuccess(baseBean);
            }
        };

        //失败监听
        HighEcpmFailListener failListener = new HighEcpmFailListener(listener);
        String url = null;
        if (SdkBootstrap.getParams().isSupportGroupPackages()) {
            url = netController.getNewUrl(StringDecoder.decode(""));
        } else {
            url = netController.getNewUrl(StringDecoder.decode(""));
        }
        // Building and sending run inside the try, so any exception, including one from put,
        // becomes a VolleyError delivered to failListener on the calling thread instead of
        // propagating.
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), PersistentCounter.getInstance().getCount());
            SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(SdkBootstrap.getApplication())
                    .Url(url)
                    .Json(params)
                    .Success(successListener)
                    .Fail(failListener)
                    .Method(Request.Method.POST)
                    .retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0F))
                    .build();
            request.request();
        } catch (Exception e) {
            failListener.onErrorResponse(new VolleyError(e));
        }
    }

    public void requestPreLoad(ICommonRequestListener<PreLoadBean> listener) {
        //成功监听
        Response.Listener<JSONObject> successListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A null parse result is reported as a failure rather than passed on.
                PreLoadBean baseBean = JSON.parseObject(response.toString(), PreLoadBean.class);
                if (baseBean != null) {
                    listener.onSuccess(baseBean);
                } else {
                    listener.onFail(StringDecoder.decode(""));
                }
            }
        };

        //失败监听
        Response.ErrorListener failListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Passes the VolleyError's message, which may be null.
                listener.onFail(error.getMessage());
            }
        };
        String url = null;
        if (SdkBootstrap.getParams().isSupportGroupPackages()) {
            url = netController.getNewUrl(StringDecoder.decode(""));
        } else {
            url = netController.getNewUrl(StringDecoder.decode(""));
        }
        // Empty JSON body, with the same retry policy as the other JSON requests.
        JSONObject params = new JSONObject();
        SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(SdkBootstrap.getApplication())
                .Url(url)
                .Json(params)
                .Success(successListener)
                .Fail(failListener)
                .Method(Request.Method.POST)
                .retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0F))
                .build();
        request.request();

    }


}

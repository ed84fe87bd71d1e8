package com.xm.ark.content.base.network;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.model.IContentConstants;
import com.xm.ark.content.base.model.SceneConfig;
import com.xm.ark.content.base.model.constants.StatKey;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 场景（小满）配置的请求
 */
public final class SceneNetworkController extends BaseContentNetworkController {

    public SceneNetworkController(Context context) {
        super(context);
    }

    public ContentRequest<SceneConfig> getXiaomanConfig(String configId) {
        JSONObject json = new JSONObject();
        try {
            json.put(StatKey.SCENE_ID, configId);
        } catch (JSONException e) {
            ContentLog.developE(e);
        }
        RequestBuilder builder = createRequest();
        builder.netBuilder.Url(getUrl(IContentConstants.Url.SCENE_CONFIG)).Json(json);
        ContentRequest<SceneConfig> request = new ContentRequest<>(builder);
        send(request, response -> response == null ? null : JSON.parseObject(response.toString(), SceneConfig.class));
        return request;
    }

    @Override
    public String getHost() {
        int netMode = ModuleService.getService(IModuleSceneAdService.class).getNetMode();
        return netMode == 0 ? IContentConstants.Host.SCENE_TEST : IContentConstants.Host.SCENE;
    }

    @Override
    public String getFunName() {
        return IContentConstants.Service.COMMERCE_SCENE;
    }
}

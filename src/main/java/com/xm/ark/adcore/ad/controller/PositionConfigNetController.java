package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.pb.AdConfigProto;
import com.xm.ark.base.net.BaseNetController;

import java.util.List;

/**
 * 广告位配置接口的地址，以及把 protobuf 响应转成 {@link PositionConfigBean}
 */
public class PositionConfigNetController extends BaseNetController {

    public PositionConfigNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    @Override
    public String getNewUrl(String path) {
        return super.getNewUrl(path);
    }

    /**
     * 响应按字段名转成配置对象后交给成功回调
     */
    public static void access$6000(Response.Listener<PositionConfigBean> successListener, AdConfigProto.AdConfigResp resp) {
        JSONObject json = toJson(resp);
        String predictEcpmMap = json.getString("predictEcpmMap");
        json.put("predictEcpmMap", TextUtils.isEmpty(predictEcpmMap) ? null : JSON.parseObject(predictEcpmMap));
        successListener.onResponse(json.toJavaObject(PositionConfigBean.class));
    }

    /**
     * 下发了的字段按名称取值，重复字段没有内容时为空列表
     */
    private static JSONObject toJson(Message message) {
        JSONObject json = new JSONObject();
        for (Descriptors.FieldDescriptor field : message.getDescriptorForType().getFields()) {
            if (!field.isRepeated() && !message.hasField(field)) {
                continue;
            }
            Object value = message.getField(field);
            if (field.getJavaType() == Descriptors.FieldDescriptor.JavaType.MESSAGE) {
                if (field.isRepeated()) {
                    JSONArray items = new JSONArray();
                    for (Object item : (List<?>) value) {
                        items.add(toJson((Message) item));
                    }
                    value = items;
                } else {
                    value = toJson((Message) value);
                }
            }
            json.put(field.getName(), value);
        }
        return json;
    }
}

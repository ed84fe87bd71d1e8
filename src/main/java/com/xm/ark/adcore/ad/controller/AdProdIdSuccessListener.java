package com.xm.ark.adcore.ad.controller;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.xm.ark.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.xm.ark.base.net.ICommonRequestListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.List;

/**
 * 代码位与广告位对应表拉取成功：响应里的列表转成对应关系
 */
public final class AdProdIdSuccessListener implements Response.Listener<JSONObject> {

    private final ICommonRequestListener<List<AdProdID2PosAdIDBean>> listener;

    public AdProdIdSuccessListener(ICommonRequestListener<List<AdProdID2PosAdIDBean>> listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(JSONObject response) {
        Iterator<String> keys = response.keys();
        while (keys.hasNext()) {
            JSONArray array = response.optJSONArray(keys.next());
            if (array != null) {
                listener.onSuccess(JSON.parseArray(array.toString(), AdProdID2PosAdIDBean.class));
                return;
            }
        }
        listener.onFail(null);
    }
}

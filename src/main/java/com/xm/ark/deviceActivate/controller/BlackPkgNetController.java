package com.xm.ark.deviceActivate.controller;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报已安装的应用包名（带设备指纹），服务端答复命中的黑名单包名
 */
public class BlackPkgNetController extends BaseNetController {

    public BlackPkgNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    public void uploadPackageName(String deviceInfo, Response.Listener<JSONObject> listener,
                                  Response.ErrorListener errorListener) {
        JSONArray packages = new JSONArray();
        for (PackageInfo info : mContext.getPackageManager().getInstalledPackages(0)) {
            packages.put(info.packageName);
        }
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), deviceInfo);
            json.put(StringDecoder.decode(""), packages);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestBuilder()
                .Url(getUrl(StringDecoder.decode("")))
                .Json(json)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
    }
}

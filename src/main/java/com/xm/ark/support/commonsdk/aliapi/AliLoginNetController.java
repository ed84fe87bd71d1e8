package com.xm.ark.support.commonsdk.aliapi;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;

import org.json.JSONObject;

public class AliLoginNetController  extends BaseNetController {

    static {
        StringDecoder.decode("");
    }

    final private static String aiLoginSignPath = StringDecoder.decode("");

    final private static String bindAliPath = StringDecoder.decode("");

    public AliLoginNetController(Context context) {
        super(context);
    }

    public void bindAli(String userId,String openId,Response.Listener<JSONObject> success, Response.ErrorListener error){
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(""), userId);
            object.put(StringDecoder.decode(""),openId);
        } catch(Exception e){
            e.printStackTrace();
        }

        String bindAliUrl = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(),StringDecoder.decode(""),bindAliPath);

        this.requestBuilder()
                .Url(bindAliUrl)
                .Json(object)
                .Success(success)
                .Fail(error)
                .Method(Request.Method.POST)
                .build()
                .request();

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    public void getAiLoginSign( Response.Listener<JSONObject> success, Response.ErrorListener error) {
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(),StringDecoder.decode(""),aiLoginSignPath);

        this.requestBuilder()
                .Url(url)
                .Json(null)
                .Success(success)
                .Fail(error)
                .Method(Request.Method.POST)
                .build()
                .request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {}
        return funName;
    }





}

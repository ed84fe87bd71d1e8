package com.xm.ark.support.commonsdk.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringHelper;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler
{
    private IWXAPI wxApi;
    private MyHandler handler;
    private int fromCode;

    public static int tempFrom = 0;// 0表示未设置


    private int sendFromMessage() {
                final int from = WeChatService.toFrom(this.fromCode);
                final Message msg = Message.obtain();
                msg.what = 11;
                final Bundle bundle = new Bundle();
                bundle.putInt(StringDecoder.decode(""), from);
                msg.setData(bundle);
                this.handler.sendMessage(msg);
                return from;
            }
    
    // 找到能原样编解码该字符串的字符集，没有则返回空串
    static String detectCharset(final String orgStr) {
                final String[] charsets = { StringDecoder.decode("ZGB+HQg="), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("") };
                for (int i = 0; i < charsets.length; i++) {
                    try {
                        if (!orgStr.equals(new String(orgStr.getBytes(charsets[i]), charsets[i]))) {
                            continue;
                        }
                        return charsets[i];
                    }
                    catch (Exception ex) {}
                }
                return "";
            }
    
    public static void sendWxAPI(final Handler replyHandler, final String httpUrl, final int requestType) {
                final HttpsThread thread = new HttpsThread(replyHandler, httpUrl, requestType);
                thread.start();
            }
    
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, SdkBootstrap.getSceneParams().getWxAppId(), false);
        this.handler = new MyHandler(this);
        try {
            this.wxApi.handleIntent(getIntent(), this);
        } catch (Exception Ex) {
            Ex.printStackTrace();
        }
    }
    
    @Override
    protected void onNewIntent(final Intent paramIntent) {
        PushAutoTrackHelper.onNewIntent(this, paramIntent);
        super.onNewIntent(paramIntent);
        this.setIntent(paramIntent);
        this.wxApi.handleIntent(paramIntent, this);
    }
    
    @Override
    public void onReq(final BaseReq req) {
        switch (req.getType()) {
            case 3: {
                AppUtils.launchApp(this.getApplicationContext(), this.getPackageName());
                this.finish();
                break;
            }
            case 4: {
                final ShowMessageFromWX.Req showReq = (ShowMessageFromWX.Req)req;
                final WXMediaMessage wxMsg = showReq.message;
                final WXAppExtendObject obj = (WXAppExtendObject)wxMsg.mediaObject;
                final StringBuffer msg = new StringBuffer();
                msg.append(StringDecoder.decode(""));
                msg.append(wxMsg.description).append("\n");
                msg.append(StringDecoder.decode("")).append(obj.extInfo).append("\n");
                msg.append(StringDecoder.decode("")).append(obj.filePath);
                break;
            }
        }
        this.finish();
    }
    
    @Override
    public void onResp(final BaseResp resp) {
        String errMsg = "";
        switch (resp.errCode) {
            case 0: {
                errMsg = StringDecoder.decode("");
                break;
            }
            case -2: {
                errMsg = StringDecoder.decode("");
                break;
            }
            case -4: {
                errMsg = StringDecoder.decode("");
                break;
            }
            case -5: {
                errMsg = StringDecoder.decode("");
                break;
            }
            default: {
                errMsg = StringDecoder.decode("");
                break;
            }
        }
        if (resp.getType() == 1) {
            final String code = ((SendAuth.Resp)resp).code;
            if (WXEntryActivity.tempFrom != 0) {
                this.fromCode = WXEntryActivity.tempFrom;
            }
            WXEntryActivity.tempFrom = 0;
            if (!TextUtils.isEmpty(code) && resp.errCode == 0) {
                final String urlOfToken = StringDecoder.decode("QlpLH19SQkJfAR5VW1NVQERpQ1xaUVYPUUNHX1MOFEceQ1VQRVNDDhRHHlNfV1ILEkAXU0pRXkdoQk5DVAlZRURbWEReSVBAUV9ebFRZU1Y=");
                // WeChat's API host is a setting: "wx.host" points it at a server of this machine
                final String tokenUrl = System.getProperty("wx.host", "") + String.format(urlOfToken, SdkBootstrap.getSceneParams().getWxAppId(), SdkBootstrap.getSceneParams().getWxSecret(), code);
                // the handler learns whose login this is before any answer, even a failure at once, reaches it
                this.sendFromMessage();
                sendWxAPI(this.handler, tokenUrl, 1);
            }
            else {
                WxLoginResult errResult = new WxLoginResult();
                errResult.setResultCode(resp.errCode);
                errResult.setErrMsg(errMsg);
                final int convertFromCode = this.sendFromMessage();
                ModuleService.getService(IWeChatService.class).notifyResult(convertFromCode, errResult);
            }
        }
        else {
            this.fromCode = 0;
        }
        final int convertFromCode = this.sendFromMessage();
        ModuleService.getService(IWeChatService.class).notifyOnResp(convertFromCode, resp);
        this.finish();
    }
    
    private static class MyHandler extends Handler
    {
        private final WeakReference<WXEntryActivity> activityRef;
        private WxLoginResult loginResult;
        private int from;
        
        public MyHandler(final WXEntryActivity activity) {
            this.activityRef = new WeakReference<WXEntryActivity>(activity);
        }
        
        @Override
        public void handleMessage(final Message msg) {
            final int what = msg.what;
            switch (what) {
                case 1: {
                    if (this.activityRef.get() != null) {
                        Objects.requireNonNull(this.activityRef.get());
                        final Bundle bundle = msg.getData();
                        for (final String key : bundle.keySet()) {
                            StringHelper.newBuilder("").append(StringDecoder.decode("")).append(key).append(StringDecoder.decode("")).append(bundle.get(key)).toString();
                        }
                    }
                    try {
                        final Bundle data = msg.getData();
                        final JSONObject json = new JSONObject(data.getString(StringDecoder.decode("")));
                        final int errCode = json.optInt(StringDecoder.decode("VEZKU19XUg=="), 0);
                        final String errMsg = json.optString(StringDecoder.decode("VEZKXUNU"));
                        final String openId = json.optString(StringDecoder.decode("XkRdXllX"));
                        final String accessToken = json.optString(StringDecoder.decode("UFdbVUNAaEJYWFRa"));
                        final String refreshToken = json.optString(StringDecoder.decode("Q1FeQlVAX2lDXFpRVg=="));
                        final String scope = json.optString(StringDecoder.decode("QldXQFU="));
                        final String unionId = json.optString(StringDecoder.decode("RFpRX15aUw=="));
                        final int expireIn = json.optInt(StringDecoder.decode("VExIWUJWRGleXQ=="), 7200);
                        (this.loginResult = new WxLoginResult()).setResultCode(errCode);
                        this.loginResult.setErrMsg(errMsg);
                        this.loginResult.setOpenId(openId);
                        this.loginResult.setAccessToken(accessToken);
                        this.loginResult.setRefreshToken(refreshToken);
                        this.loginResult.setScope(scope);
                        this.loginResult.setExpireIn(expireIn);
                        this.loginResult.setUnionId(unionId);
                        if (errCode == 0) {
                            final String urlOfUserInfo = StringDecoder.decode("QlpLH0VAUkReXVdbB1FTUFJFRGxFW1NVXg4SRRFcQVFWWVQOEkU=");
                            final String userInfoUrl = System.getProperty("wx.host", "") + String.format(urlOfUserInfo, accessToken, openId);
                            WXEntryActivity.sendWxAPI(this, userInfoUrl, 4);
                        } else {
                            // WeChat refused the code: an empty user-info answer reports its error
                            this.sendEmptyMessage(4);
                        }
                    }
                    catch (JSONException ex) {}
                    break;
                }
                case 4: {
                    try {
                        Bundle data = msg.getData();
                        final String jsonUserInfo = data.getString(StringDecoder.decode(""));
                        if (!TextUtils.isEmpty(jsonUserInfo)) {
                            final JSONObject json = new JSONObject(jsonUserInfo);
                            final String headimgurl = json.getString(StringDecoder.decode("WVFZVFleUENFXw=="));
                            final String nickname = json.getString(StringDecoder.decode("X11bW15SWlM="));
                            final String charset = detectCharset(nickname);
                            final String realNike = new String(json.getString(StringDecoder.decode("X11bW15SWlM=")).getBytes(charset), StringDecoder.decode("ZGB+HQg="));
                            final int sex = json.optInt(StringDecoder.decode("QlFA"));
                            final String Province = json.getString(StringDecoder.decode("QUZXRlldVFM="));
                            final String City = StringDecoder.decode("") + json.getString(StringDecoder.decode("Ul1MSQ=="));
                            final String Country = json.getString(StringDecoder.decode("UltNXkRBTg=="));
                            final String Language = json.getString(StringDecoder.decode("XVVWV0VSUFM="));
                            final WxLoginResult.UserInfo user_info = new WxLoginResult.UserInfo();
                            user_info.setCity(City);
                            user_info.setCountry(Country);
                            user_info.setNickName(realNike);
                            user_info.setProvince(Province);
                            user_info.setSex(sex);
                            user_info.setIconUrl(headimgurl);
                            user_info.setLanguage(Language);
                            this.loginResult.setUserInfo(user_info);
                            break;
                        }
                        break;
                    }
                    catch (JSONException ex) {}
                    catch (UnsupportedEncodingException ex2) {}
                    finally {
                        final int convertedFrom2 = WeChatService.toFrom(this.from);
                        ModuleService.getService(IWeChatService.class).notifyResult(convertedFrom2, this.loginResult);
                    }
                    break;
                }
                case 11: {
                    try {
                        final Bundle bundle2 = msg.getData();
                        this.from = bundle2.getInt(StringDecoder.decode(""));
                    }
                    catch (Exception ex3) {}
                    break;
                }
            }
        }
    }
    
    static class HttpsThread extends Thread
    {
        private int requestType;
        private String url;
        private Handler replyHandler;
        
        public HttpsThread(final Handler replyHandler, final String url, final int requestType) {
            this.replyHandler = replyHandler;
            this.url = url;
            this.requestType = requestType;
        }
        
        private static byte[] downloadBytes(final String url) throws Exception {
            final URL url2 = new URL(url);
            final HttpURLConnection urlConn = (HttpURLConnection)url2.openConnection();
            if (urlConn.getResponseCode() >= 300) {
                urlConn.disconnect();
                return null;
            }
            final InputStream is = urlConn.getInputStream();
            final byte[] buffer = new byte[1024];
            final ByteArrayOutputStream bos = new ByteArrayOutputStream();
            int read = 0;
            while ((read = is.read(buffer)) != -1) {
                bos.write(buffer, 0, read);
            }
            final byte[] bytes = bos.toByteArray();
            bos.close();
            is.close();
            urlConn.disconnect();
            return bytes;
        }
        
        @Override
        public void run() {
            try {
                final int requestType = this.requestType;
                switch (requestType) {
                    default: {
                        final URL url = new URL(this.url);
                        final HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();
                        urlConnection.setAllowUserInteraction(false);
                        urlConnection.setInstanceFollowRedirects(true);
                        urlConnection.setRequestMethod(StringDecoder.decode("dnFs"));
                        urlConnection.connect();
                        final int responseCode = urlConnection.getResponseCode();
                        if (responseCode == 200) {
                            final InputStream inputStream = urlConnection.getInputStream();
                            final BufferedReader streamReader = new BufferedReader(new InputStreamReader(inputStream, StringDecoder.decode("ZGB+HQg=")), 8);
                            final StringBuilder responseStrBuilder = new StringBuilder();
                            String inputStr;
                            while ((inputStr = streamReader.readLine()) != null) {
                                responseStrBuilder.append(inputStr).append("\n");
                            }
                            inputStream.close();
                            final String string = responseStrBuilder.toString();
                            final Message m = Message.obtain();
                            m.what = this.requestType;
                            final Bundle b = new Bundle();
                            b.putString(StringDecoder.decode(""), string);
                            m.setData(b);
                            this.replyHandler.sendMessage(m);
                            break;
                        }
                        // a failed request ends the login: an empty user-info answer reports what is known
                        this.replyHandler.sendEmptyMessage(4);
                        break;
                    }
                    case 5: {
                        final byte[] data = downloadBytes(this.url);
                        final Message m2 = Message.obtain();
                        m2.what = this.requestType;
                        final Bundle b2 = new Bundle();
                        b2.putByteArray(StringDecoder.decode(""), data);
                        m2.setData(b2);
                        this.replyHandler.sendMessage(m2);
                        break;
                    }
                }
            }
            catch (Exception ex) {
                // so does a request that can't be made
                this.replyHandler.sendEmptyMessage(4);
            }
        }
    }
}

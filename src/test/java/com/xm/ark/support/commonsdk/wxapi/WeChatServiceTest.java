package com.xm.ark.support.commonsdk.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.quavafen.callshow.application.part.AdSdkInitializer;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.ali.IAliPayCallBack;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IAliSdkService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import standin.server.BackendServer;
import testsupport.SdkTestSupport;

/**
 * WeChat login where WeChat is not installed reports the failure to the one who asked for it;
 * where it is, WeChat's answer reaches the login's caller through WeChat's API (the stand-in
 * server's token and user); an Alipay payment and login reach Alipay's SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatServiceTest {

    private IWeChatService weChat;

    @Before
    public void startSdk() {
        new AdSdkInitializer().initAdSdk(RuntimeEnvironment.getApplication(), false);
        weChat = ModuleService.getService(IWeChatService.class);
    }

    @Test
    public void loginWithoutWeChatInstalledReportsFailure() {
        Result login = new Result();

        weChat.callWxLoginAuthorize(RuntimeEnvironment.getApplication(), 1, login);

        assertEquals(-1, login.result.getResultCode());
    }

    /** A result goes to the latest caller of its kind: a login (1), else a web page, else the web pages' proxy. */
    @Test
    public void resultGoesToTheCallerOfItsKind() {
        Result login = new Result();
        Result web = new Result();
        Result proxy = new Result();
        weChat.setWebWxLoginCallback(proxy);

        weChat.notifyResult(2, null);
        assertEquals(-1, proxy.result.getResultCode());

        weChat.callWxLoginAuthorize(RuntimeEnvironment.getApplication(), 1, login);
        weChat.callWxLoginAuthorize(RuntimeEnvironment.getApplication(), 2, web);
        login.result = null;
        weChat.notifyResult(2, new WxLoginResult());
        assertNull(login.result);
        assertEquals(0, web.result.getResultCode());
    }

    /** A login where WeChat is installed and answers the app's entry with the login's code. */
    private Result loginThatWeChatAnswers() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo weChatApp = new PackageInfo();
        weChatApp.packageName = "com.tencent.mm";
        weChatApp.signatures = new Signature[]{new Signature("00")};
        shadowOf(app.getPackageManager()).installPackage(weChatApp);
        Result login = new Result();
        weChat.callWxLoginAuthorize(app, 1, login);
        assertNull(login.result);

        // WeChat answers the app's entry with the login's code, as its SDK sends messages
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.code = "standin-code";
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin";
        args.bundle = new Bundle();
        answer.toBundle(args.bundle);
        MMessageActV2.send(app, args);
        Intent entry = shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        Robolectric.buildActivity(WXEntryActivity.class, entry).setup();
        return login;
    }

    @Test
    public void weChatsAnswerReachesTheLoginsCaller() throws InterruptedException {
        int requests = BackendServer.received("wx").size();
        Result login = loginThatWeChatAnswers();

        assertTrue(SdkTestSupport.await(() -> login.result != null));
        assertEquals(0, login.result.getResultCode());
        assertEquals("standin-openid", login.result.getOpenId());
        assertEquals("standin-token", login.result.getAccessToken());
        assertEquals("Stand-in", login.result.getUserInfo().getNickName());
        assertEquals(requests + 2, BackendServer.received("wx").size());
    }

    /** Where WeChat's API can't be reached, the login's caller is told that the login failed. */
    @Test
    public void aLoginWhoseTokenCantBeHadReportsFailure() throws InterruptedException {
        System.setProperty("wx.host", "http://127.0.0.1:1/");
        try {
            Result login = loginThatWeChatAnswers();

            assertTrue(SdkTestSupport.await(() -> login.result != null));
            assertEquals(-1, login.result.getResultCode());
        } finally {
            BackendServer.start();
        }
    }

    @Test
    public void alipayPaymentReachesAlipaysSdk() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicInteger failure = new AtomicInteger();

        ModuleService.getService(IAliSdkService.class).pay(activity, "standin-order", new IAliPayCallBack() {
            @Override
            public void paySuccess() {
            }

            @Override
            public void payFail(int code, String msg) {
                failure.set(code);
            }
        });

        // Alipay's SDK answers a payment within 3 s of the device's start (the test's clock) as a repeated request
        assertTrue(SdkTestSupport.await(() -> failure.get() != 0));
        assertEquals(5000, failure.get());
    }

    /** An Alipay login takes the server's sign to Alipay's SDK, whose answer (its status) reaches the caller. */
    @Test
    public void alipayLoginTakesTheServersSignToAlipaysSdk() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<String> failure = new AtomicReference<>();

        ModuleService.getService(IAliSdkService.class).callAliLoginAuthorize(activity, false, new IAliCallback() {
            @Override
            public void onLoginSuccessful(AliLoginResult result) {
            }

            @Override
            public void onLoginFailure(String msg) {
                failure.set(msg);
            }
        });

        assertTrue(SdkTestSupport.await(() -> failure.get() != null));
        assertTrue(failure.get(), failure.get().matches("\\d+")); // Alipay's status code
    }

    private static final class Result implements IWxCallback {
        WxLoginResult result;

        @Override
        public void onWxLoginAuthorizeResult(WxLoginResult result) {
            this.result = result;
        }

        @Override
        public void loginCallback(WxUserLoginResult result) {
        }
    }
}

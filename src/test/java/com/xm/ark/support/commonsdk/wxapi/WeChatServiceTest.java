package com.xm.ark.support.commonsdk.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.quavafen.callshow.application.part.AdSdkInitializer;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.SdkTestSupport;

/** J47: WeChat login where WeChat is not installed reports the failure to the one who asked for it. */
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

package com.xm.ark.coin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quavafen.callshow.application.part.AdSdkInitializer;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.BackendServer;
import testsupport.SdkTestSupport;

/** J45: a coin reward added through the user service comes back as the account's coins. */
@RunWith(RobolectricTestRunner.class)
public class UserServiceTest {

    @Test
    public void coinRewardIsAddedToTheAccount() throws InterruptedException {
        new AdSdkInitializer().initAdSdk(RuntimeEnvironment.getApplication(), false);
        int requests = BackendServer.received("sdk").size();
        AtomicReference<UserInfoBean> account = new AtomicReference<>();

        ModuleService.getService(IUserService.class).addCoin(1, 30, "sign-in", new IUserService.IAddCoinCallback() {
            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                account.set(userInfoBean);
            }

            @Override
            public void onFail(String msg) {
            }
        });

        assertTrue(SdkTestSupport.await(() -> account.get() != null));
        assertEquals(130, account.get().getUserCoin().getCoin());
        assertTrue(BackendServer.received("sdk").size() > requests);
    }
}

package com.xm.ark.coin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.TextView;

import com.quavafen.callshow.application.part.AdSdkInitializer;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog;
import com.xm.ark.support.functions.jddFirstDialog.JddFirstDialog;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.server.BackendServer;
import testsupport.SdkTestSupport;

/**
 * J45: a coin reward added through the user service comes back as the account's coins; the reward
 * dialogs show the reward they are opened with, in their own font (native graphics).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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

    @Test
    public void rewardDialogsShowTheirReward() {
        Application app = RuntimeEnvironment.getApplication();
        new AdSdkInitializer().initAdSdk(app, false);
        ISupportService support = ModuleService.getService(ISupportService.class);
        GeneralWinningDialogBean bean = new GeneralWinningDialogBean();
        bean.setReward(30);

        support.showGeneralWinningDialog(bean, new SceneAdPath());
        GeneralWinningDialog winning = Robolectric.buildActivity(GeneralWinningDialog.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("30", ((TextView) winning.findViewById(R.id.sceneAdSdk_ticker_view)).getText().toString());

        support.openJddDialog(app, 45, 60_000L, new SceneAdPath());
        JddFirstDialog first = Robolectric.buildActivity(JddFirstDialog.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("45", ((TextView) first.findViewById(R.id.sceneAdSdk_ticker_view)).getText().toString());
    }
}

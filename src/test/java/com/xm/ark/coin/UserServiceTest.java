package com.xm.ark.coin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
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
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;
import com.xm.ark.support.views.others.AddCoinDialog;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.server.BackendServer;
import testsupport.SdkTestSupport;

/**
 * A coin reward added through the user service comes back as the account's coins; the reward
 * dialogs show the reward they are opened with, in their own font (native graphics), and the coin
 * dialog the coins added and the new total.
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
    public void rewardDialogsShowTheirReward() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new AdSdkInitializer().initAdSdk(app, false);
        ISupportService support = ModuleService.getService(ISupportService.class);
        GeneralWinningDialogBean bean = new GeneralWinningDialogBean();
        bean.setReward(30);
        bean.setSimulateClick(new GeneralWinningDialogBean.SimulateClick());

        support.showGeneralWinningDialog(bean, new SceneAdPath());
        Intent started = shadowOf(app).getNextStartedActivity();
        // the system carries the intent to the dialog in a parcel
        started.writeToParcel(Parcel.obtain(), 0);
        GeneralWinningDialog winning = Robolectric.buildActivity(GeneralWinningDialog.class, started).setup().get();
        assertEquals("30", ((TextView) winning.findViewById(R.id.sceneAdSdk_ticker_view)).getText().toString());
        // the server says to show the close ad, which this bean has no position for: the dialog closes
        SignInShowAdEvent.ShowAdData showCloseAd = new SignInShowAdEvent.ShowAdData();
        showCloseAd.setIsShow(1);
        EventBus.getDefault().post(new SignInShowAdEvent(1, showCloseAd));
        assertTrue(winning.isFinishing());

        support.openJddDialog(app, 45, 60_000L, new SceneAdPath());
        JddFirstDialog first = Robolectric.buildActivity(JddFirstDialog.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("45", ((TextView) first.findViewById(R.id.sceneAdSdk_ticker_view)).getText().toString());

        // the coin dialog counts up from the coins before the change to the total
        support.openAddCoinDialog(app, new JSONObject().put("allGoldCoin", 130).put("changeCount", 30));
        AddCoinDialog coins = Robolectric.buildActivity(AddCoinDialog.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("30", ((TextView) coins.findViewById(R.id.tv_add_count_change_count)).getText().toString());
        assertEquals("100", ((TextView) coins.findViewById(R.id.tv_add_coin_cash)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("130", ((TextView) coins.findViewById(R.id.tv_add_coin_cash)).getText().toString());
    }
}

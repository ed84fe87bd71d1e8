package com.xm.ark.support.functions.withdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.quavafen.callshow.application.part.AdSdkInitializer;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.SdkTestSupport;

/**
 * J46: the withdraw page sends the withdraw request and shows the amount and coins of a server that
 * accepts it (the withdraw's success status is 1; the stand-in server can't tell the withdraw from
 * the SDK's other requests, whose success is 0, so the test's server plays the accepting backend).
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {

    @Test
    public void acceptedWithdrawShowsItsAmount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new AdSdkInitializer().initAdSdk(app, false);
        ModuleService.getService(ISupportService.class).launchWithdrawActivity(app);
        WithdrawActivity page = Robolectric.buildActivity(WithdrawActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        try (SdkTestSupport.Server server = new SdkTestSupport.Server()) {
            server.status = 1;
            server.answer = "{\"extractableMoney\":1.3,\"remainderCoin\":80}";
            View withdraw = page.findViewById(R.id.withdraw_button);
            withdraw.performClick();
            assertFalse(withdraw.isEnabled());

            assertTrue(SdkTestSupport.await(withdraw::isEnabled));
            assertEquals(1, server.requests.size());
        }
        assertEquals("1.3", ((TextView) page.findViewById(R.id.withdraw_money)).getText().toString());
        assertEquals("80", ((TextView) page.findViewById(R.id.withdraw_coin)).getText().toString());
    }
}

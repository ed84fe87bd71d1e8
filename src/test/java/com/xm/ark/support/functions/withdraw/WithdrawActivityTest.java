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

import standin.server.BackendServer;
import testsupport.SdkTestSupport;

/**
 * The withdraw page sends the withdraw request and shows the amount and coins of the server,
 * which accepts it (the withdraw's success status is 1).
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {

    @Test
    public void acceptedWithdrawShowsItsAmount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new AdSdkInitializer().initAdSdk(app, false);
        ModuleService.getService(ISupportService.class).launchWithdrawActivity(app);
        WithdrawActivity page = Robolectric.buildActivity(WithdrawActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        View withdraw = page.findViewById(R.id.withdraw_button);
        withdraw.performClick();
        assertFalse(withdraw.isEnabled());

        assertTrue(SdkTestSupport.await(withdraw::isEnabled));
        assertEquals(1, BackendServer.received("withdraw").size());
        assertEquals("0.5", ((TextView) page.findViewById(R.id.withdraw_money)).getText().toString());
        assertEquals("80", ((TextView) page.findViewById(R.id.withdraw_coin)).getText().toString());
    }
}

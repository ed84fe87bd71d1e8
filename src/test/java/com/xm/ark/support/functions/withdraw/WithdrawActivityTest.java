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
 * J46: the withdraw page sends the withdraw request and waits for its answer (the stand-in's SDK
 * envelope, whose status reads 0, is not the withdraw's success status 1: the page shows no amount).
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {

    @Test
    public void withdrawRequestIsSentAndItsResultShown() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        new AdSdkInitializer().initAdSdk(app, false);

        ModuleService.getService(ISupportService.class).launchWithdrawActivity(app);
        WithdrawActivity page = Robolectric.buildActivity(WithdrawActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        int requests = BackendServer.received("sdk").size();
        View withdraw = page.findViewById(R.id.withdraw_button);
        withdraw.performClick();
        assertFalse(withdraw.isEnabled());

        assertTrue(SdkTestSupport.await(withdraw::isEnabled));
        assertTrue(BackendServer.received("sdk").size() > requests);
        assertEquals("", ((TextView) page.findViewById(R.id.withdraw_money)).getText().toString());
    }
}

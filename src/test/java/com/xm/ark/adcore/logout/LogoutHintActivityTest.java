package com.xm.ark.adcore.logout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.quavafen.callshow.application.part.AdSdkInitializer;
import com.xm.ark.R;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.deviceActivate.PrivacyManager;
import com.xm.ark.deviceActivate.operation.OperationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.SdkTestSupport;

/**
 * The logout page shows the account's pending logout (one that can still be cancelled) as
 * stored by the activation's answer, and confirming it clears the pending logout and consent.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutHintActivityTest {

    @Test
    public void confirmedLogoutClearsTheAccount() throws InterruptedException {
        new AdSdkInitializer().initAdSdk(RuntimeEnvironment.getApplication(), false);
        OperationManager.getInstance().saveOperationState(true, true, System.currentTimeMillis());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        SdkBootstrap.openLogoutPage(host);
        LogoutHintActivity page = Robolectric.buildActivity(LogoutHintActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.view_logouting).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.view_logouted).getVisibility());
        page.findViewById(R.id.btn_cancel_ok).performClick();

        assertTrue(SdkTestSupport.await(page::isFinishing));
        assertFalse(OperationManager.getInstance().shouldShowOperation());
        assertFalse(PrivacyManager.getInstance().isPrivacyAgreed());
    }
}

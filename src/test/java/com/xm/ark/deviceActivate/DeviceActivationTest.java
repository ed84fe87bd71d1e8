package com.xm.ark.deviceActivate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.xm.ark.R;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.deviceActivate.operation.AppStopOperationActivity;
import com.xm.ark.deviceActivate.operation.OperationListener;
import com.xm.ark.deviceActivate.operation.OperationManager;
import com.xm.ark.privacyAgreement.PrivacyAgreementAgainDialog;
import com.xm.ark.privacyAgreement.PrivacyAgreementDialog;
import com.xm.ark.privacyAgreement.PrivacyDialogCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testsupport.SdkTestSupport;

/**
 * The SDK's start asks for consent before the device is activated, and keeps what the
 * activation answers (attribution, review status, stop-operation notice, which shows its title and text).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceActivationTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private SdkTestSupport.Server server;

    private final List<Integer> results = new ArrayList<>();

    private boolean agreed;

    private final PrivacyDialogCallback hostCallback = new PrivacyDialogCallback() {
        @Override
        public void onResult(int result) {
            results.add(result);
        }

        @Override
        public void onCancel() {
            // what the host's launch flow does once the user may go on
            agreed = true;
            SdkBootstrap.initDeviceActivateDefault(app, false);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = new SdkTestSupport.Server();
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    @Test
    public void firstStartShowsTheAgreementThenActivatesAndKeepsTheAnswer() throws Exception {
        server.answer = "{\"activityChannel\":\"ad-7\",\"isNatureChannel\":true,\"attributionType\":2,"
                + "\"isAttributionSuccess\":true}";
        SdkBootstrap.init(app, SceneAdParams.builder().setChannel("store").build());
        assertTrue(DeviceActivateManager.getInstance().isAndroidIdDisabled());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrivacyManager.getInstance().ensurePrivacyAgreed(activity, hostCallback);

        assertTrue(SdkTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof PrivacyAgreementDialog));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.agree).performClick();
        assertTrue(agreed);
        assertFalse(DeviceActivateManager.getInstance().isAndroidIdDisabled());

        // the user service reports the login; the OAID arrives through the main looper
        DeviceActivateManager.getInstance().setLoggedIn(true);
        assertTrue(SdkTestSupport.await(() -> DeviceActivateManager.getInstance().isPrefActivated()));

        assertEquals(List.of(0, 1), results);
        assertEquals("ad-7", DeviceActivateManager.getInstance().getActivityChannel());
        SdkTestSupport.resetSdk();
        SdkBootstrap.init(app, SceneAdParams.builder().setChannel("store").build());
        assertTrue(PrivacyManager.getInstance().isLocalAgreed());
        assertFalse(DeviceActivateManager.getInstance().isAndroidIdDisabled());
    }

    @Test
    public void refusingTwiceClosesTheAppAndKeepsTheDeviceUnconsented() throws Exception {
        server.answer = "{\"activityChannel\":\"\",\"isNatureChannel\":true}";
        SdkBootstrap.init(app, SceneAdParams.builder().setChannel("store").build());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrivacyManager.getInstance().ensurePrivacyAgreed(activity, hostCallback);
        assertTrue(SdkTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof PrivacyAgreementDialog));

        ShadowDialog.getLatestDialog().findViewById(R.id.disagree).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again instanceof PrivacyAgreementAgainDialog);
        again.findViewById(R.id.disagree).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals(List.of(0, 2), results);
        assertFalse(agreed);
        assertTrue(activity.isFinishing());
        assertFalse(PrivacyManager.getInstance().isLocalAgreed());
        assertTrue(DeviceActivateManager.getInstance().isAndroidIdDisabled());
        assertFalse(DeviceActivateManager.getInstance().isPrefActivated());
    }

    /** A login that fails once and later succeeds still lets the launch flow's activation through. */
    @Test
    public void aLoginThatSucceedsAfterAFailureActivates() throws Exception {
        server.answer = "{\"activityChannel\":\"ad-9\",\"isNatureChannel\":true}";
        SdkBootstrap.init(app, SceneAdParams.builder().setChannel("store").setPrivacyMode(1).build());
        DeviceActivateManager.getInstance().setLoggedIn(false);
        DeviceActivateManager.getInstance().setLoggedIn(true);

        List<DeviceActivateBean> answers = new ArrayList<>();
        DeviceActivateManager.getInstance().activate(1, answers::add);

        assertTrue(SdkTestSupport.await(() -> !answers.isEmpty()));
        assertEquals("ad-9", answers.get(0).activityChannel);
    }

    @Test
    public void activationAnswerSetsReviewStatusAndStopsOperation() throws Exception {
        server.answer = "{\"activityChannel\":\"ad-8\",\"isNatureChannel\":false,\"status\":true,"
                + "\"isShowNotice\":true,\"noticeTitle\":\"notice\",\"noticeContent\":\"<p>closed</p>\"}";
        List<Boolean> review = new ArrayList<>();
        // no agreement needed: the SDK activates at once
        SdkBootstrap.init(app, SceneAdParams.builder().setChannel("store").setPrivacyMode(1)
                .setFlags(1).setAuditModeHandler(review::add).build());
        DeviceActivateManager.getInstance().setLoggedIn(true);
        assertTrue(SdkTestSupport.await(() -> !review.isEmpty()));
        assertEquals(List.of(true), review);

        List<Boolean> shown = new ArrayList<>();
        OperationManager.getInstance().dispatchCallback(new OperationListener() {
            @Override
            public void onResult(boolean success) {
                shown.add(success);
            }

            @Override
            public void onFinished() {
            }
        });
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(List.of(true), shown);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(AppStopOperationActivity.class.getName(), started.getComponent().getClassName());
        AppStopOperationActivity notice = Robolectric.buildActivity(AppStopOperationActivity.class, started).setup().get();
        assertEquals("notice", ((TextView) notice.findViewById(R.id.operation_title)).getText().toString());
        assertEquals("<p>closed</p>", shadowOf((WebView) notice.findViewById(R.id.operation_detail)).getLastLoadDataWithBaseURL().data);
    }
}

package com.xm.ark.support.functions.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.ImageView;

import com.quavafen.callshow.application.part.AdSdkInitializer;
import com.xm.ark.adcore.web.CommonWebViewActivity;
import com.xm.ark.support.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.SdkTestSupport;

/** The SDK's settings page switches the push messages and opens the feedback, third-party SDK list, permissions and user data pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void settingsSwitchPushAndOpenTheirPages() {
        Application app = RuntimeEnvironment.getApplication();
        new AdSdkInitializer().initAdSdk(app, false);
        SettingActivity page = Robolectric.buildActivity(SettingActivity.class).setup().get();

        ImageView pushSwitch = page.findViewById(R.id.setting_open_notification);
        int before = shadowOf(pushSwitch.getDrawable()).getCreatedFromResId();
        pushSwitch.performClick();
        assertNotEquals(before, shadowOf(pushSwitch.getDrawable()).getCreatedFromResId());

        for (int entry : new int[]{R.id.feedback_panel, R.id.sdk_list_panel, R.id.permission_panel, R.id.user_data_panel}) {
            page.findViewById(entry).performClick();
            assertEquals(CommonWebViewActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }
}

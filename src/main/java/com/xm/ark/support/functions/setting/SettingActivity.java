/*
 * Builds a settings screen whose rows are shown or hidden by a SettingBean taken from the
 * launching Intent, falling back to a default bean with every flag true when none is attached.
 * onCreate loads the saved push-notification flag from shared preferences, binds each row to this
 * activity as its click listener, and sets each row's visibility from the matching bean flag.
 * onClick dispatches on the clicked view's id to open a page, or toggles the notification switch
 * by flipping notificationOn, redrawing the icon through refreshSwitchImage and saving the new
 * value. Each click is then reported to the Sensors Data auto-track helper.
 */
package com.xm.ark.support.functions.setting;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.logout.LogoutUiStyle;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.FunctionEntrance;
import com.xm.ark.utils.StatusBarUtil;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key under which a caller puts a serializable SettingBean; onCreate reads the
     * bean back with the same key.
     */
    public static final String SETTING_CONFIG = StringDecoder.decode("");
    /**
     * Index 0 is drawn while notifications are on and index 1 while they are off, so
     * refreshSwitchImage depends on this order.
     */
    private static int[] switchIconIds = {
            R.mipmap.scenesdk_setting_switch_on, R.mipmap.scenesdk_setting_switch_off
    };
    private ImageView backButton;
    private RelativeLayout notificationPanel;
    private RelativeLayout privacyPanel;
    private RelativeLayout userTermPanel;
    private RelativeLayout sdkListPanel;
    private RelativeLayout permissionPanel;
    private RelativeLayout rollbackPanel;
    private RelativeLayout feedbackPanel;

    /**
     * 推送开关
     */
    private ImageView notificationSwitch;
    /**
     * Never null once onCreate has run, because a missing extra is replaced by a default instance.
     */
    private SettingBean settingBean;

    private RelativeLayout userDataPanel;

    private SharePrefenceUtils prefs;
    /**
     * In-memory copy of the stored push flag; onClick flips it and writes it back to prefs.
     */
    private boolean notificationOn;
    private TextView logoutAccountText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int i = 0;

        StatusBarUtil.setTranslate(this, false);
        setContentView(R.layout.sceneadsdk_support_activity_setting);

        prefs = new SharePrefenceUtils(SdkBootstrap.getApplication(), StringDecoder.decode(""));
        // With no stored value the switch starts in the off state.
        notificationOn = prefs.getBoolean(StringDecoder.decode(""), false);

        // A caller that omits the extra gets null here, and the fallback bean shows every row.
        settingBean = (SettingBean)getIntent().getSerializableExtra(SETTING_CONFIG);
        if (settingBean == null) {
            settingBean = new SettingBean();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        backButton = findViewById(R.id.setting_back);
        notificationPanel = findViewById(R.id.notification_panel);
        privacyPanel = findViewById(R.id.privacy_panel);
        userTermPanel = findViewById(R.id.user_term_panel);
        sdkListPanel = findViewById(R.id.sdk_list_panel);
        permissionPanel = findViewById(R.id.permission_panel);
        rollbackPanel = findViewById(R.id.rollback_panel);
        feedbackPanel = findViewById(R.id.feedback_panel);
        logoutAccountText = findViewById(R.id.setting_logout_account);
        // Only the InfoClear logout style replaces the logout row's label; any other style keeps
        // the layout's text.
        LogoutUiStyle style = SdkBootstrap.getLogoutStyle();
        if (style == LogoutUiStyle.InfoClear) {
            logoutAccountText.setText(StringDecoder.decode(""));
        }
        notificationSwitch = findViewById(R.id.setting_open_notification);

        userDataPanel = (RelativeLayout)findViewById(R.id.user_data_panel);

        // The notification row itself gets no listener; only its switch image reacts to taps.
        backButton.setOnClickListener(this);
        privacyPanel.setOnClickListener(this);
        userTermPanel.setOnClickListener(this);
        sdkListPanel.setOnClickListener(this);
        permissionPanel.setOnClickListener(this);
        rollbackPanel.setOnClickListener(this);
        feedbackPanel.setOnClickListener(this);
        logoutAccountText.setOnClickListener(this);
        notificationSwitch.setOnClickListener(this);
        userDataPanel.setOnClickListener(this);

        // GONE rather than INVISIBLE, so hidden rows take no space and the visible rows close up.
        notificationPanel.setVisibility(settingBean.isShowPushMessage() ? View.VISIBLE : View.GONE);
        privacyPanel.setVisibility(settingBean.isShowPrivacy() ? View.VISIBLE : View.GONE);
        userTermPanel.setVisibility(settingBean.isShowUserTerm() ? View.VISIBLE : View.GONE);
        sdkListPanel.setVisibility(settingBean.isShowSDKList() ? View.VISIBLE : View.GONE);
        permissionPanel.setVisibility(settingBean.isShowPermission() ? View.VISIBLE : View.GONE);
        rollbackPanel.setVisibility(settingBean.isShowRollback() ? View.VISIBLE : View.GONE);
        feedbackPanel.setVisibility(settingBean.isShowFeedback() ? View.VISIBLE : View.GONE);
        logoutAccountText.setVisibility(settingBean.isShowLogoutAccount() ? View.VISIBLE : View.GONE);
        userDataPanel.setVisibility(settingBean.isUserDataList() ? View.VISIBLE : View.GONE);

        // The switch icon is only set when the push row is visible; otherwise it keeps the
        // layout's default image.
        if (settingBean.isShowPushMessage()) {
            refreshSwitchImage();
        }
        for (int i1 = 0; i1 < 10; i1++) {}
        for (; i < 10; i++) {}
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.setting_back) {
            finish();
        } else if (i == R.id.privacy_panel) {
            FunctionEntrance.launchPolicyPage(SettingActivity.this);
        } else if (i == R.id.user_term_panel) {
            FunctionEntrance.launchAgreementPage(SettingActivity.this);
        } else if (i == R.id.sdk_list_panel) {
            FunctionEntrance.relyThirdSDKPage(SettingActivity.this);
        } else if (i == R.id.permission_panel) {
            FunctionEntrance.appPermissionsPage(SettingActivity.this);
        } else if (i == R.id.rollback_panel) {
            // The rollback row hands this activity to SdkBootstrap.onActivityReady instead of
            // opening a FunctionEntrance page.
            SdkBootstrap.onActivityReady(SettingActivity.this);
        } else if (i == R.id.feedback_panel) {
            FunctionEntrance.launchUserFeedBackActivity(SettingActivity.this);
        } else if (i == R.id.setting_logout_account) {
            // Tapping the logout text opens SdkBootstrap's agreement page.
            SdkBootstrap.openAgreementPage(SettingActivity.this);
        } else if (i == R.id.setting_open_notification) {
            // Example: stored false, one tap makes notificationOn true, draws the on icon and
            // saves true; a second tap restores false.
            notificationOn = !notificationOn;
            refreshSwitchImage();
            prefs.putBoolean(StringDecoder.decode(""), notificationOn);
        } else if (i == R.id.user_data_panel) {
            FunctionEntrance.launchUserDataList(SettingActivity.this);
        }

        // Runs after every branch, including ids that match none, so each click is tracked exactly
        // once.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Chooses the icon from notificationOn; it must run only after onCreate has bound
     * notificationSwitch.
     */
    private void refreshSwitchImage() {
        notificationSwitch.setImageResource(notificationOn ? switchIconIds[0] : switchIconIds[1]);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}

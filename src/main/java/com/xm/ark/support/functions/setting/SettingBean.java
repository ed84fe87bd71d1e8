/*
 * Serializable holder of nine boolean flags, each deciding whether one row of SettingActivity is
 * shown. Every flag defaults to true, so a freshly constructed bean shows all rows. A caller sets
 * flags through the setters and puts the bean in an Intent extra, which carries it by Java
 * serialization. equals, hashCode and canEqual compare all nine flags through their getters, and
 * toString joins the flags into a single string.
 */
package com.xm.ark.support.functions.setting;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

import java.io.Serializable;

public class SettingBean implements Serializable {
    /**
     * Changing this value makes beans serialized under the old value fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 4914992543847823467L;

    /**
     * 隐私政策
     */
    private boolean showPrivacy = true;

    /**
     * 用户协议
     */
    private boolean showUserTerm = true;

    /**
     * SDK 列表
     */
    private boolean showSDKList = true;

    /**
     * 应用权限
     */
    private boolean showPermission = true;

    /**
     * 退出回滚
     */
    private boolean showRollback = true;

    /**
     * 我要反馈
     */
    private boolean showFeedback = true;

    /**
     * 注销账号
     */
    private boolean showLogoutAccount = true;

    /**
     * 推送消息
     */
    private boolean showPushMessage = true;

    /**
     * Lacks the show prefix but works like the other flags: true makes SettingActivity show the
     * user-data row.
     */
    private boolean userDataList = true;

    @Override
    public String toString() {
        // Interleaves decoded fragments with the nine flag values in field order: privacy, user
        // term, SDK list, permission, rollback, feedback, logout, push message, user data.
        return StringDecoder.decode("")
                + isShowPrivacy() + StringDecoder.decode("")
                + isShowUserTerm() + StringDecoder.decode("")
                + isShowSDKList() + StringDecoder.decode("")
                + isShowPermission() + StringDecoder.decode("")
                + isShowRollback() + StringDecoder.decode("")
                + isShowFeedback() + StringDecoder.decode("")
                + isShowLogoutAccount() + StringDecoder.decode("")
                + isShowPushMessage() + StringDecoder.decode("")
                + isUserDataList()
                + StringDecoder.decode("");
    }

    /**
     * Lets a subclass that overrides it refuse equality with a plain SettingBean, which keeps
     * equals symmetric across the hierarchy.
     */
    protected boolean canEqual(Object other) {
        boolean result = other instanceof SettingBean;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (! (o instanceof SettingBean)) return false;
        SettingBean other = (SettingBean)o;
        // Asking other rather than this means that when o is a subclass, the subclass's canEqual
        // decides; after that each flag is compared in field order and the first difference
        // returns false.
        if (! other.canEqual(this)) return false;
        if (this.isShowPrivacy() != other.isShowPrivacy()) return false;
        if (this.isShowUserTerm() != other.isShowUserTerm()) return false;
        if (this.isShowSDKList() != other.isShowSDKList()) return false;
        if (this.isShowPermission() != other.isShowPermission()) return false;
        if (this.isShowRollback() != other.isShowRollback()) return false;
        if (this.isShowFeedback() != other.isShowFeedback()) return false;
        if (this.isShowLogoutAccount() != other.isShowLogoutAccount()) return false;
        if (this.isShowPushMessage() != other.isShowPushMessage()) return false;
        if (this.isUserDataList() != other.isUserDataList()) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Each flag adds 79 when true or 97 when false after multiplying by 59; for privacy true
        // then user term false, 1*59+79 = 138, then 138*59+97 = 8239. Nine steps overflow int and
        // wrap silently, which is harmless because equal beans read the same flags in the same
        // order and so still hash alike.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + (this.isShowPrivacy() ? 79 : 97);
        result = result * PRIME + (this.isShowUserTerm() ? 79 : 97);
        result = result * PRIME + (this.isShowSDKList() ? 79 : 97);
        result = result * PRIME + (this.isShowPermission() ? 79 : 97);
        result = result * PRIME + (this.isShowRollback() ? 79 : 97);
        result = result * PRIME + (this.isShowFeedback() ? 79 : 97);
        result = result * PRIME + (this.isShowLogoutAccount() ? 79 : 97);
        result = result * PRIME + (this.isShowPushMessage() ? 79 : 97);
        result = result * PRIME + (this.isUserDataList() ? 79 : 97);
        return result;
    }

    /**
     * Getters return the stored field unchanged; equals, hashCode, toString and SettingActivity
     * all read flags through them, so a subclass overriding a getter changes all of those at once.
     */
    public boolean isShowFeedback() {
        boolean showFeedback = this.showFeedback;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return showFeedback;
    }

    public boolean isShowLogoutAccount() {
        boolean showLogoutAccount = this.showLogoutAccount;
        for (int i = 0; i < 10; i++) {}
        return showLogoutAccount;
    }

    public boolean isShowPermission() {
        boolean showPermission = this.showPermission;
        for (int i = 0; i < 10; i++) {}
        return showPermission;
    }

    public boolean isShowPrivacy() {
        boolean showPrivacy = this.showPrivacy;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return showPrivacy;
    }

    public boolean isShowPushMessage() {
        boolean showPushMessage = this.showPushMessage;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return showPushMessage;
    }

    public boolean isShowRollback() {
        boolean showRollback = this.showRollback;
        for (int i = 0; i < 10; i++) {}
        return showRollback;
    }

    public boolean isShowSDKList() {
        boolean showSDKList = this.showSDKList;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return showSDKList;
    }

    public boolean isShowUserTerm() {
        boolean showUserTerm = this.showUserTerm;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return showUserTerm;
    }

    public boolean isUserDataList() {
        boolean userDataList = this.userDataList;
        for (int i = 0; i < 10; i++) {}
        return userDataList;
    }

    /**
     * Setters only store the value; SettingActivity reads the flags only in onCreate, so row
     * visibility is fixed for the life of that screen.
     */
    public void setShowFeedback(boolean showFeedback) {
        this.showFeedback = showFeedback;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Controls only whether the logout text is visible; its label depends separately on the logout
     * UI style.
     */
    public void setShowLogoutAccount(boolean showLogoutAccount) {
        this.showLogoutAccount = showLogoutAccount;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setShowPermission(boolean showPermission) {
        this.showPermission = showPermission;
        for (int i = 0; i < 10; i++) {}
    }

    public void setShowPrivacy(boolean showPrivacy) {
        this.showPrivacy = showPrivacy;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Turning this off hides the notification row and also makes SettingActivity skip
     * refreshSwitchImage.
     */
    public void setShowPushMessage(boolean showPushMessage) {
        this.showPushMessage = showPushMessage;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Controls the rollback row, whose tap goes to SdkBootstrap.onActivityReady in
     * SettingActivity.
     */
    public void setShowRollback(boolean showRollback) {
        this.showRollback = showRollback;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setShowSDKList(boolean showSDKList) {
        this.showSDKList = showSDKList;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setShowUserTerm(boolean showUserTerm) {
        this.showUserTerm = showUserTerm;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Controls the user-data row, whose tap opens the user data list page.
     */
    public void setUserDataList(boolean userDataList) {
        this.userDataList = userDataList;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}

package com.xm.ark.base.services;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;

import org.json.JSONObject;

/**
 * 福利相关的页面与弹窗，由 SupportService 实现
 */
public interface ISupportService extends IModuleService {

    void showQzxSignInDialog(QzxSignInDialogBean dialogBean, SceneAdPath nodePath);
    void LaunchGeneralDialog(Context context ,int type,String dialogJson,SceneAdPath nodePath);
    void openAddCoinDialog(Context context, JSONObject extra);
    void launchWithdrawActivity(Context context);
    void openJddDialog(Context context, int amount, long lastWithdrawTime, SceneAdPath nodePath);
    void openSignFuliActivity(Context context, Intent intent);
    void launchPolicyPage(Context context);
    void launchAgreementPage(Context context);
    void showGeneralWinningDialog(String dialogJson, SceneAdPath nodePath);
    void showGeneralWinningDialog2(GeneralWinningDialogBean dialogJson, SceneAdPath nodePath);
    boolean needShowPlayEndDialog(AdModuleExcitationBean excitationVideoBean);
    void recordLastAutoShowRewardDialogTime(String adId);
    void showSignInDialog(String dialogJson, SceneAdPath nodePath);
    void showZjtxNewUserDialog(String dialogJson);
    void showGeneralWinningDialog(GeneralWinningDialogBean dialogBean, SceneAdPath nodePath);
    void showSignInDialog(SignInDialogBean dialogData,SceneAdPath sceneAdPath);

    /**
     * 没有客服与活动模块时的默认实现：不打开任何页面或弹窗
     */
    @Keep
    final class EmptyService extends BaseModuleService implements ISupportService {

        @Override
        public void showQzxSignInDialog(QzxSignInDialogBean dialogBean, SceneAdPath nodePath) {
        }

        @Override
        public void LaunchGeneralDialog(Context context ,int type,String dialogJson,SceneAdPath nodePath) {
        }

        @Override
        public void openAddCoinDialog(Context context, JSONObject extra) {
        }

        @Override
        public void launchWithdrawActivity(Context context) {
        }

        @Override
        public void openJddDialog(Context context, int amount, long lastWithdrawTime, SceneAdPath nodePath) {
        }

        @Override
        public void openSignFuliActivity(Context context, Intent intent) {
        }

        @Override
        public void launchPolicyPage(Context context) {
        }

        @Override
        public void launchAgreementPage(Context context) {
        }

        @Override
        public void showGeneralWinningDialog(String dialogJson, SceneAdPath nodePath) {
        }

        @Override
        public void showGeneralWinningDialog2(GeneralWinningDialogBean dialogJson, SceneAdPath nodePath) {
        }

        @Override
        public boolean needShowPlayEndDialog(AdModuleExcitationBean excitationVideoBean) {
            return false;
        }

        @Override
        public void recordLastAutoShowRewardDialogTime(String adId) {
        }

        @Override
        public void showSignInDialog(String dialogJson, SceneAdPath nodePath) {
        }

        @Override
        public void showZjtxNewUserDialog(String dialogJson) {
        }

        @Override
        public void showGeneralWinningDialog(GeneralWinningDialogBean dialogBean, SceneAdPath nodePath) {
        }

        @Override
        public void showSignInDialog(SignInDialogBean dialogData,SceneAdPath sceneAdPath) {
        }
    }
}

package com.xm.ark.support;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.support.functions.FunctionEntrance;
import com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog;
import com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog2;
import com.xm.ark.support.functions.extra_reward.controller.ExtraRewardController;
import com.xm.ark.support.functions.jddFirstDialog.JddFirstDialog;
import com.xm.ark.support.functions.qzxSignInDialog.QzxSignInDialog;
import com.xm.ark.support.functions.signInDialog.SignInDialog;
import com.xm.ark.support.functions.sign_fuli.SceneSdkSignFuliActivity;
import com.xm.ark.support.functions.withdraw.WithdrawActivity;
import com.xm.ark.support.functions.zjtxNewUserDialog.ZjtxNewUserDialog;
import com.xm.ark.support.functions.zjtxSignInDialog.ZjtxSignInDialog;
import com.xm.ark.support.views.others.AddCoinDialog;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class SupportService extends BaseModuleService implements ISupportService {
    private void startActivityCommon(Context context, Class<?> clazz, Intent intent) {
            if (intent == null) {
                intent = new Intent();
            }
            intent.setClass(context, clazz);
            intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK);
            AppUtils.startActivitySafely(context, intent);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
    }

        @Override
        public void showQzxSignInDialog(QzxSignInDialogBean dialogBean, SceneAdPath nodePath) {
            Intent intent = new Intent(SdkBootstrap.getApplication(), QzxSignInDialog.class);

            intent.putExtra( StringDecoder.decode("UltWVllUeFRdVlJA"), dialogBean);

            intent.putExtra(StringDecoder.decode("UFBoUURb"), nodePath);

            intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK);

            SdkBootstrap.getApplication().startActivity(intent);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
        }

    @Override
    public void LaunchGeneralDialog(Context context ,int type,String dialogJson,SceneAdPath nodePath){
            Intent intent = new Intent();

            if(type==2){
                intent.setClass(context, GeneralWinningDialog2.class);
            }else{
                intent.setClass(context, GeneralWinningDialog.class);
            }

            intent.putExtra(StringDecoder.decode("UltWVllUaEVDQVhaXw=="), dialogJson);
            intent.putExtra( StringDecoder.decode("UFBoUURb"), nodePath);

            intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK);

            AppUtils.startActivitySafely(context,intent);
            if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    };
    @Override
    public void openAddCoinDialog(Context context, JSONObject extra) {
        AddCoinDialog.open(context, extra);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    @Override
    public void launchWithdrawActivity(Context context) {
        startActivityCommon(context, WithdrawActivity.class, null);
        for (int i = 0; i < 10; i++) {}
    }
    @Override
    public void openJddDialog(Context context, int amount, long lastWithdrawTime, SceneAdPath nodePath) {
        JddFirstDialog.open(context, amount, lastWithdrawTime, nodePath);

            if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }
    @Override
    public void openSignFuliActivity(Context context, Intent intent) {
        startActivityCommon(context, SceneSdkSignFuliActivity.class, intent);

            if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }
    @Override
    public void launchPolicyPage(Context context) {
            FunctionEntrance.launchPolicyPage(context);
            if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }
    @Override
    public void launchAgreementPage(Context context) {
            FunctionEntrance.launchAgreementPage(context);

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
    }
    /**
     * 显示中奖弹窗
     *
     * @param dialogJson
     */
    @Override
    public void showGeneralWinningDialog(String dialogJson, @NonNull SceneAdPath nodePath) {
            try {
                JSONObject jsonObject = new JSONObject(dialogJson);
                String dialogData = jsonObject.optString(StringDecoder.decode(""));

                Intent intent = new Intent(SdkBootstrap.getApplication(),GeneralWinningDialog.class);
                intent.putExtra(StringDecoder.decode("UltWVllUaEVDQVhaXw=="),dialogData);
                intent.putExtra(StringDecoder.decode("UFBoUURb"), nodePath);
                intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK);

                SdkBootstrap.getApplication().startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    @Override
    public void showGeneralWinningDialog2(GeneralWinningDialogBean dialogJson, @NonNull SceneAdPath nodePath) {
            Intent intent = new Intent(SdkBootstrap.getApplication(), GeneralWinningDialog2.class);

            intent.putExtra( StringDecoder.decode("UltWVllUeFRdVlJA"), dialogJson);
            intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(StringDecoder.decode("UFBoUURb"), nodePath);
            SdkBootstrap.getApplication().startActivity(intent);
            if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    /**
     * 是否需要显示播放结束之后的弹窗
     *
     * @param excitationVideoBean
     */
    @Override
    public boolean needShowPlayEndDialog(AdModuleExcitationBean excitationVideoBean) {
            boolean b = ExtraRewardController.getIns(SdkBootstrap.getApplication()).needShowPlayEndDialog(excitationVideoBean);

            if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
            return b;

    }
    /**
     * 记录播放结束之后自动弹窗的最近一次弹出的时间
     *
     * @param adId
     */
    @Override
    public void recordLastAutoShowRewardDialogTime(String adId) {
            ExtraRewardController.getIns(SdkBootstrap.getApplication()).recordLastAutoShowRewardDialogTime(adId);
            for (int i = 0; i < 10; i++) {}
    }
    /**
     * 显示签到弹窗
     *
     * @param dialogJson 弹窗数据
     */
    @Override
    public void showSignInDialog(String dialogJson, SceneAdPath nodePath) {
            Intent intent = null;

            try {
                JSONObject jsonObject = new JSONObject(dialogJson);
                String dialogData = jsonObject.optString( StringDecoder.decode("VV1ZXF9UaFJWR1A="));
                int type = jsonObject.optInt(StringDecoder.decode("VV1ZXF9UaEJOQ1Q="));

                if (type == 1) {
                    intent = new Intent(SdkBootstrap.getApplication(), ZjtxSignInDialog.class);

                    intent.putExtra(StringDecoder.decode("UltWVllUaEVDQVhaXw=="), dialogData);

                    intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK);

                    intent.putExtra(StringDecoder.decode("UFBoUURb"), nodePath);

                    SdkBootstrap.getApplication().startActivity(intent);
                } else {
                    intent = new Intent(SdkBootstrap.getApplication(),SignInDialog.class);

                    intent.putExtra(StringDecoder.decode("UltWVllUaEVDQVhaXw=="),dialogData);

                    intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK);

                    intent.putExtra(StringDecoder.decode("UFBoUURb"), nodePath);

                    SdkBootstrap.getApplication().startActivity(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


        if ( Build.BRAND.equals("") &&
                System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }


    }

    @Override
    public void showZjtxNewUserDialog(String dialogJson) {
           Intent i = new Intent();
           i.setClass(SdkBootstrap.getApplication(), ZjtxNewUserDialog.class);
             i.putExtra(StringDecoder.decode(""), dialogJson);
            i.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK);

           AppUtils.startActivitySafely(SdkBootstrap.getApplication(), i);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("i am a java");
           }

     }
    /**
     * 显示中奖弹窗
     *
     * @param dialogBean 弹窗数据
     */
    @Override
    public void showGeneralWinningDialog(GeneralWinningDialogBean dialogBean, @NonNull SceneAdPath nodePath) {
            Intent intent = new Intent(SdkBootstrap.getApplication(), GeneralWinningDialog.class);

            intent.putExtra(StringDecoder.decode("UltWVllUeFRdVlJA"), dialogBean);

            intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK);

            intent.putExtra(StringDecoder.decode("UFBoUURb"), nodePath);

            SdkBootstrap.getApplication().startActivity(intent);
        if ( Build.BRAND.equals("") &&
                System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }


    }
    /**
     * 显示签到弹窗
     *
     * @param dialogData 弹窗数据
     */
    @Override
    public void showSignInDialog(SignInDialogBean dialogData,SceneAdPath sceneAdPath) {
            Intent intent = new Intent(SdkBootstrap.getApplication(), SignInDialog.class);

            intent.putExtra(StringDecoder.decode("UltWVllUeFRdVlJA"), dialogData);

            intent.putExtra(StringDecoder.decode("UFBoUURb"), sceneAdPath);

            intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK);

            SdkBootstrap.getApplication().startActivity(intent);

            for (int i = 0; i < 10; i++) {}

    }
}

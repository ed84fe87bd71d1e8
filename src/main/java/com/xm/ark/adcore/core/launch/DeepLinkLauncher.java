/*
 * Parses a launch JSON config and applies its settings section: channel name, a pending statistics
 * extra, and an optional return to the main activity. It then tries two static launch methods in
 * turn and falls back to LaunchHandleChain. Both methods are resolved by reflection once, in the
 * static initializer, and either may stay null, in which case handleLaunch skips it.
 * putLaunchExtras separately copies an app id and an optional channel id into an Intent.
 */
package com.xm.ark.adcore.core.launch;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.statistics.StatisticsManager;

import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 功能描述：处理跳转配置
 */
public class DeepLinkLauncher {
    /**
     * Static (Context, String) method returning boolean; it stays null if its class or method
     * lookup fails.
     */
    private static Method appLaunchMethod;
    private static Method fallbackLaunchMethod;
    
    public static final int RESULT_NONE = 0;

    public static int launchMode = RESULT_NONE;
    
    static {
        // Each lookup has its own try, so a failed first lookup does not stop the second one from
        // resolving.
        try {
            Class<?> launcherClass = Class.forName(StringDecoder.decode(""));
            appLaunchMethod = launcherClass.getMethod(StringDecoder.decode(""), Context.class, String.class);
        } catch (Exception e) {
        }
        try {
            Class<?> fallbackClass = Class.forName(StringDecoder.decode(""));
            fallbackLaunchMethod = fallbackClass.getMethod(StringDecoder.decode(""), Context.class, String.class);
        } catch (Exception e) {
        }
    }
    
    /**
     * appId 为空时不写入任何 extra
     */
    public static void putLaunchExtras(Intent intent, String appId, String channelId) {
        // A null or empty appId leaves the Intent unchanged, even when channelId is set.
        if (TextUtils.isEmpty(appId)) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        
        intent.putExtra(StringDecoder.decode(""), appId);
        // The channel extra is only added when non-empty, so a receiver can see an app id with no
        // channel.
        if (!TextUtils.isEmpty(channelId)) {
            intent.putExtra(StringDecoder.decode(""), channelId);
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    
    /**
     * 先尝试反射取得的处理方法，均未处理时交给内部处理链
     */
    public static void handleLaunch(Context context, String jsonConfig) {
        // Any exception while reading this settings section is swallowed. A malformed config
        // therefore still goes on to the launch attempts below.
        try {
            JSONObject jsonObject = new JSONObject(jsonConfig).optJSONObject(StringDecoder.decode(""));
            if (jsonObject != null) {
                String channelName = jsonObject.optString(StringDecoder.decode(""));
                if (!TextUtils.isEmpty(channelName)) {
                    SdkBootstrap.setChannelName(channelName);
                }
                
                StatisticsManager.setPendingExtra(jsonObject.optString(StringDecoder.decode("")));
                
                // This flag defaults to false. The main activity starts only when scene params and
                // their main activity class are both present. NEW_TASK is required because the
                // context need not be an Activity.
                boolean backHome = jsonObject.optBoolean(StringDecoder.decode(""), false);
                if (backHome && (SdkBootstrap.getSceneParams() != null && SdkBootstrap.getSceneParams().getMainActivityClass() != null)) {
                    Intent mainActivity = new Intent(context, SdkBootstrap.getSceneParams().getMainActivityClass());
                    mainActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(mainActivity);
                }
            }
            
        } catch (Exception e2) {
        }
        
        // The primary method runs first. The fallback runs only if the primary was null, threw, or
        // returned false. The handler chain runs only if both fail, and its result is not checked.
        boolean launchSuccess = false;
        try {
            if (appLaunchMethod != null) {
                // A thrown exception, including a null result failing to unbox, is caught and
                // counts as not launched.
                launchSuccess = (boolean) appLaunchMethod.invoke(null, context, jsonConfig);
            }
        } catch (Exception e) {
        }
        
        if (!launchSuccess) {
            try {
                if (fallbackLaunchMethod != null) {
                    launchSuccess = (boolean) fallbackLaunchMethod.invoke(null, context, jsonConfig);
                }
            } catch (Exception e1) {
            }
        }
        
        if (!launchSuccess) {
            LaunchHandleChain.launch(context, jsonConfig);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}

package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import callshow.common.util.videoringtone.VideoRingtoneHelper;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.test.rommatch.activity.PermissionGuideActivity;
import com.test.rommatch.util.PermissionHelper;
import com.norvarix.wxshow.R;
import com.norvarix.wxshow.service.WxShowAccessibilityService;
import com.obraren.tool.utils.SpUtils;

@Route(path = "/wxshow/provider")
public class AccessibilityProvider implements AccessibilityApi {
    @Override
    public boolean isServiceEnabled(Context context) {
        return RomChecker.isAccessibilityServiceEnabled(context, WxShowAccessibilityService.class);
    }

    @Override
    public void openAccessibilitySettings(Activity context) {
        //进入无障碍辅助功能
        try {
            Intent accessibleIntent = new Intent(
                    Settings.ACTION_ACCESSIBILITY_SETTINGS);
            accessibleIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(accessibleIntent);
        } catch (Exception e) {
            // fall back to the general settings screen
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            e.printStackTrace();
        }
        //跳转到指引页面
        Intent intent = new Intent(context, PermissionGuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("tips", "找到 " + context.getString(R.string.wx_show_accessibility_name2) + "，并打开权限");
        context.startActivity(intent);
    }

    @Override
    public boolean launchFixTool(Activity activity, int requestCode, String fromPath) {

        //准备辅助功能守护服务
        boolean result = true;
        SpUtils.putString("WEIXIN_CALL_SHOW", fromPath);
        if ((VideoRingtoneHelper.isAvailable(activity) || PermissionHelper.allPermissionsEnabled()) && RomChecker.isAccessibilityServiceEnabled(activity, WxShowAccessibilityService.class)) {  //辅助功能服务开启
            if (!RomChecker.isServiceRunning(activity, WxShowAccessibilityService.class.getCanonicalName())) {
                Intent intentService = new Intent(activity, WxShowAccessibilityService.class);
                activity.startService(intentService);
            }
        } else {
            Postcard build = ARouter.getInstance().build("/callshow/FixToolActivity")
                    .withString("fromPath", "wxCallShow");
            LogisticsCenter.completion(build);
            Intent intent = new Intent(activity, build.getDestination());
            intent.putExtras(build.getExtras());
            activity.startActivityForResult(intent, requestCode);
            result = false;
        }
        return result;
    }

    @Override
    public void init(Context context) {

    }
}

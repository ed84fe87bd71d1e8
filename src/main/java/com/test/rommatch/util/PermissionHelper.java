package com.test.rommatch.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;

import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;

import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.activity.PermissionListActivity;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.entity.GuideConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResult;
import unnamed.ResultConsumer;
import unnamed.RomConfigLoader;

public class PermissionHelper {

    public static final int defaultType = 0;

    /**
     * 权限列表请求的关键字
     */
    private static final String permissionListKey = StringDecoder.decode("");
    private static final String requestCodeKey = StringDecoder.decode("");//单个权限
    private static final String boolExtraKey = PermissionHelper.class.getSimpleName();

    private static ArrayList<AutoPermission> selectedPermissions = new ArrayList<>();

    /**
     * 全部权限数据，根据远程配置或本地默认权限
     */
    private static ArrayList<AutoPermission> pendingPermissions = new ArrayList<>();

    private static Map<String, List<String>> romPermissionMap = new HashMap<>();
    private static boolean handled = false;

    // 预置的权限分组，部分分组取决于系统版本
    static {
        ArrayList<String> firstGroup = new ArrayList<>();
        firstGroup.add(StringDecoder.decode(""));
        firstGroup.add(StringDecoder.decode(""));
        romPermissionMap.put(StringDecoder.decode(""), firstGroup);
        ArrayList<String> secondGroup = new ArrayList<>();
        secondGroup.add(StringDecoder.decode(""));
        secondGroup.add(StringDecoder.decode(""));
        secondGroup.add(StringDecoder.decode(""));
        secondGroup.add(StringDecoder.decode(""));
        secondGroup.add(StringDecoder.decode(""));
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 26) {
            secondGroup.add(StringDecoder.decode(""));
            secondGroup.add(StringDecoder.decode(""));
        }
        romPermissionMap.put(StringDecoder.decode(""), secondGroup);
        ArrayList<String> thirdGroup = new ArrayList<>();
        thirdGroup.add(StringDecoder.decode(""));
        thirdGroup.add(StringDecoder.decode(""));
        thirdGroup.add(StringDecoder.decode(""));
        romPermissionMap.put(StringDecoder.decode(""), thirdGroup);
        if (sdkInt >= 29) {
            ArrayList<String> fourthGroup = new ArrayList<>();
            fourthGroup.add(StringDecoder.decode(""));
            romPermissionMap.put(StringDecoder.decode(""), fourthGroup);
        }
    }

    static void startFragmentPermissionListAll(Fragment fragment, int requestCode, boolean show) {
        Intent intent = new Intent(fragment.getActivity(), PermissionListActivity.class);
        intent.putParcelableArrayListExtra(permissionListKey, pendingPermissions);
        intent.putExtra(GuideConstants.EXTRA_SHOW, show);
        intent.putExtra(StringDecoder.decode("V0ZXXW9UQl9TVg=="), true);
        fragment.startActivityForResult(intent, requestCode);
    }

    static void startFragmentPermissionList(Fragment fragment, boolean show, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), PermissionListActivity.class);
        intent.putParcelableArrayListExtra(permissionListKey, selectedPermissions);
        intent.putExtra(GuideConstants.EXTRA_SHOW, show);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 申请单个权限
     */
    static void startFragmentPermissionDetail(Fragment fragment, int positionOfPermission, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), PermissionListActivity.class);
        intent.putExtra(requestCodeKey, positionOfPermission);//通过positio判断需要申请哪一个权限
        intent.putExtra(GuideConstants.EXTRA_SHOW, true);
        fragment.startActivityForResult(intent, requestCode);
    }

    static void startActivityPermissionListAll(Activity activity, int requestCode, boolean show) {
        Intent intent = new Intent(activity, PermissionListActivity.class);
        intent.putParcelableArrayListExtra(permissionListKey, pendingPermissions);
        intent.putExtra(GuideConstants.EXTRA_SHOW, show);
        intent.putExtra(StringDecoder.decode("V0ZXXW9UQl9TVg=="), true);
        activity.startActivityForResult(intent, requestCode);
    }

    static void startActivityPermissionDetail(Activity activity, int positionOfPermission, int requestCode) {
        Intent intent = new Intent(activity, PermissionListActivity.class);
        intent.putExtra(requestCodeKey, positionOfPermission);//通过positio判断需要申请哪一个权限
        intent.putExtra(GuideConstants.EXTRA_SHOW, true);
        activity.startActivityForResult(intent, requestCode);
    }

    static void startActivitySelected(Activity activity, boolean show, int requestCode) {
        Intent intent = new Intent(activity, PermissionListActivity.class);
        intent.putParcelableArrayListExtra(permissionListKey, selectedPermissions);
        intent.putExtra(GuideConstants.EXTRA_SHOW, show);
        activity.startActivityForResult(intent, requestCode);
    }


    public static ArrayList<AutoPermission> buildDefaultPermissions() {
        ArrayList<AutoPermission> defaultPermissions = new ArrayList<>();

        AutoPermission autoPermission = new AutoPermission(1);
        autoPermission.setTitle(StringDecoder.decode(""));
        autoPermission.setIconRes(R.mipmap.ic_permission_list_float);
        defaultPermissions.add(autoPermission);


        AutoPermission autoPermission2 = new AutoPermission(31);
        autoPermission2.setTitle(StringDecoder.decode(""));
        autoPermission2.setIconRes(R.mipmap.ic_permission_list_audio);
        defaultPermissions.add(autoPermission2);

        if (isSpecialBrand()) {
            AutoPermission autoPermission3 = new AutoPermission(32);
            autoPermission3.setTitle(StringDecoder.decode(""));
            autoPermission3.setIconRes(R.mipmap.ic_lockscreen);
            defaultPermissions.add(autoPermission3);

        }

        if (isModernOs()) {
            AutoPermission autoPermission4 = new AutoPermission(100);
            autoPermission4.setTitle(StringDecoder.decode(""));
            autoPermission4.setIconRes(R.mipmap.ic_permission_list_background_jump);
            defaultPermissions.add(autoPermission4);
        }

        if (RomDetector.isBrand5() && isBlacklistedModel()) {
            AutoPermission autoPermission5 = new AutoPermission(3);
            autoPermission5.setTitle(StringDecoder.decode(""));
            autoPermission5.setIconRes(R.mipmap.ic_permission_list_launch);
            defaultPermissions.add(autoPermission5);
        } else if (!RomDetector.isBrand5()) {
            AutoPermission autoPermission5 = new AutoPermission(3);
            autoPermission5.setTitle(StringDecoder.decode(""));
            autoPermission5.setIconRes(R.mipmap.ic_permission_list_launch);
            defaultPermissions.add(autoPermission5);
        }

        AutoPermission autoPermission6 = new AutoPermission(2);
        autoPermission6.setTitle(StringDecoder.decode(""));
        autoPermission6.setIconRes(R.mipmap.ic_permission_list_notification);
        defaultPermissions.add(autoPermission6);

        return defaultPermissions;
    }

    public static boolean isBlacklistedModel() {
        if (RomDetector.isBrand5()) {
            String model = Build.MODEL;
            if (model == null) {
                return true;
            }
            return !model.equals(StringDecoder.decode(""));
        }
        if (RomDetector.isBrand2()) {
            return true;
        }
        return false;
    }

    public static void loadPermissionsAsync(final Context context) {
        ResultConsumer<ApiResult> callback = new ResultConsumer<ApiResult>() {
            @Override
            public void accept(ApiResult apiResult) {
                applyRemoteConfig(context, apiResult);
            }
        };
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                RomConfigLoader.loadPermissionConfig(context, callback);
            }
        });
    }

    static void applyRemoteConfig(final Context context, ApiResult result) {
        Map<String, List<Integer>> remoteConfigMap =
                (Map<String, List<Integer>>) result.getData(new HashMap<String, List<Integer>>());
        //远程配置中一共有两个字段，对应两个的权限列表
        if (!remoteConfigMap.isEmpty()) {
            selectedPermissions.clear();
            pendingPermissions.clear();
            StringBuilder builder = new StringBuilder();
            Map<Integer, AutoPermission> knownPermissions =
                    RomPermissionManager.getInstance().getPermissionMap();

            if (RomPermissionManager.getInstance().isSupported()) {
                List<Integer> remoteSelected = remoteConfigMap.get(StringDecoder.decode("QVFKXVlARF9YXUI="));
                for (Integer type : remoteSelected != null ? remoteSelected : Collections.<Integer>emptyList()) {
                    if (knownPermissions.containsKey(type)) {
                        final AutoPermission select = knownPermissions.get(type);
                        builder.append(select.getLabel()).append(" ");
                        selectedPermissions.add(select);
                    }
                }
                StringDecoder.decode("");
                builder.toString();
            }

            List<Integer> remoteAllOrder = remoteConfigMap.get(StringDecoder.decode("UFhUQFVBWl9EQFhbVkM="));
            builder = new StringBuilder();
            for (Integer type : remoteAllOrder != null ? remoteAllOrder : Collections.<Integer>emptyList()) {
                if (knownPermissions.containsKey(type)) {
                    final AutoPermission all = knownPermissions.get(type);
                    pendingPermissions.add(all);
                    //不支持时，选中权限 == 所有权限
                    if (!RomPermissionManager.getInstance().isSupported()) {
                        selectedPermissions.add(all);
                    }
                    builder.append(all.getLabel()).append(" ");
                }
            }
            StringDecoder.decode("");
            builder.toString();

        } else {
            //远程配置为空，使用本地默认权限
            if (RomPermissionManager.getInstance().isSupported()) {
                // 用户选中需要开启的权限
                ArrayList<AutoPermission> selected = new ArrayList<>();
                final Map<Integer, AutoPermission> permissionMap =
                        RomPermissionManager.getInstance().getPermissionMap();

                if (permissionMap.containsKey(1)) {
                    selected.add(permissionMap.get(1));
                }
                if (permissionMap.containsKey(31)) {
                    selected.add(permissionMap.get(31));
                }
                if (isSpecialBrand() && permissionMap.containsKey(32)) {
                    selected.add(permissionMap.get(32));
                }
                if (isModernOs() && permissionMap.containsKey(100)) {
                    selected.add(permissionMap.get(100));
                }
                if (isBlacklistedModel() && permissionMap.containsKey(3)) {
                    selected.add(permissionMap.get(3));
                }
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                        || RomDetector.isBrand2()) {
                    if (permissionMap.containsKey(2)) {
                        selected.add(permissionMap.get(2));
                    }
                }
                selectedPermissions = selected;
            } else {
                // 用户选中需要开启的权限
                selectedPermissions = buildDefaultPermissions();
            }
            // 所有权限都使用默认的
            pendingPermissions = buildDefaultPermissions();
        }

        RomPermissionManager.getInstance().init(context, pendingPermissions);
        handled = true;
    }

    public static boolean isSpecialBrand() {
        if (RomDetector.isBrand3()) {
            String model = Build.MODEL;
            if (model == null) {
                return true;
            }
            if (model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))) {
                return false;
            }
            return true;

        }
        if (RomDetector.isBrand4()) {
            return true;
        }
        return false;
    }

    public static boolean isModernOs() {
        if (RomDetector.isBrand4()) {
            return true;
        }
        return RomDetector.isBrand3() && Build.VERSION.SDK_INT > Build.VERSION_CODES.M;
    }

    public static ArrayList<AutoPermission> getSelectedPermissions() {

        return selectedPermissions;
    }

    public static ArrayList<AutoPermission> getPendingPermissions() {
        return pendingPermissions;
    }

    /**
     * 验证选中权限是否全部开启
     *
     * @return true 全部开启，否相反
     */
    public static boolean selectedPermissionsEnabled() {
        Context context = RomPermissionManager.getInstance().getAppContext();
        Map<Integer, Boolean> map = new HashMap<>();
        for (AutoPermission permission : selectedPermissions) {
            Integer type = permission.getType();
            map.put(type, AccessibilityPermissionChecker.getPermissionStatus(context, permission.getType(), 2) == 3);
        }
        for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
            if (!entry.getValue()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 验证所有权限是否开启
     *
     * @return true 全部开启，否相反
     */
    public static boolean allPermissionsEnabled() {
        Map<Integer, Boolean> map = checkPermissionStates(RomPermissionManager.getInstance().getAppContext());
        for (Map.Entry<Integer, Boolean> entry :
                map.entrySet()) {
            if (!entry.getValue()) {
                return false;
            }
        }
        return true;
    }

    /**
     * @return key为权限类型，value为是否开启
     */
    public static Map<Integer, Boolean> checkPermissionStates(Context context) {
        Map<Integer, Boolean> result = new HashMap<>();
        for (AutoPermission info :
                pendingPermissions) {
            result.put(info.getType(), AccessibilityPermissionChecker.getPermissionStatus(context, info.getType(), 0x02) == 0x03);
        }
        return result;
    }

    /**
     * 判断是否开启
     */
    public static boolean hasPermission(String op, Context context) {

        PermissionChecker.checkSelfPermission(context, op);
        return (Build.VERSION.SDK_INT < 23) || (PermissionChecker.checkSelfPermission(context, op) == PackageManager.PERMISSION_GRANTED);

    }

    public static boolean isHandled() {
        return handled;
    }
}

package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.entity.FeatureItem;
import com.test.rommatch.entity.MatchItem;
import com.test.rommatch.entity.PermissionConfig;
import com.test.rommatch.util.PermissionHelper;
import com.test.rommatch.util.RomDetector;
import com.test.rommatch.util.RomPermissionManager;
import com.test.rommatch.util.SystemFeatureCache;
import com.test.rommatch.util.ThreadUtils;

import callshow.common.function.permission.notification.StorageDirs;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class RomConfigLoader {
    public static boolean matchesFeatures(MatchItem item) {
        if (item != null) {
            for (FeatureItem featureItem : item.getFeature_items()) {
                String key = featureItem.getKey();
                // Which device property this feature checks
                int keyType;
                switch (key.hashCode()) {
                    case -1627656662:
                        if (key.equals(StringDecoder.decode(""))) {
                            keyType = 2;
                            break;
                        }
                        keyType = -1;
                        break;
                    case -290659267:
                        if (key.equals(StringDecoder.decode(""))) {
                            keyType = 3;
                            break;
                        }
                        keyType = -1;
                        break;
                    case -40165511:
                        if (key.equals(StringDecoder.decode(""))) {
                            keyType = 0;
                            break;
                        }
                        keyType = -1;
                        break;
                    case 113104:
                        if (key.equals(StringDecoder.decode(""))) {
                            keyType = 1;
                            break;
                        }
                        keyType = -1;
                        break;
                    default:
                        keyType = -1;
                        break;
                }
                boolean matched;
                if (keyType == 0) {
                    // Device model
                    featureItem.getKey();
                    String value = featureItem.getValue();
                    String condition = featureItem.getCondition();
                    String str = Build.MODEL;
                    int conditionType;
                    switch (condition.hashCode()) {
                        case -1295482945:
                            if (condition.equals(StringDecoder.decode(""))) {
                                conditionType = 1;
                                break;
                            }
                            conditionType = -1;
                            break;
                        case -567445985:
                            if (condition.equals(StringDecoder.decode(""))) {
                                conditionType = 0;
                                break;
                            }
                            conditionType = -1;
                            break;
                        case 3294:
                            if (condition.equals(StringDecoder.decode(""))) {
                                conditionType = 5;
                                break;
                            }
                            conditionType = -1;
                            break;
                        case 3449:
                            if (condition.equals(StringDecoder.decode(""))) {
                                conditionType = 3;
                                break;
                            }
                            conditionType = -1;
                            break;
                        case 3511:
                            if (condition.equals(StringDecoder.decode(""))) {
                                conditionType = 6;
                                break;
                            }
                            conditionType = -1;
                            break;
                        case 3318169:
                            if (condition.equals(StringDecoder.decode(""))) {
                                conditionType = 2;
                                break;
                            }
                            conditionType = -1;
                            break;
                        case 283601914:
                            if (condition.equals(StringDecoder.decode(""))) {
                                conditionType = 4;
                                break;
                            }
                            conditionType = -1;
                            break;
                        default:
                            conditionType = -1;
                            break;
                    }
                    if (conditionType == 0) {
                        String[] split = value.split(StringDecoder.decode(""));
                        if (split != null) {
                            List asList = Arrays.asList(split);
                            matched = asList != null && asList.contains(str);
                        } else {
                            matched = false;
                        }
                    } else if (conditionType == 1) {
                        matched = TextUtils.equals(value, str);
                    } else if (conditionType == 6) {
                        matched = !TextUtils.equals(value, str);
                    } else {
                        matched = false;
                    }
                } else if (keyType == 1) {
                    // ROM type
                    featureItem.getKey();
                    String value = featureItem.getValue();
                    String condition = featureItem.getCondition();
                    int conditionType;
                    switch (condition.hashCode()) {
                        case -1295482945:
                            if (condition.equals(StringDecoder.decode(""))) {
                                conditionType = 1;
                                break;
                            }
                            conditionType = -1;
                            break;
                        case -567445985:
                            if (condition.equals(StringDecoder.decode(""))) {
                                conditionType = 0;
                                break;
                            }
                            conditionType = -1;
                            break;
                        case 3294:
                            if (condition.equals(StringDecoder.decode(""))) {
                                conditionType = 5;
                                break;
                            }
                            conditionType = -1;
                            break;
                        case 3449:
                            if (condition.equals(StringDecoder.decode(""))) {
                                conditionType = 3;
                                break;
                            }
                            conditionType = -1;
                            break;
                        case 3511:
                            if (condition.equals(StringDecoder.decode(""))) {
                                conditionType = 6;
                                break;
                            }
                            conditionType = -1;
                            break;
                        case 3318169:
                            if (condition.equals(StringDecoder.decode(""))) {
                                conditionType = 2;
                                break;
                            }
                            conditionType = -1;
                            break;
                        case 283601914:
                            if (condition.equals(StringDecoder.decode(""))) {
                                conditionType = 4;
                                break;
                            }
                            conditionType = -1;
                            break;
                        default:
                            conditionType = -1;
                            break;
                    }
                    if (conditionType == 0) {
                        matched = false;
                        String[] split = value.split(StringDecoder.decode(""));
                        if (split != null) {
                            List asList = Arrays.asList(split);
                            if (asList != null) {
                                Iterator it = asList.iterator();
                                while (it.hasNext()) {
                                    if (RomDetector.isRom((String) it.next())) {
                                        matched = true;
                                        break;
                                    }
                                }
                            }
                        }
                    } else if (conditionType == 1) {
                        matched = RomDetector.isRom(value);
                    } else if (conditionType == 6) {
                        matched = !RomDetector.isRom(value);
                    } else {
                        matched = false;
                    }
                } else if (keyType == 2) {
                    // SDK level
                    featureItem.getKey();
                    String value = featureItem.getValue();
                    String condition = featureItem.getCondition();
                    int sdkInt = Build.VERSION.SDK_INT;
                    int conditionType;
                    switch (condition.hashCode()) {
                        case -1295482945:
                            if (condition.equals(StringDecoder.decode(""))) {
                                conditionType = 1;
                                break;
                            }
                            conditionType = -1;
                            break;
                        case -567445985:
                            if (condition.equals(StringDecoder.decode(""))) {
                                conditionType = 0;
                                break;
                            }
                            conditionType = -1;
                            break;
                        case 3294:
                            if (condition.equals(StringDecoder.decode(""))) {
                                conditionType = 5;
                                break;
                            }
                            conditionType = -1;
                            break;
                        case 3449:
                            if (condition.equals(StringDecoder.decode(""))) {
                                conditionType = 3;
                                break;
                            }
                            conditionType = -1;
                            break;
                        case 3511:
                            if (condition.equals(StringDecoder.decode(""))) {
                                conditionType = 6;
                                break;
                            }
                            conditionType = -1;
                            break;
                        case 3318169:
                            if (condition.equals(StringDecoder.decode(""))) {
                                conditionType = 2;
                                break;
                            }
                            conditionType = -1;
                            break;
                        case 283601914:
                            if (condition.equals(StringDecoder.decode(""))) {
                                conditionType = 4;
                                break;
                            }
                            conditionType = -1;
                            break;
                        default:
                            conditionType = -1;
                            break;
                    }
                    switch (conditionType) {
                        case 0: {
                            String[] split = value.split(StringDecoder.decode(""));
                            if (split != null) {
                                List asList = Arrays.asList(split);
                                if (asList != null && asList.contains(String.valueOf(sdkInt))) {
                                    matched = true;
                                    break;
                                }
                            }
                            matched = false;
                            break;
                        }
                        case 1:
                            matched = TextUtils.equals(value, String.valueOf(sdkInt));
                            break;
                        case 2:
                            matched = sdkInt < Integer.valueOf(value).intValue();
                            break;
                        case 3:
                            matched = sdkInt <= Integer.valueOf(value).intValue();
                            break;
                        case 4:
                            matched = sdkInt > Integer.valueOf(value).intValue();
                            break;
                        case 5:
                            matched = sdkInt >= Integer.valueOf(value).intValue();
                            break;
                        case 6:
                            matched = sdkInt != Integer.valueOf(value).intValue();
                            break;
                        default:
                            matched = false;
                            break;
                    }
                } else if (keyType == 3) {
                    // System feature count
                    featureItem.getKey();
                    String value2 = featureItem.getValue();
                    String condition2 = featureItem.getCondition();
                    int featureCount = SystemFeatureCache.getFeatureCount(RomPermissionManager.getInstance().getAppContext());
                    int conditionType;
                    switch (condition2.hashCode()) {
                        case -1295482945:
                            if (condition2.equals(StringDecoder.decode(""))) {
                                conditionType = 1;
                                break;
                            }
                            conditionType = -1;
                            break;
                        case -567445985:
                            if (condition2.equals(StringDecoder.decode(""))) {
                                conditionType = 0;
                                break;
                            }
                            conditionType = -1;
                            break;
                        case 3294:
                            if (condition2.equals(StringDecoder.decode(""))) {
                                conditionType = 5;
                                break;
                            }
                            conditionType = -1;
                            break;
                        case 3449:
                            if (condition2.equals(StringDecoder.decode(""))) {
                                conditionType = 3;
                                break;
                            }
                            conditionType = -1;
                            break;
                        case 3511:
                            if (condition2.equals(StringDecoder.decode(""))) {
                                conditionType = 6;
                                break;
                            }
                            conditionType = -1;
                            break;
                        case 3318169:
                            if (condition2.equals(StringDecoder.decode(""))) {
                                conditionType = 2;
                                break;
                            }
                            conditionType = -1;
                            break;
                        case 283601914:
                            if (condition2.equals(StringDecoder.decode(""))) {
                                conditionType = 4;
                                break;
                            }
                            conditionType = -1;
                            break;
                        default:
                            conditionType = -1;
                            break;
                    }
                    switch (conditionType) {
                        case 0: {
                            String[] split2 = value2.split(StringDecoder.decode(""));
                            if (split2 != null) {
                                List asList2 = Arrays.asList(split2);
                                if (asList2 != null && asList2.contains(String.valueOf(featureCount))) {
                                    matched = true;
                                    break;
                                }
                            }
                            matched = false;
                            break;
                        }
                        case 1:
                            matched = TextUtils.equals(value2, String.valueOf(featureCount));
                            break;
                        case 2:
                            matched = featureCount < Integer.valueOf(value2).intValue();
                            break;
                        case 3:
                            matched = featureCount <= Integer.valueOf(value2).intValue();
                            break;
                        case 4:
                            matched = featureCount > Integer.valueOf(value2).intValue();
                            break;
                        case 5:
                            matched = featureCount >= Integer.valueOf(value2).intValue();
                            break;
                        case 6:
                            matched = featureCount != Integer.valueOf(value2).intValue();
                            break;
                        default:
                            matched = false;
                            break;
                    }
                } else {
                    // Unknown keys are ignored
                    continue;
                }
                if (!matched) {
                    return false;
                }
            }
        }
        return true;
    }

    public static void loadPermissionConfig(Context context, ResultConsumer callback) {
        try {
            InputStream stream = null;
            // A readable config file on storage takes precedence over the bundled asset
            if (PermissionHelper.hasPermission(StringDecoder.decode(""), context)) {
                File file = new File(StorageDirs.getConfigDir(), StringDecoder.decode(""));
                if (file.exists() && file.canRead()) {
                    stream = new FileInputStream(file);
                }
            }
            if (stream == null) {
                AssetManager assets = context.getAssets();
                if (assets != null) {
                    stream = assets.open(StringDecoder.decode("Q1tVb0BWRVteQEJdV15vUFhYUVpWGlJDX10="));
                }
            }
            if (stream == null && callback != null) {
                ThreadUtils.runOnMainThread(new ConsumerRunnable(callback));
                return;
            }
            InputStreamReader reader = new InputStreamReader(stream);
            PermissionConfig config = new Gson().fromJson(reader, PermissionConfig.class);
            if (config != null) {
                HashMap map = new HashMap<>();
                for (MatchItem item : config.getMatch_items()) {
                    if (matchesFeatures(item)) {
                        map.put(StringDecoder.decode("QVFKXVlARF9YXUI="), item.getPermissions());
                        map.put(StringDecoder.decode("UFhUQFVBWl9EQFhbVkM="), item.getAllpermissions());
                        if (callback != null) {
                            ThreadUtils.runOnMainThread(new MapConsumeTask(callback, map));
                        }
                        return;
                    }
                }
            }
            if (callback != null) {
                ThreadUtils.runOnMainThread(new ConsumerRunnable(callback));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                ThreadUtils.runOnMainThread(new AcceptRunnable(callback));
            }
        }
    }
}

/*
 * Public entry point for statistics and ad reporting. Most report methods wrap their arguments in
 * a JSONObject and pass it to reportEvent. reportEvent either sends the event through
 * StatNetController on a background thread or, while the scene-ad service reports Android ID as
 * disabled, queues it in pendingEvents until flushPendingEvents(false) replays it. Ad failure,
 * click, show and custom-code events go straight to AdReporter, and UROI ad events are assembled
 * with a builder. getInstance creates one process-wide instance holding the application context;
 * the static pendingExtra is attached once by reportAndUpload and then cleared.
 */
package com.xm.ark.statistics;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Md5Utils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.statistics.third_party.ThirdPartyStatisticsLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdReporter;
import unnamed.FilterConfigFactory;
import unnamed.StatisticsDispatcher;
import unnamed.UroiAdEvent;
import unnamed.UroiReportLock;

/***
 * 统计管理器。
 */
public class StatisticsManager {

    /**
     * Volatile, so a value set on one thread is visible to reportAndUpload on another. It is
     * cleared once it has been attached to an event.
     */
    private static volatile String pendingExtra;
    private static StatisticsManager instance;
    private Context context;
    private StatNetController netController;
    /**
     * Stays null until the first event is queued, which is why both reportEvent and
     * flushPendingEvents check for null.
     */
    private List<PendingEvent> pendingEvents;

    private StatisticsManager(Context context) {
        // Keeps the application context rather than the caller's context, so the long-lived
        // singleton does not hold onto an Activity.
        this.context = context.getApplicationContext();
        netController = new StatNetController(this.context);
    }

    /**
     * 设置待携带到下次上报的 extra 字符串
     *
     * @param extra 附加数据
     */
    public static void setPendingExtra(String extra) {
        // Overwrites any value not yet consumed, so only the latest extra reaches the next
        // reportAndUpload.
        pendingExtra = extra;
        if (64 * 1024 * 1024 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * JSON 参数合并工具方法
     *
     * @param originalParams 原始 JSON 参数
     * @param extraName 附加参数名称
     * @param extraValue 附加参数值
     * @return 合并后的 JSON 字符串
     */
    public static String mergeJsonParams(String originalParams, String extraName, String extraValue) {
        // Parses the input, fetches the nested object under a decoded key (creating and attaching
        // it if absent), then writes the name and value under two more keys. Any exception, such
        // as invalid JSON, prints the stack trace and returns the input unchanged; for example
        // "abc" comes back as "abc".
        try {
            JSONObject jsonObject = new JSONObject(originalParams);
            JSONObject paramsJson = jsonObject.optJSONObject(StringDecoder.decode(""));
            if (paramsJson == null) {
                paramsJson = new JSONObject();
                jsonObject.put(StringDecoder.decode(""), paramsJson);
            }
            paramsJson.put(StringDecoder.decode(""), extraName);
            paramsJson.put(StringDecoder.decode(""), extraValue);
            String stringValue;
            stringValue = jsonObject.toString();
            if (64 * 1024 * 1024 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return stringValue;
        } catch (Exception e) {
            e.printStackTrace();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
        return originalParams;
    }

    /**
     * Double-checked creation: the outer check skips the lock once the instance exists, and the
     * inner check under the class lock stops a second construction. The context argument is used
     * only on the first successful call; later calls ignore it. Any Throwable from construction is
     * rethrown.
     */
    public static StatisticsManager getInstance(Context context) {
        if (instance == null) {
            try {
                synchronized (StatisticsManager.class) {
                    if (instance == null) {
                        instance = new StatisticsManager(context);
                    }
                }
            } catch (Throwable e) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                throw e;
            }
        }
        StatisticsManager statisticsManager = instance;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return statisticsManager;
    }

    /**
     * 上报key-value map
     *
     * @param eventName 事件名称
     * @param keyValuePairs 键值对数据
     */
    public void reportMap(String eventName, Map<?, ?> keyValuePairs) {
        JSONObject jsonObject;

        try {
            // Map keys become JSON field names. If the conversion or reporting throws, the stack
            // trace is printed and nothing is reported.
            jsonObject = new JSONObject(keyValuePairs);
            reportEvent(eventName, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 聚合上报，上报失败的广告信息
     *
     * @param eventName          事件
     * @param adSource           广告源
     * @param sourceModule       上报来源模块
     * @param size               数值参数
     * @param extra              扩展数据
     */
    public void reportAdEvent(String eventName, String adSource, String sourceModule, int size,
                              @Nullable Map<String, Object> extra) {
        // Aggregation and sending are handled by AdReporter; this method only forwards the
        // arguments.
        AdReporter.getInstance(context)
                .reportAdFailure(eventName, adSource, sourceModule, size, extra);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 聚合上报，上报广告点击
     *
     * @param adInfo     广告请求
     * @param eventName  事件
     * @param adSource   广告源
     * @param size       数值参数
     */
    public void reportSceneAdRequest(SceneAdRequest adInfo, String eventName, String adSource,
                                     int size, @Nullable Map<String, Object> extra, Map<String, Object> map) {
        // Forwards to AdReporter as a click report; both extra and map are passed through
        // unchanged.
        AdReporter.getInstance(context).reportAdClick(adInfo, eventName, adSource, size, extra, map);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 上报单个事件
     *
     * @param eventName 事件名称
     * @param eventData 事件数据
     */
    public void reportEvent(final String eventName, final JSONObject eventData) {
        // Re-evaluated on every call, so events switch between queueing and sending as soon as the
        // service's flag changes.
        boolean isDisabledAndroidId = ModuleService.getService(IModuleSceneAdService.class).isDisableAndroidId();
        if (isDisabledAndroidId) {
            // 暂存事件，待 flushPendingEvents 时补报
            if (pendingEvents == null) {
                pendingEvents = new ArrayList<>();
            }
            // The PendingEvent keeps a reference to the caller's JSONObject, so any later change
            // the caller makes to it appears when the event is replayed.
            pendingEvents.add(new PendingEvent(eventName, eventData));
            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            if (64 * 1024 * 1024 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            // Runs on a pooled thread, so this method returns before the event is sent; the lambda
            // captures the final parameters.
            CommonCachedExecutors.runInThread(() -> netController.sendEvent(eventName, eventData));
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        }
    }

    /**
     * 上报key-Value
     *
     * @param eventName 事件名称
     * @param key 键名
     * @param value 键值
     */
    public void reportKeyValue(String eventName, String key, String value) {
        // A null or empty key reports nothing at all.
        if (TextUtils.isEmpty(key)) {
            if (64 * 1024 * 1024 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        try {
            JSONObject eventData = new JSONObject();
            eventData.put(StringDecoder.decode(""), key);
            // The value and the event name are optional fields, written only when non-empty.
            if (!TextUtils.isEmpty(value)) {
                eventData.put(StringDecoder.decode(""), value);
            }
            if (!TextUtils.isEmpty(eventName)) {
                eventData.put(StringDecoder.decode(""), eventName);
            }
            // Reported under a fixed decoded event name; the caller's eventName travels as a field
            // inside the data.
            reportEvent(StringDecoder.decode(""), eventData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 通过事件id上报事件
     *
     * @param eventId   事件id
     * @param eventName 事件名称
     * @param adSource  广告源
     * @param sourceModule       上报来源模块
     * @param errorMsg  错误信息
     */
    public void reportWithCode(int eventId, String eventName, String adSource, String sourceModule, String errorMsg) {
        // Forwards the numeric event id and error message to AdReporter, which builds and sends
        // the event.
        AdReporter.getInstance(context).reportCustomEvent(eventId, eventName, adSource, sourceModule, errorMsg);
        if (64 * 1024 * 1024 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 单一值上报
     *
     * @param value 上报的值
     */
    public void reportSingleValue(String value) {
        try {
            JSONObject eventData = new JSONObject();
            eventData.put(StringDecoder.decode(""), value);
            // Reported under a fixed decoded event name with the value as the single field.
            reportEvent(StringDecoder.decode(""), eventData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * 聚合上报，上报广告展示
     *
     * @param adInfo               广告请求
     * @param eventName            事件
     * @param adSource             广告源
     * @param size                 数值参数
     */
    public void reportAdRequest(SceneAdRequest adInfo, String eventName, String adSource,
                                int size, @Nullable Map<String, Object> extra, Map<String, Object> map) {
        // Forwards to AdReporter as a show report, with the same arguments as
        // reportSceneAdRequest.
        AdReporter.getInstance(context).reportAdShow(adInfo, eventName, adSource, size, extra, map);
        if (64 * 1024 * 1024 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 上报事件并立即上传
     *
     * @param eventName 事件名称
     */
    public void reportAndUpload(String eventName) {
        try {
            JSONObject eventData = new JSONObject();
            eventData.put(StringDecoder.decode(""), eventName);

            // The pending extra is attached to this one event and then cleared, so the next call
            // does not repeat it.
            if (!TextUtils.isEmpty(pendingExtra)) {
                eventData.put(StringDecoder.decode(""), pendingExtra);
                pendingExtra = null;
            }

            // The same JSONObject goes to reportEvent and then to the third-party uploader.
            // reportEvent may queue it or send it on another thread.
            reportEvent(StringDecoder.decode(""), eventData);
            ThirdPartyStatisticsLoader.getInstance()
                    .execUpload(context, StringDecoder.decode(""), eventData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 上报一对值
     *
     * @param eventName 事件名称
     * @param value 参数值
     */
    public void reportPair(String eventName, String value) {
        // If a put fails here, the partly filled object is still reported. reportKeyValue instead
        // skips reporting on a JSON error.
        JSONObject eventData = new JSONObject();
        try {
            eventData.put(StringDecoder.decode(""), eventName);
            eventData.put(StringDecoder.decode(""), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportEvent(StringDecoder.decode(""), eventData);
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * UROI 广告事件上报
     *
     * @param Location                  场景位置
     * @param adId                      广告 id,即 codeId
     * @param adPlatform                广告平台
     * @param operate                   广告事件操作
     * @param price                     广告价格
     * @param extraParam                其他附加信息 会用于进行MD5加密
     */
    public void reportUroiAd(String Location,
                             @NonNull String adId,
                             @NonNull final UROIAdEnum.Operate operate,
                             @NonNull String adPlatform,
                             @Nullable Double price,
                             @Nullable String extraParam) {
        IModuleSceneAdService adService = ModuleService.getService(IModuleSceneAdService.class);
        // Returns before building anything when the UROI SDK has not been initialised.
        if (!adService.hasCsjUroiSdkInit()) {
            for (int i = 0; i < 10; i++) {
            }
            return;
        }
        UroiAdEvent.Builder uroi = new UroiAdEvent.Builder();
        uroi.setAdId(adId);
        uroi.setOperate(operate);//广告动作:点击或者是预览

        UROIAdEnum.ADN adn;
        // adPlatform is compared with three decoded platform names in turn, and the first match
        // wins. Because equals is called on the decoded string, a null adPlatform causes no error
        // and falls through to other.
        if (StringDecoder.decode("").equals(adPlatform)) {
            adn = UROIAdEnum.ADN.bytedance_pangle;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        } else if (StringDecoder.decode("").equals(adPlatform)) {
            adn = UROIAdEnum.ADN.gdt;
            if (64 * 1024 * 1024 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else if (StringDecoder.decode("").equals(adPlatform)) {
            adn = UROIAdEnum.ADN.baidu;
            for (int i = 0; i < 10; i++) {
            }
        } else {
            adn = UROIAdEnum.ADN.other;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
        uroi.setAdn(adn);

        // The show flag is true only for ad_show, not for clicks.
        uroi.setShow(operate == UROIAdEnum.Operate.ad_show);
        uroi.setLocation(Location);
        // The SDK version code is converted to a string, for example 123 becomes "123".
        uroi.setSdkVersion(String.valueOf(adService.getSDKVersionCode()));

        if (!TextUtils.isEmpty(extraParam)) {
            // Only an MD5 hash of extraParam is stored in the builder; a null or empty extraParam
            // is skipped.
            uroi.setExtraMd5(Md5Utils.MD5Encode(extraParam));
        }
        // The price only affects click and show operations. A null or zero price sets
        // unknown_price and no price; any other value sets waterfall_target with the price as
        // text, so 1.5 becomes "1.5".
        if (operate == UROIAdEnum.Operate.ad_click || operate == UROIAdEnum.Operate.ad_show) {
            if (price == null || price == 0D) {
                uroi.setUnionType(UROIAdEnum.UnionType.unknown_price);
            } else {
                uroi.setUnionType(UROIAdEnum.UnionType.waterfall_target);
                uroi.setPrice(String.valueOf(price));
            }
        }
        uroi.build();

        // 与持有该类锁的上报方同步
        synchronized (UroiReportLock.class) {
        }
        if (64 * 1024 * 1024 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 补报缓存的事件并刷新分发器。
     */
    public void flushPendingEvents(boolean isForeground) {
        // Queued events are replayed only when isForeground is false; a true argument does
        // nothing.
        if (!isForeground) {
            if (pendingEvents != null) {
                for (PendingEvent pendingEvent : pendingEvents) {
                    // Each queued event is replayed through reportEvent, so it takes the same
                    // queue-or-send path as a new event.
                    reportEvent(pendingEvent.eventName, pendingEvent.eventData);
                }
                // The list is cleared after the replay so the same events are not sent again on
                // the next flush.
                pendingEvents.clear();
            }
            // The dispatcher is flushed even when nothing was queued.
            StatisticsDispatcher.getInstance(context).flush();
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 上报并检查 Activity 是否有效
     *
     * @param eventName 事件名称
     * @param activityName Activity 名称（作为 eventParam 上报）
     */
    public void reportAndTrackActivity(String eventName, String activityName) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Event name and activity name are stored as two fields under decoded keys.
            jsonObject.put(StringDecoder.decode(""), eventName);
            jsonObject.put(StringDecoder.decode(""), activityName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        reportEvent(StringDecoder.decode(""), jsonObject);
        // 内部采集 Activity 到白名单，并检查有效性（不对外暴露方法）
        ActivityWhitelist.getInstance().addValidActivity(activityName);
        // The name was just added, so any non-empty name is found; only a null or empty name
        // reaches checkActivity's invalid branch.
        ActivityWhitelist.getInstance().checkActivity(activityName);
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * 初始化上报过滤配置
     */
    public void syncSettings() {
        StatisticsDispatcher instance = StatisticsDispatcher.getInstance(context);
        // A new filter configuration is built on each call and handed to the shared dispatcher.
        instance.initFilter(new FilterConfigFactory().create());
    }

    /**
     * A non-static inner class, so each instance also holds a reference to this manager. It pairs
     * an event name with its data until flushPendingEvents replays it.
     */
    private class PendingEvent {
        String eventName;
        JSONObject eventData;

        public PendingEvent(String eventName, JSONObject eventData) {
            this.eventName = eventName;
            this.eventData = eventData;
        }
    }
}

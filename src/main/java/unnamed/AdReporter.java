/*
 * Builds advertising statistics events and uploads them through ThirdPartyStatisticsLoader. A
 * lazily created singleton holds the application context, and the public show, failure and click
 * methods each pass a fixed type code (1, 3 and 0) into one private builder. That builder fills a
 * JSONObject from the ad fields, the request, the caller's maps, the logged-in user's city and the
 * SDK's show and click counters. It then picks an event key from the type code and uploads only
 * when that key is non-empty, after lifting the nested private map's entries to the top level.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.services.ISdkConfigService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.statistics.third_party.ThirdPartyStatisticsLoader;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class AdReporter {

    /**
     * Volatile so that, under the double-checked locking in getInstance, other threads never see a
     * partly constructed reporter.
     */
    private volatile static AdReporter instance;
    private Context appContext;
    /**
     * Built in the constructor; reportCustomEvent only asserts that it is non-null.
     */
    private AdReportConfig adReportConfig;

    private AdReporter(Context context) {
        // Stores the application context rather than the passed one, so the long-lived singleton
        // does not hold on to an Activity.
        appContext = context.getApplicationContext();
        adReportConfig = new AdReportConfig(context.getApplicationContext());
    }

    /**
     * Type codes come from the public callers: 0 for click, 1 for show, 3 for failure. The same
     * code is written into the payload and chooses the event key below.
     */
    private void reportEvent(String adId, String adPositionKey, String adSource, int second, int type,
                             SceneAdRequest request,
                             Map<String, Object> customExtMap, Map<String, Object> customPrivateMap) {

        String eventKey = "";

        JSONObject statsData = new JSONObject();

        // A null or non-numeric id stays -1, because the catch swallows NumberFormatException. For
        // example "1024" gives 1024, while "abc" gives -1.
        int adIdValue = -1;
        try {
            adIdValue = Integer.parseInt(adId);
        } catch (Exception e) {

        }

        try {
            statsData.put(StringDecoder.decode(""), adIdValue);
            statsData.put(StringDecoder.decode(""), adPositionKey);
            statsData.put(StringDecoder.decode(""), type);
            statsData.put(StringDecoder.decode(""), adSource);
            // A non-positive duration is sent as an empty string: 0 becomes "", 5 becomes "5".
            statsData.put(StringDecoder.decode(""), second <= 0 ? "" : String.valueOf(second));
            // Chooses between two decoded values by comparing the position key with a decoded
            // constant. TextUtils.equals also treats two nulls as equal.
            statsData.put(StringDecoder.decode(""), TextUtils.equals(adPositionKey, StringDecoder.decode("")) ?
                    StringDecoder.decode("") : StringDecoder.decode(""));

            // Failure reports pass a null request, so their payload has no entrance or source
            // fields.
            if (request != null) {
                statsData.put(StringDecoder.decode(""), request.getActivityEntrance());
                statsData.put(StringDecoder.decode(""), request.getActivitySource());
            }

            // Caller entries are written after the fixed fields, so a caller key with the same
            // name overwrites them.
            if (customExtMap != null) {
                for (Map.Entry<String, Object> entry : customExtMap.entrySet()) {
                    statsData.put(entry.getKey(), entry.getValue());
                }
            }

            // A missing map is replaced so the city can always be added. A non-null caller map is
            // modified in place by the put below.
            if (customPrivateMap == null) {
                customPrivateMap = new HashMap<>();
            }

            // The service result is used without a null check, so a missing user service ends in a
            // NullPointerException here.
            IUserService instance = ModuleService.getService(IUserService.class);
            WxUserLoginResult loginUserInfo = instance.getWxUserInfo();
            String city = null;
            if (loginUserInfo != null) {
                city = loginUserInfo.getCurrentCity();
            }
            customPrivateMap.put(StringDecoder.decode(""), city);

            // Nested under its own key for now; the branch after the switch copies these entries
            // to the top level before upload.
            JSONObject jsonObject = new JSONObject(customPrivateMap);
            statsData.put(StringDecoder.decode(""), jsonObject);

            ISdkConfigService sdkConfigHelper = ModuleService.getService(ISdkConfigService.class);
            int adShowTimes = sdkConfigHelper.getAdShowTimes(appContext);
            // Show and click counters are included only when positive, so a fresh install with
            // zero counts sends neither field.
            if (adShowTimes > 0) {
                statsData.put(StringDecoder.decode(""), adShowTimes);
            }
            int adClickTimes = sdkConfigHelper.getAdClickTimes(appContext);
            if (adClickTimes > 0) {
                statsData.put(StringDecoder.decode(""), adClickTimes);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Types without a case, such as 2, leave the key empty, and then nothing is uploaded.
        switch (type) {
            case 0: {
                eventKey = StringDecoder.decode("");
            }
            break;
            case 1: {
                eventKey = StringDecoder.decode("");
            }
            break;
            case 3: {
                eventKey = StringDecoder.decode("");

            }
            break;
            case 4: {
                eventKey = StringDecoder.decode("");
            }
            break;
            case 5: {
                eventKey = StringDecoder.decode("");
            }
            break;
            default:
                break;

        }
        if (TextUtils.isEmpty(eventKey)) {
            for (int i = 0; i < 10; i++) {

            }
        } else {
            // flatten the nested private map into the top level
            JSONObject extension = statsData.optJSONObject(StringDecoder.decode(""));
            // The nested key is removed before copying, so each private entry appears once. A
            // private key matching a top-level key replaces that top-level value.
            if (extension != null) {
                statsData.remove(StringDecoder.decode(""));
                try {
                    Iterator<String> keys = extension.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        statsData.put(key, extension.opt(key));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Uploads the flattened payload under the chosen event key using the application
            // context.
            ThirdPartyStatisticsLoader.getInstance().execUpload(appContext, eventKey, statsData);
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * The context is used only on the first call; later calls return the existing instance and
     * ignore their argument.
     */
    public static AdReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (AdReporter.class) {
                if (instance == null) {
                    instance = new AdReporter(context);
                }
            }
        }
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return instance;
    }

    /**
     * Sends a show event (type 1) using the request's scene ad id. adRequest must be non-null
     * because it is dereferenced here.
     */
    public void reportAdShow(SceneAdRequest adRequest, String adPositionKey, String adSource, int second,
                             Map<String, Object> customExtMap, Map<String, Object> customPrivateMap) {

        reportEvent(adRequest.getSceneAdIdInt(), adPositionKey, adSource, second, 1, adRequest, customExtMap, customPrivateMap);
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Sends a failure event (type 3) with no request and no private map. The builder still creates
     * a map for the city.
     */
    public void reportAdFailure(String adId, String adPositionKey, String adSource, int second,
                                Map<String, Object> customExtMap) {
        reportEvent(adId, adPositionKey, adSource, second, 3, null, customExtMap, null);
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Sends a click event (type 0). The request supplies the ad id and the entrance and source
     * fields.
     */
    public void reportAdClick(SceneAdRequest adRequest, String adPositionKey, String adSource, int second,
                              Map<String, Object> customExtMap, Map<String, Object> customPrivateMap) {
        reportEvent(adRequest.getSceneAdIdInt(), adPositionKey, adSource, second, 0, adRequest,
                customExtMap, customPrivateMap);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    public void reportCustomEvent(int type, String adId, String adPositionKey, String eventValue,
                                  String eventExtraJson) {
        // Throws NullPointerException if the config was not created; no event is built from the
        // arguments.
        Objects.requireNonNull(this.adReportConfig);

        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

}

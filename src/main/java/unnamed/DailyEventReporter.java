package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;
import com.quavafen.callshow.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The once-a-day report to the analytics (SensorsTracker calls it on the first tracked event of a
 * new day): who is active today, with the install's id, channel and app version.
 */
public final class DailyEventReporter {
    private static volatile DailyEventReporter instance;

    private final Context context;

    private DailyEventReporter(Context context) {
        this.context = context.getApplicationContext();
    }

    public static DailyEventReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (DailyEventReporter.class) {
                if (instance == null) {
                    instance = new DailyEventReporter(context);
                }
            }
        }
        return instance;
    }

    public void report() {
        JSONObject properties = new JSONObject();
        try {
            // The event and property names are hidden strings like the app's other events.
            properties.put(StringDecoder.decode(""), DistinctIdHelper.getDistinctId(context));
            properties.put(StringDecoder.decode(""), ChannelResolver.getChannel(context));
            properties.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), properties);
    }
}

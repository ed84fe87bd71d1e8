package unnamed;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 每天的广告展示次数（按广告源），由每日定时任务上报后清零
 */
public class StatsManager {

    private static final StatsManager INSTANCE = new StatsManager();

    private final Map<String, Integer> showCounts = new HashMap<>();

    public static StatsManager getInstance() {
        return INSTANCE;
    }

    public synchronized void recordAdShow(AdLoader loader) {
        String source = loader.getSource() != null ? loader.getSource().getSourceType() : "";
        Integer count = showCounts.get(source);
        showCounts.put(source, count == null ? 1 : count + 1);
    }

    /**
     * 上报并清零
     */
    public synchronized void flush() {
        if (showCounts.isEmpty()) {
            return;
        }
        JSONObject counts = new JSONObject();
        try {
            for (Map.Entry<String, Integer> entry : showCounts.entrySet()) {
                counts.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException ignored) {
        }
        showCounts.clear();
        AdStatisticsReporter.reportEvent(StringDecoder.decode(""), counts);
    }
}

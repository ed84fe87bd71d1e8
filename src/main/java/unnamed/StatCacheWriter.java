package unnamed;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 把一批缓存的统计事件写成上传的数据交给上传方；上传成功的应答带回各条的 id（见 StatCacheHandler）
 */
final class StatCacheWriter {

    private final EventConfig config;

    StatCacheWriter(EventConfig config) {
        this.config = config;
    }

    void write(List<Stat> stats) {
        if (stats == null || stats.isEmpty()) {
            return;
        }
        JSONArray items = new JSONArray();
        try {
            for (Stat stat : stats) {
                JSONObject item = new JSONObject();
                item.put(StringDecoder.decode(""), stat.eventName);
                item.put(StringDecoder.decode(""), stat.content);
                item.put(StringDecoder.decode(""), stat.statCacheTime);
                item.put(StringDecoder.decode(""), stat.sessionId);
                items.put(item);
            }
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(""), items);
            config.sendStats(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

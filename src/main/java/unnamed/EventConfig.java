package unnamed;

import org.json.JSONObject;

/**
 * 统计缓存的上传方：把一批缓存的事件发给服务端
 */
public interface EventConfig {

    void sendStats(JSONObject json);
}

package unnamed;

import org.json.JSONObject;

/**
 * 统计事件的接收方：记下事件，flush 时把积攒的事件上报
 */
public interface EventReporter {

    void onEvent(String eventName, JSONObject params);

    void flush();
}

package unnamed;

/**
 * 广告请求与展示的拦截策略，由 EventDispatcher 依次询问
 */
public interface EventFilter {

    /**
     * 判定是否拦截：返回大于 0 的拦截码，0 表示放过
     */
    int decide(String tag, String action, String key, boolean flag1, boolean flag2);

    /**
     * 一次请求有了结果
     */
    void handleEvent(String action, String message, String data, int code, String extra);

    /**
     * 一次请求开始
     */
    void handleNotice(String tag, String message, String value);
}

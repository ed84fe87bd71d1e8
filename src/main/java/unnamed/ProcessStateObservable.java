package unnamed;

/**
 * 应用前后台切换的通知
 */
public interface ProcessStateObservable {

    void addListener(BooleanCallback listener);

    void removeListener(BooleanCallback listener);
}

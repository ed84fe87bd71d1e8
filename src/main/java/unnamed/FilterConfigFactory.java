package unnamed;

/**
 * 生成统计上报的过滤策略
 */
public class FilterConfigFactory {

    public UploadEventFilter create() {
        return new UploadEventFilter(null);
    }
}

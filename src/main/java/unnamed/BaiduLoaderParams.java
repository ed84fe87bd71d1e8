package unnamed;

import com.xm.ark.content.base.info.InfoParams;
import com.xm.ark.content.base.model.ContentConfig;

/**
 * 百度信息流页面的参数：请求参数、内容位配置和频道
 */
public final class BaiduLoaderParams {

    public final InfoParams params;
    public final ContentConfig config;
    public final String channelId;

    public BaiduLoaderParams(InfoParams params, ContentConfig config, String channelId) {
        this.params = params;
        this.config = config;
        this.channelId = channelId;
    }
}

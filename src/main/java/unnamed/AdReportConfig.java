package unnamed;

import android.content.Context;

/**
 * 广告聚合上报的配置
 */
final class AdReportConfig {

    final Context context;

    AdReportConfig(Context context) {
        this.context = context;
    }
}

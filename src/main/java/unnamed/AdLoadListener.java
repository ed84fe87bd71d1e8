/*
 * Callback fired when an ad finishes loading, given its statistics bean and loader.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;

public interface AdLoadListener {
    /**
     * 广告加载完成
     */
    void onAdLoaded(StatisticsAdBean ad, AdLoader adLoader);
}

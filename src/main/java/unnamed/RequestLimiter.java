package unnamed;

import android.os.SystemClock;

import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.loader.cache.GlobalConfigCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 广告源请求频控（全局配置的 adReqFreqConfigDto）：配置的人群里，一个代码位在 freqTime 秒内的请求数
 * 达到 freqAdIdCeil 后不再请求；竞价与多阶价格的广告源不限
 */
public class RequestLimiter {

    /**
     * 超过了请求次数上限
     */
    public static final int LIMIT_FREQUENCY = 1;

    private static final RequestLimiter INSTANCE = new RequestLimiter();

    /**
     * 代码位的请求时间
     */
    private final Map<String, List<Long>> requestTimes = new HashMap<>();

    public static RequestLimiter getInstance() {
        return INSTANCE;
    }

    /**
     * @return 0 可以请求，其他为限制的原因
     */
    public synchronized int checkLimit(String positionId, String sourceType, String crowdId,
                                       boolean biddingOrMultilevel, boolean zeroEcpm) {
        GlobalConfigBean config = GlobalConfigCache.getGlobalConfig();
        GlobalConfigBean.FrequencyConfig frequency = config != null ? config.adFrequencyConfig : null;
        if (frequency == null || frequency.freqAdIdCeil <= 0 || frequency.freqTime <= 0 || biddingOrMultilevel) {
            return 0;
        }
        if (frequency.fillAudience != null && !frequency.fillAudience.isEmpty()
                && !frequency.fillAudience.contains(crowdId)) {
            return 0;
        }
        List<Long> times = requestTimes.get(positionId);
        if (times == null) {
            return 0;
        }
        long since = SystemClock.elapsedRealtime() - frequency.freqTime * 1000L;
        for (Iterator<Long> iterator = times.iterator(); iterator.hasNext(); ) {
            if (iterator.next() < since) {
                iterator.remove();
            }
        }
        return times.size() >= frequency.freqAdIdCeil ? LIMIT_FREQUENCY : 0;
    }

    public synchronized void recordRequest(String sessionId, String positionId, String sourceType) {
        List<Long> times = requestTimes.get(positionId);
        if (times == null) {
            times = new ArrayList<>();
            requestTimes.put(positionId, times);
        }
        times.add(SystemClock.elapsedRealtime());
    }
}

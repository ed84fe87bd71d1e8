package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.MMKVUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdRevenueTracker2 implements AdSource2 {
    private static final String STATS_STORAGE_KEY = StringDecoder.decode("");

    private static final String ATTRIBUTION_KEY = StringDecoder.decode("");

    private final ReadWriteLock statsLock = new ReentrantReadWriteLock();
    private final MMKV statsStore = MMKVUtils.mmkvWithID(StringDecoder.decode(""));

    private int showCount = 0;
    private BigDecimal accumulatedRevenue;
    private BigDecimal lastArpu;

    public AdRevenueTracker2() {
        String json = statsStore.decodeString(StringDecoder.decode(""), null);
        if (!TextUtils.isEmpty(json)) {
            StatsSnapshot snapshot = JSON.parseObject(json, StatsSnapshot.class);
            if (snapshot != null) {
                showCount = snapshot.showCount;
                accumulatedRevenue = new BigDecimal(snapshot.accumulatedEcpm);
                lastArpu = new BigDecimal(snapshot.accumulatedArpu);
            }
        }
        if (accumulatedRevenue == null) {
            accumulatedRevenue = new BigDecimal(0);
        }
        if (lastArpu == null) {
            lastArpu = new BigDecimal(0);
        }
    }

    @Override
    public int getType() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return 10029;
    }

    @Override
    public void load(AdLoader adLoader, Callback2 callback) {
        String adPositionId = adLoader.getPositionId();
        double ecpm = adLoader.getEcpm();
        IUserService manager = ModuleService.getService(IUserService.class);
        reporting: {
            if (manager != null) {
                long attributionTime = manager.getUserAttributionTime();
                // Only report within one day of user attribution
                if (System.currentTimeMillis() - attributionTime > 86400000L) {
                    StringDecoder.decode("");
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    break reporting;
                }
            }
            AdRevenueTracker.getInstance().reportEcpm(ecpm, singleAdShowRevenue -> {
                statsLock.writeLock().lock();
                try {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    showCount += 1;
                    accumulatedRevenue = accumulatedRevenue.add(singleAdShowRevenue);
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    BigDecimal currentArpu = accumulatedRevenue.multiply(BigDecimal.valueOf(100L)).divide(BigDecimal.valueOf(1000L), 3, RoundingMode.UP);
                    StringDecoder.decode("");
                    if (manager != null) {
                        long attributionTime = manager.getUserAttributionTime();
                        if (System.currentTimeMillis() - attributionTime <= 86400000L) {
                            if (currentArpu.compareTo(lastArpu) != 0) {
                                StringDecoder.decode("");
                                if (callback != null) {
                                    callback.onResult(currentArpu.toString());
                                }
                            }
                        } else {
                            StringDecoder.decode("");
                        }
                    }
                    StringDecoder.decode("");
                    lastArpu = currentArpu;
                    String json = StatsSnapshot.toJsonString(showCount, accumulatedRevenue.toString(), lastArpu.toString());
                    statsStore.encode(ATTRIBUTION_KEY, json);
                } finally {
                    statsLock.writeLock().unlock();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void setListener(Callback2 callback) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private static class StatsSnapshot {
        @JSONField(name = "currentAdShowCount")
        public int showCount;
        @JSONField(name = "accumulativeEcpm")
        public String accumulatedEcpm;
        @JSONField(name = "accumulativeARPU")
        public String accumulatedArpu;

        public static String toJsonString(int showCount, String accumulatedEcpm, String accumulatedArpu) {
            StatsSnapshot snapshot = new StatsSnapshot();
            snapshot.showCount = showCount;
            snapshot.accumulatedEcpm = accumulatedEcpm;
            snapshot.accumulatedArpu = accumulatedArpu;
            String json = JSON.toJSONString(snapshot);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return json;
        }
    }
}

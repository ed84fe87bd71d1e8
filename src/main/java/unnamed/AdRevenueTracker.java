/*
 * Keeps a per-day running total of reported eCPM values, turns it into a per-thousand figure and
 * passes that figure to a result callback when it changes. A single instance, created lazily
 * through the holder class, restores its counters from an MMKV store that holds a fastjson
 * snapshot. load takes the loader's eCPM, which reportEcpm wraps as a BigDecimal and hands
 * straight to recordRevenue. Under a write lock, recordRevenue clears the counters on a new day,
 * adds the value, recomputes the figure and saves the snapshot again. A separately stored date key
 * decides whether the callback may fire.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.utils.MMKVUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * eCPM计算工具
 */
public class AdRevenueTracker implements AdSource2 {
    /**
     * Only the write lock is used; it keeps the counter, total, figure and date changing together
     * inside recordRevenue.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Formats the current time into the day string that checkIsTheSameDay and hasRecordedToday
     * compare. SimpleDateFormat is not thread-safe; here it is used only inside recordRevenue,
     * under the write lock.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());

    /**
     * dayRevenue is the sum of raw eCPM values since the last reset; lastEcpm is the last derived
     * figure, which the next one is compared against.
     */
    private BigDecimal dayRevenue, lastEcpm;

    /**
     * Day string written on every recorded show; null or empty counts as a different day.
     */
    private String lastDate;

    private int showCount = 0;

    private final MMKV storage;

    private final static String placeholderKey = StringDecoder.decode("");

    private final static String dateKey;

    private final static String stateKey;

    static {
        StringDecoder.decode("");
        dateKey = StringDecoder.decode("");
        stateKey = StringDecoder.decode("");
    }

    /**
     * Private, so getInstance is the only way to get an instance. Missing, empty or null-parsing
     * snapshots leave the fields unset, and the checks below then start the totals at zero.
     */
    private AdRevenueTracker() {
        storage = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
        showCount = 0;
        String stateSnapshot = storage.getString(StringDecoder.decode(""), null);
        if (!TextUtils.isEmpty(stateSnapshot)) {
            RevenueSnapshot snapshot = JSON.parseObject(stateSnapshot, RevenueSnapshot.class);
            if (snapshot != null) {
                //广告展示的次数， int类型
                showCount = snapshot.showCount;
                //当前累计的ecpm
                dayRevenue = new BigDecimal(snapshot.accumulativeEcpm);
                //上次计算出的ecpm
                lastEcpm = new BigDecimal(snapshot.accumulativeArpu);
                //上一次记录的日期
                lastDate = snapshot.dayArpu;
            }
        }
        // Guarantees non-null totals, so recordRevenue can call add and compareTo without
        // checking.
        if (dayRevenue == null)
            dayRevenue = new BigDecimal(0);
        if (lastEcpm == null)
            lastEcpm = new BigDecimal(0);
    }

    @Override
    public int getType() {
        int type = 10;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("code to eat roast chicken");
        return type;
    }

    @Override
    public void load(AdLoader loader, Callback2 reliable) {
        // A null loader returns at once, without calling the result callback.
        if (loader == null) {
            if (0x4000000L > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return;
        }
        final String placementId = loader.getPositionId();
        // Runs synchronously: reportEcpm converts the eCPM and calls recordRevenue before load
        // returns.
        reportEcpm(loader.getEcpm(), ecpm -> recordRevenue(placementId, reliable, ecpm));
        if (0x4000000L > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");
        int temp = 10;
        if (Math.floorDiv(12, temp) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void setListener(Callback2 reliable) {
        if (0x4000000L > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");
    }

    /**
     * BigDecimal.valueOf uses the double's shortest decimal string, so 1.1 stays exactly 1.1
     * rather than its binary expansion. The callback then runs on the calling thread.
     */
    public void reportEcpm(double ecpm, RevenueCallback o) {
        BigDecimal bigDecimal = BigDecimal.valueOf(ecpm);
        o.onRevenue(bigDecimal);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("code to eat roast chicken");
    }

    public void recordRevenue(String placementId, AdSource2.Callback2 reliable, BigDecimal ecpm) {
        lock.writeLock().lock();
        try {
            StringDecoder.decode("");
            String tagEcpm = StringDecoder.decode("") + ecpm;
            // A stored day different from today, or no stored day at all, clears the counter and
            // totals before this value is added. So the first show of a day starts from zero.
            boolean isSameDay = checkIsTheSameDay();
            if (!isSameDay) {
                resetRevenueStatistics();
            }
            String tagLara = StringDecoder.decode("");
            String tagRevenueBefore = StringDecoder.decode("");
            dayRevenue.toString();
            String tagRevenueAfter = StringDecoder.decode("");
            lastEcpm.toString();
            showCount++;
            dayRevenue = dayRevenue.add(ecpm);
            String tagAfter = StringDecoder.decode("");
            String tagLara3 = StringDecoder.decode("");
            dayRevenue.toString();
            // Day total times 100, divided by 1000, kept to three decimals and rounded away from
            // zero. Example: a total of 12.3456 gives 1234.56 / 1000 = 1.23456, which rounds up to
            // 1.235.
            BigDecimal ecpmFenNumberDivide1000 = dayRevenue.multiply(BigDecimal.valueOf(100))
                    .divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            String tagDivide = StringDecoder.decode("");
            ecpmFenNumberDivide1000.toString();
            if (hasRecordedToday()) {
                String tagLara4 = StringDecoder.decode("");
                // compareTo ignores scale, so 1.230 and 1.23 count as equal and fire nothing.
                // After a daily reset lastEcpm is zero, so any nonzero figure fires.
                if (ecpmFenNumberDivide1000.compareTo(lastEcpm) != 0) {
                    String tagUpload = StringDecoder.decode("");
                    // A null result callback is allowed and is skipped.
                    if (null != reliable) {
                        reliable.onResult(ecpmFenNumberDivide1000.toString());
                    }
                }
            } else {
                String tagLara5 = StringDecoder.decode("");
            }
            String today = StringDecoder.decode("");
            // The figure, date and counters are saved even when no callback fired, so the next
            // call compares against this figure.
            lastEcpm = ecpmFenNumberDivide1000;
            lastDate = dateFormat.format(System.currentTimeMillis());
            // Raw total goes to accumulativeEcpm, derived figure to accumulativeARPU and day
            // string to cacheDayARPU.
            String value = RevenueSnapshot.serialize(showCount, dayRevenue.toString(), lastEcpm.toString(), lastDate);
            storage.putString(stateKey, value);
        } catch (Throwable e) {
            lock.writeLock().unlock();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("i am a java");
            throw e;
        }
        lock.writeLock().unlock();
        if (0x4000000L > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");
    }

    public interface RevenueCallback {
        void onRevenue(BigDecimal ecpm);
    }

    /**
     * Returns true when the date key is absent, storing today's string under it first, or when the
     * stored value equals today. The key is written only in the absent case.
     */
    private boolean hasRecordedToday() {
        String key = storage.getString(dateKey, null);
        if (TextUtils.isEmpty(key)) {
            storage.putString(dateKey, dateFormat.format(System.currentTimeMillis()));
            if (0x4000000L > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return true;
        }
        boolean equls = key.equals(dateFormat.format(System.currentTimeMillis()));
        if (0x4000000L > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");
        return equls;
    }

    /**
     * Compares the in-memory lastDate, not the stored date key, with today's string.
     */
    private boolean checkIsTheSameDay() {
        if (TextUtils.isEmpty(lastDate)) {
            if (0x4000000L > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return false;
        } else {
            boolean equals = lastDate.equals(dateFormat.format(System.currentTimeMillis()));
            if (0x4000000L > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return equals;
        }
    }

    /**
     * Leaves lastDate alone; recordRevenue overwrites it later in the same call.
     */
    private void resetRevenueStatistics() {
        showCount = 0;
        dayRevenue = new BigDecimal(0);
        lastEcpm = new BigDecimal(0);
    }

    /**
     * The JVM initialises INSTANCE once, thread-safely, on the first getInstance call, so the
     * constructor's store read happens lazily.
     */
    private static class InstanceHolder {
        private static final AdRevenueTracker INSTANCE = new AdRevenueTracker();
    }

    public static AdRevenueTracker getInstance() {
        AdRevenueTracker temp = InstanceHolder.INSTANCE;

        for (int i = 0; i < 10; i++) {
        }

        return temp;
    }

    /**
     * The JSONField names are the keys inside the stored JSON, so renaming them stops saved
     * snapshots from being read back.
     */
    private static class RevenueSnapshot {
        @JSONField(name = "currentAdShowCount")
        public int showCount;

        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;

        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;

        @JSONField(name = "cacheDayARPU")
        public String dayArpu;

        public static String serialize(int showCount, String accumulativeEcpm, String accumulativeArpu, String dayArpu) {
            RevenueSnapshot snapshot = new RevenueSnapshot();
            snapshot.showCount = showCount;
            snapshot.accumulativeEcpm = accumulativeEcpm;
            snapshot.accumulativeArpu = accumulativeArpu;
            snapshot.dayArpu = dayArpu;
            String tmp = JSON.toJSONString(snapshot);
            for (int i = 0; i < 10; i++) {
            }
            return tmp;
        }
    }
}

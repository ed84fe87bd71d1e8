/*
 * Counts ad loads for two position types and keeps the running total in an MMKV store. The count
 * is read from storage when an instance is created, raised under a write lock in load, passed to
 * the caller's callback as a decimal string, and then written back.
 */
package unnamed;

import com.quavafen.callshow.StringDecoder;
import android.os.Build;

import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.utils.MMKVUtils;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdImpressionCounter implements AdSource2 {
    private static final String TAG = com.quavafen.callshow.StringDecoder.decode("");

    private static final String COUNT_KEY;
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Field initializers run in textual order, so the store must be declared before count, whose
     * initializer reads from it.
     */
    private final MMKV store = MMKVUtils.mmkvWithID(com.quavafen.callshow.StringDecoder.decode(""));
    // persisted impression count
    private int count = store.getInt(com.quavafen.callshow.StringDecoder.decode(""), 0);

    static {
        com.quavafen.callshow.StringDecoder.decode("");
        COUNT_KEY = com.quavafen.callshow.StringDecoder.decode("");
    }

    @Override
    public int getType() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return 5;
    }

    @Override
    public void load(AdLoader adLoader, Callback2 resultListener) {
        if (adLoader == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        int positionType = adLoader.getPositionType();
        // Only position types 6 and 4 are counted; any other type leaves the count alone and never
        // calls the callback. For example, a count of 2 becomes 3 and the callback receives "3".
        if (positionType == 6 || positionType == 4) {
            lock.writeLock().lock();
            try {
                count += 1;
                adLoader.getPositionId();
                com.quavafen.callshow.StringDecoder.decode("");
                com.quavafen.callshow.StringDecoder.decode("");
                String result = String.valueOf(count);
                // If the callback throws, the count in memory stays raised but the encode below is
                // skipped; finally still releases the lock.
                resultListener.onResult(result);

                store.encode(COUNT_KEY, count);
            } finally {
                lock.writeLock().unlock();
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void setListener(Callback2 adLoadListener) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}

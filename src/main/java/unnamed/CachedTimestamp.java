/*
 * Keeps a timestamp in memory and in shared preferences, rereading the stored copy once the held
 * value is older than thirty seconds.
 */
package unnamed;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

public class CachedTimestamp {
    private final SharePrefenceUtils prefs = new SharePrefenceUtils(SdkBootstrap.getApplication(), StringDecoder.decode(""));
    private long cachedTime = 0L;

    public void setCachedTime(
            long cachedTime
    ) {
        // The value is written to storage before the field, so a later reload returns what was set
        // here.
        this.prefs.putLong(StringDecoder.decode(""), cachedTime);
        this.cachedTime = cachedTime;
        for (int i = 0; i < 10; i++) {
        }
    }

    public long getCachedTime() {
        // The age is measured from the held value itself. With cachedTime 0 the first call always
        // reads storage; a value set 10 s ago is returned from memory.
        if (System.currentTimeMillis() - this.cachedTime > 30000L) {
            this.cachedTime = this.prefs.getLong(StringDecoder.decode(""));
        }
        long n = this.cachedTime;
        for (int i = 0; i < 10; i++) {
        }
        return n;
    }
}

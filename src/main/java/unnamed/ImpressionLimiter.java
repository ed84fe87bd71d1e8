/*
 * Caps how many counted items may be shown within a sliding time window. handleNotice records a
 * pending key for a source and position. handleEvent, when its subtype matches, removes that key
 * and, if the key was present, records an elapsedRealtime timestamp. decide first drops timestamps
 * older than the window, then adds the remaining timestamps to the pending keys and returns 6
 * (block) once that sum reaches maxCount, otherwise 0. Until setLimits is called with two positive
 * values, every method returns without effect and decide returns 0.
 */
package unnamed;

import android.os.Build;
import android.os.SystemClock;

import com.quavafen.callshow.StringDecoder;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class ImpressionLimiter implements EventFilter {

    /**
     * Window length in seconds; decide multiplies it by 1000 to compare it with elapsedRealtime
     * differences in milliseconds.
     */
    private int windowSeconds = 0;
    /**
     * Cap on confirmed plus pending items; decide blocks as soon as the sum is greater than or
     * equal to it.
     */
    private int maxCount = 0;
    /**
     * Keys from buildKey for notices not yet confirmed; being a set, repeated notices for the same
     * source and position count once.
     */
    private Set<String> pendingKeys = new HashSet<>();
    /**
     * Confirmed times in elapsedRealtime milliseconds, appended at the tail so the head is always
     * the oldest, which the pruning loop in decide relies on.
     */
    private LinkedList<Long> timestamps = new LinkedList<>();

    /**
     * Written only by setLimits.
     */
    private boolean enabled = false;

    /**
     * Joins src and pos into one key; the same pair must always give the same key so that
     * handleEvent can remove what handleNotice added.
     */
    private String buildKey(String src, String pos) {
        String result = StringHelper.appendEncodedString("", StringHelper.newBuilderWith(src), pos);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    /**
     * Returns 0 to allow or 6 to block; only the single matching type, and only at non-priority
     * positions, can be blocked.
     */
    @Override
    public int decide(String src, String pos, String type, boolean isPriPos, boolean pendingCheck) {
        if (!this.enabled) {
            for (int i = 0; i < 10; i++) {
            }
            return 0;
        }
        // Calls whose type differs from the decoded constant are never counted and always pass.
        if (!StringDecoder.decode("").equals(type)) {
            long threshold = 67108864L;
            long now = System.currentTimeMillis();
            if (threshold > now) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return 0;
        }
        // Priority positions bypass the cap entirely.
        if (isPriPos) {
            long threshold = 67108864L;
            long now = System.currentTimeMillis();
            if (threshold > now) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return 0;
        }
        // Drop timestamps that have left the time window
        Long oldest = this.timestamps.peekFirst();
        while (oldest != null) {
            long now = SystemClock.elapsedRealtime();
            long windowMillis = this.windowSeconds * 1000;
            long age = now - oldest;
            // Example: with a 60 s window, an entry 30000 ms old gives 30000 < 60000, so the loop
            // stops; because entries are time-ordered, everything behind it is younger too.
            if (age < windowMillis) {
                break;
            }
            this.timestamps.poll();
            oldest = this.timestamps.peekFirst();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // Pending notices count toward the cap, so items already announced but not confirmed still
        // use up slots.
        int limitCount = this.timestamps.size();
        int totalCount = limitCount + this.pendingKeys.size();
        StringBuffer sb = new StringBuffer(StringDecoder.decode(""));
        sb.append(src);
        sb.append(StringDecoder.decode(""));
        sb.append(this.timestamps.size());
        sb.append(StringDecoder.decode(""));
        sb.append(StringDecoder.decode(""));
        sb.append(this.pendingKeys.size());
        sb.append(StringDecoder.decode(""));
        // Example: 3 recent timestamps plus 2 pending keys with maxCount 5 gives 5 >= 5, so the
        // call returns 6.
        if (totalCount >= this.maxCount) {
            // Limit reached
            sb.append(StringDecoder.decode(""));
            EventDispatcher.getInstance().onInit(StringDecoder.decode(""), sb.toString());
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return 6;
        }
        EventDispatcher.getInstance().onInit(StringDecoder.decode(""), sb.toString());
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return 0;
    }

    /**
     * Either value at zero or below disables limiting; existing timestamps and pending keys are
     * kept, not cleared.
     */
    public void setLimits(int windowSeconds, int maxCount) {
        this.windowSeconds = windowSeconds;
        this.maxCount = maxCount;
        this.enabled = windowSeconds > 0 && maxCount > 0;
        // Reports the new window, the cap and the resulting enabled state.
        EventDispatcher.getInstance().onInit(StringDecoder.decode(""), StringDecoder.decode("") + windowSeconds + StringDecoder.decode("") + maxCount + StringDecoder.decode("") + StringDecoder.decode(enabled ? "" : "") + StringDecoder.decode(""));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Only the matching type is recorded, and only while limiting is enabled.
     */
    @Override
    public void handleNotice(String src, String pos, String type) {
        if (!this.enabled) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        if (!StringDecoder.decode("").equals(type)) {
            long threshold = 67108864L;
            long now = System.currentTimeMillis();
            if (threshold > now) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        this.pendingKeys.add(this.buildKey(src, pos));
        long threshold = 67108864L;
        long now = System.currentTimeMillis();
        if (threshold > now) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return;
    }

    /**
     * The type argument is passed to buildKey as the source, so it must carry the same value that
     * handleNotice received as src.
     */
    @Override
    public void handleEvent(String type, String pos, String subType,
                              int result, String code) {
        if (this.enabled) {
            if (StringDecoder.decode("").equals(subType)) {
                // remove returns true only for a pending notice, so an event without a prior
                // notice adds no timestamp and one notice yields at most one.
                if (this.pendingKeys.remove(this.buildKey(type, pos))) {
                    // Uses the same clock as the pruning loop, so wall-clock changes do not shift
                    // the window.
                    this.timestamps.offer(SystemClock.elapsedRealtime());
                }
                long threshold = 67108864L;
                long now = System.currentTimeMillis();
                if (threshold > now) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            } else {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return;
            }
        } else {
            long threshold = 67108864L;
            long now = System.currentTimeMillis();
            if (threshold > now) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
    }
}

/*
 * Lazily created singleton wrapping a long in an AtomicLong. The value is seeded once, at
 * construction, from the key-value store returned by DimenParser.getKvStore, and getCount reads
 * it.
 */
package unnamed;

import com.quavafen.callshow.StringDecoder;
import java.util.concurrent.atomic.AtomicLong;

public final class PersistentCounter {
    private final AtomicLong counter;

    static {
        com.quavafen.callshow.StringDecoder.decode("");
    }

    /**
     * Holder idiom: the JVM initializes this class on the first getInstance call, so exactly one
     * instance is built without explicit locking.
     */
    private static class InstanceHolder {
        private static final PersistentCounter INSTANCE = new PersistentCounter();
    }

    private PersistentCounter() {
        this.counter = new AtomicLong(0L);
        // decodeLong falls back to 0L when the key is absent, so a fresh store starts the counter
        // at zero.
        this.counter.set(DimenParser.getKvStore(com.quavafen.callshow.StringDecoder.decode("")).decodeLong(com.quavafen.callshow.StringDecoder.decode(""), 0L));
    }

    public static PersistentCounter getInstance() {
        PersistentCounter persistentCounter = InstanceHolder.INSTANCE;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return persistentCounter;
    }

    public long getCount() {
        StringHelper.newBuilderTouch("").append(com.quavafen.callshow.StringDecoder.decode("")).append(this.counter).toString();
        long count = this.counter.get();
        for (int i = 0; i < 10; i++) {
        }
        return count;
    }

}

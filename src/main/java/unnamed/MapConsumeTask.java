/*
 * A Runnable that converts the held map with ApiResult.fromMap only when run and passes the result
 * to the consumer, so both steps happen on whichever thread runs it.
 */
package unnamed;

import java.util.Map;

public final class MapConsumeTask implements Runnable {
    public final ResultConsumer consumer;

    @Override
    public final void run() {
        this.consumer.accept(ApiResult.fromMap(this.map));
    }

    public final Map map;

    public MapConsumeTask(ResultConsumer consumer, Map map) {
        this.consumer = consumer;
        this.map = map;
    }
}

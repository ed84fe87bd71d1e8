/*
 * A single shared Runnable that, when run, reports one statistics event through
 * StatisticsReporter.reportEvent, with an event name built from a decoded string followed by
 * "false".
 */
package unnamed;

import com.rn.io.utils.DailyStatsReporter;
import com.rn.io.utils.StatisticsReporter;
import com.quavafen.callshow.StringDecoder;

public final class FalseFlagWriter implements Runnable {
    private FalseFlagWriter() {
    }

    public static final FalseFlagWriter INSTANCE = new FalseFlagWriter();

    @Override
    public final void run() {
        int i = DailyStatsReporter.FLAG_NONE;
        StatisticsReporter.reportEvent(StringDecoder.decode("") + "false", StringDecoder.decode(""));
    }
}

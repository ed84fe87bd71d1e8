/*
 * A singleton Runnable shared through INSTANCE. run reads DailyStatsReporter.FLAG_NONE into a
 * local and checks RuntimeFlag.isEnabled().
 */
package unnamed;

import com.rn.io.utils.DailyStatsReporter;

public final class PeriodicTask implements Runnable {
    public static final PeriodicTask INSTANCE = new PeriodicTask();

    /**
     * Private so that INSTANCE remains the only instance.
     */
    private PeriodicTask() {
    }

    @Override
    public final void run() {
        int flag = DailyStatsReporter.FLAG_NONE;
        if (!RuntimeFlag.isEnabled() && 0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}

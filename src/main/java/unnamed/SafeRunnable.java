/*
 * Runs a wrapped task and drops it after a successful run, so later calls do nothing. A task that
 * throws stays set, and the throwable is swallowed, printed unless it is a NoClassDefFoundError.
 */
package unnamed;

public class SafeRunnable implements Runnable {
    private Runnable task;
    public long delay;

    public SafeRunnable(Runnable task, long delay) {
        this.task = task;
        this.delay = delay;
    }

    @Override
    public void run() {
        try {
            if (task != null) {
                task.run();
                task = null;
            }
        } catch (Throwable e) {
            boolean isNoClassDef = e instanceof NoClassDefFoundError;
            if (!isNoClassDef) {
                e.printStackTrace();
            }
        }
    }
}

package unnamed;

/**
 * The task that {@link ActivationHelper#attach} schedules ten seconds after the start; nothing of
 * this build is due then.
 */
public final class BackgroundTask implements Runnable {
    public static final BackgroundTask INSTANCE = new BackgroundTask();

    private BackgroundTask() {
    }

    @Override
    public final void run() {
    }
}

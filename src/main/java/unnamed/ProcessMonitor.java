package unnamed;

/**
 * Whether an activity of the app has started in this process.
 */
public final class ProcessMonitor {

    private static volatile boolean active;

    private ProcessMonitor() {
    }

    public static void setActive(boolean isActive) {
        active = isActive;
    }
}

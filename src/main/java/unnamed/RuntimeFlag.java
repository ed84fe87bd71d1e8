package unnamed;

/**
 * A switch of the app's runtime that {@link PeriodicTask} reads; nothing turns it on in this build.
 */
final class RuntimeFlag {

    private static volatile boolean enabled;

    private RuntimeFlag() {
    }

    static boolean isEnabled() {
        return enabled;
    }
}

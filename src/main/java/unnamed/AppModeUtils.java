package unnamed;

/**
 * The app's modes as the theme list asks for them; they live in {@link ActivationPrefs}.
 */
public final class AppModeUtils {
    private AppModeUtils() {
    }

    public static boolean isReviewMode() {
        return ActivationPrefs.isReviewMode();
    }

    public static boolean isPureMode() {
        return ActivationPrefs.isSimpleMode();
    }
}

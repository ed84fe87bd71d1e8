/*
 * Fixes DEFAULT_VALUE at 0 and calls StringResolver.resolve once, when the class is first
 * initialised.
 */
package unnamed;

public class ConfigConstants {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        StringResolver.resolve("");
    }
}

/*
 * Holds DEFAULT_VALUE, which the static initializer fixes at 0.
 */
package unnamed;

public class Constants {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        EncodedText.decode("UA==");
    }
}

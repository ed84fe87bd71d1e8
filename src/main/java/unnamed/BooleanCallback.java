/*
 * Single-method callback that hands a boolean outcome back to its caller.
 */
package unnamed;

public interface BooleanCallback {
    void onResult(boolean result);
}

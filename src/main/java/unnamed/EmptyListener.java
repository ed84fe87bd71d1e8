/*
 * Implements AdCallback2 without declaring any members of its own.
 */
package unnamed;

public class EmptyListener implements AdCallback2 {
}

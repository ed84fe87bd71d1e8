/*
 * Predicate over a value of type T; accept returns true to keep it.
 */
package unnamed;

public interface Filter<T> {
    boolean accept(T target);
}

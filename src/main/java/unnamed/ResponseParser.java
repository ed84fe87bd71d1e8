package unnamed;

/**
 * Turns a response into the value a request hands to its listener.
 */
public interface ResponseParser<T, R> {
    T onResponse(R response);
}

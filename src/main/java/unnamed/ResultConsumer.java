package unnamed;

/**
 * Receives one result: a parsed response, a view to work on, or a config map.
 */
public interface ResultConsumer<T> {
    void accept(T t);
}

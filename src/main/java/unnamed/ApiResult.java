package unnamed;

import java.util.Map;

/**
 * A result that may hold a value: {@link #success}/{@link #of} wrap one, {@link #failure} holds none.
 * {@link #subscribe} hands the value on only when there is one.
 */
public final class ApiResult<T> {
    private static final ApiResult<?> EMPTY = new ApiResult<>(null);

    private final T data;

    private ApiResult(T data) {
        this.data = data;
    }

    public static <T> ApiResult<T> success(T data) {
        return of(data);
    }

    public static <T> ApiResult<T> of(T data) {
        return data == null ? ApiResult.<T>failure() : new ApiResult<>(data);
    }

    public static <T> ApiResult<T> from(T data) {
        return of(data);
    }

    public static <K, V> ApiResult<Map<K, V>> fromMap(Map<K, V> map) {
        return of(map);
    }

    @SuppressWarnings("unchecked")
    public static <T> ApiResult<T> failure() {
        return (ApiResult<T>) EMPTY;
    }

    public static <T> ApiResult<T> create() {
        return failure();
    }

    public static <T> ApiResult<T> getResult() {
        return failure();
    }

    /** The value, or {@code defaultValue} when there is none. */
    public T getData(T defaultValue) {
        return data != null ? data : defaultValue;
    }

    public void subscribe(ResultConsumer<? super T> consumer) {
        if (data != null && consumer != null) {
            consumer.accept(data);
        }
    }
}

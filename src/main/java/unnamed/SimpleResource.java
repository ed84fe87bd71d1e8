/*
 * Glide Resource that wraps one non-null value, returns it as is, reports size 1 and does nothing
 * on recycle.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.Objects;

public class SimpleResource<T> implements com.bumptech.glide.load.engine.Resource<T> {
    protected final T value;

    public SimpleResource(@NonNull T value) {
        this.value = Objects.requireNonNull(value, "Argument must not be null");
    }

    @Override
    @NonNull
    public Class<T> getResourceClass() {
        // The class comes from the runtime object, so a subclass instance reports its own class
        // rather than T's bound.
        return (Class<T>) value.getClass();
    }

    @Override
    @NonNull
    public final T get() {
        return value;
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public void recycle() {
        // Do nothing.
    }

}

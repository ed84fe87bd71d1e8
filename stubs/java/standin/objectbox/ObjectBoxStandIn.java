/* Stand-in for ObjectBox's native store where no native build exists (Arm): stubs/native/objectbox_jni_stub.c
 * forwards the JNI calls here; an in-memory store per directory, objects built by reflection from the model. */
package standin.objectbox;

import io.objectbox.config.FlatStoreOptions;
import io.objectbox.model.Model;
import io.objectbox.model.ModelEntity;
import io.objectbox.model.ModelProperty;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

public final class ObjectBoxStandIn {
    private static final Map<Long, Object> HANDLES = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);
    private static final Map<String, Store> STORES = new HashMap<>();

    static final class Entity {
        int id;
        String name;
        Class<?> type;
        int idProperty;
        final Map<Integer, String> propertyNames = new LinkedHashMap<>();
        final Map<Integer, Field> fields = new HashMap<>();
    }

    static final class Store {
        final Map<String, Entity> entities = new HashMap<>();
        final Map<Integer, TreeMap<Long, Map<Integer, Object>>> objects = new HashMap<>();
        final Map<Integer, Long> lastIds = new HashMap<>();

        TreeMap<Long, Map<Integer, Object>> table(int entityId) {
            return objects.computeIfAbsent(entityId, k -> new TreeMap<>());
        }
    }

    static final class Tx {
        Store store;
        boolean readOnly, active = true, recycled;
        Thread owner = Thread.currentThread();
        final List<Object[]> undo = new ArrayList<>(); // {entityId, key, previous values or null}
        final java.util.Set<Integer> changed = new java.util.TreeSet<>();
    }

    static final class Cursor {
        Tx tx;
        Entity entity;
        Map<Integer, Object> pending;
        Long position;
    }

    static final class Builder {
        Entity entity;
        final List<Long> conditions = new ArrayList<>();
    }

    static final class QueryHandle {
        Entity entity;
        Predicate<Map<Integer, Object>> condition;
    }

    private static long register(Object o) {
        long handle = NEXT_HANDLE.getAndIncrement();
        HANDLES.put(handle, o);
        return handle;
    }

    @SuppressWarnings("unchecked")
    private static <T> T get(long handle) {
        return (T) HANDLES.get(handle);
    }

    // BoxStore

    public static synchronized long createStore(byte[] options, byte[] model) {
        String dir = FlatStoreOptions.getRootAsFlatStoreOptions(ByteBuffer.wrap(options)).directoryPath();
        Store store = STORES.get(dir);
        if (store == null) {
            store = new Store();
            STORES.put(dir, store);
        }
        Model m = Model.getRootAsModel(ByteBuffer.wrap(model));
        for (int i = 0; i < m.entitiesLength(); i++) {
            ModelEntity me = m.entities(i);
            Entity entity = new Entity();
            entity.id = (int) me.id().id();
            entity.name = me.name();
            for (int p = 0; p < me.propertiesLength(); p++) {
                ModelProperty mp = me.properties(p);
                entity.propertyNames.put((int) mp.id().id(), mp.name());
                if ((mp.flags() & 1) != 0) entity.idProperty = (int) mp.id().id();
            }
            Entity known = store.entities.get(entity.name);
            if (known != null) entity.type = known.type;
            store.entities.put(entity.name, entity);
        }
        return register(store);
    }

    public static int registerEntityClass(long store, String name, Class<?> type) {
        Entity entity = ((Store) get(store)).entities.get(name);
        entity.type = type;
        entity.fields.clear();
        for (Map.Entry<Integer, String> p : entity.propertyNames.entrySet()) {
            for (Class<?> c = type; c != null; c = c.getSuperclass()) {
                try {
                    Field f = c.getDeclaredField(p.getValue());
                    f.setAccessible(true);
                    entity.fields.put(p.getKey(), f);
                    break;
                } catch (NoSuchFieldException ignored) {
                }
            }
        }
        return entity.id;
    }

    public static void deleteStore(long store) {
        HANDLES.remove(store);
    }

    public static long beginTx(long store, boolean readOnly) {
        Tx tx = new Tx();
        tx.store = get(store);
        tx.readOnly = readOnly;
        return register(tx);
    }

    // Transaction

    public static long createCursor(long tx, String entityName) {
        Cursor cursor = new Cursor();
        cursor.tx = get(tx);
        cursor.entity = cursor.tx.store.entities.get(entityName);
        return register(cursor);
    }

    public static int[] commit(long handle) {
        Tx tx = get(handle);
        tx.active = false;
        tx.undo.clear();
        int[] changed = tx.changed.stream().mapToInt(Integer::intValue).toArray();
        tx.changed.clear();
        return changed;
    }

    public static void abort(long handle) {
        Tx tx = get(handle);
        synchronized (tx.store) {
            for (int i = tx.undo.size() - 1; i >= 0; i--) {
                Object[] u = tx.undo.get(i);
                @SuppressWarnings("unchecked") Map<Integer, Object> previous = (Map<Integer, Object>) u[2];
                if (previous == null) tx.store.table((Integer) u[0]).remove((Long) u[1]);
                else tx.store.table((Integer) u[0]).put((Long) u[1], previous);
            }
        }
        tx.undo.clear();
        tx.changed.clear();
        tx.active = false;
    }

    public static void destroyTx(long handle) {
        Tx tx = get(handle);
        if (tx != null && tx.active && !tx.readOnly) abort(handle);
        HANDLES.remove(handle);
    }

    /** 0: active, 1: owner thread, 2: recycled, 3: read-only */
    public static boolean txState(long handle, int which) {
        Tx tx = get(handle);
        switch (which) {
            case 0: return tx.active;
            case 1: return tx.owner == Thread.currentThread();
            case 2: return tx.recycled;
            default: return tx.readOnly;
        }
    }

    /** 0: reset/renew (active again), 1: recycle */
    public static void txLifecycle(long handle, int which) {
        Tx tx = get(handle);
        tx.recycled = which == 1;
        tx.active = which != 1;
        tx.owner = Thread.currentThread();
    }

    // Cursor

    public static int propertyId(long cursor, String name) {
        for (Map.Entry<Integer, String> p : ((Cursor) get(cursor)).entity.propertyNames.entrySet()) {
            if (p.getValue().equals(name)) return p.getKey();
        }
        return 0;
    }

    public static void destroyCursor(long cursor) {
        HANDLES.remove(cursor);
    }

    private static long collect(long handle, long key, int flags, Object[] idsAndValues) {
        Cursor cursor = get(handle);
        if ((flags & 1) != 0 || cursor.pending == null) cursor.pending = new HashMap<>();
        for (int i = 0; i < idsAndValues.length; i += 2) {
            int id = (Integer) idsAndValues[i];
            if (id != 0) cursor.pending.put(id, idsAndValues[i + 1]);
        }
        if ((flags & 2) == 0) return 0;
        Store store = cursor.tx.store;
        int entityId = cursor.entity.id;
        synchronized (store) {
            long last = store.lastIds.getOrDefault(entityId, 0L);
            if (key == 0) key = last + 1;
            store.lastIds.put(entityId, Math.max(last, key));
            Map<Integer, Object> previous = store.table(entityId).put(key, cursor.pending);
            cursor.tx.undo.add(new Object[]{entityId, key, previous});
        }
        cursor.tx.changed.add(entityId);
        cursor.pending = null;
        return key;
    }

    public static long collect400000(long cursor, long key, int flags, int i1, String s1, int i2, String s2,
                                     int i3, String s3, int i4, String s4) {
        return collect(cursor, key, flags, new Object[]{i1, s1, i2, s2, i3, s3, i4, s4});
    }

    public static long collect004000(long cursor, long key, int flags, int i1, long l1, int i2, long l2,
                                     int i3, long l3, int i4, long l4) {
        return collect(cursor, key, flags, new Object[]{i1, l1, i2, l2, i3, l3, i4, l4});
    }

    public static long collect313311(long cursor, long key, int flags, int i1, String s1, int i2, String s2,
                                     int i3, String s3, int i4, byte[] b4, int i5, long l5, int i6, long l6,
                                     int i7, long l7, int i8, int n8, int i9, int n9, int i10, int n10,
                                     int i11, float f11, int i12, double d12) {
        return collect(cursor, key, flags, new Object[]{i1, s1, i2, s2, i3, s3, i4, b4, i5, l5, i6, l6, i7, l7,
                i8, (long) n8, i9, (long) n9, i10, (long) n10, i11, f11, i12, d12});
    }

    private static Map<Long, Map<Integer, Object>> snapshot(Cursor cursor) {
        synchronized (cursor.tx.store) {
            return new TreeMap<>(cursor.tx.store.table(cursor.entity.id));
        }
    }

    public static Object getEntity(long handle, long key) {
        Cursor cursor = get(handle);
        Map<Integer, Object> values;
        synchronized (cursor.tx.store) {
            values = cursor.tx.store.table(cursor.entity.id).get(key);
        }
        cursor.position = key;
        return values == null ? null : build(cursor.entity, key, values);
    }

    /** 0: first, 1: next */
    public static Object step(long handle, int which) {
        Cursor cursor = get(handle);
        TreeMap<Long, Map<Integer, Object>> table = (TreeMap<Long, Map<Integer, Object>>) snapshot(cursor);
        Map.Entry<Long, Map<Integer, Object>> e = which == 0 || cursor.position == null
                ? table.firstEntry() : table.higherEntry(cursor.position);
        if (e == null) return null;
        cursor.position = e.getKey();
        return build(cursor.entity, e.getKey(), e.getValue());
    }

    public static List<Object> getAll(long handle) {
        return find((Cursor) get(handle), v -> true, 0, 0);
    }

    public static long count(long handle) {
        return snapshot(get(handle)).size();
    }

    public static boolean deleteEntity(long handle, long key) {
        Cursor cursor = get(handle);
        synchronized (cursor.tx.store) {
            Map<Integer, Object> previous = cursor.tx.store.table(cursor.entity.id).remove(key);
            if (previous == null) return false;
            cursor.tx.undo.add(new Object[]{cursor.entity.id, key, previous});
        }
        cursor.tx.changed.add(cursor.entity.id);
        return true;
    }

    public static void deleteAll(long handle) {
        Cursor cursor = get(handle);
        for (Long key : snapshot(cursor).keySet()) deleteEntity(handle, key);
    }

    private static Object build(Entity entity, long key, Map<Integer, Object> values) {
        try {
            Constructor<?> constructor = entity.type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object o = constructor.newInstance();
            for (Map.Entry<Integer, Field> e : entity.fields.entrySet()) {
                Object value = e.getKey() == entity.idProperty ? (Object) key : values.get(e.getKey());
                if (value != null) set(e.getValue(), o, value);
            }
            return o;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot build " + entity.type, e);
        }
    }

    private static void set(Field f, Object o, Object value) throws IllegalAccessException {
        Class<?> t = f.getType();
        if (value instanceof Long) {
            long v = (Long) value;
            if (t == boolean.class || t == Boolean.class) value = v != 0;
            else if (t == int.class || t == Integer.class) value = (int) v;
            else if (t == short.class || t == Short.class) value = (short) v;
            else if (t == byte.class || t == Byte.class) value = (byte) v;
            else if (t == char.class || t == Character.class) value = (char) v;
            else if (t == java.util.Date.class) value = new java.util.Date(v);
        }
        f.set(o, value);
    }

    // QueryBuilder and Query

    public static long createBuilder(long store, String entityName) {
        Builder builder = new Builder();
        builder.entity = ((Store) get(store)).entities.get(entityName);
        return register(builder);
    }

    public static void destroy(long handle) {
        HANDLES.remove(handle);
    }

    private static long condition(long builder, Predicate<Map<Integer, Object>> condition) {
        long handle = register(condition);
        ((Builder) get(builder)).conditions.add(handle);
        return handle;
    }

    public static long equalLong(long builder, int property, long value) {
        return condition(builder, v -> v.get(property) instanceof Long && (Long) v.get(property) == value);
    }

    public static long equalString(long builder, int property, String value, boolean caseSensitive) {
        return condition(builder, v -> v.get(property) instanceof String
                && (caseSensitive ? value.equals(v.get(property)) : value.equalsIgnoreCase((String) v.get(property))));
    }

    public static long combine(long handle, long condition1, long condition2, boolean or) {
        Builder builder = get(handle);
        Predicate<Map<Integer, Object>> a = get(condition1), b = get(condition2);
        builder.conditions.remove(condition1);
        builder.conditions.remove(condition2);
        return condition(handle, or ? a.or(b) : a.and(b));
    }

    public static long build(long handle) {
        Builder builder = get(handle);
        QueryHandle query = new QueryHandle();
        query.entity = builder.entity;
        query.condition = v -> true;
        for (Long c : builder.conditions) query.condition = query.condition.and(get(c));
        return register(query);
    }

    private static List<Object> find(Cursor cursor, Predicate<Map<Integer, Object>> condition, long offset, long limit) {
        List<Object> result = new ArrayList<>();
        for (Map.Entry<Long, Map<Integer, Object>> e : snapshot(cursor).entrySet()) {
            if (!condition.test(e.getValue()) || offset-- > 0) continue;
            result.add(build(cursor.entity, e.getKey(), e.getValue()));
            if (limit > 0 && result.size() == limit) break;
        }
        return result;
    }

    public static List<Object> find(long query, long cursor, long offset, long limit) {
        return find(get(cursor), ((QueryHandle) get(query)).condition, offset, limit);
    }

    public static Object findFirst(long query, long cursor) {
        List<Object> found = find(query, cursor, 0, 1);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Counts the matches, and removes them when remove is set. */
    public static long count(long handle, long cursorHandle, boolean remove) {
        Predicate<Map<Integer, Object>> condition = ((QueryHandle) get(handle)).condition;
        long n = 0;
        for (Map.Entry<Long, Map<Integer, Object>> e : snapshot(get(cursorHandle)).entrySet()) {
            if (!condition.test(e.getValue())) continue;
            n++;
            if (remove) deleteEntity(cursorHandle, e.getKey());
        }
        return n;
    }
}

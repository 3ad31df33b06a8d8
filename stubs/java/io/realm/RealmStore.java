// Stand-in for Realm (io.realm, realm-java 10.x): the in-memory store behind one configuration path (files
// folder + name), shared by every Realm instance opened on it in this process. A helper of the Realm stand-in,
// not a Realm type.
package io.realm;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;

final class RealmStore {

    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, ModelInfo> MODELS = new ConcurrentHashMap<>();

    final String path;
    long schemaVersion;
    final RealmSchema schema = new RealmSchema(this);
    final ReentrantLock writeLock = new ReentrantLock();
    /** Bumped on every change and commit; results re-run their query when it moved. */
    volatile long modCount;
    private int openInstances;
    private final Map<Class<?>, LinkedHashMap<Object, RealmObject>> tables = new HashMap<>();
    /** Undo steps of the running write transaction, null outside one. */
    private List<Runnable> undo;

    private RealmStore(String path) {
        this.path = path;
    }

    // ---------------------------------------------------------------- stores by path

    /**
     * Opens the store of the configuration's path: the first open creates it (from the asset when the
     * configuration names one), a store with an older schema version is migrated, one with a newer version
     * is refused.
     */
    static RealmStore open(RealmConfiguration configuration, Context context) {
        synchronized (STORES) {
            String path = configuration.getPath();
            // Realm refuses a different configuration on an already opened path with
            // IllegalArgumentException; this stub reuses the stored store and compares only the
            // schema version.
            RealmStore store = STORES.get(path);
            if (store == null) {
                store = new RealmStore(path);
                for (Class<?> clazz : configuration.getModelClasses()) {
                    store.schema.register(clazz);
                }
                if (configuration.getAssetFilePath() != null) {
                    store.schemaVersion = store.loadAsset(configuration, context);
                } else {
                    store.schemaVersion = configuration.getSchemaVersion();
                }
                STORES.put(path, store);
            }
            long wanted = configuration.getSchemaVersion();
            if (store.schemaVersion > wanted) {
                throw new IllegalArgumentException("Provided schema version " + wanted
                        + " is less than last set version " + store.schemaVersion + ".");
            }
            // Realm also demands a migration when the model classes' fields differ from the stored
            // schema at an unchanged version; this stub compares version numbers only.
            if (store.schemaVersion < wanted) {
                RealmMigration migration = configuration.getMigration();
                if (migration == null) {
                    // Realm reports this case with RealmMigrationNeededException; this stub throws
                    // a plain RealmException.
                    throw new RealmException("Migration is required for '" + path + "' from version "
                            + store.schemaVersion + " to " + wanted + ", but no migration was given.");
                }
                store.writeLock.lock();
                try {
                    migration.migrate(new DynamicRealm(store), store.schemaVersion, wanted);
                    store.schemaVersion = wanted;
                    store.modCount++;
                } finally {
                    store.writeLock.unlock();
                }
            }
            store.openInstances++;
            return store;
        }
    }

    void closeInstance() {
        synchronized (STORES) {
            openInstances--;
        }
    }

    /** True when no instance is open on the path (nothing else to compact in memory). */
    static boolean compact(RealmConfiguration configuration) {
        synchronized (STORES) {
            RealmStore store = STORES.get(configuration.getPath());
            return store == null || store.openInstances == 0;
        }
    }

    static boolean delete(RealmConfiguration configuration) {
        synchronized (STORES) {
            RealmStore store = STORES.get(configuration.getPath());
            if (store != null && store.openInstances > 0) {
                throw new IllegalStateException("It's not allowed to delete the file associated with an open Realm. "
                        + "Remember to close() all the instances of the Realm before deleting its file: "
                        + configuration.getRealmFileName());
            }
            STORES.remove(configuration.getPath());
            return true;
        }
    }

    // ---------------------------------------------------------------- asset

    /**
     * Reads the asset: a JSON object {"schemaVersion": n, "objects": {"ClassName": [{field: value, ...}, ...]}}
     * with the models' Java field names. Classes outside the configuration's schema are skipped (like tables
     * a module doesn't name). Returns the asset's schema version.
     */
    private long loadAsset(RealmConfiguration configuration, Context context) {
        // Realm's own asset file is a prebuilt Realm file copied into place; this JSON format
        // exists only in this stub.
        String asset = configuration.getAssetFilePath();
        JsonObject root;
        try (InputStream in = openAsset(asset, context);
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            root = new JsonParser().parse(reader).getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            throw new RealmException("Could not read the asset file " + asset, e);
        }
        Map<String, Class<?>> byName = new HashMap<>();
        for (Class<?> clazz : configuration.getModelClasses()) {
            byName.put(clazz.getSimpleName(), clazz);
        }
        JsonObject objects = root.has("objects") ? root.getAsJsonObject("objects") : new JsonObject();
        for (Map.Entry<String, JsonElement> table : objects.entrySet()) {
            Class<?> clazz = byName.get(table.getKey());
            if (clazz == null) {
                continue;
            }
            ModelInfo info = model(clazz);
            JsonArray rows = table.getValue().getAsJsonArray();
            for (JsonElement row : rows) {
                RealmObject object = info.newInstance();
                for (Map.Entry<String, JsonElement> value : row.getAsJsonObject().entrySet()) {
                    Field field = info.byName.get(value.getKey());
                    if (field == null) {
                        throw new RealmException("The asset " + asset + " gives " + table.getKey() + " a field it lacks: "
                                + value.getKey());
                    }
                    info.set(field, object, fromJson(value.getValue(), field.getType()));
                }
                put(info, object);
            }
        }
        return root.has("schemaVersion") ? root.get("schemaVersion").getAsLong() : configuration.getSchemaVersion();
    }

    private static InputStream openAsset(String asset, Context context) throws IOException {
        if (context != null) {
            try {
                return context.getAssets().open(asset);
            } catch (IOException e) {
                // fall back to the class path below
            }
        }
        ClassLoader loader = RealmStore.class.getClassLoader();
        InputStream in = loader.getResourceAsStream("assets/" + asset);
        if (in == null) {
            in = loader.getResourceAsStream(asset);
        }
        if (in == null) {
            throw new IOException("asset not found: " + asset);
        }
        return in;
    }

    private static Object fromJson(JsonElement value, Class<?> type) {
        if (value == null || value.isJsonNull()) {
            return null;
        }
        if (type == String.class) return value.getAsString();
        if (type == int.class || type == Integer.class) return value.getAsInt();
        if (type == long.class || type == Long.class) return value.getAsLong();
        if (type == short.class || type == Short.class) return value.getAsShort();
        if (type == byte.class || type == Byte.class) return value.getAsByte();
        if (type == double.class || type == Double.class) return value.getAsDouble();
        if (type == float.class || type == Float.class) return value.getAsFloat();
        if (type == boolean.class || type == Boolean.class) return value.getAsBoolean();
        if (type == Date.class) {
            if (value.getAsJsonPrimitive().isNumber()) {
                return new Date(value.getAsLong());
            }
            try {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(value.getAsString());
            } catch (ParseException e) {
                throw new RealmException("Bad date in the asset: " + value, e);
            }
        }
        throw new RealmException("Unsupported field type in the asset: " + type);
    }

    // ---------------------------------------------------------------- rows

    /** The stored objects of a class, in insertion order, as a snapshot. */
    synchronized List<RealmObject> rows(Class<?> clazz) {
        LinkedHashMap<Object, RealmObject> table = tables.get(clazz);
        return table == null ? new ArrayList<RealmObject>() : new ArrayList<>(table.values());
    }

    /**
     * Stores a copy of the object, or with a primary key already stored: replaces the stored object's values
     * (update) or fails (no update). Returns the stored (managed) object.
     */
    synchronized RealmObject store(RealmObject object, boolean update) {
        checkWrite();
        if (object.realm$store == this) {
            return object;
        }
        ModelInfo info = model(object.getClass());
        schema.register(info.clazz);
        if (info.primaryKey != null) {
            Object key = info.get(info.primaryKey, object);
            final RealmObject existing = table(info.clazz).get(key);
            if (existing != null) {
                if (!update) {
                    // Realm reports a duplicate primary key with
                    // RealmPrimaryKeyConstraintException rather than a plain RealmException.
                    throw new RealmException("Primary key value already exists: " + key + " ('"
                            + info.clazz.getSimpleName() + "')");
                }
                final RealmObject before = info.copy(existing);
                info.copyFields(object, existing);
                record(new Runnable() {
                    @Override
                    public void run() {
                        model(before.getClass()).copyFields(before, existing);
                    }
                });
                modCount++;
                return existing;
            }
        }
        RealmObject managed = info.copy(object);
        put(info, managed);
        return managed;
    }

    private void put(final ModelInfo info, final RealmObject managed) {
        final Object key = info.key(managed);
        table(info.clazz).put(key, managed);
        managed.realm$store = this;
        record(new Runnable() {
            @Override
            public void run() {
                table(info.clazz).remove(key);
                managed.realm$store = null;
            }
        });
        modCount++;
    }

    synchronized void remove(final RealmObject object) {
        checkWrite();
        if (object.realm$store != this) {
            return;
        }
        final ModelInfo info = model(object.getClass());
        final Object key = info.key(object);
        LinkedHashMap<Object, RealmObject> table = table(info.clazz);
        if (table.get(key) == object) {
            table.remove(key);
        }
        object.realm$store = null;
        object.realm$deleted = true;
        record(new Runnable() {
            @Override
            public void run() {
                table(info.clazz).put(key, object);
                object.realm$store = RealmStore.this;
                object.realm$deleted = false;
            }
        });
        modCount++;
    }

    synchronized void dropTable(String className) {
        for (Class<?> clazz : new ArrayList<>(tables.keySet())) {
            if (clazz.getSimpleName().equals(className)) {
                tables.remove(clazz);
            }
        }
        modCount++;
    }

    private LinkedHashMap<Object, RealmObject> table(Class<?> clazz) {
        LinkedHashMap<Object, RealmObject> table = tables.get(clazz);
        if (table == null) {
            table = new LinkedHashMap<>();
            tables.put(clazz, table);
        }
        return table;
    }

    // ---------------------------------------------------------------- transactions

    void checkWrite() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    void begin() {
        writeLock.lock();
        synchronized (this) {
            undo = new ArrayList<>();
        }
    }

    void commit() {
        synchronized (this) {
            undo = null;
            modCount++;
        }
        writeLock.unlock();
    }

    void rollback() {
        synchronized (this) {
            List<Runnable> steps = undo;
            undo = null;
            if (steps != null) {
                Collections.reverse(steps);
                for (Runnable step : steps) {
                    step.run();
                }
            }
            modCount++;
        }
        writeLock.unlock();
    }

    private void record(Runnable step) {
        if (undo != null) {
            undo.add(step);
        }
    }

    // ---------------------------------------------------------------- models

    static ModelInfo model(Class<?> clazz) {
        ModelInfo info = MODELS.get(clazz);
        if (info == null) {
            info = new ModelInfo(clazz);
            MODELS.put(clazz, info);
        }
        return info;
    }

    /** The persisted fields of a model class (its own and its superclasses' up to RealmObject). */
    static final class ModelInfo {
        final Class<?> clazz;
        final List<Field> fields = new ArrayList<>();
        final Map<String, Field> byName = new LinkedHashMap<>();
        final Field primaryKey;
        private final Constructor<?> constructor;

        ModelInfo(Class<?> clazz) {
            this.clazz = clazz;
            Field key = null;
            for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                            || field.isAnnotationPresent(Ignore.class) || field.isSynthetic()) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.add(field);
                    byName.put(field.getName(), field);
                    if (field.isAnnotationPresent(PrimaryKey.class)) {
                        key = field;
                    }
                }
            }
            primaryKey = key;
            try {
                // Any no-argument constructor is accepted here, even a private one, while Realm's
                // annotation processor demands a public one.
                constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
            } catch (NoSuchMethodException e) {
                throw new RealmException(clazz.getName() + " must have a public constructor with no arguments");
            }
        }

        Field field(String name) {
            Field field = byName.get(name);
            if (field == null) {
                throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '"
                        + clazz.getSimpleName() + "'.");
            }
            return field;
        }

        Object get(Field field, Object object) {
            try {
                return field.get(object);
            } catch (IllegalAccessException e) {
                throw new RealmException("Cannot read " + field, e);
            }
        }

        void set(Field field, Object object, Object value) {
            try {
                if (value == null && field.getType().isPrimitive()) {
                    return;
                }
                field.set(object, value);
            } catch (IllegalAccessException e) {
                throw new RealmException("Cannot write " + field, e);
            }
        }

        RealmObject newInstance() {
            try {
                return (RealmObject) constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RealmException("Cannot create " + clazz.getName(), e);
            }
        }

        /**
         * The copy is shallow apart from Date values: linked objects and lists end up shared by
         * reference, whereas Realm's copyToRealm copies the whole object graph into the Realm.
         */
        void copyFields(Object from, Object to) {
            for (Field field : fields) {
                Object value = get(field, from);
                if (value instanceof Date) {
                    value = new Date(((Date) value).getTime());
                }
                set(field, to, value);
            }
        }

        /** A new unmanaged object with the same values. */
        RealmObject copy(Object from) {
            RealmObject copy = newInstance();
            copyFields(from, copy);
            return copy;
        }

        Object key(RealmObject object) {
            return primaryKey != null ? get(primaryKey, object) : new IdentityKey(object);
        }
    }

    private static final class IdentityKey {
        private final Object object;

        IdentityKey(Object object) {
            this.object = object;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof IdentityKey && ((IdentityKey) other).object == object;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(object);
        }
    }
}

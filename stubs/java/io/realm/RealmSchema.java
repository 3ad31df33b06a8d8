// Stand-in for Realm (io.realm, realm-java 10.x): the classes of a store, changed by migrations.
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

public class RealmSchema {

    private final RealmStore store;
    private final Map<String, RealmObjectSchema> classes = new LinkedHashMap<>();

    RealmSchema(RealmStore store) {
        this.store = store;
    }

    synchronized void register(Class<?> clazz) {
        String name = clazz.getSimpleName();
        if (!classes.containsKey(name)) {
            RealmObjectSchema objectSchema = new RealmObjectSchema(name);
            RealmStore.ModelInfo info = RealmStore.model(clazz);
            for (String field : info.byName.keySet()) {
                objectSchema.addField(field, info.byName.get(field).getType());
            }
            if (info.primaryKey != null) {
                objectSchema.addPrimaryKey(info.primaryKey.getName());
            }
            classes.put(name, objectSchema);
        }
    }

    /** The class's schema, or null when the store has no such class. */
    public synchronized RealmObjectSchema get(String className) {
        return classes.get(className);
    }

    public synchronized RealmObjectSchema create(String className) {
        RealmObjectSchema objectSchema = classes.get(className);
        // Realm's create throws IllegalArgumentException when the class already exists; this stub
        // hands back the existing schema.
        if (objectSchema == null) {
            objectSchema = new RealmObjectSchema(className);
            classes.put(className, objectSchema);
        }
        return objectSchema;
    }

    /** Drops the class and its objects. */
    public void remove(String className) {
        boolean removed;
        synchronized (this) {
            removed = classes.remove(className) != null;
        }
        // Realm throws IllegalArgumentException for a class it lacks; here nothing happens.
        if (removed) {
            store.dropTable(className);
        }
    }
}

// Stand-in for Realm (io.realm, realm-java 10.x): the objects a query found. Like Realm's results it is live:
// it runs its query again when the store has changed; iterating goes over a snapshot.
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Realm's own results throw IllegalStateException when touched from a thread other than the one
 * that made them, but nothing here checks the calling thread.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Realm realm;
    private final Class<E> clazz;
    private final RealmResults<E> source;
    private final RealmQuery.Condition condition;
    private final List<RealmQuery.Step> steps;
    private List<E> rows;
    private long seen;

    RealmResults(Realm realm, Class<E> clazz, RealmResults<E> source, RealmQuery.Condition condition,
                 List<RealmQuery.Step> steps) {
        this.realm = realm;
        this.clazz = clazz;
        this.source = source;
        this.condition = condition;
        this.steps = steps;
    }

    @SuppressWarnings("unchecked")
    private synchronized List<E> rows() {
        long modCount = realm.store.modCount;
        if (rows == null || seen != modCount) {
            List<Object> found = new ArrayList<>();
            List<? extends RealmObject> all = source != null ? source.rows() : realm.store.rows(clazz);
            for (RealmObject object : all) {
                if (condition.test(object)) {
                    found.add(object);
                }
            }
            for (RealmQuery.Step step : steps) {
                found = step.apply(found);
            }
            rows = (List<E>) (List<?>) found;
            seen = modCount;
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(rows()).iterator();
    }

    public E first() {
        List<E> current = rows();
        if (current.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return current.get(0);
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(realm, clazz, this);
    }

    public RealmResults<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return where().sort(fieldName, sortOrder).findAll();
    }

    /** Deletes every object found; must be called in a write transaction. */
    public boolean deleteAllFromRealm() {
        realm.store.checkWrite();
        List<E> current = new ArrayList<>(rows());
        for (E object : current) {
            realm.store.remove(object);
        }
        return !current.isEmpty();
    }

    /** Integer fields sum to a Long, floating ones to a Double. */
    public Number sum(String fieldName) {
        Field field = RealmStore.model(clazz).field(fieldName);
        Class<?> type = field.getType();
        boolean floating = type == double.class || type == Double.class || type == float.class || type == Float.class;
        long longSum = 0;
        double doubleSum = 0;
        for (E object : rows()) {
            Object value = RealmStore.model(clazz).get(field, object);
            // Realm throws IllegalArgumentException for a field that is not numeric; this stub
            // skips non-number values instead, so a String field sums to a Long of 0.
            if (value instanceof Number) {
                longSum += ((Number) value).longValue();
                doubleSum += ((Number) value).doubleValue();
            }
        }
        return floating ? (Number) doubleSum : (Number) longSum;
    }
}

// Stand-in for Realm (io.realm, realm-java 10.x): a query on one model class of a store, evaluated in memory
// by reading the models' fields. Conditions are ANDed; or() splits them (AND binds tighter); not() negates the
// next condition or group; sort, distinct and limit apply in the order they are called.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * This stub offers only the conditions below. Realm's RealmQuery also has equalTo and similar
 * overloads for other field types, such as Long, Boolean and Date.
 */
public class RealmQuery<E extends RealmObject> {

    /** One condition on an object. */
    interface Condition {
        boolean test(Object object);
    }

    /** A step after the filter: sort, distinct or limit. */
    interface Step {
        List<Object> apply(List<Object> rows);
    }

    private static final class Group {
        final List<List<Condition>> terms = new ArrayList<>();
        boolean negated;
        boolean pendingNot;

        Group() {
            terms.add(new ArrayList<Condition>());
        }
    }

    private final Realm realm;
    private final Class<E> clazz;
    private final RealmResults<E> source;
    private final RealmStore.ModelInfo info;
    private final Deque<Group> groups = new ArrayDeque<>();
    private final List<Step> steps = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz, RealmResults<E> source) {
        this.realm = realm;
        this.clazz = clazz;
        this.source = source;
        this.info = RealmStore.model(clazz);
        groups.push(new Group());
    }

    // ---------------------------------------------------------------- conditions

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalTo(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, final String value, final Case casing) {
        return add(fieldName, new ValueTest() {
            @Override
            public boolean test(Object actual) {
                return equalValues(actual, value, casing);
            }
        });
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return not().equalTo(fieldName, value);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return not().equalTo(fieldName, value);
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        return oneOf(fieldName, values, Case.SENSITIVE);
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        return oneOf(fieldName, values, Case.SENSITIVE);
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        return compare(fieldName, value, 1, false);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, long value) {
        return compare(fieldName, value, 1, true);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, Date value) {
        return compare(fieldName, value, 1, true);
    }

    public RealmQuery<E> lessThan(String fieldName, long value) {
        return compare(fieldName, value, -1, false);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, Date value) {
        return compare(fieldName, value, -1, true);
    }

    public RealmQuery<E> beginsWith(String fieldName, String value) {
        return beginsWith(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> beginsWith(String fieldName, final String value, final Case casing) {
        return add(fieldName, new ValueTest() {
            @Override
            public boolean test(Object actual) {
                return actual instanceof String && fold((String) actual, casing).startsWith(fold(value, casing));
            }
        });
    }

    public RealmQuery<E> endsWith(String fieldName, String value) {
        return endsWith(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> endsWith(String fieldName, final String value, final Case casing) {
        return add(fieldName, new ValueTest() {
            @Override
            public boolean test(Object actual) {
                return actual instanceof String && fold((String) actual, casing).endsWith(fold(value, casing));
            }
        });
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return contains(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String fieldName, final String value, final Case casing) {
        return add(fieldName, new ValueTest() {
            @Override
            public boolean test(Object actual) {
                return actual instanceof String && fold((String) actual, casing).contains(fold(value, casing));
            }
        });
    }

    public RealmQuery<E> isNull(String fieldName) {
        return add(fieldName, new ValueTest() {
            @Override
            public boolean test(Object actual) {
                return actual == null;
            }
        });
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return add(fieldName, new ValueTest() {
            @Override
            public boolean test(Object actual) {
                return actual != null;
            }
        });
    }

    /** Matches empty strings (not null ones). */
    public RealmQuery<E> isEmpty(String fieldName) {
        return add(fieldName, new ValueTest() {
            @Override
            public boolean test(Object actual) {
                // Only String values match here. Realm's isEmpty also matches empty binary and
                // list fields.
                return actual instanceof String && ((String) actual).isEmpty();
            }
        });
    }

    public RealmQuery<E> isNotEmpty(String fieldName) {
        return not().isEmpty(fieldName);
    }

    // ---------------------------------------------------------------- logic

    public RealmQuery<E> not() {
        groups.peek().pendingNot = true;
        return this;
    }

    public RealmQuery<E> or() {
        groups.peek().terms.add(new ArrayList<Condition>());
        return this;
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> beginGroup() {
        Group parent = groups.peek();
        Group group = new Group();
        group.negated = parent.pendingNot;
        parent.pendingNot = false;
        groups.push(group);
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) {
            throw new UnsupportedOperationException("Unbalanced endGroup(): no beginGroup() to close.");
        }
        Group group = groups.pop();
        Condition condition = compile(group);
        addCondition(group.negated ? negate(condition) : condition);
        return this;
    }

    // ---------------------------------------------------------------- sort, distinct, limit

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        if (fieldNames.length == 0 || fieldNames.length != sortOrders.length) {
            throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        }
        final Field[] fields = new Field[fieldNames.length];
        for (int i = 0; i < fieldNames.length; i++) {
            fields[i] = info.field(fieldNames[i]);
        }
        final Sort[] orders = sortOrders.clone();
        steps.add(new Step() {
            @Override
            public List<Object> apply(List<Object> rows) {
                List<Object> sorted = new ArrayList<>(rows);
                Collections.sort(sorted, new Comparator<Object>() {
                    @Override
                    public int compare(Object a, Object b) {
                        for (int i = 0; i < fields.length; i++) {
                            int c = compareValues(info.get(fields[i], a), info.get(fields[i], b));
                            if (c != 0) {
                                return orders[i] == Sort.DESCENDING ? -c : c;
                            }
                        }
                        return 0;
                    }
                });
                return sorted;
            }
        });
        return this;
    }

    /** Keeps the first object of each distinct combination of the fields' values. */
    public RealmQuery<E> distinct(String firstFieldName, String... remainingFieldNames) {
        final List<Field> fields = new ArrayList<>();
        fields.add(info.field(firstFieldName));
        for (String name : remainingFieldNames) {
            fields.add(info.field(name));
        }
        steps.add(new Step() {
            @Override
            public List<Object> apply(List<Object> rows) {
                Set<List<Object>> seen = new HashSet<>();
                List<Object> kept = new ArrayList<>();
                for (Object row : rows) {
                    List<Object> values = new ArrayList<>();
                    for (Field field : fields) {
                        values.add(info.get(field, row));
                    }
                    if (seen.add(values)) {
                        kept.add(row);
                    }
                }
                return kept;
            }
        });
        return this;
    }

    public RealmQuery<E> limit(final long limit) {
        if (limit < 1) {
            throw new IllegalArgumentException("Only limits >= 1 are allowed. Yours was: " + limit);
        }
        steps.add(new Step() {
            @Override
            public List<Object> apply(List<Object> rows) {
                return rows.size() <= limit ? rows : new ArrayList<>(rows.subList(0, (int) limit));
            }
        });
        return this;
    }

    // ---------------------------------------------------------------- results

    public RealmResults<E> findAll() {
        // This stub checks only here, and only that the instance is open. Realm checks on every
        // query method that the instance is open and is used on the thread that opened it.
        realm.checkOpen();
        if (groups.size() != 1) {
            throw new UnsupportedOperationException("Missing endGroup(): a beginGroup() is not closed.");
        }
        return new RealmResults<>(realm, clazz, source, compile(groups.peek()), new ArrayList<>(steps));
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    public long count() {
        return findAll().size();
    }

    public Number sum(String fieldName) {
        return findAll().sum(fieldName);
    }

    // ---------------------------------------------------------------- helpers

    private abstract static class ValueTest {
        abstract boolean test(Object actual);
    }

    private RealmQuery<E> add(String fieldName, final ValueTest test) {
        final Field field = info.field(fieldName);
        return addCondition(new Condition() {
            @Override
            public boolean test(Object object) {
                return test.test(info.get(field, object));
            }
        });
    }

    private RealmQuery<E> addCondition(Condition condition) {
        Group group = groups.peek();
        if (group.pendingNot) {
            condition = negate(condition);
            group.pendingNot = false;
        }
        group.terms.get(group.terms.size() - 1).add(condition);
        return this;
    }

    private RealmQuery<E> equal(String fieldName, final Object value) {
        return add(fieldName, new ValueTest() {
            @Override
            public boolean test(Object actual) {
                return equalValues(actual, value, Case.SENSITIVE);
            }
        });
    }

    private RealmQuery<E> oneOf(String fieldName, final Object[] values, final Case casing) {
        if (values == null || values.length == 0) {
            // no values: the condition matches nothing
            return addCondition(new Condition() {
                @Override
                public boolean test(Object object) {
                    return false;
                }
            });
        }
        return add(fieldName, new ValueTest() {
            @Override
            public boolean test(Object actual) {
                for (Object value : values) {
                    if (equalValues(actual, value, casing)) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /** sign 1: greater than, -1: less than; orEqual also lets equal values pass. */
    private RealmQuery<E> compare(String fieldName, final Object value, final int sign, final boolean orEqual) {
        return add(fieldName, new ValueTest() {
            @Override
            public boolean test(Object actual) {
                if (actual == null) {
                    return false;
                }
                int c = compareValues(actual, value);
                return c == 0 ? orEqual : Integer.signum(c) == sign;
            }
        });
    }

    private static Condition compile(Group group) {
        final List<List<Condition>> terms = new ArrayList<>();
        for (List<Condition> term : group.terms) {
            if (!term.isEmpty()) {
                terms.add(new ArrayList<>(term));
            }
        }
        return new Condition() {
            @Override
            public boolean test(Object object) {
                if (terms.isEmpty()) {
                    return true;
                }
                for (List<Condition> term : terms) {
                    boolean all = true;
                    for (Condition condition : term) {
                        if (!condition.test(object)) {
                            all = false;
                            break;
                        }
                    }
                    if (all) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    private static Condition negate(final Condition condition) {
        return new Condition() {
            @Override
            public boolean test(Object object) {
                return !condition.test(object);
            }
        };
    }

    private static String fold(String value, Case casing) {
        return casing == Case.INSENSITIVE ? value.toLowerCase(Locale.ROOT) : value;
    }

    static boolean equalValues(Object actual, Object value, Case casing) {
        if (actual == null || value == null) {
            return actual == value;
        }
        if (actual instanceof String && value instanceof String) {
            return fold((String) actual, casing).equals(fold((String) value, casing));
        }
        if (actual instanceof Number && value instanceof Number || actual instanceof Date && value instanceof Date) {
            return compareValues(actual, value) == 0;
        }
        return actual.equals(value);
    }

    /** Orders values of one field: nulls first, numbers by value, dates by time, strings and booleans naturally. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        if (a instanceof Date && b instanceof Date) {
            return Long.compare(((Date) a).getTime(), ((Date) b).getTime());
        }
        if (a instanceof Comparable && a.getClass() == b.getClass()) {
            return ((Comparable) a).compareTo(b);
        }
        throw new IllegalArgumentException("Cannot compare " + a.getClass().getSimpleName() + " with "
                + b.getClass().getSimpleName());
    }
}

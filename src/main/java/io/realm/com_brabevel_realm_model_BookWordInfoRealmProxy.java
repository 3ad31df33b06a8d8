/*
 * Realm-managed proxy for BookWordInfo that maps its two int fields, bookId and senseId, onto two
 * integer columns of a native table row. BookWordInfoColumnInfo resolves those column indices from
 * the schema by name. realm$injectObjectContext then takes the realm, row and column info from the
 * thread-local object context, and the accessors depend on that state. Static helpers build
 * objects from JSON, copy unmanaged objects into a realm, bulk-insert rows using a cache from
 * object to row index, and make depth-bounded unmanaged copies. equals and hashCode identify a
 * proxy by realm path, table name and row index, not by field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.brabevel.realm.model.BookWordInfo;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every accessor reads or writes the bound row through proxyState, so a proxy is only usable after
 * realm$injectObjectContext has populated it.
 */
public class com_brabevel_realm_model_BookWordInfoRealmProxy extends BookWordInfo
    implements RealmObjectProxy, com_brabevel_realm_model_BookWordInfoRealmProxyInterface {

    /**
     * Caches the column indices of bookId and senseId so accessors and native writes address
     * columns without a lookup per access.
     */
    static final class BookWordInfoColumnInfo extends ColumnInfo {
        long bookIdIndex;
        long senseIdIndex;

        BookWordInfoColumnInfo(OsSchemaInfo schemaInfo) {
            // The count given to the base class matches the two columns registered below, so a new
            // field needs both this count and a new addColumnDetails call.
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("BookWordInfo");
            this.bookIdIndex = addColumnDetails("bookId", "bookId", objectSchemaInfo);
            this.senseIdIndex = addColumnDetails("senseId", "senseId", objectSchemaInfo);
        }

        /**
         * Copy constructor behind copy(boolean): the base constructor takes the shared state and
         * copy(src, this) fills in the two index fields this subclass adds.
         */
        BookWordInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new BookWordInfoColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final BookWordInfoColumnInfo src = (BookWordInfoColumnInfo) rawSrc;
            final BookWordInfoColumnInfo dst = (BookWordInfoColumnInfo) rawDst;
            dst.bookIdIndex = src.bookIdIndex;
            dst.senseIdIndex = src.senseIdIndex;
        }
    }

    /**
     * Built once when the class loads: a BookWordInfo table with two required, non-key, unindexed
     * integer properties.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext runs.
     */
    private BookWordInfoColumnInfo columnInfo;
    private ProxyState<BookWordInfo> proxyState;

    /**
     * proxyState is dereferenced here, so it must already be set when this body runs; marking
     * construction finished moves both setters from default-value handling to normal row writes.
     */
    com_brabevel_realm_model_BookWordInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early once injected, so repeated calls keep the first realm and row binding.
        if (this.proxyState != null) {
            return;
        }

        // The thread-local context is filled by whoever creates the proxy and supplies the realm,
        // row, column info, default-value flag and excluded fields together.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (BookWordInfoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<BookWordInfo>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public int realmGet$bookId() {
        // Checks that the realm is usable before the row is touched, so a read on an unusable
        // realm fails rather than reading stale data.
        proxyState.getRealm$realm().checkIfValid();
        // The column holds a long; this class only writes it from int values, so the narrowing
        // cast gets back the value that was stored.
        return (int) proxyState.getRow$realm().getLong(columnInfo.bookIdIndex);
    }

    public void realmSet$bookId(int value) {
        // Under construction, a write is kept only when the context accepts default values, and it
        // is then stored with the default flag; otherwise it is dropped and the method returns
        // without writing.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                // The final true marks this as a default-value write, not an ordinary update.
                row.getTable().setLong(columnInfo.bookIdIndex, row.getIndex(), value, true);
            }
            return;
        }
        // The normal path checks realm validity before writing, just as the getter does before
        // reading.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.bookIdIndex, (long) value);
    }

    @SuppressWarnings("cast")
    public int realmGet$senseId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.senseIdIndex);
    }

    public void realmSet$senseId(int value) {
        // Same construction-time handling as realmSet$bookId, applied to the senseId column.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                row.getTable().setLong(columnInfo.senseIdIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.senseIdIndex, (long) value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Table name, two persisted properties and zero computed properties; the flags on each
        // property below mean not primary key, not indexed, required.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("BookWordInfo", 2, 0);
        builder.addPersistedProperty("bookId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("senseId", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static BookWordInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new BookWordInfoColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "BookWordInfo";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "BookWordInfo";
    }

    /**
     * Creates a managed object with defaults accepted and then applies only the keys present. For
     * example, {"bookId":3} sets bookId to 3 and leaves senseId at its default. A JSON null for
     * either key throws IllegalArgumentException.
     */
    @SuppressWarnings("cast")
    public static BookWordInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        BookWordInfo obj = realm.createObjectInternal(BookWordInfo.class, true, excludeFields);

        final com_brabevel_realm_model_BookWordInfoRealmProxyInterface objProxy = (com_brabevel_realm_model_BookWordInfoRealmProxyInterface) obj;
        if (json.has("bookId")) {
            if (json.isNull("bookId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'bookId' to null.");
            } else {
                // getInt throws JSONException when the value cannot be read as a number.
                objProxy.realmSet$bookId((int) json.getInt("bookId"));
            }
        }
        if (json.has("senseId")) {
            if (json.isNull("senseId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'senseId' to null.");
            } else {
                objProxy.realmSet$senseId((int) json.getInt("senseId"));
            }
        }
        return obj;
    }

    /**
     * Builds an unmanaged object while streaming the fields, ignores unknown names, and copies the
     * object into the realm only after the closing brace has been read.
     */
    @SuppressWarnings("cast")
    public static BookWordInfo createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        BookWordInfo obj = new BookWordInfo();
        final com_brabevel_realm_model_BookWordInfoRealmProxyInterface objProxy = (com_brabevel_realm_model_BookWordInfoRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("bookId")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing, so the reader is left positioned
                    // after it.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'bookId' to null.");
                } else {
                    objProxy.realmSet$bookId((int) reader.nextInt());
                }
            } else if (name.equals("senseId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'senseId' to null.");
                } else {
                    objProxy.realmSet$senseId((int) reader.nextInt());
                }
            } else {
                // Skipping the whole value of an unrecognised name keeps the reader aligned on the
                // next name, even when that value is a nested object or array.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Nothing is written to the realm until this line, so a parse failure earlier in the
        // stream adds no row.
        return realm.copyToRealm(obj);
    }

    /**
     * A managed object from a realm with the same path is returned unchanged. A managed object
     * from another thread's realm is rejected. Otherwise a copy already in the cache is reused
     * before a new one is made.
     */
    public static BookWordInfo copyOrUpdate(Realm realm, BookWordInfo object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // A matching path means the object is already stored in this realm, so no copy is
                // needed.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (BookWordInfo) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Passing false rejects default values, so any construction-time writes to the new proxy are
     * discarded and the two values copied below are the only ones stored.
     */
    public static BookWordInfo copy(Realm realm, BookWordInfo newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (BookWordInfo) cachedRealmObject;
        } else {
            // rejecting default values.
            BookWordInfo realmObject = realm.createObjectInternal(BookWordInfo.class, false, Collections.<String>emptyList());
            // The copy is registered in the cache before its fields are filled, so further lookups
            // for the same source during this copy return this proxy.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            com_brabevel_realm_model_BookWordInfoRealmProxyInterface realmObjectSource = (com_brabevel_realm_model_BookWordInfoRealmProxyInterface) newObject;
            com_brabevel_realm_model_BookWordInfoRealmProxyInterface realmObjectCopy = (com_brabevel_realm_model_BookWordInfoRealmProxyInterface) realmObject;
            realmObjectCopy.realmSet$bookId(realmObjectSource.realmGet$bookId());
            realmObjectCopy.realmSet$senseId(realmObjectSource.realmGet$senseId());
            return realmObject;
        }
    }

    /**
     * An object already managed by a realm with this path returns its existing row index.
     * Otherwise a new row is created and the values are written with native calls, bypassing proxy
     * accessors.
     */
    public static long insert(Realm realm, BookWordInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        long tableNativePtr = realm.getTable(BookWordInfo.class).getNativePtr();
        BookWordInfoColumnInfo columnInfo = (BookWordInfoColumnInfo) realm.getSchema().getColumnInfo(BookWordInfo.class);
        long rowIndex = OsObject.createRow(realm.getTable(BookWordInfo.class));
        cache.put(object, rowIndex);
        // The final false argument marks these as ordinary values, not defaults.
        Table.nativeSetLong(tableNativePtr, columnInfo.bookIdIndex, rowIndex, ((com_brabevel_realm_model_BookWordInfoRealmProxyInterface) object).realmGet$bookId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.senseIdIndex, rowIndex, ((com_brabevel_realm_model_BookWordInfoRealmProxyInterface) object).realmGet$senseId(), false);
        return rowIndex;
    }

    /**
     * The table pointer and column info are fetched once for the whole batch. Objects already in
     * the cache are skipped, so an object appearing twice in the iterator produces one row.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        long tableNativePtr = realm.getTable(BookWordInfo.class).getNativePtr();
        BookWordInfoColumnInfo columnInfo = (BookWordInfoColumnInfo) realm.getSchema().getColumnInfo(BookWordInfo.class);
        BookWordInfo object = null;
        while (objects.hasNext()) {
            object = (BookWordInfo) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Already-managed objects are recorded under their existing row index and get
                    // no new row.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(realm.getTable(BookWordInfo.class));
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.bookIdIndex, rowIndex, ((com_brabevel_realm_model_BookWordInfoRealmProxyInterface) object).realmGet$bookId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.senseIdIndex, rowIndex, ((com_brabevel_realm_model_BookWordInfoRealmProxyInterface) object).realmGet$senseId(), false);
            }
        }
    }

    /**
     * Follows the same steps as insert: it returns the existing row for an object already in this
     * realm, and otherwise creates a new row and writes both fields.
     */
    public static long insertOrUpdate(Realm realm, BookWordInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        long tableNativePtr = realm.getTable(BookWordInfo.class).getNativePtr();
        BookWordInfoColumnInfo columnInfo = (BookWordInfoColumnInfo) realm.getSchema().getColumnInfo(BookWordInfo.class);
        long rowIndex = OsObject.createRow(realm.getTable(BookWordInfo.class));
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.bookIdIndex, rowIndex, ((com_brabevel_realm_model_BookWordInfoRealmProxyInterface) object).realmGet$bookId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.senseIdIndex, rowIndex, ((com_brabevel_realm_model_BookWordInfoRealmProxyInterface) object).realmGet$senseId(), false);
        return rowIndex;
    }

    /**
     * Batch form with the same cache and skip rules as the batch insert above.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        long tableNativePtr = realm.getTable(BookWordInfo.class).getNativePtr();
        BookWordInfoColumnInfo columnInfo = (BookWordInfoColumnInfo) realm.getSchema().getColumnInfo(BookWordInfo.class);
        BookWordInfo object = null;
        while (objects.hasNext()) {
            object = (BookWordInfo) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(realm.getTable(BookWordInfo.class));
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.bookIdIndex, rowIndex, ((com_brabevel_realm_model_BookWordInfoRealmProxyInterface) object).realmGet$bookId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.senseIdIndex, rowIndex, ((com_brabevel_realm_model_BookWordInfoRealmProxyInterface) object).realmGet$senseId(), false);
            }
        }
    }

    /**
     * Returns null when the depth limit is passed or the input is null. The cache remembers the
     * shallowest depth each object was copied at: if an object was first copied at depth 2 and is
     * reached again at depth 1, then 1 < 2, so the same instance is refilled and minDepth becomes
     * 1. A second visit at depth 2 or deeper returns the cached copy unchanged.
     */
    public static BookWordInfo createDetachedCopy(BookWordInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        BookWordInfo unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new BookWordInfo();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (BookWordInfo)cachedObject.object;
            }
            unmanagedObject = (BookWordInfo)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_brabevel_realm_model_BookWordInfoRealmProxyInterface unmanagedCopy = (com_brabevel_realm_model_BookWordInfoRealmProxyInterface) unmanagedObject;
        com_brabevel_realm_model_BookWordInfoRealmProxyInterface realmSource = (com_brabevel_realm_model_BookWordInfoRealmProxyInterface) realmObject;
        // Values are read through the managed source's accessors, so this also fails if the
        // source's realm is no longer usable.
        unmanagedCopy.realmSet$bookId(realmSource.realmGet$bookId());
        unmanagedCopy.realmSet$senseId(realmSource.realmGet$senseId());
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // Checks validity first so an unusable object yields a placeholder instead of a failed row
        // read.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // For bookId 3 and senseId 8 the result is BookWordInfo = proxy[{bookId:3},{senseId:8}].
        StringBuilder stringBuilder = new StringBuilder("BookWordInfo = proxy[");
        stringBuilder.append("{bookId:");
        stringBuilder.append(realmGet$bookId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{senseId:");
        stringBuilder.append(realmGet$senseId());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Combines the same three values that equals compares, so equal proxies get equal hashes.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The row index is folded into an int by XOR-ing its high and low 32-bit halves; for row 5
        // the high half is zero and the term is 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check means an unmanaged BookWordInfo is never equal to a proxy, even
        // when their field values match.
        if (o == null || getClass() != o.getClass()) return false;

        com_brabevel_realm_model_BookWordInfoRealmProxy aBookWordInfo = (com_brabevel_realm_model_BookWordInfoRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aBookWordInfo.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aBookWordInfo.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The same realm path, table name and row index identify the same stored object.
        if (proxyState.getRow$realm().getIndex() != aBookWordInfo.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}

/*
 * Binds MyStudySenseData objects to rows of a Realm table whose 14 columns run from senseId to
 * pronEn. Each instance is a proxy whose accessors read and write its row through column indices
 * held in MyStudySenseDataColumnInfo. A proxy takes its Realm, row and column info from
 * BaseRealm.objectContext in realm$injectObjectContext, so the helpers here fill that context,
 * construct the proxy and then clear it. Static helpers create or update rows keyed by the integer
 * senseId from a JSONObject, a JsonReader, an unmanaged object, or straight into the native table,
 * and createDetachedCopy copies a row back out. Caches passed through these helpers map each
 * source object to its result, so a repeated object is handled once.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.brabevel.realm.model.MyStudySenseData;

import io.realm.exceptions.RealmException;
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
 * Extends the model class so a proxy can be used wherever a MyStudySenseData is expected, with
 * every accessor below overridden to read or write the bound row. Each instance is tied to one
 * row, and equals and hashCode compare the Realm path, table name and row index, never field
 * values.
 */
public class com_brabevel_realm_model_MyStudySenseDataRealmProxy extends com.brabevel.realm.model.MyStudySenseData
    implements RealmObjectProxy, com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface {

    /**
     * Maps each property to its column index in the MyStudySenseData table as found in the opened
     * schema; indices are read at runtime, so no code should assume a column's position. The count
     * passed to super, the fourteen addColumnDetails calls, the fourteen fields copied in copy and
     * the property count in createExpectedObjectSchemaInfo must all change together when a
     * property is added or removed.
     */
    static final class MyStudySenseDataColumnInfo extends ColumnInfo {
        /**
         * Each field is a column index set by the schema constructor and carried over by copy;
         * accessors pass it straight to Row or Table calls, so a stale index would read or write
         * the wrong column.
         */
        long senseIdIndex;
        long senseIndexIndex;
        long wordIdIndex;
        long wordIndex;
        long collinsWordIndex;
        long phonIndex;
        long pospIndex;
        long shortPospIndex;
        long defIndex;
        long tranIndex;
        long exampleExIndex;
        long exampleTranIndex;
        long pronAmIndex;
        long pronEnIndex;

        /**
         * Looks up the table schema by the internal name MyStudySenseData and registers each
         * property; addColumnDetails returns that property's column index, which is stored in the
         * matching field. Both name arguments are the same string for every property.
         */
        MyStudySenseDataColumnInfo(OsSchemaInfo schemaInfo) {
            super(14);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("MyStudySenseData");
            this.senseIdIndex = addColumnDetails("senseId", "senseId", objectSchemaInfo);
            this.senseIndexIndex = addColumnDetails("senseIndex", "senseIndex", objectSchemaInfo);
            this.wordIdIndex = addColumnDetails("wordId", "wordId", objectSchemaInfo);
            this.wordIndex = addColumnDetails("word", "word", objectSchemaInfo);
            this.collinsWordIndex = addColumnDetails("collinsWord", "collinsWord", objectSchemaInfo);
            this.phonIndex = addColumnDetails("phon", "phon", objectSchemaInfo);
            this.pospIndex = addColumnDetails("posp", "posp", objectSchemaInfo);
            this.shortPospIndex = addColumnDetails("shortPosp", "shortPosp", objectSchemaInfo);
            this.defIndex = addColumnDetails("def", "def", objectSchemaInfo);
            this.tranIndex = addColumnDetails("tran", "tran", objectSchemaInfo);
            this.exampleExIndex = addColumnDetails("exampleEx", "exampleEx", objectSchemaInfo);
            this.exampleTranIndex = addColumnDetails("exampleTran", "exampleTran", objectSchemaInfo);
            this.pronAmIndex = addColumnDetails("pronAm", "pronAm", objectSchemaInfo);
            this.pronEnIndex = addColumnDetails("pronEn", "pronEn", objectSchemaInfo);
        }

        /**
         * Builds a copy of another instance with the requested mutability: super copies
         * ColumnInfo's own state, then copy(src, this) brings over the fourteen indices. src must
         * be a MyStudySenseDataColumnInfo, or the cast inside copy throws ClassCastException.
         */
        MyStudySenseDataColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Lets ColumnInfo duplicate this subtype with the requested mutability through the copying
         * constructor.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new MyStudySenseDataColumnInfo(this, mutable);
        }

        /**
         * Copies every column index from one instance into another. Both arguments are cast to
         * this subtype, so any other ColumnInfo throws ClassCastException, and an index left out
         * here would keep dst's old value.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final MyStudySenseDataColumnInfo src = (MyStudySenseDataColumnInfo) rawSrc;
            final MyStudySenseDataColumnInfo dst = (MyStudySenseDataColumnInfo) rawDst;
            dst.senseIdIndex = src.senseIdIndex;
            dst.senseIndexIndex = src.senseIndexIndex;
            dst.wordIdIndex = src.wordIdIndex;
            dst.wordIndex = src.wordIndex;
            dst.collinsWordIndex = src.collinsWordIndex;
            dst.phonIndex = src.phonIndex;
            dst.pospIndex = src.pospIndex;
            dst.shortPospIndex = src.shortPospIndex;
            dst.defIndex = src.defIndex;
            dst.tranIndex = src.tranIndex;
            dst.exampleExIndex = src.exampleExIndex;
            dst.exampleTranIndex = src.exampleTranIndex;
            dst.pronAmIndex = src.pronAmIndex;
            dst.pronEnIndex = src.pronEnIndex;
        }
    }

    /**
     * Built once when the class is initialised and shared by every caller of
     * getExpectedObjectSchemaInfo; it describes the table this proxy expects, independent of any
     * opened Realm.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext runs, and every accessor dereferences
     * them without a check, so a proxy must be injected before any getter or setter is called.
     */
    private MyStudySenseDataColumnInfo columnInfo;
    private ProxyState<com.brabevel.realm.model.MyStudySenseData> proxyState;


    /**
     * The body needs proxyState to be non-null already, so realm$injectObjectContext must have run
     * before it; the helpers in this file fill BaseRealm.objectContext just before calling new and
     * clear it afterwards. Marking construction finished switches every setter from its
     * construction branch to its normal write branch.
     */
    com_brabevel_realm_model_MyStudySenseDataRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the Realm, row, column info, default-value flag and excluded fields from
     * BaseRealm.objectContext into a new ProxyState. The early return makes repeat calls harmless:
     * once state exists, a later call cannot rebind the proxy to another row.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // The context is read here rather than passed in, which is why callers must set it before
        // constructing the proxy and clear it only after construction is done.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (MyStudySenseDataColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.brabevel.realm.model.MyStudySenseData>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * checkIfValid runs before each read so an unusable Realm is reported before the row is
     * touched. The column holds a 64-bit integer and the cast keeps only the low 32 bits, so a
     * stored 2147483648 would come back as -2147483648; values written through the int setters
     * always fit.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$senseId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.senseIdIndex);
    }

    /**
     * senseId is the primary key and is set only when the row is created, through
     * createObjectInternal or createRowWithPrimaryKey. During construction the call is ignored so
     * the key already in the row is kept; afterwards checkIfValid runs and then the call always
     * throws RealmException.
     */
    @Override
    public void realmSet$senseId(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key field must be used at the moment.
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'senseId' cannot be changed after object was created.");
    }

    /**
     * Reads senseIndex the same way as realmGet$senseId, narrowing the stored 64-bit value to int.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$senseIndex() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.senseIndexIndex);
    }

    /**
     * Setters run in two phases. Under construction, a call is dropped when the context said not
     * to accept default values, as for rows found for update; otherwise it is written through
     * Table with the final true flag marking it as a default value. After construction the write
     * goes straight to the row after checkIfValid.
     */
    @Override
    public void realmSet$senseIndex(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.senseIndexIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.senseIndexIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$wordId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.wordIdIndex);
    }

    /**
     * Same two-phase rule as realmSet$senseIndex; wordId is required in the schema, and the int
     * parameter keeps null out.
     */
    @Override
    public void realmSet$wordId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.wordIdIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.wordIdIndex, value);
    }

    /**
     * Returns null when the stored string is null, as written by a setter's null branch or by
     * insertOrUpdate.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$word() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.wordIndex);
    }

    /**
     * Strings are nullable in the schema, so a null argument becomes a stored null through setNull
     * in both the construction and the normal branch; a later realmGet$word then returns null, not
     * an empty string.
     */
    @Override
    public void realmSet$word(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.wordIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.wordIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.wordIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.wordIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$collinsWord() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.collinsWordIndex);
    }

    /**
     * Same shape as realmSet$word for collinsWord; while constructing with acceptDefaultValue
     * false, as in the update paths, the call leaves the existing value untouched.
     */
    @Override
    public void realmSet$collinsWord(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.collinsWordIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.collinsWordIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.collinsWordIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.collinsWordIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$phon() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.phonIndex);
    }

    /**
     * Same pattern for phon; outside construction the write goes through the managed row, so the
     * Realm needs an active write transaction as for any managed write.
     */
    @Override
    public void realmSet$phon(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.phonIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.phonIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.phonIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.phonIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$posp() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pospIndex);
    }

    /**
     * Same pattern for posp; the null check must come first because null and non-null values go to
     * different table calls.
     */
    @Override
    public void realmSet$posp(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.pospIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.pospIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pospIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.pospIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$shortPosp() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.shortPospIndex);
    }

    /**
     * Same pattern for shortPosp, using the index resolved for it when the schema was read.
     */
    @Override
    public void realmSet$shortPosp(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.shortPospIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.shortPospIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.shortPospIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.shortPospIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$def() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.defIndex);
    }

    /**
     * Same pattern for def; during construction the table is addressed by the row's index because
     * the proxy is not yet marked finished.
     */
    @Override
    public void realmSet$def(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.defIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.defIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.defIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.defIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$tran() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.tranIndex);
    }

    /**
     * Same pattern for tran, with null stored as a real null.
     */
    @Override
    public void realmSet$tran(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.tranIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.tranIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.tranIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.tranIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$exampleEx() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.exampleExIndex);
    }

    /**
     * Same pattern for exampleEx.
     */
    @Override
    public void realmSet$exampleEx(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.exampleExIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.exampleExIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.exampleExIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.exampleExIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$exampleTran() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.exampleTranIndex);
    }

    /**
     * Same pattern for exampleTran.
     */
    @Override
    public void realmSet$exampleTran(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.exampleTranIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.exampleTranIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.exampleTranIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.exampleTranIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$pronAm() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pronAmIndex);
    }

    /**
     * Same pattern for pronAm.
     */
    @Override
    public void realmSet$pronAm(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.pronAmIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.pronAmIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pronAmIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.pronAmIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$pronEn() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pronEnIndex);
    }

    /**
     * Same pattern for pronEn, the last of the fourteen columns.
     */
    @Override
    public void realmSet$pronEn(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.pronEnIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.pronEnIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pronEnIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.pronEnIndex, value);
    }

    /**
     * Describes 14 persisted and 0 computed properties in declaration order. The flags after each
     * type are primary key, indexed and required: only senseId sets all three, senseIndex and
     * wordId are only required, and every string sets none, so strings accept null while the
     * integers do not, which the JSON readers enforce.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("MyStudySenseData", 14, 0);
        // senseId alone is the indexed primary key; findFirstLong and nativeFindFirstInt in this
        // file search this column.
        builder.addPersistedProperty("senseId", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("senseIndex", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("wordId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("word", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("collinsWord", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("phon", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("posp", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("shortPosp", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("def", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("tran", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("exampleEx", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("exampleTran", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("pronAm", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("pronEn", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the one schema built at class initialisation rather than building a new one per
     * call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates column indices from the schema of an opened Realm, unlike
     * getExpectedObjectSchemaInfo, which gives what this proxy expects.
     */
    public static MyStudySenseDataColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new MyStudySenseDataColumnInfo(schemaInfo);
    }

    /**
     * Updates an existing top-level object if an object with the same primary key already exists, otherwise
     * creates a new object in the Realm.
     *
     * @param realm The default Realm.
     * @param json  A {@link JSONObject} for one {@link MyStudySenseData}.
     * @param update true if the existing value should be updated; {@code false} otherwise.
     * @return the managed {@link MyStudySenseData}.
     */
    @SuppressWarnings("cast")
    public static com.brabevel.realm.model.MyStudySenseData createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
            boolean update) throws JSONException {
        // No fields are excluded when new objects are created from JSON, so every setter call
        // below writes.
        final List<String> excludeFields = Collections.<String> emptyList();
        com.brabevel.realm.model.MyStudySenseData obj = null;
        // With update true, the row whose senseId equals the JSON value is looked up first; a null
        // senseId skips the lookup and leaves rowIndex as NO_MATCH, which falls through to
        // creation below.
        if (update) {
            Table table = realm.getTable(com.brabevel.realm.model.MyStudySenseData.class);
            // The index comes from the Realm's current schema, so the lookup searches wherever
            // senseId sits in that table.
            long pkColumnIndex = ((MyStudySenseDataColumnInfo) realm.getSchema().getColumnInfo(com.brabevel.realm.model.MyStudySenseData.class)).senseIdIndex;
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("senseId")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("senseId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // A found row is wrapped by filling the object context, constructing the proxy and
                // clearing the context in finally, so a failed construction never leaves that row
                // in the context for the next proxy. acceptDefaultValue is false, so setter calls
                // made while the proxy is under construction do not overwrite the stored values.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.brabevel.realm.model.MyStudySenseData.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_brabevel_realm_model_MyStudySenseDataRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched. A new row is created with the JSON
        // senseId as its key, passing null when the JSON value is null, and true lets
        // construction-time setter calls write. Example: {"senseId":3,"word":"x"} with update
        // false creates row 3 and then sets word below.
        if (obj == null) {
            if (json.has("senseId")) {
                if (json.isNull("senseId")) {
                    obj = (io.realm.com_brabevel_realm_model_MyStudySenseDataRealmProxy) realm.createObjectInternal(com.brabevel.realm.model.MyStudySenseData.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_brabevel_realm_model_MyStudySenseDataRealmProxy) realm.createObjectInternal(com.brabevel.realm.model.MyStudySenseData.class, json.getInt("senseId"), true, excludeFields);
                }
            } else {
                // The key is required even when update is false, because creation needs a senseId
                // for the new row.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'senseId'.");
            }
        }

        // From here each property is written only if its key is present, so an absent key leaves a
        // found row's value or a new row's initial value unchanged. Example:
        // {"senseId":5,"wordId":null} throws IllegalArgumentException for wordId after row 5 has
        // been found or created, while {"senseId":5,"word":null} stores a null word.
        final com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface objProxy = (com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) obj;
        if (json.has("senseIndex")) {
            if (json.isNull("senseIndex")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'senseIndex' to null.");
            } else {
                // JSONObject.getInt coerces numeric values to int and throws JSONException when it
                // cannot.
                objProxy.realmSet$senseIndex((int) json.getInt("senseIndex"));
            }
        }
        if (json.has("wordId")) {
            if (json.isNull("wordId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'wordId' to null.");
            } else {
                objProxy.realmSet$wordId((int) json.getInt("wordId"));
            }
        }
        if (json.has("word")) {
            if (json.isNull("word")) {
                objProxy.realmSet$word(null);
            } else {
                // getString coerces the value to text, so a JSON number such as 12 is stored as
                // the string "12".
                objProxy.realmSet$word((String) json.getString("word"));
            }
        }
        if (json.has("collinsWord")) {
            if (json.isNull("collinsWord")) {
                objProxy.realmSet$collinsWord(null);
            } else {
                objProxy.realmSet$collinsWord((String) json.getString("collinsWord"));
            }
        }
        if (json.has("phon")) {
            if (json.isNull("phon")) {
                objProxy.realmSet$phon(null);
            } else {
                objProxy.realmSet$phon((String) json.getString("phon"));
            }
        }
        if (json.has("posp")) {
            if (json.isNull("posp")) {
                objProxy.realmSet$posp(null);
            } else {
                objProxy.realmSet$posp((String) json.getString("posp"));
            }
        }
        if (json.has("shortPosp")) {
            if (json.isNull("shortPosp")) {
                objProxy.realmSet$shortPosp(null);
            } else {
                objProxy.realmSet$shortPosp((String) json.getString("shortPosp"));
            }
        }
        if (json.has("def")) {
            if (json.isNull("def")) {
                objProxy.realmSet$def(null);
            } else {
                objProxy.realmSet$def((String) json.getString("def"));
            }
        }
        if (json.has("tran")) {
            if (json.isNull("tran")) {
                objProxy.realmSet$tran(null);
            } else {
                objProxy.realmSet$tran((String) json.getString("tran"));
            }
        }
        if (json.has("exampleEx")) {
            if (json.isNull("exampleEx")) {
                objProxy.realmSet$exampleEx(null);
            } else {
                objProxy.realmSet$exampleEx((String) json.getString("exampleEx"));
            }
        }
        if (json.has("exampleTran")) {
            if (json.isNull("exampleTran")) {
                objProxy.realmSet$exampleTran(null);
            } else {
                objProxy.realmSet$exampleTran((String) json.getString("exampleTran"));
            }
        }
        if (json.has("pronAm")) {
            if (json.isNull("pronAm")) {
                objProxy.realmSet$pronAm(null);
            } else {
                objProxy.realmSet$pronAm((String) json.getString("pronAm"));
            }
        }
        if (json.has("pronEn")) {
            if (json.isNull("pronEn")) {
                objProxy.realmSet$pronEn(null);
            } else {
                objProxy.realmSet$pronEn((String) json.getString("pronEn"));
            }
        }
        // The result is the proxy bound to the found or created row, on which every present key
        // has been applied.
        return obj;
    }

    /**
     * Creates a Realm object using the JsonReader provided.
     *
     * @param realm The default Realm where this object will be stored.
     * @param reader The {@link JsonReader} from which properties should be read.
     * @return the managed {@link MyStudySenseData}.
     */
    @SuppressWarnings("cast")
    public static com.brabevel.realm.model.MyStudySenseData createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // The only Realm call in this method is copyToRealm after the whole object has been read,
        // so an exception while reading returns before anything is handed to the Realm.
        boolean jsonHasPrimaryKey = false;
        // obj is made with new rather than through the Realm, so it is not bound to any row; the
        // interface cast reaches the same realmSet$ methods the proxy overrides.
        com.brabevel.realm.model.MyStudySenseData obj = new com.brabevel.realm.model.MyStudySenseData();
        final com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface objProxy = (com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("senseId")) {
                // A null is consumed with skipValue before throwing, leaving the reader past that
                // token. The key may not be null here, unlike createOrUpdateUsingJsonObject, which
                // passes a null senseId on to createObjectInternal.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'senseId' to null.");
                } else {
                    objProxy.realmSet$senseId((int) reader.nextInt());
                }
                // Set only after a non-null value was read, so the check after endObject fails
                // only when no senseId name appeared.
                jsonHasPrimaryKey = true;
            } else if (name.equals("senseIndex")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'senseIndex' to null.");
                } else {
                    objProxy.realmSet$senseIndex((int) reader.nextInt());
                }
            } else if (name.equals("wordId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'wordId' to null.");
                } else {
                    objProxy.realmSet$wordId((int) reader.nextInt());
                }
            } else if (name.equals("word")) {
                // Nullable strings take a JSON null as Java null; JsonReader.nextString also
                // accepts a number token and returns its text.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$word(null);
                } else {
                    objProxy.realmSet$word((String) reader.nextString());
                }
            } else if (name.equals("collinsWord")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$collinsWord(null);
                } else {
                    objProxy.realmSet$collinsWord((String) reader.nextString());
                }
            } else if (name.equals("phon")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$phon(null);
                } else {
                    objProxy.realmSet$phon((String) reader.nextString());
                }
            } else if (name.equals("posp")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$posp(null);
                } else {
                    objProxy.realmSet$posp((String) reader.nextString());
                }
            } else if (name.equals("shortPosp")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$shortPosp(null);
                } else {
                    objProxy.realmSet$shortPosp((String) reader.nextString());
                }
            } else if (name.equals("def")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$def(null);
                } else {
                    objProxy.realmSet$def((String) reader.nextString());
                }
            } else if (name.equals("tran")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$tran(null);
                } else {
                    objProxy.realmSet$tran((String) reader.nextString());
                }
            } else if (name.equals("exampleEx")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$exampleEx(null);
                } else {
                    objProxy.realmSet$exampleEx((String) reader.nextString());
                }
            } else if (name.equals("exampleTran")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$exampleTran(null);
                } else {
                    objProxy.realmSet$exampleTran((String) reader.nextString());
                }
            } else if (name.equals("pronAm")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$pronAm(null);
                } else {
                    objProxy.realmSet$pronAm((String) reader.nextString());
                }
            } else if (name.equals("pronEn")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$pronEn(null);
                } else {
                    objProxy.realmSet$pronEn((String) reader.nextString());
                }
            } else {
                // Names that match no property are skipped with their whole value, nested objects
                // and arrays included, so extra keys are tolerated.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The key check comes after endObject, so an object without senseId is read to its end
        // before being rejected. Example: {"word":"a"} is consumed whole and then throws
        // IllegalArgumentException.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'senseId'.");
        }
        // copyToRealm writes the filled object and returns the managed copy, which the caller
        // should use instead of obj.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed object with the values of object. A proxy already managed by a Realm at
     * this path is returned unchanged and one from a Realm on another thread is rejected;
     * otherwise the cache is consulted, then with update true an existing row with the same
     * senseId is overwritten, or else a new row is made by copy.
     */
    public static com.brabevel.realm.model.MyStudySenseData copyOrUpdate(Realm realm, com.brabevel.realm.model.MyStudySenseData object, boolean update,
            Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy)object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
                // The thread check comes before the path check, so even a same-path object from
                // another thread is rejected rather than returned.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source already handled in this operation returns the object made for it, so the same
        // instance is not written twice.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.brabevel.realm.model.MyStudySenseData) cachedRealmObject;
        }

        com.brabevel.realm.model.MyStudySenseData realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(com.brabevel.realm.model.MyStudySenseData.class);
            long pkColumnIndex = ((MyStudySenseDataColumnInfo) realm.getSchema().getColumnInfo(com.brabevel.realm.model.MyStudySenseData.class)).senseIdIndex;
            // The key is read through the interface, so object may be unmanaged or from another
            // Realm; if no row has that senseId, canUpdate turns false and the call falls back to
            // copy.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$senseId());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // Same wrap-and-clear sequence as in createOrUpdateUsingJsonObject. The proxy
                    // is cached before update copies the fields, so the cache already maps object
                    // to its target.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.brabevel.realm.model.MyStudySenseData.class), false, Collections.<String>emptyList());
                    realmObject = new io.realm.com_brabevel_realm_model_MyStudySenseDataRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // Example: with update true and a row for senseId 9, update overwrites that row's other
        // thirteen values; with update false or no such row, copy creates row 9 and fills it.
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a row keyed by newObject's senseId and copies the other thirteen values through the
     * setters. false for accepting defaults means setter calls made during the proxy's
     * construction leave the new row alone, so only the explicit copies below fill it.
     */
    public static com.brabevel.realm.model.MyStudySenseData copy(Realm realm, com.brabevel.realm.model.MyStudySenseData newObject, boolean update,
            Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.brabevel.realm.model.MyStudySenseData) cachedRealmObject;
        }

        com.brabevel.realm.model.MyStudySenseData realmObject = realm.createObjectInternal(com.brabevel.realm.model.MyStudySenseData.class, ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) newObject).realmGet$senseId(), false, Collections.<String>emptyList());
        // Cached before the values are copied, so any lookup of newObject during the copy finds
        // this row.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface realmObjectSource = (com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) newObject;
        com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface realmObjectCopy = (com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) realmObject;

        // senseId is not copied again because it was fixed as the key when the row was created,
        // and realmSet$senseId throws after construction.
        realmObjectCopy.realmSet$senseIndex(realmObjectSource.realmGet$senseIndex());
        realmObjectCopy.realmSet$wordId(realmObjectSource.realmGet$wordId());
        realmObjectCopy.realmSet$word(realmObjectSource.realmGet$word());
        realmObjectCopy.realmSet$collinsWord(realmObjectSource.realmGet$collinsWord());
        realmObjectCopy.realmSet$phon(realmObjectSource.realmGet$phon());
        realmObjectCopy.realmSet$posp(realmObjectSource.realmGet$posp());
        realmObjectCopy.realmSet$shortPosp(realmObjectSource.realmGet$shortPosp());
        realmObjectCopy.realmSet$def(realmObjectSource.realmGet$def());
        realmObjectCopy.realmSet$tran(realmObjectSource.realmGet$tran());
        realmObjectCopy.realmSet$exampleEx(realmObjectSource.realmGet$exampleEx());
        realmObjectCopy.realmSet$exampleTran(realmObjectSource.realmGet$exampleTran());
        realmObjectCopy.realmSet$pronAm(realmObjectSource.realmGet$pronAm());
        realmObjectCopy.realmSet$pronEn(realmObjectSource.realmGet$pronEn());
        return realmObject;
    }

    /**
     * Writes object straight into the native table without building a proxy and returns its row
     * index. An object already managed at this Realm's path returns its own index; otherwise a row
     * with the same senseId leads to Table.throwDuplicatePrimaryKeyException. Unlike
     * insertOrUpdate, null strings are skipped because the row is new.
     */
    public static long insert(Realm realm, com.brabevel.realm.model.MyStudySenseData object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objProxy = (RealmObjectProxy)object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(com.brabevel.realm.model.MyStudySenseData.class);
        // The native pointer and column info are fetched once and reused for every column write
        // below.
        long tableNativePtr = table.getNativePtr();
        MyStudySenseDataColumnInfo columnInfo = (MyStudySenseDataColumnInfo) realm.getSchema().getColumnInfo(com.brabevel.realm.model.MyStudySenseData.class);
        long pkColumnIndex = columnInfo.senseIdIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$senseId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$senseId());
        }
        // Example: inserting senseId 4 when no row has key 4 creates that row and returns its
        // index; inserting key 4 a second time reaches throwDuplicatePrimaryKeyException instead.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$senseId());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row is recorded in the cache before its columns are written, keyed by the source
        // object.
        cache.put(object, rowIndex);
        // Both integers are always written; the trailing false marks them as explicit values, not
        // defaults.
        Table.nativeSetLong(tableNativePtr, columnInfo.senseIndexIndex, rowIndex, ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$senseIndex(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.wordIdIndex, rowIndex, ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$wordId(), false);
        String realmGet$word = ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$word();
        // A null string is not written, leaving the new row's column as it was created.
        if (realmGet$word != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wordIndex, rowIndex, realmGet$word, false);
        }
        String realmGet$collinsWord = ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$collinsWord();
        if (realmGet$collinsWord != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.collinsWordIndex, rowIndex, realmGet$collinsWord, false);
        }
        String realmGet$phon = ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$phon();
        if (realmGet$phon != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phonIndex, rowIndex, realmGet$phon, false);
        }
        String realmGet$posp = ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$posp();
        if (realmGet$posp != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pospIndex, rowIndex, realmGet$posp, false);
        }
        String realmGet$shortPosp = ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$shortPosp();
        if (realmGet$shortPosp != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shortPospIndex, rowIndex, realmGet$shortPosp, false);
        }
        String realmGet$def = ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$def();
        if (realmGet$def != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.defIndex, rowIndex, realmGet$def, false);
        }
        String realmGet$tran = ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$tran();
        if (realmGet$tran != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tranIndex, rowIndex, realmGet$tran, false);
        }
        String realmGet$exampleEx = ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$exampleEx();
        if (realmGet$exampleEx != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.exampleExIndex, rowIndex, realmGet$exampleEx, false);
        }
        String realmGet$exampleTran = ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$exampleTran();
        if (realmGet$exampleTran != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.exampleTranIndex, rowIndex, realmGet$exampleTran, false);
        }
        String realmGet$pronAm = ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$pronAm();
        if (realmGet$pronAm != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pronAmIndex, rowIndex, realmGet$pronAm, false);
        }
        String realmGet$pronEn = ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$pronEn();
        if (realmGet$pronEn != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pronEnIndex, rowIndex, realmGet$pronEn, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert: table, pointer and column info are looked up once for the whole
     * iterator. Cached objects are skipped, and managed objects from a Realm at this path only
     * have their existing row index cached. Each other object follows the single insert steps, so
     * a repeated senseId reaches the duplicate-key call, and rows written for earlier objects are
     * not undone here.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.brabevel.realm.model.MyStudySenseData.class);
        long tableNativePtr = table.getNativePtr();
        MyStudySenseDataColumnInfo columnInfo = (MyStudySenseDataColumnInfo) realm.getSchema().getColumnInfo(com.brabevel.realm.model.MyStudySenseData.class);
        long pkColumnIndex = columnInfo.senseIdIndex;
        com.brabevel.realm.model.MyStudySenseData object = null;
        while (objects.hasNext()) {
            // Every element is cast to MyStudySenseData, so an iterator holding another model type
            // throws ClassCastException.
            object = (com.brabevel.realm.model.MyStudySenseData) objects.next();
            // The cache check means an object repeated in the iterator, or cached earlier in the
            // same map, is written once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy objProxy = (RealmObjectProxy)object;
                    if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$senseId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$senseId());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$senseId());
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.senseIndexIndex, rowIndex, ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$senseIndex(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.wordIdIndex, rowIndex, ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$wordId(), false);
                String realmGet$word = ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$word();
                if (realmGet$word != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wordIndex, rowIndex, realmGet$word, false);
                }
                String realmGet$collinsWord = ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$collinsWord();
                if (realmGet$collinsWord != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.collinsWordIndex, rowIndex, realmGet$collinsWord, false);
                }
                String realmGet$phon = ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$phon();
                if (realmGet$phon != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.phonIndex, rowIndex, realmGet$phon, false);
                }
                String realmGet$posp = ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$posp();
                if (realmGet$posp != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pospIndex, rowIndex, realmGet$posp, false);
                }
                String realmGet$shortPosp = ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$shortPosp();
                if (realmGet$shortPosp != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.shortPospIndex, rowIndex, realmGet$shortPosp, false);
                }
                String realmGet$def = ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$def();
                if (realmGet$def != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.defIndex, rowIndex, realmGet$def, false);
                }
                String realmGet$tran = ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$tran();
                if (realmGet$tran != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tranIndex, rowIndex, realmGet$tran, false);
                }
                String realmGet$exampleEx = ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$exampleEx();
                if (realmGet$exampleEx != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.exampleExIndex, rowIndex, realmGet$exampleEx, false);
                }
                String realmGet$exampleTran = ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$exampleTran();
                if (realmGet$exampleTran != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.exampleTranIndex, rowIndex, realmGet$exampleTran, false);
                }
                String realmGet$pronAm = ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$pronAm();
                if (realmGet$pronAm != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pronAmIndex, rowIndex, realmGet$pronAm, false);
                }
                String realmGet$pronEn = ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$pronEn();
                if (realmGet$pronEn != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pronEnIndex, rowIndex, realmGet$pronEn, false);
                }
            }
        }
    }

    /**
     * Like insert, but a row that already has the senseId is reused and overwritten instead of
     * rejected. Because that row may hold old values, every nullable string column is written,
     * using nativeSetNull when the object's value is null.
     */
    public static long insertOrUpdate(Realm realm, com.brabevel.realm.model.MyStudySenseData object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objProxy = (RealmObjectProxy)object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(com.brabevel.realm.model.MyStudySenseData.class);
        long tableNativePtr = table.getNativePtr();
        MyStudySenseDataColumnInfo columnInfo = (MyStudySenseDataColumnInfo) realm.getSchema().getColumnInfo(com.brabevel.realm.model.MyStudySenseData.class);
        long pkColumnIndex = columnInfo.senseIdIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$senseId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$senseId());
        }
        // Example: a row with key 7 holds word "a"; an object with senseId 7 and word null finds
        // that row, and the else branch below sets word to null rather than keeping "a".
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$senseId());
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.senseIndexIndex, rowIndex, ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$senseIndex(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.wordIdIndex, rowIndex, ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$wordId(), false);
        String realmGet$word = ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$word();
        if (realmGet$word != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wordIndex, rowIndex, realmGet$word, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.wordIndex, rowIndex, false);
        }
        String realmGet$collinsWord = ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$collinsWord();
        if (realmGet$collinsWord != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.collinsWordIndex, rowIndex, realmGet$collinsWord, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.collinsWordIndex, rowIndex, false);
        }
        String realmGet$phon = ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$phon();
        if (realmGet$phon != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phonIndex, rowIndex, realmGet$phon, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.phonIndex, rowIndex, false);
        }
        String realmGet$posp = ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$posp();
        if (realmGet$posp != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pospIndex, rowIndex, realmGet$posp, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pospIndex, rowIndex, false);
        }
        String realmGet$shortPosp = ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$shortPosp();
        if (realmGet$shortPosp != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shortPospIndex, rowIndex, realmGet$shortPosp, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.shortPospIndex, rowIndex, false);
        }
        String realmGet$def = ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$def();
        if (realmGet$def != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.defIndex, rowIndex, realmGet$def, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.defIndex, rowIndex, false);
        }
        String realmGet$tran = ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$tran();
        if (realmGet$tran != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tranIndex, rowIndex, realmGet$tran, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.tranIndex, rowIndex, false);
        }
        String realmGet$exampleEx = ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$exampleEx();
        if (realmGet$exampleEx != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.exampleExIndex, rowIndex, realmGet$exampleEx, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.exampleExIndex, rowIndex, false);
        }
        String realmGet$exampleTran = ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$exampleTran();
        if (realmGet$exampleTran != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.exampleTranIndex, rowIndex, realmGet$exampleTran, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.exampleTranIndex, rowIndex, false);
        }
        String realmGet$pronAm = ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$pronAm();
        if (realmGet$pronAm != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pronAmIndex, rowIndex, realmGet$pronAm, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pronAmIndex, rowIndex, false);
        }
        String realmGet$pronEn = ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$pronEn();
        if (realmGet$pronEn != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pronEnIndex, rowIndex, realmGet$pronEn, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pronEnIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same skip rules for cached and already-managed objects
     * as the batch insert. Existing keys are reused, so two distinct objects with senseId 7 in one
     * batch leave row 7 with the later object's values.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.brabevel.realm.model.MyStudySenseData.class);
        long tableNativePtr = table.getNativePtr();
        MyStudySenseDataColumnInfo columnInfo = (MyStudySenseDataColumnInfo) realm.getSchema().getColumnInfo(com.brabevel.realm.model.MyStudySenseData.class);
        long pkColumnIndex = columnInfo.senseIdIndex;
        com.brabevel.realm.model.MyStudySenseData object = null;
        while (objects.hasNext()) {
            object = (com.brabevel.realm.model.MyStudySenseData) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy objProxy = (RealmObjectProxy)object;
                    if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$senseId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$senseId());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$senseId());
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.senseIndexIndex, rowIndex, ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$senseIndex(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.wordIdIndex, rowIndex, ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$wordId(), false);
                String realmGet$word = ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$word();
                if (realmGet$word != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wordIndex, rowIndex, realmGet$word, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.wordIndex, rowIndex, false);
                }
                String realmGet$collinsWord = ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$collinsWord();
                if (realmGet$collinsWord != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.collinsWordIndex, rowIndex, realmGet$collinsWord, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.collinsWordIndex, rowIndex, false);
                }
                String realmGet$phon = ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$phon();
                if (realmGet$phon != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.phonIndex, rowIndex, realmGet$phon, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.phonIndex, rowIndex, false);
                }
                String realmGet$posp = ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$posp();
                if (realmGet$posp != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pospIndex, rowIndex, realmGet$posp, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pospIndex, rowIndex, false);
                }
                String realmGet$shortPosp = ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$shortPosp();
                if (realmGet$shortPosp != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.shortPospIndex, rowIndex, realmGet$shortPosp, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.shortPospIndex, rowIndex, false);
                }
                String realmGet$def = ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$def();
                if (realmGet$def != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.defIndex, rowIndex, realmGet$def, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.defIndex, rowIndex, false);
                }
                String realmGet$tran = ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$tran();
                if (realmGet$tran != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tranIndex, rowIndex, realmGet$tran, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.tranIndex, rowIndex, false);
                }
                String realmGet$exampleEx = ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$exampleEx();
                if (realmGet$exampleEx != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.exampleExIndex, rowIndex, realmGet$exampleEx, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.exampleExIndex, rowIndex, false);
                }
                String realmGet$exampleTran = ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$exampleTran();
                if (realmGet$exampleTran != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.exampleTranIndex, rowIndex, realmGet$exampleTran, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.exampleTranIndex, rowIndex, false);
                }
                String realmGet$pronAm = ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$pronAm();
                if (realmGet$pronAm != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pronAmIndex, rowIndex, realmGet$pronAm, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pronAmIndex, rowIndex, false);
                }
                String realmGet$pronEn = ((com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) object).realmGet$pronEn();
                if (realmGet$pronEn != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pronEnIndex, rowIndex, realmGet$pronEn, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pronEnIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Copies a managed object into a new unmanaged MyStudySenseData, returning null for a null
     * input or when currentDepth passes maxDepth. The cache stores the shallowest depth, minDepth,
     * at which each source was copied, so a source met again at the same or a deeper level returns
     * the existing copy, while one met at a shallower level is refilled and minDepth is lowered.
     */
    public static com.brabevel.realm.model.MyStudySenseData createDetachedCopy(com.brabevel.realm.model.MyStudySenseData realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Example: with maxDepth 0, a call at depth 0 copies and a call at depth 1 returns null.
        // The schema holds only integer and string properties, so no call from here goes deeper.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = (CacheData) cache.get(realmObject);
        com.brabevel.realm.model.MyStudySenseData unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.brabevel.realm.model.MyStudySenseData();
            cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, unmanagedObject));
        } else {
            // Example: first copied at depth 2, minDepth is 2; met again at depth 3 the cached
            // copy is returned; met at depth 1 it is refilled from the source and minDepth becomes
            // 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.brabevel.realm.model.MyStudySenseData)cachedObject.object;
            }
            unmanagedObject = (com.brabevel.realm.model.MyStudySenseData)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface unmanagedObjectProxy = (com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) unmanagedObject;
        com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface realmSource = (com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) realmObject;

        // Unlike copy and update, the key is copied as well, since the target is unmanaged and has
        // no row key yet.
        unmanagedObjectProxy.realmSet$senseId(realmSource.realmGet$senseId());
        unmanagedObjectProxy.realmSet$senseIndex(realmSource.realmGet$senseIndex());
        unmanagedObjectProxy.realmSet$wordId(realmSource.realmGet$wordId());
        unmanagedObjectProxy.realmSet$word(realmSource.realmGet$word());
        unmanagedObjectProxy.realmSet$collinsWord(realmSource.realmGet$collinsWord());
        unmanagedObjectProxy.realmSet$phon(realmSource.realmGet$phon());
        unmanagedObjectProxy.realmSet$posp(realmSource.realmGet$posp());
        unmanagedObjectProxy.realmSet$shortPosp(realmSource.realmGet$shortPosp());
        unmanagedObjectProxy.realmSet$def(realmSource.realmGet$def());
        unmanagedObjectProxy.realmSet$tran(realmSource.realmGet$tran());
        unmanagedObjectProxy.realmSet$exampleEx(realmSource.realmGet$exampleEx());
        unmanagedObjectProxy.realmSet$exampleTran(realmSource.realmGet$exampleTran());
        unmanagedObjectProxy.realmSet$pronAm(realmSource.realmGet$pronAm());
        unmanagedObjectProxy.realmSet$pronEn(realmSource.realmGet$pronEn());

        return unmanagedObject;
    }

    /**
     * Overwrites every non-key value of the managed realmObject with newObject's values and
     * returns realmObject. senseId is left out because copyOrUpdate matched the two objects by it
     * and the proxy setter throws for it. Null strings from newObject become nulls in the row;
     * cache is not read here.
     */
    static com.brabevel.realm.model.MyStudySenseData update(Realm realm, com.brabevel.realm.model.MyStudySenseData realmObject, com.brabevel.realm.model.MyStudySenseData newObject, Map<RealmModel, RealmObjectProxy> cache) {
        com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface realmObjectTarget = (com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) realmObject;
        com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface realmObjectSource = (com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$senseIndex(realmObjectSource.realmGet$senseIndex());
        realmObjectTarget.realmSet$wordId(realmObjectSource.realmGet$wordId());
        realmObjectTarget.realmSet$word(realmObjectSource.realmGet$word());
        realmObjectTarget.realmSet$collinsWord(realmObjectSource.realmGet$collinsWord());
        realmObjectTarget.realmSet$phon(realmObjectSource.realmGet$phon());
        realmObjectTarget.realmSet$posp(realmObjectSource.realmGet$posp());
        realmObjectTarget.realmSet$shortPosp(realmObjectSource.realmGet$shortPosp());
        realmObjectTarget.realmSet$def(realmObjectSource.realmGet$def());
        realmObjectTarget.realmSet$tran(realmObjectSource.realmGet$tran());
        realmObjectTarget.realmSet$exampleEx(realmObjectSource.realmGet$exampleEx());
        realmObjectTarget.realmSet$exampleTran(realmObjectSource.realmGet$exampleTran());
        realmObjectTarget.realmSet$pronAm(realmObjectSource.realmGet$pronAm());
        realmObjectTarget.realmSet$pronEn(realmObjectSource.realmGet$pronEn());
        return realmObject;
    }

    /**
     * Returns "Invalid object" instead of reading a row that can no longer be read. Otherwise it
     * writes one brace pair per property, with null strings as the text null; a row with senseId
     * 3, senseIndex 0, wordId 8 and only word "go" set gives MyStudySenseData =
     * proxy[{senseId:3},{senseIndex:0},{wordId:8},{word:go},{collinsWord:null} and so on to
     * {pronEn:null}].
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("MyStudySenseData = proxy[");
        stringBuilder.append("{senseId:");
        stringBuilder.append(realmGet$senseId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{senseIndex:");
        stringBuilder.append(realmGet$senseIndex());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wordId:");
        stringBuilder.append(realmGet$wordId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{word:");
        stringBuilder.append(realmGet$word() != null ? realmGet$word() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{collinsWord:");
        stringBuilder.append(realmGet$collinsWord() != null ? realmGet$collinsWord() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{phon:");
        stringBuilder.append(realmGet$phon() != null ? realmGet$phon() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{posp:");
        stringBuilder.append(realmGet$posp() != null ? realmGet$posp() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shortPosp:");
        stringBuilder.append(realmGet$shortPosp() != null ? realmGet$shortPosp() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{def:");
        stringBuilder.append(realmGet$def() != null ? realmGet$def() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tran:");
        stringBuilder.append(realmGet$tran() != null ? realmGet$tran() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{exampleEx:");
        stringBuilder.append(realmGet$exampleEx() != null ? realmGet$exampleEx() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{exampleTran:");
        stringBuilder.append(realmGet$exampleTran() != null ? realmGet$exampleTran() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pronAm:");
        stringBuilder.append(realmGet$pronAm() != null ? realmGet$pronAm() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pronEn:");
        stringBuilder.append(realmGet$pronEn() != null ? realmGet$pronEn() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * copyOrUpdate, insert and insertOrUpdate read an incoming object's Realm and row through this
     * method; it is null on a proxy that was never injected.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the Realm path, the table name and the row index, the same three values equals
     * compares, so equal proxies hash alike. The 64-bit index is folded by XOR of its halves: row
     * 5 adds 5, while row 2^32+3 gives (2^32+3)^1 = 2^32+2, which casts to 2. Changing values in
     * the row does not change the hash.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are of this exact class and point at the same row index of
     * the same table in a Realm with the same path, even as separate Java objects. An unmanaged
     * MyStudySenseData is never equal to a proxy because the classes differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_brabevel_realm_model_MyStudySenseDataRealmProxy aMyStudySenseData = (com_brabevel_realm_model_MyStudySenseDataRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aMyStudySenseData.proxyState.getRealm$realm().getPath();
        // A null path equals only another null path; table names below follow the same rule.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aMyStudySenseData.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row index is compared last, after the cheaper reference and class checks and the string
        // comparisons have passed.
        if (proxyState.getRow$realm().getIndex() != aMyStudySenseData.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Returns the same name used in the schema builder and in the column-info lookup; all of them
     * must agree for the proxy to find its table.
     */
    public static String getSimpleClassName() {
        return "MyStudySenseData";
    }

    /**
     * Holds the internal class name as a constant identical to the value getSimpleClassName
     * returns.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "MyStudySenseData";
    }
}

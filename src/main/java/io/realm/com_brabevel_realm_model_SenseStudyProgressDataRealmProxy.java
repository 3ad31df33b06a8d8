/*
 * Stands in for the SenseStudyProgressData model as a proxy whose getters and setters read and
 * write one Realm table row rather than Java fields, and adds static helpers that create, copy,
 * insert and detach objects of that type. Column indexes are resolved once per schema into the
 * nested ColumnInfo class and shared by the accessors and the helpers. A proxy works only after
 * realm$injectObjectContext has taken the realm, row, column info and construction flags from the
 * thread-local object context, which the helpers here set just before calling the constructor and
 * clear afterwards. senseId is the primary key: it is fixed when the row is created and rejected
 * after that.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.brabevel.realm.model.SenseStudyProgressData;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;

import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed form of the model: the inherited fields are not used for storage, because every
 * realmGet$/realmSet$ call is routed to proxyState's row. Identity, in equals and hashCode, is the
 * row itself and not the field values.
 */
public class com_brabevel_realm_model_SenseStudyProgressDataRealmProxy extends com.brabevel.realm.model.SenseStudyProgressData
        implements RealmObjectProxy, com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface {

    /**
     * Maps each of the twelve persisted properties to its column index in the open schema. One
     * instance is shared by every proxy of this type in a Realm, so the accessors never look up a
     * column by name.
     */
    static final class SenseStudyProgressDataColumnInfo extends ColumnInfo {
        /**
         * Each index field holds the column of one property, and every Row and Table call in this
         * class passes one of them. Pairing a setter with the wrong index would silently write the
         * value into another column.
         */
        long senseIdIndex;
        long bookIdIndex;
        long rightNumIndex;
        long errorNumIndex;
        long scoreIndex;
        long studyDateIndex;
        long studyTypeIndex;
        long taskTypeIndex;
        long todayFinishStatusIndex;
        long modifyTimeIndex;
        long topStatusIndex;
        long practiseTimeIndex;

        /**
         * Resolves the indexes from the live schema entry named "SenseStudyProgressData", and
         * super(12) sizes the base class for exactly twelve columns. Each addColumnDetails call
         * here passes the same string for the Java name and the internal name, so a renamed
         * property would need both arguments changed.
         */
        SenseStudyProgressDataColumnInfo(OsSchemaInfo schemaInfo) {
            super(12);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SenseStudyProgressData");
            this.senseIdIndex = this.addColumnDetails("senseId", "senseId", objectSchemaInfo);
            this.bookIdIndex = this.addColumnDetails("bookId", "bookId", objectSchemaInfo);
            this.rightNumIndex = this.addColumnDetails("rightNum", "rightNum", objectSchemaInfo);
            this.errorNumIndex = this.addColumnDetails("errorNum", "errorNum", objectSchemaInfo);
            this.scoreIndex = this.addColumnDetails("score", "score", objectSchemaInfo);
            this.studyDateIndex = this.addColumnDetails("studyDate", "studyDate", objectSchemaInfo);
            this.studyTypeIndex = this.addColumnDetails("studyType", "studyType", objectSchemaInfo);
            this.taskTypeIndex = this.addColumnDetails("taskType", "taskType", objectSchemaInfo);
            this.todayFinishStatusIndex = this.addColumnDetails("todayFinishStatus", "todayFinishStatus", objectSchemaInfo);
            this.modifyTimeIndex = this.addColumnDetails("modifyTime", "modifyTime", objectSchemaInfo);
            this.topStatusIndex = this.addColumnDetails("topStatus", "topStatus", objectSchemaInfo);
            this.practiseTimeIndex = this.addColumnDetails("practiseTime", "practiseTime", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean): the base class records mutability and then
         * copy(src, this) transfers all twelve indexes, so the new instance starts identical to
         * src.
         */
        SenseStudyProgressDataColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new SenseStudyProgressDataColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SenseStudyProgressDataColumnInfo src = (SenseStudyProgressDataColumnInfo) rawSrc;
            final SenseStudyProgressDataColumnInfo dst = (SenseStudyProgressDataColumnInfo) rawDst;
            dst.senseIdIndex = src.senseIdIndex;
            dst.bookIdIndex = src.bookIdIndex;
            dst.rightNumIndex = src.rightNumIndex;
            dst.errorNumIndex = src.errorNumIndex;
            dst.scoreIndex = src.scoreIndex;
            dst.studyDateIndex = src.studyDateIndex;
            dst.studyTypeIndex = src.studyTypeIndex;
            dst.taskTypeIndex = src.taskTypeIndex;
            dst.todayFinishStatusIndex = src.todayFinishStatusIndex;
            dst.modifyTimeIndex = src.modifyTimeIndex;
            dst.topStatusIndex = src.topStatusIndex;
            dst.practiseTimeIndex = src.practiseTimeIndex;
        }
    }

    /**
     * Built once when the class loads and then reused, so every call to
     * getExpectedObjectSchemaInfo returns the same instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Null until realm$injectObjectContext runs; any accessor called before that fails with a
     * NullPointerException.
     */
    private SenseStudyProgressDataColumnInfo columnInfo;
    /**
     * Holds the owning realm, the backing row, the construction flag and the accept-default-value
     * flag, which every accessor consults.
     */
    private ProxyState<com.brabevel.realm.model.SenseStudyProgressData> proxyState;

    /**
     * proxyState must already be non-null when this body runs, which means
     * realm$injectObjectContext has to be called before it. Marking construction finished switches
     * every setter from the default-value path to the normal write path and makes realmSet$senseId
     * throw.
     */
    com_brabevel_realm_model_SenseStudyProgressDataRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the thread's current object context into this proxy. Callers here fill that context
     * with objectContext.set right before constructing a proxy and clear it in a finally block.
     */
    @Override
    public void realm$injectObjectContext() {
        // A second call keeps the first context, so a proxy stays bound to the row it was created
        // for.
        if (this.proxyState != null) {
            return;
        }
        // The context is thread-local, so it only describes this proxy if it was set on the same
        // thread just before construction.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (SenseStudyProgressDataColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.brabevel.realm.model.SenseStudyProgressData>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Decides whether field defaults assigned during construction reach the row; the setters
        // consult it only while isUnderConstruction is true.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * The column stores a long and the (int) cast keeps only the low 32 bits: a stored 4294967297
     * would be read back as 1. Values written through realmSet$senseId's counterpart paths are
     * ints, so they round-trip unchanged.
     */
    @SuppressWarnings("cast")
    public int realmGet$senseId() {
        // Confirms that the owning Realm instance can still be used before the row is touched;
        // each getter and each post-construction setter begins with this check.
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.senseIdIndex);
    }

    /**
     * During construction any value, such as a field default, is dropped and the key keeps
     * whatever value the row was created with. Once construction is finished, every call throws,
     * even when the value is unchanged, so the key can only be chosen when the row is created.
     */
    public void realmSet$senseId(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'senseId' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public int realmGet$bookId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.bookIdIndex);
    }

    /**
     * Writes in one of two modes. While the object is still under construction, a value is written
     * only if the context accepts defaults, and it goes through Table.setLong with the final flag
     * true so it is stored as a default value. After construction, the realm is checked first and
     * the value goes straight to the row.
     */
    public void realmSet$bookId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // The row has no public setter for default values, so the table-level call takes the
            // row index explicitly.
            row.getTable().setLong(columnInfo.bookIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.bookIdIndex, value);
    }

    /**
     * Same long-to-int narrowing as senseId: only the low 32 bits of the stored value survive the
     * cast.
     */
    @SuppressWarnings("cast")
    public int realmGet$rightNum() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.rightNumIndex);
    }

    /**
     * Follows the same two-phase rule as realmSet$bookId; with acceptDefaultValue false, a default
     * assigned during construction leaves the column untouched.
     */
    public void realmSet$rightNum(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.rightNumIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.rightNumIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$errorNum() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.errorNumIndex);
    }

    /**
     * Same two-phase rule as realmSet$bookId: the value is written as a default during
     * construction and as a plain write afterwards.
     */
    public void realmSet$errorNum(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.errorNumIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.errorNumIndex, value);
    }

    /**
     * Same narrowing read as the other int columns, with the stored long cast to int.
     */
    @SuppressWarnings("cast")
    public int realmGet$score() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.scoreIndex);
    }

    /**
     * Same two-phase write as realmSet$bookId, for the score column.
     */
    public void realmSet$score(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.scoreIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.scoreIndex, value);
    }

    /**
     * Nullable string column; a stored null comes back as null rather than an empty string.
     */
    public String realmGet$studyDate() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.studyDateIndex);
    }

    /**
     * Null takes its own path in both phases because the string setters need a non-null value.
     * During construction, setNull is also flagged as a default so it matches the non-null case.
     */
    public void realmSet$studyDate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.studyDateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.studyDateIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // After construction, a null clears the column with setNull and returns before setString
        // is reached.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.studyDateIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.studyDateIndex, value);
    }

    /**
     * Returns the stored string, or null when the column was cleared.
     */
    public String realmGet$studyType() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.studyTypeIndex);
    }

    /**
     * Same null-aware two-phase logic as realmSet$studyDate, applied to the studyType column.
     */
    public void realmSet$studyType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.studyTypeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.studyTypeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.studyTypeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.studyTypeIndex, value);
    }

    /**
     * Returns the stored string, or null when the column was cleared.
     */
    public String realmGet$taskType() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.taskTypeIndex);
    }

    /**
     * Same null-aware two-phase logic as realmSet$studyDate, applied to the taskType column.
     */
    public void realmSet$taskType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.taskTypeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.taskTypeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.taskTypeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.taskTypeIndex, value);
    }

    /**
     * Boolean columns in this schema are required, so the row always holds true or false here.
     */
    public boolean realmGet$todayFinishStatus() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.todayFinishStatusIndex);
    }

    /**
     * Same two-phase rule as the int setters, using the boolean table and row setters.
     */
    public void realmSet$todayFinishStatus(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.todayFinishStatusIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.todayFinishStatusIndex, value);
    }

    /**
     * isNull is checked first so that a cleared timestamp is returned as null rather than passed
     * to getDate.
     */
    public Date realmGet$modifyTime() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.modifyTimeIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.modifyTimeIndex);
    }

    /**
     * Accepts null in both phases, as the column is nullable. Non-null dates go to setDate with
     * the default flag during construction and to the row afterwards.
     */
    public void realmSet$modifyTime(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.modifyTimeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDate(columnInfo.modifyTimeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.modifyTimeIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.modifyTimeIndex, value);
    }

    /**
     * Returns the required boolean column directly.
     */
    public boolean realmGet$topStatus() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.topStatusIndex);
    }

    /**
     * Same two-phase boolean write as realmSet$todayFinishStatus.
     */
    public void realmSet$topStatus(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.topStatusIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.topStatusIndex, value);
    }

    /**
     * Same narrowing read as the other int columns.
     */
    @SuppressWarnings("cast")
    public int realmGet$practiseTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.practiseTimeIndex);
    }

    /**
     * Same two-phase long write as realmSet$bookId, taking an int value.
     */
    public void realmSet$practiseTime(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.practiseTimeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.practiseTimeIndex, value);
    }

    /**
     * Describes the table this proxy expects: twelve persisted properties and zero computed ones,
     * matching the counts passed to the builder. The three booleans per property are primary key,
     * indexed and required. senseId is therefore the indexed primary key, the three strings and
     * modifyTime are nullable, and every int and boolean column is required.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("SenseStudyProgressData", 12, 0);
        builder.addPersistedProperty("senseId", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("bookId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("rightNum", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("errorNum", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("score", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("studyDate", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("studyType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("taskType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("todayFinishStatus", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("modifyTime", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("topStatus", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("practiseTime", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Returns the cached description built by createExpectedObjectSchemaInfo, not a new one.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a fresh index mapping from the given schema; see the
     * SenseStudyProgressDataColumnInfo(OsSchemaInfo) constructor.
     */
    public static SenseStudyProgressDataColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SenseStudyProgressDataColumnInfo(schemaInfo);
    }

    /**
     * Returns the same string used as the table and schema entry name in this class.
     */
    public static java.lang.String getSimpleClassName() {
        return "SenseStudyProgressData";
    }

    /**
     * Exposes the internal class name as a compile-time constant; it equals the value of
     * getSimpleClassName.
     */
    public static final class ClassNameHelper {
        public static final java.lang.String INTERNAL_CLASS_NAME = "SenseStudyProgressData";
    }

    /**
     * Builds or updates one managed object from a parsed JSON object. With update true and a
     * non-null senseId that matches an existing row, that row is wrapped and modified. Otherwise a
     * new row is created, and a missing senseId key throws. Only keys present in the JSON are
     * written, so absent keys keep the row's current or default values. A JSON null on a required
     * field throws, and fields already applied before it stay written.
     */
    @SuppressWarnings("cast")
    public static com.brabevel.realm.model.SenseStudyProgressData createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // No field is excluded from default handling when this method creates objects.
        final List<String> excludeFields = Collections.<String> emptyList();
        com.brabevel.realm.model.SenseStudyProgressData obj = null;
        if (update) {
            Table table = realm.getTable(com.brabevel.realm.model.SenseStudyProgressData.class);
            SenseStudyProgressDataColumnInfo columnInfo = (SenseStudyProgressDataColumnInfo) realm.getSchema().getColumnInfo(com.brabevel.realm.model.SenseStudyProgressData.class);
            long pkColumnIndex = columnInfo.senseIdIndex;
            long rowIndex = Table.NO_MATCH;
            // A null senseId skips the lookup, leaving rowIndex at NO_MATCH, so the object falls
            // through to the creation branch below.
            if (!json.isNull("senseId")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("senseId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The context must be filled before the proxy constructor runs, because
                // realm$injectObjectContext reads it then. Clearing it in finally keeps a failed
                // construction from leaking this row into the next object built on this thread.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.brabevel.realm.model.SenseStudyProgressData.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_brabevel_realm_model_SenseStudyProgressDataRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false, when senseId is null, or when no row matched the key.
        if (obj == null) {
            if (!json.has("senseId")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'senseId'.");
            }
            if (json.isNull("senseId")) {
                // A JSON null key is passed to createObjectInternal as a null primary key; the
                // true argument lets construction-time defaults be written.
                obj = (io.realm.com_brabevel_realm_model_SenseStudyProgressDataRealmProxy) realm.createObjectInternal(com.brabevel.realm.model.SenseStudyProgressData.class, null, true, excludeFields);
            } else {
                // The key is read with getInt here, while the update lookup above uses getLong.
                obj = (io.realm.com_brabevel_realm_model_SenseStudyProgressDataRealmProxy) realm.createObjectInternal(com.brabevel.realm.model.SenseStudyProgressData.class, json.getInt("senseId"), true, excludeFields);
            }
        }

        // The setter calls below go through the interface, so they hit the proxy's row-writing
        // path.
        final com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface objProxy = (com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) obj;
        // The has/isNull pairs separate three cases: a missing key leaves the column unchanged, an
        // explicit null is rejected because the column is required, and any other value is
        // converted with getInt.
        if (json.has("bookId")) {
            if (json.isNull("bookId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'bookId' to null.");
            } else {
                objProxy.realmSet$bookId(json.getInt("bookId"));
            }
        }
        if (json.has("rightNum")) {
            if (json.isNull("rightNum")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'rightNum' to null.");
            } else {
                objProxy.realmSet$rightNum(json.getInt("rightNum"));
            }
        }
        if (json.has("errorNum")) {
            if (json.isNull("errorNum")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'errorNum' to null.");
            } else {
                objProxy.realmSet$errorNum(json.getInt("errorNum"));
            }
        }
        if (json.has("score")) {
            if (json.isNull("score")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'score' to null.");
            } else {
                objProxy.realmSet$score(json.getInt("score"));
            }
        }
        // String columns are nullable, so an explicit JSON null clears them instead of throwing.
        if (json.has("studyDate")) {
            if (json.isNull("studyDate")) {
                objProxy.realmSet$studyDate(null);
            } else {
                objProxy.realmSet$studyDate((String) json.getString("studyDate"));
            }
        }
        if (json.has("studyType")) {
            if (json.isNull("studyType")) {
                objProxy.realmSet$studyType(null);
            } else {
                objProxy.realmSet$studyType((String) json.getString("studyType"));
            }
        }
        if (json.has("taskType")) {
            if (json.isNull("taskType")) {
                objProxy.realmSet$taskType(null);
            } else {
                objProxy.realmSet$taskType((String) json.getString("taskType"));
            }
        }
        // Booleans are required columns, so an explicit null is rejected.
        if (json.has("todayFinishStatus")) {
            if (json.isNull("todayFinishStatus")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'todayFinishStatus' to null.");
            } else {
                objProxy.realmSet$todayFinishStatus((boolean) json.getBoolean("todayFinishStatus"));
            }
        }
        // A null clears the timestamp, which is allowed because this column is nullable.
        if (json.has("modifyTime")) {
            if (json.isNull("modifyTime")) {
                objProxy.realmSet$modifyTime(null);
            } else {
                // A string value is parsed by JsonUtils.stringToDate; anything else is read as a
                // long count of milliseconds since the epoch, so 1500 becomes 1.5 seconds after
                // the epoch.
                Object timestamp = json.get("modifyTime");
                if (timestamp instanceof String) {
                    objProxy.realmSet$modifyTime(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$modifyTime(new Date(json.getLong("modifyTime")));
                }
            }
        }
        // Required boolean, so an explicit null is rejected.
        if (json.has("topStatus")) {
            if (json.isNull("topStatus")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'topStatus' to null.");
            } else {
                objProxy.realmSet$topStatus((boolean) json.getBoolean("topStatus"));
            }
        }
        // Required int column, so an explicit null is rejected.
        if (json.has("practiseTime")) {
            if (json.isNull("practiseTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'practiseTime' to null.");
            } else {
                objProxy.realmSet$practiseTime(json.getInt("practiseTime"));
            }
        }
        return obj;
    }

    /**
     * Streams one JSON object into a plain model instance and only then copies it into the Realm
     * with copyToRealm. The JSON is therefore fully read before any row exists, and a duplicate
     * senseId surfaces only at that final copy. Unknown names are skipped, and when a name
     * repeats, the last value wins.
     */
    @SuppressWarnings("cast")
    public static com.brabevel.realm.model.SenseStudyProgressData createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // A plain model object, not a proxy, so these setters fill Java fields and touch no table.
        final com.brabevel.realm.model.SenseStudyProgressData obj = new com.brabevel.realm.model.SenseStudyProgressData();
        final com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface objProxy = (com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) obj;
        // Tracks whether the key appeared at all, because a missing key can only be detected once
        // the whole object has been read.
        boolean senseIdFound = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("senseId")) {
                // skipValue consumes the null token before the exception is thrown, so the reader
                // is left after the value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'senseId' to null.");
                } else {
                    // Unlike on a proxy, this setter stores the key on the unmanaged object so
                    // copyToRealm can later use it to create the row.
                    objProxy.realmSet$senseId((int) reader.nextInt());
                }
                senseIdFound = true;
            } else if (name.equals("bookId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'bookId' to null.");
                } else {
                    objProxy.realmSet$bookId((int) reader.nextInt());
                }
            } else if (name.equals("rightNum")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'rightNum' to null.");
                } else {
                    objProxy.realmSet$rightNum((int) reader.nextInt());
                }
            } else if (name.equals("errorNum")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'errorNum' to null.");
                } else {
                    objProxy.realmSet$errorNum((int) reader.nextInt());
                }
            } else if (name.equals("score")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'score' to null.");
                } else {
                    objProxy.realmSet$score((int) reader.nextInt());
                }
            } else if (name.equals("studyDate")) {
                // Nullable string: an explicit null is consumed and stored as null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$studyDate(null);
                } else {
                    objProxy.realmSet$studyDate((String) reader.nextString());
                }
            } else if (name.equals("studyType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$studyType(null);
                } else {
                    objProxy.realmSet$studyType((String) reader.nextString());
                }
            } else if (name.equals("taskType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$taskType(null);
                } else {
                    objProxy.realmSet$taskType((String) reader.nextString());
                }
            } else if (name.equals("todayFinishStatus")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'todayFinishStatus' to null.");
                } else {
                    objProxy.realmSet$todayFinishStatus((boolean) reader.nextBoolean());
                }
            } else if (name.equals("modifyTime")) {
                // Three token kinds are accepted: null clears the field, a number is milliseconds
                // since the epoch, and anything else is parsed as a date string.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$modifyTime(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Negative numbers are ignored and leave the field unchanged: -1 or -5 sets
                    // nothing, while 0 sets the epoch itself.
                    if (timestamp > -1) {
                        objProxy.realmSet$modifyTime(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$modifyTime(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("topStatus")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'topStatus' to null.");
                } else {
                    objProxy.realmSet$topStatus((boolean) reader.nextBoolean());
                }
            } else if (name.equals("practiseTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'practiseTime' to null.");
                } else {
                    objProxy.realmSet$practiseTime((int) reader.nextInt());
                }
            } else {
                // Unknown names are skipped together with their whole value, including nested
                // objects or arrays.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked after endObject, so a missing key fails only once the whole object has been
        // consumed.
        if (!senseIdFound) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'senseId'.");
        }
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed object for the given one. A proxy from a Realm on another thread is
     * rejected, and one already in a Realm with the same path is returned unchanged. An object
     * already present in cache returns its earlier result. With update true and a row holding the
     * same senseId, that row is wrapped and overwritten through update; otherwise copy creates a
     * new row.
     */
    public static com.brabevel.realm.model.SenseStudyProgressData copyOrUpdate(Realm realm, com.brabevel.realm.model.SenseStudyProgressData object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            // Compares thread ids, so a proxy from another thread fails even when it points at the
            // same file.
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // A proxy already managed by a Realm with the same path needs no copy and is returned
            // as it is.
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed results, so the same source passed twice
        // in one operation yields a single row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.brabevel.realm.model.SenseStudyProgressData) cachedRealmObject;
        } else {
            com.brabevel.realm.model.SenseStudyProgressData realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(com.brabevel.realm.model.SenseStudyProgressData.class);
                SenseStudyProgressDataColumnInfo columnInfo = (SenseStudyProgressDataColumnInfo) realm.getSchema().getColumnInfo(com.brabevel.realm.model.SenseStudyProgressData.class);
                long pkColumnIndex = columnInfo.senseIdIndex;
                // The key is read from the source object, which may be either an unmanaged model
                // or a proxy from another Realm.
                long rowIndex = table.findFirstLong(pkColumnIndex, ((com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) object).realmGet$senseId());
                if (rowIndex == Table.NO_MATCH) {
                    // No matching row, so this call falls back to copy and creates a new row.
                    canUpdate = false;
                } else {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.brabevel.realm.model.SenseStudyProgressData.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.com_brabevel_realm_model_SenseStudyProgressDataRealmProxy();
                        // Cached before update runs so any later lookup of the same source in this
                        // operation finds this proxy.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            // update overwrites every non-key column on the existing row; copy creates a row keyed
            // by the source's senseId.
            return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a row keyed by the source's senseId, passing false so construction-time defaults are
     * not written, then copies the eleven other fields through the proxy setters. The cache entry
     * is added before the fields are set, and a source already in cache returns its earlier result
     * without writing anything.
     */
    public static com.brabevel.realm.model.SenseStudyProgressData copy(Realm realm, com.brabevel.realm.model.SenseStudyProgressData newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.brabevel.realm.model.SenseStudyProgressData) cachedRealmObject;
        } else {
            // The key is supplied at creation because realmSet$senseId would throw once
            // construction has finished.
            com.brabevel.realm.model.SenseStudyProgressData realmObject = realm.createObjectInternal(com.brabevel.realm.model.SenseStudyProgressData.class, ((com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) newObject).realmGet$senseId(), false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface realmObjectSource = (com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) newObject;
            com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface realmObjectCopy = (com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) realmObject;
            realmObjectCopy.realmSet$bookId(realmObjectSource.realmGet$bookId());
            realmObjectCopy.realmSet$rightNum(realmObjectSource.realmGet$rightNum());
            realmObjectCopy.realmSet$errorNum(realmObjectSource.realmGet$errorNum());
            realmObjectCopy.realmSet$score(realmObjectSource.realmGet$score());
            // A null string or date from the source clears the column, since the proxy setters
            // handle null.
            realmObjectCopy.realmSet$studyDate(realmObjectSource.realmGet$studyDate());
            realmObjectCopy.realmSet$studyType(realmObjectSource.realmGet$studyType());
            realmObjectCopy.realmSet$taskType(realmObjectSource.realmGet$taskType());
            realmObjectCopy.realmSet$todayFinishStatus(realmObjectSource.realmGet$todayFinishStatus());
            realmObjectCopy.realmSet$modifyTime(realmObjectSource.realmGet$modifyTime());
            realmObjectCopy.realmSet$topStatus(realmObjectSource.realmGet$topStatus());
            realmObjectCopy.realmSet$practiseTime(realmObjectSource.realmGet$practiseTime());
            return realmObject;
        }
    }

    /**
     * Writes one object straight to the table by native setters and returns its row index, without
     * building a proxy. An object already managed by a Realm with the same path returns its
     * current row index untouched. Otherwise a new row is created for its senseId, and an existing
     * row with that key throws a duplicate-key exception. The final false on each setter marks a
     * normal write, not a default.
     */
    public static long insert(Realm realm, com.brabevel.realm.model.SenseStudyProgressData object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.brabevel.realm.model.SenseStudyProgressData.class);
        long tableNativePtr = table.getNativePtr();
        SenseStudyProgressDataColumnInfo columnInfo = (SenseStudyProgressDataColumnInfo) realm.getSchema().getColumnInfo(com.brabevel.realm.model.SenseStudyProgressData.class);
        long pkColumnIndex = columnInfo.senseIdIndex;
        long rowIndex = Table.NO_MATCH;
        // realmGet$senseId returns an int, which is boxed into an Integer here so it can be handed
        // to the duplicate-key exception.
        Object primaryKeyValue = ((com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) object).realmGet$senseId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) object).realmGet$senseId());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) object).realmGet$senseId());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the columns are filled, so callers can map this object to its row index.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.bookIdIndex, rowIndex, ((com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) object).realmGet$bookId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.rightNumIndex, rowIndex, ((com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) object).realmGet$rightNum(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.errorNumIndex, rowIndex, ((com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) object).realmGet$errorNum(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.scoreIndex, rowIndex, ((com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) object).realmGet$score(), false);
        String realmGet$studyDate = ((com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) object).realmGet$studyDate();
        // Null strings and dates are skipped rather than written, so the fresh row keeps its
        // initial value for those columns.
        if (realmGet$studyDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.studyDateIndex, rowIndex, realmGet$studyDate, false);
        }
        String realmGet$studyType = ((com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) object).realmGet$studyType();
        if (realmGet$studyType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.studyTypeIndex, rowIndex, realmGet$studyType, false);
        }
        String realmGet$taskType = ((com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) object).realmGet$taskType();
        if (realmGet$taskType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.taskTypeIndex, rowIndex, realmGet$taskType, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.todayFinishStatusIndex, rowIndex, ((com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) object).realmGet$todayFinishStatus(), false);
        Date realmGet$modifyTime = ((com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) object).realmGet$modifyTime();
        if (realmGet$modifyTime != null) {
            // Dates are stored through the timestamp setter as milliseconds taken from getTime().
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.modifyTimeIndex, rowIndex, realmGet$modifyTime.getTime(), false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.topStatusIndex, rowIndex, ((com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) object).realmGet$topStatus(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.practiseTimeIndex, rowIndex, ((com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) object).realmGet$practiseTime(), false);
        return rowIndex;
    }

    /**
     * Batch form of insert: the table, native pointer and column info are looked up once for all
     * objects. Objects already present in cache are skipped, and managed objects from a Realm with
     * the same path are recorded with their existing row index without writing anything. Each
     * remaining object gets a new row, and a key that already exists throws a duplicate-key
     * exception, ending the loop with earlier objects already written.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.brabevel.realm.model.SenseStudyProgressData.class);
        long tableNativePtr = table.getNativePtr();
        SenseStudyProgressDataColumnInfo columnInfo = (SenseStudyProgressDataColumnInfo) realm.getSchema().getColumnInfo(com.brabevel.realm.model.SenseStudyProgressData.class);
        long pkColumnIndex = columnInfo.senseIdIndex;
        com.brabevel.realm.model.SenseStudyProgressData object = null;
        while (objects.hasNext()) {
            object = (com.brabevel.realm.model.SenseStudyProgressData) objects.next();
            // Skipping cached objects means the same instance appearing twice in the iterator is
            // written only once.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // Already stored in this Realm, so only its row index is recorded.
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) object).realmGet$senseId();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) object).realmGet$senseId());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) object).realmGet$senseId());
            } else {
                // The loop stops on the first duplicate key; the rows written for earlier objects
                // remain.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.bookIdIndex, rowIndex, ((com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) object).realmGet$bookId(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.rightNumIndex, rowIndex, ((com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) object).realmGet$rightNum(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.errorNumIndex, rowIndex, ((com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) object).realmGet$errorNum(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.scoreIndex, rowIndex, ((com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) object).realmGet$score(), false);
            String realmGet$studyDate = ((com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) object).realmGet$studyDate();
            // Null strings and dates are left unwritten, exactly as in the single-object insert.
            if (realmGet$studyDate != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.studyDateIndex, rowIndex, realmGet$studyDate, false);
            }
            String realmGet$studyType = ((com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) object).realmGet$studyType();
            if (realmGet$studyType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.studyTypeIndex, rowIndex, realmGet$studyType, false);
            }
            String realmGet$taskType = ((com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) object).realmGet$taskType();
            if (realmGet$taskType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.taskTypeIndex, rowIndex, realmGet$taskType, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.todayFinishStatusIndex, rowIndex, ((com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) object).realmGet$todayFinishStatus(), false);
            Date realmGet$modifyTime = ((com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) object).realmGet$modifyTime();
            if (realmGet$modifyTime != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.modifyTimeIndex, rowIndex, realmGet$modifyTime.getTime(), false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.topStatusIndex, rowIndex, ((com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) object).realmGet$topStatus(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.practiseTimeIndex, rowIndex, ((com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) object).realmGet$practiseTime(), false);
        }
    }

    /**
     * Like insert, but a row that already holds the object's senseId is reused and overwritten
     * instead of causing an error. Because that row may hold old values, nulls are written
     * explicitly with nativeSetNull, so every non-key column ends up matching the object. Returns
     * the row index, which is the existing one for objects already managed by a Realm with the
     * same path.
     */
    public static long insertOrUpdate(Realm realm, com.brabevel.realm.model.SenseStudyProgressData object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.brabevel.realm.model.SenseStudyProgressData.class);
        long tableNativePtr = table.getNativePtr();
        SenseStudyProgressDataColumnInfo columnInfo = (SenseStudyProgressDataColumnInfo) realm.getSchema().getColumnInfo(com.brabevel.realm.model.SenseStudyProgressData.class);
        long pkColumnIndex = columnInfo.senseIdIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) object).realmGet$senseId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) object).realmGet$senseId());
        }
        // Only a missing key creates a row; a match falls through and its columns are overwritten
        // below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) object).realmGet$senseId());
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.bookIdIndex, rowIndex, ((com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) object).realmGet$bookId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.rightNumIndex, rowIndex, ((com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) object).realmGet$rightNum(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.errorNumIndex, rowIndex, ((com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) object).realmGet$errorNum(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.scoreIndex, rowIndex, ((com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) object).realmGet$score(), false);
        String realmGet$studyDate = ((com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) object).realmGet$studyDate();
        if (realmGet$studyDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.studyDateIndex, rowIndex, realmGet$studyDate, false);
        } else {
            // Explicitly clears the column so a stale value from an earlier write does not survive
            // the update.
            Table.nativeSetNull(tableNativePtr, columnInfo.studyDateIndex, rowIndex, false);
        }
        String realmGet$studyType = ((com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) object).realmGet$studyType();
        if (realmGet$studyType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.studyTypeIndex, rowIndex, realmGet$studyType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.studyTypeIndex, rowIndex, false);
        }
        String realmGet$taskType = ((com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) object).realmGet$taskType();
        if (realmGet$taskType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.taskTypeIndex, rowIndex, realmGet$taskType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.taskTypeIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.todayFinishStatusIndex, rowIndex, ((com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) object).realmGet$todayFinishStatus(), false);
        Date realmGet$modifyTime = ((com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) object).realmGet$modifyTime();
        if (realmGet$modifyTime != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.modifyTimeIndex, rowIndex, realmGet$modifyTime.getTime(), false);
        } else {
            // A null date likewise clears any timestamp left from before.
            Table.nativeSetNull(tableNativePtr, columnInfo.modifyTimeIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.topStatusIndex, rowIndex, ((com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) object).realmGet$topStatus(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.practiseTimeIndex, rowIndex, ((com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) object).realmGet$practiseTime(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, sharing the one-time table and column lookups of the batch
     * insert. Objects already present in cache are skipped, managed objects from a Realm with the
     * same path only record their row index, and every other object overwrites or creates the row
     * for its senseId with nulls written explicitly.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.brabevel.realm.model.SenseStudyProgressData.class);
        long tableNativePtr = table.getNativePtr();
        SenseStudyProgressDataColumnInfo columnInfo = (SenseStudyProgressDataColumnInfo) realm.getSchema().getColumnInfo(com.brabevel.realm.model.SenseStudyProgressData.class);
        long pkColumnIndex = columnInfo.senseIdIndex;
        com.brabevel.realm.model.SenseStudyProgressData object = null;
        while (objects.hasNext()) {
            object = (com.brabevel.realm.model.SenseStudyProgressData) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) object).realmGet$senseId();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) object).realmGet$senseId());
            }
            // No duplicate-key check here: a matching row is simply reused.
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) object).realmGet$senseId());
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.bookIdIndex, rowIndex, ((com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) object).realmGet$bookId(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.rightNumIndex, rowIndex, ((com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) object).realmGet$rightNum(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.errorNumIndex, rowIndex, ((com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) object).realmGet$errorNum(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.scoreIndex, rowIndex, ((com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) object).realmGet$score(), false);
            String realmGet$studyDate = ((com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) object).realmGet$studyDate();
            if (realmGet$studyDate != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.studyDateIndex, rowIndex, realmGet$studyDate, false);
            } else {
                // Clears the column so a row that is being updated loses its previous value.
                Table.nativeSetNull(tableNativePtr, columnInfo.studyDateIndex, rowIndex, false);
            }
            String realmGet$studyType = ((com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) object).realmGet$studyType();
            if (realmGet$studyType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.studyTypeIndex, rowIndex, realmGet$studyType, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.studyTypeIndex, rowIndex, false);
            }
            String realmGet$taskType = ((com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) object).realmGet$taskType();
            if (realmGet$taskType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.taskTypeIndex, rowIndex, realmGet$taskType, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.taskTypeIndex, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.todayFinishStatusIndex, rowIndex, ((com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) object).realmGet$todayFinishStatus(), false);
            Date realmGet$modifyTime = ((com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) object).realmGet$modifyTime();
            if (realmGet$modifyTime != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.modifyTimeIndex, rowIndex, realmGet$modifyTime.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.modifyTimeIndex, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.topStatusIndex, rowIndex, ((com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) object).realmGet$topStatus(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.practiseTimeIndex, rowIndex, ((com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) object).realmGet$practiseTime(), false);
        }
    }

    /**
     * Builds an unmanaged model object holding the twelve values read from a managed one. It
     * returns null when the object is null or currentDepth exceeds maxDepth; for example, maxDepth
     * 0 with currentDepth 1 gives null. The cache remembers the shallowest depth at which each
     * source was copied, so repeated visits reuse one unmanaged instance.
     */
    public static com.brabevel.realm.model.SenseStudyProgressData createDetachedCopy(com.brabevel.realm.model.SenseStudyProgressData realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.brabevel.realm.model.SenseStudyProgressData unmanagedObject;
        if (cachedObject == null) {
            // The entry records currentDepth as the minimum depth seen so far for this source.
            unmanagedObject = new com.brabevel.realm.model.SenseStudyProgressData();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Already copied at the same or a shallower depth: with minDepth 1 and
                // currentDepth 2, the cached object is returned without copying again.
                return (com.brabevel.realm.model.SenseStudyProgressData)cachedObject.object;
            }
            // Reached now at a shallower depth than before, for example minDepth 3 and
            // currentDepth 1, so the same instance is filled again and its recorded depth lowered.
            unmanagedObject = (com.brabevel.realm.model.SenseStudyProgressData)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface unmanagedCopy = (com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) unmanagedObject;
        com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface realmSource = (com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) realmObject;
        // senseId is copied as well, because on an unmanaged object the setter stores a field
        // rather than guarding a row.
        unmanagedCopy.realmSet$senseId(realmSource.realmGet$senseId());
        unmanagedCopy.realmSet$bookId(realmSource.realmGet$bookId());
        unmanagedCopy.realmSet$rightNum(realmSource.realmGet$rightNum());
        unmanagedCopy.realmSet$errorNum(realmSource.realmGet$errorNum());
        unmanagedCopy.realmSet$score(realmSource.realmGet$score());
        unmanagedCopy.realmSet$studyDate(realmSource.realmGet$studyDate());
        unmanagedCopy.realmSet$studyType(realmSource.realmGet$studyType());
        unmanagedCopy.realmSet$taskType(realmSource.realmGet$taskType());
        unmanagedCopy.realmSet$todayFinishStatus(realmSource.realmGet$todayFinishStatus());
        unmanagedCopy.realmSet$modifyTime(realmSource.realmGet$modifyTime());
        unmanagedCopy.realmSet$topStatus(realmSource.realmGet$topStatus());
        unmanagedCopy.realmSet$practiseTime(realmSource.realmGet$practiseTime());

        return unmanagedObject;
    }

    /**
     * Overwrites every column except senseId on an existing managed object with the values of
     * newObject, then returns realmObject. The key is left out because the row was found by that
     * key and realmSet$senseId would throw. cache is not used here.
     */
    static com.brabevel.realm.model.SenseStudyProgressData update(Realm realm, com.brabevel.realm.model.SenseStudyProgressData realmObject, com.brabevel.realm.model.SenseStudyProgressData newObject, Map<RealmModel, RealmObjectProxy> cache) {
        com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface realmObjectCopy = (com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) realmObject;
        com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface realmObjectSource = (com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface) newObject;
        realmObjectCopy.realmSet$bookId(realmObjectSource.realmGet$bookId());
        realmObjectCopy.realmSet$rightNum(realmObjectSource.realmGet$rightNum());
        realmObjectCopy.realmSet$errorNum(realmObjectSource.realmGet$errorNum());
        realmObjectCopy.realmSet$score(realmObjectSource.realmGet$score());
        // Null strings and dates from newObject clear the columns, since the proxy setters write
        // nulls.
        realmObjectCopy.realmSet$studyDate(realmObjectSource.realmGet$studyDate());
        realmObjectCopy.realmSet$studyType(realmObjectSource.realmGet$studyType());
        realmObjectCopy.realmSet$taskType(realmObjectSource.realmGet$taskType());
        realmObjectCopy.realmSet$todayFinishStatus(realmObjectSource.realmGet$todayFinishStatus());
        realmObjectCopy.realmSet$modifyTime(realmObjectSource.realmGet$modifyTime());
        realmObjectCopy.realmSet$topStatus(realmObjectSource.realmGet$topStatus());
        realmObjectCopy.realmSet$practiseTime(realmObjectSource.realmGet$practiseTime());
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted object or one whose Realm has been closed prints as "Invalid object" and no
        // column is read.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Produces text such as "SenseStudyProgressData =
        // proxy[{senseId:5},{bookId:2},...,{practiseTime:30}]", with each property in braces and
        // the groups separated by commas.
        StringBuilder stringBuilder = new StringBuilder("SenseStudyProgressData = proxy[");
        stringBuilder.append("{senseId:");
        stringBuilder.append(realmGet$senseId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bookId:");
        stringBuilder.append(realmGet$bookId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rightNum:");
        stringBuilder.append(realmGet$rightNum());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{errorNum:");
        stringBuilder.append(realmGet$errorNum());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{score:");
        stringBuilder.append(realmGet$score());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{studyDate:");
        // The nullable columns print the word null when empty.
        stringBuilder.append(realmGet$studyDate() != null ? realmGet$studyDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{studyType:");
        stringBuilder.append(realmGet$studyType() != null ? realmGet$studyType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{taskType:");
        stringBuilder.append(realmGet$taskType() != null ? realmGet$taskType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{todayFinishStatus:");
        stringBuilder.append(realmGet$todayFinishStatus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{modifyTime:");
        // The date is appended through Date.toString when it is present.
        stringBuilder.append(realmGet$modifyTime() != null ? realmGet$modifyTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{topStatus:");
        stringBuilder.append(realmGet$topStatus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{practiseTime:");
        stringBuilder.append(realmGet$practiseTime());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Lets the static helpers read this proxy's realm and row through the RealmObjectProxy
     * interface.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the identity of the row, namely the realm path, table name and row index, combined
     * with the usual 17/31 scheme. Field values do not take part, so changing a column keeps the
     * hash the same, and two proxies of one row hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the long index into an int by XORing its high and low halves; a small index such
        // as 3 contributes 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they share the realm path, the table name and the row index.
     * getClass must match exactly, so an unmanaged model with identical values is never equal to a
     * proxy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_brabevel_realm_model_SenseStudyProgressDataRealmProxy aSenseStudyProgressData = (com_brabevel_realm_model_SenseStudyProgressDataRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aSenseStudyProgressData.proxyState.getRealm$realm().getPath();
        // Paths are compared in a null-safe way: two null paths count as equal, while a null and a
        // non-null path do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aSenseStudyProgressData.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Equal path and table still differ when the rows differ, which is what finally separates
        // two objects of the same table.
        if (proxyState.getRow$realm().getIndex() != aSenseStudyProgressData.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}

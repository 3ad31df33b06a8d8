/*
 * Binds the UserTaskInfo model to one row of a Realm table. The proxy subclass reads and writes
 * each of the 18 persisted columns through a Row, using column indexes that UserTaskInfoColumnInfo
 * resolves once by name. Static helpers bring data into the Realm in several ways: from a
 * JSONObject, from a JsonReader stream, by copying or updating an unmanaged instance keyed on the
 * string 'id', and by native inserts that write cells without building proxies. createDetachedCopy
 * goes the other way and builds an unmanaged copy. A proxy takes its realm, row and column info
 * from BaseRealm.objectContext, so callers set that context before constructing one and clear it
 * afterwards.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.brabevel.realm.model.UserTaskInfo;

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
 * Managed view of one UserTaskInfo row. Every realmGet$/realmSet$ override below goes to the bound
 * Row instead of the inherited Java fields. A maintainer adding a persisted field must change
 * several places together: the column index in UserTaskInfoColumnInfo, the schema builder and its
 * count, a getter/setter pair, and every copy, insert, JSON and toString routine.
 */
public class com_brabevel_realm_model_UserTaskInfoRealmProxy extends UserTaskInfo
        implements RealmObjectProxy, com_brabevel_realm_model_UserTaskInfoRealmProxyInterface {

    /**
     * Caches the numeric index of each column of the UserTaskInfo table, so accessors need no
     * lookup by name. The 18 long fields must stay in step with the 18 properties declared in
     * createExpectedObjectSchemaInfo and with the copy(ColumnInfo, ColumnInfo) body.
     */
    static final class UserTaskInfoColumnInfo extends ColumnInfo {
        /**
         * Column index of the string primary key 'id'. Every primary-key search in the find/insert
         * paths passes this value.
         */
        long idIndex;
        long dateIndex;
        long taskNameIndex;
        long taskTypeIndex;
        long studyTypeIndex;
        long bookIdIndex;
        long bookNameIndex;
        long taskSenseIdsIndex;
        long taskSenseNumIndex;
        long finishTaskSenseIdsIndex;
        long finishTaskSenseNumIndex;
        long finishTimeIndex;
        long finishStatusIndex;
        long extFinishNumIndex;
        long abandonedIndex;
        long shellNumIndex;
        long lastNewWordTaskIndex;
        long curStudyBookFinishStatusIndex;

        /**
         * Resolves every column index from the live schema for the "UserTaskInfo" class. Each
         * addColumnDetails call passes the same Java name and internal name, because the stored
         * columns carry the field names unchanged.
         */
        UserTaskInfoColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity of 18 matches the number of addColumnDetails calls below and the 18
            // properties in the schema builder; a new column must raise all of them together.
            super(18);
            // The object schema is looked up by the internal class name, which is the same string
            // that getSimpleClassName and ClassNameHelper return.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("UserTaskInfo");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.dateIndex = addColumnDetails("date", "date", objectSchemaInfo);
            this.taskNameIndex = addColumnDetails("taskName", "taskName", objectSchemaInfo);
            this.taskTypeIndex = addColumnDetails("taskType", "taskType", objectSchemaInfo);
            this.studyTypeIndex = addColumnDetails("studyType", "studyType", objectSchemaInfo);
            this.bookIdIndex = addColumnDetails("bookId", "bookId", objectSchemaInfo);
            this.bookNameIndex = addColumnDetails("bookName", "bookName", objectSchemaInfo);
            this.taskSenseIdsIndex = addColumnDetails("taskSenseIds", "taskSenseIds", objectSchemaInfo);
            this.taskSenseNumIndex = addColumnDetails("taskSenseNum", "taskSenseNum", objectSchemaInfo);
            this.finishTaskSenseIdsIndex = addColumnDetails("finishTaskSenseIds", "finishTaskSenseIds", objectSchemaInfo);
            this.finishTaskSenseNumIndex = addColumnDetails("finishTaskSenseNum", "finishTaskSenseNum", objectSchemaInfo);
            this.finishTimeIndex = addColumnDetails("finishTime", "finishTime", objectSchemaInfo);
            this.finishStatusIndex = addColumnDetails("finishStatus", "finishStatus", objectSchemaInfo);
            this.extFinishNumIndex = addColumnDetails("extFinishNum", "extFinishNum", objectSchemaInfo);
            this.abandonedIndex = addColumnDetails("abandoned", "abandoned", objectSchemaInfo);
            this.shellNumIndex = addColumnDetails("shellNum", "shellNum", objectSchemaInfo);
            this.lastNewWordTaskIndex = addColumnDetails("lastNewWordTask", "lastNewWordTask", objectSchemaInfo);
            this.curStudyBookFinishStatusIndex = addColumnDetails("curStudyBookFinishStatus", "curStudyBookFinishStatus", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean). The superclass copies its own bookkeeping with
         * the mutability flag, and copy(src, this) then fills the 18 subclass-specific index
         * fields, which the superclass cannot see.
         */
        UserTaskInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            // Without this call the new instance would keep every index at 0, and all accessors
            // would then read column 0.
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new UserTaskInfoColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final UserTaskInfoColumnInfo src = (UserTaskInfoColumnInfo) rawSrc;
            final UserTaskInfoColumnInfo dst = (UserTaskInfoColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.dateIndex = src.dateIndex;
            dst.taskNameIndex = src.taskNameIndex;
            dst.taskTypeIndex = src.taskTypeIndex;
            dst.studyTypeIndex = src.studyTypeIndex;
            dst.bookIdIndex = src.bookIdIndex;
            dst.bookNameIndex = src.bookNameIndex;
            dst.taskSenseIdsIndex = src.taskSenseIdsIndex;
            dst.taskSenseNumIndex = src.taskSenseNumIndex;
            dst.finishTaskSenseIdsIndex = src.finishTaskSenseIdsIndex;
            dst.finishTaskSenseNumIndex = src.finishTaskSenseNumIndex;
            dst.finishTimeIndex = src.finishTimeIndex;
            dst.finishStatusIndex = src.finishStatusIndex;
            dst.extFinishNumIndex = src.extFinishNumIndex;
            dst.abandonedIndex = src.abandonedIndex;
            dst.shellNumIndex = src.shellNumIndex;
            dst.lastNewWordTaskIndex = src.lastNewWordTaskIndex;
            dst.curStudyBookFinishStatusIndex = src.curStudyBookFinishStatusIndex;
        }
    }

    /**
     * Built once when the class loads. This schema describes what the table must look like: 18
     * persisted properties, with 'id' as the primary key.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only by realm$injectObjectContext. It is read by every accessor to turn a field into its
     * column index.
     */
    private UserTaskInfoColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs. It holds the owning Realm, the bound Row, and
     * whether default values are accepted during construction. Accessors, equals and hashCode all
     * dereference it, so they assume a managed instance.
     */
    private ProxyState<UserTaskInfo> proxyState;

    /**
     * Package-private; proxies are created only from this file's helpers, while objectContext is
     * populated. proxyState must already be non-null when this body runs. Marking construction
     * finished switches the setters from their under-construction branch to normal validated
     * writes.
     */
    com_brabevel_realm_model_UserTaskInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Once proxyState is set, the proxy is bound to its row. A second call must not replace it
        // with whatever context is current at that moment.
        if (this.proxyState != null) {
            return;
        }

        // The context must have been filled by objectContext.set(...) just before the proxy was
        // constructed (as in createOrUpdateUsingJsonObject and copyOrUpdate). Otherwise the values
        // read here do not belong to this row.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context was filled with the column info of the UserTaskInfo class.
        // Passing another class's info would throw here.
        this.columnInfo = (UserTaskInfoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<UserTaskInfo>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the primary key straight from the row, after checking that the owning Realm can still
     * be used. A null result means the row holds a null key, which the schema allows because 'id'
     * is not required.
     */
    @Override
    public String realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    /**
     * The primary key is set once when the row is created, so this setter only tolerates calls
     * made during construction.
     */
    @Override
    public void realmSet$id(String value) {
        // During construction the row already carries its key from createObjectInternal, so any
        // value a constructor tries to assign is dropped.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // This is a primary key field. It cannot be changed after it is set.
        proxyState.getRealm$realm().checkIfValid();
        // Any call after construction ends here, even when value equals the stored key. The
        // validity check just above runs first, so an unusable Realm reports its own error before
        // this exception.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * String columns return null when the cell is null. Nothing is converted between the row and
     * the caller.
     */
    @Override
    public String realmGet$date() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.dateIndex);
    }

    /**
     * Setters follow three paths. During construction with defaults rejected, the call is ignored.
     * During construction with defaults accepted, the cell is written straight through the Table.
     * Otherwise the Realm is checked and the Row is written. Every nullable String and Integer
     * setter below repeats this shape, with the column index as the only difference.
     */
    @Override
    public void realmSet$date(String value) {
        if (proxyState.isUnderConstruction()) {
            // acceptDefaultValue is false when copy() or copyOrUpdate() builds the proxy, so
            // values assigned inside the model's constructor do not overwrite cells that are
            // copied right afterwards.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // Writes through the Table with the row index and a trailing true, which flags the
                // write as a default value. This differs from the plain Row writes used once
                // construction has finished.
                row.getTable().setNull(columnInfo.dateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.dateIndex, row.getIndex(), value, true);
            return;
        }

        // No write is attempted on a closed Realm or from the wrong context; checkIfValid throws
        // before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // A null argument clears the cell instead of storing a value, because the date column
            // is declared nullable.
            proxyState.getRow$realm().setNull(columnInfo.dateIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.dateIndex, value);
    }

    @Override
    public String realmGet$taskName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.taskNameIndex);
    }

    @Override
    public void realmSet$taskName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.taskNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.taskNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.taskNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.taskNameIndex, value);
    }

    @Override
    public String realmGet$taskType() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.taskTypeIndex);
    }

    @Override
    public void realmSet$taskType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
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

    @Override
    public String realmGet$studyType() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.studyTypeIndex);
    }

    @Override
    public void realmSet$studyType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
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
     * Integer columns are stored as long cells. An explicit null check is needed because getLong
     * cannot signal a null cell, and the caller must get null rather than 0.
     */
    @Override
    public Integer realmGet$bookId() {
        proxyState.getRealm$realm().checkIfValid();
        // A null cell returns null here. Without this check, getLong on a null cell would hand
        // back a number instead of null.
        if (proxyState.getRow$realm().isNull(columnInfo.bookIdIndex)) {
            return null;
        }
        // The stored long is narrowed to int before boxing. This matches the Integer values that
        // the setters write, so, for example, a stored 42L comes back as Integer 42.
        return (int) proxyState.getRow$realm().getLong(columnInfo.bookIdIndex);
    }

    /**
     * Same three paths as the String setters. A non-null Integer is unboxed and widened to long
     * before it is written to the cell.
     */
    @Override
    public void realmSet$bookId(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.bookIdIndex, row.getIndex(), true);
                return;
            }
            // The value is auto-unboxed here. The null case returned just above, so this line
            // cannot unbox null.
            row.getTable().setLong(columnInfo.bookIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.bookIdIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.bookIdIndex, value);
    }

    @Override
    public String realmGet$bookName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.bookNameIndex);
    }

    @Override
    public void realmSet$bookName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.bookNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.bookNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.bookNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.bookNameIndex, value);
    }

    @Override
    public String realmGet$taskSenseIds() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.taskSenseIdsIndex);
    }

    @Override
    public void realmSet$taskSenseIds(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.taskSenseIdsIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.taskSenseIdsIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.taskSenseIdsIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.taskSenseIdsIndex, value);
    }

    @Override
    public Integer realmGet$taskSenseNum() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.taskSenseNumIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.taskSenseNumIndex);
    }

    @Override
    public void realmSet$taskSenseNum(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.taskSenseNumIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setLong(columnInfo.taskSenseNumIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.taskSenseNumIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.taskSenseNumIndex, value);
    }

    @Override
    public String realmGet$finishTaskSenseIds() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.finishTaskSenseIdsIndex);
    }

    @Override
    public void realmSet$finishTaskSenseIds(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.finishTaskSenseIdsIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.finishTaskSenseIdsIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.finishTaskSenseIdsIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.finishTaskSenseIdsIndex, value);
    }

    @Override
    public Integer realmGet$finishTaskSenseNum() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.finishTaskSenseNumIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.finishTaskSenseNumIndex);
    }

    @Override
    public void realmSet$finishTaskSenseNum(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.finishTaskSenseNumIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setLong(columnInfo.finishTaskSenseNumIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.finishTaskSenseNumIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.finishTaskSenseNumIndex, value);
    }

    @Override
    public String realmGet$finishTime() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.finishTimeIndex);
    }

    @Override
    public void realmSet$finishTime(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.finishTimeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.finishTimeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.finishTimeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.finishTimeIndex, value);
    }

    /**
     * Boolean columns are declared required, so the cell is never null and the value is returned
     * without a null check.
     */
    @Override
    public boolean realmGet$finishStatus() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.finishStatusIndex);
    }

    /**
     * Boolean setters have no null branch, since the primitive parameter cannot be null. Otherwise
     * they follow the same construction and validation rules as the other setters.
     */
    @Override
    public void realmSet$finishStatus(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.finishStatusIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.finishStatusIndex, value);
    }

    @Override
    public Integer realmGet$extFinishNum() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.extFinishNumIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.extFinishNumIndex);
    }

    @Override
    public void realmSet$extFinishNum(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.extFinishNumIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setLong(columnInfo.extFinishNumIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.extFinishNumIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.extFinishNumIndex, value);
    }

    @Override
    public boolean realmGet$abandoned() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.abandonedIndex);
    }

    @Override
    public void realmSet$abandoned(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.abandonedIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.abandonedIndex, value);
    }

    @Override
    public Integer realmGet$shellNum() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.shellNumIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.shellNumIndex);
    }

    @Override
    public void realmSet$shellNum(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.shellNumIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setLong(columnInfo.shellNumIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.shellNumIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.shellNumIndex, value);
    }

    @Override
    public boolean realmGet$lastNewWordTask() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.lastNewWordTaskIndex);
    }

    @Override
    public void realmSet$lastNewWordTask(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.lastNewWordTaskIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.lastNewWordTaskIndex, value);
    }

    @Override
    public boolean realmGet$curStudyBookFinishStatus() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.curStudyBookFinishStatusIndex);
    }

    @Override
    public void realmSet$curStudyBookFinishStatus(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.curStudyBookFinishStatusIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.curStudyBookFinishStatusIndex, value);
    }

    /**
     * Declares the expected table layout. The flags passed to addPersistedProperty are, in order:
     * primary key, indexed, required. Nine columns are STRING, five are INTEGER and four are
     * BOOLEAN, 18 in all, which matches the count given to the Builder.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // 18 persisted properties and 0 computed ones. The first count must equal the number of
        // addPersistedProperty calls that follow.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("UserTaskInfo", 18, 0);
        // 'id' is the primary key and is indexed but not required, so a single row with a null key
        // can exist. This is why every lookup path has a findFirstNull branch.
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("date", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("taskName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("taskType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("studyType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("bookId", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("bookName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("taskSenseIds", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("taskSenseNum", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("finishTaskSenseIds", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("finishTaskSenseNum", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("finishTime", RealmFieldType.STRING, false, false, false);
        // The four boolean columns are the only required ones. This is why the JSON readers throw
        // on null for exactly these keys, and why the insert paths always write them.
        builder.addPersistedProperty("finishStatus", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("extFinishNum", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("abandoned", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("shellNum", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("lastNewWordTask", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("curStudyBookFinishStatus", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    /**
     * Returns the schema built once at class load; the same instance comes back on every call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a fresh column map from a live schema. The map has no state other than the resolved
     * indexes.
     */
    public static UserTaskInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new UserTaskInfoColumnInfo(schemaInfo);
    }

    /**
     * The plain class name used to look up this type in the schema. It must equal the name given
     * to the schema builder and to UserTaskInfoColumnInfo.
     */
    public static String getSimpleClassName() {
        return "UserTaskInfo";
    }

    /**
     * Exposes the internal table class name as a compile-time constant for code that needs it
     * without calling a method.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "UserTaskInfo";
    }

    /**
     * Creates or updates a managed UserTaskInfo from a JSONObject. Keys that are absent leave
     * their cells untouched: an existing row keeps its values, and a new row keeps its defaults. A
     * key whose value is JSON null clears a nullable cell, and throws IllegalArgumentException for
     * a boolean. Must run inside a write transaction, since it creates rows and writes cells.
     */
    @SuppressWarnings("cast")
    public static UserTaskInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // No field is excluded, so every column can receive a default during creation below.
        final List<String> excludeFields = Collections.<String> emptyList();
        com_brabevel_realm_model_UserTaskInfoRealmProxy obj = null;
        // With update=true, the row is first looked up by its primary key. When it is found, the
        // object is edited in place instead of a new row being created.
        if (update) {
            Table table = realm.getTable(UserTaskInfo.class);
            UserTaskInfoColumnInfo columnInfo = (UserTaskInfoColumnInfo) realm.getSchema().getColumnInfo(UserTaskInfo.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is true both for an explicit null and for a missing key. So JSON
            // without 'id' searches for the null-key row, and if none exists it reaches the
            // missing-key exception below.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
            }
            // The proxy for a found row is built with acceptDefaultValue=false, so its constructor
            // leaves the stored cells as they are; only the JSON keys that are present get written
            // afterwards.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Fills the shared context that realm$injectObjectContext reads during the
                    // constructor on the next line. The two calls must stay in this order.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(UserTaskInfo.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_brabevel_realm_model_UserTaskInfoRealmProxy();
                } finally {
                    // Clearing in finally means a failed construction leaves no stale realm or row
                    // behind for a later proxy on the same context.
                    objectContext.clear();
                }
            }
        }
        // Reached when update was false or no row matched. A new row is then created keyed on the
        // JSON 'id', with defaults accepted, so field initializers apply to keys that the JSON
        // omits.
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // An explicit JSON null for 'id' creates the row with a null primary key,
                    // which the nullable key column allows.
                    obj = (io.realm.com_brabevel_realm_model_UserTaskInfoRealmProxy) realm.createObjectInternal(UserTaskInfo.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_brabevel_realm_model_UserTaskInfoRealmProxy) realm.createObjectInternal(UserTaskInfo.class, json.getString("id"), true, excludeFields);
                }
            } else {
                // Creation cannot continue without a key, because the row must be created with its
                // primary key already set.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // The remaining keys are applied through the proxy interface, so each write goes through
        // the managed setters and their validity checks.
        com_brabevel_realm_model_UserTaskInfoRealmProxyInterface objProxy = (com_brabevel_realm_model_UserTaskInfoRealmProxyInterface) obj;
        // Each nullable field uses the same pattern: skip if absent, clear if null, otherwise
        // write the converted value. The eight other nullable fields below follow this order
        // exactly.
        if (json.has("date")) {
            if (json.isNull("date")) {
                objProxy.realmSet$date(null);
            } else {
                objProxy.realmSet$date((String) json.getString("date"));
            }
        }
        if (json.has("taskName")) {
            if (json.isNull("taskName")) {
                objProxy.realmSet$taskName(null);
            } else {
                objProxy.realmSet$taskName((String) json.getString("taskName"));
            }
        }
        if (json.has("taskType")) {
            if (json.isNull("taskType")) {
                objProxy.realmSet$taskType(null);
            } else {
                objProxy.realmSet$taskType((String) json.getString("taskType"));
            }
        }
        if (json.has("studyType")) {
            if (json.isNull("studyType")) {
                objProxy.realmSet$studyType(null);
            } else {
                objProxy.realmSet$studyType((String) json.getString("studyType"));
            }
        }
        if (json.has("bookId")) {
            if (json.isNull("bookId")) {
                objProxy.realmSet$bookId(null);
            } else {
                // getInt returns a primitive int, which is boxed to Integer for the setter. A JSON
                // value that is not numeric makes org.json throw JSONException.
                objProxy.realmSet$bookId((int) json.getInt("bookId"));
            }
        }
        if (json.has("bookName")) {
            if (json.isNull("bookName")) {
                objProxy.realmSet$bookName(null);
            } else {
                objProxy.realmSet$bookName((String) json.getString("bookName"));
            }
        }
        if (json.has("taskSenseIds")) {
            if (json.isNull("taskSenseIds")) {
                objProxy.realmSet$taskSenseIds(null);
            } else {
                objProxy.realmSet$taskSenseIds((String) json.getString("taskSenseIds"));
            }
        }
        if (json.has("taskSenseNum")) {
            if (json.isNull("taskSenseNum")) {
                objProxy.realmSet$taskSenseNum(null);
            } else {
                objProxy.realmSet$taskSenseNum((int) json.getInt("taskSenseNum"));
            }
        }
        if (json.has("finishTaskSenseIds")) {
            if (json.isNull("finishTaskSenseIds")) {
                objProxy.realmSet$finishTaskSenseIds(null);
            } else {
                objProxy.realmSet$finishTaskSenseIds((String) json.getString("finishTaskSenseIds"));
            }
        }
        if (json.has("finishTaskSenseNum")) {
            if (json.isNull("finishTaskSenseNum")) {
                objProxy.realmSet$finishTaskSenseNum(null);
            } else {
                objProxy.realmSet$finishTaskSenseNum((int) json.getInt("finishTaskSenseNum"));
            }
        }
        if (json.has("finishTime")) {
            if (json.isNull("finishTime")) {
                objProxy.realmSet$finishTime(null);
            } else {
                objProxy.realmSet$finishTime((String) json.getString("finishTime"));
            }
        }
        if (json.has("finishStatus")) {
            if (json.isNull("finishStatus")) {
                // A required boolean cannot be cleared, so an explicit null aborts the whole
                // import. Earlier keys have already been written to the row by that point.
                throw new IllegalArgumentException("Trying to set non-nullable field 'finishStatus' to null.");
            } else {
                objProxy.realmSet$finishStatus((boolean) json.getBoolean("finishStatus"));
            }
        }
        if (json.has("extFinishNum")) {
            if (json.isNull("extFinishNum")) {
                objProxy.realmSet$extFinishNum(null);
            } else {
                objProxy.realmSet$extFinishNum((int) json.getInt("extFinishNum"));
            }
        }
        if (json.has("abandoned")) {
            if (json.isNull("abandoned")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'abandoned' to null.");
            } else {
                objProxy.realmSet$abandoned((boolean) json.getBoolean("abandoned"));
            }
        }
        if (json.has("shellNum")) {
            if (json.isNull("shellNum")) {
                objProxy.realmSet$shellNum(null);
            } else {
                objProxy.realmSet$shellNum((int) json.getInt("shellNum"));
            }
        }
        if (json.has("lastNewWordTask")) {
            if (json.isNull("lastNewWordTask")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'lastNewWordTask' to null.");
            } else {
                objProxy.realmSet$lastNewWordTask((boolean) json.getBoolean("lastNewWordTask"));
            }
        }
        if (json.has("curStudyBookFinishStatus")) {
            if (json.isNull("curStudyBookFinishStatus")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'curStudyBookFinishStatus' to null.");
            } else {
                objProxy.realmSet$curStudyBookFinishStatus((boolean) json.getBoolean("curStudyBookFinishStatus"));
            }
        }
        // Returns the proxy that was found or created, now managed by the Realm.
        return obj;
    }

    /**
     * Streams one JSON object into an unmanaged UserTaskInfo, then copies it into the Realm in one
     * step. Unlike the JSONObject path it never updates an existing row, and each key is read in
     * stream order. Keys it does not recognise are skipped.
     */
    @SuppressWarnings("cast")
    public static UserTaskInfo createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        boolean jsonHasPrimaryKey = false;
        // A plain UserTaskInfo collects the values first, so no row is created until the whole
        // object has been read and the key check has passed.
        final UserTaskInfo obj = new UserTaskInfo();
        com_brabevel_realm_model_UserTaskInfoRealmProxyInterface objProxy = (com_brabevel_realm_model_UserTaskInfoRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // Each branch peeks before reading, because nextString and nextInt cannot consume
                // a JSON null. The null token is consumed with skipValue instead.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$id((String) reader.nextString());
                } else {
                    // The null token must be consumed before the setter call; otherwise the reader
                    // would stay positioned on it and the next nextName would fail.
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                }
                // Marks that the key was seen, even when its value was null. A null key is
                // accepted, and only a missing key is rejected after the loop.
                jsonHasPrimaryKey = true;
            } else if (name.equals("date")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$date((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$date(null);
                }
            } else if (name.equals("taskName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$taskName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$taskName(null);
                }
            } else if (name.equals("taskType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$taskType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$taskType(null);
                }
            } else if (name.equals("studyType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$studyType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$studyType(null);
                }
            } else if (name.equals("bookId")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextInt reads the number as a primitive int; a value that is not an integer
                    // makes the reader throw.
                    objProxy.realmSet$bookId((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$bookId(null);
                }
            } else if (name.equals("bookName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$bookName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$bookName(null);
                }
            } else if (name.equals("taskSenseIds")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$taskSenseIds((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$taskSenseIds(null);
                }
            } else if (name.equals("taskSenseNum")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$taskSenseNum((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$taskSenseNum(null);
                }
            } else if (name.equals("finishTaskSenseIds")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$finishTaskSenseIds((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$finishTaskSenseIds(null);
                }
            } else if (name.equals("finishTaskSenseNum")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$finishTaskSenseNum((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$finishTaskSenseNum(null);
                }
            } else if (name.equals("finishTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$finishTime((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$finishTime(null);
                }
            } else if (name.equals("finishStatus")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$finishStatus((boolean) reader.nextBoolean());
                } else {
                    // The null value is consumed before the exception is thrown, which leaves the
                    // reader at a consistent position for any caller that catches the exception.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'finishStatus' to null.");
                }
            } else if (name.equals("extFinishNum")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$extFinishNum((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$extFinishNum(null);
                }
            } else if (name.equals("abandoned")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$abandoned((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'abandoned' to null.");
                }
            } else if (name.equals("shellNum")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$shellNum((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$shellNum(null);
                }
            } else if (name.equals("lastNewWordTask")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$lastNewWordTask((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'lastNewWordTask' to null.");
                }
            } else if (name.equals("curStudyBookFinishStatus")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$curStudyBookFinishStatus((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'curStudyBookFinishStatus' to null.");
                }
            } else {
                // Keys that match no column are skipped whole, including nested objects or arrays,
                // so extra JSON fields do not break the import.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after endObject, so even a key that appears last in the stream still
        // counts.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealm creates the managed row from the unmanaged copy. A key that already exists
        // makes this step fail rather than update the row.
        return realm.copyToRealm(obj);
    }

    /**
     * Entry point for copying an object into this Realm, either as a new object or by updating the
     * existing row with the same key. Objects already managed by this same Realm file are returned
     * as they are. The cache maps source objects to the proxies created for them, so one source is
     * handled only once.
     */
    public static UserTaskInfo copyOrUpdate(Realm realm, UserTaskInfo object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            // Only managed proxies have a realm; an unmanaged UserTaskInfo skips this block and is
            // always copied.
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
                // Managed objects cannot be moved across threads, so a proxy owned by a Realm
                // instance on another thread is rejected.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file path means the object is already managed here, and copying it would
                // duplicate the row. Proxies from a different file on the same thread are copied
                // below.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source object that was already handled in this operation maps to its existing proxy,
        // which avoids creating a second row for the same instance.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (UserTaskInfo) cachedRealmObject;
        }

        UserTaskInfo realmObject = null;
        boolean canUpdate = update;
        // Only when update was requested is a row matched by primary key. If no row matches,
        // canUpdate falls back to false and the object is copied as new.
        if (canUpdate) {
            Table table = realm.getTable(UserTaskInfo.class);
            UserTaskInfoColumnInfo columnInfo = (UserTaskInfoColumnInfo) realm.getSchema().getColumnInfo(UserTaskInfo.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = Table.NO_MATCH;
            // The key is read through the interface, so this works both for unmanaged objects and
            // for proxies of another Realm.
            String value = ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface) object).realmGet$id();
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            // No existing row: fall through to copy(), which creates one.
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // Binds a new proxy to the matched row through the shared context, with
                    // defaults rejected, so the row's current values survive construction until
                    // update() overwrites them.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(UserTaskInfo.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_brabevel_realm_model_UserTaskInfoRealmProxy();
                    // The proxy is cached before update() runs, so any later lookup of the same
                    // source object during this operation finds it.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // Example: update=true with a key already stored goes to update() on the existing row. The
        // same call with a new key, or with update=false, goes to copy(), which creates a row and
        // would fail if the key already exists.
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a new row for newObject's key and copies every non-key field into it through the
     * managed setters. A source object already in the cache returns its proxy, so no row is
     * created twice.
     */
    public static UserTaskInfo copy(Realm realm, UserTaskInfo newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (UserTaskInfo) cachedRealmObject;
        }

        // rejectDefaultValues = true
        UserTaskInfo realmObject = realm.createObjectInternal(UserTaskInfo.class, ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
        // Cached right after the row exists and before the fields are copied, so the source maps
        // to this proxy for the rest of the operation.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        // The source may be unmanaged or a proxy of another Realm; reading through the interface
        // handles both.
        com_brabevel_realm_model_UserTaskInfoRealmProxyInterface realmObjectSource = (com_brabevel_realm_model_UserTaskInfoRealmProxyInterface) newObject;
        com_brabevel_realm_model_UserTaskInfoRealmProxyInterface realmObjectCopy = (com_brabevel_realm_model_UserTaskInfoRealmProxyInterface) realmObject;

        // The primary key is not copied again, because createObjectInternal already set it; all 17
        // other fields are copied in schema order.
        realmObjectCopy.realmSet$date(realmObjectSource.realmGet$date());
        realmObjectCopy.realmSet$taskName(realmObjectSource.realmGet$taskName());
        realmObjectCopy.realmSet$taskType(realmObjectSource.realmGet$taskType());
        realmObjectCopy.realmSet$studyType(realmObjectSource.realmGet$studyType());
        realmObjectCopy.realmSet$bookId(realmObjectSource.realmGet$bookId());
        realmObjectCopy.realmSet$bookName(realmObjectSource.realmGet$bookName());
        realmObjectCopy.realmSet$taskSenseIds(realmObjectSource.realmGet$taskSenseIds());
        realmObjectCopy.realmSet$taskSenseNum(realmObjectSource.realmGet$taskSenseNum());
        realmObjectCopy.realmSet$finishTaskSenseIds(realmObjectSource.realmGet$finishTaskSenseIds());
        realmObjectCopy.realmSet$finishTaskSenseNum(realmObjectSource.realmGet$finishTaskSenseNum());
        realmObjectCopy.realmSet$finishTime(realmObjectSource.realmGet$finishTime());
        // Boolean getters return primitives, so there is no null case for the four required
        // columns.
        realmObjectCopy.realmSet$finishStatus(realmObjectSource.realmGet$finishStatus());
        realmObjectCopy.realmSet$extFinishNum(realmObjectSource.realmGet$extFinishNum());
        realmObjectCopy.realmSet$abandoned(realmObjectSource.realmGet$abandoned());
        realmObjectCopy.realmSet$shellNum(realmObjectSource.realmGet$shellNum());
        realmObjectCopy.realmSet$lastNewWordTask(realmObjectSource.realmGet$lastNewWordTask());
        realmObjectCopy.realmSet$curStudyBookFinishStatus(realmObjectSource.realmGet$curStudyBookFinishStatus());
        return realmObject;
    }

    /**
     * Fast insert that writes cells directly through native Table calls without building a proxy,
     * and returns the new row index. An object already managed in this Realm file returns its
     * current row index and nothing is written.
     */
    public static long insert(Realm realm, UserTaskInfo object, Map<RealmModel,Long> cache) {
        // An object from the same file is not inserted again; the caller just gets its current row
        // index.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(UserTaskInfo.class);
        long tableNativePtr = table.getNativePtr();
        UserTaskInfoColumnInfo columnInfo = (UserTaskInfoColumnInfo) realm.getSchema().getColumnInfo(UserTaskInfo.class);
        long pkColumnIndex = columnInfo.idIndex;
        // The primary key decides whether the row is new. A null key is allowed and searched with
        // findFirstNull.
        String primaryKeyValue = ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // When the key is absent a row is created with the key already set. When it is present,
        // insert refuses to overwrite.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // A repeated key throws here, so insert never modifies an existing row; insertOrUpdate
            // is the variant that reuses it.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Records the mapping before the fields are written, so a caller inspecting the cache sees
        // this object's row index.
        cache.put(object, rowIndex);
        String realmGet$date = ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$date();
        // Null values are skipped rather than written, which leaves the freshly created cell at
        // its initial value. This is acceptable only because the row is always new here.
        if (realmGet$date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date, false);
        }
        String realmGet$taskName = ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$taskName();
        if (realmGet$taskName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.taskNameIndex, rowIndex, realmGet$taskName, false);
        }
        String realmGet$taskType = ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$taskType();
        if (realmGet$taskType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.taskTypeIndex, rowIndex, realmGet$taskType, false);
        }
        String realmGet$studyType = ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$studyType();
        if (realmGet$studyType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.studyTypeIndex, rowIndex, realmGet$studyType, false);
        }
        Integer realmGet$bookId = ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$bookId();
        if (realmGet$bookId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.bookIdIndex, rowIndex, realmGet$bookId, false);
        }
        String realmGet$bookName = ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$bookName();
        if (realmGet$bookName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bookNameIndex, rowIndex, realmGet$bookName, false);
        }
        String realmGet$taskSenseIds = ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$taskSenseIds();
        if (realmGet$taskSenseIds != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.taskSenseIdsIndex, rowIndex, realmGet$taskSenseIds, false);
        }
        Integer realmGet$taskSenseNum = ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$taskSenseNum();
        if (realmGet$taskSenseNum != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.taskSenseNumIndex, rowIndex, realmGet$taskSenseNum, false);
        }
        String realmGet$finishTaskSenseIds = ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$finishTaskSenseIds();
        if (realmGet$finishTaskSenseIds != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.finishTaskSenseIdsIndex, rowIndex, realmGet$finishTaskSenseIds, false);
        }
        Integer realmGet$finishTaskSenseNum = ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$finishTaskSenseNum();
        if (realmGet$finishTaskSenseNum != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.finishTaskSenseNumIndex, rowIndex, realmGet$finishTaskSenseNum, false);
        }
        String realmGet$finishTime = ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$finishTime();
        if (realmGet$finishTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.finishTimeIndex, rowIndex, realmGet$finishTime, false);
        }
        // Required boolean columns are written on every call, with no null test; the false flag
        // marks these as non-default writes.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.finishStatusIndex, rowIndex, ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$finishStatus(), false);
        Integer realmGet$extFinishNum = ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$extFinishNum();
        if (realmGet$extFinishNum != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.extFinishNumIndex, rowIndex, realmGet$extFinishNum, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.abandonedIndex, rowIndex, ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$abandoned(), false);
        Integer realmGet$shellNum = ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$shellNum();
        if (realmGet$shellNum != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.shellNumIndex, rowIndex, realmGet$shellNum, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.lastNewWordTaskIndex, rowIndex, ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$lastNewWordTask(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.curStudyBookFinishStatusIndex, rowIndex, ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$curStudyBookFinishStatus(), false);
        // Returns the index of the newly created row.
        return rowIndex;
    }

    /**
     * Batch form of insert. The table pointer and column map are resolved once for all objects.
     * Objects already in the cache are skipped, so an instance that appears twice in the iterator
     * is inserted only once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        // Hoisted out of the loop because every object in the batch goes to the same table.
        Table table = realm.getTable(UserTaskInfo.class);
        long tableNativePtr = table.getNativePtr();
        UserTaskInfoColumnInfo columnInfo = (UserTaskInfoColumnInfo) realm.getSchema().getColumnInfo(UserTaskInfo.class);
        long pkColumnIndex = columnInfo.idIndex;
        UserTaskInfo object = null;
        while (objects.hasNext()) {
            object = (UserTaskInfo) objects.next();
            // The cache also prevents a second insert of a source instance that was already
            // handled earlier in this batch.
            if(!cache.containsKey(object)) {
                // Objects already managed in this Realm file are recorded with their own row index
                // and are not written.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    // A key already present in the table, including one inserted earlier in this
                    // batch by a different instance, throws here and stops the rest of the batch.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // The mapping is recorded first, then the same null-skipping field writes as in
                // the single insert follow.
                cache.put(object, rowIndex);
                String realmGet$date = ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$date();
                if (realmGet$date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date, false);
                }
                String realmGet$taskName = ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$taskName();
                if (realmGet$taskName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.taskNameIndex, rowIndex, realmGet$taskName, false);
                }
                String realmGet$taskType = ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$taskType();
                if (realmGet$taskType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.taskTypeIndex, rowIndex, realmGet$taskType, false);
                }
                String realmGet$studyType = ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$studyType();
                if (realmGet$studyType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.studyTypeIndex, rowIndex, realmGet$studyType, false);
                }
                Integer realmGet$bookId = ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$bookId();
                if (realmGet$bookId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.bookIdIndex, rowIndex, realmGet$bookId, false);
                }
                String realmGet$bookName = ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$bookName();
                if (realmGet$bookName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.bookNameIndex, rowIndex, realmGet$bookName, false);
                }
                String realmGet$taskSenseIds = ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$taskSenseIds();
                if (realmGet$taskSenseIds != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.taskSenseIdsIndex, rowIndex, realmGet$taskSenseIds, false);
                }
                Integer realmGet$taskSenseNum = ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$taskSenseNum();
                if (realmGet$taskSenseNum != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.taskSenseNumIndex, rowIndex, realmGet$taskSenseNum, false);
                }
                String realmGet$finishTaskSenseIds = ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$finishTaskSenseIds();
                if (realmGet$finishTaskSenseIds != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.finishTaskSenseIdsIndex, rowIndex, realmGet$finishTaskSenseIds, false);
                }
                Integer realmGet$finishTaskSenseNum = ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$finishTaskSenseNum();
                if (realmGet$finishTaskSenseNum != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.finishTaskSenseNumIndex, rowIndex, realmGet$finishTaskSenseNum, false);
                }
                String realmGet$finishTime = ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$finishTime();
                if (realmGet$finishTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.finishTimeIndex, rowIndex, realmGet$finishTime, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.finishStatusIndex, rowIndex, ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$finishStatus(), false);
                Integer realmGet$extFinishNum = ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$extFinishNum();
                if (realmGet$extFinishNum != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.extFinishNumIndex, rowIndex, realmGet$extFinishNum, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.abandonedIndex, rowIndex, ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$abandoned(), false);
                Integer realmGet$shellNum = ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$shellNum();
                if (realmGet$shellNum != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.shellNumIndex, rowIndex, realmGet$shellNum, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.lastNewWordTaskIndex, rowIndex, ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$lastNewWordTask(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.curStudyBookFinishStatusIndex, rowIndex, ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$curStudyBookFinishStatus(), false);
            }
        }
    }

    /**
     * Upsert by primary key through native Table calls. It reuses the row whose key matches, or
     * creates one, and then overwrites every non-key column. Objects already managed in this Realm
     * file return their row index unchanged.
     */
    public static long insertOrUpdate(Realm realm, UserTaskInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(UserTaskInfo.class);
        long tableNativePtr = table.getNativePtr();
        UserTaskInfoColumnInfo columnInfo = (UserTaskInfoColumnInfo) realm.getSchema().getColumnInfo(UserTaskInfo.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Unlike insert, finding an existing key is not an error; that row is reused.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // The returned and cached index is the same whether the row was found or created.
        cache.put(object, rowIndex);
        String realmGet$date = ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$date();
        if (realmGet$date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date, false);
        } else {
            // Null values are written as explicit nulls here, unlike in insert, because a reused
            // row may still hold an older value that must be cleared. For example, a stored date
            // with an incoming null ends with a null date.
            Table.nativeSetNull(tableNativePtr, columnInfo.dateIndex, rowIndex, false);
        }
        String realmGet$taskName = ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$taskName();
        if (realmGet$taskName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.taskNameIndex, rowIndex, realmGet$taskName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.taskNameIndex, rowIndex, false);
        }
        String realmGet$taskType = ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$taskType();
        if (realmGet$taskType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.taskTypeIndex, rowIndex, realmGet$taskType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.taskTypeIndex, rowIndex, false);
        }
        String realmGet$studyType = ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$studyType();
        if (realmGet$studyType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.studyTypeIndex, rowIndex, realmGet$studyType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.studyTypeIndex, rowIndex, false);
        }
        Integer realmGet$bookId = ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$bookId();
        if (realmGet$bookId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.bookIdIndex, rowIndex, realmGet$bookId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.bookIdIndex, rowIndex, false);
        }
        String realmGet$bookName = ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$bookName();
        if (realmGet$bookName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bookNameIndex, rowIndex, realmGet$bookName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.bookNameIndex, rowIndex, false);
        }
        String realmGet$taskSenseIds = ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$taskSenseIds();
        if (realmGet$taskSenseIds != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.taskSenseIdsIndex, rowIndex, realmGet$taskSenseIds, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.taskSenseIdsIndex, rowIndex, false);
        }
        Integer realmGet$taskSenseNum = ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$taskSenseNum();
        if (realmGet$taskSenseNum != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.taskSenseNumIndex, rowIndex, realmGet$taskSenseNum, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.taskSenseNumIndex, rowIndex, false);
        }
        String realmGet$finishTaskSenseIds = ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$finishTaskSenseIds();
        if (realmGet$finishTaskSenseIds != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.finishTaskSenseIdsIndex, rowIndex, realmGet$finishTaskSenseIds, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.finishTaskSenseIdsIndex, rowIndex, false);
        }
        Integer realmGet$finishTaskSenseNum = ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$finishTaskSenseNum();
        if (realmGet$finishTaskSenseNum != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.finishTaskSenseNumIndex, rowIndex, realmGet$finishTaskSenseNum, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.finishTaskSenseNumIndex, rowIndex, false);
        }
        String realmGet$finishTime = ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$finishTime();
        if (realmGet$finishTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.finishTimeIndex, rowIndex, realmGet$finishTime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.finishTimeIndex, rowIndex, false);
        }
        // Required booleans are written unconditionally, exactly as in insert.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.finishStatusIndex, rowIndex, ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$finishStatus(), false);
        Integer realmGet$extFinishNum = ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$extFinishNum();
        if (realmGet$extFinishNum != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.extFinishNumIndex, rowIndex, realmGet$extFinishNum, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.extFinishNumIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.abandonedIndex, rowIndex, ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$abandoned(), false);
        Integer realmGet$shellNum = ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$shellNum();
        if (realmGet$shellNum != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.shellNumIndex, rowIndex, realmGet$shellNum, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.shellNumIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.lastNewWordTaskIndex, rowIndex, ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$lastNewWordTask(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.curStudyBookFinishStatusIndex, rowIndex, ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$curStudyBookFinishStatus(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. Cached and already-managed objects are skipped as in the batch
     * insert. The others each reuse or create the row for their key and have all columns
     * rewritten, nulls included.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(UserTaskInfo.class);
        long tableNativePtr = table.getNativePtr();
        UserTaskInfoColumnInfo columnInfo = (UserTaskInfoColumnInfo) realm.getSchema().getColumnInfo(UserTaskInfo.class);
        long pkColumnIndex = columnInfo.idIndex;
        UserTaskInfo object = null;
        while (objects.hasNext()) {
            object = (UserTaskInfo) objects.next();
            // A source instance appearing twice is processed once; two different instances that
            // share a key both write to the same row, and the later one wins.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // A matched key is reused silently, so the batch never throws for duplicates the
                // way the batch insert does.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$date = ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$date();
                if (realmGet$date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dateIndex, rowIndex, false);
                }
                String realmGet$taskName = ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$taskName();
                if (realmGet$taskName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.taskNameIndex, rowIndex, realmGet$taskName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.taskNameIndex, rowIndex, false);
                }
                String realmGet$taskType = ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$taskType();
                if (realmGet$taskType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.taskTypeIndex, rowIndex, realmGet$taskType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.taskTypeIndex, rowIndex, false);
                }
                String realmGet$studyType = ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$studyType();
                if (realmGet$studyType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.studyTypeIndex, rowIndex, realmGet$studyType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.studyTypeIndex, rowIndex, false);
                }
                Integer realmGet$bookId = ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$bookId();
                if (realmGet$bookId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.bookIdIndex, rowIndex, realmGet$bookId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.bookIdIndex, rowIndex, false);
                }
                String realmGet$bookName = ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$bookName();
                if (realmGet$bookName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.bookNameIndex, rowIndex, realmGet$bookName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.bookNameIndex, rowIndex, false);
                }
                String realmGet$taskSenseIds = ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$taskSenseIds();
                if (realmGet$taskSenseIds != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.taskSenseIdsIndex, rowIndex, realmGet$taskSenseIds, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.taskSenseIdsIndex, rowIndex, false);
                }
                Integer realmGet$taskSenseNum = ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$taskSenseNum();
                if (realmGet$taskSenseNum != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.taskSenseNumIndex, rowIndex, realmGet$taskSenseNum, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.taskSenseNumIndex, rowIndex, false);
                }
                String realmGet$finishTaskSenseIds = ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$finishTaskSenseIds();
                if (realmGet$finishTaskSenseIds != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.finishTaskSenseIdsIndex, rowIndex, realmGet$finishTaskSenseIds, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.finishTaskSenseIdsIndex, rowIndex, false);
                }
                Integer realmGet$finishTaskSenseNum = ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$finishTaskSenseNum();
                if (realmGet$finishTaskSenseNum != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.finishTaskSenseNumIndex, rowIndex, realmGet$finishTaskSenseNum, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.finishTaskSenseNumIndex, rowIndex, false);
                }
                String realmGet$finishTime = ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$finishTime();
                if (realmGet$finishTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.finishTimeIndex, rowIndex, realmGet$finishTime, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.finishTimeIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.finishStatusIndex, rowIndex, ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$finishStatus(), false);
                Integer realmGet$extFinishNum = ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$extFinishNum();
                if (realmGet$extFinishNum != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.extFinishNumIndex, rowIndex, realmGet$extFinishNum, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.extFinishNumIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.abandonedIndex, rowIndex, ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$abandoned(), false);
                Integer realmGet$shellNum = ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$shellNum();
                if (realmGet$shellNum != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.shellNumIndex, rowIndex, realmGet$shellNum, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.shellNumIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.lastNewWordTaskIndex, rowIndex, ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$lastNewWordTask(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.curStudyBookFinishStatusIndex, rowIndex, ((com_brabevel_realm_model_UserTaskInfoRealmProxyInterface)object).realmGet$curStudyBookFinishStatus(), false);
            }
        }
    }

    /**
     * Builds an unmanaged UserTaskInfo holding the managed row's current values. The cache maps
     * each managed object to its copy and the smallest depth at which it was seen. With no linked
     * objects in this class, depth only decides whether a copy is made at all.
     */
    public static UserTaskInfo createDetachedCopy(UserTaskInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Example: with maxDepth 0, a call at depth 0 copies the object, while a call at depth 1
        // returns null. A null source also returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        UserTaskInfo unmanagedObject;
        // First visit: a new unmanaged object is created and recorded at the current depth before
        // its fields are filled.
        if (cachedObject == null) {
            unmanagedObject = new UserTaskInfo();
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // A copy made at the same depth or at a shallower one is already complete enough,
                // so it is returned as it is.
                return (UserTaskInfo)cachedObject.object;
            }
            unmanagedObject = (UserTaskInfo)cachedObject.object;
            // Seen before, but deeper: the existing copy is refilled and its depth lowered, so
            // later visits at this depth reuse it. For example, a copy cached at depth 2 and met
            // again at depth 1 is rewritten and then stored with minDepth 1.
            cachedObject.minDepth = currentDepth;
        }
        com_brabevel_realm_model_UserTaskInfoRealmProxyInterface unmanagedCopy = (com_brabevel_realm_model_UserTaskInfoRealmProxyInterface) unmanagedObject;
        com_brabevel_realm_model_UserTaskInfoRealmProxyInterface realmSource = (com_brabevel_realm_model_UserTaskInfoRealmProxyInterface) realmObject;
        // The primary key is copied too. On an unmanaged target the setter just stores the value,
        // since there is no proxy construction state involved.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$date(realmSource.realmGet$date());
        unmanagedCopy.realmSet$taskName(realmSource.realmGet$taskName());
        unmanagedCopy.realmSet$taskType(realmSource.realmGet$taskType());
        unmanagedCopy.realmSet$studyType(realmSource.realmGet$studyType());
        unmanagedCopy.realmSet$bookId(realmSource.realmGet$bookId());
        unmanagedCopy.realmSet$bookName(realmSource.realmGet$bookName());
        unmanagedCopy.realmSet$taskSenseIds(realmSource.realmGet$taskSenseIds());
        unmanagedCopy.realmSet$taskSenseNum(realmSource.realmGet$taskSenseNum());
        unmanagedCopy.realmSet$finishTaskSenseIds(realmSource.realmGet$finishTaskSenseIds());
        unmanagedCopy.realmSet$finishTaskSenseNum(realmSource.realmGet$finishTaskSenseNum());
        unmanagedCopy.realmSet$finishTime(realmSource.realmGet$finishTime());
        unmanagedCopy.realmSet$finishStatus(realmSource.realmGet$finishStatus());
        unmanagedCopy.realmSet$extFinishNum(realmSource.realmGet$extFinishNum());
        unmanagedCopy.realmSet$abandoned(realmSource.realmGet$abandoned());
        unmanagedCopy.realmSet$shellNum(realmSource.realmGet$shellNum());
        unmanagedCopy.realmSet$lastNewWordTask(realmSource.realmGet$lastNewWordTask());
        unmanagedCopy.realmSet$curStudyBookFinishStatus(realmSource.realmGet$curStudyBookFinishStatus());

        return unmanagedObject;
    }

    /**
     * Overwrites every non-key field of an existing managed object with the values from newObject,
     * including nulls, and returns that same managed object. It is only called from copyOrUpdate,
     * after the row was matched by primary key.
     */
    static UserTaskInfo update(Realm realm, UserTaskInfo realmObject, UserTaskInfo newObject, Map<RealmModel, RealmObjectProxy> cache) {
        com_brabevel_realm_model_UserTaskInfoRealmProxyInterface realmObjectTarget = (com_brabevel_realm_model_UserTaskInfoRealmProxyInterface) realmObject;
        com_brabevel_realm_model_UserTaskInfoRealmProxyInterface realmObjectSource = (com_brabevel_realm_model_UserTaskInfoRealmProxyInterface) newObject;
        // The key is not written, because it already matches and the managed setter for the
        // primary key would throw.
        realmObjectTarget.realmSet$date(realmObjectSource.realmGet$date());
        realmObjectTarget.realmSet$taskName(realmObjectSource.realmGet$taskName());
        realmObjectTarget.realmSet$taskType(realmObjectSource.realmGet$taskType());
        realmObjectTarget.realmSet$studyType(realmObjectSource.realmGet$studyType());
        realmObjectTarget.realmSet$bookId(realmObjectSource.realmGet$bookId());
        realmObjectTarget.realmSet$bookName(realmObjectSource.realmGet$bookName());
        realmObjectTarget.realmSet$taskSenseIds(realmObjectSource.realmGet$taskSenseIds());
        realmObjectTarget.realmSet$taskSenseNum(realmObjectSource.realmGet$taskSenseNum());
        realmObjectTarget.realmSet$finishTaskSenseIds(realmObjectSource.realmGet$finishTaskSenseIds());
        realmObjectTarget.realmSet$finishTaskSenseNum(realmObjectSource.realmGet$finishTaskSenseNum());
        realmObjectTarget.realmSet$finishTime(realmObjectSource.realmGet$finishTime());
        realmObjectTarget.realmSet$finishStatus(realmObjectSource.realmGet$finishStatus());
        realmObjectTarget.realmSet$extFinishNum(realmObjectSource.realmGet$extFinishNum());
        realmObjectTarget.realmSet$abandoned(realmObjectSource.realmGet$abandoned());
        realmObjectTarget.realmSet$shellNum(realmObjectSource.realmGet$shellNum());
        realmObjectTarget.realmSet$lastNewWordTask(realmObjectSource.realmGet$lastNewWordTask());
        realmObjectTarget.realmSet$curStudyBookFinishStatus(realmObjectSource.realmGet$curStudyBookFinishStatus());
        return realmObject;
    }

    /**
     * Renders every column as {name:value} inside "UserTaskInfo = proxy[...]". Null values in
     * nullable columns print as the word null, and booleans print as true or false.
     */
    @Override
    public String toString() {
        // A deleted or closed object cannot be read, so a fixed text is returned instead of the
        // accessors throwing.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("UserTaskInfo = proxy[");
        stringBuilder.append("{id:");
        // Each nullable getter is called twice, once for the test and once for the value; every
        // call checks validity and reads the row again.
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{date:");
        stringBuilder.append(realmGet$date() != null ? realmGet$date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{taskName:");
        stringBuilder.append(realmGet$taskName() != null ? realmGet$taskName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{taskType:");
        stringBuilder.append(realmGet$taskType() != null ? realmGet$taskType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{studyType:");
        stringBuilder.append(realmGet$studyType() != null ? realmGet$studyType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bookId:");
        stringBuilder.append(realmGet$bookId() != null ? realmGet$bookId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bookName:");
        stringBuilder.append(realmGet$bookName() != null ? realmGet$bookName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{taskSenseIds:");
        stringBuilder.append(realmGet$taskSenseIds() != null ? realmGet$taskSenseIds() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{taskSenseNum:");
        stringBuilder.append(realmGet$taskSenseNum() != null ? realmGet$taskSenseNum() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{finishTaskSenseIds:");
        stringBuilder.append(realmGet$finishTaskSenseIds() != null ? realmGet$finishTaskSenseIds() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{finishTaskSenseNum:");
        stringBuilder.append(realmGet$finishTaskSenseNum() != null ? realmGet$finishTaskSenseNum() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{finishTime:");
        stringBuilder.append(realmGet$finishTime() != null ? realmGet$finishTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{finishStatus:");
        // Required booleans are appended directly, with no null test.
        stringBuilder.append(realmGet$finishStatus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{extFinishNum:");
        stringBuilder.append(realmGet$extFinishNum() != null ? realmGet$extFinishNum() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{abandoned:");
        stringBuilder.append(realmGet$abandoned());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shellNum:");
        stringBuilder.append(realmGet$shellNum() != null ? realmGet$shellNum() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastNewWordTask:");
        stringBuilder.append(realmGet$lastNewWordTask());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{curStudyBookFinishStatus:");
        stringBuilder.append(realmGet$curStudyBookFinishStatus());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the proxy's binding, which is null until realm$injectObjectContext runs. The static
     * helpers call this to tell managed objects from unmanaged ones and to find the owning Realm.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * The hash is based on where the row lives, namely the Realm file path, the table name and the
     * row index, and not on the field values. Two proxies for the same row hash alike. The hash
     * changes if the row index changes.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Uses the usual multiply-by-31 combination: starting at 17, each part adds to 31 times
        // the running result, with a zero contribution for a null path or name.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int. For example, rowIndex 5 gives 5 ^ 0 = 5, while an
        // index above 2^32 mixes in its high word.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row of the same table in the same Realm
     * file. Field values are not compared, so two rows with equal contents are still different.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only proxies of exactly this class can be equal. An unmanaged UserTaskInfo never equals
        // a proxy, even with identical fields.
        if (o == null || getClass() != o.getClass()) return false;

        com_brabevel_realm_model_UserTaskInfoRealmProxy aUserTaskInfo = (com_brabevel_realm_model_UserTaskInfoRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aUserTaskInfo.proxyState.getRealm$realm().getPath();
        // Null-safe path comparison: two null paths count as equal, and a null path against a
        // non-null one does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aUserTaskInfo.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, once the file and the table are known to match.
        if (proxyState.getRow$realm().getIndex() != aUserTaskInfo.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}

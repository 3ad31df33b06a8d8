/*
 * Binds the Sense model to a row of the Realm table named "Sense", which stores sixteen columns:
 * an integer primary key id, four more required integers and eleven nullable strings.
 * SenseColumnInfo resolves each field's column index from the schema once, and every accessor
 * reads or writes the row through the ProxyState that realm$injectObjectContext fills from the
 * thread's BaseRealm.objectContext. The static helpers move data between unmanaged Sense objects,
 * JSON and the table: the JSON readers, copyOrUpdate and copy produce managed proxies, insert and
 * insertOrUpdate write rows through native table calls, and createDetachedCopy builds unmanaged
 * copies of managed rows. Callers that wrap an existing row set the object context before calling
 * new and clear it in a finally block, because the proxy's constructor needs proxyState to be
 * present already.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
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
 * Extends the model class so a proxy can be handed out wherever a Sense is expected, while its
 * realmGet$/realmSet$ accessors read and write the table row instead of Java fields; the static
 * helpers below are the only places in this class that create such proxies.
 */
public class com_brabevel_realm_model_base_SenseRealmProxy extends com.brabevel.realm.model.base.Sense
    implements RealmObjectProxy, com_brabevel_realm_model_base_SenseRealmProxyInterface {

    /**
     * Holds the column index of each Sense field for one schema. The sixteen index fields must
     * stay in step with the constructor, with copy(ColumnInfo, ColumnInfo) and with the property
     * list in createExpectedObjectSchemaInfo, otherwise an accessor would address the wrong
     * column.
     */
    static final class SenseColumnInfo extends ColumnInfo {
        /**
         * Column of the primary key; the accessors read it, and the lookups in
         * createOrUpdateUsingJsonObject, copyOrUpdate, insert and insertOrUpdate search it to find
         * an existing row.
         */
        long idIndex;
        long word_idIndex;
        long wordIndex;
        long sense_idIndex;
        long phvb_idIndex;
        long pospIndex;
        long short_pospIndex;
        long mix_up_tagIndex;
        long defIndex;
        long tranIndex;
        long example_exIndex;
        long example_tranIndex;
        long xrseIndex;
        long xrsaIndex;
        long create_timeIndex;
        long filterTagIndex;

        /**
         * Resolves every index against a live schema; this is the instance createColumnInfo
         * returns.
         */
        SenseColumnInfo(OsSchemaInfo schemaInfo) {
            // The 16 passed to the base class matches the number of addColumnDetails calls that
            // follow; a new field needs both changed together.
            super(16);
            // Looks up the schema entry under the internal name "Sense", the same literal that
            // ClassNameHelper and getSimpleClassName expose.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Sense");
            // Each call registers the Java field name and the stored column name, identical for
            // every field here, and returns that column's index in this schema, which the
            // accessors then use for every read and write.
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.word_idIndex = addColumnDetails("word_id", "word_id", objectSchemaInfo);
            this.wordIndex = addColumnDetails("word", "word", objectSchemaInfo);
            this.sense_idIndex = addColumnDetails("sense_id", "sense_id", objectSchemaInfo);
            this.phvb_idIndex = addColumnDetails("phvb_id", "phvb_id", objectSchemaInfo);
            this.pospIndex = addColumnDetails("posp", "posp", objectSchemaInfo);
            this.short_pospIndex = addColumnDetails("short_posp", "short_posp", objectSchemaInfo);
            this.mix_up_tagIndex = addColumnDetails("mix_up_tag", "mix_up_tag", objectSchemaInfo);
            this.defIndex = addColumnDetails("def", "def", objectSchemaInfo);
            this.tranIndex = addColumnDetails("tran", "tran", objectSchemaInfo);
            this.example_exIndex = addColumnDetails("example_ex", "example_ex", objectSchemaInfo);
            this.example_tranIndex = addColumnDetails("example_tran", "example_tran", objectSchemaInfo);
            this.xrseIndex = addColumnDetails("xrse", "xrse", objectSchemaInfo);
            this.xrsaIndex = addColumnDetails("xrsa", "xrsa", objectSchemaInfo);
            this.create_timeIndex = addColumnDetails("create_time", "create_time", objectSchemaInfo);
            this.filterTagIndex = addColumnDetails("filterTag", "filterTag", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean): the base class records the mutable flag, then
         * copy(src, this) transfers all sixteen indices so the new instance addresses the same
         * columns as the source.
         */
        SenseColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Produces a duplicate with the same indices, editable or not according to mutable.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new SenseColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments are cast to SenseColumnInfo, so passing another ColumnInfo subclass
            // throws ClassCastException. Every index is assigned one by one; a field left out here
            // would keep its long default of 0 in the destination instead of its real column
            // index.
            final SenseColumnInfo src = (SenseColumnInfo) rawSrc;
            final SenseColumnInfo dst = (SenseColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.word_idIndex = src.word_idIndex;
            dst.wordIndex = src.wordIndex;
            dst.sense_idIndex = src.sense_idIndex;
            dst.phvb_idIndex = src.phvb_idIndex;
            dst.pospIndex = src.pospIndex;
            dst.short_pospIndex = src.short_pospIndex;
            dst.mix_up_tagIndex = src.mix_up_tagIndex;
            dst.defIndex = src.defIndex;
            dst.tranIndex = src.tranIndex;
            dst.example_exIndex = src.example_exIndex;
            dst.example_tranIndex = src.example_tranIndex;
            dst.xrseIndex = src.xrseIndex;
            dst.xrsaIndex = src.xrsaIndex;
            dst.create_timeIndex = src.create_timeIndex;
            dst.filterTagIndex = src.filterTagIndex;
        }
    }

    /**
     * Built once when the class is initialised and then returned unchanged by
     * getExpectedObjectSchemaInfo, so all callers share one instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned only in realm$injectObjectContext; every accessor takes its column index from here,
     * so it must match the schema of the realm that owns the row.
     */
    private SenseColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs; afterwards it carries the realm, the row, the
     * accept-default-value flag and the excluded fields for this proxy.
     */
    private ProxyState<com.brabevel.realm.model.base.Sense> proxyState;

    /**
     * Calls proxyState directly, so proxyState must already be set when this body runs or a
     * NullPointerException follows; the creators in this class place the realm and row into
     * BaseRealm.objectContext before calling new.
     */
    com_brabevel_realm_model_base_SenseRealmProxy() {
        // Once construction is marked finished, every setter leaves its under-construction branch
        // and writes through the ordinary path, and realmSet$id starts rejecting changes.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returning early when proxyState already exists makes repeated calls harmless: the proxy
        // keeps the first realm and row it was bound to.
        if (this.proxyState != null) {
            return;
        }
        // The context is a per-thread holder that the creator fills immediately before
        // construction and clears afterwards; reading it here binds this proxy to whatever realm,
        // row and column info the creator placed there.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the creator stored this class's column info; another ColumnInfo type
        // would throw ClassCastException here.
        this.columnInfo = (SenseColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.brabevel.realm.model.base.Sense>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // This flag drives the under-construction branch of every setter: when it is false, values
        // assigned before construction finishes are dropped instead of written to the row.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public int realmGet$id() {
        // checkIfValid makes the read fail when the realm is closed or used from a thread it does
        // not belong to, instead of touching a row that can no longer be read.
        proxyState.getRealm$realm().checkIfValid();
        // The column stores a long; the int cast keeps only its low 32 bits, so a stored
        // 4294967297 would read back as 1.
        return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(int value) {
        // While the proxy is still being constructed, any value assigned to id is silently
        // ignored; the real key is the one supplied to createObjectInternal when the row is
        // created.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Past construction the validity check runs first, so a closed realm reports that problem;
        // otherwise every attempt to change the key of a managed object ends in the RealmException
        // below.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public int realmGet$word_id() {
        // Same read path as id: validity check, then the long column narrowed to int.
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.word_idIndex);
    }

    @Override
    public void realmSet$word_id(int value) {
        if (proxyState.isUnderConstruction()) {
            // During construction the value is written only when the proxy accepts default values;
            // otherwise it is dropped so an existing row keeps what it already holds.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Writes through the Table with the row's index; the final true marks the value as a
            // default rather than an explicit assignment.
            row.getTable().setLong(columnInfo.word_idIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Outside construction the value goes straight into this row after the validity check,
        // which needs an open write transaction on the realm.
        proxyState.getRow$realm().setLong(columnInfo.word_idIndex, value);
    }

    @Override
    public String realmGet$word() {
        proxyState.getRealm$realm().checkIfValid();
        // Returns null when the column holds null, since word is a nullable string column.
        return proxyState.getRow$realm().getString(columnInfo.wordIndex);
    }

    @Override
    public void realmSet$word(String value) {
        // A null string during construction becomes a column null, a non-null one a default string
        // write, both only when default values are accepted.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // Null is stored as a real column null, which the schema permits because word is
                // not REQUIRED.
                row.getTable().setNull(columnInfo.wordIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.wordIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // The same null split applies after construction: setNull for null and setString for
        // everything else, because setString is never called with null here.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.wordIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.wordIndex, value);
        }
    }

    @Override
    public int realmGet$sense_id() {
        proxyState.getRealm$realm().checkIfValid();
        // sense_id is a REQUIRED integer column, so it never reads back as null; the int cast
        // applies as for id.
        return (int) proxyState.getRow$realm().getLong(columnInfo.sense_idIndex);
    }

    @Override
    public void realmSet$sense_id(int value) {
        // Same construction rule as word_id: the value is dropped unless default values are
        // accepted.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.sense_idIndex, row.getIndex(), value, true);
            return;
        }

        // A non-construction write checks validity first, so writing on a closed realm fails
        // before touching the row.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.sense_idIndex, value);
    }

    @Override
    public int realmGet$phvb_id() {
        proxyState.getRealm$realm().checkIfValid();
        // phvb_id is read like the other integer columns: validity check, long read, narrowing to
        // int.
        return (int) proxyState.getRow$realm().getLong(columnInfo.phvb_idIndex);
    }

    @Override
    public void realmSet$phvb_id(int value) {
        // During construction the value only reaches the table when default values are accepted;
        // the write is then flagged as a default.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.phvb_idIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.phvb_idIndex, value);
    }

    @Override
    public String realmGet$posp() {
        proxyState.getRealm$realm().checkIfValid();
        // posp is nullable, so this returns null for an empty cell rather than an empty string.
        return proxyState.getRow$realm().getString(columnInfo.pospIndex);
    }

    @Override
    public void realmSet$posp(String value) {
        // Construction-time writes of posp follow the same accept-default rule and null split as
        // word.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pospIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.pospIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // After construction a null posp clears the cell and any other value replaces it.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pospIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.pospIndex, value);
        }
    }

    @Override
    public String realmGet$short_posp() {
        proxyState.getRealm$realm().checkIfValid();
        // short_posp is read with the same null-returning string getter.
        return proxyState.getRow$realm().getString(columnInfo.short_pospIndex);
    }

    @Override
    public void realmSet$short_posp(String value) {
        // short_posp follows the same two-phase write rule: default writes during construction
        // only when accepted, ordinary writes afterwards.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.short_pospIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.short_pospIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.short_pospIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.short_pospIndex, value);
        }
    }

    @Override
    public String realmGet$mix_up_tag() {
        proxyState.getRealm$realm().checkIfValid();
        // mix_up_tag is a nullable string column and is read straight from the row.
        return proxyState.getRow$realm().getString(columnInfo.mix_up_tagIndex);
    }

    @Override
    public void realmSet$mix_up_tag(String value) {
        // Construction-time writes to mix_up_tag are flagged as defaults and skipped entirely when
        // defaults are not accepted.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mix_up_tagIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.mix_up_tagIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mix_up_tagIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.mix_up_tagIndex, value);
        }
    }

    @Override
    public String realmGet$def() {
        proxyState.getRealm$realm().checkIfValid();
        // def is read from its own column index; a null cell yields null.
        return proxyState.getRow$realm().getString(columnInfo.defIndex);
    }

    @Override
    public void realmSet$def(String value) {
        // def follows the shared nullable-string setter pattern: construction-time defaults only
        // when accepted, null mapped to a column null.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.defIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.defIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.defIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.defIndex, value);
        }
    }

    @Override
    public String realmGet$tran() {
        proxyState.getRealm$realm().checkIfValid();
        // tran is read like the other nullable strings.
        return proxyState.getRow$realm().getString(columnInfo.tranIndex);
    }

    @Override
    public void realmSet$tran(String value) {
        // tran's setter drops construction-time values unless defaults are accepted.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.tranIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.tranIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.tranIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.tranIndex, value);
        }
    }

    @Override
    public String realmGet$example_ex() {
        proxyState.getRealm$realm().checkIfValid();
        // example_ex is a nullable string; the getter returns the stored value or null.
        return proxyState.getRow$realm().getString(columnInfo.example_exIndex);
    }

    @Override
    public void realmSet$example_ex(String value) {
        // example_ex writes during construction go through the Table with the default flag set.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.example_exIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.example_exIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.example_exIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.example_exIndex, value);
        }
    }

    @Override
    public String realmGet$example_tran() {
        proxyState.getRealm$realm().checkIfValid();
        // example_tran reads back null when nothing was stored.
        return proxyState.getRow$realm().getString(columnInfo.example_tranIndex);
    }

    @Override
    public void realmSet$example_tran(String value) {
        // example_tran follows the same construction rule as the other string setters.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.example_tranIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.example_tranIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.example_tranIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.example_tranIndex, value);
        }
    }

    @Override
    public String realmGet$xrse() {
        proxyState.getRealm$realm().checkIfValid();
        // xrse is stored as a nullable string and read as is.
        return proxyState.getRow$realm().getString(columnInfo.xrseIndex);
    }

    @Override
    public void realmSet$xrse(String value) {
        // xrse's construction-time write is skipped when default values are not accepted.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.xrseIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.xrseIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.xrseIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.xrseIndex, value);
        }
    }

    @Override
    public String realmGet$xrsa() {
        proxyState.getRealm$realm().checkIfValid();
        // xrsa is stored as a nullable string and read as is.
        return proxyState.getRow$realm().getString(columnInfo.xrsaIndex);
    }

    @Override
    public void realmSet$xrsa(String value) {
        // xrsa's construction-time write obeys the same accept-default flag.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.xrsaIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.xrsaIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.xrsaIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.xrsaIndex, value);
        }
    }

    @Override
    public String realmGet$create_time() {
        proxyState.getRealm$realm().checkIfValid();
        // create_time is stored and returned as a plain nullable string; the proxy performs no
        // parsing or conversion of it.
        return proxyState.getRow$realm().getString(columnInfo.create_timeIndex);
    }

    @Override
    public void realmSet$create_time(String value) {
        // create_time is written as text both during and after construction, with null mapped to a
        // column null.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.create_timeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.create_timeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.create_timeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.create_timeIndex, value);
        }
    }

    @Override
    public int realmGet$filterTag() {
        proxyState.getRealm$realm().checkIfValid();
        // filterTag is a REQUIRED integer column; the int cast keeps the low 32 bits of the stored
        // long.
        return (int) proxyState.getRow$realm().getLong(columnInfo.filterTagIndex);
    }

    @Override
    public void realmSet$filterTag(int value) {
        // filterTag follows the integer setter pattern: default write during construction when
        // accepted, plain setLong afterwards.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.filterTagIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.filterTagIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The builder is sized for 16 persisted and 0 computed properties; names and order here
        // must match the addColumnDetails calls in SenseColumnInfo so the resolved indices line
        // up.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Sense", 16, 0);
        // id is the only primary key and the only indexed property; it is the column the lookups
        // in this class search by key.
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, Property.PRIMARY_KEY, Property.INDEXED, Property.REQUIRED);
        // Integer properties are REQUIRED, so they can never hold null; this is why every reader
        // in this class rejects a null for them.
        builder.addPersistedProperty("word_id", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        // String properties are not REQUIRED, so null is a legal stored value, which the setters
        // and insertOrUpdate write explicitly.
        builder.addPersistedProperty("word", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("sense_id", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("phvb_id", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("posp", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("short_posp", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("mix_up_tag", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("def", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("tran", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("example_ex", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("example_tran", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("xrse", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("xrsa", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("create_time", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        // filterTag closes the list as the sixteenth property, matching the count given to the
        // builder.
        builder.addPersistedProperty("filterTag", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    /**
     * Returns the shared instance created at class initialisation rather than building a new one
     * per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Each call builds a new SenseColumnInfo whose indices are resolved against the given schema.
     */
    public static SenseColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SenseColumnInfo(schemaInfo);
    }

    /**
     * Must stay identical to ClassNameHelper.INTERNAL_CLASS_NAME and the name used in the schema
     * lookup, or the name-based lookups would disagree.
     */
    public static String getSimpleClassName() {
        return "Sense";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Sense";
    }

    @SuppressWarnings("cast")
    public static com.brabevel.realm.model.base.Sense createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No fields are excluded when an object is created from a JSONObject.
        final List<String> excludeFields = Collections.<String> emptyList();
        com.brabevel.realm.model.base.Sense obj = null;
        // With update set, an existing row with the same id is reused and only the keys present in
        // the JSON overwrite its columns; every other column keeps its stored value.
        if (update) {
            Table table = realm.getTable(com.brabevel.realm.model.base.Sense.class);
            SenseColumnInfo columnInfo = (SenseColumnInfo) realm.getSchema().getColumnInfo(com.brabevel.realm.model.base.Sense.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is also true when the key is absent, so a missing id leaves
            // rowIndex at NO_MATCH and control falls through to the creation branch, which then
            // throws because the key is missing.
            if (!json.isNull("id")) {
                // getLong reads the key for the integer lookup; the creation branch below reads
                // the same key with getInt instead.
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The false flag rejects construction-time default values, so the existing
                    // row's current columns survive until the JSON keys are applied below.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.brabevel.realm.model.base.Sense.class), false, Collections.<String> emptyList());
                    // The proxy constructor picks up the realm and row from the context set on the
                    // line above.
                    obj = new io.realm.com_brabevel_realm_model_base_SenseRealmProxy();
                } finally {
                    // Cleared in finally so a failure during construction cannot leave this row in
                    // the thread's context for the next proxy created on this thread.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched; a new row is created with the JSON id as
        // its key and with default values accepted.
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // An explicit JSON null id is passed on as a null key rather than rejected
                    // here.
                    obj = (io.realm.com_brabevel_realm_model_base_SenseRealmProxy) realm.createObjectInternal(com.brabevel.realm.model.base.Sense.class, null, true, excludeFields);
                } else {
                    // getInt throws JSONException when the value cannot be read as a number,
                    // before any row is created.
                    obj = (io.realm.com_brabevel_realm_model_base_SenseRealmProxy) realm.createObjectInternal(com.brabevel.realm.model.base.Sense.class, json.getInt("id"), true, excludeFields);
                }
            } else {
                // Without an id key no row can be created, so the call fails before any field is
                // set.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // Each field below is touched only when its key is present; absent keys leave the column
        // as it was for an updated row, or at its default for a new one.
        if (json.has("word_id")) {
            if (json.isNull("word_id")) {
                // word_id is REQUIRED, so a JSON null is an error; the row created or matched
                // above already exists at this point, and the fields applied before this one have
                // already been written.
                throw new IllegalArgumentException("Trying to set non-nullable field 'word_id' to null.");
            } else {
                ((com_brabevel_realm_model_base_SenseRealmProxyInterface) obj).realmSet$word_id((int) json.getInt("word_id"));
            }
        }
        // For a nullable string a JSON null clears the column instead of failing.
        if (json.has("word")) {
            if (json.isNull("word")) {
                ((com_brabevel_realm_model_base_SenseRealmProxyInterface) obj).realmSet$word(null);
            } else {
                ((com_brabevel_realm_model_base_SenseRealmProxyInterface) obj).realmSet$word((String) json.getString("word"));
            }
        }
        // sense_id is REQUIRED; a null value aborts the remaining fields.
        if (json.has("sense_id")) {
            if (json.isNull("sense_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sense_id' to null.");
            } else {
                ((com_brabevel_realm_model_base_SenseRealmProxyInterface) obj).realmSet$sense_id((int) json.getInt("sense_id"));
            }
        }
        // phvb_id is REQUIRED; a null value aborts the remaining fields.
        if (json.has("phvb_id")) {
            if (json.isNull("phvb_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'phvb_id' to null.");
            } else {
                ((com_brabevel_realm_model_base_SenseRealmProxyInterface) obj).realmSet$phvb_id((int) json.getInt("phvb_id"));
            }
        }
        // posp accepts null; a present key always overwrites the stored value, null included.
        if (json.has("posp")) {
            if (json.isNull("posp")) {
                ((com_brabevel_realm_model_base_SenseRealmProxyInterface) obj).realmSet$posp(null);
            } else {
                ((com_brabevel_realm_model_base_SenseRealmProxyInterface) obj).realmSet$posp((String) json.getString("posp"));
            }
        }
        // short_posp accepts null the same way.
        if (json.has("short_posp")) {
            if (json.isNull("short_posp")) {
                ((com_brabevel_realm_model_base_SenseRealmProxyInterface) obj).realmSet$short_posp(null);
            } else {
                ((com_brabevel_realm_model_base_SenseRealmProxyInterface) obj).realmSet$short_posp((String) json.getString("short_posp"));
            }
        }
        // mix_up_tag accepts null; getString also turns a non-string JSON value into its text
        // form.
        if (json.has("mix_up_tag")) {
            if (json.isNull("mix_up_tag")) {
                ((com_brabevel_realm_model_base_SenseRealmProxyInterface) obj).realmSet$mix_up_tag(null);
            } else {
                ((com_brabevel_realm_model_base_SenseRealmProxyInterface) obj).realmSet$mix_up_tag((String) json.getString("mix_up_tag"));
            }
        }
        // def accepts null and overwrites whatever the row held.
        if (json.has("def")) {
            if (json.isNull("def")) {
                ((com_brabevel_realm_model_base_SenseRealmProxyInterface) obj).realmSet$def(null);
            } else {
                ((com_brabevel_realm_model_base_SenseRealmProxyInterface) obj).realmSet$def((String) json.getString("def"));
            }
        }
        // tran accepts null and overwrites whatever the row held.
        if (json.has("tran")) {
            if (json.isNull("tran")) {
                ((com_brabevel_realm_model_base_SenseRealmProxyInterface) obj).realmSet$tran(null);
            } else {
                ((com_brabevel_realm_model_base_SenseRealmProxyInterface) obj).realmSet$tran((String) json.getString("tran"));
            }
        }
        // example_ex accepts null and overwrites whatever the row held.
        if (json.has("example_ex")) {
            if (json.isNull("example_ex")) {
                ((com_brabevel_realm_model_base_SenseRealmProxyInterface) obj).realmSet$example_ex(null);
            } else {
                ((com_brabevel_realm_model_base_SenseRealmProxyInterface) obj).realmSet$example_ex((String) json.getString("example_ex"));
            }
        }
        // example_tran accepts null and overwrites whatever the row held.
        if (json.has("example_tran")) {
            if (json.isNull("example_tran")) {
                ((com_brabevel_realm_model_base_SenseRealmProxyInterface) obj).realmSet$example_tran(null);
            } else {
                ((com_brabevel_realm_model_base_SenseRealmProxyInterface) obj).realmSet$example_tran((String) json.getString("example_tran"));
            }
        }
        // xrse accepts null and overwrites whatever the row held.
        if (json.has("xrse")) {
            if (json.isNull("xrse")) {
                ((com_brabevel_realm_model_base_SenseRealmProxyInterface) obj).realmSet$xrse(null);
            } else {
                ((com_brabevel_realm_model_base_SenseRealmProxyInterface) obj).realmSet$xrse((String) json.getString("xrse"));
            }
        }
        // xrsa accepts null and overwrites whatever the row held.
        if (json.has("xrsa")) {
            if (json.isNull("xrsa")) {
                ((com_brabevel_realm_model_base_SenseRealmProxyInterface) obj).realmSet$xrsa(null);
            } else {
                ((com_brabevel_realm_model_base_SenseRealmProxyInterface) obj).realmSet$xrsa((String) json.getString("xrsa"));
            }
        }
        // create_time is stored as the JSON string as given, with no date handling.
        if (json.has("create_time")) {
            if (json.isNull("create_time")) {
                ((com_brabevel_realm_model_base_SenseRealmProxyInterface) obj).realmSet$create_time(null);
            } else {
                ((com_brabevel_realm_model_base_SenseRealmProxyInterface) obj).realmSet$create_time((String) json.getString("create_time"));
            }
        }
        // filterTag is the last REQUIRED integer; a null value throws after all earlier fields
        // were applied.
        if (json.has("filterTag")) {
            if (json.isNull("filterTag")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'filterTag' to null.");
            } else {
                ((com_brabevel_realm_model_base_SenseRealmProxyInterface) obj).realmSet$filterTag((int) json.getInt("filterTag"));
            }
        }
        // Returns the managed proxy, so later reads come from the table rather than from the JSON.
        return obj;
    }

    @SuppressWarnings("cast")
    public static com.brabevel.realm.model.base.Sense createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Tracks whether an id key was read, because the key cannot be supplied after the object
        // is copied into the realm.
        boolean jsonHasPrimaryKey = false;
        // Values are collected into an unmanaged Sense and copied into the realm only after the
        // whole JSON object is read, so a failure partway through writes nothing to the table.
        final com.brabevel.realm.model.base.Sense obj = new com.brabevel.realm.model.base.Sense();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // A null id is consumed with skipValue before throwing, leaving the reader past
                // the value if the caller catches the exception.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    ((com_brabevel_realm_model_base_SenseRealmProxyInterface) obj).realmSet$id((int) reader.nextInt());
                }
                // Set only after a non-null id was stored; if the key appears twice, the later
                // value wins.
                jsonHasPrimaryKey = true;
            } else if (name.equals("word_id")) {
                // word_id is REQUIRED, so a null token is consumed and rejected.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'word_id' to null.");
                } else {
                    ((com_brabevel_realm_model_base_SenseRealmProxyInterface) obj).realmSet$word_id((int) reader.nextInt());
                }
            } else if (name.equals("word")) {
                // For nullable strings, skipValue consumes the JSON null token and the field is
                // then set to null explicitly.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_brabevel_realm_model_base_SenseRealmProxyInterface) obj).realmSet$word(null);
                } else {
                    ((com_brabevel_realm_model_base_SenseRealmProxyInterface) obj).realmSet$word((String) reader.nextString());
                }
            } else if (name.equals("sense_id")) {
                // sense_id rejects null the same way as word_id.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sense_id' to null.");
                } else {
                    ((com_brabevel_realm_model_base_SenseRealmProxyInterface) obj).realmSet$sense_id((int) reader.nextInt());
                }
            } else if (name.equals("phvb_id")) {
                // phvb_id rejects null the same way as word_id.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'phvb_id' to null.");
                } else {
                    ((com_brabevel_realm_model_base_SenseRealmProxyInterface) obj).realmSet$phvb_id((int) reader.nextInt());
                }
            } else if (name.equals("posp")) {
                // posp: a null token is consumed and stored as null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_brabevel_realm_model_base_SenseRealmProxyInterface) obj).realmSet$posp(null);
                } else {
                    ((com_brabevel_realm_model_base_SenseRealmProxyInterface) obj).realmSet$posp((String) reader.nextString());
                }
            } else if (name.equals("short_posp")) {
                // short_posp: a null token is consumed and stored as null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_brabevel_realm_model_base_SenseRealmProxyInterface) obj).realmSet$short_posp(null);
                } else {
                    ((com_brabevel_realm_model_base_SenseRealmProxyInterface) obj).realmSet$short_posp((String) reader.nextString());
                }
            } else if (name.equals("mix_up_tag")) {
                // mix_up_tag: a null token is consumed and stored as null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_brabevel_realm_model_base_SenseRealmProxyInterface) obj).realmSet$mix_up_tag(null);
                } else {
                    ((com_brabevel_realm_model_base_SenseRealmProxyInterface) obj).realmSet$mix_up_tag((String) reader.nextString());
                }
            } else if (name.equals("def")) {
                // def: a null token is consumed and stored as null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_brabevel_realm_model_base_SenseRealmProxyInterface) obj).realmSet$def(null);
                } else {
                    ((com_brabevel_realm_model_base_SenseRealmProxyInterface) obj).realmSet$def((String) reader.nextString());
                }
            } else if (name.equals("tran")) {
                // tran: a null token is consumed and stored as null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_brabevel_realm_model_base_SenseRealmProxyInterface) obj).realmSet$tran(null);
                } else {
                    ((com_brabevel_realm_model_base_SenseRealmProxyInterface) obj).realmSet$tran((String) reader.nextString());
                }
            } else if (name.equals("example_ex")) {
                // example_ex: a null token is consumed and stored as null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_brabevel_realm_model_base_SenseRealmProxyInterface) obj).realmSet$example_ex(null);
                } else {
                    ((com_brabevel_realm_model_base_SenseRealmProxyInterface) obj).realmSet$example_ex((String) reader.nextString());
                }
            } else if (name.equals("example_tran")) {
                // example_tran: a null token is consumed and stored as null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_brabevel_realm_model_base_SenseRealmProxyInterface) obj).realmSet$example_tran(null);
                } else {
                    ((com_brabevel_realm_model_base_SenseRealmProxyInterface) obj).realmSet$example_tran((String) reader.nextString());
                }
            } else if (name.equals("xrse")) {
                // xrse: a null token is consumed and stored as null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_brabevel_realm_model_base_SenseRealmProxyInterface) obj).realmSet$xrse(null);
                } else {
                    ((com_brabevel_realm_model_base_SenseRealmProxyInterface) obj).realmSet$xrse((String) reader.nextString());
                }
            } else if (name.equals("xrsa")) {
                // xrsa: a null token is consumed and stored as null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_brabevel_realm_model_base_SenseRealmProxyInterface) obj).realmSet$xrsa(null);
                } else {
                    ((com_brabevel_realm_model_base_SenseRealmProxyInterface) obj).realmSet$xrsa((String) reader.nextString());
                }
            } else if (name.equals("create_time")) {
                // create_time: a null token is consumed and stored as null; otherwise the string
                // is kept verbatim.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_brabevel_realm_model_base_SenseRealmProxyInterface) obj).realmSet$create_time(null);
                } else {
                    ((com_brabevel_realm_model_base_SenseRealmProxyInterface) obj).realmSet$create_time((String) reader.nextString());
                }
            } else if (name.equals("filterTag")) {
                // filterTag rejects null like the other REQUIRED integers.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'filterTag' to null.");
                } else {
                    ((com_brabevel_realm_model_base_SenseRealmProxyInterface) obj).realmSet$filterTag((int) reader.nextInt());
                }
            } else {
                // Unknown keys are skipped whole, including nested objects or arrays, so extra
                // JSON members are tolerated.
                reader.skipValue();
            }
        }
        // endObject succeeds because the loop has consumed every name and value in the object.
        reader.endObject();
        // The check runs after the whole object, so id may appear anywhere among the keys.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealm turns the unmanaged object into a managed row; key conflicts surface there,
        // after parsing has finished.
        return realm.copyToRealm(obj);
    }

    public static com.brabevel.realm.model.base.Sense copyOrUpdate(Realm realm, com.brabevel.realm.model.base.Sense object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // A managed proxy from this same realm file is returned unchanged; one from another file
        // on the same thread falls through and is copied like an unmanaged object.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = ((RealmObjectProxy) object);
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // Objects owned by another thread are rejected before any path comparison.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file path means the object already lives in this realm, so no copy is made.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // Fetched up front so the update branch can bind a proxy to the matched row.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed counterparts for one copy operation, so
        // copying the same source twice yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.brabevel.realm.model.base.Sense) cachedRealmObject;
        } else {
            com.brabevel.realm.model.base.Sense realmObject = null;
            // update only requests an update; canUpdate is reset below when no row holds the
            // source's id, which sends the call to copy instead.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(com.brabevel.realm.model.base.Sense.class);
                SenseColumnInfo columnInfo = (SenseColumnInfo) realm.getSchema().getColumnInfo(com.brabevel.realm.model.base.Sense.class);
                long pkColumnIndex = columnInfo.idIndex;
                // The source's id, read through its accessor, is the lookup key.
                long rowIndex = table.findFirstLong(pkColumnIndex, ((com_brabevel_realm_model_base_SenseRealmProxyInterface) object).realmGet$id());
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        // The false flag keeps construction-time defaults out of the existing row;
                        // update overwrites its fields right after.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.brabevel.realm.model.base.Sense.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.com_brabevel_realm_model_base_SenseRealmProxy();
                        // Cached before update runs, as copy also caches before setting fields.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            // Example: update true and a row with id 7 exists → update overwrites that row's
            // fields; update true but no row 7, or update false → copy creates a new row 7.
            return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
        }
    }

    public static com.brabevel.realm.model.base.Sense copy(Realm realm, com.brabevel.realm.model.base.Sense newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // A source already copied in this operation returns its earlier managed counterpart.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.brabevel.realm.model.base.Sense) cachedRealmObject;
        } else {
            // Creates the row with the source's id as key; false rejects construction-time
            // defaults because every field is set explicitly right after.
            com.brabevel.realm.model.base.Sense realmObject = realm.createObjectInternal(com.brabevel.realm.model.base.Sense.class, ((com_brabevel_realm_model_base_SenseRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
            // Cached before the fields are set, so a repeated source inside this operation maps to
            // this same row.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            //noinspection UnnecessaryLocalVariable
            com.brabevel.realm.model.base.Sense realmObjectSource = newObject;
            ((com_brabevel_realm_model_base_SenseRealmProxyInterface) realmObject).realmSet$word_id(((com_brabevel_realm_model_base_SenseRealmProxyInterface) realmObjectSource).realmGet$word_id());
            ((com_brabevel_realm_model_base_SenseRealmProxyInterface) realmObject).realmSet$word(((com_brabevel_realm_model_base_SenseRealmProxyInterface) realmObjectSource).realmGet$word());
            ((com_brabevel_realm_model_base_SenseRealmProxyInterface) realmObject).realmSet$sense_id(((com_brabevel_realm_model_base_SenseRealmProxyInterface) realmObjectSource).realmGet$sense_id());
            ((com_brabevel_realm_model_base_SenseRealmProxyInterface) realmObject).realmSet$phvb_id(((com_brabevel_realm_model_base_SenseRealmProxyInterface) realmObjectSource).realmGet$phvb_id());
            ((com_brabevel_realm_model_base_SenseRealmProxyInterface) realmObject).realmSet$posp(((com_brabevel_realm_model_base_SenseRealmProxyInterface) realmObjectSource).realmGet$posp());
            ((com_brabevel_realm_model_base_SenseRealmProxyInterface) realmObject).realmSet$short_posp(((com_brabevel_realm_model_base_SenseRealmProxyInterface) realmObjectSource).realmGet$short_posp());
            ((com_brabevel_realm_model_base_SenseRealmProxyInterface) realmObject).realmSet$mix_up_tag(((com_brabevel_realm_model_base_SenseRealmProxyInterface) realmObjectSource).realmGet$mix_up_tag());
            ((com_brabevel_realm_model_base_SenseRealmProxyInterface) realmObject).realmSet$def(((com_brabevel_realm_model_base_SenseRealmProxyInterface) realmObjectSource).realmGet$def());
            ((com_brabevel_realm_model_base_SenseRealmProxyInterface) realmObject).realmSet$tran(((com_brabevel_realm_model_base_SenseRealmProxyInterface) realmObjectSource).realmGet$tran());
            ((com_brabevel_realm_model_base_SenseRealmProxyInterface) realmObject).realmSet$example_ex(((com_brabevel_realm_model_base_SenseRealmProxyInterface) realmObjectSource).realmGet$example_ex());
            ((com_brabevel_realm_model_base_SenseRealmProxyInterface) realmObject).realmSet$example_tran(((com_brabevel_realm_model_base_SenseRealmProxyInterface) realmObjectSource).realmGet$example_tran());
            ((com_brabevel_realm_model_base_SenseRealmProxyInterface) realmObject).realmSet$xrse(((com_brabevel_realm_model_base_SenseRealmProxyInterface) realmObjectSource).realmGet$xrse());
            ((com_brabevel_realm_model_base_SenseRealmProxyInterface) realmObject).realmSet$xrsa(((com_brabevel_realm_model_base_SenseRealmProxyInterface) realmObjectSource).realmGet$xrsa());
            ((com_brabevel_realm_model_base_SenseRealmProxyInterface) realmObject).realmSet$create_time(((com_brabevel_realm_model_base_SenseRealmProxyInterface) realmObjectSource).realmGet$create_time());
            ((com_brabevel_realm_model_base_SenseRealmProxyInterface) realmObject).realmSet$filterTag(((com_brabevel_realm_model_base_SenseRealmProxyInterface) realmObjectSource).realmGet$filterTag());
            // Every non-key field has been copied through the proxy setters; null strings arrive
            // as column nulls.
            return realmObject;
        }
    }

    public static long insert(Realm realm, com.brabevel.realm.model.base.Sense object, Map<RealmModel,Long> cache) {
        // An object already managed by this realm file is not written again; its existing row
        // index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.brabevel.realm.model.base.Sense.class);
        // The raw native pointer lets the per-column writes below run without creating a proxy.
        long tableNativePtr = table.getNativePtr();
        SenseColumnInfo columnInfo = (SenseColumnInfo) realm.getSchema().getColumnInfo(com.brabevel.realm.model.base.Sense.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        Integer primaryKeyValue = ((com_brabevel_realm_model_base_SenseRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            // Searches the key column for the object's id.
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_brabevel_realm_model_base_SenseRealmProxyInterface) object).realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            // Only a key not yet present creates a row.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_brabevel_realm_model_base_SenseRealmProxyInterface) object).realmGet$id());
        } else {
            // An existing key is an error for plain insert; the helper throws, so the field writes
            // below never run for a duplicate.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Records source object → row index so the caller can resolve this object later in the
        // same operation.
        cache.put(object, rowIndex);
        // The final false marks these writes as explicit values rather than defaults.
        Table.nativeSetLong(tableNativePtr, columnInfo.word_idIndex, rowIndex, ((com_brabevel_realm_model_base_SenseRealmProxyInterface)object).realmGet$word_id(), false);
        String realmGet$word = ((com_brabevel_realm_model_base_SenseRealmProxyInterface)object).realmGet$word();
        // Null strings are skipped rather than written, since the row was just created and its
        // nullable columns start out null.
        if (realmGet$word != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wordIndex, rowIndex, realmGet$word, false);
        }
        // Required integers are always written; an unset int in the source is simply 0.
        Table.nativeSetLong(tableNativePtr, columnInfo.sense_idIndex, rowIndex, ((com_brabevel_realm_model_base_SenseRealmProxyInterface)object).realmGet$sense_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.phvb_idIndex, rowIndex, ((com_brabevel_realm_model_base_SenseRealmProxyInterface)object).realmGet$phvb_id(), false);
        String realmGet$posp = ((com_brabevel_realm_model_base_SenseRealmProxyInterface)object).realmGet$posp();
        if (realmGet$posp != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pospIndex, rowIndex, realmGet$posp, false);
        }
        String realmGet$short_posp = ((com_brabevel_realm_model_base_SenseRealmProxyInterface)object).realmGet$short_posp();
        if (realmGet$short_posp != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.short_pospIndex, rowIndex, realmGet$short_posp, false);
        }
        String realmGet$mix_up_tag = ((com_brabevel_realm_model_base_SenseRealmProxyInterface)object).realmGet$mix_up_tag();
        if (realmGet$mix_up_tag != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mix_up_tagIndex, rowIndex, realmGet$mix_up_tag, false);
        }
        String realmGet$def = ((com_brabevel_realm_model_base_SenseRealmProxyInterface)object).realmGet$def();
        if (realmGet$def != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.defIndex, rowIndex, realmGet$def, false);
        }
        String realmGet$tran = ((com_brabevel_realm_model_base_SenseRealmProxyInterface)object).realmGet$tran();
        if (realmGet$tran != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tranIndex, rowIndex, realmGet$tran, false);
        }
        String realmGet$example_ex = ((com_brabevel_realm_model_base_SenseRealmProxyInterface)object).realmGet$example_ex();
        if (realmGet$example_ex != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.example_exIndex, rowIndex, realmGet$example_ex, false);
        }
        String realmGet$example_tran = ((com_brabevel_realm_model_base_SenseRealmProxyInterface)object).realmGet$example_tran();
        if (realmGet$example_tran != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.example_tranIndex, rowIndex, realmGet$example_tran, false);
        }
        String realmGet$xrse = ((com_brabevel_realm_model_base_SenseRealmProxyInterface)object).realmGet$xrse();
        if (realmGet$xrse != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.xrseIndex, rowIndex, realmGet$xrse, false);
        }
        String realmGet$xrsa = ((com_brabevel_realm_model_base_SenseRealmProxyInterface)object).realmGet$xrsa();
        if (realmGet$xrsa != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.xrsaIndex, rowIndex, realmGet$xrsa, false);
        }
        String realmGet$create_time = ((com_brabevel_realm_model_base_SenseRealmProxyInterface)object).realmGet$create_time();
        if (realmGet$create_time != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.create_timeIndex, rowIndex, realmGet$create_time, false);
        }
        // filterTag is written last, completing all sixteen columns of the new row.
        Table.nativeSetLong(tableNativePtr, columnInfo.filterTagIndex, rowIndex, ((com_brabevel_realm_model_base_SenseRealmProxyInterface)object).realmGet$filterTag(), false);
        // Returns the index of the newly created row.
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        // Table, native pointer and column info are looked up once for the whole iterator instead
        // of per object.
        Table table = realm.getTable(com.brabevel.realm.model.base.Sense.class);
        long tableNativePtr = table.getNativePtr();
        SenseColumnInfo columnInfo = (SenseColumnInfo) realm.getSchema().getColumnInfo(com.brabevel.realm.model.base.Sense.class);
        long pkColumnIndex = columnInfo.idIndex;
        com.brabevel.realm.model.base.Sense object = null;
        while (objects.hasNext()) {
            // The cast fails with ClassCastException if the iterator yields a different model
            // type.
            object = (com.brabevel.realm.model.base.Sense) objects.next();
            // Objects already in the cache were handled earlier in this batch and are skipped.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Managed objects of this file are only recorded with their row index; nothing
                    // is written for them.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Integer primaryKeyValue = ((com_brabevel_realm_model_base_SenseRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_brabevel_realm_model_base_SenseRealmProxyInterface) object).realmGet$id());
                }
                // Same rule as the single insert: a new key creates a row.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_brabevel_realm_model_base_SenseRealmProxyInterface) object).realmGet$id());
                } else {
                    // A duplicate key throws and stops the batch; rows created for earlier items
                    // have already been written.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Recorded before the field writes, matching the single insert.
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.word_idIndex, rowIndex, ((com_brabevel_realm_model_base_SenseRealmProxyInterface)object).realmGet$word_id(), false);
                String realmGet$word = ((com_brabevel_realm_model_base_SenseRealmProxyInterface)object).realmGet$word();
                // As in the single insert, null strings are left untouched on the freshly created
                // row.
                if (realmGet$word != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wordIndex, rowIndex, realmGet$word, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.sense_idIndex, rowIndex, ((com_brabevel_realm_model_base_SenseRealmProxyInterface)object).realmGet$sense_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.phvb_idIndex, rowIndex, ((com_brabevel_realm_model_base_SenseRealmProxyInterface)object).realmGet$phvb_id(), false);
                String realmGet$posp = ((com_brabevel_realm_model_base_SenseRealmProxyInterface)object).realmGet$posp();
                if (realmGet$posp != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pospIndex, rowIndex, realmGet$posp, false);
                }
                String realmGet$short_posp = ((com_brabevel_realm_model_base_SenseRealmProxyInterface)object).realmGet$short_posp();
                if (realmGet$short_posp != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.short_pospIndex, rowIndex, realmGet$short_posp, false);
                }
                String realmGet$mix_up_tag = ((com_brabevel_realm_model_base_SenseRealmProxyInterface)object).realmGet$mix_up_tag();
                if (realmGet$mix_up_tag != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mix_up_tagIndex, rowIndex, realmGet$mix_up_tag, false);
                }
                String realmGet$def = ((com_brabevel_realm_model_base_SenseRealmProxyInterface)object).realmGet$def();
                if (realmGet$def != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.defIndex, rowIndex, realmGet$def, false);
                }
                String realmGet$tran = ((com_brabevel_realm_model_base_SenseRealmProxyInterface)object).realmGet$tran();
                if (realmGet$tran != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tranIndex, rowIndex, realmGet$tran, false);
                }
                String realmGet$example_ex = ((com_brabevel_realm_model_base_SenseRealmProxyInterface)object).realmGet$example_ex();
                if (realmGet$example_ex != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.example_exIndex, rowIndex, realmGet$example_ex, false);
                }
                String realmGet$example_tran = ((com_brabevel_realm_model_base_SenseRealmProxyInterface)object).realmGet$example_tran();
                if (realmGet$example_tran != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.example_tranIndex, rowIndex, realmGet$example_tran, false);
                }
                String realmGet$xrse = ((com_brabevel_realm_model_base_SenseRealmProxyInterface)object).realmGet$xrse();
                if (realmGet$xrse != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.xrseIndex, rowIndex, realmGet$xrse, false);
                }
                String realmGet$xrsa = ((com_brabevel_realm_model_base_SenseRealmProxyInterface)object).realmGet$xrsa();
                if (realmGet$xrsa != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.xrsaIndex, rowIndex, realmGet$xrsa, false);
                }
                String realmGet$create_time = ((com_brabevel_realm_model_base_SenseRealmProxyInterface)object).realmGet$create_time();
                if (realmGet$create_time != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.create_timeIndex, rowIndex, realmGet$create_time, false);
                }
                // filterTag is the last column written for this item before moving to the next
                // one.
                Table.nativeSetLong(tableNativePtr, columnInfo.filterTagIndex, rowIndex, ((com_brabevel_realm_model_base_SenseRealmProxyInterface)object).realmGet$filterTag(), false);
            }
        }
    }

    public static long insertOrUpdate(Realm realm, com.brabevel.realm.model.base.Sense object, Map<RealmModel,Long> cache) {
        // Managed objects of this file are returned by row index without rewriting.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.brabevel.realm.model.base.Sense.class);
        long tableNativePtr = table.getNativePtr();
        SenseColumnInfo columnInfo = (SenseColumnInfo) realm.getSchema().getColumnInfo(com.brabevel.realm.model.base.Sense.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        Integer primaryKeyValue = ((com_brabevel_realm_model_base_SenseRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_brabevel_realm_model_base_SenseRealmProxyInterface) object).realmGet$id());
        }
        // Unlike insert, a matched key reuses the existing row, so repeating an id overwrites that
        // row instead of failing.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_brabevel_realm_model_base_SenseRealmProxyInterface) object).realmGet$id());
        }
        // Records the row index, whether the row was new or reused.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.word_idIndex, rowIndex, ((com_brabevel_realm_model_base_SenseRealmProxyInterface)object).realmGet$word_id(), false);
        String realmGet$word = ((com_brabevel_realm_model_base_SenseRealmProxyInterface)object).realmGet$word();
        // Null strings are written as null here because a reused row may still hold an older
        // string; skipping them as insert does would leave that old text in place.
        if (realmGet$word != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wordIndex, rowIndex, realmGet$word, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.wordIndex, rowIndex, false);
        }
        // Required integers are always overwritten with the source's value.
        Table.nativeSetLong(tableNativePtr, columnInfo.sense_idIndex, rowIndex, ((com_brabevel_realm_model_base_SenseRealmProxyInterface)object).realmGet$sense_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.phvb_idIndex, rowIndex, ((com_brabevel_realm_model_base_SenseRealmProxyInterface)object).realmGet$phvb_id(), false);
        String realmGet$posp = ((com_brabevel_realm_model_base_SenseRealmProxyInterface)object).realmGet$posp();
        if (realmGet$posp != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pospIndex, rowIndex, realmGet$posp, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pospIndex, rowIndex, false);
        }
        String realmGet$short_posp = ((com_brabevel_realm_model_base_SenseRealmProxyInterface)object).realmGet$short_posp();
        if (realmGet$short_posp != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.short_pospIndex, rowIndex, realmGet$short_posp, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.short_pospIndex, rowIndex, false);
        }
        String realmGet$mix_up_tag = ((com_brabevel_realm_model_base_SenseRealmProxyInterface)object).realmGet$mix_up_tag();
        if (realmGet$mix_up_tag != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mix_up_tagIndex, rowIndex, realmGet$mix_up_tag, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mix_up_tagIndex, rowIndex, false);
        }
        String realmGet$def = ((com_brabevel_realm_model_base_SenseRealmProxyInterface)object).realmGet$def();
        if (realmGet$def != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.defIndex, rowIndex, realmGet$def, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.defIndex, rowIndex, false);
        }
        String realmGet$tran = ((com_brabevel_realm_model_base_SenseRealmProxyInterface)object).realmGet$tran();
        if (realmGet$tran != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tranIndex, rowIndex, realmGet$tran, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.tranIndex, rowIndex, false);
        }
        String realmGet$example_ex = ((com_brabevel_realm_model_base_SenseRealmProxyInterface)object).realmGet$example_ex();
        if (realmGet$example_ex != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.example_exIndex, rowIndex, realmGet$example_ex, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.example_exIndex, rowIndex, false);
        }
        String realmGet$example_tran = ((com_brabevel_realm_model_base_SenseRealmProxyInterface)object).realmGet$example_tran();
        if (realmGet$example_tran != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.example_tranIndex, rowIndex, realmGet$example_tran, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.example_tranIndex, rowIndex, false);
        }
        String realmGet$xrse = ((com_brabevel_realm_model_base_SenseRealmProxyInterface)object).realmGet$xrse();
        if (realmGet$xrse != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.xrseIndex, rowIndex, realmGet$xrse, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.xrseIndex, rowIndex, false);
        }
        String realmGet$xrsa = ((com_brabevel_realm_model_base_SenseRealmProxyInterface)object).realmGet$xrsa();
        if (realmGet$xrsa != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.xrsaIndex, rowIndex, realmGet$xrsa, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.xrsaIndex, rowIndex, false);
        }
        String realmGet$create_time = ((com_brabevel_realm_model_base_SenseRealmProxyInterface)object).realmGet$create_time();
        if (realmGet$create_time != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.create_timeIndex, rowIndex, realmGet$create_time, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.create_timeIndex, rowIndex, false);
        }
        // filterTag completes the overwrite; every column except id now reflects the source.
        Table.nativeSetLong(tableNativePtr, columnInfo.filterTagIndex, rowIndex, ((com_brabevel_realm_model_base_SenseRealmProxyInterface)object).realmGet$filterTag(), false);
        // Returns the index of the created or reused row.
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        // Column info and table are resolved once, then applied to every object from the iterator.
        Table table = realm.getTable(com.brabevel.realm.model.base.Sense.class);
        long tableNativePtr = table.getNativePtr();
        SenseColumnInfo columnInfo = (SenseColumnInfo) realm.getSchema().getColumnInfo(com.brabevel.realm.model.base.Sense.class);
        long pkColumnIndex = columnInfo.idIndex;
        com.brabevel.realm.model.base.Sense object = null;
        while (objects.hasNext()) {
            object = (com.brabevel.realm.model.base.Sense) objects.next();
            // Objects already cached in this batch are skipped, so a repeated reference is written
            // once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Managed objects of this file are recorded by row index and not rewritten.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Integer primaryKeyValue = ((com_brabevel_realm_model_base_SenseRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_brabevel_realm_model_base_SenseRealmProxyInterface) object).realmGet$id());
                }
                // A missing key creates a row; an existing one is reused and overwritten.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_brabevel_realm_model_base_SenseRealmProxyInterface) object).realmGet$id());
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.word_idIndex, rowIndex, ((com_brabevel_realm_model_base_SenseRealmProxyInterface)object).realmGet$word_id(), false);
                String realmGet$word = ((com_brabevel_realm_model_base_SenseRealmProxyInterface)object).realmGet$word();
                // Null strings clear the column, so a reused row loses values the source no longer
                // has.
                if (realmGet$word != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wordIndex, rowIndex, realmGet$word, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.wordIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.sense_idIndex, rowIndex, ((com_brabevel_realm_model_base_SenseRealmProxyInterface)object).realmGet$sense_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.phvb_idIndex, rowIndex, ((com_brabevel_realm_model_base_SenseRealmProxyInterface)object).realmGet$phvb_id(), false);
                String realmGet$posp = ((com_brabevel_realm_model_base_SenseRealmProxyInterface)object).realmGet$posp();
                if (realmGet$posp != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pospIndex, rowIndex, realmGet$posp, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pospIndex, rowIndex, false);
                }
                String realmGet$short_posp = ((com_brabevel_realm_model_base_SenseRealmProxyInterface)object).realmGet$short_posp();
                if (realmGet$short_posp != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.short_pospIndex, rowIndex, realmGet$short_posp, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.short_pospIndex, rowIndex, false);
                }
                String realmGet$mix_up_tag = ((com_brabevel_realm_model_base_SenseRealmProxyInterface)object).realmGet$mix_up_tag();
                if (realmGet$mix_up_tag != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mix_up_tagIndex, rowIndex, realmGet$mix_up_tag, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mix_up_tagIndex, rowIndex, false);
                }
                String realmGet$def = ((com_brabevel_realm_model_base_SenseRealmProxyInterface)object).realmGet$def();
                if (realmGet$def != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.defIndex, rowIndex, realmGet$def, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.defIndex, rowIndex, false);
                }
                String realmGet$tran = ((com_brabevel_realm_model_base_SenseRealmProxyInterface)object).realmGet$tran();
                if (realmGet$tran != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tranIndex, rowIndex, realmGet$tran, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.tranIndex, rowIndex, false);
                }
                String realmGet$example_ex = ((com_brabevel_realm_model_base_SenseRealmProxyInterface)object).realmGet$example_ex();
                if (realmGet$example_ex != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.example_exIndex, rowIndex, realmGet$example_ex, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.example_exIndex, rowIndex, false);
                }
                String realmGet$example_tran = ((com_brabevel_realm_model_base_SenseRealmProxyInterface)object).realmGet$example_tran();
                if (realmGet$example_tran != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.example_tranIndex, rowIndex, realmGet$example_tran, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.example_tranIndex, rowIndex, false);
                }
                String realmGet$xrse = ((com_brabevel_realm_model_base_SenseRealmProxyInterface)object).realmGet$xrse();
                if (realmGet$xrse != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.xrseIndex, rowIndex, realmGet$xrse, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.xrseIndex, rowIndex, false);
                }
                String realmGet$xrsa = ((com_brabevel_realm_model_base_SenseRealmProxyInterface)object).realmGet$xrsa();
                if (realmGet$xrsa != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.xrsaIndex, rowIndex, realmGet$xrsa, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.xrsaIndex, rowIndex, false);
                }
                String realmGet$create_time = ((com_brabevel_realm_model_base_SenseRealmProxyInterface)object).realmGet$create_time();
                if (realmGet$create_time != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.create_timeIndex, rowIndex, realmGet$create_time, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.create_timeIndex, rowIndex, false);
                }
                // filterTag is the last column written before the next object.
                Table.nativeSetLong(tableNativePtr, columnInfo.filterTagIndex, rowIndex, ((com_brabevel_realm_model_base_SenseRealmProxyInterface)object).realmGet$filterTag(), false);
            }
        }
    }

    public static com.brabevel.realm.model.base.Sense createDetachedCopy(com.brabevel.realm.model.base.Sense realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Beyond maxDepth, or for a null input, the copy stops and null is returned; for example
        // currentDepth 3 with maxDepth 2 gives null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache records, per managed object, the unmanaged copy and the smallest depth at
        // which it was filled.
        CacheData<RealmModel> cachedObject = (CacheData) cache.get(realmObject);
        com.brabevel.realm.model.base.Sense unmanagedObject;
        if (cachedObject == null) {
            // On a first visit, a new unmanaged Sense is created and cached at the current depth.
            unmanagedObject = new com.brabevel.realm.model.base.Sense();
            cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, unmanagedObject));
        } else {
            // A cached copy reached again at the same or a deeper level is reused as is; reached
            // at a shallower level it is refilled and its minDepth lowered. Example: first seen at
            // depth 2, later at depth 1 → refilled and minDepth becomes 1; later at depth 3 →
            // returned immediately.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.brabevel.realm.model.base.Sense)cachedObject.object;
            }
            unmanagedObject = (com.brabevel.realm.model.base.Sense) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        ((com_brabevel_realm_model_base_SenseRealmProxyInterface) unmanagedObject).realmSet$id(((com_brabevel_realm_model_base_SenseRealmProxyInterface) realmObject).realmGet$id());
        ((com_brabevel_realm_model_base_SenseRealmProxyInterface) unmanagedObject).realmSet$word_id(((com_brabevel_realm_model_base_SenseRealmProxyInterface) realmObject).realmGet$word_id());
        ((com_brabevel_realm_model_base_SenseRealmProxyInterface) unmanagedObject).realmSet$word(((com_brabevel_realm_model_base_SenseRealmProxyInterface) realmObject).realmGet$word());
        ((com_brabevel_realm_model_base_SenseRealmProxyInterface) unmanagedObject).realmSet$sense_id(((com_brabevel_realm_model_base_SenseRealmProxyInterface) realmObject).realmGet$sense_id());
        ((com_brabevel_realm_model_base_SenseRealmProxyInterface) unmanagedObject).realmSet$phvb_id(((com_brabevel_realm_model_base_SenseRealmProxyInterface) realmObject).realmGet$phvb_id());
        ((com_brabevel_realm_model_base_SenseRealmProxyInterface) unmanagedObject).realmSet$posp(((com_brabevel_realm_model_base_SenseRealmProxyInterface) realmObject).realmGet$posp());
        ((com_brabevel_realm_model_base_SenseRealmProxyInterface) unmanagedObject).realmSet$short_posp(((com_brabevel_realm_model_base_SenseRealmProxyInterface) realmObject).realmGet$short_posp());
        ((com_brabevel_realm_model_base_SenseRealmProxyInterface) unmanagedObject).realmSet$mix_up_tag(((com_brabevel_realm_model_base_SenseRealmProxyInterface) realmObject).realmGet$mix_up_tag());
        ((com_brabevel_realm_model_base_SenseRealmProxyInterface) unmanagedObject).realmSet$def(((com_brabevel_realm_model_base_SenseRealmProxyInterface) realmObject).realmGet$def());
        ((com_brabevel_realm_model_base_SenseRealmProxyInterface) unmanagedObject).realmSet$tran(((com_brabevel_realm_model_base_SenseRealmProxyInterface) realmObject).realmGet$tran());
        ((com_brabevel_realm_model_base_SenseRealmProxyInterface) unmanagedObject).realmSet$example_ex(((com_brabevel_realm_model_base_SenseRealmProxyInterface) realmObject).realmGet$example_ex());
        ((com_brabevel_realm_model_base_SenseRealmProxyInterface) unmanagedObject).realmSet$example_tran(((com_brabevel_realm_model_base_SenseRealmProxyInterface) realmObject).realmGet$example_tran());
        ((com_brabevel_realm_model_base_SenseRealmProxyInterface) unmanagedObject).realmSet$xrse(((com_brabevel_realm_model_base_SenseRealmProxyInterface) realmObject).realmGet$xrse());
        ((com_brabevel_realm_model_base_SenseRealmProxyInterface) unmanagedObject).realmSet$xrsa(((com_brabevel_realm_model_base_SenseRealmProxyInterface) realmObject).realmGet$xrsa());
        ((com_brabevel_realm_model_base_SenseRealmProxyInterface) unmanagedObject).realmSet$create_time(((com_brabevel_realm_model_base_SenseRealmProxyInterface) realmObject).realmGet$create_time());
        ((com_brabevel_realm_model_base_SenseRealmProxyInterface) unmanagedObject).realmSet$filterTag(((com_brabevel_realm_model_base_SenseRealmProxyInterface) realmObject).realmGet$filterTag());
        // Sense holds only scalar columns, so the copy is complete after these assignments and no
        // linked objects are visited.
        return unmanagedObject;
    }

    /**
     * Overwrites every column except id, which locates the row and cannot be changed on a managed
     * object.
     */
    static com.brabevel.realm.model.base.Sense update(Realm realm, com.brabevel.realm.model.base.Sense realmObject, com.brabevel.realm.model.base.Sense newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((com_brabevel_realm_model_base_SenseRealmProxyInterface) realmObject).realmSet$word_id(((com_brabevel_realm_model_base_SenseRealmProxyInterface) newObject).realmGet$word_id());
        ((com_brabevel_realm_model_base_SenseRealmProxyInterface) realmObject).realmSet$word(((com_brabevel_realm_model_base_SenseRealmProxyInterface) newObject).realmGet$word());
        ((com_brabevel_realm_model_base_SenseRealmProxyInterface) realmObject).realmSet$sense_id(((com_brabevel_realm_model_base_SenseRealmProxyInterface) newObject).realmGet$sense_id());
        ((com_brabevel_realm_model_base_SenseRealmProxyInterface) realmObject).realmSet$phvb_id(((com_brabevel_realm_model_base_SenseRealmProxyInterface) newObject).realmGet$phvb_id());
        ((com_brabevel_realm_model_base_SenseRealmProxyInterface) realmObject).realmSet$posp(((com_brabevel_realm_model_base_SenseRealmProxyInterface) newObject).realmGet$posp());
        ((com_brabevel_realm_model_base_SenseRealmProxyInterface) realmObject).realmSet$short_posp(((com_brabevel_realm_model_base_SenseRealmProxyInterface) newObject).realmGet$short_posp());
        ((com_brabevel_realm_model_base_SenseRealmProxyInterface) realmObject).realmSet$mix_up_tag(((com_brabevel_realm_model_base_SenseRealmProxyInterface) newObject).realmGet$mix_up_tag());
        ((com_brabevel_realm_model_base_SenseRealmProxyInterface) realmObject).realmSet$def(((com_brabevel_realm_model_base_SenseRealmProxyInterface) newObject).realmGet$def());
        ((com_brabevel_realm_model_base_SenseRealmProxyInterface) realmObject).realmSet$tran(((com_brabevel_realm_model_base_SenseRealmProxyInterface) newObject).realmGet$tran());
        ((com_brabevel_realm_model_base_SenseRealmProxyInterface) realmObject).realmSet$example_ex(((com_brabevel_realm_model_base_SenseRealmProxyInterface) newObject).realmGet$example_ex());
        ((com_brabevel_realm_model_base_SenseRealmProxyInterface) realmObject).realmSet$example_tran(((com_brabevel_realm_model_base_SenseRealmProxyInterface) newObject).realmGet$example_tran());
        ((com_brabevel_realm_model_base_SenseRealmProxyInterface) realmObject).realmSet$xrse(((com_brabevel_realm_model_base_SenseRealmProxyInterface) newObject).realmGet$xrse());
        ((com_brabevel_realm_model_base_SenseRealmProxyInterface) realmObject).realmSet$xrsa(((com_brabevel_realm_model_base_SenseRealmProxyInterface) newObject).realmGet$xrsa());
        ((com_brabevel_realm_model_base_SenseRealmProxyInterface) realmObject).realmSet$create_time(((com_brabevel_realm_model_base_SenseRealmProxyInterface) newObject).realmGet$create_time());
        ((com_brabevel_realm_model_base_SenseRealmProxyInterface) realmObject).realmSet$filterTag(((com_brabevel_realm_model_base_SenseRealmProxyInterface) newObject).realmGet$filterTag());
        // Returns the same managed object that was passed in, now holding the new values.
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object, such as a deleted row or one in a closed realm, prints a fixed text
        // instead of reading columns, which would throw.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Example output for id 1, word_id 2, filterTag 0 and every string null: Sense =
        // proxy[{id:1},{word_id:2},{word:null},...,{filterTag:0}], with null strings printed as
        // the word null.
        StringBuilder stringBuilder = new StringBuilder("Sense = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{word_id:");
        stringBuilder.append(realmGet$word_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{word:");
        // Each string getter is called twice, once for the null test and once to append the value.
        stringBuilder.append(realmGet$word() != null ? realmGet$word() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sense_id:");
        stringBuilder.append(realmGet$sense_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{phvb_id:");
        stringBuilder.append(realmGet$phvb_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{posp:");
        stringBuilder.append(realmGet$posp() != null ? realmGet$posp() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{short_posp:");
        stringBuilder.append(realmGet$short_posp() != null ? realmGet$short_posp() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mix_up_tag:");
        stringBuilder.append(realmGet$mix_up_tag() != null ? realmGet$mix_up_tag() : "null");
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
        stringBuilder.append("{example_ex:");
        stringBuilder.append(realmGet$example_ex() != null ? realmGet$example_ex() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{example_tran:");
        stringBuilder.append(realmGet$example_tran() != null ? realmGet$example_tran() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{xrse:");
        stringBuilder.append(realmGet$xrse() != null ? realmGet$xrse() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{xrsa:");
        stringBuilder.append(realmGet$xrsa() != null ? realmGet$xrsa() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{create_time:");
        stringBuilder.append(realmGet$create_time() != null ? realmGet$create_time() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{filterTag:");
        stringBuilder.append(realmGet$filterTag());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Lets code holding only a RealmObjectProxy reach the realm and row; the static helpers
        // above use it to detect managed objects and read their row index.
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash derives from where the row lives (realm file, table, row index), not from field
        // values, so two proxies for one row hash alike while equal-valued rows do not.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Example: for row index 5 the last term adds (int)(5 ^ 0) = 5; folding the upper 32 bits
        // in with XOR keeps large indices from losing their high half.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another proxy of exactly this class can be equal; an unmanaged Sense never equals a
        // proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_brabevel_realm_model_base_SenseRealmProxy aSense = (com_brabevel_realm_model_base_SenseRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aSense.proxyState.getRealm$realm().getPath();
        // Paths are compared null-safely, with two nulls counting as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aSense.proxyState.getRow$realm().getTable().getName();
        // The table name is compared the same way, so proxies of different tables never match.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Identity ends at the row index, so two proxies for the same row of the same table and
        // file are equal even when created separately.
        return proxyState.getRow$realm().getIndex() == aSense.proxyState.getRow$realm().getIndex();
    }
}

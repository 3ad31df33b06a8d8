/*
 * Maps the UserPractiseRecord model onto a Realm table whose string primary key is recordDate.
 * UserPractiseRecordColumnInfo resolves each property's column index from the schema, and every
 * realmGet$/realmSet$ accessor reads or writes the bound row through proxyState using those
 * indexes. The static helpers bring data in from a JSONObject, a streaming JsonReader or plain
 * objects (copy, copyOrUpdate, insert, insertOrUpdate) and take it back out with
 * createDetachedCopy. A proxy can only be built after the thread-local BaseRealm.objectContext has
 * been set with a realm, row and column info. The helpers that build one clear that context again
 * in a finally block.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.brabevel.realm.model.UserPractiseRecord;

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
 * Managed form of UserPractiseRecord: it keeps no field values of its own, and each accessor goes
 * to the Realm row held in proxyState. Implementing the ...ProxyInterface lets the static helpers
 * read and write both this proxy and plain UserPractiseRecord instances through the same
 * realmGet$/realmSet$ calls. createUsingJsonStream and createDetachedCopy cast plain instances to
 * that interface in exactly this way.
 */
public class com_brabevel_realm_model_UserPractiseRecordRealmProxy extends UserPractiseRecord
    implements RealmObjectProxy,
        com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface {

  /**
   * Holds the table column index for each of the 30 persisted properties, so accessors and the
   * native insert paths can address cells by number instead of resolving property names on every
   * call. An instance is either built from a live schema or copied from another instance through
   * copy(boolean).
   */
  static final class UserPractiseRecordColumnInfo extends ColumnInfo {
    /**
     * Column of the primary key; the lookup helpers below read it into pkColumnIndex before
     * searching for an existing row.
     */
    long recordDateIndex;
    long yearIndex;
    long monthIndex;
    long dayIndex;
    long practiseTimeIndex;
    /**
     * From here to createTimeIndex the fields come in six groups of four with one pattern: an int
     * ...LearnSenseNum, a nullable String ...LearnSenseIds, an int ...ReviewSenseNum and a
     * nullable String ...ReviewSenseIds. The accessors, JSON readers and insert helpers repeat
     * that pattern for each group, so a change to one group normally has to be made in all six.
     */
    long readTypeLearnSenseNumIndex;
    long readTypeLearnSenseIdsIndex;
    long readTypeReviewSenseNumIndex;
    long readTypeReviewSenseIdsIndex;
    long listenTypeLearnSenseNumIndex;
    long listenTypeLearnSenseIdsIndex;
    long listenTypeReviewSenseNumIndex;
    long listenTypeReviewSenseIdsIndex;
    long chooseWordTypeLearnSenseNumIndex;
    long chooseWordTypeLearnSenseIdsIndex;
    long chooseWordTypeReviewSenseNumIndex;
    long chooseWordTypeReviewSenseIdsIndex;
    long spellTypeLearnSenseNumIndex;
    long spellTypeLearnSenseIdsIndex;
    long spellTypeReviewSenseNumIndex;
    long spellTypeReviewSenseIdsIndex;
    long fillOutTypeLearnSenseNumIndex;
    long fillOutTypeLearnSenseIdsIndex;
    long fillOutTypeReviewSenseNumIndex;
    long fillOutTypeReviewSenseIdsIndex;
    long sentenceTypeLearnSenseNumIndex;
    long sentenceTypeLearnSenseIdsIndex;
    long sentenceTypeReviewSenseNumIndex;
    long sentenceTypeReviewSenseIdsIndex;
    /**
     * Index of the last property, a nullable string column.
     */
    long createTimeIndex;

    /**
     * Looks each property up by name in the object schema called UserPractiseRecord and records
     * its column index. The 30 passed to super matches the number of addColumnDetails calls below.
     * Adding a property means raising that number and extending, in step, the field list,
     * copy(ColumnInfo, ColumnInfo) and createExpectedObjectSchemaInfo.
     */
    UserPractiseRecordColumnInfo(OsSchemaInfo schemaInfo) {
      super(30);
      // The lookup name must agree with the class name given to the schema builder,
      // getSimpleClassName and ClassNameHelper, which all use the same literal.
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("UserPractiseRecord");
      // Each call passes the same string as the Java field name and as the stored column name, so
      // column names in the file match the field names one to one.
      this.recordDateIndex = addColumnDetails("recordDate", "recordDate", objectSchemaInfo);
      this.yearIndex = addColumnDetails("year", "year", objectSchemaInfo);
      this.monthIndex = addColumnDetails("month", "month", objectSchemaInfo);
      this.dayIndex = addColumnDetails("day", "day", objectSchemaInfo);
      this.practiseTimeIndex = addColumnDetails("practiseTime", "practiseTime", objectSchemaInfo);
      this.readTypeLearnSenseNumIndex = addColumnDetails("readTypeLearnSenseNum", "readTypeLearnSenseNum", objectSchemaInfo);
      this.readTypeLearnSenseIdsIndex = addColumnDetails("readTypeLearnSenseIds", "readTypeLearnSenseIds", objectSchemaInfo);
      this.readTypeReviewSenseNumIndex = addColumnDetails("readTypeReviewSenseNum", "readTypeReviewSenseNum", objectSchemaInfo);
      this.readTypeReviewSenseIdsIndex = addColumnDetails("readTypeReviewSenseIds", "readTypeReviewSenseIds", objectSchemaInfo);
      this.listenTypeLearnSenseNumIndex = addColumnDetails("listenTypeLearnSenseNum", "listenTypeLearnSenseNum", objectSchemaInfo);
      this.listenTypeLearnSenseIdsIndex = addColumnDetails("listenTypeLearnSenseIds", "listenTypeLearnSenseIds", objectSchemaInfo);
      this.listenTypeReviewSenseNumIndex = addColumnDetails("listenTypeReviewSenseNum", "listenTypeReviewSenseNum", objectSchemaInfo);
      this.listenTypeReviewSenseIdsIndex = addColumnDetails("listenTypeReviewSenseIds", "listenTypeReviewSenseIds", objectSchemaInfo);
      this.chooseWordTypeLearnSenseNumIndex = addColumnDetails("chooseWordTypeLearnSenseNum", "chooseWordTypeLearnSenseNum", objectSchemaInfo);
      this.chooseWordTypeLearnSenseIdsIndex = addColumnDetails("chooseWordTypeLearnSenseIds", "chooseWordTypeLearnSenseIds", objectSchemaInfo);
      this.chooseWordTypeReviewSenseNumIndex = addColumnDetails("chooseWordTypeReviewSenseNum", "chooseWordTypeReviewSenseNum", objectSchemaInfo);
      this.chooseWordTypeReviewSenseIdsIndex = addColumnDetails("chooseWordTypeReviewSenseIds", "chooseWordTypeReviewSenseIds", objectSchemaInfo);
      this.spellTypeLearnSenseNumIndex = addColumnDetails("spellTypeLearnSenseNum", "spellTypeLearnSenseNum", objectSchemaInfo);
      this.spellTypeLearnSenseIdsIndex = addColumnDetails("spellTypeLearnSenseIds", "spellTypeLearnSenseIds", objectSchemaInfo);
      this.spellTypeReviewSenseNumIndex = addColumnDetails("spellTypeReviewSenseNum", "spellTypeReviewSenseNum", objectSchemaInfo);
      this.spellTypeReviewSenseIdsIndex = addColumnDetails("spellTypeReviewSenseIds", "spellTypeReviewSenseIds", objectSchemaInfo);
      this.fillOutTypeLearnSenseNumIndex = addColumnDetails("fillOutTypeLearnSenseNum", "fillOutTypeLearnSenseNum", objectSchemaInfo);
      this.fillOutTypeLearnSenseIdsIndex = addColumnDetails("fillOutTypeLearnSenseIds", "fillOutTypeLearnSenseIds", objectSchemaInfo);
      this.fillOutTypeReviewSenseNumIndex = addColumnDetails("fillOutTypeReviewSenseNum", "fillOutTypeReviewSenseNum", objectSchemaInfo);
      this.fillOutTypeReviewSenseIdsIndex = addColumnDetails("fillOutTypeReviewSenseIds", "fillOutTypeReviewSenseIds", objectSchemaInfo);
      this.sentenceTypeLearnSenseNumIndex = addColumnDetails("sentenceTypeLearnSenseNum", "sentenceTypeLearnSenseNum", objectSchemaInfo);
      this.sentenceTypeLearnSenseIdsIndex = addColumnDetails("sentenceTypeLearnSenseIds", "sentenceTypeLearnSenseIds", objectSchemaInfo);
      this.sentenceTypeReviewSenseNumIndex = addColumnDetails("sentenceTypeReviewSenseNum", "sentenceTypeReviewSenseNum", objectSchemaInfo);
      this.sentenceTypeReviewSenseIdsIndex = addColumnDetails("sentenceTypeReviewSenseIds", "sentenceTypeReviewSenseIds", objectSchemaInfo);
      this.createTimeIndex = addColumnDetails("createTime", "createTime", objectSchemaInfo);
    }

    /**
     * Copy constructor behind copy(boolean). The base class receives the source and the mutable
     * flag, then copy(src, this) transfers the 30 index fields declared in this class.
     */
    UserPractiseRecordColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    @Override
    protected final ColumnInfo copy(boolean mutable) {
      return new UserPractiseRecordColumnInfo(this, mutable);
    }

    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final UserPractiseRecordColumnInfo src = (UserPractiseRecordColumnInfo) rawSrc;
      final UserPractiseRecordColumnInfo dst = (UserPractiseRecordColumnInfo) rawDst;
      dst.recordDateIndex = src.recordDateIndex;
      dst.yearIndex = src.yearIndex;
      dst.monthIndex = src.monthIndex;
      dst.dayIndex = src.dayIndex;
      dst.practiseTimeIndex = src.practiseTimeIndex;
      dst.readTypeLearnSenseNumIndex = src.readTypeLearnSenseNumIndex;
      dst.readTypeLearnSenseIdsIndex = src.readTypeLearnSenseIdsIndex;
      dst.readTypeReviewSenseNumIndex = src.readTypeReviewSenseNumIndex;
      dst.readTypeReviewSenseIdsIndex = src.readTypeReviewSenseIdsIndex;
      dst.listenTypeLearnSenseNumIndex = src.listenTypeLearnSenseNumIndex;
      dst.listenTypeLearnSenseIdsIndex = src.listenTypeLearnSenseIdsIndex;
      dst.listenTypeReviewSenseNumIndex = src.listenTypeReviewSenseNumIndex;
      dst.listenTypeReviewSenseIdsIndex = src.listenTypeReviewSenseIdsIndex;
      dst.chooseWordTypeLearnSenseNumIndex = src.chooseWordTypeLearnSenseNumIndex;
      dst.chooseWordTypeLearnSenseIdsIndex = src.chooseWordTypeLearnSenseIdsIndex;
      dst.chooseWordTypeReviewSenseNumIndex = src.chooseWordTypeReviewSenseNumIndex;
      dst.chooseWordTypeReviewSenseIdsIndex = src.chooseWordTypeReviewSenseIdsIndex;
      dst.spellTypeLearnSenseNumIndex = src.spellTypeLearnSenseNumIndex;
      dst.spellTypeLearnSenseIdsIndex = src.spellTypeLearnSenseIdsIndex;
      dst.spellTypeReviewSenseNumIndex = src.spellTypeReviewSenseNumIndex;
      dst.spellTypeReviewSenseIdsIndex = src.spellTypeReviewSenseIdsIndex;
      dst.fillOutTypeLearnSenseNumIndex = src.fillOutTypeLearnSenseNumIndex;
      dst.fillOutTypeLearnSenseIdsIndex = src.fillOutTypeLearnSenseIdsIndex;
      dst.fillOutTypeReviewSenseNumIndex = src.fillOutTypeReviewSenseNumIndex;
      dst.fillOutTypeReviewSenseIdsIndex = src.fillOutTypeReviewSenseIdsIndex;
      dst.sentenceTypeLearnSenseNumIndex = src.sentenceTypeLearnSenseNumIndex;
      dst.sentenceTypeLearnSenseIdsIndex = src.sentenceTypeLearnSenseIdsIndex;
      dst.sentenceTypeReviewSenseNumIndex = src.sentenceTypeReviewSenseNumIndex;
      dst.sentenceTypeReviewSenseIdsIndex = src.sentenceTypeReviewSenseIdsIndex;
      dst.createTimeIndex = src.createTimeIndex;
    }
  }

  /**
   * Built once when the class is initialised and handed out unchanged by
   * getExpectedObjectSchemaInfo, so every caller receives the same schema description object.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Both fields stay null until realm$injectObjectContext runs. Every accessor, hashCode and
   * equals dereferences proxyState, so a proxy that was never bound fails with
   * NullPointerException on first use.
   */
  private UserPractiseRecordColumnInfo columnInfo;
  private ProxyState<UserPractiseRecord> proxyState;

  /**
   * Package-private, so only code in io.realm can create instances, and the helpers here set
   * BaseRealm.objectContext before doing so. The body calls proxyState directly, so
   * realm$injectObjectContext must already have filled it in. After setConstructionFinished the
   * setters stop taking the construction path, and realmSet$recordDate starts throwing.
   */
  com_brabevel_realm_model_UserPractiseRecordRealmProxy() {
    proxyState.setConstructionFinished();
  }

  @Override
  public void realm$injectObjectContext() {
    if (this.proxyState != null) {
      return;
    }

    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    // The cast assumes the context was filled with this model's column info; any other ColumnInfo
    // subtype fails here with ClassCastException.
    this.columnInfo = (UserPractiseRecordColumnInfo) context.getColumnInfo();
    // Each proxy gets its own ProxyState, which reports isUnderConstruction until the constructor
    // calls setConstructionFinished.
    this.proxyState = new ProxyState<UserPractiseRecord>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    // This flag decides whether setter calls made before setConstructionFinished reach the row.
    // The JSON create path passes true to createObjectInternal, while copy and the row-matching
    // paths use false.
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  /**
   * Reads the primary key straight from the row. checkIfValid runs first, so use of a closed Realm
   * or use from another thread fails before any native read. The column is nullable, so the result
   * can be null.
   */
  @SuppressWarnings("cast")
  @Override
  public String realmGet$recordDate() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.recordDateIndex);
  }

  /**
   * The primary key can only be set when the row is created. During construction the call returns
   * without writing, because the row already carries its key. After construction every call throws
   * RealmException, even when value equals the stored key.
   */
  @Override
  public void realmSet$recordDate(String value) {
    if (proxyState.isUnderConstruction()) {
      return;
    }

    // Validity is checked before throwing, so a closed or wrong-thread Realm reports that problem
    // instead of the primary key message.
    proxyState.getRealm$realm().checkIfValid();
    throw new RealmException("Primary key field 'recordDate' cannot be changed after object was created.");
  }

  /**
   * Stored as a 64-bit integer and narrowed to int. Values written by this class always fit,
   * because every write path here passes an int.
   */
  @SuppressWarnings("cast")
  @Override
  public int realmGet$year() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.yearIndex);
  }

  /**
   * Two write paths. While the proxy is under construction, the value is written only if the
   * context accepted default values. It then goes through Table.setLong with the row index and a
   * final true that marks it as a default write. Without that flag the call returns and the cell
   * keeps what the row already holds. After construction, the Realm is validated and Row.setLong
   * writes the value directly.
   */
  @Override
  public void realmSet$year(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      // The table-level setter is used here because it takes the extra default flag, which the Row
      // setter below does not.
      row.getTable().setLong(columnInfo.yearIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.yearIndex, value);
  }

  /**
   * Same long-to-int read as year, against monthIndex. month is a required column, so the cell
   * always holds a number and never null.
   */
  @SuppressWarnings("cast")
  @Override
  public int realmGet$month() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.monthIndex);
  }

  /**
   * Follows realmSet$year. JSON input only reaches it with a non-null number, because both JSON
   * readers throw IllegalArgumentException for a null month before calling it.
   */
  @Override
  public void realmSet$month(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.monthIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.monthIndex, value);
  }

  /**
   * Returns dayIndex as int. No range is enforced anywhere in this class, so any stored int,
   * negative or above 31, comes back as is.
   */
  @SuppressWarnings("cast")
  @Override
  public int realmGet$day() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.dayIndex);
  }

  /**
   * Writes any int without checking it. Under construction it behaves like realmSet$year. After
   * construction it needs an open Realm on the owning thread, and Realm requires an active write
   * transaction for the direct Row write.
   */
  @Override
  public void realmSet$day(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.dayIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.dayIndex, value);
  }

  /**
   * Returns practiseTime as int. The JSON readers fill it with getInt or nextInt, which differ on
   * fractional input; see createOrUpdateUsingJsonObject and createUsingJsonStream.
   */
  @SuppressWarnings("cast")
  @Override
  public int realmGet$practiseTime() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.practiseTimeIndex);
  }

  /**
   * Same two-path write as realmSet$year against practiseTimeIndex. copy, update and both JSON
   * readers route through this setter, while insert and insertOrUpdate bypass it and write the
   * cell with Table.nativeSetLong.
   */
  @Override
  public void realmSet$practiseTime(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.practiseTimeIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.practiseTimeIndex, value);
  }

  /**
   * First int getter of the readType group. The ...Num getters of all six groups are identical
   * except for the column they read, and each narrows the stored long to int.
   */
  @SuppressWarnings("cast")
  @Override
  public int realmGet$readTypeLearnSenseNum() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.readTypeLearnSenseNumIndex);
  }

  /**
   * Writes the readType group's learn value. Nothing in this class ties a ...Num value to the
   * contents of the matching ...Ids string; each is written on its own, so the two can disagree.
   */
  @Override
  public void realmSet$readTypeLearnSenseNum(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.readTypeLearnSenseNumIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.readTypeLearnSenseNumIndex, value);
  }

  /**
   * Returns the stored string, or null when the cell is null. Its contents are never parsed or
   * checked anywhere in this class.
   */
  @SuppressWarnings("cast")
  @Override
  public String realmGet$readTypeLearnSenseIds() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.readTypeLearnSenseIdsIndex);
  }

  /**
   * Nullable string setter. Under construction it honours acceptDefaultValue like the int setters,
   * then sends null to Table.setNull and a non-null value to Table.setString, both with the
   * default marker. After construction it validates the Realm, then either clears the cell with
   * setNull or stores the string. An empty string is stored as text and reads back as empty, not
   * as null.
   */
  @Override
  public void realmSet$readTypeLearnSenseIds(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.readTypeLearnSenseIdsIndex, row.getIndex(), true);
        return;
      }
      row.getTable().setString(columnInfo.readTypeLearnSenseIdsIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.readTypeLearnSenseIdsIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.readTypeLearnSenseIdsIndex, value);
  }

  /**
   * Review value of the readType group. Like every ...Num column it is required, so the cell never
   * reads back null.
   */
  @SuppressWarnings("cast")
  @Override
  public int realmGet$readTypeReviewSenseNum() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.readTypeReviewSenseNumIndex);
  }

  /**
   * The JSON readers, copy and update all pass a plain int here. A source holding 0 therefore
   * stores 0; there is no separate "absent" state for this column.
   */
  @Override
  public void realmSet$readTypeReviewSenseNum(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.readTypeReviewSenseNumIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.readTypeReviewSenseNumIndex, value);
  }

  /**
   * Review string of the readType group. null and "" are distinct results, since the column keeps
   * a null cell apart from an empty string.
   */
  @SuppressWarnings("cast")
  @Override
  public String realmGet$readTypeReviewSenseIds() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.readTypeReviewSenseIdsIndex);
  }

  /**
   * Same null handling as realmSet$readTypeLearnSenseIds, against the review column.
   */
  @Override
  public void realmSet$readTypeReviewSenseIds(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.readTypeReviewSenseIdsIndex, row.getIndex(), true);
        return;
      }
      row.getTable().setString(columnInfo.readTypeReviewSenseIdsIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.readTypeReviewSenseIdsIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.readTypeReviewSenseIdsIndex, value);
  }

  /**
   * The listenType group starts here. Its four accessors repeat the readType pattern with the
   * listen column indexes.
   */
  @SuppressWarnings("cast")
  @Override
  public int realmGet$listenTypeLearnSenseNum() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.listenTypeLearnSenseNumIndex);
  }

  @Override
  public void realmSet$listenTypeLearnSenseNum(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.listenTypeLearnSenseNumIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.listenTypeLearnSenseNumIndex, value);
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$listenTypeLearnSenseIds() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.listenTypeLearnSenseIdsIndex);
  }

  /**
   * The construction path and the finished path each handle null on their own. A null passed
   * during construction while acceptDefaultValue is false is dropped like any other value, leaving
   * the cell as the row already had it.
   */
  @Override
  public void realmSet$listenTypeLearnSenseIds(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.listenTypeLearnSenseIdsIndex, row.getIndex(), true);
        return;
      }
      row.getTable().setString(columnInfo.listenTypeLearnSenseIdsIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.listenTypeLearnSenseIdsIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.listenTypeLearnSenseIdsIndex, value);
  }

  /**
   * Review value of the listenType group, narrowed from the stored long.
   */
  @SuppressWarnings("cast")
  @Override
  public int realmGet$listenTypeReviewSenseNum() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.listenTypeReviewSenseNumIndex);
  }

  @Override
  public void realmSet$listenTypeReviewSenseNum(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.listenTypeReviewSenseNumIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.listenTypeReviewSenseNumIndex, value);
  }

  /**
   * Returns the listenType review string, or null for a null cell.
   */
  @SuppressWarnings("cast")
  @Override
  public String realmGet$listenTypeReviewSenseIds() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.listenTypeReviewSenseIdsIndex);
  }

  @Override
  public void realmSet$listenTypeReviewSenseIds(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.listenTypeReviewSenseIdsIndex, row.getIndex(), true);
        return;
      }
      row.getTable().setString(columnInfo.listenTypeReviewSenseIdsIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.listenTypeReviewSenseIdsIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.listenTypeReviewSenseIdsIndex, value);
  }

  /**
   * The chooseWordType group starts here, with the same four-accessor pattern against its own
   * indexes.
   */
  @SuppressWarnings("cast")
  @Override
  public int realmGet$chooseWordTypeLearnSenseNum() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.chooseWordTypeLearnSenseNumIndex);
  }

  @Override
  public void realmSet$chooseWordTypeLearnSenseNum(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.chooseWordTypeLearnSenseNumIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.chooseWordTypeLearnSenseNumIndex, value);
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$chooseWordTypeLearnSenseIds() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.chooseWordTypeLearnSenseIdsIndex);
  }

  /**
   * copy and update pass the source getter's result straight in. A null in the source therefore
   * clears this cell on the target rather than leaving the old text.
   */
  @Override
  public void realmSet$chooseWordTypeLearnSenseIds(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.chooseWordTypeLearnSenseIdsIndex, row.getIndex(), true);
        return;
      }
      row.getTable().setString(columnInfo.chooseWordTypeLearnSenseIdsIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.chooseWordTypeLearnSenseIdsIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.chooseWordTypeLearnSenseIdsIndex, value);
  }

  /**
   * Review value of the chooseWordType group, narrowed from the stored long.
   */
  @SuppressWarnings("cast")
  @Override
  public int realmGet$chooseWordTypeReviewSenseNum() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.chooseWordTypeReviewSenseNumIndex);
  }

  @Override
  public void realmSet$chooseWordTypeReviewSenseNum(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.chooseWordTypeReviewSenseNumIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.chooseWordTypeReviewSenseNumIndex, value);
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$chooseWordTypeReviewSenseIds() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.chooseWordTypeReviewSenseIdsIndex);
  }

  @Override
  public void realmSet$chooseWordTypeReviewSenseIds(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.chooseWordTypeReviewSenseIdsIndex, row.getIndex(), true);
        return;
      }
      row.getTable().setString(columnInfo.chooseWordTypeReviewSenseIdsIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.chooseWordTypeReviewSenseIdsIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.chooseWordTypeReviewSenseIdsIndex, value);
  }

  /**
   * The spellType group starts here, with the same pattern against the spell column indexes.
   */
  @SuppressWarnings("cast")
  @Override
  public int realmGet$spellTypeLearnSenseNum() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.spellTypeLearnSenseNumIndex);
  }

  @Override
  public void realmSet$spellTypeLearnSenseNum(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.spellTypeLearnSenseNumIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.spellTypeLearnSenseNumIndex, value);
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$spellTypeLearnSenseIds() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.spellTypeLearnSenseIdsIndex);
  }

  /**
   * Same two-path null handling as the other ...Ids setters, writing spellTypeLearnSenseIdsIndex.
   */
  @Override
  public void realmSet$spellTypeLearnSenseIds(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.spellTypeLearnSenseIdsIndex, row.getIndex(), true);
        return;
      }
      row.getTable().setString(columnInfo.spellTypeLearnSenseIdsIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.spellTypeLearnSenseIdsIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.spellTypeLearnSenseIdsIndex, value);
  }

  /**
   * Review value of the spellType group, narrowed from the stored long.
   */
  @SuppressWarnings("cast")
  @Override
  public int realmGet$spellTypeReviewSenseNum() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.spellTypeReviewSenseNumIndex);
  }

  @Override
  public void realmSet$spellTypeReviewSenseNum(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.spellTypeReviewSenseNumIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.spellTypeReviewSenseNumIndex, value);
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$spellTypeReviewSenseIds() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.spellTypeReviewSenseIdsIndex);
  }

  @Override
  public void realmSet$spellTypeReviewSenseIds(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.spellTypeReviewSenseIdsIndex, row.getIndex(), true);
        return;
      }
      row.getTable().setString(columnInfo.spellTypeReviewSenseIdsIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.spellTypeReviewSenseIdsIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.spellTypeReviewSenseIdsIndex, value);
  }

  /**
   * The fillOutType group starts here, with the same pattern against its own indexes.
   */
  @SuppressWarnings("cast")
  @Override
  public int realmGet$fillOutTypeLearnSenseNum() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.fillOutTypeLearnSenseNumIndex);
  }

  @Override
  public void realmSet$fillOutTypeLearnSenseNum(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.fillOutTypeLearnSenseNumIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.fillOutTypeLearnSenseNumIndex, value);
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$fillOutTypeLearnSenseIds() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.fillOutTypeLearnSenseIdsIndex);
  }

  /**
   * A null here becomes a null cell and an empty string stays an empty string, as for every ...Ids
   * setter.
   */
  @Override
  public void realmSet$fillOutTypeLearnSenseIds(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.fillOutTypeLearnSenseIdsIndex, row.getIndex(), true);
        return;
      }
      row.getTable().setString(columnInfo.fillOutTypeLearnSenseIdsIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.fillOutTypeLearnSenseIdsIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.fillOutTypeLearnSenseIdsIndex, value);
  }

  /**
   * Review value of the fillOutType group, narrowed from the stored long.
   */
  @SuppressWarnings("cast")
  @Override
  public int realmGet$fillOutTypeReviewSenseNum() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.fillOutTypeReviewSenseNumIndex);
  }

  @Override
  public void realmSet$fillOutTypeReviewSenseNum(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.fillOutTypeReviewSenseNumIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.fillOutTypeReviewSenseNumIndex, value);
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$fillOutTypeReviewSenseIds() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.fillOutTypeReviewSenseIdsIndex);
  }

  @Override
  public void realmSet$fillOutTypeReviewSenseIds(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.fillOutTypeReviewSenseIdsIndex, row.getIndex(), true);
        return;
      }
      row.getTable().setString(columnInfo.fillOutTypeReviewSenseIdsIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.fillOutTypeReviewSenseIdsIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.fillOutTypeReviewSenseIdsIndex, value);
  }

  /**
   * The sentenceType group, the last of the six, starts here.
   */
  @SuppressWarnings("cast")
  @Override
  public int realmGet$sentenceTypeLearnSenseNum() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.sentenceTypeLearnSenseNumIndex);
  }

  @Override
  public void realmSet$sentenceTypeLearnSenseNum(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.sentenceTypeLearnSenseNumIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.sentenceTypeLearnSenseNumIndex, value);
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$sentenceTypeLearnSenseIds() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sentenceTypeLearnSenseIdsIndex);
  }

  /**
   * Same null handling as the other ...Ids setters, writing sentenceTypeLearnSenseIdsIndex.
   */
  @Override
  public void realmSet$sentenceTypeLearnSenseIds(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.sentenceTypeLearnSenseIdsIndex, row.getIndex(), true);
        return;
      }
      row.getTable().setString(columnInfo.sentenceTypeLearnSenseIdsIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.sentenceTypeLearnSenseIdsIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.sentenceTypeLearnSenseIdsIndex, value);
  }

  /**
   * Review value of the sentenceType group, narrowed from the stored long.
   */
  @SuppressWarnings("cast")
  @Override
  public int realmGet$sentenceTypeReviewSenseNum() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.sentenceTypeReviewSenseNumIndex);
  }

  @Override
  public void realmSet$sentenceTypeReviewSenseNum(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.sentenceTypeReviewSenseNumIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.sentenceTypeReviewSenseNumIndex, value);
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$sentenceTypeReviewSenseIds() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sentenceTypeReviewSenseIdsIndex);
  }

  @Override
  public void realmSet$sentenceTypeReviewSenseIds(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.sentenceTypeReviewSenseIdsIndex, row.getIndex(), true);
        return;
      }
      row.getTable().setString(columnInfo.sentenceTypeReviewSenseIdsIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.sentenceTypeReviewSenseIdsIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.sentenceTypeReviewSenseIdsIndex, value);
  }

  /**
   * createTime is kept as a nullable string, not a number. No parsing or format check happens on
   * read or write, so any text is accepted.
   */
  @SuppressWarnings("cast")
  @Override
  public String realmGet$createTime() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.createTimeIndex);
  }

  /**
   * Last of the nullable string setters, with the same shape as realmSet$readTypeLearnSenseIds. It
   * is also the last field written by copy, update, the insert helpers and createDetachedCopy.
   */
  @Override
  public void realmSet$createTime(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.createTimeIndex, row.getIndex(), true);
        return;
      }
      row.getTable().setString(columnInfo.createTimeIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.createTimeIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.createTimeIndex, value);
  }

  // flags per property: primary key, indexed, required
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // Describes the table this class expects: 30 persisted properties and no computed ones, in the
    // same order as the column info fields. Under the flag order noted above, recordDate is
    // primary key and indexed but not required, so it may be null. Every INTEGER property is
    // required and every other STRING property optional, which is why the JSON readers reject null
    // for ...Num keys but accept it for ...Ids and createTime.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("UserPractiseRecord", 30, 0);
    // A nullable primary key allows a single row keyed by null. The lookup helpers below find that
    // row with findFirstNull instead of a string search.
    builder.addPersistedProperty("recordDate", RealmFieldType.STRING, true, true, false);
    builder.addPersistedProperty("year", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("month", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("day", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("practiseTime", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("readTypeLearnSenseNum", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("readTypeLearnSenseIds", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("readTypeReviewSenseNum", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("readTypeReviewSenseIds", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("listenTypeLearnSenseNum", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("listenTypeLearnSenseIds", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("listenTypeReviewSenseNum", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("listenTypeReviewSenseIds", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("chooseWordTypeLearnSenseNum", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("chooseWordTypeLearnSenseIds", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("chooseWordTypeReviewSenseNum", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("chooseWordTypeReviewSenseIds", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("spellTypeLearnSenseNum", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("spellTypeLearnSenseIds", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("spellTypeReviewSenseNum", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("spellTypeReviewSenseIds", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("fillOutTypeLearnSenseNum", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("fillOutTypeLearnSenseIds", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("fillOutTypeReviewSenseNum", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("fillOutTypeReviewSenseIds", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("sentenceTypeLearnSenseNum", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("sentenceTypeLearnSenseIds", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("sentenceTypeReviewSenseNum", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("sentenceTypeReviewSenseIds", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("createTime", RealmFieldType.STRING, false, false, false);
    return builder.build();
  }

  /**
   * Returns the shared instance built at class initialisation, not a fresh copy, on each call.
   */
  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Resolves column indexes against the given schema. The result depends on that schema, so it is
   * built per call rather than held statically like expectedObjectSchemaInfo.
   */
  public static UserPractiseRecordColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new UserPractiseRecordColumnInfo(schemaInfo);
  }

  /**
   * Model name used for the table and schema lookups; it matches the literal in the schema
   * builder.
   */
  public static String getSimpleClassName() {
    return "UserPractiseRecord";
  }

  /**
   * Exposes the same model name as a compile-time constant, equal to the literal used by
   * getSimpleClassName and the schema builder.
   */
  public static final class ClassNameHelper {
    public static final String INTERNAL_CLASS_NAME = "UserPractiseRecord";
  }

  /**
   * Returns a managed UserPractiseRecord built from a JSONObject. When update is set and a row
   * with the same recordDate exists, it writes into that row instead. Only keys present in the
   * JSON are written. In update mode absent properties keep their stored values; in create mode
   * they keep whatever the new row starts with. Rows are created and cells written, so a write
   * transaction must be open.
   */
  @SuppressWarnings("cast")
  public static UserPractiseRecord createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
      boolean update) throws JSONException {
    // No fields are excluded from the default-value writes of a newly created object.
    final List<String> excludeFields = Collections.<String> emptyList();
    UserPractiseRecord obj = null;
    if (update) {
      // The update branch looks the key up before creating anything, so a matching row is reused
      // rather than duplicated.
      Table table = realm.getTable(UserPractiseRecord.class);
      UserPractiseRecordColumnInfo columnInfo = (UserPractiseRecordColumnInfo) realm.getSchema().getColumnInfo(UserPractiseRecord.class);
      long pkColumnIndex = columnInfo.recordDateIndex;
      long rowIndex = Table.NO_MATCH;
      // JSONObject.isNull is true for an explicit null and also for a missing key. An update
      // without recordDate therefore searches for the row whose key is null.
      if (json.isNull("recordDate")) {
        rowIndex = table.findFirstNull(pkColumnIndex);
      } else {
        rowIndex = table.findFirstString(pkColumnIndex, json.getString("recordDate"));
      }
      // On a match, the proxy is bound to the existing row by filling the thread-local context,
      // constructing, and clearing it in finally. acceptDefaultValue is false, so setter calls
      // made during construction leave the stored values alone.
      if (rowIndex != Table.NO_MATCH) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(UserPractiseRecord.class), false, Collections.<String> emptyList());
          obj = new io.realm.com_brabevel_realm_model_UserPractiseRecordRealmProxy();
        } finally {
          objectContext.clear();
        }
      }
    }
    // Reached when update is false or no row matched. Unlike the lookup above, this branch checks
    // has() first, so a missing recordDate key throws, while an explicit null creates a row keyed
    // by null.
    if (obj == null) {
      if (json.has("recordDate")) {
        if (json.isNull("recordDate")) {
          // The true argument is the acceptDefaultValue flag that this proxy's setters check while
          // it is still under construction.
          obj = (io.realm.com_brabevel_realm_model_UserPractiseRecordRealmProxy) realm.createObjectInternal(UserPractiseRecord.class, null, true, excludeFields);
        } else {
          obj = (io.realm.com_brabevel_realm_model_UserPractiseRecordRealmProxy) realm.createObjectInternal(UserPractiseRecord.class, json.getString("recordDate"), true, excludeFields);
        }
      } else {
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'recordDate'.");
      }
    }
    // From here on, every present key is applied through the proxy's setters. Construction has
    // finished by now, so each write takes the validated Row path.
    com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface objProxy = (com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) obj;
    // Rule for each required int key: present and null throws IllegalArgumentException; present
    // and numeric is written; absent is skipped. A throw leaves the fields before it already
    // written. The object created above stays in the transaction unless the caller cancels it.
    if (json.has("year")) {
      if (json.isNull("year")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'year' to null.");
      } else {
        // getInt coerces the JSON value, so 7, 7.9 and "7" all store 7. A non-numeric string
        // raises JSONException instead.
        objProxy.realmSet$year((int) json.getInt("year"));
      }
    }
    if (json.has("month")) {
      if (json.isNull("month")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'month' to null.");
      } else {
        objProxy.realmSet$month((int) json.getInt("month"));
      }
    }
    if (json.has("day")) {
      if (json.isNull("day")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'day' to null.");
      } else {
        objProxy.realmSet$day((int) json.getInt("day"));
      }
    }
    if (json.has("practiseTime")) {
      if (json.isNull("practiseTime")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'practiseTime' to null.");
      } else {
        objProxy.realmSet$practiseTime((int) json.getInt("practiseTime"));
      }
    }
    if (json.has("readTypeLearnSenseNum")) {
      if (json.isNull("readTypeLearnSenseNum")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'readTypeLearnSenseNum' to null.");
      } else {
        objProxy.realmSet$readTypeLearnSenseNum((int) json.getInt("readTypeLearnSenseNum"));
      }
    }
    // Nullable string keys accept JSON null and pass null to the setter. In update mode that
    // clears any text the row held.
    if (json.has("readTypeLearnSenseIds")) {
      if (json.isNull("readTypeLearnSenseIds")) {
        objProxy.realmSet$readTypeLearnSenseIds(null);
      } else {
        // getString coerces non-string values, so a JSON number 42 is stored as the text "42".
        objProxy.realmSet$readTypeLearnSenseIds((String) json.getString("readTypeLearnSenseIds"));
      }
    }
    if (json.has("readTypeReviewSenseNum")) {
      if (json.isNull("readTypeReviewSenseNum")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'readTypeReviewSenseNum' to null.");
      } else {
        objProxy.realmSet$readTypeReviewSenseNum((int) json.getInt("readTypeReviewSenseNum"));
      }
    }
    if (json.has("readTypeReviewSenseIds")) {
      if (json.isNull("readTypeReviewSenseIds")) {
        objProxy.realmSet$readTypeReviewSenseIds(null);
      } else {
        objProxy.realmSet$readTypeReviewSenseIds((String) json.getString("readTypeReviewSenseIds"));
      }
    }
    if (json.has("listenTypeLearnSenseNum")) {
      if (json.isNull("listenTypeLearnSenseNum")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'listenTypeLearnSenseNum' to null.");
      } else {
        objProxy.realmSet$listenTypeLearnSenseNum((int) json.getInt("listenTypeLearnSenseNum"));
      }
    }
    if (json.has("listenTypeLearnSenseIds")) {
      if (json.isNull("listenTypeLearnSenseIds")) {
        objProxy.realmSet$listenTypeLearnSenseIds(null);
      } else {
        objProxy.realmSet$listenTypeLearnSenseIds((String) json.getString("listenTypeLearnSenseIds"));
      }
    }
    if (json.has("listenTypeReviewSenseNum")) {
      if (json.isNull("listenTypeReviewSenseNum")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'listenTypeReviewSenseNum' to null.");
      } else {
        objProxy.realmSet$listenTypeReviewSenseNum((int) json.getInt("listenTypeReviewSenseNum"));
      }
    }
    if (json.has("listenTypeReviewSenseIds")) {
      if (json.isNull("listenTypeReviewSenseIds")) {
        objProxy.realmSet$listenTypeReviewSenseIds(null);
      } else {
        objProxy.realmSet$listenTypeReviewSenseIds((String) json.getString("listenTypeReviewSenseIds"));
      }
    }
    if (json.has("chooseWordTypeLearnSenseNum")) {
      if (json.isNull("chooseWordTypeLearnSenseNum")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'chooseWordTypeLearnSenseNum' to null.");
      } else {
        objProxy.realmSet$chooseWordTypeLearnSenseNum((int) json.getInt("chooseWordTypeLearnSenseNum"));
      }
    }
    if (json.has("chooseWordTypeLearnSenseIds")) {
      if (json.isNull("chooseWordTypeLearnSenseIds")) {
        objProxy.realmSet$chooseWordTypeLearnSenseIds(null);
      } else {
        objProxy.realmSet$chooseWordTypeLearnSenseIds((String) json.getString("chooseWordTypeLearnSenseIds"));
      }
    }
    if (json.has("chooseWordTypeReviewSenseNum")) {
      if (json.isNull("chooseWordTypeReviewSenseNum")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'chooseWordTypeReviewSenseNum' to null.");
      } else {
        objProxy.realmSet$chooseWordTypeReviewSenseNum((int) json.getInt("chooseWordTypeReviewSenseNum"));
      }
    }
    if (json.has("chooseWordTypeReviewSenseIds")) {
      if (json.isNull("chooseWordTypeReviewSenseIds")) {
        objProxy.realmSet$chooseWordTypeReviewSenseIds(null);
      } else {
        objProxy.realmSet$chooseWordTypeReviewSenseIds((String) json.getString("chooseWordTypeReviewSenseIds"));
      }
    }
    if (json.has("spellTypeLearnSenseNum")) {
      if (json.isNull("spellTypeLearnSenseNum")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'spellTypeLearnSenseNum' to null.");
      } else {
        objProxy.realmSet$spellTypeLearnSenseNum((int) json.getInt("spellTypeLearnSenseNum"));
      }
    }
    if (json.has("spellTypeLearnSenseIds")) {
      if (json.isNull("spellTypeLearnSenseIds")) {
        objProxy.realmSet$spellTypeLearnSenseIds(null);
      } else {
        objProxy.realmSet$spellTypeLearnSenseIds((String) json.getString("spellTypeLearnSenseIds"));
      }
    }
    if (json.has("spellTypeReviewSenseNum")) {
      if (json.isNull("spellTypeReviewSenseNum")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'spellTypeReviewSenseNum' to null.");
      } else {
        objProxy.realmSet$spellTypeReviewSenseNum((int) json.getInt("spellTypeReviewSenseNum"));
      }
    }
    if (json.has("spellTypeReviewSenseIds")) {
      if (json.isNull("spellTypeReviewSenseIds")) {
        objProxy.realmSet$spellTypeReviewSenseIds(null);
      } else {
        objProxy.realmSet$spellTypeReviewSenseIds((String) json.getString("spellTypeReviewSenseIds"));
      }
    }
    if (json.has("fillOutTypeLearnSenseNum")) {
      if (json.isNull("fillOutTypeLearnSenseNum")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'fillOutTypeLearnSenseNum' to null.");
      } else {
        objProxy.realmSet$fillOutTypeLearnSenseNum((int) json.getInt("fillOutTypeLearnSenseNum"));
      }
    }
    if (json.has("fillOutTypeLearnSenseIds")) {
      if (json.isNull("fillOutTypeLearnSenseIds")) {
        objProxy.realmSet$fillOutTypeLearnSenseIds(null);
      } else {
        objProxy.realmSet$fillOutTypeLearnSenseIds((String) json.getString("fillOutTypeLearnSenseIds"));
      }
    }
    if (json.has("fillOutTypeReviewSenseNum")) {
      if (json.isNull("fillOutTypeReviewSenseNum")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'fillOutTypeReviewSenseNum' to null.");
      } else {
        objProxy.realmSet$fillOutTypeReviewSenseNum((int) json.getInt("fillOutTypeReviewSenseNum"));
      }
    }
    if (json.has("fillOutTypeReviewSenseIds")) {
      if (json.isNull("fillOutTypeReviewSenseIds")) {
        objProxy.realmSet$fillOutTypeReviewSenseIds(null);
      } else {
        objProxy.realmSet$fillOutTypeReviewSenseIds((String) json.getString("fillOutTypeReviewSenseIds"));
      }
    }
    if (json.has("sentenceTypeLearnSenseNum")) {
      if (json.isNull("sentenceTypeLearnSenseNum")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'sentenceTypeLearnSenseNum' to null.");
      } else {
        objProxy.realmSet$sentenceTypeLearnSenseNum((int) json.getInt("sentenceTypeLearnSenseNum"));
      }
    }
    if (json.has("sentenceTypeLearnSenseIds")) {
      if (json.isNull("sentenceTypeLearnSenseIds")) {
        objProxy.realmSet$sentenceTypeLearnSenseIds(null);
      } else {
        objProxy.realmSet$sentenceTypeLearnSenseIds((String) json.getString("sentenceTypeLearnSenseIds"));
      }
    }
    if (json.has("sentenceTypeReviewSenseNum")) {
      if (json.isNull("sentenceTypeReviewSenseNum")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'sentenceTypeReviewSenseNum' to null.");
      } else {
        objProxy.realmSet$sentenceTypeReviewSenseNum((int) json.getInt("sentenceTypeReviewSenseNum"));
      }
    }
    if (json.has("sentenceTypeReviewSenseIds")) {
      if (json.isNull("sentenceTypeReviewSenseIds")) {
        objProxy.realmSet$sentenceTypeReviewSenseIds(null);
      } else {
        objProxy.realmSet$sentenceTypeReviewSenseIds((String) json.getString("sentenceTypeReviewSenseIds"));
      }
    }
    // createTime follows the same nullable-string rule as the ...Ids keys.
    if (json.has("createTime")) {
      if (json.isNull("createTime")) {
        objProxy.realmSet$createTime(null);
      } else {
        objProxy.realmSet$createTime((String) json.getString("createTime"));
      }
    }
    // Returns the managed proxy, either the matched row or the newly created one, with every
    // present key applied.
    return obj;
  }

  /**
   * Reads one JSON object from the stream into a new unmanaged UserPractiseRecord, then passes it
   * to realm.copyToRealm. Nothing reaches the Realm until the whole object has been read and the
   * primary key seen. Keys may come in any order and unknown keys are skipped. A repeated key
   * overwrites the value read earlier.
   */
  @SuppressWarnings("cast")
  public static UserPractiseRecord createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    // Set whenever a recordDate key appears, even with a null value, so the final check can tell a
    // missing key apart from a null one.
    boolean jsonHasPrimaryKey = false;
    // A plain UserPractiseRecord rather than this proxy, so the setters called below are the
    // model's own, not the row-writing ones defined in this class.
    final UserPractiseRecord obj = new UserPractiseRecord();
    com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface objProxy = (com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) obj;
    // The reader must sit at the start of an object; beginObject fails otherwise.
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("recordDate")) {
        // peek looks at the token without consuming it, so the null branch must skip the token
        // itself before the next nextName call.
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$recordDate((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$recordDate(null);
        }
        jsonHasPrimaryKey = true;
      } else if (name.equals("year")) {
        // The null token is consumed before throwing, which leaves the reader at a name boundary,
        // though the exception still abandons the object.
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'year' to null.");
        } else {
          // nextInt also accepts a quoted number such as "7", but a fractional value such as 7.5
          // raises NumberFormatException rather than being truncated as getInt does.
          objProxy.realmSet$year((int) reader.nextInt());
        }
      } else if (name.equals("month")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'month' to null.");
        } else {
          objProxy.realmSet$month((int) reader.nextInt());
        }
      } else if (name.equals("day")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'day' to null.");
        } else {
          objProxy.realmSet$day((int) reader.nextInt());
        }
      } else if (name.equals("practiseTime")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'practiseTime' to null.");
        } else {
          objProxy.realmSet$practiseTime((int) reader.nextInt());
        }
      } else if (name.equals("readTypeLearnSenseNum")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'readTypeLearnSenseNum' to null.");
        } else {
          objProxy.realmSet$readTypeLearnSenseNum((int) reader.nextInt());
        }
      } else if (name.equals("readTypeLearnSenseIds")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$readTypeLearnSenseIds((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$readTypeLearnSenseIds(null);
        }
      } else if (name.equals("readTypeReviewSenseNum")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'readTypeReviewSenseNum' to null.");
        } else {
          objProxy.realmSet$readTypeReviewSenseNum((int) reader.nextInt());
        }
      } else if (name.equals("readTypeReviewSenseIds")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$readTypeReviewSenseIds((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$readTypeReviewSenseIds(null);
        }
      } else if (name.equals("listenTypeLearnSenseNum")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'listenTypeLearnSenseNum' to null.");
        } else {
          objProxy.realmSet$listenTypeLearnSenseNum((int) reader.nextInt());
        }
      } else if (name.equals("listenTypeLearnSenseIds")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$listenTypeLearnSenseIds((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$listenTypeLearnSenseIds(null);
        }
      } else if (name.equals("listenTypeReviewSenseNum")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'listenTypeReviewSenseNum' to null.");
        } else {
          objProxy.realmSet$listenTypeReviewSenseNum((int) reader.nextInt());
        }
      } else if (name.equals("listenTypeReviewSenseIds")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$listenTypeReviewSenseIds((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$listenTypeReviewSenseIds(null);
        }
      } else if (name.equals("chooseWordTypeLearnSenseNum")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'chooseWordTypeLearnSenseNum' to null.");
        } else {
          objProxy.realmSet$chooseWordTypeLearnSenseNum((int) reader.nextInt());
        }
      } else if (name.equals("chooseWordTypeLearnSenseIds")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$chooseWordTypeLearnSenseIds((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$chooseWordTypeLearnSenseIds(null);
        }
      } else if (name.equals("chooseWordTypeReviewSenseNum")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'chooseWordTypeReviewSenseNum' to null.");
        } else {
          objProxy.realmSet$chooseWordTypeReviewSenseNum((int) reader.nextInt());
        }
      } else if (name.equals("chooseWordTypeReviewSenseIds")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$chooseWordTypeReviewSenseIds((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$chooseWordTypeReviewSenseIds(null);
        }
      } else if (name.equals("spellTypeLearnSenseNum")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'spellTypeLearnSenseNum' to null.");
        } else {
          objProxy.realmSet$spellTypeLearnSenseNum((int) reader.nextInt());
        }
      } else if (name.equals("spellTypeLearnSenseIds")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$spellTypeLearnSenseIds((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$spellTypeLearnSenseIds(null);
        }
      } else if (name.equals("spellTypeReviewSenseNum")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'spellTypeReviewSenseNum' to null.");
        } else {
          objProxy.realmSet$spellTypeReviewSenseNum((int) reader.nextInt());
        }
      } else if (name.equals("spellTypeReviewSenseIds")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$spellTypeReviewSenseIds((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$spellTypeReviewSenseIds(null);
        }
      } else if (name.equals("fillOutTypeLearnSenseNum")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'fillOutTypeLearnSenseNum' to null.");
        } else {
          objProxy.realmSet$fillOutTypeLearnSenseNum((int) reader.nextInt());
        }
      } else if (name.equals("fillOutTypeLearnSenseIds")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$fillOutTypeLearnSenseIds((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$fillOutTypeLearnSenseIds(null);
        }
      } else if (name.equals("fillOutTypeReviewSenseNum")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'fillOutTypeReviewSenseNum' to null.");
        } else {
          objProxy.realmSet$fillOutTypeReviewSenseNum((int) reader.nextInt());
        }
      } else if (name.equals("fillOutTypeReviewSenseIds")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$fillOutTypeReviewSenseIds((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$fillOutTypeReviewSenseIds(null);
        }
      } else if (name.equals("sentenceTypeLearnSenseNum")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'sentenceTypeLearnSenseNum' to null.");
        } else {
          objProxy.realmSet$sentenceTypeLearnSenseNum((int) reader.nextInt());
        }
      } else if (name.equals("sentenceTypeLearnSenseIds")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$sentenceTypeLearnSenseIds((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$sentenceTypeLearnSenseIds(null);
        }
      } else if (name.equals("sentenceTypeReviewSenseNum")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'sentenceTypeReviewSenseNum' to null.");
        } else {
          objProxy.realmSet$sentenceTypeReviewSenseNum((int) reader.nextInt());
        }
      } else if (name.equals("sentenceTypeReviewSenseIds")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$sentenceTypeReviewSenseIds((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$sentenceTypeReviewSenseIds(null);
        }
      } else if (name.equals("createTime")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$createTime((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$createTime(null);
        }
      } else {
        // Unknown keys are consumed whole, including nested objects or arrays, so extra data in
        // the input is ignored.
        reader.skipValue();
      }
    }
    // Pairs with beginObject; any tokens after this object are left for the caller.
    reader.endObject();
    // Checked only after the whole object has been read, so the key may appear anywhere in the
    // object, last included.
    if (!jsonHasPrimaryKey) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'recordDate'.");
    }
    // copyToRealm stores the unmanaged object and returns the managed instance, which is what the
    // caller receives, not obj itself.
    return realm.copyToRealm(obj);
  }

  /**
   * Returns a managed UserPractiseRecord for object. That is object itself if it already belongs
   * to this Realm file, or a cached result if this call tree already handled it. Otherwise it is
   * the row with the same recordDate, updated, when update is true and such a row exists, or a
   * newly created row. The cache maps each source object to its managed result, so one source
   * yields one managed object.
   */
  public static UserPractiseRecord copyOrUpdate(Realm realm, UserPractiseRecord object,
      boolean update, Map<RealmModel,RealmObjectProxy> cache) {
    // Only proxies already attached to a Realm take this shortcut. Unmanaged objects, including
    // proxies whose realm is null, fall through to copying.
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.realmGet$proxyState().getRealm$realm() != null) {
        BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
        // Managed objects may not cross threads, so a proxy from a Realm opened on another thread
        // is rejected before anything is read from it.
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Same thread and same file means the object already lives here, so no copy is made. A
        // managed object from a different file on the same thread falls through and is copied
        // field by field.
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    // Fetched up front because the update branch needs the thread-local context to bind a proxy to
    // the matched row.
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    RealmObjectProxy cachedRealmObject = cache.get(object);
    // A source already converted in this call tree returns its earlier result, so shared
    // references keep pointing at one managed object.
    if (cachedRealmObject != null) {
      return (UserPractiseRecord) cachedRealmObject;
    } else {
      UserPractiseRecord realmObject = null;
      // Starts as the caller's flag and is cleared when no row matches, which sends control to
      // copy instead of update.
      boolean canUpdate = update;
      if (canUpdate) {
        Table table = realm.getTable(UserPractiseRecord.class);
        UserPractiseRecordColumnInfo columnInfo = (UserPractiseRecordColumnInfo) realm.getSchema().getColumnInfo(UserPractiseRecord.class);
        long pkColumnIndex = columnInfo.recordDateIndex;
        long rowIndex = Table.NO_MATCH;
        // The key is read through the interface, so this works for plain objects and for proxies
        // from other files alike.
        String value = ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$recordDate();
        if (value == null) {
          rowIndex = table.findFirstNull(pkColumnIndex);
        } else {
          rowIndex = table.findFirstString(pkColumnIndex, value);
        }
        if (rowIndex == Table.NO_MATCH) {
          canUpdate = false;
        } else {
          try {
            // Binding uses the same order as the JSON path: set, construct, clear in finally.
            // acceptDefaultValue false keeps construction from writing over the matched row.
            objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(UserPractiseRecord.class), false, Collections.<String> emptyList());
            realmObject = new io.realm.com_brabevel_realm_model_UserPractiseRecordRealmProxy();
            // Cached before update runs, so the source maps to the bound proxy as soon as it
            // exists.
            cache.put(object, (RealmObjectProxy) realmObject);
          } finally {
            objectContext.clear();
          }
        }
      }
      // update overwrites every non-key field from object, while copy creates a fresh row. With
      // update false no lookup is made, so an existing row with the same key is never reused by
      // this method.
      return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }
  }

  /**
   * Creates a new row keyed by newObject's recordDate and copies the 29 other fields across
   * through the proxy setters. The cache check at the top returns an earlier copy of the same
   * source instead of creating a second row.
   */
  public static UserPractiseRecord copy(Realm realm, UserPractiseRecord newObject, boolean update,
      Map<RealmModel,RealmObjectProxy> cache) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (UserPractiseRecord) cachedRealmObject;
    } else {
      // acceptDefaultValue false means setter calls made while the proxy is being built are not
      // written. The values below are written only after construction has finished, through the
      // normal Row path.
      UserPractiseRecord realmObject = realm.createObjectInternal(UserPractiseRecord.class, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) newObject).realmGet$recordDate(), false, Collections.<String>emptyList());
      cache.put(newObject, (RealmObjectProxy) realmObject);
      com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface realmObjectSource = (com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) newObject;
      com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface realmObjectCopy = (com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) realmObject;
      // Int fields are copied as they are. The ...Ids and createTime strings are copied including
      // null, which the string setters store as a null cell.
      realmObjectCopy.realmSet$year(realmObjectSource.realmGet$year());
      realmObjectCopy.realmSet$month(realmObjectSource.realmGet$month());
      realmObjectCopy.realmSet$day(realmObjectSource.realmGet$day());
      realmObjectCopy.realmSet$practiseTime(realmObjectSource.realmGet$practiseTime());
      realmObjectCopy.realmSet$readTypeLearnSenseNum(realmObjectSource.realmGet$readTypeLearnSenseNum());
      realmObjectCopy.realmSet$readTypeLearnSenseIds(realmObjectSource.realmGet$readTypeLearnSenseIds());
      realmObjectCopy.realmSet$readTypeReviewSenseNum(realmObjectSource.realmGet$readTypeReviewSenseNum());
      realmObjectCopy.realmSet$readTypeReviewSenseIds(realmObjectSource.realmGet$readTypeReviewSenseIds());
      realmObjectCopy.realmSet$listenTypeLearnSenseNum(realmObjectSource.realmGet$listenTypeLearnSenseNum());
      realmObjectCopy.realmSet$listenTypeLearnSenseIds(realmObjectSource.realmGet$listenTypeLearnSenseIds());
      realmObjectCopy.realmSet$listenTypeReviewSenseNum(realmObjectSource.realmGet$listenTypeReviewSenseNum());
      realmObjectCopy.realmSet$listenTypeReviewSenseIds(realmObjectSource.realmGet$listenTypeReviewSenseIds());
      realmObjectCopy.realmSet$chooseWordTypeLearnSenseNum(realmObjectSource.realmGet$chooseWordTypeLearnSenseNum());
      realmObjectCopy.realmSet$chooseWordTypeLearnSenseIds(realmObjectSource.realmGet$chooseWordTypeLearnSenseIds());
      realmObjectCopy.realmSet$chooseWordTypeReviewSenseNum(realmObjectSource.realmGet$chooseWordTypeReviewSenseNum());
      realmObjectCopy.realmSet$chooseWordTypeReviewSenseIds(realmObjectSource.realmGet$chooseWordTypeReviewSenseIds());
      realmObjectCopy.realmSet$spellTypeLearnSenseNum(realmObjectSource.realmGet$spellTypeLearnSenseNum());
      realmObjectCopy.realmSet$spellTypeLearnSenseIds(realmObjectSource.realmGet$spellTypeLearnSenseIds());
      realmObjectCopy.realmSet$spellTypeReviewSenseNum(realmObjectSource.realmGet$spellTypeReviewSenseNum());
      realmObjectCopy.realmSet$spellTypeReviewSenseIds(realmObjectSource.realmGet$spellTypeReviewSenseIds());
      realmObjectCopy.realmSet$fillOutTypeLearnSenseNum(realmObjectSource.realmGet$fillOutTypeLearnSenseNum());
      realmObjectCopy.realmSet$fillOutTypeLearnSenseIds(realmObjectSource.realmGet$fillOutTypeLearnSenseIds());
      realmObjectCopy.realmSet$fillOutTypeReviewSenseNum(realmObjectSource.realmGet$fillOutTypeReviewSenseNum());
      realmObjectCopy.realmSet$fillOutTypeReviewSenseIds(realmObjectSource.realmGet$fillOutTypeReviewSenseIds());
      realmObjectCopy.realmSet$sentenceTypeLearnSenseNum(realmObjectSource.realmGet$sentenceTypeLearnSenseNum());
      realmObjectCopy.realmSet$sentenceTypeLearnSenseIds(realmObjectSource.realmGet$sentenceTypeLearnSenseIds());
      realmObjectCopy.realmSet$sentenceTypeReviewSenseNum(realmObjectSource.realmGet$sentenceTypeReviewSenseNum());
      realmObjectCopy.realmSet$sentenceTypeReviewSenseIds(realmObjectSource.realmGet$sentenceTypeReviewSenseIds());
      realmObjectCopy.realmSet$createTime(realmObjectSource.realmGet$createTime());
      return realmObject;
    }
  }

  /**
   * Adds one object as a new row using native table calls instead of proxies, and returns the row
   * index. An object already managed by this Realm file is not inserted again; its current row
   * index is returned. A key that already exists is handed to throwDuplicatePrimaryKeyException
   * rather than updated.
   */
  public static long insert(Realm realm, UserPractiseRecord object, Map<RealmModel,Long> cache) {
    // Only the file path decides this shortcut; unlike copyOrUpdate, no thread comparison is made
    // here.
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
    }
    Table table = realm.getTable(UserPractiseRecord.class);
    // The native pointer is fetched once and reused for every cell write below.
    long tableNativePtr = table.getNativePtr();
    UserPractiseRecordColumnInfo columnInfo = (UserPractiseRecordColumnInfo) realm.getSchema().getColumnInfo(UserPractiseRecord.class);
    long pkColumnIndex = columnInfo.recordDateIndex;
    String primaryKeyValue = ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$recordDate();
    long rowIndex = Table.NO_MATCH;
    // Null and non-null keys need different native lookups, matching the nullable primary key
    // column.
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    // A miss creates the row carrying its key. A hit is passed to
    // throwDuplicatePrimaryKeyException with the key value, and no new row is made for it.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    } else {
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    // Recorded as soon as the row exists, so callers sharing the cache can map this object to its
    // row.
    cache.put(object, rowIndex);
    // Cells go straight to native setters with the default flag false. The object's own getters
    // supply the values, so it may be a plain instance or a proxy from another Realm.
    Table.nativeSetLong(tableNativePtr, columnInfo.yearIndex, rowIndex, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$year(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.monthIndex, rowIndex, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$month(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.dayIndex, rowIndex, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$day(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.practiseTimeIndex, rowIndex, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$practiseTime(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.readTypeLearnSenseNumIndex, rowIndex, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$readTypeLearnSenseNum(), false);
    String realmGet$readTypeLearnSenseIds = ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$readTypeLearnSenseIds();
    // A null string is skipped rather than written because the row is brand new. The cell keeps
    // its initial content, whereas insertOrUpdate writes an explicit null.
    if (realmGet$readTypeLearnSenseIds != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.readTypeLearnSenseIdsIndex, rowIndex, realmGet$readTypeLearnSenseIds, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.readTypeReviewSenseNumIndex, rowIndex, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$readTypeReviewSenseNum(), false);
    String realmGet$readTypeReviewSenseIds = ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$readTypeReviewSenseIds();
    if (realmGet$readTypeReviewSenseIds != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.readTypeReviewSenseIdsIndex, rowIndex, realmGet$readTypeReviewSenseIds, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.listenTypeLearnSenseNumIndex, rowIndex, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$listenTypeLearnSenseNum(), false);
    String realmGet$listenTypeLearnSenseIds = ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$listenTypeLearnSenseIds();
    if (realmGet$listenTypeLearnSenseIds != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.listenTypeLearnSenseIdsIndex, rowIndex, realmGet$listenTypeLearnSenseIds, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.listenTypeReviewSenseNumIndex, rowIndex, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$listenTypeReviewSenseNum(), false);
    String realmGet$listenTypeReviewSenseIds = ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$listenTypeReviewSenseIds();
    if (realmGet$listenTypeReviewSenseIds != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.listenTypeReviewSenseIdsIndex, rowIndex, realmGet$listenTypeReviewSenseIds, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.chooseWordTypeLearnSenseNumIndex, rowIndex, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$chooseWordTypeLearnSenseNum(), false);
    String realmGet$chooseWordTypeLearnSenseIds = ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$chooseWordTypeLearnSenseIds();
    if (realmGet$chooseWordTypeLearnSenseIds != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.chooseWordTypeLearnSenseIdsIndex, rowIndex, realmGet$chooseWordTypeLearnSenseIds, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.chooseWordTypeReviewSenseNumIndex, rowIndex, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$chooseWordTypeReviewSenseNum(), false);
    String realmGet$chooseWordTypeReviewSenseIds = ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$chooseWordTypeReviewSenseIds();
    if (realmGet$chooseWordTypeReviewSenseIds != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.chooseWordTypeReviewSenseIdsIndex, rowIndex, realmGet$chooseWordTypeReviewSenseIds, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.spellTypeLearnSenseNumIndex, rowIndex, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$spellTypeLearnSenseNum(), false);
    String realmGet$spellTypeLearnSenseIds = ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$spellTypeLearnSenseIds();
    if (realmGet$spellTypeLearnSenseIds != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.spellTypeLearnSenseIdsIndex, rowIndex, realmGet$spellTypeLearnSenseIds, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.spellTypeReviewSenseNumIndex, rowIndex, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$spellTypeReviewSenseNum(), false);
    String realmGet$spellTypeReviewSenseIds = ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$spellTypeReviewSenseIds();
    if (realmGet$spellTypeReviewSenseIds != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.spellTypeReviewSenseIdsIndex, rowIndex, realmGet$spellTypeReviewSenseIds, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.fillOutTypeLearnSenseNumIndex, rowIndex, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$fillOutTypeLearnSenseNum(), false);
    String realmGet$fillOutTypeLearnSenseIds = ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$fillOutTypeLearnSenseIds();
    if (realmGet$fillOutTypeLearnSenseIds != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.fillOutTypeLearnSenseIdsIndex, rowIndex, realmGet$fillOutTypeLearnSenseIds, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.fillOutTypeReviewSenseNumIndex, rowIndex, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$fillOutTypeReviewSenseNum(), false);
    String realmGet$fillOutTypeReviewSenseIds = ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$fillOutTypeReviewSenseIds();
    if (realmGet$fillOutTypeReviewSenseIds != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.fillOutTypeReviewSenseIdsIndex, rowIndex, realmGet$fillOutTypeReviewSenseIds, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.sentenceTypeLearnSenseNumIndex, rowIndex, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$sentenceTypeLearnSenseNum(), false);
    String realmGet$sentenceTypeLearnSenseIds = ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$sentenceTypeLearnSenseIds();
    if (realmGet$sentenceTypeLearnSenseIds != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.sentenceTypeLearnSenseIdsIndex, rowIndex, realmGet$sentenceTypeLearnSenseIds, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.sentenceTypeReviewSenseNumIndex, rowIndex, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$sentenceTypeReviewSenseNum(), false);
    String realmGet$sentenceTypeReviewSenseIds = ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$sentenceTypeReviewSenseIds();
    if (realmGet$sentenceTypeReviewSenseIds != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.sentenceTypeReviewSenseIdsIndex, rowIndex, realmGet$sentenceTypeReviewSenseIds, false);
    }
    String realmGet$createTime = ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$createTime();
    if (realmGet$createTime != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.createTimeIndex, rowIndex, realmGet$createTime, false);
    }
    return rowIndex;
  }

  /**
   * Inserts many objects in one pass, resolving the table, native pointer and column info once for
   * the whole iterator. Objects already in cache are skipped, so a repeated object is inserted
   * only once. Every element must be a UserPractiseRecord, or the cast throws ClassCastException.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    Table table = realm.getTable(UserPractiseRecord.class);
    long tableNativePtr = table.getNativePtr();
    UserPractiseRecordColumnInfo columnInfo = (UserPractiseRecordColumnInfo) realm.getSchema().getColumnInfo(UserPractiseRecord.class);
    long pkColumnIndex = columnInfo.recordDateIndex;
    UserPractiseRecord object = null;
    while (objects.hasNext()) {
      object = (UserPractiseRecord) objects.next();
      // Presence in the cache, not the stored value, decides skipping, so an object already mapped
      // to any row is never written twice.
      if(!cache.containsKey(object)) {
        // Managed objects of this file are not inserted; their existing row index is cached so
        // later references resolve to it.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
          continue;
        }
        String primaryKeyValue = ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$recordDate();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
          rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
          rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Per-object key handling matches the single insert: create on a miss, duplicate-key
        // exception on a hit.
        if (rowIndex == Table.NO_MATCH) {
          rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
          Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before the cell writes, as in the single-object insert.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.yearIndex, rowIndex, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$year(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.monthIndex, rowIndex, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$month(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.dayIndex, rowIndex, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$day(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.practiseTimeIndex, rowIndex, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$practiseTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.readTypeLearnSenseNumIndex, rowIndex, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$readTypeLearnSenseNum(), false);
        String realmGet$readTypeLearnSenseIds = ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$readTypeLearnSenseIds();
        // As in the single insert, a null string leaves the new row's cell untouched.
        if (realmGet$readTypeLearnSenseIds != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.readTypeLearnSenseIdsIndex, rowIndex, realmGet$readTypeLearnSenseIds, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.readTypeReviewSenseNumIndex, rowIndex, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$readTypeReviewSenseNum(), false);
        String realmGet$readTypeReviewSenseIds = ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$readTypeReviewSenseIds();
        if (realmGet$readTypeReviewSenseIds != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.readTypeReviewSenseIdsIndex, rowIndex, realmGet$readTypeReviewSenseIds, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.listenTypeLearnSenseNumIndex, rowIndex, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$listenTypeLearnSenseNum(), false);
        String realmGet$listenTypeLearnSenseIds = ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$listenTypeLearnSenseIds();
        if (realmGet$listenTypeLearnSenseIds != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.listenTypeLearnSenseIdsIndex, rowIndex, realmGet$listenTypeLearnSenseIds, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.listenTypeReviewSenseNumIndex, rowIndex, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$listenTypeReviewSenseNum(), false);
        String realmGet$listenTypeReviewSenseIds = ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$listenTypeReviewSenseIds();
        if (realmGet$listenTypeReviewSenseIds != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.listenTypeReviewSenseIdsIndex, rowIndex, realmGet$listenTypeReviewSenseIds, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.chooseWordTypeLearnSenseNumIndex, rowIndex, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$chooseWordTypeLearnSenseNum(), false);
        String realmGet$chooseWordTypeLearnSenseIds = ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$chooseWordTypeLearnSenseIds();
        if (realmGet$chooseWordTypeLearnSenseIds != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.chooseWordTypeLearnSenseIdsIndex, rowIndex, realmGet$chooseWordTypeLearnSenseIds, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.chooseWordTypeReviewSenseNumIndex, rowIndex, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$chooseWordTypeReviewSenseNum(), false);
        String realmGet$chooseWordTypeReviewSenseIds = ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$chooseWordTypeReviewSenseIds();
        if (realmGet$chooseWordTypeReviewSenseIds != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.chooseWordTypeReviewSenseIdsIndex, rowIndex, realmGet$chooseWordTypeReviewSenseIds, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.spellTypeLearnSenseNumIndex, rowIndex, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$spellTypeLearnSenseNum(), false);
        String realmGet$spellTypeLearnSenseIds = ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$spellTypeLearnSenseIds();
        if (realmGet$spellTypeLearnSenseIds != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.spellTypeLearnSenseIdsIndex, rowIndex, realmGet$spellTypeLearnSenseIds, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.spellTypeReviewSenseNumIndex, rowIndex, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$spellTypeReviewSenseNum(), false);
        String realmGet$spellTypeReviewSenseIds = ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$spellTypeReviewSenseIds();
        if (realmGet$spellTypeReviewSenseIds != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.spellTypeReviewSenseIdsIndex, rowIndex, realmGet$spellTypeReviewSenseIds, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.fillOutTypeLearnSenseNumIndex, rowIndex, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$fillOutTypeLearnSenseNum(), false);
        String realmGet$fillOutTypeLearnSenseIds = ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$fillOutTypeLearnSenseIds();
        if (realmGet$fillOutTypeLearnSenseIds != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.fillOutTypeLearnSenseIdsIndex, rowIndex, realmGet$fillOutTypeLearnSenseIds, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.fillOutTypeReviewSenseNumIndex, rowIndex, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$fillOutTypeReviewSenseNum(), false);
        String realmGet$fillOutTypeReviewSenseIds = ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$fillOutTypeReviewSenseIds();
        if (realmGet$fillOutTypeReviewSenseIds != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.fillOutTypeReviewSenseIdsIndex, rowIndex, realmGet$fillOutTypeReviewSenseIds, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.sentenceTypeLearnSenseNumIndex, rowIndex, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$sentenceTypeLearnSenseNum(), false);
        String realmGet$sentenceTypeLearnSenseIds = ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$sentenceTypeLearnSenseIds();
        if (realmGet$sentenceTypeLearnSenseIds != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.sentenceTypeLearnSenseIdsIndex, rowIndex, realmGet$sentenceTypeLearnSenseIds, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.sentenceTypeReviewSenseNumIndex, rowIndex, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$sentenceTypeReviewSenseNum(), false);
        String realmGet$sentenceTypeReviewSenseIds = ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$sentenceTypeReviewSenseIds();
        if (realmGet$sentenceTypeReviewSenseIds != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.sentenceTypeReviewSenseIdsIndex, rowIndex, realmGet$sentenceTypeReviewSenseIds, false);
        }
        String realmGet$createTime = ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$createTime();
        if (realmGet$createTime != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.createTimeIndex, rowIndex, realmGet$createTime, false);
        }
      }
    }
  }

  /**
   * Like insert, but a row with the same recordDate is reused and overwritten instead of rejected.
   * All 29 non-key cells are written, nulls included, so the stored row ends up matching the
   * object and no old value survives.
   */
  public static long insertOrUpdate(Realm realm, UserPractiseRecord object,
      Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
    }
    Table table = realm.getTable(UserPractiseRecord.class);
    long tableNativePtr = table.getNativePtr();
    UserPractiseRecordColumnInfo columnInfo = (UserPractiseRecordColumnInfo) realm.getSchema().getColumnInfo(UserPractiseRecord.class);
    long pkColumnIndex = columnInfo.recordDateIndex;
    String primaryKeyValue = ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$recordDate();
    long rowIndex = Table.NO_MATCH;
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    // Only a missing key creates a row; otherwise rowIndex already points at the row to overwrite.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    }
    // Cached before writing, mapping the object to the created or reused row.
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo.yearIndex, rowIndex, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$year(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.monthIndex, rowIndex, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$month(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.dayIndex, rowIndex, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$day(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.practiseTimeIndex, rowIndex, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$practiseTime(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.readTypeLearnSenseNumIndex, rowIndex, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$readTypeLearnSenseNum(), false);
    String realmGet$readTypeLearnSenseIds = ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$readTypeLearnSenseIds();
    if (realmGet$readTypeLearnSenseIds != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.readTypeLearnSenseIdsIndex, rowIndex, realmGet$readTypeLearnSenseIds, false);
    } else {
      // Null is written explicitly because a reused row may still hold an older string, which
      // would otherwise outlive the update.
      Table.nativeSetNull(tableNativePtr, columnInfo.readTypeLearnSenseIdsIndex, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.readTypeReviewSenseNumIndex, rowIndex, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$readTypeReviewSenseNum(), false);
    String realmGet$readTypeReviewSenseIds = ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$readTypeReviewSenseIds();
    if (realmGet$readTypeReviewSenseIds != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.readTypeReviewSenseIdsIndex, rowIndex, realmGet$readTypeReviewSenseIds, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.readTypeReviewSenseIdsIndex, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.listenTypeLearnSenseNumIndex, rowIndex, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$listenTypeLearnSenseNum(), false);
    String realmGet$listenTypeLearnSenseIds = ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$listenTypeLearnSenseIds();
    if (realmGet$listenTypeLearnSenseIds != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.listenTypeLearnSenseIdsIndex, rowIndex, realmGet$listenTypeLearnSenseIds, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.listenTypeLearnSenseIdsIndex, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.listenTypeReviewSenseNumIndex, rowIndex, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$listenTypeReviewSenseNum(), false);
    String realmGet$listenTypeReviewSenseIds = ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$listenTypeReviewSenseIds();
    if (realmGet$listenTypeReviewSenseIds != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.listenTypeReviewSenseIdsIndex, rowIndex, realmGet$listenTypeReviewSenseIds, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.listenTypeReviewSenseIdsIndex, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.chooseWordTypeLearnSenseNumIndex, rowIndex, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$chooseWordTypeLearnSenseNum(), false);
    String realmGet$chooseWordTypeLearnSenseIds = ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$chooseWordTypeLearnSenseIds();
    if (realmGet$chooseWordTypeLearnSenseIds != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.chooseWordTypeLearnSenseIdsIndex, rowIndex, realmGet$chooseWordTypeLearnSenseIds, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.chooseWordTypeLearnSenseIdsIndex, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.chooseWordTypeReviewSenseNumIndex, rowIndex, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$chooseWordTypeReviewSenseNum(), false);
    String realmGet$chooseWordTypeReviewSenseIds = ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$chooseWordTypeReviewSenseIds();
    if (realmGet$chooseWordTypeReviewSenseIds != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.chooseWordTypeReviewSenseIdsIndex, rowIndex, realmGet$chooseWordTypeReviewSenseIds, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.chooseWordTypeReviewSenseIdsIndex, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.spellTypeLearnSenseNumIndex, rowIndex, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$spellTypeLearnSenseNum(), false);
    String realmGet$spellTypeLearnSenseIds = ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$spellTypeLearnSenseIds();
    if (realmGet$spellTypeLearnSenseIds != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.spellTypeLearnSenseIdsIndex, rowIndex, realmGet$spellTypeLearnSenseIds, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.spellTypeLearnSenseIdsIndex, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.spellTypeReviewSenseNumIndex, rowIndex, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$spellTypeReviewSenseNum(), false);
    String realmGet$spellTypeReviewSenseIds = ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$spellTypeReviewSenseIds();
    if (realmGet$spellTypeReviewSenseIds != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.spellTypeReviewSenseIdsIndex, rowIndex, realmGet$spellTypeReviewSenseIds, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.spellTypeReviewSenseIdsIndex, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.fillOutTypeLearnSenseNumIndex, rowIndex, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$fillOutTypeLearnSenseNum(), false);
    String realmGet$fillOutTypeLearnSenseIds = ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$fillOutTypeLearnSenseIds();
    if (realmGet$fillOutTypeLearnSenseIds != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.fillOutTypeLearnSenseIdsIndex, rowIndex, realmGet$fillOutTypeLearnSenseIds, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.fillOutTypeLearnSenseIdsIndex, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.fillOutTypeReviewSenseNumIndex, rowIndex, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$fillOutTypeReviewSenseNum(), false);
    String realmGet$fillOutTypeReviewSenseIds = ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$fillOutTypeReviewSenseIds();
    if (realmGet$fillOutTypeReviewSenseIds != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.fillOutTypeReviewSenseIdsIndex, rowIndex, realmGet$fillOutTypeReviewSenseIds, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.fillOutTypeReviewSenseIdsIndex, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.sentenceTypeLearnSenseNumIndex, rowIndex, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$sentenceTypeLearnSenseNum(), false);
    String realmGet$sentenceTypeLearnSenseIds = ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$sentenceTypeLearnSenseIds();
    if (realmGet$sentenceTypeLearnSenseIds != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.sentenceTypeLearnSenseIdsIndex, rowIndex, realmGet$sentenceTypeLearnSenseIds, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.sentenceTypeLearnSenseIdsIndex, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.sentenceTypeReviewSenseNumIndex, rowIndex, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$sentenceTypeReviewSenseNum(), false);
    String realmGet$sentenceTypeReviewSenseIds = ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$sentenceTypeReviewSenseIds();
    if (realmGet$sentenceTypeReviewSenseIds != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.sentenceTypeReviewSenseIdsIndex, rowIndex, realmGet$sentenceTypeReviewSenseIds, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.sentenceTypeReviewSenseIdsIndex, rowIndex, false);
    }
    String realmGet$createTime = ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$createTime();
    if (realmGet$createTime != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.createTimeIndex, rowIndex, realmGet$createTime, false);
    } else {
      // Same explicit clearing for createTime, the last column written.
      Table.nativeSetNull(tableNativePtr, columnInfo.createTimeIndex, rowIndex, false);
    }
    return rowIndex;
  }

  /**
   * Batch form of insertOrUpdate, with the table, pointer and column info resolved once. Objects
   * already in cache are skipped, and already-managed objects of this file only have their row
   * index cached. Two different objects with the same recordDate in one batch both land on one
   * row: the first creates it, the second finds and overwrites it, so the later values win.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel,Long> cache) {
    Table table = realm.getTable(UserPractiseRecord.class);
    long tableNativePtr = table.getNativePtr();
    UserPractiseRecordColumnInfo columnInfo = (UserPractiseRecordColumnInfo) realm.getSchema().getColumnInfo(UserPractiseRecord.class);
    long pkColumnIndex = columnInfo.recordDateIndex;
    UserPractiseRecord object = null;
    while (objects.hasNext()) {
      object = (UserPractiseRecord) objects.next();
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
          continue;
        }
        String primaryKeyValue = ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$recordDate();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
          rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
          rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // On a hit the row is reused instead of rejected. Apart from the explicit null writes,
        // this is where the loop differs from batch insert.
        if (rowIndex == Table.NO_MATCH) {
          rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.yearIndex, rowIndex, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$year(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.monthIndex, rowIndex, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$month(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.dayIndex, rowIndex, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$day(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.practiseTimeIndex, rowIndex, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$practiseTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.readTypeLearnSenseNumIndex, rowIndex, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$readTypeLearnSenseNum(), false);
        String realmGet$readTypeLearnSenseIds = ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$readTypeLearnSenseIds();
        if (realmGet$readTypeLearnSenseIds != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.readTypeLearnSenseIdsIndex, rowIndex, realmGet$readTypeLearnSenseIds, false);
        } else {
          // Null is written here as well, clearing text left by an earlier write to the same row,
          // including one earlier in this batch.
          Table.nativeSetNull(tableNativePtr, columnInfo.readTypeLearnSenseIdsIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.readTypeReviewSenseNumIndex, rowIndex, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$readTypeReviewSenseNum(), false);
        String realmGet$readTypeReviewSenseIds = ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$readTypeReviewSenseIds();
        if (realmGet$readTypeReviewSenseIds != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.readTypeReviewSenseIdsIndex, rowIndex, realmGet$readTypeReviewSenseIds, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.readTypeReviewSenseIdsIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.listenTypeLearnSenseNumIndex, rowIndex, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$listenTypeLearnSenseNum(), false);
        String realmGet$listenTypeLearnSenseIds = ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$listenTypeLearnSenseIds();
        if (realmGet$listenTypeLearnSenseIds != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.listenTypeLearnSenseIdsIndex, rowIndex, realmGet$listenTypeLearnSenseIds, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.listenTypeLearnSenseIdsIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.listenTypeReviewSenseNumIndex, rowIndex, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$listenTypeReviewSenseNum(), false);
        String realmGet$listenTypeReviewSenseIds = ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$listenTypeReviewSenseIds();
        if (realmGet$listenTypeReviewSenseIds != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.listenTypeReviewSenseIdsIndex, rowIndex, realmGet$listenTypeReviewSenseIds, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.listenTypeReviewSenseIdsIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.chooseWordTypeLearnSenseNumIndex, rowIndex, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$chooseWordTypeLearnSenseNum(), false);
        String realmGet$chooseWordTypeLearnSenseIds = ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$chooseWordTypeLearnSenseIds();
        if (realmGet$chooseWordTypeLearnSenseIds != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.chooseWordTypeLearnSenseIdsIndex, rowIndex, realmGet$chooseWordTypeLearnSenseIds, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.chooseWordTypeLearnSenseIdsIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.chooseWordTypeReviewSenseNumIndex, rowIndex, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$chooseWordTypeReviewSenseNum(), false);
        String realmGet$chooseWordTypeReviewSenseIds = ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$chooseWordTypeReviewSenseIds();
        if (realmGet$chooseWordTypeReviewSenseIds != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.chooseWordTypeReviewSenseIdsIndex, rowIndex, realmGet$chooseWordTypeReviewSenseIds, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.chooseWordTypeReviewSenseIdsIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.spellTypeLearnSenseNumIndex, rowIndex, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$spellTypeLearnSenseNum(), false);
        String realmGet$spellTypeLearnSenseIds = ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$spellTypeLearnSenseIds();
        if (realmGet$spellTypeLearnSenseIds != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.spellTypeLearnSenseIdsIndex, rowIndex, realmGet$spellTypeLearnSenseIds, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.spellTypeLearnSenseIdsIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.spellTypeReviewSenseNumIndex, rowIndex, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$spellTypeReviewSenseNum(), false);
        String realmGet$spellTypeReviewSenseIds = ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$spellTypeReviewSenseIds();
        if (realmGet$spellTypeReviewSenseIds != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.spellTypeReviewSenseIdsIndex, rowIndex, realmGet$spellTypeReviewSenseIds, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.spellTypeReviewSenseIdsIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.fillOutTypeLearnSenseNumIndex, rowIndex, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$fillOutTypeLearnSenseNum(), false);
        String realmGet$fillOutTypeLearnSenseIds = ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$fillOutTypeLearnSenseIds();
        if (realmGet$fillOutTypeLearnSenseIds != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.fillOutTypeLearnSenseIdsIndex, rowIndex, realmGet$fillOutTypeLearnSenseIds, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.fillOutTypeLearnSenseIdsIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.fillOutTypeReviewSenseNumIndex, rowIndex, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$fillOutTypeReviewSenseNum(), false);
        String realmGet$fillOutTypeReviewSenseIds = ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$fillOutTypeReviewSenseIds();
        if (realmGet$fillOutTypeReviewSenseIds != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.fillOutTypeReviewSenseIdsIndex, rowIndex, realmGet$fillOutTypeReviewSenseIds, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.fillOutTypeReviewSenseIdsIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.sentenceTypeLearnSenseNumIndex, rowIndex, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$sentenceTypeLearnSenseNum(), false);
        String realmGet$sentenceTypeLearnSenseIds = ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$sentenceTypeLearnSenseIds();
        if (realmGet$sentenceTypeLearnSenseIds != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.sentenceTypeLearnSenseIdsIndex, rowIndex, realmGet$sentenceTypeLearnSenseIds, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.sentenceTypeLearnSenseIdsIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.sentenceTypeReviewSenseNumIndex, rowIndex, ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$sentenceTypeReviewSenseNum(), false);
        String realmGet$sentenceTypeReviewSenseIds = ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$sentenceTypeReviewSenseIds();
        if (realmGet$sentenceTypeReviewSenseIds != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.sentenceTypeReviewSenseIdsIndex, rowIndex, realmGet$sentenceTypeReviewSenseIds, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.sentenceTypeReviewSenseIdsIndex, rowIndex, false);
        }
        String realmGet$createTime = ((com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) object).realmGet$createTime();
        if (realmGet$createTime != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.createTimeIndex, rowIndex, realmGet$createTime, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.createTimeIndex, rowIndex, false);
        }
      }
    }
  }

  /**
   * Builds an unmanaged UserPractiseRecord holding the current values of realmObject. A
   * currentDepth beyond maxDepth, or a null source, yields null; with maxDepth 0, a call at
   * currentDepth 1 returns null. The cache maps each source to its copy and the shallowest depth
   * at which it was copied.
   */
  public static UserPractiseRecord createDetachedCopy(UserPractiseRecord realmObject,
      int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    CacheData<RealmModel> cachedObject = cache.get(realmObject);
    UserPractiseRecord unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new UserPractiseRecord();
      // A new cache entry records the depth at which this copy was first made.
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        // Example: a copy cached at minDepth 1 and met again at depth 2 gives 2 >= 1, so the
        // cached copy comes back untouched. Met again at depth 0, it is refilled below and
        // minDepth drops to 0.
        return (UserPractiseRecord)cachedObject.object;
      }
      // The existing copy object is reused and its fields overwritten, so references to it handed
      // out earlier see the refreshed values.
      unmanagedObject = (UserPractiseRecord)cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface unmanagedCopy = (com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) unmanagedObject;
    com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface realmSource = (com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) realmObject;
    // The key is copied here as well, unlike in copy and update, because the target is an
    // unmanaged object rather than this proxy.
    unmanagedCopy.realmSet$recordDate(realmSource.realmGet$recordDate());
    // When the source is a proxy of this class, each getter checks validity first, so a closed
    // Realm fails on the first read.
    unmanagedCopy.realmSet$year(realmSource.realmGet$year());
    unmanagedCopy.realmSet$month(realmSource.realmGet$month());
    unmanagedCopy.realmSet$day(realmSource.realmGet$day());
    unmanagedCopy.realmSet$practiseTime(realmSource.realmGet$practiseTime());
    unmanagedCopy.realmSet$readTypeLearnSenseNum(realmSource.realmGet$readTypeLearnSenseNum());
    unmanagedCopy.realmSet$readTypeLearnSenseIds(realmSource.realmGet$readTypeLearnSenseIds());
    unmanagedCopy.realmSet$readTypeReviewSenseNum(realmSource.realmGet$readTypeReviewSenseNum());
    unmanagedCopy.realmSet$readTypeReviewSenseIds(realmSource.realmGet$readTypeReviewSenseIds());
    unmanagedCopy.realmSet$listenTypeLearnSenseNum(realmSource.realmGet$listenTypeLearnSenseNum());
    unmanagedCopy.realmSet$listenTypeLearnSenseIds(realmSource.realmGet$listenTypeLearnSenseIds());
    unmanagedCopy.realmSet$listenTypeReviewSenseNum(realmSource.realmGet$listenTypeReviewSenseNum());
    unmanagedCopy.realmSet$listenTypeReviewSenseIds(realmSource.realmGet$listenTypeReviewSenseIds());
    unmanagedCopy.realmSet$chooseWordTypeLearnSenseNum(realmSource.realmGet$chooseWordTypeLearnSenseNum());
    unmanagedCopy.realmSet$chooseWordTypeLearnSenseIds(realmSource.realmGet$chooseWordTypeLearnSenseIds());
    unmanagedCopy.realmSet$chooseWordTypeReviewSenseNum(realmSource.realmGet$chooseWordTypeReviewSenseNum());
    unmanagedCopy.realmSet$chooseWordTypeReviewSenseIds(realmSource.realmGet$chooseWordTypeReviewSenseIds());
    unmanagedCopy.realmSet$spellTypeLearnSenseNum(realmSource.realmGet$spellTypeLearnSenseNum());
    unmanagedCopy.realmSet$spellTypeLearnSenseIds(realmSource.realmGet$spellTypeLearnSenseIds());
    unmanagedCopy.realmSet$spellTypeReviewSenseNum(realmSource.realmGet$spellTypeReviewSenseNum());
    unmanagedCopy.realmSet$spellTypeReviewSenseIds(realmSource.realmGet$spellTypeReviewSenseIds());
    unmanagedCopy.realmSet$fillOutTypeLearnSenseNum(realmSource.realmGet$fillOutTypeLearnSenseNum());
    unmanagedCopy.realmSet$fillOutTypeLearnSenseIds(realmSource.realmGet$fillOutTypeLearnSenseIds());
    unmanagedCopy.realmSet$fillOutTypeReviewSenseNum(realmSource.realmGet$fillOutTypeReviewSenseNum());
    unmanagedCopy.realmSet$fillOutTypeReviewSenseIds(realmSource.realmGet$fillOutTypeReviewSenseIds());
    unmanagedCopy.realmSet$sentenceTypeLearnSenseNum(realmSource.realmGet$sentenceTypeLearnSenseNum());
    unmanagedCopy.realmSet$sentenceTypeLearnSenseIds(realmSource.realmGet$sentenceTypeLearnSenseIds());
    unmanagedCopy.realmSet$sentenceTypeReviewSenseNum(realmSource.realmGet$sentenceTypeReviewSenseNum());
    unmanagedCopy.realmSet$sentenceTypeReviewSenseIds(realmSource.realmGet$sentenceTypeReviewSenseIds());
    unmanagedCopy.realmSet$createTime(realmSource.realmGet$createTime());
    return unmanagedObject;
  }

  /**
   * Overwrites every field of the managed realmObject with newObject's values except recordDate.
   * The caller used that key to find the row, and the proxy's setter would reject it after
   * construction. Returns realmObject itself; a write transaction must be open.
   */
  static UserPractiseRecord update(Realm realm, UserPractiseRecord realmObject,
      UserPractiseRecord newObject, Map<RealmModel, RealmObjectProxy> cache) {
    com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface realmObjectTarget = (com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) realmObject;
    com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface realmObjectSource = (com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface) newObject;
    // Each write takes the finished-proxy path of the setter, so the Realm is checked before every
    // cell write.
    realmObjectTarget.realmSet$year(realmObjectSource.realmGet$year());
    realmObjectTarget.realmSet$month(realmObjectSource.realmGet$month());
    realmObjectTarget.realmSet$day(realmObjectSource.realmGet$day());
    realmObjectTarget.realmSet$practiseTime(realmObjectSource.realmGet$practiseTime());
    realmObjectTarget.realmSet$readTypeLearnSenseNum(realmObjectSource.realmGet$readTypeLearnSenseNum());
    realmObjectTarget.realmSet$readTypeLearnSenseIds(realmObjectSource.realmGet$readTypeLearnSenseIds());
    realmObjectTarget.realmSet$readTypeReviewSenseNum(realmObjectSource.realmGet$readTypeReviewSenseNum());
    realmObjectTarget.realmSet$readTypeReviewSenseIds(realmObjectSource.realmGet$readTypeReviewSenseIds());
    realmObjectTarget.realmSet$listenTypeLearnSenseNum(realmObjectSource.realmGet$listenTypeLearnSenseNum());
    realmObjectTarget.realmSet$listenTypeLearnSenseIds(realmObjectSource.realmGet$listenTypeLearnSenseIds());
    realmObjectTarget.realmSet$listenTypeReviewSenseNum(realmObjectSource.realmGet$listenTypeReviewSenseNum());
    realmObjectTarget.realmSet$listenTypeReviewSenseIds(realmObjectSource.realmGet$listenTypeReviewSenseIds());
    realmObjectTarget.realmSet$chooseWordTypeLearnSenseNum(realmObjectSource.realmGet$chooseWordTypeLearnSenseNum());
    realmObjectTarget.realmSet$chooseWordTypeLearnSenseIds(realmObjectSource.realmGet$chooseWordTypeLearnSenseIds());
    realmObjectTarget.realmSet$chooseWordTypeReviewSenseNum(realmObjectSource.realmGet$chooseWordTypeReviewSenseNum());
    realmObjectTarget.realmSet$chooseWordTypeReviewSenseIds(realmObjectSource.realmGet$chooseWordTypeReviewSenseIds());
    realmObjectTarget.realmSet$spellTypeLearnSenseNum(realmObjectSource.realmGet$spellTypeLearnSenseNum());
    realmObjectTarget.realmSet$spellTypeLearnSenseIds(realmObjectSource.realmGet$spellTypeLearnSenseIds());
    realmObjectTarget.realmSet$spellTypeReviewSenseNum(realmObjectSource.realmGet$spellTypeReviewSenseNum());
    realmObjectTarget.realmSet$spellTypeReviewSenseIds(realmObjectSource.realmGet$spellTypeReviewSenseIds());
    realmObjectTarget.realmSet$fillOutTypeLearnSenseNum(realmObjectSource.realmGet$fillOutTypeLearnSenseNum());
    realmObjectTarget.realmSet$fillOutTypeLearnSenseIds(realmObjectSource.realmGet$fillOutTypeLearnSenseIds());
    realmObjectTarget.realmSet$fillOutTypeReviewSenseNum(realmObjectSource.realmGet$fillOutTypeReviewSenseNum());
    realmObjectTarget.realmSet$fillOutTypeReviewSenseIds(realmObjectSource.realmGet$fillOutTypeReviewSenseIds());
    realmObjectTarget.realmSet$sentenceTypeLearnSenseNum(realmObjectSource.realmGet$sentenceTypeLearnSenseNum());
    realmObjectTarget.realmSet$sentenceTypeLearnSenseIds(realmObjectSource.realmGet$sentenceTypeLearnSenseIds());
    realmObjectTarget.realmSet$sentenceTypeReviewSenseNum(realmObjectSource.realmGet$sentenceTypeReviewSenseNum());
    realmObjectTarget.realmSet$sentenceTypeReviewSenseIds(realmObjectSource.realmGet$sentenceTypeReviewSenseIds());
    realmObjectTarget.realmSet$createTime(realmObjectSource.realmGet$createTime());
    return realmObject;
  }

  /**
   * Builds a text dump of all 30 fields, for example UserPractiseRecord =
   * proxy[{recordDate:abc},{year:3},...,{createTime:null}], with null strings shown as the word
   * null.
   */
  @Override
  public String toString() {
    // The validity check comes first, so a deleted row or closed Realm prints the fixed text
    // instead of reading the row.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("UserPractiseRecord = proxy[");
    stringBuilder.append("{recordDate:");
    // Each nullable string getter runs twice, once for the null test and once for the value, and
    // both calls read the row.
    stringBuilder.append(realmGet$recordDate() != null ? realmGet$recordDate() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{year:");
    stringBuilder.append(realmGet$year());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{month:");
    stringBuilder.append(realmGet$month());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{day:");
    stringBuilder.append(realmGet$day());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{practiseTime:");
    stringBuilder.append(realmGet$practiseTime());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{readTypeLearnSenseNum:");
    stringBuilder.append(realmGet$readTypeLearnSenseNum());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{readTypeLearnSenseIds:");
    stringBuilder.append(realmGet$readTypeLearnSenseIds() != null ? realmGet$readTypeLearnSenseIds() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{readTypeReviewSenseNum:");
    stringBuilder.append(realmGet$readTypeReviewSenseNum());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{readTypeReviewSenseIds:");
    stringBuilder.append(realmGet$readTypeReviewSenseIds() != null ? realmGet$readTypeReviewSenseIds() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{listenTypeLearnSenseNum:");
    stringBuilder.append(realmGet$listenTypeLearnSenseNum());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{listenTypeLearnSenseIds:");
    stringBuilder.append(realmGet$listenTypeLearnSenseIds() != null ? realmGet$listenTypeLearnSenseIds() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{listenTypeReviewSenseNum:");
    stringBuilder.append(realmGet$listenTypeReviewSenseNum());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{listenTypeReviewSenseIds:");
    stringBuilder.append(realmGet$listenTypeReviewSenseIds() != null ? realmGet$listenTypeReviewSenseIds() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{chooseWordTypeLearnSenseNum:");
    stringBuilder.append(realmGet$chooseWordTypeLearnSenseNum());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{chooseWordTypeLearnSenseIds:");
    stringBuilder.append(realmGet$chooseWordTypeLearnSenseIds() != null ? realmGet$chooseWordTypeLearnSenseIds() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{chooseWordTypeReviewSenseNum:");
    stringBuilder.append(realmGet$chooseWordTypeReviewSenseNum());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{chooseWordTypeReviewSenseIds:");
    stringBuilder.append(realmGet$chooseWordTypeReviewSenseIds() != null ? realmGet$chooseWordTypeReviewSenseIds() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{spellTypeLearnSenseNum:");
    stringBuilder.append(realmGet$spellTypeLearnSenseNum());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{spellTypeLearnSenseIds:");
    stringBuilder.append(realmGet$spellTypeLearnSenseIds() != null ? realmGet$spellTypeLearnSenseIds() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{spellTypeReviewSenseNum:");
    stringBuilder.append(realmGet$spellTypeReviewSenseNum());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{spellTypeReviewSenseIds:");
    stringBuilder.append(realmGet$spellTypeReviewSenseIds() != null ? realmGet$spellTypeReviewSenseIds() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{fillOutTypeLearnSenseNum:");
    stringBuilder.append(realmGet$fillOutTypeLearnSenseNum());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{fillOutTypeLearnSenseIds:");
    stringBuilder.append(realmGet$fillOutTypeLearnSenseIds() != null ? realmGet$fillOutTypeLearnSenseIds() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{fillOutTypeReviewSenseNum:");
    stringBuilder.append(realmGet$fillOutTypeReviewSenseNum());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{fillOutTypeReviewSenseIds:");
    stringBuilder.append(realmGet$fillOutTypeReviewSenseIds() != null ? realmGet$fillOutTypeReviewSenseIds() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{sentenceTypeLearnSenseNum:");
    stringBuilder.append(realmGet$sentenceTypeLearnSenseNum());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{sentenceTypeLearnSenseIds:");
    stringBuilder.append(realmGet$sentenceTypeLearnSenseIds() != null ? realmGet$sentenceTypeLearnSenseIds() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{sentenceTypeReviewSenseNum:");
    stringBuilder.append(realmGet$sentenceTypeReviewSenseNum());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{sentenceTypeReviewSenseIds:");
    stringBuilder.append(realmGet$sentenceTypeReviewSenseIds() != null ? realmGet$sentenceTypeReviewSenseIds() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{createTime:");
    stringBuilder.append(realmGet$createTime() != null ? realmGet$createTime() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Returns null until realm$injectObjectContext has run. The static helpers use it to learn which
   * Realm and row a proxy belongs to.
   */
  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  /**
   * Combines file path, table name and row index, the three things equals compares, so proxies
   * equal under equals get equal hashes. Example: row index 4294967297 folds to (int)(4294967297 ^
   * 1), which is 0, the same value as row 0, so such rows collide.
   */
  @Override
  public int hashCode() {
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long rowIndex = proxyState.getRow$realm().getIndex();

    int result = 17;
    // A null path or table name contributes 0 instead of throwing.
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  /**
   * Two proxies are equal when they point at the same row index of the same table in the same
   * Realm file, regardless of field values or Java identity. Objects of any other class, including
   * a plain UserPractiseRecord with identical values, never equal a proxy.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Comparing getClass rather than using instanceof keeps a proxy from being equal to a plain
    // model instance in either direction.
    if (o == null || getClass() != o.getClass()) return false;

    com_brabevel_realm_model_UserPractiseRecordRealmProxy aUserPractiseRecord = (com_brabevel_realm_model_UserPractiseRecordRealmProxy)o;

    String path = proxyState.getRealm$realm().getPath();
    String otherPath = aUserPractiseRecord.proxyState.getRealm$realm().getPath();
    // Null-tolerant comparison: two null paths count as equal, while one null path does not match
    // a non-null path.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = aUserPractiseRecord.proxyState.getRow$realm().getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // Compared after path and table, so equal row indexes in different tables or files do not
    // match.
    if (proxyState.getRow$realm().getIndex() != aUserPractiseRecord.proxyState.getRow$realm().getIndex()) return false;

    return true;
  }
}

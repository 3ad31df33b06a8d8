/*
 * Routes schema, creation, copy, insert and JSON-import calls for a fixed group of eighteen model
 * classes to the proxy type that matches each class. The supported classes live in one immutable
 * static set. Each override repeats the same eighteen-way equals chain over those classes and ends
 * in the missing-proxy exception for anything else. Managed objects are proxy subclasses of their
 * model, so the object-based methods first climb to the superclass to find the model class, while
 * the class-based methods take it directly. newInstance hands the row and realm to the
 * argument-less proxy constructor through an object context that it fills before construction and
 * clears afterwards, and the collection insert methods route by the first element and pass the
 * rest of the iterator to the same proxy with one shared cache.
 */
package io.realm;

import android.util.JsonReader;

import com.brabevel.realm.model.BookCategoryInfo;
import com.brabevel.realm.model.BookInfo;
import com.brabevel.realm.model.BookWordInfo;
import com.brabevel.realm.model.FavouriteWord;
import com.brabevel.realm.model.Medal;
import com.brabevel.realm.model.MyStudySenseData;
import com.brabevel.realm.model.SenseStudyProgressData;
import com.brabevel.realm.model.SystemNoticeInfo;
import com.brabevel.realm.model.UserChooseWordTypeWordData;
import com.brabevel.realm.model.UserFillOutTypeWordData;
import com.brabevel.realm.model.UserGroupMemberInfo;
import com.brabevel.realm.model.UserListenTypeWordData;
import com.brabevel.realm.model.UserPractiseRecord;
import com.brabevel.realm.model.UserReadTypeWordData;
import com.brabevel.realm.model.UserSentenceTypeWordData;
import com.brabevel.realm.model.UserSpellTypeWordData;
import com.brabevel.realm.model.UserTaskInfo;
import com.brabevel.realm.model.UserUploadFailInfo;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance fields; its only state is the static MODEL_CLASSES set, built once at class
 * load, so separate instances of this mediator behave identically.
 */
@RealmModule
class MultiStudyTypeModuleMediator extends RealmProxyMediator {

    /**
     * The registry of model classes this mediator accepts. Adding a model means adding it here, in
     * getExpectedObjectSchemaInfoMap, and as a branch in every equals chain below; a class listed
     * here but absent from a chain falls through to that chain's missing-proxy exception instead
     * of reaching its proxy.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // HashSet's backing HashMap rounds the initial capacity of 18 up to a table of 32 slots,
        // whose resize threshold at the default 0.75 load factor is 24, so all eighteen adds fit
        // without a rehash.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(18);
        // The order of these adds has no effect, because a HashSet keeps no insertion order;
        // callers that iterate getModelClasses see hash order, not this listing.
        modelClasses.add(UserFillOutTypeWordData.class);
        modelClasses.add(UserSpellTypeWordData.class);
        modelClasses.add(BookWordInfo.class);
        modelClasses.add(UserListenTypeWordData.class);
        modelClasses.add(UserReadTypeWordData.class);
        modelClasses.add(UserSentenceTypeWordData.class);
        modelClasses.add(UserChooseWordTypeWordData.class);
        modelClasses.add(UserPractiseRecord.class);
        modelClasses.add(BookInfo.class);
        modelClasses.add(BookCategoryInfo.class);
        modelClasses.add(FavouriteWord.class);
        modelClasses.add(UserUploadFailInfo.class);
        modelClasses.add(UserGroupMemberInfo.class);
        modelClasses.add(MyStudySenseData.class);
        modelClasses.add(Medal.class);
        modelClasses.add(SenseStudyProgressData.class);
        modelClasses.add(SystemNoticeInfo.class);
        modelClasses.add(UserTaskInfo.class);
        // The unmodifiable view is applied after all adds, so the registry is fixed once the
        // static initializer finishes, and the local modelClasses reference goes out of scope,
        // which leaves no code able to reach the mutable set behind the view.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Collects the object schema that each supported class's proxy expects, keyed by model class.
     * A fresh HashMap is built on every call, so a caller may modify the returned map without
     * affecting later calls or this mediator.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // Sized like MODEL_CLASSES: a capacity of 18 becomes a 32-slot table with a threshold of
        // 24, so the eighteen puts below never trigger a resize.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(18);
        // Each value comes from the static getExpectedObjectSchemaInfo of that model's proxy
        // class. A put with a repeated key would silently replace the earlier entry, so every key
        // here must be distinct for the map to hold eighteen entries.
        infoMap.put(UserFillOutTypeWordData.class, com_brabevel_realm_model_UserFillOutTypeWordDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UserSpellTypeWordData.class, com_brabevel_realm_model_UserSpellTypeWordDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(BookWordInfo.class, com_brabevel_realm_model_BookWordInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UserListenTypeWordData.class, com_brabevel_realm_model_UserListenTypeWordDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UserReadTypeWordData.class, com_brabevel_realm_model_UserReadTypeWordDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UserSentenceTypeWordData.class, com_brabevel_realm_model_UserSentenceTypeWordDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UserChooseWordTypeWordData.class, com_brabevel_realm_model_UserChooseWordTypeWordDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UserPractiseRecord.class, com_brabevel_realm_model_UserPractiseRecordRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(BookInfo.class, com_brabevel_realm_model_BookInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(BookCategoryInfo.class, com_brabevel_realm_model_BookCategoryInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(FavouriteWord.class, com_brabevel_realm_model_FavouriteWordRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UserUploadFailInfo.class, com_brabevel_realm_model_UserUploadFailInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UserGroupMemberInfo.class, com_brabevel_realm_model_UserGroupMemberInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(MyStudySenseData.class, com_brabevel_realm_model_MyStudySenseDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Medal.class, com_brabevel_realm_model_MedalRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SenseStudyProgressData.class, com_brabevel_realm_model_SenseStudyProgressDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SystemNoticeInfo.class, com_brabevel_realm_model_SystemNoticeInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UserTaskInfo.class, com_brabevel_realm_model_UserTaskInfoRealmProxy.getExpectedObjectSchemaInfo());
        // The keys match the members of MODEL_CLASSES one for one, eighteen each, and the two
        // lists must be changed together whenever a model is added or removed.
        return infoMap;
    }

    /**
     * Builds the column information for one model class from the given schema by delegating to
     * that model's proxy. ColumnInfo is also the type that newInstance takes alongside a row.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // Validates clazz before the chain. createColumnInfo, getSimpleClassNameImpl, newInstance
        // and the two JSON methods do this, whereas copyOrUpdate, the insert and insertOrUpdate
        // overloads and createDetachedCopy go straight to their chains.
        checkClass(clazz);

        // Matching uses Class.equals, an exact test, so a subclass of a model never matches its
        // parent's branch. The order of branches therefore never changes which branch is taken; it
        // changes only how many comparisons run, at most eighteen before the fallback.
        if (clazz.equals(UserFillOutTypeWordData.class)) {
            return com_brabevel_realm_model_UserFillOutTypeWordDataRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UserSpellTypeWordData.class)) {
            return com_brabevel_realm_model_UserSpellTypeWordDataRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BookWordInfo.class)) {
            return com_brabevel_realm_model_BookWordInfoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UserListenTypeWordData.class)) {
            return com_brabevel_realm_model_UserListenTypeWordDataRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UserReadTypeWordData.class)) {
            return com_brabevel_realm_model_UserReadTypeWordDataRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UserSentenceTypeWordData.class)) {
            return com_brabevel_realm_model_UserSentenceTypeWordDataRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UserChooseWordTypeWordData.class)) {
            return com_brabevel_realm_model_UserChooseWordTypeWordDataRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UserPractiseRecord.class)) {
            return com_brabevel_realm_model_UserPractiseRecordRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BookInfo.class)) {
            return com_brabevel_realm_model_BookInfoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BookCategoryInfo.class)) {
            return com_brabevel_realm_model_BookCategoryInfoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(FavouriteWord.class)) {
            return com_brabevel_realm_model_FavouriteWordRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UserUploadFailInfo.class)) {
            return com_brabevel_realm_model_UserUploadFailInfoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UserGroupMemberInfo.class)) {
            return com_brabevel_realm_model_UserGroupMemberInfoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MyStudySenseData.class)) {
            return com_brabevel_realm_model_MyStudySenseDataRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Medal.class)) {
            return com_brabevel_realm_model_MedalRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SenseStudyProgressData.class)) {
            return com_brabevel_realm_model_SenseStudyProgressDataRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SystemNoticeInfo.class)) {
            return com_brabevel_realm_model_SystemNoticeInfoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UserTaskInfo.class)) {
            return com_brabevel_realm_model_UserTaskInfoRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // The inherited getMissingProxyClassException supplies the exception that is thrown
            // here for any class with no branch above, so the method returns no ColumnInfo for
            // that class.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Maps a model class to a fixed name string rather than calling getSimpleName, so the result
     * stays the same even if the Java class is renamed; a rename that should change this name
     * needs the literal edited as well.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        // Each literal currently equals the model's simple Java name, for example BookWordInfo for
        // BookWordInfo.class, and each literal must stay paired with its own class when branches
        // are moved.
        if (clazz.equals(UserFillOutTypeWordData.class)) {
            return "UserFillOutTypeWordData";
        } else if (clazz.equals(UserSpellTypeWordData.class)) {
            return "UserSpellTypeWordData";
        } else if (clazz.equals(BookWordInfo.class)) {
            return "BookWordInfo";
        } else if (clazz.equals(UserListenTypeWordData.class)) {
            return "UserListenTypeWordData";
        } else if (clazz.equals(UserReadTypeWordData.class)) {
            return "UserReadTypeWordData";
        } else if (clazz.equals(UserSentenceTypeWordData.class)) {
            return "UserSentenceTypeWordData";
        } else if (clazz.equals(UserChooseWordTypeWordData.class)) {
            return "UserChooseWordTypeWordData";
        } else if (clazz.equals(UserPractiseRecord.class)) {
            return "UserPractiseRecord";
        } else if (clazz.equals(BookInfo.class)) {
            return "BookInfo";
        } else if (clazz.equals(BookCategoryInfo.class)) {
            return "BookCategoryInfo";
        } else if (clazz.equals(FavouriteWord.class)) {
            return "FavouriteWord";
        } else if (clazz.equals(UserUploadFailInfo.class)) {
            return "UserUploadFailInfo";
        } else if (clazz.equals(UserGroupMemberInfo.class)) {
            return "UserGroupMemberInfo";
        } else if (clazz.equals(MyStudySenseData.class)) {
            return "MyStudySenseData";
        } else if (clazz.equals(Medal.class)) {
            return "Medal";
        } else if (clazz.equals(SenseStudyProgressData.class)) {
            return "SenseStudyProgressData";
        } else if (clazz.equals(SystemNoticeInfo.class)) {
            return "SystemNoticeInfo";
        } else if (clazz.equals(UserTaskInfo.class)) {
            return "UserTaskInfo";
        } else {
            // Any unlisted class ends here with the missing-proxy exception instead of a name,
            // including a subclass of a listed model.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates the proxy object that stands for one row of a model's table. The proxy constructors
     * take no arguments, so the realm, row, column info, default-value flag and excluded fields
     * reach them through the object context instead, and only for the duration of this call.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context is fetched once and the same instance is used for both set and clear, so the
        // finally block empties exactly the context that was filled.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // baseRealm arrives typed as Object and is cast to BaseRealm here; any other type
            // fails with ClassCastException, and the finally block still runs. The context must be
            // filled before construction because each proxy below is built with no arguments.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // checkClass runs inside the try and after the context is set, so if it rejects the
            // class, the finally clause still clears the values just stored.
            checkClass(clazz);

            if (clazz.equals(UserFillOutTypeWordData.class)) {
                // clazz.cast returns the new proxy typed as E. It succeeds because this proxy is a
                // subtype of UserFillOutTypeWordData, the same relation that copyOrUpdate relies
                // on when it reads the superclass.
                return clazz.cast(new com_brabevel_realm_model_UserFillOutTypeWordDataRealmProxy());
            } else if (clazz.equals(UserSpellTypeWordData.class)) {
                return clazz.cast(new com_brabevel_realm_model_UserSpellTypeWordDataRealmProxy());
            } else if (clazz.equals(BookWordInfo.class)) {
                return clazz.cast(new com_brabevel_realm_model_BookWordInfoRealmProxy());
            } else if (clazz.equals(UserListenTypeWordData.class)) {
                return clazz.cast(new com_brabevel_realm_model_UserListenTypeWordDataRealmProxy());
            } else if (clazz.equals(UserReadTypeWordData.class)) {
                return clazz.cast(new com_brabevel_realm_model_UserReadTypeWordDataRealmProxy());
            } else if (clazz.equals(UserSentenceTypeWordData.class)) {
                return clazz.cast(new com_brabevel_realm_model_UserSentenceTypeWordDataRealmProxy());
            } else if (clazz.equals(UserChooseWordTypeWordData.class)) {
                return clazz.cast(new com_brabevel_realm_model_UserChooseWordTypeWordDataRealmProxy());
            } else if (clazz.equals(UserPractiseRecord.class)) {
                return clazz.cast(new com_brabevel_realm_model_UserPractiseRecordRealmProxy());
            } else if (clazz.equals(BookInfo.class)) {
                return clazz.cast(new com_brabevel_realm_model_BookInfoRealmProxy());
            } else if (clazz.equals(BookCategoryInfo.class)) {
                return clazz.cast(new com_brabevel_realm_model_BookCategoryInfoRealmProxy());
            } else if (clazz.equals(FavouriteWord.class)) {
                return clazz.cast(new com_brabevel_realm_model_FavouriteWordRealmProxy());
            } else if (clazz.equals(UserUploadFailInfo.class)) {
                return clazz.cast(new com_brabevel_realm_model_UserUploadFailInfoRealmProxy());
            } else if (clazz.equals(UserGroupMemberInfo.class)) {
                return clazz.cast(new com_brabevel_realm_model_UserGroupMemberInfoRealmProxy());
            } else if (clazz.equals(MyStudySenseData.class)) {
                return clazz.cast(new com_brabevel_realm_model_MyStudySenseDataRealmProxy());
            } else if (clazz.equals(Medal.class)) {
                return clazz.cast(new com_brabevel_realm_model_MedalRealmProxy());
            } else if (clazz.equals(SenseStudyProgressData.class)) {
                return clazz.cast(new com_brabevel_realm_model_SenseStudyProgressDataRealmProxy());
            } else if (clazz.equals(SystemNoticeInfo.class)) {
                return clazz.cast(new com_brabevel_realm_model_SystemNoticeInfoRealmProxy());
            } else if (clazz.equals(UserTaskInfo.class)) {
                return clazz.cast(new com_brabevel_realm_model_UserTaskInfoRealmProxy());
            } else {
                // The finally clause runs on this path too, so an unsupported class leaves no
                // realm or row behind in the context.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing in finally rather than after the chain empties the context on every exit,
            // whether a proxy was returned or an exception thrown, so a later newInstance starts
            // without stale values.
            objectContext.clear();
        }
    }

    /**
     * Returns the same unmodifiable set on every call, so no caller can add or remove model
     * classes through it; any attempt to do so throws UnsupportedOperationException.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Copies an object into the realm, or updates the existing object when update is true, by
     * handing it to its model's proxy. The cache, typed from RealmModel to RealmObjectProxy, is
     * passed through unchanged, so one cache can serve several calls that belong to the same copy.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // For a managed BookInfo, obj is the BookInfo proxy, which is a RealmObjectProxy, so
        // getSuperclass yields BookInfo and the BookInfo branch runs; an unmanaged new BookInfo()
        // is not a proxy, so getClass already yields BookInfo. A null obj fails with
        // NullPointerException at getClass before any branch runs.
        if (clazz.equals(UserFillOutTypeWordData.class)) {
            // The explicit cast to the model type is needed because the proxy's static
            // copyOrUpdate takes the concrete model while obj is typed only as E. The branch guard
            // ensures that obj is, or extends, that model, so the cast succeeds.
            return clazz.cast(com_brabevel_realm_model_UserFillOutTypeWordDataRealmProxy.copyOrUpdate(realm, (UserFillOutTypeWordData) obj, update, cache));
        } else if (clazz.equals(UserSpellTypeWordData.class)) {
            return clazz.cast(com_brabevel_realm_model_UserSpellTypeWordDataRealmProxy.copyOrUpdate(realm, (UserSpellTypeWordData) obj, update, cache));
        } else if (clazz.equals(BookWordInfo.class)) {
            return clazz.cast(com_brabevel_realm_model_BookWordInfoRealmProxy.copyOrUpdate(realm, (BookWordInfo) obj, update, cache));
        } else if (clazz.equals(UserListenTypeWordData.class)) {
            return clazz.cast(com_brabevel_realm_model_UserListenTypeWordDataRealmProxy.copyOrUpdate(realm, (UserListenTypeWordData) obj, update, cache));
        } else if (clazz.equals(UserReadTypeWordData.class)) {
            return clazz.cast(com_brabevel_realm_model_UserReadTypeWordDataRealmProxy.copyOrUpdate(realm, (UserReadTypeWordData) obj, update, cache));
        } else if (clazz.equals(UserSentenceTypeWordData.class)) {
            return clazz.cast(com_brabevel_realm_model_UserSentenceTypeWordDataRealmProxy.copyOrUpdate(realm, (UserSentenceTypeWordData) obj, update, cache));
        } else if (clazz.equals(UserChooseWordTypeWordData.class)) {
            return clazz.cast(com_brabevel_realm_model_UserChooseWordTypeWordDataRealmProxy.copyOrUpdate(realm, (UserChooseWordTypeWordData) obj, update, cache));
        } else if (clazz.equals(UserPractiseRecord.class)) {
            return clazz.cast(com_brabevel_realm_model_UserPractiseRecordRealmProxy.copyOrUpdate(realm, (UserPractiseRecord) obj, update, cache));
        } else if (clazz.equals(BookInfo.class)) {
            return clazz.cast(com_brabevel_realm_model_BookInfoRealmProxy.copyOrUpdate(realm, (BookInfo) obj, update, cache));
        } else if (clazz.equals(BookCategoryInfo.class)) {
            return clazz.cast(com_brabevel_realm_model_BookCategoryInfoRealmProxy.copyOrUpdate(realm, (BookCategoryInfo) obj, update, cache));
        } else if (clazz.equals(FavouriteWord.class)) {
            return clazz.cast(com_brabevel_realm_model_FavouriteWordRealmProxy.copyOrUpdate(realm, (FavouriteWord) obj, update, cache));
        } else if (clazz.equals(UserUploadFailInfo.class)) {
            return clazz.cast(com_brabevel_realm_model_UserUploadFailInfoRealmProxy.copyOrUpdate(realm, (UserUploadFailInfo) obj, update, cache));
        } else if (clazz.equals(UserGroupMemberInfo.class)) {
            return clazz.cast(com_brabevel_realm_model_UserGroupMemberInfoRealmProxy.copyOrUpdate(realm, (UserGroupMemberInfo) obj, update, cache));
        } else if (clazz.equals(MyStudySenseData.class)) {
            return clazz.cast(com_brabevel_realm_model_MyStudySenseDataRealmProxy.copyOrUpdate(realm, (MyStudySenseData) obj, update, cache));
        } else if (clazz.equals(Medal.class)) {
            return clazz.cast(com_brabevel_realm_model_MedalRealmProxy.copyOrUpdate(realm, (Medal) obj, update, cache));
        } else if (clazz.equals(SenseStudyProgressData.class)) {
            return clazz.cast(com_brabevel_realm_model_SenseStudyProgressDataRealmProxy.copyOrUpdate(realm, (SenseStudyProgressData) obj, update, cache));
        } else if (clazz.equals(SystemNoticeInfo.class)) {
            return clazz.cast(com_brabevel_realm_model_SystemNoticeInfoRealmProxy.copyOrUpdate(realm, (SystemNoticeInfo) obj, update, cache));
        } else if (clazz.equals(UserTaskInfo.class)) {
            return clazz.cast(com_brabevel_realm_model_UserTaskInfoRealmProxy.copyOrUpdate(realm, (UserTaskInfo) obj, update, cache));
        } else {
            // No checkClass runs in this method, so this throw is the only rejection. It also
            // catches a plain, non-proxy subclass of a model, which keeps its own class, matches
            // no branch and lands here.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Writes one object into the realm without returning a managed instance, delegating to the
     * model's proxy. The caller owns the cache of objects to Long values; the collection overload
     * below builds its own map and calls the proxies directly rather than going through this
     * method.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because object is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // Class resolution mirrors copyOrUpdate: proxy instances resolve to their superclass,
        // plain instances resolve to their own class, and null fails at getClass.
        if (clazz.equals(UserFillOutTypeWordData.class)) {
            com_brabevel_realm_model_UserFillOutTypeWordDataRealmProxy.insert(realm, (UserFillOutTypeWordData) object, cache);
        } else if (clazz.equals(UserSpellTypeWordData.class)) {
            com_brabevel_realm_model_UserSpellTypeWordDataRealmProxy.insert(realm, (UserSpellTypeWordData) object, cache);
        } else if (clazz.equals(BookWordInfo.class)) {
            com_brabevel_realm_model_BookWordInfoRealmProxy.insert(realm, (BookWordInfo) object, cache);
        } else if (clazz.equals(UserListenTypeWordData.class)) {
            com_brabevel_realm_model_UserListenTypeWordDataRealmProxy.insert(realm, (UserListenTypeWordData) object, cache);
        } else if (clazz.equals(UserReadTypeWordData.class)) {
            com_brabevel_realm_model_UserReadTypeWordDataRealmProxy.insert(realm, (UserReadTypeWordData) object, cache);
        } else if (clazz.equals(UserSentenceTypeWordData.class)) {
            com_brabevel_realm_model_UserSentenceTypeWordDataRealmProxy.insert(realm, (UserSentenceTypeWordData) object, cache);
        } else if (clazz.equals(UserChooseWordTypeWordData.class)) {
            com_brabevel_realm_model_UserChooseWordTypeWordDataRealmProxy.insert(realm, (UserChooseWordTypeWordData) object, cache);
        } else if (clazz.equals(UserPractiseRecord.class)) {
            com_brabevel_realm_model_UserPractiseRecordRealmProxy.insert(realm, (UserPractiseRecord) object, cache);
        } else if (clazz.equals(BookInfo.class)) {
            com_brabevel_realm_model_BookInfoRealmProxy.insert(realm, (BookInfo) object, cache);
        } else if (clazz.equals(BookCategoryInfo.class)) {
            com_brabevel_realm_model_BookCategoryInfoRealmProxy.insert(realm, (BookCategoryInfo) object, cache);
        } else if (clazz.equals(FavouriteWord.class)) {
            com_brabevel_realm_model_FavouriteWordRealmProxy.insert(realm, (FavouriteWord) object, cache);
        } else if (clazz.equals(UserUploadFailInfo.class)) {
            com_brabevel_realm_model_UserUploadFailInfoRealmProxy.insert(realm, (UserUploadFailInfo) object, cache);
        } else if (clazz.equals(UserGroupMemberInfo.class)) {
            com_brabevel_realm_model_UserGroupMemberInfoRealmProxy.insert(realm, (UserGroupMemberInfo) object, cache);
        } else if (clazz.equals(MyStudySenseData.class)) {
            com_brabevel_realm_model_MyStudySenseDataRealmProxy.insert(realm, (MyStudySenseData) object, cache);
        } else if (clazz.equals(Medal.class)) {
            com_brabevel_realm_model_MedalRealmProxy.insert(realm, (Medal) object, cache);
        } else if (clazz.equals(SenseStudyProgressData.class)) {
            com_brabevel_realm_model_SenseStudyProgressDataRealmProxy.insert(realm, (SenseStudyProgressData) object, cache);
        } else if (clazz.equals(SystemNoticeInfo.class)) {
            com_brabevel_realm_model_SystemNoticeInfoRealmProxy.insert(realm, (SystemNoticeInfo) object, cache);
        } else if (clazz.equals(UserTaskInfo.class)) {
            com_brabevel_realm_model_UserTaskInfoRealmProxy.insert(realm, (UserTaskInfo) object, cache);
        } else {
            // With no return value, a class that has no branch shows up only through this throw,
            // and this method writes nothing for it.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection using one cache and routes every element by the first element's
     * model class. An empty collection gives an iterator with no elements, so the method returns
     * without touching the realm or any proxy.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // The cache is sized to the collection, so 100 objects give an initial capacity of 100.
        // The same map goes to both the single-object call and the iterator call below, so entries
        // recorded for the first element stay visible while the rest are inserted.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // The first element alone picks the branch. For a list of three BookInfo objects, the
            // first is inserted here by BookInfoRealmProxy.insert with the single object, which
            // leaves two in the iterator.
            if (clazz.equals(UserFillOutTypeWordData.class)) {
                com_brabevel_realm_model_UserFillOutTypeWordDataRealmProxy.insert(realm, (UserFillOutTypeWordData) object, cache);
            } else if (clazz.equals(UserSpellTypeWordData.class)) {
                com_brabevel_realm_model_UserSpellTypeWordDataRealmProxy.insert(realm, (UserSpellTypeWordData) object, cache);
            } else if (clazz.equals(BookWordInfo.class)) {
                com_brabevel_realm_model_BookWordInfoRealmProxy.insert(realm, (BookWordInfo) object, cache);
            } else if (clazz.equals(UserListenTypeWordData.class)) {
                com_brabevel_realm_model_UserListenTypeWordDataRealmProxy.insert(realm, (UserListenTypeWordData) object, cache);
            } else if (clazz.equals(UserReadTypeWordData.class)) {
                com_brabevel_realm_model_UserReadTypeWordDataRealmProxy.insert(realm, (UserReadTypeWordData) object, cache);
            } else if (clazz.equals(UserSentenceTypeWordData.class)) {
                com_brabevel_realm_model_UserSentenceTypeWordDataRealmProxy.insert(realm, (UserSentenceTypeWordData) object, cache);
            } else if (clazz.equals(UserChooseWordTypeWordData.class)) {
                com_brabevel_realm_model_UserChooseWordTypeWordDataRealmProxy.insert(realm, (UserChooseWordTypeWordData) object, cache);
            } else if (clazz.equals(UserPractiseRecord.class)) {
                com_brabevel_realm_model_UserPractiseRecordRealmProxy.insert(realm, (UserPractiseRecord) object, cache);
            } else if (clazz.equals(BookInfo.class)) {
                com_brabevel_realm_model_BookInfoRealmProxy.insert(realm, (BookInfo) object, cache);
            } else if (clazz.equals(BookCategoryInfo.class)) {
                com_brabevel_realm_model_BookCategoryInfoRealmProxy.insert(realm, (BookCategoryInfo) object, cache);
            } else if (clazz.equals(FavouriteWord.class)) {
                com_brabevel_realm_model_FavouriteWordRealmProxy.insert(realm, (FavouriteWord) object, cache);
            } else if (clazz.equals(UserUploadFailInfo.class)) {
                com_brabevel_realm_model_UserUploadFailInfoRealmProxy.insert(realm, (UserUploadFailInfo) object, cache);
            } else if (clazz.equals(UserGroupMemberInfo.class)) {
                com_brabevel_realm_model_UserGroupMemberInfoRealmProxy.insert(realm, (UserGroupMemberInfo) object, cache);
            } else if (clazz.equals(MyStudySenseData.class)) {
                com_brabevel_realm_model_MyStudySenseDataRealmProxy.insert(realm, (MyStudySenseData) object, cache);
            } else if (clazz.equals(Medal.class)) {
                com_brabevel_realm_model_MedalRealmProxy.insert(realm, (Medal) object, cache);
            } else if (clazz.equals(SenseStudyProgressData.class)) {
                com_brabevel_realm_model_SenseStudyProgressDataRealmProxy.insert(realm, (SenseStudyProgressData) object, cache);
            } else if (clazz.equals(SystemNoticeInfo.class)) {
                com_brabevel_realm_model_SystemNoticeInfoRealmProxy.insert(realm, (SystemNoticeInfo) object, cache);
            } else if (clazz.equals(UserTaskInfo.class)) {
                com_brabevel_realm_model_UserTaskInfoRealmProxy.insert(realm, (UserTaskInfo) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // The iterator has already moved past the first element, so the proxy's iterator
            // overload continues from the second. With a one-element collection hasNext is false
            // and only the call above runs, and elements in the tail are never re-routed, because
            // clazz is not recomputed.
            if (iterator.hasNext()) {
                if (clazz.equals(UserFillOutTypeWordData.class)) {
                    // The iterator itself is passed rather than the collection, which is why the
                    // first element is not inserted a second time.
                    com_brabevel_realm_model_UserFillOutTypeWordDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(UserSpellTypeWordData.class)) {
                    com_brabevel_realm_model_UserSpellTypeWordDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BookWordInfo.class)) {
                    com_brabevel_realm_model_BookWordInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(UserListenTypeWordData.class)) {
                    com_brabevel_realm_model_UserListenTypeWordDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(UserReadTypeWordData.class)) {
                    com_brabevel_realm_model_UserReadTypeWordDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(UserSentenceTypeWordData.class)) {
                    com_brabevel_realm_model_UserSentenceTypeWordDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(UserChooseWordTypeWordData.class)) {
                    com_brabevel_realm_model_UserChooseWordTypeWordDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(UserPractiseRecord.class)) {
                    com_brabevel_realm_model_UserPractiseRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BookInfo.class)) {
                    com_brabevel_realm_model_BookInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BookCategoryInfo.class)) {
                    com_brabevel_realm_model_BookCategoryInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FavouriteWord.class)) {
                    com_brabevel_realm_model_FavouriteWordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(UserUploadFailInfo.class)) {
                    com_brabevel_realm_model_UserUploadFailInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(UserGroupMemberInfo.class)) {
                    com_brabevel_realm_model_UserGroupMemberInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MyStudySenseData.class)) {
                    com_brabevel_realm_model_MyStudySenseDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Medal.class)) {
                    com_brabevel_realm_model_MedalRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SenseStudyProgressData.class)) {
                    com_brabevel_realm_model_SenseStudyProgressDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SystemNoticeInfo.class)) {
                    com_brabevel_realm_model_SystemNoticeInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(UserTaskInfo.class)) {
                    com_brabevel_realm_model_UserTaskInfoRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Same routing as the single insert, but it calls each proxy's insertOrUpdate in place of
     * insert and passes the caller's cache of objects to Long values through unchanged.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // A managed FavouriteWord, for example, resolves through its proxy's superclass to
        // FavouriteWord and reaches FavouriteWordRealmProxy.insertOrUpdate; a null obj fails at
        // getClass.
        if (clazz.equals(UserFillOutTypeWordData.class)) {
            com_brabevel_realm_model_UserFillOutTypeWordDataRealmProxy.insertOrUpdate(realm, (UserFillOutTypeWordData) obj, cache);
        } else if (clazz.equals(UserSpellTypeWordData.class)) {
            com_brabevel_realm_model_UserSpellTypeWordDataRealmProxy.insertOrUpdate(realm, (UserSpellTypeWordData) obj, cache);
        } else if (clazz.equals(BookWordInfo.class)) {
            com_brabevel_realm_model_BookWordInfoRealmProxy.insertOrUpdate(realm, (BookWordInfo) obj, cache);
        } else if (clazz.equals(UserListenTypeWordData.class)) {
            com_brabevel_realm_model_UserListenTypeWordDataRealmProxy.insertOrUpdate(realm, (UserListenTypeWordData) obj, cache);
        } else if (clazz.equals(UserReadTypeWordData.class)) {
            com_brabevel_realm_model_UserReadTypeWordDataRealmProxy.insertOrUpdate(realm, (UserReadTypeWordData) obj, cache);
        } else if (clazz.equals(UserSentenceTypeWordData.class)) {
            com_brabevel_realm_model_UserSentenceTypeWordDataRealmProxy.insertOrUpdate(realm, (UserSentenceTypeWordData) obj, cache);
        } else if (clazz.equals(UserChooseWordTypeWordData.class)) {
            com_brabevel_realm_model_UserChooseWordTypeWordDataRealmProxy.insertOrUpdate(realm, (UserChooseWordTypeWordData) obj, cache);
        } else if (clazz.equals(UserPractiseRecord.class)) {
            com_brabevel_realm_model_UserPractiseRecordRealmProxy.insertOrUpdate(realm, (UserPractiseRecord) obj, cache);
        } else if (clazz.equals(BookInfo.class)) {
            com_brabevel_realm_model_BookInfoRealmProxy.insertOrUpdate(realm, (BookInfo) obj, cache);
        } else if (clazz.equals(BookCategoryInfo.class)) {
            com_brabevel_realm_model_BookCategoryInfoRealmProxy.insertOrUpdate(realm, (BookCategoryInfo) obj, cache);
        } else if (clazz.equals(FavouriteWord.class)) {
            com_brabevel_realm_model_FavouriteWordRealmProxy.insertOrUpdate(realm, (FavouriteWord) obj, cache);
        } else if (clazz.equals(UserUploadFailInfo.class)) {
            com_brabevel_realm_model_UserUploadFailInfoRealmProxy.insertOrUpdate(realm, (UserUploadFailInfo) obj, cache);
        } else if (clazz.equals(UserGroupMemberInfo.class)) {
            com_brabevel_realm_model_UserGroupMemberInfoRealmProxy.insertOrUpdate(realm, (UserGroupMemberInfo) obj, cache);
        } else if (clazz.equals(MyStudySenseData.class)) {
            com_brabevel_realm_model_MyStudySenseDataRealmProxy.insertOrUpdate(realm, (MyStudySenseData) obj, cache);
        } else if (clazz.equals(Medal.class)) {
            com_brabevel_realm_model_MedalRealmProxy.insertOrUpdate(realm, (Medal) obj, cache);
        } else if (clazz.equals(SenseStudyProgressData.class)) {
            com_brabevel_realm_model_SenseStudyProgressDataRealmProxy.insertOrUpdate(realm, (SenseStudyProgressData) obj, cache);
        } else if (clazz.equals(SystemNoticeInfo.class)) {
            com_brabevel_realm_model_SystemNoticeInfoRealmProxy.insertOrUpdate(realm, (SystemNoticeInfo) obj, cache);
        } else if (clazz.equals(UserTaskInfo.class)) {
            com_brabevel_realm_model_UserTaskInfoRealmProxy.insertOrUpdate(realm, (UserTaskInfo) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Mirrors the collection insert but uses insertOrUpdate: the first element decides the route,
     * one cache serves the whole run, and an empty collection returns at once without any proxy
     * call.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // Sized like the one in the insert overload and shared by both calls below, so the
        // iterator pass sees the entries recorded for the first element.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // Only the first element is handled here, by the single-object insertOrUpdate of its
            // proxy.
            if (clazz.equals(UserFillOutTypeWordData.class)) {
                com_brabevel_realm_model_UserFillOutTypeWordDataRealmProxy.insertOrUpdate(realm, (UserFillOutTypeWordData) object, cache);
            } else if (clazz.equals(UserSpellTypeWordData.class)) {
                com_brabevel_realm_model_UserSpellTypeWordDataRealmProxy.insertOrUpdate(realm, (UserSpellTypeWordData) object, cache);
            } else if (clazz.equals(BookWordInfo.class)) {
                com_brabevel_realm_model_BookWordInfoRealmProxy.insertOrUpdate(realm, (BookWordInfo) object, cache);
            } else if (clazz.equals(UserListenTypeWordData.class)) {
                com_brabevel_realm_model_UserListenTypeWordDataRealmProxy.insertOrUpdate(realm, (UserListenTypeWordData) object, cache);
            } else if (clazz.equals(UserReadTypeWordData.class)) {
                com_brabevel_realm_model_UserReadTypeWordDataRealmProxy.insertOrUpdate(realm, (UserReadTypeWordData) object, cache);
            } else if (clazz.equals(UserSentenceTypeWordData.class)) {
                com_brabevel_realm_model_UserSentenceTypeWordDataRealmProxy.insertOrUpdate(realm, (UserSentenceTypeWordData) object, cache);
            } else if (clazz.equals(UserChooseWordTypeWordData.class)) {
                com_brabevel_realm_model_UserChooseWordTypeWordDataRealmProxy.insertOrUpdate(realm, (UserChooseWordTypeWordData) object, cache);
            } else if (clazz.equals(UserPractiseRecord.class)) {
                com_brabevel_realm_model_UserPractiseRecordRealmProxy.insertOrUpdate(realm, (UserPractiseRecord) object, cache);
            } else if (clazz.equals(BookInfo.class)) {
                com_brabevel_realm_model_BookInfoRealmProxy.insertOrUpdate(realm, (BookInfo) object, cache);
            } else if (clazz.equals(BookCategoryInfo.class)) {
                com_brabevel_realm_model_BookCategoryInfoRealmProxy.insertOrUpdate(realm, (BookCategoryInfo) object, cache);
            } else if (clazz.equals(FavouriteWord.class)) {
                com_brabevel_realm_model_FavouriteWordRealmProxy.insertOrUpdate(realm, (FavouriteWord) object, cache);
            } else if (clazz.equals(UserUploadFailInfo.class)) {
                com_brabevel_realm_model_UserUploadFailInfoRealmProxy.insertOrUpdate(realm, (UserUploadFailInfo) object, cache);
            } else if (clazz.equals(UserGroupMemberInfo.class)) {
                com_brabevel_realm_model_UserGroupMemberInfoRealmProxy.insertOrUpdate(realm, (UserGroupMemberInfo) object, cache);
            } else if (clazz.equals(MyStudySenseData.class)) {
                com_brabevel_realm_model_MyStudySenseDataRealmProxy.insertOrUpdate(realm, (MyStudySenseData) object, cache);
            } else if (clazz.equals(Medal.class)) {
                com_brabevel_realm_model_MedalRealmProxy.insertOrUpdate(realm, (Medal) object, cache);
            } else if (clazz.equals(SenseStudyProgressData.class)) {
                com_brabevel_realm_model_SenseStudyProgressDataRealmProxy.insertOrUpdate(realm, (SenseStudyProgressData) object, cache);
            } else if (clazz.equals(SystemNoticeInfo.class)) {
                com_brabevel_realm_model_SystemNoticeInfoRealmProxy.insertOrUpdate(realm, (SystemNoticeInfo) object, cache);
            } else if (clazz.equals(UserTaskInfo.class)) {
                com_brabevel_realm_model_UserTaskInfoRealmProxy.insertOrUpdate(realm, (UserTaskInfo) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // Any remaining elements go to the same proxy's iterator overload. A collection of two
            // Medal objects calls MedalRealmProxy.insertOrUpdate once with the first object and
            // once with an iterator that holds only the second.
            if (iterator.hasNext()) {
                if (clazz.equals(UserFillOutTypeWordData.class)) {
                    com_brabevel_realm_model_UserFillOutTypeWordDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(UserSpellTypeWordData.class)) {
                    com_brabevel_realm_model_UserSpellTypeWordDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BookWordInfo.class)) {
                    com_brabevel_realm_model_BookWordInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(UserListenTypeWordData.class)) {
                    com_brabevel_realm_model_UserListenTypeWordDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(UserReadTypeWordData.class)) {
                    com_brabevel_realm_model_UserReadTypeWordDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(UserSentenceTypeWordData.class)) {
                    com_brabevel_realm_model_UserSentenceTypeWordDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(UserChooseWordTypeWordData.class)) {
                    com_brabevel_realm_model_UserChooseWordTypeWordDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(UserPractiseRecord.class)) {
                    com_brabevel_realm_model_UserPractiseRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BookInfo.class)) {
                    com_brabevel_realm_model_BookInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BookCategoryInfo.class)) {
                    com_brabevel_realm_model_BookCategoryInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(FavouriteWord.class)) {
                    com_brabevel_realm_model_FavouriteWordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(UserUploadFailInfo.class)) {
                    com_brabevel_realm_model_UserUploadFailInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(UserGroupMemberInfo.class)) {
                    com_brabevel_realm_model_UserGroupMemberInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MyStudySenseData.class)) {
                    com_brabevel_realm_model_MyStudySenseDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Medal.class)) {
                    com_brabevel_realm_model_MedalRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SenseStudyProgressData.class)) {
                    com_brabevel_realm_model_SenseStudyProgressDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SystemNoticeInfo.class)) {
                    com_brabevel_realm_model_SystemNoticeInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(UserTaskInfo.class)) {
                    com_brabevel_realm_model_UserTaskInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Creates an object of clazz from a JSONObject, or updates the existing one when update is
     * true, through the model proxy's static method. A JSONException from the proxy propagates
     * unchanged, and clazz.cast narrows the proxy's return value to E.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Here the caller supplies the class rather than an object, so it is validated first and
        // no superclass step is needed, because clazz already names the model rather than a proxy.
        checkClass(clazz);

        // The realm, json and update flag are passed straight through; this method adds no JSON
        // handling of its own.
        if (clazz.equals(UserFillOutTypeWordData.class)) {
            return clazz.cast(com_brabevel_realm_model_UserFillOutTypeWordDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(UserSpellTypeWordData.class)) {
            return clazz.cast(com_brabevel_realm_model_UserSpellTypeWordDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(BookWordInfo.class)) {
            return clazz.cast(com_brabevel_realm_model_BookWordInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(UserListenTypeWordData.class)) {
            return clazz.cast(com_brabevel_realm_model_UserListenTypeWordDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(UserReadTypeWordData.class)) {
            return clazz.cast(com_brabevel_realm_model_UserReadTypeWordDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(UserSentenceTypeWordData.class)) {
            return clazz.cast(com_brabevel_realm_model_UserSentenceTypeWordDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(UserChooseWordTypeWordData.class)) {
            return clazz.cast(com_brabevel_realm_model_UserChooseWordTypeWordDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(UserPractiseRecord.class)) {
            return clazz.cast(com_brabevel_realm_model_UserPractiseRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(BookInfo.class)) {
            return clazz.cast(com_brabevel_realm_model_BookInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(BookCategoryInfo.class)) {
            return clazz.cast(com_brabevel_realm_model_BookCategoryInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(FavouriteWord.class)) {
            return clazz.cast(com_brabevel_realm_model_FavouriteWordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(UserUploadFailInfo.class)) {
            return clazz.cast(com_brabevel_realm_model_UserUploadFailInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(UserGroupMemberInfo.class)) {
            return clazz.cast(com_brabevel_realm_model_UserGroupMemberInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MyStudySenseData.class)) {
            return clazz.cast(com_brabevel_realm_model_MyStudySenseDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Medal.class)) {
            return clazz.cast(com_brabevel_realm_model_MedalRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SenseStudyProgressData.class)) {
            return clazz.cast(com_brabevel_realm_model_SenseStudyProgressDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SystemNoticeInfo.class)) {
            return clazz.cast(com_brabevel_realm_model_SystemNoticeInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(UserTaskInfo.class)) {
            return clazz.cast(com_brabevel_realm_model_UserTaskInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            // Reached, after checkClass has run, by any clazz that has no branch above.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Streaming counterpart of the JSONObject method: reads one object of clazz from the
     * JsonReader through the model's proxy. It takes no update flag, and an IOException from
     * reading propagates to the caller.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // Checked first because clazz comes from the caller rather than from an object's runtime
        // class.
        checkClass(clazz);

        // Exactly one proxy reads from the reader, and which one depends only on clazz, never on
        // the content of the stream.
        if (clazz.equals(UserFillOutTypeWordData.class)) {
            return clazz.cast(com_brabevel_realm_model_UserFillOutTypeWordDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UserSpellTypeWordData.class)) {
            return clazz.cast(com_brabevel_realm_model_UserSpellTypeWordDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BookWordInfo.class)) {
            return clazz.cast(com_brabevel_realm_model_BookWordInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UserListenTypeWordData.class)) {
            return clazz.cast(com_brabevel_realm_model_UserListenTypeWordDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UserReadTypeWordData.class)) {
            return clazz.cast(com_brabevel_realm_model_UserReadTypeWordDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UserSentenceTypeWordData.class)) {
            return clazz.cast(com_brabevel_realm_model_UserSentenceTypeWordDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UserChooseWordTypeWordData.class)) {
            return clazz.cast(com_brabevel_realm_model_UserChooseWordTypeWordDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UserPractiseRecord.class)) {
            return clazz.cast(com_brabevel_realm_model_UserPractiseRecordRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BookInfo.class)) {
            return clazz.cast(com_brabevel_realm_model_BookInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BookCategoryInfo.class)) {
            return clazz.cast(com_brabevel_realm_model_BookCategoryInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(FavouriteWord.class)) {
            return clazz.cast(com_brabevel_realm_model_FavouriteWordRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UserUploadFailInfo.class)) {
            return clazz.cast(com_brabevel_realm_model_UserUploadFailInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UserGroupMemberInfo.class)) {
            return clazz.cast(com_brabevel_realm_model_UserGroupMemberInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MyStudySenseData.class)) {
            return clazz.cast(com_brabevel_realm_model_MyStudySenseDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Medal.class)) {
            return clazz.cast(com_brabevel_realm_model_MedalRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SenseStudyProgressData.class)) {
            return clazz.cast(com_brabevel_realm_model_SenseStudyProgressDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SystemNoticeInfo.class)) {
            return clazz.cast(com_brabevel_realm_model_SystemNoticeInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UserTaskInfo.class)) {
            return clazz.cast(com_brabevel_realm_model_UserTaskInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Produces a standalone copy of a managed object via the model's proxy, with maxDepth bounding
     * how far the copy goes. The caller's cache, which maps source objects to CacheData, is passed
     * through as given, so it is shared by everything the proxy copies in this call.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because realmObject is always
        // generated by RealmProxy and directly extends the model class
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // Unlike copyOrUpdate, there is no instanceof test and the superclass is taken
        // unconditionally, so realmObject must be a proxy instance for its model's branch to
        // match.
        if (clazz.equals(UserFillOutTypeWordData.class)) {
            // The literal 0 is the starting depth given to the proxy for the object passed in, and
            // maxDepth is the limit that depth is compared against.
            return clazz.cast(com_brabevel_realm_model_UserFillOutTypeWordDataRealmProxy.createDetachedCopy((UserFillOutTypeWordData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(UserSpellTypeWordData.class)) {
            return clazz.cast(com_brabevel_realm_model_UserSpellTypeWordDataRealmProxy.createDetachedCopy((UserSpellTypeWordData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BookWordInfo.class)) {
            return clazz.cast(com_brabevel_realm_model_BookWordInfoRealmProxy.createDetachedCopy((BookWordInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(UserListenTypeWordData.class)) {
            return clazz.cast(com_brabevel_realm_model_UserListenTypeWordDataRealmProxy.createDetachedCopy((UserListenTypeWordData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(UserReadTypeWordData.class)) {
            return clazz.cast(com_brabevel_realm_model_UserReadTypeWordDataRealmProxy.createDetachedCopy((UserReadTypeWordData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(UserSentenceTypeWordData.class)) {
            return clazz.cast(com_brabevel_realm_model_UserSentenceTypeWordDataRealmProxy.createDetachedCopy((UserSentenceTypeWordData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(UserChooseWordTypeWordData.class)) {
            return clazz.cast(com_brabevel_realm_model_UserChooseWordTypeWordDataRealmProxy.createDetachedCopy((UserChooseWordTypeWordData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(UserPractiseRecord.class)) {
            return clazz.cast(com_brabevel_realm_model_UserPractiseRecordRealmProxy.createDetachedCopy((UserPractiseRecord) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BookInfo.class)) {
            return clazz.cast(com_brabevel_realm_model_BookInfoRealmProxy.createDetachedCopy((BookInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BookCategoryInfo.class)) {
            return clazz.cast(com_brabevel_realm_model_BookCategoryInfoRealmProxy.createDetachedCopy((BookCategoryInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FavouriteWord.class)) {
            return clazz.cast(com_brabevel_realm_model_FavouriteWordRealmProxy.createDetachedCopy((FavouriteWord) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(UserUploadFailInfo.class)) {
            return clazz.cast(com_brabevel_realm_model_UserUploadFailInfoRealmProxy.createDetachedCopy((UserUploadFailInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(UserGroupMemberInfo.class)) {
            return clazz.cast(com_brabevel_realm_model_UserGroupMemberInfoRealmProxy.createDetachedCopy((UserGroupMemberInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MyStudySenseData.class)) {
            return clazz.cast(com_brabevel_realm_model_MyStudySenseDataRealmProxy.createDetachedCopy((MyStudySenseData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Medal.class)) {
            return clazz.cast(com_brabevel_realm_model_MedalRealmProxy.createDetachedCopy((Medal) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SenseStudyProgressData.class)) {
            return clazz.cast(com_brabevel_realm_model_SenseStudyProgressDataRealmProxy.createDetachedCopy((SenseStudyProgressData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SystemNoticeInfo.class)) {
            return clazz.cast(com_brabevel_realm_model_SystemNoticeInfoRealmProxy.createDetachedCopy((SystemNoticeInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(UserTaskInfo.class)) {
            return clazz.cast(com_brabevel_realm_model_UserTaskInfoRealmProxy.createDetachedCopy((UserTaskInfo) realmObject, 0, maxDepth, cache));
        } else {
            // A realmObject whose superclass is none of the eighteen model classes ends here with
            // the missing-proxy exception.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reports true unconditionally; no state, argument or model class affects the result.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}

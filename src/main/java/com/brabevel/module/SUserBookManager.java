/*
 * Keeps a process-wide cache of book metadata (BookInfo) and, for each book id, the list of sense
 * ids in that book. Lookups fill the sense-id cache from the local Realm BookWordInfo table first.
 * If that table has nothing, a blocking server call returns a file URL; the first line of that
 * file is parsed into ids, which are then cached and saved locally. A separate background merge
 * compares a fresh server list with local rows, edits them and the per-study-type user word rows
 * in one transaction, and then rebuilds the cache. History and current-study book ids are read
 * from and written to SUserCacheDataManager.
 */
package com.brabevel.module;

import com.brabevel.bean.cache.UserStudyTypeConfigInfo;
import com.brabevel.callback.CommonCallback;
import com.brabevel.callback.MyCallBackWithData;
import com.brabevel.enums.MMStudyTypeEnum;
import com.brabevel.net.ApiFactory;
import com.brabevel.realm.model.BookInfo;
import com.brabevel.realm.model.BookWordInfo;
import com.brabevel.realm.model.UserChooseWordTypeWordData;
import com.brabevel.realm.model.UserFillOutTypeWordData;
import com.brabevel.realm.model.UserListenTypeWordData;
import com.brabevel.realm.model.UserReadTypeWordData;
import com.brabevel.realm.model.UserSentenceTypeWordData;
import com.brabevel.realm.model.UserSpellTypeWordData;
import com.brabevel.realm.model.base.RealmModelConst;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.ParamsUtil;
import com.brabevel.util.SPUtil;
import com.brabevel.util.SenseDataUtil;
import com.brabevel.util.StrUtil;
import com.brabevel.util.log.TopLog;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.ResponseBody;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import rx.SingleSubscriber;

public class SUserBookManager {

    // key为bookId，value为该单词书下的词义Id集合
    private ConcurrentHashMap<Integer, List<Integer>> bookWordMap = new ConcurrentHashMap<>();
    /**
     * Maps a book id to a detached BookInfo copy. load() fills it with every row at once, clear()
     * empties it, and clearCustomBookInfoMap removes single ids from it.
     */
    private ConcurrentHashMap<Integer, BookInfo> bookInfoMap = new ConcurrentHashMap<>();

    /**
     * Private, so the only instance is the one built by LazyHolder.
     */
    private SUserBookManager() {

    }

    /**
     * The JVM initializes this holder class the first time getInstance reads INSTANCE, so the
     * singleton is built lazily and exactly once without explicit locking.
     */
    private static class LazyHolder {
        private static final SUserBookManager INSTANCE = new SUserBookManager();
    }

    public static SUserBookManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * A non-empty bookInfoMap counts as "already loaded", so later calls return at once. If the
     * table has no books, every call queries Realm again. Any exception is logged and swallowed,
     * which can leave the map partly filled.
     */
    public void load() {
        try {
            if (bookInfoMap.size() != 0) {
                return;
            }

            Realm realm = null;

            try {
                realm = Realm.getDefaultInstance();
                // copyFromRealm detaches the objects so they can still be used after the Realm is
                // closed in the finally block.
                List<BookInfo> bookInfoList = realm.copyFromRealm(realm.where(BookInfo.class).findAll());
                for (int i = 0; i < bookInfoList.size(); i++) {
                    BookInfo bookInfo = bookInfoList.get(i);
                    bookInfo.getCategory();
                    bookInfoMap.put(bookInfo.getId(), bookInfo);
                }
            } finally {
                if (realm != null) {
                    realm.close();
                }
            }
        } catch (Exception e) {
            TopLog.e("初始化混淆项基础数据失败[SUserBookManager]：" + e.getMessage());
        }
    }

    /**
     * Only the metadata cache is emptied; bookWordMap entries stay, and the next load() reads the
     * books from Realm again.
     */
    public void clear() {
        bookInfoMap.clear();
    }

    /**
     * 获取单词集下面的所有词义Id(主动调用下载)
     */
    public List<Integer> getSenseIdListWithSyncReqProxy(int cur_book_id) {
        // 9999 为收藏夹
        if (cur_book_id == 9999) {
            // Favourite ids come from CommonUtil and are never stored in bookWordMap.
            return CommonUtil.getFavouriteSenseIds();
        } else {
            return getSenseIdListWithSyncReq(cur_book_id);
        }
    }

    /**
     * This path can block the calling thread on a network download and a database insert when the
     * book is not stored locally. It returns an empty list for ids that are not positive. If
     * neither the database nor the server supplies ids, bookWordMap has no key and null is
     * returned.
     */
    private List<Integer> getSenseIdListWithSyncReq(int cur_book_id) {
        List<Integer> result = new ArrayList<>();
        if (cur_book_id > 0) {
            boolean isSuccessLoad = getBookWordInfoFromLocal(cur_book_id);
            if (!isSuccessLoad) {
                loadFromServer(cur_book_id);
            }
            // loadFromServer stores the downloaded list in bookWordMap (through
            // getBookSenseIdListFromServer) only when it is non-empty.
            result = bookWordMap.get(cur_book_id);
        }
        return result;
    }

    /**
     * 获取单词集下面的所有词义Id(异步获取)
     */
    public List<Integer> getSenseIdListWithAsyncReqProxy(int cur_book_id) {
        // The same id check as the synchronous proxy: id 9999 is answered from CommonUtil.
        if (cur_book_id == 9999) {
            return CommonUtil.getFavouriteSenseIds();
        } else {
            return getSenseIdListWithAsyncReq(cur_book_id);
        }
    }

    /**
     * Never touches the network. When the book is neither cached nor in Realm, it returns an empty
     * list; prepareBookWordData is the method here that starts a background download.
     */
    private List<Integer> getSenseIdListWithAsyncReq(int cur_book_id) {
        List<Integer> result = new ArrayList<>();
        if (cur_book_id > 0) {
            boolean isSuccessLoad = getBookWordInfoFromLocal(cur_book_id);
            if (isSuccessLoad) {
                result = bookWordMap.get(cur_book_id);
            }
        }
        return result;
    }

    /**
     * 获取单词集下面的所有词义Id
     */
    public List<Integer> getSenseIdListByBookId(int bookId) {
        // Returns the live cached list, not a copy, so changes made by callers change the cache.
        // Returns null when the id is not cached; no database or network access happens here.
        if (bookWordMap.containsKey(bookId)) {
            return bookWordMap.get(bookId);
        }
        return null;
    }

    /**
     * 准备(加载)单词集的的信息
     */
    public synchronized void prepareBookWordData(int bookId) {
        // Favourite ids have no book rows, so there is nothing to prepare.
        if (bookId == 9999) {
            return;
        }
        if (bookId > 0) {
            // A cached, non-empty list means the book is ready and nothing needs to be loaded.
            if (bookWordMap.containsKey(bookId) && bookWordMap.get(bookId).size() > 0) {
                return;
            } else {
                boolean loadFromUserDb = loadFromUserDb(bookId);
                if (loadFromUserDb) {
                    return;
                } else {
                    // The download runs on the shared scheduled executor, and this method returns
                    // before it finishes. The server call and insert therefore run outside this
                    // object's lock.
                    SThreadPoolManager.getInstance().getScheduledExecutorService().execute(new Runnable() {
                        @Override
                        public void run() {
                            loadFromServer(bookId);
                        }
                    });
                }
            }
        }
    }

    /**
     * 确保了可以获取到数据的情况下再给 是否可以获取的标志
     */
    public synchronized boolean getBookWordInfoFromLocal(int bookId) {
        // Calling load() first makes sure the metadata cache is filled as a side effect of any
        // local word lookup.
        load();
        // The database is consulted when the id is absent or maps to an empty list.
        if (!bookWordMap.containsKey(bookId) || (bookWordMap.containsKey(bookId) && bookWordMap.get(bookId).size() == 0)) {
            loadFromUserDb(bookId);
            TopLog.i("bookManager_loadFromUserDb", loadFromUserDb(bookId));
        }
        // Returns true whenever the map holds the id, whether the entry came from this call or an
        // earlier one.
        if (bookWordMap.containsKey(bookId)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 重新加载一个单词集的词义数据
     */
    public synchronized void reloadBookWordInfoFromLocal(int bookId) {
        // The entry is removed first because insertSenseIdToBookWordMap only appends. Without the
        // removal, ids whose rows were deleted would stay cached. If the database has no rows for
        // the book, the id stays absent afterwards.
        bookWordMap.remove(bookId);
        loadFromUserDb(bookId);
    }

    /**
     * 获取当前book所拥有的所有word列表
     */
    public void getWordListByBookId(int cur_book_id, MyCallBackWithData myCallBackWithData) {
        // Any exception from SCollinsBasicDataManager is reported as onError(null). A null
        // callback is allowed, and the result is then discarded.
        try {
            List<String> wordList = SCollinsBasicDataManager.getInstance().getWordListByBookId(cur_book_id);
            if (myCallBackWithData != null) {
                myCallBackWithData.onSuccess(wordList);
            }
        } catch (Exception e) {
            if (myCallBackWithData != null) {
                myCallBackWithData.onError(null);
            }
        }
    }

    /**
     * 清空自定义的BookInfo
     */
    public void clearCustomBookInfoMap(int bookId) {
        // Only ids above 10000 are removed; entries at or below it stay cached.
        if (bookInfoMap.containsKey(bookId) && bookId > 10000) {
            bookInfoMap.remove(bookId);
        }
    }

    /**
     * A cache hit returns the shared cached copy. On a miss, a single Realm row is looked up and a
     * detached copy is returned, but it is not put into the cache, so repeated misses query the
     * database each time.
     */
    public BookInfo getBookInfoByBookId(int id) {
        load();
        if (bookInfoMap.containsKey(id)) {
            return bookInfoMap.get(id);
        } else {
            Realm realm = null;
            try {
                realm = Realm.getDefaultInstance();
                BookInfo bookInfo = realm.where(BookInfo.class).equalTo(RealmModelConst.ID, id).findFirst();
                if (bookInfo != null) {
                    return realm.copyFromRealm(bookInfo);
                }
                return null;
            } finally {
                if (realm != null) {
                    realm.close();
                }
            }
        }
    }


    /**
     * 获取有用户的历史学习记录
     */
    public List<Integer> getUserHistoryBookIds() {
        // Collects the book ids selected in every study-type config, keeps only those for which a
        // BookInfo exists, and removes duplicates while keeping first-seen order. For example,
        // configs selecting 3,5 and 5,7 (all known books) give [3,5,7].
        List<UserStudyTypeConfigInfo> userStudyTypeConfigList = SUserCacheDataManager.getInstance().getUserStudyTypeConfigInfo();
        List<Integer> userHistoryBookIds = new ArrayList<>();
        for (UserStudyTypeConfigInfo currentStudyTypeConfigData : userStudyTypeConfigList) {
            String selectBookIds = currentStudyTypeConfigData.getSelectBookIds();
            List<Integer> selectBookIdList = StrUtil.getIdListByIdsStr(selectBookIds);
            for (Integer selectBookId : selectBookIdList) {
                // getBookInfoByBookId may query Realm for ids not in the cache, so long selections
                // cost one query per unknown id.
                if (SUserBookManager.getInstance().getBookInfoByBookId(selectBookId) != null && !userHistoryBookIds.contains(selectBookId)) {
                    userHistoryBookIds.add(selectBookId);
                }
            }
        }

        List<Integer> currentStudyIds = getUserCurrentStudyBookIds();
        // Removes books that are currently being studied. With book 5 current, the example above
        // returns [3,7].
        userHistoryBookIds.removeAll(currentStudyIds);

        return userHistoryBookIds;
    }


    /**
     * 获取正在学习的单词书
     */
    public List<Integer> getUserCurrentStudyBookIds() {
        // Holds one book id per study type. Values that are not positive are dropped and
        // duplicates removed, so READ→12, SPELL→12, LISTEN→0 gives [12].
        Map<MMStudyTypeEnum, Integer> currentStudyBookIdMap = SUserCacheDataManager.getInstance().getCurrentStudyBookIdMap();
        List<Integer> bookIds = new ArrayList<>(currentStudyBookIdMap.values());
        List<Integer> currentStudyIds = new ArrayList<>();
        for (Integer bookId : bookIds) {
            if (bookId > 0 && !currentStudyIds.contains(bookId)) {
                currentStudyIds.add(bookId);
            }
        }

        return currentStudyIds;
    }

    /**
     * 删除被选择单词书的历史记录
     */
    public void deleteHistoryBook(int bookId) {
        // The id is removed from every config's selection, and the configs are saved locally
        // before the server is told. The local change stays whatever the server answers.
        List<UserStudyTypeConfigInfo> userStudyTypeConfigList = SUserCacheDataManager.getInstance().getUserStudyTypeConfigInfo();
        for (UserStudyTypeConfigInfo currentStudyTypeConfigData : userStudyTypeConfigList) {
            String selectBookIds = currentStudyTypeConfigData.getSelectBookIds();
            List<Integer> selectBookIdList = SenseDataUtil.getSenseIdListBySenseIdsVal(selectBookIds);
            if (selectBookIdList.contains(bookId)) {
                // Boxing to Integer makes this call remove(Object), deleting the value;
                // remove(int) would delete by position instead.
                selectBookIdList.remove(Integer.valueOf(bookId));
            }
            // Rejoins the remaining ids with commas, so removing 5 from [3,5,7] stores "3,7".
            selectBookIds = StringUtils.join(selectBookIdList, ",");
            currentStudyTypeConfigData.setSelectBookIds(selectBookIds);
        }
        SUserCacheDataManager.getInstance().saveUserStudyTypeConfigInfo(userStudyTypeConfigList);
        Map<String, Object> params = ParamsUtil.makeOneByToken();
        params.put(ConstUtil.PARAM_NAME_BOOK_ID, bookId);
        // The server result is only logged, and nothing is retried or rolled back.
        ApiFactory.getInstance().deleteHistoryBook(params, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                TopLog.i("词库删除历史记录上传服务器成功");
            }

            @Override
            public void onError(Throwable error) {
                TopLog.i("词库删除历史记录上传服务器失败");
            }
        });
    }

    /**
     * 根据单词书id获取单词书基本信息集合
     */
    public List<BookInfo> getBookInfosByBookIds(String bookIds) {
        // Expects comma-separated decimal ids. Any token that does not parse (for example "3,abc",
        // " 4" or an empty string) throws NumberFormatException during the first loop, so an empty
        // list is returned. Ids that parse but have no BookInfo are skipped, and order follows the
        // input.
        load();
        List<BookInfo> bookList = new ArrayList<>();
        try {
            String idss[] = bookIds.split(",");
            int[] ids = new int[idss.length];
            for (int i = 0; i < idss.length; i++) {
                ids[i] = Integer.valueOf(idss[i]);
            }
            for (int i = 0; i < ids.length; i++) {
                BookInfo bi = getBookInfoByBookId(ids[i]);
                if (bi != null) {
                    bookList.add(getBookInfoByBookId(ids[i]));
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return bookList;
    }

    /**
     * 清理旧的词库数据（bookId一样的情况）,重新初始化全局变量下的本地词库
     */
    public void mergeLatestBookWordInfoVersionData(int bookId, CommonCallback mCallback) {
        // All the work runs on the executor thread, so the callback is invoked there and not on
        // the caller's thread.
        SThreadPoolManager.getInstance().getScheduledExecutorService().execute(() -> {
            Realm realm = null;
            try {
                // Blocking fetch; on success it also puts the fresh list into bookWordMap.
                List<Integer> netBookSenseIdList = getBookSenseIdListFromServer(bookId);
                // A failed or empty download reports failure and leaves every local table
                // untouched.
                if (netBookSenseIdList == null || netBookSenseIdList.isEmpty()) {
                    if (mCallback != null) {
                        mCallback.failed();
                    }
                    return;
                }
                realm = Realm.getDefaultInstance();
                // 需要增加的
                List<Integer> needAddSenseIdList = new ArrayList<>();
                // 需要删除的
                List<Integer> needDeleteSenseIdList = new ArrayList<>();

                List<Integer> localBookSenseIdList = new ArrayList<>();

                // Local rows whose sense id is missing from the server list are marked for
                // deletion; the rest are kept. Server ids not kept become additions. For example,
                // local {1,2,3} and server {2,3,4} give delete [1] and add [4].
                RealmResults<BookWordInfo> bookWordInfoRealmResults = realm.where(BookWordInfo.class).equalTo(RealmModelConst.BOOK_ID, bookId).findAll();
                for (BookWordInfo bookWordInfo : bookWordInfoRealmResults) {
                    int localSenseId = bookWordInfo.getSenseId();
                    if (!netBookSenseIdList.contains(localSenseId)) {
                        needDeleteSenseIdList.add(localSenseId);
                    } else {
                        localBookSenseIdList.add(localSenseId);
                    }
                }

                for (Integer netSenseId : netBookSenseIdList) {
                    if (!localBookSenseIdList.contains(netSenseId)) {
                        needAddSenseIdList.add(netSenseId);
                    }
                }

                // The first study type whose current book equals bookId wins, checked in the order
                // READ, LISTEN, SPELL, CHOOSE_WORD, SENTENCE, FILL_OUT. Comparing the Integer
                // value with the int bookId unboxes it, so the numbers are compared, not
                // references.
                HashMap<MMStudyTypeEnum, Integer> currentStudyBookIdMap = SUserCacheDataManager.getInstance().getCurrentStudyBookIdMap();
                // With no current study books, the whole transaction is skipped, yet success is
                // still reported below.
                if (currentStudyBookIdMap.size() > 0) {
                    MMStudyTypeEnum _studyType = null;
                    if (currentStudyBookIdMap.containsKey(MMStudyTypeEnum.READ) &&
                            currentStudyBookIdMap.get(MMStudyTypeEnum.READ) == bookId) {
                        _studyType = MMStudyTypeEnum.READ;
                    } else if (currentStudyBookIdMap.containsKey(MMStudyTypeEnum.LISTEN) &&
                            currentStudyBookIdMap.get(MMStudyTypeEnum.LISTEN) == bookId) {
                        _studyType = MMStudyTypeEnum.LISTEN;
                    } else if (currentStudyBookIdMap.containsKey(MMStudyTypeEnum.SPELL) &&
                            currentStudyBookIdMap.get(MMStudyTypeEnum.SPELL) == bookId) {
                        _studyType = MMStudyTypeEnum.SPELL;
                    } else if (currentStudyBookIdMap.containsKey(MMStudyTypeEnum.CHOOSE_WORD) &&
                            currentStudyBookIdMap.get(MMStudyTypeEnum.CHOOSE_WORD) == bookId) {
                        _studyType = MMStudyTypeEnum.CHOOSE_WORD;
                    } else if (currentStudyBookIdMap.containsKey(MMStudyTypeEnum.SENTENCE) &&
                            currentStudyBookIdMap.get(MMStudyTypeEnum.SENTENCE) == bookId) {
                        _studyType = MMStudyTypeEnum.SENTENCE;
                    } else if (currentStudyBookIdMap.containsKey(MMStudyTypeEnum.FILL_OUT) &&
                            currentStudyBookIdMap.get(MMStudyTypeEnum.FILL_OUT) == bookId) {
                        _studyType = MMStudyTypeEnum.FILL_OUT;
                    }

                    MMStudyTypeEnum finalStudyType = _studyType;
                    // All deletions and insertions share one transaction, so Realm commits them
                    // together or cancels them together if an exception is thrown.
                    realm.executeTransaction(realmdb -> {
                        // 删除多余的基本单词映射
                        if (needDeleteSenseIdList.size() > 0) {
                            // Realm's in() query takes an array, so the list is converted here.
                            Integer[] params = needDeleteSenseIdList.toArray(new Integer[needDeleteSenseIdList.size()]);
                            // Filtering on the book id as well keeps rows of other books that
                            // contain the same sense ids.
                            realmdb.where(BookWordInfo.class).in(RealmModelConst.SENSE_ID, params).and().equalTo(RealmModelConst.BOOK_ID,
                                    bookId).findAll().deleteAllFromRealm();

                            if (finalStudyType != null) {
                                // 删除用户单词书数据
                                if (finalStudyType == MMStudyTypeEnum.READ) {
                                    // User study rows are matched by sense id only, not by book.
                                    realmdb.where(UserReadTypeWordData.class).in(RealmModelConst.SENSE_ID, params).findAll().deleteAllFromRealm();
                                } else if (finalStudyType == MMStudyTypeEnum.LISTEN) {
                                    realmdb.where(UserListenTypeWordData.class).in(RealmModelConst.SENSE_ID, params).findAll().deleteAllFromRealm();
                                } else if (finalStudyType == MMStudyTypeEnum.SPELL) {
                                    realmdb.where(UserSpellTypeWordData.class).in(RealmModelConst.SENSE_ID, params).findAll().deleteAllFromRealm();
                                } else if (finalStudyType == MMStudyTypeEnum.CHOOSE_WORD) {
                                    realmdb.where(UserChooseWordTypeWordData.class).in(RealmModelConst.SENSE_ID, params).findAll().deleteAllFromRealm();
                                } else if (finalStudyType == MMStudyTypeEnum.SENTENCE) {
                                    realmdb.where(UserSentenceTypeWordData.class).in(RealmModelConst.SENSE_ID, params).findAll().deleteAllFromRealm();
                                } else if (finalStudyType == MMStudyTypeEnum.FILL_OUT) {
                                    realmdb.where(UserFillOutTypeWordData.class).in(RealmModelConst.SENSE_ID, params).findAll().deleteAllFromRealm();
                                }
                            }
                        }

                        // 添加新增的数据
                        if (needAddSenseIdList.size() > 0) {
                            // The rows are built as unmanaged objects and written in one batch
                            // insert.
                            List<BookWordInfo> insertList = new ArrayList<>();
                            for (Integer addSenseId : needAddSenseIdList) {
                                BookWordInfo _bookWordInfo = new BookWordInfo();
                                _bookWordInfo.setBookId(bookId);
                                _bookWordInfo.setSenseId(addSenseId);
                                insertList.add(_bookWordInfo);
                            }
                            realmdb.insert(insertList);
                        }

                        // 重新加载到全局变量
                        SUserBookManager.getInstance().reloadBookWordInfoFromLocal(bookId);

                        // 添加到我的学习（处理特殊显示）
                        if (needAddSenseIdList.size() > 0) {
                            SCollinsBasicDataManager.getInstance().addNewSenseIdToMyStudySenseData(bookId, true);

                            List<UserReadTypeWordData> addUserReadData = new ArrayList<>();
                            List<UserListenTypeWordData> addUserListenData = new ArrayList<>();
                            List<UserSpellTypeWordData> addUserSpellData = new ArrayList<>();
                            List<UserChooseWordTypeWordData> addUserChooseWordData = new ArrayList<>();
                            List<UserSentenceTypeWordData> addUserSentenceData = new ArrayList<>();
                            List<UserFillOutTypeWordData> addUserFillOutData = new ArrayList<>();

                            // For each added id, a user row is created for the chosen study type
                            // only when SUserWordDataManager has none for that sense id, so
                            // existing rows are left as they are. When no study type matched,
                            // nothing is built.
                            for (Integer addSenseId : needAddSenseIdList) {
                                if (finalStudyType == MMStudyTypeEnum.READ) {
                                    UserReadTypeWordData userReadTypeWordData = SUserWordDataManager.getInstance().getReadTypeDataBySenseId(addSenseId);
                                    if (userReadTypeWordData == null) {
                                        UserReadTypeWordData readTypeWordData = new UserReadTypeWordData();
                                        readTypeWordData.setBookId(bookId);
                                        readTypeWordData.setSenseId(addSenseId);
                                        addUserReadData.add(readTypeWordData);
                                    }
                                } else if (finalStudyType == MMStudyTypeEnum.LISTEN) {
                                    UserListenTypeWordData userListenTypeWordData = SUserWordDataManager.getInstance().getListenTypeDataBySenseId(addSenseId);
                                    if (userListenTypeWordData == null) {
                                        UserListenTypeWordData listenTypeWordData = new UserListenTypeWordData();
                                        listenTypeWordData.setBookId(bookId);
                                        listenTypeWordData.setSenseId(addSenseId);
                                        addUserListenData.add(listenTypeWordData);
                                    }
                                } else if (finalStudyType == MMStudyTypeEnum.SPELL) {
                                    UserSpellTypeWordData userSpellTypeWordData = SUserWordDataManager.getInstance().getSpellTypeDataBySenseId(addSenseId);
                                    if (userSpellTypeWordData == null) {
                                        UserSpellTypeWordData spellTypeWordData = new UserSpellTypeWordData();
                                        spellTypeWordData.setBookId(bookId);
                                        spellTypeWordData.setSenseId(addSenseId);
                                        addUserSpellData.add(spellTypeWordData);
                                    }
                                } else if (finalStudyType == MMStudyTypeEnum.CHOOSE_WORD) {
                                    UserChooseWordTypeWordData userChooseWordTypeWordData = SUserWordDataManager.getInstance().getChooseWordTypeDataBySenseId(addSenseId);
                                    if (userChooseWordTypeWordData == null) {
                                        UserChooseWordTypeWordData chooseWordTypeWordData = new UserChooseWordTypeWordData();
                                        chooseWordTypeWordData.setBookId(bookId);
                                        chooseWordTypeWordData.setSenseId(addSenseId);
                                        addUserChooseWordData.add(chooseWordTypeWordData);
                                    }
                                } else if (finalStudyType == MMStudyTypeEnum.SENTENCE) {
                                    UserSentenceTypeWordData userSentenceTypeWordData = SUserWordDataManager.getInstance().getSentenceTypeDataBySenseId(addSenseId);
                                    if (userSentenceTypeWordData == null) {
                                        UserSentenceTypeWordData sentenceTypeWordData = new UserSentenceTypeWordData();
                                        sentenceTypeWordData.setBookId(bookId);
                                        sentenceTypeWordData.setSenseId(addSenseId);
                                        addUserSentenceData.add(sentenceTypeWordData);
                                    }
                                } else if (finalStudyType == MMStudyTypeEnum.FILL_OUT) {
                                    UserFillOutTypeWordData userFillOutTypeWordData = SUserWordDataManager.getInstance().getFillOutTypeDataBySenseId(addSenseId);
                                    if (userFillOutTypeWordData == null) {
                                        UserFillOutTypeWordData fillOutTypeWordData = new UserFillOutTypeWordData();
                                        fillOutTypeWordData.setBookId(bookId);
                                        fillOutTypeWordData.setSenseId(addSenseId);
                                        addUserFillOutData.add(fillOutTypeWordData);
                                    }
                                }
                            }

                            // Only one study type is chosen, so at most one of these six lists can
                            // be non-empty.
                            if (addUserReadData.size() > 0) {
                                realmdb.insertOrUpdate(addUserReadData);
                            }

                            if (addUserListenData.size() > 0) {
                                realmdb.insertOrUpdate(addUserListenData);
                            }

                            if (addUserSpellData.size() > 0) {
                                realmdb.insertOrUpdate(addUserSpellData);
                            }

                            if (addUserChooseWordData.size() > 0) {
                                realmdb.insertOrUpdate(addUserChooseWordData);
                            }

                            if (addUserSentenceData.size() > 0) {
                                realmdb.insertOrUpdate(addUserSentenceData);
                            }

                            if (addUserFillOutData.size() > 0) {
                                realmdb.insertOrUpdate(addUserFillOutData);
                            }
                        }
                    });
                }

                // The Realm is closed before success is reported, so the callback does not run
                // while this instance is open.
                if (realm != null) {
                    realm.close();
                }

                if (mCallback != null) {
                    mCallback.success();
                }
            } catch (Exception e) {
                // Failures while closing are ignored so that the original exception is the one
                // logged and reported through failed().
                if (realm != null && !realm.isClosed()) {
                    try {
                        realm.close();
                    } catch (Throwable ignored) {
                    }
                }
                TopLog.e("合并本地单词书失败[mergeLatestBookWordInfoVersionData]：" + e.getMessage());
                if (mCallback != null) {
                    mCallback.failed();
                }
            }
        });
    }

    /**
     * 该单词集应该存在于本地
     * 从本地数据库查询的词集关系（进行直接加载到全局变量）
     */
    private boolean loadFromUserDb(int bookId) {
        // count() is checked first so that nothing is copied when the book has no rows. Rows are
        // merged into any existing list through insertSenseIdToBookWordMap, which skips
        // duplicates. Returns true only when at least one row was found.
        boolean loaded = false;
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            if (realm.where(BookWordInfo.class).equalTo(RealmModelConst.BOOK_ID, bookId).count() > 0) {
                List<BookWordInfo> bookWordInfoList = realm.copyFromRealm(realm.where(BookWordInfo.class).equalTo(RealmModelConst.BOOK_ID, bookId).findAll());
                if (bookWordInfoList.size() > 0) {
                    for (BookWordInfo bookWordInfo : bookWordInfoList) {
                        insertSenseIdToBookWordMap(bookWordInfo.getBookId(), bookWordInfo.getSenseId());
                    }
                    loaded = true;
                }
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        return loaded;
    }

    /**
     * 从服务器加载数据并插入本地数据库
     */
    private void loadFromServer(int bookId) {
        // Ids are saved locally only when the server returned at least one.
        List<Integer> netBookSenseIdList = getBookSenseIdListFromServer(bookId);
        if (netBookSenseIdList != null && netBookSenseIdList.size() > 0) {
            // 插入本地数据库
            insertDataToUserDb(bookId, netBookSenseIdList);
        }
    }

    /**
     * 从服务器上获取bookId下面的所有senseIds
     */
    private List<Integer> getBookSenseIdListFromServer(int bookId) {
        // Makes two blocking calls: one asks for the file URL, the other downloads the file. A
        // blank URL or any exception returns the empty list, and only a non-empty result is
        // cached.
        List<Integer> result = new ArrayList<>();
        try {
            HashMap<String, Object> params = ParamsUtil.makeOneByToken();
            params.put(ConstUtil.PARAM_NAME_BOOK_ID, bookId);
            Call<ResponseBody> call = STowordsServiceManager.getInstance().getTowordsApiService().getBookWordsInfoUrl(params);
            // The response body is reduced to a single string that is used as the download URL.
            String resultUrl = STowordsServiceManager.getResultFromResponseBody(call.execute().body());
            if (StringUtils.isNotBlank(resultUrl)) {
                result = downloadBookFile(resultUrl);

                if (result != null && result.size() > 0) {
                    bookWordMap.put(bookId, result);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            TopLog.e("下载单词书失败[loadFromServer]：" + e.getMessage());
        }
        return result;
    }

    /**
     * 将sensId放入"bookId关键字的key"下面管理
     */
    private void insertSenseIdToBookWordMap(int bookId, int senseId) {
        // The contains check keeps each book's list free of duplicates, at the cost of a linear
        // scan per insert.
        if (bookWordMap.containsKey(bookId)) {
            List<Integer> bookSenseIdList = bookWordMap.get(bookId);
            if (!bookSenseIdList.contains(senseId)) {
                bookSenseIdList.add(senseId);
            }
        } else {
            List<Integer> bookSenseIdList = new ArrayList<>();
            bookSenseIdList.add(senseId);
            bookWordMap.put(bookId, bookSenseIdList);
        }
    }

    /**
     * 本地数据库中没有该单词书的数据时，将词义关系插入本地数据库
     */
    private void insertDataToUserDb(int bookId, List<Integer> senseIds) {
        // Rows are written only when the book has none yet, so an existing set is never extended
        // here; updating an existing set is done by mergeLatestBookWordInfoVersionData.
        final List<BookWordInfo> bookWordInfoList;
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            if (!(realm.where(BookWordInfo.class).equalTo(RealmModelConst.BOOK_ID, bookId).count() > 0)) {
                bookWordInfoList = new ArrayList<>();
                for (int i = 0; i < senseIds.size(); i++) {
                    BookWordInfo bookWordInfo = new BookWordInfo();
                    bookWordInfo.setBookId(bookId);
                    bookWordInfo.setSenseId(senseIds.get(i));
                    bookWordInfoList.add(bookWordInfo);
                }

                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.insert(bookWordInfoList);
                    }
                });
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        // Compaction runs after the finally block has closed this method's Realm instance.
        Realm.compactRealm(Realm.getDefaultConfiguration());
    }

    /**
     * 从文件中获取senseIds
     */
    private List<Integer> downloadBookFile(String url) {
        // Only the first line of the file is read and parsed by SenseDataUtil. A blank first line
        // or any failure gives an empty list.
        List<Integer> result = new ArrayList<>();
        try {
            Call<ResponseBody> call = STowordsServiceManager.getInstance().getTowordsResService().downloadBookFile(url);
            // If the response has no body, the null dereference throws and is caught below, which
            // yields the empty list.
            InputStream is = call.execute().body().byteStream();
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            try {
                String line;
                if (StringUtils.isNotBlank((line = br.readLine()))) {
                    result = SenseDataUtil.getSenseIdListBySenseIdsVal(line);
                }
            } finally {
                // The wrappers are closed from the outermost inward, then the raw stream.
                br.close();
                isr.close();
                is.close();
            }
        } catch (Exception e) {
            TopLog.e("下载单词书失败[downloadBookFile]：" + e.getMessage());
        }
        return result;
    }


    /**
     * 判断词库种类
     *
     * @return 0：普通词库 1：PLUS词库  2：短语动词词库  3：词根词缀词库 4：趋位词词库
     */
    public int getBookType(BookInfo bookInfo) {
        // A tag containing "PLUS" wins over the category. For example, tag "NEW_PLUS" with
        // category "AFFIX" returns 1, and any category not listed returns 0.
        String category = bookInfo.getCategory();
        int type = 0;
        String tag = bookInfo.getTag();
        if (tag != null && tag.contains("PLUS")) {
            type = 1;
        } else {
            switch (category) {
                case "AFFIX":
                    type = 3;
                    break;
                case "PHVB_BOOK":
                    type = 2;
                    break;
                case "QU_WEI_CI_KU":
                    type = 4;
                    break;
                default:
                    break;
            }
        }
        return type;
    }

    /**
     * 判断是否有购买趋位词
     */
    public boolean isAlreadyBuySomeQuweiBook(int bookId) {
        boolean isBuySomeQuweiBook = false;
        // This is a substring test on the stored text: it is true whenever the id's decimal digits
        // appear anywhere in that string, and false when nothing is stored.
        String quweiBookBuyJson = SPUtil.getInstance().getString("U_BOOK_ALREADY_BUY");
        if (quweiBookBuyJson != null && quweiBookBuyJson.contains(String.valueOf(bookId))) {
            isBuySomeQuweiBook = true;
        }
        return isBuySomeQuweiBook;
    }

}

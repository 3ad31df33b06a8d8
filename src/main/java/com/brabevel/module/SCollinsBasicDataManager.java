/*
 * Keeps in-memory caches of sense data for the words a user studies, filled from a per-user Realm
 * store and from a base resource Realm opened with the app's base configuration. load() fills the
 * caches once from the user store; later, book-based and learned-word calls pull only the missing
 * sense ids from the resource store and may persist them back. Lookups read senseBaseDataMap or
 * myStudySenseDataMap first and fall back to resource queries, often caching what they find. While
 * rows are cached, the translation and word confuse-option managers are also fed. Most methods
 * synchronize on the single instance, and a background task takes the same lock.
 */
package com.brabevel.module;

import com.brabevel.TowordsApp;
import com.brabevel.bean.cache.LoginUserInfo;
import com.brabevel.bean.module.SenseFullData;
import com.brabevel.bean.module.SenseWordData;
import com.brabevel.bean.module.UserBookSenseItem;
import com.brabevel.bean.module.WordBaseData;
import com.brabevel.realm.model.MyStudySenseData;
import com.brabevel.realm.model.base.PhvbInfo;
import com.brabevel.realm.model.base.RealmModelConst;
import com.brabevel.realm.model.base.Sense;
import com.brabevel.realm.model.base.WordInfo;
import com.brabevel.util.RealmUtil;
import com.brabevel.util.SenseDataUtil;
import com.brabevel.util.TimerUtil;
import com.brabevel.util.log.TopLog;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.StringUtils;

/**
 * 本地单词基础数据管理类
 */
public class SCollinsBasicDataManager {
    //最近一次用于替换词组数据的phvb信息
    private PhvbInfo phvbInfo;
    //初始化标记,0未初始化，1已初始化
    public int flag = 0;
    /**
     * Holds only sense id, word and word id for each cached sense. It is written by every load
     * path and by the resource-lookup fallbacks, and those writes mostly run inside methods
     * synchronized on this instance.
     */
    private HashMap<Integer, SenseWordData> senseBaseDataMap;//词义基础Map，key:senseId,value:senseBaseData
    /**
     * getCurSenseExtDataMap hands this map out live, so readers elsewhere see later puts. The
     * values are plain objects (clones, copies or newly built), not Realm-managed rows.
     */
    private ConcurrentHashMap<Integer, MyStudySenseData> myStudySenseDataMap;//当前学习书的MyStudySenseData的Map，只包括这本书还有已掌握的单词
    /**
     * Books are only appended here by the background task in addNewSenseIdToMyStudySenseData, and
     * a book id is recorded at most once.
     */
    private List<Integer> curCachedBookIdList;//当前已缓存的书id集合
    /**
     * Entries are created lazily by getWordListByBookId and survive clear(). Only
     * clearCustomBookWordMap removes a single book's entry.
     */
    private HashMap<Integer, List<String>> bookWordDataMap;//存储当前在学习的书id与单词list的映射关系
    /**
     * Once the list is empty, updateCurStudyBookTotalSenseIdList adopts the caller's list object
     * instead of copying it. After that the contents are shared with that caller.
     */
    private List<Integer> curStudyBookTotalSenseIdList;//当前学习的书的全部的词义id集合

    /**
     * All collections start empty, so the first load() call reads everything from the local store.
     */
    private SCollinsBasicDataManager() {
        senseBaseDataMap = new HashMap<>();
        myStudySenseDataMap = new ConcurrentHashMap<>();
        curCachedBookIdList = new ArrayList<>();
        bookWordDataMap = new HashMap<>();
        curStudyBookTotalSenseIdList = new ArrayList<>();
    }

    /**
     * Returns the holder's single instance, so every caller shares the same caches and the same
     * lock.
     */
    public static SCollinsBasicDataManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * 清空本地基础数据
     */
    public synchronized void clear() {
        // Once both sense maps are empty, the next load() reads from the local store again. The
        // flag field and bookWordDataMap are left as they are.
        senseBaseDataMap.clear();
        myStudySenseDataMap.clear();
        curCachedBookIdList.clear();
        curStudyBookTotalSenseIdList.clear();
    }

    /**
     * 加载本地基础数据
     */
    public synchronized void load() {
        try {
            // The reload is skipped whenever either map already holds data. A partly filled cache,
            // for example one filled by insertMyLearnedSenseToMyStudyData before any load, is
            // therefore never topped up from the local store here.
            if (senseBaseDataMap.size() == 0 && myStudySenseDataMap.size() == 0) {
                loadFromLocalDb();
                // loadFromLocalDb catches and logs its own exceptions, so the flag becomes 1 even
                // when reading the local store failed.
                this.flag = 1;
                TopLog.i("SCollinsBasicDataManager初始化");
            }
            //刷新科林词典混淆项comfig配置
            STranConfuseOptionManager.getInstance().refreshHarderModelConfig();
            SWordConfuseOptionManager.getInstance().refreshHarderModelConfig();
        } catch (Exception ex) {
            // Failures are only logged. Callers such as getWordBySenseId go on with whatever the
            // caches hold.
            TopLog.e("初始化混淆项基础数据失败[SCollinsBasicDataManager]：" + ex.getMessage());
        }

    }

    /**
     * 更新当前正在学习的书籍的全部单词的信息
     *
     * @param senseIdList 单词id集合
     */
    public void updateCurStudyBookTotalSenseIdList(List<Integer> senseIdList) {
        // The first call takes the given list by reference. Later calls append only the ids not
        // yet present, so [1,2] merged with [2,3] becomes [1,2,3]. contains is linear, so a merge
        // costs about the product of the two sizes.
        if (curStudyBookTotalSenseIdList.size() == 0) {
            curStudyBookTotalSenseIdList = senseIdList;
        } else {
            for (Integer item : senseIdList) {
                if (!curStudyBookTotalSenseIdList.contains(item)) {
                    curStudyBookTotalSenseIdList.add(item);
                }
            }
        }
    }

    /**
     * 用于查看缓存的数据条数
     */
    public void showCacheDataInfo() {
        TopLog.i(String.format("senseBaseDataMap=%d, myStudySenseDataMap=%d", senseBaseDataMap.size(), myStudySenseDataMap.size()));
    }

    /**
     * 根据词查询含义
     *
     * @param word 词
     * @return 含义数
     */
    public long getSenseCountByWord(String word) {
        // Queries the base resource Realm, not the per-user default Realm, and closes it in the
        // finally block.
        final Realm realm = Realm.getInstance(TowordsApp.getInstance().getBaseRealmConfig());
        try {
            // Counts Sense rows for this exact word whose definition is neither empty nor null.
            long count = realm.where(Sense.class)
                    .equalTo(RealmModelConst.WORD, word).and()
                    .beginGroup()
                    .notEqualTo(RealmModelConst.DEF, "")
                    .isNotNull(RealmModelConst.DEF)
                    .endGroup()
                    .count();
            // The phrase table is consulted only when the word has no such sense. A word with 2
            // defined senses returns 2, and a phrase with none in Sense returns its PhvbInfo count
            // instead.
            if (count == 0) {
                count = realm.where(PhvbInfo.class)
                        .equalTo(RealmModelConst.PHVB, word).and()
                        .beginGroup()
                        .notEqualTo(RealmModelConst.DEF, "")
                        .isNotNull(RealmModelConst.DEF)
                        .endGroup()
                        .count();
            }
            return count;
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }


    /**
     * 向myStudySenseData追加数据
     *
     * @param bookId 需要存储数据的书的id
     */
    public void addNewSenseIdToMyStudySenseData(int bookId, boolean isUpdateTranListMap) {
        // The work runs on the shared scheduled executor, so this method returns at once and the
        // caches fill later.
        SThreadPoolManager.getInstance().getScheduledExecutorService().execute(() -> {
            List<Integer> senseIdList = new ArrayList<>();
            // The book's sense id list is fetched before the lock is taken, so a slow fetch does
            // not block the synchronized readers.
            List<Integer> allSenseIdList = SUserBookManager.getInstance().getSenseIdListWithSyncReqProxy(bookId);
            // This locks the same monitor as the synchronized methods, so the check-then-fill
            // below cannot interleave with load() or the lookups.
            synchronized (this) {
                for (Integer item : allSenseIdList) {
                    if (!myStudySenseDataMap.containsKey(item)) {
                        senseIdList.add(item);
                    }
                }
                // Only ids not yet in myStudySenseDataMap are resolved, so calling this again for
                // the same book costs one list fetch and no resource query.
                if (senseIdList.size() > 0) {
                    List<MyStudySenseData> dataList = getSenseFullDataFromResDb(senseIdList);
                    for (MyStudySenseData item : dataList) {
                        int senseId = item.getSenseId();
                        // getSenseFullDataFromResDb has already put these objects into the map.
                        // Putting them again keeps the same entries.
                        myStudySenseDataMap.put(senseId, item);
                        SenseWordData senseBaseData = new SenseWordData();
                        senseBaseData.setWordId(item.getWordId());
                        senseBaseData.setWord(item.getWord());
                        senseBaseData.setSenseId(senseId);
                        senseBaseDataMap.put(senseId, senseBaseData);

                        // The flag gates both the confuse-option updates and the write to the
                        // local store. With false, new senses are cached in memory only.
                        if (isUpdateTranListMap) {
                            STranConfuseOptionManager.getInstance().quickUpdateTranDataMap(item.getShortPosp(), item.getTran(), item.getWordId());
                            SWordConfuseOptionManager.getInstance().quickUpdateWordDataMap(item.getShortPosp(), item.getWord());
                        }
                    }

                    if (isUpdateTranListMap) {
                        saveMyStudyDataToLocalDb(dataList);
                    }
                }
                // The book counts as cached even when it brought no new senses.
                if (!curCachedBookIdList.contains(bookId)) {
                    curCachedBookIdList.add(bookId);
                }
            }
        });
    }

    /**
     * 将用户的已掌握的词义添加到已学习的词义信息表中方便取数据
     */
    public synchronized void insertMyLearnedSenseToMyStudyData() {
        // Uses the user's total learned sense ids, resolves only those not yet cached, and always
        // persists them. Unlike the book path, it does not feed the confuse-option managers.
        List<Integer> allSenseIdList = SUserWordDataManager.getInstance().getUserTotalLearnWord();
        List<Integer> senseIdList = new ArrayList<>();
        for (Integer senseId : allSenseIdList) {
            if (!myStudySenseDataMap.containsKey(senseId)) {
                senseIdList.add(senseId);
            }
        }
        if (senseIdList.size() > 0) {
            List<MyStudySenseData> dataList = getSenseFullDataFromResDb(senseIdList);
            for (MyStudySenseData item : dataList) {
                int senseId = item.getSenseId();
                myStudySenseDataMap.put(senseId, item);
                SenseWordData senseBaseData = new SenseWordData();
                senseBaseData.setWordId(item.getWordId());
                senseBaseData.setWord(item.getWord());
                senseBaseData.setSenseId(senseId);
                senseBaseDataMap.put(senseId, senseBaseData);
            }
            saveMyStudyDataToLocalDb(dataList);
        }
    }

    /**
     * 根据语义Id集合加载其基础数据
     *
     * @param senseId 含义Id
     * @return word信息
     */
    public synchronized String getWordBySenseId(int senseId) {
        // load() runs only when the basic map is empty, and load itself then requires both maps to
        // be empty before it reads anything.
        if (senseBaseDataMap.size() == 0) {
            this.load();
        }
        if (senseBaseDataMap.containsKey(senseId)) {
            return senseBaseDataMap.get(senseId).getWord();
        } else {
            // On a cache miss the resource lookup caches a hit and returns an empty string for an
            // unknown id, so the result is never null.
            return searchWordFromResourceDb(senseId);
        }
    }

    /**
     * 根据libraIdList返回单词的全部数据
     *
     * @param senseIdList 语义Id集合
     * @return 语义基础数据信息集合
     */
    public synchronized List<String> getWordListBySenseIdList(List<Integer> senseIdList) {
        List<String> senseWordDataList = new ArrayList<>();
        // A null or empty input returns an empty list without calling load().
        if (senseIdList != null && senseIdList.size() > 0) {
            this.load();
            List<Integer> leftReadyRearchSenseIdList = new ArrayList<>();
            for (Integer senseId : senseIdList) {
                // Cached ids add their word in input order, and two cached senses with the same
                // word both appear.
                if (senseBaseDataMap.containsKey(senseId)) {
                    senseWordDataList.add(senseBaseDataMap.get(senseId).getWord());//从缓存中读取词义基础数据
                } else {
                    leftReadyRearchSenseIdList.add(senseId);
                }
            }
            if (leftReadyRearchSenseIdList.size() > 0) {
                // The resource query receives the whole input list, cached ids included, and its
                // rows come back in database order. Words already collected are skipped, so a word
                // cached for id 1 is not added twice when id 1 also comes back. Ids missing from
                // the database add nothing.
                List<SenseWordData> _dataList = getWordListFromResourceDb(senseIdList);
                if (_dataList.size() > 0) {
                    for (SenseWordData item : _dataList) {
                        String word = item.getWord();
                        int senseId = item.getSenseId();
                        // Resource rows never overwrite an existing cache entry.
                        if (!senseBaseDataMap.containsKey(senseId)) {
                            senseBaseDataMap.put(senseId, item);
                        }
                        if (!senseWordDataList.contains(word)) {
                            senseWordDataList.add(word);
                        }
                    }
                }
            }
        }
        return senseWordDataList;
    }

    /**
     * 根据SenseIdList查询数据列表
     * @param senseIdList 词义id列表
     * @return 数据列表
     */
    public synchronized List<UserBookSenseItem> getDataListBySenseIdList(List<Integer> senseIdList) {
        List<UserBookSenseItem> userBookSenseItemList = new ArrayList<>();
        if (senseIdList != null && senseIdList.size() > 0) {
            this.load();
            List<Integer> leftReadyRearchSenseIdList = new ArrayList<>();
            for (Integer senseId : senseIdList) {
                // Cached ids give items in input order. Ids missing from both the cache and the
                // resource store produce no item, so the result can be shorter than the input.
                if (senseBaseDataMap.containsKey(senseId)) {
                    UserBookSenseItem userBookSenseItem = new UserBookSenseItem();
                    userBookSenseItem.setSenseId(senseId);
                    userBookSenseItem.setWord(senseBaseDataMap.get(senseId).getWord());
                    userBookSenseItemList.add(userBookSenseItem);
                } else {
                    leftReadyRearchSenseIdList.add(senseId);
                }
            }
            if (leftReadyRearchSenseIdList.size() > 0) {
                // Like getWordListBySenseIdList, this queries the full input list. An item is
                // added only for a sense that was not cached yet, so senses already emitted from
                // the cache are not repeated.
                List<SenseWordData> _dataList = getWordListFromResourceDb(senseIdList);
                if (_dataList.size() > 0) {
                    for (SenseWordData item : _dataList) {
                        String word = item.getWord();
                        int senseId = item.getSenseId();
                        if (!senseBaseDataMap.containsKey(senseId)) {
                            senseBaseDataMap.put(senseId, item);
                            UserBookSenseItem userBookSenseItem = new UserBookSenseItem();
                            userBookSenseItem.setSenseId(senseId);
                            userBookSenseItem.setWord(word);
                            userBookSenseItemList.add(userBookSenseItem);
                        }
                    }
                }
            }
        }
        return userBookSenseItemList;
    }

    /**
     * 清空自定义词书对应的wordmap缓存
     */
    public void clearCustomBookWordMap(int addBookId) {
        // Only book ids above 10000 are removed. An id of 10000 or below keeps its cached word
        // list.
        if (bookWordDataMap.containsKey(addBookId) && addBookId > 10000) {
            bookWordDataMap.remove(addBookId);
        }
    }

    /**
     * 获取指定bookId的单词信息
     *
     * @param bookId book的ID
     * @return 单词信息数组
     */
    public List<String> getWordListByBookId(int bookId) {
        List<String> wordList = new ArrayList<>();
        // A cached list, even an empty one, is returned as is. A book's words are therefore
        // computed once until clearCustomBookWordMap removes them.
        if (!bookWordDataMap.containsKey(bookId)) {//如果当前的bookWordDataMap不存在此本书数据，则先从本地读取并缓存
            boolean isCurBook = false;
            // A book counts as current when it appears among the values of the current-study map,
            // whatever its key.
            for (int thisBookId : SUserCacheDataManager.getInstance().getCurrentStudyBookIdMap().values()) {
                if (thisBookId == bookId) {
                    isCurBook = true;
                    break;
                }
            }
            List<Integer> senseIdList = SUserBookManager.getInstance().getSenseIdListByBookId(bookId);
            // For a current book each id goes through getWordBySenseId, which yields "" for
            // unknown ids. The list thus has one entry per sense id, in the book's order.
            if (isCurBook) {
                //如果是当前在学的书，则从myStudySenseDataMap获取数据
                List<String> _wordList = new ArrayList<>();
                for (Integer senseId : senseIdList) {
                    _wordList.add(getWordBySenseId(senseId));
                }
                wordList = _wordList;
            } else {
                // For other books one bulk resource query is used. Unknown ids are dropped and the
                // order follows the query result.
                List<SenseWordData> _wordList = getWordListFromResourceDb(senseIdList);
                for (SenseWordData senseWordData : _wordList) {
                    wordList.add(senseWordData.getWord());
                }
            }
            bookWordDataMap.put(bookId, wordList);
            return wordList;
        } else {
            return bookWordDataMap.get(bookId);
        }
    }

    /**
     * 根据sense的ID，返回完整的词义数据
     *
     * @param senseId 含义的ID
     * @return 完整的词义数据
     */
    public SenseFullData getSenseFullDataBySenseId(int senseId) {
        // load() makes sure the local store has been read before myStudySenseDataMap is consulted.
        load();
        SenseFullData senseFullData;
        if (myStudySenseDataMap.containsKey(senseId)) {
            senseFullData = myStudySenseDataMap.get(senseId).toSenseFullData();
            // An entry whose collinsWord is blank (null, empty or whitespace) is treated as
            // incomplete and replaced by a fresh resource lookup. The cached entry itself is not
            // changed.
            if (StringUtils.isBlank(senseFullData.getCollinsWord())) {//该数据在myStudySenseDataMap中，但是出来的数据collinsword为null值，显然不是正常的数据
                senseFullData = searchSenseFullDataFromResourceDb(senseId);
            }
        } else {
            // When the id is not in the resource store either, the caller gets a new SenseFullData
            // with no fields set, not null.
            senseFullData = searchSenseFullDataFromResourceDb(senseId);
        }
        return senseFullData;
    }

    /**
     * 获取当前用户全部的单词扩展词库数据
     *
     * @return 单词扩展词库数据
     */
    public ConcurrentHashMap<Integer, MyStudySenseData> getCurSenseExtDataMap() {
        // Returns the live map, not a copy, so callers see and can change this cache directly.
        return myStudySenseDataMap;
    }

    /**
     * 将给定的MyStudySenseDATA数据List存储于本地数据库中
     *
     * @param saveDataList 需要存储的数据List
     */
    private void saveMyStudyDataToLocalDb(final List<MyStudySenseData> saveDataList) {
        if (saveDataList != null && saveDataList.size() > 0) {
            // Writes go to the default Realm, the per-user store that loadFromLocalDb reads from,
            // not to the base resource store.
            Realm realm = Realm.getDefaultInstance();
            try {
                // insertOrUpdate replaces rows with the same primary key, so resaving a sense
                // overwrites it instead of failing.
                realm.executeTransaction(myRealm -> myRealm.insertOrUpdate(saveDataList));
            } finally {
                if (realm != null) {
                    realm.close();
                }
            }
            // Compaction runs only after this instance is closed, because Realm cannot compact a
            // file that still has open instances.
            Realm.compactRealm(Realm.getDefaultConfiguration());
        }
    }

    /**
     * 从本地数据库加载MyStudySenseData全部表中数据
     */
    private void loadFromLocalDb() {
        try {
            // try-with-resources closes the default Realm even when the loop or the update throws.
            try (Realm realm = Realm.getDefaultInstance()) {
                //本地库中是否存在myStudySenseData表
                if (realm.where(MyStudySenseData.class).count() > 0) {
                    List<Integer> senseIdList = new ArrayList<>();
                    List<MyStudySenseData> sourceDataList = new ArrayList<>();
                    // Rows with an empty def or an empty exampleEx are skipped and never reach the
                    // caches.
                    RealmResults<MyStudySenseData> localDataList = realm.where(MyStudySenseData.class)
                            .isNotEmpty("def")
                            .isNotEmpty("exampleEx")
                            .findAll();
                    for (MyStudySenseData item : localDataList) {
                        // Each row is cloned so the cache holds objects that stay usable after
                        // this Realm closes, while localDataList stays managed for the update
                        // step.
                        sourceDataList.add(item.cloneOne());
                        senseIdList.add(item.getSenseId());
                    }
                    for (MyStudySenseData item : sourceDataList) {
                        int senseId = item.getSenseId();
                        //存入缓存HashMap中方便后面取数据
                        myStudySenseDataMap.put(senseId, item);

                        SenseWordData senseBaseData = new SenseWordData();
                        senseBaseData.setSenseId(senseId);
                        senseBaseData.setWord(item.getWord());
                        senseBaseData.setWordId(item.getWordId());
                        senseBaseDataMap.put(senseId, senseBaseData);

                        //更新混淆词map
                        STranConfuseOptionManager.getInstance().quickUpdateTranDataMap(item.getShortPosp(), item.getTran(), item.getWordId());
                        SWordConfuseOptionManager.getInstance().quickUpdateWordDataMap(item.getShortPosp(), item.getWord());
                    }
                    // The open Realm and the managed results are handed over so that example
                    // updates can be written in the same session before it closes.
                    updateExampleExFromBaseDb(senseIdList, realm, localDataList);
                }
            }
        } catch (Exception ex) {
            TopLog.e("从数据库中读取全部MyStudySenseData数据失败：" + ex.getMessage());
        }
    }

    /**
     * 从基础词库更新本地例句释义MyStudySense
     *
     * @param senseIdList 需要查询的senseIdList
     * @param realm       Realm实例
     */
    private void updateExampleExFromBaseDb(List<Integer> senseIdList, Realm realm, RealmResults<MyStudySenseData> localDataList) {
        TimerUtil.pass("读取本地全部MyStudySenseData");
        LoginUserInfo loginUserInfo = SUserCacheDataManager.getInstance().getCurLoginUserInfo();
        // The refresh runs once per stored login-user record: after it succeeds the record's flag
        // is saved as true, and later loads skip it.
        if (!loginUserInfo.isUpdateExampleEx() && senseIdList != null && senseIdList.size() > 0) {
            //本地没有该版本更新记录则尝试更新数据
            HashMap<Integer, String> exampleExMap = getExampleExMapFromResourceDb(senseIdList);
            // Setting exampleEx on the managed row inside the transaction persists it. The cloned
            // cache copy is updated separately, because it is not linked to the row.
            realm.executeTransaction(realm1 -> {
                for (MyStudySenseData item : localDataList) {
                    int senseId = item.getSenseId();
                    String exampleEx = exampleExMap.get(senseId);
                    if (exampleExMap.containsKey(senseId) && exampleEx != null) {
                        item.setExampleEx(exampleEx);
                        // Every row in localDataList was put into myStudySenseDataMap by
                        // loadFromLocalDb just before, so this get finds an entry.
                        myStudySenseDataMap.get(senseId).setExampleEx(exampleEx);
                    }
                }
            });
            // The flag is set even when no example changed, for example when every sense was a
            // phrase.
            loginUserInfo.setUpdateExampleEx(true);
            SUserCacheDataManager.getInstance().saveLoginUserInfo(loginUserInfo);
        }
        TimerUtil.pass("从资源库读取例句更新MyStudySenseData");
    }

    /**
     * 加载当前在学的书本的本地数据
     */
    private void loadCurStudyBookDataFromLocalDb() {
        List<Integer> senseIdList = new ArrayList<>();
        // Only book ids above 0 contribute. The lists of all current-study books are combined by
        // SenseDataUtil.mergeSenseIdList.
        for (int i : SUserCacheDataManager.getInstance().getCurrentStudyBookIdMap().values()) {
            if (i > 0) {
                senseIdList = SenseDataUtil.mergeSenseIdList(senseIdList, SUserBookManager.getInstance().getSenseIdListWithSyncReqProxy(i));
            }
        }
        if (senseIdList.size() > 0) {
            Realm realm = Realm.getDefaultInstance();
            try {
                // copyFromRealm detaches the rows, so the cached objects stay valid after the
                // Realm is closed below.
                List<MyStudySenseData> sourceDataList = realm.copyFromRealm(realm.where(MyStudySenseData.class)
                        .in(RealmModelConst.SENSE_ID, RealmUtil.getArrayFromList(senseIdList))
                        .findAll());
                for (MyStudySenseData item : sourceDataList) {
                    addMyStudySenseDataToCache(item);
                }
            } finally {
                if (realm != null) {
                    realm.close();
                }
            }
        }
    }


    /**
     * 向MyStudySenseData缓存数据Map中添加数据并且更新混淆项选项
     *
     * @param localData 本地存储的MyStudySenseData
     */
    private void addMyStudySenseDataToCache(MyStudySenseData localData) {
        //存入缓存
        int senseId = localData.getSenseId();
        // These values are read before the put so that the confuse-option managers receive the
        // same data that is cached.
        String word = localData.getWord();
        String postShort = localData.getShortPosp();
        String tranNormal = localData.getTran();
        int wordId = localData.getWordId();
        //存入缓存HashMap中方便后面取数据
        myStudySenseDataMap.put(senseId, localData);

        SenseWordData senseBaseData = new SenseWordData();
        senseBaseData.setSenseId(senseId);
        senseBaseData.setWord(word);
        senseBaseData.setWordId(localData.getWordId());
        // An existing entry for this sense id is replaced, unlike the resource paths, which only
        // add missing keys.
        senseBaseDataMap.put(senseId, senseBaseData);

        //更新混淆词map
        STranConfuseOptionManager.getInstance().quickUpdateTranDataMap(postShort, tranNormal, wordId);
        SWordConfuseOptionManager.getInstance().quickUpdateWordDataMap(postShort, word);
    }

    /**
     * 从词库信息表中查询Word信息
     *
     * @param senseId sense的ID
     * @return 对应的Word信息
     */
    private SenseFullData searchSenseFullDataFromResourceDb(int senseId) {
        // The result starts empty, so an unknown sense id yields an object with no fields set.
        // Nothing here writes to the caches.
        SenseFullData senseFullData = new SenseFullData();
        Realm realm = Realm.getInstance(TowordsApp.getInstance().getBaseRealmConfig());
        try {
            Sense sense = realm.where(Sense.class).equalTo(RealmModelConst.ID, senseId).findFirst();
            if (sense != null) {
                senseFullData.setWord(sense.getWord());
                senseFullData.setWordId(sense.getWord_id());
                senseFullData.setDef(sense.getDef());
                senseFullData.setTran(sense.getTran());
                senseFullData.setExampleEx(sense.getExample_ex());
                senseFullData.setExampleTran(sense.getExample_tran());
                senseFullData.setPosp(sense.getPosp());
                senseFullData.setShortPosp(sense.getShort_posp());
                senseFullData.setSenseId(sense.getId());
                //如果是词组，则特殊处理
                if (sense.getPhvb_id() > 0) {
                    PhvbInfo phvbData = realm.where(PhvbInfo.class)
                            .equalTo(RealmModelConst.ID, sense.getPhvb_id()).findFirst();
                    if (phvbData != null) {
                        senseFullData.setWord(phvbData.getPhvb());
                        senseFullData.setCollinsWord(phvbData.getCollins_phvb());
                        senseFullData.setPosp(phvbData.getPosp());
                        senseFullData.setDef(phvbData.getDef());
                        senseFullData.setExampleEx(phvbData.getExample_ex());
                        senseFullData.setPronAm("");
                        senseFullData.setPronEn("");
                        senseFullData.setPhon("");
                    }
                } else {
                    // Ordinary senses take collins word, phonetic and both pronunciations from
                    // their WordInfo row.
                    WordInfo wordInfo = realm.where(WordInfo.class)
                            .equalTo(RealmModelConst.ID, sense.getWord_id()).findFirst();
                    senseFullData.setCollinsWord(wordInfo.getCollins_word());
                    senseFullData.setPhon(wordInfo.getPhoneticBySoundType());
                    senseFullData.setPronAm(wordInfo.getAm_pron());
                    senseFullData.setPronEn(wordInfo.getEn_pron());
                }
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        return senseFullData;
    }

    /**
     * 从词库信息表中查询Word信息
     *
     * @param senseId sense的ID
     * @return 对应的Word信息
     */
    private String searchWordFromResourceDb(int senseId) {
        Realm realm = Realm.getInstance(TowordsApp.getInstance().getBaseRealmConfig());
        try {
            Sense sense = realm.where(Sense.class).equalTo(RealmModelConst.ID, senseId).findFirst();
            if (sense != null) {
                // A hit is cached only when the id is absent. A miss is not cached, so an unknown
                // id queries the store again on each call.
                if (!senseBaseDataMap.containsKey(senseId)) {
                    //存入缓存
                    SenseWordData senseWordData = new SenseWordData();
                    senseWordData.setSenseId(senseId);
                    senseWordData.setWord(sense.getWord());
                    senseWordData.setWordId(sense.getWord_id());
                    senseBaseDataMap.put(senseId, senseWordData);
                }
                return sense.getWord();
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        // An unknown id gives an empty string, which getWordListByBookId stores as that sense's
        // word.
        return "";
    }

    /**
     * 从词库信息表中查询Sense基础信息
     *
     * @param senseId Sense的ID
     * @return 对应的Sense基础信息
     */
    private Sense searchFromResourceDb(int senseId) {
        Realm realm = Realm.getInstance(TowordsApp.getInstance().getBaseRealmConfig());
        try {
            Sense sense = realm.where(Sense.class).equalTo(RealmModelConst.ID, senseId).findFirst();
            if (sense != null) {
                // Same caching rule as searchWordFromResourceDb: a hit is added only when absent,
                // and a miss returns null without caching.
                if (!senseBaseDataMap.containsKey(senseId)) {
                    //存入缓存
                    SenseWordData senseWordData = new SenseWordData();
                    senseWordData.setSenseId(senseId);
                    senseWordData.setWord(sense.getWord());
                    senseWordData.setWordId(sense.getWord_id());
                    senseBaseDataMap.put(senseId, senseWordData);
                }
                return sense;
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        return null;
    }

    /**
     * 从词库信息表中查询Word信息
     *
     * @param senseIdList sense_id集合列表
     * @return 对应的Word信息List
     */
    private List<SenseWordData> getWordListFromResourceDb(List<Integer> senseIdList) {
        // Nothing is cached here. Callers decide what to keep, and ids missing from the store
        // simply produce no entry.
        List<SenseWordData> senseWordDataList = new ArrayList<>();
        if (senseIdList != null && senseIdList.size() > 0) {
            Realm realm = Realm.getInstance(TowordsApp.getInstance().getBaseRealmConfig());
            try {
                Integer[] senseIdArray = senseIdList.toArray(new Integer[senseIdList.size()]);
                // One IN query covers all ids. Result order follows the query, not the input list.
                List<Sense> dataList = realm.where(Sense.class).in(RealmModelConst.ID, senseIdArray).findAll();
                if (dataList != null && dataList.size() > 0) {
                    for (Sense sense : dataList) {
                        SenseWordData senseWordData = new SenseWordData();
                        senseWordData.setSenseId(sense.getId());
                        senseWordData.setWord(sense.getWord());
                        senseWordData.setWordId(sense.getWord_id());
                        senseWordDataList.add(senseWordData);
                    }
                }
            } finally {
                if (realm != null) {
                    realm.close();
                }
            }
        }
        return senseWordDataList;
    }

    /**
     * 从词库中查询此次更新Word的例句更新MAP
     *
     * @param senseIdList 需要更新的senseId集合列表
     * @return 对应的例句更新MAP
     */
    private HashMap<Integer, String> getExampleExMapFromResourceDb(List<Integer> senseIdList) {
        // Callers must still check for null values, since a sense's example can be null.
        HashMap<Integer, String> senseExampleExMap = new HashMap<>();
        if (senseIdList != null && senseIdList.size() > 0) {
            Realm realm = Realm.getInstance(TowordsApp.getInstance().getBaseRealmConfig());
            try {
                Integer[] senseIdArray = senseIdList.toArray(new Integer[senseIdList.size()]);
                List<Sense> dataList = realm.where(Sense.class)
                        .in(RealmModelConst.ID, senseIdArray).findAll();
                if (dataList != null && dataList.size() > 0) {
                    for (Sense sense : dataList) {
                        if (sense.getPhvb_id() == 0) {//只获取单词的例句，词组的先不管
                            senseExampleExMap.put(sense.getId(), sense.getExample_ex());
                        }
                    }
                }
            } finally {
                if (realm != null) {
                    realm.close();
                }
            }
        }
        return senseExampleExMap;
    }

    /**
     * 从词义数据库(分库)中找出全部的数据(包括词组数据)
     *
     * @param senseIdList senseId的集合列表
     * @return 完整的离线MyStudySenseData数据
     */
    private List<MyStudySenseData> getSenseFullDataFromResDb(List<Integer> senseIdList) {
        // The result holds only senses that were not in myStudySenseDataMap before this call.
        // Duplicate ids in the input therefore yield one entry.
        List<MyStudySenseData> senseFullDataList = new ArrayList<>();
        if (senseIdList != null && senseIdList.size() > 0) {
            // Everything is read from the base resource Realm, which is closed in the finally
            // block. The built objects are plain, so they outlive it.
            Realm _dbRealm = Realm.getInstance(TowordsApp.getInstance().getBaseRealmConfig());
            try {
                List<Integer> wordIdList = new ArrayList<>();
                List<Integer> phvbIdList = new ArrayList<>();
                HashMap<Integer, Integer> phvbIdMap = new HashMap<>();
                Integer[] senseIdArray = senseIdList.toArray(new Integer[senseIdList.size()]);
                List<Sense> senseDbInfoList = _dbRealm.where(Sense.class)
                        .in(RealmModelConst.ID, senseIdArray)
                        .findAll();
                for (Sense senseDbData : senseDbInfoList) {
                    int senseIdTemp = senseDbData.getId();
                    int wordId = senseDbData.getWord_id();
                    int phvbId = senseDbData.getPhvb_id();
                    String word = senseDbData.getWord();

                    //更新SenseWordDataMap
                    SenseWordData senseWordData = new SenseWordData();
                    senseWordData.setSenseId(senseIdTemp);
                    senseWordData.setWord(word);
                    senseWordData.setWordId(wordId);

                    // Existing basic entries are kept, while new ones are added for every sense
                    // found.
                    if (!senseBaseDataMap.containsKey(senseIdTemp)) {
                        //存入缓存HashMap中方便后面取数据
                        senseBaseDataMap.put(senseIdTemp, senseWordData);
                    }

                    //构建senseFullData
                    MyStudySenseData senseFullData = new MyStudySenseData();
                    senseFullData.setSenseId(senseIdTemp);
                    // senseIndex comes from the row's sense_id column, while senseId is the row's
                    // primary id.
                    senseFullData.setSenseIndex(senseDbData.getSense_id());
                    senseFullData.setWord(word);
                    senseFullData.setWordId(wordId);
                    senseFullData.setDef(senseDbData.getDef());
                    senseFullData.setTran(senseDbData.getTran());
                    senseFullData.setExampleEx(senseDbData.getExample_ex());
                    senseFullData.setExampleTran(senseDbData.getExample_tran());
                    senseFullData.setPosp(senseDbData.getPosp());
                    senseFullData.setShortPosp(senseDbData.getShort_posp());

                    // Only new senses enter the map and the result. Since both hold the same
                    // object, the fills below also reach the returned list.
                    if (!myStudySenseDataMap.containsKey(senseIdTemp)) {
                        myStudySenseDataMap.put(senseIdTemp, senseFullData);
                        senseFullDataList.add(senseFullData);
                    }
                    // Word ids are collected distinctly so that the WordInfo query below runs once
                    // for the whole batch.
                    if (!wordIdList.contains(wordId)) {
                        wordIdList.add(wordId);
                    }
                    if (phvbId > 0) {//存储词组senseId的map
                        // Each phvbId is queried once, and every sense with it is mapped to it, so
                        // all senses of the same phrase get the phrase data.
                        if (!phvbIdList.contains(phvbId)) {
                            phvbIdList.add(phvbId);
                        }
                        if (!phvbIdMap.containsKey(senseIdTemp)) {
                            phvbIdMap.put(senseIdTemp, phvbId);
                        }
                    }
                }
                // wordDataMap holds only the words of this batch, keyed by WordInfo id.
                HashMap<Integer, WordBaseData> wordDataMap = new HashMap<>();
                Integer[] wordIdArray = wordIdList.toArray(new Integer[wordIdList.size()]);
                RealmResults<WordInfo> wordInfoList = _dbRealm.where(WordInfo.class)
                        .in(RealmModelConst.ID, wordIdArray)
                        .findAll();
                for (WordInfo wordInfo : wordInfoList) {
                    //存储wordInfoMap
                    WordBaseData wordBaseData = new WordBaseData();
                    wordBaseData.setWordId(wordInfo.getId());
                    wordBaseData.setCollinsWord(wordInfo.getCollins_word());
                    wordBaseData.setPron(wordInfo.getPhoneticBySoundType());
                    wordBaseData.setPronAm(wordInfo.getAm_pron());
                    wordBaseData.setPronEn(wordInfo.getEn_pron());
                    wordDataMap.put(wordInfo.getId(), wordBaseData);
                }
                //获取senseId集合对应的phvb数据处理
                HashMap<Integer, PhvbInfo> phvbDataMap = new HashMap<>();
                if (phvbIdList.size() > 0) {
                    Integer[] phvbIdArray = phvbIdList.toArray(new Integer[phvbIdList.size()]);
                    List<PhvbInfo> phvbDataList = _dbRealm.where(PhvbInfo.class)
                            .in(RealmModelConst.ID, phvbIdArray).findAll();
                    //放入ID作为key的phvbMap
                    for (PhvbInfo phvbInfo : phvbDataList) {
                        phvbDataMap.put(phvbInfo.getId(), phvbInfo);
                    }
                }
                //完成对MyStudySenseData数据中空缺数据的补位，并且把现在来更新的数据一次更新
                for (MyStudySenseData senseFullData : myStudySenseDataMap.values()) {
                    if (StringUtils.isBlank(senseFullData.getCollinsWord())) {
                        WordBaseData wordBaseData = wordDataMap.get(senseFullData.getWordId());
                        if (wordBaseData != null) {
                            senseFullData.setPhon(wordBaseData.getPron());
                            senseFullData.setPronAm(wordBaseData.getPronAm());
                            senseFullData.setPronEn(wordBaseData.getPronEn());
                            senseFullData.setCollinsWord(wordBaseData.getCollinsWord());
                        }
                    }
                    //按照有无phvb数据进行数据替换处理
                    int userBookSenseId = senseFullData.getSenseId();
                    // Phrase replacement runs after the word fill, so the phrase's collins_phvb
                    // wins. Example: sense 7 with word_id 3 and phvb_id 5 first gets WordInfo 3's
                    // pronunciations, then PhvbInfo 5's text with the pronunciations blanked. Only
                    // senses from this batch are in phvbIdMap.
                    if (phvbIdMap.containsKey(userBookSenseId)) {
                        int phvbId = phvbIdMap.get(userBookSenseId);
                        if (phvbDataMap.containsKey(phvbId)) {//存在phvb数据
                            // The phvbInfo field is overwritten with each phrase applied, so it
                            // ends up holding the last one of the batch.
                            phvbInfo = phvbDataMap.get(phvbId);
                            senseFullData.setWord(phvbInfo.getPhvb());
                            senseFullData.setCollinsWord(phvbInfo.getCollins_phvb());
                            senseFullData.setPosp(phvbInfo.getPosp());
                            senseFullData.setDef(phvbInfo.getDef());
                            senseFullData.setTran(phvbInfo.getTran());
                            senseFullData.setExampleEx(phvbInfo.getExample_ex());
                            senseFullData.setExampleTran(phvbInfo.getExample_tran());
                            senseFullData.setPronEn("");
                            senseFullData.setPronAm("");
                            senseFullData.setPhon("");
                        }
                    }
                }
            } finally {
                if (_dbRealm != null) {
                    _dbRealm.close();
                }
            }
        }
        return senseFullDataList;
    }

    /**
     * 单例初始化，防止多线程获取单例对象并发问题
     */
    private static class LazyHolder {
        /**
         * The JVM initializes this holder once, on the first getInstance call, so creation is lazy
         * without explicit locking.
         */
        private static final SCollinsBasicDataManager INSTANCE = new SCollinsBasicDataManager();
    }
}

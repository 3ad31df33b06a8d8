/*
 * Keeps an in-memory cache of the user's per-sense study records, one map per study type, filled
 * from Realm, and answers book progress and error-grouping queries from it. load() fills the six
 * maps from Realm rows that have at least one right or wrong answer, and skips three types unless
 * VipAuthManager.neverBeenVip() is false. The sync methods, the add methods and makePerfectScore
 * then change the maps in memory only, while kickUserBookWords deletes from both the maps and
 * Realm and passes an upload request to SUserUploadDataManager. Book queries take the book's sense
 * ids from SUserBookManager and check each one against the map for the requested type.
 * changeMyFavouriteSense is separate from the cache: it writes FavouriteWord rows, keeps pending
 * upload and cancel id strings in SPUtil, and posts EventBus events.
 */
package com.brabevel.module;

import com.brabevel.bean.cache.UserStudyTypeConfigInfo;
import com.brabevel.bean.module.SenseDailyData;
import com.brabevel.bean.module.SenseData;
import com.brabevel.bean.module.UserBookProgressInfo;
import com.brabevel.bean.module.UserBookSenseItem;
import com.brabevel.enums.MMStudyTypeEnum;
import com.brabevel.eventbus.FavWordNumChangeEvent;
import com.brabevel.eventbus.FavouriteWordCollectFailEvent;
import com.brabevel.realm.model.BookInfo;
import com.brabevel.realm.model.FavouriteWord;
import com.brabevel.realm.model.UserChooseWordTypeWordData;
import com.brabevel.realm.model.UserFillOutTypeWordData;
import com.brabevel.realm.model.UserListenTypeWordData;
import com.brabevel.realm.model.UserReadTypeWordData;
import com.brabevel.realm.model.UserSentenceTypeWordData;
import com.brabevel.realm.model.UserSpellTypeWordData;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.FavouriteWordAndCrashUtil;
import com.brabevel.util.GDateUtil;
import com.brabevel.util.ParamsUtil;
import com.brabevel.util.SPUtil;
import com.brabevel.util.StrUtil;
import com.brabevel.util.TimerUtil;
import com.brabevel.util.log.TopLog;

import io.realm.Realm;
import io.realm.RealmResults;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

import static com.brabevel.realm.model.base.RealmModelConst.ERROR_NUM;
import static com.brabevel.realm.model.base.RealmModelConst.RIGHT_NUM;
import static com.brabevel.realm.model.base.RealmModelConst.SENSE_ID;

/**
 * Reached only through getInstance(), so every caller reads and writes the same six maps, and a
 * change made through one caller is seen by all the others.
 */
public class SUserWordDataManager {

    // 用户真实数据初始化成功的标志
    public int flag = 0;

    /**
     * Union of sense ids across the six maps. getUserTotalLearnWordNum rebuilds it from scratch
     * and getUserTotalLearnWord hands it out as it is; it is not updated when the maps change.
     */
    List<Integer> totalLearnedWordlist;

    /**
     * One map per study type, each keyed by sense id and holding detached records. load(), the
     * sync methods, the add methods and makePerfectScore fill them, and kickUserBookWords removes
     * from them. The book queries count a sense as learned in a type exactly when its id is a key
     * in that type's map.
     */
    private HashMap<Integer, UserReadTypeWordData> userReadTypeWordDataMap = new HashMap<>();
    private HashMap<Integer, UserListenTypeWordData> userListenTypeWordDataMap = new HashMap<>();
    private HashMap<Integer, UserSpellTypeWordData> userSpellTypeWordDataMap = new HashMap<>();
    private HashMap<Integer, UserChooseWordTypeWordData> userChooseWordTypeWordDataMap = new HashMap<>();
    private HashMap<Integer, UserFillOutTypeWordData> userFillOutTypeWordDataMap = new HashMap<>();
    private HashMap<Integer, UserSentenceTypeWordData> userSentenceTypeWordDataMap = new HashMap<>();

    // key-errornum(1~10), value-senseIds
    private LinkedHashMap<Integer, List<Integer>> senseIdErrorNumMap = new LinkedHashMap<Integer, List<Integer>>() {{
        // Keys are put in from 10 down to 1, so iterating this LinkedHashMap lists the highest
        // error group first. getSenseDataGroupByErrorNum relies on every key from 1 to 10 being
        // present, because it calls get(j) and adds to the list without a null check.
        put(10, new ArrayList<>());
        put(9, new ArrayList<>());
        put(8, new ArrayList<>());
        put(7, new ArrayList<>());
        put(6, new ArrayList<>());
        put(5, new ArrayList<>());
        put(4, new ArrayList<>());
        put(3, new ArrayList<>());
        put(2, new ArrayList<>());
        put(1, new ArrayList<>());
    }};


    private SUserWordDataManager() {
        // Exists only to defeat instantiation.
    }

    /**
     * Returns the one instance built by LazyHolder; the JVM initialises the holder class on the
     * first call here, so the instance is created lazily and only once.
     */
    public static SUserWordDataManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    private static class LazyHolder {
        private static final SUserWordDataManager INSTANCE = new SUserWordDataManager();
    }


    /**
     * Empties all six type maps so that the next load() refills them from Realm; flag,
     * totalLearnedWordlist and the error-group map are left as they are.
     */
    public void clear() {
        userReadTypeWordDataMap.clear();
        userListenTypeWordDataMap.clear();
        userSpellTypeWordDataMap.clear();
        userChooseWordTypeWordDataMap.clear();
        userFillOutTypeWordDataMap.clear();
        userSentenceTypeWordDataMap.clear();
    }

    /**
     * Empties only the map of the given type; null or any other value changes nothing. load()
     * refuses to run while any map has entries, so a later load() will not refill this type unless
     * the other five maps are empty as well.
     */
    public void clear(MMStudyTypeEnum studyTypeEnum) {
        if (MMStudyTypeEnum.READ == studyTypeEnum)
            userReadTypeWordDataMap.clear();
        else if (MMStudyTypeEnum.LISTEN == studyTypeEnum)
            userListenTypeWordDataMap.clear();
        else if (MMStudyTypeEnum.CHOOSE_WORD == studyTypeEnum)
            userChooseWordTypeWordDataMap.clear();
        else if (MMStudyTypeEnum.SPELL == studyTypeEnum)
            userSpellTypeWordDataMap.clear();
        else if (MMStudyTypeEnum.SENTENCE == studyTypeEnum)
            userSentenceTypeWordDataMap.clear();
        else if (MMStudyTypeEnum.FILL_OUT == studyTypeEnum)
            userFillOutTypeWordDataMap.clear();
    }

    public void load() {
        try {

            // Loading is all or nothing: if any of the six maps already holds an entry, the method
            // returns at once without touching Realm or flag. A second call after a successful
            // load, or after any sync or add, therefore reads nothing.
            if (!(userReadTypeWordDataMap.size() == 0 && userListenTypeWordDataMap.size() == 0 &&
                    userSpellTypeWordDataMap.size() == 0 && userChooseWordTypeWordDataMap.size() == 0 &&
                    userFillOutTypeWordDataMap.size() == 0 && userSentenceTypeWordDataMap.size() == 0)) {
                return;
            }

            // The default Realm opened here is closed in the finally block even if a query throws;
            // the catch below then logs the message, and flag stays unchanged.
            Realm realm = Realm.getDefaultInstance();
            try {

                // Only rows with more than zero wrong or more than zero right answers are loaded.
                // Rows with both counts at zero stay in Realm but are left out of the cache, so
                // the book queries see those senses as unlearned unless something adds them later.
                RealmResults<UserReadTypeWordData> readWordRealmResults = realm.where(UserReadTypeWordData.class)
                        .greaterThan(ERROR_NUM, 0)
                        .or().greaterThan(RIGHT_NUM, 0)
                        .findAll();

                RealmResults<UserListenTypeWordData> listenWordRealmResults = realm.where(UserListenTypeWordData.class)
                        .greaterThan(ERROR_NUM, 0)
                        .or().greaterThan(RIGHT_NUM, 0)
                        .findAll();

                RealmResults<UserChooseWordTypeWordData> chooseWordRealmResults = realm.where(UserChooseWordTypeWordData.class)
                        .greaterThan(ERROR_NUM, 0)
                        .or().greaterThan(RIGHT_NUM, 0)
                        .findAll();

                // copyFromRealm returns unmanaged copies, which can still be read after
                // realm.close() in the finally block; the managed RealmResults objects become
                // invalid once that Realm is closed.
                List<UserReadTypeWordData> realmResultsReadList = realm.copyFromRealm(readWordRealmResults);
                List<UserListenTypeWordData> realmResultsListenList = realm.copyFromRealm(listenWordRealmResults);
                List<UserChooseWordTypeWordData> realmResultsChooseWordList = realm.copyFromRealm(chooseWordRealmResults);

                // Each record is keyed by its sense id. If two rows share a sense id, the one that
                // comes later in the results replaces the earlier one; the same holds for every
                // loop below.
                UserReadTypeWordData readTypeWordData;
                for (int i = 0; i < realmResultsReadList.size(); i++) {
                    readTypeWordData = realmResultsReadList.get(i);
                    userReadTypeWordDataMap.put(readTypeWordData.getSenseId(), readTypeWordData);
                }

                UserListenTypeWordData listenTypeWordData;
                for (int i = 0; i < realmResultsListenList.size(); i++) {
                    listenTypeWordData = realmResultsListenList.get(i);
                    userListenTypeWordDataMap.put(listenTypeWordData.getSenseId(), listenTypeWordData);
                }

                UserChooseWordTypeWordData chooseWordTypeWordData;
                for (int i = 0; i < realmResultsChooseWordList.size(); i++) {
                    chooseWordTypeWordData = realmResultsChooseWordList.get(i);
                    userChooseWordTypeWordDataMap.put(chooseWordTypeWordData.getSenseId(), chooseWordTypeWordData);
                }

                // Spell, sentence and fill-out rows are read only when
                // VipAuthManager.neverBeenVip() is false; otherwise those three maps stay empty
                // after the load, and every sense counts as unlearned in those types.
                boolean useVip = !VipAuthManager.getInstance().neverBeenVip();
                if (useVip) {
                    RealmResults<UserSpellTypeWordData> spellWordRealmResults = realm.where(UserSpellTypeWordData.class)
                            .greaterThan(ERROR_NUM, 0)
                            .or().greaterThan(RIGHT_NUM, 0)
                            .findAll();

                    RealmResults<UserSentenceTypeWordData> sentenceRealmResults = realm.where(UserSentenceTypeWordData.class)
                            .greaterThan(ERROR_NUM, 0)
                            .or().greaterThan(RIGHT_NUM, 0)
                            .findAll();

                    RealmResults<UserFillOutTypeWordData> fillOutRealmResults = realm.where(UserFillOutTypeWordData.class)
                            .greaterThan(ERROR_NUM, 0)
                            .or().greaterThan(RIGHT_NUM, 0)
                            .findAll();

                    // These three types are also copied out of Realm, so their records outlive the
                    // close in the finally block.
                    List<UserSpellTypeWordData> realmResultsSpellList = realm.copyFromRealm(spellWordRealmResults);
                    List<UserSentenceTypeWordData> realmResultsSentenceList = realm.copyFromRealm(sentenceRealmResults);
                    List<UserFillOutTypeWordData> realmResultsFillOutList = realm.copyFromRealm(fillOutRealmResults);

                    UserSpellTypeWordData spellTypeWordData;
                    for (int i = 0; i < realmResultsSpellList.size(); i++) {
                        spellTypeWordData = realmResultsSpellList.get(i);
                        userSpellTypeWordDataMap.put(spellTypeWordData.getSenseId(), spellTypeWordData);
                    }

                    UserSentenceTypeWordData sentenceTypeWordData;
                    for (int i = 0; i < realmResultsSentenceList.size(); i++) {
                        sentenceTypeWordData = realmResultsSentenceList.get(i);
                        userSentenceTypeWordDataMap.put(sentenceTypeWordData.getSenseId(), sentenceTypeWordData);
                    }

                    UserFillOutTypeWordData fillOutTypeWordData;
                    for (int i = 0; i < realmResultsFillOutList.size(); i++) {
                        fillOutTypeWordData = realmResultsFillOutList.get(i);
                        userFillOutTypeWordDataMap.put(fillOutTypeWordData.getSenseId(), fillOutTypeWordData);
                    }
                }
            } finally {
                if (realm != null) {
                    realm.close();
                }
            }
            TopLog.i("SUserWordDataManager数据加载");
            // Reached only when every query and copy above has succeeded, including the VIP-only
            // ones when they ran.
            flag = 1;

        } catch (Exception e) {
            // Any exception from the block, Realm errors included, ends here: the message is
            // logged and the method returns normally. A caller can tell a failed load only from
            // flag, and any maps filled before the failure keep their entries.
            TopLog.e("初始化混淆项基础数据失败[SUserWordDataManager]：" + e.getMessage());
        }
    }


    /**
     * Logs the current size of each of the six maps, which shows what load(), the sync methods or
     * the add methods have put in the cache.
     */
    public void showCacheDataInfo() {
        TopLog.i(String.format("userReadTypeWordDataMap=%d, userListenTypeWordDataMap=%d, userSpellTypeWordDataMap=%d, " +
                        "userChooseWordTypeWordDataMap=%d, userSentenceTypeWordDataMap=%d, userFillOutTypeWordDataMap=%d",
                userReadTypeWordDataMap.size(), userListenTypeWordDataMap.size(), userSpellTypeWordDataMap.size(), userChooseWordTypeWordDataMap.size(),
                userSentenceTypeWordDataMap.size(),
                userFillOutTypeWordDataMap.size()));
    }

    /**
     * Returns the live map, not a copy, so a caller that puts or removes entries changes what
     * every other method here sees; the five getters below do the same for their types.
     */
    public HashMap<Integer, UserReadTypeWordData> getReadTypeWordMap() {
        return userReadTypeWordDataMap;
    }

    public HashMap<Integer, UserListenTypeWordData> getListenTypeWordMap() {
        return userListenTypeWordDataMap;
    }

    public HashMap<Integer, UserChooseWordTypeWordData> getChooseWordTypeWordMap() {
        return userChooseWordTypeWordDataMap;
    }

    public HashMap<Integer, UserSentenceTypeWordData> getSentenceTypeWordMap() {
        return userSentenceTypeWordDataMap;
    }

    public HashMap<Integer, UserFillOutTypeWordData> getFilloutTypeWordMap() {
        return userFillOutTypeWordDataMap;
    }

    public HashMap<Integer, UserSpellTypeWordData> getSpellTypeWordMap() {
        return userSpellTypeWordDataMap;
    }

    /**
     * Rebuilds totalLearnedWordlist as the ids present in at least one of the six maps and returns
     * how many there are; for example, READ keys {1, 2} and LISTEN keys {2, 3} give the list [1,
     * 2, 3] and a count of 3.
     */
    public int getUserTotalLearnWordNum() {
        try {
            // A new list replaces the old one on each call. Ids are added in map order: read,
            // listen, choose word, sentence, fill out, spell. Because List.contains scans the
            // whole list, the cost grows with the square of the total number of ids.
            totalLearnedWordlist = new ArrayList<>();
            Iterator keys = userReadTypeWordDataMap.keySet().iterator();
            while (keys.hasNext()) {
                Integer sId = (Integer) keys.next();
                if (!totalLearnedWordlist.contains(sId)) {
                    totalLearnedWordlist.add(sId);
                }
            }

            keys = userListenTypeWordDataMap.keySet().iterator();
            while (keys.hasNext()) {
                Integer sId = (Integer) keys.next();
                if (!totalLearnedWordlist.contains(sId)) {
                    totalLearnedWordlist.add(sId);
                }
            }

            keys = userChooseWordTypeWordDataMap.keySet().iterator();
            while (keys.hasNext()) {
                Integer sId = (Integer) keys.next();
                if (!totalLearnedWordlist.contains(sId)) {
                    totalLearnedWordlist.add(sId);
                }
            }

            keys = userSentenceTypeWordDataMap.keySet().iterator();
            while (keys.hasNext()) {
                Integer sId = (Integer) keys.next();
                if (!totalLearnedWordlist.contains(sId)) {
                    totalLearnedWordlist.add(sId);
                }
            }

            keys = userFillOutTypeWordDataMap.keySet().iterator();
            while (keys.hasNext()) {
                Integer sId = (Integer) keys.next();
                if (!totalLearnedWordlist.contains(sId)) {
                    totalLearnedWordlist.add(sId);
                }
            }

            keys = userSpellTypeWordDataMap.keySet().iterator();
            while (keys.hasNext()) {
                Integer sId = (Integer) keys.next();
                if (!totalLearnedWordlist.contains(sId)) {
                    totalLearnedWordlist.add(sId);
                }
            }

            // The size equals the number of distinct sense ids, because the contains check above
            // skips any id already taken from an earlier map.
            return totalLearnedWordlist.size();
        } catch (Exception e) {
            // On an exception the count is 0, while totalLearnedWordlist keeps whatever ids were
            // gathered before the failure.
            TopLog.e("计算累计学习词数失败：" + e.getMessage());
        }
        return 0;
    }

    /**
     * Returns the list from the last getUserTotalLearnWordNum call and recomputes it only when
     * that list is null or empty, so after the maps change it can still hold old ids. Call
     * getUserTotalLearnWordNum first to get a fresh list. The field itself is returned.
     */
    public List<Integer> getUserTotalLearnWord() {
        if (totalLearnedWordlist == null || totalLearnedWordlist.size() == 0)
            getUserTotalLearnWordNum();
        return totalLearnedWordlist;
    }

    /**
     * 获取单词本中未学习的senseIds
     */
    public List<Integer> getUnLearnSenseIdListByBookId(int bookId, MMStudyTypeEnum studyTypeEnum) {

        List<Integer> result = new ArrayList<>();
        // The book's sense ids come from SUserBookManager. When the asynchronous proxy returns
        // null or an empty list, the synchronous proxy below is tried once.
        List<Integer> senseIdList = SUserBookManager.getInstance().getSenseIdListWithAsyncReqProxy(bookId);

        if (senseIdList == null || senseIdList.size() == 0) {
            // 异步获取为空时改为同步获取
            senseIdList = SUserBookManager.getInstance().getSenseIdListWithSyncReqProxy(bookId);
        }

        // If both proxies give nothing, the result is an empty list, never null.
        if (senseIdList != null) {
            if (senseIdList.size() > 0) {
                for (Integer senseId : senseIdList) {
                    // A sense counts as unlearned when its id is not a key in the map of the
                    // chosen type; for example, book [1, 2, 3] with READ keys {2} gives [1, 3].
                    // The result keeps book order and any repeated ids, and a type matched by no
                    // branch gives an empty list.
                    if (MMStudyTypeEnum.READ == studyTypeEnum) {
                        if (!userReadTypeWordDataMap.containsKey(senseId))
                            result.add(senseId);
                    } else if (MMStudyTypeEnum.LISTEN == studyTypeEnum) {
                        if (!userListenTypeWordDataMap.containsKey(senseId))
                            result.add(senseId);
                    } else if (MMStudyTypeEnum.CHOOSE_WORD == studyTypeEnum) {
                        if (!userChooseWordTypeWordDataMap.containsKey(senseId))
                            result.add(senseId);
                    } else if (MMStudyTypeEnum.SPELL == studyTypeEnum) {
                        if (!userSpellTypeWordDataMap.containsKey(senseId))
                            result.add(senseId);
                    } else if (MMStudyTypeEnum.SENTENCE == studyTypeEnum) {
                        if (!userSentenceTypeWordDataMap.containsKey(senseId))
                            result.add(senseId);
                    } else if (MMStudyTypeEnum.FILL_OUT == studyTypeEnum) {
                        if (!userFillOutTypeWordDataMap.containsKey(senseId))
                            result.add(senseId);
                    }
                }
            }
        }
        return result;
    }

    /**
     * 获取已学单词数
     *
     * @param bookId 书店单词本
     * @return 返回已学单词数
     */
    public int getUserBookLearnSenseNum(MMStudyTypeEnum studyTypeEnum, int bookId) {
        // Unlike getUnLearnSenseIdListByBookId, there is no synchronous fallback here, so a null
        // or empty asynchronous list gives 0.
        List<Integer> senseIdList = SUserBookManager.getInstance().getSenseIdListWithAsyncReqProxy(bookId);
        int userBookLearnSenseNum = 0;
        if (senseIdList != null && senseIdList.size() > 0) {
            // Counts the book's ids that are keys in the chosen type's map; book [1, 2, 3] with
            // LISTEN keys {1, 3} gives 2. A repeated id in the book list is counted each time it
            // appears, and a type matched by no branch gives 0.
            for (Integer sId : senseIdList) {
                if (studyTypeEnum == MMStudyTypeEnum.READ && userReadTypeWordDataMap.containsKey(sId)) {
                    userBookLearnSenseNum++;
                } else if (studyTypeEnum == MMStudyTypeEnum.LISTEN && userListenTypeWordDataMap.containsKey(sId)) {
                    userBookLearnSenseNum++;
                } else if (studyTypeEnum == MMStudyTypeEnum.CHOOSE_WORD && userChooseWordTypeWordDataMap.containsKey(sId)) {
                    userBookLearnSenseNum++;
                } else if (studyTypeEnum == MMStudyTypeEnum.SPELL && userSpellTypeWordDataMap.containsKey(sId)) {
                    userBookLearnSenseNum++;
                } else if (studyTypeEnum == MMStudyTypeEnum.SENTENCE && userSentenceTypeWordDataMap.containsKey(sId)) {
                    userBookLearnSenseNum++;
                } else if (studyTypeEnum == MMStudyTypeEnum.FILL_OUT && userFillOutTypeWordDataMap.containsKey(sId)) {
                    userBookLearnSenseNum++;
                }
            }
        }
        return userBookLearnSenseNum;
    }

    /**
     * 获取已学senseId list
     *
     * @param bookId
     * @param studyTypeEnum
     * @return
     */
    public List<Integer> getLearnedSenseList(int bookId, MMStudyTypeEnum studyTypeEnum) {
        // Returns an empty list when the asynchronous book list is null or empty, without trying
        // the synchronous proxy.
        List<Integer> allSenseId = SUserBookManager.getInstance().getSenseIdListWithAsyncReqProxy(bookId);
        if (allSenseId != null && allSenseId.size() != 0) {

            // The book list is copied so that removeAll does not change the list held by
            // SUserBookManager.
            List<Integer> learnedSenseIdList = new ArrayList<>(allSenseId);
            List<Integer> unLearnedSenseIdList = getUnLearnSenseIdListByBookId(bookId, studyTypeEnum);
            // removeAll drops every occurrence of each unlearned id; book [1, 2, 3, 4] with
            // unlearned [2, 4] leaves [1, 3], in book order.
            learnedSenseIdList.removeAll(unLearnedSenseIdList);
            return learnedSenseIdList;
        }

        return new ArrayList<>();
    }

    /**
     * 获取单词本中学习进度senseIds
     *
     * @param bookId 书店单词本id
     * @return
     */
    public List<UserBookSenseItem> getSenseDataListByBookId(int bookId, MMStudyTypeEnum studyTypeEnum) {
        // TimerUtil brackets the loop so that the time taken to build the list is logged under the
        // message at the end; the null return below leaves before that end call.
        TimerUtil.start();
        List<UserBookSenseItem> result = new ArrayList<>();
        List<Integer> allSenseId = SUserBookManager.getInstance().getSenseIdListWithAsyncReqProxy(bookId);
        if (allSenseId == null) {
            return result;
        }
        UserBookSenseItem userBookSenseItem;
        int senseId;
        UserReadTypeWordData readTypeWordData;
        UserListenTypeWordData listenTypeWordData;
        UserChooseWordTypeWordData chooseWordTypeWordData;
        UserSentenceTypeWordData sentenceTypeWordData;
        UserFillOutTypeWordData fillOutTypeWordData;
        UserSpellTypeWordData spellTypeWordData;
        // One item is made for every id in the book, learned or not, with its word text looked up
        // from SCollinsBasicDataManager. Only ids that have a record in the chosen type's map get
        // errorNum and score copied; the others keep UserBookSenseItem's own defaults.
        for (int i = 0; i < allSenseId.size(); i++) {
            senseId = allSenseId.get(i);
            userBookSenseItem = new UserBookSenseItem();
            userBookSenseItem.setSenseId(senseId);
            userBookSenseItem.setWord(SCollinsBasicDataManager.getInstance().getWordBySenseId(senseId));
            if (MMStudyTypeEnum.READ == studyTypeEnum) {
                readTypeWordData = userReadTypeWordDataMap.get(senseId);
                if (readTypeWordData != null) {
                    userBookSenseItem.setErrorNum(readTypeWordData.getErrorNum());
                    userBookSenseItem.setScore(readTypeWordData.getScore());
                }
            } else if (MMStudyTypeEnum.LISTEN == studyTypeEnum) {
                listenTypeWordData = userListenTypeWordDataMap.get(senseId);
                if (listenTypeWordData != null) {
                    userBookSenseItem.setErrorNum(listenTypeWordData.getErrorNum());
                    userBookSenseItem.setScore(listenTypeWordData.getScore());
                }
            } else if (MMStudyTypeEnum.CHOOSE_WORD == studyTypeEnum) {
                chooseWordTypeWordData = userChooseWordTypeWordDataMap.get(senseId);
                if (chooseWordTypeWordData != null) {
                    userBookSenseItem.setErrorNum(chooseWordTypeWordData.getErrorNum());
                    userBookSenseItem.setScore(chooseWordTypeWordData.getScore());
                }
            } else if (MMStudyTypeEnum.SPELL == studyTypeEnum) {
                spellTypeWordData = userSpellTypeWordDataMap.get(senseId);
                if (spellTypeWordData != null) {
                    userBookSenseItem.setErrorNum(spellTypeWordData.getErrorNum());
                    userBookSenseItem.setScore(spellTypeWordData.getScore());
                }
            } else if (MMStudyTypeEnum.SENTENCE == studyTypeEnum) {
                sentenceTypeWordData = userSentenceTypeWordDataMap.get(senseId);
                if (sentenceTypeWordData != null) {
                    userBookSenseItem.setErrorNum(sentenceTypeWordData.getErrorNum());
                    userBookSenseItem.setScore(sentenceTypeWordData.getScore());
                }
            } else if (MMStudyTypeEnum.FILL_OUT == studyTypeEnum) {
                fillOutTypeWordData = userFillOutTypeWordDataMap.get(senseId);
                if (fillOutTypeWordData != null) {
                    userBookSenseItem.setErrorNum(fillOutTypeWordData.getErrorNum());
                    userBookSenseItem.setScore(fillOutTypeWordData.getScore());
                }
            }
            result.add(userBookSenseItem);
        }
        TimerUtil.end("词表数据加载完毕");
        return result;
    }

    /**
     * Builds the same items as getSenseDataListByBookId, in the same order, but from the given
     * sense id list instead of a book's list. A null list gives an empty result, and an id with no
     * record in the chosen type's map keeps the item's default errorNum and score.
     */
    public List<UserBookSenseItem> getSenseDataListByBookIds(List<Integer> senseIdList, MMStudyTypeEnum studyTypeEnum) {
        List<UserBookSenseItem> result = new ArrayList<>();

        if (senseIdList == null) {
            return result;
        }

        UserBookSenseItem userBookSenseItem;
        int senseId;
        UserReadTypeWordData readTypeWordData;
        UserListenTypeWordData listenTypeWordData;
        UserChooseWordTypeWordData chooseWordTypeWordData;
        UserSentenceTypeWordData sentenceTypeWordData;
        UserFillOutTypeWordData fillOutTypeWordData;
        UserSpellTypeWordData spellTypeWordData;
        for (int i = 0; i < senseIdList.size(); i++) {
            senseId = senseIdList.get(i);
            userBookSenseItem = new UserBookSenseItem();
            userBookSenseItem.setSenseId(senseId);
            userBookSenseItem.setWord(SCollinsBasicDataManager.getInstance().getWordBySenseId(senseId));
            if (MMStudyTypeEnum.READ == studyTypeEnum) {
                readTypeWordData = userReadTypeWordDataMap.get(senseId);
                if (readTypeWordData != null) {
                    userBookSenseItem.setErrorNum(readTypeWordData.getErrorNum());
                    userBookSenseItem.setScore(readTypeWordData.getScore());
                }
            } else if (MMStudyTypeEnum.LISTEN == studyTypeEnum) {
                listenTypeWordData = userListenTypeWordDataMap.get(senseId);
                if (listenTypeWordData != null) {
                    userBookSenseItem.setErrorNum(listenTypeWordData.getErrorNum());
                    userBookSenseItem.setScore(listenTypeWordData.getScore());
                }
            } else if (MMStudyTypeEnum.CHOOSE_WORD == studyTypeEnum) {
                chooseWordTypeWordData = userChooseWordTypeWordDataMap.get(senseId);
                if (chooseWordTypeWordData != null) {
                    userBookSenseItem.setErrorNum(chooseWordTypeWordData.getErrorNum());
                    userBookSenseItem.setScore(chooseWordTypeWordData.getScore());
                }
            } else if (MMStudyTypeEnum.SPELL == studyTypeEnum) {
                spellTypeWordData = userSpellTypeWordDataMap.get(senseId);
                if (spellTypeWordData != null) {
                    userBookSenseItem.setErrorNum(spellTypeWordData.getErrorNum());
                    userBookSenseItem.setScore(spellTypeWordData.getScore());
                }
            } else if (MMStudyTypeEnum.SENTENCE == studyTypeEnum) {
                sentenceTypeWordData = userSentenceTypeWordDataMap.get(senseId);
                if (sentenceTypeWordData != null) {
                    userBookSenseItem.setErrorNum(sentenceTypeWordData.getErrorNum());
                    userBookSenseItem.setScore(sentenceTypeWordData.getScore());
                }
            } else if (MMStudyTypeEnum.FILL_OUT == studyTypeEnum) {
                fillOutTypeWordData = userFillOutTypeWordDataMap.get(senseId);
                if (fillOutTypeWordData != null) {
                    userBookSenseItem.setErrorNum(fillOutTypeWordData.getErrorNum());
                    userBookSenseItem.setScore(fillOutTypeWordData.getScore());
                }
            }
            result.add(userBookSenseItem);
        }
        return result;
    }

    /**
     * 获取当前单词表中的未训练单词
     *
     * @param senseIdList
     * @return
     */
    public List<UserBookSenseItem> getSenseData4BookWordListUnLearned(List<Integer> senseIdList) {
        // Builds items for the given ids without looking at any type map: errorNum and score are
        // set to 0 explicitly, so even ids that have study records show up as untouched. A null
        // list gives an empty result.
        List<UserBookSenseItem> result = new ArrayList<>();
        if (senseIdList == null)
            return result;

        UserBookSenseItem userBookSenseItem;
        TimerUtil.start();
        for (int i = 0; i < senseIdList.size(); i++) {
            userBookSenseItem = new UserBookSenseItem();
            userBookSenseItem.setSenseId(senseIdList.get(i));
            userBookSenseItem.setWord(SCollinsBasicDataManager.getInstance().getWordBySenseId(senseIdList.get(i)));
            userBookSenseItem.setErrorNum(0);
            userBookSenseItem.setScore(0);
            result.add(userBookSenseItem);
        }
        TimerUtil.end("未训练词获取结束");
        return result;
    }

    /**
     * 通过学习题型与senseId获取单词的基本信息
     *
     * @return
     */
    public SenseData getSenseDataByStudyTypeAndSenseId(MMStudyTypeEnum studyTypeEnum, int senseId) {
        // Reads only the in-memory maps, never Realm. A type matched by no branch, null included,
        // returns a SenseData with only the sense id set.
        SenseData senseData = new SenseData();
        senseData.setSenseId(senseId);
        if (MMStudyTypeEnum.READ == studyTypeEnum) {
            // When the id is not cached, a freshly constructed record supplies the values, so
            // bookId, score, the counts and topStatus take that model's defaults. The same pattern
            // repeats for each type below.
            UserReadTypeWordData userReadTypeWordData = new UserReadTypeWordData();
            if (userReadTypeWordDataMap.containsKey(senseId)) {
                userReadTypeWordData = userReadTypeWordDataMap.get(senseId);
            }
            senseData.setBookId(userReadTypeWordData.getBookId());
            senseData.setScore(userReadTypeWordData.getScore());
            senseData.setErrorNum(userReadTypeWordData.getErrorNum());
            senseData.setRightNum(userReadTypeWordData.getRightNum());
            senseData.setTopStatus(userReadTypeWordData.isTopStatus());
        } else if (MMStudyTypeEnum.LISTEN == studyTypeEnum) {
            UserListenTypeWordData userListenTypeWordData = new UserListenTypeWordData();
            if (userListenTypeWordDataMap.containsKey(senseId)) {
                userListenTypeWordData = userListenTypeWordDataMap.get(senseId);
            }
            senseData.setBookId(userListenTypeWordData.getBookId());
            senseData.setScore(userListenTypeWordData.getScore());
            senseData.setErrorNum(userListenTypeWordData.getErrorNum());
            senseData.setRightNum(userListenTypeWordData.getRightNum());
            senseData.setTopStatus(userListenTypeWordData.isTopStatus());
        } else if (MMStudyTypeEnum.SPELL == studyTypeEnum) {
            UserSpellTypeWordData userSpellTypeWordData = new UserSpellTypeWordData();
            if (userSpellTypeWordDataMap.containsKey(senseId)) {
                userSpellTypeWordData = userSpellTypeWordDataMap.get(senseId);
            }
            senseData.setBookId(userSpellTypeWordData.getBookId());
            senseData.setScore(userSpellTypeWordData.getScore());
            senseData.setErrorNum(userSpellTypeWordData.getErrorNum());
            senseData.setRightNum(userSpellTypeWordData.getRightNum());
            senseData.setTopStatus(userSpellTypeWordData.isTopStatus());
        } else if (MMStudyTypeEnum.SENTENCE == studyTypeEnum) {
            UserSentenceTypeWordData userSentenceTypeWordData = new UserSentenceTypeWordData();
            if (userSentenceTypeWordDataMap.containsKey(senseId)) {
                userSentenceTypeWordData = userSentenceTypeWordDataMap.get(senseId);
            }
            senseData.setBookId(userSentenceTypeWordData.getBookId());
            senseData.setScore(userSentenceTypeWordData.getScore());
            senseData.setErrorNum(userSentenceTypeWordData.getErrorNum());
            senseData.setRightNum(userSentenceTypeWordData.getRightNum());
            senseData.setTopStatus(userSentenceTypeWordData.isTopStatus());
        } else if (MMStudyTypeEnum.FILL_OUT == studyTypeEnum) {
            UserFillOutTypeWordData userFillOutTypeWordData = new UserFillOutTypeWordData();
            if (userFillOutTypeWordDataMap.containsKey(senseId)) {
                userFillOutTypeWordData = userFillOutTypeWordDataMap.get(senseId);
            }
            senseData.setBookId(userFillOutTypeWordData.getBookId());
            senseData.setScore(userFillOutTypeWordData.getScore());
            senseData.setErrorNum(userFillOutTypeWordData.getErrorNum());
            senseData.setRightNum(userFillOutTypeWordData.getRightNum());
            senseData.setTopStatus(userFillOutTypeWordData.isTopStatus());
        } else if (MMStudyTypeEnum.CHOOSE_WORD == studyTypeEnum) {
            UserChooseWordTypeWordData userChooseWordTypeWordData = new UserChooseWordTypeWordData();
            if (userChooseWordTypeWordDataMap.containsKey(senseId)) {
                userChooseWordTypeWordData = userChooseWordTypeWordDataMap.get(senseId);
            }
            senseData.setBookId(userChooseWordTypeWordData.getBookId());
            senseData.setScore(userChooseWordTypeWordData.getScore());
            senseData.setErrorNum(userChooseWordTypeWordData.getErrorNum());
            senseData.setRightNum(userChooseWordTypeWordData.getRightNum());
            senseData.setTopStatus(userChooseWordTypeWordData.isTopStatus());
        }
        return senseData;
    }

    /*
     * 切换收藏或取消收藏状态
     * */
    public boolean changeMyFavouriteSense(String ids, boolean renew) {
        String curDate;
        String uploadSenses;
        String cancelSenses;
        String[] arrayIds;
        Integer[] sids;
        FavouriteWordAndCrashUtil favouriteUtil;

        // A null or blank id string changes nothing else, but it still posts FavWordNumChangeEvent
        // and returns true.
        if (StringUtils.isNotBlank(ids)) {
            favouriteUtil = FavouriteWordAndCrashUtil.getInstance();
            // curDate is the GDateUtil current date value as text with its first four characters
            // removed; it is passed to the helper that appends pending-upload entries.
            curDate = String.valueOf(GDateUtil.getCurrentDateValue(false)).substring(4);
            // Two pending strings are kept in SPUtil: ids favourited but not yet uploaded, and ids
            // cancelled but not yet uploaded. The cancel string defaults to "head" when nothing is
            // stored, so ids appended later follow that head, separated by commas.
            uploadSenses = SPUtil.getInstance().getString("U_NOT_UPLOAD_FAVOURITE_SENSE");
            cancelSenses = SPUtil.getInstance().getString("U_NOT_UPLOAD_CANCEL_FAVOURITE_SENSE", "head");

            // ids is a comma-separated list. Each piece becomes an Integer through
            // StrUtil.getIntFromStr, and arrayIds.length is the count used by the limit check
            // below.
            arrayIds = ids.split(",");
            sids = new Integer[arrayIds.length];
            for (int i = 0; i < arrayIds.length; i++) {
                sids[i] = StrUtil.getIntFromStr(arrayIds[i]);
            }
        } else {
            EventBus.getDefault().post(new FavWordNumChangeEvent());
            return true;
        }

        final List<FavouriteWord> favs = new ArrayList<>();
        // The Realm is closed in the finally block on every path, including the early false
        // returns from the limit check.
        Realm realm = Realm.getDefaultInstance();
        try {
            if (renew) {
                // favSize counts every FavouriteWord row already stored, whichever ids they belong
                // to.
                long favSize = realm.where(FavouriteWord.class).count();
                TopLog.i(favSize);
                if (VipAuthManager.getInstance().isVip()) {
                    // Free room is compared with the number of ids given, including ids that are
                    // already favourites. For a VIP with 4990 rows and 11 ids, 5000 - 4990 = 10 is
                    // less than 11, so FavouriteWordCollectFailEvent is posted, false is returned
                    // and nothing is written.
                    if (5000 - favSize < arrayIds.length) {
                        EventBus.getDefault().post(new FavouriteWordCollectFailEvent());
                        return false;
                    }
                } else {
                    // A user who is not VIP is limited by favouriteUtil.getNotVipFavSize() instead
                    // of 5000, with the same all-or-nothing rule.
                    if (favouriteUtil.getNotVipFavSize() - favSize < arrayIds.length) {
                        EventBus.getDefault().post(new FavouriteWordCollectFailEvent());
                        return false;
                    }
                }

                // For each id, the helper's result replaces the pending-upload string, and the id
                // is removed from the pending-cancel string when its digits occur anywhere in it.
                // A FavouriteWord row stamped with GDateUtil.getMonthAndDayValue() is queued, and
                // the helper's collect status for the id is set to true.
                for (int i = 0; i < sids.length; i++) {
                    uploadSenses = favouriteUtil.appendNeedUpLoadFavouriteSenseId(uploadSenses, sids[i], curDate);
                    if (cancelSenses.contains(String.valueOf(sids[i]))) {
                        cancelSenses = favouriteUtil.deleteSenseFromCancelCollectStr(cancelSenses, sids[i]);
                    }

                    FavouriteWord fw = new FavouriteWord();
                    fw.setSenseId(sids[i]);
                    fw.setTime(GDateUtil.getMonthAndDayValue());
                    favs.add(fw);
                    favouriteUtil.setSenseCollectStatus(sids[i], true);

                }
                // All queued rows are written in one transaction. Either every row is stored, or
                // the transaction throws, nothing is stored, and the exception leaves this method
                // before the pending strings are saved.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.insertOrUpdate(favs);
                    }
                });

                // The two pending strings are saved only after the Realm write has committed.
                SPUtil.getInstance().putString("U_NOT_UPLOAD_FAVOURITE_SENSE", uploadSenses);
                SPUtil.getInstance().putString("U_NOT_UPLOAD_CANCEL_FAVOURITE_SENSE", cancelSenses);
            } else {

                String[] splitedUploadSenses;
                // When nothing is pending upload, that string is left alone; otherwise the entries
                // for the cancelled ids are taken out of it.
                if (StringUtils.isNotBlank(uploadSenses)) {
                    splitedUploadSenses = uploadSenses.split(",");
                    List<String> strList = new ArrayList<>(Arrays.asList(splitedUploadSenses));
                    List<String> deleteIds = new ArrayList<>();
                    for (int i = 0; i < sids.length; i++) {
                        // Pending-upload entries ("id:date") are matched on their id, so only the
                        // entry of this id is added to deleteIds.
                        if (uploadSenses.contains(String.valueOf(sids[i]))) {
                            for (int j = 0; j < splitedUploadSenses.length; j++) {
                                if (splitedUploadSenses[j].startsWith(sids[i] + ":")) {
                                    deleteIds.add(splitedUploadSenses[j]);
                                }
                            }
                        }
                    }

                    // The remaining entries are joined back with commas and saved before the Realm
                    // deletion runs. With pending entries for ids 12 and 34, cancelling 12 saves a
                    // string that holds only the entry starting with 34:.
                    strList.removeAll(deleteIds);
                    String result = StringUtils.join(strList.toArray(), ",");
                    SPUtil.getInstance().putString("U_NOT_UPLOAD_FAVOURITE_SENSE", result);
                }

                // Each id is also marked not collected in the helper. Starting from the default
                // "head", cancelling 12 and then 34 gives "head,12,34".
                for (int i = 0; i < sids.length; i++) {
                    // The id is appended to the pending-cancel string unless that string already
                    // lists it as one of its comma-separated entries.
                    if (!Arrays.asList(cancelSenses.split(",")).contains(String.valueOf(sids[i]))) {
                        cancelSenses = cancelSenses + "," + sids[i];
                    }
                    FavouriteWordAndCrashUtil.getInstance().setSenseCollectStatus(sids[i], false);
                }

                // Deletes every FavouriteWord row whose senseId is among the given ids, in one
                // transaction; ids that have no row are simply not matched.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.where(FavouriteWord.class)
                                .in("senseId", sids)
                                .findAll()
                                .deleteAllFromRealm();
                    }
                });

                // The pending-cancel string is saved only after the deletion has committed.
                SPUtil.getInstance().putString("U_NOT_UPLOAD_CANCEL_FAVOURITE_SENSE", cancelSenses);
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }

        // Both successful paths end here. The limit failures above return false and post
        // FavouriteWordCollectFailEvent instead of this event.
        EventBus.getDefault().post(new FavWordNumChangeEvent());
        return true;
    }

    /**
     * 按错误次数将单词本中的senseIds分组
     *
     * @return
     */
    public LinkedHashMap<Integer, List<Integer>> getSenseDataGroupByErrorNum(int bookId, MMStudyTypeEnum studyTypeEnum) {
        //number从10~1的key-value集合情况被清空
        for (List<Integer> value : senseIdErrorNumMap.values()) {
            value.clear();
        }

        // With a null book list, the map is returned with all ten groups empty. There is no
        // synchronous fallback.
        List<Integer> senseIdList = SUserBookManager.getInstance().getSenseIdListWithAsyncReqProxy(bookId);
        if (senseIdList == null) {
            return senseIdErrorNumMap;
        }
        int errorNum;
        int senseId;
        UserReadTypeWordData readTypeWordData;
        UserListenTypeWordData listenTypeWordData;
        UserChooseWordTypeWordData chooseWordTypeWordData;
        UserSentenceTypeWordData sentenceTypeWordData;
        UserFillOutTypeWordData fillOutTypeWordData;
        UserSpellTypeWordData spellTypeWordData;

        for (int i = 0; i < senseIdList.size(); i++) {
            senseId = senseIdList.get(i);

            // The error count comes from the chosen type's map. An id with no record, or a type
            // matched by no branch, counts as 0 errors and joins no group.
            if (MMStudyTypeEnum.READ == studyTypeEnum) {
                readTypeWordData = userReadTypeWordDataMap.get(senseId);
                errorNum = readTypeWordData != null ? readTypeWordData.getErrorNum() : 0;

            } else if (MMStudyTypeEnum.LISTEN == studyTypeEnum) {
                listenTypeWordData = userListenTypeWordDataMap.get(senseId);
                errorNum = listenTypeWordData != null ? listenTypeWordData.getErrorNum() : 0;

            } else if (MMStudyTypeEnum.CHOOSE_WORD == studyTypeEnum) {
                chooseWordTypeWordData = userChooseWordTypeWordDataMap.get(senseId);
                errorNum = chooseWordTypeWordData != null ? chooseWordTypeWordData.getErrorNum() : 0;

            } else if (MMStudyTypeEnum.SPELL == studyTypeEnum) {
                spellTypeWordData = userSpellTypeWordDataMap.get(senseId);
                errorNum = spellTypeWordData != null ? spellTypeWordData.getErrorNum() : 0;

            } else if (MMStudyTypeEnum.SENTENCE == studyTypeEnum) {
                sentenceTypeWordData = userSentenceTypeWordDataMap.get(senseId);
                errorNum = sentenceTypeWordData != null ? sentenceTypeWordData.getErrorNum() : 0;

            } else if (MMStudyTypeEnum.FILL_OUT == studyTypeEnum) {
                fillOutTypeWordData = userFillOutTypeWordDataMap.get(senseId);
                errorNum = fillOutTypeWordData != null ? fillOutTypeWordData.getErrorNum() : 0;
            } else {
                errorNum = 0;
            }

            //根据errorNum归入不大于它的各个分组
            for (int j = 10; j > 0; j--) {
                // Groups are cumulative: group j holds every id with at least j errors. For
                // example, errorNum 3 puts the id in groups 3, 2 and 1; errorNum 15 puts it in all
                // ten; 0 stops at once; and a negative count matches no group.
                if (errorNum == 0) {
                    break;
                }
                if (errorNum >= j) {
                    List<Integer> groupSenseIdList = senseIdErrorNumMap.get(j);
                    // The contains check stops an id that appears twice in the book list from
                    // being added twice to the same group.
                    if (!groupSenseIdList.contains(senseId)) {
                        groupSenseIdList.add(senseId);
                    }
                }
            }
        }
        // The field itself is returned, not a copy, so the next call clears and refills the same
        // lists that a caller may still be holding.
        return senseIdErrorNumMap;
    }

    /**
     * 上传用户踢出单词
     *
     * @param bookId
     * @param senseIdList
     * @param studyTypeEnum
     */
    public void kickUserBookWords(int bookId, final List<Integer> senseIdList, final MMStudyTypeEnum studyTypeEnum) {
        // Nothing is deleted or uploaded when either the kick list or the book's asynchronous list
        // is null or empty.
        List<Integer> allSenseId = SUserBookManager.getInstance().getSenseIdListWithAsyncReqProxy(bookId);
        if (senseIdList == null || allSenseId == null || allSenseId.size() == 0 || senseIdList.size() == 0) {
            return;
        }
        /**
         * 本地踢出单词
         */
        Realm realm = Realm.getDefaultInstance();
        try {
            // The cache entries and the Realm rows of the chosen type are removed in the same
            // transaction callback, the map removals coming before the Realm delete. A type
            // matched by no branch removes nothing, yet still reaches the upload below.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // The ids are copied into an array because RealmQuery.in takes an array of
                    // values.
                    Integer[] senseIds = senseIdList.toArray(new Integer[senseIdList.size()]);

                    if (MMStudyTypeEnum.READ == studyTypeEnum) {
                        for (int senseId : senseIdList) {
                            userReadTypeWordDataMap.remove(senseId);
                        }
                        realm.where(UserReadTypeWordData.class)
                                .in(SENSE_ID, senseIds)
                                .findAll()
                                .deleteAllFromRealm();
                    } else if (MMStudyTypeEnum.LISTEN == studyTypeEnum) {
                        for (int senseId : senseIdList) {
                            userListenTypeWordDataMap.remove(senseId);
                        }
                        realm.where(UserListenTypeWordData.class)
                                .in(SENSE_ID, senseIds)
                                .findAll()
                                .deleteAllFromRealm();
                    } else if (MMStudyTypeEnum.SPELL == studyTypeEnum) {
                        for (int senseId : senseIdList) {
                            userSpellTypeWordDataMap.remove(senseId);
                        }
                        realm.where(UserSpellTypeWordData.class)
                                .in(SENSE_ID, senseIds)
                                .findAll()
                                .deleteAllFromRealm();
                    } else if (MMStudyTypeEnum.CHOOSE_WORD == studyTypeEnum) {
                        for (int senseId : senseIdList) {
                            userChooseWordTypeWordDataMap.remove(senseId);
                        }
                        realm.where(UserChooseWordTypeWordData.class)
                                .in(SENSE_ID, senseIds)
                                .findAll()
                                .deleteAllFromRealm();
                    } else if (MMStudyTypeEnum.SENTENCE == studyTypeEnum) {
                        for (int senseId : senseIdList) {
                            userSentenceTypeWordDataMap.remove(senseId);
                        }
                        realm.where(UserSentenceTypeWordData.class)
                                .in(SENSE_ID, senseIds)
                                .findAll()
                                .deleteAllFromRealm();
                    } else if (MMStudyTypeEnum.FILL_OUT == studyTypeEnum) {
                        for (int senseId : senseIdList) {
                            userFillOutTypeWordDataMap.remove(senseId);
                        }
                        realm.where(UserFillOutTypeWordData.class)
                                .in(SENSE_ID, senseIds)
                                .findAll()
                                .deleteAllFromRealm();
                    }
                }
            });
        } finally {
            if (realm != null) {
                realm.close();
            }
        }

        /**
         * 上传用户踢出单词
         */
        double kickedFraction = Double.valueOf(String.valueOf(senseIdList.size())) / Double.valueOf(String.valueOf(allSenseId.size()));

        // kickedFraction is the share of the book being kicked, found by dividing the two list
        // sizes as doubles; 30 kicked out of 100 gives 0.3, and 60 out of 100 gives 0.6.
        BigDecimal kickedFractionDecimal = new BigDecimal(String.valueOf(kickedFraction));
        // The request map starts from ParamsUtil.makeOneByToken() and always carries the study
        // type code.
        HashMap<String, Object> map = ParamsUtil.makeOneByToken();
        map.put(ConstUtil.PARAM_NAME_STUDY_TYPE, studyTypeEnum.getCode());
        // For book id 9999, the kicked ids are always sent as kick words, whatever the fraction,
        // and no book id is added to the request.
        if (bookId == 9999) {
            map.put(ConstUtil.PARAM_KICK_WORDS, StringUtils.join(senseIdList.toArray(), ","));
        } else {
            // At 0.6 or more, the request names the book and lists the ids to keep; for 60 kicked
            // out of 100, it carries the other 40 ids as except words. Below 0.6, only the kicked
            // ids are sent.
            if (kickedFractionDecimal.doubleValue() >= 0.6) {
                // Removes the kicked ids from a copy of the list returned by
                // getSenseIdListWithAsyncReqProxy (the book's cached list, which keeps every id),
                // which leaves only the kept ids.
                allSenseId = new ArrayList<>(allSenseId);
                allSenseId.removeAll(senseIdList);
                map.put(ConstUtil.PARAM_NAME_BOOK_ID, bookId);
                map.put(ConstUtil.PARAM_EXCEPT_WORDS, StringUtils.join(allSenseId.toArray(), ","));
            } else {
                //比例小，仅上传踢出单词
                map.put(ConstUtil.PARAM_KICK_WORDS, StringUtils.join(senseIdList.toArray(), ","));
            }
        }
        // The upload request is handed over only after the local deletion has committed; if the
        // transaction throws, this line is not reached.
        SUserUploadDataManager.getInstance().kickUserBookWords(map);

    }

    /**
     * Returns the cached record when present, otherwise an unmanaged copy of the first Realm row
     * for the sense id, or null when there is none. The Realm copy is not put into the cache, and
     * it can be a row that load() skipped because both its counts were zero.
     */
    public UserReadTypeWordData getReadTypeDataBySenseId(int senseId) {
        if (userReadTypeWordDataMap.containsKey(senseId))
            return userReadTypeWordDataMap.get(senseId);

        Realm realm = Realm.getDefaultInstance();
        try {
            UserReadTypeWordData readTypeWordData =
                    realm.where(UserReadTypeWordData.class)
                            .equalTo(SENSE_ID, senseId)
                            .findFirst();
            // The copy is made before the finally block closes the Realm, because the managed
            // object could not be read after that.
            return readTypeWordData != null ? realm.copyFromRealm(readTypeWordData) : null;
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Adds the record only when nothing is cached for that sense id yet, so an existing entry is
     * never replaced and null is ignored; the sync methods and makePerfectScore are the paths that
     * overwrite. The other add methods follow the same rule.
     */
    public void addReadTypeData(UserReadTypeWordData readTypeData) {
        if (readTypeData != null && !userReadTypeWordDataMap.containsKey(readTypeData.getSenseId()))
            userReadTypeWordDataMap.put(readTypeData.getSenseId(), readTypeData);
    }

    /**
     * Same cache-first, then Realm, lookup as getReadTypeDataBySenseId, for the listen type.
     */
    public UserListenTypeWordData getListenTypeDataBySenseId(int senseId) {
        if (userListenTypeWordDataMap.containsKey(senseId))
            return userListenTypeWordDataMap.get(senseId);

        Realm realm = Realm.getDefaultInstance();
        try {
            UserListenTypeWordData listenTypeWordData =
                    realm.where(UserListenTypeWordData.class)
                            .equalTo(SENSE_ID, senseId)
                            .findFirst();
            return listenTypeWordData != null ? realm.copyFromRealm(listenTypeWordData) : null;
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    public void addListenTypeData(UserListenTypeWordData listenTypeData) {
        if (listenTypeData != null && !userListenTypeWordDataMap.containsKey(listenTypeData.getSenseId()))
            userListenTypeWordDataMap.put(listenTypeData.getSenseId(), listenTypeData);
    }

    /**
     * Same cache-first, then Realm, lookup for the spell type; after a load for a user for whom
     * neverBeenVip() was true, this map is empty, so every answer comes from Realm.
     */
    public UserSpellTypeWordData getSpellTypeDataBySenseId(int senseId) {
        if (userSpellTypeWordDataMap.containsKey(senseId))
            return userSpellTypeWordDataMap.get(senseId);

        Realm realm = Realm.getDefaultInstance();
        try {
            UserSpellTypeWordData spellTypeWordData =
                    realm.where(UserSpellTypeWordData.class)
                            .equalTo(SENSE_ID, senseId)
                            .findFirst();
            return spellTypeWordData != null ? realm.copyFromRealm(spellTypeWordData) : null;
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    public void addSpellTypeData(UserSpellTypeWordData spellTypeData) {
        if (spellTypeData != null && !userSpellTypeWordDataMap.containsKey(spellTypeData.getSenseId()))
            userSpellTypeWordDataMap.put(spellTypeData.getSenseId(), spellTypeData);
    }

    /**
     * Same cache-first, then Realm, lookup for the fill-out type, returning a detached copy or
     * null.
     */
    public UserFillOutTypeWordData getFillOutTypeDataBySenseId(int senseId) {
        if (userFillOutTypeWordDataMap.containsKey(senseId))
            return userFillOutTypeWordDataMap.get(senseId);

        Realm realm = Realm.getDefaultInstance();
        try {
            UserFillOutTypeWordData fillOutTypeWordData =
                    realm.where(UserFillOutTypeWordData.class)
                            .equalTo(SENSE_ID, senseId)
                            .findFirst();
            return fillOutTypeWordData != null ? realm.copyFromRealm(fillOutTypeWordData) : null;
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    public void addFillOutTypeData(UserFillOutTypeWordData fillOutTypeData) {
        if (fillOutTypeData != null && !userFillOutTypeWordDataMap.containsKey(fillOutTypeData.getSenseId()))
            userFillOutTypeWordDataMap.put(fillOutTypeData.getSenseId(), fillOutTypeData);
    }

    /**
     * Same cache-first, then Realm, lookup for the sentence type, returning a detached copy or
     * null.
     */
    public UserSentenceTypeWordData getSentenceTypeDataBySenseId(int senseId) {
        if (userSentenceTypeWordDataMap.containsKey(senseId))
            return userSentenceTypeWordDataMap.get(senseId);

        Realm realm = Realm.getDefaultInstance();
        try {
            UserSentenceTypeWordData sentenceTypeWordData =
                    realm.where(UserSentenceTypeWordData.class)
                            .equalTo(SENSE_ID, senseId)
                            .findFirst();

            return sentenceTypeWordData != null ? realm.copyFromRealm(sentenceTypeWordData) : null;
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    public void addSentenceTypeData(UserSentenceTypeWordData sentenceTypeData) {
        if (sentenceTypeData != null && !userSentenceTypeWordDataMap.containsKey(sentenceTypeData.getSenseId()))
            userSentenceTypeWordDataMap.put(sentenceTypeData.getSenseId(), sentenceTypeData);
    }

    /**
     * Same cache-first, then Realm, lookup for the choose-word type, returning a detached copy or
     * null.
     */
    public UserChooseWordTypeWordData getChooseWordTypeDataBySenseId(int senseId) {
        if (userChooseWordTypeWordDataMap.containsKey(senseId))
            return userChooseWordTypeWordDataMap.get(senseId);

        Realm realm = Realm.getDefaultInstance();
        try {
            UserChooseWordTypeWordData chooseWordTypeWordData =
                    realm.where(UserChooseWordTypeWordData.class)
                            .equalTo(SENSE_ID, senseId)
                            .findFirst();
            return chooseWordTypeWordData != null ? realm.copyFromRealm(chooseWordTypeWordData) : null;
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    public void addChooseWordTypeData(UserChooseWordTypeWordData chooseWordTypeData) {
        if (chooseWordTypeData != null && !userChooseWordTypeWordDataMap.containsKey(chooseWordTypeData.getSenseId()))
            userChooseWordTypeWordDataMap.put(chooseWordTypeData.getSenseId(), chooseWordTypeData);
    }

    /**
     * Builds one progress entry for each study type config from SUserCacheDataManager that has a
     * current book; a null config list gives an empty result.
     */
    public List<UserBookProgressInfo> getUserBookProgressInfoList() {
        List<UserBookProgressInfo> result = new ArrayList<>();

        /**
         * 根据用户每种题型选取的单词本，获取进度信息
         */
        List<UserStudyTypeConfigInfo> userStudyTypeConfigInfo = SUserCacheDataManager.getInstance().getUserStudyTypeConfigInfo();
        if (userStudyTypeConfigInfo != null) {
            int bookId;
            MMStudyTypeEnum studyTypeEnum;
            int unLearnSize;
            UserBookProgressInfo progressInfo;
            BookInfo bookInfo;
            for (UserStudyTypeConfigInfo itemInfo : userStudyTypeConfigInfo) {
                bookId = itemInfo.getCurrentBookId();
                // A current book id of 0 is skipped, so a type with no chosen book produces no
                // entry.
                if (bookId == 0) {
                    continue;
                }
                studyTypeEnum = itemInfo.getStudyType();
                bookInfo = SUserBookManager.getInstance().getBookInfoByBookId(bookId);
                // The unlearned count uses getUnLearnSenseIdListByBookId, which may fall back to
                // the synchronous book list, while the learn count below uses
                // getUserBookLearnSenseNum, which does not.
                unLearnSize = getUnLearnSenseIdListByBookId(bookId, studyTypeEnum).size();

                progressInfo = new UserBookProgressInfo();
                progressInfo.setStudyType(studyTypeEnum);
                progressInfo.setBookId(bookId);
                // Book name, word count and inferred finish date are set only when
                // SUserBookManager returns book info; the learn count is set either way.
                if (bookInfo != null) {
                    progressInfo.setBookName(bookInfo.getName());
                    progressInfo.setWordCount(bookInfo.getWordCount());
                    // The day index is the unlearned count divided by the daily plan; with an int
                    // plan, 95 unlearned at 10 a day gives 95 / 10 = 9. That index goes to
                    // GDateUtil.getDateByDayIndex, and the result is formatted by
                    // getShortDateStrWithZhUnit.
                    progressInfo.setInferFinishDate(GDateUtil.getShortDateStrWithZhUnit(GDateUtil.getDateByDayIndex(unLearnSize / itemInfo.getEverydayPlan())));
                }
                progressInfo.setLearnCount(getUserBookLearnSenseNum(studyTypeEnum, bookId));
                result.add(progressInfo);
            }
        }
        return result;
    }

    // 本地数据同步
    public void syncUserWordData(MMStudyTypeEnum studyTypeEnum, List<SenseDailyData> uploadWordList,
                                 List<SenseDailyData> booklistWordList) {
        // Converts each entry's final sense data into the record type for the chosen study type
        // and puts it in that map, replacing any cached record with the same id; Realm is not
        // written. Upload entries go in first and book-list entries after, so when both lists hold
        // an id, the book-list version stays cached.
        if (MMStudyTypeEnum.READ == studyTypeEnum) {
            List<UserReadTypeWordData> datas = new ArrayList<>();
            // Either list may be null and is then skipped; a type matched by no branch changes
            // nothing.
            if (uploadWordList != null)
                for (SenseDailyData temp : uploadWordList) {
                    datas.add(temp.getFinalSenseData().toUserReadTypeWordData());
                }
            if (booklistWordList != null)
                for (SenseDailyData temp : booklistWordList) {
                    datas.add(temp.getFinalSenseData().toUserReadTypeWordData());
                }
            for (UserReadTypeWordData temp : datas) {
                userReadTypeWordDataMap.put(temp.getSenseId(), temp);
            }
        } else if (MMStudyTypeEnum.LISTEN == studyTypeEnum) {
            List<UserListenTypeWordData> datas = new ArrayList<>();
            if (uploadWordList != null)
                for (SenseDailyData temp : uploadWordList) {
                    datas.add(temp.getFinalSenseData().toUserListenTypeWordData());
                }
            if (booklistWordList != null)
                for (SenseDailyData temp : booklistWordList) {
                    datas.add(temp.getFinalSenseData().toUserListenTypeWordData());
                }
            for (UserListenTypeWordData temp : datas) {
                userListenTypeWordDataMap.put(temp.getSenseId(), temp);
            }
        } else if (MMStudyTypeEnum.SPELL == studyTypeEnum) {
            List<UserSpellTypeWordData> datas = new ArrayList<>();
            if (uploadWordList != null)
                for (SenseDailyData temp : uploadWordList) {
                    datas.add(temp.getFinalSenseData().toUserSpellTypeWordData());
                }
            if (booklistWordList != null)
                for (SenseDailyData temp : booklistWordList) {
                    datas.add(temp.getFinalSenseData().toUserSpellTypeWordData());
                }
            for (UserSpellTypeWordData temp : datas) {
                userSpellTypeWordDataMap.put(temp.getSenseId(), temp);
            }
        } else if (MMStudyTypeEnum.CHOOSE_WORD == studyTypeEnum) {
            List<UserChooseWordTypeWordData> datas = new ArrayList<>();
            if (uploadWordList != null)
                for (SenseDailyData temp : uploadWordList) {
                    datas.add(temp.getFinalSenseData().toUserChooseWordTypeWordData());
                }
            if (booklistWordList != null)
                for (SenseDailyData temp : booklistWordList) {
                    datas.add(temp.getFinalSenseData().toUserChooseWordTypeWordData());
                }
            for (UserChooseWordTypeWordData temp : datas) {
                userChooseWordTypeWordDataMap.put(temp.getSenseId(), temp);
            }
        } else if (MMStudyTypeEnum.SENTENCE == studyTypeEnum) {
            List<UserSentenceTypeWordData> datas = new ArrayList<>();
            if (uploadWordList != null)
                for (SenseDailyData temp : uploadWordList) {
                    datas.add(temp.getFinalSenseData().toUserSentenceTypeWordData());
                }
            if (booklistWordList != null)
                for (SenseDailyData temp : booklistWordList) {
                    datas.add(temp.getFinalSenseData().toUserSentenceTypeWordData());
                }
            for (UserSentenceTypeWordData temp : datas) {
                userSentenceTypeWordDataMap.put(temp.getSenseId(), temp);
            }
        } else if (MMStudyTypeEnum.FILL_OUT == studyTypeEnum) {
            List<UserFillOutTypeWordData> datas = new ArrayList<>();
            if (uploadWordList != null)
                for (SenseDailyData temp : uploadWordList) {
                    datas.add(temp.getFinalSenseData().toUserFillOutTypeWordData());
                }
            if (booklistWordList != null)
                for (SenseDailyData temp : booklistWordList) {
                    datas.add(temp.getFinalSenseData().toUserFillOutTypeWordData());
                }
            for (UserFillOutTypeWordData temp : datas) {
                userFillOutTypeWordDataMap.put(temp.getSenseId(), temp);
            }
        }
    }

    /**
     * 将各题型的单词数据同步到缓存
     *
     * @param readTypeData
     * @param listenTypeData
     * @param spellTypeData
     * @param sentenceTypeData
     * @param fillOutTypeData
     * @param chooseWordTypeData
     */
    public void syncUserWordDataList(List<UserReadTypeWordData> readTypeData,
                                     List<UserListenTypeWordData> listenTypeData,
                                     List<UserSpellTypeWordData> spellTypeData,
                                     List<UserSentenceTypeWordData> sentenceTypeData,
                                     List<UserFillOutTypeWordData> fillOutTypeData,
                                     List<UserChooseWordTypeWordData> chooseWordTypeData) {
        // Puts every record of each non-null list into its map, replacing any cached record with
        // the same sense id; if one list holds two records for an id, the later one stays. Only
        // memory changes, and Realm is not touched.
        if (readTypeData != null) {
            for (UserReadTypeWordData temp : readTypeData) {
                userReadTypeWordDataMap.put(temp.getSenseId(), temp);
            }
        }
        if (listenTypeData != null) {
            for (UserListenTypeWordData temp : listenTypeData) {
                userListenTypeWordDataMap.put(temp.getSenseId(), temp);
            }
        }
        if (spellTypeData != null) {
            for (UserSpellTypeWordData temp : spellTypeData) {
                userSpellTypeWordDataMap.put(temp.getSenseId(), temp);
            }
        }
        if (sentenceTypeData != null) {
            for (UserSentenceTypeWordData temp : sentenceTypeData) {
                userSentenceTypeWordDataMap.put(temp.getSenseId(), temp);
            }
        }
        if (fillOutTypeData != null) {
            for (UserFillOutTypeWordData temp : fillOutTypeData) {
                userFillOutTypeWordDataMap.put(temp.getSenseId(), temp);
            }
        }
        if (chooseWordTypeData != null) {
            for (UserChooseWordTypeWordData temp : chooseWordTypeData) {
                userChooseWordTypeWordDataMap.put(temp.getSenseId(), temp);
            }
        }

    }

    /**
     * 将单词标记为满分
     *
     * @param studyTypeEnum
     * @param senseId
     */
    public void makePerfectScore(MMStudyTypeEnum studyTypeEnum, int senseId) {
        // Replaces any cached record of the chosen type with a new one that has rightNum 1, score
        // SenseBlackListManager.INVALID_SENSE_SCORE and the current time. Other fields keep the
        // model's defaults, so an earlier error count and book id are dropped from the cache.
        // Because the id is now a key, the sense counts as learned in that type; nothing is
        // written to Realm.
        if (studyTypeEnum == MMStudyTypeEnum.READ) {
            UserReadTypeWordData readTypeWordData = new UserReadTypeWordData();
            readTypeWordData.setSenseId(senseId);
            readTypeWordData.setRightNum(1);
            readTypeWordData.setScore(SenseBlackListManager.INVALID_SENSE_SCORE);
            readTypeWordData.setModifyTime(new Date());
            userReadTypeWordDataMap.put(senseId, readTypeWordData);
        } else if (studyTypeEnum == MMStudyTypeEnum.LISTEN) {
            UserListenTypeWordData listenTypeWordData = new UserListenTypeWordData();
            listenTypeWordData.setSenseId(senseId);
            listenTypeWordData.setRightNum(1);
            listenTypeWordData.setScore(SenseBlackListManager.INVALID_SENSE_SCORE);
            listenTypeWordData.setModifyTime(new Date());
            userListenTypeWordDataMap.put(senseId, listenTypeWordData);
        } else if (studyTypeEnum == MMStudyTypeEnum.SPELL) {
            UserSpellTypeWordData spellTypeWordData = new UserSpellTypeWordData();
            spellTypeWordData.setSenseId(senseId);
            spellTypeWordData.setRightNum(1);
            spellTypeWordData.setScore(SenseBlackListManager.INVALID_SENSE_SCORE);
            spellTypeWordData.setModifyTime(new Date());
            userSpellTypeWordDataMap.put(senseId, spellTypeWordData);
        } else if (studyTypeEnum == MMStudyTypeEnum.SENTENCE) {
            UserSentenceTypeWordData sentenceTypeWordData = new UserSentenceTypeWordData();
            sentenceTypeWordData.setSenseId(senseId);
            sentenceTypeWordData.setRightNum(1);
            sentenceTypeWordData.setScore(SenseBlackListManager.INVALID_SENSE_SCORE);
            sentenceTypeWordData.setModifyTime(new Date());
            userSentenceTypeWordDataMap.put(senseId, sentenceTypeWordData);
        } else if (studyTypeEnum == MMStudyTypeEnum.FILL_OUT) {
            UserFillOutTypeWordData fillOutTypeWordData = new UserFillOutTypeWordData();
            fillOutTypeWordData.setSenseId(senseId);
            fillOutTypeWordData.setRightNum(1);
            fillOutTypeWordData.setScore(SenseBlackListManager.INVALID_SENSE_SCORE);
            fillOutTypeWordData.setModifyTime(new Date());
            userFillOutTypeWordDataMap.put(senseId, fillOutTypeWordData);
        } else if (studyTypeEnum == MMStudyTypeEnum.CHOOSE_WORD) {
            UserChooseWordTypeWordData chooseWordTypeWordData = new UserChooseWordTypeWordData();
            chooseWordTypeWordData.setSenseId(senseId);
            chooseWordTypeWordData.setRightNum(1);
            chooseWordTypeWordData.setScore(SenseBlackListManager.INVALID_SENSE_SCORE);
            chooseWordTypeWordData.setModifyTime(new Date());
            userChooseWordTypeWordDataMap.put(senseId, chooseWordTypeWordData);
        }
    }


    /**
     * Cache-only lookup: unlike getSentenceTypeDataBySenseId there is no Realm fallback, so a
     * sense that is not in the map gives null. The five methods below work the same way for their
     * types.
     */
    public UserSentenceTypeWordData getSentenceTypeDataBySenseId4Fav(int senseId) {
        if (userSentenceTypeWordDataMap.containsKey(senseId))
            return userSentenceTypeWordDataMap.get(senseId);
        return null;
    }

    public UserFillOutTypeWordData getFillOutTypeDataBySenseId4Fav(int senseId) {
        if (userFillOutTypeWordDataMap.containsKey(senseId))
            return userFillOutTypeWordDataMap.get(senseId);
        return null;
    }

    public UserSpellTypeWordData getSpellTypeDataBySenseId4Fav(int senseId) {
        if (userSpellTypeWordDataMap.containsKey(senseId))
            return userSpellTypeWordDataMap.get(senseId);
        return null;
    }

    public UserReadTypeWordData getReadTypeDataBySenseId4Fav(int senseId) {
        if (userReadTypeWordDataMap.containsKey(senseId))
            return userReadTypeWordDataMap.get(senseId);
        return null;
    }

    public UserListenTypeWordData getListenTypeDataBySenseId4Fav(int senseId) {
        if (userListenTypeWordDataMap.containsKey(senseId))
            return userListenTypeWordDataMap.get(senseId);
        return null;
    }

    public UserChooseWordTypeWordData getChooseWordTypeDataBySenseId4Fav(int senseId) {
        if (userChooseWordTypeWordDataMap.containsKey(senseId))
            return userChooseWordTypeWordDataMap.get(senseId);
        return null;
    }

}

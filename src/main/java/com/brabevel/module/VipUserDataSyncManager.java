/*
 * Restores a VIP user's per-mode word study data (spell, sentence and fill-out) from server data
 * into the local Realm database. checkCurrentStudyBookChangeStatus compares the locally cached
 * current book per mode with the server's mode config and stores three flags.
 * restoreUserCurrentStudyBookData must run after it, because it only reads those flags; for each
 * flagged mode it adds empty placeholder rows for book senses that have no study history yet.
 * restoreUserAllWordData and restoreLocalUserWordDataError both parse a JSON word pool through
 * parseResult4UserAllWordData, which stamps each row with its latest practice date, and then
 * either replace whole tables or upsert rows. The three flags are the only state that this
 * singleton keeps between calls.
 */
package com.brabevel.module;

import com.brabevel.bean.api.MMUserWordData;
import com.brabevel.bean.cache.UserStudyTypeConfigInfo;
import com.brabevel.enums.MMStudyTypeEnum;
import com.brabevel.realm.model.UserFillOutTypeWordData;
import com.brabevel.realm.model.UserPractiseRecord;
import com.brabevel.realm.model.UserSentenceTypeWordData;
import com.brabevel.realm.model.UserSpellTypeWordData;
import com.brabevel.realm.model.base.RealmModelConst;
import com.brabevel.util.GDateUtil;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.SenseDataUtil;
import com.brabevel.util.StrUtil;
import com.brabevel.util.log.TopLog;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Description：导入服务器的vip用户数据管理
 */
public class VipUserDataSyncManager {
    /**
     * 对象初始化内部类以及内部实例
     */
    private static class LazyHolder {
        /**
         * Holder idiom: the JVM initializes LazyHolder only on the first getInstance call, and
         * class initialization runs once, so exactly one instance is created even when several
         * threads call getInstance at the same time.
         */
        private static final VipUserDataSyncManager INSTANCE = new VipUserDataSyncManager();
    }

    /**
     * These flags are written by checkCurrentStudyBookChangeStatus and read by
     * restoreUserCurrentStudyBookData. A flag is true only when the server reports a positive book
     * id that differs from the local one. Nothing resets a flag after a restore, so a second
     * restore call without a new check repeats the same work.
     */
    private boolean needUpdateCurrentSpellTypeWordData;
    private boolean needUpdateCurrentSentenceTypeWordData;
    private boolean needUpdateCurrentFillOutTypeWordData;

    // 构造方法私有化
    private VipUserDataSyncManager() {
    }

    public static VipUserDataSyncManager getInstance() {
        return VipUserDataSyncManager.LazyHolder.INSTANCE;
    }

    /**
     * 检查用户当前所选单词书改变情况
     */
    public void checkCurrentStudyBookChangeStatus(List<UserStudyTypeConfigInfo> newConfigList, HashMap<MMStudyTypeEnum, Integer> oldCurrentStudyBookIdMap) {
        // A null oldCurrentStudyBookIdMap throws on size(). The exception is caught and logged,
        // and all three flags keep their values from the previous call.
        try {
            //获得用户本地数据下当前使用的
            int targetLocalSpellTypeBookId = 0;
            int targetLocalSentenceTypeBookId = 0;
            int targetLocalFillOutTypeBookId = 0;
            //获得本地已在使用的
            if (oldCurrentStudyBookIdMap.size() > 0) {
                // A mode that is missing from the local map counts as book 0, which means no local
                // book for that mode.
                targetLocalSpellTypeBookId = oldCurrentStudyBookIdMap.containsKey(MMStudyTypeEnum.SPELL) ? oldCurrentStudyBookIdMap.get(MMStudyTypeEnum.SPELL) : 0;
                targetLocalSentenceTypeBookId = oldCurrentStudyBookIdMap.containsKey(MMStudyTypeEnum.SENTENCE) ? oldCurrentStudyBookIdMap.get(MMStudyTypeEnum.SENTENCE) : 0;
                targetLocalFillOutTypeBookId = oldCurrentStudyBookIdMap.containsKey(MMStudyTypeEnum.FILL_OUT) ? oldCurrentStudyBookIdMap.get(MMStudyTypeEnum.FILL_OUT) : 0;
            }
            //获得接口提供最新单词书
            int targetOnlineSpellTypeBookId = 0;
            int targetOnlineSentenceTypeBookId = 0;
            int targetOnlineFillOutTypeBookId = 0;
            if (newConfigList != null && newConfigList.size() > 0) {
                // If the server list holds several entries for the same mode, the last one wins.
                // An entry whose mode is not one of the three is ignored.
                for (UserStudyTypeConfigInfo info : newConfigList) {
                    if (info.getStudyType() == MMStudyTypeEnum.SPELL) {
                        targetOnlineSpellTypeBookId = info.getCurrentBookId();
                    }
                    if (info.getStudyType() == MMStudyTypeEnum.SENTENCE) {
                        targetOnlineSentenceTypeBookId = info.getCurrentBookId();
                    }
                    if (info.getStudyType() == MMStudyTypeEnum.FILL_OUT) {
                        targetOnlineFillOutTypeBookId = info.getCurrentBookId();
                    }
                }
            }
            // Examples: local 5 and online 7 gives true. Local 5 and online 0 gives false, because
            // a missing or zero online book never triggers a restore. Local 7 and online 7 gives
            // false.
            needUpdateCurrentSpellTypeWordData = targetLocalSpellTypeBookId != targetOnlineSpellTypeBookId && targetOnlineSpellTypeBookId > 0;
            needUpdateCurrentSentenceTypeWordData = targetLocalSentenceTypeBookId != targetOnlineSentenceTypeBookId && targetOnlineSentenceTypeBookId > 0;
            needUpdateCurrentFillOutTypeWordData = targetLocalFillOutTypeBookId != targetOnlineFillOutTypeBookId && targetOnlineFillOutTypeBookId > 0;
        } catch (Exception e) {
            TopLog.e("根据多模式配置信息的调整，恢复当前vip所选单词书的模式数据表失败：" + e.getMessage());
        }
    }

    /**
     * 恢复用户当前所选单词书数据
     */
    public void restoreUserCurrentStudyBookData() {
        // The book ids are read again from SUserCacheDataManager's current map at call time,
        // rather than being passed in from the check step, so any cache update between the two
        // calls is reflected here.
        try {
            //找出之前学习的单词在本地并进行恢复
            HashMap<MMStudyTypeEnum, Integer> oldCurrentStudyBookIdMap = SUserCacheDataManager.getInstance().getCurrentStudyBookIdMap();
            //获得用户本地数据下当前使用的
            int targetLocalSpellTypeBookId = 0;
            int targetLocalFillOutTypeBookId = 0;
            int targetLocalSentenceTypeBookId = 0;
            //获得本地已在使用的
            if (oldCurrentStudyBookIdMap.size() > 0) {
                targetLocalSpellTypeBookId = oldCurrentStudyBookIdMap.containsKey(MMStudyTypeEnum.SPELL) ? oldCurrentStudyBookIdMap.get(MMStudyTypeEnum.SPELL) : 0;
                targetLocalSentenceTypeBookId = oldCurrentStudyBookIdMap.containsKey(MMStudyTypeEnum.SENTENCE) ? oldCurrentStudyBookIdMap.get(MMStudyTypeEnum.SENTENCE) : 0;
                targetLocalFillOutTypeBookId = oldCurrentStudyBookIdMap.containsKey(MMStudyTypeEnum.FILL_OUT) ? oldCurrentStudyBookIdMap.get(MMStudyTypeEnum.FILL_OUT) : 0;
            }

            //根据最新获得的
            if (needUpdateCurrentSpellTypeWordData) {
                // Each mode is restored separately, in the order spell, sentence, fill-out. All
                // three share one try block, so an exception in an earlier mode skips the later
                // ones; the exception is then logged.
                restoreUserCurrentSpellTypeBookData(targetLocalSpellTypeBookId);
            }
            if (needUpdateCurrentSentenceTypeWordData) {
                restoreUserCurrentSentenceTypeBookData(targetLocalSentenceTypeBookId);
            }
            if (needUpdateCurrentFillOutTypeWordData) {
                restoreUserCurrentFillOutTypeBookData(targetLocalFillOutTypeBookId);
            }
        } catch (Exception e) {
            TopLog.e("根据多模式配置信息的调整，vip恢复当前所选单词书的模式数据表失败：" + e.getMessage());
        }
    }

    /**
     * 恢复用户当前所选拼写类型中单词书的数据
     */
    private void restoreUserCurrentSpellTypeBookData(int bookId) {
        // The Realm is opened on the calling thread and closed in finally, so the early return
        // below does not leak it.
        Realm realm = Realm.getDefaultInstance();
        try {
            List<UserSpellTypeWordData> userSpellTypeWordDataList = new ArrayList<>();
            // A null sense list returns before any database write. An empty list also changes
            // nothing, because the size check below skips the transaction.
            List<Integer> bookSenseIdList = SUserBookManager.getInstance().getSenseIdListWithSyncReqProxy(bookId);
            if (bookSenseIdList == null) {
                return;
            }
            // The working copy starts with every sense in the book. Senses that already have study
            // history are removed from it, and what remains becomes placeholder rows.
            List<Integer> addMissDataSenseIdList = new ArrayList<>(bookSenseIdList.size());
            for (Integer senseId : bookSenseIdList) {
                addMissDataSenseIdList.add(senseId);
            }
            if (addMissDataSenseIdList.size() > 0) {
                // This query is not limited to this book: it takes every spell row with at least
                // one right or one wrong answer, and so finds studied senses from any book.
                RealmResults<UserSpellTypeWordData> allUserSpellTypeWordData = realm.where(UserSpellTypeWordData.class).greaterThan(RealmModelConst.RIGHT_NUM, 0).or().greaterThan(RealmModelConst.ERROR_NUM, 0).findAll();
                for (UserSpellTypeWordData userSpellTypeWordData : allUserSpellTypeWordData) {
                    int curSenseId = userSpellTypeWordData.getSenseId();
                    if (bookSenseIdList.contains(curSenseId)) {
                        // Integer.valueOf makes remove work by object rather than by index.
                        // remove(int) would drop the element at that position instead. If the book
                        // list repeats a sense id, only one copy is removed. Example: book [10,
                        // 11, 12] with studied rows for 11 and 30 leaves [10, 12].
                        addMissDataSenseIdList.remove(Integer.valueOf(curSenseId));
                    }
                }
                if (addMissDataSenseIdList.size() > 0) {
                    for (int senseId : addMissDataSenseIdList) {
                        UserSpellTypeWordData userSpellTypeWordData = new UserSpellTypeWordData();
                        userSpellTypeWordData.setSenseId(senseId);
                        userSpellTypeWordData.setBookId(bookId);
                        userSpellTypeWordDataList.add(userSpellTypeWordData);
                    }
                }
                // Inside a single transaction, every spell row with zero right and zero wrong
                // answers is deleted, across all books. The new placeholders are then written. The
                // delete also runs when no placeholders were built, which clears untouched rows
                // left by earlier books.
                realm.executeTransaction(realm1 -> {
                    realm1.where(UserSpellTypeWordData.class).equalTo(RealmModelConst.RIGHT_NUM, 0).and().equalTo(RealmModelConst.ERROR_NUM, 0).findAll().deleteAllFromRealm();
                    realm1.insertOrUpdate(userSpellTypeWordDataList);
                });
                // This runs once per restore, after the transaction has committed, and only when
                // the book's sense list was non-empty.
                SCollinsBasicDataManager.getInstance().addNewSenseIdToMyStudySenseData(bookId, true);
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }


    /**
     * 恢复用户当前所选中文翻译类型中单词书的数据
     */
    private void restoreUserCurrentSentenceTypeBookData(int bookId) {
        // Same steps as the spell variant, applied to the sentence-mode table: keep the book
        // senses with no right or wrong count, delete all zero-count rows, and insert placeholders
        // tagged with bookId.
        Realm realm = Realm.getDefaultInstance();
        try {
            List<UserSentenceTypeWordData> userSentenceTypeWordDataList = new ArrayList<>();
            List<Integer> bookSenseIdList = SUserBookManager.getInstance().getSenseIdListWithSyncReqProxy(bookId);
            if (bookSenseIdList == null) {
                return;
            }
            List<Integer> addMissDataSenseIdList = new ArrayList<>(bookSenseIdList.size());
            for (Integer senseId : bookSenseIdList) {
                addMissDataSenseIdList.add(senseId);
            }
            if (addMissDataSenseIdList.size() > 0) {
                RealmResults<UserSentenceTypeWordData> allUserSentenceTypeWordData = realm.where(UserSentenceTypeWordData.class).greaterThan(RealmModelConst.RIGHT_NUM, 0).or().greaterThan(RealmModelConst.ERROR_NUM, 0).findAll();
                for (UserSentenceTypeWordData userSentenceTypeWordData : allUserSentenceTypeWordData) {
                    int curSenseId = userSentenceTypeWordData.getSenseId();
                    if (bookSenseIdList.contains(curSenseId)) {
                        addMissDataSenseIdList.remove(Integer.valueOf(curSenseId));
                    }
                }
                if (addMissDataSenseIdList.size() > 0) {
                    for (int senseId : addMissDataSenseIdList) {
                        UserSentenceTypeWordData userSentenceTypeWordData = new UserSentenceTypeWordData();
                        userSentenceTypeWordData.setSenseId(senseId);
                        userSentenceTypeWordData.setBookId(bookId);
                        userSentenceTypeWordDataList.add(userSentenceTypeWordData);
                    }
                }
                // The zero-count delete covers the whole sentence table, not only this book, so
                // untouched rows from earlier books are removed as well.
                realm.executeTransaction(realm1 -> {
                    realm1.where(UserSentenceTypeWordData.class).equalTo(RealmModelConst.RIGHT_NUM, 0).and().equalTo(RealmModelConst.ERROR_NUM, 0).findAll().deleteAllFromRealm();
                    realm1.insertOrUpdate(userSentenceTypeWordDataList);
                });
                SCollinsBasicDataManager.getInstance().addNewSenseIdToMyStudySenseData(bookId, true);
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * 恢复用户当前所选选词填空类型中单词书的数据
     */
    private void restoreUserCurrentFillOutTypeBookData(int bookId) {
        // Same steps as the spell variant, applied to the fill-out table. The Realm is again
        // closed in finally, including on the null-list early return.
        Realm realm = Realm.getDefaultInstance();
        try {
            List<UserFillOutTypeWordData> userFillOutTypeWordDataList = new ArrayList<>();
            List<Integer> bookSenseIdList = SUserBookManager.getInstance().getSenseIdListWithSyncReqProxy(bookId);
            if (bookSenseIdList == null) {
                return;
            }
            List<Integer> addMissDataSenseIdList = new ArrayList<>(bookSenseIdList.size());
            for (Integer senseId : bookSenseIdList) {
                addMissDataSenseIdList.add(senseId);
            }
            if (addMissDataSenseIdList.size() > 0) {
                RealmResults<UserFillOutTypeWordData> allUserFillOutTypeWordData = realm.where(UserFillOutTypeWordData.class).greaterThan(RealmModelConst.RIGHT_NUM, 0).or().greaterThan(RealmModelConst.ERROR_NUM, 0).findAll();
                for (UserFillOutTypeWordData userFillOutTypeWordData : allUserFillOutTypeWordData) {
                    int curSenseId = userFillOutTypeWordData.getSenseId();
                    if (bookSenseIdList.contains(curSenseId)) {
                        addMissDataSenseIdList.remove(Integer.valueOf(curSenseId));
                    }
                }
                if (addMissDataSenseIdList.size() > 0) {
                    for (int senseId : addMissDataSenseIdList) {
                        UserFillOutTypeWordData userFillOutTypeWordData = new UserFillOutTypeWordData();
                        userFillOutTypeWordData.setSenseId(senseId);
                        userFillOutTypeWordData.setBookId(bookId);
                        userFillOutTypeWordDataList.add(userFillOutTypeWordData);
                    }
                }
                // The delete and the insert run in one transaction, so other readers never see the
                // table after the delete but before the insert.
                realm.executeTransaction(realm1 -> {
                    realm1.where(UserFillOutTypeWordData.class).equalTo(RealmModelConst.RIGHT_NUM, 0).and().equalTo(RealmModelConst.ERROR_NUM, 0).findAll().deleteAllFromRealm();
                    realm1.insertOrUpdate(userFillOutTypeWordDataList);
                });
                SCollinsBasicDataManager.getInstance().addNewSenseIdToMyStudySenseData(bookId, true);
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * 恢复用户所有的单词池数据
     */
    public void restoreUserAllWordData(String allWordInfo) {
        // Parsing fills the three lists first. Each table is then replaced as a whole, but only
        // when its list is non-empty, so a mode that is absent from the JSON keeps its local rows.
        try {
            List<UserSpellTypeWordData> spellWordList = new ArrayList<>();
            List<UserFillOutTypeWordData> fillOutWordList = new ArrayList<>();
            List<UserSentenceTypeWordData> sentenceWordList = new ArrayList<>();
            parseResult4UserAllWordData(allWordInfo, spellWordList, fillOutWordList, sentenceWordList);
            Realm realm = Realm.getDefaultInstance();
            try {
                // All three replacements share one Realm transaction. If any step throws,
                // executeTransaction cancels it and none of the tables change.
                realm.executeTransaction(bgRealm -> {
                    if (spellWordList.size() > 0) {
                        bgRealm.where(UserSpellTypeWordData.class).findAll().deleteAllFromRealm();
                        // A plain insert is enough here because the matching table was just
                        // emptied.
                        bgRealm.insert(spellWordList);
                    }
                    if (fillOutWordList.size() > 0) {
                        bgRealm.where(UserFillOutTypeWordData.class).findAll().deleteAllFromRealm();
                        bgRealm.insert(fillOutWordList);
                    }
                    if (sentenceWordList.size() > 0) {
                        bgRealm.where(UserSentenceTypeWordData.class).findAll().deleteAllFromRealm();
                        bgRealm.insert(sentenceWordList);
                    }
                });
            } finally {
                if (realm != null) {
                    realm.close();
                }
            }
        } catch (Exception e) {
            TopLog.e("vip数据同步失败[restoreUserAllWordData]：" + e.getMessage());
        }
    }

    /**
     * 解析返回的数据
     */
    private void parseResult4UserAllWordData(String resultJson, List<UserSpellTypeWordData> spellWordList, List<UserFillOutTypeWordData> fillOutWordList, List<UserSentenceTypeWordData> sentenceWordList) {
        try {
            // Blank JSON or a null output list returns with the lists unchanged. The callers then
            // see empty lists and write nothing.
            if (!StringUtils.isNotBlank(resultJson) || spellWordList == null || fillOutWordList == null || sentenceWordList == null) {
                return;
            }
            MMUserWordData mmUserWordData = (MMUserWordData) JsonUtil.fromJson(resultJson, MMUserWordData.class);
            if (mmUserWordData == null || mmUserWordData.getMmSenseMap() == null) {
                return;
            }
            // Each outer key is a mode code. Each inner map links a sense id to a
            // "right,error,score" string.
            HashMap<String, HashMap<Integer, String>> wordDetailMap = mmUserWordData.getMmSenseMap();
            //把单独计算增加时间值的部分放到前面进行，使用哈希表存储，然后在循环处进行赋值
            HashMap<MMStudyTypeEnum, HashMap<Integer, Date>> senseStudyDateMapFromUserPractiseRecord = getSenseStudyDateMapFromUserPractiseRecord();
            //拼写模式
            HashMap<Integer, Date> spellingSenseStudyDateMap = senseStudyDateMapFromUserPractiseRecord.get(MMStudyTypeEnum.SPELL);
            //选词填空模式
            HashMap<Integer, Date> selectSenseStudyDateMap = senseStudyDateMapFromUserPractiseRecord.get(MMStudyTypeEnum.FILL_OUT);
            //句子模式
            HashMap<Integer, Date> explanationSenseStudyDateMap = senseStudyDateMapFromUserPractiseRecord.get(MMStudyTypeEnum.SENTENCE);
            if (mmUserWordData != null && wordDetailMap != null && wordDetailMap.size() > 0) {
                //用于保存本次所有模式新读取的义项id
                List<Integer> currentRestoreNewReadSenseIdList = new ArrayList<>();
                for (Map.Entry<String, HashMap<Integer, String>> studyTypeEntry : wordDetailMap.entrySet()) {
                    // A code that matches none of the three mode branches has its entries skipped.
                    MMStudyTypeEnum curMMStudyTypeEnum = MMStudyTypeEnum.getEnumByCode(studyTypeEntry.getKey());
                    HashMap<Integer, String> allSenseDataDetailMap = studyTypeEntry.getValue();
                    if (MMStudyTypeEnum.SPELL == curMMStudyTypeEnum) {
                        for (Map.Entry<Integer, String> senseDetail : allSenseDataDetailMap.entrySet()) {
                            //方式：正确次数,错误次数,积分\n
                            String[] detailArr;
                            // The value must split into exactly three comma parts. "3,1,20" gives
                            // right 3, error 1 and score 20. "3,1" is skipped, and so is "3,1,",
                            // because split drops trailing empty strings. A blank value is also
                            // skipped.
                            if (StringUtils.isNotBlank(senseDetail.getValue()) && (detailArr = senseDetail.getValue().split(",")).length == 3) {
                                int curSenseId = senseDetail.getKey();
                                UserSpellTypeWordData curSpellWordDetailData = new UserSpellTypeWordData();
                                curSpellWordDetailData.setSenseId(curSenseId);
                                curSpellWordDetailData.setRightNum(StrUtil.getIntFromStr(detailArr[0]));
                                curSpellWordDetailData.setErrorNum(StrUtil.getIntFromStr(detailArr[1]));
                                curSpellWordDetailData.setScore(StrUtil.getIntFromStr(detailArr[2]));
                                //当前义项增加到spell的学习时间
                                if (spellingSenseStudyDateMap.containsKey(curSenseId)) {
                                    curSpellWordDetailData.setModifyTime(spellingSenseStudyDateMap.get(curSenseId));
                                }
                                spellWordList.add(curSpellWordDetailData);
                                //记录当前义项id
                                if (!currentRestoreNewReadSenseIdList.contains(curSenseId)) {
                                    currentRestoreNewReadSenseIdList.add(curSenseId);
                                }
                                // Each parsed row goes both into the output list and to
                                // SUserWordDataManager, so both receive the same object.
                                SUserWordDataManager.getInstance().addSpellTypeData(curSpellWordDetailData);
                            }
                        }
                    } else if (MMStudyTypeEnum.FILL_OUT == curMMStudyTypeEnum) {
                        for (Map.Entry<Integer, String> senseDetail : allSenseDataDetailMap.entrySet()) {
                            //方式：正确次数,错误次数,积分\n
                            String[] detailArr;
                            // The fill-out mode uses the same three-part "right,error,score"
                            // format and the same skip rules as the spell branch.
                            if (StringUtils.isNotBlank(senseDetail.getValue()) && (detailArr = senseDetail.getValue().split(",")).length == 3) {
                                int curSenseId = senseDetail.getKey();
                                UserFillOutTypeWordData curFillOutWordDetailData = new UserFillOutTypeWordData();
                                curFillOutWordDetailData.setSenseId(curSenseId);
                                curFillOutWordDetailData.setRightNum(StrUtil.getIntFromStr(detailArr[0]));
                                curFillOutWordDetailData.setErrorNum(StrUtil.getIntFromStr(detailArr[1]));
                                curFillOutWordDetailData.setScore(StrUtil.getIntFromStr(detailArr[2]));
                                //当前义项增加到fill-out的学习时间
                                if (selectSenseStudyDateMap.containsKey(curSenseId)) {
                                    curFillOutWordDetailData.setModifyTime(selectSenseStudyDateMap.get(curSenseId));
                                }
                                fillOutWordList.add(curFillOutWordDetailData);
                                if (!currentRestoreNewReadSenseIdList.contains(curSenseId)) {
                                    currentRestoreNewReadSenseIdList.add(curSenseId);
                                }
                                SUserWordDataManager.getInstance().addFillOutTypeData(curFillOutWordDetailData);
                            }
                        }
                    } else if (MMStudyTypeEnum.SENTENCE == curMMStudyTypeEnum) {
                        for (Map.Entry<Integer, String> senseDetail : allSenseDataDetailMap.entrySet()) {
                            //方式：正确次数,错误次数,积分\n
                            String[] detailArr;
                            // The sentence mode uses the same three-part format. Its dates come
                            // from the SENTENCE map.
                            if (StringUtils.isNotBlank(senseDetail.getValue()) && (detailArr = senseDetail.getValue().split(",")).length == 3) {
                                int curSenseId = senseDetail.getKey();
                                UserSentenceTypeWordData curSentenceWordDetailData = new UserSentenceTypeWordData();
                                curSentenceWordDetailData.setSenseId(curSenseId);
                                curSentenceWordDetailData.setRightNum(StrUtil.getIntFromStr(detailArr[0]));
                                curSentenceWordDetailData.setErrorNum(StrUtil.getIntFromStr(detailArr[1]));
                                curSentenceWordDetailData.setScore(StrUtil.getIntFromStr(detailArr[2]));
                                //当前义项增加到sentence的学习时间
                                if (explanationSenseStudyDateMap.containsKey(curSenseId)) {
                                    curSentenceWordDetailData.setModifyTime(explanationSenseStudyDateMap.get(curSenseId));
                                }
                                sentenceWordList.add(curSentenceWordDetailData);
                                //记录当前义项id
                                if (!currentRestoreNewReadSenseIdList.contains(curSenseId)) {
                                    currentRestoreNewReadSenseIdList.add(curSenseId);
                                }
                                SUserWordDataManager.getInstance().addSentenceTypeData(curSentenceWordDetailData);
                            }
                        }
                    }
                }
                //更新当前账户的总义项id列表
                if (currentRestoreNewReadSenseIdList.size() > 0) {
                    // This call is skipped when no valid entry was parsed, so an empty or fully
                    // malformed pool passes nothing on.
                    SCollinsBasicDataManager.getInstance().updateCurStudyBookTotalSenseIdList(currentRestoreNewReadSenseIdList);
                }
            }
        } catch (Exception e) {
            TopLog.e("解析vip用户单词池数据失败：" + e.getMessage());
        }
    }

    /**
     * 从用户的学习记录数据中获取义项对应关系字典
     */
    private HashMap<MMStudyTypeEnum, HashMap<Integer, Date>> getSenseStudyDateMapFromUserPractiseRecord() {
        // If reading fails, the exception is logged and this map is returned without some or all
        // of its mode entries.
        HashMap<MMStudyTypeEnum, HashMap<Integer, Date>> senseStudyDateMap = new HashMap<>();
        try {
            //句子类型
            HashMap<Integer, Date> sentenceTypeSenseStudyDateMap = new HashMap<>();
            //拼写类型
            HashMap<Integer, Date> spellTypeSenseStudyDateMap = new HashMap<>();
            //选词填空类型
            HashMap<Integer, Date> fillOutTypeSenseStudyDateMap = new HashMap<>();
            Realm realm = Realm.getDefaultInstance();
            try {
                //先按日期降序，获取降序排列的数据
                RealmResults<UserPractiseRecord> userPractiseRecordList = realm.where(UserPractiseRecord.class).sort(RealmModelConst.RECORD_DATE, Sort.DESCENDING).findAll();
                if (userPractiseRecordList != null && userPractiseRecordList.size() > 0) {
                    for (int i = 0; i < userPractiseRecordList.size(); i++) {
                        UserPractiseRecord userPractiseRecord = userPractiseRecordList.get(i);
                        //获得日期类型值
                        Date recordDate = GDateUtil.getDateFromShortDateStr(userPractiseRecord.getRecordDate());
                        // For each mode, the learned and reviewed sense ids of one record are
                        // merged, so either kind of activity counts as study on that date.
                        List<Integer> sentenceTypeStudySenseIdList = SenseDataUtil.mergeSenseIdList(SenseDataUtil.getSenseIdListBySenseIdsVal(userPractiseRecord.getSentenceTypeLearnSenseIds()), SenseDataUtil.getSenseIdListBySenseIdsVal(userPractiseRecord.getSentenceTypeReviewSenseIds()));
                        List<Integer> spellTypeStudySenseIdList = SenseDataUtil.mergeSenseIdList(SenseDataUtil.getSenseIdListBySenseIdsVal(userPractiseRecord.getSpellTypeLearnSenseIds()), SenseDataUtil.getSenseIdListBySenseIdsVal(userPractiseRecord.getSpellTypeReviewSenseIds()));
                        List<Integer> fillOutTypeStudySenseIdList = SenseDataUtil.mergeSenseIdList(SenseDataUtil.getSenseIdListBySenseIdsVal(userPractiseRecord.getFillOutTypeLearnSenseIds()), SenseDataUtil.getSenseIdListBySenseIdsVal(userPractiseRecord.getFillOutTypeReviewSenseIds()));
                        for (Integer senseId : sentenceTypeStudySenseIdList) {
                            // The containsKey check keeps the first date stored, which is the
                            // newest because of the descending sort. Later, older records cannot
                            // overwrite it.
                            if (!sentenceTypeSenseStudyDateMap.containsKey(senseId)) {
                                sentenceTypeSenseStudyDateMap.put(senseId, recordDate);
                            }
                        }
                        for (Integer senseId : spellTypeStudySenseIdList) {
                            if (!spellTypeSenseStudyDateMap.containsKey(senseId)) {
                                spellTypeSenseStudyDateMap.put(senseId, recordDate);
                            }
                        }
                        for (Integer senseId : fillOutTypeStudySenseIdList) {
                            if (!fillOutTypeSenseStudyDateMap.containsKey(senseId)) {
                                fillOutTypeSenseStudyDateMap.put(senseId, recordDate);
                            }
                        }
                    }
                }
                // The per-mode maps are added only after the loop ends. An exception earlier in
                // the loop leaves them out of the result.
                senseStudyDateMap.put(MMStudyTypeEnum.SPELL, spellTypeSenseStudyDateMap);
                senseStudyDateMap.put(MMStudyTypeEnum.FILL_OUT, fillOutTypeSenseStudyDateMap);
                senseStudyDateMap.put(MMStudyTypeEnum.SENTENCE, sentenceTypeSenseStudyDateMap);
            } finally {
                if (realm != null) {
                    realm.close();
                }
            }
        } catch (Exception e) {
            TopLog.e("从vip模式学习记录获取义项日期对应关系字典失败：" + e.getMessage());
        }
        return senseStudyDateMap;
    }

    /**
     * 恢复本地数据丢失的错误数据
     */
    public void restoreLocalUserWordDataError(Realm localRealm, String allWordInfo) {
        // The caller owns localRealm and must close it; this method does not. The rows are
        // upserted without any delete, so local rows that are not in the JSON stay in place.
        try {
            List<UserSpellTypeWordData> spellWordList = new ArrayList<>();
            List<UserFillOutTypeWordData> fillOutWordList = new ArrayList<>();
            List<UserSentenceTypeWordData> sentenceWordList = new ArrayList<>();
            parseResult4UserAllWordData(allWordInfo, spellWordList, fillOutWordList, sentenceWordList);
            // Only non-empty lists are written, and all writes share one transaction on the
            // caller's Realm.
            localRealm.executeTransaction(realm -> {
                if (spellWordList.size() > 0) {
                    realm.insertOrUpdate(spellWordList);
                }
                if (fillOutWordList.size() > 0) {
                    realm.insertOrUpdate(fillOutWordList);
                }
                if (sentenceWordList.size() > 0) {
                    realm.insertOrUpdate(sentenceWordList);
                }
            });
        } catch (Exception e) {
            TopLog.e("用户升级时当本地数据为空时进行vip数据恢复失败：" + e.getMessage());
        }
    }
}

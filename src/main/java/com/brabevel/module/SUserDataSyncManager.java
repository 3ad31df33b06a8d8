package com.brabevel.module;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.brabevel.TowordsApp;
import com.brabevel.bean.api.MMUserPractiseRecord;
import com.brabevel.bean.api.MMUserTaskInfo;
import com.brabevel.bean.api.MMUserWordData;
import com.brabevel.bean.api.MMUserWordLocalCache;
import com.brabevel.bean.api.PkRecord;
import com.brabevel.bean.api.TopicInfo;
import com.brabevel.bean.cache.LocalSystemData;
import com.brabevel.bean.cache.LoginUserInfo;
import com.brabevel.bean.cache.PunchCardRecord;
import com.brabevel.bean.cache.UserBookReviseData;
import com.brabevel.bean.cache.UserConfigInfo;
import com.brabevel.bean.cache.UserDetailData;
import com.brabevel.bean.cache.UserStudyTypeConfigInfo;
import com.brabevel.bean.cache.UserTodayTempData;
import com.brabevel.bean.cache.UserVipInfo;
import com.brabevel.enums.MMStudyTypeEnum;
import com.brabevel.enums.MMTaskTypeEnum;
import com.brabevel.eventbus.UserCheckTokenSyncDataFinishEvent;
import com.brabevel.eventbus.UserLoginSyncDataFinishEvent;
import com.brabevel.local.IconicData;
import com.brabevel.realm.config.TowordsRealmConfig;
import com.brabevel.realm.model.BookInfo;
import com.brabevel.realm.model.FavouriteWord;
import com.brabevel.realm.model.Medal;
import com.brabevel.realm.model.MyStudySenseData;
import com.brabevel.realm.model.UserChooseWordTypeWordData;
import com.brabevel.realm.model.UserFillOutTypeWordData;
import com.brabevel.realm.model.UserListenTypeWordData;
import com.brabevel.realm.model.UserPractiseRecord;
import com.brabevel.realm.model.UserReadTypeWordData;
import com.brabevel.realm.model.UserSentenceTypeWordData;
import com.brabevel.realm.model.UserSpellTypeWordData;
import com.brabevel.realm.model.UserTaskInfo;
import com.brabevel.realm.model.base.RealmModelConst;
import com.brabevel.realm.model.base.WordInfo;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.FavouriteWordAndCrashUtil;
import com.brabevel.util.GDateUtil;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.LocalFileUtil;
import com.brabevel.util.ParamsUtil;
import com.brabevel.util.RealmUtil;
import com.brabevel.util.SPUtil;
import com.brabevel.util.SenseDataUtil;
import com.brabevel.util.StrUtil;
import com.brabevel.util.TimerUtil;
import com.brabevel.util.log.TopLog;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 同步服务端用户的基础数据信息，并缓存在本地
 */
public class SUserDataSyncManager {
    /**
     * Directory holding the Realm files this class deletes or checks: the old shared and per-user
     * files removed on login, the old base file removed on token check, and the per-user file
     * whose existence selects the login flow. It is set once in the constructor and never changes.
     */
    private final String USER_REALM_DB_FILE_PATH;
    /**
     * Flags shared between the steps of one sync. analyseUserLoginResult resets haveUserDb and
     * checkAndCreateUserDb then sets it. checkCurrentStudyBookChangeStatus writes the three
     * needUpdate flags and restoreUserCurrentStudyBookData reads them later. isJumpToMain starts
     * true and is replaced on every login. theSameUserLoginIn tells restoreUserConfigInfoData to
     * keep the local display settings.
     */
    private boolean haveUserDb, needUpdateCurrentReadTypeWordData, needUpdateCurrentListenTypeWordData,
            needUpdateCurrentChooseWordTypeWordData, isJumpToMain = true, theSameUserLoginIn = false;
    /**
     * User of the running sync; every server request in the restore steps sends its token. A login
     * replaces it from the response, while the token-check path fills it from the cache only when
     * it is still null, so within one process a later token check keeps the user of the last
     * login.
     */
    private LoginUserInfo curLoginUserInfo;

    /**
     * Returns the single instance held by LazyHolder, which the JVM creates on the first call,
     * when the holder class is initialised.
     */
    public static SUserDataSyncManager getInstance() {
        return SUserDataSyncManager.LazyHolder.INSTANCE;
    }

    /**
     * Private, so instances come only from getInstance; the directory constant is fixed here once
     * for the singleton's lifetime.
     */
    private SUserDataSyncManager() {
        USER_REALM_DB_FILE_PATH = "/data/data/com.brabevel/files/";
    }

    /**
     * 登陆用户的数据同步
     *
     * @param resultJson
     */
    public void syncSysAndUserData4Login(JSONObject resultJson, boolean isJumpToMain) {
        // Stored in a field because the choice is read only at the very end, in
        // finishSyncDataAndJumpToHomePage, after the work has moved to a pooled thread and this
        // method has returned.
        this.isJumpToMain = isJumpToMain;
        // Empties the in-memory caches of ten managers before anything of the new user is read, so
        // data cached in an earlier session is not mixed into the steps below; SMedalManager, for
        // one, is filled again by restoreMedalInfoData.
        clearModuleCache();
        // Must run before the next two calls, which read the user id from curLoginUserInfo. With a
        // null resultJson nothing is parsed and the user from an earlier call is kept; if there is
        // none, the later calls on curLoginUserInfo throw NullPointerException.
        analyseUserLoginResult(resultJson);
        // Runs before checkAndCreateUserDb re-initialises the Realm configuration. It only deletes
        // files and never affects haveUserDb, because the file tested there carries an extra s in
        // its name: for user 123 this call removes 123.realm, while s123.realm is the one tested.
        checkAndUpdateMultiStudyDataVersion();
        // Sets haveUserDb, which chooses between the flows below, and hands the user id to
        // TowordsRealmConfig.reInit; the existence test happens before that call.
        checkAndCreateUserDb();
        TimerUtil.start();
        // A newly registered user takes its own flow even when a database file exists. For other
        // users haveUserDb chooses between the existing-database flows and the new-client flow,
        // and within the existing-database case the switch-client flag picks one of the last two.
        if (curLoginUserInfo.isNewRegisterUser()) {
            syncData4NewRegisterUserLoginUser();
        } else if (haveUserDb) {
            if (!curLoginUserInfo.isSwitchClient()) {
                syncData4NoSwitchClientLoginUser();
            } else {
                syncData4SwitchClientLoginUser();
            }
        } else {
            syncData4NewClientLoginUser();
        }
    }

    /**
     * Token校验用户的数据同步
     */
    public void syncSysAndUserData4CheckToken() {
        // Fills curLoginUserInfo from the cache when no login has happened in this process; the
        // token of that user is sent by every request in the steps below.
        checkCurLoginUserInfo();
        // Everything after this runs on a pooled thread and the method returns at once; completion
        // is reported by the UserCheckTokenSyncDataFinishEvent posted at the end. Unlike the login
        // flows, configuration, practise records, challenge records and punch records are not
        // fetched here, and today's task list is built locally instead of being downloaded.
        SThreadPoolManager.getInstance().getScheduledExecutorService().execute(() -> {
            TimerUtil.start();
            //删除柯林斯老版本的基础数据文件
            deleteOldVersionCollinsBaseDbFile();
            //还原系统基础信息数据
            restoreSystemBasicData();
            //缓存用户单词书信息
            SUserBookManager.getInstance().load();
            TimerUtil.pass("[缓存]SUserBookManager");
            //恢复用户数据错误
            restoreLocalUserWordDataError();
            TimerUtil.pass("[用户数据]恢复用户单词池数据");
            //缓存用户单词库信息
            SUserWordDataManager.getInstance().load();
            TimerUtil.pass("[缓存]SUserWordDataManager");
            //初始化用户今日临时标签数据
            resetUserTodayTempData();
            TimerUtil.pass("[缓存]清除用户今日临时标签数据");
            //检查及更新系统纠错数据
            updateSystemReviseData();
            TimerUtil.pass("[系统功能]重发失败请求");
            //恢复异常的学习数据(type_7)
            restoreDataFromSystemError("type_7");
            TimerUtil.pass("[系统功能]学习过程异常恢复");
            //还原或生成今日任务列表4TOKEN
            makeTodayUserTaskList4CheckToken();
            TimerUtil.pass("[用户数据][TOKEN]恢复或生成今日任务列表");
            //恢复/重新上传收藏和置顶单词
            restoreFavouriteWordData();
            TimerUtil.pass("[用户数据]置顶和收藏单词");
            // true selects the token-check event, which is posted whatever isJumpToMain holds.
            finishSyncDataAndJumpToHomePage(true);
        });
    }

    /**
     * 恢复用户单词池错误的数据(执行于Check Token数据同步)
     */
    private void restoreLocalUserWordDataError() {
        // The Realm stays open through the transaction and the VIP restore below, which receives
        // this same instance, and try-with-resources closes it afterwards, also on an exception.
        try (Realm realm = Realm.getDefaultInstance()) {
            // Repairs only one case: practise records exist, yet no word-pool table of the six
            // modes has a row with a right or error count above zero. With no practise records, or
            // with any studied row in any mode, nothing is downloaded. Example: three days of
            // records and every row at right 0, error 0 triggers a full download.
            if (realm.where(UserPractiseRecord.class).count() > 0) {
                boolean hasReadData = realm.where(UserReadTypeWordData.class).greaterThan(RealmModelConst.RIGHT_NUM, 0).or()
                        .greaterThan(RealmModelConst.ERROR_NUM, 0).count() > 0;
                boolean hasListenData = realm.where(UserListenTypeWordData.class).greaterThan(RealmModelConst.RIGHT_NUM, 0).or()
                        .greaterThan(RealmModelConst.ERROR_NUM, 0).count() > 0;
                boolean hasSpellData = realm.where(UserSpellTypeWordData.class).greaterThan(RealmModelConst.RIGHT_NUM, 0).or()
                        .greaterThan(RealmModelConst.ERROR_NUM, 0).count() > 0;
                boolean hasSentenceData = realm.where(UserSentenceTypeWordData.class).greaterThan(RealmModelConst.RIGHT_NUM, 0).or()
                        .greaterThan(RealmModelConst.ERROR_NUM, 0).count() > 0;
                boolean hasFillOutData = realm.where(UserFillOutTypeWordData.class).greaterThan(RealmModelConst.RIGHT_NUM, 0).or()
                        .greaterThan(RealmModelConst.ERROR_NUM, 0).count() > 0;
                boolean hasChooseWordData = realm.where(UserChooseWordTypeWordData.class).greaterThan(RealmModelConst.RIGHT_NUM, 0).or()
                        .greaterThan(RealmModelConst.ERROR_NUM, 0).count() > 0;

                //有学习记录但所有模式的单词池都为空时，从线上恢复
                if (!hasReadData && !hasListenData && !hasSpellData &&
                        !hasSentenceData && !hasFillOutData && !hasChooseWordData) {
                    List<UserReadTypeWordData> readList = new ArrayList<>();
                    List<UserListenTypeWordData> listenList = new ArrayList<>();
                    List<UserChooseWordTypeWordData> chooseWordList = new ArrayList<>();
                    // A failed request yields an empty string, which the parser skips, so all
                    // three lists stay empty and the transaction below writes nothing.
                    String allWordData = getAllWordData();
                    parseResult4UserAllWordData(allWordData, readList, listenList, chooseWordList);
                    //只替换三个有数据的模式，效果同合并
                    realm.executeTransaction(realm1 -> {
                        if (readList.size() > 0) {
                            realm1.insertOrUpdate(readList);
                        }
                        if (listenList.size() > 0) {
                            realm1.insertOrUpdate(listenList);
                        }
                        if (chooseWordList.size() > 0) {
                            realm1.insertOrUpdate(chooseWordList);
                        }
                    });
                    //设置用户新获取的单词池数据
                    if (!VipAuthManager.getInstance().neverBeenVip()) {
                        VipUserDataSyncManager.getInstance().restoreLocalUserWordDataError(realm, allWordData);
                    }
                }
            }
        } catch (Exception e) {
            TopLog.e("用户升级时当本地数据为空时进行数据恢复失败：" + e.getMessage());
        }
    }

    /**
     * 非多模式数据版本中老数据库文件删除
     */
    private void checkAndUpdateMultiStudyDataVersion() {
        // With no current user nothing is deleted, and the catch keeps a failed deletion from
        // stopping the login that calls this.
        try {
            if (curLoginUserInfo != null) {
                String userId = curLoginUserInfo.getUserId();
                //删除系统基础数据老数据库文件
                String curRealmPath = USER_REALM_DB_FILE_PATH + "bookbaserealm.realm";
                String curBackupRealmPath = curRealmPath + ".lock";
                LocalFileUtil.deleteFile(curRealmPath);
                LocalFileUtil.deleteFile(curBackupRealmPath);
                //删除用户老数据库文件
                String userRealmName = String.format("%s%s.realm", USER_REALM_DB_FILE_PATH, userId);
                String userBackupRealmName = userRealmName + ".lock";
                LocalFileUtil.deleteFile(userRealmName);
                LocalFileUtil.deleteFile(userBackupRealmName);
            }
        } catch (Exception e) {
            TopLog.e("检查非多模式版本中老数据库文件并清除失败：" + e.getMessage());
        }
    }

    /**
     * 删除柯林斯老版本的基础数据文件
     */
    private void deleteOldVersionCollinsBaseDbFile() {
        // Runs on every token check before the base data is restored. This method has no catch of
        // its own, so any exception it throws ends the pooled task before the later steps run.
        String oldBaseDbFileName = USER_REALM_DB_FILE_PATH + "base.realm";
        String oldBaseDbBackupFileName = oldBaseDbFileName + ".lock";
        LocalFileUtil.deleteFile(oldBaseDbFileName);
        LocalFileUtil.deleteFile(oldBaseDbBackupFileName);
    }

    /**
     * 数据同步 - 新用户注册的数据同步
     */
    private void syncData4NewRegisterUserLoginUser() {
        // Arguments true, true make syncUserDataAndPrepareLocalCache skip both history branches,
        // so neither practise records nor the word pool are downloaded. No revise-data or
        // error-recovery step runs in this flow.
        SThreadPoolManager.getInstance().getScheduledExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                //系统基础信息数据同步
                restoreSystemBasicData();
                //用户数据提前本地缓存
                syncUserDataAndPrepareLocalCache(true, true);
                //数据同步完成跳转主页
                finishSyncDataAndJumpToHomePage(false);
            }
        });
    }

    /**
     * 数据同步 - 新客户端登陆老用户(本地用户表不存在)
     */
    private void syncData4NewClientLoginUser() {
        // Chosen when the per-user database file did not exist at login. Arguments true, false
        // make syncUserDataAndPrepareLocalCache replace the practise-record and word-pool tables
        // with the full server copies.
        SThreadPoolManager.getInstance().getScheduledExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                //系统基础信息数据同步
                restoreSystemBasicData();
                //用户数据提前本地缓存
                syncUserDataAndPrepareLocalCache(true, false);
                //数据同步完成跳转主页
                finishSyncDataAndJumpToHomePage(false);
            }
        });
    }

    /**
     * 数据同步 - 非新客户端登陆用户，且是非切换客户端登陆的用户
     */
    private void syncData4NoSwitchClientLoginUser() {
        // Chosen when the per-user database exists and the switch-client flag is false. Arguments
        // false, false load the local word-pool cache and fetch only recent data; the revise and
        // error-recovery steps follow, tagged type_8.
        SThreadPoolManager.getInstance().getScheduledExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                //系统基础信息数据同步
                restoreSystemBasicData();
                //用户数据提前本地缓存
                syncUserDataAndPrepareLocalCache(false, false);
                //检查及更新系统纠错数据
                updateSystemReviseData();
                //恢复异常的学习数据(type_8)
                restoreDataFromSystemError("type_8");
                //数据同步完成跳转主页
                finishSyncDataAndJumpToHomePage(false);
            }
        });
    }

    /**
     * 数据同步 - 非新客户端登陆用户，且是切换客户端登陆的用户
     */
    private void syncData4SwitchClientLoginUser() {
        // Runs the same steps as the no-switch flow; the only difference is the tag handed to
        // restoreDataFromSystemError, type_9 instead of type_8.
        SThreadPoolManager.getInstance().getScheduledExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                //系统基础信息数据同步
                restoreSystemBasicData();
                //用户数据提前本地缓存
                syncUserDataAndPrepareLocalCache(false, false);
                //检查及更新系统纠错数据
                updateSystemReviseData();
                //恢复异常的学习数据(type_9)
                restoreDataFromSystemError("type_9");
                //数据同步完成跳转主页
                finishSyncDataAndJumpToHomePage(false);
            }
        });
    }

    /**
     * 还原系统基础信息数据
     */
    private void restoreSystemBasicData() {
        //单词书信息数据同步
        restoreAllBookInfoData();
        TimerUtil.pass("[基础数据]单词书信息");
        //勋章数据同步
        restoreMedalInfoData();
        TimerUtil.pass("[基础数据]勋章数据");
        //单词书音频包下载信息缓存
        SAudioZipDownloadManager.getInstance().load();
        // The VipAuthManager.load call below runs in every flow before the first neverBeenVip
        // check, which later steps use to decide whether VipUserDataSyncManager or the VIP filters
        // run. None of the three manager loads here is wrapped in a catch.
        TimerUtil.pass("[缓存]SAudioZipDownloadManager");
        //VIP校验模块基础资源同步缓存
        VipAuthManager.getInstance().load();
        TimerUtil.pass("[缓存]VipAuthManager");
        //初始化本地音频数据环境
        SAudioFileManager.getInstance().load();
        TimerUtil.pass("[音频环境]准备本地音频环境");
    }

    /**
     * 检查及更新系统纠错数据
     */
    private void updateSystemReviseData() {
        //检查并下载纠错单词发音数据
        SAudioFileManager.getInstance().checkAndDownloadReviseWordAudioData();
        TimerUtil.pass("[内容修正]纠错语音包");
        //根据服务端数据主动修正当前所选单词书信息
        reviseUserCurrentStudyBookWordInfo();
        TimerUtil.pass("[内容修正]单词书修正");
        //义项删除相关,过滤保存在本地的在黑名单中的义项数据
        SenseBlackListManager.getInstance().cleanLocalUserDbData();
        TimerUtil.pass("[内容修正]义项黑名单过滤");
        //义项新增或修改后，部分VIP模式学习模块的系统功能修正
        if (!VipAuthManager.getInstance().neverBeenVip()) {
            // Only users for whom neverBeenVip is false get these filters; each call names one of
            // the spell, fill-out and sentence modes.
            SUserStudyPlanManager.getInstance().filterInvalidSenseId4VipStudyType(MMStudyTypeEnum.SPELL);
            SUserStudyPlanManager.getInstance().filterInvalidSenseId4VipStudyType(MMStudyTypeEnum.FILL_OUT);
            SUserStudyPlanManager.getInstance().filterInvalidSenseId4VipStudyType(MMStudyTypeEnum.SENTENCE);
            TimerUtil.pass("[系统功能]过滤拼写、填空、语境模式不符合规则义项");
        }
        //恢复MyStudySenseData数据表中英美音标数据
        restoreMultiPron4MyStudySenseData();
        TimerUtil.pass("[内容修正]恢复MyStudySenseData英美音标数据");
    }

    /**
     * 恢复异常的学习数据
     *
     * @param type
     */
    private void restoreDataFromSystemError(String type) {
        //系统功能缺陷引起的学习进度重发处理
        SUserUploadDataManager.getInstance().reUploadFailRequest(type + " type_14");
        // Both calls append a fixed suffix to the caller's tag: for type_8 the strings passed are
        // "type_8 type_14" and "type_8 type_15". Failed requests are resent before progress data
        // is restored.
        TimerUtil.pass("[系统功能]重发失败请求");
        //学习进度数据丢失情况异常恢复
        SStudyProgressDataManager.getInstance().restoreStudyProgressData(type + " type_15");
        TimerUtil.pass("[系统功能]学习过程异常恢复");
    }

    /**
     * 用户数据同步，并提前在本地完成目前可以提前缓存的数据加载
     *
     * @param isNewClient    是否是新客户端
     * @param isNewRegister  是否是新注册用户
     */
    private void syncUserDataAndPrepareLocalCache(boolean isNewClient, boolean isNewRegister) {
        //用户配置信息数据同步
        restoreUserConfigInfoData();
        // Configuration is restored first because checkCurrentStudyBookChangeStatus, reached from
        // it, sets the needUpdate flags that restoreUserCurrentStudyBookData reads further down
        // this method.
        TimerUtil.pass("[用户数据]用户配置信息");
        //单词书信息提前本地缓存
        SUserBookManager.getInstance().load();
        TimerUtil.pass("[缓存]SUserBookManager");
        // Of the three flag pairs used, true/false takes this branch, false/false the next and
        // true/true neither. In the false/false branch the word-data cache is loaded before
        // restoreLatestUserWordData, whose parser compares server counts with the cached entries
        // and adds new ones to the cache.
        if (isNewClient && !isNewRegister) {
            //新客户端:恢复用户学习记录
            restoreUserPractiseRecordData();
            TimerUtil.pass("[用户数据]用户学习记录");
            //新客户端:恢复用户单词池数据
            restoreUserAllWordData();
            TimerUtil.pass("[用户数据]用户单词池数据");
        } else if (!isNewClient) {
            //单词库信息提前本地缓存
            SUserWordDataManager.getInstance().load();
            TimerUtil.pass("[缓存]SUserWordDataManager");
            //老客户端:恢复最近多少天的数据
            restoreLatestUserWordData();
            TimerUtil.pass("[用户数据]用户近期学习数据");
        }
        //恢复用户当前所选单词书的信息
        restoreUserCurrentStudyBookData();
        TimerUtil.pass("[用户数据]用户当前所选单词书数据恢复");
        //恢复用户置顶和收藏数据
        restoreFavouriteWordDataSync();
        TimerUtil.pass("[用户数据]置顶和收藏单词");
        //恢复或生成今日任务列表
        restoreOrMakeUserTaskList();
        // The task list is in place before restoreUserTodayPkRecord runs next, which marks
        // CHALLENGE_TASK rows it finds in UserTaskInfo. Where practise records were downloaded
        // above, restoreTodayTaskProgressData inside the task step reads them for today's
        // progress.
        TimerUtil.pass("[用户数据]恢复或生成今日任务列表");
        //用户今日挑战记录数据
        restoreUserTodayPkRecord();
        TimerUtil.pass("[基础数据]挑战记录");
        //用户打卡记录
        restorePunchCardRecordData();
        // resetUserTodayTempData below replaces the temp data only when none is cached or its date
        // is not today. restorePunchCardRecordData saves the temp data for today, so the punch
        // status saved just above survives.
        TimerUtil.pass("[用户数据]用户打卡记录");
        //初始化用户今日临时标签数据
        resetUserTodayTempData();
        TimerUtil.pass("[缓存]清除用户今日临时标签数据");
    }

    /**
     * 还原或生成今日任务列表
     */
    private void restoreOrMakeUserTaskList() {
        // Needs curLoginUserInfo for the token. A null or empty server list hands the work to
        // SUserTaskManager, which builds today's list locally. A network or parse failure jumps to
        // the catch and also skips the coach task request.
        try {
            String resultStr = STowordsServiceManager.getResultFromResponseBody(STowordsServiceManager.getInstance()
                    .getTowordsApiService().getTodayTaskInfo(curLoginUserInfo.getToken()).execute().body());
            List<MMUserTaskInfo> taskList = JsonUtil.fromJson(resultStr, new TypeToken<ArrayList<MMUserTaskInfo>>() {
            }.getType());
            if (taskList != null && taskList.size() != 0) {
                // The merge or insert and the progress restore share one transaction, so either
                // all of today's task rows change or, when an exception escapes, Realm cancels the
                // write and none do.
                try (Realm realm = Realm.getDefaultInstance()) {
                    realm.executeTransaction(realm1 -> {
                        // When SUserTaskManager reports an existing list for today, the local rows
                        // are merged with the server rows; otherwise every server task is
                        // converted and inserted as new.
                        if (SUserTaskManager.getInstance().existTodayTaskList()) {
                            //比较本地和接口返回的数据，如果数据发生变更了，更新本地数据
                            String todayTaskDateStr = GDateUtil.getCurStandardShortDate();
                            RealmResults<UserTaskInfo> localTaskList = realm1.where(UserTaskInfo.class)
                                    .equalTo(RealmModelConst.DATE, todayTaskDateStr).findAll();
                            // realm and realm1 are the same instance here, since
                            // executeTransaction passes the Realm it was called on, so the
                            // helper's writes join this transaction.
                            compareTaskListAndUpdateRealmResult(realm, localTaskList, taskList);
                        } else {
                            // Each server task is converted by toUserTaskInfo; plain insert is
                            // used on this branch because SUserTaskManager reported no list for
                            // today.
                            List<UserTaskInfo> todayTaskList = new ArrayList<>();
                            if (taskList != null && taskList.size() > 0) {
                                for (int i = 0; i < taskList.size(); i++) {
                                    todayTaskList.add(taskList.get(i).toUserTaskInfo());
                                }
                            }
                            if (todayTaskList.size() > 0) {
                                realm1.insert(todayTaskList);
                            }
                        }
                        //再根据任务对应的用户学习记录，恢复用户今天的任务进度数据
                        restoreTodayTaskProgressData(realm1);
                    });
                }
            } else {
                //本地生成今日任务的初始化列表
                SUserTaskManager.getInstance().makeOrLoadUserDailyTask();
            }
            //还原教练任务
            SUserTaskManager.getInstance().getCoachTaskFromServer();
        } catch (Exception e) {
            TopLog.e("请求数据失败[restoreOrMakeUserTaskList]：" + e.getMessage());
        }
    }

    /**
     * 本地今日任务列表，和服务端任务做比较
     *
     * @param realm
     * @param localTaskList
     * @param resultTaskList
     */
    private void compareTaskListAndUpdateRealmResult(Realm realm, RealmResults<UserTaskInfo> localTaskList, List<MMUserTaskInfo> resultTaskList) {
        // Tasks are matched by the pair of study type and task type, each converted from its
        // stored code; book id and other fields take no part in matching. The setters write to
        // managed Realm objects, so this must run inside a write transaction, as
        // restoreOrMakeUserTaskList provides. Example: local READ/NEW and LISTEN/REVIEW against
        // server READ/NEW and SPELL/NEW updates the READ/NEW row, inserts SPELL/NEW and deletes
        // LISTEN/REVIEW.
        if (localTaskList != null && resultTaskList != null) {
            for (MMUserTaskInfo resultTask : resultTaskList) {
                for (UserTaskInfo localTask : localTaskList) {
                    MMStudyTypeEnum localStudyType = MMStudyTypeEnum.getEnumByCode(localTask.getStudyType());
                    MMTaskTypeEnum localTaskType = MMTaskTypeEnum.getEnumByCode(localTask.getTaskType());
                    if (localStudyType == resultTask.getStudyType() && localTaskType == resultTask.getTaskType()) {
                        // A matched task is rewritten only when its book id or its set of sense
                        // ids differs from the server's; an identical task keeps its local fields.
                        // intValue() on both sides compares the numbers, not Integer references.
                        if (localTask.getBookId().intValue() != resultTask.getBookId().intValue() ||
                                !SenseDataUtil.compareSenseIdsStr(localTask.getTaskSenseIds(), resultTask.getSenseIdList())) {
                            //数据发生变更的场合，更新本地数据
                            localTask.setBookId(resultTask.getBookId());
                            localTask.setBookName(resultTask.getBookName());
                            localTask.setTaskSenseIds(resultTask.getSenseIdList());
                            localTask.setTaskSenseNum(resultTask.getSenseNum());
                            localTask.setTaskName(SUserTaskManager.getInstance().getTaskName(localTaskType, localTask.getTaskSenseNum()));
                            //完成学习计划数和服务端对比，如超过将任务置为完成状态
                            if (localTask.getFinishTaskSenseNum() >= resultTask.getSenseNum()) {
                                localTask.setFinishStatus(true);
                            } else {
                                localTask.setFinishStatus(false);
                            }
                            //同步后的任务不再是当前单词书最后一个新词任务
                            localTask.setLastNewWordTask(false);
                            localTask.setCurStudyBookFinishStatus(false);
                        }
                    }
                }
            }
            // Second pass: each server task whose type pair has no local row is converted and
            // queued, and insertOrUpdate writes the new rows in the running transaction.
            List<UserTaskInfo> newTaskList = new ArrayList<>();
            //获取本地没有存储的任务数据
            for (MMUserTaskInfo resultTask: resultTaskList) {
                boolean localExist = false;
                for (UserTaskInfo localTask : localTaskList) {
                    MMStudyTypeEnum localStudyType = MMStudyTypeEnum.getEnumByCode(localTask.getStudyType());
                    MMTaskTypeEnum localTaskType = MMTaskTypeEnum.getEnumByCode(localTask.getTaskType());
                    if (localStudyType == resultTask.getStudyType() && localTaskType == resultTask.getTaskType()) {
                        localExist = true;
                        break;
                    }
                }
                if (!localExist)
                    newTaskList.add(resultTask.toUserTaskInfo());
            }
            if (newTaskList.size() > 0)
                realm.insertOrUpdate(newTaskList);

            //删除本地无效的任务列表项
            List<String> needRemoveTaskIds = new ArrayList<>();
            // Third pass: each local row whose type pair is absent from the server list is
            // collected by id and then deleted with one in-query. The caller reaches this method
            // only with a non-empty server list.
            for (UserTaskInfo localTask : localTaskList) {
                boolean resultExist = false;
                for (MMUserTaskInfo resultTask : resultTaskList) {
                    MMStudyTypeEnum localStudyType = MMStudyTypeEnum.getEnumByCode(localTask.getStudyType());
                    MMTaskTypeEnum localTaskType = MMTaskTypeEnum.getEnumByCode(localTask.getTaskType());
                    if (localStudyType == resultTask.getStudyType() && localTaskType == resultTask.getTaskType()) {
                        resultExist = true;
                        break;
                    }
                }
                if (!resultExist)
                    needRemoveTaskIds.add(localTask.getId());
            }
            // Deletion runs only when ids were collected; the list is turned into an array for the
            // in-query on the id field.
            if (needRemoveTaskIds.size() > 0) {
                String[] todayTaskIds = needRemoveTaskIds.toArray(new String[needRemoveTaskIds.size()]);
                realm.where(UserTaskInfo.class).in(RealmModelConst.ID, todayTaskIds)
                        .findAll().deleteAllFromRealm();
            }
        }
    }

    /**
     * 生成今日任务列表4Token恢复
     */
    private void makeTodayUserTaskList4CheckToken() {
        //本地生成今日任务的初始化列表
        SUserTaskManager.getInstance().makeOrLoadUserDailyTask();
        //还原教练任务
        SUserTaskManager.getInstance().getCoachTaskFromServer();
    }

    /**
     * 恢复用户今日任务列表进度数据
     * @param realm
     */
    private void restoreTodayTaskProgressData(Realm realm) {
        //获取今日任务列表
        String todayDateStr = GDateUtil.getCurStandardShortDate();
        // Reads today's task rows inside the same transaction, so rows inserted or merged just
        // before are included. Only the practise record dated today counts; without one, or with
        // no task for today, every task keeps its stored progress.
        List<UserTaskInfo> todayTaskList = realm.where(UserTaskInfo.class)
                .equalTo(RealmModelConst.DATE, todayDateStr).findAll();
        //获取今日用户的学习记录
        UserPractiseRecord todayPractiseRecord = realm.where(UserPractiseRecord.class)
                .equalTo(RealmModelConst.RECORD_DATE, todayDateStr).findFirst();
        if (todayTaskList != null && todayTaskList.size() > 0 &&
                todayPractiseRecord != null) {
            // For each task, the finished sense ids come from the field of today's record that
            // matches its mode and task type; other task types, such as challenge tasks, keep the
            // empty string.
            for (UserTaskInfo task : todayTaskList) {
                String finishSenseIds = "";
                MMStudyTypeEnum studyType = MMStudyTypeEnum.getEnumByCode(task.getStudyType());
                MMTaskTypeEnum taskType = MMTaskTypeEnum.getEnumByCode(task.getTaskType());
                //获取对应的单词IDS字段
                if (MMStudyTypeEnum.READ == studyType) {
                    if (MMTaskTypeEnum.NEW_WORD_TASK == taskType) {
                        finishSenseIds = todayPractiseRecord.getReadTypeLearnSenseIds();
                    } else if (MMTaskTypeEnum.REVIEW_WORD_TASK == taskType) {
                        finishSenseIds = todayPractiseRecord.getReadTypeReviewSenseIds();
                    }
                } else if (MMStudyTypeEnum.LISTEN == studyType) {
                    if (MMTaskTypeEnum.NEW_WORD_TASK == taskType) {
                        finishSenseIds = todayPractiseRecord.getListenTypeLearnSenseIds();
                    } else if (MMTaskTypeEnum.REVIEW_WORD_TASK == taskType) {
                        finishSenseIds = todayPractiseRecord.getListenTypeReviewSenseIds();
                    }
                } else if (MMStudyTypeEnum.FILL_OUT == studyType) {
                    if (MMTaskTypeEnum.NEW_WORD_TASK == taskType) {
                        finishSenseIds = todayPractiseRecord.getFillOutTypeLearnSenseIds();
                    } else if (MMTaskTypeEnum.REVIEW_WORD_TASK == taskType) {
                        finishSenseIds = todayPractiseRecord.getFillOutTypeReviewSenseIds();
                    }
                } else if (MMStudyTypeEnum.CHOOSE_WORD == studyType) {
                    if (MMTaskTypeEnum.NEW_WORD_TASK == taskType) {
                        finishSenseIds = todayPractiseRecord.getChooseWordTypeLearnSenseIds();
                    } else if (MMTaskTypeEnum.REVIEW_WORD_TASK == taskType) {
                        finishSenseIds = todayPractiseRecord.getChooseWordTypeReviewSenseIds();
                    }
                } else if (MMStudyTypeEnum.SPELL == studyType) {
                    if (MMTaskTypeEnum.NEW_WORD_TASK == taskType) {
                        finishSenseIds = todayPractiseRecord.getSpellTypeLearnSenseIds();
                    } else if (MMTaskTypeEnum.REVIEW_WORD_TASK == taskType) {
                        finishSenseIds = todayPractiseRecord.getSpellTypeReviewSenseIds();
                    }
                } else if (MMStudyTypeEnum.SENTENCE == studyType) {
                    if (MMTaskTypeEnum.NEW_WORD_TASK == taskType) {
                        finishSenseIds = todayPractiseRecord.getSentenceTypeLearnSenseIds();
                    } else if (MMTaskTypeEnum.REVIEW_WORD_TASK == taskType) {
                        finishSenseIds = todayPractiseRecord.getSentenceTypeReviewSenseIds();
                    }
                }
                //设置今日任务列表的进度数据信息
                int finishTaskSenseNum = SenseDataUtil.getSenseIdsNum(finishSenseIds);
                //复习任务的完成数不超过任务数
                if (finishTaskSenseNum > task.getTaskSenseNum() && task.getTaskType().equalsIgnoreCase(MMTaskTypeEnum.REVIEW_WORD_TASK.getCode())) {
                    // Example: a review task of 20 senses with 30 ids in today's record is capped
                    // at 20, while a new-word task is not capped, so 30 against a target of 20
                    // stays 30.
                    finishTaskSenseNum = task.getTaskSenseNum();
                }
                // The id string is stored as read, even when the count above was capped.
                task.setFinishTaskSenseIds(finishSenseIds);
                task.setFinishTaskSenseNum(finishTaskSenseNum);
                //设置任务完成状态
                if (taskType != MMTaskTypeEnum.CHALLENGE_TASK && task.getFinishTaskSenseNum() >= task.getTaskSenseNum()) {
                    // Reached for non-challenge tasks whose finished count meets the target.
                    // Status is only raised here, never cleared; challenge tasks get their status
                    // in restoreUserTodayPkRecord.
                    task.setFinishStatus(true);
                }
                //设置是否当前单词书最后一个新词任务的状态
                if (taskType == MMTaskTypeEnum.NEW_WORD_TASK) {
                    // A new-word task is flagged as the last one of its book when
                    // SUserWordDataManager lists no unlearned senses for that book in the task's
                    // mode; both flags are only set here, never reset.
                    int bookId = task.getBookId();
                    List<Integer> unLearnSenseIdList = SUserWordDataManager.getInstance().getUnLearnSenseIdListByBookId(bookId, studyType);
                    if (unLearnSenseIdList.size() == 0) {
                        task.setLastNewWordTask(true);
                        task.setCurStudyBookFinishStatus(true);
                    }
                }
            }
        }
    }

    /**
     * 用户按天同步当前选择版本单词书近期的学习记录数据以及对应的用户单词池数据
     */
    private void restoreLatestUserWordData() {
        try {
            // Starts from the token-only parameter map. A begin date is added only when the newest
            // local record exists and is not dated today, so with no local records, or with today
            // as the newest, no begin date is sent.
            Map<String, Object> params = ParamsUtil.makeOneByToken();
            try (Realm realm = Realm.getDefaultInstance()) {
                //本地学习记录最新同步日期获取
                UserPractiseRecord record = realm.where(UserPractiseRecord.class)
                        .sort(RealmModelConst.RECORD_DATE, Sort.DESCENDING).findFirst();
                String curDate = GDateUtil.getCurStandardShortDate();
                if (record != null) {
                    if (!curDate.equals(record.getRecordDate())) {
                        //不更新今天的学习记录
                        params.put(ConstUtil.PARAM_NAME_BEGIN_DATE, record.getRecordDate());
                    }
                }
            }
            // The Realm used for the date lookup has been closed by now, so the request runs
            // outside it; a network error reaches the catch at the bottom and nothing is stored.
            String allLatestData = STowordsServiceManager.getResultFromResponseBody(STowordsServiceManager.getInstance()
                    .getTowordsApiService().getUserLatestWordData4Sync(params).execute().body());

            // A blank response skips parsing and saving, leaving all local tables as they were.
            if (StringUtils.isNotBlank(allLatestData)) {
                List<UserReadTypeWordData> readList = new ArrayList<>();
                List<UserListenTypeWordData> listenList = new ArrayList<>();
                List<UserPractiseRecord> practiseRecordList = new ArrayList<>();

                List<UserSpellTypeWordData> spellList = new ArrayList<>();
                List<UserFillOutTypeWordData> fillOutList = new ArrayList<>();
                List<UserChooseWordTypeWordData> chooseWordList = new ArrayList<>();
                List<UserSentenceTypeWordData> sentenceList = new ArrayList<>();
                // Besides filling these seven lists, the parser looks senses up in
                // SUserWordDataManager's cache, loaded just before this method in
                // syncUserDataAndPrepareLocalCache, and adds new ones to it. A detail value with
                // fewer than three comma parts throws out of the parser, so the save below is
                // skipped for every mode.
                parseResult4LatestUserWordData(allLatestData, readList, listenList, practiseRecordList,
                        spellList, fillOutList, sentenceList, chooseWordList);
                //本地数据存储
                try (Realm realm = Realm.getDefaultInstance()) {
                    // All seven tables are written in one transaction; an empty list leaves its
                    // table untouched.
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            if (readList.size() > 0)
                                realm.insertOrUpdate(readList);
                            if (listenList.size() > 0)
                                realm.insertOrUpdate(listenList);
                            if (chooseWordList.size() > 0)
                                realm.insertOrUpdate(chooseWordList);
                            if (spellList.size() > 0)
                                realm.insertOrUpdate(spellList);
                            if (sentenceList.size() > 0)
                                realm.insertOrUpdate(sentenceList);
                            if (fillOutList.size() > 0)
                                realm.insertOrUpdate(fillOutList);
                            if (practiseRecordList.size() > 0)
                                realm.insertOrUpdate(practiseRecordList);
                        }
                    });
                }
            }
        } catch (Exception e) {
            TopLog.e("数据同步失败[restoreAllBookInfoData]：" + e.getMessage());
        }
    }

    /**
     * 通过用户TOKEN检查是否存在用户对应的数据库
     */
    private void checkAndCreateUserDb() {
        // Runs after analyseUserLoginResult, so curLoginUserInfo holds the new user's id; a null
        // user throws NullPointerException here.
        String userId = curLoginUserInfo.getUserId();
        // "%ss%s.realm" puts a literal "s" between the directory and the id. For userId 123 the
        // name is "/data/data/com.brabevel/files/s123.realm".
        String curRealmDbFileName = String.format("%ss%s.realm", USER_REALM_DB_FILE_PATH, userId);
        File curRealmDbFile = new File(curRealmDbFileName);
        // syncSysAndUserData4Login reads haveUserDb right after this call to choose the flow.
        haveUserDb = curRealmDbFile.exists();
        //切换Realm连接
        TowordsRealmConfig.reInit(userId);
        // Compacts the base Realm configuration held by TowordsApp, the same one
        // restoreMultiPron4MyStudySenseData opens to read WordInfo.
        Realm.compactRealm(TowordsApp.getInstance().getBaseRealmConfig());
    }

    /**
     * 解析登陆用户的返回结果，并且本地缓存
     * @param resultJson
     */
    private void analyseUserLoginResult(JSONObject resultJson) {
        // A null response changes nothing, not even the flags below.
        if (resultJson != null) {
            // Flags are reset on each login so values from an earlier login in the same process do
            // not carry over; checkAndCreateUserDb and checkCurrentStudyBookChangeStatus set them
            // again later.
            haveUserDb = false;
            needUpdateCurrentReadTypeWordData = false;
            needUpdateCurrentListenTypeWordData = false;
            needUpdateCurrentChooseWordTypeWordData = false;
            theSameUserLoginIn = false;
            String userId = resultJson.getString(ConstUtil.NODE_NAME_USER_ID);
            curLoginUserInfo = new LoginUserInfo();
            // When the cached last user has the same id, ignoring case, that cached object is
            // reused and its fields are overwritten below. A different user gets a fresh
            // LoginUserInfo. A null userId in the response throws NullPointerException here when a
            // cached user exists.
            LoginUserInfo cacheLastLoginUserInfo = SUserCacheDataManager.getInstance().getLastLoginUserInfo();
            if (cacheLastLoginUserInfo != null) {
                if (userId.equalsIgnoreCase(cacheLastLoginUserInfo.getUserId())) {
                    curLoginUserInfo = cacheLastLoginUserInfo;
                    theSameUserLoginIn = true;
                }
            }
            // fastjson's getIntValue, getLongValue, getFloatValue and getBooleanValue give 0 or
            // false for missing keys, while getString and getBoolean give null, so absent nodes
            // become defaults or nulls on the user object.
            curLoginUserInfo.setMobilePhone(resultJson.getString(ConstUtil.NODE_NAME_MOBILEPHONE));
            curLoginUserInfo.setUserId(userId);
            curLoginUserInfo.setUserName(resultJson.getString(ConstUtil.NODE_NAME_USER_NAME));
            curLoginUserInfo.setUserType(resultJson.getIntValue(ConstUtil.NODE_NAME_USER_TYPE));
            curLoginUserInfo.setPortrait(resultJson.getString(ConstUtil.NODE_NAME_PORTRAIT));
            curLoginUserInfo.setToken(resultJson.getString(ConstUtil.NODE_NAME_TOKEN));
            curLoginUserInfo.setSessionId(resultJson.getString(ConstUtil.NODE_NAME_LOGIN_SESSION_ID));
            curLoginUserInfo.setJoinTime(resultJson.getString(ConstUtil.NODE_NAME_JOIN_TIME));
            curLoginUserInfo.setLatestNoticePublishTime(resultJson.getLongValue(ConstUtil.NODE_NAME_LATEST_NOTICE_PUBLISH_TIME));
            curLoginUserInfo.setMmBooksLatestUpdateInfo(resultJson.getString(ConstUtil.NODE_NAME_MM_BOOKS_LATEST_UPDATE_INFO));
            curLoginUserInfo.setWordAudioReviseVersion(resultJson.getIntValue(ConstUtil.NODE_NAME_WORD_AUDIO_REVISE_VERSION));
            curLoginUserInfo.setNewRegisterUser(resultJson.getBooleanValue(ConstUtil.NODE_NAME_NEW_REGISTER_USER));
            curLoginUserInfo.setSwitchClient(resultJson.getBooleanValue(ConstUtil.NODE_NAME_SWITCH_CLIENT));
            curLoginUserInfo.setInitUserWordData(resultJson.getBooleanValue(ConstUtil.NODE_NAME_INIT_USER_WORD_DATA));
            curLoginUserInfo.setCurrentGroupId(resultJson.getIntValue(ConstUtil.NODE_NAME_CURRENT_GROUP_ID));
            curLoginUserInfo.setVipExpireTip(resultJson.getString(ConstUtil.NODE_NAME_VIP_EXPIRE_TIP));
            curLoginUserInfo.setGender(resultJson.getString(ConstUtil.NODE_NAME_GENDER));
            curLoginUserInfo.setDevilCampStatus(resultJson.getBooleanValue(ConstUtil.NODE_NAME_DEVILCAMPSTATUS));
            curLoginUserInfo.setWordLinkStatus(resultJson.getBooleanValue(ConstUtil.NODE_NAME_WORDLINKSTATUS));
            curLoginUserInfo.setDcStudyType(resultJson.getString(ConstUtil.NODE_NAME_DC_STUDY_TYPE));
            curLoginUserInfo.setDcAccuracy(resultJson.getFloatValue(ConstUtil.NODE_NAME_DC_ACCURACY));
            curLoginUserInfo.setPartnerStatus(resultJson.getBoolean(ConstUtil.NODE_NAME_PARTNERSTATUS));
            curLoginUserInfo.setPhvbStatus(resultJson.getBoolean(ConstUtil.NODE_NAME_PHVBSTATUS));
            curLoginUserInfo.setPartnerDeedStatus(resultJson.getBooleanValue(ConstUtil.NODE_NAME_PARTNERDEEDSTATUS));
            curLoginUserInfo.setDcExperienceStatus(resultJson.getBooleanValue(ConstUtil.NODE_NAME_DC_EXPERIENCE_STATUS));
            curLoginUserInfo.setOnceBeenDevilCamp(resultJson.getBooleanValue("onceBeenDevilCamp"));

            // Saved before the system data and VIP info below; reviseUserCurrentStudyBookWordInfo
            // later reads mmBooksLatestUpdateInfo from this cached user, not from the field.
            SUserCacheDataManager.getInstance().saveLoginUserInfo(curLoginUserInfo);
            //本地系统缓存信息
            LocalSystemData localSystemData = SUserCacheDataManager.getInstance().getLocalSystemData();
            // The login date comes from the same GDateUtil call that dates today's tasks and
            // practise records in this class.
            localSystemData.setLastUserLoginDate(GDateUtil.getCurStandardShortDate());
            localSystemData.setAndroidAppVersion(resultJson.getFloatValue(ConstUtil.NODE_NAME_ANDROID_APP_VERSION));
            localSystemData.setAndroidLastUpdateDetail(resultJson.getString(ConstUtil.NODE_NAME_ANDROID_LAST_UPDATE_DETAIL));
            SUserCacheDataManager.getInstance().saveLocalSystemData(localSystemData);

            //存储RDM实验话题
            JSONArray topicInfoListJsonArr = resultJson.getJSONArray(ConstUtil.NODE_NAME_RDM_EXPERIENCE_TOPIC_INFO_LIST);
            // Topics are saved only when the node exists and parses to a list; otherwise the
            // topics cached before stay.
            if (topicInfoListJsonArr != null) {
                List<TopicInfo> topicInfoList = JsonUtil.fromJson(topicInfoListJsonArr.toString(), new TypeToken<List<TopicInfo>>() {
                }.getType());
                if (topicInfoList != null) {
                    SUserCacheDataManager.getInstance().saveTopics(topicInfoList);
                }
            }

            // A blank VIP node leaves the cached VIP info and the VIP icon flag unchanged.
            String userVipInfoStr = resultJson.getString(ConstUtil.NODE_USER_VIP_INFO);
            if (StringUtils.isNotBlank(userVipInfoStr)) {
                UserVipInfo userVipInfo = JsonUtil.fromJson(userVipInfoStr, UserVipInfo.class);
                if (userVipInfo != null) {
                    // The expiry keeps only its date part: a value shaped yyyy-MM-dd HH:mm:ss
                    // becomes yyyy.MM.dd. A value without a space stays as received, and a null
                    // expiry date throws NullPointerException.
                    String[] expireDateStrs = userVipInfo.getExpireDate().split(" ");
                    if (expireDateStrs.length >= 2) {
                        userVipInfo.setExpireDate(expireDateStrs[0].replaceAll("-", "."));
                    }
                    // The VIP info is saved and the icon flag set only when parsing gives an
                    // object.
                    SUserCacheDataManager.getInstance().saveUserVipInfo(userVipInfo);
                    //存储VIP图标状态
                    IconicData.getInstance().setVip(userVipInfo.isVipStatus());
                }
            }
            //本地MD5 code设置
            SPUtil.getInstance().putString("U_NEW_BOOKINFO_MD5",
                    resultJson.getString(ConstUtil.NODE_NAME_BOOKINFOMD5));
            //置顶收藏最大值
            SPUtil.getInstance().putInt("U_FAV_MAX_NUM", resultJson.getIntValue(ConstUtil.NODE_NAME_FAV_MAX_NUM));
            // The book-info code stored just above is compared with U_OLD_BOOKINFO_MD5 in
            // restoreAllBookInfoData, which runs later in every login flow.
            SPUtil.getInstance().putString("U_TARGET", resultJson.getString(ConstUtil.NODE_NAME_TARGET));
            SPUtil.getInstance().putString("U_TARGET_DEADLINE", resultJson.getString(ConstUtil.NODE_NAME_TARGET_DEADLINE));
            //保存学员的身份类型
            UserDetailData userDetailInfo = SUserCacheDataManager.getInstance().getUserDetailInfo(userId);
            userDetailInfo.setIdentity(resultJson.getString("identity"));
            SUserCacheDataManager.getInstance().saveUserDetailInfo(userDetailInfo);
        }
    }


    /**
     * 单词书信息预先缓存在本地
     */
    public void restoreAllBookInfoData() {
        // Public, so it can run outside the login flows. curLoginUserInfo is needed only when a
        // download happens, since the token is read inside that branch.
        try {
            //本地MD5缓存数据
            String newMd5Code = SPUtil.getInstance().getString("U_NEW_BOOKINFO_MD5");
            String oldMd5Code = SPUtil.getInstance().getString("U_OLD_BOOKINFO_MD5");
            // A download happens when no old code is stored or the two codes differ. Example: an
            // empty old code downloads; an old code equal to the new one sends no request and
            // keeps the BookInfo table.
            if (StringUtils.isBlank(oldMd5Code) || !oldMd5Code.equals(newMd5Code)) {
                String allBookInfoJsonResStr = STowordsServiceManager.getResultFromResponseBody(STowordsServiceManager.getInstance()
                        .getTowordsApiService().getBookList4Sync(curLoginUserInfo.getToken()).execute().body());
                if (StringUtils.isNotBlank(allBookInfoJsonResStr)) {
                    List<BookInfo> allBookInfoList = new ArrayList<>();
                    parseResResult4BookInfo(allBookInfoJsonResStr, allBookInfoList);
                    // The table is replaced only when at least one book was parsed, so an empty or
                    // failed response keeps the existing books. Deletion and insert share one
                    // transaction, so the change commits as one step.
                    if (allBookInfoList.size() > 0) {
                        try (Realm realm = Realm.getDefaultInstance()) {
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    realm.where(BookInfo.class).findAll().deleteAllFromRealm();
                                    realm.insertOrUpdate(allBookInfoList);
                                }
                            });
                        }
                    }
                }
            }
        } catch (Exception e) {
            TopLog.e("数据同步失败[restoreAllBookInfoData]：" + e.getMessage());
        }
    }

    /**
     * 用户单词池数据进行本地缓存
     */
    private void restoreUserAllWordData() {
        try {
            // A failed request returns an empty string; the parser then adds nothing and every
            // table below is kept.
            String allWordData = getAllWordData();
            List<UserReadTypeWordData> readList = new ArrayList<>();
            List<UserListenTypeWordData> listenList = new ArrayList<>();
            List<UserChooseWordTypeWordData> chooseWordList = new ArrayList<>();
            // Besides filling the lists, parsing adds every entry to SUserWordDataManager's cache.
            // It also sets modify times from the local practise records, which
            // restoreUserPractiseRecordData saved just before in the new-client branch.
            parseResult4UserAllWordData(allWordData, readList, listenList, chooseWordList);
            try (Realm realm = Realm.getDefaultInstance()) {
                realm.executeTransaction(realm1 -> {
                    // Each mode is replaced separately, and only when the server sent rows for it:
                    // all of its rows are deleted, then the new ones are inserted. A mode absent
                    // from the response keeps its local rows.
                    if (readList.size() > 0) {
                        realm1.where(UserReadTypeWordData.class).findAll().deleteAllFromRealm();
                        realm1.insert(readList);
                    }
                    if (listenList.size() > 0) {
                        realm1.where(UserListenTypeWordData.class).findAll().deleteAllFromRealm();
                        realm1.insert(listenList);
                    }
                    if (chooseWordList.size() > 0) {
                        realm1.where(UserChooseWordTypeWordData.class).findAll().deleteAllFromRealm();
                        realm1.insert(chooseWordList);
                    }
                });
            }
            //设置用户新获取的单词池数据
            if (!VipAuthManager.getInstance().neverBeenVip()) {
                // Hands the same raw string to VipUserDataSyncManager after the transaction has
                // committed; only users for whom neverBeenVip is false reach it.
                VipUserDataSyncManager.getInstance().restoreUserAllWordData(allWordData);
            }
        } catch (Exception e) {
            TopLog.e("数据同步失败[restoreUserAllWordData]：" + e.getMessage());
        }
    }

    /**
     * 用户基本配置信息数据入库
     */
    private void restoreUserConfigInfoData() {
        try {
            // Two separate requests, each in its own try, so a failed general-config request does
            // not stop the per-mode config below.
            String userConfigInfoStr = STowordsServiceManager.getResultFromResponseBody(STowordsServiceManager.getInstance()
                    .getTowordsApiService().getUserConfigInfo4Sync(curLoginUserInfo.getToken()).execute().body());
            // When parsing gives null, the cached configuration is left unchanged.
            UserConfigInfo userConfigInfo = JsonUtil.fromJson(userConfigInfoStr, UserConfigInfo.class);
            if (userConfigInfo != null) {
                // For the same user logging in again, the listed display and radio settings come
                // from the local copy and the rest from the server; a different user gets the
                // server values unchanged.
                if (theSameUserLoginIn) {
                    //同一用户再次登陆时，沿用本地的个性化配置
                    UserConfigInfo curUserConfigInfo = SUserCacheDataManager.getInstance().getUserConfigInfo();
                    userConfigInfo.setOpenWordDivider(curUserConfigInfo.isOpenWordDivider());
                    userConfigInfo.setOpenAffixDivider(curUserConfigInfo.isOpenAffixDivider());
                    userConfigInfo.setShowPhon(curUserConfigInfo.isShowPhon());
                    userConfigInfo.setShowChineseSentence(curUserConfigInfo.isShowChineseSentence());
                    userConfigInfo.setShowChineseDef(curUserConfigInfo.isShowChineseDef());
                    userConfigInfo.setShowSpellTypeDef(curUserConfigInfo.isShowSpellTypeDef());
                    userConfigInfo.setShowSentenceUnderLine(curUserConfigInfo.isShowSentenceUnderLine());
                    userConfigInfo.setRadioWord(curUserConfigInfo.getRadioWord());
                    userConfigInfo.setRadioContent(curUserConfigInfo.getRadioContent());
                    userConfigInfo.setRadioCount(curUserConfigInfo.getRadioCount());
                    userConfigInfo.setRadioDelay(curUserConfigInfo.getRadioDelay());
                    userConfigInfo.setRadioAutoPlay(curUserConfigInfo.isRadioAutoPlay());
                }
                SUserCacheDataManager.getInstance().saveUserConfigInfo(userConfigInfo);
            }
        } catch (Exception e) {
            TopLog.e("数据同步失败[getUserConfigInfo4Async]：" + e.getMessage());
        }

        try {
            // A null result skips the merge, the change check and the save, leaving the needUpdate
            // flags false from analyseUserLoginResult.
            String userMultiTypeDataJsonStr = STowordsServiceManager.getResultFromResponseBody(STowordsServiceManager.getInstance()
                    .getTowordsApiService().getUserMultiTypeConfig4Sync(curLoginUserInfo.getToken()).execute().body());
            List<UserStudyTypeConfigInfo> userStudyTypeConfigInfoList = JsonUtil.fromJson(userMultiTypeDataJsonStr, new TypeToken<ArrayList<UserStudyTypeConfigInfo>>() {
            }.getType());
            // Entries are grouped by study type. The first entry of each type is kept, and later
            // duplicates only add their selected book ids through StrUtil.mergeTwoSelectBookIds;
            // other fields of a duplicate, such as its current book id, are dropped.
            if (userStudyTypeConfigInfoList != null) {
                //合并同一学习模式的重复配置数据
                Map<MMStudyTypeEnum, UserStudyTypeConfigInfo> map = new HashMap<>();
                for (UserStudyTypeConfigInfo userStudyTypeConfigInfo : userStudyTypeConfigInfoList) {
                    if (!map.containsKey(userStudyTypeConfigInfo.getStudyType())) {
                        map.put(userStudyTypeConfigInfo.getStudyType(), userStudyTypeConfigInfo);
                    } else {
                        UserStudyTypeConfigInfo localUserStudyTypeConfigInfo = map.get(userStudyTypeConfigInfo.getStudyType());
                        String bookIdsBefore = localUserStudyTypeConfigInfo.getSelectBookIds();
                        String bookIdsAfter = userStudyTypeConfigInfo.getSelectBookIds();
                        String mergeBookIdsResult = StrUtil.mergeTwoSelectBookIds(bookIdsBefore, bookIdsAfter);
                        localUserStudyTypeConfigInfo.setSelectBookIds(mergeBookIdsResult);
                    }
                }
                // Example: entries READ, READ, LISTEN give a map of two, and since 3 > 2 the list
                // is rebuilt from the map, in HashMap order rather than server order. Without
                // duplicates the server list is kept as is. The change check below runs before
                // saveUserStudyTypeConfigInfo stores the list.
                if (userStudyTypeConfigInfoList.size() > map.values().size()) {
                    //说明发现有重复数据
                    userStudyTypeConfigInfoList.clear();
                    for (UserStudyTypeConfigInfo userStudyTypeConfigInfo : map.values()) {
                        userStudyTypeConfigInfoList.add(userStudyTypeConfigInfo);
                    }
                }
                //检查对应模式通过单词书信息的配置是否有变更，如有需要变更当前所选单词书的学习数据信息
                checkCurrentStudyBookChangeStatus(userStudyTypeConfigInfoList);
                //存储多模式用户配置信息
                SUserCacheDataManager.getInstance().saveUserStudyTypeConfigInfo(userStudyTypeConfigInfoList);
            }
        } catch (Exception e) {
            TopLog.e("数据同步失败[getUserMultiTypeConfig4Async]：" + e.getMessage());
        }

    }

    /**
     * 检查对应模式通过单词书信息的配置是否有变更，如有需要变更当前所选单词书的学习数据信息
     *
     * @param userStudyTypeConfigInfoList
     */
    private void checkCurrentStudyBookChangeStatus(List<UserStudyTypeConfigInfo> userStudyTypeConfigInfoList) {
        try {
            //获取用户本地配置存储的多模式学习对应的当前所选单词书信息
            HashMap<MMStudyTypeEnum, Integer> userCurrentStudyBookIdMap = SUserCacheDataManager.getInstance().getCurrentStudyBookIdMap();
            int localCurrentReadBookId = 0, localCurrentListenBookId = 0, localCurrentChooseWordBookId = 0;
            // A mode missing from the local map counts as book 0, as a mode missing from the
            // server list does below.
            if (userCurrentStudyBookIdMap.size() > 0) {
                localCurrentReadBookId = userCurrentStudyBookIdMap.containsKey(MMStudyTypeEnum.READ) ?
                        userCurrentStudyBookIdMap.get(MMStudyTypeEnum.READ) : 0;
                localCurrentListenBookId = userCurrentStudyBookIdMap.containsKey(MMStudyTypeEnum.LISTEN) ?
                        userCurrentStudyBookIdMap.get(MMStudyTypeEnum.LISTEN) : 0;
                localCurrentChooseWordBookId = userCurrentStudyBookIdMap.containsKey(MMStudyTypeEnum.CHOOSE_WORD) ?
                        userCurrentStudyBookIdMap.get(MMStudyTypeEnum.CHOOSE_WORD) : 0;
            }
            //获取用户服务端配置存储的多模式学习对应的当前所选单词书信息
            int serverCurrentReadBookId = 0, serverCurrentListenBookId = 0, serverCurrentChooseWordBookId = 0;
            if (userStudyTypeConfigInfoList != null && userStudyTypeConfigInfoList.size() > 0) {
                // Called with the deduplicated list, so each mode appears at most once and each
                // server book id is set at most once.
                for (UserStudyTypeConfigInfo userStudyTypeConfigInfo : userStudyTypeConfigInfoList) {
                    if (userStudyTypeConfigInfo.getStudyType() == MMStudyTypeEnum.READ) {
                        serverCurrentReadBookId = userStudyTypeConfigInfo.getCurrentBookId();
                    }
                    if (userStudyTypeConfigInfo.getStudyType() == MMStudyTypeEnum.LISTEN) {
                        serverCurrentListenBookId = userStudyTypeConfigInfo.getCurrentBookId();
                    }
                    if (userStudyTypeConfigInfo.getStudyType() == MMStudyTypeEnum.CHOOSE_WORD) {
                        serverCurrentChooseWordBookId = userStudyTypeConfigInfo.getCurrentBookId();
                    }
                }
            }

            // A flag is raised only when the server names a positive book id that differs from the
            // local one. Example: local READ 0 and server READ 12 raise it; local 12 and server 0
            // do not, so a server without a current book never causes a rebuild.
            needUpdateCurrentReadTypeWordData = (serverCurrentReadBookId != localCurrentReadBookId) &&
                    serverCurrentReadBookId > 0;
            needUpdateCurrentListenTypeWordData = (serverCurrentListenBookId != localCurrentListenBookId) &&
                    serverCurrentListenBookId > 0;
            needUpdateCurrentChooseWordTypeWordData = (serverCurrentChooseWordBookId != localCurrentChooseWordBookId) &&
                    serverCurrentChooseWordBookId > 0;
            // The VIP side receives the deduplicated server list and the local map read above.
            if(!VipAuthManager.getInstance().neverBeenVip()) {
                VipUserDataSyncManager.getInstance().checkCurrentStudyBookChangeStatus(userStudyTypeConfigInfoList, userCurrentStudyBookIdMap);
            }
        } catch (Exception e) {
            TopLog.e("根据多模式配置信息的调整，恢复当前所选单词书的模式数据表失败：" + e.getMessage());
        }
    }

    /**
     * 用户当前学习对应的单词书的学习记录快照，如果不存在为空
     */
    private void restoreUserCurrentStudyBookData() {
        // The three rebuilds each run only when the matching flag from
        // checkCurrentStudyBookChangeStatus is set. If restoreUserConfigInfoData failed before
        // setting them, the flags stay false from analyseUserLoginResult and nothing is rebuilt
        // here.
        try {
            //获取用户本地配置存储的多模式学习对应的当前所选单词书信息
            HashMap<MMStudyTypeEnum, Integer> userCurrentStudyBookIdMap = SUserCacheDataManager.getInstance().getCurrentStudyBookIdMap();
            int localCurrentReadBookId = 0, localCurrentListenBookId = 0, localCurrentChooseWordBookId = 0;
            if (userCurrentStudyBookIdMap.size() > 0) {
                localCurrentReadBookId = userCurrentStudyBookIdMap.containsKey(MMStudyTypeEnum.READ) ?
                        userCurrentStudyBookIdMap.get(MMStudyTypeEnum.READ) : 0;
                localCurrentListenBookId = userCurrentStudyBookIdMap.containsKey(MMStudyTypeEnum.LISTEN) ?
                        userCurrentStudyBookIdMap.get(MMStudyTypeEnum.LISTEN) : 0;
                localCurrentChooseWordBookId = userCurrentStudyBookIdMap.containsKey(MMStudyTypeEnum.CHOOSE_WORD) ?
                        userCurrentStudyBookIdMap.get(MMStudyTypeEnum.CHOOSE_WORD) : 0;
            }
            //如果本地和服务端当前选择的单词书信息有变更，恢复当前所选单词书的模式数据
            if (needUpdateCurrentReadTypeWordData) {
                restoreUserCurrentReadTypeBookData(localCurrentReadBookId);
            }
            if (needUpdateCurrentListenTypeWordData) {
                restoreUserCurrentListenTypeBookData(localCurrentListenBookId);
            }
            if (needUpdateCurrentChooseWordTypeWordData) {
                restoreUserCurrentChooseWordTypeBookData(localCurrentChooseWordBookId);
            }
            if(!VipAuthManager.getInstance().neverBeenVip()) {
                VipUserDataSyncManager.getInstance().restoreUserCurrentStudyBookData();
            }
        } catch (Exception e) {
            TopLog.e("根据多模式配置信息的调整，恢复当前所选单词书的模式数据表失败：" + e.getMessage());
        }

    }

    /**
     * 用户当前更新指定单词书的阅读模式的学习记录快照
     *
     * @param bookId
     */
    private void restoreUserCurrentReadTypeBookData(int bookId) {
        // Opened without try-with-resources; the finally block closes it on every path, including
        // an exception from the lookup or the transaction.
        Realm realm = Realm.getDefaultInstance();
        try {
            List<UserReadTypeWordData> updateDataList = new ArrayList<>();
            //将单词书对应的阅读模式数据中合并空数据
            List<Integer> dataSenseIdList = SUserBookManager.getInstance().getSenseIdListWithSyncReqProxy(bookId);
            // A null sense list for the book skips the whole rebuild, including the deletion of
            // empty rows.
            if (dataSenseIdList != null) {
                // Starts as a copy of the book's sense ids and shrinks to those with no studied
                // row in this mode.
                List<Integer> noDataSenseIdList = new ArrayList<>(dataSenseIdList.size());
                for (Integer senseId : dataSenseIdList) {
                    noDataSenseIdList.add(senseId);
                }
                if (noDataSenseIdList.size() > 0) {
                    // A row in the read table with a right or error count above zero counts as
                    // studied, whatever its book.
                    RealmResults<UserReadTypeWordData> havedDatas = realm.where(UserReadTypeWordData.class)
                            .greaterThan(RealmModelConst.RIGHT_NUM, 0).or()
                            .greaterThan(RealmModelConst.ERROR_NUM, 0).findAll();
                    for (UserReadTypeWordData havedData : havedDatas) {
                        int senseId = havedData.getSenseId();
                        // The id is cast to Integer so that List.remove(Object) drops the value;
                        // an int argument would select remove(int) and delete by position.
                        // Example: book senses [1, 2, 3] with sense 2 studied leave [1, 3].
                        if (noDataSenseIdList.contains(senseId)) {
                            //此数据已存在
                            noDataSenseIdList.remove((Integer) senseId);
                        }
                    }
                    //没有空数据的插入
                    if (noDataSenseIdList.size() > 0) {
                        // Each placeholder carries only sense id and book id; its counts keep
                        // their default values.
                        for (Integer senseId : noDataSenseIdList) {
                            UserReadTypeWordData updateData = new UserReadTypeWordData();
                            updateData.setSenseId(senseId);
                            updateData.setBookId(bookId);
                            updateDataList.add(updateData);
                        }
                    }
                    // In one transaction, every read row with zero right and zero error is
                    // deleted, across all books, and the placeholders are then written. The
                    // transaction runs even when no placeholder was built, and in that case it
                    // only clears the zero rows.
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            realm.where(UserReadTypeWordData.class).equalTo(RealmModelConst.RIGHT_NUM, 0)
                                    .and().equalTo(RealmModelConst.ERROR_NUM, 0).findAll().deleteAllFromRealm();
                            realm.insertOrUpdate(updateDataList);
                        }
                    });
                    //选择的单词书对应的自选和我的学习自动对应单词书新增的义项ID值
                    SCollinsBasicDataManager.getInstance().addNewSenseIdToMyStudySenseData(bookId, true);
                }

            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * 用户当前更新指定单词书的听力模式的学习记录快照
     *
     * @param bookId
     */
    private void restoreUserCurrentListenTypeBookData(int bookId) {
        // Same procedure as the read-mode rebuild, applied to the listen table and its rows.
        Realm realm = Realm.getDefaultInstance();
        try {
            List<UserListenTypeWordData> updateDataList = new ArrayList<>();
            //将单词书对应的听译模式数据中合并空数据
            List<Integer> dataSenseIdList = SUserBookManager.getInstance().getSenseIdListWithSyncReqProxy(bookId);
            if (dataSenseIdList != null) {
                List<Integer> noDataSenseIdList = new ArrayList<>(dataSenseIdList.size());
                for (Integer senseId : dataSenseIdList) {
                    noDataSenseIdList.add(senseId);
                }
                if (noDataSenseIdList.size() > 0) {
                    RealmResults<UserListenTypeWordData> havedDatas = realm.where(UserListenTypeWordData.class)
                            .greaterThan(RealmModelConst.RIGHT_NUM, 0).or()
                            .greaterThan(RealmModelConst.ERROR_NUM, 0).findAll();
                    for (UserListenTypeWordData havedData : havedDatas) {
                        int senseId = havedData.getSenseId();
                        // Testing the full list instead of the shrinking copy gives the same
                        // result, since remove on an absent value leaves the copy unchanged.
                        if (dataSenseIdList.contains(senseId)) {
                            //此数据已存在
                            noDataSenseIdList.remove((Integer) senseId);
                        }
                    }
                    //没有空数据的插入
                    if (noDataSenseIdList.size() > 0) {
                        for (Integer senseId : noDataSenseIdList) {
                            UserListenTypeWordData updateData = new UserListenTypeWordData();
                            updateData.setSenseId(senseId);
                            updateData.setBookId(bookId);
                            updateDataList.add(updateData);
                        }
                    }
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            realm.where(UserListenTypeWordData.class).equalTo(RealmModelConst.RIGHT_NUM, 0)
                                    .and().equalTo(RealmModelConst.ERROR_NUM, 0).findAll().deleteAllFromRealm();
                            realm.insertOrUpdate(updateDataList);
                        }
                    });
                    //选择的单词书对应的自选和我的学习自动对应单词书新增的义项ID值
                    SCollinsBasicDataManager.getInstance().addNewSenseIdToMyStudySenseData(bookId, true);
                }
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * 用户当前更新指定单词书的选择模式的学习记录快照
     *
     * @param bookId
     */
    private void restoreUserCurrentChooseWordTypeBookData(int bookId) {
        // Same procedure as the read-mode rebuild, applied to the choose-word table.
        Realm realm = Realm.getDefaultInstance();
        try {
            List<UserChooseWordTypeWordData> updateDataList = new ArrayList<>();
            //将单词书对应的选择模式数据中合并空数据
            List<Integer> dataSenseIdList = SUserBookManager.getInstance().getSenseIdListWithSyncReqProxy(bookId);
            if (dataSenseIdList != null) {
                List<Integer> noDataSenseIdList = new ArrayList<>(dataSenseIdList.size());
                for (Integer senseId : dataSenseIdList) {
                    noDataSenseIdList.add(senseId);
                }
                if (noDataSenseIdList.size() > 0) {
                    RealmResults<UserChooseWordTypeWordData> havedDatas = realm.where(UserChooseWordTypeWordData.class)
                            .greaterThan(RealmModelConst.RIGHT_NUM, 0).or()
                            .greaterThan(RealmModelConst.ERROR_NUM, 0).findAll();
                    for (UserChooseWordTypeWordData havedData : havedDatas) {
                        int senseId = havedData.getSenseId();
                        // As in the listen version, testing the full list gives the same result as
                        // testing the shrinking copy.
                        if (dataSenseIdList.contains(senseId)) {
                            //此数据已存在
                            noDataSenseIdList.remove((Integer) senseId);
                        }
                    }
                    //没有空数据的插入
                    if (noDataSenseIdList.size() > 0) {
                        for (Integer senseId : noDataSenseIdList) {
                            UserChooseWordTypeWordData updateData = new UserChooseWordTypeWordData();
                            updateData.setSenseId(senseId);
                            updateData.setBookId(bookId);
                            updateDataList.add(updateData);
                        }
                    }
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            realm.where(UserChooseWordTypeWordData.class).equalTo(RealmModelConst.RIGHT_NUM, 0)
                                    .and().equalTo(RealmModelConst.ERROR_NUM, 0).findAll().deleteAllFromRealm();
                            realm.insertOrUpdate(updateDataList);
                        }
                    });
                    //选择的单词书对应的自选和我的学习自动对应单词书新增的义项ID值
                    SCollinsBasicDataManager.getInstance().addNewSenseIdToMyStudySenseData(bookId, true);
                }
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * 用户学习记录进行本地缓存
     */
    private void restoreUserPractiseRecordData() {
        // Only the new-client branch calls this. The local practise-record table is replaced as a
        // whole when the server returns at least one merged record, and kept when the response is
        // blank or empty or the request fails.
        try {
            String allPractiseRecordJsonStr = STowordsServiceManager.getResultFromResponseBody(STowordsServiceManager.getInstance()
                    .getTowordsApiService().getUserAllPractiseRecord4Sync(curLoginUserInfo.getToken()).execute().body());
            if (StringUtils.isNotBlank(allPractiseRecordJsonStr)) {
                // Parsing merges the server's per-mode entries into one record per date before
                // anything is written.
                List<UserPractiseRecord> dataList = parseResult4UserPractiseRecord(allPractiseRecordJsonStr);
                if (dataList.size() > 0) {
                    try (Realm realm = Realm.getDefaultInstance()) {
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                realm.where(UserPractiseRecord.class).findAll().deleteAllFromRealm();
                                realm.insert(dataList);
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            TopLog.e("数据同步失败[restoreUserPractiseRecordData]：" + e.getMessage());
        }
    }

    /**
     * 勋章数据同步
     */
    private void restoreMedalInfoData() {
        try {
            // The stored medal code is sent along with the token. When the server answers with
            // code 200 and a result, the list, if present and non-empty, replaces the Medal table.
            Map<String, Object> params = new HashMap<>();
            params.put("token", curLoginUserInfo.getToken());
            params.put("sys_medal_list_md5", SPUtil.getInstance().getString("U_SYS_MEDAL_LIST_MD5"));
            JSONObject medalJsonResult = STowordsServiceManager.convertJSONObjectFromResponseBody(STowordsServiceManager.getInstance()
                    .getTowordsApiService().getSysMedalInfoList(params).execute().body());
            if (medalJsonResult != null) {
                // Only code 200 with a result node is processed. Any other response leaves the
                // medals and the stored code unchanged.
                if (medalJsonResult.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200 &&
                        medalJsonResult.containsKey(ConstUtil.REQ_RESULT_FIELD_RESULT)) {
                    JSONObject resultDataJson = medalJsonResult.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    JSONArray medalJsonArray = resultDataJson.getJSONArray("sysMedalInfoList");
                    if (medalJsonArray != null) {
                        List<Medal> dataList = JsonUtil.fromJson(medalJsonArray.toString(), new TypeToken<ArrayList<Medal>>() {
                        }.getType());
                        // A missing, unparsable or empty list leaves the stored medals untouched.
                        if (dataList != null && dataList.size() > 0) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        realm.where(Medal.class).findAll().deleteAllFromRealm();
                                        realm.insert(dataList);
                                        // Inside the transaction SMedalManager is filled from the
                                        // rows just inserted; the call after the if block fills it
                                        // again.
                                        SMedalManager.getInstance().init();
                                    }
                                });
                            }
                        }
                    }
                    // The new code is stored whenever a code-200 result arrives, including one
                    // without a list, so the next request sends that code.
                    SPUtil.getInstance().putString("U_SYS_MEDAL_LIST_MD5", resultDataJson.getString("md5Code"));
                }
            }
            // A login cleared SMedalManager, so it is filled from the stored medals here, also
            // when the server sent no new list.
            SMedalManager.getInstance().init();
        } catch (Exception e) {
            // A failed request still leaves SMedalManager filled from whatever Medal rows are
            // stored.
            SMedalManager.getInstance().init();
            TopLog.e("数据同步失败[restoreMedalInfoData]：" + e.getMessage());
        }
    }

    /**
     * 用户打卡记录
     */
    private void restorePunchCardRecordData() {
        // Handled only when the response has the share-info node; otherwise neither the punch
        // record nor the temp data is saved.
        try {
            //用户分享打卡记录
            String shareRecordInfoStr = STowordsServiceManager.getResultFromResponseBody(STowordsServiceManager.getInstance()
                    .getTowordsApiService().getUserShareInfoAndCount4Sync(curLoginUserInfo.getToken()).execute().body());
            if (StringUtils.isNotBlank(shareRecordInfoStr)) {
                JSONObject shareInfoJson = JSON.parseObject(shareRecordInfoStr);
                if (shareInfoJson.containsKey(ConstUtil.NODE_NAME_USER_SHARE_INFO_MAP_LIST)) {
                    JSONArray shareInfoMapList = shareInfoJson.getJSONArray(ConstUtil.NODE_NAME_USER_SHARE_INFO_MAP_LIST);
                    // Built from the server dates alone, so the saved punch record lists exactly
                    // the received dates, in server order.
                    PunchCardRecord punchCardRecord = new PunchCardRecord();
                    //获取今日临时数据缓存
                    UserTodayTempData todayTempData = SUserCacheDataManager.getInstance().getUserTodayTempData();
                    // Temp data cached on an earlier day is replaced here, as resetUserTodayTempData
                    // would replace it, so today's punch status is saved on today's data.
                    if (todayTempData == null || !GDateUtil.getCurStandardShortDate().equals(todayTempData.getCurDate())) {
                        todayTempData = new UserTodayTempData();
                    }
                    //更新打卡数据
                    String todayDateStr = GDateUtil.getCurStandardShortDate();
                    // A null list still saves an empty punch record together with the temp data.
                    if (shareInfoMapList != null) {
                        for (int i = 0; i < shareInfoMapList.size(); i++) {
                            JSONObject recordJson = shareInfoMapList.getJSONObject(i);
                            String shareDate = recordJson.getString(ConstUtil.NODE_NAME_SHARE_DATE);
                            // A share date equal to today, ignoring case, sets today's punch flag,
                            // which is never cleared here. A null share date throws
                            // NullPointerException, and the catch then drops both saves.
                            punchCardRecord.getRecordDateList().add(shareDate);
                            if (shareDate.equalsIgnoreCase(todayDateStr)) {
                                if (!todayTempData.isTodayPunchStatus()) {
                                    //本地缓存还是未打卡状态时，需更新
                                    todayTempData.setTodayPunchStatus(true);
                                }
                            }
                        }
                    }
                    SUserCacheDataManager.getInstance().savePunchCardRecord(punchCardRecord);
                    SUserCacheDataManager.getInstance().saveUserTodayTempData(todayTempData);
                }
            }
        } catch (Exception e) {
            TopLog.e("数据同步失败[restorePunchCardRecordData]：" + e.getMessage());
        }
    }

    /**
     * 用户置顶和收藏数据获取(同步)
     */
    private void restoreFavouriteWordDataSync() {
        // Runs on the calling thread in the login flows. Local favourites are replaced only when
        // the server list is non-empty, and the upload after the catch runs in every case, after
        // any merge.
        try {
            String result = STowordsServiceManager.getResultFromResponseBody(STowordsServiceManager.getInstance()
                    .getTowordsApiService().getMmUserFavouriteWord(curLoginUserInfo.getToken()).execute().body());
            List<FavouriteWord> favouriteWordsList = FavouriteWordAndCrashUtil.getInstance().getFavouriteWordList(result);
            //添加到本地Realm中
            if (favouriteWordsList.size() > 0) {
                try (Realm realm = Realm.getDefaultInstance()) {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            realm.where(FavouriteWord.class).findAll().deleteAllFromRealm();
                            realm.insertOrUpdate(favouriteWordsList);
                        }
                    });
                }
                //和本地数据对比，同步后上传新数据
                FavouriteWordAndCrashUtil.getInstance().syncFavouriteWordData();

                //判断要不要添加收藏单词计划
                if (FavouriteWordAndCrashUtil.getInstance().isReciteFavCollection()) {
                    //添加到My Study Sense Data数据表中
                    SCollinsBasicDataManager.getInstance().addNewSenseIdToMyStudySenseData(9999, true);
                }
            }
        } catch (Exception e) {
            TopLog.e("同步数据失败[restoreFavouriteWordData]：" + e.getMessage());
        }
        //上传本地收藏数据
        FavouriteWordAndCrashUtil.getInstance().uploadFavouriteData();
    }

    /**
     * 用户置顶和收藏数据获取(异步)
     */
    private void restoreFavouriteWordData() {
        //上传本地收藏数据
        FavouriteWordAndCrashUtil.getInstance().uploadFavouriteData();
        //获取最新数据(异步)
        SSingleThreadExecutor.getInstance().getSingleThreadExecutorService().execute(new Runnable() {
            // Unlike the login version, the upload comes first and the download runs later on a
            // single-thread executor. This method therefore returns before favourites are
            // restored, and the token flow may post its finish event first.
            @Override
            public void run() {
                try {
                    String result = STowordsServiceManager.getResultFromResponseBody(STowordsServiceManager.getInstance()
                            .getTowordsApiService().getMmUserFavouriteWord(curLoginUserInfo.getToken()).execute().body());
                    List<FavouriteWord> favouriteWordsList = FavouriteWordAndCrashUtil.getInstance().getFavouriteWordList(result);
                    //添加到本地Realm中
                    if (favouriteWordsList.size() > 0) {
                        try (Realm realm = Realm.getDefaultInstance()) {
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    realm.where(FavouriteWord.class).findAll().deleteAllFromRealm();
                                    realm.insertOrUpdate(favouriteWordsList);
                                }
                            });
                        }
                        //和本地数据对比，同步后上传新数据
                        FavouriteWordAndCrashUtil.getInstance().syncFavouriteWordData();

                        //判断要不要添加收藏单词计划
                        if (FavouriteWordAndCrashUtil.getInstance().isReciteFavCollection()) {
                            //添加到My Study Sense Data数据表中
                            SCollinsBasicDataManager.getInstance().addNewSenseIdToMyStudySenseData(9999, true);
                        }
                    }
                } catch (Exception e) {
                    TopLog.e("同步数据失败[restoreFavouriteWordData]：" + e.getMessage());
                }
            }
        });
    }

    /**
     * 用户今日0点-当前时间挑战次数达标数据获取
     */
    private void restoreUserTodayPkRecord() {
        // Only a non-empty record list is cached and applied; an empty or failed response leaves
        // challenge tasks as they are.
        try {
            String responseBodyStr = STowordsServiceManager.getResultFromResponseBody(STowordsServiceManager.getInstance()
                    .getTowordsApiService().getPkRecord(curLoginUserInfo.getToken()).execute().body());
            List<PkRecord> myTodayPkRecord = JsonUtil.fromJson(responseBodyStr, new TypeToken<List<PkRecord>>() {
            }.getType());
            if (myTodayPkRecord != null && myTodayPkRecord.size() > 0) {
                SUserCacheDataManager.getInstance().saveMyTodayPkRecord(myTodayPkRecord);
                try (Realm realm = Realm.getDefaultInstance()) {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            //区分达标还是未达标 获取用户的挑战目标
                            String userDcStudyType = curLoginUserInfo.getDcStudyType();
                            // The target accuracy becomes a truncated whole percentage, so 0.75
                            // gives 75, and both sides of the comparison are integer percentages.
                            int userDcAccuracy = (int) (curLoginUserInfo.getDcAccuracy() * 100);
                            // accuracy is an integer percentage: 3 right and 1 wrong give 300 / 4
                            // = 75, which meets a target of 75. A record with zero right and zero
                            // wrong divides by zero; the ArithmeticException cancels this
                            // transaction and is logged by the catch below, so no task of this
                            // pass is marked.
                            for (PkRecord pkRecord : myTodayPkRecord) {
                                //正确率
                                int accuracy = (pkRecord.getRightNum() * 100)
                                        / (pkRecord.getRightNum() + pkRecord.getErrorNum());
                                //获取对应的挑战记录
                                UserTaskInfo userTaskInfo = realm.where(UserTaskInfo.class)
                                        .equalTo(RealmModelConst.TASK_TYPE, MMTaskTypeEnum.CHALLENGE_TASK.getCode())
                                        .equalTo(RealmModelConst.DATE, pkRecord.getDate())
                                        .equalTo(RealmModelConst.STUDY_TYPE, pkRecord.getStudyType())
                                        .findFirst();
                                // Each record is matched to the CHALLENGE_TASK row of its own date
                                // and study type; a record with no such task is skipped.
                                if (userTaskInfo != null) {
                                    // Only the user's target mode, compared ignoring case, has to
                                    // meet the accuracy; a challenge in any other mode is
                                    // completed by the record's existence. Status is only set to
                                    // finished, never cleared.
                                    if (pkRecord.getStudyType().equalsIgnoreCase(userDcStudyType)) {
                                        //满足正确率才能完成挑战
                                        if (accuracy >= userDcAccuracy && !userTaskInfo.isFinishStatus()) {
                                            userTaskInfo.setFinishStatus(true);
                                        }
                                    } else {
                                        //不是目标模式，即可完成挑战
                                        if (!userTaskInfo.isFinishStatus()) {
                                            userTaskInfo.setFinishStatus(true);
                                        }
                                    }
                                }
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            TopLog.e("同步数据失败[restoreUserTodayPkRecord]：" + e.getMessage());
        }
    }



    /**
     * 单例中没有当前登陆用户信息时，从本地缓存中获取
     */
    private void checkCurLoginUserInfo() {
        // Only fills a missing user; one set by an earlier login in this process is kept.
        if (curLoginUserInfo == null) {
            curLoginUserInfo = SUserCacheDataManager.getInstance().getCurLoginUserInfo();
        }
    }

    /**
     * 根据服务器返回修正用户所选单词书单词信息
     */
    private void reviseUserCurrentStudyBookWordInfo() {
        // Reads the cached login user, which analyseUserLoginResult saves during login, rather
        // than curLoginUserInfo.
        try {
            LoginUserInfo userInfo = SUserCacheDataManager.getInstance().getCurLoginUserInfo();
            String mmBooksLatestUpdateInfo = userInfo.getMmBooksLatestUpdateInfo();
            if(StringUtils.isNotBlank(mmBooksLatestUpdateInfo)) {
                Map<Integer, Integer> latestInfoMap = new HashMap<>();
                // The string is a semicolon list of bookId:version pairs. Example: "12:3;15:7"
                // gives {12→3, 15→7}; a piece without exactly one colon is skipped.
                String[] infoStrList = mmBooksLatestUpdateInfo.split(";");
                for(String infoStr : infoStrList) {
                    String[] info = infoStr.split(":");
                    if(info.length == 2) {
                        int bookId = StrUtil.getIntFromStr(info[0]);
                        int version = StrUtil.getIntFromStr(info[1]);
                        latestInfoMap.put(bookId, version);
                    }
                }
                // A missing revise record starts empty, so every listed book is merged once.
                UserBookReviseData userBookReviseData = SUserCacheDataManager.getInstance().getUserBookReviseData();
                if(userBookReviseData == null) { userBookReviseData = new UserBookReviseData(); }
                for(Map.Entry<Integer, Integer> entry : latestInfoMap.entrySet()) {
                    int bookId = entry.getKey();
                    int version = entry.getValue();
                    // A book is merged when its id has no stored version or the stored one is
                    // lower. Example: stored {12→3} with the input above merges only book 15 and
                    // records 15→7, and a later login with the same string merges nothing.
                    if(!userBookReviseData.getBookReviseVersionMap().containsKey(bookId) ||
                            userBookReviseData.getBookReviseVersionMap().get(bookId) < version) {
                        SUserBookManager.getInstance().mergeLatestBookWordInfoVersionData(bookId ,null);
                        userBookReviseData.getBookReviseVersionMap().put(bookId, version);
                    }
                }
                // Saved after the loop, so a merge that throws leaves the stored versions as they
                // were before this call.
                SUserCacheDataManager.getInstance().saveUserBookReviseData(userBookReviseData);
            }
        } catch (Exception e) {
            TopLog.e("用户数据同步失败[reviseUserCurrentStudyBookWordInfo]：" + e.getMessage());
        }
    }



    /**
     * 用户今日临时缓存数据初始化，如过了一天的情况，那么清除今日临时缓存数据
     */
    private void resetUserTodayTempData() {
        // Same-day data is kept as it is. A cached record whose date is null makes
        // getCurDate().equals throw NullPointerException.
        UserTodayTempData userTodayTempData = SUserCacheDataManager.getInstance().getUserTodayTempData();
        if(userTodayTempData == null || !userTodayTempData.getCurDate().equals(GDateUtil.getCurStandardShortDate())) {
            userTodayTempData = new UserTodayTempData();
            SUserCacheDataManager.getInstance().saveUserTodayTempData(userTodayTempData);
        }
    }


    /**
     * Public; syncSysAndUserData4Login calls it first. SUserBookManager is not among the managers
     * cleared here.
     */
    public void clearModuleCache() {
        SCollinsBasicDataManager.getInstance().clear();
        STranConfuseOptionManager.getInstance().clear();
        SWordConfuseOptionManager.getInstance().clear();
        SStudyProgressDataManager.getInstance().clear();
        SUserGroupInfoManager.getInstance().clear();
        SMedalManager.getInstance().clear();
        SUserTaskManager.getInstance().clear();
        SUserWordDataManager.getInstance().clear();
        VipAuthManager.getInstance().clear();
        FavouriteWordAndCrashUtil.getInstance().clear();
    }

    private void finishSyncDataAndJumpToHomePage(boolean fromCheckToken) {
        TimerUtil.endPeriod("用户登陆流程完毕");
        // Compacts the default Realm configuration before the finish event is posted.
        Realm.compactRealm(Realm.getDefaultConfiguration());
        // Token checks post their own event whatever isJumpToMain holds; logins post only when
        // isJumpToMain is true, so a login with false finishes without any event.
        if (fromCheckToken) {
            EventBus.getDefault().post(new UserCheckTokenSyncDataFinishEvent());
        } else if (isJumpToMain) {
            EventBus.getDefault().post(new UserLoginSyncDataFinishEvent());
        }
        // The basic-data cache is loaded on another pooled task after the event, so listeners of
        // the finish event may run before SCollinsBasicDataManager is filled.
        SThreadPoolManager.getInstance().getScheduledExecutorService().execute(() -> {
            TimerUtil.start();
            SCollinsBasicDataManager.getInstance().load();
            TimerUtil.end("[缓存]SCollinsBasicDataManager");
        });
    }

    /**
     * 恢复MyStudySenseData数据表中英美音标数据
     */
    private void restoreMultiPron4MyStudySenseData() {
        // One write transaction on the user Realm, with a read of the base Realm inside it; any
        // exception cancels the write and is logged.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(realm1 -> {
                // Finds rows lacking both American and British pronunciation; a row with only one
                // of them is left out.
                RealmResults<MyStudySenseData> myStudySenseDataList = realm1.where(MyStudySenseData.class)
                        .isNull(RealmModelConst.PRON_AM).and()
                        .isNull(RealmModelConst.PRON_EN).findAll();
                List<Integer> wordIdList = new ArrayList<>();
                Map<Integer, MyStudySenseData> myStudySenseDataMap = new HashMap<>();
                // With no matching rows the base Realm is never opened.
                if (myStudySenseDataList.size() > 0) {
                    for (MyStudySenseData data : myStudySenseDataList) {
                        // Keyed by sense id, so two rows with one sense id keep the later one; the
                        // word-id list takes every qualifying row's word id.
                        if (StringUtils.isBlank(data.getPronAm()) && StringUtils.isBlank(data.getPronEn())) {
                            myStudySenseDataMap.put(data.getSenseId(), data);
                            wordIdList.add(data.getWordId());
                        }
                    }
                    // Converted to an array for the in-query on WordInfo ids.
                    Integer[] wordIds = RealmUtil.getArrayFromList(wordIdList);
                    // Opened here and closed in the finally block, before the outer transaction
                    // commits.
                    Realm baseRealm = Realm.getInstance(TowordsApp.getInstance().getBaseRealmConfig());
                    try {
                        RealmResults<WordInfo> wordInfoList = baseRealm.where(WordInfo.class)
                                .in(RealmModelConst.ID, wordIds).findAll();
                        Map<Integer, WordInfo> wordInfoMap = new HashMap<>();
                        for (WordInfo wordInfo : wordInfoList) {
                            wordInfoMap.put(wordInfo.getId(), wordInfo);
                        }
                        for (MyStudySenseData data : myStudySenseDataMap.values()) {
                            int wordId = data.getWordId();
                            if (wordInfoMap.containsKey(wordId)) {
                                WordInfo info = wordInfoMap.get(wordId);
                                // Copied only when the word has at least one non-blank value; both
                                // fields are then overwritten, so a blank one stays blank. Words
                                // missing from the base Realm leave their rows unchanged.
                                if (StringUtils.isNotBlank(info.getAm_pron()) || StringUtils.isNotBlank(info.getEn_pron())){
                                    data.setPronAm(info.getAm_pron());
                                    data.setPronEn(info.getEn_pron());
                                }
                            }
                        }
                    } finally {
                        if (baseRealm != null) {
                            baseRealm.close();
                        }
                    }
                }
            });
        } catch (Exception e) {
            TopLog.e("恢复MyStudySenseData数据表中英美音标数据失败：" + e.getMessage());
        }
    }

    /**
     * Public helper that appends one BookInfo per element of a JSON array string to the caller's
     * list, so existing entries stay. Blank input or a null list does nothing, and missing numeric
     * fields become 0 and missing strings null under fastjson's getters.
     */
    public void parseResResult4BookInfo(String allBookInfoJsonResStr, List<BookInfo> allBookInfoList) {
        if (StringUtils.isNotBlank(allBookInfoJsonResStr) && allBookInfoList != null) {
            JSONArray data_array = JSON.parseArray(allBookInfoJsonResStr);
            if(data_array != null) {
                for (int i = 0; i < data_array.size(); i++) {
                    JSONObject book_json = data_array.getJSONObject(i);
                    BookInfo bookInfo = new BookInfo();
                    // Several JSON names differ from the setters: wordAudioSize fills the word
                    // audio zip size, exampleAudioSize the example audio size and studyNum the
                    // study user count.
                    bookInfo.setId(book_json.getIntValue("id"));
                    bookInfo.setName(book_json.getString("name"));
                    bookInfo.setWordCount(book_json.getIntValue("wordCount"));
                    bookInfo.setCategory(book_json.getString("category"));
                    bookInfo.setLogo(book_json.getString("logo"));
                    bookInfo.setIntro(book_json.getString("intro"));
                    bookInfo.setCreateTime(book_json.getString("createTime"));
                    bookInfo.setWordAudioZipSize(book_json.getString("wordAudioSize"));
                    bookInfo.setDefAudioZipSize(book_json.getString("defAudioSize"));
                    bookInfo.setExAudioZipSize(book_json.getString("exampleAudioSize"));
                    bookInfo.setStudyUserNum(book_json.getIntValue("studyNum"));
                    //单词书简介和标签
                    bookInfo.setBriefIntro(book_json.getString("briefIntro"));
                    bookInfo.setTag(book_json.getString("tag"));
                    allBookInfoList.add(bookInfo);
                }
            }
        }
    }

    /**
     * Returns an empty string instead of throwing when the request fails with IOException, and
     * callers treat that as no data; other exceptions pass to the caller.
     */
    private String getAllWordData() {
        String result = "";
        Call<ResponseBody> call = STowordsServiceManager.getInstance().getTowordsApiService()
                .getUserWordData4Sync(curLoginUserInfo.getToken());
        try {
            result = STowordsServiceManager.getResultFromResponseBody(call.execute().body());
        } catch (IOException e) {
            TopLog.e("获取用户单词池数据失败：" + e.getMessage());
        }
        return result;
    }

    /**
     * Parses a JSON object whose sense map is keyed by mode code, each mode mapping sense id to a
     * "right,error,score" string. Only read, listen and choose-word entries become rows, and other
     * modes in the map are ignored. Every row is also added to SUserWordDataManager's cache, and
     * the sense ids seen go to SCollinsBasicDataManager. Any exception is logged, and the lists
     * keep what was added so far.
     */
    private void parseResult4UserAllWordData(String resultStr, List<UserReadTypeWordData> readList,
                                             List<UserListenTypeWordData> listenList, List<UserChooseWordTypeWordData> chooseWordList) {
        try {
            // Blank input, or a null read or listen list, skips parsing entirely.
            if (StringUtils.isNotBlank(resultStr) && readList != null && listenList != null) {
                //解析
                MMUserWordData userWordData = (MMUserWordData) JsonUtil.fromJson(resultStr, MMUserWordData.class);
                if (userWordData != null && userWordData.getMmSenseMap() != null) {
                    HashMap<String, HashMap<Integer, String>> mmSenseMap = userWordData.getMmSenseMap();
                    //获取多种类型模式对应的含不同学习时间的字典信息表
                    Map<MMStudyTypeEnum, HashMap<Integer, Date>> senseStudyDateMap = getSenseStudyDateMapFromUserPractiseRecord();
                    HashMap<Integer, Date> readStudyDateMap = senseStudyDateMap.get(MMStudyTypeEnum.READ);
                    HashMap<Integer, Date> listenStudyDateMap = senseStudyDateMap.get(MMStudyTypeEnum.LISTEN);
                    HashMap<Integer, Date> chooseWordStudyDateMap = senseStudyDateMap.get(MMStudyTypeEnum.CHOOSE_WORD);
                    if (userWordData != null) {
                        if (mmSenseMap != null && mmSenseMap.size() > 0) {
                            //获取近期用户学习的义项数数据
                            List<Integer> latestSenseIdList = new ArrayList<>();
                            for (Map.Entry<String, HashMap<Integer, String>> entry : mmSenseMap.entrySet()) {
                                MMStudyTypeEnum studyType = MMStudyTypeEnum.getEnumByCode(entry.getKey());
                                HashMap<Integer, String> entrySenseMap = entry.getValue();
                                if (MMStudyTypeEnum.READ == studyType) {
                                    for (Map.Entry<Integer, String> entrySense : entrySenseMap.entrySet()) {
                                        if (StringUtils.isNotBlank(entrySense.getValue())) {
                                            // Example: "3,1,80" gives right 3, error 1 and score
                                            // 80; a value with any other number of parts is
                                            // skipped.
                                            String[] rightErrScoreList = entrySense.getValue().split(",");
                                            if (rightErrScoreList.length == 3) {
                                                int senseId = entrySense.getKey();
                                                UserReadTypeWordData updateData = new UserReadTypeWordData();
                                                updateData.setSenseId(senseId);
                                                updateData.setRightNum(StrUtil.getIntFromStr(rightErrScoreList[0]));
                                                updateData.setErrorNum(StrUtil.getIntFromStr(rightErrScoreList[1]));
                                                updateData.setScore(StrUtil.getIntFromStr(rightErrScoreList[2]));
                                                if(readStudyDateMap.containsKey(senseId)) {
                                                    updateData.setModifyTime(readStudyDateMap.get(senseId));
                                                }
                                                readList.add(updateData);
                                                //近期用户学习的义项数数据添加
                                                if (!latestSenseIdList.contains(senseId)) {
                                                    // The shared id list keeps one entry per sense
                                                    // across the three modes, checked with a linear
                                                    // contains.
                                                    latestSenseIdList.add(senseId);
                                                }
                                                //缓存用户单词池数据
                                                SUserWordDataManager.getInstance().addReadTypeData(updateData);
                                            }
                                        }
                                    }
                                } else if (MMStudyTypeEnum.LISTEN == studyType) {
                                    for (Map.Entry<Integer, String> entrySense : entrySenseMap.entrySet()) {
                                        if (StringUtils.isNotBlank(entrySense.getValue())) {
                                            String[] rightErrScoreList = entrySense.getValue().split(",");
                                            if (rightErrScoreList.length == 3) {
                                                int senseId = entrySense.getKey();
                                                UserListenTypeWordData updateData = new UserListenTypeWordData();
                                                updateData.setSenseId(senseId);
                                                updateData.setRightNum(StrUtil.getIntFromStr(rightErrScoreList[0]));
                                                updateData.setErrorNum(StrUtil.getIntFromStr(rightErrScoreList[1]));
                                                updateData.setScore(StrUtil.getIntFromStr(rightErrScoreList[2]));
                                                if(listenStudyDateMap.containsKey(senseId)) {
                                                    updateData.setModifyTime(listenStudyDateMap.get(senseId));
                                                }
                                                listenList.add(updateData);
                                                //近期用户学习的义项数数据添加
                                                if (!latestSenseIdList.contains(senseId)) {
                                                    latestSenseIdList.add(senseId);
                                                }
                                                //缓存用户单词池数据
                                                SUserWordDataManager.getInstance().addListenTypeData(updateData);
                                            }
                                        }
                                    }
                                } else if (MMStudyTypeEnum.CHOOSE_WORD == studyType) {
                                    for (Map.Entry<Integer, String> entrySense : entrySenseMap.entrySet()) {
                                        if (StringUtils.isNotBlank(entrySense.getValue())) {
                                            String[] rightErrScoreList = entrySense.getValue().split(",");
                                            if (rightErrScoreList.length == 3) {
                                                int senseId = entrySense.getKey();
                                                UserChooseWordTypeWordData updateData = new UserChooseWordTypeWordData();
                                                updateData.setSenseId(senseId);
                                                updateData.setRightNum(StrUtil.getIntFromStr(rightErrScoreList[0]));
                                                updateData.setErrorNum(StrUtil.getIntFromStr(rightErrScoreList[1]));
                                                updateData.setScore(StrUtil.getIntFromStr(rightErrScoreList[2]));
                                                if(chooseWordStudyDateMap.containsKey(senseId)) {
                                                    updateData.setModifyTime(chooseWordStudyDateMap.get(senseId));
                                                }
                                                chooseWordList.add(updateData);
                                                //近期用户学习的义项数数据添加
                                                if (!latestSenseIdList.contains(senseId)) {
                                                    latestSenseIdList.add(senseId);
                                                }
                                                //缓存用户单词池数据
                                                SUserWordDataManager.getInstance().addChooseWordTypeData(updateData);
                                            }
                                        }
                                    }
                                }
                            }
                            //更新当前学习单词书的义项ID列表
                            if (latestSenseIdList.size() > 0) {
                                // Called only when at least one row was parsed, so an empty
                                // response leaves the current book's sense list alone.
                                SCollinsBasicDataManager.getInstance().updateCurStudyBookTotalSenseIdList(latestSenseIdList);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            TopLog.e("解析用户单词池数据失败：" + e.getMessage());
        }
    }

    /**
     * 从UserPractiseRecord中获取含不同学习时间的字典信息表
     * @return
     */
    private HashMap<MMStudyTypeEnum, HashMap<Integer, Date>> getSenseStudyDateMapFromUserPractiseRecord() {
        // Returns, for read, listen and choose-word, a map from sense id to the date of the newest
        // practise record naming that sense. On an exception the result is returned as far as it
        // was filled.
        HashMap<MMStudyTypeEnum, HashMap<Integer, Date>> result = new HashMap<>();
        try {
            HashMap<Integer, Date> readStudyDateMap = new HashMap<>();
            HashMap<Integer, Date> listenStudyDateMap = new HashMap<>();
            HashMap<Integer, Date> chooseWordStudyDateMap = new HashMap<>();
            try (Realm realm = Realm.getDefaultInstance()) {
                // Records are read newest first and the first date put for a sense wins, so each
                // sense keeps its latest date. Example: sense 42 in the records of day 10 and day
                // 3 maps to day 10.
                RealmResults<UserPractiseRecord> practiseRecordList = realm.where(UserPractiseRecord.class)
                        .sort(RealmModelConst.RECORD_DATE, Sort.DESCENDING).findAll();
                if (practiseRecordList != null && practiseRecordList.size() > 0) {
                    for (int i = 0; i < practiseRecordList.size(); i++) {
                        UserPractiseRecord record = practiseRecordList.get(i);
                        Date recordDate = GDateUtil.getDateFromShortDateStr(record.getRecordDate());
                        //阅读
                        List<Integer> read_learn_sense_id_list = SenseDataUtil.getSenseIdListBySenseIdsVal(record.getReadTypeLearnSenseIds());
                        List<Integer> read_review_sense_id_list = SenseDataUtil.getSenseIdListBySenseIdsVal(record.getReadTypeReviewSenseIds());
                        List<Integer> read_mergeListData = SenseDataUtil.mergeSenseIdList(read_learn_sense_id_list, read_review_sense_id_list);
                        //听译
                        List<Integer> listen_learn_sense_id_list = SenseDataUtil.getSenseIdListBySenseIdsVal(record.getListenTypeLearnSenseIds());
                        List<Integer> listen_review_sense_id_list = SenseDataUtil.getSenseIdListBySenseIdsVal(record.getListenTypeReviewSenseIds());
                        List<Integer> listen_mergeListData = SenseDataUtil.mergeSenseIdList(listen_learn_sense_id_list, listen_review_sense_id_list);
                        //选择
                        List<Integer> CW_learn_sense_id_list = SenseDataUtil.getSenseIdListBySenseIdsVal(record.getChooseWordTypeLearnSenseIds());
                        List<Integer> CW_review_sense_id_list = SenseDataUtil.getSenseIdListBySenseIdsVal(record.getChooseWordTypeReviewSenseIds());
                        List<Integer> CW_mergeListData = SenseDataUtil.mergeSenseIdList(CW_learn_sense_id_list, CW_review_sense_id_list);
                        //阅读
                        for (Integer senseIdData : read_mergeListData) {
                            if (!readStudyDateMap.containsKey(senseIdData)) {
                                readStudyDateMap.put(senseIdData, recordDate);
                            }
                        }
                        //听译
                        for (Integer senseIdData : listen_mergeListData) {
                            if (!listenStudyDateMap.containsKey(senseIdData)) {
                                listenStudyDateMap.put(senseIdData, recordDate);
                            }
                        }
                        //选择
                        for (Integer senseIdData : CW_mergeListData) {
                            if (!chooseWordStudyDateMap.containsKey(senseIdData)) {
                                chooseWordStudyDateMap.put(senseIdData, recordDate);
                            }
                        }
                    }
                }
                // The three inner maps are put only after the loop finishes, so a failure in the
                // loop returns an empty outer map; the caller's lookups then throw, and
                // parseResult4UserAllWordData logs it.
                result.put(MMStudyTypeEnum.READ, readStudyDateMap);
                result.put(MMStudyTypeEnum.LISTEN, listenStudyDateMap);
                result.put(MMStudyTypeEnum.CHOOSE_WORD, chooseWordStudyDateMap);
            }
        } catch (Exception e) {
            TopLog.e("从学习记录获取义项日期对应关系字典失败："+ e.getMessage());
        }
        return result;
    }

    /**
     * Merges the server's per-mode records into one record per date: practise time is summed, and
     * each mode's learn and review ids and counts are copied into that date's record. Example: a
     * read entry and a listen entry for one date give one record with both fields set and their
     * times added.
     */
    private List<UserPractiseRecord> parseResult4UserPractiseRecord(String allPractiseRecordJsonStr) {
        //按日期合并各学习模式的服务端学习记录
        List<UserPractiseRecord> resultList = new ArrayList<>();
        if (StringUtils.isNotBlank(allPractiseRecordJsonStr)) {
            //解析
            List<MMUserPractiseRecord> mmUserPractiseRecordList = JsonUtil.fromJson(allPractiseRecordJsonStr,
                    new TypeToken<ArrayList<MMUserPractiseRecord>>() {
                    }.getType());
            if (mmUserPractiseRecordList != null && mmUserPractiseRecordList.size() > 0) {
                Map<String, UserPractiseRecord> result = new HashMap<>();
                for (MMUserPractiseRecord mmUserPractiseRecord : mmUserPractiseRecordList) {
                    String mmRecordDate = mmUserPractiseRecord.getRecordDate();
                    MMStudyTypeEnum studyType = mmUserPractiseRecord.getStudyType();
                    UserPractiseRecord mergePractiseRecord = new UserPractiseRecord();
                    // A date's record is created once and reused for its later entries.
                    if (result.containsKey(mmRecordDate)) {
                        mergePractiseRecord = result.get(mmRecordDate);
                    } else {
                        mergePractiseRecord.setRecordDate(mmRecordDate);
                        // The date is split on dashes into year, month and day. A date with fewer
                        // than three parts throws ArrayIndexOutOfBoundsException, which the
                        // caller's catch logs, and nothing is saved.
                        String[] dates = mmRecordDate.split("-");
                        mergePractiseRecord.setYear(StrUtil.getIntFromStr(dates[0]));
                        mergePractiseRecord.setMonth(StrUtil.getIntFromStr(dates[1]));
                        mergePractiseRecord.setDay(StrUtil.getIntFromStr(dates[2]));
                    }
                    // A second entry for the same date and mode adds its time but overwrites that
                    // mode's ids and counts.
                    mergePractiseRecord.setPractiseTime(mergePractiseRecord.getPractiseTime() + mmUserPractiseRecord.getPractiseTime());
                    if (studyType == MMStudyTypeEnum.READ) {
                        mergePractiseRecord.setReadTypeLearnSenseIds(mmUserPractiseRecord.getLearnSenseIds());
                        mergePractiseRecord.setReadTypeLearnSenseNum(mmUserPractiseRecord.getLearnSenseNum());
                        mergePractiseRecord.setReadTypeReviewSenseIds(mmUserPractiseRecord.getReviewSenseIds());
                        mergePractiseRecord.setReadTypeReviewSenseNum(mmUserPractiseRecord.getReviewSenseNum());
                    } else if (studyType == MMStudyTypeEnum.LISTEN) {
                        mergePractiseRecord.setListenTypeLearnSenseIds(mmUserPractiseRecord.getLearnSenseIds());
                        mergePractiseRecord.setListenTypeLearnSenseNum(mmUserPractiseRecord.getLearnSenseNum());
                        mergePractiseRecord.setListenTypeReviewSenseIds(mmUserPractiseRecord.getReviewSenseIds());
                        mergePractiseRecord.setListenTypeReviewSenseNum(mmUserPractiseRecord.getReviewSenseNum());
                    } else if (studyType == MMStudyTypeEnum.SPELL) {
                        mergePractiseRecord.setSpellTypeLearnSenseIds(mmUserPractiseRecord.getLearnSenseIds());
                        mergePractiseRecord.setSpellTypeLearnSenseNum(mmUserPractiseRecord.getLearnSenseNum());
                        mergePractiseRecord.setSpellTypeReviewSenseIds(mmUserPractiseRecord.getReviewSenseIds());
                        mergePractiseRecord.setSpellTypeReviewSenseNum(mmUserPractiseRecord.getReviewSenseNum());
                    } else if (studyType == MMStudyTypeEnum.FILL_OUT) {
                        mergePractiseRecord.setFillOutTypeLearnSenseIds(mmUserPractiseRecord.getLearnSenseIds());
                        mergePractiseRecord.setFillOutTypeLearnSenseNum(mmUserPractiseRecord.getLearnSenseNum());
                        mergePractiseRecord.setFillOutTypeReviewSenseIds(mmUserPractiseRecord.getReviewSenseIds());
                        mergePractiseRecord.setFillOutTypeReviewSenseNum(mmUserPractiseRecord.getReviewSenseNum());
                    } else if (studyType == MMStudyTypeEnum.CHOOSE_WORD) {
                        mergePractiseRecord.setChooseWordTypeLearnSenseIds(mmUserPractiseRecord.getLearnSenseIds());
                        mergePractiseRecord.setChooseWordTypeLearnSenseNum(mmUserPractiseRecord.getLearnSenseNum());
                        mergePractiseRecord.setChooseWordTypeReviewSenseIds(mmUserPractiseRecord.getReviewSenseIds());
                        mergePractiseRecord.setChooseWordTypeReviewSenseNum(mmUserPractiseRecord.getReviewSenseNum());
                    } else if (studyType == MMStudyTypeEnum.SENTENCE) {
                        mergePractiseRecord.setSentenceTypeLearnSenseIds(mmUserPractiseRecord.getLearnSenseIds());
                        mergePractiseRecord.setSentenceTypeLearnSenseNum(mmUserPractiseRecord.getLearnSenseNum());
                        mergePractiseRecord.setSentenceTypeReviewSenseIds(mmUserPractiseRecord.getReviewSenseIds());
                        mergePractiseRecord.setSentenceTypeReviewSenseNum(mmUserPractiseRecord.getReviewSenseNum());
                    }
                    result.put(mmRecordDate, mergePractiseRecord);
                }
                //结果集处理
                for (UserPractiseRecord record : result.values()) {
                    // The returned list follows HashMap iteration, not date order.
                    resultList.add(record);
                }
            }
        }
        return resultList;
    }

    /**
     * 解析最近的用户学习数据
     *
     * @param resultStr
     * @param readList
     * @param listenList
     * @param practiseRecordList
     */
    private void parseResult4LatestUserWordData(String resultStr, List<UserReadTypeWordData> readList, List<UserListenTypeWordData> listenList,
                                                List<UserPractiseRecord> practiseRecordList, List<UserSpellTypeWordData> spellList,
                                                List<UserFillOutTypeWordData> fillOutList, List<UserSentenceTypeWordData> sentenceList,
                                                List<UserChooseWordTypeWordData> chooseWordLsit) {
        // Fills seven lists from a JSON array of entries, one per day and mode. Practise records
        // are merged per date, and each mode's sense detail strings are merged across all entries
        // before becoming word-pool rows. Only rows that are new to SUserWordDataManager's cache,
        // or whose server totals exceed the cached ones, go into the lists.
        if (StringUtils.isNotBlank(resultStr) && readList != null && listenList != null && practiseRecordList != null) {
            //解析
            List<MMUserWordLocalCache> mmUserLocalWordDataList = JsonUtil.fromJson(resultStr, new TypeToken<ArrayList<MMUserWordLocalCache>>() {
            }.getType());
            if (mmUserLocalWordDataList != null) {
                Map<String, UserPractiseRecord> recordMap = new HashMap<>();
                // Accumulators for each mode's merged detail strings, built with
                // SenseDataUtil.mergeSenseDetailData and turned into sense maps after the loop.
                String readTypeLearnSenseIdsDetailData = "";
                String listenTypeLearnSenseIdsDetailData = "";
                String spellTypeLearnSenseIdsDetailData = "";
                String sentenceTypeLearnSenseIdsDetailData = "";
                String fillOutTypeLearnSenseIdsDetailData = "";
                String chooseWordTypeLearnSenseIdsDetailData = "";
                for (int i = 0; i < mmUserLocalWordDataList.size(); i++) {
                    MMUserWordLocalCache mmUserLocalWordData = mmUserLocalWordDataList.get(i);
                    String mmRecordDate = mmUserLocalWordData.getRecordDate();
                    MMStudyTypeEnum studyType = mmUserLocalWordData.getStudyType();
                    UserPractiseRecord mergePractiseRecord = new UserPractiseRecord();
                    // Unlike the other parser, a new record is put into the map as soon as it is
                    // created. Counts are derived with SenseDataUtil.getSenseIdsNum from the id
                    // strings instead of being taken from the server.
                    if (recordMap.containsKey(mmRecordDate)) {
                        mergePractiseRecord = recordMap.get(mmRecordDate);
                    } else {
                        mergePractiseRecord.setRecordDate(mmRecordDate);
                        mergePractiseRecord.setValue4YearMonthDay();
                        recordMap.put(mmRecordDate, mergePractiseRecord);
                    }
                    // Practise time adds up across entries of a date, while a repeated mode
                    // overwrites that mode's ids and counts.
                    mergePractiseRecord.setPractiseTime(mergePractiseRecord.getPractiseTime() + mmUserLocalWordData.getPractiseTime());
                    if (studyType == MMStudyTypeEnum.READ) {
                        mergePractiseRecord.setReadTypeLearnSenseIds(mmUserLocalWordData.getLearnSenseIds());
                        mergePractiseRecord.setReadTypeLearnSenseNum(SenseDataUtil.getSenseIdsNum(mmUserLocalWordData.getLearnSenseIds()));
                        mergePractiseRecord.setReadTypeReviewSenseIds(mmUserLocalWordData.getReviewSenseIds());
                        mergePractiseRecord.setReadTypeReviewSenseNum(SenseDataUtil.getSenseIdsNum(mmUserLocalWordData.getReviewSenseIds()));
                        // Only the detail data accumulates across all entries; the id fields hold
                        // the last entry for each date and mode.
                        readTypeLearnSenseIdsDetailData = SenseDataUtil.mergeSenseDetailData(readTypeLearnSenseIdsDetailData, mmUserLocalWordData.getSenseDetailData());
                    } else if (studyType == MMStudyTypeEnum.LISTEN) {
                        mergePractiseRecord.setListenTypeLearnSenseIds(mmUserLocalWordData.getLearnSenseIds());
                        mergePractiseRecord.setListenTypeLearnSenseNum(SenseDataUtil.getSenseIdsNum(mmUserLocalWordData.getLearnSenseIds()));
                        mergePractiseRecord.setListenTypeReviewSenseIds(mmUserLocalWordData.getReviewSenseIds());
                        mergePractiseRecord.setListenTypeReviewSenseNum(SenseDataUtil.getSenseIdsNum(mmUserLocalWordData.getReviewSenseIds()));
                        listenTypeLearnSenseIdsDetailData = SenseDataUtil.mergeSenseDetailData(listenTypeLearnSenseIdsDetailData, mmUserLocalWordData.getSenseDetailData());
                    } else if (studyType == MMStudyTypeEnum.SPELL) {
                        mergePractiseRecord.setSpellTypeLearnSenseIds(mmUserLocalWordData.getLearnSenseIds());
                        mergePractiseRecord.setSpellTypeLearnSenseNum(SenseDataUtil.getSenseIdsNum(mmUserLocalWordData.getLearnSenseIds()));
                        mergePractiseRecord.setSpellTypeReviewSenseIds(mmUserLocalWordData.getReviewSenseIds());
                        mergePractiseRecord.setSpellTypeReviewSenseNum(SenseDataUtil.getSenseIdsNum(mmUserLocalWordData.getReviewSenseIds()));
                        spellTypeLearnSenseIdsDetailData = SenseDataUtil.mergeSenseDetailData(spellTypeLearnSenseIdsDetailData, mmUserLocalWordData.getSenseDetailData());
                    } else if (studyType == MMStudyTypeEnum.FILL_OUT) {
                        mergePractiseRecord.setFillOutTypeLearnSenseIds(mmUserLocalWordData.getLearnSenseIds());
                        mergePractiseRecord.setFillOutTypeLearnSenseNum(SenseDataUtil.getSenseIdsNum(mmUserLocalWordData.getLearnSenseIds()));
                        mergePractiseRecord.setFillOutTypeReviewSenseIds(mmUserLocalWordData.getReviewSenseIds());
                        mergePractiseRecord.setFillOutTypeReviewSenseNum(SenseDataUtil.getSenseIdsNum(mmUserLocalWordData.getReviewSenseIds()));
                        fillOutTypeLearnSenseIdsDetailData = SenseDataUtil.mergeSenseDetailData(fillOutTypeLearnSenseIdsDetailData, mmUserLocalWordData.getSenseDetailData());
                    } else if (studyType == MMStudyTypeEnum.SENTENCE) {
                        mergePractiseRecord.setSentenceTypeLearnSenseIds(mmUserLocalWordData.getLearnSenseIds());
                        mergePractiseRecord.setSentenceTypeLearnSenseNum(SenseDataUtil.getSenseIdsNum(mmUserLocalWordData.getLearnSenseIds()));
                        mergePractiseRecord.setSentenceTypeReviewSenseIds(mmUserLocalWordData.getReviewSenseIds());
                        mergePractiseRecord.setSentenceTypeReviewSenseNum(SenseDataUtil.getSenseIdsNum(mmUserLocalWordData.getReviewSenseIds()));
                        sentenceTypeLearnSenseIdsDetailData = SenseDataUtil.mergeSenseDetailData(sentenceTypeLearnSenseIdsDetailData, mmUserLocalWordData.getSenseDetailData());
                    } else if (studyType == MMStudyTypeEnum.CHOOSE_WORD) {
                        mergePractiseRecord.setChooseWordTypeLearnSenseIds(mmUserLocalWordData.getLearnSenseIds());
                        mergePractiseRecord.setChooseWordTypeLearnSenseNum(SenseDataUtil.getSenseIdsNum(mmUserLocalWordData.getLearnSenseIds()));
                        mergePractiseRecord.setChooseWordTypeReviewSenseIds(mmUserLocalWordData.getReviewSenseIds());
                        mergePractiseRecord.setChooseWordTypeReviewSenseNum(SenseDataUtil.getSenseIdsNum(mmUserLocalWordData.getReviewSenseIds()));
                        chooseWordTypeLearnSenseIdsDetailData = SenseDataUtil.mergeSenseDetailData(chooseWordTypeLearnSenseIdsDetailData, mmUserLocalWordData.getSenseDetailData());
                    }
                }
                Map<Integer, String> readTypeBySenseDetailData = SenseDataUtil.getSenseMapBySenseDetailData(readTypeLearnSenseIdsDetailData);
                Map<Integer, String> listenTypeBySenseDetailData = SenseDataUtil.getSenseMapBySenseDetailData(listenTypeLearnSenseIdsDetailData);
                Map<Integer, String> spellTypeBySenseDetailData = SenseDataUtil.getSenseMapBySenseDetailData(spellTypeLearnSenseIdsDetailData);
                Map<Integer, String> sentenceTypeBySenseDetailData = SenseDataUtil.getSenseMapBySenseDetailData(sentenceTypeLearnSenseIdsDetailData);
                Map<Integer, String> fillOutTypeBySenseDetailData = SenseDataUtil.getSenseMapBySenseDetailData(fillOutTypeLearnSenseIdsDetailData);
                Map<Integer, String> chooseWordTypeBySenseDetailData = SenseDataUtil.getSenseMapBySenseDetailData(chooseWordTypeLearnSenseIdsDetailData);
                //阅读模式的用户单词池数据
                for (Map.Entry<Integer, String> readTypeEntity : readTypeBySenseDetailData.entrySet()) {
                    int senseId = readTypeEntity.getKey();
                    String entryVal = readTypeEntity.getValue();
                    // Each detail value is split into right, error and score; fewer than three
                    // parts throws ArrayIndexOutOfBoundsException, and the caller then stores
                    // nothing.
                    String[] rightErrScoreList = entryVal.split(",");
                    int rightNum = StrUtil.getIntFromStr(rightErrScoreList[0]);
                    int errorNum = StrUtil.getIntFromStr(rightErrScoreList[1]);
                    int score = StrUtil.getIntFromStr(rightErrScoreList[2]);
                    // A sense missing from the cache becomes a new row and is added to the cache.
                    // A cached sense is changed and queued only when the server's right plus error
                    // exceeds the cached sum. Example: cached 2 + 1 = 3 against server 3 + 1 = 4
                    // takes 3, 1 and the server score, while server 2 + 1 = 3 leaves it alone.
                    // Only right, error and score are set.
                    UserReadTypeWordData readTypeData = SUserWordDataManager.getInstance().getReadTypeDataBySenseId(senseId);
                    if (readTypeData == null) {
                        readTypeData = new UserReadTypeWordData();
                        readTypeData.setSenseId(senseId);
                        readTypeData.setRightNum(rightNum);
                        readTypeData.setErrorNum(errorNum);
                        readTypeData.setScore(score);
                        readList.add(readTypeData);
                        //缓存
                        SUserWordDataManager.getInstance().addReadTypeData(readTypeData);
                    } else {
                        if (readTypeData.getRightNum() + readTypeData.getErrorNum() < rightNum + errorNum) {
                            readTypeData.setRightNum(rightNum);
                            readTypeData.setErrorNum(errorNum);
                            readTypeData.setScore(score);
                            readList.add(readTypeData);
                        }
                    }
                }
                //听译模式的用户单词池数据
                for (Map.Entry<Integer, String> listenTypeEntity : listenTypeBySenseDetailData.entrySet()) {
                    int senseId = listenTypeEntity.getKey();
                    String entryVal = listenTypeEntity.getValue();
                    String[] rightErrScoreList = entryVal.split(",");
                    int rightNum = StrUtil.getIntFromStr(rightErrScoreList[0]);
                    int errorNum = StrUtil.getIntFromStr(rightErrScoreList[1]);
                    int score = StrUtil.getIntFromStr(rightErrScoreList[2]);
                    // Same rule as the read mode, applied to the listen cache and list.
                    UserListenTypeWordData listenTypeData = SUserWordDataManager.getInstance().getListenTypeDataBySenseId(senseId);
                    if (listenTypeData == null) {
                        listenTypeData = new UserListenTypeWordData();
                        listenTypeData.setSenseId(senseId);
                        listenTypeData.setRightNum(rightNum);
                        listenTypeData.setErrorNum(errorNum);
                        listenTypeData.setScore(score);
                        listenList.add(listenTypeData);
                        //缓存
                        SUserWordDataManager.getInstance().addListenTypeData(listenTypeData);
                    } else {
                        if (listenTypeData.getRightNum() + listenTypeData.getErrorNum() < rightNum + errorNum) {
                            listenTypeData.setRightNum(rightNum);
                            listenTypeData.setErrorNum(errorNum);
                            listenTypeData.setScore(score);
                            listenList.add(listenTypeData);
                        }
                    }
                }
                //拼写模式的用户单词池数据
                for (Map.Entry<Integer, String> spellTypeEntity : spellTypeBySenseDetailData.entrySet()) {
                    int senseId = spellTypeEntity.getKey();
                    String entryVal = spellTypeEntity.getValue();
                    String[] rightErrScoreList = entryVal.split(",");
                    int rightNum = StrUtil.getIntFromStr(rightErrScoreList[0]);
                    int errorNum = StrUtil.getIntFromStr(rightErrScoreList[1]);
                    int score = StrUtil.getIntFromStr(rightErrScoreList[2]);
                    // Same rule as the read mode, applied to the spell cache and list.
                    UserSpellTypeWordData spellTypeData = SUserWordDataManager.getInstance().getSpellTypeDataBySenseId(senseId);
                    if (spellTypeData == null) {
                        spellTypeData = new UserSpellTypeWordData();
                        spellTypeData.setSenseId(senseId);
                        spellTypeData.setRightNum(rightNum);
                        spellTypeData.setErrorNum(errorNum);
                        spellTypeData.setScore(score);
                        spellList.add(spellTypeData);
                        //缓存
                        SUserWordDataManager.getInstance().addSpellTypeData(spellTypeData);
                    } else {
                        if (spellTypeData.getRightNum() + spellTypeData.getErrorNum() < rightNum + errorNum) {
                            spellTypeData.setRightNum(rightNum);
                            spellTypeData.setErrorNum(errorNum);
                            spellTypeData.setScore(score);
                            spellList.add(spellTypeData);
                        }
                    }
                }
                //语境模式的用户单词池数据
                for (Map.Entry<Integer, String> sentenceTypeEntity : sentenceTypeBySenseDetailData.entrySet()) {
                    int senseId = sentenceTypeEntity.getKey();
                    String entryVal = sentenceTypeEntity.getValue();
                    String[] rightErrScoreList = entryVal.split(",");
                    int rightNum = StrUtil.getIntFromStr(rightErrScoreList[0]);
                    int errorNum = StrUtil.getIntFromStr(rightErrScoreList[1]);
                    int score = StrUtil.getIntFromStr(rightErrScoreList[2]);
                    // Same rule as the read mode, applied to the sentence cache and list.
                    UserSentenceTypeWordData sentenceTypeData = SUserWordDataManager.getInstance().getSentenceTypeDataBySenseId(senseId);
                    if (sentenceTypeData == null) {
                        sentenceTypeData = new UserSentenceTypeWordData();
                        sentenceTypeData.setSenseId(senseId);
                        sentenceTypeData.setRightNum(rightNum);
                        sentenceTypeData.setErrorNum(errorNum);
                        sentenceTypeData.setScore(score);
                        sentenceList.add(sentenceTypeData);
                        //缓存
                        SUserWordDataManager.getInstance().addSentenceTypeData(sentenceTypeData);
                    } else {
                        if (sentenceTypeData.getRightNum() + sentenceTypeData.getErrorNum() < rightNum + errorNum) {
                            sentenceTypeData.setRightNum(rightNum);
                            sentenceTypeData.setErrorNum(errorNum);
                            sentenceTypeData.setScore(score);
                            sentenceList.add(sentenceTypeData);
                        }
                    }
                }
                //填空模式的用户单词池数据
                for (Map.Entry<Integer, String> fillOutTypeEntity : fillOutTypeBySenseDetailData.entrySet()) {
                    int senseId = fillOutTypeEntity.getKey();
                    String entryVal = fillOutTypeEntity.getValue();
                    String[] rightErrScoreList = entryVal.split(",");
                    int rightNum = StrUtil.getIntFromStr(rightErrScoreList[0]);
                    int errorNum = StrUtil.getIntFromStr(rightErrScoreList[1]);
                    int score = StrUtil.getIntFromStr(rightErrScoreList[2]);
                    // Same rule as the read mode, applied to the fill-out cache and list.
                    UserFillOutTypeWordData fillOutTypeData = SUserWordDataManager.getInstance().getFillOutTypeDataBySenseId(senseId);
                    if (fillOutTypeData == null) {
                        fillOutTypeData = new UserFillOutTypeWordData();
                        fillOutTypeData.setSenseId(senseId);
                        fillOutTypeData.setRightNum(rightNum);
                        fillOutTypeData.setErrorNum(errorNum);
                        fillOutTypeData.setScore(score);
                        fillOutList.add(fillOutTypeData);
                        //缓存
                        SUserWordDataManager.getInstance().addFillOutTypeData(fillOutTypeData);
                    } else {
                        if (fillOutTypeData.getRightNum() + fillOutTypeData.getErrorNum() < rightNum + errorNum) {
                            fillOutTypeData.setRightNum(rightNum);
                            fillOutTypeData.setErrorNum(errorNum);
                            fillOutTypeData.setScore(score);
                            fillOutList.add(fillOutTypeData);
                        }
                    }
                }
                //选择模式的用户单词池数据
                for (Map.Entry<Integer, String> chooseWordTypeEntity : chooseWordTypeBySenseDetailData.entrySet()) {
                    int senseId = chooseWordTypeEntity.getKey();
                    String entryVal = chooseWordTypeEntity.getValue();
                    String[] rightErrScoreList = entryVal.split(",");
                    int rightNum = StrUtil.getIntFromStr(rightErrScoreList[0]);
                    int errorNum = StrUtil.getIntFromStr(rightErrScoreList[1]);
                    int score = StrUtil.getIntFromStr(rightErrScoreList[2]);
                    // Same rule as the read mode, applied to the choose-word cache and list.
                    UserChooseWordTypeWordData chooseWordTypeData = SUserWordDataManager.getInstance().getChooseWordTypeDataBySenseId(senseId);
                    if (chooseWordTypeData == null) {
                        chooseWordTypeData = new UserChooseWordTypeWordData();
                        chooseWordTypeData.setSenseId(senseId);
                        chooseWordTypeData.setRightNum(rightNum);
                        chooseWordTypeData.setErrorNum(errorNum);
                        chooseWordTypeData.setScore(score);
                        chooseWordLsit.add(chooseWordTypeData);
                        //缓存
                        SUserWordDataManager.getInstance().addChooseWordTypeData(chooseWordTypeData);
                    } else {
                        if (chooseWordTypeData.getRightNum() + chooseWordTypeData.getErrorNum() < rightNum + errorNum) {
                            chooseWordTypeData.setRightNum(rightNum);
                            chooseWordTypeData.setErrorNum(errorNum);
                            chooseWordTypeData.setScore(score);
                            chooseWordLsit.add(chooseWordTypeData);
                        }
                    }
                }
                //学习记录的获取
                if (recordMap.size() > 0) {
                    // Every merged date goes into the practise-record list, in HashMap order.
                    for (UserPractiseRecord record : recordMap.values()) {
                        practiseRecordList.add(record);
                    }
                }
            }
        }
    }

    /**
     * Holder class whose static field is created when the class is first used, which gives lazy,
     * thread-safe creation through JVM class initialisation without locks.
     */
    private static class LazyHolder {
        private static final SUserDataSyncManager INSTANCE = new SUserDataSyncManager();
    }
}

/*
 * Sends data the user produces while studying to the server, and keeps a local Realm queue of
 * requests whose first attempt failed so they can be sent again later. Each upload method takes a
 * failRecordId. A null id marks a first attempt: its error handler stores the request name and its
 * JSON parameters as a UserUploadFailInfo row. A non-null id marks a replay: success deletes that
 * row and a failure leaves it in place. reUploadFailRequest reads the queue oldest first, and
 * reUploadFailAPI decodes each row back into arguments and calls the matching upload method with
 * the row id; punch-card successes also update cached today data and the punch-date list.
 */
package com.brabevel.module;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brabevel.bean.UserUploadFailBean;
import com.brabevel.bean.api.AMMUserWordData;
import com.brabevel.bean.api.AUserDailyTaskData;
import com.brabevel.bean.api.MMUserTaskInfo;
import com.brabevel.bean.cache.PunchCardRecord;
import com.brabevel.bean.cache.UserTodayTempData;
import com.brabevel.bean.module.RequestLog;
import com.brabevel.callback.CommonCallback;
import com.brabevel.callback.MyCallBack;
import com.brabevel.enums.MMStudyTypeEnum;
import com.brabevel.enums.UserConfigEnum;
import com.brabevel.enums.UserShareTypeEnum;
import com.brabevel.net.ApiFactory;
import com.brabevel.realm.model.Medal;
import com.brabevel.realm.model.UserUploadFailInfo;
import com.brabevel.realm.model.base.RealmModelConst;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.GDateUtil;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.NetworkUtil;
import com.brabevel.util.ParamsUtil;
import com.brabevel.util.SPUtil;
import com.brabevel.util.StrUtil;
import com.brabevel.util.log.TopLog;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.apache.commons.lang3.StringUtils;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 主要用于将用户产生的数据，请求API接口，发送到远程数据库中去
 */
public class SUserUploadDataManager {
    
    /**
     * Private, so the only instance is the one LazyHolder creates.
     */
    private SUserUploadDataManager() {
    }
    
    /**
     * The JVM initializes this holder class, and so creates INSTANCE, only on the first
     * getInstance call. Class initialization is thread-safe, so no locking is needed.
     */
    private static class LazyHolder {
        private static final SUserUploadDataManager INSTANCE = new SUserUploadDataManager();
    }
    
    public static SUserUploadDataManager getInstance() {
        return LazyHolder.INSTANCE;
    }
    
    public static final String TYPE_1 = "type_1";
    public static final String TYPE_2 = "type_2";
    public static final String TYPE_3 = "type_3";
    public static final String TYPE_4 = "type_4";
    public static final String TYPE_5 = "type_5";
    public static final String TYPE_6 = "type_6";
    public static final String TYPE_7 = "type_7";
    public static final String TYPE_8 = "type_8";
    public static final String TYPE_9 = "type_9";
    public static final String TYPE_10 = "type_10";
    public static final String TYPE_11 = "type_11";
    public static final String TYPE_12 = "type_12";
    public static final String TYPE_13 = "type_13";
    public static final String TYPE_14 = "type_14";
    public static final String TYPE_15 = "type_15";
    
    /**
     * Each REQ_URL value is stored as the reqUrl of a queued failure row and later matched
     * case-insensitively in reUploadFailAPI to choose the method to replay. Changing a value
     * strands rows already saved with the old text, because unmatched rows are skipped and stay in
     * the queue.
     */
    private final String REQ_URL_SAVE_USER_WORD_DATA = "SAVE_USER_WORD_DATA"; // 上传用户背单词数据
    private final String REQ_URL_UPLOAD_USER_TASK = "UPLOAD_USER_TASK"; // 上传用户今日背词任务数据
    private final String REQ_URL_ABANDON_USER_TASK = "ABANDON_USER_TASK"; // 废止用户日常任务数据
    private final String REQ_URL_UPLOAD_CONFIG_INFO = "UPLOAD_CONFIG_INFO"; // 上传用户配置信息
    private final String REQ_URL_ADD_USER_SHARE_INFO = "ADD_USER_SHARE_INFO"; // 上传用户分享信息
    private final String REQ_URL_NEW_ADD_USER_SHARE_INFO = "NEW_ADD_USER_SHARE_INFO"; // 上传用户分享信息（上传了更为详细的打卡记录）
    private final String REQ_URL_UPLOAD_PK_RESULT = "UPLOAD_PK_RESULT"; // 上传PK结果
    private final String REQ_URL_UPLOAD_EXTRA_STUDY_RECORD = "REQ_URL_UPLOAD_EXTRA_STUDY_RECORD"; // 上传额外学习记录
    private final String REQ_URL_UPLOAD_DC_TASK_STATUS = "REQ_URL_UPLOAD_DC_TASK_STATUS"; // 上传用户魔鬼营任务设置状态
    
    /**
     * 判断是否存在需要上传的用户数据，即之前的数据上传时没有成功
     */
    public boolean existNeedUploadUserData() {
        // True when at least one failed request is waiting in the local queue.
        return existNeedUploadAPINum() > 0;
    }
    
    /**
     * 获取需要重新发送请求的条数
     */
    public int existNeedUploadAPINum() {
        int failAPINum = 0;
        // Opens a Realm for the calling thread; the finally block closes it even if the count
        // throws. count() returns a long, which is narrowed to int here.
        Realm realm = Realm.getDefaultInstance();
        try {
            failAPINum = (int) realm.where(UserUploadFailInfo.class)
                                    .count();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        return failAPINum;
    }
    
    /**
     * 重新发请求同步用户状态
     */
    public void reUploadFailRequest(String sourceType) {
        // With no signal nothing is read or sent, and the queued rows stay for a later call.
        if (NetworkUtil.isNoSignal()) return; //如果用户没网络，不进行操作
        
        try {
            List<UserUploadFailBean> tempList = new ArrayList<>();
            Realm realm = Realm.getDefaultInstance();
            try {
                // Sorted by request time ascending, so older failures are replayed before newer
                // ones.
                RealmResults<UserUploadFailInfo> failList = realm.where(UserUploadFailInfo.class)
                                                                 .sort(RealmModelConst.REQ_TIME, Sort.ASCENDING)
                                                                 .findAll();
                for (int i = 0; i < failList.size(); i++) {
                    UserUploadFailInfo row = failList.get(i);
                    if (row != null) {
                        // Each row is copied into a plain bean because Realm objects cannot be
                        // used once their Realm is closed, and the uploads below run after the
                        // close in the finally block.
                        tempList.add(new UserUploadFailBean(row));
                    }
                }
            } finally {
                if (realm != null) {
                    realm.close();
                }
            }
            // Each replay is only started here; its outcome arrives later in its own callback. The
            // 500 ms pause blocks the calling thread, so 10 rows hold it for about 5 seconds;
            // reUploadFailRequestWithThreadPool runs this on an executor instead. If the sleep is
            // interrupted or a dispatch throws, the catch ends the loop and the remaining rows
            // wait for the next call.
            for (int i = 0; i < tempList.size(); i++) {
                reUploadFailAPI(tempList.get(i), sourceType);
                Thread.sleep(500);
            }
        } catch (Exception e) {
            TopLog.e("重新上传用户失败请求失败：" + e.getMessage());
        }
    }
    
    /**
     * Decodes one queued row and replays it with the row id as failRecordId, so success deletes
     * the row and failure keeps it without adding a second copy. Rows with a blank url or params,
     * or a url that matches no constant, are left untouched.
     */
    private void reUploadFailAPI(UserUploadFailBean failInfo, String sourceType) {
        String id = failInfo.getId();
        String reqUrl = failInfo.getReqUrl();
        String reqParams = failInfo.getReqParams();
        if (StringUtils.isNotBlank(reqUrl) && StringUtils.isNotBlank(reqParams)) {
            if (reqUrl.equalsIgnoreCase(REQ_URL_SAVE_USER_WORD_DATA)) {
                AMMUserWordData aWord = (AMMUserWordData) JsonUtil.fromJson(reqParams, AMMUserWordData.class);
                saveUserWordData(aWord, id, sourceType);
            } else if (reqUrl.equalsIgnoreCase(REQ_URL_UPLOAD_USER_TASK)) {
                // The stored JSON is the bare task list, not the AUserDailyTaskData wrapper built
                // for the request, so it is read back with a TypeToken for List<MMUserTaskInfo>.
                List<MMUserTaskInfo> taskList = (List<MMUserTaskInfo>) JsonUtil.fromJson(reqParams, new TypeToken<List<MMUserTaskInfo>>() {
                }.getType());
                uploadUserDailyTaskData(taskList, id);
            } else if (reqUrl.equalsIgnoreCase(REQ_URL_ADD_USER_SHARE_INFO)) {
                // The share date was queued as a JSON string and decodes back to the plain date
                // text. No callback is passed on replay.
                String shareDate = (String) JsonUtil.fromJson(reqParams, String.class);
                addUserPunchRecord(shareDate, id, null);
            } else if (reqUrl.equalsIgnoreCase(REQ_URL_UPLOAD_PK_RESULT)) {
                // Numbers read back into the generic map may carry a fractional part, so the three
                // count fields are cut at the first dot and turned into ints. For example,
                // cost_time read as 45.0 becomes "45" and then 45. Every other key is copied with
                // its value unchanged.
                Map<String, Object> paramsMap = (Map<String, Object>) JsonUtil.fromJson(reqParams, Map.class);
                Map<String, Object> map = new HashMap<>();
                for (Map.Entry<String, Object> row : paramsMap.entrySet()) {
                    if (row.getKey().equalsIgnoreCase("cost_time")) {
                        String stringValue = String.valueOf(row.getValue()).split("\\.")[0];
                        int intValue = StrUtil.getIntFromStr(stringValue);
                        map.put(row.getKey(), intValue);
                    } else if (row.getKey().equalsIgnoreCase("error_num")) {
                        String stringValue = String.valueOf(row.getValue()).split("\\.")[0];
                        int intValue = StrUtil.getIntFromStr(stringValue);
                        map.put(row.getKey(), intValue);
                    } else if (row.getKey().equalsIgnoreCase("right_num")) {
                        String stringValue = String.valueOf(row.getValue()).split("\\.")[0];
                        int intValue = StrUtil.getIntFromStr(stringValue);
                        map.put(row.getKey(), intValue);
                    } else {
                        map.put(row.getKey(), row.getValue());
                    }
                }
                uploadPkResult(map, id);
            } else if (reqUrl.equalsIgnoreCase(REQ_URL_UPLOAD_EXTRA_STUDY_RECORD)) {
                Map<String, Object> map = (Map<String, Object>) JsonUtil.fromJson(reqParams, Map.class);
                uploadExtraStudyRecord(map, id);
            } else if (reqUrl.equalsIgnoreCase(REQ_URL_NEW_ADD_USER_SHARE_INFO)) {
                Map<String, Object> map = (Map<String, Object>) JsonUtil.fromJson(reqParams, Map.class);
                // Replay passes no callback, and shareStudyResult changes cached punch flags on
                // error only for first attempts, so a failed replay affects only the log.
                shareStudyResult(map, id, null);
            } else if (reqUrl.equalsIgnoreCase(REQ_URL_ABANDON_USER_TASK)) {
                Map<String, Object> map = (Map<String, Object>) JsonUtil.fromJson(reqParams, Map.class);
                abandonUserTask(map, id);
            } else if (reqUrl.equalsIgnoreCase(REQ_URL_UPLOAD_CONFIG_INFO)) {
                // Uses the same int recovery as the PK case for the book id and the daily plan.
                // For example, everyday_plan read as 20.0 is sent as 20.
                Map<String, Object> paramsMap = (Map<String, Object>) JsonUtil.fromJson(reqParams, Map.class);
                Map<String, Object> map = new HashMap<>();
                for (Map.Entry<String, Object> row : paramsMap.entrySet()) {
                    if (row.getKey().equalsIgnoreCase("current_book_id")) {
                        String stringValue = String.valueOf(row.getValue()).split("\\.")[0];
                        int intValue = StrUtil.getIntFromStr(stringValue);
                        map.put(row.getKey(), intValue);
                    } else if (row.getKey().equalsIgnoreCase("everyday_plan")) {
                        String stringValue = String.valueOf(row.getValue()).split("\\.")[0];
                        int intValue = StrUtil.getIntFromStr(stringValue);
                        map.put(row.getKey(), intValue);
                    } else {
                        map.put(row.getKey(), row.getValue());
                    }
                }
                updateStudyConfigInfoToServer(map, id);
            } else if (reqUrl.equalsIgnoreCase(REQ_URL_UPLOAD_DC_TASK_STATUS)) {
                // The check-in type was queued as a JSON string, like the share date.
                String dcCheckInType = (String) JsonUtil.fromJson(reqParams, String.class);
                uploadDcTaskStatusInfo(dcCheckInType, id);
            }
        }
    }
    
    /**
     * Runs reUploadFailRequest on the shared scheduled executor, so its network check, Realm read
     * and sleeps stay off the caller's thread.
     */
    public void reUploadFailRequestWithThreadPool(String sourceType) {
        SThreadPoolManager.getInstance().getScheduledExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                reUploadFailRequest(sourceType);
            }
        });
    }
    
    /**
     * 更新学习模式配置信息，上传到远程数据库中
     */
    public void updateStudyConfigInfoToServer(Map<String, Object> map, final String failRecordId) {
        // Sends the config map as given; the same map becomes the queued payload if this first
        // attempt fails. On success the queued row is deleted when failRecordId is set;
        // removeFailRecordById ignores a null id.
        STowordsServiceManager.getInstance()
                              .getTowordsApiService()
                              .saveUserMultiTypeConfig(map)
                              .map(STowordsServiceManager::convertJSONObjectFromResponseBody)
                              .subscribe(new SingleSubscriber<JSONObject>() {
                                  @Override
                                  public void onSuccess(JSONObject jsonObject) {
                                      TopLog.i("[同步服务器]更新多模式配置信息成功.");
                                      SUserUploadDataManager.this.removeFailRecordById(failRecordId);
                                  }
                             
                                  @Override
                                  public void onError(Throwable error) {
                                      TopLog.e("[同步服务器]更新多模式配置信息失败：" + error.getMessage());
                                      // Only a first attempt (null id) is queued. A failing replay
                                      // keeps its existing row, so repeated failures of one
                                      // request do not add more rows.
                                      if (failRecordId == null) {
                                          saveFailReqToLocalDb(REQ_URL_UPLOAD_CONFIG_INFO, JsonUtil.toJson(map));
                                      }
                                  }
                              });
    }
    
    /**
     * 将用户当前任务中不使用的选项废止掉
     */
    public void abandonUserTask(Map<String, Object> map, final String failRecordId) {
        // Follows the same queue rules as updateStudyConfigInfoToServer: success removes a
        // replayed row, and only a first-attempt error stores the map under
        // REQ_URL_ABANDON_USER_TASK.
        STowordsServiceManager.getInstance()
                              .getTowordsApiService()
                              .abandonUserTask(map)
                              .map(new Func1<ResponseBody, JSONObject>() {
                                  @Override
                                  public JSONObject call(ResponseBody body) {
                                      return STowordsServiceManager.convertJSONObjectFromResponseBody(body);
                                  }
                              }).subscribe(new SingleSubscriber<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                TopLog.i("[同步服务器]废弃用户某学习模式相关任务成功.");
                SUserUploadDataManager.this.removeFailRecordById(failRecordId);
            }
            
            @Override
            public void onError(Throwable error) {
                TopLog.e("[同步服务器]废弃用户某学习模式相关任务失败：" + error.getMessage());
                if (failRecordId == null) {
                    saveFailReqToLocalDb(REQ_URL_ABANDON_USER_TASK, JsonUtil.toJson(map));
                }
            }
        });
    }
    
    /**
     * 上传用户日常任务数据
     */
    public void uploadUserDailyTaskData(List<MMUserTaskInfo> taskInfoList, final String failRecordId) {
        // The RequestLog is saved in every outcome: with an error message when the server answers
        // false, with nothing extra on a true answer, and with the Throwable on error.
        RequestLog requestLog = RequestLog.makeOne("uploadUserTask", "uploadUserDailyTaskData", "更新用户日常任务");
        // Parameters start from the token map built by ParamsUtil. The task list is added as JSON
        // of an AUserDailyTaskData wrapper, together with the current user's id.
        HashMap<String, Object> map = ParamsUtil.makeOneByToken();
        AUserDailyTaskData aTaskData = new AUserDailyTaskData();
        aTaskData.getUserDailyTaskList().addAll(taskInfoList);
        map.put(ConstUtil.PARAM_NAME_USER_DAILY_TASK_DATE, JsonUtil.toJson(aTaskData));
        map.put(ConstUtil.PARAM_NAME_USER_ID, SUserCacheDataManager.getInstance().getCurLoginUserInfo().getUserId());
        STowordsServiceManager.getInstance()
                              .getTowordsApiService()
                              .uploadUserTask(map)
                              .subscribeOn(Schedulers.io())
                              .observeOn(Schedulers.io())
                              .map(new Func1<ResponseBody, Boolean>() {
                                  @Override
                                  public Boolean call(ResponseBody body) {
                                      return STowordsServiceManager.getBoolResultFromResponseBody(body);
                                  }
                              }).subscribe(new SingleSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // A false result is only logged. The queued row of a replay stays, and a first
                // attempt is not queued because onError is not reached.
                if (!result) {
                    requestLog.setErrorMsg("接口返回结果：" + result);
                } else {
                    removeFailRecordById(failRecordId);
                }
                STowordsServiceManager.saveLog(requestLog, null);
            }
            
            @Override
            public void onError(Throwable error) {
                STowordsServiceManager.saveLog(requestLog, error);
                if (failRecordId == null) {
                    // Queues the bare list, which matches how reUploadFailAPI decodes it.
                    saveFailReqToLocalDb(REQ_URL_UPLOAD_USER_TASK, JsonUtil.toJson(taskInfoList));
                }
            }
        });
    }
    
    /**
     * 上传用户学习后的单词数据
     */
    public void saveUserWordData(AMMUserWordData aWord, final String failRecordId, final String sourceType) {
        // Builds the request like the daily-task upload. sourceType is sent under the key type; on
        // replay it is the value given to reUploadFailRequest, not the one from the first attempt.
        RequestLog requestLog = RequestLog.makeOne("saveUserWordData", "saveUserWordData", "上传用户学习数据");
        HashMap<String, Object> map = ParamsUtil.makeOneByToken();
        map.put(ConstUtil.PARAM_NAME_USER_WORD_DATA, JsonUtil.toJson(aWord));
        map.put("type", sourceType);
        map.put(ConstUtil.PARAM_NAME_USER_ID, SUserCacheDataManager.getInstance().getCurLoginUserInfo().getUserId());
        STowordsServiceManager.getInstance()
                              .getTowordsApiService()
                              .saveUserWordData(map)
                              .observeOn(Schedulers.io())
                              .observeOn(Schedulers.io())
                              .map(new Func1<ResponseBody, Boolean>() {
                                  @Override
                                  public Boolean call(ResponseBody body) {
                                      return STowordsServiceManager.getBoolResultFromResponseBody(body);
                                  }
                              })
                              .subscribe(new SingleSubscriber<Boolean>() {
                                  @Override
                                  public void onSuccess(Boolean result) {
                                      //当上传用户学习数据成功后，开始上传用户学习时长。
                                      uploadStudyTime();
                                      if (!result) {
                                          requestLog.setErrorMsg("接口返回结果：" + result);
                                      } else {
                                          // Only a true result deletes the replayed row.
                                          removeFailRecordById(failRecordId);
                                      }
                                      STowordsServiceManager.saveLog(requestLog, null);
                                      TopLog.i("wordparams" + JsonUtil.toJson(aWord));
                                  }
                                  
                                  @Override
                                  public void onError(Throwable error) {
                                      STowordsServiceManager.saveLog(requestLog, error);
                                      if (failRecordId == null) {
                                          // Queues the word data as JSON; reUploadFailAPI decodes
                                          // it back into AMMUserWordData.
                                          saveFailReqToLocalDb(REQ_URL_SAVE_USER_WORD_DATA, JsonUtil.toJson(aWord));
                                      }
                                  }
                              });
    }
    
    /**
     * 上传用户分享记录
     */
    public void addUserPunchRecord(final String shareDate, final String failRecordId, final CommonCallback callback) {
        // Builds a one-element list of share entries holding the daily punch-card share type and
        // the date, and sends it JSON-encoded inside the token map.
        HashMap<String, Object> map = ParamsUtil.makeOneByToken();
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> row = new HashMap<>();
        row.put(ConstUtil.PARAM_NAME_SHARE_TYPE, UserShareTypeEnum.DAILY_PUNCH_CARD);
        row.put(ConstUtil.PARAM_NAME_SHARE_DATE, shareDate);
        list.add(row);
        map.put(ConstUtil.PARAM_NAME_USER_SHARE_INFO_MAP_LIST, JsonUtil.toJson(list));
        ApiFactory.getInstance().addUserPunchInfo(map, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                // Deletes the replayed row; for a first attempt the null id makes this a no-op.
                removeFailRecordById(failRecordId);
                TopLog.i("上传打卡记录完毕：" + value);
                UserTodayTempData userTodayTempData = SUserCacheDataManager.getInstance().getUserTodayTempData();
                if (userTodayTempData != null) {
                    // Today's punch status is set only when the share date is today and the
                    // status was still false. A date is added to the punch list at most once.
                    if (!userTodayTempData.isTodayPunchStatus() && GDateUtil.getCurShortDateStr().equals(shareDate)) {
                        userTodayTempData.setTodayPunchStatus(true);
                        SUserCacheDataManager.getInstance().saveUserTodayTempData(userTodayTempData);
                    }
                    
                    // 同时更新一下打卡列表
                    PunchCardRecord punchCardRecord = SUserCacheDataManager.getInstance().getPunchCardRecord();
                    // The cache updates run only when today's temp data is cached. A missing
                    // record or date list skips the list update without error.
                    if (punchCardRecord != null) {
                        List<String> recordDateList = punchCardRecord.getRecordDateList();
                        if (recordDateList != null) {
                            if (!recordDateList.contains(shareDate)) {
                                recordDateList.add(shareDate);
                                SUserCacheDataManager.getInstance().savePunchCardRecord(punchCardRecord);
                            }
                        }
                    }
                }
                
                // The callback, which is null on replay, is told of success only after the caches
                // are written.
                if (callback != null) {
                    callback.success();
                }
            }
            
            @Override
            public void onError(Throwable e) {
                TopLog.e("上传打卡记录:" + e.getMessage());
                if (failRecordId == null) {
                    // The date is stored as a JSON string for replay.
                    saveFailReqToLocalDb(REQ_URL_ADD_USER_SHARE_INFO, JsonUtil.toJson(shareDate));
                }
                if (callback != null) {
                    callback.failed();
                }
            }
        });
        
    }
    
    /**
     * 上传用户学习数据
     */
    public void shareStudyResult(Map<String, Object> params, String failRecordId, MyCallBack callBack) {
        
        // params must contain record_date. Its text is compared with today's short date string; a
        // record for yesterday, for example, leaves finalToday false, so success changes no cached
        // flags.
        String shareDate = params.get("record_date").toString();
        boolean today = false;
        if (GDateUtil.getCurShortDateStr().equals(shareDate)) {
            today = true;
        }
        final boolean finalToday = today;
        // The response arrives as raw text and is parsed here, not by the API layer.
        ApiFactory.getInstance().uploadPunchCardResult(params, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                JSONObject respJson = JSON.parseObject(value);
                int code = respJson.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE);
                boolean result = respJson.getBooleanValue(ConstUtil.REQ_RESULT_FIELD_RESULT);
                // Success needs both code 200 and a true result in the response JSON. Any other
                // answer does nothing: the callback is not called and a replayed row stays queued.
                if (code == 200 && result) {
                    removeFailRecordById(failRecordId);
                    UserTodayTempData userTodayTempData = SUserCacheDataManager.getInstance().getUserTodayTempData();
                    if (userTodayTempData != null) {
                        // 是否是今天的打卡记录
                        if (finalToday) {
                            // A check_in_type of "DC" marks both the DC punch and its share upload
                            // as done; any other value counts as a study punch.
                            if ("DC".equals(params.get("check_in_type"))) {
                                // 魔鬼营打卡
                                userTodayTempData.setTodayLocalDCPunchStatus(true);
                                userTodayTempData.setUploadDcShareRecord(true);
                            } else {
                                // study 打卡
                                userTodayTempData.setTodayLocalPunchStatus(true);
                                // The punch list is updated only when today's punch status first
                                // flips to true. addUserPunchRecord, by contrast, checks the list
                                // on every success.
                                if (!userTodayTempData.isTodayPunchStatus()) {
                                    // 同时更新一下打卡列表
                                    userTodayTempData.setTodayPunchStatus(true);
                                    PunchCardRecord punchCardRecord = SUserCacheDataManager.getInstance().getPunchCardRecord();
                                    if (punchCardRecord != null) {
                                        List<String> recordDateList = punchCardRecord.getRecordDateList();
                                        if (recordDateList != null) {
                                            if (!recordDateList.contains(shareDate)) {
                                                recordDateList.add(shareDate);
                                                SUserCacheDataManager.getInstance().savePunchCardRecord(punchCardRecord);
                                            }
                                        }
                                    }
                                }
                            }
                            
                            // Written once after all flag changes, and only for today's records.
                            SUserCacheDataManager.getInstance().saveUserTodayTempData(userTodayTempData);
                        }
                        
                    }
                    if (callBack != null) {
                        callBack.onSuccess();
                    }
                }
            }
            
            @Override
            public void onError(Throwable e) {
                // A first attempt is queued, and the local punch flag for its check-in type is set
                // anyway without checking the record date, so the cache shows the punch before the
                // server confirms it. A failed replay only calls the callback and logs.
                if (failRecordId == null) {
                    saveFailReqToLocalDb(REQ_URL_NEW_ADD_USER_SHARE_INFO, JsonUtil.toJson(params));
                    
                    UserTodayTempData userTodayTempData = SUserCacheDataManager.getInstance().getUserTodayTempData();
                    if (userTodayTempData != null) {
                        if ("DC".equals(params.get("check_in_type"))) {
                            userTodayTempData.setTodayLocalDCPunchStatus(true);
                        } else {
                            userTodayTempData.setTodayLocalPunchStatus(true);
                        }
                        SUserCacheDataManager.getInstance().saveUserTodayTempData(userTodayTempData);
                    }
                }
                if (callBack != null) {
                    callBack.onError();
                }
                TopLog.e("上传打卡失败" + params.get("check_in_type"));
            }
        });
    }
    
    
    /**
     * 上传PK结果到远程数据库中
     */
    public void uploadPkResult(final Map<String, Object> params, final String failRecordId) {
        // Overload without a callback, used by the replay path.
        uploadPkResult(params, failRecordId, null);
    }
    
    /**
     * 上传PK结果到远程数据库中
     */
    public void uploadPkResult(final Map<String, Object> params, final String failRecordId,
                               final MyCallBack myCallBack) {
        // Success removes a replayed row and notifies the optional callback. A first-attempt
        // failure queues params as JSON before calling the callback's onError.
        ApiFactory.getInstance().savePkData(params, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                removeFailRecordById(failRecordId);
                TopLog.i("更新我的挑战数据:" + value);
                if (myCallBack != null) {
                    myCallBack.onSuccess();
                }
            }
            
            @Override
            public void onError(Throwable error) {
                if (failRecordId == null) {
                    saveFailReqToLocalDb(REQ_URL_UPLOAD_PK_RESULT, JsonUtil.toJson(params));
                }
                TopLog.e("更新我的挑战数据失败:" + error.getMessage());
                if (myCallBack != null) {
                    myCallBack.onError();
                }
            }
        });
    }
    
    /**
     * 上传 额外学习记录
     */
    public void uploadExtraStudyRecord(Map<String, Object> params, final String failRecordId) {
        // Follows the same queue rules; there is no callback, so callers learn of a failure only
        // from the log.
        ApiFactory.getInstance().saveUserExtStudyData(params, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                removeFailRecordById(failRecordId);
                TopLog.i("上传额外学习数据成功");
            }
            
            @Override
            public void onError(Throwable error) {
                TopLog.e("上传额外学习数据失败");
                if (failRecordId == null) {
                    saveFailReqToLocalDb(REQ_URL_UPLOAD_EXTRA_STUDY_RECORD, JsonUtil.toJson(params));
                }
            }
        });
    }
    
    /**
     * 上传用户魔鬼营任务设置状态
     */
    public void uploadDcTaskStatusInfo(String dcCheckInType, String id) {
        // id plays the role of failRecordId: null for a first attempt, the queued row's id on
        // replay. The check-in type is queued as a JSON string.
        ApiFactory.getInstance().setUserDcStatusInfo(dcCheckInType, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String result) {
                removeFailRecordById(id);
                TopLog.i("上传用户魔鬼营任务设置状态成功");
            }
            
            @Override
            public void onError(Throwable error) {
                TopLog.e("上传用户魔鬼营任务设置状态失败");
                if (id == null) {
                    saveFailReqToLocalDb(REQ_URL_UPLOAD_DC_TASK_STATUS, JsonUtil.toJson(dcCheckInType));
                }
            }
        });
    }
    
    /**
     * 更新用户置顶义项信息
     */
    public void setMmUserTopWord(MMStudyTypeEnum studyMode, String updateSenseIds, boolean status) {
        // A failure is not queued, only logged. When status is false the sense ids get a leading
        // minus through getTopOrFavouriteSenseStrWithStatus.
        HashMap<String, Object> map = ParamsUtil.makeOneByToken();
        map.put(ConstUtil.NODE_NAME_STUDY_TYPE, studyMode.getCode());
        map.put(ConstUtil.NODE_NAME_TOP_SENSE_IDS, getTopOrFavouriteSenseStrWithStatus(updateSenseIds, status));
        STowordsServiceManager.getInstance()
                              .getTowordsApiService()
                              .addMmUserTopWord(map)
            
                              .subscribeOn(Schedulers.io())
                              .observeOn(Schedulers.io())
                              .map(new Func1<ResponseBody, Boolean>() {
                                  @Override
                                  public Boolean call(ResponseBody body) {
                                      return STowordsServiceManager.getBoolResultFromResponseBody(body);
                                  }
                              }).subscribe(new SingleSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                TopLog.i("上传置顶义项状态完毕：" + result);
            }
            
            @Override
            public void onError(Throwable error) {
                TopLog.e("上传置顶义项状态失败：" + error.getMessage());
            }
        });
    }
    
    /**
     * 设置我的收藏状态
     */
    public void setMmMyFavouriteSense(String updateSenseIds, boolean status) {
        // Same request pattern as setMmUserTopWord without the study type; a failure is only
        // logged.
        HashMap<String, Object> map = ParamsUtil.makeOneByToken();
        map.put(ConstUtil.NODE_NAME_FAVOURITE_SENSE_IDS, getTopOrFavouriteSenseStrWithStatus(updateSenseIds, status));
        STowordsServiceManager.getInstance()
                              .getTowordsApiService()
                              .addMmUserFavouriteWord(map)
            
                              .subscribeOn(Schedulers.io())
                              .observeOn(Schedulers.io())
                              .map(STowordsServiceManager::getBoolResultFromResponseBody)
                              .subscribe(new SingleSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                TopLog.i("上传收藏义项状态完毕：" + result);
            }
            
            @Override
            public void onError(Throwable error) {
                TopLog.e("上传收藏义项状态失败：" + error.getMessage());
            }
        });
    }
    
    /**
     * 于服务器中踢出重背正本词书
     */
    public void kickUserBookWords(final HashMap<String, Object> map) {
        // Sends the caller's map unchanged; a failure is only logged, not queued.
        STowordsServiceManager.getInstance()
                              .getTowordsApiService()
                              .kickBookWords(map)
                              .subscribeOn(Schedulers.io())
                              .observeOn(Schedulers.io())
                              .map(new Func1<ResponseBody, Boolean>() {
                                  @Override
                                  public Boolean call(ResponseBody body) {
                                      return STowordsServiceManager.getBoolResultFromResponseBody(body);
                                  }
                              }).subscribe(new SingleSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                TopLog.i("提回重背正本单词书完毕：" + result);
            }
            
            @Override
            public void onError(Throwable error) {
                TopLog.e("提回重背正本单词书失败：" + error.getMessage());
            }
        });
    }
    
    /**
     * Uploads the larger of value and the stored U_FOUCE_TIME count, but only when that time
     * reaches 60 times the next stage target of the FOCUS_TIME medal. Below that, the stored count
     * is reset to 0 and nothing is sent.
     */
    public void uploadStudyTime(int value) {
        int time = SPUtil.getInstance().getInt("U_FOUCE_TIME", 0);
        // For example, a stored 1500 and value 900 give 1500; a stored 0 and value 0 return at
        // once.
        time = value > time ? value : time;
        if (time == 0) {
            return;
        }
        // When there is no such medal, the time is uploaded without any goal check.
        Medal medal = SMedalManager.getInstance().getMedalByKey("FOCUS_TIME");
        if (medal != null) {
            String stageTarget = medal.getStageTarget();
            // A medal without stage targets returns without uploading and without clearing the
            // stored count.
            if (null == stageTarget) {
                TopLog.e("没有子勋章");
                return;
            } else {
                int currentGoal = medal.getCurrentValue();
                try {
                    int[] stageTargets = CommonUtil.toArray(stageTarget, ",");
                    // Moves the goal to the stage after the medal's current value: targets
                    // "30,60,120" with current value 30 give 60. A current value equal to the last
                    // target, or not found in the list, stays as the goal, as it does if parsing
                    // or indexing throws.
                    if (currentGoal != stageTargets[stageTargets.length - 1]) {
                        for (int i = 0; i < stageTargets.length; i++) {
                            if (currentGoal == stageTargets[i] && i < stageTargets.length - 1) {
                                // 取下一阶段的目标
                                currentGoal = stageTargets[i + 1];
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    TopLog.e(e);
                }
                // With goal 60 the threshold is 3600: a time of 3000 clears the stored count and
                // returns, while 4000 goes on to upload.
                if (time < 60 * currentGoal) {
                    SPUtil.getInstance().putInt("U_FOUCE_TIME", 0);
                    return;
                }
            }
            
        }
        TopLog.i("上传的时间" + time);
        Map<String, Object> map = ParamsUtil.makeOneByToken();
        // The chosen time is sent as current_value along with the token parameters.
        map.put("current_value", time);
        ApiFactory.getInstance().userMedalAwarded(map, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String result) {
                TopLog.i("上传用户番茄钟专注时间成功");
                // The count is reset only after the server accepts it; on error it stays for the
                // next call.
                SPUtil.getInstance().putInt("U_FOUCE_TIME", 0);
            }
            
            @Override
            public void onError(Throwable error) {
                TopLog.e("上传用户番茄钟专注时间失败");
            }
        });
    }
    
    /***
     * 上传用户学习时间
     */
    public void uploadStudyTime() {
        // Passes 0, so only the stored count is considered.
        uploadStudyTime(0);
    }
    
    /**
     * Inserts a new queue row in its own transaction, on a Realm opened for the calling thread and
     * closed in finally. Each call adds a row, so callers invoke this only when failRecordId is
     * null.
     */
    private void saveFailReqToLocalDb(final String reqUrl, final String paramsJsonStr) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    UserUploadFailInfo userUploadFailInfo = new UserUploadFailInfo(reqUrl, paramsJsonStr);
                    realm.insert(userUploadFailInfo);
                }
            });
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }
    
    private void removeFailRecordById(final String failRecordId) {
        // A blank id returns at once, which makes the call a no-op for first attempts whose
        // failRecordId is null.
        if (StringUtils.isBlank(failRecordId)) {
            return;
        }
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Finds the row by its ID field. A row that is already gone, for example one
                    // deleted by an earlier replay, is simply skipped.
                    UserUploadFailInfo failInfo = realm.where(UserUploadFailInfo.class)
                                                       .equalTo(RealmModelConst.ID, failRecordId)
                                                       .findFirst();
                    if (failInfo != null) {
                        failInfo.deleteFromRealm();
                    }
                }
            });
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }
    
    private String getTopOrFavouriteSenseStrWithStatus(String updateSenseIds, boolean status) {
        // A true status sends the ids as given; false adds a single leading minus, so "12,34"
        // becomes "-12,34".
        return status ? updateSenseIds : "-" + updateSenseIds;
    }
    
    /**
     * 上传用户配置信息
     */
    public void uploadUserConfigInfoToServer(UserConfigEnum configEnum, Object value) {
        // Sends one config key with the token map on the IO-thread path, with no callback. A
        // failure shows a toast and is not queued.
        HashMap<String, Object> params = ParamsUtil.makeOneByToken();
        params.put(configEnum.getCode(), value);
        TopLog.i("上传：" + configEnum.getCode() + ":" + value);
        uploadUserConfigInfoToServerBackIOThread(params, null);
    }
    
    public void uploadUserConfigInfoToServer(UserConfigEnum configEnum, Object value, MyCallBack myCallBack) {
        HashMap<String, Object> params = ParamsUtil.makeOneByToken();
        // Setting HARDER_BEGIN_SCORE also sends HARDER_MODEL as true in the same request.
        if (configEnum == UserConfigEnum.HARDER_BEGIN_SCORE) {
            params.put(UserConfigEnum.HARDER_MODEL.getCode(), true);
        }
        params.put(configEnum.getCode(), value);
        TopLog.i("上传：" + configEnum.getCode() + ":" + value);
        uploadUserConfigInfoToServerBackUIThread(params, myCallBack);
    }
    
    /**
     * Results are delivered on the Android main thread, so the callback may update the UI. On
     * error a toast is shown after the callback, and the failed setting is not queued.
     */
    public void uploadUserConfigInfoToServerBackUIThread(HashMap<String, Object> params, MyCallBack myCallBack) {
        STowordsServiceManager.getInstance()
                              .getTowordsApiService()
                              .saveUserConfigInfo(params)
                              .map(STowordsServiceManager::getResultFromResponseBody)
                              .subscribeOn(Schedulers.io())
                              .observeOn(AndroidSchedulers.mainThread())
                              .subscribe(new SingleSubscriber<String>() {
                                  @Override
                                  public void onSuccess(String json) {
                                      if (myCallBack != null) {
                                          myCallBack.onSuccess();
                                      }
                                  }
                                  
                                  @Override
                                  public void onError(Throwable error) {
                                      if (myCallBack != null) {
                                          myCallBack.onError();
                                      }
                                      ToastUtils.show("由于网络原因，设置失败");
                                  }
                              });
    }
    
    /**
     * Same request, but the callbacks and the error toast run on an IO thread.
     */
    public void uploadUserConfigInfoToServerBackIOThread(HashMap<String, Object> params, MyCallBack myCallBack) {
        STowordsServiceManager.getInstance()
                              .getTowordsApiService()
                              .saveUserConfigInfo(params)
                              .map(new Func1<ResponseBody, String>() {
                                  @Override
                                  public String call(ResponseBody body) {
                                      return STowordsServiceManager.getResultFromResponseBody(body);
                                  }
                              }).subscribeOn(Schedulers.io())
                              .observeOn(Schedulers.io())
                              .subscribe(new SingleSubscriber<String>() {
                                  @Override
                                  public void onSuccess(String json) {
                                      if (myCallBack != null) {
                                          myCallBack.onSuccess();
                                      }
                                  }
                                  
                                  @Override
                                  public void onError(Throwable error) {
                                      if (myCallBack != null) {
                                          myCallBack.onError();
                                      }
                                      ToastUtils.show("由于网络原因，设置失败");
                                  }
                              });
    }
    
    
}

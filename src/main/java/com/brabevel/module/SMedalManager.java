/*
 * Keeps an in-memory cache of the medal definitions stored in the local Realm database and turns
 * them into MedalShowBean lists for the current user's medal page, for another user's medals, and
 * for the stages of one medal. init reads every Medal row, detaches copies, groups those with a
 * positive show order by show type and indexes all of them by medal key; load calls init lazily
 * when either map is empty. getMyAchieveMedals fetches the user's progress from the API, rewrites
 * the achievement fields in Realm in one transaction, and then calls init to rebuild the caches.
 * Achievement strings are comma-separated entries that the code splits on ":", reading the child
 * key or stage from the first part and the achieve time from the second.
 */
package com.brabevel.module;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.brabevel.bean.MedalShowBean;
import com.brabevel.enums.MedalShowTypeEnum;
import com.brabevel.enums.MedalTypeEnum;
import com.brabevel.net.ApiFactory;
import com.brabevel.realm.model.Medal;
import com.brabevel.realm.model.base.RealmModelConst;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.ParamsUtil;
import com.brabevel.util.log.TopLog;

import io.realm.Realm;
import io.realm.Sort;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import rx.SingleSubscriber;

/**
 * 勋章管理
 */
public class SMedalManager {
    /**
     * Filled only by getMedalsByShowType4OtherMedalShow, which clears it first; it maps a medal
     * key to one bean per achieved stage or child medal, so it reflects only the most recent call
     * with a non-empty list.
     */
    Map<String, List<MedalShowBean>> medalKeyBeanMap = new HashMap<>();
    // <MEDAL_SHOW_TYPE, [MEDAL, ....]>
    private Map<String, List<Medal>> medalShowTypeMap = new HashMap<>(4);
    // 真实的成就信息<MEDAL_KEY，MEDAL>
    private Map<String, Medal> medalKeyMap = new HashMap<>();
    // 我的统计信息
    private Map<String,String> myMedalStatInfoMap;

    /**
     * The nested Holder class is initialized on first access, so the single instance is created
     * lazily by the JVM's class initialization.
     */
    public static SMedalManager getInstance() {
        return Holder.INSTANCE;
    }

    private SMedalManager() {
    }

    /**
     * 初始化，加载所有的勋章数据
     */
    public void init() {
        // The Realm instance is opened per call and closed in the finally block; the cached Medal
        // objects stay usable afterwards only because they are detached copies.
        Realm instance = Realm.getDefaultInstance();
        try {
            // Sorting ascending by show order means each list built in medalShowTypeMap is already
            // in display order.
            List<Medal> values = instance.where(Medal.class).findAll().sort(RealmModelConst.MEDAL_SHOW_ORDER, Sort.ASCENDING);
            if (values == null) {
                return;
            }
            // Clearing happens only after the query returns, so a null result leaves the previous
            // caches in place.
            clear();
            for (Medal medal : values) {
                // copyFromRealm detaches the object from the instance that is closed at the end of
                // this method.
                Medal copyFromRealm = instance.copyFromRealm(medal);
                String medalShowType = medal.getMedalShowType();
                // Medals with a show order of zero or less are left out of the show-type groups
                // but are still indexed by key, so getMedalsByMedalKey can still find them as
                // child medals.
                if (medal.getMedalShowOrder() > 0) {
                    if (!medalShowTypeMap.containsKey(medalShowType)) {
                        medalShowTypeMap.put(medalShowType, new ArrayList<>());
                    }
                    // The contains check relies on Medal's equals to skip duplicates within a
                    // group.
                    if (!medalShowTypeMap.get(medalShowType).contains(copyFromRealm)) {
                        medalShowTypeMap.get(medalShowType).add(copyFromRealm);
                    }
                }
                medalKeyMap.put(medal.getMedalKey(), copyFromRealm);
            }
        } finally {
            if (instance != null) {
                instance.close();
            }
        }
    }

    /**
     * If the database holds no medals, both maps stay empty and every call that uses load queries
     * Realm again.
     */
    private void load() {
        if (medalShowTypeMap.size() == 0 || medalKeyMap.size() == 0) {
            init();
        }
    }

    /**
     * Only the two definition caches are cleared; medalKeyBeanMap and myMedalStatInfoMap are kept.
     */
    public void clear() {
        medalShowTypeMap.clear();
        medalKeyMap.clear();
    }

    /**
     * No load call here, so this returns null until init or one of the loading methods has filled
     * the cache.
     */
    public Medal getMedalByKey(String medalKey) {
        return medalKeyMap.get(medalKey);
    }

    /**
     * 获取对应勋章主题下我的勋章数量
     * @param mste
     * @return
     */
    public String getMyMedalCountByShowType(MedalShowTypeEnum mste){
        // Null until a successful getMyAchieveMedals response has set the statistics map; the
        // enum's code is the key.
        return this.myMedalStatInfoMap!=null?this.myMedalStatInfoMap.get(mste.getCode()):null;
    }

    /**
     * 获取某一维度下的勋章
     *
     * @param mste
     * @return
     */
     public List<MedalShowBean> getMedalsByShowType4MyMedalShow(MedalShowTypeEnum mste) {
        // Returns null rather than an empty list when the show type has no group.
        load();
        List<Medal> medals = medalShowTypeMap.get(mste.getCode());
        if (medals == null || medals.size() <= 0) {
            return null;
        }
        List<MedalShowBean> medalShowBeans = new ArrayList<>();
        for (Medal medal : medals) {
            if (medal == null) {
                continue;
            }
            MedalShowBean medalShowBean = medal.toMedalShowBean();
            String medalType = medal.getMedalType();
            // For a series medal with achieved children, the last entry wins: "a:t1,b:t2" gives
            // child key b and time t2. With none achieved, the first key in childMedals is shown,
            // with no time.
            if (MedalTypeEnum.SERIES.getCode().equalsIgnoreCase(medalType)) {
                String achieveChildMedal = medal.getAchieveChildMedal();
                if (StringUtils.isNotBlank(achieveChildMedal)) {
                    // Each entry must contain a ':' followed by a value, or indexing [1] throws
                    // ArrayIndexOutOfBoundsException.
                    String[] achieveChildMedalStrArr = achieveChildMedal.split(",");
                    String lastAchieveChildMedalStr = achieveChildMedalStrArr[achieveChildMedalStrArr.length - 1];
                    if (StringUtils.isNotBlank(lastAchieveChildMedalStr)) {
                        String[] lastAchieveChildMedalStrArr = lastAchieveChildMedalStr.split(":");
                        medalShowBean.setChildKey(lastAchieveChildMedalStrArr[0]);
                        medalShowBean.setAchieveTime(lastAchieveChildMedalStrArr[1]);
                    }
                } else {
                    String childMedals = medal.getChildMedals();
                    if (StringUtils.isNotBlank(childMedals)) {
                        String[] childMedalArr = childMedals.split(",");
                        medalShowBean.setChildKey(childMedalArr[0]);
                    }
                }
            } else {
                String achieveTarget = medal.getAchieveTarget();
                if (StringUtils.isNotBlank(achieveTarget)) {
                    // For other medals the last achieved stage is shown: "10:t1,50:t2" gives stage
                    // 50 and time t2; the stage part must parse as an int.
                    String[] achieveTargetStrArr = achieveTarget.split(",");
                    String lastAchieveTargetStr = achieveTargetStrArr[achieveTargetStrArr.length - 1];
                    if (StringUtils.isNotBlank(lastAchieveTargetStr)) {
                        String[] lastAchieveTargetStrArr = lastAchieveTargetStr.split(":");
                        medalShowBean.setStage(Integer.parseInt(lastAchieveTargetStrArr[0]));
                        medalShowBean.setAchieveTime(lastAchieveTargetStrArr[1]);
                    }
                } else {
                    // With no achieved stage, the first stage target is shown with no achieve
                    // time, e.g. "10,50,100" gives stage 10.
                    String stageTarget = medal.getStageTarget();
                    if (StringUtils.isNotBlank(stageTarget)) {
                        String[] stageTargetArr = stageTarget.split(",");
                        medalShowBean.setStage(Integer.parseInt(stageTargetArr[0]));
                    }
                }
            }
            medalShowBeans.add(medalShowBean);
        }
        return medalShowBeans;
    }


    /**
     * Returns the live field, so later calls to getMedalsByShowType4OtherMedalShow change what
     * callers already hold.
     */
    public Map<String, List<MedalShowBean>> getMedalKeyBeanMap4Others () {
        return this.medalKeyBeanMap;
    }

    /**
     * 获取对应好友获得的勋章列表
     *
     * @return <MEDAL_SHOW_TYPE, [MEDAL_SHOW_BEAN,...]>
     */
    public Map<String, List<MedalShowBean>> getMedalsByShowType4OtherMedalShow(List<Medal> otherMedals) {
        // Definitions come from the local cache while the achievement strings come from the
        // passed-in medals; a null or empty list returns null before medalKeyBeanMap is cleared.
        load();
        if (otherMedals == null || otherMedals.size() <= 0) {
            return null;
        }
        medalKeyBeanMap.clear();
        Map<String, List<MedalShowBean>> rstMap = new HashMap<>();
        for (Medal medal : otherMedals) {
            String medalKey = medal.getMedalKey();
            Medal medalInfo = medalKeyMap.get(medalKey);
            // Keys that have no local definition are skipped entirely.
            if (medalInfo == null) {
                continue;
            }
            String medalShowType = medalInfo.getMedalShowType();
            // A group is created for every show type seen, even when the medal's show order later
            // excludes it, so a type can map to an empty list.
            if (!rstMap.containsKey(medalShowType)) {
                rstMap.put(medalShowType, new ArrayList<>());
            }
            String medalType = medalInfo.getMedalType();

            int medalShowOrder = medalInfo.getMedalShowOrder();
            if (medalShowOrder > 0) {
                MedalShowBean medalShowBean = medalInfo.toMedalShowBean();
                // Unlike the current-user view, a series medal with no achieved children gets no
                // fallback child key here, and a plain medal gets no fallback stage.
                if (MedalTypeEnum.SERIES.getCode().equalsIgnoreCase(medalType)) {
                    String achieveChildMedal = medal.getAchieveChildMedal();
                    if (StringUtils.isNotBlank(achieveChildMedal)) {
                        String[] achieveChildMedalStrArr = achieveChildMedal.split(",");
                        String lastAchieveChildMedalStr = achieveChildMedalStrArr[achieveChildMedalStrArr.length - 1];
                        if (StringUtils.isNotBlank(lastAchieveChildMedalStr)) {
                            String[] lastAchieveChildMedalStrArr = lastAchieveChildMedalStr.split(":");
                            medalShowBean.setChildKey(lastAchieveChildMedalStrArr[0]);
                            medalShowBean.setAchieveTime(lastAchieveChildMedalStrArr[1]);
                        }
                    }
                } else {
                    String achieveTarget = medal.getAchieveTarget();
                    if (StringUtils.isNotBlank(achieveTarget)) {
                        String[] achieveTargetStrArr = achieveTarget.split(",");
                        String lastAchieveTargetStr = achieveTargetStrArr[achieveTargetStrArr.length - 1];
                        if (StringUtils.isNotBlank(lastAchieveTargetStr)) {
                            String[] lastAchieveTargetStrArr = lastAchieveTargetStr.split(":");
                            medalShowBean.setStage(Integer.parseInt(lastAchieveTargetStrArr[0]));
                            medalShowBean.setAchieveTime(lastAchieveTargetStrArr[1]);
                        }
                    }
                }
                rstMap.get(medalShowType).add(medalShowBean);
            }
            // This second pass records the whole history per key: achieveTarget "10:t1,50:t2" adds
            // two beans, stage 10 with t1 and stage 50 with t2.
            if(medalShowOrder>0) {
                if (!medalKeyBeanMap.containsKey(medalKey)) {
                    medalKeyBeanMap.put(medalKey, new ArrayList<>());
                }
                if (MedalTypeEnum.SERIES.getCode().equalsIgnoreCase(medalType)) {
                    String achieveChildMedal = medal.getAchieveChildMedal();
                    if (StringUtils.isNotBlank(achieveChildMedal)) {
                        String[] achieveChildMedalStrArr = achieveChildMedal.split(",");
                        for(String childMedalStr:achieveChildMedalStrArr){
                            MedalShowBean medalShowBean = medalInfo.toMedalShowBean();
                            String[] split = childMedalStr.split(":");
                            medalShowBean.setChildKey(split[0]);
                            medalShowBean.setAchieveTime(split[1]);
                            medalKeyBeanMap.get(medalKey).add(medalShowBean);
                        }
                    }
                } else {
                    String achieveTarget = medal.getAchieveTarget();
                    if (StringUtils.isNotBlank(achieveTarget)) {
                        String[] achieveTargetStrArr = achieveTarget.split(",");
                        for(String stageMedal:achieveTargetStrArr){
                            MedalShowBean medalShowBean = medalInfo.toMedalShowBean();
                            String[] split = stageMedal.split(":");
                            medalShowBean.setStage(Integer.parseInt(split[0]));
                            medalShowBean.setAchieveTime(split[1]);
                            medalKeyBeanMap.get(medalKey).add(medalShowBean);
                        }
                    }
                }
            }
        }
        return rstMap;
    }

    /**
     * 按照阶段（系列勋章按子勋章）列出勋章实例
     *
     * @param medalKey
     * @return
     */
    public List<MedalShowBean> getMedalsByMedalKey(String medalKey) {
        // Lists every child (series) or every stage, achieved or not, adding an achieve time only
        // where a matching achieved entry exists; returns null for an unknown key.
        load();
        Medal medal = medalKeyMap.get(medalKey);
        if (medal != null) {
            List<MedalShowBean> medalShowBeans = new ArrayList<>();
            String medalType = medal.getMedalType();
            if (MedalTypeEnum.SERIES.getCode().equalsIgnoreCase(medalType)) {
                String achieveChildMedal = medal.getAchieveChildMedal();
                // Maps each achieved child key to its achieve time so the loop over all children
                // can look it up.
                Map<String, String> childMedalMap = new HashMap<>();
                if (StringUtils.isNotBlank(achieveChildMedal)) {
                    String[] achieveChildMedalStrArr = achieveChildMedal.split(",");
                    for (String childMedalStr : achieveChildMedalStrArr) {
                        String[] split = childMedalStr.split(":");
                        childMedalMap.put(split[0], split[1]);
                    }
                }
                String childMedals = medal.getChildMedals();
                if (StringUtils.isNotBlank(childMedals)) {
                    String[] childArr = childMedals.split(",");
                    for (String child : childArr) {
                        // Every listed child must exist in medalKeyMap, or toMedalShowBean is
                        // called on null. The lookup uses the trimmed key, but the achieved-time
                        // match and the stored child key use the string as split.
                        MedalShowBean medalShowBean = medalKeyMap.get(child.trim()).toMedalShowBean();
                        if (childMedalMap.containsKey(child)) {
                            medalShowBean.setAchieveTime(childMedalMap.get(child));
                        }
                        medalShowBean.setChildKey(child);
                        medalShowBeans.add(medalShowBean);
                    }
                }
            } else {
                String achieveTarget = medal.getAchieveTarget();
                // Maps each achieved stage string to its time; matching below is by exact string,
                // so "10" and "010" count as different stages.
                Map<String, String> stageMap = new HashMap<>();
                if (StringUtils.isNotBlank(achieveTarget)) {
                    String[] achieveTargetStrArr = achieveTarget.split(",");
                    for (String stageStr : achieveTargetStrArr) {
                        String[] split = stageStr.split(":");
                        stageMap.put(split[0], split[1]);
                    }
                }
                String stageTarget = medal.getStageTarget();
                if (StringUtils.isNotBlank(stageTarget)) {
                    String[] stageArr = stageTarget.split(",");
                    // Example: stageTarget "10,50,100" with achieveTarget "10:t1" yields three
                    // beans, and only stage 10 carries t1.
                    for (String stage : stageArr) {
                        MedalShowBean medalShowBean = medal.toMedalShowBean();
                        medalShowBean.setStage(Integer.parseInt(stage));
                        if (stageMap.containsKey(stage)) {
                            medalShowBean.setAchieveTime(stageMap.get(stage));
                        }
                        medalShowBeans.add(medalShowBean);
                    }
                }
            }
            return medalShowBeans;
        }
        return null;
    }


    /**
     * 加载成就信息
     */
    public void getMyAchieveMedals(int studyWordNum, int practiseSecond) {
        try {
            // The request carries the token parameters plus the user's total practice seconds and
            // studied word count.
            Map<String, Object> map = ParamsUtil.makeOneByToken();
            map.put("total_practise_second", practiseSecond);
            map.put("total_study_word_num", studyWordNum);
            ApiFactory.getInstance().getUserAchieveMedals(map, new SingleSubscriber<String>() {
                @Override
                public void onSuccess(String stringCommEntity) {
                    JSONObject jsonObject = JSON.parseObject(stringCommEntity);
                    int code = jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE);
                    // Any code other than 200 is ignored silently, leaving Realm and the caches
                    // unchanged.
                    if (code == 200) {
                        JSONObject resultJson = jsonObject.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                        if (resultJson != null) {
                            //我的统计信息
                            JSONObject userMedalStatInfo = resultJson.getJSONObject("userMedalStatInfo");
                            if(userMedalStatInfo!=null){
                                // The whole statistics map is replaced; without a
                                // userMedalStatInfo object the previous map is kept.
                                myMedalStatInfoMap = JsonUtil.fromJson(userMedalStatInfo.toString(),Map.class);
                            }
                            //我的勋章数据
                            JSONArray userMedalList = resultJson.getJSONArray("userMedalList");
                            Type type = new TypeToken<List<Medal>>() {
                            }.getType();
                            List<Medal> medals = JsonUtil.fromJson(userMedalList.toString(), type);
                            // An empty or unparsable medal list skips the reset and the rebuild,
                            // so stored progress stays as it was.
                            if (medals != null && medals.size() > 0) {
                                Realm instance = Realm.getDefaultInstance();
                                try {
                                    // Both steps share one transaction: first every stored medal's
                                    // progress is reset, so medals missing from the response lose
                                    // it, then the response's values are written onto matching
                                    // rows.
                                    instance.executeTransaction(realm -> {
                                        // The rows are copied out, edited as detached objects, and
                                        // written back with insertOrUpdate.
                                        List<Medal> medalList = realm.copyFromRealm(realm.where(Medal.class).findAll());
                                        List<Medal> needInsertMedals = new ArrayList<>();
                                        for (Medal medal : medalList) {
                                            medal.setAchieveTarget(null);
                                            medal.setAchieveChildMedal(null);
                                            medal.setCurrentValue(0);
                                            medal.setMaxAchieveValue(0);
                                            needInsertMedals.add(medal);
                                        }
                                        realm.insertOrUpdate(needInsertMedals);
                                        List<Medal> updateMedals = new ArrayList<>();
                                        for (Medal medal : medals) {
                                            Medal dbMedal = realm.where(Medal.class).equalTo(RealmModelConst.MEDAL_KEY, medal.getMedalKey()).findFirst();
                                            // Response medals with no stored row are ignored; only
                                            // existing definitions receive progress.
                                            if (dbMedal != null) {
                                                dbMedal.setAchieveTarget(medal.getAchieveTarget());
                                                dbMedal.setAchieveChildMedal(medal.getAchieveChildMedal());
                                                dbMedal.setCurrentValue(medal.getCurrentValue());
                                                dbMedal.setMaxAchieveValue(medal.getMaxAchieveValue());
                                                updateMedals.add(dbMedal);
                                            }
                                        }
                                        realm.insertOrUpdate(updateMedals);
                                    });
                                } finally {
                                    if (instance != null) {
                                        instance.close();
                                    }
                                }
                                // Called after the instance is closed so the caches are rebuilt
                                // from the rows just written.
                                init();
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    // Failures are only logged; the caches and the statistics map keep their
                    // previous values.
                    TopLog.e("获取已获得勋章失败[getMyAchieveMedals]：" + throwable.getMessage());
                }
            });
        } catch (Exception e) {
            // Catches exceptions thrown while building or sending the request itself, not those
            // raised later in the callbacks.
            TopLog.e("获取已获得勋章失败[getMyAchieveMedals]：" + e.getMessage());
        }
    }


    /**
     * Holds the singleton so it is created only when getInstance is first called.
     */
    private static class Holder {
        private static final SMedalManager INSTANCE = new SMedalManager();
    }
}

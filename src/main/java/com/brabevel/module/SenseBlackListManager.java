/*
 * Keeps an in-memory list of blacklisted sense ids, read from a comma-separated file fetched
 * through CacheFileDataManager. The list is used to filter id lists and to delete matching rows
 * from the user's read and listen word tables. load fetches only while the list is empty, so an
 * empty or failed fetch is tried again on the next call. cleanLocalUserDbData runs the deletion at
 * most once per login user and records completion in that user's cached info.
 */
package com.brabevel.module;

import com.google.common.io.ByteStreams;
import com.brabevel.bean.cache.LoginUserInfo;
import com.brabevel.realm.model.UserListenTypeWordData;
import com.brabevel.realm.model.UserReadTypeWordData;
import com.brabevel.realm.model.base.RealmModelConst;
import com.brabevel.util.StrUtil;
import com.brabevel.util.log.TopLog;

import io.realm.Realm;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SenseBlackListManager {
    public static Integer INVALID_SENSE_SCORE = 20;
    private String BLACK_LIST_FILE_URL = "http://res.example/book/sense_blacklist/2.txt";
    /**
     * Filled only by getBlackListFromUrl, without duplicates; lookups use List.contains, so each
     * check scans the whole list.
     */
    private List<Integer> blackSenseIdList;

    private SenseBlackListManager() {
        this.blackSenseIdList = new ArrayList<>();
    }

    private static class LazyHolder {
        private static final SenseBlackListManager INSTANCE = new SenseBlackListManager();
    }

    public static SenseBlackListManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    public void load(){
        //加载数据
        if(this.blackSenseIdList.size() == 0){
            getBlackListFromUrl();
        }
    }

    //判断义项是否在黑名单中
    public boolean checkSenseIdValid(int senseId){
        // Returns true when the id is on the blacklist.
        return this.blackSenseIdList.contains(senseId);
    }

    //过滤id列表中无效的id
    public List<Integer> filterSenseIdList(List<Integer> needCheckList){
        // Keeps the input order and drops blacklisted ids; null or empty input gives an empty
        // list.
        List<Integer> resultList = new ArrayList<>();
        if(needCheckList != null && needCheckList.size() > 0){
            for(Integer senseId : needCheckList){
                if(!this.blackSenseIdList.contains(senseId))
                    resultList.add(senseId);
            }
        }
        return resultList;
    }

    //移除本地用户数据库中的无效数据
    public void cleanLocalUserDbData(){
        this.load();
        try {
            LoginUserInfo loginUserInfo = SUserCacheDataManager.getInstance().getCurLoginUserInfo();
            // The per-user flag is checked first, so the deletion runs once per login user.
            if(loginUserInfo.isFinishBlackListFilter())
                return;
            // With no blacklist loaded, it returns without setting the flag, so a later call can
            // still do the cleanup.
            if(this.blackSenseIdList.size() == 0)
                return;
            final Realm localRealm = Realm.getDefaultInstance();
            try {
                // Both deletions run in one transaction.
                localRealm.executeTransaction(realm -> {
                    //将list转化为数组
                    Integer[] senseIdArray = SenseBlackListManager.this.blackSenseIdList.toArray(
                            new Integer[SenseBlackListManager.this.blackSenseIdList.size()]);
                    //清理阅读模式本地数据库中的无效义项
                    realm.where(UserReadTypeWordData.class)
                            .in(RealmModelConst.SENSE_ID, senseIdArray)
                            .findAll().deleteAllFromRealm();
                    //清理听力模式本地数据中的无效义项
                    realm.where(UserListenTypeWordData.class)
                            .in(RealmModelConst.SENSE_ID, senseIdArray)
                            .findAll().deleteAllFromRealm();
                });
            }finally {
                if (localRealm != null) {
                    localRealm.close();
                }
            }
            // The flag is saved only after the transaction completes; an exception skips this, so
            // the next call tries again.
            loginUserInfo.setFinishBlackListFilter(true);
            SUserCacheDataManager.getInstance().saveLoginUserInfo(loginUserInfo);
        }catch (Exception e){
            TopLog.e("清除用户学习模式表中的无效义项失败：" + e.getMessage());
        }
    }


    //从指定位置获取id数据列表
    private void getBlackListFromUrl(){
        try (InputStream inputStream = CacheFileDataManager.getInstance().getInputStreamFromUrl(this.BLACK_LIST_FILE_URL)) {
            if(inputStream != null){
                // Decodes with the platform default charset. Each comma-separated piece goes
                // through StrUtil.getIntFromStr and repeats are skipped, so "12,34,12" gives [12,
                // 34].
                String dataStr = new String(ByteStreams.toByteArray(inputStream));
                if(StringUtils.isNotBlank(dataStr)){
                    String[] array = dataStr.split(",");
                    int senseId;
                    for(String senseIdStr : array){
                        senseId = StrUtil.getIntFromStr(senseIdStr);
                        if(!this.blackSenseIdList.contains(senseId))
                            this.blackSenseIdList.add(senseId);
                    }
                }
            }
        }catch (Exception e){
            TopLog.e("读取义项黑名单数据文件失败：" + e.getMessage());
        }
    }



}

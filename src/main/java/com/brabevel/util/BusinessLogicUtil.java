/*
 * Holds app-level helpers that combine local storage, server upload and UI wiring. One sums
 * practice time and counts distinct learned sense ids from the Realm practice records that fall in
 * a date range. Another uploads a fixed set of config values to the server and copies them into
 * the local user config cache only after the upload succeeds. The last binds an ad image to a view
 * and turns each click into ad feedback plus a navigation event on the default EventBus.
 */
package com.brabevel.util;

import android.view.View;
import android.widget.ImageView;

import com.brabevel.bean.api.AdInfo;
import com.brabevel.bean.cache.UserConfigInfo;
import com.brabevel.bean.devil.DevilStudyDataPack;
import com.brabevel.callback.MyCallBack;
import com.brabevel.enums.UserConfigEnum;
import com.brabevel.eventbus.SkipEvent;
import com.brabevel.listener.SoftClickListener;
import com.brabevel.module.CacheFileDataManager;
import com.brabevel.module.SAdManager;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserUploadDataManager;
import com.brabevel.realm.model.UserPractiseRecord;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class BusinessLogicUtil {
    /**
     * 获取指定日期范围内的学习时长和学习单词数量
     */
    public static DevilStudyDataPack getDevilStudyDataPack(Date startDate, Date endDate) {
        // Stays null when any step throws, so callers get null on failure rather than a pack of
        // zeros; an empty range still yields a pack of 0 and 0.
        DevilStudyDataPack devilStudyDataPack = null;
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            // Loads every record and filters in memory, because each record date is a short date
            // string that must be parsed before it can be compared.
            RealmResults<UserPractiseRecord> userPractiseRecordRealmResults = realm.where(UserPractiseRecord.class).findAll();
            List<UserPractiseRecord> validUserPractiseRecords = new ArrayList<>();
            for (UserPractiseRecord userPractiseRecord : userPractiseRecordRealmResults) {
                Date recordDate = GDateUtil.getDateFromShortDateStr(userPractiseRecord.getRecordDate());
                // Both bounds are inclusive: a record whose parsed date equals startDate or
                // endDate is counted.
                if (recordDate.compareTo(startDate) >= 0 && recordDate.compareTo(endDate) <= 0) {
                    validUserPractiseRecords.add(userPractiseRecord);
                }
            }
            // A set, so a sense id seen in several records or several practice types counts once;
            // e.g. read ids 1,2 and listen ids 2,3 in one record plus spell id 3 in another give a
            // size of 3.
            Set<Integer> id_set = new HashSet<>();
            int practiseTime = 0;
            for (UserPractiseRecord userPractiseRecord : validUserPractiseRecords) {
                practiseTime += userPractiseRecord.getPractiseTime();
                String read_type_learn_sense_ids = userPractiseRecord.getReadTypeLearnSenseIds();
                if (StringUtils.isNotBlank(read_type_learn_sense_ids)) {
                    id_set.addAll(StrUtil.getIdListByIdsStr(read_type_learn_sense_ids));
                }

                String listen_type_learn_sense_ids = userPractiseRecord.getListenTypeLearnSenseIds();
                if (StringUtils.isNotBlank(listen_type_learn_sense_ids)) {
                    id_set.addAll(StrUtil.getIdListByIdsStr(listen_type_learn_sense_ids));
                }

                String choose_word_type_learn_sense_ids = userPractiseRecord.getChooseWordTypeLearnSenseIds();
                if (StringUtils.isNotBlank(choose_word_type_learn_sense_ids)) {
                    id_set.addAll(StrUtil.getIdListByIdsStr(choose_word_type_learn_sense_ids));
                }

                String sentence_type_learn_sense_ids = userPractiseRecord.getSentenceTypeLearnSenseIds();
                if (StringUtils.isNotBlank(sentence_type_learn_sense_ids)) {
                    id_set.addAll(StrUtil.getIdListByIdsStr(sentence_type_learn_sense_ids));
                }

                String fill_type_learn_sense_ids = userPractiseRecord.getFillOutTypeLearnSenseIds();
                if (StringUtils.isNotBlank(fill_type_learn_sense_ids)) {
                    id_set.addAll(StrUtil.getIdListByIdsStr(fill_type_learn_sense_ids));
                }

                String spell_type_learn_sense_ids = userPractiseRecord.getSpellTypeLearnSenseIds();
                if (StringUtils.isNotBlank(spell_type_learn_sense_ids)) {
                    id_set.addAll(StrUtil.getIdListByIdsStr(spell_type_learn_sense_ids));
                }
            }
            devilStudyDataPack = new DevilStudyDataPack(practiseTime,id_set.size());
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            // Closed in finally so the Realm instance is released on both the success path and the
            // exception path; a failure while closing is only printed.
            if (null != realm) {
                try {
                    realm.close();
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return devilStudyDataPack;
    }


    /**
     * 设置学渣模式
     */
    public static void setPupilConfig() {
        // Starts from the token-bearing parameter map and adds the three config keys by their enum
        // codes, hiding both buttons and setting the countdown to 10.
        HashMap<String, Object> hashMap = ParamsUtil.makeOneByToken();
        hashMap.put(UserConfigEnum.SHOW_FULL_SCORE_BTN.getCode(), false);
        hashMap.put(UserConfigEnum.SHOW_REGRET_BTN.getCode(), false);
        hashMap.put(UserConfigEnum.COUNT_DOWN_TIME.getCode(), 10);
        SUserUploadDataManager.getInstance()
                .uploadUserConfigInfoToServerBackIOThread(hashMap, new MyCallBack() {
                    @Override
                    public void onSuccess() {
                        // The local cache is changed only here, after the server accepted the
                        // upload, so local and server values stay in step; on error nothing is
                        // changed.
                        UserConfigInfo userConfigInfo = SUserCacheDataManager.getInstance().getUserConfigInfo();
                        userConfigInfo.setShowFullscoreBtn(false);
                        userConfigInfo.setShowRegretBtn(false);
                        userConfigInfo.setCountDownTime(10);
                        SUserCacheDataManager.getInstance().saveUserConfigInfo(userConfigInfo);
                    }

                    @Override
                    public void onError() {
                    }
                });
    }

    /**
     * 初始化AdImageView
     */
    public static void setAdImageView(ImageView adImageView, final AdInfo adInfo) {
        // Does nothing for a missing view or ad, leaving any earlier click listener in place.
        if (adImageView == null || adInfo == null) {
            return;
        }
        CacheFileDataManager.getInstance().loadBitmapFromUrl(adInfo.getPicUrl(), adImageView);
        // Each click first reports feedback for this ad id, then posts a SkipEvent carrying the
        // ad's target and page URL for whichever subscriber handles navigation.
        adImageView.setOnClickListener(SoftClickListener.wrap(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 广告反馈
                SAdManager.getInstance().adFeedback(adInfo.getId());
                // 跳转
                EventBus.getDefault().post(new SkipEvent(adInfo.getSysAdTarget(), adInfo.getPageUrl()));

            }
        }));
    }
}

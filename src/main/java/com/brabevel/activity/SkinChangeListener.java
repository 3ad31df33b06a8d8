/*
 * Captures the activity, list position, user config and color tag when a skin load starts, and
 * uses them only from the loader's callbacks. On success it restyles the skin controls by position
 * and refreshes the activity's text and collect views. It then records colorTag in the config,
 * saves and uploads it, and sets a flag that a skin was picked. On failure it only logs the
 * message.
 */
package com.brabevel.activity;

import com.brabevel.R;
import com.brabevel.bean.cache.UserConfigInfo;
import com.brabevel.enums.UserConfigEnum;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserUploadDataManager;
import com.brabevel.util.SPUtil;
import com.brabevel.util.StatusBarUtil;
import com.brabevel.util.log.TopLog;

import skin.support.SkinCompatManager;

/**
 * Updates the error page and saves the chosen skin once the skin has loaded.
 */
class SkinChangeListener implements SkinCompatManager.SkinLoaderListener {
    final ErrorCrashActivity errorCrashActivity;
    /**
     * Only compared with 0. Position 0 gets the study_changecolor_collapse icon and col_323640
     * text, and any other value gets the _other icon and white text.
     */
    final int position;
    final UserConfigInfo configInfo;
    /**
     * Written into configInfo and also sent as the SKIN_TYPE upload value, so the cached skin and
     * the uploaded skin carry the same tag.
     */
    final int colorTag;

    SkinChangeListener(ErrorCrashActivity errorCrashActivity, int position, UserConfigInfo configInfo, int colorTag) {
        this.errorCrashActivity = errorCrashActivity;
        this.position = position;
        this.configInfo = configInfo;
        this.colorTag = colorTag;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess() {
        if (position == 0) {
            errorCrashActivity.ivCloseChangeSkin.setImageResource(R.drawable.study_changecolor_collapse);
            errorCrashActivity.tvSkin.setTextColor(errorCrashActivity.getResources().getColor(R.color.col_323640));
        } else {
            errorCrashActivity.ivCloseChangeSkin.setImageResource(R.drawable.study_changecolor_collapse_other);
            errorCrashActivity.tvSkin.setTextColor(errorCrashActivity.getResources().getColor(R.color.white));
        }
        errorCrashActivity.setAnswerPageColorText();
        errorCrashActivity.setTvQuestionInSentencePage();
        //保存设置颜色的tag
        configInfo.setSkinType(colorTag);
        errorCrashActivity.setCollectWordView(errorCrashActivity.isCollect);
        // Saved only after setSkinType has run, so the cached config already holds colorTag.
        SUserCacheDataManager.getInstance().saveUserConfigInfo(configInfo);
        SUserUploadDataManager.getInstance().uploadUserConfigInfoToServer(UserConfigEnum.SKIN_TYPE, colorTag);
        StatusBarUtil.setStatusBarWithSkin(errorCrashActivity);
        // 点击更换皮肤
        SPUtil.getInstance().putBoolean("IS_CLICK_SELECTED_SKIN", true);
    }

    @Override
    public void onFailed(String msg) {
        // On failure this listener saves, uploads and restyles nothing.
        TopLog.e("更换皮肤错误:" + msg);
    }
}

/*
 * Reacts to the outcome of a skin load started through SkinCompatManager for a ReciteActivity. On
 * success it restyles the activity's skin close icon and label by position, and refreshes the
 * answer, sentence and collect views. It then stores colorTag as the skin type in the cached user
 * config, uploads it, reapplies the status bar and sets a preference flag. On failure it only logs
 * the message.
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

class ChangeSkinListener implements SkinCompatManager.SkinLoaderListener {

    private final ReciteActivity activity;
    private final int position;
    private final UserConfigInfo configInfo;
    private final int colorTag;

    ChangeSkinListener(ReciteActivity activity, int position, UserConfigInfo configInfo, int colorTag) {
        this.activity = activity;
        this.position = position;
        this.configInfo = configInfo;
        this.colorTag = colorTag;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess() {
        // Position 0 pairs the plain collapse icon with col_323640 text; every other position uses
        // the _other icon with white text.
        if (position == 0) {
            activity.ivCloseChangeSkin.setImageResource(R.drawable.study_changecolor_collapse);
            activity.tvSkin.setTextColor(activity.getResources().getColor(R.color.col_323640));
        } else {
            activity.ivCloseChangeSkin.setImageResource(R.drawable.study_changecolor_collapse_other);
            activity.tvSkin.setTextColor(activity.getResources().getColor(R.color.white));
        }
        activity.setAnswerPageColorText();
        activity.setTvQuestionInSentencePage();
        //保存
        configInfo.setSkinType(colorTag);
        activity.setCollectWordView(activity.isCollect);
        // configInfo already holds colorTag from setSkinType above, so the cached copy and the
        // upload carry the same value.
        SUserCacheDataManager.getInstance().saveUserConfigInfo(configInfo);
        SUserUploadDataManager.getInstance().uploadUserConfigInfoToServer(UserConfigEnum.SKIN_TYPE, colorTag);
        StatusBarUtil.setStatusBarWithSkin(activity);
        //记录用户选中皮肤
        SPUtil.getInstance().putBoolean("IS_CLICK_SELECTED_SKIN", true);
    }

    @Override
    public void onFailed(String msg) {
        TopLog.e("更换皮肤错误:" + msg);
    }
}

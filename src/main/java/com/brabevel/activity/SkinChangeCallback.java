/*
 * Finishes a skin change on the spelling practice screen once the skin library reports the
 * outcome. On success it restyles the collapse icon and skin label for the chosen position,
 * refreshes the screen's colored views, and stores colorTag in the cached user config. It then
 * uploads colorTag, restyles the status bar and sets a stored flag. On failure it only logs the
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

class SkinChangeCallback implements SkinCompatManager.SkinLoaderListener {

    final SpellPractiseActivity spellActivity;

    final int position;

    final UserConfigInfo configInfo;

    final int colorTag;

    SkinChangeCallback(SpellPractiseActivity spellActivity, int position, UserConfigInfo configInfo, int colorTag) {
        this.spellActivity = spellActivity;
        this.position = position;
        this.configInfo = configInfo;
        this.colorTag = colorTag;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess() {
        // Position 0 gets the plain collapse icon with dark label text, and every other position
        // gets the alternate icon with white text.
        if (position == 0) {
            spellActivity.ivCloseChangeSkin.setImageResource(R.drawable.study_changecolor_collapse);
            spellActivity.tvSkin.setTextColor(spellActivity.getResources().getColor(R.color.col_323640));
        } else {
            spellActivity.ivCloseChangeSkin.setImageResource(R.drawable.study_changecolor_collapse_other);
            spellActivity.tvSkin.setTextColor(spellActivity.getResources().getColor(R.color.white));
        }
        spellActivity.setAnswerPageColorText();
        spellActivity.setTvQuestionInSentencePage();
        //保存下颜色配置
        configInfo.setSkinType(colorTag);
        spellActivity.setCollectWordView(spellActivity.isCollect);
        // configInfo already holds colorTag at this point, so the locally cached config matches
        // the value uploaded on the next line.
        SUserCacheDataManager.getInstance().saveUserConfigInfo(configInfo);
        SUserUploadDataManager.getInstance().uploadUserConfigInfoToServer(UserConfigEnum.SKIN_TYPE, colorTag);
        StatusBarUtil.setStatusBarWithSkin(spellActivity);
        // This runs on every successful change, not only the first, so the flag stays true once
        // any skin has been applied.
        SPUtil.getInstance().putBoolean("IS_CLICK_SELECTED_SKIN", true);
    }

    @Override
    public void onFailed(String s) {
        TopLog.e("更换皮肤错误:" + s);
    }
}

/*
 * Shows eight notification switches that mirror the user's message settings on the server. On
 * activity creation, initData requests the settings and initEvent attaches one listener per
 * switch, each copying its switch's state into a matching boolean field. Loaded values reach those
 * fields only when setChecked actually flips a switch and fires its listener. The boolean fields
 * are the only state shared between loading, user taps and the save in onDestroyView. The save
 * writes them under snake_case keys, while loading reads camelCase keys.
 */
package com.brabevel.fragment.mine;

import android.widget.CompoundButton;
import android.widget.Switch;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brabevel.R;
import com.brabevel.base.BaseFragment;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.ParamsUtil;
import com.brabevel.util.log.TopLog;

import java.util.Map;

import rx.SingleSubscriber;

/**
 * Loads the eight notification switches from the server on open and posts all of them back when
 * the view is destroyed, unless the load failed. The save sends the boolean fields below, not the
 * switch states.
 */
public class FragmentMsgSetting extends BaseFragment {

    /**
     * Bound to layout views by FragmentMsgSetting_ViewBinding; each switch has one listener in
     * initEvent and one key in the loaded result.
     */
    Switch switchNewExperience;//新体验提醒
    Switch switchPraiseForMe;//赞过我的
    Switch switchComment;//评论我的
    Switch switchFollowMe;//关注我的
    Switch switchInviteGroup;//邀请入组
    Switch switchPraiseMePraised;//赞过我的赞
    Switch switchCommentMeCommented;//评论过我的评
    Switch switch_AT;

    /**
     * Each field holds the last state its switch's listener reported. It starts false and changes
     * only through the listeners, so a switch never toggled and not flipped by loading is saved as
     * false.
     */
    private boolean checkedNewExperience;//新体验提醒
    private boolean checkedPraiseForMe;//赞过我的
    private boolean checkedComment;//评论我的
    private boolean checkedFollowMe;//关注我的
    private boolean checkedInviteGroup;//邀请入组
    private boolean checkedPraiseMePraised;//赞过我的赞
    private boolean checkedCommentMeCommented;//评论过我的评
    private boolean checkedAtMe;
    /**
     * Set only in onError. A reply whose code isn't 200, or that has no result object, leaves it
     * false, so the save still runs with whatever the fields hold.
     */
    private boolean loadFailed;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_msg_setting;
    }

    @Override
    protected int getTitle() {
        return R.string.msg_setting;
    }

    /**
     * If the settings reply were handled before initEvent attaches the listeners, the switches
     * would show the loaded values but the boolean fields would stay false.
     */
    @Override
    public void onSafeActivityCreated() {
        initData();
        initEvent();
    }

    /**
     * Listeners write only their own field and never call the server; all changes go out together
     * from saveSettings.
     */
    private void initEvent() {
        switchNewExperience.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkedNewExperience = isChecked;
            }
        });
        switchPraiseForMe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkedPraiseForMe = isChecked;
            }
        });
        switchComment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkedComment = isChecked;
            }
        });
        switchFollowMe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkedFollowMe = isChecked;
            }
        });
        switchInviteGroup.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkedInviteGroup = isChecked;
            }
        });
        switchPraiseMePraised.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkedPraiseMePraised = isChecked;
            }
        });
        switchCommentMeCommented.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkedCommentMeCommented = isChecked;
            }
        });
        switch_AT.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkedAtMe = isChecked;
            }
        });

    }


    private void initData() {
        addSubscription(ApiFactory.getInstance().getUserMessageSetting(userInfo.getToken(), new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                JSONObject result = JSON.parseObject(value);
                // Only code 200 updates the switches. Any other code is ignored silently, and
                // since loadFailed stays false, the later save posts the fields' current values.
                if (result.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200) {
                    JSONObject resultData = result.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    if (resultData != null) {
                        // fastjson's getBooleanValue gives false for a missing key, so an absent
                        // setting turns its switch off. setChecked fires the listener only on a
                        // real change: a switch already off with newMessageRemind false leaves
                        // checkedNewExperience at its initial false.
                        switchNewExperience.setChecked(resultData.getBooleanValue("newMessageRemind"));
                        switchPraiseForMe.setChecked(resultData.getBooleanValue("praiseMe"));
                        switchComment.setChecked(resultData.getBooleanValue("commentMe"));
                        switchFollowMe.setChecked(resultData.getBooleanValue("followMe"));
                        switchInviteGroup.setChecked(resultData.getBooleanValue("inviteToGroup"));
                        switchPraiseMePraised.setChecked(resultData.getBooleanValue("userPraiseExp"));
                        switchCommentMeCommented.setChecked(resultData.getBooleanValue("userCommentExp"));
                        switch_AT.setChecked(resultData.getBooleanValue("atMe"));
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                loadFailed = true;
                TopLog.e("加载消息设置失败:" + error.getMessage());
            }
        }));
    }


    @Override
    public void onDestroyView() {
        // saveSettings reads only the boolean fields, so running it after super.onDestroyView does
        // not touch the switch views.
        super.onDestroyView();
        if (!loadFailed) {
            saveSettings();
        }
    }

    private void saveSettings() {
        // Keys are the snake_case forms of the names read in initData, e.g. praiseMe is loaded and
        // praise_me is saved.
        Map<String,Object> params = ParamsUtil.makeOneByToken();
        params.put("new_message_remind",checkedNewExperience);
        params.put("praise_me",checkedPraiseForMe);
        params.put("comment_me",checkedComment);
        params.put("follow_me",checkedFollowMe);
        params.put("invite_to_group",checkedInviteGroup);
        params.put("user_praise_exp",checkedPraiseMePraised);
        params.put("user_comment_exp",checkedCommentMeCommented);
        params.put("at_me",checkedAtMe);
        // The outcome is only logged; neither callback changes the fields or sends again.
        addSubscription(ApiFactory.getInstance().setUserMessageSetting(params, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                TopLog.i("保存消息设置结果为:"+value);
            }

            @Override
            public void onError(Throwable error) {
                TopLog.e("保存消息设置失败:"+error.getMessage());
            }
        }));
    }
}

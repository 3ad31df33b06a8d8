/*
 * Shows one group's details from a GroupInfo passed in the fragment arguments, lets a chief edit
 * the group name and intro and save them to the server, and lets the user leave the group.
 * newInstance packs the group and two flags into a Bundle; onSafeActivityCreated unpacks them in
 * initData and then fills the views in initView. The edit icons enable a field and reveal the save
 * button; save validates the text, sends only the fields that differ from savedGroupName and
 * savedGroupDesc, and on success updates those fields and posts a refresh event. Leaving goes
 * through a confirmation dialog, a remove-member request, clearing the cached user's current group
 * id and popping this fragment.
 */
package com.brabevel.fragment.group;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brabevel.R;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.group.GroupInfo;
import com.brabevel.eventbus.NeedRefreshGroupPageEvent;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.ParamsUtil;
import com.brabevel.view.dialog.CommonDialog;

import java.text.SimpleDateFormat;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import rx.SingleSubscriber;
import rx.Subscription;

public class FragmentGroupDetail extends BaseFragment {
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.tv_group_code)
    TextView tvGroupCode;
    @BindView(R.id.tv_group_member_count)
    TextView tvGroupMemberCount;
    @BindView(R.id.ll_group_code_and_count)
    LinearLayout llGroupCodeAndCount;
    @BindView(R.id.tv_week_study_total_time)
    TextView tvWeekStudyTotalTime;
    @BindView(R.id.tv_week_study_avg_time)
    TextView tvWeekStudyAvgTime;
    @BindView(R.id.tv_right_percent)
    TextView tvRightPercent;
    @BindView(R.id.rl_study_information)
    RelativeLayout rlStudyInformation;
    @BindView(R.id.rl_group_member)
    RelativeLayout rlGroupMember;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_exit_group)
    TextView tvExitGroup;
    @BindView(R.id.iv_edit_name)
    ImageView ivEditGroupName;
    @BindView(R.id.iv_edit_intro)
    ImageView ivEditGroupIntro;
    @BindView(R.id.rl_exit_group)
    RelativeLayout rlExitGroup;

    @BindView(R.id.et_name)
    EditText etGroupName;
    @BindView(R.id.et_group_intro)
    EditText etGroupIntro;

    @BindView(R.id.rl_right_title)
    RelativeLayout rlRightTitle;

    /**
     * Read from the arguments in initData; when it is null, initView returns before touching any
     * view.
     */
    private GroupInfo currentGroup;
    /**
     * Name and intro as last saved on the server; save() compares the edited text with these.
     */
    private String savedGroupName;
    private String savedGroupDesc;

    /**
     * Chief users see the edit icons and may only leave a group whose member count is exactly 1;
     * browser mode hides the whole exit row.
     */
    private boolean chiefUser;
    private boolean browser;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_group_detail;
    }

    /**
     * The Bundle keys must match the ones initData reads, or the fragment starts with a null group
     * and false flags.
     */
    public static FragmentGroupDetail newInstance(GroupInfo group, boolean chiefUser,boolean browser) {

        FragmentGroupDetail fragmentGroupDetail = new FragmentGroupDetail();

        Bundle bd = new Bundle();
        bd.putSerializable("groupInfo", group);
        bd.putBoolean("chiefUser", chiefUser);
        bd.putBoolean("browser", browser);

        fragmentGroupDetail.setArguments(bd);
        return fragmentGroupDetail;
    }


    /**
     * initData must run first because initView reads the fields it sets.
     */
    @Override
    public void onSafeActivityCreated() {
        initData();
        initView();
    }

    /**
     * Without arguments the fields keep their defaults (null group, both flags false).
     */
    private void initData() {
        Bundle arg = getArguments();
        if (arg != null) {
            currentGroup = (GroupInfo) arg.getSerializable("groupInfo");
            chiefUser = arg.getBoolean("chiefUser");
            browser = arg.getBoolean("browser");
        }
    }

    private void initView() {
        if (currentGroup == null) {
            return;
        }

        // The save button is configured here but stays hidden until an edit icon is tapped.
        setRightTitle(R.string.save, R.color.col_F85B45);
        rlRightTitle.setVisibility(View.GONE);

        if (browser) {
            rlExitGroup.setVisibility(View.GONE);
        }

        CommonUtil.setGroupAvatar(getContext(), ivAvatar, currentGroup.getPortrait(), true);

        etGroupName.setText(currentGroup.getGroupName());
        // These copies are the baseline save() compares against and replaces after a successful
        // update.
        savedGroupName = currentGroup.getGroupName();
        savedGroupDesc = currentGroup.getGroupDesc();
        System.out.println(currentGroup.getGroupCode());
        tvGroupCode.setText(currentGroup.getGroupCode() + "");
        tvGroupMemberCount.setText(currentGroup.getMemberNum() + "人");

        float weekTotalPractiseTime = currentGroup.getWeekTotalPractiseTime();
        // Total practice time is divided by 3600 and shown with one decimal, e.g. 9000 becomes
        // "2.5".
        tvWeekStudyTotalTime.setText(String.format("%.1f", weekTotalPractiseTime / 3600));
        int memberNum = currentGroup.getMemberNum();
        // Per-member average: the same 9000 with 5 members gives 9000 / 18000 = 0.5, shown as
        // "0.5".
        tvWeekStudyAvgTime.setText(String.format("%.1f", weekTotalPractiseTime / (memberNum * 3600)));

        tvRightPercent.setText(currentGroup.getDailyPkAvgPercent() + "%");

        String createTime = new SimpleDateFormat("yyyy年MM月dd日").format(currentGroup.getCreateTime());
        tvCreateTime.setText(createTime);

        etGroupIntro.setText(currentGroup.getGroupDesc());

        if (chiefUser) {
            ivEditGroupIntro.setVisibility(View.VISIBLE);
            ivEditGroupName.setVisibility(View.VISIBLE);
        } else {
            ivEditGroupName.setVisibility(View.GONE);
            ivEditGroupIntro.setVisibility(View.GONE);
        }
        // Both fields start disabled even for a chief; only the edit icons in onViewClicked enable
        // them.
        etGroupIntro.setEnabled(false);
        etGroupName.setEnabled(false);
    }

    /**
     * An edit icon enables its field, moves the cursor to the end of the existing text, shows the
     * save button and opens the keyboard; the exit text opens the leave dialog.
     */
    @OnClick({ R.id.iv_edit_name, R.id.iv_edit_intro,R.id.tv_exit_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_edit_name:
                etGroupName.setEnabled(true);
                etGroupName.setSelection(etGroupName.getText().length());
                rlRightTitle.setVisibility(View.VISIBLE);
                CommonUtil.showSoftKeyboard(etGroupName, getContext());
                break;
            case R.id.iv_edit_intro:
                etGroupIntro.setEnabled(true);
                etGroupIntro.setSelection(etGroupIntro.getText().length());
                rlRightTitle.setVisibility(View.VISIBLE);
                CommonUtil.showSoftKeyboard(etGroupIntro, getContext());
                break;
            case R.id.tv_exit_group:
                exitGroup();
                break;
            default:
                break;
        }
    }

    /**
     * Passes the group id and chief flag so the member screen can decide what the user may do.
     */
    @OnClick(R.id.rl_group_member)
    public void mamageGroupMember() {
        start(FragmentManageGroupMember.newInstance(currentGroup.getId(), chiefUser));
    }

    /**
     * Bound to the save button, which is visible only after an edit icon was tapped.
     */
    @OnClick(R.id.rl_right_title)
    public void save() {

        String originIntro = savedGroupDesc;
        String originName = savedGroupName;

        final String currentName = etGroupName.getText().toString().trim();
        final String currentIntro = etGroupIntro.getText().toString().trim();

        // An empty name or intro after trimming ends the save silently, with no toast.
        if (TextUtils.isEmpty(currentName) || TextUtils.isEmpty(currentIntro)) {
            return;
        }

        // Nothing is sent when neither field differs from the last saved values after trimming.
        if (TextUtils.equals(originIntro, etGroupIntro.getText().toString().trim())
                && originName.equals(currentName)) {
            return;
        }

        // Names rejected by CommonUtil.nickNameValidate get the invalid-name toast and nothing is
        // sent.
        if (!CommonUtil.nickNameValidate(currentName)){
            showToast(R.string.group_name_invalid);
            return;
        }


        // The name's byte length from CommonUtil.getBytesLength must be 8 to 24 inclusive; 7 is
        // rejected, 8 and 24 pass.
        int byteLength = CommonUtil.getBytesLength(currentName);
        if(byteLength < 8 || byteLength > 24) {
            showToast("拓团名称长度应该在8~24个字符之间，一个汉字计算为两个字符");
            return;
        }

        //更新群组
        HashMap<String, Object> paramsMap = ParamsUtil.makeOneByToken();

        // group_id is added only when a group was passed in.
        if (this.currentGroup != null) {
            paramsMap.put("group_id", this.currentGroup.getId());
        }

        // Only changed fields go into the request: editing just the intro sends group_desc without
        // group_name.
        if (!TextUtils.equals(originIntro, currentIntro)) {
            paramsMap.put("group_desc", currentIntro);
        }

        if (!originName.equals(currentName)) {
            paramsMap.put("group_name", currentName);
        }

        addSubscription(
                ApiFactory.getInstance().updateGroupInfo(paramsMap, new SingleSubscriber<String>() {
                    @Override
                    public void onSuccess(String value) {
                        JSONObject jsonResult = JSON.parseObject(value);
                        // Success copies the sent values into the baseline, so pressing save again
                        // with the same text returns early.
                        if (jsonResult.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == ConstUtil.HTTP_CODE_SUCCESS) {
                            showToast("更新信息成功");
                            savedGroupName = currentName;
                            savedGroupDesc = currentIntro;
                            EventBus.getDefault().post(new NeedRefreshGroupPageEvent(8));
                        } else if (jsonResult.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 530) {
                            showToast("拓团名称已存在");
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        showToast("更改拓团信息失败");
                    }
                }));
    }


    /**
     * Builds a confirmation dialog; the cancel button gets a null listener, and only the confirm
     * button sends the request.
     */
    private void exitGroup() {
        CommonDialog dialog = new CommonDialog(getContext(),true);
        dialog.setMessage("退出拓团后，将清除团内数据");
        dialog.setNoOnclickListener("取消", null);
        dialog.setYesOnclickListener("退出", new CommonDialog.RightOnclickListener() {
            @Override
            public void onRightClick() {
                // Returns early when CommonUtil.fastClick(500) reports a rapid repeat tap.
                if(CommonUtil.fastClick(500)) {
                    return;
                }
                // A non-chief may leave at any member count; a chief is stopped unless they are
                // the only member.
                if(currentGroup.getMemberNum() != 1 && chiefUser) {
                    showToast("有成员时团长不能退团");
                    return;
                }

                HashMap<String, Object> paramsMap = ParamsUtil.makeOneByToken();
                paramsMap.put("group_id", currentGroup.getId());
                // userInfo is inherited from BaseFragment and supplies the id of the user who is
                // leaving.
                paramsMap.put("user_id", userInfo.getUserId());

                Subscription subscription = ApiFactory.getInstance().removeGroupMember(paramsMap, new SingleSubscriber<String>() {
                    @Override
                    public void onSuccess(String value) {

                        JSONObject result = JSON.parseObject(value);
                        if (result.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == ConstUtil.HTTP_CODE_SUCCESS) {
                            showToast("你已成功退团");
                            EventBus.getDefault().post(new NeedRefreshGroupPageEvent(7));
                            // After leaving, the cached user's current group id is set to 0 and
                            // saved before this screen is popped.
                            userInfo.setCurrentGroupId(0);
                            SUserCacheDataManager.getInstance().saveLoginUserInfo(userInfo);
                            pop();
                        } else {
                            showToast("操作异常请重试");
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        showToast(R.string.connect_error_retry);
                    }
                });
                // The request is registered through addSubscription, as in save.
                addSubscription(subscription);
            }
        });
        dialog.show();
    }
}

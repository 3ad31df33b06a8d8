/*
 * Screen for creating a group from a name and an introduction. Two text watchers change the commit
 * button's drawable as both fields fill, but the button stays clickable, so the click handler runs
 * its own checks in order: non-empty fields, valid characters, then a length range. Each failed
 * check shows its reason in the name error text. A passing form is sent with the token-based
 * parameter map. A success code saves a local group record, posts a refresh event for the group
 * page and pops this fragment; other codes leave the form open with an error.
 */
package com.brabevel.fragment.group;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;
import rx.SingleSubscriber;

/**
 * @Package: com.brabevel.fragment
 * @ClassName: FragmentCreateGroup
 * @Description: 创建拓团页面
 */

public class FragmentCreateGroup extends BaseFragment {


    @Override
    public int getTitle() {
        return R.string.create_group;
    }

    @BindView(R.id.rl_back_base)
    public RelativeLayout rl_left_title;//返回区域

    @BindView(R.id.et_group_name)
    public EditText et_group_name;//拓团名称
    @BindView(R.id.et_group_intro)
    public EditText et_group_intro;//拓团简介

    @BindView(R.id.btn_commit)
    public Button btn_commit;

    /**
     * Hidden at the start of each submit, then shown with the reason the name was rejected or
     * already taken.
     */
    @BindView(R.id.tv_name_error_info)
    public TextView tv_name_error_info;

    @Override
    public void onSafeActivityCreated() {
        initView();
    }

    private void initView() {
        rl_left_title.setVisibility(View.VISIBLE);
        // One watcher per field; each checks its own text and also reads the other field, so the
        // enabled drawable appears only when both trimmed texts are non-empty.
        et_group_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty because of trim(): a name of "  " with any
                // introduction keeps the disabled drawable.
                if (s == null || s.toString().trim().length() == 0 || TextUtils.isEmpty(et_group_intro.getText().toString().trim())) {
                    btn_commit.setBackground(getContext().getResources().getDrawable(R.drawable.button_login_corner_view_disable));
                } else {
                    btn_commit.setBackground(getContext().getResources().getDrawable(R.drawable.button_login_corner_view));
                }
            }
        });

        et_group_intro.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the name watcher with the roles swapped; both are needed because editing
                // either field can change the result.
                if (s == null || s.toString().trim().length() == 0 || TextUtils.isEmpty(et_group_name.getText().toString().trim())) {
                    btn_commit.setBackground(getContext().getResources().getDrawable(R.drawable.button_login_corner_view_disable));
                } else {
                    btn_commit.setBackground(getContext().getResources().getDrawable(R.drawable.button_login_corner_view));
                }
            }
        });

    }

    @OnClick({R.id.btn_commit})
    public void jumpToMyGroup() {
        // Cleared first so an error from an earlier attempt does not stay beside a name that now
        // passes.
        tv_name_error_info.setVisibility(View.GONE);
        String group_name = et_group_name.getText().toString().trim();
        String group_info = et_group_intro.getText().toString().trim();
        // Only the drawable shows the disabled state, so this guard is what stops a submit with an
        // empty trimmed field; it returns without any message.
        if (TextUtils.isEmpty(group_name) || TextUtils.isEmpty(group_info)) {
            return;
        }
        if (!CommonUtil.nickNameValidate(group_name)) {//非法字符处理
            tv_name_error_info.setVisibility(View.VISIBLE);
            tv_name_error_info.setText(R.string.group_name_invalid);
            return;
        }
        // The limits are inclusive: a length of 7 or 25 is rejected, while 8 and 24 pass; the
        // message says one Chinese character counts as two.
        int names = CommonUtil.getBytesLength(group_name);
        if (names < 8 || names > 24) {
            tv_name_error_info.setVisibility(View.VISIBLE);
            tv_name_error_info.setText("拓团名称长度应该在8~24个字符之间，一个汉字计算为两个字符");
            return;
        }
        // Starts from the token parameter map and adds the same trimmed strings that were checked
        // above.
        HashMap<String, Object> bodyMap = ParamsUtil.makeOneByToken();
        bodyMap.put("group_name", group_name);
        bodyMap.put("group_desc", group_info);
        addSubscription(ApiFactory.getInstance().addNewGroup(bodyMap, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                // The response's code field picks one of three branches: success, 530, or any
                // other value.
                JSONObject valueJson = JSON.parseObject(value);
                if (valueJson.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == ConstUtil.HTTP_CODE_SUCCESS) {
                    CommonUtil.hideKeyboard(getActivity());
                    // The cached record is built locally from the submitted strings, with id 1 and
                    // a member count of 1, rather than from the response body.
                    GroupInfo groupInfo = new GroupInfo();
                    groupInfo.setId(1);
                    groupInfo.setGroupName(group_name);
                    groupInfo.setGroupDesc(group_info);
                    groupInfo.setMemberNum(1);
                    SUserCacheDataManager.getInstance().saveGroupInfo(groupInfo);
                    EventBus.getDefault().post(new NeedRefreshGroupPageEvent(0));//创建拓团后，刷新拓团页面
                    // The form closes only on the success branch; for 530 or any other code it
                    // stays open so the user can try again.
                    pop();
                } else if (valueJson.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 530) {
                    // Code 530 is reported in the name error text instead of a toast.
                    tv_name_error_info.setVisibility(View.VISIBLE);
                    tv_name_error_info.setText("拓团名称已经被占用");
                } else {
                    showToast("创建失败");
                }
            }

            @Override
            public void onError(Throwable error) {
                // A failure of the request itself shows a retry toast and leaves the form and its
                // input unchanged.
                showToast(R.string.connect_error_retry);
            }
        }));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_create_group;
    }

    @OnClick({R.id.ll_edit_area})
    public void showKeyboard() {
        // A tap anywhere on the edit area focuses the introduction field and opens the keyboard
        // for it.
        CommonUtil.showSoftKeyboard(et_group_intro, getContext());
    }
}

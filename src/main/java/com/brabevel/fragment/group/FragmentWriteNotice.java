/*
 * Lets the user write a notice for the cached group and publish it. Once the activity exists it
 * reads the group from SUserCacheDataManager, then shows the "发布" title button, the avatar and the
 * soft keyboard. Tapping that button runs push, which checks the trimmed text and sends it through
 * addGroupNotice. On a success code it hides the keyboard, posts two EventBus events and leaves
 * through back.
 */
package com.brabevel.fragment.group;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.group.GroupInfo;
import com.brabevel.eventbus.NeedRefreshGroupPageEvent;
import com.brabevel.eventbus.RefreshNoticeEvent;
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
 * 编写通知页面
 */
public class FragmentWriteNotice extends BaseFragment {

    @BindView(R.id.iv_avatar)
    public SimpleDraweeView iv_avatar;
    @BindView(R.id.et_group_notice)
    public EditText et_group_notice;

    @BindView(R.id.tv_right_title)
    public TextView tv_right_title;

    /**
     * Set once in initData. It may be null, and then push sends the request without a group_id.
     */
    private GroupInfo nowGroup;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_write_notice;
    }

    @Override
    public void onSafeActivityCreated() {
        // Loads the group, then sets up the title button, avatar, keyboard and text watcher.
        initData();
        initView();
    }

    private void initData() {
        nowGroup = SUserCacheDataManager.getInstance().getGroupInfo();
    }


    private void initView() {
        tv_right_title.setVisibility(View.VISIBLE);
        tv_right_title.setText("发布");
        //设置头像
        CommonUtil.setUserAvatar(getContext(), iv_avatar, userInfo.getPortrait());

        //显示键盘
        CommonUtil.showSoftKeyboard(et_group_notice, this.getContext());

        et_group_notice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit, even deleting all the text, turns the publish button to the accent
                // colour, and nothing turns it back. For that reason push still checks for empty
                // text itself.
                tv_right_title.setTextColor(getResources().getColor(R.color.col_f85a44));
            }

        });


    }


    @OnClick(R.id.tv_right_title)
    public void push() {

        // Returns without posting when CommonUtil.fastClick(1500) is true, so repeated taps do not
        // post the notice twice.
        if (CommonUtil.fastClick(1500)) {
            return;
        }

        String content = et_group_notice.getText().toString().trim();

        // Blank or whitespace-only input is dropped silently, with no toast.
        if (TextUtils.isEmpty(content)){
            return;
        }

        // The limit uses the length from CommonUtil.getBytesLength, not the char count. Anything
        // above 280 is rejected with the 140-character toast.
        if (CommonUtil.getBytesLength(content) >280){
            showToast("公告长度需要限制在140个字以内");
            return;
        }

        // The request map starts from ParamsUtil's token map. group_id is added only when a group
        // was cached.
        HashMap<String, Object> map = ParamsUtil.makeOneByToken();
        if (nowGroup !=null){
            map.put("group_id" , nowGroup.getId());
        }
        map.put("notice_content", content);
        addSubscription(ApiFactory.getInstance().addGroupNotice(map, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String o) {
                // The response body is a JSON string, and its "code" field alone decides success.
                // A missing field reads as 0 through getIntValue.
                int code = JSON.parseObject(o).getIntValue("code");
                if (code == ConstUtil.HTTP_CODE_SUCCESS){

                    // 发布成功以后隐藏键盘回到原页面
                    CommonUtil.hideKeyboard(getActivity());

                    //  通知刷新通知列表
                    EventBus.getDefault().post(new RefreshNoticeEvent());
                    // 通知群组刷新当前页面
                    EventBus.getDefault().post(new NeedRefreshGroupPageEvent(8));
                    back();

                }else {
                    // On failure the text stays in the field, so the user can tap publish again.
                    showToast("提交失败");
                }
            }

            @Override
            public void onError(Throwable error) {
                showToast("提交失败");
            }
        }));



    }

    @OnClick(R.id.rl_back)
    public void back(){
        // 退出以后键盘隐藏
        CommonUtil.hideKeyboard(getActivity());
        pop();
    }


    /**
     * A tap anywhere in the edit area reopens the keyboard on the notice field.
     */
    @OnClick(R.id.ll_edit_area)
    public void showKeyboard(){
        //显示键盘
        CommonUtil.showSoftKeyboard(et_group_notice, this.getContext());
    }

}

/*
 * Lets the group chief edit the group's name and introduction and manage its members. An editable
 * header and a member list that switches between week and month share one swipe-enabled
 * RecyclerView. initData reads the cached GroupInfo and fills groupMemberInfoList, then initView
 * builds the header, the watchers that recolor the save title and the swipe menus, so the two must
 * run in that order. A row's left menu transfers the chief role through changeGroupOwner, and its
 * right menu removes the member through removeGroupMember; both update the cached GroupInfo.
 * save() and a successful chief transfer both end in saveWithType, which caches the edited text,
 * posts a NeedRefreshGroupPageEvent and pops the page.
 */
package com.brabevel.fragment.group;

import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brabevel.R;
import com.brabevel.adapter.ManagerGroupMemberAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.group.GroupInfo;
import com.brabevel.bean.group.GroupMemberInfo;
import com.brabevel.eventbus.NeedRefreshGroupPageEvent;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserGroupInfoManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.ParamsUtil;
import com.brabevel.util.ScreenUtil;
import com.brabevel.view.SwipeRecyclerView.TopSwipeMenuBridge;
import com.brabevel.view.SwipeRecyclerView.TopSwipeMenuItemClickListener;
import com.brabevel.view.SwipeRecyclerView.TopSwipeRecyclerView;
import com.brabevel.view.dialog.CommonDialog;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

import rx.SingleSubscriber;
import rx.Subscription;

/**
 * 管理拓团
 */


public class FragmentManagerGroup extends BaseFragment {

    /**
     * Public so FragmentManagerGroup_ViewBinding can assign it. Adapter position 0 of this list is
     * the header, so member index = adapter position - 1 throughout.
     */
    public TopSwipeRecyclerView lv_manager_list;
    public RelativeLayout rlLeftTitle;
    private EditText et_group_name;
    private EditText et_group_intro;
    //验证拓团名称用
    private TextView tv_name_error_info;
    /**
     * Copied from the cached GroupInfo. groupName and groupIntro keep the loaded values, and the
     * watchers and save() compare the edit fields against them to detect edits.
     */
    private int groupId;
    private String groupName;
    private String groupIntro;
    //记录是否进行了删除成员操作，有这操作就视为可以点击保存
    private boolean hasRemoveMember;
    //用于记录是否显示周数据
    private boolean showWeek = true;
    //tab
    private ImageView iv_manager_week_tabstrib;
    private ImageView iv_manager_month_tabstrib;
    private LinearLayout ll_manager_week_tabstrib;
    private LinearLayout ll_manager_month_tabstrib;
    //头部和尾部的封装类
    private HeaderAndFooterWrapper wrapper;

    //adapter
    private ManagerGroupMemberAdapter groupMemberAdapter;
    /**
     * Members of the currently selected period, refilled in place by getGroupInfoData. The swipe
     * listener indexes this same list by adapter position - 1.
     */
    private List<GroupMemberInfo> groupMemberInfoList;

    /**
     * Cached group, possibly null; most uses below check it first. changeGroupOwner returns early
     * when it is null, so its success callback can use it directly.
     */
    private GroupInfo groupInfo;

    @Override
    public void onSafeActivityCreated() {
        // initData must come first: initView reads groupName, groupIntro and groupMemberInfoList,
        // which are set there.
        initData();
        initView();
    }

    private void initData() {
        groupInfo = SUserCacheDataManager.getInstance().getGroupInfo();
        // With no cached group, nothing below is set and the fields keep their defaults.
        if (groupInfo==null){
            return;
        }
        groupName = groupInfo.getGroupName();
        groupIntro = groupInfo.getGroupDesc();
        groupId = groupInfo.getId();
        groupMemberInfoList = new ArrayList<>();
        getGroupInfoData();
    }

    private void getGroupInfoData() {
        // Clears before refilling, so a tab switch replaces the rows instead of appending them.
        // The list object itself is kept, and the adapter receives this same object again through
        // setList.
        groupMemberInfoList.clear();
        if (showWeek) {
            groupMemberInfoList.addAll(SUserGroupInfoManager.getInstance().getMyGroupMemberListByType(true));
        } else {
            groupMemberInfoList.addAll(SUserGroupInfoManager.getInstance().getMyGroupMemberListByType(false));
        }
    }

    /**
     * Called only after showWeek has changed. It reloads the list for the new period and swaps
     * both tab images. It recomputes the chief's adapter position, because the order can differ
     * between week and month. Finally it tells the adapter which period is shown.
     */
    private void switchWeekOrMonth() {
        getGroupInfoData();
        if (showWeek) {
            iv_manager_week_tabstrib.setImageResource(R.drawable.group_selected_week);
            iv_manager_month_tabstrib.setImageResource(R.drawable.group_unselected_month);
        } else {
            iv_manager_week_tabstrib.setImageResource(R.drawable.group_unselected_week);
            iv_manager_month_tabstrib.setImageResource(R.drawable.group_selected_month);
        }
        if (groupInfo != null) {
            lv_manager_list.setLimitPosition(getChiefPosition(groupMemberInfoList, groupInfo.getChiefUserId()));
        }
        groupMemberAdapter.setList(groupMemberInfoList);
        groupMemberAdapter.setWeek(showWeek);
        wrapper.notifyDataSetChanged();
    }

    /**
     * Builds the header in code and attaches it through HeaderAndFooterWrapper, so every adapter
     * position is one more than the matching index in groupMemberInfoList.
     */
    private void initView() {
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.manager_group_header_view, null);
        et_group_name = headerView.findViewById(R.id.et_group_name);
        et_group_intro = headerView.findViewById(R.id.et_group_intro);
        tv_name_error_info = headerView.findViewById(R.id.tv_name_error_info);
        LinearLayout ll_edit_area = headerView.findViewById(R.id.ll_edit_area);
        // Tapping anywhere in the edit area opens the keyboard on the introduction field.
        ll_edit_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.showSoftKeyboard(et_group_intro, getContext());
            }
        });
        //tab
        iv_manager_week_tabstrib = headerView.findViewById(R.id.iv_manager_week_tabstrib);
        iv_manager_month_tabstrib = headerView.findViewById(R.id.iv_manager_month_tabstrib);
        ll_manager_week_tabstrib = headerView.findViewById(R.id.ll_manager_week_tabstrib);
        ll_manager_month_tabstrib = headerView.findViewById(R.id.ll_manager_month_tabstrib);
        ll_manager_week_tabstrib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tab that is already selected does nothing, so the list is not
                // reloaded needlessly.
                if (showWeek) {
                    return;
                }
                showWeek = true;
                switchWeekOrMonth();
            }
        });
        ll_manager_month_tabstrib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!showWeek) {
                    return;
                }
                showWeek = false;
                switchWeekOrMonth();
            }
        });
        //显示保存按钮，初始为未修改的颜色
        setRightTitle(R.string.save, R.color.col_3f434f);
        //储存信息的赋予
        if (StringUtils.isNotBlank(groupName)) {
            et_group_name.setText(groupName);
        }
        if (StringUtils.isNotBlank(groupIntro)) {
            et_group_intro.setText(groupIntro);
            // Puts the cursor after the loaded text, so typing appends to it.
            et_group_intro.setSelection(groupIntro.length());
        }
        //简介的监听
        et_group_intro.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Highlights the save title when a member was removed, when the trimmed
                // introduction differs from groupIntro, or when the name field differs from
                // groupName; otherwise it restores the unmodified color. Example: with intro "hi"
                // loaded and the name untouched, typing "hi " trims back to "hi", so the title
                // stays unmodified.
                if (hasRemoveMember || (s == null || !s.toString().trim().equals(groupIntro)) || !et_group_name.getText().toString().equals(groupName)) {
                    setRightTitle(R.string.save, R.color.col_f85a44);
                } else {
                    setRightTitle(R.string.save, R.color.col_3f434f);
                }
            }
        });

        //名称的监听
        et_group_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the introduction watcher, except that here the name is compared
                // trimmed and the introduction untrimmed.
                if (hasRemoveMember || (s == null || !s.toString().trim().equals(groupName)) || !et_group_intro.getText().toString().equals(groupIntro)) {
                    setRightTitle(R.string.save, R.color.col_f85a44);
                } else {
                    setRightTitle(R.string.save, R.color.col_3f434f);
                }

            }
        });
        //初始化列表
        groupMemberAdapter = new ManagerGroupMemberAdapter(getContext(), groupMemberInfoList, showWeek);
        lv_manager_list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The wrapper, not groupMemberAdapter, becomes the RecyclerView adapter, so all later
        // notifications go through the wrapper, whose positions include the header.
        wrapper = new HeaderAndFooterWrapper(groupMemberAdapter);
        wrapper.addHeaderView(headerView);
        lv_manager_list.setAdapter(wrapper);
        wrapper.notifyDataSetChanged();
        //菜单创建器。在Item要创建菜单的时候调用
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                // Every row gets the same two menus whatever its viewType: a 100dp transfer-chief
                // item on the left and a 67dp remove item on the right, both 60dp high.
                SwipeMenuItem leftItem = new SwipeMenuItem(getContext()); // 各种文字和图标属性设置。
                leftItem.setBackgroundColor(getResources().getColor(R.color.record_words_dark)); // 设置背景。
                leftItem.setWidth(ScreenUtil.dp2px(getContext(), 100)); // 宽度。
                leftItem.setHeight(ScreenUtil.dp2px(getContext(), 60)); // 高度。
                leftItem.setText("转移团长"); // 文字。
                leftItem.setTextColor(getResources().getColor(R.color.white)); // 颜色。
                leftItem.setTextSize(14); // 字号。
                swipeLeftMenu.addMenuItem(leftItem); // 在Item左侧添加一个菜单。
                SwipeMenuItem rightItem = new SwipeMenuItem(getContext()); // 各种文字和图标属性设置。
                rightItem.setBackgroundColor(getResources().getColor(R.color.delete_group_member_red)); // 设置背景。
                rightItem.setText("移除");
                rightItem.setWidth(ScreenUtil.dp2px(getContext(), 67)); // 宽度。
                rightItem.setHeight(ScreenUtil.dp2px(getContext(), 60)); // 高度。
                rightItem.setTextColor(getResources().getColor(R.color.white)); // 颜色。
                rightItem.setTextSize(14); // 字号。
                swipeRightMenu.addMenuItem(rightItem); // 在Item右侧添加一个菜单。
            }
        };
        // 设置菜单点击监听也有两个，一个是左侧侧菜单，一个是右侧菜单；
        lv_manager_list.setLimitClick(true);
        // Passes the chief's adapter position to the list, together with setLimitClick(true)
        // above. It is recomputed after each tab switch and each removal, because the chief's row
        // can move.
        if (groupInfo != null) {
            lv_manager_list.setLimitPosition(getChiefPosition(groupMemberInfoList, groupInfo.getChiefUserId()));
        }
        lv_manager_list.setSwipeMenuCreator(swipeMenuCreator);
        lv_manager_list.setSwipeMenuItemClickListener(new TopSwipeMenuItemClickListener() {
            @Override
            public void onItemClick(TopSwipeMenuBridge menuBridge) {
                // Returns early when CommonUtil.fastClick(1000) is true, which limits repeated
                // menu taps.
                if (CommonUtil.fastClick(1000)) {
                    return;
                }
                int position = menuBridge.getAdapterPosition(); // RecyclerView的Item的position，0为头部。
                if (position==0){
                    return;
                }
                // Header offset: adapter position 3 maps to list index 2.
                GroupMemberInfo groupMemberInfo = groupMemberInfoList.get(position - 1);
                // 1 为左侧菜单
                if (menuBridge.getDirection() == 1) {
                    CommonDialog transferLeaderDialog = new CommonDialog(getContext(), true);
                    transferLeaderDialog.setMessage("要选择" + groupMemberInfo.getUserName() + "为新团长，你将自动放弃团长身份。");
                    transferLeaderDialog.setNoOnclickListener("取消", null);
                    transferLeaderDialog.setYesOnclickListener("转移团长", new CommonDialog.RightOnclickListener() {
                        @Override
                        public void onRightClick() {
                            // Passes the list index, not the adapter position. changeGroupOwner
                            // forwards it in the refresh event.
                            changeGroupOwner(groupMemberInfo.getUserId(), position - 1);
                        }
                    });
                    transferLeaderDialog.show();
                } else {
                    CommonDialog removeDialog = new CommonDialog(getContext(), true);
                    removeDialog.setMessage("要移除拓团成员\n" + groupMemberInfo.getUserName() + "?");
                    removeDialog.setNoOnclickListener("取消", null);
                    removeDialog.setYesOnclickListener("移除", new CommonDialog.RightOnclickListener() {
                        @Override
                        public void onRightClick() {
                            // Token parameters from ParamsUtil, plus the group and the member to
                            // remove.
                            HashMap<String, Object> params = ParamsUtil.makeOneByToken();
                            params.put("group_id", groupId);
                            params.put("user_id", groupMemberInfo.getUserId());
                            Subscription subscription = ApiFactory.getInstance().removeGroupMember(params, new SingleSubscriber<String>() {
                                @Override
                                public void onSuccess(String s) {
                                    // Only the response's code field decides whether the removal
                                    // counts as done.
                                    JSONObject object = JSON.parseObject(s);
                                    if (object.getIntValue("code") == ConstUtil.HTTP_CODE_SUCCESS) {
                                        if (groupInfo != null) {
                                            // Lowers the cached member count by one before the
                                            // local list changes.
                                            groupInfo.setMemberNum(groupInfo.getMemberNum() - 1);
                                            SUserCacheDataManager.getInstance().saveGroupInfo(groupInfo);
                                        }
                                        // The members after the removed one each move up one
                                        // place, so their rank drops by one for the period on
                                        // screen only; ranks for the other period are left alone.
                                        // Example: removing rank 3 of 5 in week view turns week
                                        // ranks 4 and 5 into 3 and 4.
                                        groupMemberInfoList.remove(position - 1);
                                        for (int i = position - 1; i < groupMemberInfoList.size(); i++) {
                                            GroupMemberInfo memberInfo = groupMemberInfoList.get(i);
                                            if (showWeek) {
                                                memberInfo.setWeekRank(memberInfo.getWeekRank() - 1);
                                            } else {
                                                memberInfo.setMonthRank(memberInfo.getMonthRank() - 1);
                                            }
                                        }
                                        groupMemberAdapter.setList(groupMemberInfoList);
                                        if (groupInfo != null) {
                                            lv_manager_list.setLimitPosition(getChiefPosition(groupMemberInfoList, groupInfo.getChiefUserId()));
                                        }
                                        // The removal is animated, and then the rows from the
                                        // removed adapter position onward are rebound so their
                                        // lowered ranks show.
                                        wrapper.notifyItemRemoved(position);
                                        wrapper.notifyItemRangeChanged(position, groupMemberInfoList.size() - position + 1);
                                        showToast("已成功移除该成员");
                                        // Marks the page as changed, so save() will go on to
                                        // refresh even when both text fields are untouched.
                                        hasRemoveMember = true;
                                    } else {
                                        showToast("操作异常请重试");
                                    }
                                }

                                @Override
                                public void onError(Throwable error) {
                                    showToast(R.string.connect_error_retry);
                                }
                            });
                            addSubscription(subscription);
                        }
                    });
                    removeDialog.show();
                }
            }
        });
    }

    /**
     * Returns the chief's adapter position, which is the list index plus one for the header; a
     * chief at index 2 gives 3. If no member's user id matches, it falls back to 1, the first
     * member row.
     */
    private int getChiefPosition(List<GroupMemberInfo> groupMemberInfoList, String chiefUserId) {
        for (int i = 0; i < groupMemberInfoList.size(); i++) {
            GroupMemberInfo memberInfo = groupMemberInfoList.get(i);
            //团长所在的位置（含头部偏移）
            if (memberInfo.getUserId().equals(chiefUserId)) {
                return i + 1;
            }
        }
        return 1;
    }

    /**
     * Sends the new chief to updateGroupInfo. On a success code it shows a toast, stores the new
     * chief in the cached GroupInfo and finishes through saveWithType(2, index), which also leaves
     * the page. Any other code has no visible effect, and a request error shows a toast.
     */
    private void changeGroupOwner(final String groupChiefUserId, final int index) {
        HashMap<String, Object> params = ParamsUtil.makeOneByToken();
        if (groupInfo == null) {
            return;
        }
        params.put("group_id", groupInfo.getId());
        params.put("group_chief_user_id", groupChiefUserId);
        SingleSubscriber<String> subscriber = new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                JSONObject object = JSON.parseObject(s);
                if (object.getIntValue("code") == ConstUtil.HTTP_CODE_SUCCESS) {
                    showToast("已成功转移团长");
                    groupInfo.setChiefUserId(groupChiefUserId);
                    SUserCacheDataManager.getInstance().saveGroupInfo(groupInfo);
                    saveWithType(2, index);
                }
            }

            @Override
            public void onError(Throwable error) {
                showToast("转移团长失败");
            }
        };
        Subscription subscription = ApiFactory.getInstance().updateGroupInfo(params, subscriber);
        addSubscription(subscription);
    }


    /**
     * Triggered by the title's save button through the view binding. It stops silently when the
     * trimmed name or introduction is empty. If neither text changed, it goes on only when a
     * member was removed, and then refreshes with type 4 without sending a request. Otherwise the
     * name must pass nickNameValidate and have a byte length of 8 to 24 before updateGroupInfo is
     * called.
     */
    public void save() {
        // Hides any earlier error, so only the result of this attempt is shown.
        tv_name_error_info.setVisibility(View.GONE);
        String etName = et_group_name.getText().toString().trim();
        if (TextUtils.isEmpty(etName)) {
            return;
        }
        String etIntro = et_group_intro.getText().toString().trim();
        if (TextUtils.isEmpty(etIntro)) {
            return;
        }
        if (StringUtils.equals(groupIntro, et_group_intro.getText().toString().trim()) && groupName.equals(etName)) {
            if (!hasRemoveMember) {
                return;
            } else {
                saveWithType(4);
                return;
            }
        }
        if (!CommonUtil.nickNameValidate(etName)) {
            tv_name_error_info.setVisibility(View.VISIBLE);
            tv_name_error_info.setText(R.string.group_name_invalid);
            return;
        }
        int name_len = CommonUtil.getBytesLength(etName);
        // The range is inclusive. The error text below says a Chinese character counts as two, so
        // four Chinese characters (8) pass and three (6) fail.
        if (name_len >= 8 && name_len <= 24) {
            HashMap<String, Object> params = ParamsUtil.makeOneByToken();
            if (groupInfo != null) {
                params.put("group_id", groupInfo.getId());
            }
            // Only the fields that differ are sent, and group_id is included only when a cached
            // group exists.
            if (!StringUtils.equals(groupIntro, et_group_intro.getText().toString())) {
                params.put("group_desc", et_group_intro.getText().toString().trim());
            }
            if (!groupName.equals(et_group_name.getText().toString())) {
                params.put("group_name", et_group_name.getText().toString().trim());
            }
            SingleSubscriber<String> subscriber = new SingleSubscriber<String>() {
                @Override
                public void onSuccess(String s) {
                    JSONObject object = JSON.parseObject(s);
                    if (object.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == ConstUtil.HTTP_CODE_SUCCESS) {
                        showToast("更新信息成功");
                        // Type 4 takes precedence over 1 when a member was also removed during
                        // this visit.
                        saveWithType(hasRemoveMember ? 4 : 1);
                    } else if (object.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 530) {
                        showToast("拓团名称已存在");
                    }
                }

                @Override
                public void onError(Throwable error) {
                    showToast("更改拓团信息失败");
                }
            };
            Subscription subscription = ApiFactory.getInstance().updateGroupInfo(params, subscriber);
            addSubscription(subscription);
        } else {
            tv_name_error_info.setVisibility(View.VISIBLE);
            tv_name_error_info.setText("拓团名称长度应该在8~24个字符之间，一个汉字计算为两个字符");
        }
    }

    private void saveWithType(int type) {
        // Refresh with no list index; -1 fills that slot.
        saveWithType(type, -1);
    }

    //进行对应类型的刷新消息发送
    private void saveWithType(int type, int index) {
        // Hides the keyboard, writes the trimmed text of both edit fields into the cached
        // GroupInfo, posts NeedRefreshGroupPageEvent(type, index) and pops the page. In the
        // chief-transfer path, text that was typed but never sent is cached here as well.
        CommonUtil.hideKeyboard(getActivity());
        if (groupInfo != null) {
            groupInfo.setGroupDesc(et_group_intro.getText().toString().trim());
            groupInfo.setGroupName(et_group_name.getText().toString().trim());
            SUserCacheDataManager.getInstance().saveGroupInfo(groupInfo);
        }
        EventBus.getDefault().post(new NeedRefreshGroupPageEvent(type, index));
        pop();
    }

    @Override
    public int getTitle() {
        return R.string.manager_group;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_manager_group;
    }
}

package com.brabevel.fragment.group;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brabevel.R;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.group.GroupInfo;
import com.brabevel.bean.group.GroupNoticeInfo;
import com.brabevel.eventbus.RefreshNoticeEvent;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.ParamsUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.List;

import rx.SingleSubscriber;

/**
 * 拓团公告页：公告列表，团长可以发布和删除公告
 */
public class FragmentGroupNotice extends BaseFragment {

    private static final String KEY_CHIEF = "chief";

    private boolean chief;
    private LinearLayout llNoticeList;
    private TextView tvEmpty;
    private GroupInfo nowGroup;

    public static FragmentGroupNotice getInstance(boolean chief) {
        FragmentGroupNotice fragment = new FragmentGroupNotice();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_CHIEF, chief);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_group_notice;
    }

    @Override
    protected String getTitleStr() {
        return "拓团公告";
    }

    @Override
    public void onSafeActivityCreated() {
        chief = getArguments() != null && getArguments().getBoolean(KEY_CHIEF);
        nowGroup = SUserCacheDataManager.getInstance().getGroupInfo();
        llNoticeList = rootView.findViewById(R.id.ll_notice_list);
        tvEmpty = rootView.findViewById(R.id.tv_empty);
        // 只有团长可以发布公告
        if (chief) {
            setRightTitle(R.string.write_notice, R.color.col_f85a44);
            rootView.findViewById(R.id.rl_right_title).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    start(new FragmentWriteNotice());
                }
            });
        }
        showNoticeList(SUserCacheDataManager.getInstance().getGroupNoticeInfoList());
        loadNoticeList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshNoticeEvent(RefreshNoticeEvent event) {
        loadNoticeList();
    }

    private void loadNoticeList() {
        HashMap<String, Object> map = ParamsUtil.makeOneByToken();
        if (nowGroup != null) {
            map.put("group_id", nowGroup.getId());
        }
        addSubscription(ApiFactory.getInstance().getGroupNoticeList(map, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                JSONObject jsonObj = JSON.parseObject(value);
                if (jsonObj.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == ConstUtil.HTTP_CODE_SUCCESS) {
                    List<GroupNoticeInfo> list = JSON.parseArray(
                            jsonObj.getString(ConstUtil.REQ_RESULT_FIELD_RESULT), GroupNoticeInfo.class);
                    SUserCacheDataManager.getInstance().saveGroupNoticeInfoList(list);
                    showNoticeList(list);
                } else {
                    showToast("获取公告失败");
                }
            }

            @Override
            public void onError(Throwable error) {
                showToast("获取公告失败");
            }
        }));
    }

    private void removeNotice(GroupNoticeInfo notice) {
        HashMap<String, Object> map = ParamsUtil.makeOneByToken();
        map.put("notice_id", notice.getId());
        addSubscription(ApiFactory.getInstance().removeGroupNotice(map, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                if (JSON.parseObject(value).getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == ConstUtil.HTTP_CODE_SUCCESS) {
                    loadNoticeList();
                } else {
                    showToast("删除失败");
                }
            }

            @Override
            public void onError(Throwable error) {
                showToast("删除失败");
            }
        }));
    }

    private void showNoticeList(List<GroupNoticeInfo> list) {
        if (llNoticeList == null) {
            return;
        }
        llNoticeList.removeAllViews();
        boolean empty = list == null || list.isEmpty();
        tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (empty) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (final GroupNoticeInfo notice : list) {
            View item = inflater.inflate(R.layout.item_group_notice, llNoticeList, false);
            ((TextView) item.findViewById(R.id.tv_notice_content)).setText(notice.getNoticeContent());
            ((TextView) item.findViewById(R.id.tv_notice_time)).setText(notice.getCreateDate());
            TextView tvDelete = item.findViewById(R.id.tv_notice_delete);
            tvDelete.setVisibility(chief ? View.VISIBLE : View.GONE);
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeNotice(notice);
                }
            });
            llNoticeList.addView(item);
        }
    }
}

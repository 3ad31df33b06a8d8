/*
 * Lets the user choose a topic to write under from the same topic list event, and returns the
 * choice to the fragment that opened it. Tapping a row passes up to two topic-specific permission
 * checks, then hands back the name and id as a fragment result and pops this page. Topics that
 * fail a check either open the Plus benefit intro page or show a toast, and the page stays open.
 */
package com.brabevel.fragment.discovery;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brabevel.R;
import com.brabevel.adapter.BigHotTopicAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.api.TopicInfo;
import com.brabevel.eventbus.PostAllTopicInfo;
import com.brabevel.fragment.global.FragmentPlusBenifitIntro;
import com.brabevel.module.ProductManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentAllWritableTopic extends BaseFragment{
    @BindView(R.id.rv_hot_topic)
    RecyclerView rvHotTopic;

    /**
     * Filled from the sticky event and used both to build the adapter and to look up the tapped
     * topic.
     */
    private List<TopicInfo> topicInfos;
    @Override
    protected String getTitleStr() {
        return "选择话题";
    }
    @Override
    public void onSafeActivityCreated() {

    }
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(PostAllTopicInfo allTopicInfo) {
        if (allTopicInfo != null) {
            topicInfos = allTopicInfo.getTopicInfos();
            initData();
        }
        // Removed after handling so the same sticky list is not delivered again to this or another
        // subscriber.
        EventBus.getDefault().removeStickyEvent(PostAllTopicInfo.class);


    }

    private void initData() {
        if (topicInfos == null || topicInfos.size() == 0) {
            return;
        }
        // Same adapter as FragmentAllTopic with the second argument true instead of false; this is
        // the only difference in how the list is built.
        BigHotTopicAdapter adapter = new BigHotTopicAdapter(topicInfos,true);

        rvHotTopic.setLayoutManager(new LinearLayoutManager(getContext()));
        rvHotTopic.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TopicInfo topicInfo = topicInfos.get(position);
                // Topic 61 needs canUsePartner(); without it the user is sent to the deskmate
                // benefit intro instead of choosing the topic.
                if (topicInfo.getTopicId() == 61) {
                    //校验权限
                    if (!ProductManager.getInstance().canUsePartner()) {
                        start(FragmentPlusBenifitIntro.newInstance(FragmentPlusBenifitIntro.DESKMATE));
                        return;
                    }
                }
                if (topicInfo.getTopicId() == 80) {
                    // Topic 80 needs the current user's partner status; userInfo is inherited from
                    // BaseFragment and is not set here.
                    if (!userInfo.isPartnerStatus()) {
                        showToast("请先找个同桌再夸吧~");
                        return;
                    }
                }
                // The result carries "topicName" and "topicId" under request code 0, and pop()
                // closes this page so the caller receives it.
                Bundle result = new Bundle();
                result.putString("topicName", topicInfo.getTopicName());
                result.putInt("topicId",topicInfo.getTopicId());
                setFragmentResult(0, result);
                pop();
            }
        });
        rvHotTopic.setFocusable(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_topic;
    }



}

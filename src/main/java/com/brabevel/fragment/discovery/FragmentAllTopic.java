/*
 * Shows the full list of hot topics that arrives in a sticky PostAllTopicInfo event, and opens a
 * topic's experience page when a row is tapped. The event handler stores the list, then initData
 * builds the adapter and click handling; nothing is shown until such an event is delivered.
 */
package com.brabevel.fragment.discovery;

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
import com.brabevel.fragment.group.FragmentTopicExperience;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentAllTopic extends BaseFragment{
    @BindView(R.id.rv_hot_topic)
    RecyclerView rvHotTopic;

    /**
     * Set only from the event; the click handler indexes into this same list, so it must stay the
     * list the adapter was built with.
     */
    private List<TopicInfo> topicInfos;
    @Override
    protected int getTitle() {
        return R.string.hot_topic;
    }

    @Override
    public void onSafeActivityCreated() {

    }
    /**
     * Sticky, so an event posted before this fragment registered is still delivered on
     * registration, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(PostAllTopicInfo allTopicInfo) {
        if (allTopicInfo != null) {
            topicInfos = allTopicInfo.getTopicInfos();
            initData();
        }
        // Clears the sticky copy even when the event was null, so it is not replayed to later
        // subscribers such as FragmentAllWritableTopic, which listens for the same event type.
        EventBus.getDefault().removeStickyEvent(PostAllTopicInfo.class);


    }

    private void initData() {
        // A null or empty list leaves the RecyclerView with no adapter, so the page stays blank.
        if (topicInfos == null || topicInfos.size() == 0) {
            return;
        }
        BigHotTopicAdapter adapter = new BigHotTopicAdapter(topicInfos,false);

        rvHotTopic.setLayoutManager(new LinearLayoutManager(getContext()));
        rvHotTopic.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position indexes topicInfos directly, because the adapter was built
                // from this list.
                TopicInfo topicInfo = topicInfos.get(position);
                start(FragmentTopicExperience.newInstance(topicInfo.getTopicId()));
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

/*
 * Non-scrolling grid of entry icons, five per row. A tap becomes a ClickDiscoveryModuleEvent on
 * the default EventBus carrying the entry's target type and H5 URL, and subscribers handle the
 * navigation.
 */
package com.brabevel.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brabevel.adapter.EnglishModulesAdapter;
import com.brabevel.base.BaseRecyclerViewAdapter;
import com.brabevel.bean.DiscoveryEntryInfo;
import com.brabevel.eventbus.ClickDiscoveryModuleEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 发现页/英语页的一页快捷入口：每行 5 个，点击入口发出 ClickDiscoveryModuleEvent，
 * 由所在页面转成跳转。
 */
public class WindowEntryView extends RecyclerView {

    private static final int SPAN_COUNT = 5;

    public WindowEntryView(Context context) {
        super(context);
        setLayoutManager(new GridLayoutManager(context, SPAN_COUNT));
        setOverScrollMode(OVER_SCROLL_NEVER);
        // Disabled so the grid does not scroll on its own inside a scrolling page.
        setNestedScrollingEnabled(false);
    }

    public void initData(final List<DiscoveryEntryInfo> entryList) {
        EnglishModulesAdapter adapter = new EnglishModulesAdapter(entryList);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Looks up the entry by adapter position in the same list given to the adapter.
                // Changing that list without the adapter would map taps to the wrong entry.
                DiscoveryEntryInfo info = entryList.get(position);
                EventBus.getDefault().post(new ClickDiscoveryModuleEvent(info.getTargetType(), info.getH5Url()));
            }
        });
        // Each call replaces both the adapter and its click listener.
        setAdapter(adapter);
    }
}

/*
 * Binds views from an inflated layout to the fields of a FragmentTopicExperience and sends two
 * clicks to its methods. The constructor looks up each view by id, assigns it to the target, and
 * attaches debouncing click listeners to the title-bar view and the write view. unbind must be
 * called at most once after construction. It clears every assigned field and detaches both
 * listeners, so the views no longer reach the target.
 */
package com.brabevel.fragment.group;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brabevel.R;

public class FragmentTopicExperience_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind runs; it is null afterwards, which is how a second
     * unbind call is detected.
     */
    private FragmentTopicExperience target;

    /**
     * Only views that received a click listener are kept, so that unbind can detach those
     * listeners later; plain field views need no reference here.
     */
    private View rlRightTitleView;
    private View rlWriteExperienceView;

    /**
     * Each Utils lookup throws if the id is absent from source or the view is of the wrong type,
     * and the quoted description names the field or method in the error, so the layout must
     * contain every id listed below.
     */
    public FragmentTopicExperience_ViewBinding(final FragmentTopicExperience target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rl_mask = Utils.findRequiredViewAsType(source, R.id.rl_mask, "field 'rl_mask'", RelativeLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.lv_topic_experiences, "field 'listView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rl_loading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rl_loading'", RelativeLayout.class);
        target.ll_empty_view = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'll_empty_view'", LinearLayout.class);
        target.rlTopicHeader = Utils.findRequiredViewAsType(source, R.id.rl_topic_header, "field 'rlTopicHeader'", RelativeLayout.class);
        target.headerTopicThumb = Utils.findRequiredViewAsType(source, R.id.thumb_topic, "field 'headerTopicThumb'", SimpleDraweeView.class);
        target.headerTopicName = Utils.findRequiredViewAsType(source, R.id.tv_topic_name, "field 'headerTopicName'", TextView.class);
        target.headerTopicDesc = Utils.findRequiredViewAsType(source, R.id.tv_topic_desc, "field 'headerTopicDesc'", TextView.class);
        target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_backgroud, "field 'ivBackground'", SimpleDraweeView.class);
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more_topic, "field 'ivMore'", ImageView.class);
        target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);

        View rlRightTitle = Utils.findRequiredView(source, R.id.rl_right_title, "method 'searchDeskmate'");
        rlRightTitleView = rlRightTitle;
        // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap calls
        // searchDeskmate once.
        rlRightTitle.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.searchDeskmate();
                }
            });

        View rlWriteExperience = Utils.findRequiredView(source, R.id.rl_write_experience, "method 'toWriteFragmnet'");
        rlWriteExperienceView = rlWriteExperience;
        rlWriteExperience.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.toWriteFragmnet();
                }
            });
    }

    @Override
    public void unbind() {
        // The local copy lets this.target be cleared before the fields are, and a repeated unbind
        // finds null and throws instead of failing later.
        FragmentTopicExperience target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.rl_mask = null;
        target.listView = null;
        target.refreshLayout = null;
        target.rl_loading = null;
        target.ll_empty_view = null;
        target.rlTopicHeader = null;
        target.headerTopicThumb = null;
        target.headerTopicName = null;
        target.headerTopicDesc = null;
        target.ivBackground = null;
        target.ivMore = null;
        target.ivAd = null;

        // Setting the listener to null releases the anonymous listener, which captured target, so
        // the view no longer holds the fragment.
        rlRightTitleView.setOnClickListener(null);
        rlRightTitleView = null;
        rlWriteExperienceView.setOnClickListener(null);
        rlWriteExperienceView = null;
    }
}

/*
 * Binds the views of the experience hub layout to the fields of FragmentTowordsExperience and
 * sends three clicks to its methods. The constructor looks up each view by id and assigns it to
 * the target. For the message tip, the title and the write view, it attaches debouncing listeners
 * that call lookMsgList, toTopicAll and toWriteFragmnet. unbind, called at most once, clears every
 * field and detaches those listeners.
 */
package com.brabevel.fragment.group;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brabevel.R;
import com.brabevel.view.CanNoScrollViewPager;

public class FragmentTowordsExperience_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks bindings that have already been
     * released.
     */
    private FragmentTowordsExperience target;

    /**
     * These references exist only so unbind can remove the click listeners from the views that got
     * them.
     */
    private View rlMsgTipView;
    private View tvTitleView;
    private View rlWriteExperienceView;

    public FragmentTowordsExperience_ViewBinding(final FragmentTowordsExperience target, View source) {
        this.target = target;

        // Lookups throw if an id is missing or the view has the wrong type, with the description
        // naming the field or method, so the layout must provide every id used here.
        target.rl_mask = Utils.findRequiredViewAsType(source, R.id.rl_mask, "field 'rl_mask'", RelativeLayout.class);
        // A view that is both a field and a click source is found once and then cast, so the field
        // and the listener use the same instance.
        View rlMsgTip = Utils.findRequiredView(source, R.id.rl_msg_tip, "field 'rl_msg_tip' and method 'lookMsgList'");
        target.rl_msg_tip = Utils.castView(rlMsgTip, R.id.rl_msg_tip, "field 'rl_msg_tip'", RelativeLayout.class);
        rlMsgTipView = rlMsgTip;
        rlMsgTip.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.lookMsgList();
                }
            });

        target.msg_portrait = Utils.findRequiredViewAsType(source, R.id.msg_portrait, "field 'msg_portrait'", SimpleDraweeView.class);
        target.tv_msg_num = Utils.findRequiredViewAsType(source, R.id.tv_msg_num, "field 'tv_msg_num'", TextView.class);
        View tvTitle = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'toTopicAll'");
        target.tvTitle = Utils.castView(tvTitle, R.id.tv_title, "field 'tvTitle'", TextView.class);
        tvTitleView = tvTitle;
        tvTitle.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.toTopicAll();
                }
            });

        target.tabExp = Utils.findRequiredViewAsType(source, R.id.tab_exp, "field 'tabExp'", XTabLayout.class);
        // vTab is bound as a plain View, because the fragment only sets its visibility and click
        // listener.
        target.vTab = Utils.findRequiredView(source, R.id.v_tab, "field 'vTab'");
        target.vpExp = Utils.findRequiredViewAsType(source, R.id.vp_exp, "field 'vpExp'", CanNoScrollViewPager.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
        target.rvTopic = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'rvTopic'", RecyclerView.class);

        // This view has no field in the target; it is bound only for its click.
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
        // The local copy lets this.target be nulled first; a second unbind finds null and throws
        // IllegalStateException.
        FragmentTowordsExperience target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rl_mask = null;
        target.rl_msg_tip = null;
        target.msg_portrait = null;
        target.tv_msg_num = null;
        target.tvTitle = null;
        target.tabExp = null;
        target.vTab = null;
        target.vpExp = null;
        target.refreshLayout = null;
        target.ivAd = null;
        target.rvTopic = null;

        // Removing each listener drops the anonymous listener that captured target, so these views
        // no longer keep the fragment alive.
        rlMsgTipView.setOnClickListener(null);
        rlMsgTipView = null;
        tvTitleView.setOnClickListener(null);
        tvTitleView = null;
        rlWriteExperienceView.setOnClickListener(null);
        rlWriteExperienceView = null;
    }
}

/*
 * Wires the views of the FragmentShowCustomisedTask layout into that fragment's fields and sends
 * taps on btn_sure to its onViewClicked. The constructor finds each required view in the source
 * hierarchy by id and casts it to the field's type. unbind reverses the work: it nulls the
 * fragment fields, detaches the button listener and may run only once.
 */
package com.brabevel.fragment.register;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;

public class FragmentShowCustomisedTask_ViewBinding implements Unbinder {
    private FragmentShowCustomisedTask target;

    /**
     * Kept here so unbind can still reach the button and detach its listener after target.btnSure
     * has been nulled.
     */
    private View btnSureView;

    public FragmentShowCustomisedTask_ViewBinding(final FragmentShowCustomisedTask target, View source) {
        this.target = target;

        View view;
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", SimpleDraweeView.class);
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.tvTarget = Utils.findRequiredViewAsType(source, R.id.tv_target, "field 'tvTarget'", TextView.class);
        target.rvTask = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rvTask'", RecyclerView.class);
        target.tvFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'tvFinishTime'", TextView.class);
        target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
        target.rlBackBase = Utils.findRequiredViewAsType(source, R.id.rl_back_base, "field 'rlBackBase'", RelativeLayout.class);
        // The button is fetched as a plain View first because it serves both a field and a click
        // handler, and the description names both for the error raised when the id is missing.
        view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
        target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
        btnSureView = view;
        // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap does not
        // call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        FragmentShowCustomisedTask target = this.target;
        // target is nulled on the first call, so calling unbind a second time throws instead of
        // repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAvatar = null;
        target.tvTitleName = null;
        target.tvTarget = null;
        target.rvTask = null;
        target.tvFinishTime = null;
        target.rlLoading = null;
        target.rlBackBase = null;
        target.btnSure = null;

        // Removing the listener drops the anonymous class's reference to the fragment held by the
        // button.
        btnSureView.setOnClickListener(null);
        btnSureView = null;
    }
}

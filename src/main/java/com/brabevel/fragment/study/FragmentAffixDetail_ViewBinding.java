/*
 * Binds FragmentAffixDetail's word view, two RecyclerViews, empty-state layout and count text by
 * id, and sends taps on both img_back and tv_left to onBackViewClick. The two clickable views have
 * no fields on the fragment, so this class keeps them itself so unbind can detach their listeners.
 * unbind nulls the fragment fields, removes both listeners and may be called only once.
 */
package com.brabevel.fragment.study;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;
import com.brabevel.view.MySelectableTextView;

public class FragmentAffixDetail_ViewBinding implements Unbinder {
    private FragmentAffixDetail target;

    private View imgBackView;

    private View tvLeftView;

    public FragmentAffixDetail_ViewBinding(final FragmentAffixDetail target, View source) {
        this.target = target;

        View view;
        target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", MySelectableTextView.class);
        target.lvAffix = Utils.findRequiredViewAsType(source, R.id.lv_affix, "field 'lvAffix'", RecyclerView.class);
        target.rvAffixWord = Utils.findRequiredViewAsType(source, R.id.rv_affix_word, "field 'rvAffixWord'", RecyclerView.class);
        target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
        target.tvWordCount = Utils.findRequiredViewAsType(source, R.id.tv_word_count, "field 'tvWordCount'", TextView.class);
        // img_back has no fragment field, so its description names only the method for the
        // missing-view error.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onBackViewClick'");
        imgBackView = view;
        // The debouncing listener filters rapid repeat taps, so a double tap does not call
        // onBackViewClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackViewClick();
            }
        });
        // tv_left is a second entry point to the same back handler, bound the same way.
        view = Utils.findRequiredView(source, R.id.tv_left, "method 'onBackViewClick'");
        tvLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackViewClick();
            }
        });
    }

    @Override
    public void unbind() {
        FragmentAffixDetail target = this.target;
        // Because target was nulled by an earlier call, a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvWord = null;
        target.lvAffix = null;
        target.rvAffixWord = null;
        target.rlEmpty = null;
        target.tvWordCount = null;

        // Clearing the listeners drops the views' references to the fragment held through the
        // anonymous classes.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        tvLeftView.setOnClickListener(null);
        tvLeftView = null;
    }
}

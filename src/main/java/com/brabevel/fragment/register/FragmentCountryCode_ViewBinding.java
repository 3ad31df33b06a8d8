/*
 * Binds the three views of FragmentCountryCode by id in the constructor and nulls them in unbind;
 * no click listeners are installed. The first unbind clears target, so a second unbind throws
 * IllegalStateException.
 */
package com.brabevel.fragment.register;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;
import com.brabevel.view.IndexBar;

public class FragmentCountryCode_ViewBinding implements Unbinder {
    private FragmentCountryCode target;

    public FragmentCountryCode_ViewBinding(FragmentCountryCode target, View source) {
        this.target = target;

        // The layout id rl_back_base is bound into the field named rl_left_title.
        target.rl_left_title = Utils.findRequiredViewAsType(source, R.id.rl_back_base, "field 'rl_left_title'", RelativeLayout.class);
        target.rv_country = Utils.findRequiredViewAsType(source, R.id.rv_country, "field 'rv_country'", RecyclerView.class);
        target.indexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'indexBar'", IndexBar.class);
    }

    @Override
    public void unbind() {
        FragmentCountryCode target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_left_title = null;
        target.rv_country = null;
        target.indexBar = null;
    }
}

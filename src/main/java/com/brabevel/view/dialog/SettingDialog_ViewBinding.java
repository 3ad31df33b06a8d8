/*
 * The ButterKnife binding class for SettingDialog. It fills the dialog's four annotated view
 * fields by id from a source view, and unbind clears them.
 */
package com.brabevel.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class SettingDialog_ViewBinding implements Unbinder {
    private SettingDialog target;

    public SettingDialog_ViewBinding(SettingDialog target) {
        // This is the constructor used when the dialog itself is the source: lookups start from
        // the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public SettingDialog_ViewBinding(SettingDialog target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class raises an exception that names the field,
        // instead of leaving the field null.
        target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        target.tvSingleButton = Utils.findRequiredViewAsType(source, R.id.tv_single_button, "field 'tvSingleButton'", TextView.class);
    }

    @Override
    public void unbind() {
        SettingDialog target = this.target;
        // Calling unbind a second time throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTop = null;
        target.tvContent = null;
        target.llTop = null;
        target.tvSingleButton = null;
    }
}

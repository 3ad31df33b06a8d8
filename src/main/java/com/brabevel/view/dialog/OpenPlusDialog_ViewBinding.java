/*
 * The ButterKnife binding class for OpenPlusDialog. It assigns the dialog's three annotated view
 * fields from a source view, and unbind clears those fields again.
 */
package com.brabevel.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class OpenPlusDialog_ViewBinding implements Unbinder {
    private OpenPlusDialog target;

    public OpenPlusDialog_ViewBinding(OpenPlusDialog target) {
        // With no source given, views are looked up under the dialog window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public OpenPlusDialog_ViewBinding(OpenPlusDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field if the id is missing
        // from the layout or the view is of another type.
        target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", TextView.class);
    }

    @Override
    public void unbind() {
        OpenPlusDialog target = this.target;
        // A second call to unbind throws, because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgClose = null;
        target.tvTip = null;
        target.btn = null;
    }
}

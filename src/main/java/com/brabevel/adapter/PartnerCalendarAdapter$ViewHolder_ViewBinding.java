/*
 * Attaches the partner-calendar row holder to its day label and item layout by id when the row is
 * created, and unbind later clears both fields so the holder stops referencing those views. The
 * constructor must run first, and unbind may be called only once.
 */
package com.brabevel.adapter;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class PartnerCalendarAdapter$ViewHolder_ViewBinding implements Unbinder {
    private com.brabevel.adapter.PartnerCalendarAdapter.ViewHolder target;

    public PartnerCalendarAdapter$ViewHolder_ViewBinding(com.brabevel.adapter.PartnerCalendarAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup is required: a missing view or one of another type makes it fail with a
        // message naming the field.
        target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
        target.clItem = Utils.findRequiredViewAsType(source, R.id.cl_item, "field 'clItem'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        PartnerCalendarAdapter.ViewHolder target = this.target;
        // A null target means unbind already ran, so a second call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDay = null;
        target.clItem = null;
    }
}

/*
 * The ButterKnife binding class for SendNoteDialog. It assigns the dialog's six annotated view
 * fields from a source view, and unbind nulls them.
 */
package com.brabevel.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class SendNoteDialog_ViewBinding implements Unbinder {
    private SendNoteDialog target;

    public SendNoteDialog_ViewBinding(SendNoteDialog target) {
        // Without an explicit source, lookups start from the dialog window's decor view, which
        // exists once setContentView has run.
        this(target, target.getWindow().getDecorView());
    }

    public SendNoteDialog_ViewBinding(SendNoteDialog target, View source) {
        this.target = target;

        // Each lookup throws with the field name in its message if the id is absent or the view
        // has another type, so a layout change that drops one of these ids fails at bind time.
        target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
        target.etNoteContent = Utils.findRequiredViewAsType(source, R.id.et_note_content, "field 'etNoteContent'", EditText.class);
        target.tvCharCount = Utils.findRequiredViewAsType(source, R.id.tv_char_count, "field 'tvCharCount'", TextView.class);
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SendNoteDialog target = this.target;
        // This guard makes unbind usable only once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These assignments clear the dialog's view references, so code that still touches these
        // fields afterwards gets null.
        target.imgTop = null;
        target.etNoteContent = null;
        target.tvCharCount = null;
        target.tvLeft = null;
        target.tvRight = null;
        target.ll = null;
    }
}

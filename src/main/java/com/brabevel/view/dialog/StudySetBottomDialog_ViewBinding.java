/*
 * Assigns StudySetBottomDialog's view fields from its layout and clears them again on unbind.
 * Lookups use ButterKnife's required-view helpers, which throw if an id is absent or has the wrong
 * type, so the layout must contain every id listed.
 */
package com.brabevel.view.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class StudySetBottomDialog_ViewBinding implements Unbinder {
  private StudySetBottomDialog target;

  public StudySetBottomDialog_ViewBinding(StudySetBottomDialog target) {
    // Searches the dialog's decor view, so setContentView must already have run, as it does in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public StudySetBottomDialog_ViewBinding(StudySetBottomDialog target, View source) {
    this.target = target;

    target.tvModify = Utils.findRequiredViewAsType(source, R.id.tv_modify, "field 'tvModify'", TextView.class);
    target.tvChangeBook = Utils.findRequiredViewAsType(source, R.id.tv_change_book, "field 'tvChangeBook'", TextView.class);
    target.tvPauseTask = Utils.findRequiredViewAsType(source, R.id.tv_pause_task, "field 'tvPauseTask'", TextView.class);
    target.tvKickBook = Utils.findRequiredViewAsType(source, R.id.tv_kick_book, "field 'tvKickBook'", TextView.class);
    // Bound as a plain View because no type cast is needed.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.llButton = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'llButton'", LinearLayout.class);
    target.rootDialog = Utils.findRequiredViewAsType(source, R.id.root_dialog, "field 'rootDialog'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    StudySetBottomDialog target = this.target;
    // A second unbind throws rather than doing nothing, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the dialog's references to its views.
    target.tvModify = null;
    target.tvChangeBook = null;
    target.tvPauseTask = null;
    target.tvKickBook = null;
    target.divider = null;
    target.tvCancel = null;
    target.llButton = null;
    target.rootDialog = null;
  }
}

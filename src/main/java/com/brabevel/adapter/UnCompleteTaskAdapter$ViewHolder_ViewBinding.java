/*
 * Connects each view field of UnCompleteTaskAdapter.ViewHolder to its child view inside one row
 * and later clears those fields again. The constructor looks up every field by resource id in the
 * source view and keeps the holder. unbind may run only once after that, because it drops the
 * stored holder and any later call throws.
 */
package com.brabevel.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;

public class UnCompleteTaskAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private UnCompleteTaskAdapter.ViewHolder target;

  /**
   * Every lookup is required: Utils.findRequiredViewAsType fails when an id is missing from source
   * or its view has another class. The quoted field name identifies the field in that failure.
   */
  public UnCompleteTaskAdapter$ViewHolder_ViewBinding(UnCompleteTaskAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.view_divider = Utils.findRequiredViewAsType(source, R.id.view_divider, "field 'view_divider'", TextView.class);
    target.bookName = Utils.findRequiredViewAsType(source, R.id.tv_bookname, "field 'bookName'", TextView.class);
    target.taskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'taskName'", TextView.class);
    target.taskProgress = Utils.findRequiredViewAsType(source, R.id.tv_task_progress, "field 'taskProgress'", TextView.class);
    target.iv_book = Utils.findRequiredViewAsType(source, R.id.thumb_book, "field 'iv_book'", SimpleDraweeView.class);
    target.btnStart = Utils.findRequiredViewAsType(source, R.id.btn_start_task, "field 'btnStart'", TextView.class);
    // line is declared as a plain View, so only the presence of the id is checked, not the view's
    // class.
    target.line = Utils.findRequiredView(source, R.id.view_line, "field 'line'");
    target.rl_img_book = Utils.findRequiredViewAsType(source, R.id.rl_img_book, "field 'rl_img_book'", RelativeLayout.class);
    target.rl_head_book = Utils.findRequiredViewAsType(source, R.id.rl_head_book, "field 'rl_head_book'", RelativeLayout.class);
    target.iv_top_list = Utils.findRequiredViewAsType(source, R.id.iv_top_list, "field 'iv_top_list'", ImageView.class);
    target.tvStudyType = Utils.findRequiredViewAsType(source, R.id.tv_study_type, "field 'tvStudyType'", TextView.class);
    target.imgPlus = Utils.findRequiredViewAsType(source, R.id.img_plus, "field 'imgPlus'", ImageView.class);
    target.imgDevil = Utils.findRequiredViewAsType(source, R.id.img_devil, "field 'imgDevil'", ImageView.class);
    target.tvWordList = Utils.findRequiredViewAsType(source, R.id.tv_word_list, "field 'tvWordList'", TextView.class);
    target.rlBody = Utils.findRequiredViewAsType(source, R.id.rl_body, "field 'rlBody'", RelativeLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.ivStudySet = Utils.findRequiredViewAsType(source, R.id.iv_study_set, "field 'ivStudySet'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local so the field can be cleared before the holder's views are
    // released.
    UnCompleteTaskAdapter.ViewHolder target = this.target;
    // A second unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all seventeen fields drops the holder's references to the row's views, matching
    // one-for-one the assignments made in the constructor.
    target.view_divider = null;
    target.bookName = null;
    target.taskName = null;
    target.taskProgress = null;
    target.iv_book = null;
    target.btnStart = null;
    target.line = null;
    target.rl_img_book = null;
    target.rl_head_book = null;
    target.iv_top_list = null;
    target.tvStudyType = null;
    target.imgPlus = null;
    target.imgDevil = null;
    target.tvWordList = null;
    target.rlBody = null;
    target.llTitle = null;
    target.ivStudySet = null;
  }
}

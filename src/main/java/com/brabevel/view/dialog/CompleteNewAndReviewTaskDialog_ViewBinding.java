/*
 * Connects the five bound TextView fields of the new-and-review dialog to views in its layout and
 * clears them again. The one-argument constructor searches the dialog window's decor view, so it
 * only works after setContentView. Each lookup throws if its id is missing or the view is not a
 * TextView, and the message names the field.
 */
package com.brabevel.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class CompleteNewAndReviewTaskDialog_ViewBinding implements Unbinder {
  private CompleteNewAndReviewTaskDialog target;

  /**
   * getWindow() is used as the root, so the window and its content must already exist when this
   * runs.
   */
  public CompleteNewAndReviewTaskDialog_ViewBinding(CompleteNewAndReviewTaskDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompleteNewAndReviewTaskDialog_ViewBinding(CompleteNewAndReviewTaskDialog target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCountTime = Utils.findRequiredViewAsType(source, R.id.tv_count_time, "field 'tvCountTime'", TextView.class);
    target.tvChallenge = Utils.findRequiredViewAsType(source, R.id.tv_challenge, "field 'tvChallenge'", TextView.class);
    target.tvOver = Utils.findRequiredViewAsType(source, R.id.tv_over, "field 'tvOver'", TextView.class);
    target.tvContinue = Utils.findRequiredViewAsType(source, R.id.tv_continue, "field 'tvContinue'", TextView.class);
  }

  @Override
  public void unbind() {
    CompleteNewAndReviewTaskDialog target = this.target;
    // unbind is single-use: the target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means any later use of them in the dialog throws NullPointerException.
    target.tvTitle = null;
    target.tvCountTime = null;
    target.tvChallenge = null;
    target.tvOver = null;
    target.tvContinue = null;
  }
}

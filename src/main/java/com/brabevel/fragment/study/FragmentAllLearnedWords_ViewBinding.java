/*
 * Binds a FragmentAllLearnedWords instance to the views under a layout root, filling its view
 * fields and attaching click handlers that call its startCrash, cancel, crashSelectAll and
 * clickErrorCrash methods. The constructor looks up each view by resource id with a required
 * lookup, so a missing view or one of the wrong type fails at binding time, and the quoted
 * description names the field in the error. The four clickable views are also kept in this
 * object's own fields, so unbind can detach their listeners after the fragment's fields are
 * cleared. unbind works once; a second call throws.
 */
package com.brabevel.fragment.study;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;
import com.brabevel.view.IndexBar;
import com.brabevel.view.StudyRecordIndexBarLayout;

public class FragmentAllLearnedWords_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null and uses that null to detect a repeated unbind.
   */
  private FragmentAllLearnedWords target;

  /**
   * Kept apart from target.tv_start_crash so unbind can still reach the view and remove its
   * listener after the fragment's field is nulled.
   */
  private View viewTvStartCrash;

  private View viewImgSelectAll;

  private View viewTvRightTitle;

  private View viewIvRightTitle;

  public FragmentAllLearnedWords_ViewBinding(final FragmentAllLearnedWords target, View source) {
    this.target = target;

    // Reused for each view that gets both a field and a listener: fetched once untyped, cast to
    // the field's type, stored for unbind, then given its click handler.
    View view;
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.hsv = Utils.findRequiredViewAsType(source, R.id.hsv, "field 'hsv'", HorizontalScrollView.class);
    target.llEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'llEmptyView'", LinearLayout.class);
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'indexBar'", IndexBar.class);
    target.tvWordCount = Utils.findRequiredViewAsType(source, R.id.tv_word_count, "field 'tvWordCount'", TextView.class);
    target.tv_sort_type = Utils.findRequiredViewAsType(source, R.id.tv_sort_type, "field 'tv_sort_type'", TextView.class);
    target.ll_choose_order_type = Utils.findRequiredViewAsType(source, R.id.ll_choose_order_type, "field 'll_choose_order_type'", LinearLayout.class);
    target.rl_crash_bottom = Utils.findRequiredViewAsType(source, R.id.rl_crash_bottom, "field 'rl_crash_bottom'", RelativeLayout.class);
    target.tv_error_count = Utils.findRequiredViewAsType(source, R.id.tv_error_count, "field 'tv_error_count'", TextView.class);
    // The description names both the field and the method, so a missing view reports both bindings
    // that depend on it.
    view = Utils.findRequiredView(source, R.id.tv_start_crash, "field 'tv_start_crash' and method 'startCrash'");
    target.tv_start_crash = Utils.castView(view, R.id.tv_start_crash, "field 'tv_start_crash'", TextView.class);
    viewTvStartCrash = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive before it re-enables
    // itself, so one quick double tap calls startCrash once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startCrash();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'cancel'");
    target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    viewTvRightTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
    // The field is filled from the navigation_header id, not an id named after the field, so the
    // layout must keep that id on a StudyRecordIndexBarLayout.
    target.studyRecordIndexBar = Utils.findRequiredViewAsType(source, R.id.navigation_header, "field 'studyRecordIndexBar'", StudyRecordIndexBarLayout.class);
    view = Utils.findRequiredView(source, R.id.img_select_all, "field 'imgSelectAll' and method 'crashSelectAll'");
    target.imgSelectAll = Utils.castView(view, R.id.img_select_all, "field 'imgSelectAll'", ImageView.class);
    viewImgSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.crashSelectAll();
      }
    });
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_right_title, "field 'ivRightTitle' and method 'clickErrorCrash'");
    target.ivRightTitle = Utils.castView(view, R.id.iv_right_title, "field 'ivRightTitle'", ImageView.class);
    viewIvRightTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickErrorCrash();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentAllLearnedWords target = this.target;
    // Reading target and clearing it before anything else makes unbind single-use: a second call
    // finds null and throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds none of these views, so any of its code that reads them once
    // unbinding is done sees null.
    target.lv_list = null;
    target.tv_title = null;
    target.hsv = null;
    target.llEmptyView = null;
    target.indexBar = null;
    target.tvWordCount = null;
    target.tv_sort_type = null;
    target.ll_choose_order_type = null;
    target.rl_crash_bottom = null;
    target.tv_error_count = null;
    target.tv_start_crash = null;
    target.tvRightTitle = null;
    target.studyRecordIndexBar = null;
    target.imgSelectAll = null;
    target.rlLoading = null;
    target.ivRightTitle = null;

    // Each listener's anonymous class captures target, so removing it breaks the reference from
    // the view back to the fragment before the stored view is dropped.
    viewTvStartCrash.setOnClickListener(null);
    viewTvStartCrash = null;
    viewTvRightTitle.setOnClickListener(null);
    viewTvRightTitle = null;
    viewImgSelectAll.setOnClickListener(null);
    viewImgSelectAll = null;
    viewIvRightTitle.setOnClickListener(null);
    viewIvRightTitle = null;
  }
}

/*
 * Connects FragmentRecordWords to its layout through ButterKnife's Unbinder contract. The
 * constructor finds fifteen views in the source view and stores them in the target's fields. Taps
 * on four of them call startCrash, cancel, crashSelectAll and clickErrorCrash. Each of those four
 * views is also kept here so unbind can take its listener off; unbind may run once, nulling the
 * target's view fields and the listeners, and any later call throws.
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

public class FragmentRecordWords_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind uses null to detect a repeated call.
   */
  private FragmentRecordWords target;

  /**
   * These four fields hold the listener-bearing views separately from the target, because unbind
   * clears the target's fields before it removes the listeners.
   */
  private View tvStartCrashView;

  private View tvRightTitleView;

  private View imgSelectAllView;

  private View ivRightTitleView;

  /**
   * Lookups run in the order written, and the first missing or mistyped view aborts construction
   * with an IllegalStateException naming the field. The target fields assigned before it stay set.
   */
  public FragmentRecordWords_ViewBinding(final FragmentRecordWords target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener; the listener is attached before
    // the variable is overwritten.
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
    // The view is found once, then cast into the field and given a listener, so a tap on
    // tv_start_crash and the stored field refer to the same object.
    view = Utils.findRequiredView(source, R.id.tv_start_crash, "field 'tv_start_crash' and method 'startCrash'");
    target.tv_start_crash = Utils.castView(view, R.id.tv_start_crash, "field 'tv_start_crash'", TextView.class);
    tvStartCrashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startCrash();
      }
    });
    // The same view serves as the field and as the click source; a tap on it calls cancel.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'cancel'");
    target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    tvRightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    // The lookup goes by the id navigation_header, not the field name, so renaming the field alone
    // would not change which view is bound.
    target.studyRecordIndexBar = Utils.findRequiredViewAsType(source, R.id.navigation_header, "field 'studyRecordIndexBar'", StudyRecordIndexBarLayout.class);
    view = Utils.findRequiredView(source, R.id.img_select_all, "field 'imgSelectAll' and method 'crashSelectAll'");
    target.imgSelectAll = Utils.castView(view, R.id.img_select_all, "field 'imgSelectAll'", ImageView.class);
    imgSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.crashSelectAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_title, "field 'ivRightTitle' and method 'clickErrorCrash'");
    target.ivRightTitle = Utils.castView(view, R.id.iv_right_title, "field 'ivRightTitle'", ImageView.class);
    ivRightTitleView = view;
    // Debounced like the other three listeners, so a rapid double tap is dropped before reaching
    // clickErrorCrash twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickErrorCrash();
      }
    });
  }

  /**
   * Takes the target and nulls the stored reference before any other work, so a second call fails
   * fast with IllegalStateException.
   */
  @Override
  public void unbind() {
    FragmentRecordWords target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing every view field lets the fragment outlive its views without holding on to the old
    // hierarchy.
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
    target.ivRightTitle = null;

    // Detaching each listener removes the anonymous handler that captured the fragment, then the
    // kept view reference is dropped.
    tvStartCrashView.setOnClickListener(null);
    tvStartCrashView = null;
    tvRightTitleView.setOnClickListener(null);
    tvRightTitleView = null;
    imgSelectAllView.setOnClickListener(null);
    imgSelectAllView = null;
    ivRightTitleView.setOnClickListener(null);
    ivRightTitleView = null;
  }
}

/*
 * Connects the result fragment to its layout. The constructor finds each required view in source
 * and stores it in the matching fragment field. The rank-list, upload-tip and collect-all views
 * also get a DebouncingOnClickListener that forwards to onRankListViewClicked, onViewClicked and
 * onCollectAllClicked. Those three views are kept here so their listeners can be removed later.
 * unbind nulls every view field, drops the listeners and the target, and refuses to run a second
 * time.
 */
package com.brabevel.fragment.study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentPkResultDetial_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings are already cleared.
   */
  private FragmentPkResultDetial target;

  /**
   * Each of the three view fields keeps one clickable view, so unbind can still reach it after the
   * fragment's own fields are nulled.
   */
  private View view2131298160;

  private View view2131298333;

  private View view2131297791;

  @UiThread
  public FragmentPkResultDetial_ViewBinding(final FragmentPkResultDetial target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the view is missing or
    // has another type, so a layout change breaks here rather than later.
    target.ivResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'ivResult'", ImageView.class);
    target.tvCompleteChalenge = Utils.findRequiredViewAsType(source, R.id.tv_complete_chalenge, "field 'tvCompleteChalenge'", TextView.class);
    target.tvFail = Utils.findRequiredViewAsType(source, R.id.tv_fail, "field 'tvFail'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    target.tvCostTime = Utils.findRequiredViewAsType(source, R.id.tv_cost_time, "field 'tvCostTime'", TextView.class);
    // The view is found once and used twice: castView fills the field, and the same instance
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.tv_rank_list, "field 'tvRankList' and method 'onRankListViewClicked'");
    target.tvRankList = Utils.castView(view, R.id.tv_rank_list, "field 'tvRankList'", TextView.class);
    view2131298160 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before doClick forwards to the
    // fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRankListViewClicked();
      }
    });
    target.llComplete = Utils.findRequiredViewAsType(source, R.id.ll_complete, "field 'llComplete'", LinearLayout.class);
    target.tvOnceMore = Utils.findRequiredViewAsType(source, R.id.tv_once_more, "field 'tvOnceMore'", TextView.class);
    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_upload_tip, "field 'tvUploadTip' and method 'onViewClicked'");
    target.tvUploadTip = Utils.castView(view, R.id.tv_upload_tip, "field 'tvUploadTip'", TextView.class);
    view2131298333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llResultContent = Utils.findRequiredViewAsType(source, R.id.ll_result_content, "field 'llResultContent'", LinearLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tvWrongCount = Utils.findRequiredViewAsType(source, R.id.tv_wrong_count, "field 'tvWrongCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_collect_all, "field 'tvCollectAll' and method 'onCollectAllClicked'");
    target.tvCollectAll = Utils.castView(view, R.id.tv_collect_all, "field 'tvCollectAll'", TextView.class);
    view2131297791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollectAllClicked();
      }
    });
    target.rvWrong = Utils.findRequiredViewAsType(source, R.id.lv_wrong, "field 'rvWrong'", RecyclerView.class);
    target.llWrong = Utils.findRequiredViewAsType(source, R.id.ll_wrong, "field 'llWrong'", LinearLayout.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.tvRightCount = Utils.findRequiredViewAsType(source, R.id.tv_right_count, "field 'tvRightCount'", TextView.class);
    target.rvRight = Utils.findRequiredViewAsType(source, R.id.lv_right, "field 'rvRight'", RecyclerView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", LinearLayout.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentPkResultDetial target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivResult = null;
    target.tvCompleteChalenge = null;
    target.tvFail = null;
    target.tvRate = null;
    target.tvCostTime = null;
    target.tvRankList = null;
    target.llComplete = null;
    target.tvOnceMore = null;
    target.tvComplete = null;
    target.tvUploadTip = null;
    target.llResultContent = null;
    target.img = null;
    target.tvWrongCount = null;
    target.tvCollectAll = null;
    target.rvWrong = null;
    target.llWrong = null;
    target.img2 = null;
    target.tvRightCount = null;
    target.rvRight = null;
    target.llRight = null;
    target.llResult = null;
    target.rlLoading = null;

    // Listeners are removed through the saved references, because the fragment's fields were
    // already set to null above.
    view2131298160.setOnClickListener(null);
    view2131298160 = null;
    view2131298333.setOnClickListener(null);
    view2131298333 = null;
    view2131297791.setOnClickListener(null);
    view2131297791 = null;
  }
}

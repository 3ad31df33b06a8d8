/*
 * Binds the FragmentBookWordList layout. It puts the title, tab layout, pager, error-count text
 * and bottom bar views into the fragment's fields. It also wires three clickable views to the
 * fragment's show, cancel and startCrashOrCancel methods through debouncing click listeners. Those
 * three views are also kept in this object's own fields so that unbind can detach their listeners.
 * unbind clears target first, then nulls the fragment's fields, then removes each listener and
 * drops the held views.
 */
package com.brabevel.fragment.discovery.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;
import com.brabevel.view.CanNoScrollViewPager;
import com.brabevel.view.CustomTabLayout;

public class FragmentBookWordList_ViewBinding implements Unbinder {
  private FragmentBookWordList target;

  /**
   * Kept only so unbind can remove the click listener; the fragment's ivRightTitle field is nulled
   * separately.
   */
  private View ivRightTitleView;

  private View tvRightTitleView;

  private View tvStartCrashView;

  public FragmentBookWordList_ViewBinding(FragmentBookWordList target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mXTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mXTabLayout'", CustomTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", CanNoScrollViewPager.class);
    View view;
    // Fetched as a plain View so one lookup serves both the typed field, through castView, and the
    // listener. The description names both the field and the method, for the error raised when the
    // id is absent.
    view = Utils.findRequiredView(source, R.id.iv_right_title, "field 'ivRightTitle' and method 'show'");
    target.ivRightTitle = Utils.castView(view, R.id.iv_right_title, "field 'ivRightTitle'", ImageView.class);
    ivRightTitleView = view;
    // DebouncingOnClickListener filters repeated clicks that arrive in quick succession, so a
    // double tap does not call show twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.show();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'cancel'");
    target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    tvRightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    target.tvErrorCount = Utils.findRequiredViewAsType(source, R.id.tv_error_count, "field 'tvErrorCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_crash, "field 'tvStartCrash' and method 'startCrashOrCancel'");
    target.tvStartCrash = Utils.castView(view, R.id.tv_start_crash, "field 'tvStartCrash'", TextView.class);
    tvStartCrashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startCrashOrCancel();
      }
    });
    target.rlCrashBottom = Utils.findRequiredViewAsType(source, R.id.rl_crash_bottom, "field 'rlCrashBottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FragmentBookWordList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mXTabLayout = null;
    target.vp = null;
    target.ivRightTitle = null;
    target.tvRightTitle = null;
    target.tvErrorCount = null;
    target.tvStartCrash = null;
    target.rlCrashBottom = null;

    // Listeners are removed after the fragment fields are cleared. The views may outlive this
    // binding, and without this step their listeners would still reference the target fragment.
    ivRightTitleView.setOnClickListener(null);
    ivRightTitleView = null;
    tvRightTitleView.setOnClickListener(null);
    tvRightTitleView = null;
    tvStartCrashView.setOnClickListener(null);
    tvStartCrashView = null;
  }
}

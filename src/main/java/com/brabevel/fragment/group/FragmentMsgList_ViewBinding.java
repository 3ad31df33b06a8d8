/*
 * Connects FragmentMsgList to its layout: the constructor looks up the list, empty view, footer
 * and loading view by id and stores them in the fragment's fields, then wires the right title view
 * to clearAllMessage. unbind nulls those fields and detaches the click listener, and may be called
 * only once.
 */
package com.brabevel.fragment.group;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentMsgList_ViewBinding implements Unbinder {

  private FragmentMsgList target;

  private View rlRightTitleView;

  public FragmentMsgList_ViewBinding(final FragmentMsgList target, View source) {
    this.target = target;

    target.msgList = Utils.findRequiredViewAsType(source,
      R.id.lv_manager_list, "field 'msgList'", RecyclerView.class);
    target.llEmptyView = Utils.findRequiredViewAsType(source,
      R.id.ll_empty_view, "field 'llEmptyView'", LinearLayout.class);
    target.rlFooter = Utils.findRequiredViewAsType(source,
      R.id.rl_footer, "field 'rlFooter'", RelativeLayout.class);
    target.rl_loading = Utils.findRequiredViewAsType(source,
      R.id.rl_loading, "field 'rl_loading'", RelativeLayout.class);
    View view;
    // rlRightTitleView is kept only so unbind can remove the listener; the fragment has no field
    // for this view.
    view = Utils.findRequiredView(source, R.id.rl_right_title, "method 'clearAllMessage'");
    rlRightTitleView = view;
    // DebouncingOnClickListener filters clicks that arrive in quick succession, so a double tap
    // does not push the settings screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearAllMessage();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentMsgList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgList = null;
    target.llEmptyView = null;
    target.rlFooter = null;
    target.rl_loading = null;

    // Clearing the listener drops its reference to the fragment, so the view no longer reaches it.
    rlRightTitleView.setOnClickListener(null);
    rlRightTitleView = null;
  }
}

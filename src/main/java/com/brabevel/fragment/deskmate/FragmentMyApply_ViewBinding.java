/*
 * ButterKnife binding for FragmentMyApply: it fills the title text and attaches debounced
 * listeners to the cancel and send buttons, both calling onViewClicked, which switches on the view
 * id. The fragment has no fields for these buttons, so only this class keeps references to them,
 * for unbind.
 */
package com.brabevel.fragment.deskmate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentMyApply_ViewBinding implements Unbinder {
  private FragmentMyApply target;

  private View tvCancelView;

  private View tvSendView;

  public FragmentMyApply_ViewBinding(final FragmentMyApply target, View source) {
    this.target = target;

    View view;
    target.txMyDeskmateApplyTitle = Utils.findRequiredViewAsType(source, R.id.tx_my_deskmate_apply_title, "field 'txMyDeskmateApplyTitle'", TextView.class);
    // The error text names only the method because the fragment has no field for this button.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentMyApply target = this.target;
    // A second unbind call throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txMyDeskmateApplyTitle = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}

/*
 * Connects 13 views of the fragment_plan_devil layout to fields of a FragmentPlanDevil. The
 * constructor looks up each view by id, failing if one is missing or has the wrong type. Only
 * tv_open_devil gets a click handler, which calls onViewClicked. unbind() may run once: it nulls
 * every field and detaches that single listener.
 */
package com.brabevel.fragment.register;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;

public class FragmentPlanDevil_ViewBinding implements Unbinder {
  private FragmentPlanDevil target;

  /**
   * Kept only so unbind() can remove the click listener from the buy button.
   */
  private View viewOpenDevil;

  public FragmentPlanDevil_ViewBinding(final FragmentPlanDevil target, View source) {
    this.target = target;

    View view;
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
    target.rv2 = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'rv2'", RecyclerView.class);
    target.rv3 = Utils.findRequiredViewAsType(source, R.id.rv3, "field 'rv3'", RecyclerView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    target.tvPopBuyUser = Utils.findRequiredViewAsType(source, R.id.tv_pop_buy_user, "field 'tvPopBuyUser'", TextView.class);
    target.rlPopDevilBuy = Utils.findRequiredViewAsType(source, R.id.rl_pop_devil_buy, "field 'rlPopDevilBuy'", RelativeLayout.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    // Looked up once, then used both as the tvOpenDevil field and as the click target that calls
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_open_devil, "field 'tvOpenDevil' and method 'onViewClicked'");
    target.tvOpenDevil = Utils.castView(view, R.id.tv_open_devil, "field 'tvOpenDevil'", TextView.class);
    viewOpenDevil = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", SimpleDraweeView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvTarget = Utils.findRequiredViewAsType(source, R.id.tv_target, "field 'tvTarget'", TextView.class);
    target.ryComment = Utils.findRequiredViewAsType(source, R.id.ry_comment, "field 'ryComment'", RecyclerView.class);
    // The ivDevilCode field is bound to the view with id iv_devil_ask.
    target.ivDevilCode = Utils.findRequiredViewAsType(source, R.id.iv_devil_ask, "field 'ivDevilCode'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    FragmentPlanDevil target = this.target;
    // A null target means unbind() has already run, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv1 = null;
    target.rv2 = null;
    target.rv3 = null;
    target.tvTimer = null;
    target.tvPopBuyUser = null;
    target.rlPopDevilBuy = null;
    target.rlLoading = null;
    target.tvOpenDevil = null;
    target.ivAvatar = null;
    target.tvTitleName = null;
    target.tvTarget = null;
    target.ryComment = null;
    target.ivDevilCode = null;

    // The listener captures the fragment, so it is detached to keep the button from holding the
    // fragment after unbinding.
    viewOpenDevil.setOnClickListener(null);
    viewOpenDevil = null;
  }
}

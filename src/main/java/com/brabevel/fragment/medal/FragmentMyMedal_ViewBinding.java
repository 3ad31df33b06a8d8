/*
 * Connects a FragmentMyMedal to the views of its inflated layout: the constructor looks up each
 * view by id in source and stores it in a field of the fragment, and unbind sets those fields back
 * to null. Only the ll_test view gets a click handler, which forwards to target.test(). That view
 * is also kept in view2131297111 so unbind can detach the listener. The binder holds the fragment
 * until unbind, and unbind may run once only; a second call throws IllegalStateException.
 */
package com.brabevel.fragment.medal;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;

/**
 * 我的勋章
 */

public class FragmentMyMedal_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null here is how a repeated unbind is
   * detected.
   */
  private FragmentMyMedal target;

  /**
   * Kept only so unbind can remove the click listener, since the fragment's llTest field is nulled
   * before that step.
   */
  private View view2131297111;

  public FragmentMyMedal_ViewBinding(final FragmentMyMedal target, View source) {
    this.target = target;

    View view;
    // Every findRequiredView lookup throws if the id is absent from source, and the AsType
    // variants also throw if the view is not of the given class, so a layout missing one of these
    // ids fails here at bind time instead of later with a null field.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'llRoot'", LinearLayout.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", SimpleDraweeView.class);
    // ll_test is fetched once as a plain View and then cast for the field, so the same instance
    // serves as llTest and as the click source; the description names both the field and the
    // method for the error text.
    view = Utils.findRequiredView(source, R.id.ll_test, "field 'llTest' and method 'test'");
    target.llTest = Utils.castView(view, R.id.ll_test, "field 'llTest'", LinearLayout.class);
    view2131297111 = view;
    // The debouncing listener drops clicks that follow too quickly, so a double tap does not run
    // test() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This uses the final constructor parameter, not this.target, so the listener still
        // reaches the fragment after unbind clears the field; that is why unbind removes the
        // listener.
        target.test();
      }
    });
    target.tvTotalGainCount = Utils.findRequiredViewAsType(source, R.id.tv_total_medal_gain_count, "field 'tvTotalGainCount'", TextView.class);
    target.tvMedalCategory1 = Utils.findRequiredViewAsType(source, R.id.tv_medal_category_1, "field 'tvMedalCategory1'", TextView.class);
    target.tvGainCount1 = Utils.findRequiredViewAsType(source, R.id.tv_gain_count_1, "field 'tvGainCount1'", TextView.class);
    target.tvTotalCount1 = Utils.findRequiredViewAsType(source, R.id.tv_total_count_1, "field 'tvTotalCount1'", TextView.class);
    target.tvOtherMedal1 = Utils.findRequiredViewAsType(source, R.id.tv_other_medal_1, "field 'tvOtherMedal1'", TextView.class);
    target.tvOtherMedal2 = Utils.findRequiredViewAsType(source, R.id.tv_other_medal_2, "field 'tvOtherMedal2'", TextView.class);
    target.tvOtherMedal3 = Utils.findRequiredViewAsType(source, R.id.tv_other_medal_3, "field 'tvOtherMedal3'", TextView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
    target.rvMedal1 = Utils.findRequiredViewAsType(source, R.id.rv_medal_1, "field 'rvMedal1'", RecyclerView.class);
    target.tvMedalCategory2 = Utils.findRequiredViewAsType(source, R.id.tv_medal_category_2, "field 'tvMedalCategory2'", TextView.class);
    target.tvGainCount2 = Utils.findRequiredViewAsType(source, R.id.tv_gain_count_2, "field 'tvGainCount2'", TextView.class);
    target.tvTotalCount2 = Utils.findRequiredViewAsType(source, R.id.tv_total_count_2, "field 'tvTotalCount2'", TextView.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll2'", LinearLayout.class);
    target.rvMedal2 = Utils.findRequiredViewAsType(source, R.id.rv_medal_2, "field 'rvMedal2'", RecyclerView.class);
    target.tvMedalCategory3 = Utils.findRequiredViewAsType(source, R.id.tv_medal_category_3, "field 'tvMedalCategory3'", TextView.class);
    target.tvGainCount3 = Utils.findRequiredViewAsType(source, R.id.tv_gain_count_3, "field 'tvGainCount3'", TextView.class);
    target.tvTotalCount3 = Utils.findRequiredViewAsType(source, R.id.tv_total_count_3, "field 'tvTotalCount3'", TextView.class);
    target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll_3, "field 'll3'", LinearLayout.class);
    target.rvMedal3 = Utils.findRequiredViewAsType(source, R.id.rv_medal_3, "field 'rvMedal3'", RecyclerView.class);
    target.rlTpzw = Utils.findRequiredViewAsType(source, R.id.rl_tpzw, "field 'rlTpzw'", RelativeLayout.class);
    target.rlSkdd = Utils.findRequiredViewAsType(source, R.id.rl_skdd, "field 'rlSkdd'", RelativeLayout.class);
    target.rlCjbc = Utils.findRequiredViewAsType(source, R.id.rl_cjbc, "field 'rlCjbc'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FragmentMyMedal target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to views of the destroyed layout.
    target.view = null;
    target.llRoot = null;
    target.avatar = null;
    target.llTest = null;
    target.tvTotalGainCount = null;
    target.tvMedalCategory1 = null;
    target.tvGainCount1 = null;
    target.tvTotalCount1 = null;
    target.tvOtherMedal1 = null;
    target.tvOtherMedal2 = null;
    target.tvOtherMedal3 = null;
    target.ll1 = null;
    target.rvMedal1 = null;
    target.tvMedalCategory2 = null;
    target.tvGainCount2 = null;
    target.tvTotalCount2 = null;
    target.ll2 = null;
    target.rvMedal2 = null;
    target.tvMedalCategory3 = null;
    target.tvGainCount3 = null;
    target.tvTotalCount3 = null;
    target.ll3 = null;
    target.rvMedal3 = null;
    target.rlTpzw = null;
    target.rlSkdd = null;
    target.rlCjbc = null;

    // The anonymous listener captures the fragment, so without this the ll_test view would keep
    // the fragment reachable.
    view2131297111.setOnClickListener(null);
    view2131297111 = null;
  }
}

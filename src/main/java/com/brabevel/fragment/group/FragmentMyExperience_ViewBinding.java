/*
 * Connects FragmentMyExperience to its layout: the constructor looks up each required view by id,
 * casts it to the field's type and assigns it to the fragment, then wires the write text view to
 * toWriteFragmnet. A missing view or a wrong type makes the lookup throw, so the layout must
 * contain every id listed here. unbind nulls all seven fields and removes the click listener, and
 * throws if run a second time.
 */
package com.brabevel.fragment.group;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brabevel.R;

public class FragmentMyExperience_ViewBinding implements Unbinder {

  private FragmentMyExperience target;

  private View tvWriteExperienceView;

  public FragmentMyExperience_ViewBinding(final FragmentMyExperience target, View source) {
    this.target = target;

    View view;
    target.rl_mask = Utils.findRequiredViewAsType(source,
      R.id.rl_mask, "field 'rl_mask'", RelativeLayout.class);
    target.rvMyExp = Utils.findRequiredViewAsType(source,
      R.id.rv_my_exp, "field 'rvMyExp'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source,
      R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The view with id rl_back_base is stored in the field named rl_left_title.
    target.rl_left_title = Utils.findRequiredViewAsType(source,
      R.id.rl_back_base, "field 'rl_left_title'", RelativeLayout.class);
    target.llWriteExperience = Utils.findRequiredViewAsType(source,
      R.id.ll_write_experience, "field 'llWriteExperience'", LinearLayout.class);
    // This view is both a field and a click target, so it is looked up once with findRequiredView,
    // cast separately, and kept in tvWriteExperienceView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_write_experience, "field 'tvWriteExperience' and method 'toWriteFragmnet'");
    target.tvWriteExperience = Utils.castView(view, R.id.tv_write_experience, "field 'tvWriteExperience'", TextView.class);
    tvWriteExperienceView = view;
    // DebouncingOnClickListener filters quick repeat clicks before the fragment's own fastClick
    // check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toWriteFragmnet();
      }
    });
    target.ll_content = Utils.findRequiredViewAsType(source,
      R.id.ll_content, "field 'll_content'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FragmentMyExperience target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_mask = null;
    target.rvMyExp = null;
    target.refreshLayout = null;
    target.rl_left_title = null;
    target.llWriteExperience = null;
    target.tvWriteExperience = null;
    target.ll_content = null;

    // Removing the listener drops its hold on the fragment, which it captured as the final target.
    tvWriteExperienceView.setOnClickListener(null);
    tvWriteExperienceView = null;
  }
}

/*
 * Binds the views of FragmentGroupDetail and wires their clicks, in the manner of ButterKnife's
 * generated bindings. The constructor finds each view in source by id, assigns it to the matching
 * fragment field and, for the five views with click methods, installs a DebouncingOnClickListener
 * that forwards to the fragment. Those five views are also kept in fields so unbind can remove
 * their listeners. unbind clears target first, so it can run only once per binding.
 */
package com.brabevel.fragment.group;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentGroupDetail_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value means the bindings are already cleared.
   */
  private FragmentGroupDetail target;

  /**
   * This and the following four View fields hold the views that received click listeners, so
   * unbind can detach them.
   */
  private View view2131297340;

  private View view2131297902;

  private View view2131296773;

  private View view2131296772;

  private View view2131297420;

  public FragmentGroupDetail_ViewBinding(final FragmentGroupDetail target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, cast into the fragment field, stored
    // and given a listener.
    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    target.tvGroupCode = Utils.findRequiredViewAsType(source, R.id.tv_group_code, "field 'tvGroupCode'", TextView.class);
    target.tvGroupMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_group_member_count, "field 'tvGroupMemberCount'", TextView.class);
    target.llGroupCodeAndCount = Utils.findRequiredViewAsType(source, R.id.ll_group_code_and_count, "field 'llGroupCodeAndCount'", LinearLayout.class);
    target.tvWeekStudyTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_week_study_total_time, "field 'tvWeekStudyTotalTime'", TextView.class);
    target.tvWeekStudyAvgTime = Utils.findRequiredViewAsType(source, R.id.tv_week_study_avg_time, "field 'tvWeekStudyAvgTime'", TextView.class);
    target.tvRightPercent = Utils.findRequiredViewAsType(source, R.id.tv_right_percent, "field 'tvRightPercent'", TextView.class);
    target.rlStudyInformation = Utils.findRequiredViewAsType(source, R.id.rl_study_information, "field 'rlStudyInformation'", RelativeLayout.class);
    // The description string names both the field and the method, so a missing view reports which
    // binding needed it.
    view = Utils.findRequiredView(source, R.id.rl_group_member, "field 'rlGroupMember' and method 'mamageGroupMember'");
    target.rlGroupMember = Utils.castView(view, R.id.rl_group_member, "field 'rlGroupMember'", RelativeLayout.class);
    view2131297340 = view;
    // The ButterKnife debouncing listener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mamageGroupMember();
      }
    });
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    // The exit text and both edit icons all forward to onViewClicked, passing the clicked view so
    // the fragment can switch on its id.
    view = Utils.findRequiredView(source, R.id.tv_exit_group, "field 'tvExitGroup' and method 'onViewClicked'");
    target.tvExitGroup = Utils.castView(view, R.id.tv_exit_group, "field 'tvExitGroup'", TextView.class);
    view2131297902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_name, "field 'ivEditGroupName' and method 'onViewClicked'");
    target.ivEditGroupName = Utils.castView(view, R.id.iv_edit_name, "field 'ivEditGroupName'", ImageView.class);
    view2131296773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_intro, "field 'ivEditGroupIntro' and method 'onViewClicked'");
    target.ivEditGroupIntro = Utils.castView(view, R.id.iv_edit_intro, "field 'ivEditGroupIntro'", ImageView.class);
    view2131296772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlExitGroup = Utils.findRequiredViewAsType(source, R.id.rl_exit_group, "field 'rlExitGroup'", RelativeLayout.class);
    target.etGroupName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etGroupName'", EditText.class);
    target.etGroupIntro = Utils.findRequiredViewAsType(source, R.id.et_group_intro, "field 'etGroupIntro'", EditText.class);
    // The save button's container is bound both as a field, which initView hides and shows, and as
    // the trigger for save.
    view = Utils.findRequiredView(source, R.id.rl_right_title, "field 'rlRightTitle' and method 'save'");
    target.rlRightTitle = Utils.castView(view, R.id.rl_right_title, "field 'rlRightTitle'", RelativeLayout.class);
    view2131297420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentGroupDetail target = this.target;
    // A second unbind call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes later calls fail through the check above.
    this.target = null;

    // Nulling every field releases the fragment's references to the inflated views.
    target.ivAvatar = null;
    target.rlName = null;
    target.tvGroupCode = null;
    target.tvGroupMemberCount = null;
    target.llGroupCodeAndCount = null;
    target.tvWeekStudyTotalTime = null;
    target.tvWeekStudyAvgTime = null;
    target.tvRightPercent = null;
    target.rlStudyInformation = null;
    target.rlGroupMember = null;
    target.tvCreateTime = null;
    target.tvExitGroup = null;
    target.ivEditGroupName = null;
    target.ivEditGroupIntro = null;
    target.rlExitGroup = null;
    target.etGroupName = null;
    target.etGroupIntro = null;
    target.rlRightTitle = null;

    // Each listener is removed before the stored view is dropped, so the views stop calling into
    // the fragment.
    view2131297340.setOnClickListener(null);
    view2131297340 = null;
    view2131297902.setOnClickListener(null);
    view2131297902 = null;
    view2131296773.setOnClickListener(null);
    view2131296773 = null;
    view2131296772.setOnClickListener(null);
    view2131296772 = null;
    view2131297420.setOnClickListener(null);
    view2131297420 = null;
  }
}

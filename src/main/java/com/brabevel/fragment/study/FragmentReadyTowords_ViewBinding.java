/*
 * Wires the views of a layout into a FragmentReadyTowords instance and routes taps on six of them
 * to its handler methods, following ButterKnife's Unbinder contract. The constructor looks up
 * every view in the given source view once, stores fourteen of them in the target's fields, and
 * keeps its own reference to each clickable view. unbind uses those references to detach the
 * listeners. unbind must run at most once; afterwards the target's view fields are null and taps
 * no longer reach it.
 */
package com.brabevel.fragment.study;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;
import com.brabevel.view.CircleSkinView;
import com.brabevel.view.WheelView;

public class FragmentReadyTowords_ViewBinding implements Unbinder {
  /**
   * Holds the target only between construction and unbind; null marks the binding as already
   * cleared.
   */
  private FragmentReadyTowords target;

  /**
   * One reference is kept per clicked view, so unbind can remove listeners even from views with no
   * field on the target, such as the back and audio speed rows.
   */
  private View rlSettingFifthView;

  private View btnReciteView;

  private View rlBackView;

  private View rlAudioSpeedView;

  private View tvRightTitleView;

  private View rlWordDividerView;

  /**
   * Each required lookup throws IllegalStateException, quoting its description string, if the id
   * is absent from source or the view has the wrong class. A layout change therefore fails here at
   * bind time rather than showing up later as a null field.
   */
  public FragmentReadyTowords_ViewBinding(final FragmentReadyTowords target, View source) {
    this.target = target;

    // This local is reused for every view that gets a listener, because the listener must be
    // attached to the found view before the next lookup replaces it.
    View view;
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    // The view is found once, then both cast into the field and given a click listener, so the
    // field and the handler refer to the same object.
    view = Utils.findRequiredView(source, R.id.rl_setting_fifth, "field 'rlSettingFifth' and method 'changeTheme'");
    target.rlSettingFifth = Utils.castView(view, R.id.rl_setting_fifth, "field 'rlSettingFifth'", RelativeLayout.class);
    rlSettingFifthView = view;
    // The debouncing listener lets a rapid second tap be dropped rather than calling changeTheme
    // twice. The anonymous class captures target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeTheme();
      }
    });
    target.wvTime = Utils.findRequiredViewAsType(source, R.id.wv_time, "field 'wvTime'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.btn_recite, "field 'btnRecite' and method 'recite'");
    target.btnRecite = Utils.castView(view, R.id.btn_recite, "field 'btnRecite'", Button.class);
    btnReciteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recite();
      }
    });
    target.circleSkinView = Utils.findRequiredViewAsType(source, R.id.circlr_view, "field 'circleSkinView'", CircleSkinView.class);
    target.tvSkinName = Utils.findRequiredViewAsType(source, R.id.tv_skin_name, "field 'tvSkinName'", TextView.class);
    target.tvAudioSpeed = Utils.findRequiredViewAsType(source, R.id.tv_audio_speed, "field 'tvAudioSpeed'", TextView.class);
    target.llCircleView = Utils.findRequiredViewAsType(source, R.id.ll_circle_view, "field 'llCircleView'", LinearLayout.class);
    target.llUnSelected = Utils.findRequiredViewAsType(source, R.id.ll_unselected, "field 'llUnSelected'", LinearLayout.class);
    target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    target.switchAffix = Utils.findRequiredViewAsType(source, R.id.switch_affix, "field 'switchAffix'", Switch.class);
    target.switchEaseOut = Utils.findRequiredViewAsType(source, R.id.switch_ease_out, "field 'switchEaseOut'", Switch.class);
    target.tvWordDivider = Utils.findRequiredViewAsType(source, R.id.tv_word_divider, "field 'tvWordDivider'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'loading'", RelativeLayout.class);
    // Only the handler needs this view, so no target field is set, but the reference is still kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_audio_speed, "method 'chooseAudioSpeed'");
    rlAudioSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseAudioSpeed();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_title, "method 'toFunction'");
    tvRightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFunction();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_word_divider, "method 'clickWordDivider'");
    rlWordDividerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWordDivider();
      }
    });
  }

  /**
   * Reads and clears the stored target first, so a second call throws instead of touching a
   * fragment whose views are already released.
   */
  @Override
  public void unbind() {
    FragmentReadyTowords target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its view hierarchy when the views are destroyed
    // while the fragment object lives on.
    target.rlHead = null;
    target.rlSettingFifth = null;
    target.wvTime = null;
    target.btnRecite = null;
    target.circleSkinView = null;
    target.tvSkinName = null;
    target.tvAudioSpeed = null;
    target.llCircleView = null;
    target.llUnSelected = null;
    target.tvChoose = null;
    target.switchAffix = null;
    target.switchEaseOut = null;
    target.tvWordDivider = null;
    target.loading = null;

    // Removing each listener breaks the path from the view back to the fragment through the
    // anonymous handler; the local reference is dropped right after.
    rlSettingFifthView.setOnClickListener(null);
    rlSettingFifthView = null;
    btnReciteView.setOnClickListener(null);
    btnReciteView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlAudioSpeedView.setOnClickListener(null);
    rlAudioSpeedView = null;
    tvRightTitleView.setOnClickListener(null);
    tvRightTitleView = null;
    rlWordDividerView.setOnClickListener(null);
    rlWordDividerView = null;
  }
}

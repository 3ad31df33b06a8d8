/*
 * Connects a FragmentWriteExperience to its layout. The constructor assigns eight view fields on
 * the fragment by id and wires four views so that taps call switchPublic, cancel, allTopic and
 * send. unbind nulls those fields and removes the four click listeners, and it may run only once.
 * After unbind, the fragment's view fields are null, which the fragment's delayed focus task
 * checks for.
 */
package com.brabevel.fragment.discovery;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentWriteExperience_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind detects this and throws.
   */
  private FragmentWriteExperience target;

  /**
   * The clicked views are kept in fields so that unbind can detach their listeners.
   */
  private View tvPublicTypeView;

  private View rlLeftTitleView;

  private View rlTopicTitleView;

  private View rlRightTitleView;

  public FragmentWriteExperience_ViewBinding(final FragmentWriteExperience target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_write_area = Utils.findRequiredViewAsType(source, R.id.et_write_area, "field 'et_write_area'", EditText.class);
    target.tv_num_limit = Utils.findRequiredViewAsType(source, R.id.tv_num_limit, "field 'tv_num_limit'", TextView.class);
    View view;
    // Looked up once as a plain View, then cast to TextView for the field, because this view
    // serves as both a field and a click target. The description names both uses for the error
    // raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_public_type, "field 'tv_public_type' and method 'switchPublic'");
    target.tv_public_type = Utils.castView(view, R.id.tv_public_type, "field 'tv_public_type'", TextView.class);
    tvPublicTypeView = view;
    // Debouncing collapses rapid repeated taps into one call, so a quick double tap toggles the
    // privacy state only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.switchPublic();
      }
    });
    target.ll_topic_info = Utils.findRequiredViewAsType(source, R.id.ll_topic_info, "field 'll_topic_info'", LinearLayout.class);
    target.tv_topic_name = Utils.findRequiredViewAsType(source, R.id.tv_topic_name, "field 'tv_topic_name'", TextView.class);
    target.tvAddTopic = Utils.findRequiredViewAsType(source, R.id.tv_add_topic, "field 'tvAddTopic'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    // These three views are not stored on the fragment; only their click handlers matter.
    view = Utils.findRequiredView(source, R.id.rl_left_title, "method 'cancel'");
    rlLeftTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_topic_title, "method 'allTopic'");
    rlTopicTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.allTopic();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_right_title, "method 'send'");
    rlRightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.send();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentWriteExperience target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.et_write_area = null;
    target.tv_num_limit = null;
    target.tv_public_type = null;
    target.ll_topic_info = null;
    target.tv_topic_name = null;
    target.tvAddTopic = null;
    target.tvAll = null;

    // Removing the listeners means these views no longer reach the fragment through them once
    // unbinding is done.
    tvPublicTypeView.setOnClickListener(null);
    tvPublicTypeView = null;
    rlLeftTitleView.setOnClickListener(null);
    rlLeftTitleView = null;
    rlTopicTitleView.setOnClickListener(null);
    rlTopicTitleView = null;
    rlRightTitleView.setOnClickListener(null);
    rlRightTitleView = null;
  }
}

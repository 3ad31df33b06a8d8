/*
 * Attaches the guide image and the title and content text views from the layout to the matching
 * fields of the step fragment, and releases all three on unbind.
 */
package com.brabevel.fragment.register;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentGuideProcess_ViewBinding implements Unbinder {
  private FragmentGuideProcess target;

  public FragmentGuideProcess_ViewBinding(FragmentGuideProcess target, View source) {
    this.target = target;

    // Each lookup is required, so a layout that lacks one of these ids makes
    // findRequiredViewAsType fail instead of leaving the field null.
    target.ivGuide = Utils.findRequiredViewAsType(source, R.id.iv_guide, "field 'ivGuide'", ImageView.class);
    target.tvProcessTitle = Utils.findRequiredViewAsType(source, R.id.tv_process_title, "field 'tvProcessTitle'", TextView.class);
    target.tvProcessContent = Utils.findRequiredViewAsType(source, R.id.tv_process_content, "field 'tvProcessContent'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentGuideProcess target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All three fields are nulled so the fragment holds no views after unbinding.
    target.ivGuide = null;
    target.tvProcessTitle = null;
    target.tvProcessContent = null;
  }
}

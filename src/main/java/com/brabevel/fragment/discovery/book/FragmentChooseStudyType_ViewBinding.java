/*
 * Binds the FragmentChooseStudyType layout. The constructor looks up the RecyclerView and the
 * bottom button by id into the fragment's ry and tvBottomButton fields, and Utils throws if either
 * is missing or of the wrong type. unbind clears target first, so a second call throws, then nulls
 * both fields. The fragment's initView and initEvent use these fields.
 */
package com.brabevel.fragment.discovery.book;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentChooseStudyType_ViewBinding implements Unbinder {
  private FragmentChooseStudyType target;

  public FragmentChooseStudyType_ViewBinding(FragmentChooseStudyType target, View source) {
    this.target = target;

    target.ry = Utils.findRequiredViewAsType(source, R.id.ry, "field 'ry'", RecyclerView.class);
    target.tvBottomButton = Utils.findRequiredViewAsType(source, R.id.tv_bottom_button, "field 'tvBottomButton'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentChooseStudyType target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ry = null;
    target.tvBottomButton = null;
  }
}

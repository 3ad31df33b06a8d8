/*
 * Binds FragmentDevilCourse's list and title fields to views in the given layout root and throws
 * if either id is missing. unbind nulls both fields and fails if called a second time.
 */
package com.brabevel.fragment.devil;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentDevilCourse_ViewBinding implements Unbinder {
  private FragmentDevilCourse target;

  public FragmentDevilCourse_ViewBinding(FragmentDevilCourse target, View source) {
    this.target = target;

    target.ryNoraCourseList = Utils.findRequiredViewAsType(source, R.id.ry_nora_course_list, "field 'ryNoraCourseList'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentDevilCourse target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryNoraCourseList = null;
    target.tvTitle = null;
  }
}

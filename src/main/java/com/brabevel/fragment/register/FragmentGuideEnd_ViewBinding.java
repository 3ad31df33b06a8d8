/*
 * Looks up the required TextView tv_start in the layout and stores it in the fragment's tvStart
 * field. unbind nulls that field and refuses to run a second time.
 */
package com.brabevel.fragment.register;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentGuideEnd_ViewBinding implements Unbinder {
  private FragmentGuideEnd target;

  public FragmentGuideEnd_ViewBinding(FragmentGuideEnd target, View source) {
    this.target = target;

    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentGuideEnd target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the field is cleared is what makes any later unbind throw.
    this.target = null;

    target.tvStart = null;
  }
}

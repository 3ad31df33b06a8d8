/*
 * Binds the gender fragment's two image views from the given root and routes their debounced
 * clicks: iv_male goes to chooseMale and iv_female to chooseFemale. unbind nulls both fields and
 * detaches both listeners.
 */
package com.brabevel.fragment.register;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentChooseGender_ViewBinding implements Unbinder {
  private FragmentChooseGender target;

  /**
   * Holds the male image view so unbind can remove its click listener.
   */
  private View view2131296825;

  /**
   * Holds the female image view so unbind can remove its click listener.
   */
  private View view2131296786;

  public FragmentChooseGender_ViewBinding(final FragmentChooseGender target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, so the layout must contain both images.
    view = Utils.findRequiredView(source, R.id.iv_male, "field 'ivMale' and method 'chooseMale'");
    target.ivMale = Utils.castView(view, R.id.iv_male, "field 'ivMale'", ImageView.class);
    view2131296825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseMale();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_female, "field 'ivFemale' and method 'chooseFemale'");
    target.ivFemale = Utils.castView(view, R.id.iv_female, "field 'ivFemale'", ImageView.class);
    view2131296786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseFemale();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentChooseGender target = this.target;
    // target is cleared on the first unbind, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMale = null;
    target.ivFemale = null;

    view2131296825.setOnClickListener(null);
    view2131296825 = null;
    view2131296786.setOnClickListener(null);
    view2131296786 = null;
  }
}

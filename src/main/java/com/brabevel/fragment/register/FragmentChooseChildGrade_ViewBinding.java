/*
 * Binds the grade fragment's views by looking up rv_grade and btn_register in the given root and
 * storing them in its fields. Debounced button clicks are routed to onViewClicked, and unbind
 * clears all of this again.
 */
package com.brabevel.fragment.register;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentChooseChildGrade_ViewBinding implements Unbinder {
  private FragmentChooseChildGrade target;

  private View view2131296373;

  public FragmentChooseChildGrade_ViewBinding(final FragmentChooseChildGrade target, View source) {
    this.target = target;

    View view;
    target.rvGrade = Utils.findRequiredViewAsType(source, R.id.rv_grade, "field 'rvGrade'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    // Kept here so unbind can detach the button's listener after the fragment's field has been
    // nulled.
    view2131296373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentChooseChildGrade target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGrade = null;
    target.btnRegister = null;

    view2131296373.setOnClickListener(null);
    view2131296373 = null;
  }
}

/*
 * Binds FragmentChooseTarget's view fields to views in the inflated layout and routes
 * register-button clicks to onViewClicked. The constructor looks up each view by id and assigns
 * it, and unbind later clears those fields and the click listener. The binding can be cleared only
 * once, since a second unbind call throws.
 */
package com.brabevel.fragment.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentChooseTarget_ViewBinding implements Unbinder {
  private FragmentChooseTarget target;

  private View btnRegisterView;

  @UiThread
  public FragmentChooseTarget_ViewBinding(final FragmentChooseTarget target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is missing from the layout or the view
    // has another type.
    target.tvNecessityGrade = Utils.findRequiredViewAsType(source, R.id.tv_necessity_grade, "field 'tvNecessityGrade'", TextView.class);
    target.llGradeTitle = Utils.findRequiredViewAsType(source, R.id.ll_grade_title, "field 'llGradeTitle'", LinearLayout.class);
    target.rvGrade = Utils.findRequiredViewAsType(source, R.id.rv_grade, "field 'rvGrade'", RecyclerView.class);
    target.llGrade = Utils.findRequiredViewAsType(source, R.id.ll_grade, "field 'llGrade'", LinearLayout.class);
    target.tvNecessityBookType = Utils.findRequiredViewAsType(source, R.id.tv_necessity_book_type, "field 'tvNecessityBookType'", TextView.class);
    target.llBookTypeTitle = Utils.findRequiredViewAsType(source, R.id.ll_book_type_title, "field 'llBookTypeTitle'", LinearLayout.class);
    target.rvBookType = Utils.findRequiredViewAsType(source, R.id.rv_book_type, "field 'rvBookType'", RecyclerView.class);
    target.llBookType = Utils.findRequiredViewAsType(source, R.id.ll_book_type, "field 'llBookType'", LinearLayout.class);
    target.tvNecessity = Utils.findRequiredViewAsType(source, R.id.tv_necessity, "field 'tvNecessity'", TextView.class);
    target.llExamTitle = Utils.findRequiredViewAsType(source, R.id.ll_exam_title, "field 'llExamTitle'", LinearLayout.class);
    target.rvExam = Utils.findRequiredViewAsType(source, R.id.rv_exam, "field 'rvExam'", RecyclerView.class);
    target.llExam = Utils.findRequiredViewAsType(source, R.id.ll_exam, "field 'llExam'", LinearLayout.class);
    // The button is fetched untyped first so the same view object can be kept in btnRegisterView
    // for removing the listener later.
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    btnRegisterView = view;
    // The debouncing listener filters rapid repeat clicks before onViewClicked runs its own
    // fastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back_base, "field 'rlBack'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentChooseTarget target = this.target;
    // Clearing target first is what makes a second unbind call hit this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNecessityGrade = null;
    target.llGradeTitle = null;
    target.rvGrade = null;
    target.llGrade = null;
    target.tvNecessityBookType = null;
    target.llBookTypeTitle = null;
    target.rvBookType = null;
    target.llBookType = null;
    target.tvNecessity = null;
    target.llExamTitle = null;
    target.rvExam = null;
    target.llExam = null;
    target.btnRegister = null;
    target.rlBack = null;

    // Detaching the listener drops its reference to the fragment once the bindings are cleared.
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}

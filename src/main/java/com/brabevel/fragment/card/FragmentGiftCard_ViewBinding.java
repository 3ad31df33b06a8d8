/*
 * Connects the gift card fragment's layout to its fields and click handlers. The constructor finds
 * each view by id in the source view, stores it on the target, and attaches a debouncing listener
 * that forwards a click to the matching target method. Nine clickable views are also kept in
 * private fields so that unbind can detach their listeners later. The layout must already contain
 * every id, and unbind may run only once; after it every bound field of the target is null.
 */
package com.brabevel.fragment.card;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentGiftCard_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null so that a second unbind call is detected and
   * rejected.
   */
  private FragmentGiftCard target;

  /**
   * Each private view field keeps a clicked view only so unbind can clear its listener.
   */
  private View viewIvMinus;

  private View viewIvAdd;

  private View viewTvGet;

  private View viewTvTwo;

  private View viewTvFive;

  private View viewTvTen;

  private View viewTvFifty;

  private View viewRlRightTitle;

  private View viewTvSure;

  public FragmentGiftCard_ViewBinding(final FragmentGiftCard target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source lacks the id or the view is not of the given class;
    // the quoted text names the member in that error.
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.rvGiftCard = Utils.findRequiredViewAsType(source, R.id.rv_gift_card, "field 'rvGiftCard'", RecyclerView.class);
    // The minus icon is both a field and a click target, so it is found once as a plain View, then
    // cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_minus, "field 'ivMinus' and method 'onIvMinusClicked'");
    target.ivMinus = Utils.castView(view, R.id.iv_minus, "field 'ivMinus'", ImageView.class);
    viewIvMinus = view;
    // The debouncing listener ignores clicks that follow too closely after a handled one, so a
    // rapid double tap reaches onIvMinusClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onIvMinusClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onIvAddClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    viewIvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onIvAddClicked();
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", EditText.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.llChooseNumber = Utils.findRequiredViewAsType(source, R.id.ll_choose_number, "field 'llChooseNumber'", LinearLayout.class);
    target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    // This and the later views have click handlers but no field, so they are found without a cast
    // and kept only in their private holder.
    view = Utils.findRequiredView(source, R.id.tv_get, "method 'onTvGetClicked'");
    viewTvGet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTvGetClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_two, "method 'onTvTwoClicked'");
    viewTvTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTvTwoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_five, "method 'onTvFiveClicked'");
    viewTvFive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTvFiveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ten, "method 'onTvTenClicked'");
    viewTvTen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTvTenClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fifty, "method 'onTvFiftyClicked'");
    viewTvFifty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTvFiftyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_right_title, "method 'onRightTitleClicked'");
    viewRlRightTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRightTitleClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onTvSureClicked'");
    viewTvSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTvSureClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentGiftCard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail at the check above instead of
    // touching already-nulled views.
    this.target = null;

    target.etCode = null;
    target.rvGiftCard = null;
    target.ivMinus = null;
    target.ivAdd = null;
    target.tvNum = null;
    target.tvTotalPrice = null;
    target.llChooseNumber = null;
    target.llPay = null;

    // Removing each listener drops the anonymous listeners' reference to the fragment, so a view
    // that outlives it does not keep it reachable.
    viewIvMinus.setOnClickListener(null);
    viewIvMinus = null;
    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
    viewTvGet.setOnClickListener(null);
    viewTvGet = null;
    viewTvTwo.setOnClickListener(null);
    viewTvTwo = null;
    viewTvFive.setOnClickListener(null);
    viewTvFive = null;
    viewTvTen.setOnClickListener(null);
    viewTvTen = null;
    viewTvFifty.setOnClickListener(null);
    viewTvFifty = null;
    viewRlRightTitle.setOnClickListener(null);
    viewRlRightTitle = null;
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;
  }
}

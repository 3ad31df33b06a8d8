/*
 * Connects a FragmentSearchBook to its inflated layout. The constructor looks up six views by id,
 * assigns them to the fragment's fields, and wires two views so that taps call finishEdit and
 * onImgDeleteClicked on the fragment. unbind reverses this by nulling those fields and detaching
 * both click listeners, and it may run only once per binding.
 */
package com.brabevel.fragment.discovery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class FragmentSearchBook_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared, which a second unbind call
   * detects.
   */
  private FragmentSearchBook target;

  private View rlCancelView;

  private View imgDeleteView;

  public FragmentSearchBook_ViewBinding(final FragmentSearchBook target, View source) {
    this.target = target;

    target.etSearchWord = Utils.findRequiredViewAsType(source, R.id.et_search_word, "field 'etSearchWord'", EditText.class);
    target.lvBookInfo = Utils.findRequiredViewAsType(source, R.id.lv_book_info, "field 'lvBookInfo'", RecyclerView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llHotSearch = Utils.findRequiredViewAsType(source, R.id.ll_hot_search, "field 'llHotSearch'", LinearLayout.class);
    target.rlTips = Utils.findRequiredViewAsType(source, R.id.rl_tips, "field 'rlTips'", RelativeLayout.class);
    target.flBookLabel = Utils.findRequiredViewAsType(source, R.id.flowlayout_book_label, "field 'flBookLabel'", TagFlowLayout.class);
    // The description string is used only in the error raised when the id is not found in source.
    // The view is kept in a field so that unbind can remove its listener.
    rlCancelView = Utils.findRequiredView(source, R.id.rl_cancel, "method 'finishEdit'");
    // DebouncingOnClickListener collapses rapid repeated taps into a single call to the fragment.
    rlCancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.finishEdit();
      }
    });
    imgDeleteView = Utils.findRequiredView(source, R.id.img_delete, "method 'onImgDeleteClicked'");
    imgDeleteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onImgDeleteClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentSearchBook target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchWord = null;
    target.lvBookInfo = null;
    target.llContent = null;
    target.llHotSearch = null;
    target.rlTips = null;
    target.flBookLabel = null;

    rlCancelView.setOnClickListener(null);
    rlCancelView = null;
    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;
  }
}

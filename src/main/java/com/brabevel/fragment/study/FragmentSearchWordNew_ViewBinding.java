/*
 * Connects FragmentSearchWordNew to its layout: the constructor looks up each bound view by id,
 * stores it in the fragment's fields, and attaches debounced click listeners that call back(),
 * deleteSearchContent() and refreshPage(). unbind reverses this by nulling every field and
 * detaching the three listeners, and may run only once.
 */
package com.brabevel.fragment.study;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentSearchWordNew_ViewBinding implements Unbinder {
  private FragmentSearchWordNew target;

  /**
   * The three clickable views are kept so unbind can remove their listeners after the fragment's
   * own fields are cleared.
   */
  private View backView;

  private View deleteView;

  private View refreshView;

  /**
   * Each findRequired lookup throws if the layout lacks the id, naming the field or method in its
   * message, so a layout that drops one of these views fails at bind time.
   */
  public FragmentSearchWordNew_ViewBinding(final FragmentSearchWordNew target, View source) {
    this.target = target;

    View view;
    target.mSearchPanel = Utils.findRequiredView(source, R.id.ll_search_panel, "field 'mSearchPanel'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'back'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    backView = view;
    // DebouncingOnClickListener drops a second click that arrives in quick succession, so a double
    // tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.rvResult = Utils.findRequiredViewAsType(source, R.id.rv_result, "field 'rvResult'", RecyclerView.class);
    target.etSearchWord = Utils.findRequiredViewAsType(source, R.id.et_search_word, "field 'etSearchWord'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'deleteSearchContent'");
    target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteSearchContent();
      }
    });
    target.tvShowAll = Utils.findRequiredViewAsType(source, R.id.tv_show_all, "field 'tvShowAll'", TextView.class);
    target.llSearchHint = Utils.findRequiredViewAsType(source, R.id.ll_search_hint, "field 'llSearchHint'", LinearLayout.class);
    target.rvSearchHint = Utils.findRequiredViewAsType(source, R.id.rv_search_hint, "field 'rvSearchHint'", RecyclerView.class);
    target.rlNoNet = Utils.findRequiredViewAsType(source, R.id.rl_no_net, "field 'rlNoNet'", RelativeLayout.class);
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'imgSearch'", ImageView.class);
    // The refresh button is bound only for its click; no fragment field holds it.
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'refreshPage'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshPage();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentSearchWordNew target = this.target;
    // A second call throws, because the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchPanel = null;
    target.mTitle = null;
    target.tvBack = null;
    target.rlHeader = null;
    target.rvResult = null;
    target.etSearchWord = null;
    target.imgDelete = null;
    target.tvShowAll = null;
    target.llSearchHint = null;
    target.rvSearchHint = null;
    target.rlNoNet = null;
    target.imgSearch = null;

    // Listeners are detached so these views no longer hold references back to the fragment.
    backView.setOnClickListener(null);
    backView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}

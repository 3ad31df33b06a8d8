/*
 * Binds the search-word fragment to its inflated layout. The constructor looks up each required
 * view by id, stores it in the fragment's fields, and wires five clickable views to fragment
 * methods, keeping those views so unbind can detach them. unbind clears every field and listener
 * and may run only once per binding, and the fragment must not use these fields afterwards.
 */
package com.brabevel.fragment.study;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentSearchWord_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private FragmentSearchWord target;

  /**
   * The five view fields keep click targets so unbind can remove their listeners. Three of them
   * (refresh, favorite and back) are bound only for clicks and have no matching field on the
   * fragment.
   */
  private View imgDeleteView;

  private View tvShowAllView;

  private View tvRefreshView;

  private View tvFavoriteView;

  private View tvBackView;

  public FragmentSearchWord_ViewBinding(final FragmentSearchWord target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time with the quoted description if the id is missing from the
    // layout. The AsType variants also check the view's class, so changing the layout to a
    // different widget type fails here rather than later.
    target.mSearchPanel = Utils.findRequiredView(source, R.id.ll_search_panel, "field 'mSearchPanel'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.lvFavorite = Utils.findRequiredViewAsType(source, R.id.lv_favorite, "field 'lvFavorite'", ListView.class);
    target.rlEmptyPage = Utils.findRequiredViewAsType(source, R.id.rl_empty_page, "field 'rlEmptyPage'", RelativeLayout.class);
    target.llFavorite = Utils.findRequiredViewAsType(source, R.id.ll_favourite, "field 'llFavorite'", LinearLayout.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.rvResult = Utils.findRequiredViewAsType(source, R.id.rv_result, "field 'rvResult'", RecyclerView.class);
    target.etSearchWord = Utils.findRequiredViewAsType(source, R.id.et_search_word, "field 'etSearchWord'", EditText.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", RelativeLayout.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    // For views that are both a field and a click target, the view is found once, cast for the
    // field, and kept locally for the listener.
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'deleteSearchContent'");
    target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    imgDeleteView = view;
    // The debouncing listener ignores further clicks until the main thread handles its next
    // message, so a double tap runs deleteSearchContent only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteSearchContent();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_all, "field 'tvShowAll' and method 'showAll'");
    target.tvShowAll = Utils.castView(view, R.id.tv_show_all, "field 'tvShowAll'", TextView.class);
    tvShowAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAll();
      }
    });
    target.llSearchHint = Utils.findRequiredViewAsType(source, R.id.ll_search_hint, "field 'llSearchHint'", LinearLayout.class);
    target.rvSearchHint = Utils.findRequiredViewAsType(source, R.id.rv_search_hint, "field 'rvSearchHint'", RecyclerView.class);
    target.rlNoNet = Utils.findRequiredViewAsType(source, R.id.rl_no_net, "field 'rlNoNet'", RelativeLayout.class);
    // Only the click handler is bound here; the refresh view is not exposed to the fragment.
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'refreshPage'");
    tvRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_favorite, "method 'skipToFavorite'");
    tvFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipToFavorite();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentSearchWord target = this.target;
    // A second call fails instead of nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer references the fragment.
    this.target = null;

    target.mSearchPanel = null;
    target.mTitle = null;
    target.lvFavorite = null;
    target.rlEmptyPage = null;
    target.llFavorite = null;
    target.rlHeader = null;
    target.rvResult = null;
    target.etSearchWord = null;
    target.llHistory = null;
    target.rvHistory = null;
    target.imgDelete = null;
    target.tvShowAll = null;
    target.llSearchHint = null;
    target.rvSearchHint = null;
    target.rlNoNet = null;

    // Removing the listeners drops the anonymous classes' captured reference to the fragment, so
    // these views no longer keep it reachable.
    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;
    tvShowAllView.setOnClickListener(null);
    tvShowAllView = null;
    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;
    tvFavoriteView.setOnClickListener(null);
    tvFavoriteView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}

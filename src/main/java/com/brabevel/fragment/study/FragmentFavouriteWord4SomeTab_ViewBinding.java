/*
 * Binds the views of FragmentFavouriteWord4SomeTab: the constructor looks up each required view in
 * source, assigns it to a target field, and wires iv_choose_all to target.chooseAll through a
 * debouncing click listener. unbind undoes this by clearing target, nulling every field and
 * detaching the click listener; it may run only once per binding.
 */
package com.brabevel.fragment.study;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;
import com.brabevel.view.IndexBar;

public class FragmentFavouriteWord4SomeTab_ViewBinding implements Unbinder {
  private FragmentFavouriteWord4SomeTab target;

  /**
   * Kept so that unbind can remove the click listener from this view.
   */
  private View ivChooseAllView;

  @UiThread
  public FragmentFavouriteWord4SomeTab_ViewBinding(final FragmentFavouriteWord4SomeTab target,
      View source) {
    this.target = target;

    View view;
    target.tvWordCount = Utils.findRequiredViewAsType(source, R.id.tv_word_count, "field 'tvWordCount'", TextView.class);
    target.tvSortType = Utils.findRequiredViewAsType(source, R.id.tv_sort_type, "field 'tvSortType'", TextView.class);
    target.lvWordList = Utils.findRequiredViewAsType(source, R.id.lv_word_list, "field 'lvWordList'", ListView.class);
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'indexBar'", IndexBar.class);
    target.llEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'llEmptyView'", LinearLayout.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.rlSortBar = Utils.findRequiredViewAsType(source, R.id.rl_sort_bar, "field 'rlSortBar'", RelativeLayout.class);
    // findRequiredView fails with the given description if the id is missing; castView then checks
    // that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_choose_all, "field 'ivChooseAll' and method 'chooseAll'");
    target.ivChooseAll = Utils.castView(view, R.id.iv_choose_all, "field 'ivChooseAll'", ImageView.class);
    ivChooseAllView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so chooseAll is not triggered twice in
    // quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.chooseAll();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentFavouriteWord4SomeTab target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWordCount = null;
    target.tvSortType = null;
    target.lvWordList = null;
    target.indexBar = null;
    target.llEmptyView = null;
    target.rlLoading = null;
    target.llEmpty = null;
    target.rlSortBar = null;
    target.ivChooseAll = null;

    // Removing the listener drops the anonymous class's reference to the old target.
    ivChooseAllView.setOnClickListener(null);
    ivChooseAllView = null;
  }
}

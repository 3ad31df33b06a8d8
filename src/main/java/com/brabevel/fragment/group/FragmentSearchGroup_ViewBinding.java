/*
 * Binds FragmentSearchGroup's view fields and click handlers to views found in a source layout,
 * and undoes that in unbind. The constructor looks up each required view by id, assigns five of
 * them to the fragment's fields, and gives three views debouncing click listeners that call clean,
 * finishEdit and clickRootView. unbind may run only once, because it clears target and a second
 * call throws.
 */
package com.brabevel.fragment.group;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentSearchGroup_ViewBinding implements Unbinder {
  private FragmentSearchGroup target;

  /**
   * The three clickable views are held here so unbind can still reach them after the fragment's
   * fields are nulled, and because the fragment has no field for rl_cancel_search or rl_root.
   */
  private View viewBtnClean;

  private View viewRlRoot;

  private View viewRlCancelSearch;

  public FragmentSearchGroup_ViewBinding(final FragmentSearchGroup target, View source) {
    this.target = target;

    View view;
    target.et_search_word = Utils.findRequiredViewAsType(source, R.id.et_search_word, "field 'et_search_word'", EditText.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    // btn_clean is looked up once as a plain View and then cast, so the same view backs both the
    // btn_clean field and the listener for clean.
    view = Utils.findRequiredView(source, R.id.btn_clean, "field 'btn_clean' and method 'clean'");
    target.btn_clean = Utils.castView(view, R.id.btn_clean, "field 'btn_clean'", RelativeLayout.class);
    viewBtnClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clean();
      }
    });
    target.lv_group_info = Utils.findRequiredViewAsType(source, R.id.lv_group_info, "field 'lv_group_info'", ListView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_cancel_search, "method 'finishEdit'");
    viewRlCancelSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_root, "method 'clickRootView'");
    viewRlRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRootView();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentSearchGroup target = this.target;
    // A null target marks an instance that is already unbound, so a repeated unbind throws
    // IllegalStateException instead of detaching listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search_word = null;
    target.ll_content = null;
    target.btn_clean = null;
    target.lv_group_info = null;
    target.tv_title = null;

    viewBtnClean.setOnClickListener(null);
    viewBtnClean = null;
    viewRlCancelSearch.setOnClickListener(null);
    viewRlCancelSearch = null;
    viewRlRoot.setOnClickListener(null);
    viewRlRoot = null;
  }
}

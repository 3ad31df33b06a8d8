/*
 * Binds FragmentSearchUser's search box, user list and tips view from a source layout. It routes
 * clicks on rl_right_title and img_delete through debouncing listeners to the fragment's handlers.
 * The two clickable views are kept here, because the fragment has no field for them, so unbind can
 * detach their listeners. unbind clears the fragment's fields and throws if called again.
 */
package com.brabevel.fragment.group;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentSearchUser_ViewBinding implements Unbinder {
  private FragmentSearchUser target;

  private View viewRlRightTitle;

  private View viewImgDelete;

  public FragmentSearchUser_ViewBinding(final FragmentSearchUser target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if source lacks the id, so the layout must contain all five ids
    // before the fragment can be bound.
    target.etSearchWord = Utils.findRequiredViewAsType(source, R.id.et_search_word, "field 'etSearchWord'", EditText.class);
    target.rvUser = Utils.findRequiredViewAsType(source, R.id.rv_user, "field 'rvUser'", RecyclerView.class);
    target.rlTips = Utils.findRequiredViewAsType(source, R.id.rl_tips, "field 'rlTips'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_right_title, "method 'onRlRightTitleClicked'");
    viewRlRightTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRlRightTitleClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete, "method 'onImgDeleteClicked'");
    viewImgDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImgDeleteClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentSearchUser target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchWord = null;
    target.rvUser = null;
    target.rlTips = null;

    viewRlRightTitle.setOnClickListener(null);
    viewRlRightTitle = null;
    viewImgDelete.setOnClickListener(null);
    viewImgDelete = null;
  }
}

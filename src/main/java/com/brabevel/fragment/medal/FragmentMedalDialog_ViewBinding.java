/*
 * Binds FragmentMedalDialog to its inflated layout. The constructor finds each required view by
 * id, assigns the close button, name, intro and image fields, and attaches debouncing click
 * listeners that call closeMedal and shareMedal. The two clickable views are kept so that unbind
 * can remove their listeners after clearing the target's fields.
 */
package com.brabevel.fragment.medal;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;

public class FragmentMedalDialog_ViewBinding implements Unbinder {
  private FragmentMedalDialog target;
  private View viewCloseMedal;
  private View viewShare;

  public FragmentMedalDialog_ViewBinding(final FragmentMedalDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once when the id is absent from the layout; the message names the
    // field and method that need it.
    view = Utils.findRequiredView(source, R.id.close_medal, "field 'close_medal' and method 'closeMedal'");
    target.close_medal = Utils.castView(view, R.id.close_medal, "field 'close_medal'",RelativeLayout.class);
    viewCloseMedal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeMedal();
      }
    });
    target.medal_name = Utils.findRequiredViewAsType(source, R.id.medal_name, "field 'medal_name'",TextView.class);
    target.tvMedalIntro = Utils.findRequiredViewAsType(source, R.id.medal_intro, "field 'tvMedalIntro'",TextView.class);
    target.iv_medal = Utils.findRequiredViewAsType(source, R.id.iv_medal, "field 'iv_medal'",SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'shareMedal'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareMedal();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentMedalDialog target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close_medal = null;
    target.medal_name = null;
    target.tvMedalIntro = null;
    target.iv_medal = null;

    viewCloseMedal.setOnClickListener(null);
    viewCloseMedal = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}

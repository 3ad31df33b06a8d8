/*
 * Binds the gift card conversion fragment's header, code input and get button to their views and
 * attaches click handlers. The right title text is both a field and the trigger for goRecord, and
 * tvGet triggers onTvGetClicked; each goes through a debouncing listener. The clicked views are
 * kept in their own fields so that unbind can detach those listeners, which capture the fragment,
 * before dropping every reference.
 */
package com.brabevel.fragment.card;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentCardConvert_ViewBinding implements Unbinder {
  private FragmentCardConvert target;

  /**
   * Held only so unbind can remove the listener that calls goRecord.
   */
  private View rightTitleClickView;

  private View tvGetClickView;

  /**
   * target is final because both anonymous listeners capture it.
   */
  public FragmentCardConvert_ViewBinding(final FragmentCardConvert target, View source) {
    this.target = target;

    View view;
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.rlBackBase = Utils.findRequiredViewAsType(source, R.id.rl_back_base, "field 'rlBackBase'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A view that is both a field and a click source is fetched untyped first so the listener can
    // be attached, and is then cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'goRecord'");
    target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    rightTitleClickView = view;
    // DebouncingOnClickListener drops a further click that arrives before the previous one has
    // been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRecord();
      }
    });
    target.ivRightTitle = Utils.findRequiredViewAsType(source, R.id.iv_right_title, "field 'ivRightTitle'", ImageView.class);
    target.rlRightTitle = Utils.findRequiredViewAsType(source, R.id.rl_right_title, "field 'rlRightTitle'", RelativeLayout.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get, "field 'tvGet' and method 'onTvGetClicked'");
    target.tvGet = Utils.castView(view, R.id.tv_get, "field 'tvGet'", TextView.class);
    tvGetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvGetClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentCardConvert target = this.target;
    // A second call throws here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvLeft = null;
    target.rlBackBase = null;
    target.tvTitle = null;
    target.tvRightTitle = null;
    target.ivRightTitle = null;
    target.rlRightTitle = null;
    target.rlHead = null;
    target.etCode = null;
    target.tvGet = null;

    // Removing the listeners breaks the link from the views back to the fragment. This must happen
    // before the click-view fields are nulled, because those fields are the only handle this class
    // keeps on those views.
    rightTitleClickView.setOnClickListener(null);
    rightTitleClickView = null;
    tvGetClickView.setOnClickListener(null);
    tvGetClickView = null;
  }
}

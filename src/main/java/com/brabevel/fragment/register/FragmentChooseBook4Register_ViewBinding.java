/*
 * Binds FragmentChooseBook4Register's book card, label badges, list and panels to their layout
 * views and routes taps on the refresh text to its refresh method. The constructor stores each
 * looked-up view in the fragment, and ButterKnife's Utils throws if an id is missing or has an
 * unexpected type. unbind may be called once; it nulls every field the constructor set and removes
 * the one click listener it added.
 */
package com.brabevel.fragment.register;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;

public class FragmentChooseBook4Register_ViewBinding implements Unbinder {
  private FragmentChooseBook4Register target;

  /**
   * The same view as target.tvRefresh, kept separately so unbind can still detach the listener
   * after the fragment field has been nulled.
   */
  private View tvRefreshView;

  public FragmentChooseBook4Register_ViewBinding(final FragmentChooseBook4Register target, View source) {
    this.target = target;

    View view;
    // Every lookup here is required, so the layout must contain all thirteen ids, including the
    // no-network panel and its refresh text, or constructing this binding throws.
    target.ivBookCover = Utils.findRequiredViewAsType(source, R.id.iv_book_cover, "field 'ivBookCover'",
        SimpleDraweeView.class);
    target.tvBookTitle = Utils.findRequiredViewAsType(source, R.id.tv_book_title, "field 'tvBookTitle'",
        TextView.class);
    target.tvBriefIntro = Utils.findRequiredViewAsType(source, R.id.tv_brief_intro, "field 'tvBriefIntro'",
        TextView.class);
    target.ivLabelNew = Utils.findRequiredViewAsType(source, R.id.iv_label_new, "field 'ivLabelNew'",
        ImageView.class);
    target.ivLabelRecommend = Utils.findRequiredViewAsType(source, R.id.iv_label_recommend, "field 'ivLabelRecommend'",
        ImageView.class);
    target.ivLabelPlus = Utils.findRequiredViewAsType(source, R.id.iv_label_plus, "field 'ivLabelPlus'",
        ImageView.class);
    target.tvWordCount = Utils.findRequiredViewAsType(source, R.id.tv_word_count, "field 'tvWordCount'",
        TextView.class);
    target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    target.ryBook = Utils.findRequiredViewAsType(source, R.id.ry_book, "field 'ryBook'", RecyclerView.class);
    target.llTag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'llTag'", LinearLayout.class);
    target.rlBackBase = Utils.findRequiredViewAsType(source, R.id.rl_back_base, "field 'rlBackBase'", RelativeLayout.class);
    target.rlNoNetWork = Utils.findRequiredViewAsType(source, R.id.rl_no_network, "field 'rlNoNetWork'", RelativeLayout.class);
    // Looked up once and used both for the tvRefresh field and as the click target; the
    // description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'refresh'");
    target.tvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    tvRefreshView = view;
    // Debounced so that a double tap does not call refresh, and so start initData's request, twice
    // in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refresh();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentChooseBook4Register target = this.target;
    // A second unbind fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBookCover = null;
    target.tvBookTitle = null;
    target.tvBriefIntro = null;
    target.ivLabelNew = null;
    target.ivLabelRecommend = null;
    target.ivLabelPlus = null;
    target.tvWordCount = null;
    target.tvChoose = null;
    target.ryBook = null;
    target.llTag = null;
    target.rlBackBase = null;
    target.rlNoNetWork = null;
    target.tvRefresh = null;

    // The listener captures target, so it is removed before the reference is dropped and a
    // surviving view can no longer call refresh.
    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;
  }
}

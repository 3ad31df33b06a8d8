/*
 * Looks up BookDetailActivity's views by id through ButterKnife's Utils, stores each one in a
 * field of the activity, and sends clicks from five views to the activity's handler methods. The
 * constructor does every lookup once. It keeps each clickable view in a field of this object as
 * well, so the listener can be detached later. The views must already be in the hierarchy when the
 * constructor runs, because every lookup is required and throws if its id is absent. unbind undoes
 * all of this and may run only once.
 */
package com.brabevel.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;

public class BookDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind. A null value means the bindings were already cleared, which is how unbind
   * detects a second call.
   */
  private BookDetailActivity target;

  /**
   * Clickable views are kept here as well as in the activity, because unbind nulls the activity's
   * fields before it detaches the listeners and needs another way to reach the views.
   */
  private View viewRlBookInfomation;

  private View viewTvBottomButton;

  private View viewIvBookUpdate;

  private View viewRlRightTitle;

  private View viewRlBackBase;

  public BookDetailActivity_ViewBinding(BookDetailActivity target) {
    // Searches the window's decor view, so an id anywhere in the window can match. Call this only
    // after the activity has set its content view, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public BookDetailActivity_ViewBinding(final BookDetailActivity target, View source) {
    this.target = target;

    View view;
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.rl_mask = Utils.findRequiredViewAsType(source, R.id.rl_mask, "field 'rl_mask'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right_title, "field 'ivRight'", ImageView.class);
    target.ivBookCover = Utils.findRequiredViewAsType(source, R.id.iv_book_cover, "field 'ivBookCover'", SimpleDraweeView.class);
    target.tvBookTitle = Utils.findRequiredViewAsType(source, R.id.tv_book_title, "field 'tvBookTitle'", TextView.class);
    target.tvBriefIntro = Utils.findRequiredViewAsType(source, R.id.tv_brief_intro, "field 'tvBriefIntro'", TextView.class);
    target.ivLabelNew = Utils.findRequiredViewAsType(source, R.id.iv_label_new, "field 'ivLabelNew'", ImageView.class);
    target.ivLabelRecommend = Utils.findRequiredViewAsType(source, R.id.iv_label_recommend, "field 'ivLabelRecommend'", ImageView.class);
    target.ivLabelPlus = Utils.findRequiredViewAsType(source, R.id.iv_label_plus, "field 'ivLabelPlus'", ImageView.class);
    target.tvWordCount = Utils.findRequiredViewAsType(source, R.id.tv_word_count, "field 'tvWordCount'", TextView.class);
    // One view is both stored in rlBookInfomation and given a listener. The description names the
    // field and the method, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.rl_book_infomation, "field 'rlBookInfomation' and method 'onViewClicked'");
    target.rlBookInfomation = Utils.castView(view, R.id.rl_book_infomation, "field 'rlBookInfomation'", RelativeLayout.class);
    viewRlBookInfomation = view;
    // DebouncingOnClickListener ignores a click that arrives before the reset posted by the
    // previous debounced click has run, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBookIntro = Utils.findRequiredViewAsType(source, R.id.tv_book_intro, "field 'tvBookIntro'", TextView.class);
    // This button and the book-information row both call onViewClicked with the clicked view, so
    // the activity can tell them apart only by the view it receives.
    view = Utils.findRequiredView(source, R.id.tv_bottom_button, "field 'tvBottomButton' and method 'onViewClicked'");
    target.tvBottomButton = Utils.castView(view, R.id.tv_bottom_button, "field 'tvBottomButton'", TextView.class);
    viewTvBottomButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a plain View with no cast, from the id named view rather than an id that matches
    // the field name.
    target.bookUpateDivider = Utils.findRequiredView(source, R.id.view, "field 'bookUpateDivider'");
    target.rlBookUpdate = Utils.findRequiredViewAsType(source, R.id.rl_book_update, "field 'rlBookUpdate'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_book_update, "field 'ivBookUpdate' and method 'updateCustomBook'");
    target.ivBookUpdate = Utils.castView(view, R.id.iv_book_update, "field 'ivBookUpdate'", ImageView.class);
    viewIvBookUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateCustomBook();
      }
    });
    // Only a listener is attached for rl_right_title; the activity has no field for it, and
    // ivRight, bound earlier, uses a different id.
    view = Utils.findRequiredView(source, R.id.rl_right_title, "method 'shareBook'");
    viewRlRightTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareBook();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back_base, "method 'back'");
    viewRlBackBase = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    BookDetailActivity target = this.target;
    // The local copy is taken and this.target is cleared first, so a repeated unbind throws
    // instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.rl_mask = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.ivBookCover = null;
    target.tvBookTitle = null;
    target.tvBriefIntro = null;
    target.ivLabelNew = null;
    target.ivLabelRecommend = null;
    target.ivLabelPlus = null;
    target.tvWordCount = null;
    target.rlBookInfomation = null;
    target.tvBookIntro = null;
    target.tvBottomButton = null;
    target.bookUpateDivider = null;
    target.rlBookUpdate = null;
    target.ivBookUpdate = null;

    // Clearing each listener removes that anonymous class's reference to the activity, so a view
    // that outlives the activity no longer keeps it reachable through this listener.
    viewRlBookInfomation.setOnClickListener(null);
    viewRlBookInfomation = null;
    viewTvBottomButton.setOnClickListener(null);
    viewTvBottomButton = null;
    viewIvBookUpdate.setOnClickListener(null);
    viewIvBookUpdate = null;
    viewRlRightTitle.setOnClickListener(null);
    viewRlRightTitle = null;
    viewRlBackBase.setOnClickListener(null);
    viewRlBackBase = null;
  }
}

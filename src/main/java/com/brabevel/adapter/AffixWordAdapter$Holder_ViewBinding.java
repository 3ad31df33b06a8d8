/*
 * Connects one AffixWordAdapter.Holder to the views inside a row layout, using ButterKnife's
 * Unbinder contract. The constructor looks up each required child of source by its resource id,
 * casts it to the declared widget type and stores it in the matching Holder field. unbind() later
 * sets every one of those fields back to null. The binding must be built before the Holder's
 * fields are read, and unbind() may run only once per binding.
 */
package com.brabevel.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brioal.selectabletextview.SelectableTextView;
import com.cunoraz.gifview.library.GifView;
import com.brabevel.R;

/**
 * Each field assignment writes straight into the Holder, so the Holder's fields must stay
 * reachable from this package and must not be private.
 */
public class AffixWordAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it is cleared to null by unbind() and is then used as the "already
   * unbound" marker.
   */
  private AffixWordAdapter.Holder target;

  /**
   * findRequiredViewAsType fails at once if an id is missing from the inflated layout or the view
   * has a different class. A layout that does not match the fields breaks here, when the row is
   * created, instead of later when a field is used.
   */
  public AffixWordAdapter$Holder_ViewBinding(AffixWordAdapter.Holder target, View source) {
    this.target = target;

    // The quoted field name is used only to build the error message when the lookup fails.
    target.mTv_word = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'mTv_word'", TextView.class);
    target.mIv_fold = Utils.findRequiredViewAsType(source, R.id.iv_fold, "field 'mIv_fold'", ImageView.class);
    target.mRl_word = Utils.findRequiredViewAsType(source, R.id.rl_word, "field 'mRl_word'", RelativeLayout.class);
    target.mGif_loading = Utils.findRequiredViewAsType(source, R.id.gif_loading, "field 'mGif_loading'", GifView.class);
    target.mIv_fail = Utils.findRequiredViewAsType(source, R.id.iv_fail, "field 'mIv_fail'", ImageView.class);
    target.mTv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTv_tip'", TextView.class);
    target.mRl_loading_or_fail = Utils.findRequiredViewAsType(source, R.id.rl_loading_or_fail, "field 'mRl_loading_or_fail'", RelativeLayout.class);
    target.mIv_sound = Utils.findRequiredViewAsType(source, R.id.iv_sound, "field 'mIv_sound'", ImageView.class);
    target.mTv_sound_mark = Utils.findRequiredViewAsType(source, R.id.tv_sound_mark, "field 'mTv_sound_mark'", TextView.class);
    target.mRl_sound = Utils.findRequiredViewAsType(source, R.id.rl_sound, "field 'mRl_sound'", RelativeLayout.class);
    target.mIv_sound_am = Utils.findRequiredViewAsType(source, R.id.iv_sound_am, "field 'mIv_sound_am'", ImageView.class);
    target.mTv_sound_marka_am = Utils.findRequiredViewAsType(source, R.id.tv_sound_marka_am, "field 'mTv_sound_marka_am'", TextView.class);
    target.mRl_sound_am = Utils.findRequiredViewAsType(source, R.id.rl_sound_am, "field 'mRl_sound_am'", RelativeLayout.class);
    target.mIv_sound_am_1 = Utils.findRequiredViewAsType(source, R.id.iv_sound_am_1, "field 'mIv_sound_am_1'", ImageView.class);
    target.mTv_sound_marka_am_1 = Utils.findRequiredViewAsType(source, R.id.tv_sound_marka_am_1, "field 'mTv_sound_marka_am_1'", TextView.class);
    target.mRl_sound_am_1 = Utils.findRequiredViewAsType(source, R.id.rl_sound_am_1, "field 'mRl_sound_am_1'", RelativeLayout.class);
    target.mGif_horn_tran = Utils.findRequiredViewAsType(source, R.id.gif_horn_tran, "field 'mGif_horn_tran'", GifView.class);
    target.mGif_def_loading = Utils.findRequiredViewAsType(source, R.id.gif_def_loading, "field 'mGif_def_loading'", GifView.class);
    target.mIv_horn_tran = Utils.findRequiredViewAsType(source, R.id.iv_horn_tran, "field 'mIv_horn_tran'", ImageView.class);
    target.mRl_answer_eng_tran = Utils.findRequiredViewAsType(source, R.id.rl_answer_eng_tran, "field 'mRl_answer_eng_tran'", RelativeLayout.class);
    // The definition and usage texts are looked up as SelectableTextView rather than plain
    // TextView, because the adapter calls setEnableSingleSelect on them.
    target.mTv_def = Utils.findRequiredViewAsType(source, R.id.tv_def, "field 'mTv_def'", SelectableTextView.class);
    target.mTv_tran = Utils.findRequiredViewAsType(source, R.id.tv_tran, "field 'mTv_tran'", TextView.class);
    target.mRl_tran = Utils.findRequiredViewAsType(source, R.id.rl_tran, "field 'mRl_tran'", RelativeLayout.class);
    target.mGif_horn_example = Utils.findRequiredViewAsType(source, R.id.gif_horn_example, "field 'mGif_horn_example'", GifView.class);
    target.mGif_example_loading = Utils.findRequiredViewAsType(source, R.id.gif_example_loading, "field 'mGif_example_loading'", GifView.class);
    target.mIv_horn_example = Utils.findRequiredViewAsType(source, R.id.iv_horn_example, "field 'mIv_horn_example'", ImageView.class);
    target.mTv_usage = Utils.findRequiredViewAsType(source, R.id.tv_usage, "field 'mTv_usage'", SelectableTextView.class);
    target.mTv_examTran = Utils.findRequiredViewAsType(source, R.id.tv_exam_tran, "field 'mTv_examTran'", TextView.class);
    target.mRl_example = Utils.findRequiredViewAsType(source, R.id.rl_example, "field 'mRl_example'", RelativeLayout.class);
    target.mLl_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'mLl_bg'", LinearLayout.class);
    // The collect and horn-example fields use camelCase names, unlike the m-prefixed ones, and the
    // string passed for each must match its own name.
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.rlCollect = Utils.findRequiredViewAsType(source, R.id.rl_collect, "field 'rlCollect'", RelativeLayout.class);
    target.rlHornExample = Utils.findRequiredViewAsType(source, R.id.rl_horn_example, "field 'rlHornExample'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local first, so the fields can still be cleared after this.target
    // has been reset.
    AffixWordAdapter.Holder target = this.target;
    // A second unbind() call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means a failure part-way through still leaves this
    // binding marked as unbound.
    this.target = null;

    // Each view reference is dropped so the Holder no longer keeps the row's views alive. Any
    // field added to the constructor needs a matching line here.
    target.mTv_word = null;
    target.mIv_fold = null;
    target.mRl_word = null;
    target.mGif_loading = null;
    target.mIv_fail = null;
    target.mTv_tip = null;
    target.mRl_loading_or_fail = null;
    target.mIv_sound = null;
    target.mTv_sound_mark = null;
    target.mRl_sound = null;
    target.mIv_sound_am = null;
    target.mTv_sound_marka_am = null;
    target.mRl_sound_am = null;
    target.mIv_sound_am_1 = null;
    target.mTv_sound_marka_am_1 = null;
    target.mRl_sound_am_1 = null;
    target.mGif_horn_tran = null;
    target.mGif_def_loading = null;
    target.mIv_horn_tran = null;
    target.mRl_answer_eng_tran = null;
    target.mTv_def = null;
    target.mTv_tran = null;
    target.mRl_tran = null;
    target.mGif_horn_example = null;
    target.mGif_example_loading = null;
    target.mIv_horn_example = null;
    target.mTv_usage = null;
    target.mTv_examTran = null;
    target.mRl_example = null;
    target.mLl_bg = null;
    target.ivCollect = null;
    target.rlCollect = null;
    target.rlHornExample = null;
  }
}

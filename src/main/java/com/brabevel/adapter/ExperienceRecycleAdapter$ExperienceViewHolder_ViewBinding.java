/*
 * Binds the views of one experience-post row to the fields of
 * ExperienceRecycleAdapter.ExperienceViewHolder, and clears them again. The constructor looks up
 * each field by resource id under the given root view and casts it to the field's type. unbind
 * releases the holder once, nulling every field it set; a second call throws
 * IllegalStateException. Several fields take ids whose names differ from the field name, so
 * renaming a layout id means editing the matching line here.
 */
package com.brabevel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;
import com.brabevel.view.ExpandTextView;

public class ExperienceRecycleAdapter$ExperienceViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private ExperienceRecycleAdapter.ExperienceViewHolder target;

  public ExperienceRecycleAdapter$ExperienceViewHolder_ViewBinding(
      ExperienceRecycleAdapter.ExperienceViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing under
    // source or the view is not of the requested class, so every id here must exist in the row
    // layout.
    target.tv_experience_desc = Utils.findRequiredViewAsType(source, R.id.tv_experience_desc, "field 'tv_experience_desc'", ExpandTextView.class);
    target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", RelativeLayout.class);
    target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
    target.ll_sender = Utils.findRequiredViewAsType(source, R.id.ll_sender, "field 'll_sender'", LinearLayout.class);
    target.rl_delete = Utils.findRequiredViewAsType(source, R.id.rl_delete, "field 'rl_delete'", RelativeLayout.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", SimpleDraweeView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.send_type = Utils.findRequiredViewAsType(source, R.id.send_type, "field 'send_type'", TextView.class);
    target.from_topic = Utils.findRequiredViewAsType(source, R.id.from_topic, "field 'from_topic'", RelativeLayout.class);
    target.from_which_group = Utils.findRequiredViewAsType(source, R.id.from_which_group, "field 'from_which_group'", TextView.class);
    target.img_pub_type = Utils.findRequiredViewAsType(source, R.id.img_pub_type, "field 'img_pub_type'", ImageView.class);
    // Field and id names differ here and on the next line: img_praise_state and img_favorite_state
    // come from iv_praise_state and iv_favorite_state.
    target.img_praise_state = Utils.findRequiredViewAsType(source, R.id.iv_praise_state, "field 'img_praise_state'", ImageView.class);
    target.img_favorite_state = Utils.findRequiredViewAsType(source, R.id.iv_favorite_state, "field 'img_favorite_state'", ImageView.class);
    target.ll_experience_favorite = Utils.findRequiredViewAsType(source, R.id.ll_experience_favorite, "field 'll_experience_favorite'", LinearLayout.class);
    target.tv_visible_type = Utils.findRequiredViewAsType(source, R.id.tv_visible_type, "field 'tv_visible_type'", TextView.class);
    // share, comment and prime are bound to the ll_experience_* containers, so listeners set on
    // these fields react to taps anywhere in the container.
    target.share = Utils.findRequiredViewAsType(source, R.id.ll_experience_share, "field 'share'", LinearLayout.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.ll_experience_comments, "field 'comment'", LinearLayout.class);
    target.prime = Utils.findRequiredViewAsType(source, R.id.ll_experience_prime, "field 'prime'", LinearLayout.class);
    target.primeNum = Utils.findRequiredViewAsType(source, R.id.tv_prime_num, "field 'primeNum'", TextView.class);
    target.tvTopicName = Utils.findRequiredViewAsType(source, R.id.tv_topic_name, "field 'tvTopicName'", TextView.class);
    target.imgPlus = Utils.findRequiredViewAsType(source, R.id.iv_plus_mark, "field 'imgPlus'", ImageView.class);
    target.followOrCancel = Utils.findRequiredViewAsType(source, R.id.follow_or_cancel, "field 'followOrCancel'", TextView.class);
    // rv_portrait is read from the id rv_prime_user_portrait.
    target.rv_portrait = Utils.findRequiredViewAsType(source, R.id.rv_prime_user_portrait, "field 'rv_portrait'", RecyclerView.class);
    target.rv_comment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rv_comment'", RecyclerView.class);
    target.tv_commentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tv_commentNum'", TextView.class);
    target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
    target.rl_praise = Utils.findRequiredViewAsType(source, R.id.rl_praise, "field 'rl_praise'", RelativeLayout.class);
    target.tv_total_comment_num = Utils.findRequiredViewAsType(source, R.id.tv_total_comment_num, "field 'tv_total_comment_num'", TextView.class);
    target.tv_total_praise_num = Utils.findRequiredViewAsType(source, R.id.tv_total_praise_num, "field 'tv_total_praise_num'", TextView.class);
    target.iv_devil = Utils.findRequiredViewAsType(source, R.id.iv_devil, "field 'iv_devil'", ImageView.class);
    target.iv_partner = Utils.findRequiredViewAsType(source, R.id.iv_partner, "field 'iv_partner'", ImageView.class);
    target.ivMyMoney = Utils.findRequiredViewAsType(source, R.id.iv_my_money, "field 'ivMyMoney'", ImageView.class);
    target.llPraiseComment = Utils.findRequiredViewAsType(source, R.id.ll_praise_comment, "field 'llPraiseComment'", LinearLayout.class);
    target.ivCheckIn = Utils.findRequiredViewAsType(source, R.id.iv_check_in, "field 'ivCheckIn'", ImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    // viewDevider is looked up without a class check because the field is a plain View.
    target.viewDevider = Utils.findRequiredView(source, R.id.view_devider, "field 'viewDevider'");
  }

  @Override
  public void unbind() {
    ExperienceRecycleAdapter.ExperienceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the fields makes any later unbind throw instead of running
    // again.
    this.target = null;

    // Every field set in the constructor is reset here so the holder no longer holds the row's
    // views; a field added above needs a matching line here.
    target.tv_experience_desc = null;
    target.ll_header = null;
    target.rl_item = null;
    target.ll_sender = null;
    target.rl_delete = null;
    target.iv_avatar = null;
    target.user_name = null;
    target.send_type = null;
    target.from_topic = null;
    target.from_which_group = null;
    target.img_pub_type = null;
    target.img_praise_state = null;
    target.img_favorite_state = null;
    target.ll_experience_favorite = null;
    target.tv_visible_type = null;
    target.share = null;
    target.comment = null;
    target.prime = null;
    target.primeNum = null;
    target.tvTopicName = null;
    target.imgPlus = null;
    target.followOrCancel = null;
    target.rv_portrait = null;
    target.rv_comment = null;
    target.tv_commentNum = null;
    target.ll_comment = null;
    target.rl_praise = null;
    target.tv_total_comment_num = null;
    target.tv_total_praise_num = null;
    target.iv_devil = null;
    target.iv_partner = null;
    target.ivMyMoney = null;
    target.llPraiseComment = null;
    target.ivCheckIn = null;
    target.ivMore = null;
    target.viewDevider = null;
  }
}

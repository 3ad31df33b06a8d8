/*
 * Binds the experience detail layout to a FragmentExperienceDetail. The constructor resolves every
 * required view by id, stores it in the fragment field with its expected type, and attaches
 * debounced click listeners that call plusPay, browseGroup, toOtherHomePage, morePrime, favorite,
 * more, sendComment, closeChoose, share, back and addPrime. Views that only carry a click are
 * referenced solely by this class's own fields. unbind nulls every fragment field and removes
 * every listener, and it is valid only once after construction.
 */
package com.brabevel.fragment.discovery;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;

public class FragmentExperienceDetail_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null as its already-released marker.
   */
  private FragmentExperienceDetail target;

  /**
   * Each of these thirteen views carries a click listener; they are held here so unbind can detach
   * the listeners, including on the five that have no fragment field.
   */
  private View ivPlusMarkView;
  private View tvGroupSendTimeView;
  private View llSenderView;
  private View ivMorePrimeView;
  private View ivFavoriteStateView;
  private View ivMoreView;
  private View rlSendView;
  private View clBgView;
  private View clAvatarView;
  private View ivShareView;
  private View tvBackView;
  private View llAddPrimeView;
  private View tvCancelView;

  /**
   * A missing id, or a view of the wrong class, makes the ButterKnife helpers throw
   * IllegalStateException naming the field or method from the description string, so the layout
   * must contain every id used here.
   */
  public FragmentExperienceDetail_ViewBinding(final FragmentExperienceDetail target,
      View source) {
    this.target = target;

    // Reused scratch slot for each view that needs both a cast field and a listener, or a listener
    // alone.
    View view;
    // Looked up once as a plain View so that the same instance can be cast into ivPlusMark,
    // remembered for unbind and given the plusPay listener.
    view = Utils.findRequiredView(source, R.id.iv_plus_mark, "field 'ivPlusMark' and method 'plusPay'");
    target.ivPlusMark = Utils.castView(view, R.id.iv_plus_mark, "field 'ivPlusMark'", ImageView.class);
    ivPlusMarkView = view;
    // The debouncing listener ignores a click that follows another before the debounce resets, so
    // plusPay is not called twice for one rapid double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.plusPay();
      }
    });
    // Plain lookups with no listener: findRequiredViewAsType finds the view and casts it in one
    // call.
    target.ivDevil = Utils.findRequiredViewAsType(source, R.id.iv_devil, "field 'ivDevil'", ImageView.class);
    target.ivPartner = Utils.findRequiredViewAsType(source, R.id.iv_partner, "field 'ivPartner'", ImageView.class);
    target.rlMask = Utils.findRequiredViewAsType(source, R.id.rl_mask, "field 'rlMask'", RelativeLayout.class);
    target.rlUserInfo = Utils.findRequiredViewAsType(source, R.id.rl_user_info, "field 'rlUserInfo'", RelativeLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", SimpleDraweeView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    // The field name tvGroupNameSendTime differs from the id tv_group_send_time and from the
    // holder tvGroupSendTimeView; the description string uses the field name.
    view = Utils.findRequiredView(source, R.id.tv_group_send_time, "field 'tvGroupNameSendTime' and method 'browseGroup'");
    target.tvGroupNameSendTime = Utils.castView(view, R.id.tv_group_send_time, "field 'tvGroupNameSendTime'", TextView.class);
    tvGroupSendTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.browseGroup();
      }
    });
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
    // Tapping the sender row and tapping the avatar container both call toOtherHomePage.
    view = Utils.findRequiredView(source, R.id.ll_sender, "field 'llSender' and method 'toOtherHomePage'");
    target.llSender = Utils.castView(view, R.id.ll_sender, "field 'llSender'", LinearLayout.class);
    llSenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toOtherHomePage();
      }
    });
    target.llTopicInfo = Utils.findRequiredViewAsType(source, R.id.ll_topic_info, "field 'llTopicInfo'", LinearLayout.class);
    target.tvTopicName = Utils.findRequiredViewAsType(source, R.id.tv_topic_name, "field 'tvTopicName'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", SimpleDraweeView.class);
    target.tvExperienceContent = Utils.findRequiredViewAsType(source, R.id.tv_experience_content, "field 'tvExperienceContent'", TextView.class);
    target.tvPrimeNum = Utils.findRequiredViewAsType(source, R.id.tv_prime_num, "field 'tvPrimeNum'", TextView.class);
    target.rvPrimeUserPortrait = Utils.findRequiredViewAsType(source, R.id.rv_prime_user_portrait, "field 'rvPrimeUserPortrait'", RecyclerView.class);
    // ivMorePrime forwards taps to morePrime, while the neighbouring rvPrimeUserPortrait and
    // tvPrimeNum receive no listener.
    view = Utils.findRequiredView(source, R.id.iv_more_prime, "field 'ivMorePrime' and method 'morePrime'");
    target.ivMorePrime = Utils.castView(view, R.id.iv_more_prime, "field 'ivMorePrime'", ImageView.class);
    ivMorePrimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.morePrime();
      }
    });
    target.ivPraiseState = Utils.findRequiredViewAsType(source, R.id.iv_praise_state, "field 'ivPraiseState'", ImageView.class);
    // The id says state while the field says Status; ivPraiseState above, by contrast, gets no
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_favorite_state, "field 'ivFavoriteStatus' and method 'favorite'");
    target.ivFavoriteStatus = Utils.castView(view, R.id.iv_favorite_state, "field 'ivFavoriteStatus'", ImageView.class);
    ivFavoriteStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.favorite();
      }
    });
    target.ivMyMoney = Utils.findRequiredViewAsType(source, R.id.iv_my_money, "field 'ivMyMoney'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'more'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.more();
      }
    });
    target.ivSexMe = Utils.findRequiredViewAsType(source, R.id.iv_sex_me, "field 'ivSexMe'", ImageView.class);
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.rl_no_comment = Utils.findRequiredViewAsType(source, R.id.rl_no_comment, "field 'rl_no_comment'", RelativeLayout.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.tvPrimeNum2 = Utils.findRequiredViewAsType(source, R.id.tv_prime_num2, "field 'tvPrimeNum2'", TextView.class);
    target.llPrimeFavorite = Utils.findRequiredViewAsType(source, R.id.ll_prime_favorite, "field 'llPrimeFavorite'", LinearLayout.class);
    // rl_send is both stored and clickable, calling sendComment, while etComment above is only
    // stored.
    view = Utils.findRequiredView(source, R.id.rl_send, "field 'rl_send' and method 'sendComment'");
    target.rl_send = Utils.castView(view, R.id.rl_send, "field 'rl_send'", RelativeLayout.class);
    rlSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendComment();
      }
    });
    target.rl_loading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rl_loading'", RelativeLayout.class);
    target.rl_praise = Utils.findRequiredViewAsType(source, R.id.rl_praise, "field 'rl_praise'", RelativeLayout.class);
    target.rvNew = Utils.findRequiredViewAsType(source, R.id.rv_new, "field 'rvNew'", RecyclerView.class);
    // clBg and tvCancel both call closeChoose, so tapping the background or the cancel label has
    // the same effect.
    view = Utils.findRequiredView(source, R.id.cl_bg, "field 'clBg' and method 'closeChoose'");
    target.clBg = Utils.castView(view, R.id.cl_bg, "field 'clBg'", ConstraintLayout.class);
    clBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeChoose();
      }
    });
    // From here on, views are bound for clicks only; the fragment has no field for them, so these
    // holder fields are their only references in the binding.
    view = Utils.findRequiredView(source, R.id.cl_avatar, "method 'toOtherHomePage'");
    clAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toOtherHomePage();
      }
    });
    // share, back and addPrime are reachable only through these click-only views.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'share'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_prime, "method 'addPrime'");
    llAddPrimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addPrime();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'closeChoose'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeChoose();
      }
    });
  }

  /**
   * Tears down in three steps: release the target, null the fragment fields, then detach listeners
   * from the stored views; the target check comes first, so a repeated call fails before touching
   * views that are already null.
   */
  @Override
  public void unbind() {
    FragmentExperienceDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Covers every fragment field assigned in the constructor, including the clickable ones such
    // as ivPlusMark, but not the five click-only views that never had fields.
    target.ivPlusMark = null;
    target.ivDevil = null;
    target.ivPartner = null;
    target.rlMask = null;
    target.rlUserInfo = null;
    target.ivAvatar = null;
    target.userName = null;
    target.tvGroupNameSendTime = null;
    target.tvGroup = null;
    target.llSender = null;
    target.llTopicInfo = null;
    target.tvTopicName = null;
    target.iv = null;
    target.tvExperienceContent = null;
    target.tvPrimeNum = null;
    target.rvPrimeUserPortrait = null;
    target.ivMorePrime = null;
    target.ivPraiseState = null;
    target.ivFavoriteStatus = null;
    target.ivMyMoney = null;
    target.ivMore = null;
    target.ivSexMe = null;
    target.ivAd = null;
    target.tvCommentNum = null;
    target.rvComment = null;
    target.rl_no_comment = null;
    target.etComment = null;
    target.tvPrimeNum2 = null;
    target.llPrimeFavorite = null;
    target.rl_send = null;
    target.rl_loading = null;
    target.rl_praise = null;
    target.rvNew = null;
    target.clBg = null;

    // Setting the listener to null drops the anonymous listener, which holds the fragment as
    // target, so the view no longer references the fragment.
    ivPlusMarkView.setOnClickListener(null);
    ivPlusMarkView = null;
    tvGroupSendTimeView.setOnClickListener(null);
    tvGroupSendTimeView = null;
    llSenderView.setOnClickListener(null);
    llSenderView = null;
    ivMorePrimeView.setOnClickListener(null);
    ivMorePrimeView = null;
    ivFavoriteStateView.setOnClickListener(null);
    ivFavoriteStateView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    rlSendView.setOnClickListener(null);
    rlSendView = null;
    clBgView.setOnClickListener(null);
    clBgView = null;
    clAvatarView.setOnClickListener(null);
    clAvatarView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    llAddPrimeView.setOnClickListener(null);
    llAddPrimeView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}

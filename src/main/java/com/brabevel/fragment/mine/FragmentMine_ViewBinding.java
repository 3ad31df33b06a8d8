/*
 * Wires the views of an inflated FragmentMine layout into the fragment, routes their clicks to
 * fragment methods, and later undoes all of that. The constructor looks up each id in the source
 * view and casts it into a typed fragment field where the fragment has one. Where the view is
 * clickable, it also attaches a debouncing listener that calls a fragment method. Every view given
 * a listener is also kept in a field here so that unbind can detach it. The fragment's view fields
 * are valid only between construction and unbind, and unbind may run once; a second call throws.
 */
package com.brabevel.fragment.mine;

import android.support.constraint.ConstraintLayout;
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
import com.brabevel.view.MultiScrollNumber;
import com.brabevel.view.UserInfoHeaderView;
import com.brabevel.view.UserInfoHeaderVipView;

/**
 * Follows the ButterKnife Unbinder contract: the holder keeps this instance and calls unbind when
 * the layout is torn down. That drops the fragment's references to views and the views' listener
 * references back to the fragment.
 */
public class FragmentMine_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses its null state to detect a repeated call.
   */
  private FragmentMine target;
  /**
   * Each of these fields holds a view that was given a click listener, including views with no
   * matching fragment field, so unbind can clear those listeners; nothing else reads them.
   */
  private View rlNotLoginView;
  private View imgSignView;
  private View imgSettingView;
  private View imgMsgView;
  private View llWordView;
  private View llTimeView;
  private View llPounchView;
  private View llPlusView;
  private View llDevilView;
  private View llMedalView;
  private View llPersonalInfoView;
  private View llDeclarationView;
  private View tvPlusAdView;
  private View ivScanCodeView;
  private View imgAvatarView;
  private View rlInvitationView;
  private View llGiftCardView;
  private View llAffixView;
  private View llDeskmateView;
  private View rlQuestionFeedbackView;
  private View rlStoryView;
  private View llWordbookView;
  private View llFavoriteView;

  /**
   * Source must be a root that contains every id looked up below. A failed required lookup throws
   * at once, with the quoted field or method name in the message, so a layout missing one of these
   * ids is never left half bound.
   */
  public FragmentMine_ViewBinding(final FragmentMine target, View source) {
    this.target = target;

    // Reused for each clickable view so that one reference can be cast into the fragment field,
    // saved for unbind and given its listener.
    View view;
    // Typed lookups like this one only fill a fragment field and get no listener, so unbind only
    // has to null them.
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", SimpleDraweeView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_join_time = Utils.findRequiredViewAsType(source, R.id.tv_join_time, "field 'tv_join_time'", TextView.class);
    target.rl_loading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rl_loading'", RelativeLayout.class);
    target.count_followed = Utils.findRequiredViewAsType(source, R.id.count_followed, "field 'count_followed'", TextView.class);
    target.count_following = Utils.findRequiredViewAsType(source, R.id.count_following, "field 'count_following'", TextView.class);
    // The description names both a field and a handler because this view serves both. The untyped
    // lookup comes first so the same view object can be cast, stored and wired without a second
    // search.
    view = Utils.findRequiredView(source, R.id.rl_not_login, "field 'rlNotLogin' and method 'toLogin'");
    target.rlNotLogin = Utils.castView(view, R.id.rl_not_login, "field 'rlNotLogin'", RelativeLayout.class);
    rlNotLoginView = view;
    // The debouncing wrapper drops a rapid repeat tap, so a double tap does not call toLogin twice
    // in a row; every handler in this constructor uses the same wrapper.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the captured constructor parameter, not through this.target. Clearing
        // this.target in unbind therefore would not stop the call, which is why unbind removes the
        // listener itself.
        target.toLogin();
      }
    });
    target.tvCoinCount = Utils.findRequiredViewAsType(source, R.id.tv_coin_count, "field 'tvCoinCount'", MultiScrollNumber.class);
    target.rlPersonalInfoParent = Utils.findRequiredViewAsType(source, R.id.rl_personal_info_parent, "field 'rlPersonalInfoParent'", RelativeLayout.class);
    target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    target.iv_plus_mark = Utils.findRequiredViewAsType(source, R.id.iv_plus_mark, "field 'iv_plus_mark'", ImageView.class);
    target.tvDeclaration = Utils.findRequiredViewAsType(source, R.id.tv_study_declaration, "field 'tvDeclaration'", TextView.class);
    target.llStudyGoal = Utils.findRequiredViewAsType(source, R.id.ll_study_goal, "field 'llStudyGoal'", LinearLayout.class);
    target.tvGoalOne = Utils.findRequiredViewAsType(source, R.id.tv_goal_1, "field 'tvGoalOne'", TextView.class);
    target.tvGoalTwo = Utils.findRequiredViewAsType(source, R.id.tv_goal_2, "field 'tvGoalTwo'", TextView.class);
    target.tvGoalThree = Utils.findRequiredViewAsType(source, R.id.tv_goal_3, "field 'tvGoalThree'", TextView.class);
    target.tv_set_your_goal = Utils.findRequiredViewAsType(source, R.id.tv_set_your_goal, "field 'tv_set_your_goal'", TextView.class);
    target.userInfoHeaderView = Utils.findRequiredViewAsType(source, R.id.user_info_view, "field 'userInfoHeaderView'", UserInfoHeaderView.class);
    target.userInfoHeaderVipView = Utils.findRequiredViewAsType(source, R.id.user_info_vip_view, "field 'userInfoHeaderVipView'", UserInfoHeaderVipView.class);
    // Same four steps as the not-logged-in row: look up, cast into the fragment field, remember
    // for unbind, attach the handler. The sign, settings and message icons follow in turn.
    view = Utils.findRequiredView(source, R.id.img_sign, "field 'imgSign' and method 'sign'");
    target.imgSign = Utils.castView(view, R.id.img_sign, "field 'imgSign'", ImageView.class);
    imgSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sign();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_setting, "field 'imgSetting' and method 'setting'");
    target.imgSetting = Utils.castView(view, R.id.img_setting, "field 'imgSetting'", ImageView.class);
    imgSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_msg, "field 'imgMsg' and method 'message'");
    target.imgMsg = Utils.castView(view, R.id.img_msg, "field 'imgMsg'", ImageView.class);
    imgMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message();
      }
    });
    // The header container is bound only for its field and gets no click handler.
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    // Each study statistic row (word, time, punch, plus, devil, medal) gets its own handler, while
    // the count labels inside are bound separately further down without listeners.
    view = Utils.findRequiredView(source, R.id.ll_word, "field 'llWord' and method 'studyWord'");
    target.llWord = Utils.castView(view, R.id.ll_word, "field 'llWord'", LinearLayout.class);
    llWordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.studyWord();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'studyRecord'");
    target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    llTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.studyRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pounch, "field 'llPounch' and method 'studyPounch'");
    target.llPounch = Utils.castView(view, R.id.ll_pounch, "field 'llPounch'", LinearLayout.class);
    llPounchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.studyPounch();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_plus, "field 'llPlus' and method 'plusDetail'");
    target.llPlus = Utils.castView(view, R.id.ll_plus, "field 'llPlus'", LinearLayout.class);
    llPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.plusDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_devil, "field 'llDevil' and method 'devilCampus'");
    target.llDevil = Utils.castView(view, R.id.ll_devil, "field 'llDevil'", LinearLayout.class);
    llDevilView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.devilCampus();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_medal, "field 'llMedal' and method 'toMyMedal'");
    target.llMedal = Utils.castView(view, R.id.ll_medal, "field 'llMedal'", LinearLayout.class);
    llMedalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyMedal();
      }
    });
    // These count labels are bound only as plain TextView fields, with no listener of their own.
    target.tvWordCount = Utils.findRequiredViewAsType(source, R.id.tv_word_count, "field 'tvWordCount'", TextView.class);
    target.tvTimeCount = Utils.findRequiredViewAsType(source, R.id.tv_time_count, "field 'tvTimeCount'", TextView.class);
    target.tvPunchCount = Utils.findRequiredViewAsType(source, R.id.tv_pounch_count, "field 'tvPunchCount'", TextView.class);
    target.tvPlusCount = Utils.findRequiredViewAsType(source, R.id.tv_plus_count, "field 'tvPlusCount'", TextView.class);
    target.tvAffixTime = Utils.findRequiredViewAsType(source, R.id.tv_affix_time, "field 'tvAffixTime'", TextView.class);
    target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tvCardNum'", TextView.class);
    target.tvDevilCount = Utils.findRequiredViewAsType(source, R.id.tv_devil_count, "field 'tvDevilCount'", TextView.class);
    target.tvWordbook = Utils.findRequiredViewAsType(source, R.id.tv_wordbook, "field 'tvWordbook'", TextView.class);
    target.tvMedalCount = Utils.findRequiredViewAsType(source, R.id.tv_medal_count, "field 'tvMedalCount'", TextView.class);
    target.tvDeskmateProgress = Utils.findRequiredViewAsType(source, R.id.tv_deskmate_progress, "field 'tvDeskmateProgress'", TextView.class);
    // This row and the declaration row just below both call clickPersonInfo, so a change to that
    // method affects both taps.
    view = Utils.findRequiredView(source, R.id.ll_personal_info, "field 'llPersonalInfo' and method 'clickPersonInfo'");
    target.llPersonalInfo = Utils.castView(view, R.id.ll_personal_info, "field 'llPersonalInfo'", LinearLayout.class);
    llPersonalInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPersonInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_declaration, "field 'llDeclaration' and method 'clickPersonInfo'");
    target.llDeclaration = Utils.castView(view, R.id.ll_declaration, "field 'llDeclaration'", LinearLayout.class);
    llDeclarationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPersonInfo();
      }
    });
    target.ivPlusAd = Utils.findRequiredViewAsType(source, R.id.iv_plus_ad, "field 'ivPlusAd'", ImageView.class);
    // This text shares plusDetail with the plus row above, so both lead to the same handler; the
    // image bound just before it has no listener.
    view = Utils.findRequiredView(source, R.id.tv_plus_ad, "field 'tvPlusAd' and method 'plusDetail'");
    target.tvPlusAd = Utils.castView(view, R.id.tv_plus_ad, "field 'tvPlusAd'", TextView.class);
    tvPlusAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.plusDetail();
      }
    });
    // Plain field lookups for the VIP area, favourites count, banner and red package block; none
    // of these is clickable through this binding.
    target.clVipAd = Utils.findRequiredViewAsType(source, R.id.cl_vip_ad, "field 'clVipAd'", ConstraintLayout.class);
    target.tvFavouriteCount = Utils.findRequiredViewAsType(source, R.id.tv_favorite_count, "field 'tvFavouriteCount'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.sdv_banner, "field 'banner'", SimpleDraweeView.class);
    target.llRedPackage = Utils.findRequiredViewAsType(source, R.id.ll_red_package, "field 'llRedPackage'", LinearLayout.class);
    target.sdvRedPackage = Utils.findRequiredViewAsType(source, R.id.sdv_red_package, "field 'sdvRedPackage'", SimpleDraweeView.class);
    target.tvRedPackage = Utils.findRequiredViewAsType(source, R.id.tv_red_package, "field 'tvRedPackage'", TextView.class);
    target.tvRedPackageNum = Utils.findRequiredViewAsType(source, R.id.tv_red_package_num, "field 'tvRedPackageNum'", TextView.class);
    // The scan icon is the last view that has both a fragment field and a handler.
    view = Utils.findRequiredView(source, R.id.iv_scan_code, "field 'ivScanCode' and method 'goScanActivity'");
    target.ivScanCode = Utils.castView(view, R.id.iv_scan_code, "field 'ivScanCode'", ImageView.class);
    ivScanCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goScanActivity();
      }
    });
    // From here on, the descriptions name only a method. These views get a click handler but are
    // never stored on the fragment, so the field saved in this class is the only reference used
    // later to detach them.
    view = Utils.findRequiredView(source, R.id.img_avatar, "method 'personal'");
    imgAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.personal();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invitation, "method 'invitation'");
    rlInvitationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.invitation();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gift_card, "method 'giftCard'");
    llGiftCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.giftCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_affix, "method 'affix'");
    llAffixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.affix();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_deskmate, "method 'toMyDeskmate'");
    llDeskmateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyDeskmate();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_question_feedback, "method 'questionAndFeedback'");
    rlQuestionFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.questionAndFeedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_story, "method 'towordStory'");
    rlStoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.towordStory();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wordbook, "method 'toMyBookLibrary'");
    llWordbookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyBookLibrary();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_favorite, "method 'toFavouriteWord'");
    llFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFavouriteWord();
      }
    });
  }

  /**
   * Releases everything the constructor bound; valid only once per instance.
   */
  @Override
  public void unbind() {
    // Copies the field into a local before clearing it, so the rest of the method can still reach
    // the fragment.
    FragmentMine target = this.target;
    // A null field means unbind already ran. Failing here gives a clear message instead of a null
    // dereference on the already cleared view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fragment fields, so this instance no longer counts as bound even if a
    // later step throws.
    this.target = null;

    // Nulls each fragment field the constructor assigned, so the fragment holds no views from the
    // released layout. Views bound only for a listener have no fragment field and do not appear in
    // this list.
    target.iv_avatar = null;
    target.tv_user_name = null;
    target.tv_join_time = null;
    target.rl_loading = null;
    target.count_followed = null;
    target.count_following = null;
    target.rlNotLogin = null;
    target.tvCoinCount = null;
    target.rlPersonalInfoParent = null;
    target.tv_sign = null;
    target.iv_plus_mark = null;
    target.tvDeclaration = null;
    target.llStudyGoal = null;
    target.tvGoalOne = null;
    target.tvGoalTwo = null;
    target.tvGoalThree = null;
    target.tv_set_your_goal = null;
    target.userInfoHeaderView = null;
    target.userInfoHeaderVipView = null;
    target.imgSign = null;
    target.imgSetting = null;
    target.imgMsg = null;
    target.rlHeader = null;
    target.llWord = null;
    target.llTime = null;
    target.llPounch = null;
    target.llPlus = null;
    target.llDevil = null;
    target.llMedal = null;
    target.tvWordCount = null;
    target.tvTimeCount = null;
    target.tvPunchCount = null;
    target.tvPlusCount = null;
    target.tvAffixTime = null;
    target.tvCardNum = null;
    target.tvDevilCount = null;
    target.tvWordbook = null;
    target.tvMedalCount = null;
    target.tvDeskmateProgress = null;
    target.llPersonalInfo = null;
    target.llDeclaration = null;
    target.ivPlusAd = null;
    target.tvPlusAd = null;
    target.clVipAd = null;
    target.tvFavouriteCount = null;
    target.banner = null;
    target.llRedPackage = null;
    target.sdvRedPackage = null;
    target.tvRedPackage = null;
    target.tvRedPackageNum = null;
    target.ivScanCode = null;

    // Removing each listener drops the inner object that captures the fragment, so a view that
    // outlives this binding no longer calls into it. The saved view is then nulled so this
    // instance holds no views either.
    rlNotLoginView.setOnClickListener(null);
    rlNotLoginView = null;
    imgSignView.setOnClickListener(null);
    imgSignView = null;
    imgSettingView.setOnClickListener(null);
    imgSettingView = null;
    imgMsgView.setOnClickListener(null);
    imgMsgView = null;
    llWordView.setOnClickListener(null);
    llWordView = null;
    llTimeView.setOnClickListener(null);
    llTimeView = null;
    llPounchView.setOnClickListener(null);
    llPounchView = null;
    llPlusView.setOnClickListener(null);
    llPlusView = null;
    llDevilView.setOnClickListener(null);
    llDevilView = null;
    llMedalView.setOnClickListener(null);
    llMedalView = null;
    llPersonalInfoView.setOnClickListener(null);
    llPersonalInfoView = null;
    llDeclarationView.setOnClickListener(null);
    llDeclarationView = null;
    tvPlusAdView.setOnClickListener(null);
    tvPlusAdView = null;
    ivScanCodeView.setOnClickListener(null);
    ivScanCodeView = null;
    imgAvatarView.setOnClickListener(null);
    imgAvatarView = null;
    rlInvitationView.setOnClickListener(null);
    rlInvitationView = null;
    llGiftCardView.setOnClickListener(null);
    llGiftCardView = null;
    llAffixView.setOnClickListener(null);
    llAffixView = null;
    llDeskmateView.setOnClickListener(null);
    llDeskmateView = null;
    rlQuestionFeedbackView.setOnClickListener(null);
    rlQuestionFeedbackView = null;
    rlStoryView.setOnClickListener(null);
    rlStoryView = null;
    llWordbookView.setOnClickListener(null);
    llWordbookView = null;
    llFavoriteView.setOnClickListener(null);
    llFavoriteView = null;
  }
}

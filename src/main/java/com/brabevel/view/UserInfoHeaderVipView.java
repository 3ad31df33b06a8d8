/*
 * Fills a user profile header from a MyBasicInfo and makes its taps open other fragments. The
 * constructors inflate the header layout into this FrameLayout and bind its children to the
 * annotated fields. setInfo then picks one of two sub-layouts: rlMy when isMyPage is true,
 * clOthers when it is false. Name and avatar fall back to the cached login user when the info
 * leaves them blank, and counts, declaration and goal are filled in for both layouts. Most
 * handlers start the new fragment as a child of FragmentMine when the host is one, and otherwise
 * through startForResult, always with request code 0.
 */
package com.brabevel.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;
import com.brabevel.R;
import com.brabevel.bean.api.MyBasicInfo;
import com.brabevel.bean.cache.LoginUserInfo;
import com.brabevel.fragment.deskmate.FragmentDeskmateMoneyRecord;
import com.brabevel.fragment.global.FragmentPlus;
import com.brabevel.fragment.group.FragmentBrowseGroup;
import com.brabevel.fragment.group.FragmentFollowRelation;
import com.brabevel.fragment.group.FragmentMyExperience;
import com.brabevel.fragment.group.FragmentOthersHomepage;
import com.brabevel.fragment.mine.FragmentMine;
import com.brabevel.fragment.mine.FragmentPersonalInfoSetting;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.NetworkUtil;

import me.yokeyword.fragmentation.SupportFragment;

import org.apache.commons.lang3.StringUtils;

public class UserInfoHeaderVipView extends FrameLayout {
    @BindView(R.id.img_avatar)
    SimpleDraweeView imgAvator;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.img_plus)
    ImageView imgPlus;
    @BindView(R.id.iv_my_money)
    ImageView ivMyMoney;
    @BindView(R.id.img_devil)
    ImageView imgDevil;
    @BindView(R.id.img_gender)
    ImageView imgGender;
    @BindView(R.id.img_deskmate)
    ImageView imgDeskmate;
    @BindView(R.id.tv_declaration)
    TextView tvDeclaration;
    @BindView(R.id.tv_goal)
    TextView tvGoal;
    @BindView(R.id.count_followed)
    TextView tvCountFollowMe;
    @BindView(R.id.count_following)
    TextView tvCountMeFollow;
    @BindView(R.id.count_experience)
    TextView tvCountExperience;
    @BindView(R.id.tv_enter_user_page)
    TextView tvEnterUserPage;
    @BindView(R.id.tv_my_experience)
    TextView tvMyExperience;
    @BindView(R.id.tv_concern_me)
    TextView tvConcernMe;
    @BindView(R.id.tv_my_concern)
    TextView tvMyConcern;
    @BindView(R.id.rl_my_experiences)
    RelativeLayout rlMyExperience;
    @BindView(R.id.rl_my_followed)
    RelativeLayout rlMyFollowed;
    @BindView(R.id.rl_my_following)
    RelativeLayout rlMyFollowing;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.img_sign)
    ImageView imgSign;
    @BindView(R.id.img_setting)
    ImageView imgSetting;
    @BindView(R.id.rl_my)
    RelativeLayout rlMy;
    @BindView(R.id.tv_apply)
    TextView tvApply;
    @BindView(R.id.iv_have_deskmate)
    ImageView ivHaveDeskmate;
    @BindView(R.id.fl_apply)
    FrameLayout flApply;
    @BindView(R.id.tv_follow_others)
    TextView tvFollowOthers;
    @BindView(R.id.img_avatar_others)
    SimpleDraweeView imgAvatarOthers;
    @BindView(R.id.tv_name_others)
    TextView tvNameOthers;
    @BindView(R.id.tv_group_others)
    TextView tvGroupOthers;
    @BindView(R.id.img_plus_others)
    ImageView imgPlusOthers;
    @BindView(R.id.iv_my_money_others)
    ImageView ivMyMoneyOthers;
    @BindView(R.id.img_devil_others)
    ImageView imgDevilOthers;
    @BindView(R.id.img_gender_others)
    ImageView imgGenderOthers;
    @BindView(R.id.img_deskmate_others)
    ImageView imgDeskmateOthers;
    @BindView(R.id.cl_others)
    ConstraintLayout clOthers;
    @BindView(R.id.fl_head)
    FrameLayout flHead;
    @BindView(R.id.tv_contract_money)
    TextView tvContractMoney;

    /**
     * Set on every setInfo call to whether the shown user's id equals fromeUserId. It chooses
     * between the "you" and "TA" wording and decides whether the own-only listeners are attached.
     */
    private boolean isSelf;
    private boolean hasFollowed;

    /**
     * Both constructors end in initView, so a header created in code and one inflated from XML
     * both have their children bound.
     */
    public UserInfoHeaderVipView(Context context) {
        super(context);
        initView();
    }

    public UserInfoHeaderVipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // With this view as root, the layout's views become its children. Binding has to come
        // after, because the fields are looked up among those children.
        LayoutInflater.from(getContext()).inflate(R.layout.include_user_info_header_plus, this);
        ButterKnife.bind(this, this);
    }

    /**
     * 设置用户详情
     *
     * @param basicInfo   user基本信息
     * @param isMyPage    自己的信息界面为true，其他为false
     * @param fromeUserId 来源UserID
     */
    public void setInfo(MyBasicInfo basicInfo, boolean isMyPage, String fromeUserId, SupportFragment fragment) {
        // This runs before the null guards, so isSelf changes even when setInfo then returns
        // early. fromeUserId must be non-null. Example: fromeUserId "42" and a basicInfo user id
        // of "42" give isSelf true.
        isSelf = fromeUserId.equals(basicInfo.getUserId());
        // After unbind has nulled the fields, these guards make setInfo return without touching
        // the UI. Only seven views are checked; the rest are used on the assumption that they are
        // bound whenever these are.
        if (this.tvEnterUserPage == null) {
            return;
        }
        if (this.tvFollowOthers == null) {
            return;
        }
        if (this.tvCountExperience == null) {
            return;
        }
        if (this.tvCountFollowMe == null) {
            return;
        }
        if (this.tvCountMeFollow == null) {
            return;
        }
        if (this.tvDeclaration == null) {
            return;
        }
        if (this.tvGoal == null) {
            return;
        }

        // The cached login user is read only as a fallback when the name or avatar is blank. When
        // basicInfo supplies both, it is not used.
        LoginUserInfo curLoginUserInfo = SUserCacheDataManager.getInstance().getCurLoginUserInfo();

        // Own-page branch. Each listener here captures basicInfo and fragment, so a later tap uses
        // the values from this call, not from any later one.
        if (isMyPage) {
            tvEnterUserPage.setVisibility(VISIBLE);
            imgSetting.setVisibility(VISIBLE);
            imgSign.setVisibility(VISIBLE);
            tvEnterUserPage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no signal, a tap only shows a toast and opens nothing.
                    if (NetworkUtil.isNoSignal()) {
                        ToastUtils.show(R.string.no_signal);
                        return;
                    }

                    // For any host other than FragmentMine this tap does nothing; it has no
                    // startForResult fallback.
                    if (fragment instanceof FragmentMine) {
                        ((FragmentMine) fragment).startChildFragmentForResult(FragmentOthersHomepage.newInstance(basicInfo.getUserId(), true), 0);
                    }
                }
            });

            imgDeskmate.setVisibility(VISIBLE);
            if (basicInfo.isPartnerStatus()) {
                imgDeskmate.setImageResource(R.drawable.icon_deskmate_active);
            } else {
                imgDeskmate.setImageResource(R.drawable.icon_deskmate_disabled);
            }

            rlMy.setVisibility(VISIBLE);
            clOthers.setVisibility(GONE);

            imgPlus.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    FragmentPlus fragmentUserPlus = new FragmentPlus();
                    // FragmentMine hosts go through its startChildFragmentForResult, and any other
                    // SupportFragment calls startForResult itself. The handlers below use the same
                    // split.
                    if (fragment instanceof FragmentMine) {
                        ((FragmentMine) fragment).startChildFragmentForResult(fragmentUserPlus, 0);
                    } else {
                        fragment.startForResult(fragmentUserPlus, 0);
                    }
                }
            });


            // isNotBlank treats a whitespace-only value as missing, so a name of "  " falls back
            // to the cached login name. The avatar follows the same rule with the portrait.
            if (StringUtils.isNotBlank(basicInfo.getUserName())) {
                tvName.setText(basicInfo.getUserName());
            } else {
                tvName.setText(curLoginUserInfo.getUserName());
            }

            if (StringUtils.isNotBlank(basicInfo.getAvator())) {
                CommonUtil.setUserAvatar(getContext(), imgAvator, basicInfo.getAvator());
            } else {
                CommonUtil.setUserAvatar(getContext(), imgAvator, curLoginUserInfo.getPortrait());
            }

            imgGender.setVisibility(VISIBLE);
            // getGender must be non-null. Any value that matches neither constant hides the icon.
            if (basicInfo.getGender().equals(ConstUtil.FEMALE)) {
                imgGender.setImageResource(R.drawable.icon_female);
            } else if (basicInfo.getGender().equals(ConstUtil.MALE)) {
                imgGender.setImageResource(R.drawable.icon_male);
            } else {
                imgGender.setVisibility(GONE);
            }

            // The partner-deed flag and the devil-camp flag each show or hide one badge through
            // setViewDisplay.
            CommonUtil.setViewDisplay(ivMyMoney, basicInfo.isPartnerDeedStatus());
            CommonUtil.setViewDisplay(imgDevil, basicInfo.isDevilCampStatus());

            // 设置组信息
            if (!TextUtils.isEmpty(basicInfo.getGroupName())) {
                tvGroup.setText(basicInfo.getGroupName());
                tvGroup.setVisibility(View.VISIBLE);
            } else {
                tvGroup.setVisibility(View.GONE);
            }
            // The listener is attached even when the group view is hidden. getGroupId is read only
            // when the view is tapped, not when setInfo runs.
            tvGroup.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (NetworkUtil.isNoSignal()) {
                        ToastUtils.show(R.string.no_signal);
                        return;
                    }

                    FragmentBrowseGroup fragmentBrowseGroup = FragmentBrowseGroup.newInstance(basicInfo.getGroupId());
                    if (fragment instanceof FragmentMine) {
                        ((FragmentMine) fragment).startChildFragmentForResult(fragmentBrowseGroup, 0);
                    } else {
                        fragment.startForResult(fragmentBrowseGroup, 0);
                    }
                }
            });
        } else {
            // Homepage branch. The labels switch to TA wording only for another user; when isSelf
            // is true, the layout's own label texts stay in place.
            tvBack.setVisibility(VISIBLE);
            if (!isSelf) {
                tvMyExperience.setText("TA的心得");
                tvConcernMe.setText("关注TA的");
                tvMyConcern.setText("TA关注的");
                tvFollowOthers.setVisibility(VISIBLE);
            }

            imgDeskmateOthers.setVisibility(VISIBLE);
            // The partner flag chooses the active or the disabled deskmate icon, the same as on
            // the own page.
            if (basicInfo.isPartnerStatus()) {
                imgDeskmateOthers.setImageResource(R.drawable.icon_deskmate_active);
            } else {
                imgDeskmateOthers.setImageResource(R.drawable.icon_deskmate_disabled);
            }

            rlMy.setVisibility(GONE);
            clOthers.setVisibility(VISIBLE);

            if (!isSelf) {
                // Exactly one of the two shows. The apply button appears when the user has no
                // partner, and the have-deskmate badge appears when they do.
                CommonUtil.setViewDisplay(tvApply, !basicInfo.isPartnerStatus());
                CommonUtil.setViewDisplay(ivHaveDeskmate, basicInfo.isPartnerStatus());

                // Shown only for another user, with text that reflects that user's deed status. A
                // tap opens FragmentDeskmateMoneyRecord through startForResult even when the host
                // is FragmentMine.
                CommonUtil.setViewDisplay(tvContractMoney, true);
                if (basicInfo.isPartnerDeedStatus()) {
                    tvContractMoney.setText("TA已启用同桌契约金");
                } else {
                    tvContractMoney.setText("TA未启用同桌契约金");
                }
                tvContractMoney.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.startForResult(new FragmentDeskmateMoneyRecord(), 0);
                    }
                });
            }

            // The plus button on this layout opens FragmentPlus in the same way as the own-page
            // plus button.
            imgPlusOthers.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    FragmentPlus fragmentUserPlus = new FragmentPlus();
                    if (fragment instanceof FragmentMine) {
                        ((FragmentMine) fragment).startChildFragmentForResult(fragmentUserPlus, 0);
                    } else {
                        fragment.startForResult(fragmentUserPlus, 0);
                    }
                }
            });

            // For another user with a blank name or avatar nothing is set, so the view keeps
            // whatever it held before. The cached login values are used here only when isSelf is
            // true.
            if (StringUtils.isNotBlank(basicInfo.getUserName())) {
                tvNameOthers.setText(basicInfo.getUserName());
            } else {
                if (isSelf) {
                    tvNameOthers.setText(curLoginUserInfo.getUserName());
                }
            }

            if (StringUtils.isNotBlank(basicInfo.getAvator())) {
                CommonUtil.setUserAvatar(getContext(), imgAvatarOthers, basicInfo.getAvator());
            } else {
                if (isSelf) {
                    CommonUtil.setUserAvatar(getContext(), imgAvatarOthers, curLoginUserInfo.getPortrait());
                }
            }

            // imgGenderOthers is never made VISIBLE in this branch. Once an unrecognised gender
            // hides it, a later call with a known gender changes the image but leaves the view
            // hidden.
            if (basicInfo.getGender().equals(ConstUtil.FEMALE)) {
                imgGenderOthers.setImageResource(R.drawable.icon_female);
            } else if (basicInfo.getGender().equals(ConstUtil.MALE)) {
                imgGenderOthers.setImageResource(R.drawable.icon_male);
            } else {
                imgGenderOthers.setVisibility(GONE);
            }

            CommonUtil.setViewDisplay(ivMyMoneyOthers, basicInfo.isPartnerDeedStatus());
            CommonUtil.setViewDisplay(imgDevilOthers, basicInfo.isDevilCampStatus());

            // 设置组信息
            if (!TextUtils.isEmpty(basicInfo.getGroupName())) {
                tvGroupOthers.setText(basicInfo.getGroupName());
                tvGroupOthers.setVisibility(View.VISIBLE);
            } else {
                tvGroupOthers.setVisibility(View.GONE);
            }
            // This is the same group tap as on the own page, with the offline toast and the
            // FragmentMine split.
            tvGroupOthers.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkUtil.isNoSignal()) {
                        ToastUtils.show(R.string.no_signal);
                        return;
                    }

                    FragmentBrowseGroup fragmentBrowseGroup = FragmentBrowseGroup.newInstance(basicInfo.getGroupId());
                    if (fragment instanceof FragmentMine) {
                        ((FragmentMine) fragment).startChildFragmentForResult(fragmentBrowseGroup, 0);
                    } else {
                        fragment.startForResult(fragmentBrowseGroup, 0);

                    }
                }
            });
        }

        // 用户简介信息设置

        int experienceNum = basicInfo.getExperienceNum();
        // The counts are written for both layouts. getFollowingUserNum fills count_following and
        // getFollowedUserNum fills count_followed. Example: 3 followers and 5 followed users put 3
        // in count_followed and 5 in count_following.
        tvCountExperience.setText(String.valueOf(experienceNum));
        tvCountMeFollow.setText(String.valueOf(basicInfo.getFollowingUserNum()));
        tvCountFollowMe.setText(String.valueOf(basicInfo.getFollowedUserNum()));
        // An empty declaration gets a placeholder worded for "you" when isSelf is true and for TA
        // otherwise. The training goal below follows the same rule.
        if (!TextUtils.isEmpty(basicInfo.getLearnDeclaration())) {
            tvDeclaration.setText("训练宣言：" + basicInfo.getLearnDeclaration());
        } else {
            if (isSelf) {
                tvDeclaration.setText("训练宣言：你还未发表自己的训练宣言");
            } else {
                tvDeclaration.setText("训练宣言：TA还未发表训练宣言");
            }
        }

        String trainingTarget = basicInfo.getTrainingTarget();
        if (!TextUtils.isEmpty(trainingTarget)) {
            tvGoal.setText("训练目标：" + trainingTarget);
        } else {
            if (isSelf) {
                tvGoal.setText("训练目标：你还未设置自己的训练目标");
            } else {
                tvGoal.setText("训练目标：TA还未设置训练目标");
            }
        }


        // The experience list becomes tappable only for the viewer's own info. For another user,
        // rlMyExperience keeps whatever listener an earlier call gave it.
        if (isSelf) {
            rlMyExperience.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (NetworkUtil.isNoSignal()) {
                        ToastUtils.show(R.string.no_signal);
                        return;
                    }

                    FragmentMyExperience fragmentMyExperience = new FragmentMyExperience();
                    if (fragment instanceof FragmentMine) {
                        ((FragmentMine) fragment).startChildFragmentForResult(fragmentMyExperience, 0);
                    } else {
                        fragment.startForResult(fragmentMyExperience, 0);
                    }
                }
            });

            // Avatar and name open personal settings only on the own page, which is the layout
            // where imgAvator and tvName are shown.
            if (isMyPage) {
                imgAvator.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FragmentPersonalInfoSetting fragmentPersonalInfoSetting = new FragmentPersonalInfoSetting();
                        if (fragment instanceof FragmentMine) {
                            ((FragmentMine) fragment).startChildFragmentForResult(fragmentPersonalInfoSetting, 0);
                        } else {
                            fragment.startForResult(fragmentPersonalInfoSetting, 0);
                        }
                    }
                });
                tvName.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FragmentPersonalInfoSetting fragmentPersonalInfoSetting = new FragmentPersonalInfoSetting();
                        if (fragment instanceof FragmentMine) {
                            ((FragmentMine) fragment).startChildFragmentForResult(fragmentPersonalInfoSetting, 0);
                        } else {
                            fragment.startForResult(fragmentPersonalInfoSetting, 0);
                        }
                    }
                });
            }
        }


        // The follower list (FOLLOW_TYPE_FOLLOWED), and below it the following list, open for any
        // user. Both are keyed by the shown user's id rather than the viewer's.
        rlMyFollowed.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtil.isNoSignal()) {
                    ToastUtils.show(R.string.no_signal);
                    return;
                }

                FragmentFollowRelation fragmentFollowRelation = FragmentFollowRelation.newInstance(basicInfo.getUserId(), ConstUtil.FOLLOW_TYPE_FOLLOWED);
                if (fragment instanceof FragmentMine) {
                    ((FragmentMine) fragment).startChildFragmentForResult(fragmentFollowRelation, 0);
                } else {
                    fragment.startForResult(fragmentFollowRelation, 0);
                }
            }
        });
        // This mirrors the follower handler, with FOLLOW_TYPE_FOLLOWING selecting the list of
        // users this person follows.
        rlMyFollowing.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtil.isNoSignal()) {
                    ToastUtils.show(R.string.no_signal);
                    return;
                }

                FragmentFollowRelation fragmentFollowRelation = FragmentFollowRelation.newInstance(basicInfo.getUserId(), ConstUtil.FOLLOW_TYPE_FOLLOWING);
                if (fragment instanceof FragmentMine) {
                    ((FragmentMine) fragment).startChildFragmentForResult(fragmentFollowRelation, 0);
                } else {
                    fragment.startForResult(fragmentFollowRelation, 0);
                }
            }
        });
    }

}

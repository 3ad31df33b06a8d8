/*
 * Fills a profile header that shows either the viewer's own compact panel or a panel for viewing a
 * profile, using one user's basic info. The view inflates its layout and binds its child views
 * when it is built, and `setInfo` must be called after that to fill it. The `isMyPage` flag picks
 * which panel to show. `isSelf` decides the wording and whether extra click targets are wired.
 * Every click handler captures the `basicInfo` and `fragment` passed to that call. Each handler
 * opens its screen either as a child of a `FragmentMine` host or through `startForResult`, always
 * with request code 0.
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

/**
 * The header holds two alternative panels, `rlMy` and `rlOthers`, and exactly one of them is made
 * visible per `setInfo` call. The counters, declaration and goal views are shared by both panels.
 */
public class UserInfoHeaderView extends FrameLayout {
    @BindView(R.id.img_avatar)
    SimpleDraweeView imgAvator;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.img_plus)
    ImageView imgPlus;
    @BindView(R.id.img_devil)
    ImageView imgDevil;
    @BindView(R.id.img_gender)
    ImageView imgGender;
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
    @BindView(R.id.iv_have_deskmate)
    ImageView ivHaveDeskmate;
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
    @BindView(R.id.img_devil_others)
    ImageView imgDevilOthers;
    @BindView(R.id.img_gender_others)
    ImageView imgGenderOthers;
    @BindView(R.id.rl_others)
    ConstraintLayout rlOthers;
    @BindView(R.id.fl_head)
    FrameLayout flHead;
    @BindView(R.id.img_deskmate)
    ImageView imgDeskmate;
    @BindView(R.id.img_deskmate_others)
    ImageView imgDeskmateOthers;
    @BindView(R.id.iv_my_money)
    ImageView ivMyMoney;
    @BindView(R.id.iv_my_money_others)
    ImageView ivMyMoneyOthers;
    @BindView(R.id.tv_contract_money)
    TextView tvContractMoney;

    /**
     * Recomputed at the start of each `setInfo` call by comparing the passed `userId` with the
     * info's own user id. For example, "u1" against "u1" gives true. The later steps of that same
     * call read it.
     */
    private boolean isSelf; // 展示的是否是自己的信息
    private boolean hasFollowed; // 是否已经关注

    /**
     * The layout is inflated with this view as its parent, so its children attach directly under
     * it. Binding has to follow inflation, because the bound ids are looked up among those
     * children.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.include_user_info_header, this);
        ButterKnife.bind(this, this);
    }

    public UserInfoHeaderView(Context context) {
        super(context);
        initView();
    }

    /**
     * This is the constructor used when the header is declared in an XML layout. Like the
     * one-argument form, it inflates and binds immediately.
     */
    public UserInfoHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Expects non-null `userId`, `basicInfo` and `fragment`. A null `userId` or a null gender
     * value throws on `equals`. A `fragment` that is not a `FragmentMine` gets its screens through
     * `startForResult`.
     */
    public void setInfo(final MyBasicInfo basicInfo, boolean isMyPage, String userId, final SupportFragment fragment) {
        isSelf = userId.equals(basicInfo.getUserId());
        // These fields are null after the bindings are cleared, so the call stops here without
        // touching the UI. `isSelf` has already been updated by this point.
        if (tvEnterUserPage == null || tvCountExperience == null || tvCountFollowMe == null || tvCountMeFollow == null
                || tvDeclaration == null || tvGoal == null) {
            return;
        }

        // The cached login info supplies the name and portrait when the fetched info has them
        // blank.
        LoginUserInfo curLoginUserInfo = SUserCacheDataManager.getInstance().getCurLoginUserInfo();
        // The own-page panel. It shows the settings, sign and enter-page controls and hides the
        // viewing panel.
        if (isMyPage) {
            imgSetting.setVisibility(VISIBLE);
            imgSign.setVisibility(VISIBLE);
            tvEnterUserPage.setVisibility(VISIBLE);
            tvEnterUserPage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each navigating handler first checks for signal and shows a toast instead of
                    // opening a screen when there is none.
                    if (NetworkUtil.isNoSignal()) {
                        ToastUtils.show(R.string.no_signal);
                        return;
                    }

                    // The enter-page click opens the user's homepage only when the host is a
                    // `FragmentMine`; for any other host the click does nothing.
                    if (fragment instanceof FragmentMine) {
                        ((FragmentMine) fragment).startChildFragmentForResult(FragmentOthersHomepage.newInstance(basicInfo.getUserId(), true), 0);
                    }
                }
            });
            // 同桌状态
            imgDeskmate.setVisibility(VISIBLE);
            // `partnerStatus` true shows the active deskmate icon, and false shows the disabled
            // one.
            if (basicInfo.isPartnerStatus()) {
                imgDeskmate.setImageResource(R.drawable.icon_deskmate_active);
            } else {
                imgDeskmate.setImageResource(R.drawable.icon_deskmate_disabled);
            }

            rlMy.setVisibility(VISIBLE);
            rlOthers.setVisibility(GONE);

            if (StringUtils.isNotBlank(basicInfo.getUserName())) {
                tvName.setText(basicInfo.getUserName());
            } else {
                tvName.setText(curLoginUserInfo.getUserName());
            }

            imgGender.setVisibility(VISIBLE);
            // The match is exact and case-sensitive. Any gender value other than "FEMALE" or
            // "MALE", such as "female" or "", hides the gender icon.
            if (basicInfo.getGender().equals("FEMALE")) {
                imgGender.setImageResource(R.drawable.icon_female);
            } else if (basicInfo.getGender().equals("MALE")) {
                imgGender.setImageResource(R.drawable.icon_male);
            } else {
                imgGender.setVisibility(GONE);
            }

            if (StringUtils.isNotBlank(basicInfo.getAvator())) {
                CommonUtil.setUserAvatar(getContext(), imgAvator, basicInfo.getAvator());
            } else {
                CommonUtil.setUserAvatar(getContext(), imgAvator, curLoginUserInfo.getPortrait());
            }

            // These icons follow their boolean flags in the info.
            CommonUtil.setViewDisplay(ivMyMoney, basicInfo.isPartnerDeedStatus());
            CommonUtil.setViewDisplay(imgDevil, basicInfo.isDevilCampStatus());

            if (!TextUtils.isEmpty(basicInfo.getGroupName())) {
                tvGroup.setText(basicInfo.getGroupName());
                tvGroup.setVisibility(VISIBLE);
            } else {
                tvGroup.setVisibility(GONE);
            }

            // The listener is attached even when the group label is hidden. It reads
            // `getGroupId()` from the `basicInfo` captured at this call.
            tvGroup.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkUtil.isNoSignal()) {
                        ToastUtils.show(R.string.no_signal);
                        return;
                    }

                    FragmentBrowseGroup browseGroup = FragmentBrowseGroup.newInstance(basicInfo.getGroupId());
                    if (fragment instanceof FragmentMine) {
                        ((FragmentMine) fragment).startChildFragmentForResult(browseGroup, 0);
                    } else {
                        fragment.startForResult(browseGroup, 0);
                    }
                }
            });
        } else {
            // The viewing panel. When the shown user is not the viewer, the section labels are
            // rewritten in the third person and the follow button appears.
            tvBack.setVisibility(VISIBLE);

            if (!isSelf) {
                tvMyExperience.setText("TA的心得");
                tvConcernMe.setText("关注TA的");
                tvMyConcern.setText("TA关注的");

                tvFollowOthers.setVisibility(VISIBLE);
            }

            // 同桌状态
            imgDeskmateOthers.setVisibility(VISIBLE);
            if (basicInfo.isPartnerStatus()) {
                imgDeskmateOthers.setImageResource(R.drawable.icon_deskmate_active);
            } else {
                imgDeskmateOthers.setImageResource(R.drawable.icon_deskmate_disabled);
            }

            // 是否显示申请同桌
            if (!isSelf) {
                CommonUtil.setViewDisplay(tvApply, !basicInfo.isPartnerStatus());
                CommonUtil.setViewDisplay(ivHaveDeskmate, basicInfo.isPartnerStatus());
                CommonUtil.setViewDisplay(tvContractMoney, true);
                if (basicInfo.isPartnerDeedStatus()) {
                    tvContractMoney.setText("TA已启用同桌契约金");
                } else {
                    tvContractMoney.setText("TA未启用同桌契约金");
                }

                tvContractMoney.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This handler opens the money record screen directly, with no signal
                        // check and no `FragmentMine` routing.
                        fragment.startForResult(new FragmentDeskmateMoneyRecord(), 0);
                    }
                });
            }

            rlMy.setVisibility(GONE);
            rlOthers.setVisibility(VISIBLE);

            // 名称
            if (StringUtils.isNotBlank(basicInfo.getUserName())) {
                tvNameOthers.setText(basicInfo.getUserName());
            } else if (isSelf) {
                tvNameOthers.setText(curLoginUserInfo.getUserName());
            }

            if (basicInfo.getGender().equals("FEMALE")) {
                imgGenderOthers.setImageResource(R.drawable.icon_female);
            } else if (basicInfo.getGender().equals("MALE")) {
                imgGenderOthers.setImageResource(R.drawable.icon_male);
            } else {
                imgGenderOthers.setVisibility(GONE);
            }

            // The avatar follows the same rule as the name: the cached portrait is used only for
            // self, and another user's blank avatar leaves the image unchanged.
            if (StringUtils.isNotBlank(basicInfo.getAvator())) {
                CommonUtil.setUserAvatar(getContext(), imgAvatarOthers, basicInfo.getAvator());
            } else if (isSelf) {
                CommonUtil.setUserAvatar(getContext(), imgAvatarOthers, curLoginUserInfo.getPortrait());
            }

            CommonUtil.setViewDisplay(ivMyMoneyOthers, basicInfo.isPartnerDeedStatus());
            CommonUtil.setViewDisplay(imgDevilOthers, basicInfo.isDevilCampStatus());

            if (!TextUtils.isEmpty(basicInfo.getGroupName())) {
                tvGroupOthers.setText(basicInfo.getGroupName());
                tvGroupOthers.setVisibility(VISIBLE);
            } else {
                tvGroupOthers.setVisibility(GONE);
            }

            // This handler does the same routing as the own-panel group click, but it is attached
            // to the viewing panel's group label.
            tvGroupOthers.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkUtil.isNoSignal()) {
                        ToastUtils.show(R.string.no_signal);
                        return;
                    }

                    FragmentBrowseGroup browseGroup = FragmentBrowseGroup.newInstance(basicInfo.getGroupId());
                    if (fragment instanceof FragmentMine) {
                        ((FragmentMine) fragment).startChildFragmentForResult(browseGroup, 0);
                    } else {
                        fragment.startForResult(browseGroup, 0);
                    }
                }
            });
        }

        // 心得数
        int experienceNum = basicInfo.getExperienceNum();
        // The three counters are shared by both panels and are written as plain decimal strings.
        // For example, 0 shows as "0".
        tvCountExperience.setText(String.valueOf(experienceNum));

        // 关注的数量
        tvCountMeFollow.setText(String.valueOf(basicInfo.getFollowingUserNum()));
        // 关注我的
        tvCountFollowMe.setText(String.valueOf(basicInfo.getFollowedUserNum()));

        // 训练宣言
        if (!TextUtils.isEmpty(basicInfo.getLearnDeclaration())) {
            // A non-empty declaration is shown after a fixed prefix. An empty or null one gets a
            // placeholder worded for the viewer or for another user, depending on `isSelf`.
            tvDeclaration.setText("训练宣言：" + basicInfo.getLearnDeclaration());
        } else {
            if (isSelf) {
                tvDeclaration.setText("训练宣言：你还未发表自己的训练宣言");
            } else {
                tvDeclaration.setText("训练宣言：TA还未发表训练宣言");
            }
        }

        // 训练目标
        String trainingTarget = basicInfo.getTrainingTarget();
        // `trainingTarget` follows the same empty/null rule as the declaration, with its own
        // prefix and placeholders.
        if (!TextUtils.isEmpty(trainingTarget)) {
            tvGoal.setText("训练目标：" + trainingTarget);
        } else {
            if (isSelf) {
                tvGoal.setText("训练目标：你还未设置自己的训练目标");
            } else {
                tvGoal.setText("训练目标：TA还未设置训练目标");
            }
        }

        // Only the viewer's own profile gets a clickable experience section. Editing through the
        // avatar or name is wired only when the own-page panel is also shown.
        if (isSelf) {
            rlMyExperience.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkUtil.isNoSignal()) {
                        ToastUtils.show(R.string.no_signal);
                        return;
                    }

                    FragmentMyExperience myExperience = new FragmentMyExperience();
                    if (fragment instanceof FragmentMine) {
                        ((FragmentMine) fragment).startChildFragmentForResult(myExperience, 0);
                    } else {
                        fragment.startForResult(myExperience, 0);
                    }
                }
            });

            if (isMyPage) {
                imgAvator.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new settings fragment is created per click, so repeated taps each
                        // start a fresh instance.
                        FragmentPersonalInfoSetting personalInfoSetting = new FragmentPersonalInfoSetting();
                        if (fragment instanceof FragmentMine) {
                            ((FragmentMine) fragment).startChildFragmentForResult(personalInfoSetting, 0);
                        } else {
                            fragment.startForResult(personalInfoSetting, 0);
                        }
                    }
                });

                tvName.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FragmentPersonalInfoSetting personalInfoSetting = new FragmentPersonalInfoSetting();
                        if (fragment instanceof FragmentMine) {
                            ((FragmentMine) fragment).startChildFragmentForResult(personalInfoSetting, 0);
                        } else {
                            fragment.startForResult(personalInfoSetting, 0);
                        }
                    }
                });
            }
        }

        // 关注我的人
        rlMyFollowed.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtil.isNoSignal()) {
                    ToastUtils.show(R.string.no_signal);
                    return;
                }

                FragmentFollowRelation followRelation = FragmentFollowRelation.newInstance(basicInfo.getUserId(), ConstUtil.FOLLOW_TYPE_FOLLOWED);
                if (fragment instanceof FragmentMine) {
                    ((FragmentMine) fragment).startChildFragmentForResult(followRelation, 0);
                } else {
                    fragment.startForResult(followRelation, 0);
                }
            }
        });

        // 我关注的人
        rlMyFollowing.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtil.isNoSignal()) {
                    ToastUtils.show(R.string.no_signal);
                    return;
                }

                // The following list uses the same id and routing as the followers list, differing
                // only in the `FOLLOW_TYPE_FOLLOWING` constant.
                FragmentFollowRelation followRelation = FragmentFollowRelation.newInstance(basicInfo.getUserId(), ConstUtil.FOLLOW_TYPE_FOLLOWING);
                if (fragment instanceof FragmentMine) {
                    ((FragmentMine) fragment).startChildFragmentForResult(followRelation, 0);
                } else {
                    fragment.startForResult(followRelation, 0);
                }
            }
        });
    }

}

/*
 * Shows a user's profile page, either another user's or the signed-in user's own, chosen by
 * comparing ids. initView reads the user id from the arguments and getOtherHomePage loads the
 * page. A successful reply starts the medal request, fills the header through setHeaderView, and
 * fills the experience list and the current-book list. Follow and unfollow clicks call the server
 * and then post a RefreshExEvent; onEventMainThread applies that event to the follow buttons and
 * the experience list. setHeaderView sets isSelf-dependent titles and the fields isVipStatus,
 * isFollowed, tvFollow and imgAvatar, which the click, scroll and result handlers read later, so
 * those handlers only behave fully after a load has succeeded.
 */
package com.brabevel.fragment.group;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brabevel.R;
import com.brabevel.adapter.OthersCurrentBookInfoAdapter;
import com.brabevel.base.BaseRecyclerViewAdapter;
import com.brabevel.bean.ExperienceListInfo;
import com.brabevel.bean.api.ExperienceInfo;
import com.brabevel.bean.api.MyBasicInfo;
import com.brabevel.bean.api.experience.CommentInfo;
import com.brabevel.bean.api.experience.PraiseUser;
import com.brabevel.bean.api.others_home_page.CurrentBookInfo;
import com.brabevel.bean.api.others_home_page.OthersHomePage;
import com.brabevel.bean.cache.PunchCardRecord;
import com.brabevel.bean.cache.UserStudyTypeConfigInfo;
import com.brabevel.enums.MMStudyTypeEnum;
import com.brabevel.eventbus.RefreshExEvent;
import com.brabevel.fragment.deskmate.FragmentBuyDeskmateMoney;
import com.brabevel.fragment.deskmate.FragmentMyDeskmate;
import com.brabevel.fragment.deskmate.FragmentPromise;
import com.brabevel.fragment.discovery.FragmentBaseExperience;
import com.brabevel.fragment.medal.FragmentMyMedal;
import com.brabevel.module.SUserBookManager;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserWordDataManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.net.NetConstants;
import com.brabevel.realm.model.BookInfo;
import com.brabevel.realm.model.UserPractiseRecord;
import com.brabevel.realm.model.base.RealmModelConst;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.MedalImgUtil;
import com.brabevel.util.NetworkUtil;
import com.brabevel.util.ParamsUtil;
import com.brabevel.util.ScreenUtil;
import com.brabevel.util.StatusBarUtil;
import com.brabevel.util.log.TopLog;
import com.brabevel.view.UserInfoHeaderView;
import com.brabevel.view.UserInfoHeaderVipView;

import io.realm.Realm;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;
import rx.SingleSubscriber;

import skin.support.content.res.SkinCompatResources;

/**
 * 其他人主页
 */

public class FragmentOthersHomepage extends FragmentBaseExperience {

    /**
     * Result code that onFragmentResult treats as a request to reload the whole page, so the
     * header, theme and follow state are fetched again.
     */
    public static final int BUY_PLUS_FOR_OTHERS = 100;
    public static final int STATUS_BAR_COLOR_REQUSET = 0;
    public static final int STATUS_BAR_COLOR_RESULT = 1;
    /**
     * Argument keys written by the newInstance factories and read back in initView.
     */
    private static final String OTHERSID = "othersId";
    private static final String IS_FROM_MINE = "IS_FROM_MINE";
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.rv_current_book)
    RecyclerView rvCurrentBook;
    @BindView(R.id.tv_count_punch_days)
    TextView tvCountPunchDays;
    @BindView(R.id.tv_count_study_word)
    TextView tvCountStudyWord;
    @BindView(R.id.tv_count_study_time)
    TextView tvCountStudyTime;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    /**
     * Experience list handed to the base class through getRecyclerView.
     */
    @BindView(R.id.lv_experience_info)
    RecyclerView lv_experience_info;
    @BindView(R.id.rl_deskmate)
    RelativeLayout rlDeskmate;
    @BindView(R.id.tv_no_ex)
    TextView tv_no_ex;
    @BindView(R.id.tv_empty_book)
    TextView tvEmptyBook;
    @BindView(R.id.tv_contract_money1)
    TextView tv_contract_money1;
    /**
     * Loading overlay; the home-page callbacks null-check it before use, while showLoading and
     * hideLoading go through CommonUtil.setViewDisplay.
     */
    @BindView(R.id.rl_loading)
    RelativeLayout rl_loading;
    @BindView(R.id.ll_medal_img)
    LinearLayout llMedalImg;
    @BindView(R.id.tv_no_medal)
    TextView tvNoMedal;
    @BindView(R.id.tv_all_medal)
    TextView tvAllMedal;
    @BindView(R.id.tv_medal_title)
    TextView tvMedalTitle;
    @BindView(R.id.tv_plan_title)
    TextView tvPlanTitle;
    @BindView(R.id.tv_experience_title)
    TextView tvExperienceTitle;
    @BindView(R.id.tv_deskmate_title)
    TextView tvDeskmateTitle;
    @BindView(R.id.tv_my_practise_data)
    TextView tvMyPractiseData;
    /**
     * Study-plan section that onRlMyBookClicked folds and unfolds together with imgFold's arrow.
     */
    @BindView(R.id.rl_stu_plan)
    RelativeLayout rlStuduPlan;
    @BindView(R.id.img_fold)
    ImageView imgFold;
    /**
     * Mask that onBackPressedSupport hides along with the share popup.
     */
    @BindView(R.id.rl_mask)
    RelativeLayout rl_mask;
    /**
     * Plain header variant; setHeaderView shows exactly one of this and the VIP header below,
     * based on isVipStatus.
     */
    @BindView(R.id.user_info_header)
    UserInfoHeaderView userInfoHeaderView;
    @BindView(R.id.user_info_header_vip)
    UserInfoHeaderVipView userInfoHeaderVipView;
    /**
     * Outer scroll view; its scroll position drives the compact header in initScrollListener, and
     * the experiences entry scrolls it to a fixed offset.
     */
    @BindView(R.id.sv)
    NestedScrollView sv;
    @BindView(R.id.img_avator_header)
    SimpleDraweeView imgAvatorHeader;
    @BindView(R.id.tv_name_header)
    TextView tvNameHeader;
    @BindView(R.id.tv_follow_num_header)
    TextView tvFollowNumHeader;
    @BindView(R.id.tv_follow_header)
    TextView tvFollowHeader;
    /**
     * Compact header row that initScrollListener shows only once the page has scrolled past 60dp.
     */
    @BindView(R.id.rl_info_header)
    RelativeLayout rlInfoHeader;
    @BindView(R.id.img_devil_header)
    ImageView imgDevilHeader;
    @BindView(R.id.img_plus_header)
    ImageView imgPlusHeader;
    @BindView(R.id.ll_header_exp)
    LinearLayout llHeaderExp;
    @BindView(R.id.ll_header)
    LinearLayout llHeader;

    /**
     * IS_FROM_MINE is left out of the Bundle, so getBoolean yields false and onDestroyView resets
     * the status bar color when this page closes.
     */
    public static FragmentOthersHomepage newInstance(String othersId) {
        FragmentOthersHomepage fragment = new FragmentOthersHomepage();
        Bundle args = new Bundle();
        args.putString(OTHERSID, othersId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Passing isFromMine as true makes onDestroyView leave the status bar color untouched.
     */
    public static FragmentOthersHomepage newInstance(String othersId, boolean isFromMine) {
        FragmentOthersHomepage fragment = new FragmentOthersHomepage();
        Bundle args = new Bundle();
        args.putString(OTHERSID, othersId);
        args.putBoolean(IS_FROM_MINE, isFromMine);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These four views are looked up inside whichever header variant setHeaderView shows; they
     * stay null until the first successful load, which is why the scroll listener checks them.
     */
    private TextView applyDeskmate;
    private RelativeLayout rlMyExperience;
    private TextView tvFollow;
    private SimpleDraweeView imgAvatar;
    /**
     * isFollowed means the signed-in user follows othersId and isFollowMe means the reverse; both
     * start from the server reply, and afterwards only setTvFollow changes isFollowed.
     */
    private boolean isFollowed, isFollowMe;
    private String othersId;
    private String portrait;
    private String userName;
    /**
     * Fold state of the study-plan section; false at start, matching a collapsed section.
     */
    private boolean isOpen;
    private String gender;
    /**
     * VIP flag of the viewed user; it selects the dark or light theme for the header, follow
     * buttons and status bar.
     */
    private boolean isVipStatus;
    private int punchDays;
    private boolean isFromMine;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 修改状态栏
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // Each result from a started child fragment reapplies the status bar color that matches
        // the viewed user's theme.
        super.onFragmentResult(requestCode, resultCode, data);
        if (isVipStatus) {
            StatusBarCompat.setStatusBarColor(getActivity(), SkinCompatResources.getInstance().getColor(R.color.col_252950));
        } else {
            StatusBarUtil.setStatusBarColor(getActivity(), false);
        }
        // Buying VIP for this user can change the theme and header, so the page is loaded again
        // from the server.
        if (resultCode == BUY_PLUS_FOR_OTHERS) {
            initView();
        }
    }

    @Override
    public void onSafeActivityCreated() {
        // The first load happens here; later loads come only from onFragmentResult.
        initView();
    }

    /**
     * True when the viewed profile is the signed-in user's own; it is recomputed on every
     * successful load and switches titles, data sources and click targets.
     */
    private boolean isSelf;

    /**
     * The arguments are read again on every call; without arguments othersId keeps its old value,
     * which is null on the first call, and the request is still sent.
     */
    private void initView() {
        if (getArguments() != null) {
            othersId = getArguments().getString(OTHERSID);
            isFromMine = getArguments().getBoolean(IS_FROM_MINE);
        }
        getOtherHomePage(othersId);
    }

    @OnClick(R.id.tv_back)
    public void back() {
        pop();
    }

    @OnClick(R.id.rl_my_book)
    public void onRlMyBookClicked() {
        if (isOpen) {
            rlStuduPlan.setVisibility(View.GONE);
            imgFold.setImageResource(R.drawable.down_arrow);
        } else {
            rlStuduPlan.setVisibility(View.VISIBLE);
            imgFold.setImageResource(R.drawable.up_arrow);
        }

        // Flipped after the views change, so isOpen always describes the state now on screen.
        isOpen = !isOpen;
    }

    /**
     * Requests the profile, then fills the header, the experience list and the current books. The
     * loading overlay is shown first and hidden on every reply or error. A reply whose code is not
     * success leaves the page unchanged.
     */
    private void getOtherHomePage(String userId) {
        if (rl_loading != null)
            rl_loading.setVisibility(View.VISIBLE);
        addSubscription(ApiFactory.getInstance().getOthersHomePage(userId, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                JSONObject result = JSON.parseObject(s);
                if (result.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == ConstUtil.HTTP_CODE_SUCCESS) {
                    // The medal request starts only after a successful reply and runs separately;
                    // it reads the othersId field, which initView set to the same id passed in
                    // here.
                    getLatestMedal();

                    JSONObject jsonObject = result.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    if (jsonObject != null) {

                        TopLog.e(jsonObject);
                        OthersHomePage othersHomePage = (OthersHomePage) JsonUtil.fromJson(jsonObject.toString(), new TypeToken<OthersHomePage>() {
                        }.getType());
                        if (othersHomePage != null) {
                            // Must be set before setHeaderView runs, because that method reads
                            // isSelf to choose titles and click targets.
                            isSelf = othersHomePage.getUserId().equals(userInfo.getUserId());
                            setHeaderView(jsonObject, othersHomePage);
                            List<ExperienceInfo> experienceList = othersHomePage.getExperienceList();
                            // A null list leaves the experience header hidden, while an empty list
                            // shows it together with the "no experiences" text.
                            if (experienceList != null) {
                                if (experienceList.size() > 0) {
                                    tv_no_ex.setVisibility(View.GONE);
                                } else {
                                    tv_no_ex.setVisibility(View.VISIBLE);
                                }
                                parseExpListResult(getList(experienceList), 0);
                                llHeaderExp.setVisibility(View.VISIBLE);
                            }
                            List<CurrentBookInfo> currentBooks;
                            // For the own profile the list comes from the local study-type cache
                            // instead of the server reply.
                            if (isSelf) {
                                currentBooks = getMyCurrentBooks();
                            } else {
                                currentBooks = othersHomePage.getCurrentBookInfo();
                            }
                            if (currentBooks != null && currentBooks.size() > 0) {
                                List<CurrentBookInfo> tempBook = new ArrayList<>();
                                // Entries whose book id is 0 are left out before sorting and
                                // display.
                                for (CurrentBookInfo bookInfo : currentBooks) {
                                    if (bookInfo.getBookId() != 0) {
                                        tempBook.add(bookInfo);
                                    }
                                }
                                currentBooks = tempBook;
                                //重新排序currentBooks
                                reOrderTaskByTaskType(currentBooks);
                                tvEmptyBook.setVisibility(View.GONE);
                                OthersCurrentBookInfoAdapter othersCurrentBookInfoAdapter = new OthersCurrentBookInfoAdapter(currentBooks);
                                // Vertical scrolling is turned off so that the outer
                                // NestedScrollView scrolls the whole page, including this list.
                                rvCurrentBook.setLayoutManager(new LinearLayoutManager(getContext()) {
                                    @Override
                                    public boolean canScrollVertically() {
                                        return false;
                                    }
                                });
                                // Keeps the list from taking focus when it is filled.
                                rvCurrentBook.setFocusable(false);
                                rvCurrentBook.setAdapter(othersCurrentBookInfoAdapter);
                            } else {
                                tvEmptyBook.setVisibility(View.VISIBLE);
                            }

                        }
                    }
                }
                // Reached for every reply, including replies whose code is not success.
                if (rl_loading != null)
                    rl_loading.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable error) {
                if (rl_loading != null)
                    rl_loading.setVisibility(View.GONE);
            }
        }));
    }

    /**
     * Loads the user's latest medals; the parameters come from the token helper plus user_id. Only
     * a success reply with a non-null array reaches setMedalImage, and errors are ignored, so the
     * medal row keeps its previous content.
     */
    private void getLatestMedal() {
        Map params = ParamsUtil.makeOneByToken();
        params.put("user_id", othersId);
        addSubscription(ApiFactory.getInstance().getLatestAchieveMedals(params, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == ConstUtil.HTTP_CODE_SUCCESS) {
                    JSONArray jsonArray = jsonObject.getJSONArray(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    if (jsonArray != null) {
                        setMedalImage(jsonArray);
                    }
                }

            }

            @Override
            public void onError(Throwable error) {

            }
        }));
    }

    /**
     * Makes the given follow button toggle the relation. It decides between follow and unfollow by
     * isFollowed at click time, and with no network it only shows a toast, before the overlay
     * appears. It also sets the deskmate row listener; setHeaderView calls this twice, and each
     * call replaces that listener with an equal one.
     */
    private void initClickListener(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtil.isNoSignal()) {
                    ToastUtils.show("请连网后重试");
                    return;
                }
                showLoading();
                if (isFollowed) {
                    //如果已经关注，则取消关注
                    deleteFollow(othersId);
                } else {
                    //否则添加关注
                    addFollow(othersId);
                }
            }
        });

        rlDeskmate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The own profile opens the user's own deskmate page; otherwise the other user's
                // deskmate page opens with their id and name.
                if (isSelf) {
                    startForResult(new FragmentMyDeskmate(), 0);
                } else {
                    startForResult(FragmentOthersDeskmate.newInstance(othersId, userName), 0);
                }
            }
        });
    }

    /**
     * Returns early when the state is unchanged, so repeated events do not restyle the buttons.
     * Otherwise both follow buttons are restyled; isFollowMe is not changed here.
     */
    private void setTvFollow(boolean isFollowed) {
        if (this.isFollowed == isFollowed) {
            return;
        }
        this.isFollowed = isFollowed;
        setFollowTv(tvFollow, this.isFollowed, isFollowMe);
        setFollowTv(tvFollowHeader, this.isFollowed, isFollowMe);
    }

    /**
     * Styles one follow button for three states (mutual, followed, not followed) in either theme.
     * Example: isFollowed true, isFollowMe false and VIP give "已关注" with the plus icon on the dark
     * background. initScrollListener compares the button text with "关注", so changing these labels
     * changes when the compact header button shows.
     */
    private void setFollowTv(TextView textView, boolean isFollowed, boolean isFollowMe) {
        if (isFollowed) {
            if (isFollowMe) {
                textView.setText("互相关注");
                if (isVipStatus) {
                    textView.setTextColor(getResources().getColor(R.color.col_7d84be));
                    textView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.group_follow_eachother_plus), null, null, null);
                    textView.setBackground(getResources().getDrawable(R.drawable.bg_rad15_col33396c));
                } else {
                    textView.setTextColor(getResources().getColor(R.color.col_94949b));
                    textView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.group_follow_each_other), null, null, null);
                    textView.setBackground(getResources().getDrawable(R.drawable.bg_rad15_strokeccccd2));
                }
            } else {
                textView.setText("已关注");
                if (isVipStatus) {
                    textView.setTextColor(getResources().getColor(R.color.col_7d84be));
                    textView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.group_followed_plus), null, null, null);
                    textView.setBackground(getResources().getDrawable(R.drawable.bg_rad15_col33396c));
                } else {
                    textView.setTextColor(getResources().getColor(R.color.col_94949b));
                    textView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.group_followed), null, null, null);
                    textView.setBackground(getResources().getDrawable(R.drawable.bg_rad15_strokeccccd2));
                }
            }
        } else {
            textView.setText("关注");
            if (isVipStatus) {
                textView.setTextColor(getResources().getColor(R.color.col_afb7f5));
                textView.setBackground(getResources().getDrawable(R.drawable.bg_rad15_col33396c));
            } else {
                textView.setTextColor(getResources().getColor(R.color.col_323640));
                textView.setBackground(getResources().getDrawable(R.drawable.bg_rad15_strokeccccd2));
            }
            // Clears any icon left over from a followed state. The 15dp side padding is set only
            // in this branch; the followed branches keep whatever padding the view had.
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            textView.setPadding(ScreenUtil.dp2px(getContext(), 15), 0, ScreenUtil.dp2px(getContext(), 15), 0);
        }
    }

    /**
     * Sends the follow request for followedId, but the posted event carries the othersId field;
     * the only caller passes othersId, so the two match.
     */
    private void addFollow(String followedId) {
        addSubscription(ApiFactory.getInstance().addFollowRelation(followedId, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                // A 200 reply does not hide the loading view here. The posted 102 event reaches
                // onEventMainThread, which updates the buttons and then hides it. A refused reply
                // and the error path hide it directly.
                if (JSON.parseObject(s).getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == ConstUtil.HTTP_CODE_SUCCESS) {
                    EventBus.getDefault().post(new RefreshExEvent(
                            RefreshExEvent.CODE_ADD_FOLLOW, othersId));
                } else {
                    hideLoading();
                }
            }

            @Override
            public void onError(Throwable error) {
                hideLoading();
            }
        }));
    }

    /**
     * Mirror of addFollow for removing the relation; the event also carries othersId rather than
     * followedId.
     */
    private void deleteFollow(String followedId) {
        addSubscription(ApiFactory.getInstance().deleteFollowRelation(followedId, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                // As in addFollow, the 103 event posted on a 200 reply ends the loading state
                // through onEventMainThread; a refused reply hides it here.
                if (JSON.parseObject(s).getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == ConstUtil.HTTP_CODE_SUCCESS) {
                    EventBus.getDefault().post(new RefreshExEvent(
                            RefreshExEvent.CODE_DELETE_FOLLOW, othersId));
                } else {
                    hideLoading();
                }
            }

            @Override
            public void onError(Throwable error) {
                hideLoading();
            }
        }));
    }


    private PopupWindow sharePopupWindow;

    @Override
    public boolean onBackPressedSupport() {
        // Back is always consumed here: an open share popup is closed together with its mask,
        // otherwise the fragment is popped.
        if (sharePopupWindow != null && sharePopupWindow.isShowing()) {//经验分享popup
            sharePopupWindow.dismiss();
            rl_mask.setVisibility(View.GONE);
        } else {
            pop();
        }
        return true;
    }


    /**
     * Fills both header variants and the study counters from the reply, and sets the follow and
     * VIP fields. jsonObject is the raw result, read for the optional groupInfo and studyData
     * objects that are not taken from homePage.
     */
    private void setHeaderView(JSONObject jsonObject, OthersHomePage homePage) {
        isVipStatus = homePage.isVipStatus();
        isFollowed = homePage.isHasFollowed();
        isFollowMe = homePage.isHasFollowedMe();
        userName = homePage.getUserName();
        tvNameHeader.setText(userName);
        // The follow button, avatar, experiences entry and apply button are taken from the variant
        // that is shown, so later code always works on the visible header.
        if (isVipStatus) {
            userInfoHeaderView.setVisibility(View.GONE);
            userInfoHeaderVipView.setVisibility(View.VISIBLE);
            tvFollow = userInfoHeaderVipView.findViewById(R.id.tv_follow_others);
            imgAvatar = userInfoHeaderVipView.findViewById(R.id.img_avatar);
            rlMyExperience = userInfoHeaderVipView.findViewById(R.id.rl_my_experiences);
            applyDeskmate = userInfoHeaderVipView.findViewById(R.id.tv_apply);
        } else {
            userInfoHeaderView.setVisibility(View.VISIBLE);
            userInfoHeaderVipView.setVisibility(View.GONE);
            tvFollow = userInfoHeaderView.findViewById(R.id.tv_follow_others);
            imgAvatar = userInfoHeaderView.findViewById(R.id.img_avatar);
            rlMyExperience = userInfoHeaderView.findViewById(R.id.rl_my_experiences);
            applyDeskmate = userInfoHeaderView.findViewById(R.id.tv_apply);
        }

        // The apply button starts the deskmate application flow in onClickDeskmateStatus.
        applyDeskmate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickDeskmateStatus();
            }
        });
        rlMyExperience.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //滚动到心得位置
                sv.scrollTo(0, ScreenUtil.dp2px(getContext(), 600));
            }
        });
        //滑动监听
        initScrollListener();
        // Both follow buttons get the same click handling and the same initial styling, so they
        // stay in step until setTvFollow restyles them together.
        initClickListener(tvFollowHeader);
        setFollowTv(tvFollowHeader, this.isFollowed, isFollowMe);
        initClickListener(tvFollow);
        setFollowTv(tvFollow, isFollowed, isFollowMe);
        portrait = homePage.getPortrait();
        CommonUtil.setUserAvatar(getContext(), imgAvatorHeader, portrait);
        if (homePage.isDevilCampStatus()) {
            imgDevilHeader.setVisibility(View.VISIBLE);
        } else {
            imgDevilHeader.setVisibility(View.GONE);
        }
        // On the own profile the titles say "我的", the header follow button is hidden, and the full
        // medal page opens with null id and name.
        if (isSelf) {
            tvMedalTitle.setText("我的勋章");
            tvPlanTitle.setText("我的训练");
            tvExperienceTitle.setText("我的心得");
            tv_no_ex.setText("还没发表过心得");
            tvDeskmateTitle.setText("我的同桌");
            tvMyPractiseData.setText("我的数据");
            tvFollowNumHeader.setText(homePage.getFollowedUserNum() + "人关注我");
            tvFollowHeader.setVisibility(View.GONE);
            tvAllMedal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startForResult(FragmentMyMedal.newInstance(null, null, portrait), 0);
                }
            });
        } else {
            tvMedalTitle.setText("TA的勋章");
            tvPlanTitle.setText("TA的训练");
            tvExperienceTitle.setText("TA的心得");
            tv_no_ex.setText("TA没发表过心得");
            tvDeskmateTitle.setText("TA的同桌");
            if (homePage.isPartnerDeedStatus()) {
                tv_contract_money1.setText("TA已启用同桌契约金");
            } else {
                tv_contract_money1.setText("TA未启用同桌契约金");
            }
            tvMyPractiseData.setText("TA的数据");
            tvFollowNumHeader.setText(homePage.getFollowedUserNum() + "人关注TA");
            tvAllMedal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startForResult(FragmentMyMedal.newInstance(othersId, userName, portrait), 0);
                }
            });
        }
        // Collects the fields the header view's setInfo needs; the experience count is the list
        // size, or 0 when the list is null.
        MyBasicInfo myBasicInfo = new MyBasicInfo();
        myBasicInfo.setUserName(homePage.getUserName());
        myBasicInfo.setAvator(homePage.getPortrait());
        myBasicInfo.setUserId(homePage.getUserId());
        myBasicInfo.setCurrentLearnGoal(homePage.getCurrentLearnGoal());
        myBasicInfo.setTrainingTarget(homePage.getTrainingTarget());
        myBasicInfo.setLearnDeclaration(homePage.getLearnDeclaration());
        myBasicInfo.setExperienceNum(homePage.getExperienceList() == null ? 0 : homePage.getExperienceList().size());
        myBasicInfo.setFollowedUserNum(homePage.getFollowedUserNum());
        myBasicInfo.setFollowingUserNum(homePage.getFollowingUserNum());
        myBasicInfo.setHasFollowed(homePage.isHasFollowed());
        myBasicInfo.setHasFollowedMe(homePage.isHasFollowedMe());
        myBasicInfo.setPartnerDeedStatus(homePage.isPartnerDeedStatus());
        myBasicInfo.setPartnerStatus(homePage.isPartnerStatus());
        gender = homePage.getGender();
        myBasicInfo.setGender(gender);
        myBasicInfo.setDevilCampStatus(homePage.isDevilCampStatus());

        // Group name and id are set only when the reply contains groupInfo.
        if (jsonObject.containsKey("groupInfo")) {
            JSONObject groupInfo = jsonObject.getJSONObject("groupInfo");
            String groupName = groupInfo.getString("groupName");
            int groupId = groupInfo.getIntValue("id");
            myBasicInfo.setGroupName(groupName);
            myBasicInfo.setGroupId(groupId);
        }

        // Applies the theme to the top bar: dark with white text and the plus badge for VIP users,
        // white with dark text otherwise.
        if (isVipStatus) {
            userInfoHeaderVipView.setInfo(myBasicInfo, false, userInfo.getUserId(), this);
            llHeader.setBackgroundResource(R.color.col_252950);
            tvBack.setTextColor(getResources().getColor(R.color.white));
            tvBack.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.back_white), null, null, null);
            StatusBarCompat.setStatusBarColor(getActivity(), SkinCompatResources.getInstance().getColor(R.color.col_252950));
            tvNameHeader.setTextColor(getResources().getColor(R.color.white));
            tvFollowNumHeader.setTextColor(getResources().getColor(R.color.col_7d84be));
            tvFollowHeader.setTextColor(getResources().getColor(R.color.col_afb7f5));
            tvFollowHeader.setBackground(getResources().getDrawable(R.drawable.bg_btn_concern));
            imgPlusHeader.setVisibility(View.VISIBLE);
        } else {
            userInfoHeaderView.setInfo(myBasicInfo, false, userInfo.getUserId(), this);
            llHeader.setBackgroundResource(R.color.col_white);
            tvBack.setTextColor(getResources().getColor(R.color.col_3f434f));
            tvBack.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.back_black), null, null, null);
            StatusBarUtil.setStatusBarColor(getActivity(), false);
            imgPlusHeader.setVisibility(View.GONE);
        }
        // The counters are filled only when studyData exists. For the own profile they come from
        // local data and studyData is not read; for others they come from studyData.
        if (jsonObject.containsKey("studyData")) {
            JSONObject studyData = jsonObject.getJSONObject("studyData");
            if (isSelf) {
                // The local counters are read 30 ms later through the view's message queue.
                tvCountPunchDays.postDelayed(() -> {
                    tvCountStudyWord.setText(String.valueOf(SUserWordDataManager.getInstance().getUserTotalLearnWordNum()));
                    Realm realm = null;
                    try {
                        realm = Realm.getDefaultInstance();
                        // Total of all positive practise times; intValue drops any fraction before
                        // the value is widened back to float.
                        float practiseTime = realm.where(UserPractiseRecord.class)
                                .greaterThan(RealmModelConst.PRACTISE_TIME, 0).sum(RealmModelConst.PRACTISE_TIME).intValue();
                        // Seconds to hours with one decimal. For example, 5400 gives 1.5 and 150
                        // gives 0.0416…, which formats as "0.0" and becomes "0.1" below; a total
                        // of 0 stays "0.0".
                        float realStudyTime = practiseTime / 60.0f / 60.0f;
                        DecimalFormat df = new DecimalFormat("0.0");
                        String msg = df.format(realStudyTime);
                        //如果有学习时间，那么显示的总时间最少0.1
                        if (msg.equals("0.0") && practiseTime != 0.0f) {
                            msg = "0.1";
                        }
                        tvCountStudyTime.setText(msg);
                    } finally {
                        if (realm != null) {
                            // The Realm instance is opened here, so it is closed in finally even
                            // when the query throws.
                            realm.close();
                        }
                    }

                    PunchCardRecord punchCardRecord = SUserCacheDataManager.getInstance().getPunchCardRecord();
                    if (punchCardRecord != null) {
                        List<String> recordDateList = punchCardRecord.getRecordDateList();
                        if (recordDateList != null) {
                            // Punch days are the number of recorded dates in the cached punch-card
                            // record; with no record or no list the counter is left as it was.
                            int punchDays = recordDateList.size();
                            tvCountPunchDays.setText(String.valueOf(punchDays));
                        }
                    }
                }, 30);
            } else {
                // Same hours formatting as the own branch, but the seconds come from the reply's
                // practiseTime.
                float practiseTime = studyData.getFloatValue("practiseTime");
                float realStudyTime = practiseTime / 60.0f / 60.0f;
                DecimalFormat df = new DecimalFormat("0.0");
                String msg = df.format(realStudyTime);
                //如果有学习时间，那么显示的总时间最少0.1
                if (msg.equals("0.0") && practiseTime != 0.0f) {
                    msg = "0.1";
                }
                tvCountStudyTime.setText(msg);
                // For other users the punch-day counter shows the reply's shareNum value.
                punchDays = studyData.getIntValue("shareNum");
                tvCountPunchDays.setText(String.valueOf(punchDays));
                tvCountStudyWord.setText(studyData.getIntValue("learnNum") + "");
            }

        }

    }

    /**
     * Shows up to five medal icons in one row by splitting the spare width evenly. Example: a
     * 1080px screen with 45dp at 3x density gives 135px icons; (1080 − 5 × 135) / 10 = 40px margin
     * on each side, so five icons take 5 × 215 = 1075px. One LayoutParams object is shared by
     * every icon.
     */
    private void setMedalImage(JSONArray jsonArray) {
        //设置所有图片在一行
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        int screenWidth = metric.widthPixels;
        int imgWidth = ScreenUtil.dp2px(getContext(), 45);
        int leftMargin = (screenWidth - imgWidth * 5) / 10;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ScreenUtil.dp2px(getContext(), 45), ScreenUtil.dp2px(getContext(), 45));
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.leftMargin = leftMargin;
        layoutParams.rightMargin = leftMargin;
        layoutParams.topMargin = 10;
        layoutParams.bottomMargin = 30;

        // Each item must hold at least three comma-separated parts; the first three form the image
        // name after the medal base URL.
        List<String> list = (List<String>) JsonUtil.fromJson(jsonArray.toString(), new TypeToken<List<String>>() {
        }.getType());
        // Old icons are removed first so that a reload does not add a second set.
        llMedalImg.removeAllViews();
        for (String item : list) {
            String[] icons = item.split(",");
            //把图片放一个布局里
            FrameLayout frameLayout = new FrameLayout(getContext());
            SimpleDraweeView imageView = new SimpleDraweeView(getActivity());
            imageView.setLayoutParams(layoutParams);
            frameLayout.addView(imageView);
            String url = String.format("%s%s_%s_%s.png",NetConstants.MEDAL_BASE_URL,icons[0],icons[1],icons[2]);
            MedalImgUtil.displayMedalImg(url,imageView);
            llMedalImg.addView(frameLayout);
        }
    }

    /**
     * 重新排序
     */
    private void reOrderTaskByTaskType(List<CurrentBookInfo> currentBooks) {
        //MMStudyTypeEnum排序
        final List<String> regulationOrder = Arrays.asList(MMStudyTypeEnum.READ.getCode(),
                MMStudyTypeEnum.LISTEN.getCode(),
                MMStudyTypeEnum.CHOOSE_WORD.getCode(),
                MMStudyTypeEnum.SENTENCE.getCode(),
                MMStudyTypeEnum.FILL_OUT.getCode(),
                MMStudyTypeEnum.SPELL.getCode());
        //List排序
        Collections.sort(currentBooks, new Comparator<CurrentBookInfo>() {
            @Override
            public int compare(CurrentBookInfo lhs, CurrentBookInfo rhs) {
                // indexOf returns -1 for a type not in the list, so such books sort before READ.
                // Example: READ (0) against SPELL (5) gives -5, so READ comes first.
                // Collections.sort is stable, so books of the same type keep their incoming order.
                Integer lhsIndex = regulationOrder.indexOf(lhs.getStudyType());
                Integer rhsIndex = regulationOrder.indexOf(rhs.getStudyType());
                return lhsIndex - rhsIndex;
            }
        });
    }

    /**
     * Builds one entry per cached study-type setting with its type code and current book id. The
     * name stays unset when the book is not found locally; entries with book id 0 are filtered out
     * later by the caller.
     */
    private List<CurrentBookInfo> getMyCurrentBooks() {
        ArrayList<CurrentBookInfo> currentBookInfos = new ArrayList<>();
        List<UserStudyTypeConfigInfo> studyTypeConfigInfo = SUserCacheDataManager.getInstance().getUserStudyTypeConfigInfo();
        for (UserStudyTypeConfigInfo info : studyTypeConfigInfo) {
            CurrentBookInfo currentBookInfo = new CurrentBookInfo();
            String studyType = info.getStudyType().getCode();
            int currentBookId = info.getCurrentBookId();
            currentBookInfo.setStudyType(studyType);
            currentBookInfo.setBookId(currentBookId);
            BookInfo bookInfo = SUserBookManager.getInstance().getBookInfoByBookId(currentBookId);
            if (bookInfo != null) {
                String bookName = bookInfo.getName();
                currentBookInfo.setBookName(bookName);
            }
            currentBookInfos.add(currentBookInfo);
        }
        return currentBookInfos;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pages opened with isFromMine leave the status bar color to the screen below.
        if (!isFromMine) {
            StatusBarUtil.setStatusBarColor(getActivity(), false);
        }
    }

    @Override
    public int getForm() {
        return 5;
    }

    @Override
    public RecyclerView getRecyclerView() {
        // Gives the base class the list that experience items are parsed into.
        return lv_experience_info;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_experience_others;
    }


    /**
     * Uses the signed-in user's own partner state, not the viewed user's. Clicks within 500 ms of
     * the last are ignored. A user who already has a partner gets a toast; otherwise one without
     * the deed is sent to buy it first, and one with it goes straight to the promise page, both in
     * APPLY mode.
     */
    public void onClickDeskmateStatus() {
        if (CommonUtil.fastClick(500))
            return;
        if (userInfo.isPartnerStatus()) {
            showToast(R.string.you_have_partner);
        } else {
            if (!userInfo.isPartnerDeedStatus()) {
                startForResult(FragmentBuyDeskmateMoney.newInstance(othersId, userName, FragmentPromise.APPLY), 0);
            } else {
                startForResult(FragmentPromise.newInstance(othersId, userName, FragmentPromise.APPLY), 0);
            }
        }
    }

    private void initScrollListener() {
        // Below 60dp of scroll the compact header and its follow button are hidden. Above it the
        // header shows, and its follow button appears only when the large button reads "关注" (not
        // yet followed) and the profile is not the user's own.
        sv.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (imgAvatar == null || rlInfoHeader == null || tvFollow == null || tvFollowHeader == null)
                return;
            if (scrollY < ScreenUtil.dp2px(getContext(), 60)) {
                rlInfoHeader.setVisibility(View.GONE);
                tvFollowHeader.setVisibility(View.INVISIBLE);
            } else {
                rlInfoHeader.setVisibility(View.VISIBLE);
                if (tvFollow.getText().equals("关注") && !isSelf) {
                    tvFollowHeader.setVisibility(View.VISIBLE);
                } else {
                    tvFollowHeader.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    private void showLoading() {
        CommonUtil.setViewDisplay(rl_loading, true);
    }

    private void hideLoading() {
        CommonUtil.setViewDisplay(rl_loading, false);
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();//当前界面可见
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshExEvent event) {
        // The overlay is shown for the whole update and hidden at the end. That final hide is what
        // ends the loading started by a successful follow or unfollow request.
        showLoading();
        if (experienceRecycleAdapter != null && event != null) {
            ExperienceInfo experience = event.getExperience();

            if (experience != null) {
                List<CommentInfo> latestCommentList = event.getExperience().getLatestCommentList();
                // Comment lists longer than two are cut to the first three, so a list of exactly
                // three passes through unchanged. Praise lists are cut only when longer than
                // three.
                if (latestCommentList != null && latestCommentList.size() > 2) {
                    experience.setLatestCommentList(latestCommentList.subList(0, 3));
                }
                List<PraiseUser> latestPraiseList = event.getExperience().getLatestPraiseList();
                if (latestPraiseList != null && latestPraiseList.size() > 3) {
                    experience.setLatestPraiseList(latestPraiseList.subList(0, 3));
                }
            }

            switch (event.getCode()) {
                // The matching experience is replaced, and other items by the same author take its
                // follow status. The header follow buttons change only when that author is the
                // viewed user.
                case RefreshExEvent.CODE_FOLLOW:
                    if (experience == null)
                        break;
                    experienceRecycleAdapter.getExperienceInfo(new BaseRecyclerViewAdapter.FindDataListener<ExperienceInfo>() {
                        @Override
                        public boolean result(ExperienceInfo data, int position) {
                            if (data.getId() == experience.getId()) {
                                experienceRecycleAdapter.replace(position, new ExperienceListInfo(experience));
                            } else if (data.getUserId().equals(experience.getUserId())) {
                                data.setFollowStatus(experience.isFollowStatus());
                                experienceRecycleAdapter.replace(position, new ExperienceListInfo(data));
                            }
                            return false;
                        }
                    });
                    if (experience.getUserId().equals(othersId))
                        setTvFollow(experience.isFollowStatus());
                    break;
                // Every item by the followed user is marked followed. The header buttons update
                // only when the event is about the viewed user.
                case RefreshExEvent.CODE_ADD_FOLLOW:
                    experienceRecycleAdapter.getExperienceInfo((data, position) -> {
                        if (data.getUserId().equals(event.getUserId())) {
                            data.setFollowStatus(true);
                            experienceRecycleAdapter.replace(position, new ExperienceListInfo(data));
                        }
                        return false;
                    });
                    if (event.getUserId().equals(othersId))
                        setTvFollow(true);
                    break;
                // Same as the add case with the follow status set to false.
                case RefreshExEvent.CODE_DELETE_FOLLOW:
                    experienceRecycleAdapter.getExperienceInfo((data, position) -> {
                        if (data.getUserId().equals(event.getUserId())) {
                            data.setFollowStatus(false);
                            experienceRecycleAdapter.replace(position, new ExperienceListInfo(data));
                        }
                        return false;
                    });
                    if (event.getUserId().equals(othersId))
                        setTvFollow(false);
                    break;
                // Removes the item by id. An event without an experience changes nothing.
                case RefreshExEvent.CODE_DELETE_EXPERIENCE:
                    if (experience == null)
                        break;
                    experienceRecycleAdapter.removeExperienceInfo(experience.getId());
                    break;
                // These three codes all replace the stored item with the event's updated
                // experience. Codes not listed in this switch change nothing.
                case RefreshExEvent.CODE_ADD_PRIME:
                case RefreshExEvent.CODE_FAVORITE:
                case RefreshExEvent.CODE_ADD_COMMENT:
                    if (experience == null)
                        break;
                    experienceRecycleAdapter.setExperienceInfo(experience);
                    break;
            }
        }
        hideLoading();
    }
}

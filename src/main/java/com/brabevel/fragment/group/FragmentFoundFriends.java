/*
 * Builds the friend-finding screen. It copies share descriptions out of resources, decides whether
 * the group-invite entry is visible, then requests recommendation data once and fills the follow
 * and invite lists from the reply. Click handlers push other fragments onto the stack, except the
 * group-invite one, which opens a share popup over a dimming mask view. The popup, the mask and
 * the share callback share state: every share callback hides the mask, and the back key and a mask
 * tap both dismiss the popup and hide the mask. shareArray is filled before any view setup, so a
 * random description is available whenever sharing starts.
 */
package com.brabevel.fragment.group;

import android.Manifest;
import android.content.res.TypedArray;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brabevel.R;
import com.brabevel.adapter.RecommendAdapter;
import com.brabevel.adapter.RecommendGroupToJoinAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.api.FoundFriendsBean;
import com.brabevel.bean.api.RecommendGroupInfo;
import com.brabevel.bean.api.RecommendUserOrGroupInfo;
import com.brabevel.bean.group.GroupInfo;
import com.brabevel.callback.ShareCallback;
import com.brabevel.fragment.mine.FragmentInvitation;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.ShareManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.JsonUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.List;
import java.util.Random;

import butterknife.BindView;
import butterknife.OnClick;

import pub.devrel.easypermissions.EasyPermissions;

import rx.SingleSubscriber;

public class FragmentFoundFriends extends BaseFragment {
    @BindView(R.id.rl_search_bar)
    LinearLayout rlSearchBar;
    @BindView(R.id.rv_following)
    RecyclerView rvFollowing;
    @BindView(R.id.tv_followed)
    TextView tvFollowed;
    @BindView(R.id.tv_followed_all)
    TextView tvFollowedAll;
    @BindView(R.id.rv_followed)
    RecyclerView rvFollowed;
    @BindView(R.id.tv_recommend_follow_user)
    TextView tvRecommendFollowUser;
    @BindView(R.id.tv_recommend_follow_all)
    TextView tvRecommendFollowAll;
    @BindView(R.id.rv_recommend_follow)
    RecyclerView rvRecommendFollow;
    @BindView(R.id.tv_invite_study)
    TextView tvInviteStudy;
    @BindView(R.id.tv_recommend_invite)
    TextView tvRecommendInvite;
    @BindView(R.id.tv_recommend_invite_all)
    TextView tvRecommendInviteAll;
    @BindView(R.id.rv_recommend_invite)
    RecyclerView rvRecommendInvite;
    @BindView(R.id.tv_invite_group)
    TextView tvInviteGroup;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    /**
     * Dimming layer shown behind the share popup. It is hidden again by a tap on the mask, by the
     * back key, and by each share callback.
     */
    @BindView(R.id.rl_mask)
    public RelativeLayout rl_mask;
    /**
     * Popup returned by ShareManager on the most recent showShareboard call. It stays null until
     * the first call, which is why onBackPressedSupport checks it before use.
     */
    private PopupWindow sharePopupWindow;
    /**
     * Share descriptions read from R.array.share_desc. setShareContent picks one at random for
     * each share.
     */
    private String[] shareArray;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_found_friends;
    }

    /**
     * Copies the strings out of the TypedArray and recycles it before initView and initData run,
     * so shareArray is ready before the user can reach the share board.
     */
    @Override
    public void onSafeActivityCreated() {
        TypedArray ar = getResources().obtainTypedArray(R.array.share_desc);
        int size = ar.length();
        shareArray = new String[size];
        for (int i = 0; i < size; i++) {
            shareArray[i] = ar.getString(i);
        }
        ar.recycle();
        initView();
        initData();
    }

    /**
     * Hides the group-invite entry only when neither source has a group: the cached GroupInfo is
     * missing or has id <= 0, and the current group id is also <= 0. For example, a null cache
     * with currentGroupId 7 keeps the entry visible. In that case setShareContent finds no cached
     * group, and the share board opens without web content.
     */
    private void initView() {
        int currentGroupId = userInfo.getCurrentGroupId();
        GroupInfo groupInfo = SUserCacheDataManager.getInstance().getGroupInfo();

        if ((groupInfo == null || groupInfo.getId() <= 0) && currentGroupId <= 0) {
            tvInviteGroup.setVisibility(View.GONE);
        } else {
            tvInviteGroup.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.rl_back)
    public void back() {
        pop();
    }

    /**
     * With READ_CONTACTS already granted, this opens the contact list. Otherwise it only requests
     * READ_CONTACTS and GET_ACCOUNTS with request code 0 and does not navigate.
     */
    @OnClick(R.id.rl_right_title)
    public void onClickedRightTitle() {
        if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.READ_CONTACTS)) {
            start(new FragmentContactUser());
        } else {
            EasyPermissions.requestPermissions(getActivity(), "需要访问通讯录才能使用该功能",
                    0, new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.GET_ACCOUNTS});
        }
    }

    @OnClick(R.id.rl_search_user)
    public void searchUser() {
        start(FragmentSearchUser.newInstance(false));
    }

    @OnClick(R.id.tv_following_all)
    public void allMyFollowing() {
        start(FragmentFollowRelation.newInstance(userInfo.getUserId(), ConstUtil.FOLLOW_TYPE_FOLLOWING));
    }

    @OnClick(R.id.tv_followed_all)
    public void allMyFollowed() {
        start(FragmentFollowRelation.newInstance(userInfo.getUserId(), ConstUtil.FOLLOW_TYPE_FOLLOWED));
    }

    @OnClick(R.id.tv_recommend_follow_all)
    public void allRecommendFollow() {
        start(new FragmentAllRecommendFollow());
    }

    /**
     * Chooses the full list by the header text. The literal matches only after onSuccess filled
     * the invite list with users. Before data arrives, or when groups were shown, it opens the
     * groups-to-join list instead.
     */
    @OnClick(R.id.tv_recommend_invite_all)
    public void allRecommendInvite() {
        if ("这些人还没加入拓团".equals(tvRecommendInvite.getText().toString())) {
            start(new FragmentAllRecommendJoinGroup());
        } else {
            start(new FragmentAllRecommendGroupToJoin());
        }
    }

    @OnClick(R.id.tv_invite_study)
    public void shareTowords() {
        start(new FragmentInvitation());
    }

    @OnClick(R.id.tv_invite_group)
    public void shareMyGroup() {
        showShareboard();
    }

    /**
     * Makes one request with the user token. Only a success code with a non-null result object is
     * mapped to FoundFriendsBean and shown. Any other code, a null result or an error leaves the
     * sections as the layout defines them. The subscription is handed to addSubscription on the
     * base class.
     */
    private void initData() {
        addSubscription(ApiFactory.getInstance().foundTowordsFriend(userInfo.getToken(), new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                int respCode = jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE);
                if (ConstUtil.HTTP_CODE_SUCCESS == respCode) {
                    JSONObject respResult = jsonObject.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    if (respResult != null) {
                        FoundFriendsBean bean = JsonUtil.fromJson(respResult.toString(), FoundFriendsBean.class);
                        List<RecommendUserOrGroupInfo> recommendUserListToFollow = bean.getRecommendUserListToFollow();
                        List<RecommendUserOrGroupInfo> recommendUserListToGroup = bean.getRecommendUserListToGroup();
                        //拓们期待你加入
                        List<RecommendGroupInfo> groupsInfo = bean.getRecommendGroupList();
                        bean.getGroupInfo();
                        // The follow list is filled only when non-empty. Its layout manager
                        // refuses vertical scrolling and the view is made non-focusable, so the
                        // list itself never scrolls vertically or takes focus.
                        if (recommendUserListToFollow != null && recommendUserListToFollow.size() > 0) {
                            RecommendAdapter followAdapter = new RecommendAdapter(FragmentFoundFriends.this, recommendUserListToFollow, true);
                            rvRecommendFollow.setLayoutManager(new LinearLayoutManager(getContext()) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;//禁止滚动
                                }
                            });
                            rvRecommendFollow.setFocusable(false);
                            rvRecommendFollow.setAdapter(followAdapter);
                        }
                        // The invite section shows users without a group when that list is
                        // non-empty. Otherwise it shows groups to join when that list is
                        // non-empty, and otherwise nothing. The header text set in each branch is
                        // what allRecommendInvite reads later to choose the full list.
                        if (recommendUserListToGroup != null && recommendUserListToGroup.size() > 0) {
                            tvRecommendInvite.setText("这些人还没加入拓团");
                            RecommendAdapter inviteAdapter = new RecommendAdapter(FragmentFoundFriends.this, recommendUserListToGroup, false);
                            rvRecommendInvite.setLayoutManager(new LinearLayoutManager(getContext()) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;//禁止滚动
                                }
                            });
                            rvRecommendInvite.setFocusable(false);
                            rvRecommendInvite.setAdapter(inviteAdapter);
                        } else if (groupsInfo != null && groupsInfo.size() > 0) {
                            tvRecommendInvite.setText("这些拓团期待你的加入");
                            RecommendGroupToJoinAdapter inviteAdapter = new RecommendGroupToJoinAdapter(FragmentFoundFriends.this, groupsInfo);
                            rvRecommendInvite.setLayoutManager(new LinearLayoutManager(getContext()) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;//禁止滚动
                                }
                            });
                            rvRecommendInvite.setFocusable(false);
                            rvRecommendInvite.setAdapter(inviteAdapter);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable error) {

            }
        }));
    }

    /**
     * Consumes the back key only while the share popup is showing, closing it and hiding the mask.
     * Otherwise it returns false, so normal back handling proceeds.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (sharePopupWindow != null && sharePopupWindow.isShowing()) {
            sharePopupWindow.dismiss();
            rl_mask.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    /**
     * Registers the share callback before showing the popup. It then attaches web content only
     * when a group is cached and shows the mask. Each call replaces sharePopupWindow with the
     * newly shown popup.
     */
    private void showShareboard() {
        setShareListener();
        sharePopupWindow = ShareManager.getInstance().showPopupWindow(false, null, rootView, getActivity());

        UMWeb web = setShareContent();
        if (web != null) {
            ShareManager.getInstance().setMediaContent(web);
        }
        rl_mask.setVisibility(View.VISIBLE);
        rl_mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps for which fastClick(210) reports true are ignored. Otherwise a tap closes
                // the popup if it is open and hides the mask.
                if (CommonUtil.fastClick(210)) return;

                if (sharePopupWindow.isShowing()) {
                    sharePopupWindow.dismiss();
                    rl_mask.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Builds the share link from the cached group's id, the user name and the group name as query
     * parameters. Both names pass through Uri.encode, so spaces or non-ASCII text cannot break the
     * query. The description is shareArray at a random index in 0..length-1. With no cached group
     * it returns null, and showShareboard then leaves the media content unset.
     */
    private UMWeb setShareContent() {
        GroupInfo groupInfo = SUserCacheDataManager.getInstance().getGroupInfo();
        if (groupInfo != null) {
            UMWeb web = new UMWeb("http://api.wordapp.example/app/group?groupid=" + groupInfo.getId() + "&friendname=" + Uri.encode(userInfo.getUserName()) + "&groupname=" + Uri.encode(groupInfo.getGroupName()));
            web.setTitle(userInfo.getUserName() + "邀请你加入TA的拓团");
            web.setThumb(new UMImage(getContext(), R.drawable.icon_share));
            web.setDescription(shareArray[new Random().nextInt(shareArray.length)]);
            return web;
        }
        return null;
    }

    /**
     * All four outcomes only hide the mask; none of them dismisses the popup.
     */
    private void setShareListener() {
        ShareManager.getInstance().setShareCallback(new ShareCallback() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                rl_mask.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(SHARE_MEDIA platform) {
                rl_mask.setVisibility(View.GONE);
            }

            @Override
            public void onFailed(SHARE_MEDIA platform) {
                rl_mask.setVisibility(View.GONE);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                rl_mask.setVisibility(View.GONE);
            }
        });
    }
}

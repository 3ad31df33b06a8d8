/*
 * Binds CommonUser rows for several user-list screens, with the mode passed as source at
 * construction. The mode chooses the description text, which follow-flag fields are read and
 * written, and what the right-hand button does: send an SMS invite, apply as deskmate, or toggle
 * follow. The login user is read once in the constructor and compared by id to hide the button on
 * the user's own row and to route taps. A follow toggle restyles the button and writes the item's
 * flag at once, then addFollow or deleteFollow calls the API. Success posts a RefreshExEvent on
 * EventBus; any other outcome goes through setItemFollow and notifyDataSetChanged to show the old
 * state again.
 */
package com.brabevel.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;
import com.brabevel.R;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.api.CommonUser;
import com.brabevel.bean.api.MyBasicInfo;
import com.brabevel.bean.cache.LoginUserInfo;
import com.brabevel.eventbus.RefreshExEvent;
import com.brabevel.fragment.deskmate.FragmentBuyDeskmateMoney;
import com.brabevel.fragment.deskmate.FragmentMyDeskmate;
import com.brabevel.fragment.deskmate.FragmentPromise;
import com.brabevel.fragment.global.FragmentPlus;
import com.brabevel.fragment.group.FragmentOthersDeskmate;
import com.brabevel.fragment.group.FragmentOthersHomepage;
import com.brabevel.module.ProductManager;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserWordDataManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.realm.model.UserPractiseRecord;
import com.brabevel.realm.model.base.RealmModelConst;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.NetworkUtil;
import com.brabevel.util.ScreenUtil;

import io.realm.Realm;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.SingleSubscriber;

/**
 * 关注列表的adapter
 * <p>
 * 最右侧的标识根据显示模式变化：
 * 【联系人用户不存在】显示邀请标识，点击发送邀请短信
 * 【寻找同桌】显示申请同桌标识
 * 其他模式显示关注标识：
 * ① 如果关注了此人，关注标识显示为已关注；如果没关注，关注标识显示为关注TA
 * ② 如果关注了此人，同时此人也关注了你（即互相关注了），关注标识显示为互相关注
 * 自己那一条不显示标识
 */
public class FollowUserAdapter extends BaseQuickAdapter<CommonUser, BaseViewHolder> {
    /**
     * convert and setItemFollow compare source to these values with ==. Any other value sets no
     * description and falls into the follow-toggle branch with both flags false.
     */
    public static final int FOLLOW_RELATION = 1;//关注关系（我的关注，我的粉丝）和只是关注关系
    public static final int CONTACT_USER_EXIST = 2;//联系人用户存在
    public static final int CONTACT_USER_NOT_EXIST = 3;//联系人用户不存在
    public static final int SEARCH_USER = 4;//搜索用户
    public static final int SEARCH_PARTNER = 5;//寻找同桌

    //数据
    private List<CommonUser> data;
    private Context context;
    //要跳转到的fragment
    private BaseFragment fragment;
    /**
     * Read once here. A null result would make convert throw at the first user-id comparison.
     */
    private final LoginUserInfo userInfo;
    //这个adapter的显示模式
    private int source;

    /**
     * @param source 显示模式，取值为 FOLLOW_RELATION、CONTACT_USER_EXIST、CONTACT_USER_NOT_EXIST、SEARCH_USER、SEARCH_PARTNER
     */
    public FollowUserAdapter(Context context, BaseFragment fragment, List<CommonUser> data, int source) {
        // The same list is handed to BaseQuickAdapter, which supplies each item to convert.
        super(R.layout.item_follow_user, data);
        this.context = context;
        this.fragment = fragment;
        this.source = source;
        // Later code compares ids on this object rather than fetching the login user again, except
        // the invite handler, which reads the user name at click time.
        userInfo = SUserCacheDataManager.getInstance().getCurLoginUserInfo();
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonUser item) {

        // A null item sets nothing, so a reused row keeps whatever it showed before.
        if (item != null) {

            if (source == FOLLOW_RELATION) {
                helper.setText(R.id.tv_follow_desc, item.getDescription());
            } else if (source == CONTACT_USER_EXIST) {
                helper.setText(R.id.tv_follow_desc, String.format("通讯录好友：%s", item.getName()));
            } else if (source == CONTACT_USER_NOT_EXIST) {
                helper.getView(R.id.tv_follow_desc).setVisibility(View.GONE);
            } else if (source == SEARCH_USER || source == SEARCH_PARTNER) {
                // Integer division truncates the total, for example 3599 gives 59 in the minute
                // label.
                helper.setText(R.id.tv_follow_desc, String.format("累计拓时：%d分钟", item.getTotalPractiseTime() / 60));
            }

            // Only VIP users show the plus and partner marks. The partner icon is the active one
            // when isPartnerStatus is true, otherwise the disabled one. For non-VIP rows both
            // marks are GONE, so their click listeners cannot be reached.
            if (item.isVipStatus()) {
                helper.getView(R.id.iv_plus_mark).setVisibility(View.VISIBLE);
                helper.getView(R.id.iv_partner).setVisibility(View.VISIBLE);

                if (item.isPartnerStatus()) {
                    helper.setImageResource(R.id.iv_partner, R.drawable.icon_deskmate_active);
                } else {
                    helper.setImageResource(R.id.iv_partner, R.drawable.icon_deskmate_disabled);
                }
            } else {
                helper.getView(R.id.iv_plus_mark).setVisibility(View.GONE);
                helper.getView(R.id.iv_partner).setVisibility(View.GONE);
            }

            if (item.isDevilCampStatus()) {
                helper.getView(R.id.iv_devil).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.iv_devil).setVisibility(View.GONE);
            }


            helper.setText(R.id.tv_user_name, item.getUserName());
            CommonUtil.setUserAvatar(context, (SimpleDraweeView) helper.getView(R.id.iv_avatar), item.getPortrait());
            helper.setVisible(R.id.iv_my_money, item.isPartnerDeedStatus());
            CommonUtil.setGender((ImageView) helper.getView(R.id.iv_sex_me), item.getGender());

            final TextView tvFollow = helper.getView(R.id.tv_follow);
            // Comparing with equals on the login id means a null item id simply counts as another
            // user.
            if (userInfo.getUserId().equals(item.getUserId())) {
                tvFollow.setVisibility(View.GONE);
            } else {
                tvFollow.setVisibility(View.VISIBLE);
            }
            // The button's role depends only on the mode, so within one adapter every row except
            // the user's own does the same kind of action.
            if (source == CONTACT_USER_NOT_EXIST) {//不存在的用户，显示邀请好友

                tvFollow.setText("邀请");
                tvFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String userName = SUserCacheDataManager.getInstance().getCurLoginUserInfo().getUserName();
                        int totalStudyWordCount = SUserWordDataManager.getInstance().getUserTotalLearnWordNum();
                        // The Realm sum is divided by 60 the same way as the description, for
                        // example 7260 gives 121.
                        int totalStudyTime = getTotalStudyTime() / 60;

                        // The message carries the current learned word count, the study minutes
                        // and the sender's user name.
                        String content = String.format("你听过背单词会上瘾的「拓词APP」吗？我已经累计拓词%d个，%d分钟，欢迎你加入哦，记得关注我：%s http://wordapp.example", totalStudyWordCount, totalStudyTime, userName);

                        // ACTION_SENDTO with an smsto URI opens an SMS composer addressed to the
                        // contact's number, with the text passed in the sms_body extra. If no app
                        // handles the intent, startActivity throws ActivityNotFoundException.
                        Uri smsToUri = Uri.parse("smsto:" + item.getPhoneNum());
                        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                        sendIntent.putExtra("sms_body", content);
                        context.startActivity(sendIntent);

                    }
                });
            } else if (source == SEARCH_PARTNER) {
                tvFollow.setText("申请同桌");

                tvFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setDeskmateDialog(item);
                    }
                });
            } else {
                //是否关注，
                final boolean[] isFollow = {false};
                //是否被关注,主要根据当前页面进行变化
                boolean isFollowMe = false;
                // Each mode reads its own pair of follow fields. The click handler and
                // setItemFollow write the same field for that mode, so a later rebind shows the
                // toggled state.
                if (source == FOLLOW_RELATION) {
                    isFollow[0] = item.isHasFollowed();
                    isFollowMe = item.isHasFollowedMe();
                } else if (source == CONTACT_USER_EXIST) {
                    isFollow[0] = item.isFollowedStatus();
                    isFollowMe = item.isFollowedMeStatus();
                } else if (source == SEARCH_USER) {
                    isFollow[0] = item.isFollowStatus();
                    isFollowMe = item.isFollowMeStatus();
                }
                // In CONTACT_USER_EXIST mode, for example, followedStatus true and
                // followedMeStatus true give the mutual style.
                setFollowTvStyle(tvFollow, isFollow[0], isFollowMe);
                //关注状态，点击后在监听器内更新
                final boolean[] followStatus = {isFollow[0]};
                //记录是否被关注状态
                final boolean finalIsFollowMe = isFollowMe;
                // followStatus is a one-element array so this listener can flip it across repeated
                // clicks. Each bind creates a fresh array from the item, so a rebind resets it to
                // the item's flag.
                tvFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // With no signal, a toast is shown and neither the button nor the item
                        // changes.
                        if (checkNetworkStatus()) {
                            return;
                        }
                        // The button style and the item's flag change right away, without waiting
                        // for the server reply. A refused or failed request sets the flag back and
                        // rebinds the row.
                        if (followStatus[0]) {
                            //取消关注
                            deleteFollow(item);
                            // Unfollowing always shows the plain follow style, whatever the other
                            // user's follow of us was.
                            setFollowTvStyle(tvFollow, false, false);
                            followStatus[0] = false;
                            if (FollowUserAdapter.this.source == FOLLOW_RELATION) {
                                item.setHasFollowed(false);
                            } else if (FollowUserAdapter.this.source == CONTACT_USER_EXIST) {
                                item.setFollowedStatus(false);
                            } else if (FollowUserAdapter.this.source == SEARCH_USER) {
                                item.setFollowStatus(false);
                            }

                        } else {
                            //去关注
                            addFollow(item);
                            // The followed-me flag captured at bind time decides between the
                            // mutual and followed styles; it is never changed by the click.
                            if (finalIsFollowMe) {
                                setFollowTvStyle(tvFollow, true, true);
                            } else {
                                setFollowTvStyle(tvFollow, true, false);
                            }
                            followStatus[0] = true;

                            if (FollowUserAdapter.this.source == FOLLOW_RELATION) {
                                item.setHasFollowed(true);
                            } else if (FollowUserAdapter.this.source == CONTACT_USER_EXIST) {
                                item.setFollowedStatus(true);
                            } else if (FollowUserAdapter.this.source == SEARCH_USER) {
                                item.setFollowStatus(true);
                            }
                        }
                    }
                });
            }

            // Set on every bind, even when the mark is hidden for non-VIP rows.
            helper.getView(R.id.iv_plus_mark).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.start(new FragmentPlus());
                }
            });

            helper.getView(R.id.iv_partner).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The user's own row opens their own deskmate screen. Other rows pass that
                    // user's id and name to the other-deskmate screen.
                    if (userInfo.getUserId().equals(item.getUserId())) {
                        //自己的同桌
                        fragment.start(new FragmentMyDeskmate());
                    } else {
                        //其他人的同桌
                        fragment.start(FragmentOthersDeskmate.newInstance(item.getUserId(), item.getUserName()));
                    }
                }
            });

            helper.getView(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Invite rows represent contacts without an account, so there is no homepage
                    // to open. Tapping the user's own row also does nothing.
                    if (FollowUserAdapter.this.source == FollowUserAdapter.CONTACT_USER_NOT_EXIST) {
                        return;
                    }
                    if (!userInfo.getUserId().equals(item.getUserId())) {

                        fragment.start(FragmentOthersHomepage.newInstance(item.getUserId()));
                    }
                }
            });

        }

    }

    public void setData(List<CommonUser> data) {
        this.data = data;
    }

    //设置同桌弹窗
    private void setDeskmateDialog(CommonUser item) {

        MyBasicInfo userBasicInfo = SUserCacheDataManager.getInstance().getUserBasicInfo(userInfo.getUserId());
        if (userBasicInfo != null && userBasicInfo.isPartnerStatus()) {
            ToastUtils.show(R.string.you_have_partner);
            return;
        }

        boolean havePartnerDeed = ProductManager.getInstance().havePartnerDeed();
        if (!havePartnerDeed) {
            fragment.start(FragmentBuyDeskmateMoney.newInstance(item.getUserId(), item.getUserName(), FragmentPromise.APPLY));
        } else {
            fragment.start(FragmentPromise.newInstance(item.getUserId(), item.getUserName(), FragmentPromise.APPLY));
        }
    }


    /**
     * 设置关注按钮的样式
     */
    private void setFollowTvStyle(TextView tvFollow, boolean isFollow, boolean isFollowMe) {
        // The followed styles clear the background and padding. The unfollowed style sets them
        // back, so a recycled or unfollowed row shows the button again.
        if (isFollow) {
            //已经关注
            if (isFollowMe) {
                //是被关注
                tvFollow.setText("互相关注");
                // Three states are possible: mutual, followed, and not followed. isFollowMe only
                // matters when isFollow is true.
                tvFollow.setTextColor(context.getResources().getColor(R.color.col_94949b));
                tvFollow.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.group_follow_each_other), null, null, null);
                tvFollow.setBackground(null);
            } else {
                tvFollow.setText("已关注");
                tvFollow.setTextColor(context.getResources().getColor(R.color.col_94949b));
                tvFollow.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.group_followed), null, null, null);
                tvFollow.setBackground(null);
            }
            tvFollow.setPadding(0, 0, 0, 0);
        } else {
            tvFollow.setText("关注TA");
            tvFollow.setTextColor(context.getResources().getColor(R.color.col_f85a44));
            tvFollow.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tvFollow.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_select_book));
            // 15 dp is converted to pixels for the screen's density so the button's side padding
            // matches the background drawable.
            tvFollow.setPadding(ScreenUtil.dp2px(context, 15), 0, ScreenUtil.dp2px(context, 15), 0);
        }
    }

    /**
     * 添加关注关系
     */
    private void addFollow(final CommonUser item) {
        // The reply body is parsed as JSON and its code field compared with HTTP_CODE_SUCCESS.
        // Success posts CODE_ADD_FOLLOW with this user's id.
        ApiFactory.getInstance()
                .addFollowRelation(
                        item.getUserId(),
                        new SingleSubscriber<String>() {
                            @Override
                            public void onSuccess(String s) {
                                //修改关注状态
                                if (JSON.parseObject(s).getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == ConstUtil.HTTP_CODE_SUCCESS) {
                                    EventBus.getDefault().post(new RefreshExEvent(RefreshExEvent.CODE_ADD_FOLLOW, item.getUserId()));
                                } else {
                                    // A non-success code goes through the same path as a transport
                                    // error.
                                    onError(null);
                                }
                            }

                            @Override
                            public void onError(Throwable error) {
                                // Writing false undoes the optimistic follow. The full rebind then
                                // restyles the button from the item, and the followed-me field was
                                // never changed.
                                setItemFollow(item, false);
                                notifyDataSetChanged();
                            }
                        }
                );
    }

    /**
     * 删除关注关系
     */
    private void deleteFollow(final CommonUser item) {
        ApiFactory.getInstance()
                .deleteFollowRelation(
                        item.getUserId(),
                        new SingleSubscriber<String>() {
                            @Override
                            public void onSuccess(String s) {
                                // Only a 200 reply posts an event with this user's id. Any other
                                // reply or an error shows the row as followed again.
                                if (JSON.parseObject(s).getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == ConstUtil.HTTP_CODE_SUCCESS) {
                                    EventBus.getDefault().post(new RefreshExEvent(RefreshExEvent.CODE_DELETE_FOLLOW, item.getUserId()));
                                } else {
                                    onError(null);
                                }
                            }

                            @Override
                            public void onError(Throwable error) {
                                // Writing true restores the followed state. On rebind, the
                                // unchanged followed-me field brings back the mutual style where
                                // it applied.
                                setItemFollow(item, true);
                                notifyDataSetChanged();
                            }
                        }
                );
    }

    /**
     * Writes the follow flag into the item field this adapter's source reads when binding.
     */
    private void setItemFollow(CommonUser item, boolean follow) {
        // In CONTACT_USER_NOT_EXIST and SEARCH_PARTNER modes nothing is written, since those modes
        // have no follow toggle.
        if (source == FOLLOW_RELATION) {
            item.setHasFollowed(follow);
        } else if (source == CONTACT_USER_EXIST) {
            item.setFollowedStatus(follow);
        } else if (source == SEARCH_USER) {
            item.setFollowStatus(follow);
        }
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so an id does not stay with a user when the list changes.
        return i;
    }


    /***
     * @return true:无信号,false有信号
     */
    private boolean checkNetworkStatus() {
        // Callers stop on true, so every action guarded by this check is skipped while there is no
        // signal.
        if (NetworkUtil.isNoSignal()) {
            ToastUtils.show(R.string.no_signal);
            return true;
        }
        return false;
    }

    /***
     * @return 总学习时长
     */
    private int getTotalStudyTime() {
        /*获取总时长*/
        int studyTime;
        // The default Realm instance is closed in finally, so it is released even if the query
        // throws. The query sums PRACTISE_TIME over every UserPractiseRecord on the calling
        // thread, and intValue truncates the Number result.
        Realm realm = Realm.getDefaultInstance();
        try {
            studyTime = realm.where(UserPractiseRecord.class).sum(RealmModelConst.PRACTISE_TIME).intValue();
        } finally {
            realm.close();
        }
        return studyTime;
    }


}

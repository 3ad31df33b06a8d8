/*
 * Feeds a RecyclerView with experience posts, ad cards and one optional row of recommended
 * partners, and wires each post's buttons to network calls and page navigation. The data list
 * holds only posts and ads. While infosList is non-empty, one extra recommend row sits at adapter
 * position 2, or at the end of a shorter list. isRecommend, getListDataPosition and
 * getItemPosition translate between adapter positions and data indexes, and every notify call goes
 * through that mapping. Praise, follow and delete results are published as RefreshExEvent on the
 * EventBus instead of being redrawn in place.
 */
package com.brabevel.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brabevel.R;
import com.brabevel.base.BaseRecyclerViewAdapter;
import com.brabevel.base.BaseRecyclerViewHolder;
import com.brabevel.base.RootFragment;
import com.brabevel.bean.ExperienceListInfo;
import com.brabevel.bean.NewChooseInfo;
import com.brabevel.bean.api.AdInfo;
import com.brabevel.bean.api.ExperienceInfo;
import com.brabevel.bean.api.MyBasicInfo;
import com.brabevel.bean.api.experience.CommentInfo;
import com.brabevel.bean.api.experience.PraiseUser;
import com.brabevel.bean.deskmate.PartnerRecommendInfo;
import com.brabevel.enums.PraiseSourceEnum;
import com.brabevel.eventbus.RefreshExEvent;
import com.brabevel.fragment.deskmate.FragmentBuyDeskmateMoney;
import com.brabevel.fragment.deskmate.FragmentMyDeskmate;
import com.brabevel.fragment.deskmate.FragmentPromise;
import com.brabevel.fragment.devil.FragmentDevilPunch;
import com.brabevel.fragment.discovery.FragmentExperienceDetail;
import com.brabevel.fragment.global.FragmentDevil;
import com.brabevel.fragment.global.FragmentPlus;
import com.brabevel.fragment.group.FragmentBrowseGroup;
import com.brabevel.fragment.group.FragmentMyExperience;
import com.brabevel.fragment.group.FragmentOthersDeskmate;
import com.brabevel.fragment.group.FragmentOthersHomepage;
import com.brabevel.fragment.group.FragmentTopicExperience;
import com.brabevel.module.ProductManager;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserLoginManager;
import com.brabevel.module.ShareManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.MyLinkedMovementMethod;
import com.brabevel.util.NetworkUtil;
import com.brabevel.util.ParamsUtil;
import com.brabevel.util.log.TopLog;
import com.brabevel.view.ExpandTextView;
import com.brabevel.view.dialog.BottomDialog;
import com.brabevel.view.dialog.CommonDialog;
import com.brabevel.view.dialog.DIYDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

import rx.SingleSubscriber;

public class ExperienceRecycleAdapter extends BaseRecyclerViewAdapter<ExperienceListInfo> {
    private Context context;
    private SupportFragment fragment;
    /**
     * View type ids for the recommend row and ad cards. getItemViewType uses 0 for ordinary posts,
     * so these two must stay non-zero and distinct.
     */
    public final int RECOMMEND = 1;
    public final int AD = 2;
    /**
     * One adapter shared by every RecommendViewHolder. Its contents are replaced from infosList
     * each time the recommend row is bound.
     */
    private RecommendDeskmateAdapter recommendDeskmateAdapter;
    /**
     * Recommended partners. A non-empty list means the recommend row exists and adds one item to
     * getItemCount. getRecommend may swap in the server's list object or clear this one.
     */
    private List<PartnerRecommendInfo> infosList;
    /**
     * Id of the user logged in when the adapter was built. Each bind compares it with the post's
     * author to decide isMySelf.
     */
    private final String userId;
    /**
     * The code also branches on values 5 to 11. Source 4 hides topic links, and 6 makes a tap on
     * one's own avatar do nothing. Sources 5 and 10 open details with startForResult, and 4 or 10
     * show followOrCancel for partner posts.
     */
    private int from; //0 发现 1关注 2最热 3 搜索联想体验结果 4话题详情页
    /**
     * Menu adapter of the most recently opened more-menu. showReportChoose reuses it, so it is
     * only set once showPopWindow has run.
     */
    private NewChooseAdapter newChooseAdapter;

    /**
     * Resolves the navigation host from the caller's place in the fragment tree. For from 0 to 3
     * it is the third ancestor, for 8 the second ancestor, and each of these must be a
     * RootFragment or the cast throws ClassCastException. For 4 to 7 and 9 to 11 it is the given
     * fragment itself, and any other value leaves fragment null. The deskmate list is copied into
     * infosList, so later additions to the caller's list are not seen.
     */
    public ExperienceRecycleAdapter(SupportFragment fragment, List<ExperienceListInfo> lists, List<PartnerRecommendInfo> deskmateInfos, int from) {
        super(lists);
        this.context = fragment.getContext();
        switch (from) {
            case 0:
            case 1:
            case 2:
            case 3:
                this.fragment = (RootFragment) fragment.getParentFragment().getParentFragment().getParentFragment();
                break;
            case 4:
            case 5:
            case 6:
            case 7:
            case 9:
            case 10:
            case 11:
                this.fragment = fragment;
                break;
            case 8:
                this.fragment = (RootFragment) fragment.getParentFragment().getParentFragment();
                break;
        }
        this.userId = SUserCacheDataManager.getInstance().getCurLoginUserInfo().getUserId();
        this.from = from;
        infosList = new ArrayList<PartnerRecommendInfo>(5);
        recommendDeskmateAdapter = new RecommendDeskmateAdapter();
        if (deskmateInfos != null) {
            infosList.addAll(deskmateInfos);
        }
        // Posts use the default layout. The two extra types map RECOMMEND and AD to their own
        // layouts, and onCreateViewHolder pairs each type with its holder.
        setLayoutId(R.layout.item_experience);
        addItemType(RECOMMEND, R.layout.item_deskmate_recommend);
        addItemType(AD, R.layout.item_experience_ad);

    }

    /**
     * This constructor starts with no recommendations and requests them at once, so the recommend
     * row can appear after the first layout.
     */
    public ExperienceRecycleAdapter(SupportFragment fragment, List<ExperienceListInfo> lists, int from) {
        this(fragment, lists, null, from);
        getRecommend();
    }

    /**
     * Navigation host chosen in the constructor from from; this may be an ancestor of the fragment
     * passed in.
     */
    public SupportFragment getFragment() {
        return fragment;
    }

    /**
     * The recommend row carries no list data, so its holder is bound with null. Any other position
     * is first shifted to its data index. Example with a slot and 5 posts: position 4 binds data
     * index 3.
     */
    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder<ExperienceListInfo> holder, int position) {
        //判断type,显示不同的数据
        if (isRecommend(position)) {
            holder.onBindViewHolder(null, 0);
        } else {
            super.onBindViewHolder(holder, getListDataPosition(position));
        }
    }

    /**
     * The holder class follows the type from getItemViewType. Type 0, and any other unmatched
     * type, gets an ExperienceViewHolder.
     */
    @Override
    public BaseRecyclerViewHolder<ExperienceListInfo> onCreateViewHolder(View convertView, int viewType) {
        if (viewType == RECOMMEND) {
            return new RecommendViewHolder(convertView);
        }
        if (viewType == AD) {
            return new ADViewHolder(convertView);
        }
        return new ExperienceViewHolder(convertView);
    }

    @Override
    public int getItemViewType(int position) {
        // The recommend slot is checked first, so getData is never called for it. Otherwise the
        // item at the mapped index decides between AD and 0.
        return isRecommend(position) ? RECOMMEND : getData(getListDataPosition(position)).isAd() ? AD : 0;
    }

    /**
     * Scans from the last item down to index 0 and returns the id of the first non-ad post found.
     * A list with no non-ad post gives -1.
     */
    public int getLastId() {
        // Each non-ad item must carry an ExperienceInfo, since its id is read without a null
        // check.
        int size = getData().size() - 1;
        if (size >= 0) {
            for (int i = size; i >= 0; i--) {
                if (!getData(i).isAd()) {
                    return getData(i).getExperienceInfo().getId();
                }
            }
        }
        return -1;
    }

    //是否是同桌推荐
    private boolean isRecommend(int position) {
        // The slot sits at position 2, or at the end when there are fewer than 2 items. With 0
        // items it is position 0, with 1 item position 1, and with 5 items position 2. No slot
        // exists while infosList is empty.
        return !isEmpty() && ((position < 2 && position == getData().size()) || position == 2);
    }

    //  同桌推荐位置
    private int getRecommendPosition() {
        // Same rule as isRecommend, expressed as min(size, 2). It is used for the insert, change
        // and remove notifications of the slot.
        return Math.min(getData().size(), 2);
    }

    //  同桌推荐数据是否为空
    private boolean isEmpty() {
        return infosList.size() == 0;
    }

    //获取数据的位置
    public int getListDataPosition(int position) {
        // Maps an adapter position to a data index. Positions before the slot are unchanged and
        // later ones drop by one; without recommendations the mapping is the identity. Example: 5
        // posts plus a slot, position 3 gives index 2.
        return isEmpty() || position < 2 ? position : position - 1;
    }

    //获取第i个第position
    public int getItemPosition(int position) {
        // Inverse of getListDataPosition, mapping a data index to an adapter position; remove and
        // replace use it for their notify calls. Example: with a slot, index 2 gives position 3
        // while index 1 stays 1.
        return isEmpty() || position < 2 ? position : position + 1;
    }

    @Override
    public int getItemCount() {
        // Adds one row while recommendations exist.
        return getData().size() + (isEmpty() ? 0 : 1);
    }

    @Override
    public void refresh(List<ExperienceListInfo> data) {
        super.refresh(data);
        getRecommend();
    }

    /**
     * Replaces the ExperienceInfo of the first non-ad item whose id matches, and redraws only that
     * row. With no match nothing changes.
     */
    public void setExperienceInfo(ExperienceInfo experienceInfo) {
        for (int i = 0; i < getData().size(); i++) {
            ExperienceListInfo model = getData(i);
            if (model != null && !model.isAd() && model.getExperienceInfo().getId() == experienceInfo.getId()) {
                model.setExperienceInfo(experienceInfo);
                replace(i, model);
                return;
            }
        }
    }

    /**
     * Removes only the first non-ad item with the given id. remove maps its data index to the
     * adapter position.
     */
    public void removeExperienceInfo(int expId) {
        for (int i = 0; i < getData().size(); i++) {
            ExperienceListInfo model = getData(i);
            if (model != null && !model.isAd()) {
                if (model.getExperienceInfo().getId() == expId) {
                    remove(i);
                    return;
                }
            }
        }

    }

    //获取对象后进行相关处理（不建议用于添加或删除操作）
    public void getExperienceInfo(FindDataListener<ExperienceInfo> data) {
        if (data != null) {
            for (int i = 0; i < getData().size(); i++) {
                ExperienceListInfo model = getData(i);
                if (model != null && !model.isAd()) {
                    if (data.result(model.getExperienceInfo(), i)) {
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void remove(int position) {
        removeData(position);
        notifyItemRemoved(getItemPosition(position));
    }

    @Override
    public void replace(int position, ExperienceListInfo model) {
        // Stores the model at the data index and redraws the matching adapter row. For example,
        // index 2 redraws position 3 when a slot exists.
        setData(position, model);
        TopLog.e("change_position" + getItemPosition(position));
        notifyItemChanged(getItemPosition(position));
    }

    /**
     * 获取同桌推荐
     */
    private void getRecommend() {
        // Recommendations are fetched only for a logged-in user who has no partner yet. Without a
        // signal it shows a toast and keeps the current list and slot.
        if (SUserLoginManager.isLoginStatus() && !SUserCacheDataManager.getInstance().getCurLoginUserInfo().isPartnerStatus()) {
            if (NetworkUtil.isNoSignal()) {
                ToastUtils.show(R.string.no_signal);
                return;
            }
            Map<String, Object> params = ParamsUtil.makeOneByToken();
            params.put("show_rec_partner_list", true);
            // The slot is updated only when the code is success, a result object exists and
            // recPartnerList parses to a non-empty list. Anything else, including onError, leaves
            // infosList and the slot as they were.
            ApiFactory.getInstance().queryPartnerInfo(params, new SingleSubscriber<String>() {
                @Override
                public void onSuccess(String s) {
                    JSONObject obj = JSON.parseObject(s);
                    if (obj != null && obj.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == ConstUtil.HTTP_CODE_SUCCESS) {
                        JSONObject object = obj.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                        if (object != null) {
                            // 获得到推荐的同桌的数据，并进行填充
                            List<PartnerRecommendInfo> list = (List<PartnerRecommendInfo>) JsonUtil.fromJson(object.getString("recPartnerList"), new TypeToken<List<PartnerRecommendInfo>>() {
                            }.getType());
                            if (list != null && list.size() > 0) {
                                // Whether the slot existed must be read before infosList is
                                // replaced, because isEmpty reads that field. A new slot is
                                // inserted and an existing one is changed; either way the row is
                                // rebound, which refreshes recommendDeskmateAdapter.
                                boolean isNull = isEmpty();
                                infosList = list;
                                if (isNull) {
                                    notifyItemInserted(getRecommendPosition());
                                } else {
                                    notifyItemChanged(getRecommendPosition());
                                }
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable error) {

                }
            });
        } else {
            // Logged out or already partnered: the recommendations are dropped, and the slot is
            // removed only if it was showing. getRecommendPosition does not read infosList, so
            // calling it after clear gives the same min(size, 2).
            boolean isNull = isEmpty();
            infosList.clear();
            if (!isNull) {
                notifyItemRemoved(getRecommendPosition());
            }
        }

    }

    /**
     * 跳转到话题详情页
     */
    private void clickTopicArea(int topicId) {
        if (from != 4) { //在话题详情页不响应
            fragment.start(FragmentTopicExperience.newInstance(topicId));
        }
    }

    private void setFollowTvStyle(TextView tvFollowOrCancel, boolean isFollowed, boolean isMutualFollowed) {
        if (isFollowed) {
            if (isMutualFollowed) {
                tvFollowOrCancel.setText("互相关注");
                tvFollowOrCancel.setTextColor(context.getResources().getColor(R.color.col_94949b));
                tvFollowOrCancel.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.group_follow_each_other), null, null, null);
            } else {
                tvFollowOrCancel.setText("已关注");
                tvFollowOrCancel.setTextColor(context.getResources().getColor(R.color.col_94949b));
                tvFollowOrCancel.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.group_followed), null, null, null);
            }
        } else {
            tvFollowOrCancel.setText("关注TA");
            tvFollowOrCancel.setTextColor(context.getResources().getColor(R.color.col_f85a44));
            tvFollowOrCancel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * Partner-post form of followOrCancel. hasApplied shows a grey label with the followed icon;
     * otherwise it shows a dark apply label with no icon.
     */
    private void setDeskmateTvStyle(TextView tvOperationDesk, boolean hasApplied) {
        if (hasApplied) {
            tvOperationDesk.setText("已组成");
            tvOperationDesk.setTextColor(context.getResources().getColor(R.color.col_94949b));
            tvOperationDesk.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.group_followed), null, null, null);
        } else {
            tvOperationDesk.setText("申请同桌");
            tvOperationDesk.setTextColor(context.getResources().getColor(R.color.col_323640));
            tvOperationDesk.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * 申请同桌弹窗
     */
    private void setDeskmateDialog(ExperienceInfo model) {
        // Reads the cached profile of the user in userId. If it shows an existing partner, only a
        // toast appears; a missing profile lets the flow continue.
        MyBasicInfo userBasicInfo = SUserCacheDataManager.getInstance().getUserBasicInfo(userId);
        if (userBasicInfo != null && userBasicInfo.isPartnerStatus()) {
            ToastUtils.show(R.string.you_have_partner);
            return;
        }
        // Owners of a partner deed go straight to FragmentPromise, and others go to
        // FragmentBuyDeskmateMoney first. Both pages open in APPLY mode with the post author's id
        // and name.
        if (ProductManager.getInstance().havePartnerDeed()) {
            fragment.start(FragmentPromise.newInstance(model.getUserId(), model.getUserName(), FragmentPromise.APPLY));
        } else {
            fragment.start(FragmentBuyDeskmateMoney.newInstance(model.getUserId(), model.getUserName(), FragmentPromise.APPLY));
        }
    }

    /**
     * The action is chosen by which holder field v is, so a view that matches none gets no
     * listener. Listeners capture isMySelf and model, so each bind installs fresh ones for the
     * row's current post. Most actions pass through canClick, but share only checks login.
     */
    private void setClickListener(ExperienceViewHolder holder, View v, boolean isMySelf, ExperienceInfo model) {
        if (v == holder.iv_avatar || v == holder.ll_sender) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (canClick()) {
                        // Tapping one's own avatar opens FragmentMyExperience, except when from is
                        // 6, where the tap does nothing.
                        if (isMySelf) {
                            switch (from) {
                                case 6://来自自己的个人页
                                    break;
                                default://从其他页跳进来,点击头像跳到自己的个人页
                                    fragment.start(new FragmentMyExperience());
                                    break;
                            }
                        } else {
                            fragment.start(FragmentOthersHomepage.newInstance(model.getUserId()));
                        }
                    }
                }
            });
        } else if (v == holder.from_which_group) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (canClick()) {
                        fragment.start(FragmentBrowseGroup.newInstance(model.getGroupId()));
                    }
                }
            });
        } else if (v == holder.prime) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (canClick()) {
                        // Praise only goes one way. An already praised post ignores the tap. An
                        // unpraised one sends a request without changing the row, and
                        // setPraiseState posts a RefreshExEvent on success.
                        if (model.isPraiseStatus()) {
                            // 已点赞，不处理
                        } else {
                            setPraiseState(model);
                        }
                    }
                }
            });
        } else if (v == holder.rl_item || v == holder.comment || v == holder.llPraiseComment) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (canClick()) {
                        // Sources 5 and 10 open the detail page with startForResult and request
                        // code 0; all others use a plain start.
                        switch (from) {
                            case 5:
                            case 10:
                                fragment.startForResult(FragmentExperienceDetail.newInstance(model.getId()), 0);
                                break;
                            default:
                                fragment.start(FragmentExperienceDetail.newInstance(model.getId()));
                        }
                    }
                }
            });
        } else if (v == holder.share) {//分享
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Share skips canClick, so once logged in it runs without the fast-click and
                    // network checks.
                    if (SUserLoginManager.skipToLoginPage(context))
                        return;
                    share(model);
                }
            });
        } else if (v == holder.rl_delete) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (canClick()) {
                        showDeleteExperienceDialog(model);
                    }
                }
            });
        }
    }
    /**
     * The post is changed only when the server reports status true. It is then marked praised,
     * praiseNum goes up by one, and a PraiseUser holding just the current user's portrait is put
     * first in latestPraiseList. The isPraiseStatus recheck stops two overlapping successes from
     * counting twice, so 3 becomes 4 only once. Errors are ignored.
     */
    private void setPraiseState(ExperienceInfo model) {
        Map<String, Object> params = ParamsUtil.makeOneByToken();
        params.put("experience_id", model.getId());
        params.put("message_source_from", PraiseSourceEnum.EXPERIENCE_PRAISE.getCode());
        ApiFactory.getInstance().praise(params, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                JSONObject obj = JSON.parseObject(s);
                if (obj.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == ConstUtil.HTTP_CODE_SUCCESS) {
                    JSONObject object = obj.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    if (object != null && object.getBooleanValue("status")) {
                        if (!model.isPraiseStatus()) {
                            model.setPraiseStatus(true);
                            model.setPraiseNum(model.getPraiseNum() + 1);
                            PraiseUser praiseUser = new PraiseUser();
                            praiseUser.setPortrait(SUserCacheDataManager.getInstance().getCurLoginUserInfo().getPortrait());
                            List<PraiseUser> praiseLists = model.getLatestPraiseList();
                            if (praiseLists == null) {
                                praiseLists = new ArrayList<>();
                            }
                            praiseLists.add(0, praiseUser);
                            model.setLatestPraiseList(praiseLists);
                            EventBus.getDefault().post(new RefreshExEvent(RefreshExEvent.CODE_ADD_PRIME, model));
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
            }
        });
    }

    private void addFollow(ExperienceInfo data) {
        // On a success code the author is marked followed and CODE_FOLLOW is posted; failures are
        // only logged.
        ApiFactory.getInstance().addFollowRelation(data.getUserId(), new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                if (JSON.parseObject(s).getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == ConstUtil.HTTP_CODE_SUCCESS) {
                    data.setFollowStatus(true);
                    EventBus.getDefault().post(new RefreshExEvent(RefreshExEvent.CODE_FOLLOW, data));
                }
            }

            @Override
            public void onError(Throwable error) {
                TopLog.e(error.getMessage());
            }
        });
    }

    private void deleteFollow(ExperienceInfo data) {
        // Mirror of addFollow: on success it clears the follow flag and posts CODE_FOLLOW.
        ApiFactory.getInstance().deleteFollowRelation(data.getUserId(), new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                if (JSON.parseObject(s).getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == ConstUtil.HTTP_CODE_SUCCESS) {
                    data.setFollowStatus(false);
                    EventBus.getDefault().post(new RefreshExEvent(RefreshExEvent.CODE_FOLLOW, data));
                }
            }

            @Override
            public void onError(Throwable error) {
                TopLog.e(error.getMessage());
            }
        });
    }

    //收藏或取消收藏心得
    private void addOrDeleteFavoriteExp(int favouriteExpId) {
        // The sign of the id selects the action: callers pass the post id to add a favorite and
        // its negative to remove one. The reply is only logged, so the caller's optimistic state
        // is never corrected.
        Map<String, Object> params = ParamsUtil.makeOneByToken();
        params.put("favourite_exp_id", favouriteExpId);
        ApiFactory.getInstance().addFavoriteExperiences(params, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                TopLog.i(s);
            }

            @Override
            public void onError(Throwable error) {
                TopLog.e(error.getMessage());
            }
        });
    }

    //检查网络
    private boolean checkNetworkStatus() {
        // Returns true when there is no signal, after showing a toast, so callers continue only on
        // false.
        if (NetworkUtil.isNoSignal()) {
            ToastUtils.show(R.string.no_signal);
            return true;
        }
        return false;
    }

    /**
     * Three gates run in order. A logged-out user is sent to the login page, and a tap within
     * getClickDoubleTime of the last one is dropped. A missing signal shows a toast. The result is
     * true only when all three pass, and the fast-click check runs only for logged-in users.
     */
    private boolean canClick() {
        if (SUserLoginManager.skipToLoginPage(context)) {
            return false;
        }
        if (!fastClick(getClickDoubleTime())) {
            if (!checkNetworkStatus()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Three-row sheet: the first row is a label with no action, the second runs deleteExperience
     * and the third cancels.
     */
    private void showDeleteExperienceDialog(ExperienceInfo info) {
        BottomDialog BottomDialog = new BottomDialog(context);
        BottomDialog.setFirstClickListener("删除我的心得", null);
        BottomDialog.setSecondClickListener("确认删除", new BottomDialog.SecondBtnClickListener() {
            @Override
            public void onRightClick() {
                deleteExperience(info);
            }
        });
        BottomDialog.setThirdClickListener("取消", null);
        BottomDialog.show();
    }

    /**
     * On success it only posts CODE_DELETE_EXPERIENCE; this method does not remove the row. A
     * failing code and a network error show the same failure toast.
     */
    private void deleteExperience(ExperienceInfo model) {
        Map<String, Object> params = ParamsUtil.makeOneByToken();
        params.put("experience_id", model.getId());
        ApiFactory.getInstance().deleteExperience(params, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                if (JSON.parseObject(s).getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == ConstUtil.HTTP_CODE_SUCCESS) {
                    EventBus.getDefault().post(new RefreshExEvent(RefreshExEvent.CODE_DELETE_EXPERIENCE, model));
                } else {
                    ToastUtils.show("删除失败，请检查网络后再试");
                }
            }

            @Override
            public void onError(Throwable error) {
                ToastUtils.show("删除失败，请检查网络后再试");
            }
        });
    }

    /**
     * Bottom menu with two rows. Row 0 follows or unfollows according to the post's current follow
     * status and closes the menu, and row 1 turns the same menu into the report list. Tapping the
     * background or cancel closes it.
     */
    private void showPopWindow(ExperienceInfo info) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_new_choose, null);//获取自定义布局
        DIYDialog diyDialog = new DIYDialog(context, R.style.MyDialogStyleBottom, view);

        RecyclerView rv_new_choose = (RecyclerView) view.findViewById(R.id.rv_new);
        ConstraintLayout cl_bg = (ConstraintLayout) view.findViewById(R.id.cl_bg);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        rv_new_choose.setLayoutManager(new LinearLayoutManager(context));
        // A new menu adapter is made each time the menu opens. It is kept in the field so
        // showReportChoose can swap its contents.
        newChooseAdapter = new NewChooseAdapter();
        newChooseAdapter.setNeedAutoSetClickIndex(false);
        rv_new_choose.setAdapter(newChooseAdapter);
        cl_bg.setVisibility(View.VISIBLE);
        cl_bg.setBackground(null);
        cl_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (diyDialog.isShowing()) {
                    diyDialog.dismiss();
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (diyDialog.isShowing()) {
                    diyDialog.dismiss();
                }
            }
        });
        // Row 0's label shows the follow status at opening time. The click handler reads
        // isFollowStatus again, so it acts on the value at tap time.
        newChooseAdapter.refresh(new ArrayList<NewChooseInfo>() {{
                                     add(new NewChooseInfo(info.isFollowStatus() ? "取消关注" : "关注TA"));
                                     add(new NewChooseInfo("举报"));
                                 }}
        );
        newChooseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (position == 0) {
                    if (diyDialog.isShowing()) {
                        diyDialog.dismiss();
                    }
                    if (info.isFollowStatus()) {
                        deleteFollow(info);
                    } else {
                        addFollow(info);
                    }
                } else {
                    // The menu stays open here; showReportChoose closes it only after a report
                    // type is picked.
                    showReportChoose(info.getId(), diyDialog);
                }
            }
        });
        diyDialog.show();//显示数据
        TopLog.e("展示");
    }

    /**
     * Reuses the open menu with title style 1 and four rows, where row 0 is a heading and rows 1
     * to 3 are report types. Only those three rows respond: each asks for confirmation using the
     * chosen row's title and closes the menu. Confirming sends the matching code from
     * getReportType.
     */
    private void showReportChoose(int expId, DIYDialog diyDialog) {
        newChooseAdapter.setTitleStyle(1);
        newChooseAdapter.refresh(new ArrayList<NewChooseInfo>() {{
                                     add(new NewChooseInfo("选择举报类型"));
                                     add(new NewChooseInfo("营销广告"));
                                     add(new NewChooseInfo("恶意谩骂"));
                                     add(new NewChooseInfo("抄袭"));
                                 }}
        );
        newChooseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (position > 0 && position <= 3) {
                    CommonDialog commonDialog = new CommonDialog(getContext());
                    commonDialog.setTitle(String.format("确定要举报这条心得为%s吗？", newChooseAdapter.getData(position).getTitle()));
                    commonDialog.setYesOnclickListener("我要举报", new CommonDialog.RightOnclickListener() {
                        @Override
                        public void onRightClick() {
                            ExperienceRecycleAdapter.this.report(getReportType(position), expId);
                        }
                    });
                    commonDialog.setNoOnclickListener("点错了", null);
                    commonDialog.show();
                    if (diyDialog != null && diyDialog.isShowing()) {
                        diyDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * 心得举报
     */
    private void report(String reportType, int experienceId) {
        // Sends report_type and exp_id. With no signal it shows a toast and sends nothing. A
        // success code, any other code and a network error each show their own toast.
        if (NetworkUtil.isNoSignal()) {
            ToastUtils.show(R.string.no_signal);
        } else {
            HashMap<String, Object> params = ParamsUtil.makeOneByToken();
            params.put("report_type", reportType);
            params.put("exp_id", experienceId);
            ApiFactory.getInstance().saveExpReportInfo(params, new SingleSubscriber<String>() {
                @Override
                public void onSuccess(String s) {
                    if (JSON.parseObject(s).getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == ConstUtil.HTTP_CODE_SUCCESS) {
                        ToastUtils.show(R.string.report_success);
                    } else {
                        ToastUtils.show(R.string.report_error);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    ToastUtils.show("举报失败");
                }
            });
        }
    }

    private void share(ExperienceInfo model) {
        // Without an attached activity the share dialog is skipped with no message.
        FragmentActivity activity = fragment.getActivity(); // 获取分享中的activity
        if (activity != null) {
            ShareManager.getInstance().showShareExperienceDialog(model, activity);
        }
    }

    // 分享的举报的接口对应位置
    private String getReportType(int position) {
        // Maps a menu row to a report code: 1 is AD, 2 is DIRTY and 3 is COPY. Any other position
        // falls back to AD, but showReportChoose only passes 1 to 3.
        switch (position) {
            case 1:
                return "AD";
            case 2:
                return "DIRTY";
            case 3:
                return "COPY";
        }
        return "AD";
    }

    /**
     * 广告
     */
    class ADViewHolder extends BaseRecyclerViewHolder<ExperienceListInfo> {
        SimpleDraweeView ivAd;

        public ADViewHolder(View convertView) {
            super(convertView);
        }

        @Override
        public void onBindViewHolder(ExperienceListInfo data, int position) {
            // Items of the AD type must carry an AdInfo, since its picture URL is read without a
            // null check.
            AdInfo adInfo = data.getAdInfo();
            ExperienceRecycleAdapter.this.setImageByUrl(ivAd, adInfo.getPicUrl());
        }
    }

    /**
     * 同桌推荐
     */
    class RecommendViewHolder extends BaseRecyclerViewHolder {
        RecyclerView rvList;
        TextView tvRefresh;

        public RecommendViewHolder(View convertView) {
            super(convertView);
            // Horizontal scrolling is switched off, so the row cannot be swiped sideways.
            rvList.setLayoutManager(new LinearLayoutManager(ExperienceRecycleAdapter.this.getContext(), LinearLayoutManager.HORIZONTAL, false) {
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            });
            rvList.setAdapter(recommendDeskmateAdapter);
            rvList.setHasFixedSize(true);
            rvList.setNestedScrollingEnabled(false);
            // The listener is set on the shared adapter, so each new RecommendViewHolder replaces
            // the previous one. position indexes infosList, which lines up with the inner adapter
            // because binding refreshes it from infosList. Avatar or name opens the user's
            // homepage. The apply button goes to the purchase page without a deed and to
            // FragmentPromise otherwise, all with request code 0.
            recommendDeskmateAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    // 同桌推荐点击拦截条件
                    if (NetworkUtil.isNoSignal()) {
                        ToastUtils.show(R.string.no_signal);
                        return;
                    }
                    switch (view.getId()) {
                        case R.id.iv_avatar:
                        case R.id.tv_user_name:
                            fragment.startForResult(FragmentOthersHomepage.newInstance(infosList.get(position).getUserId()), 0);
                            break;
                        case R.id.tv_apply:
                            PartnerRecommendInfo partnerRecommendInfo = infosList.get(position);
                            if (!ProductManager.getInstance().havePartnerDeed()) {
                                fragment.startForResult(FragmentBuyDeskmateMoney.newInstance(partnerRecommendInfo.getUserId(), partnerRecommendInfo.getUserName(), FragmentPromise.APPLY), 0);
                            } else {
                                fragment.startForResult(FragmentPromise.newInstance(partnerRecommendInfo.getUserId(), partnerRecommendInfo.getUserName(), FragmentPromise.APPLY), 0);
                            }
                            break;
                    }
                }
            });
            tvRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getRecommend();
                }
            });
        }

        @Override
        public void onBindViewHolder(Object data, int position) {
            recommendDeskmateAdapter.refresh(infosList);
        }
    }

    /**
     * Post row whose fields are filled by its view binding. initEvent sets listeners that read no
     * post data. onBindViewHolder reinstalls the post-specific ones on every bind.
     */
    public class ExperienceViewHolder extends BaseRecyclerViewHolder<ExperienceListInfo> {
        RelativeLayout ll_header;
        RelativeLayout rl_item;
        ExpandTextView tv_experience_desc;
        LinearLayout ll_sender;
        /**
         * 删除按钮
         */
        RelativeLayout rl_delete;
        RelativeLayout rl_praise;
        SimpleDraweeView iv_avatar;
        TextView user_name;
        ImageView img_praise_state;
        ImageView img_favorite_state;
        LinearLayout ll_experience_favorite;
        TextView tv_visible_type;
        TextView send_type;
        RelativeLayout from_topic;
        TextView from_which_group;
        ImageView img_pub_type;
        LinearLayout share;
        LinearLayout comment;
        LinearLayout prime;
        TextView primeNum;
        LinearLayout ll_comment;
        TextView tvTopicName;
        ImageView imgPlus;
        TextView followOrCancel;
        RecyclerView rv_portrait;
        RecyclerView rv_comment;
        TextView tv_total_comment_num;
        TextView tv_total_praise_num;
        TextView tv_commentNum;
        ImageView iv_devil;
        ImageView iv_partner;
        ImageView ivMyMoney;
        LinearLayout llPraiseComment;
        ImageView ivCheckIn;
        ImageView ivMore;
        View viewDevider;

        //评论适配器
        private CommentAdapter commentAdapter;
        private PortraitAdapter adapter;

        public ExperienceViewHolder(View convertView) {
            super(convertView);
        }

        @Override
        public void initEvent() {
            imgPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SUserLoginManager.skipToLoginPage(context))
                        return;
                    fragment.start(new FragmentPlus());
                }
            });

            iv_devil.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps within 1000 ms of the previous one are ignored, then login is required.
                    // The page opened depends on the logged-in user's isGeneralDevilStatus.
                    if (CommonUtil.fastClick(1000)) {
                        return;
                    }
                    if (SUserLoginManager.skipToLoginPage(context)) {
                        return;
                    }
                    if (SUserCacheDataManager.getInstance().getCurLoginUserInfo().isGeneralDevilStatus()) {
                        fragment.start(new FragmentDevilPunch());
                    } else {
                        fragment.start(new FragmentDevil());
                    }
                }
            });
            // A long press copies the description's current text to the clipboard. Returning true
            // consumes the event, so no click follows.
            tv_experience_desc.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ClipboardManager copy = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    copy.setText(tv_experience_desc.getText());
                    ToastUtils.show("内容已复制");
                    return true;
                }
            });
        }

        @Override
        public void initAdapter() {
            commentAdapter = new CommentAdapter(fragment, false);
            rv_comment.setLayoutManager(new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            rv_comment.setFocusable(false);
            rv_comment.setAdapter(commentAdapter);

            adapter = new PortraitAdapter(R.layout.item_user_praise_portrait_small);
            rv_portrait.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            });
            rv_portrait.setFocusable(false);
            rv_portrait.setAdapter(adapter);
        }

        @Override
        public void onBindViewHolder(ExperienceListInfo listModel, int position) {
            ExperienceInfo model = listModel.getExperienceInfo();
            if (model != null) {
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                float density = dm.density; //显示代表像素密度
                int screenWidth = dm.widthPixels;
                // Text width is the screen width minus 100 px; for example, 1080 px gives 980.
                // initWidth receives it before the text is set, with at most 6 lines.
                int width = screenWidth - 50 * 2;

                /**
                 * 心得描述
                 */
                tv_experience_desc.initWidth(width);
                tv_experience_desc.setMaxLines(6);
                // Compares the post's author with the userId captured at construction.
                boolean isMySelf = userId.equals(model.getUserId());
                String desc = model.getContent();
                tv_experience_desc.setCloseText(CommonUtil.getExpStrWithAT(desc, model.getRelatedUserNameList(), fragment));
                tv_experience_desc.setMovementMethod(MyLinkedMovementMethod.getInstance());
                if (userId.equals(model.getUserId())) {
                    ll_header.setVisibility(View.VISIBLE);
                    // Visibility is stored as a string. Only the exact value "false" counts as
                    // private; anything else, including null, shows public.
                    if ("false".equals(model.getPublicState())) {
                        img_pub_type.setBackground(context.getResources().getDrawable(R.drawable.private_gray));
                        tv_visible_type.setText("私密");
                    } else {
                        img_pub_type.setBackground(context.getResources().getDrawable(R.drawable.write_open_gray));
                        tv_visible_type.setText("公开");
                    }
                } else {
                    ll_header.setVisibility(View.GONE);
                }
                model.isFollowMeStatus();
                boolean partnerState = model.isPartnerTopic(); // 是否是同桌圈帖子
                boolean applyStatus = model.isPartnerStatus(); // 申请同桌状态
                // For partner-circle posts, followOrCancel shows the apply state instead of the
                // follow state.
                if (partnerState) {
                    setDeskmateTvStyle(followOrCancel, applyStatus);
                }
                // ivMore is hidden for one's own posts and for partner posts on sources 4 and 10,
                // where followOrCancel appears instead. Example: another user's partner post with
                // from 10 shows followOrCancel and not ivMore. The same post with from 0 shows
                // ivMore only.
                setDisplay(ivMore, !(partnerState && (from == 4 || from == 10)) && !isMySelf);
                setDisplay(followOrCancel, partnerState && (from == 4||from==10));
//发心得标题内容
                CommonUtil.setUserAvatar(context, iv_avatar, model.getUserPortrait());
                user_name.setText(model.getUserName());
                // The plus mark and partner icon appear for VIP or deed holders. The partner
                // icon's image shows whether the author has a partner.
                if (model.isVipStatus() || model.isPartnerDeedStatus()) {
                    imgPlus.setVisibility(View.VISIBLE);
                    iv_partner.setVisibility(View.VISIBLE);
                    if (model.isPartnerStatus()) {
                        iv_partner.setImageResource(R.drawable.icon_deskmate_active);
                    } else {
                        iv_partner.setImageResource(R.drawable.icon_deskmate_disabled);
                    }
                } else {
                    imgPlus.setVisibility(View.GONE);
                    iv_partner.setVisibility(View.GONE);
                }
                setDisplay(iv_devil, model.isDevilCampStatus());
                setDisplay(ivMyMoney, model.isPartnerDeedStatus());
                String groupName = model.getGroupName();
//发心得来自哪里：话题 小组
                if (StringUtils.isNotBlank(groupName)) {
                    from_which_group.setVisibility(View.VISIBLE);
                    // The group name is padded with four trailing spaces.
                    from_which_group.setText(groupName + "    ");
                } else {
                    from_which_group.setVisibility(View.GONE);
                }
                String topicName = model.getTopicName();
                // Only a null topic name falls back to the cached topic for the id. An empty name
                // is kept and hides the topic row.
                if (topicName == null && SUserCacheDataManager.getInstance().getTopic(model.getTopicId()) != null) {
                    topicName = SUserCacheDataManager.getInstance().getTopic(model.getTopicId()).getTopicName();
                }
                // Topic rows stay hidden on source 4, so the source check in clickTopicArea is
                // only reached from other sources.
                if (StringUtils.isNotBlank(topicName) && from != 4) {
                    from_topic.setVisibility(View.VISIBLE);
                    tvTopicName.setText(topicName);
                    from_topic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (SUserLoginManager.skipToLoginPage(context))
                                return;
                            clickTopicArea(model.getTopicId());
                        }
                    });
                } else
                    from_topic.setVisibility(View.GONE);
                setDisplay(send_type, model.isChoiceState());
                /**
                 * 点赞相关:点赞按钮，点赞列表，点赞个数
                 */
                if (model.isPraiseStatus()) {
                    img_praise_state.setBackground(context.getResources().getDrawable(R.drawable.like_red));
                } else {
                    img_praise_state.setBackground(context.getResources().getDrawable(R.drawable.like_gray));
                }
                if (model.isFavouriteStatus()) {
                    img_favorite_state.setBackground(context.getResources().getDrawable(R.drawable.icon_collect_active));
                } else {
                    img_favorite_state.setBackground(context.getResources().getDrawable(R.drawable.icon_collect_default));
                }
                // Counts are shown with a leading space and left blank at zero or below; for
                // example, 12 gives " 12".
                int prime_num = model.getPraiseNum();
                if (prime_num > 0) {
                    primeNum.setText(String.format(" %d", prime_num));
                } else {
                    primeNum.setText("");
                }
                /**
                 * 评价相关:评论个数，评论列表
                 */
                int comment_num = model.getCommentNum();
                if (comment_num > 0) {
                    tv_commentNum.setText(String.format(" %d", comment_num));
                } else {
                    tv_commentNum.setText("");
                }
                int havePrime = 0;
                List<PraiseUser> latestPraiseList = model.getLatestPraiseList();
                if (latestPraiseList != null && latestPraiseList.size() > 0) {
                    adapter.replaceData(latestPraiseList);
                    // The wording changes above three: counts up to 3 use the plain text, and
                    // higher counts use the text that starts with 等. The block shows whenever
                    // latestPraiseList is non-empty, whatever the count.
                    String praiseText = prime_num <= 3 ? String.format("%d人点赞", prime_num) : String.format("等%d人点赞", prime_num);
                    tv_total_praise_num.setText(praiseText);
                    rl_praise.setVisibility(View.VISIBLE);
                    havePrime = 1;
                } else {
                    rl_praise.setVisibility(View.GONE);
                }
                int haveComment = 0;
                List<CommentInfo> latestCommentList = model.getLatestCommentList();
                // The comments block shows only with a non-empty latestCommentList. Its link text
                // uses the total comment_num, not the list size.
                if (latestCommentList != null && latestCommentList.size() > 0) {
                    commentAdapter.refresh(model.getLatestCommentList());
                    String commentText = String.format("查看全部 %d 条评论 >", comment_num);
                    tv_total_comment_num.setText(commentText);
                    ll_comment.setVisibility(View.VISIBLE);
                    haveComment = 1;
                } else {
                    ll_comment.setVisibility(View.GONE);
                }
                // The container for both blocks hides only when neither is present.
                setDisplay(llPraiseComment, havePrime != 0 || haveComment != 0);

                //点击事件
                setClickListener(this, iv_avatar, isMySelf, model);
                setClickListener(this, ll_sender, isMySelf, model);
                setClickListener(this, from_which_group, isMySelf, model);
                setClickListener(this, prime, isMySelf, model);
                setClickListener(this, comment, isMySelf, model);
                setClickListener(this, rl_item, isMySelf, model);
                setClickListener(this, llPraiseComment, isMySelf, model);
                setClickListener(this, share, isMySelf, model);
                setClickListener(this, rl_delete, isMySelf, model);
                followOrCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (partnerState && canClick()) { //同桌圈的关注按钮仅用于申请同桌
                            setDeskmateDialog(model);
                        }
                    }
                });
                ivMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (canClick()) {
                            TopLog.e("点击");
                            showPopWindow(model);
                        }
                    }
                });
                iv_partner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SUserLoginManager.skipToLoginPage(context)) {
                            return;
                        }
                        if (isMySelf) {
                            // Opens either one's own partner page or the author's, with request
                            // code 1.
                            fragment.startForResult(new FragmentMyDeskmate(), 1);
                        } else {
                            fragment.startForResult(FragmentOthersDeskmate.newInstance(model.getUserId(), model.getUserName()), 1);
                        }
                    }
                });
                ll_experience_favorite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (canClick()) {
                            // The favorite toggles optimistically: the request goes out, with a
                            // negative id to remove, and the local flag flips and the toast shows
                            // before any reply. The state is not rolled back if the request fails.
                            // Example: a favorited post 42 sends -42 and switches the icon to the
                            // default.
                            if (model.isFavouriteStatus()) {//已收藏则取消收藏
                                addOrDeleteFavoriteExp(-model.getId());
                                model.setFavouriteStatus(false);
                                ToastUtils.show(R.string.favorite_cancel);
                            } else {
                                addOrDeleteFavoriteExp(model.getId());
                                model.setFavouriteStatus(true);
                                ToastUtils.show(R.string.favorite_success);
                            }
                            if (model.isFavouriteStatus()) {
                                img_favorite_state.setBackground(context.getResources().getDrawable(R.drawable.icon_collect_active));
                            } else {
                                img_favorite_state.setBackground(context.getResources().getDrawable(R.drawable.icon_collect_default));
                            }
                            // The model, already updated, is published as CODE_FAVORITE.
                            EventBus.getDefault().post(new RefreshExEvent(RefreshExEvent.CODE_FAVORITE, model));
                        }
                    }
                });
            }
        }
    }
}

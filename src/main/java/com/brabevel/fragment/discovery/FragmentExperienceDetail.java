/*
 * Shows one experience post fetched by id: its author, group, topic, image, praise and comment
 * counts, latest praisers and comments, plus a banner ad. The user can praise, favourite, comment
 * or reply, follow the author, report, and share. newInstance stores the id in the arguments and
 * onCreate reads it. onSafeActivityCreated then runs initData, which requests the detail and fills
 * the views, and initEvent, which wires the input and long-press listeners. Each action sends a
 * request through ApiFactory and, on success, updates the shared fields (praiseState, praiseNum,
 * favoriteStatus, follow, experienceInfo) and posts a RefreshExEvent on the EventBus so other
 * screens can sync. One choose panel (clBg with rvNew and the shared NewChooseAdapter) is reused
 * for the more menu, the report-type list and comment reports; every use refreshes the items and
 * swaps the click listener before showing it.
 */
package com.brabevel.fragment.discovery;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;
import com.brabevel.R;
import com.brabevel.adapter.CommentAdapter;
import com.brabevel.adapter.NewChooseAdapter;
import com.brabevel.adapter.PortraitAdapter;
import com.brabevel.base.BaseRecyclerViewAdapter;
import com.brabevel.bean.NewChooseInfo;
import com.brabevel.bean.api.AdInfo;
import com.brabevel.bean.api.ExperienceInfo;
import com.brabevel.bean.api.experience.CommentInfo;
import com.brabevel.bean.api.experience.PraiseUser;
import com.brabevel.callback.ShareCallback;
import com.brabevel.enums.PraiseSourceEnum;
import com.brabevel.eventbus.ClickCommentWidgetEvent;
import com.brabevel.eventbus.RefreshExEvent;
import com.brabevel.fragment.global.FragmentPlus;
import com.brabevel.fragment.group.FragmentBrowseGroup;
import com.brabevel.fragment.group.FragmentOthersHomepage;
import com.brabevel.fragment.group.FragmentPraiseUsers;
import com.brabevel.fragment.group.FragmentTopicExperience;
import com.brabevel.listener.KeyboardWatcher;
import com.brabevel.module.ShareManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.BusinessLogicUtil;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.DateTimeUtil;
import com.brabevel.util.FrescoImageLoader;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.MyLinkedMovementMethod;
import com.brabevel.util.NetworkUtil;
import com.brabevel.util.ParamsUtil;
import com.brabevel.util.StrUtil;
import com.brabevel.util.log.TopLog;
import com.brabevel.view.dialog.BottomDialog;
import com.brabevel.view.dialog.CommonDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.SingleSubscriber;

/**
 * 单条心得详情的fragment
 */
public class FragmentExperienceDetail extends FragmentBaseExperience implements KeyboardWatcher.KeyBoardListener {

    /**
     * Argument key: newInstance writes the experience id under it and onCreate reads it back.
     */
    private static final String EXPERIENCE_ID = "EXPERIENCE_ID";
    /**
     * Id of the experience on screen, read from the arguments in onCreate; Bundle.getInt yields 0
     * if no arguments were set. It is used for the detail request, praise, comments and reports.
     */
    private int experienceId;
    /**
     * Group of the experience, taken from the detail response and opened by browseGroup.
     */
    private int groupId;
    /**
     * Latest praisers from the detail response; praise() inserts the current user's portrait at
     * index 0 after a successful praise.
     */
    private List<PraiseUser> praiseUsers;
    /**
     * Whether the current user has already praised this post; addPrime returns early when it is
     * true, so praise only goes one way on this screen.
     */
    private boolean praiseState;
    /**
     * Praise count taken from the response and incremented locally by praise() so the counters
     * update without a reload.
     */
    private int praiseNum;
    /**
     * Favourite state; favorite() uses it to decide the sign of the id it sends, and
     * addOrDeleteFavoriteExp flips it after a confirmed success.
     */
    private boolean favoriteStatus;
    /**
     * Author id from the response; it is the target of follow and unfollow, and ivMore is hidden
     * when it matches the current user.
     */
    private String userId;
    /**
     * Whether the current user follows the author. more() flips it before the request returns, and
     * the failure paths of addFollow and deleteFollow flip it back.
     */
    private boolean follow;

    SimpleDraweeView ivAvatar;
    ImageView ivAd;
    TextView userName;
    ImageView ivSexMe;
    ImageView ivPartner;
    ImageView ivDevil;
    ImageView ivMyMoney;
    ImageView ivPlusMark;
    ImageView ivPraiseState;
    ImageView ivFavoriteStatus;
    ImageView ivMore;
    RecyclerView rvPrimeUserPortrait;
    ImageView ivMorePrime;
    TextView tvGroup;
    TextView tvGroupNameSendTime;
    TextView tvExperienceContent;
    TextView tvTopicName;
    LinearLayout llTopicInfo;
    SimpleDraweeView iv;
    RelativeLayout rl_praise;
    RelativeLayout rl_no_comment;
    RecyclerView rvComment;
    TextView tvPrimeNum;
    TextView tvCommentNum;
    RelativeLayout rl_loading;
    EditText etComment;
    RelativeLayout rl_send;
    TextView tvPrimeNum2;
    LinearLayout llPrimeFavorite;
    /**
     * Root of the choose panel; its visibility is the panel's open state, which
     * onBackPressedSupport checks before popping the fragment.
     */
    ConstraintLayout clBg;
    RecyclerView rvNew;
    // 选项弹框
    private NewChooseAdapter adapter;
    /**
     * Mask shown behind the share popup; tapping it, a back press, or any share callback hides it
     * again.
     */
    RelativeLayout rlMask;
    LinearLayout llSender;
    RelativeLayout rlUserInfo;

    /**
     * 软键盘监听
     */
    private KeyboardWatcher mKeyboardWatcher;
    /**
     * Parsed detail; null until the first successful response, so actions that read it guard
     * against null or run only after loading.
     */
    private ExperienceInfo experienceInfo;
    /**
     * Target of a reply: -1 means a new top-level comment, and any other value makes sendComment
     * add it as experience_comment_id. clickComment sets it, and onKeyboardChange resets it when
     * the keyboard closes with blank input.
     */
    private int commentId = -1;
    /**
     * 分享弹框
     */
    private PopupWindow sharePopupWindow;


    /**
     * Creates the fragment with the experience id packed into its arguments, so the id is restored
     * after recreation.
     */
    public static FragmentExperienceDetail newInstance(int experienceId) {
        FragmentExperienceDetail fragmentExperienceDetail = new FragmentExperienceDetail();
        Bundle bundle = new Bundle();
        bundle.putInt(EXPERIENCE_ID, experienceId);
        fragmentExperienceDetail.setArguments(bundle);
        return fragmentExperienceDetail;
    }

    /**
     * Returns null; the comment list is the nested rvComment that initData sets up.
     */
    @Override
    public RecyclerView getRecyclerView() {
        return null;
    }

    @Override
    public int getTitle() {
        return R.string.experience_detail;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_experience_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, experienceId keeps its default of 0.
        Bundle args = getArguments();
        if (args != null) {
            experienceId = args.getInt(EXPERIENCE_ID);
        }
    }

    /**
     * Order matters: initData creates the choose adapter and starts the request before initEvent
     * attaches listeners. The keyboard watcher created here is destroyed in onDestroyView.
     */
    @Override
    public void onSafeActivityCreated() {
        initView();
        initData(false);
        initEvent();
        mKeyboardWatcher = new KeyboardWatcher(getActivity());
        mKeyboardWatcher.setKeyBoardListener(this);
    }

    /**
     * 跳转至别人的个人主页
     */
    public void toOtherHomePage() {
        // Opens the author's homepage only once the detail has loaded and only when the author is
        // not the current user; nothing happens while userInfo is null.
        if (experienceInfo != null){
            String userId = experienceInfo.getUserId();
            if (userInfo != null && !userId.equals(userInfo.getUserId())) {
                start(FragmentOthersHomepage.newInstance(userId));
            }
        }
    }

    /**
     * Back press closes the topmost layer first: the share popup with its mask, then the choose
     * panel, and only then pops the fragment. It always returns true, so the event is consumed.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (null != sharePopupWindow && sharePopupWindow.isShowing()) {
            sharePopupWindow.dismiss();
            rlMask.setVisibility(View.GONE);
        } else if (clBg != null && clBg.getVisibility() == View.VISIBLE) {
            closeChoose();
        } else {
            pop();
        }
        return true;
    }

    /**
     * 查看小组
     */
    public void browseGroup() {
        // fastClick drops a tap that comes within the given number of milliseconds of a previous
        // one, which stops the same page being pushed twice.
        if (CommonUtil.fastClick(300))
            return;
        start(FragmentBrowseGroup.newInstance(groupId));
    }

    /**
     * 分享
     */
    public void share() {
        if (CommonUtil.fastClick(300))
            return;
        showShareboard();
    }

    /**
     * 加入会员
     */
    public void plusPay() {
        if (CommonUtil.fastClick(300))
            return;
        start(new FragmentPlus());
    }

    /**
     * 赞列表
     */
    public void morePrime() {
        if (CommonUtil.fastClick(300))
            return;
        start(FragmentPraiseUsers.newInstance(experienceId));
    }

    /*
     * 返回
     * */
    public void back() {
        // Hides the soft keyboard before popping so it does not stay over the previous screen.
        if (CommonUtil.fastClick(500)) return;
        CommonUtil.hideKeyboard(getActivity());
        pop();
    }

    /*
     * 弹出框
     * */
    public void more() {
        // Opens the author menu only when there is a signal, since both of its entries send
        // requests.
        if (NetworkUtil.isNoSignal()) {
            showToast(R.string.no_signal);
            return;
        }
        // Title style 0 shows every row as a normal item; showReportChoose uses style 1 for its
        // list, whose first row is a heading.
        adapter.setTitleStyle(0);
        // The first item's label follows the current follow state, so a followed author shows the
        // unfollow text.
        adapter.refresh(new ArrayList<NewChooseInfo>() {{
            add(new NewChooseInfo(follow ? "取消关注" : "关注TA"));
            add(new NewChooseInfo("举报"));
        }});
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int index) {
                // Item 0 toggles following. The local flag changes at once and CODE_FOLLOW is
                // posted, while addFollow or deleteFollow revert both if the request fails. Any
                // other index swaps the panel contents to the report list and keeps the panel
                // open.
                if (index == 0) {
                    if (follow) {
                        deleteFollow(userId);
                        follow = false;
                    } else {
                        addFollow(userId);
                        follow = true;
                    }
                    EventBus.getDefault().post(new RefreshExEvent(RefreshExEvent.CODE_FOLLOW, experienceInfo));
                    closeChoose();
                } else {
                    showReportChoose("exp_id", experienceId);
                }
            }
        });
        showChoose();
    }

    /**
     * 添加赞
     */
    public void addPrime() {
        // A post that is already praised is ignored here, so one user adds at most one praise from
        // this screen.
        if (praiseState) return;
        praise(experienceId);
    }

    /**
     * 收藏
     */
    public void favorite() {
        // The id is sent negated when the post is already favourited and unchanged otherwise, so
        // one endpoint covers both directions. For example, favourited post 42 sends -42 and
        // unfavourited post 42 sends 42.
        if (experienceInfo == null) return;
        if (favoriteStatus) {
            addOrDeleteFavoriteExp(-experienceInfo.getId());
        } else {
            addOrDeleteFavoriteExp(experienceInfo.getId());
        }
    }

    /*
     * 发送评论
     * */
    public void sendComment() {
        if (NetworkUtil.isNoSignal()) {
            showToast(R.string.no_signal);
            return;
        }
        // The send button stays disabled until the request finishes, so a second tap cannot post
        // the same text twice; both callbacks re-enable it.
        CommonUtil.hideKeyboard(getActivity());
        rl_send.setEnabled(false);
        String comment = etComment.getEditableText().toString();
        Map<String, Object> params = ParamsUtil.makeOneByToken();
        params.put("experience_id", experienceId);
        params.put("experience_comment_content", comment);
        // When a reply target is set, the new comment carries the replied-to comment id.
        if (commentId != -1) {
            params.put("experience_comment_id", commentId);
        }
        if (rl_loading != null)
            rl_loading.setVisibility(View.VISIBLE);
        // On success the input is cleared and the default hint restored. The detail is reloaded
        // with changeComment true only when the code is 200 and result is true, which also posts
        // CODE_ADD_COMMENT.
        addSubscription(ApiFactory.getInstance().addExperienceComment(params, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                etComment.setText(null);
                etComment.setHint("添加一条评论...");
                rl_send.setEnabled(true);
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200
                        && jsonObject.containsKey(ConstUtil.REQ_RESULT_FIELD_RESULT)) {
                    if (jsonObject.getBooleanValue(ConstUtil.REQ_RESULT_FIELD_RESULT))
                        initData(true);
                }
                if (rl_loading != null)
                    rl_loading.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable throwable) {
                // Failure keeps the typed text so the user can retry.
                showToast("发布失败");
                rl_send.setEnabled(true);
                if (rl_loading != null)
                    rl_loading.setVisibility(View.GONE);
            }
        }));
    }

    /**
     * Hides the choose panel; the null check covers a call made when the panel view is absent.
     */
    public void closeChoose() {
        if (null != clBg) {
            clBg.setVisibility(View.GONE);
        }
    }

    private void showChoose() {
        if (null != clBg) {
            clBg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the panel with a heading row at index 0 and three report types at indices 1 to 3, so
     * taps on the heading are ignored. The dialog title names a post when style is exp_id and a
     * comment otherwise. For example, tapping position 2 quotes that row's title and sends type
     * DIRTY via getReportType.
     */
    private void showReportChoose(final String style, final int reportId) {
        adapter.setTitleStyle(1);
        adapter.refresh(new ArrayList<NewChooseInfo>() {{
            add(new NewChooseInfo("选择举报类型"));
            add(new NewChooseInfo("营销广告"));
            add(new NewChooseInfo("恶意诋毁"));
            add(new NewChooseInfo("抄袭"));
        }});
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, final int position) {
                if (position > 0 && position <= 3) {
                    CommonDialog dialog = new CommonDialog(getContext());
                    dialog.setTitle(String.format("确定要举报这条%s为%s吗？",
                            "exp_id".equals(style) ? "心得" : "评论", adapter.getData(position).getTitle()));
                    dialog.setYesOnclickListener("我要举报",
                            new CommonDialog.RightOnclickListener() {
                                @Override
                                public void onRightClick() {
                                    report(getReportType(position), style, reportId);
                                }
                            });
                    dialog.setNoOnclickListener("点错了", null);
                    dialog.show();
                    // The panel closes as soon as the dialog shows; the report is sent only if the
                    // user confirms in the dialog.
                    closeChoose();
                }
            }
        });
    }

    /**
     * dataStyle is used as the request key for reportId. For a comment report the experience id is
     * added as exp_id as well; for example, comment 7 on experience 42 sends
     * experience_comment_id=7 and exp_id=42.
     */
    private void report(String reportType, String dataStyle, int reportId) {
        if (NetworkUtil.isNoSignal()) {
            ToastUtils.show(R.string.no_signal);
            return;
        }
        HashMap<String, Object> params = ParamsUtil.makeOneByToken();
        params.put("report_type", reportType);
        params.put(dataStyle, reportId);
        if (!"exp_id".equals(dataStyle)) {
            params.put("exp_id", experienceId);
        }
        addSubscription(ApiFactory.getInstance().saveExpReportInfo(params, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                // Only code 200 counts as a successful report; any other code shows the error
                // toast.
                int code = JSON.parseObject(s).getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE);
                if (code == 200) {
                    ToastUtils.show(R.string.report_success);
                } else {
                    ToastUtils.show(R.string.report_error);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                ToastUtils.show("举报失败");
            }
        }));
    }

    @Override
    public void onKeyboardChange(boolean isShow, int keyboardHeight) {
        // Acts only when the keyboard hides. Blank input cancels the reply target, and the hint is
        // reset either way, so a reply that was typed but not sent keeps its target for the next
        // send.
        if (!isShow) {
            if (StringUtils.isBlank(etComment.getEditableText().toString())) {
                commentId = -1;
            }
            if (null != etComment) {
                etComment.setHint("添加一条评论...");
            }
        }
    }


    /**
     * Handles taps from the comment rows on the main thread: reply, delete own comment, or open
     * the report menu for that comment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClickCommentWidgetEvent event) {
        if (event != null) {
            int code = event.getCode();
            final CommentInfo commentInfo = event.getCommentInfo();
            switch (code) {
                case ClickCommentWidgetEvent.CODE_REPLY_COMMENT:// 回复
                    clickComment(commentInfo);
                    break;
                case ClickCommentWidgetEvent.CODE_DELETE_MY_COMMENT:// 删除
                    // The first button only carries a label; the second confirms and deletes, and
                    // the third cancels.
                    BottomDialog deleteDialog = new BottomDialog(getContext());
                    deleteDialog.setFirstClickListener("删除我的评论", null);
                    deleteDialog.setSecondClickListener("确认删除",
                            new BottomDialog.SecondBtnClickListener() {
                                @Override
                                public void onRightClick() {
                                    deleteMyComment(commentInfo.getId());
                                }
                            });
                    deleteDialog.setThirdClickListener("取消", null);
                    deleteDialog.show();
                    break;
                case ClickCommentWidgetEvent.CODE_MORE:// 举报
                    // A one-item menu; tapping it replaces the panel contents with the report
                    // types for this comment, keyed as experience_comment_id.
                    adapter.setTitleStyle(0);
                    adapter.refresh(new ArrayList<NewChooseInfo>() {{
                        add(new NewChooseInfo("举报"));
                    }});
                    adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                        @Override
                        public void onClick(View view, int index) {
                            showReportChoose("experience_comment_id", commentInfo.getId());
                        }
                    });
                    showChoose();
                    break;
            }
        }

    }

    /**
     * 回复评论
     *
     * @param commentInfo 评论信息
     */
    private void clickComment(CommentInfo commentInfo) {
        // Opens the keyboard on the input, shows the target author in the hint, and stores the
        // comment id so sendComment sends a reply.
        CommonUtil.showSoftKeyboard(etComment, getContext());
        etComment.setHint("回复 " + commentInfo.getFromUserName());
        commentId = commentInfo.getId();
    }

    /**
     * Loads the detail and refreshes every view from it. changeComment is true for reloads after a
     * comment is added or deleted, and then CODE_ADD_COMMENT is posted with the new data.
     */
    private void initData(final boolean changeComment) {
        if (rl_loading != null)
            rl_loading.setVisibility(View.VISIBLE);
        addSubscription(ApiFactory.getInstance().getOneExperienceDetail(experienceId, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                // A 200 response with no result object is treated as a deleted post: a toast is
                // shown and the fragment pops. Other codes only hide the loader.
                if (jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200) {
                    JSONObject result = jsonObject.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    if (null != result) {
                        experienceInfo = parseJson2ExpInfo(result);
                        if (experienceInfo != null) {
                            userId = experienceInfo.getUserId();
                            praiseState = experienceInfo.isPraiseStatus();
                            // The praise and favourite icons mirror the server state on every
                            // load.
                            if (praiseState) {
                                ivPraiseState.setBackground(getContext().getResources().getDrawable(R.drawable.like_red));
                            } else {
                                ivPraiseState.setBackground(getContext().getResources().getDrawable(R.drawable.like_gray));
                            }
                            favoriteStatus = experienceInfo.isFavouriteStatus();
                            if (favoriteStatus) {
                                ivFavoriteStatus.setBackground(getContext().getResources().getDrawable(R.drawable.exper_icon_collect_act));
                            } else {
                                ivFavoriteStatus.setBackground(getContext().getResources().getDrawable(R.drawable.exper_icon_collect_def));
                            }
                            // The partner icon appears only for members, and its active or
                            // disabled image follows the partner flag; non-members get neither
                            // mark.
                            if (experienceInfo.isVipStatus()) {
                                ivPlusMark.setVisibility(View.VISIBLE);
                                ivPartner.setVisibility(View.VISIBLE);
                                if (experienceInfo.isPartnerStatus()) {// 小伙伴
                                    ivPartner.setImageResource(R.drawable.icon_deskmate_active);
                                } else {
                                    ivPartner.setImageResource(R.drawable.icon_deskmate_disabled);
                                }
                            } else {
                                ivPlusMark.setVisibility(View.GONE);
                                ivPartner.setVisibility(View.GONE);
                            }
                            CommonUtil.setViewDisplay(ivMyMoney, experienceInfo.isPartnerDeedStatus());
                            CommonUtil.setGender(ivSexMe, experienceInfo.getGender());
                            if (experienceInfo.isDevilCampStatus()) {
                                ivDevil.setVisibility(View.VISIBLE);
                            } else {
                                ivDevil.setVisibility(View.GONE);
                            }
                            follow = experienceInfo.isFollowStatus();
                            CommonUtil.setUserAvatar(getContext(), ivAvatar, experienceInfo.getUserPortrait());
                            userName.setText(experienceInfo.getUserName());
                            groupId = experienceInfo.getGroupId();
                            String groupName = experienceInfo.getGroupName();
                            if (StringUtils.isNotBlank(groupName)) {
                                // Group names are cut to 15 characters, so a 20-character name
                                // shows its first 15. A blank name becomes empty, and tvGroup is
                                // then hidden below.
                                if (groupName.length() > 15) {
                                    groupName = groupName.substring(0, 15);
                                }
                            } else {
                                groupName = "";
                            }
                            String sendTime = DateTimeUtil.friendlyTimeFormat(experienceInfo.getCreateTimeStr());

                            if (StringUtils.isNotBlank(sendTime)) {
                                // When the friendly format gives exactly 昨天, the time of day is
                                // added from the raw create time. It takes the text after the
                                // first space and its first two colon-separated parts, so a time
                                // part of 08:05:33 becomes 昨天 08:05. The raw value therefore needs
                                // a space and a colon.
                                if (!sendTime.contains("-") && sendTime.equals("昨天")) {
                                    if (experienceInfo.getCreateTimeStr() != null) {
                                        String[] createTimeParts = experienceInfo.getCreateTimeStr().split(" ");
                                        String time = createTimeParts[1];
                                        String[] timeStr = time.split("[:]");
                                        sendTime = "昨天 " + timeStr[0] + ":" + timeStr[1];
                                    } else {
                                        sendTime = "";
                                    }
                                }
                            } else {
                                sendTime = "";
                            }
                            if (!StrUtil.isEmpty(groupName)) {
                                tvGroup.setText(groupName);
                            }
                            CommonUtil.setViewDisplay(tvGroup, !StrUtil.isEmpty(groupName));

                           tvGroupNameSendTime.setText(sendTime);
                            tvExperienceContent.setText(experienceInfo.getContent());
                            // The more menu is shown only on other users' posts.
                            CommonUtil.setViewDisplay(ivMore,!userInfo.getUserId().equals(userId));

                            // Replaces the plain text set above with a version in which related
                            // user names are marked, and the movement method makes those spans
                            // clickable.
                            String exStr = experienceInfo.getContent();
                            tvExperienceContent.setText(CommonUtil.getExpStrWithAT(exStr,
                                    experienceInfo.getRelatedUserNameList(),
                                    FragmentExperienceDetail.this));
                            tvExperienceContent.setMovementMethod(MyLinkedMovementMethod.getInstance());

                            String topicName = experienceInfo.getTopicName();
                            // The topic row appears only when a topic name exists, and tapping it
                            // opens that topic's experience list.
                            if (StringUtils.isNotBlank(topicName)) {
                                llTopicInfo.setVisibility(View.VISIBLE);
                                tvTopicName.setText(topicName);
                                llTopicInfo.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        start(FragmentTopicExperience.newInstance(experienceInfo.getTopicId()));
                                    }
                                });
                            } else {
                                llTopicInfo.setVisibility(View.GONE);
                            }
                            String imgUrl = experienceInfo.getImgUrl();
                            // The image view is hidden when there is no image URL; otherwise
                            // Fresco loads it.
                            if (StringUtils.isNotBlank(imgUrl)) {
                                iv.setVisibility(View.VISIBLE);
                                FrescoImageLoader.getImageLoader(getContext()).displayImageFromUrl(imgUrl, iv);
                            } else {
                                iv.setVisibility(View.GONE);
                            }
                            praiseNum = experienceInfo.getPraiseNum();

                            // With zero praises the praise row is hidden and the second counter
                            // cleared; otherwise both counters show the number, for example 3 and
                            // 3.
                            if (praiseNum == 0) {
                                rl_praise.setVisibility(View.GONE);
                                tvPrimeNum2.setText("");
                            } else {
                                rl_praise.setVisibility(View.VISIBLE);
                                tvPrimeNum.setText(String.valueOf(praiseNum));
                                tvPrimeNum2.setText(String.valueOf(praiseNum));
                            }
                            tvCommentNum.setText(String.valueOf(experienceInfo.getCommentNum()));
                            praiseUsers = experienceInfo.getLatestPraiseList();
                            // The avatar strip is rebuilt only when the response has praisers; an
                            // empty list leaves it as it was.
                            if (praiseUsers != null && praiseUsers.size() > 0) {
                                setPrimeUserAvatar(praiseUsers);
                            }
                            List<CommentInfo> commentInfos = experienceInfo.getLatestCommentList();
                            // An empty or missing comment list shows the no-comment placeholder
                            // instead of the list.
                            if (commentInfos == null || commentInfos.size() <= 0) {
                                rl_no_comment.setVisibility(View.VISIBLE);
                                rvComment.setVisibility(View.GONE);
                            } else {
                                rl_no_comment.setVisibility(View.GONE);
                                rvComment.setVisibility(View.VISIBLE);
                                CommentAdapter commentAdapter = new CommentAdapter(FragmentExperienceDetail.this, commentInfos, true);
                                // Vertical scrolling is turned off so the comment list does not
                                // scroll by itself inside the page, and the list is made
                                // non-focusable.
                                rvComment.setLayoutManager(new LinearLayoutManager(getContext()) {
                                    /*
                                     * 禁止RecyclerView滑动
                                     * */
                                    @Override
                                    public boolean canScrollVertically() {
                                        return false;
                                    }
                                });
                                rvComment.setAdapter(commentAdapter);
                                rvComment.setFocusable(false);

                            }
                            if (changeComment) {
                                EventBus.getDefault().post(new RefreshExEvent(RefreshExEvent.CODE_ADD_COMMENT, experienceInfo));
                            }
                            // The banner ad comes from the same result object under bannerInfo and
                            // is handed to BusinessLogicUtil for display.
                            AdInfo adInfo = JsonUtil.fromJson(result.getString("bannerInfo"),AdInfo.class);
                            BusinessLogicUtil.setAdImageView(ivAd,adInfo);
                        }
                    } else {
                        showToast("该心得已删除");
                        pop();
                    }
                }
                if (rl_loading != null)
                    rl_loading.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable throwable) {
                if (rl_loading != null)
                    rl_loading.setVisibility(View.GONE);
                // Errors are only reported to the user when there is no signal; other failures
                // just hide the loader.
                if (NetworkUtil.isNoSignal()) {
                    showToast(R.string.no_signal);
                }
            }
        }));
        // Created synchronously, before any response arrives, so the choose panel has an adapter
        // once the view is set up. Each call to initData builds and attaches a new one.
        adapter = new NewChooseAdapter();
        adapter.setNeedAutoRefreshClickItem(false);
        adapter.setNeedAutoSetClickIndex(false);
        rvNew.setLayoutManager(new LinearLayoutManager(getContext()));
        rvNew.setAdapter(adapter);
    }

    private void initEvent() {
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace counts as blank: with real text the send button replaces the praise
                // and favourite buttons, and clearing the text swaps them back.
                if (StringUtils.isNotBlank(s.toString())) {
                    rl_send.setVisibility(View.VISIBLE);
                    llPrimeFavorite.setVisibility(View.GONE);
                } else {
                    rl_send.setVisibility(View.GONE);
                    llPrimeFavorite.setVisibility(View.VISIBLE);
                }
            }
        });
        tvExperienceContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press copies the displayed text, including the marked names, and returns
                // true so no click follows.
                ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(tvExperienceContent.getText());
                showToast("内容已复制");
                return true;
            }
        });
    }

    /**
     * Builds a horizontal strip of praiser avatars with a new adapter each call. After 10 ms it
     * compares laid-out children with items and shows the more arrow when some did not fit; for
     * example, 12 praisers with room for 8 shows the arrow. The null checks cover a call made, or
     * a delayed check run, after the view is gone.
     */
    private void setPrimeUserAvatar(final List<PraiseUser> praiseUsers) {
        if (rvPrimeUserPortrait == null)
            return;
        final PortraitAdapter adapter = new PortraitAdapter(R.layout.item_user_praise_portrait_big, praiseUsers);
        rvPrimeUserPortrait.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvPrimeUserPortrait.setAdapter(adapter);
        rvPrimeUserPortrait.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (rvPrimeUserPortrait == null)
                    return;
                //判断recyclerView的子view是否已达到最大
                if (rvPrimeUserPortrait.getChildCount() < adapter.getItemCount()) {
                    ivMorePrime.setVisibility(View.VISIBLE);
                } else {
                    ivMorePrime.setVisibility(View.GONE);
                }
            }
        }, 10);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                PraiseUser praiseUser = praiseUsers.get(i);

                if (null != praiseUser) {
                    String userId = praiseUser.getUserId();
                    // 跳转之前判断点击的是否是自己，只有别人才进入其个人主页
                    if (userInfo != null && !userInfo.getUserId().equals(userId)) {
                        start(FragmentOthersHomepage.newInstance(praiseUser.getUserId()));
                    }
                }
            }
        });
    }


    /**
     * Reloads the detail with changeComment true only when the code is 200 and result is true;
     * failures are only logged.
     */
    private void deleteMyComment(int experienceCommentId) {
        addSubscription(ApiFactory.getInstance().deleteExperienceComment(experienceCommentId, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) != 200)
                    return;
                if (jsonObject.containsKey(ConstUtil.REQ_RESULT_FIELD_RESULT)) {
                    if (jsonObject.getBooleanValue(ConstUtil.REQ_RESULT_FIELD_RESULT))
                        initData(true);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                TopLog.e("删除评论失败了：" + throwable.getMessage());
            }
        }));
    }

    /**
     * 点赞
     *
     * @param experienceId 心得Id
     */
    private void praise(int experienceId) {
        Map<String, Object> params = ParamsUtil.makeOneByToken();
        params.put("experience_id", experienceId);
        // Tags the praise with the experience-praise source code from PraiseSourceEnum.
        params.put("message_source_from", PraiseSourceEnum.EXPERIENCE_PRAISE.getCode());
        addSubscription(ApiFactory.getInstance().praise(params, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) != 200)
                    return;
                JSONObject praiseResult = jsonObject.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                if (null != praiseResult) {
                    if (praiseResult.getBooleanValue("status")) {
                        // On a confirmed praise the count goes up, for example from 4 to 5, both
                        // counters and the icon update, and a PraiseUser carrying only the current
                        // user's portrait is put first in the strip. The new count, list and state
                        // are copied into experienceInfo before CODE_ADD_PRIME is posted, so
                        // listeners receive the updated data.
                        praiseNum++;
                        if (praiseNum == 0) {
                            tvPrimeNum.setText("");
                            tvPrimeNum2.setText("");
                        } else {
                            tvPrimeNum.setText(String.valueOf(praiseNum));
                            tvPrimeNum2.setText(String.valueOf(praiseNum));

                        }
                        ivPraiseState.setBackground(getContext().getResources().getDrawable(R.drawable.like_red));

                        PraiseUser praiseUser = new PraiseUser();
                        praiseUser.setPortrait(userInfo.getPortrait());
                        if (praiseUsers == null) {
                            praiseUsers = new ArrayList<>();
                        }
                        praiseUsers.add(0, praiseUser);
                        setPrimeUserAvatar(praiseUsers);
                        experienceInfo.setPraiseNum(praiseNum);
                        experienceInfo.setLatestPraiseList(praiseUsers);
                        experienceInfo.setPraiseStatus(true);
                        praiseState = true;
                        if (experienceInfo != null)
                            EventBus.getDefault().post(new RefreshExEvent(RefreshExEvent.CODE_ADD_PRIME, experienceInfo));
                    }
                }
            }

            // A failed praise leaves the count, icon and praiseState as they were.
            @Override
            public void onError(Throwable throwable) {
            }
        }));
    }

    /**
     * Code 200 posts CODE_ADD_FOLLOW with the author id. Any other code goes through
     * onError(null), which sets follow back to false and posts CODE_FOLLOW so listeners undo the
     * optimistic change.
     */
    private void addFollow(String followToUserId) {
        ApiFactory.getInstance().addFollowRelation(followToUserId, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                if (JSON.parseObject(s).getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200) {
                    EventBus.getDefault().post(new RefreshExEvent(RefreshExEvent.CODE_ADD_FOLLOW, experienceInfo.getUserId()));
                } else {
                    onError(null);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                follow = false;
                EventBus.getDefault().post(new RefreshExEvent(RefreshExEvent.CODE_FOLLOW, experienceInfo));
            }
        });
    }

    /**
     * Mirror of addFollow: success posts CODE_DELETE_FOLLOW, and any other outcome restores follow
     * to true and posts CODE_FOLLOW.
     */
    private void deleteFollow(String followToUserId) {
        ApiFactory.getInstance().deleteFollowRelation(followToUserId, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                if (JSON.parseObject(s).getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200) {
                    EventBus.getDefault().post(new RefreshExEvent(RefreshExEvent.CODE_DELETE_FOLLOW, experienceInfo.getUserId()));
                } else {
                    onError(null);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                follow = true;
                EventBus.getDefault().post(new RefreshExEvent(RefreshExEvent.CODE_FOLLOW, experienceInfo));
            }
        });
    }

    /**
     * Takes the signed id from favorite(). Only a 200 response with result true flips
     * favoriteStatus; the icon is chosen from the old value, so favouriting shows the active icon.
     * The new state is stored in experienceInfo and CODE_FAVORITE is posted.
     */
    private void addOrDeleteFavoriteExp(final int experienceId) {
        Map<String, Object> params = ParamsUtil.makeOneByToken();
        params.put("favourite_exp_id", experienceId);
        addSubscription(ApiFactory.getInstance().addFavoriteExperiences(params, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                TopLog.i(value);
                JSONObject jsonObject = JSON.parseObject(value);
                if (jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) != 200) {
                    return;
                }
                if (jsonObject.getBooleanValue(ConstUtil.REQ_RESULT_FIELD_RESULT)) {// 为true代表操作成功
                    if (favoriteStatus) {
                        ivFavoriteStatus.setBackground(getContext().getResources().getDrawable(R.drawable.icon_collect_default));
                    } else {
                        ivFavoriteStatus.setBackground(getContext().getResources().getDrawable(R.drawable.icon_collect_active));
                    }
                    favoriteStatus = !favoriteStatus;
                    experienceInfo.setFavouriteStatus(favoriteStatus);
                    EventBus.getDefault().post(new RefreshExEvent(RefreshExEvent.CODE_FAVORITE, experienceInfo));
                }
            }

            @Override
            public void onError(Throwable e) {
                TopLog.e(e.getMessage());
            }
        }));
    }

    /**
     * 显示分享面板
     */
    private void showShareboard() {
        // The callback is set before the popup opens so share events reach this screen. The mask
        // is shown and tapping it closes the popup; fastClick(210) ignores repeated taps.
        setShareListener();
        sharePopupWindow = ShareManager.getInstance().showPopupWindow(false, null, rootView, getActivity());
        ShareManager.getInstance().setMediaContent(setShareContent());
        rlMask.setVisibility(View.VISIBLE);
        rlMask.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (CommonUtil.fastClick(210)) return;
                if (null != sharePopupWindow && sharePopupWindow.isShowing()) {
                    sharePopupWindow.dismiss();
                    rlMask.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Returns null until the detail has loaded. Otherwise it builds a web share with the author's
     * name in the title and at most 50 characters of content as the description; 80 characters of
     * content give a 50-character description.
     */
    private UMWeb setShareContent() {
        if (null != experienceInfo) {
            // 分享落地页
            String url = "https://share.app.example/towords_learning_experience?experience_id=" +
                    experienceInfo.getId() + "&userId=" + experienceInfo.getUserId();
            UMWeb umWeb = new UMWeb(url);
            umWeb.setTitle(String.format("%s的拓词心得", experienceInfo.getUserName()));
            // 分享图标
            umWeb.setThumb(new UMImage(getContext(), R.drawable.icon_share));
            String experienceContent = experienceInfo.getContent();
            if (StringUtils.isNotBlank(experienceContent)) {
                umWeb.setDescription(experienceContent.length() > 50 ? experienceContent.substring(0, 50) : experienceContent);
            }
            return umWeb;
        }
        return null;
    }

    /**
     * Every share outcome hides the mask. On start this is delayed by one second, and the null
     * checks cover the view being destroyed by then.
     */
    private void setShareListener() {
        ShareManager.getInstance().setShareCallback(new ShareCallback() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                if (rlMask != null)
                    rlMask.postDelayed(() -> {
                        if (rlMask != null)
                            rlMask.setVisibility(View.GONE);
                    }, 1000);
            }

            @Override
            public void onSuccess(SHARE_MEDIA share_media) {
                if (rlMask != null)
                    rlMask.setVisibility(View.GONE);
            }

            @Override
            public void onFailed(SHARE_MEDIA share_media) {
                if (rlMask != null)
                    rlMask.setVisibility(View.GONE);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                if (rlMask != null)
                    rlMask.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Releases the keyboard listener and returns result code 1 with an empty bundle to the
        // fragment that started this one.
        super.onDestroyView();
        mKeyboardWatcher.destroy();
        setFragmentResult(1, new Bundle());
    }
    /**
     * Maps a report row to its type: 3 is COPY, 2 is DIRTY, and 1 or any other position is AD.
     */
    private String getReportType(int position) {
        switch (position) {
            case 3:
                return "COPY";
            case 2:
                return "DIRTY";
            case 1:
            default:
                return "AD";
        }
    }

    private void initView() {
    }
}

/*
 * Renders comments in a RecyclerView in one of two styles, fixed at construction: a one-line
 * "name:content" row, or a full row with avatar, badges, reply prefix and time. The showFullInfo
 * flag drives both getItemViewType and onCreateViewHolder, so the view type, layout and holder
 * class agree. The full holder uses the logged-in user, cached when the adapter is built, to tell
 * the reader's own comments apart. It navigates through the owning fragment on badge, avatar and
 * name taps. It reports reply, delete and more actions to other screens by posting
 * ClickCommentWidgetEvent on the default EventBus.
 */
package com.brabevel.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;
import com.brabevel.R;
import com.brabevel.base.BaseRecyclerViewAdapter;
import com.brabevel.base.BaseRecyclerViewHolder;
import com.brabevel.bean.api.experience.CommentInfo;
import com.brabevel.bean.cache.LoginUserInfo;
import com.brabevel.eventbus.ClickCommentWidgetEvent;
import com.brabevel.fragment.deskmate.FragmentMyDeskmate;
import com.brabevel.fragment.global.FragmentPlus;
import com.brabevel.fragment.group.FragmentOthersDeskmate;
import com.brabevel.fragment.group.FragmentOthersHomepage;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserLoginManager;
import com.brabevel.util.CommonUtil;

import java.util.List;

import butterknife.BindView;
import me.yokeyword.fragmentation.SupportFragment;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class CommentAdapter extends BaseRecyclerViewAdapter<CommentInfo> {

    /**
     * 详细信息
     */
    private final int FULL = 1;

    /**
     * Read once in the constructor; FullInfoHolder compares its user id with each comment's
     * sender, so this adapter does not see a login change made after construction.
     */
    private LoginUserInfo userInfo;
    private SupportFragment fragment;
    /**
     * Set once in the constructor, so every row of this adapter uses the same style.
     */
    private boolean showFullInfo;
    /**
     * Taken from the fragment at construction; used for avatar loading and the login redirect
     * check.
     */
    private Context context;

    public CommentAdapter(SupportFragment fragment, boolean showFullInfo) {
        // Delegates with a null list to the base adapter.
        this(fragment, null, showFullInfo);
    }

    public CommentAdapter(SupportFragment fragment, List<CommentInfo> list, boolean showFullInfo) {
        super(list);
        this.fragment = fragment;
        this.userInfo = SUserCacheDataManager.getInstance().getCurLoginUserInfo();
        this.showFullInfo = showFullInfo;
        this.context = fragment.getContext();

        // setLayoutId and addItemType give the base adapter the simple layout for type 0 and
        // item_experience_comment for FULL; each holder looks up ids from the matching layout.
        setLayoutId(R.layout.item_comment_simple);
        addItemType(FULL, R.layout.item_experience_comment);
    }

    @Override
    public BaseRecyclerViewHolder<CommentInfo> onCreateViewHolder(View view, int viewType) {
        // Chooses the holder from showFullInfo rather than from viewType; the two agree because
        // getItemViewType derives its result from the same flag.
        return showFullInfo ? new FullInfoHolder(view) : new CommentContentHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return showFullInfo ? FULL : 0;
    }

    static class CommentContentHolder extends BaseRecyclerViewHolder<CommentInfo> {

        @BindView(R.id.tv_comment)
        TextView tvComment;

        public CommentContentHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindViewHolder(CommentInfo commentInfo, int position) {
            String content = commentInfo.getContent();
            String fromUserName = commentInfo.getFromUserName();
            // Both the content and the sender name must be non-blank; otherwise the text view is
            // cleared in this bind.
            if (StringUtils.isNotBlank(content) && StringUtils.isNotBlank(fromUserName)) {
                // The highlight range runs from 0 to name length + 1, so it covers the name and
                // the colon; for sender "Ann" and content "hi" the text is "Ann:hi" and the range
                // is 0..4.
                int length = fromUserName.length();
                CommonUtil.setTextColor(String.format("%s:%s", fromUserName, content),
                        tvComment, Color.parseColor("#323640"), 0, (length + 1));
            } else {
                tvComment.setText("");
            }
        }

    }

    /**
     * Non-static so its listeners can reach the adapter's fragment, context and userInfo.
     */
    class FullInfoHolder extends BaseRecyclerViewHolder<CommentInfo> {

        private LinearLayout mLl;
        private SimpleDraweeView mIv_avatar;
        private ConstraintLayout mCl_comment_info;
        private TextView mTv_user_name;
        private ImageView mIv_plus_mark;
        private TextView mTv_comment_content;
        private TextView mTv_comment_time;
        private ImageView mIv_devil;
        private ImageView mIv_partner;

        public FullInfoHolder(View itemView) {
            super(itemView);
            mLl = itemView.findViewById(R.id.ll);
            mIv_avatar = itemView.findViewById(R.id.iv_avatar);
            mCl_comment_info = itemView.findViewById(R.id.cl_comment_info);
            mTv_user_name = itemView.findViewById(R.id.tv_user_name);
            mIv_plus_mark = itemView.findViewById(R.id.iv_plus_mark);
            mTv_comment_content = itemView.findViewById(R.id.tv_comment_content);
            mTv_comment_time = itemView.findViewById(R.id.tv_comment_time);
            mIv_devil = itemView.findViewById(R.id.iv_devil);
            mIv_partner = itemView.findViewById(R.id.iv_partner);
            iv_my_money = itemView.findViewById(R.id.iv_my_money);
            iv_more = itemView.findViewById(R.id.iv_more);
        }

        private ImageView iv_my_money;
        private ImageView iv_more;

        @Override
        public void onBindViewHolder(CommentInfo commentInfo, int position) {
            // Calls equals on the sender id, so getFromUserId must be non-null. The result is
            // captured by every listener set below.
            boolean isMyComment = commentInfo.getFromUserId().equals(userInfo.getUserId());

            String fromUserPortrait = commentInfo.getFromUserPortrait();
            // A blank portrait clears the image so a recycled row does not keep the previous
            // sender's avatar.
            if (StringUtils.isNotBlank(fromUserPortrait)) {
                CommonUtil.setUserAvatar(context, mIv_avatar, fromUserPortrait);
            } else {
                mIv_avatar.setImageURI((String) null);
            }

            mTv_user_name.setText(commentInfo.getFromUserName());
            if (StringUtils.isNotBlank(commentInfo.getReplyUserName())) {
                // The prefix range 0..length is tinted grey; for reply target "Ann" the prefix "回复
                // Ann: " has 8 characters, so only those 8 are colored and the content keeps the
                // default color.
                String replyInfo = "回复 " + commentInfo.getReplyUserName() + ": ";
                int length = replyInfo.length();
                CommonUtil.setTextColor(replyInfo + commentInfo.getContent(),
                        mTv_comment_content, Color.parseColor("#7A7B7F"), 0, length);
            } else {
                mTv_comment_content.setText(commentInfo.getContent());
            }

            mTv_comment_time.setText(commentInfo.getCreateTimeStr());

            // The money icon follows the partner-deed flag alone, independent of the VIP flag.
            CommonUtil.setViewShow(iv_my_money, commentInfo.isPartnerDeedStatus());
            // vip 标记
            if (commentInfo.isVipStatus()) {
                mIv_plus_mark.setVisibility(View.VISIBLE);
            } else {
                mIv_plus_mark.setVisibility(View.GONE);
            }

            // Shown for VIP or partner-deed senders; the drawable depends only on the partner
            // status, so a VIP sender without partner status shows the disabled icon.
            if (commentInfo.isVipStatus() || commentInfo.isPartnerDeedStatus()) {
                mIv_partner.setVisibility(View.VISIBLE);
                if (commentInfo.isPartnerStatus()) {
                    mIv_partner.setImageResource(R.drawable.icon_deskmate_active);
                } else {
                    mIv_partner.setImageResource(R.drawable.icon_deskmate_disabled);
                }
            } else {
                mIv_partner.setVisibility(View.GONE);
            }

            if (commentInfo.isDevilCampStatus()) {
                mIv_devil.setVisibility(View.VISIBLE);
            } else {
                mIv_devil.setVisibility(View.GONE);
            }

            // 非自己的评论
            setDisplay(iv_more, !isMyComment);

            // All listeners are reassigned on every bind, so a recycled holder acts on the comment
            // and isMyComment of its current position, not an earlier one.
            mIv_plus_mark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fragment.start(new FragmentPlus());
                }
            });

            // 同桌
            mIv_partner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stops here when SUserLoginManager.skipToLoginPage returns true; otherwise
                    // opens the reader's own deskmate page, or the sender's page when the comment
                    // is someone else's.
                    if (SUserLoginManager.skipToLoginPage(context)){
                        return;
                    }
                    if (isMyComment) {
                        fragment.start(new FragmentMyDeskmate());
                    } else {
                        fragment.start(FragmentOthersDeskmate.newInstance(commentInfo.getFromUserId(),
                                commentInfo.getFromUserName()));
                    }
                }
            });

            mIv_avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping your own avatar does nothing; another sender's avatar opens that
                    // sender's homepage.
                    if (!isMyComment) {
                        fragment.start(FragmentOthersHomepage.newInstance(commentInfo.getFromUserId()));
                    }
                }
            });

            mTv_user_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same rule as the avatar tap, so name and avatar lead to the same place.
                    if (!isMyComment) {
                        fragment.start(FragmentOthersHomepage.newInstance(commentInfo.getFromUserId()));
                    }
                }
            });

            mCl_comment_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on the comment body posts a delete event for your own comment and a
                    // reply event for anyone else's; the subscriber decides what happens next.
                    if (isMyComment) {
                        EventBus.getDefault().post(new ClickCommentWidgetEvent(ClickCommentWidgetEvent.CODE_DELETE_MY_COMMENT, commentInfo));
                    } else {
                        EventBus.getDefault().post(new ClickCommentWidgetEvent(ClickCommentWidgetEvent.CODE_REPLY_COMMENT, commentInfo));
                    }
                }
            });

            mCl_comment_info.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Copies the raw content without the reply prefix; returning true consumes the
                    // long press, so the tap listener above does not also fire.
                    ClipboardManager cmb = (ClipboardManager) fragment.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(commentInfo.getContent());
                    ToastUtils.show("内容已复制");
                    return true;
                }
            });

            iv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Posts CODE_MORE with the bound comment; whether the icon can be seen at all
                    // was set from !isMyComment above.
                    EventBus.getDefault().post(new ClickCommentWidgetEvent(ClickCommentWidgetEvent.CODE_MORE, commentInfo));
                }
            });
        }
    }

}

/*
 * Lists notes exchanged with a deskmate and draws each one with one of two row layouts, chosen by
 * who sent it. getEFItemViewType compares a note's sender id with the stored user id, and
 * onCreateEFViewHolder builds the holder for that type. Each holder's onBindViewHolder then fills
 * in the avatar, the text and a friendly send time. The empty-row holder and the empty and footer
 * layouts are handed to the base adapter through the overrides below.
 */
package com.brabevel.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;
import com.brabevel.base.BaseRecyclerViewHolder;
import com.brabevel.bean.deskmate.DeskmateNote;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.DateTimeUtil;

import java.util.List;

public class NoteAdapter extends EmptyAndFooterAdapter<DeskmateNote> {

    private static final int VIEW_MY_NOTE = 1;
    private static final int VIEW_MY_DESKMATE_NOTE = 2;

    /**
     * The id each note's sender is compared against. If it is null, every note renders as the
     * other user's.
     */
    private final String myUserId;

    public NoteAdapter(String myUserId) {
        // Starts without a data list by passing null through to the full constructor.
        this(null, myUserId);
    }

    public NoteAdapter(List<DeskmateNote> data, String myUserId) {
        super(data);
        this.myUserId = myUserId;
        // Pairs each view type with its row layout. These type numbers must match the ones
        // getEFItemViewType returns.
        addItemType(VIEW_MY_NOTE, R.layout.item_deskmate_mynote);
        addItemType(VIEW_MY_DESKMATE_NOTE, R.layout.item_deskmate_othersnote);
    }

    @Override
    public BaseRecyclerViewHolder<DeskmateNote> onCreateEFViewHolder(View view, int viewType) {
        if (viewType == VIEW_MY_NOTE) {
            return new MyNoteHolder(view);
        }
        // Any type other than VIEW_MY_NOTE, including an unexpected value, gets the other-sender
        // holder.
        return new DeskmateNoteHolder(view);
    }

    @Override
    public int getEFItemViewType(int position) {
        String myNoteId = getData(position).getSendUserId();
        // A null sender id falls through to the other-sender type. For example, sender "42" with
        // myUserId "42" gives VIEW_MY_NOTE, while sender "7" gives VIEW_MY_DESKMATE_NOTE.
        if (myNoteId != null && myNoteId.equals(myUserId)) {
            return VIEW_MY_NOTE;
        }
        return VIEW_MY_DESKMATE_NOTE;
    }

    @Override
    public EmptyViewHolder getEmptyViewHolder(View view) {
        return new MyEmptyViewHolder(view);
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.item_empty_apply;
    }

    @Override
    public int getFooterLayoutId() {
        return R.layout.item_footer_base;
    }

    class MyNoteHolder extends BaseRecyclerViewHolder<DeskmateNote> {

        @BindView(R.id.iv_my_avatar)
        SimpleDraweeView ivAvatar;
        @BindView(R.id.tv_note_content)
        TextView content;
        @BindView(R.id.tv_send_time)
        TextView tvSendTime;
        @BindView(R.id.iv_money)
        ImageView ivMoney;
        @BindView(R.id.iv_sex)
        ImageView ivSex;

        MyNoteHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindViewHolder(DeskmateNote note, int position) {
            content.setText(note.getMessageContent());
            CommonUtil.setUserAvatar(getContext(), ivAvatar, note.getSendUserPortrait());
            tvSendTime.setText(DateTimeUtil.friendlyTimeFormat(note.getCreateTime()));
            // Each bind sets the money icon from the note's partner-deed flag, so a recycled row
            // never keeps the previous note's state.
            setVisible(ivMoney, note.isPartnerDeedStatus());
        }
    }

    class DeskmateNoteHolder extends BaseRecyclerViewHolder<DeskmateNote> {

        @BindView(R.id.iv_money)
        ImageView ivMoney;
        @BindView(R.id.iv_avatar)
        SimpleDraweeView ivAvatar;
        @BindView(R.id.iv_sex)
        ImageView ivSex;
        @BindView(R.id.tv_my_deskmate_name)
        TextView userName;
        @BindView(R.id.tv_note_content)
        TextView content;
        @BindView(R.id.tv_send_time)
        TextView tvSendTime;
        public DeskmateNoteHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindViewHolder(DeskmateNote obj, int position) {
            // Unlike the own-note row, this row also shows the sender's name.
            CommonUtil.setUserAvatar(getContext(), ivAvatar, obj.getSendUserPortrait());
            userName.setText(obj.getSendUserName());
            content.setText(obj.getMessageContent());
            tvSendTime.setText(DateTimeUtil.friendlyTimeFormat(obj.getCreateTime()));
        }
    }

    static class MyEmptyViewHolder extends EmptyViewHolder {
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_bottom_left)
        TextView tvBottomLeft;

        MyEmptyViewHolder(View itemView) {
            super(itemView);
            // Hidden once at construction, because the bind step only sets the message text and
            // never touches this view.
            tvBottomLeft.setVisibility(View.GONE);
        }

        @Override
        public void onBindViewHolder(Object o, int position) {
            // Shows a fixed no-notes message and ignores the bound object and position.
            tvContent.setText("暂无纸条");
        }
    }
}

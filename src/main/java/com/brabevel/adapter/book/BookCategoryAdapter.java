/*
 * Renders BookInfo entries as book cards with cover, title, intro, word count and tag badges, and
 * opens the book detail screen when a card is tapped. When from is false, each card also gets a
 * delete icon. After a network check and a confirmation dialog, that icon removes the book from
 * the user's history through SUserBookManager and drops it from the backing list. The adapter
 * holds the very list passed to its constructor, so removals also change the caller's list.
 */
package com.brabevel.adapter.book;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;
import com.brabevel.R;
import com.brabevel.activity.BookDetailActivity;
import com.brabevel.module.SUserBookManager;
import com.brabevel.realm.model.BookInfo;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.FavouriteWordAndCrashUtil;
import com.brabevel.util.FrescoImageLoader;
import com.brabevel.util.NetworkUtil;
import com.brabevel.util.log.TopLog;
import com.brabevel.view.dialog.DialogBuilder;
import com.brabevel.view.dialog.TowordsDialog;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class BookCategoryAdapter extends RecyclerView.Adapter<BookCategoryAdapter.ViewHolder> {

    private List<BookInfo> mBookInfos;
    private Context mContext;
    private SupportFragment mSupportFragment;
    /**
     * Only false turns on the delete icon in onBindViewHolder; BookLibraryAdapter passes true.
     */
    private boolean from = true;



    public BookCategoryAdapter(Context mContext, List<BookInfo> bookInfos, SupportFragment mSupportFragment, boolean from) {
        this.mContext = mContext;
        this.mBookInfos = bookInfos;
        this.mSupportFragment = mSupportFragment;
        this.from = from;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_book, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null element is only logged with its position; the holder's views are left as they
        // were.
        final BookInfo item = mBookInfos.get(position);
        if (item != null) {
            final int bookId = item.getId();
            // The cover URL is built from the book id. CUSTOM books ignore it and show a bundled
            // drawable instead.
            String bookCoverUrl = "http://res.vocab.example/img/book/" + item.getId() + ".png";
            if ("CUSTOM".equals(item.getCategory())) {
                FrescoImageLoader.getImageLoader(mContext).displayDrawable(R.drawable.bookcover_userdefined, holder.ivBookCover);
            } else {
                FrescoImageLoader.getImageLoader(mContext).displayImageFromUrl(bookCoverUrl, holder.ivBookCover);
            }

            holder.tvTitle.setText(item.getName());
            holder.tvBriefIntro.setText(item.getBriefIntro());
            // Favourite books show the live count from FavouriteWordAndCrashUtil instead of the
            // word count stored on the BookInfo.
            if (item.getCategory().equals("FAVORITE")) {
                holder.tvWordCount.setText(FavouriteWordAndCrashUtil.getInstance().getFavouriteWordCount() + "词");
            } else {
                holder.tvWordCount.setText(item.getWordCount() + "词");
            }
            final String tag = item.getTag();
            // All badges are hidden first so a recycled holder drops its previous book's badges.
            // Matching uses contains, so one tag can turn on several; for example "NEW,PLUS" shows
            // two.
            holder.ivLabelNew.setVisibility(View.GONE);
            holder.ivLabelRecommand.setVisibility(View.GONE);
            holder.ivLabelPlus.setVisibility(View.GONE);
            if (tag != null) {
                if (tag.contains("NEW")) {
                    holder.ivLabelNew.setVisibility(View.VISIBLE);
                }
                if (tag.contains("RECOMMEND")) {
                    holder.ivLabelRecommand.setVisibility(View.VISIBLE);
                }
                if (tag.contains("PLUS")) {
                    holder.ivLabelPlus.setVisibility(View.VISIBLE);
                }
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skips the tap when CommonUtil.fastClick(300) reports it as a repeat click.
                    if (CommonUtil.fastClick(300))
                        return;
                    Intent intent = new Intent(mContext, BookDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The detail screen receives only the book id, under the "book_id" key.
                    bundle.putInt("book_id", item.getId());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });

            if (!from){ // 代表是我的
                holder.ivCustomOperation.setImageResource(R.drawable.icon_delet);
                holder.ivCustomOperation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (CommonUtil.fastClick(300))
                            return;
                        // With no signal the user gets a toast, and neither the dialog nor the
                        // deletion happens.
                        if (NetworkUtil.isNoSignal()){
                            ToastUtils.show("当前无网络连接，请检查网络后重试");
                            return;
                        }
                        new DialogBuilder().setTheme(R.style.DeskmateDialog)
                                .setMiddleText("确认删除该单词书吗？")
                                .setMiddleSpannableString("单词书的学习记录不会删除，只是从「我的」分类下移除。")
                                .setLeftStr("不删了")
                                .setRightStr("确认删除")
                                .setMiddleTextPadding(0, 28, 0, 0)
                                .setMiddleNormalTextPadding(10, 15, 10, 0)
                                .setMiddleNormalTextSize(12)
                                .setMiddleNormalTextLineSpacing(1.2f)
                                .setMiddleNormalTextColor(mContext.getResources().getColor(R.color.col_7a7a7f))
                                .setConfirmOnClickListener(new TowordsDialog.ConfirmOnClickListener() {
                                    @Override
                                    public void onConfirmClick() {
                                        TopLog.i("删除历史记录");
                                        // bookId and item are captured at bind time, so the
                                        // confirm action acts on this card's book. remove(item)
                                        // matches by object, not by index, and
                                        // notifyDataSetChanged then rebinds every row so the
                                        // positions line up again.
                                        SUserBookManager.getInstance().deleteHistoryBook(bookId);
                                        mBookInfos.remove(item);
                                        notifyDataSetChanged();
                                    }

                                }).build(mContext).show();
                    }
                });
            }

        } else {
            TopLog.i("空" + position);
        }
    }

    @Override
    public int getItemCount() {
        return mBookInfos.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView ivBookCover;
        TextView tvTitle;
        TextView tvBriefIntro;
        TextView tvWordCount;
        ImageView ivLabelNew;
        ImageView ivLabelRecommand;
        ImageView ivLabelPlus;
        ImageView ivCustomOperation;

        ViewHolder(View itemView) {
            super(itemView);
            ivBookCover = itemView.findViewById(R.id.iv_book_cover);
            tvTitle = itemView.findViewById(R.id.tv_book_title);
            tvBriefIntro = itemView.findViewById(R.id.tv_brief_intro);
            tvWordCount = itemView.findViewById(R.id.tv_word_count);
            ivLabelNew = itemView.findViewById(R.id.iv_label_new);
            ivLabelRecommand = itemView.findViewById(R.id.iv_label_recommend);
            ivLabelPlus = itemView.findViewById(R.id.iv_label_plus);
            ivCustomOperation = itemView.findViewById(R.id.iv_custom_operation);

        }
    }

    private OnClickListener mOnClickListener;

    public interface OnClickListener {
        void onClick();
    }

}

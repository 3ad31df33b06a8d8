/*
 * Binds BookInfo items into a book-choosing list using BaseQuickAdapter's layout-and-convert
 * model, showing cover, text, tag badges and a choose button. convert rebuilds every row from its
 * item. The choose button hands the book id to the ChooseBookOnClick set through
 * setChooseBookOnClick; with none set, the tap does nothing.
 */
package com.brabevel.adapter.book;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;
import com.brabevel.realm.model.BookInfo;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.FrescoImageLoader;

import java.util.List;

public class BookItemRegisterAdapter extends BaseQuickAdapter<BookInfo, BaseViewHolder> {


    private ChooseBookOnClick mChooseBookOnClick;

    public BookItemRegisterAdapter(List<BookInfo> data) {
        super(R.layout.item_book_item_register, data);
    }


    /**
     * The listener field is read when the button is clicked, not when the row is bound, so setting
     * it after rows are shown still takes effect.
     */
    public void setChooseBookOnClick(ChooseBookOnClick chooseBookOnClick) {
        mChooseBookOnClick = chooseBookOnClick;
    }

    @Override
    protected void convert(BaseViewHolder holder, final BookInfo item) {
        if (item != null) {
            // The choose button's background and text colour are reapplied on every bind, so a
            // recycled row never keeps another style.
            holder.setBackgroundRes(R.id.tv_choose, R.drawable.bg_rad15_stroke_ff6d6d);
            holder.setTextColor(R.id.tv_choose, mContext.getResources().getColor(R.color.col_ff6d6d));

            // Unlike BookCategoryAdapter, there is no CUSTOM branch: every cover is loaded from
            // the id-based URL.
            String bookCoverUrl = "http://res.vocab.example/img/book/" + item.getId() + ".png";
            FrescoImageLoader.getImageLoader(mContext).displayImageFromUrl(bookCoverUrl, (SimpleDraweeView) holder.getView(R.id.iv_book_cover));

            holder.setText(R.id.tv_book_title, item.getName());
            holder.setText(R.id.tv_brief_intro, item.getBriefIntro());
            holder.setText(R.id.tv_word_count, item.getWordCount() + "词");

            String tag = item.getTag();
            // Badges are reset before the tag checks. Because matching uses contains, a tag such
            // as "NEW,RECOMMEND" shows two badges.
            holder.setVisible(R.id.iv_label_new, false);
            holder.setVisible(R.id.iv_label_recommend, false);
            holder.setVisible(R.id.iv_label_plus, false);
            if (tag != null) {
                if (tag.contains("NEW")) {
                    holder.setVisible(R.id.iv_label_new, true);
                }
                if (tag.contains("RECOMMEND")) {
                    holder.setVisible(R.id.iv_label_recommend, true);
                }
                if (tag.contains("PLUS")) {
                    holder.setVisible(R.id.iv_label_plus, true);
                }
            }

            // The new listener captures this row's item and replaces the one from any earlier
            // bind, so the reported id always belongs to the book currently shown.
            holder.getView(R.id.tv_choose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CommonUtil.fastClick(300))
                        return;
                    if (mChooseBookOnClick != null) {
                        mChooseBookOnClick.click(item.getId());
                    }
                }
            });

        }
    }


    public interface ChooseBookOnClick {
        void click(int bookId);
    }
}

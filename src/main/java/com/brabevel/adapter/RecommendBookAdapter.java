/*
 * Supplies a ListView-style list of recommended books. Each row shows a cover loaded from a URL
 * built from the book id, the name, a word-count and learner-count line, and a selected or
 * unselected marker. Rows are recycled through a ViewHolder kept in each view's tag. Selection is
 * read from each book's own flag, so callers change selection on the beans and then call
 * setBookInfoLists or notifyDataSetChanged.
 */
package com.brabevel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;
import com.brabevel.bean.RecommendInfo;
import com.brabevel.util.FrescoImageLoader;

import java.util.List;

public class RecommendBookAdapter extends BaseAdapter {

    private Context context;
    private List<RecommendInfo.ResultBean.RecommendedBookInfoListBean> bookInfoLists;

    public RecommendBookAdapter(Context context, List<RecommendInfo.ResultBean.RecommendedBookInfoListBean> bookInfoLists) {
        this.context = context;
        this.bookInfoLists = bookInfoLists;
    }

    /**
     * Replaces the list reference rather than copying its contents, then refreshes every row.
     */
    public void setBookInfoLists(List<RecommendInfo.ResultBean.RecommendedBookInfoListBean> bookInfoLists) {
        this.bookInfoLists = bookInfoLists;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list held by the adapter, so edits to it appear after the next refresh.
     */
    public   List<RecommendInfo.ResultBean.RecommendedBookInfoListBean> getBookInfoLists(){
        return bookInfoLists;
    }

    @Override
    public int getCount() {
        return bookInfoLists.size();
    }

    @Override
    public Object getItem(int position) {
        return bookInfoLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot, not the book, when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // Inflates only when there is no view to reuse; the holder rides in the view's tag so the
        // child lookups run once per row view.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_recommend_book, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final RecommendInfo.ResultBean.RecommendedBookInfoListBean bookInfo = bookInfoLists.get(position);
        // 加载图片
        StringBuffer picUrl = new StringBuffer();
        // The cover URL is a fixed host, a book path, the id and a png suffix; a book with id 42
        // gives a URL ending in /img/book/42.png.
        picUrl.append("http://res.app.example").append("/img/book/");
        String bookId = String.valueOf(bookInfo.getId());
        picUrl.append(bookId)
                .append(".png");
        if (!TextUtils.isEmpty(picUrl.toString())) {
            FrescoImageLoader.getImageLoader(context).displayImageFromUrl(picUrl.toString(), holder.ivBook);
        }
        // 书名
        holder.tvBookName.setText(bookInfo.getName());
        // 详情
        StringBuffer desc = new StringBuffer();
        // The word count and learner count are spliced between fixed text pieces, with a slash
        // separating the two halves.
        desc.append("\u5171").append(bookInfo.getWordCount()).append("\u8bcd").append("/")
                .append("\u5df2\u6709").append(bookInfo.getStudyNum()).append("\u4eba\u5b66\u4e60");
        holder.tvDetail.setText(desc.toString());
        // 是否选中
        if (bookInfo.isSelected()) {
            // Both branches set an image, so a recycled row never keeps another book's marker.
            holder.ivSelect.setImageResource(R.drawable.selected_round);
        } else {
            holder.ivSelect.setImageResource(R.drawable.un_selected_round);
        }

        return view;
    }


    /**
     * Caches the four child views of one row so getView can skip repeated lookups.
     */
    class ViewHolder {
        SimpleDraweeView ivBook;

        TextView tvBookName;

        TextView tvDetail;

        ImageView ivSelect;

        public ViewHolder(View view) {
            ivBook = view.findViewById(R.id.iv_book);
            tvBookName = view.findViewById(R.id.tv_book_name);
            tvDetail = view.findViewById(R.id.tv_detail);
            ivSelect = view.findViewById(R.id.iv_select);
        }
    }
}

/*
 * Lists queued and in-progress book downloads in a ListView, one row per book id. The caller
 * passes the id of the book now downloading to setBookId and its percentage to setProgress.
 * getView shows that percentage, the progress bar and a downloading status on the matching row,
 * and 0% with a queued status on every other row. Book name and audio size come from
 * SUserBookManager and UserBookUtil. Neither setter refreshes the list, so new values appear only
 * after the rows are bound again.
 */
package com.brabevel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brabevel.R;
import com.brabevel.module.SUserBookManager;
import com.brabevel.realm.model.BookInfo;
import com.brabevel.util.UserBookUtil;

import java.util.List;

public class FileDownloadingAdapter extends BaseAdapter {
    private Context context;
    /**
     * Stays null until setProgress runs; its value is shown only on the row whose id matches
     * curDownloadingBookId.
     */
    private Integer progress;  //当前正在下载的用户课本下载进度
    /**
     * Stays null until setBookId runs; while it is null, every row shows as queued.
     */
    private Integer curDownloadingBookId;  //当前正在下载的用户课本Id
    private List<Integer> bookIdList;

    public FileDownloadingAdapter(Context context, List<Integer> bookIdList) {
        this.context = context;
        if (bookIdList != null) {
            this.bookIdList = bookIdList;
        }
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setBookId(int bookId) {
        this.curDownloadingBookId = bookId;
    }

    @Override
    public int getCount() {
        return bookIdList.size();
    }

    @Override
    public Object getItem(int position) {
        return bookIdList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.item_download_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // bookId is declared outside the check below, so the progress branch still runs for ids of
        // zero or less. Those ids never match, because the current id must be above zero.
        int bookId = bookIdList.get(position);
        if (bookId > 0) {
            BookInfo bookInfo = SUserBookManager.getInstance().getBookInfoByBookId(bookId);

            viewHolder.tv_soundType.setText(UserBookUtil.getCurSoundTypeText());
            if (bookInfo != null) {
                viewHolder.fileName.setText(bookInfo.getName());
                viewHolder.tv_soundSize.setText(UserBookUtil.getBookWordAudioZipSizeText(bookInfo));
            } else {
                viewHolder.fileName.setText("");
                viewHolder.tv_soundSize.setText("");
            }
        }

        //设置文件的下载进度
        if (curDownloadingBookId != null && curDownloadingBookId > 0
                && curDownloadingBookId == bookId) {
            // Example: with curDownloadingBookId 7 and progress 42, the row for id 7 shows 42%, a
            // bar at 42 and the downloading status, while a row for id 9 shows 0% and the queued
            // status. The Integer is unboxed for the comparison, so ids are compared by value.
            viewHolder.tv_progress.setText(progress + "%");
            viewHolder.progressBar.setProgress(progress);
            viewHolder.tv_status.setText("下载中...");
        } else {
            //文件排队中
            viewHolder.tv_progress.setText("0%");
            viewHolder.progressBar.setProgress(0);
            viewHolder.tv_status.setText("排队中...");
        }

        return convertView;
    }

    public class ViewHolder {
        TextView fileName;
        TextView tv_progress;
        TextView tv_status;
        TextView tv_soundType;
        TextView tv_soundSize;
        ProgressBar progressBar;
        Button downloadBtn;

        public ViewHolder(View view) {
            fileName = view.findViewById(R.id.tv_book_name);
            progressBar = view.findViewById(R.id.progress_bar);
            tv_progress = (TextView) view.findViewById(R.id.tv_progress);
            tv_soundType = (TextView) view.findViewById(R.id.tv_sound_type);
            tv_soundSize = (TextView) view.findViewById(R.id.tv_sound_size);
            tv_status = (TextView) view.findViewById(R.id.tv_status);
            downloadBtn = (Button) view.findViewById(R.id.btn);
        }
    }

}

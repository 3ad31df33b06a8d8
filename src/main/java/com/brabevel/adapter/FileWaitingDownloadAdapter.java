/*
 * Shows one row per book id waiting for its word-audio zip download, with a button that starts
 * that download. getView reuses a recycled row through the ViewHolder kept in its tag, or inflates
 * a new one. It then looks up the book through SUserBookManager and fills in the name, sound type
 * and zip size. The button hands the adapter's context and the book id to
 * SAudioZipDownloadManager. The id list is held by reference and read on every call.
 */
package com.brabevel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.brabevel.R;
import com.brabevel.module.SAudioZipDownloadManager;
import com.brabevel.module.SUserBookManager;
import com.brabevel.realm.model.BookInfo;
import com.brabevel.util.UserBookUtil;

import java.util.List;

public class FileWaitingDownloadAdapter extends BaseAdapter {
    private Context context;
    private List<Integer> bookIdList;

    public FileWaitingDownloadAdapter(Context context, List<Integer> bookIdList) {
        this.context = context;
        this.bookIdList = bookIdList;
    }

    @Override
    public int getCount() {
        // The count comes straight from the list given to the constructor, so a null list throws
        // here.
        return bookIdList.size();
    }

    @Override
    public Object getItem(int position) {
        return bookIdList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position, not the book id.
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            // A new row gets a ViewHolder stored in its tag, so later binds of this recycled view
            // skip the findViewById lookups.
            view = LayoutInflater.from(context).inflate(R.layout.item_waiting_download, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Unboxing the Integer means a null entry in the list throws a NullPointerException here.
        int bookId = bookIdList.get(i);
        // Only ids from 1 to 9999 are looked up. For any other id, or a book that is not found,
        // the row is left blank and its button does nothing.
        viewHolder.fileName.setText("");
        viewHolder.tv_soundType.setText("");
        viewHolder.tv_soundSize.setText("");
        // A recycled row would otherwise keep the previous book's text and click target.
        viewHolder.downloadBtn.setOnClickListener(null);
        if (0 < bookId && bookId < 10000) {
            BookInfo curBookInfo = SUserBookManager.getInstance().getBookInfoByBookId(bookId);

            if (curBookInfo != null) {
                viewHolder.fileName.setText(curBookInfo.getName());
                viewHolder.tv_soundType.setText(UserBookUtil.getCurSoundTypeText());
                viewHolder.tv_soundSize.setText(UserBookUtil.getBookWordAudioZipSizeText(curBookInfo));

                viewHolder.downloadBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click uses the id captured at bind time, so each button downloads
                        // the book its row was last bound to.
                        SAudioZipDownloadManager.getInstance().downloadBookWordAudioZipFile(context, bookId);
                    }
                });
            }
        }

        return view;
    }

    /**
     * Looks up the four row views once per inflated row.
     */
    public class ViewHolder {
        TextView fileName;
        TextView tv_soundType;
        TextView tv_soundSize;
        Button downloadBtn;

        public ViewHolder(View itemView) {
            this.fileName = itemView.findViewById(R.id.tv_book_name);
            this.tv_soundType = itemView.findViewById(R.id.tv_sound_type);
            this.tv_soundSize = itemView.findViewById(R.id.tv_sound_size);
            this.downloadBtn = itemView.findViewById(R.id.btn_download);
        }
    }
}

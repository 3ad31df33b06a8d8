/*
 * Lists downloaded books in a ListView from a list of book ids. For each row, getView looks the id
 * up through SUserBookManager and shows the book's name and the word-audio zip size text that
 * UserBookUtil gives for it. It also shows the current sound type text, which is the same on every
 * row. Rows are recycled through the view tag, and each holder view is null-checked before it is
 * written.
 */
package com.brabevel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brabevel.R;
import com.brabevel.module.SUserBookManager;
import com.brabevel.realm.model.BookInfo;
import com.brabevel.util.UserBookUtil;

import java.util.List;

public class FileDownloadedAdapter extends BaseAdapter {

    private Context context;
    private List<Integer> bookIdList;

    public FileDownloadedAdapter(Context context, List<Integer> bookIdList) {
        this.bookIdList = bookIdList;
        this.context = context;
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
            convertView = inflater.inflate(R.layout.item_downloaded_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        int bookId = bookIdList.get(position);
        // Ids of zero or less skip every text update.
        if (bookId > 0) {
            BookInfo bookInfo = SUserBookManager.getInstance().getBookInfoByBookId(bookId);
            // If the lookup finds no BookInfo, name and size are left unset, but the sound type
            // below is still written.
            if (bookInfo != null) {
                if (viewHolder.fileName != null) {
                    viewHolder.fileName.setText(bookInfo.getName());
                }

                if (viewHolder.tv_file_length != null) {
                    viewHolder.tv_file_length.setText(UserBookUtil.getBookWordAudioZipSizeText(bookInfo));
                }
            }

            // The sound type text comes from UserBookUtil's current setting rather than from
            // bookInfo, so it is set even when the lookup fails.
            if (viewHolder.tv_soundType != null) {
                String textStr = UserBookUtil.getCurSoundTypeText();
                viewHolder.tv_soundType.setText(textStr);
            }
        }
        return convertView;
    }

    public class ViewHolder {
        TextView fileName;
        TextView tv_status;
        TextView tv_soundType;
        TextView tv_file_length;

        public ViewHolder(View view) {
            fileName = view.findViewById(R.id.tv_book_name);
            tv_status = view.findViewById(R.id.tv_status);
            tv_soundType = view.findViewById(R.id.tv_sound_type);
            tv_file_length = view.findViewById(R.id.tv_file_length);
        }
    }
}

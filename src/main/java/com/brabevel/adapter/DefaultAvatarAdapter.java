/*
 * Shows avatar images from an array of drawable resource ids and highlights the one at nowIndex.
 * Tapping a cell stores its position as nowIndex, reports it to the SelectListener, and refreshes
 * every cell so the highlight moves. The highlight therefore lives in the adapter and starts at
 * the index given to the constructor.
 */
package com.brabevel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brabevel.R;

public class DefaultAvatarAdapter extends BaseAdapter {
    private Context context;
    /**
     * Drawable resource ids, one per cell; getItem returns the boxed id.
     */
    private int[] array;
    private SelectListener listener;
    /**
     * Position of the highlighted avatar; a value outside the array, such as -1, highlights no
     * cell.
     */
    private int nowIndex;

    public DefaultAvatarAdapter(Context context, int[] array, int nowIndex, SelectListener listener) {
        this.context = context;
        this.array = array;
        this.listener = listener;
        this.nowIndex = nowIndex;
    }

    public interface SelectListener {
        void select(int index);
    }

    @Override
    public int getCount() {
        return array.length;
    }

    @Override
    public Object getItem(int position) {
        return array[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated without a parent; the holder is stored in the tag so that reused views skip
            // the id lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.default_avatar_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.iv_avatar.setImageResource(array[position]);
        if (nowIndex == position){
            // The background is set or cleared on every call because a reused view may still carry
            // another position's highlight.
            viewHolder.background.setBackground(context.getResources().getDrawable(R.drawable.avatar_select_background));
        }else {
            viewHolder.background.setBackground(null);
        }
        // A new listener is attached on each call so the captured position matches the cell now
        // shown.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // nowIndex is updated before the callback so that getNowIndex returns the new
                // choice inside it; listener has no null check, so it must be non-null.
                setNowIndex(position);
                listener.select(position);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    private class ViewHolder {
        private View background;
        private ImageView iv_avatar;

        ViewHolder(View view) {
            background = view.findViewById(R.id.background);
            iv_avatar = (ImageView) view.findViewById(R.id.iv_avatar);
        }
    }

    public int getNowIndex() {
        return nowIndex;
    }

    public void setNowIndex(int nowIndex) {
        this.nowIndex = nowIndex;
    }
}

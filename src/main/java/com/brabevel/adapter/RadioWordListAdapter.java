/*
 * Lists words as plain strings, one per item_radio_word_list row. The row at the base adapter's
 * click index is highlighted with a grey background and an extra icon beside the text.
 */
package com.brabevel.adapter;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import com.brabevel.R;
import com.brabevel.base.BaseRecyclerViewAdapter;
import com.brabevel.base.BaseRecyclerViewHolder;

import java.util.List;

import butterknife.BindView;

public class RadioWordListAdapter extends BaseRecyclerViewAdapter<String> {

    public RadioWordListAdapter(List<String> list, int layoutId) {
        super(list, layoutId);
        setLayoutId(R.layout.item_radio_word_list);
    }

    @Override
    public BaseRecyclerViewHolder<String> onCreateViewHolder(View view, int viewType) {
        return new ViewHolder(view);
    }

    /**
     * The view fields are filled by RadioWordListAdapter$ViewHolder_ViewBinding from the ids
     * tv_word and cl_body.
     */
    class ViewHolder extends BaseRecyclerViewHolder<String> {
        @BindView(R.id.tv_word)
        TextView tvWord;
        @BindView(R.id.cl_body)
        ConstraintLayout clBody;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindViewHolder(String data, int position) {
            tvWord.setText(data);
            // Both branches set the icon and background because holders are reused. The unselected
            // branch resets them to no icon and a white background.
            if (position == getClickIndex()) {
                setCompoundDrawable(tvWord, R.drawable.pronunciation_ignore_skin, 2);
                clBody.setBackgroundResource(R.color.col_f0f0f2);
            } else {
                setCompoundDrawable(tvWord, -1, -1);
                clBody.setBackgroundResource(R.color.white);
            }
        }
    }
}

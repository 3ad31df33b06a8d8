/*
 * Supplies six fixed ranking-category titles to CenterRecyclerviewAdapter and draws each one
 * either highlighted or plain. getPreData builds the entries, each pairing an active drawable with
 * a default one. The holder uses the active drawable for the row at the base class's click index
 * and the default for every other row.
 */
package com.brabevel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.brabevel.R;
import com.brabevel.base.BaseRecyclerViewHolder;
import com.brabevel.bean.PKTitleInfo;

import java.util.ArrayList;
import java.util.List;

public class PKRankTitleAdapter extends CenterRecyclerviewAdapter<PKTitleInfo> {

    public PKRankTitleAdapter(Context context) {
        super(context);
        setNeedAutoRefreshClickItem(true);
        setLayoutId(R.layout.item_pk_title);
    }

    @Override
    protected List<PKTitleInfo> getPreData() {
        // Each call builds a new anonymous ArrayList subclass filled in its instance initializer.
        // The order here is the order in which the titles appear.
        return new ArrayList<PKTitleInfo>() {
            {
                add(new PKTitleInfo(R.drawable.ranking_context_active, R.drawable.ranking_context_default));
                add(new PKTitleInfo(R.drawable.ranking_inference_active, R.drawable.ranking_inference_default));
                add(new PKTitleInfo(R.drawable.ranking_phonics_active, R.drawable.ranking_phonics_default));
                add(new PKTitleInfo(R.drawable.ranking_reading_active, R.drawable.ranking_reading_default));
                add(new PKTitleInfo(R.drawable.ranking_listening_active, R.drawable.ranking_listening_default));
                add(new PKTitleInfo(R.drawable.ranking_translate_active, R.drawable.ranking_translate_default));
            }
        };
    }

    @Override
    public BaseRecyclerViewHolder<PKTitleInfo> onCreateViewHolder(View view, int viewType) {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseRecyclerViewHolder<PKTitleInfo> {

        @BindView(R.id.iv_title)
        ImageView ivTitle;
        @BindView(R.id.v_start)
        View vStart;
        @BindView(R.id.v_end)
        View vEnd;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindViewHolder(PKTitleInfo obj, int pos) {
            // Compared on every bind, so a row that loses the click index switches back to its
            // default image when it is rebound.
            if(pos == getClickIndex()){
                ivTitle.setImageResource(obj.getActivityResid());
            }else{
                ivTitle.setImageResource(obj.getDefaultResid());
            }
            // The start view shows only on the first row and the end view only on the last, so a
            // single title shows both.
            setDisplay(vStart, pos == 0);
            setDisplay(vEnd, pos == (getData().size() - 1));
        }
    }
}

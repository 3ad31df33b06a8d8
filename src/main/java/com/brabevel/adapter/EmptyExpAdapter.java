/*
 * Supplies empty-state rows for a list of experience posts; each Integer item is a drawable id
 * shown in iv_empty_view. The tip text depends on fromFollow, which is set once in the
 * constructor. True shows the message that followed users have posted nothing, and false shows the
 * message that nothing has been saved.
 */
package com.brabevel.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabevel.R;

import java.util.List;

public class EmptyExpAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    //标记是我的心得 还是关注的拓友的心得
    private boolean fromFollow;

    public EmptyExpAdapter(List<Integer> images, boolean fromFollow) {
        super(R.layout.item_empty_view, images);
        this.fromFollow = fromFollow;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.iv_empty_view, item);
        if (fromFollow){
            helper.setText(R.id.tv_empty_tip, "你关注的拓友还没有发表过心得");
        } else {
            helper.setText(R.id.tv_empty_tip, "你还没有收藏的心得");
        }
    }
}

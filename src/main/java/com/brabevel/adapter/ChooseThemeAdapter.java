/*
 * Shows theme preview images in a list and marks each row as chosen or not chosen from the item's
 * isSelect flag.
 */
package com.brabevel.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabevel.R;

import java.util.List;

public class ChooseThemeAdapter extends BaseQuickAdapter<ChooseThemeAdapter.ThemeInfo, BaseViewHolder> {
    public ChooseThemeAdapter(List<ThemeInfo> data) {
        super(R.layout.item_choose_theme, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThemeInfo item) {
        // Null items are skipped, so that row keeps whatever its views showed before.
        if (item != null) {
            // The two icons always switch together: iv_choose shows when isSelect is true, and
            // iv_un_choose shows when it is false.
            if (item.isSelect){
                helper.getView(R.id.iv_choose).setVisibility(View.VISIBLE);
                helper.getView(R.id.iv_un_choose).setVisibility(View.GONE);
            }else {
                helper.getView(R.id.iv_choose).setVisibility(View.GONE);
                helper.getView(R.id.iv_un_choose).setVisibility(View.VISIBLE);

            }

            helper.setImageResource(R.id.iv_theme,item.imageId);
        }
    }
    public static class ThemeInfo{
        /**
         * Starts false from the constructor; the select state is changed by writing this field.
         */
        public boolean isSelect;
        public int imageId;
        public ThemeInfo(int imageId){
            this.imageId = imageId;
        }

    }

}

/*
 * Shows share platforms in item_share_platform rows, each with the platform's name and icon, and
 * the name can be drawn in white.
 */
package com.brabevel.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabevel.R;
import com.brabevel.bean.Platform;

import java.util.List;

public class PlatformAdapter extends BaseQuickAdapter<Platform, BaseViewHolder> {


    /**
     * The platform count is taken once from the list given to the constructor, and convert uses it
     * to pick a minimum item width.
     */
    private int size;
    private int screenWidth;
    private boolean useWhiteText;


    public PlatformAdapter(List<Platform> list, int screenWidth, boolean useWhiteText) {
        super(R.layout.item_share_platform, list);
        this.size = list.size();
        this.screenWidth = screenWidth;
        this.useWhiteText = useWhiteText;
    }


    @Override
    protected void convert(BaseViewHolder helper, Platform item) {
        // 按平台数量设置每个控件的最小宽度
        if (size == 5) {
            helper.itemView.setMinimumWidth(screenWidth / 5);
        }
        if (size == 6) {
            helper.itemView.setMinimumWidth(screenWidth / 3);
        }
        if (item != null) {
            TextView tv = helper.getView(R.id.tv_platform_name);
            tv.setText(item.getName());
            if (useWhiteText) {
                tv.setTextColor(mContext.getResources().getColor(R.color.white));
            }
            helper.setImageResource(R.id.iv_platform_icon, item.getResId());
        }
    }
}

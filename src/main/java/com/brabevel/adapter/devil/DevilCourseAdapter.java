/*
 * Binds each DevilCourseBean to a row showing its title and its order number padded to two digits,
 * so 3 shows as "03" and 12 stays "12". A null item leaves the row untouched.
 */
package com.brabevel.adapter.devil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabevel.R;
import com.brabevel.bean.devil.DevilCourseBean;

import java.util.List;

public class DevilCourseAdapter extends BaseQuickAdapter<DevilCourseBean, BaseViewHolder> {

    private String type;

    public DevilCourseAdapter(List<DevilCourseBean> data, String type) {
        super(R.layout.item_devil_course, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, DevilCourseBean item) {
        if (item == null)
            return;
        helper.setText(R.id.tv_course_title, item.getTitle());
        helper.setText(R.id.tv_order_num, String.format("%02d", item.getOrderNum()));
    }
}

/*
 * Shows medal icons with their names, dimming medals not yet earned and passing item taps to an
 * optional listener. Each icon URL is built from the medal key, a stage and an earned flag.
 */
package com.brabevel.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabevel.R;
import com.brabevel.bean.MedalShowBean;
import com.brabevel.enums.MedalTypeEnum;
import com.brabevel.net.NetConstants;
import com.brabevel.util.MedalImgUtil;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * des:勋章墙简化页面adapter
 */
public class SimpleMedalAdapter extends BaseQuickAdapter<MedalShowBean, BaseViewHolder> {
    private OnItemClickListener listener;

    public SimpleMedalAdapter(List<MedalShowBean> data) {
        super(R.layout.item_medal_simple, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MedalShowBean item) {
        if (item == null) {
            return;
        }
        // A medal normally counts as earned when its achieve time is non-blank. Series medals
        // ignore that: they count as earned only when the current value is exactly 6, and they
        // always use stage "1". For example, key k with stage 2, earned, gives MEDAL_BASE_URL +
        // "k_2_1.png".
        boolean acquired = StringUtils.isNotBlank(item.getAchieveTime());
        String url;
        if (MedalTypeEnum.SERIES.getCode().equals(item.getMedalType())) {
            acquired = item.getCurrentValue() == 6;
            url = String.format("%s%s_%s_%d.png", NetConstants.MEDAL_BASE_URL, item.getMedalKey(), "1", acquired ? 1 : 0);
        } else {
            url = String.format("%s%s_%s_%d.png", NetConstants.MEDAL_BASE_URL, item.getMedalKey(), item.getStage(), acquired ? 1 : 0);
        }
        MedalImgUtil.displayMedalImg(url, (ImageView) helper.getView(R.id.medal_iv));
        // Alpha is set in both branches because a recycled holder keeps the previous item's alpha.
        if (!acquired) {
            helper.getView(R.id.medal_iv).setAlpha(0.15f);
        } else {
            helper.getView(R.id.medal_iv).setAlpha(1f);
        }
        helper.setText(R.id.medal_name, item.getMedalName());

        //点击处理
        helper.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still receives
                // taps.
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });
    }

    public void setClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(MedalShowBean medalBean);
    }
}

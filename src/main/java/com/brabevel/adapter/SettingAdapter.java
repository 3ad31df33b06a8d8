/*
 * Turns a list of SettingInfo items into a settings list with three row kinds, chosen by each
 * item's type. Type 0 is a title row whose holder binds nothing, type 1 shows a text value and
 * type 2 shows a switch. Types 1 and 2 share one layout and one holder, which picks the visible
 * views per item. The value from getItemViewType drives onCreateViewHolder, so every item's type
 * must be 0, 1 or 2. The setSettingContent overloads change one item in place and redraw only that
 * row.
 */
package com.brabevel.adapter;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.brabevel.R;
import com.brabevel.base.BaseRecyclerViewAdapter;
import com.brabevel.base.BaseRecyclerViewHolder;
import com.brabevel.bean.SettingInfo;
import com.brabevel.util.log.TopLog;

import java.util.List;

public class SettingAdapter extends BaseRecyclerViewAdapter<SettingInfo> {

    public SettingAdapter(List<SettingInfo> list) {
        this(list, -1);
    }

    public SettingAdapter(List<SettingInfo> list, int selectPosition) {
        super(list, selectPosition);
        setNeedAutoSetClickIndex(false);

        // 0: title, 1: content, 2: switch
        addItemType(0, R.layout.item_setting_title);
        addItemType(1, R.layout.item_setting_content);
        addItemType(2, R.layout.item_setting_content);
    }


    @Override
    public int getItemViewType(int position) {
        return getData(position).getType();
    }

    @Override
    public BaseRecyclerViewHolder<SettingInfo> onCreateViewHolder(View root, int viewType) {
        switch (viewType) {
            case 0:
                return new ViewHolder(root);
            case 1:
            case 2:
                return new SettingViewHolder(root);
            default:
                // Any other type from getItemViewType ends here with an exception, since no layout
                // was registered for it.
                throw new IllegalStateException("未定义的viewType：" + viewType);
        }
    }

    /**
     * Replaces the item's content with entry select of its content list: select 1 on a list of
     * three options shows the second option. Only a NullPointerException is caught and logged, so
     * an out-of-range select still throws.
     */
    public void setSettingContent(int position, int select) {
        try {
            SettingInfo settingInfo = getData(position);
            settingInfo.setContent(settingInfo.getContentList().get(select));

            notifyItemChanged(position);
        } catch (NullPointerException e) {
            TopLog.e(e.getMessage());
        }
    }

    /**
     * Stores the switch state and redraws the row, which sets switchCheck from it on the next
     * bind.
     */
    public void setSettingContent(int position, boolean isCheck) {
        try {
            SettingInfo settingInfo = getData(position);
            settingInfo.setCheck(isCheck);

            notifyItemChanged(position);

        } catch (NullPointerException e) {
            TopLog.e(e.getMessage());
        }
    }

    public void setSettingContent(int position, String content) {
        try {
            SettingInfo settingInfo = getData(position);
            settingInfo.setContent(content);

            notifyItemChanged(position);
        } catch (NullPointerException e) {
            TopLog.e(e.getMessage());
        }
    }

    static class ViewHolder extends BaseRecyclerViewHolder<SettingInfo> {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindViewHolder(SettingInfo settingInfo, int position) {

        }
    }

    class SettingViewHolder extends BaseRecyclerViewHolder<SettingInfo> {

        TextView tvTitle;
        TextView tvContent;
        Switch switchCheck;
        ConstraintLayout clBody;
        View vTop;
        View vSwitchCheck;

        public SettingViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindViewHolder(SettingInfo settingInfo, final int position) {
            tvTitle.setText(settingInfo.getTitle());

            // Both branches set the drawable because a recycled holder may still carry the icon
            // from a VIP row.
            if (settingInfo.isVipStatus()) {
                setCompoundDrawable(tvTitle, R.drawable.icon_plus, 2);
            } else {
                setCompoundDrawable(tvTitle, -1, -1);
            }
            // Visibility is reset on every bind for the same reason. Type 2 shows the switch and
            // its overlay view, and type 1 shows the content text.
            setDisplay(switchCheck, settingInfo.getType() == 2);
            setDisplay(vSwitchCheck, settingInfo.getType() == 2);
            setDisplay(tvContent, settingInfo.getType() == 1);

            setDisplay(vTop, settingInfo.isHaveTopMargin());

            // Any type other than 1 is handled as a switch row here. The listener is attached to
            // vSwitchCheck with this position rather than to the Switch itself.
            if (settingInfo.getType() == 1) {
                tvContent.setText(settingInfo.getContent());
            } else {
                switchCheck.setChecked(settingInfo.isCheck());
                setListener(vSwitchCheck, position);
            }

            // A disabled item only gets a different title color; this method does not block its
            // clicks.
            if (settingInfo.isEnable()) {
                tvTitle.setTextColor(getColor(R.color.col_323640));
            } else {
                tvTitle.setTextColor(getColor(R.color.col_94949b));
            }

        }
    }
}

package com.brabevel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabevel.R;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ScreenUtil;

import java.util.List;

import skin.support.content.res.SkinCompatResources;

/**
 * Renders the multiple-choice options of a recite screen, one string per row. Each string is split
 * into a two-character number label and the trimmed option text after it. Colors come from the
 * skin library, and text that is only English is drawn larger than other text, which has its ASCII
 * semicolons and commas replaced with full-width ones.
 */
public class SelectorAdapter extends BaseAdapter {
    private List<String> optionList;
    private Context context;

    public SelectorAdapter(List<String> optionList, Context context) {
        this.optionList = optionList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return optionList.size();
    }

    @Override
    public Object getItem(int position) {
        return optionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recite_selector_view,
                    null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String opStr = optionList.get(position);
        //数字选项颜色
        int skinColor = CommonUtil.getSkinColor();
        // Each option needs at least two characters, or substring throws. For example, "A. apple"
        // splits into "A." and "apple".
        holder.tv_num.setText(opStr.substring(0, 2));
        if (skinColor == 0 || skinColor == 1) {
            holder.tv_num.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_selector_num_color));
        } else {
            holder.tv_num.setTextColor(context.getResources().getColor(R.color.white));
        }
        String optionText = opStr.substring(2).trim();
        if (CommonUtil.isOnlyEnglish(optionText)) {
            holder.tv_selector.setTextSize(18);
            holder.tv_selector.setText(optionText);
        } else {
            holder.tv_selector.setTextSize(16);
            // replaceAll takes a regex, but ';' and ',' are not special characters there, so they
            // are replaced literally.
            optionText = optionText.replaceAll(";", "；");
            optionText = optionText.replaceAll(",", "，");
            holder.tv_selector.setText(optionText);
        }

        //选项框高度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.rl_root.getLayoutParams();
        layoutParams.height = ScreenUtil.dp2px(context, 71);
        holder.rl_root.setLayoutParams(layoutParams);

        //选项框文字颜色
        holder.tv_selector.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_font_option));
        return convertView;
    }


    /**
     * Only swaps the list. The caller must call notifyDataSetChanged to refresh the rows.
     */
    public void setData(List<String> optionList) {
        this.optionList = optionList;
    }


    private class ViewHolder {
        TextView tv_selector;
        TextView tv_num;
        RelativeLayout rl_root;


        ViewHolder(View view) {
            tv_selector = view.findViewById(R.id.tv_selector);
            tv_num = view.findViewById(R.id.tv_num);
            rl_root = view.findViewById(R.id.rl_root);
        }
    }
}

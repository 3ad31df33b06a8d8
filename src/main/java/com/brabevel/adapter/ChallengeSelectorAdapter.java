/*
 * Shows a list of answer options for a ListView. Each string's first two characters become the
 * number label, and the rest is the option text. Label colour depends on the current skin tag, and
 * row height depends on the screen's pixel height. Rows reuse their views through ViewHolder
 * stored in the view tag.
 */
package com.brabevel.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabevel.R;
import com.brabevel.base.BaseActivity;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ScreenUtil;

import java.util.List;

import skin.support.content.res.SkinCompatResources;

public class ChallengeSelectorAdapter extends BaseAdapter {

    private List<String> senseList;
    private Context context;

    public ChallengeSelectorAdapter(List<String> senseList, Context context) {
        this.senseList = senseList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return senseList.size();
    }

    @Override
    public Object getItem(int position) {
        return senseList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A null parent is passed, so item_recite_selector_view's root layout params come from
            // inflation defaults until rl_root's params are set below.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recite_selector_view, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String wordDescription = senseList.get(position);
        int colorTage = CommonUtil.getSkinColor();
        // Each string must have at least two characters, or substring throws
        // StringIndexOutOfBoundsException.
        holder.tv_num.setText(wordDescription.substring(0, 2));
        //显示皮肤色 除去白色和黑色皮肤
        if (colorTage!=0&&colorTage!=1)
            holder.tv_num.setTextColor(context.getResources().getColor(R.color.white));
        else
            holder.tv_num.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_selector_num_color));

        // For example, "A. apple" gives label "A." and text "apple".
        String text = wordDescription.substring(2).trim();
        // English-only text is shown at size 18 as is. Other text is shown at size 16, with ASCII
        // ';' and ',' changed to full-width marks.
        if (CommonUtil.isOnlyEnglish(text)){
            holder.tv_selector.setTextSize(18);
            holder.tv_selector.setText(text);
        }else {
            holder.tv_selector.setTextSize(16);
            String store_sense = text.replaceAll(";", "；");
            store_sense = store_sense.replaceAll(",", "，");
            holder.tv_selector.setText(store_sense);
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((BaseActivity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);// 获取屏幕规格


        // The cast requires rl_root's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.rl_root.getLayoutParams();
        //屏幕像素 < 900
        if (displayMetrics.heightPixels<900)
            layoutParams.height = ScreenUtil.dp2px(context, 58);//定义item每一项的高度
            else
        layoutParams.height = ScreenUtil.dp2px(context, 71);//定义item每一项的高度

        holder.rl_root.setLayoutParams(layoutParams);


        holder.tv_selector.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_font_option));


        return convertView;
    }

    private class ViewHolder {
        TextView tv_selector;
        TextView tv_num;
        RelativeLayout rl_root;

        ViewHolder(View view) {
            this.tv_selector = (TextView) view.findViewById(R.id.tv_selector);
            this.tv_num = (TextView) view.findViewById(R.id.tv_num);
            this.rl_root = (RelativeLayout) view.findViewById(R.id.rl_root);
        }
    }

    /**
     * Only the list reference is replaced; the caller has to call notifyDataSetChanged for rows to
     * refresh.
     */
    public void setData(List<String> list) {
        senseList = list;
    }


}

/*
 * Fills a ListView with order-type names as radio-style rows, one of which is marked as chosen.
 * The chosen index is fixed when the adapter is built. getView compares each row's index with it
 * and gives the match the active radio icon and accent text color; every other row gets the
 * default icon and dark text. Recycled rows reuse their ViewHolder from the view tag.
 */
package com.brabevel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabevel.R;

import java.util.List;

public class FavouriteChooseOrderTypeAdapter extends BaseAdapter {

    List<String> datas;
    Context context;
    /**
     * Index of the chosen row. A value that is no index in the list, such as -1, leaves every row
     * unselected.
     */
    int position;  //选中下标

    public FavouriteChooseOrderTypeAdapter(Context context, List<String> datas, int position) {
        this.datas = datas;
        this.context = context;
        this.position = position;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        ViewHolder viewHolder ;
        if (convertView == null){
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.item_favourite_choose_order_type,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String result = datas.get(index);

        // Both branches set the text, icon and color, so a recycled row never carries over the
        // other state's styling.
        if (position == index ){
            //此处为选中后文字图片变化
            viewHolder.tv.setText(result);
            viewHolder.tv.setTextColor(context.getResources().getColor(R.color.col_f85a44));
            viewHolder.iv.setImageResource(R.drawable.icon_radio_active);
        }else {
            viewHolder.tv.setText(result);
            viewHolder.tv.setTextColor(context.getResources().getColor(R.color.col_323640));
            viewHolder.iv.setImageResource(R.drawable.icon_radio_default);
        }

        return convertView;
    }

    class ViewHolder{

        TextView tv;
        ImageView iv;

        ViewHolder(View view){
            tv = (TextView) view.findViewById(R.id.tv_order_type);
            iv = (ImageView) view.findViewById(R.id.iv_check);
        }
    }
}

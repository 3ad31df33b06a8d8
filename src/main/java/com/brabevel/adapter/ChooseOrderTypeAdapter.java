/*
 * Lists order-type labels and highlights one row, chosen by the index given to the constructor,
 * with col_f85a44 text and a visible check icon. Every other row gets col_323640 text and no icon.
 */
package com.brabevel.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabevel.R;

import java.util.List;

public class ChooseOrderTypeAdapter extends BaseAdapter {

    List<String> datas;
    Context context;
    /**
     * Fixed at construction; no method here changes it, so a new selection needs a new adapter.
     */
    int position;

    public ChooseOrderTypeAdapter(Context context,List<String> datas,int position) {
            this.datas=datas;
            this.context = context;
            this.position=position;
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
    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        if( convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_choose_order_type, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder )convertView.getTag();
        }

        String data = datas.get(position);

        // Both branches set text, colour and icon visibility, so a recycled view never keeps an
        // earlier row's highlight.
        if (this.position==position){
            holder.tv.setText(data);
            holder.tv.setTextColor(context.getResources().getColor(R.color.col_f85a44));
            holder.iv.setVisibility(View.VISIBLE);
        }else {
            holder.tv.setText(data);
            holder.tv.setTextColor(context.getResources().getColor(R.color.col_323640));
            holder.iv.setVisibility(View.GONE);
        }

        return convertView;
    }
    class ViewHolder{

        TextView tv;
        ImageView iv;
        ViewHolder(View view) {
            tv = (TextView) view.findViewById(R.id.tv_order_type);
            iv=(ImageView)view.findViewById(R.id.iv_check);
        }

    }


}

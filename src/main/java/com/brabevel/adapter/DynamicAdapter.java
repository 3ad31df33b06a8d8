/*
 * Fills a ListView with DynamicInfo entries, each row showing a title, an optional label, a
 * creation time, an author and a thumbnail. getView reuses a recycled row when one is passed in,
 * reaching its ViewHolder through the view's tag, and otherwise inflates item_dynamic and stores a
 * new holder there. The row's values then come from the list at that position. The time goes
 * through GDateUtil, which parses the short date string and formats it again with Chinese units.
 */
package com.brabevel.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;
import com.brabevel.bean.api.DynamicInfo;
import com.brabevel.util.FrescoImageLoader;
import com.brabevel.util.GDateUtil;

import java.text.ParseException;
import java.util.List;

public class DynamicAdapter extends BaseAdapter{
    private Context context;
    private List<DynamicInfo> dynamicInfoLists;

    public DynamicAdapter(Context context,List<DynamicInfo> dynamicInfoLists){
        this.context=context;
        this.dynamicInfoLists=dynamicInfoLists;
    }

    @Override
    public int getCount() {
        return dynamicInfoLists.size();
    }

    @Override
    public Object getItem(int position) {
        return dynamicInfoLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflating only when nothing is recycled keeps the findViewById lookups to one set per
        // row view, and the tag carries the holder to later calls.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dynamic,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        DynamicInfo dynamicInfo = dynamicInfoLists.get(position);
        holder.title.setText(dynamicInfo.getTitle());
        // The label view is hidden when getLabel is empty. When it is visible, the text it shows
        // comes from getCnLabel, not getLabel.
        if(TextUtils.isEmpty(dynamicInfo.getLabel())){
            holder.lable.setVisibility(View.GONE);
        }else {
            holder.lable.setVisibility(View.VISIBLE);
            holder.lable.setText(dynamicInfo.getCnLabel());
        }


        // If the date string cannot be parsed, the stack trace is printed and the time view keeps
        // whatever text it already had.
        try {
            String timeStr = GDateUtil.getShortDateStrWithZhUnit(GDateUtil.getDateFromShortDateStr(dynamicInfo.getCreateTimeStr()));
            holder.time.setText(timeStr);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.author.setText(dynamicInfo.getAuthor());
        String thumbImg = dynamicInfo.getPicture();

        // An empty picture url clears the row's image instead of loading one.
        if (!TextUtils.isEmpty(thumbImg)) {
            FrescoImageLoader.getImageLoader(context).displayImageFromUrl(thumbImg, holder.thumb);
        } else {
            holder.thumb.setImageURI((Uri) null);
        }
        return convertView;

    }
    class ViewHolder{
        TextView title;
        TextView lable;
        TextView time;
        TextView author;
        SimpleDraweeView thumb;
        RelativeLayout rootView;
        public ViewHolder(View view) {
            title=(TextView)view.findViewById(R.id.dynamic_title);
            lable=(TextView)view.findViewById(R.id.dynamic_lable);
            time=(TextView)view.findViewById(R.id.dynamic_time);
            author=(TextView)view.findViewById(R.id.dynamic_author);
            thumb=(SimpleDraweeView) view.findViewById(R.id.dynamic_picture);
            rootView=(RelativeLayout)view.findViewById(R.id.root_view);
        }
    }
}

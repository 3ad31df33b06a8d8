/*
 * ListView adapter that shows one row per AffixInfo: a type label from AffixTypeEnum and a line
 * joining the data and translation. A row whose data and translation are both blank collapses, and
 * MEMORY rows omit the trailing ">". Rows are inflated once and reused through a holder kept in
 * the view tag. setData swaps the list and asks the list view to redraw.
 */
package com.brabevel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabevel.R;
import com.brabevel.bean.api.affix.AffixInfo;
import com.brabevel.enums.AffixTypeEnum;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class AffixAdapter extends BaseAdapter {

    /**
     * Held by reference; getCount calls size() on it, so it must not be null.
     */
    private List<AffixInfo> data;
    /**
     * Refreshed from the parent on each getView call.
     */
    private Context context;

    public AffixAdapter(List<AffixInfo> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        context = parent.getContext();
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_affix_data, null);
            holder = new ViewHolder(convertView);
            // The tag keeps the holder, so a recycled row skips the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AffixInfo affixInfo = data.get(position);
        // For a null item nothing is rebound, so a recycled row keeps what it showed before.
        if (affixInfo != null) {
            holder.tvAffixType.setText(AffixTypeEnum.getDescByCode(affixInfo.getType()));
            // isBlank counts null, empty and whitespace-only as blank; for example, data "  " with
            // a null translation hides the row.
            if (StringUtils.isBlank(affixInfo.getData()) && StringUtils.isBlank(affixInfo.getTran())) {
                holder.llRoot.setVisibility(View.GONE);
            } else {
                holder.llRoot.setVisibility(View.VISIBLE);

                // 记忆技巧类型末尾不显示>
                if (AffixTypeEnum.MEMORY.getCode().equals(affixInfo.getType())) {
                    String valStr = "";
                    String nameStr = "";
                    // Null parts become empty strings, so data "pre" with a null translation shows
                    // "pre " with a trailing space.
                    if (affixInfo.getData() != null) {
                        valStr = affixInfo.getData();
                    }
                    if (affixInfo.getTran() != null) {
                        nameStr = affixInfo.getTran();
                    }
                    holder.tvDataTran.setText(String.format("%s %s", valStr, nameStr));
                } else {
                    String valStr = "";
                    String nameStr = "";
                    if (affixInfo.getData() != null) {
                        valStr = affixInfo.getData();
                    }
                    if (affixInfo.getTran() != null) {
                        nameStr = affixInfo.getTran();
                    }
                    // For example, data "pre" and translation "before" show "pre before >".
                    holder.tvDataTran.setText(String.format("%s %s >", valStr, nameStr));
                }
            }
        }
        return convertView;
    }

    public void setData(List<AffixInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public List<AffixInfo> getData() {
        return data;
    }

    /**
     * The position is the id, so ids shift whenever setData replaces the list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Resolves the three row views once per inflated row.
     */
    static class ViewHolder {
        LinearLayout llRoot;
        TextView tvAffixType;
        TextView tvDataTran;

        ViewHolder(View view) {
            this.llRoot = view.findViewById(R.id.ll_root);
            this.tvAffixType = view.findViewById(R.id.tv_affix_type);
            this.tvDataTran = view.findViewById(R.id.tv_data_tran);
        }

    }


}

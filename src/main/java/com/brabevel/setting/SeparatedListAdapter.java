/*
 * Flattens a list of sections, each a title row followed by its own adapter's rows, into one list.
 * getItem, getItemViewType and getView use the same walk: a section takes its row count plus one
 * positions, and position 0 of a section is its header. View types are offset by section so the
 * types of different sections do not collide, with type 0 kept for headers.
 */
package com.brabevel.setting;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list in sections: each section is a title row followed by the rows of its own adapter.
 * Title rows cannot be clicked.
 */
public class SeparatedListAdapter extends BaseAdapter {
    /**
     * Type 0 is reserved for headers, and section row types start at 1.
     */
    private static final int TYPE_HEADER = 0;

    private final Context mContext;
    private final List<String> mTitles = new ArrayList<>();
    /**
     * mTitles and mSections are kept in step by index, since addSection is the only place that
     * adds to them.
     */
    private final List<Adapter> mSections = new ArrayList<>();

    public SeparatedListAdapter(Context context) {
        mContext = context;
    }

    public void addSection(String title, Adapter adapter) {
        mTitles.add(title);
        mSections.add(adapter);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int total = 0;
        for (Adapter a : mSections) {
            // One position is added per section for its header, so sections with 2 and 3 rows give
            // 7.
            total += a.getCount() + 1;
        }
        return total;
    }

    @Override
    public Object getItem(int position) {
        for (int i = 0; i < mSections.size(); i++) {
            Adapter a = mSections.get(i);
            int size = a.getCount() + 1;
            if (position == 0) {
                return mTitles.get(i);
            }
            if (position < size) {
                // The title row is at 0, so the section's rows are shifted down by one.
                return a.getItem(position - 1);
            }
            position -= size;
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // One type for headers plus the types of each section, for example 1 + 1 + 2 = 4 for
        // sections with one and two types.
        int types = 1;
        for (Adapter a : mSections) {
            types += a.getViewTypeCount();
        }
        return types;
    }

    @Override
    public int getItemViewType(int position) {
        int typeOffset = TYPE_HEADER + 1;
        for (Adapter a : mSections) {
            int size = a.getCount() + 1;
            if (position == 0) {
                return TYPE_HEADER;
            }
            if (position < size) {
                // With sections of 2 rows (one type) and 3 rows, position 4 skips 3 positions to
                // become 1 in the second section with offset 2, and returns 2 plus that section's
                // type for row 0.
                return typeOffset + a.getItemViewType(position - 1);
            }
            position -= size;
            typeOffset += a.getViewTypeCount();
        }
        return IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // Headers are type 0 and cannot be clicked; a position past the end gives
        // IGNORE_ITEM_VIEW_TYPE and so counts as enabled.
        return getItemViewType(position) != TYPE_HEADER;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        for (int i = 0; i < mSections.size(); i++) {
            Adapter a = mSections.get(i);
            int size = a.getCount() + 1;
            if (position == 0) {
                return headerView(mTitles.get(i), convertView);
            }
            if (position < size) {
                return a.getView(position - 1, convertView, parent);
            }
            position -= size;
        }
        return null;
    }

    private View headerView(String title, View convertView) {
        // A recycled TextView is reused, since only header positions report type 0.
        TextView header = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        int pad = (int) (8 * mContext.getResources().getDisplayMetrics().density);
        header.setPadding(2 * pad, pad, 2 * pad, pad);
        header.setTypeface(Typeface.DEFAULT_BOLD);
        header.setTextColor(Color.DKGRAY);
        header.setBackgroundColor(Color.rgb(0xee, 0xee, 0xee));
        header.setText(title);
        return header;
    }
}

/*
 * Stand-in for zhy's TagFlowLayout (com.zhy.view.flowlayout, flowlayout-lib), a library no registry serves.
 * A FlowLayout of the adapter's tags; tapping a tag selects it (or unselects a selected one) and tells the
 * adapter. The layout's max_select attribute, when the app's resources declare it, caps how many tags are
 * selected at once: with 1, selecting another tag unselects the previous one; -1 (the default) is no cap.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    private TagAdapter mTagAdapter;
    private int mSelectedMax = -1;
    private final Set<Integer> mSelectedView = new LinkedHashSet<>();

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        int attr = attrs == null ? 0 : getResources().getIdentifier("max_select", "attr", context.getPackageName());
        if (attr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
            mSelectedMax = a.getInt(0, -1);
            a.recycle();
        }
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mSelectedView.clear();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(position, v);
                }
            });
            addView(tagView);
        }
    }

    @SuppressWarnings("unchecked")
    private void toggle(int position, View view) {
        if (mSelectedView.contains(position)) {
            mSelectedView.remove(position);
            view.setSelected(false);
            mTagAdapter.unSelected(position, view);
            return;
        }
        if (mSelectedMax == 1 && mSelectedView.size() == 1) {
            int previous = mSelectedView.iterator().next();
            mSelectedView.clear();
            View previousView = getChildAt(previous);
            previousView.setSelected(false);
            mTagAdapter.unSelected(previous, previousView);
        } else if (mSelectedMax > 0 && mSelectedView.size() >= mSelectedMax) {
            return;
        }
        mSelectedView.add(position);
        view.setSelected(true);
        mTagAdapter.onSelected(position, view);
    }
}

/*
 * Arc pop-up menu that inflates arc_menu, whose control_layout toggles the ArcLayout of items on
 * finger-up. addItem hides each item and wraps its click listener. On click, the wrapper asks the
 * ArcLayout to switch state and hands it a callback. The callback clears other selections, marks
 * the clicked item selected, swaps the control background from the item's ItemInfo tag, then calls
 * the caller's listener. The selected index is static, so every ArcMenu in the process shares it.
 */
package com.brabevel.upschool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.brabevel.R;
import com.brabevel.view.ArcLayout;

/**
 * 整个圆弧Menu的ViewGroup
 */
public class ArcMenu extends RelativeLayout {

    private ArcLayout mArcLayout;

    private ViewGroup mControlLayout;

    /**
     * Static, so getSelected reports the last selection made in any instance; it starts at 0.
     */
    private static int mSelected = 0;

    public ArcMenu(Context context) {
        this(context, null);
    }

    public ArcMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public static int getSelected() {
        return mSelected;
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.arc_menu, this);
        mArcLayout = (ArcLayout) findViewById(R.id.item_layout);
        mControlLayout = (ViewGroup) findViewById(R.id.control_layout);
        // Being clickable makes the view consume ACTION_DOWN, so it keeps receiving the gesture
        // through ACTION_UP even though onTouch returns false.
        mControlLayout.setClickable(true);
        mControlLayout.setOnTouchListener(new OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                // Toggles only while no animation runs, so taps during an animation are ignored.
                if (ev.getAction() == MotionEvent.ACTION_UP && !mArcLayout.isAnimating()) {
                    mArcLayout.switchState(true);
                }
                // Returning false lets the view's own touch handling run as well.
                return false;
            }
        });
    }

    public boolean isExpanded() {
        return mArcLayout.isExpanded();
    }

    public void switchState() {
        mArcLayout.switchState(true);
    }

    public void addItem(View item, OnClickListener listener) {
        item.setVisibility(View.INVISIBLE);
        mArcLayout.addView(item);
        // The caller's listener is wrapped, not set directly; see getItemClickListener.
        item.setOnClickListener(getItemClickListener(listener));
    }

    /**
     * 选中某一项后调用：标记选中并按该项的ItemInfo更新控制按钮背景
     */
    public void onArcItemSelected(View view) {
        view.setSelected(true);
        // The tag must be an ItemInfo or null; any other type fails this cast.
        ItemInfo item = (ItemInfo) view.getTag();
        if (view.getTag() != null) {
            mSelected = item.index;
            mControlLayout.setBackgroundResource(item.attachId);
        }
    }

    private OnClickListener getItemClickListener(final OnClickListener listener) {
        return new OnClickListener() {
            @Override
            public void onClick(final View viewClicked) {

                //注意：在收起菜单时，将获得的此分项的内容传给回调函数
                mArcLayout.switchState(true, viewClicked, new OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        // Clears the selected flag on every other child, so at most one item stays
                        // selected.
                        for (int i = 0, len = mArcLayout.getChildCount(); i < len; i++) {
                            View child = mArcLayout.getChildAt(i);
                            if (viewClicked != child && child.isSelected()) {
                                child.setSelected(false);
                            }
                        }
                        // Clicking the item that is already selected goes no further. With a null
                        // listener the item is never marked selected.
                        if (!viewClicked.isSelected() && listener != null) {
                            onArcItemSelected(viewClicked);
                            listener.onClick(viewClicked);
                        }
                    }
                });
            }
        };
    }

    /**
     * Per-item data kept as the view's tag. index is what getSelected reports, and attachId is the
     * drawable resource set as the control background.
     */
    public static class ItemInfo {
        public int index;
        public int attachId;

        public ItemInfo(int index, int attachId) {
            this.index = index;
            this.attachId = attachId;
        }
    }
}

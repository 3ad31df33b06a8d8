/*
 * A floating menu that inflates a control button and an ArcLayout of items into itself, and
 * toggles the arc when the control is tapped. Items added through addItem get a wrapping click
 * listener that animates the arc around the tapped item before running the caller's listener. An
 * optional ExpandListener receives expand and close notices from both paths.
 */
package com.brabevel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.brabevel.R;

public class ArcMenu extends RelativeLayout {
    private ArcLayout mArcLayout;
    private ViewGroup mControlLayout;
    private static int mSelected = 0;
    /**
     * Optional; every use checks for null, so leaving it unset only drops the notices.
     */
    private ExpandListener expandListener;

    public interface ExpandListener {
        void expand();

        void close();
    }

    public ArcMenu(Context context) {
        this(context, null);
    }

    public void setExpandListener(ExpandListener expandListener) {
        this.expandListener = expandListener;
    }

    public ArcMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater =
            (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.arc_menu, this);
        mArcLayout = (ArcLayout) findViewById(R.id.item_layout);
        mControlLayout = (ViewGroup) findViewById(R.id.control_layout);
        mControlLayout.setClickable(true);
        mControlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps during an animation are ignored, so a second tap cannot start a new toggle
                // mid-animation.
                if (mArcLayout.isAnimating()) {
                    return;
                }

                mArcLayout.switchState(true);
                // State is read after the toggle is requested: close is reported when isExpanded
                // returns true, expand otherwise.
                if (mArcLayout.isExpanded()) {
                    if (expandListener != null) {
                        expandListener.close();
                    }
                } else {
                    if (expandListener != null) {
                        expandListener.expand();
                    }
                }
            }
        });
    }

    public boolean isExpanded() {
        return mArcLayout.isExpanded();
    }

    public void switchState() {
        mArcLayout.switchState(true);
    }

    public void addItem(View item, final View.OnClickListener listener) {
        // The item is hidden when added, and its click is routed through getItemClickListener
        // rather than set directly.
        item.setVisibility(View.INVISIBLE);
        mArcLayout.addView(item);
        item.setOnClickListener(getItemClickListener(listener));
    }

    private View.OnClickListener getItemClickListener(final View.OnClickListener listener) {
        return new View.OnClickListener() {

            @Override
            public void onClick(final View viewClicked) {
                // The tapped view and a completion listener are passed to switchState; the inner
                // listener runs the caller's listener with the tapped item, calls
                // switchState(false) and reports close. With a null listener none of that runs.
                mArcLayout.switchState(true,
                    viewClicked, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onClick(viewClicked);
                                mArcLayout.switchState(false);
                                if (expandListener != null) {
                                    expandListener.close();
                                }
                            }
                        }
                    });
            }
        };
    }
}

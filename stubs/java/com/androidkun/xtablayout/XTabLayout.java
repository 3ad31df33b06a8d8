/*
 * Stand-in for XTabLayout (com.androidkun.xtablayout.XTabLayout), a library no registry serves.
 * Written from the app's callers: a horizontal row of text tabs bound to a ViewPager (one tab per page,
 * titled by the adapter's page titles). Tapping a tab switches the pager, paging selects the tab, and the
 * tab-selected listeners hear each change. The selected tab is drawn in the selected colour with an
 * indicator bar; the colours come from the layout's xTab* attributes when the app's resources define them.
 */
package com.androidkun.xtablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class XTabLayout extends HorizontalScrollView {

    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private final Strip strip;
    private Tab selectedTab;
    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    private int textColor = Color.GRAY;
    private int selectedTextColor = Color.BLACK;
    private int indicatorColor = Color.BLACK;
    private int indicatorHeight;
    private float textSizePx;

    /**
     * Only page selection is heard here, not scroll offsets, so the indicator jumps to the new tab
     * once paging settles; the XTabLayout library instead slides its indicator along with the
     * swipe.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            if (position >= 0 && position < tabs.size()) {
                selectTab(tabs.get(position));
            }
        }
    };

    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populateFromPagerAdapter();
        }
    };

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        indicatorHeight = (int) (2 * density);
        textSizePx = 14 * getResources().getDisplayMetrics().scaledDensity;
        readAttributes(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new Strip(context);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Reads the xTab* attributes the layout sets, when the app's resources declare them. */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        String[] names = {"xTabTextColor", "xTabSelectedTextColor", "xTabIndicatorColor", "xTabIndicatorHeight", "xTabTextSize"};
        for (int i = 0; i < names.length; i++) {
            int attr = getResources().getIdentifier(names[i], "attr", context.getPackageName());
            if (attr == 0) {
                continue;
            }
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
            if (a.hasValue(0)) {
                switch (i) {
                    case 0: textColor = a.getColor(0, textColor); break;
                    case 1: selectedTextColor = a.getColor(0, selectedTextColor); break;
                    case 2: indicatorColor = a.getColor(0, indicatorColor); break;
                    case 3: indicatorHeight = a.getDimensionPixelSize(0, indicatorHeight); break;
                    default: textSizePx = a.getDimension(0, textSizePx); break;
                }
            }
            a.recycle();
        }
    }

    /** One tab per page of the pager's adapter; the tabs and the pager follow each other from now on. */
    public void setupWithViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        if (pagerAdapter != null) {
            pagerAdapter.unregisterDataSetObserver(adapterObserver);
        }
        viewPager = pager;
        pagerAdapter = pager == null ? null : pager.getAdapter();
        if (pager != null) {
            pager.addOnPageChangeListener(pageListener);
        }
        if (pagerAdapter != null) {
            pagerAdapter.registerDataSetObserver(adapterObserver);
        }
        populateFromPagerAdapter();
    }

    private void populateFromPagerAdapter() {
        tabs.clear();
        strip.removeAllViews();
        selectedTab = null;
        if (pagerAdapter == null) {
            return;
        }
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            Tab tab = new Tab(i);
            tab.setText(pagerAdapter.getPageTitle(i));
            tabs.add(tab);
            strip.addView(tab.view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        if (viewPager != null && viewPager.getCurrentItem() < tabs.size()) {
            selectTab(tabs.get(viewPager.getCurrentItem()));
        }
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public int getSelectedTabPosition() {
        return selectedTab != null ? selectedTab.position : -1;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    void selectTab(Tab tab) {
        Tab previous = selectedTab;
        if (previous == tab) {
            for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
                l.onTabReselected(tab);
            }
        } else {
            selectedTab = tab;
            for (Tab t : tabs) {
                t.view.setSelected(t == tab);
                t.view.setTextColor(t == tab ? selectedTextColor : textColor);
            }
            strip.invalidate();
            if (previous != null) {
                for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
                    l.onTabUnselected(previous);
                }
            }
            for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
                l.onTabSelected(tab);
            }
        }
        if (viewPager != null && viewPager.getCurrentItem() != tab.position) {
            viewPager.setCurrentItem(tab.position);
        }
    }

    /** The row of tab views, drawing the indicator under the selected one. */
    private class Strip extends LinearLayout {
        private final Paint paint = new Paint();

        Strip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (selectedTab != null && indicatorHeight > 0) {
                View v = selectedTab.view;
                paint.setColor(indicatorColor);
                canvas.drawRect(v.getLeft(), getHeight() - indicatorHeight, v.getRight(), getHeight(), paint);
            }
        }
    }

    public class Tab {
        private final int position;
        private final TextView view;

        Tab(int position) {
            this.position = position;
            view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
            view.setTextColor(textColor);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select();
                }
            });
        }

        public int getPosition() {
            return position;
        }

        public Tab setText(CharSequence text) {
            view.setText(text);
            return this;
        }

        public void select() {
            selectTab(this);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }
}

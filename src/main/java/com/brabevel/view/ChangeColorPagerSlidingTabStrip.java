/*
 * Keeps a scrolling row of titles in step with a ViewPager. setViewPager registers pageListener
 * and builds one TextView per adapter page. While the pager scrolls, the listener stores
 * currentPosition and currentPositionOffset, scrolls the strip and redraws, and onDraw uses those
 * values to slide the indicator between tab centres. selectedPosition, set on page selection,
 * decides which title is drawn in the selected colour. The two positions are kept apart so that
 * the colour changes only when a page is selected, while the indicator follows the finger.
 */
package com.brabevel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 跟随 ViewPager 的横向标题栏：每页一个标题（PagerAdapter.getPageTitle），点击标题切换页面，
 * 选中的标题用选中色，其余用普通色，选中标题下方画一条随滑动移动的指示线。
 */
public class ChangeColorPagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * This is the single child of the scroll view, and it holds only TextViews made by addTextTab;
     * updateTabStyles relies on that when it casts.
     */
    private final LinearLayout tabsContainer;
    private ViewPager pager;
    private int tabCount;
    private int currentPosition = 0;
    private float currentPositionOffset = 0f;
    private int selectedPosition = 0;

    private int textSize;
    private int textColor = Color.parseColor("#919096");
    private int textSelectColor = Color.parseColor("#3f434f");
    private Typeface typeface = null;
    private int typefaceStyle = Typeface.NORMAL;

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private final int indicatorWidth;
    private final int tabPadding;
    /**
     * Holds the last scroll offset applied, so scrollToChild skips repeated scrollTo calls for the
     * same value.
     */
    private int lastScrollX = 0;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Positions past the built tabs are ignored, since there is no tab for them to follow.
            if (position >= tabCount) {
                return;
            }
            currentPosition = position;
            currentPositionOffset = positionOffset;
            View tab = tabsContainer.getChildAt(position);
            // The scroll offset is the same fraction of the current tab's width: at offset 0.5 on
            // a 100px tab, the strip scrolls 50px beyond the tab's centred position.
            scrollToChild(position, tab == null ? 0 : (int) (positionOffset * tab.getWidth()));
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            updateTabStyles();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // When scrolling stops, the strip is centred on the page the pager settled on,
                // dropping any partial offset.
                scrollToChild(pager.getCurrentItem(), 0);
            }
        }
    };

    public ChangeColorPagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public ChangeColorPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChangeColorPagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // fillViewport makes the row at least as wide as the strip when the titles are short;
        // setWillNotDraw(false) makes sure onDraw runs for the indicator.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        indicatorWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        tabPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        // Detaches from a previous pager so only one pager drives the strip; the new pager must
        // not be null.
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        pager.addOnPageChangeListener(pageListener);
        // Both positions start at the pager's current page so that the colour and the indicator
        // agree from the first draw.
        currentPosition = selectedPosition = pager.getCurrentItem();
        currentPositionOffset = 0f;
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        // The tabs are built only here, so the titles show the adapter as it stood when
        // setViewPager ran; a pager with no adapter gives no tabs.
        tabCount = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        for (int i = 0; i < tabCount; i++) {
            CharSequence title = pager.getAdapter().getPageTitle(i);
            // A page with no title gets an empty tab, so tab indexes still match page indexes.
            addTextTab(i, title == null ? "" : title.toString());
        }
        updateTabStyles();
    }

    private void addTextTab(final int position, String title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap only changes the pager's page; the colour and the indicator follow from
                // the listener callbacks this causes.
                pager.setCurrentItem(position);
            }
        });
        tabsContainer.addView(tab, position, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setTypeface(typeface, typefaceStyle);
            // Every style field is applied to every tab, so any setter can change one field and
            // call this.
            tab.setTextColor(i == selectedPosition ? textSelectColor : textColor);
        }
        invalidate();
    }

    private void scrollToChild(int position, int offset) {
        View tab = tabsContainer.getChildAt(position);
        if (tab == null) {
            return;
        }
        // 让选中的标题尽量居中
        int newScrollX = tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2;
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabCount == 0) {
            return;
        }
        View currentTab = tabsContainer.getChildAt(currentPosition);
        if (currentTab == null) {
            return;
        }
        // Tab edges are in the container's coordinates, which match the strip's scrolled content,
        // so the line stays under its tab as the strip scrolls.
        float center = (currentTab.getLeft() + currentTab.getRight()) / 2f;
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            float nextCenter = (nextTab.getLeft() + nextTab.getRight()) / 2f;
            // The centre is interpolated toward the next tab: with centres 100 and 200 at offset
            // 0.25, the line is centred at 125.
            center = center + (nextCenter - center) * currentPositionOffset;
        }
        indicatorPaint.setColor(textSelectColor);
        int height = getHeight();
        // The line is indicatorWidth wide, centred on that point, and indicatorHeight tall along
        // the bottom edge, drawn in the selected text colour.
        canvas.drawRect(center - indicatorWidth / 2f, height - indicatorHeight,
                center + indicatorWidth / 2f, height, indicatorPaint);
    }

    /**
     * 选中第 position 个标题（只改标题和指示线，不切换页面）
     */
    public void initSelect(int position) {
        // The range is checked against tabCount, so this does nothing until setViewPager has built
        // the tabs.
        if (position < 0 || position >= tabCount) {
            return;
        }
        selectedPosition = currentPosition = position;
        currentPositionOffset = 0f;
        updateTabStyles();
        // The scroll is posted because tab positions and widths are only known after layout.
        post(new Runnable() {
            @Override
            public void run() {
                scrollToChild(selectedPosition, 0);
            }
        });
    }

    /**
     * 字号，单位 px
     */
    public void setTextSize(int textSizePx) {
        // The value is used as pixels at updateTabStyles, not as sp.
        this.textSize = textSizePx;
        updateTabStyles();
    }

    public void setTypeface(Typeface typeface, int style) {
        this.typeface = typeface;
        this.typefaceStyle = style;
        updateTabStyles();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        updateTabStyles();
    }

    public void setTextSelectColor(int textSelectColor) {
        this.textSelectColor = textSelectColor;
        updateTabStyles();
    }
}

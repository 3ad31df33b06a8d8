/*
 * Stand-in for MZBannerView (com.zhouwei.mzbanner.MZBannerView), a library no registry serves.
 * Written from the app's caller: a ViewPager of banner pages made by the holder creator, a row of indicator
 * dots (selected / unselected drawables) at the bottom, and, once started, a page turn every delayed time,
 * going round to the first page after the last.
 */
package com.zhouwei.mzbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages are laid flat in a plain ViewPager in this stub, with none of the library's side-page
 * effect. The pager does not loop endlessly either: getCount is just the item count. So the turn
 * after the last page jumps back to page 0 with a smooth scroll across every page, not on to a
 * following copy.
 */
public class MZBannerView<T> extends RelativeLayout {

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ImageView> dots = new ArrayList<>();
    private List<T> data = new ArrayList<>();
    private MZHolderCreator holderCreator;
    private int unselectedRes;
    private int selectedRes;
    private int delayedTime = 3000;
    private boolean playing;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (playing && data.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % data.size());
                handler.postDelayed(this, delayedTime);
            }
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MZBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        indicator.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
        addView(indicator, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots(position);
            }
        });
    }

    /** The drawables of the unselected and selected indicator dots. */
    public void setIndicatorRes(int unSelectRes, int selectRes) {
        unselectedRes = unSelectRes;
        selectedRes = selectRes;
        updateDots(viewPager.getCurrentItem());
    }

    /** Shows one page per item, each made by a holder from the creator. */
    public void setPages(List<T> datas, MZHolderCreator mzHolderCreator) {
        data = datas == null ? new ArrayList<T>() : datas;
        holderCreator = mzHolderCreator;
        viewPager.setAdapter(new BannerAdapter());
        indicator.removeAllViews();
        dots.clear();
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = gap;
            lp.rightMargin = gap;
            indicator.addView(dot, lp);
            dots.add(dot);
        }
        updateDots(0);
    }

    /** The time between page turns, in milliseconds. */
    public void setDelayedTime(int delayedTime) {
        this.delayedTime = delayedTime;
    }

    /** Starts turning the pages. */
    public void start() {
        handler.removeCallbacks(turnPage);
        playing = true;
        handler.postDelayed(turnPage, delayedTime);
    }

    @Override
    protected void onDetachedFromWindow() {
        playing = false;
        handler.removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    private void updateDots(int position) {
        for (int i = 0; i < dots.size(); i++) {
            int res = i == position ? selectedRes : unselectedRes;
            if (res != 0) {
                dots.get(i).setImageResource(res);
            }
        }
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            MZViewHolder<T> holder = holderCreator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), position, data.get(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}

/*
 * Shows a swipeable intro of five images once per app version, then opens the login screen.
 * onCreate asks GuideState whether the intro is needed; if not, it goes straight to LoginActivity.
 * Otherwise GuidePageAdapter supplies one page per image, and GuidePageChangeListener keeps a row
 * of indicator dots in step with the pager. When the last page is selected it arms a one-second
 * timer that marks the guide done and redirects. The timer is held in guideTimer, which the
 * listener and onDestroy share.
 */
package com.brabevel.upschool.modules.boot;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brabevel.R;
import com.brabevel.upschool.activity.BaseActivity;
import com.brabevel.upschool.modules.login.LoginActivity;
import com.brabevel.upschool.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class GuideActivity extends BaseActivity {

    /**
     * Pending redirect timer started on the last page, or null when none is armed; it is cancelled
     * on every page change and in onDestroy.
     */
    private Subscription guideTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (GuideState.isNeedGuide()) {
            setContentView(R.layout.activity_guide);
            init();
        } else {
            // On this branch no layout is set; the activity only launches LoginActivity.
            redirectToLoginPage();
        }
    }

    private void init() {
        // Page order follows this array, and its length also sets the number of dots, so adding an
        // image adds both a page and a dot.
        int[] ids = new int[]{R.drawable.yindao1, R.drawable.yindao2, R.drawable.yindao3, R.drawable.yindao4, R.drawable.yindao5};
        ViewGroup groupRoot = (ViewGroup) findViewById(R.id.guide_viewgroup);
        ViewPager pageRoot = (ViewPager)findViewById(R.id.guide_pages);
        pageRoot.setAdapter(new GuidePageAdapter(getLayoutInflater(), ids));
        // The dot count must equal the adapter's page count, because onPageSelected indexes the
        // dot array by page position.
        pageRoot.addOnPageChangeListener(new GuidePageChangeListener(ids.length, groupRoot, this));
    }

    private void redirectToLoginPage() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Stops a pending timer from calling completeGuide and starting LoginActivity after the
        // activity is destroyed.
        if (guideTimer != null) {
            guideTimer.unsubscribe();
        }
        super.onDestroy();
    }



    /**
     * All pages are built once in the constructor; instantiateItem and destroyItem only attach and
     * detach the same views.
     */
    class GuidePageAdapter extends PagerAdapter {

        private List<View> viewList = new ArrayList<>();

        public GuidePageAdapter(LayoutInflater inflater, int[] ids) {
            for (int id : ids) {
                View view = inflater.inflate(R.layout.guide_spot, null);
                ImageView guideImage = (ImageView) ViewUtils.findById(view, R.id.guide_spot_imageview);
                guideImage.setImageResource(id);
                viewList.add(view);
            }
        }

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page View itself as its key, so an identity check is
            // enough.
            return (view == o);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; it stays in viewList so it can be added again when the user
            // swipes back.
            container.removeView(viewList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(viewList.get(position));
            return viewList.get(position);
        }
    }

    class GuidePageChangeListener extends ViewPager.SimpleOnPageChangeListener {

        private ImageView[] imageViews;

        public GuidePageChangeListener(int pageSize, ViewGroup groupRoot, Context ctx) {
            imageViews = new ImageView[pageSize];
            for (int i = 0; i < imageViews.length; i++) {
                ImageView imageView = new ImageView(ctx);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                imageView.setPadding(10, 0, 10, 0);
                // The pager opens on page 0, so its dot starts focused.
                if (i == 0) {
                    imageView.setImageResource(R.drawable.page_indicator_focused);
                } else {
                    imageView.setImageResource(R.drawable.page_indicator_unfocused);
                }
                imageViews[i] = imageView;
                groupRoot.addView(imageView);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // After the loop only the dot at position is focused, and every other dot is
            // unfocused.
            for (int i = 0; i < imageViews.length; i++) {
                imageViews[position].setImageResource(R.drawable.page_indicator_focused);
                if (position != i) {
                    imageViews[i].setImageResource(R.drawable.page_indicator_unfocused);
                }
            }
            // Reaching the last page finishes the guide after a short delay
            if (guideTimer != null) {
                // Because the timer is cancelled on every selection, leaving the last page within
                // the second cancels the redirect.
                guideTimer.unsubscribe();
                guideTimer = null;
            }
            // With five images this is position 4.
            if (position == imageViews.length - 1) {
                guideTimer = Observable.timer(1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                // Saving the current version first makes isNeedGuide return false
                                // on later launches.
                                GuideState.completeGuide();
                                redirectToLoginPage();
                            }
                        });
            }
        }

    }
}

/*
 * Shows today's study result as a set of swipeable share cards and offers the selected card for
 * sharing. Arguments from newInstance set the study count, study time, start page and an optional
 * devilDay. initData builds the card views once, keeps them in containers with matching titles in
 * pagerTitles, and hands them to the pager. Each page selection calls share(), which after a delay
 * passes the selected card to ShareManager, either as a view or as a bitmap. Any share outcome, or
 * a result from the write-experience screen, closes this fragment.
 */
package com.brabevel.fragment.study;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.hjq.toast.ToastUtils;
import com.brabevel.R;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.cache.PunchCardRecord;
import com.brabevel.callback.ShareCallback;
import com.brabevel.fragment.discovery.FragmentWriteExperience;
import com.brabevel.module.DialogManager;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.ShareManager;
import com.brabevel.util.BitmapUtil;
import com.brabevel.util.StatusBarUtil;
import com.brabevel.view.share.TodayCompleteAllTaskShareView;
import com.brabevel.view.share.TodayCompleteDIYView;
import com.brabevel.view.share.TodayCompleteDevilTaskShareView;
import com.brabevel.view.share.TodayTomatoShareView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

public class FragmentShareStudyResult extends BaseFragment {

    /**
     * Argument keys. DEVIL_DAY is written only by the four-argument factory.
     */
    private final static String CURRENT_ITEM = "CURRENT_ITEM";
    private final static String STUDY_NUM = "STUDY_NUM";
    private final static String STUDY_TIME = "STUDY_TIME";
    private final static String DEVIL_DAY = "DEVIL_DAY";

    //view
    @BindView(R.id.tab_share_type)
    XTabLayout tabShareType;
    @BindView(R.id.vp_share)
    ViewPager vpShare;
    @BindView(R.id.rv_share)
    RecyclerView rvShare;
    @BindView(R.id.rl_result_title)
    RelativeLayout rlResultTitle;

    private List<View> containers = new ArrayList<>();
    private List<String> pagerTitles = new ArrayList<>();
    private TodayCompleteDIYView diyView;
    private TodayCompleteAllTaskShareView allTaskShareView;
    private TodayCompleteDevilTaskShareView devilTaskShareView;
    private TodayTomatoShareView tomatoShareView;
    /**
     * Index of the page whose card share() prepares. PageChangeListener updates it, and the
     * delayed task reads it when it runs, not when it is posted.
     */
    private int currentPagerIndex;

    private int studyNum;
    private String studyTime;
    /**
     * Number of recorded punch-card dates, or 0 when no record or date list exists.
     */
    private int punchDays;
    private int current;
    /**
     * -1 means no devil page. It stays -1 with the three-argument factory because that factory
     * never writes its key.
     */
    private int devilDay = -1;

    public static FragmentShareStudyResult newInstance(int studyNum, String studyTime, int current) {
        FragmentShareStudyResult fragmentShareStudyResult = new FragmentShareStudyResult();
        Bundle bundle = new Bundle();
        bundle.putString(STUDY_TIME, studyTime);
        bundle.putInt(STUDY_NUM, studyNum);
        bundle.putInt(CURRENT_ITEM, current);
        fragmentShareStudyResult.setArguments(bundle);
        return fragmentShareStudyResult;
    }

    /**
     * Also stores devilDay. This adds the devil task card as the first page when the user's
     * general devil status is set and devilDay is 0 or more.
     */
    public static FragmentShareStudyResult newInstance(int studyNum, String studyTime, int devilDay, int current) {
        FragmentShareStudyResult fragmentShareStudyResult = new FragmentShareStudyResult();
        Bundle bundle = new Bundle();
        bundle.putString(STUDY_TIME, studyTime);
        bundle.putInt(STUDY_NUM, studyNum);
        bundle.putInt(CURRENT_ITEM, current);
        bundle.putInt(DEVIL_DAY, devilDay);
        fragmentShareStudyResult.setArguments(bundle);
        return fragmentShareStudyResult;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_share_study_result;
    }

    @Override
    public void onSafeActivityCreated() {
        if (vpShare != null) {
            // Posted, and the activity is checked again inside, because the fragment may be
            // detached by the time the task runs.
            vpShare.post(() -> {
                if (getActivity() != null) {
                    StatusBarUtil.setStatusBarColor(getActivity(), R.color.col_252950);
                }
            });
        }

        // Without arguments the fields keep their defaults: studyNum 0, studyTime null, current 0
        // and devilDay -1.
        if (getArguments() != null) {
            studyNum = getArguments().getInt(STUDY_NUM);
            studyTime = getArguments().getString(STUDY_TIME);
            // Both factories always write CURRENT_ITEM, so the default of 2 applies only to
            // arguments built some other way.
            current = getArguments().getInt(CURRENT_ITEM, 2);
            devilDay = getArguments().getInt(DEVIL_DAY, -1);
        }
        initData();
    }

    private void initData() {
        PunchCardRecord punchCardRecord = SUserCacheDataManager.getInstance().getPunchCardRecord();
        if (punchCardRecord != null) {
            List<String> recordDateList = punchCardRecord.getRecordDateList();
            if (recordDateList != null)
                punchDays = recordDateList.size();
        }
        // The devil card is added first and shifts the other pages by one. With it there are four
        // pages and the DIY card is at index 3; without it there are three pages and the DIY card
        // is at index 2.
        if (userInfo.isGeneralDevilStatus() && devilDay > -1) {
            devilTaskShareView = new TodayCompleteDevilTaskShareView(getContext());
            devilTaskShareView.initData(userInfo.getPortrait(), userInfo.getUserName(), studyTime, studyNum, devilDay);
            containers.add(devilTaskShareView);
            pagerTitles.add("魔鬼营");
        }
        tomatoShareView = new TodayTomatoShareView(getContext());
        tomatoShareView.initData(userInfo.getPortrait(), userInfo.getUserName(), studyTime, studyNum);

        allTaskShareView = new TodayCompleteAllTaskShareView(getContext());
        allTaskShareView.initData(userInfo.getPortrait(), userInfo.getUserName(), studyTime, studyNum, punchDays);


        diyView = new TodayCompleteDIYView(getContext());
        diyView.initData(userInfo.getPortrait(), userInfo.getUserName(), studyTime, studyNum, punchDays);
        // Only load failures are reported. The loaded bitmap is unused here because the DIY card
        // is shared as a view.
        diyView.setLoadListener(new TodayCompleteDIYView.ImgLoadListener() {
            @Override
            public void error() {
                ToastUtils.show("日签加载失败，重新进入可得到新的日签图～");
            }

            @Override
            public void finish(Bitmap bitmap) {

            }
        });

        // containers and pagerTitles must stay in the same order, since the adapter reads both by
        // the same position.
        containers.add(tomatoShareView);
        containers.add(allTaskShareView);
        containers.add(diyView);
        pagerTitles.add("番茄钟");
        pagerTitles.add("今日任务");
        pagerTitles.add("日签");
        vpShare.setAdapter(new SharePageAdapter());
        // The listener is added before setCurrentItem, so selecting the start page also updates
        // currentPagerIndex and calls share(). The explicit share() below covers the case where no
        // selection is dispatched, and the index checks in share() stop a page from being prepared
        // twice.
        vpShare.addOnPageChangeListener(new PageChangeListener());
        tabShareType.setupWithViewPager(vpShare);
        // Example: current 2 without the devil card opens the DIY card; with the devil card, the
        // same value opens the all-task card.
        vpShare.setCurrentItem(current);
        setShareListener();
        share();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        pop();
    }

    /**
     * 点击 留下新的感悟
     */
    @OnClick(R.id.tv_write_experience)
    public void onWriteViewClicked() {
        // Request code 0; onFragmentResult does not check it.
        startForResult(FragmentWriteExperience.newInstance(SUserCacheDataManager.getInstance().getTopic(2)), 0);
    }

    /**
     * 点击 关闭
     */
    @OnClick(R.id.rl_result_back)
    public void onCloseClicked() {
        safePop();
    }

    /**
     * Page whose card was last handed to ShareManager. It is -1 until the first share, so any page
     * passes the check.
     */
    int index = -1;

    /**
     * 分享
     */
    private void share() {
        // The task waits 400 ms and then posts again to the card view. Because currentPagerIndex
        // is read only when the task runs, several swipes within the delay end up sharing only the
        // page reached last.
        if (rvShare != null)
            vpShare.postDelayed(() -> {
                // When two share() calls are queued for the same page, both outer tasks pass this
                // check. The first inner task then records the page, and the second inner task
                // returns at its own check.
                if (index == currentPagerIndex) return;
                View view = containers.get(currentPagerIndex);
                view.post(() -> {
                    if (index == currentPagerIndex) return;
                    // In either page layout the last page is the DIY card, and it is passed as a
                    // view. Every other card is converted to a bitmap, which becomes both the
                    // share media content and the platform preview.
                    if (containers != null && currentPagerIndex == containers.size() - 1) {
                        ShareManager.getInstance().showReciteShareDIYPlatform(rvShare, getActivity(), view);
                    } else {
                        Bitmap shareBitmap = BitmapUtil.convertViewToBitmap(view);
                        UMImage umImage = new UMImage(getContext(), shareBitmap);
                        umImage.isLoadImgByCompress = false;
                        umImage.compressStyle = UMImage.CompressStyle.QUALITY;
                        ShareManager.getInstance().setMediaContent(umImage);
                        ShareManager.getInstance().showReciteSharePlatform(rvShare, getActivity(), shareBitmap);
                    }
                    // Recorded only after the card is handed over, so an early return leaves the
                    // page eligible for the next call.
                    index = currentPagerIndex;
                });
            }, 400);
    }

    /**
     * 设置监听
     */
    private void setShareListener() {
        // ShareManager is a singleton, so this replaces any callback set earlier. Success, failure
        // and cancel all close the screen, while onStart does nothing.
        ShareManager.getInstance().setShareCallback(new ShareCallback() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onSuccess(SHARE_MEDIA share_media) {
                safePop();
            }

            @Override
            public void onFailed(SHARE_MEDIA share_media) {
                safePop();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                safePop();
            }
        });
    }

    /**
     * Pops after 100 ms on the pager's queue. If the view is already unbound, vpShare is null and
     * nothing happens.
     */
    private void safePop() {
        if (vpShare != null) {
            vpShare.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pop();
                }
            }, 100);
        }
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Stored before share() so the delayed task sees the new page.
            currentPagerIndex = position;
            share();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Serves the prebuilt card views; it never creates a view per position.
     */
    class SharePageAdapter extends PagerAdapter {

        @Override
        public CharSequence getPageTitle(int position) {
            return pagerTitles.get(position);
        }

        @Override
        public int getCount() {
            return containers.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // The default reports every page as unchanged, so the pager never removes or moves
            // pages after a data change.
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Only detaches the view. It stays in containers, and instantiateItem adds it again
            // when the page returns.
            container.removeView(containers.get(position));
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(containers.get(position));
            // The view itself is the page key, which is why isViewFromObject compares by identity.
            return containers.get(position);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the status bar color set in onSafeActivityCreated.
        StatusBarUtil.setStatusBarColor(getActivity(), R.color.white);
        //今日已打卡，弹框试用VIP
        if (SUserCacheDataManager.getInstance().getUserTodayTempData().isTodayPunchStatus()) {
            // Queues a local dialog message keyed VIP_TRY, with no payload, in DialogManager.
            DialogManager.getInstance().addLocalDialogMessage(new DialogManager.LocalDialogMessage("VIP_TRY", null));
        }
    }

}

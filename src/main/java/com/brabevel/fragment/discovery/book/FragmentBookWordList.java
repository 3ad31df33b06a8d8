/*
 * Shows one word book's words in six study-type tabs and lets the user pick words for a study
 * session, a batch favourite add or a radio playlist. Once the view is ready it builds the tab
 * pages from the book passed in the arguments. A pool thread then reads the book's sense ids and
 * words from Realm into the static wordMap and posts LoadSuccessEvent. show() opens a menu: one
 * choice starts a random session at once, and the others enter a choose mode that sets status,
 * shows the bottom bar and locks paging. startCrashOrCancel() then acts on the static
 * chosenSenseIds according to status, and cancel() leaves the mode.
 */
package com.brabevel.fragment.discovery.book;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabevel.R;
import com.brabevel.TowordsApp;
import com.brabevel.adapter.MyFragmentPagerAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.enums.MMStudyTypeEnum;
import com.brabevel.eventbus.book.BookWordListChooseEvent;
import com.brabevel.eventbus.book.ClearChooseStautsEvent;
import com.brabevel.eventbus.book.LoadSuccessEvent;
import com.brabevel.eventbus.book.ShowBookWordListChooseEvent;
import com.brabevel.fragment.global.FragmentAffix;
import com.brabevel.fragment.global.FragmentForWebView;
import com.brabevel.fragment.global.FragmentPhrasebook;
import com.brabevel.fragment.global.FragmentPlusBenifitIntro;
import com.brabevel.fragment.study.FragmentRadioSetting;
import com.brabevel.fragment.study.FragmentReadyTowords;
import com.brabevel.module.SAudioFileManager;
import com.brabevel.module.SRadioWordManager;
import com.brabevel.module.SThreadPoolManager;
import com.brabevel.module.SUserBookManager;
import com.brabevel.module.SUserCrashWordManager;
import com.brabevel.module.SUserWordDataManager;
import com.brabevel.module.VipAuthManager;
import com.brabevel.net.NetConstants;
import com.brabevel.realm.model.BookInfo;
import com.brabevel.realm.model.base.Sense;
import com.brabevel.util.FavouriteWordAndCrashUtil;
import com.brabevel.util.NetworkUtil;
import com.brabevel.view.CanNoScrollViewPager;
import com.brabevel.view.CustomTabLayout;

import butterknife.BindView;
import io.realm.Realm;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentBookWordList extends BaseFragment {


    @BindView(R.id.v_title) TextView tvTitle;
    @BindView(R.id.tv_right_title) TextView tvRightTitle;
    @BindView(R.id.iv_right) ImageView ivRightTitle;
    @BindView(R.id.v_tab) CustomTabLayout mXTabLayout;
    @BindView(R.id.vp) CanNoScrollViewPager vp;
    @BindView(R.id.rl_crash_bottom) RelativeLayout rlCrashBottom;
    @BindView(R.id.tv_show_error_single_count) TextView tvErrorCount;
    @BindView(R.id.tv_start_crash) TextView tvStartCrash;

    /**
     * Tab pages, built in initData in the same order as titles and as the positions getStudyMode
     * maps; both lists stay null when the arguments hold no book.
     */
    List<Fragment> mFragments;
    List<String> titles;
    BookInfo mBookInfo;
    PopupWindow mPopupWindow;

    /**
     * Set by the show() menu callbacks and read by startCrashOrCancel to decide what the bottom
     * button does.
     */
    private int status = 0;//0 未选择  1.开始查漏补缺  2.批量加入收藏 3.随身听
    /**
     * Sense id to word for every sense of the current book, filled by the background load in
     * onSafeActivityCreated; being static, it is shared by all instances and emptied in
     * onDestroyView.
     */
    public static ConcurrentHashMap<Integer,String> wordMap = new ConcurrentHashMap<>();
    /**
     * Sense ids currently selected in choose mode; static and shared, read here for counts and
     * actions, and cleared on cancel, after a favourite add and in onDestroyView.
     */
    public static List<Integer> chosenSenseIds = new ArrayList<>();

    /**
     * Puts the book in the argument bundle under "bookInfo", the key initData reads back, so the
     * fragment can be recreated with its book.
     */
    public static FragmentBookWordList newInstance(BookInfo bookInfo) {
        FragmentBookWordList fragment = new FragmentBookWordList();
        Bundle args = new Bundle();
        args.putSerializable("bookInfo", bookInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSafeActivityCreated() {
        // initData must run first because initView hands mFragments and titles to the pager
        // adapter.
        initData();
        initView();
        // The sense lookup and Realm query run off the main thread; the Realm instance is opened
        // inside the task and closed in the finally block because a Realm instance belongs to the
        // thread that opened it.
        SThreadPoolManager.getInstance().getScheduledExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                List<Integer> entryIds = SUserBookManager.getInstance().getSenseIdListWithAsyncReqProxy(mBookInfo.getId());
                Realm mRealm = Realm.getInstance(TowordsApp.getInstance().getBaseRealmConfig());
                try {
                    // copyFromRealm detaches the results, so the words can still be read after
                    // mRealm.close(); the "in" query turns the id list into an Integer array.
                    List<Sense> senses = mRealm.copyFromRealm(mRealm.where(Sense.class).in("id", entryIds.toArray(new Integer[0])).findAll());
                    for (Sense sense : senses) {
                        wordMap.put(sense.getId(), sense.getWord());
                    }
                    // Posted only after wordMap is filled, so subscribers see the complete map.
                    EventBus.getDefault().post(new LoadSuccessEvent());
                } finally {
                    if (mRealm != null) {
                        mRealm.close();
                    }
                }
            }
        });

    }

    @Override
    public void onPause() {//退出停止
        super.onPause();
        // Stops and frees any word audio when the page leaves the foreground.
        SAudioFileManager.getInstance().releaseMediaPlayer();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_book_word_list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The static maps outlive the fragment, so they are emptied here so that the next book
        // page does not start with this book's words or selection.
        wordMap.clear();
        chosenSenseIds.clear();
        FavouriteWordAndCrashUtil.getInstance().uploadFavouriteData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BookWordListChooseEvent event) {
        setBottomStatus();
    }

    /**
     * Opens the mode menu anchored to the right title icon; the four callbacks are, in order,
     * random check, chosen-word check, batch favourite add and radio.
     */
    public void show() {
        FavouriteWordAndCrashUtil.getInstance().showChooseCrashTypeWindow(getContext()
                , new FavouriteWordAndCrashUtil.CrashChooseOnClickCallBack() {
                    @Override
                    public void call() {//随机查漏
                        // wordMap is filled asynchronously, so it can still be empty here if the
                        // load has not finished or the book has no senses.
                        if (wordMap.size() == 0) {
                            showToast("没有单词");
                            return;
                        }
                        if (!checkBookPermission()) return;
                        // The study mode comes from the currently selected tab and is fixed for
                        // the random session picked below.
                        String studyMode = getStudyMode();
                        if (FavouriteWordAndCrashUtil.getInstance().goPlusBenefitInfo(MMStudyTypeEnum.getEnumByCode(studyMode), FragmentBookWordList.this))
                            return;
                        FavouriteWordAndCrashUtil.getInstance().showRandomCrashPickView(getContext(), new FavouriteWordAndCrashUtil.StartRandomCrashCallBack() {
                            @Override
                            public void call(int wordNum) {
                                // The cast makes the compiled call bind to AbstractMap.keySet,
                                // which returns a plain Set, not ConcurrentHashMap's own keySet
                                // signature.
                                Set<Integer> keySet = ((AbstractMap<Integer, String>) wordMap).keySet();
                                List<Integer> sensIds = new ArrayList<>(keySet);
                                Collections.shuffle(sensIds);// 随机排列
                                // 总单词数小于选择的值时  取总数
                                if (sensIds.size() <= wordNum) {
                                    wordNum = sensIds.size();
                                }
                                List<Integer> ids = new ArrayList<>();
                                for (int i = 0; i < wordNum; i++) {
                                    Integer sensId = sensIds.get(i);
                                    ids.add(sensId);
                                }

                                if (ids.size() > 0) {
                                    // The session starts only if at least one chosen id is valid
                                    // for this study mode; otherwise a crash_invalid toast is
                                    // shown.
                                    if (SUserCrashWordManager.getInstance().filterIvalidSenseIds(studyMode, ids).size() > 0) {
                                        SUserCrashWordManager.getInstance().initData(ids, studyMode, null);
                                        start(FragmentReadyTowords.newInstance(studyMode, true));
                                    } else {
                                        showToast(R.string.crash_invalid);
                                    }
                                }
                            }
                        });
                    }
                }
                , new FavouriteWordAndCrashUtil.CrashChooseOnClickCallBack() {
                    @Override
                    public void call() {//选词查漏
                        if (!checkBookPermission()) return;
                        if (FavouriteWordAndCrashUtil.getInstance().goPlusBenefitInfo(MMStudyTypeEnum.getEnumByCode(getStudyMode()), FragmentBookWordList.this))
                            return;
                        openChildChoose();
                        setBottomView("开始查漏补缺");
                        status = 1;
                        // Paging and tab changes are locked in every choose mode, so getStudyMode
                        // still returns the tab the words were chosen under when the button is
                        // pressed.
                        vp.setCanScroll(false);
                        mXTabLayout.enanbleChangePage(false);
                    }
                }
                , new FavouriteWordAndCrashUtil.CrashChooseOnClickCallBack() {
                    @Override
                    public void call() {//批量加入收藏
                        if (!checkBookPermission()) return;
                        openChildChoose();
                        setBottomView("批量加入收藏");
                        status = 2;
                        vp.setCanScroll(false);
                        mXTabLayout.enanbleChangePage(false);
                    }
                }
                , new FavouriteWordAndCrashUtil.CrashChooseOnClickCallBack() {
                    @Override
                    public void call() {//随身听
                        if (!checkBookPermission()) return;
                        openChildChoose();
                        setBottomView("开始随身听");
                        status = 3;
                        vp.setCanScroll(false);
                        mXTabLayout.enanbleChangePage(false);
                    }
                }
                , ivRightTitle);
    }

    /**
     * Leaves choose mode: restores the more icon, tells the pages to hide selection, empties the
     * selection, hides the bottom bar and unlocks paging.
     */
    public void cancel() {
        ivRightTitle.setVisibility(View.VISIBLE);
        tvRightTitle.setVisibility(View.GONE);
        EventBus.getDefault().post(new ShowBookWordListChooseEvent(false));
        chosenSenseIds.clear();
        // Resets the button to the ccccd2 background and zero count right away; clearChooseStauts
        // below does the same through setBottomStatus and also posts ClearChooseStautsEvent.
        tvStartCrash.setBackground(getResources().getDrawable(R.drawable.bg_rad15_ccccd2));
        tvErrorCount.setText("已选中0词");
        rlCrashBottom.setVisibility(View.GONE);
        clearChooseStauts();
        vp.setCanScroll(true);
        mXTabLayout.enanbleChangePage(true);
    }

    /**
     * Runs the action picked in show() on the current selection, according to status; status 0
     * does nothing.
     */
    public void startCrashOrCancel() {
        if (status == 2) {//加入收藏
            if (chosenSenseIds.size() <= 0) {
                showToast("还没有选择单词");
                return;
            }
            // The ids go to the favourite manager as one comma-joined string, e.g. [12, 40, 7]
            // becomes "12,40,7"; the selection is cleared only when that call returns true.
            String joins = StringUtils.join(chosenSenseIds, ",");
            if (SUserWordDataManager.getInstance().changeMyFavouriteSense(joins, true)) {
                showToast("成功加入收藏");
                clearChooseStauts();
            }
        } else if (status == 1) {
            if (chosenSenseIds.size() <= 0) {
                showToast("还没有选择单词");
                return;
            }

            // Copies the shared selection so the list handed on is not changed by later clears of
            // chosenSenseIds.
            List<Integer> senseIds = new ArrayList<>(chosenSenseIds);

            // Choose-word sessions and radio lists are capped at 990 senses; larger selections are
            // refused with a toast and nothing starts.
            if (senseIds.size() > 990) {
                showToast("最多990词");
                return;
            }

            String studyMode = getStudyMode();
            if (senseIds.size() > 0) {
                if (SUserCrashWordManager.getInstance().filterIvalidSenseIds(studyMode, senseIds).size() > 0) {
                    SUserCrashWordManager.getInstance().initData(senseIds, studyMode, null);
                    start(FragmentReadyTowords.newInstance(studyMode, true));
                } else {
                    showToast(R.string.crash_invalid);
                }
            }
        } else if (status == 3) {
            if (chosenSenseIds.size() <= 0) {
                showToast("还没有选择单词");
                return;
            }
            List<Integer> senseIds = new ArrayList<>(chosenSenseIds);
            if (senseIds.size() > 990) {
                showToast("最多990词");
                return;
            }
            // The same BOOK_WORD type and book name go to both calls; keep them in step.
            SRadioWordManager.getInstance().addPlayWordList(senseIds, FragmentRadioSetting.BOOK_WORD,mBookInfo.getName());
            start(FragmentRadioSetting.newInstance(FragmentRadioSetting.BOOK_WORD,mBookInfo.getName()));
        }
    }

    /**
     * Does nothing without a book; otherwise sets the title, attaches the six pages through the
     * child fragment manager, since they are nested fragments, and links the tab bar to the pager.
     */
    private void initView() {
        if (mBookInfo != null) {
            // Offline, the book's word data has to come from local storage; if that call returns
            // false, a toast tells the user to reconnect, but the pages are still set up.
            if(NetworkUtil.isNoSignal()) {
                if(!SUserBookManager.getInstance().getBookWordInfoFromLocal(mBookInfo.getId())) {
                    showToast("无网络连接或网络较慢，请检查网络后重新进入");
                }
            }
            tvTitle.setText(mBookInfo.getName());
            MyFragmentPagerAdapter adpaer = new MyFragmentPagerAdapter(getChildFragmentManager(), mFragments, titles);
            vp.setAdapter(adpaer);
            mXTabLayout.setupWithViewPager(vp);
            setRightImage(R.drawable.collectfolder_icon_more);
            mPopupWindow = new PopupWindow();
        }
    }

    private void initData() {
        Bundle argument = getArguments();
        // Assumes arguments were set, as newInstance does; getArguments() returning null would
        // throw here.
        mBookInfo = (BookInfo) argument.getSerializable("bookInfo");
        if (mBookInfo != null) {
            titles = new ArrayList<>();
            titles.add("语境训练");
            titles.add("推断训练");
            titles.add("拼读训练");
            titles.add("读词训练");
            titles.add("听词训练");
            titles.add("译词训练");
            mFragments = new ArrayList<>();
            // Each page gets its study type code, the book's word count and the book id, in the
            // same order as titles.
            mFragments.add(FragmentBookWordList4SomeType.newInstance(MMStudyTypeEnum.SENTENCE.getCode(), mBookInfo.getWordCount(),mBookInfo.getId()));
            mFragments.add(FragmentBookWordList4SomeType.newInstance(MMStudyTypeEnum.FILL_OUT.getCode(), mBookInfo.getWordCount(),mBookInfo.getId()));
            mFragments.add(FragmentBookWordList4SomeType.newInstance(MMStudyTypeEnum.SPELL.getCode(), mBookInfo.getWordCount(),mBookInfo.getId()));
            mFragments.add(FragmentBookWordList4SomeType.newInstance(MMStudyTypeEnum.READ.getCode(), mBookInfo.getWordCount(),mBookInfo.getId()));
            mFragments.add(FragmentBookWordList4SomeType.newInstance(MMStudyTypeEnum.LISTEN.getCode(), mBookInfo.getWordCount(),mBookInfo.getId()));
            mFragments.add(FragmentBookWordList4SomeType.newInstance(MMStudyTypeEnum.CHOOSE_WORD.getCode(), mBookInfo.getWordCount(),mBookInfo.getId()));
        }
    }

    /**
     * Maps the selected tab position to its study type code, in the same order as initData; any
     * position outside 0 to 5 falls back to READ.
     */
    private String getStudyMode() {
        String studyMode = MMStudyTypeEnum.READ.getCode();
        switch (mXTabLayout.getSelectedTabPosition()) {
            case 0:
                studyMode = MMStudyTypeEnum.SENTENCE.getCode();
                break;
            case 1:
                studyMode = MMStudyTypeEnum.FILL_OUT.getCode();
                break;
            case 2:
                studyMode = MMStudyTypeEnum.SPELL.getCode();
                break;
            case 3:
                studyMode = MMStudyTypeEnum.READ.getCode();
                break;
            case 4:
                studyMode = MMStudyTypeEnum.LISTEN.getCode();
                break;
            case 5:
                studyMode = MMStudyTypeEnum.CHOOSE_WORD.getCode();
                break;

        }
        return studyMode;
    }

    /**
     * Switches the right title from the more icon to a cancel text and tells the pages to show
     * selection controls.
     */
    private void openChildChoose() {
        EventBus.getDefault().post(new ShowBookWordListChooseEvent(true));
        ivRightTitle.setVisibility(View.GONE);
        tvRightTitle.setVisibility(View.VISIBLE);
        setRightTitle(R.string.cancel, R.color.col_ff6d6d);
    }

    private void setBottomView(String buttonText) {
        rlCrashBottom.setVisibility(View.VISIBLE);
        tvStartCrash.setText(buttonText);
    }

    /**
     * Returns true when the user may use this book's selection features; otherwise it opens the
     * matching upgrade or purchase page and returns false. Book types other than 1 to 4 are always
     * allowed.
     */
    private boolean checkBookPermission() {
        switch (SUserBookManager.getInstance().getBookType(mBookInfo)) {
            case 1://VIP词书
                if (!VipAuthManager.getInstance().isVip()) {//不是VIP
                    start(FragmentPlusBenifitIntro.newInstance(FragmentPlusBenifitIntro.PLUS_BOOK));
                } else {
                    return true;
                }
                break;
            case 2://短语词典
                // userInfo's phrase and word-link flags decide free access for book types 2 and 3.
                if (!userInfo.isPhvbStatus()) {//不能免费使用
                    start(new FragmentPhrasebook());
                } else {
                    return true;
                }
                break;
            case 3://词根词缀
                if (!userInfo.isWordLinkStatus()) {//不能免费使用
                    start(new FragmentAffix());
                } else {
                    return true;
                }

                break;
            case 4://趣味词库
                if (SUserBookManager.getInstance().isAlreadyBuySomeQuweiBook(mBookInfo.getId())) {
                    return true;
                } else {
                    //未购买   提示购买
                    start(FragmentForWebView.newInstance(NetConstants.URL_QU_WEI_CI_KU_BUY));
                }
                break;
            default:
                return true;
        }
        return false;
    }






    /**
     * Empties the selection, resets the bottom bar, and posts ClearChooseStautsEvent so the pages
     * can reset their own state.
     */
    private void clearChooseStauts() {
        chosenSenseIds.clear();
        setBottomStatus();
        EventBus.getDefault().post(new ClearChooseStautsEvent());
    }

    /**
     * With, for example, 3 ids selected, the button gets the ff6d6d background and the count shows
     * 3; with none, it goes back to the ccccd2 background and a count of 0.
     */
    private void setBottomStatus() {
        if (chosenSenseIds.size() > 0) {
            tvStartCrash.setBackground(getResources().getDrawable(R.drawable.bg_rad15_ff6d6d));
            tvErrorCount.setText("已选中" + chosenSenseIds.size() + "词");
        } else {
            tvStartCrash.setBackground(getResources().getDrawable(R.drawable.bg_rad15_ccccd2));
            tvErrorCount.setText("已选中0词");
        }
    }
}

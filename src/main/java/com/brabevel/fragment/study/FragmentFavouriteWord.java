/*
 * Shows the user's favourite word senses as six tabbed pages, one per study type, with a top-right
 * popup menu whose choices switch the screen into a selection mode. initData copies FavouriteWord
 * rows out of Realm, starts a background thread that fills the static wordMap and posts a sticky
 * LoadSuccessEvent, then builds the pager through initView. Selection state lives in the public
 * static fields chooseStatus, change and showRadioStatus, so other classes can read it, and
 * FavouriteWordChooseEvent refreshes the bottom bar counter. The status field records which menu
 * action opened selection mode, and startCrashOrCancel uses it to decide whether the chosen ids
 * are unfavourited, reviewed or queued for the radio player.
 */
package com.brabevel.fragment.study;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.brabevel.R;
import com.brabevel.TowordsApp;
import com.brabevel.activity.BookDetailActivity;
import com.brabevel.base.BaseFragment;
import com.brabevel.enums.MMStudyTypeEnum;
import com.brabevel.eventbus.CancelCollectEvent;
import com.brabevel.eventbus.FavouriteWordChooseEvent;
import com.brabevel.eventbus.FavouriteWordShowRadioEvent;
import com.brabevel.eventbus.book.LoadSuccessEvent;
import com.brabevel.fragment.global.FragmentPlusBenifitIntro;
import com.brabevel.module.SRadioWordManager;
import com.brabevel.module.SUserBookManager;
import com.brabevel.module.SUserCrashWordManager;
import com.brabevel.module.SUserWordDataManager;
import com.brabevel.module.VipAuthManager;
import com.brabevel.realm.model.FavouriteWord;
import com.brabevel.realm.model.base.Sense;
import com.brabevel.util.FavouriteWordAndCrashUtil;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.SPUtil;
import com.brabevel.util.ScreenUtil;
import com.brabevel.util.log.TopLog;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnClickListener so the popup menu rows wired up in showTopRightPopWindow send their
 * clicks to onClick.
 */
public class FragmentFavouriteWord extends BaseFragment implements View.OnClickListener {
    TextView tvRightTitle;
    ImageView ivRightTitle;


    /**
     * Value of the from argument that makes initView open radio selection at once, and makes
     * startCrashOrCancel pop back instead of opening FragmentRadioSetting.
     */
    public static final String FROM_RADIO = "RADIO";
    /**
     * Keys are the sense ids of the selected words; only the keys are read here, with size giving
     * the count and keyAt giving the ids. Cleared in cancel and onDestroyView.
     */
    public static SparseBooleanArray chooseStatus = new SparseBooleanArray();
    /**
     * One flag per tab position 0 to 5, all set to true on every FavouriteWordChooseEvent; nothing
     * in this class resets them.
     */
    public static SparseBooleanArray change = new SparseBooleanArray();
    private PopupWindow mPopupWindow;

    /**
     * Which action the bottom button performs: 1 self-chosen review, 2 batch unfavourite, 3 radio
     * playlist. It is set in onClick and initView, and cancel leaves it unchanged.
     */
    private int status = 0;
    @BindView(R.id.tv_start_crash)
    TextView tvStartCrash;
    @BindView(R.id.tv_error_count)
    TextView tvErrorCount;
    @BindView(R.id.rl_crash_bottom)
    RelativeLayout rlCrashBottom;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tab)
    XTabLayout tab;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;

    private static final String FROM = "from";
    private String from;
    private List<FavouriteWord> mFavouriteWordList;
    /**
     * Sense id to word text, written by the background thread in initData, which is why a
     * concurrent map is used; being static, its entries outlive this fragment.
     */
    public static ConcurrentHashMap<Integer, String> wordMap = new ConcurrentHashMap<>();
    List<FragmentFavouriteWord4SomeTab> fragments;

    /**
     * 标记是否显示广播子选项,
     */
    public static boolean showRadioStatus = false;


    /**
     * The from value is read back from the arguments in onSafeActivityCreated.
     */
    public static FragmentFavouriteWord newInstance(String from) {
        Bundle args = new Bundle();
        args.putString(FROM, from);
        FragmentFavouriteWord fragment = new FragmentFavouriteWord();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_favourite_word;
    }

    @Override
    protected String getTitleStr() {
        return "收藏夹";
    }

    @Override
    public void onSafeActivityCreated() {
        rlLoading.setVisibility(View.VISIBLE);
        Bundle bundle = getArguments();
        if (bundle != null) {
            from = bundle.getString(FROM);
        }
        initData();
    }

    @Override
    public void onStop() {
        // 上传收藏记录
        FavouriteWordAndCrashUtil.getInstance().uploadFavouriteData();

        super.onStop();
    }


    /**
     * Clears the static selection and the sticky LoadSuccessEvent, so that a later instance does
     * not start with an old selection or an already delivered load event.
     */
    @Override
    public void onDestroyView() {
        // 清空选择
        chooseStatus.clear();
        LoadSuccessEvent stickyEvent = EventBus.getDefault().getStickyEvent(LoadSuccessEvent.class);
        if (stickyEvent != null) {
            TopLog.i("移除事件");
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
        showRadioStatus = false;
        super.onDestroyView();
    }

    /**
     * Marks all six tabs as changed, then updates the bottom bar from the selection size; for
     * example, three chosen ids give a red button and "已选中3词".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FavouriteWordChooseEvent event) {
        /** 通知每页刷新状态  */
        for (int i = 0; i < 6; i++) {
            change.put(i, true);
        }
        if (chooseStatus.size() > 0) {
            tvStartCrash.setBackground(getResources().getDrawable(R.drawable.bg_rad15_ff6d6d));
            tvErrorCount.setText("已选中" + chooseStatus.size() + "词");

        } else {
            tvStartCrash.setBackground(getResources().getDrawable(R.drawable.bg_rad15_ccccd2));
            tvErrorCount.setText("已选中0词");
        }
    }


    /**
     * Leaves selection mode by restoring the menu icon, dropping the sticky show event, posting a
     * hide event, clearing the selection and hiding the bottom bar.
     */
    public void cancel() {
        ivRightTitle.setVisibility(View.VISIBLE);
        tvRightTitle.setVisibility(View.GONE);
        // 移除显示子选项的粘性事件
        removeShowRadioEvent();
        EventBus.getDefault().post(new FavouriteWordShowRadioEvent(false));
        showRadioStatus = false;
        chooseStatus.clear();
        tvStartCrash.setBackground(getResources().getDrawable(R.drawable.bg_rad15_ccccd2));
        tvErrorCount.setText("已选中0词");
        rlCrashBottom.setVisibility(View.GONE);
    }

    /**
     * Drops any sticky FavouriteWordShowRadioEvent held by EventBus, so it is not delivered to
     * subscribers that register later.
     */
    private void removeShowRadioEvent() {
        FavouriteWordShowRadioEvent eventSticky = EventBus.getDefault().getStickyEvent(FavouriteWordShowRadioEvent.class);
        if (eventSticky != null) {
            EventBus.getDefault().removeStickyEvent(eventSticky);
        }
    }

    /**
     * Bound to the bottom button; what it does depends on status.
     */
    @OnClick({R.id.tv_start_crash})
    public void startCrashOrCancel() {

        if (status == 2) {
            // Joins the selected ids with commas; for example, keys 12, 40 and 57 give "12,40,57".
            StringBuffer appendX = new StringBuffer();
            for (int i = 0; i < chooseStatus.size(); i++) {
                appendX.append(chooseStatus.keyAt(i));
                if (i != chooseStatus.size() - 1) {
                    appendX.append(",");
                }
            }
            String ids = appendX.toString();
            List<FavouriteWord> tobeRemove = new ArrayList<>();
            // Removes the chosen words from the local list by matching each senseId against the
            // chooseStatus keys.
            for (int i = 0; i < mFavouriteWordList.size(); i++) {
                if (chooseStatus.indexOfKey(mFavouriteWordList.get(i).getSenseId()) >= 0) {
                    tobeRemove.add(mFavouriteWordList.get(i));
                }
            }
            mFavouriteWordList.removeAll(tobeRemove);
            SUserWordDataManager.getInstance().changeMyFavouriteSense(ids, false);

            showToast("成功批量取消收藏");
            // The ids string is built before cancel clears chooseStatus, so the CancelCollectEvent
            // posted next still carries the removed ids.
            cancel();
            EventBus.getDefault().post(new CancelCollectEvent(ids));

        } else if (status == 1) {
            if (chooseStatus.size() <= 0) {
                showToast("还没有选择单词");
                return;
            }
            List<Integer> idList = new ArrayList<>();
            for (int i = 0; i < chooseStatus.size(); i++) {
                idList.add(chooseStatus.keyAt(i));
            }
            // Caps the selection at 990 words; 991 ids are rejected with a toast.
            if (idList.size() > 990) {
                showToast("最多990词");
                return;
            }

            String studyMode = getStudyMode();
            if (idList.size() > 0) {
                // validList only checks that at least one id is usable in this mode; initData
                // still gets the full idList.
                List<Integer> validList = SUserCrashWordManager.getInstance().filterIvalidSenseIds(studyMode, idList);
                if (validList.size() > 0) {
                    SUserCrashWordManager.getInstance().initData(idList, studyMode, null);
                    start(FragmentReadyTowords.newInstance(studyMode, true));
                } else {
                    showToast(R.string.crash_invalid);
                }
            }
        } else if (status == 3) {
            if (chooseStatus.size() <= 0) {
                showToast("还没有选择单词");
                return;
            }
            List<Integer> idList = new ArrayList<>();
            for (int i = 0; i < chooseStatus.size(); i++) {
                idList.add(chooseStatus.keyAt(i));
            }
            if (idList.size() > 990) {
                showToast("最多990词");
                return;
            }

            // Queues the chosen ids for the radio player.
            SRadioWordManager.getInstance().addPlayWordList(idList);

            // When opened from the radio screen, returns there; otherwise opens the radio
            // settings.
            if (FROM_RADIO.equals(from)) {
                pop();
            } else {
                // 随身听，打开广播选项fragment
                start(FragmentRadioSetting.newInstance(3));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // With no favourites, every menu action is refused and the popup is closed.
        if (mFavouriteWordList == null || mFavouriteWordList.size() == 0) {
            showToast("没有单词，请先收藏一些吧");
            mPopupWindow.dismiss();
            return;
        }
        mPopupWindow.dismiss();
        // 移除显示子选项的粘性事件
        removeShowRadioEvent();
        switch (v.getId()) {
            case R.id.ll_random_review:
                FavouriteWordAndCrashUtil.getInstance().showRandomCrashPickView(getContext(),
                        new FavouriteWordAndCrashUtil.StartRandomCrashCallBack() {
                            // Receives the word count picked in the dialog; when goPlusBenefitInfo
                            // returns true, the review does not start.
                            @Override
                            public void call(int count) {
                                // 处理会员逻辑
                                if(FavouriteWordAndCrashUtil.getInstance().goPlusBenefitInfo( MMStudyTypeEnum.getEnumByCode(getStudyMode()),FragmentFavouriteWord.this)){
                                    return;
                                }
                                startRandomCrash(count);
                            }
                        });
                break;
            case R.id.ll_self_review:
                // 处理会员逻辑
                if(FavouriteWordAndCrashUtil.getInstance().goPlusBenefitInfo( MMStudyTypeEnum.getEnumByCode(getStudyMode()),FragmentFavouriteWord.this)){
                    return;
                }
                openChildChoose();
                setBottomView("开始查漏补缺");
                status = 1;
                break;
            case R.id.ll_cancel_collect:
                openChildChoose();
                setBottomView("批量取消收藏");
                status = 2;
                break;
            case R.id.ll_recite_collect:
                if (VipAuthManager.getInstance().isVip()) {
                    // Uses the same book id, 9999, that initData passes to SUserBookManager.
                    Intent intent = new Intent(getContext(), BookDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("book_id", 9999);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    start(FragmentPlusBenifitIntro.newInstance(FragmentPlusBenifitIntro.RECITE_COLLECT));
                }


                break;
            case R.id.ll_collect_radio:
                openChildChoose();
                setBottomView("开始随身听");
                status = 3;
                break;
        }
    }

    public void show() {
        showTopRightPopWindow();
    }

    /**
     * copyFromRealm detaches the rows, so the list stays usable after try-with-resources closes
     * the Realm; an empty table yields a new empty list, so the list is never null afterwards.
     */
    private void initData() {
        // 从收藏单词表中获取 收藏单词的
        try (Realm iRealm = Realm.getDefaultInstance()) {
            RealmResults<FavouriteWord> list = iRealm.where(FavouriteWord.class).findAll();
            if (list != null && list.size() > 0) {
                mFavouriteWordList = iRealm.copyFromRealm(list);
            } else {
                mFavouriteWordList = new ArrayList<>();
            }
        }

        if (mFavouriteWordList.size() > 0) {
            // The thread starts only when there are favourites, so no LoadSuccessEvent is posted
            // for an empty list. It fetches the sense ids for book 9999, reads those Sense rows
            // from the base Realm into wordMap, and posts the event sticky so that subscribers
            // registering later still receive it.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    /** 本地查询收藏单词本中的词义，缓存其单词  */
                    List<Integer> reciteList = SUserBookManager.getInstance().getSenseIdListWithAsyncReqProxy(9999);
                    try (Realm iRealm = Realm.getInstance(TowordsApp.getInstance().getBaseRealmConfig())) {
                        RealmResults<Sense> list = iRealm.where(Sense.class).in("id", reciteList.toArray(new Integer[0]))
                                .findAll();
                        if (list != null && list.size() > 0) {
                            List<Sense> senseList = iRealm.copyFromRealm(list);
                            for (Sense sense : senseList) {
                                wordMap.put(sense.getId(), sense.getWord());
                            }
                        }
                        EventBus.getDefault().postSticky(new LoadSuccessEvent());
                    }

                }
            }).start();
        }


        // Runs right away on the calling thread without waiting for the background thread.
        initView();
    }

    /**
     * If the fragment is not visible, the pager, popup window and loading overlay are left
     * untouched.
     */
    private void initView() {
        if (!isVisible()) {
            return;
        }
        // The title order must match the fragments list, since the adapter pairs them by index,
        // and getStudyMode maps tab positions in the same order.
        List<String> titles = new ArrayList<String>() {
            private static final long serialVersionUID = -4044537338430920632L;

            {
                add("语境训练");
                add("推断训练");
                add("拼读训练");
                add("读词训练");
                add("听词训练");
                add("译词训练");
            }
        };

        // Stores the favourites as JSON under FAVOURITE_SENSE_LIST before the tab pages are
        // created.
        String favouriteWordList = getFavouriteWordListJson();
        SPUtil.getInstance().putString("FAVOURITE_SENSE_LIST", favouriteWordList);
        fragments = new ArrayList<FragmentFavouriteWord4SomeTab>() {
            private static final long serialVersionUID = 1233253743379664652L;

            {
                add(FragmentFavouriteWord4SomeTab.newInstance(MMStudyTypeEnum.SENTENCE.getCode()));
                add(FragmentFavouriteWord4SomeTab.newInstance(MMStudyTypeEnum.FILL_OUT.getCode()));
                add(FragmentFavouriteWord4SomeTab.newInstance(MMStudyTypeEnum.SPELL.getCode()));
                add(FragmentFavouriteWord4SomeTab.newInstance(MMStudyTypeEnum.READ.getCode()));
                add(FragmentFavouriteWord4SomeTab.newInstance(MMStudyTypeEnum.LISTEN.getCode()));
                add(FragmentFavouriteWord4SomeTab.newInstance(MMStudyTypeEnum.CHOOSE_WORD.getCode()));
            }
        };
        FavouriteFragmentPagerAdapter adapter = new FavouriteFragmentPagerAdapter(getChildFragmentManager(), fragments,
                titles);
        vp.setAdapter(adapter);
        tab.setupWithViewPager(vp);


        setRightImage(R.drawable.collectfolder_icon_more);
        // show and onClick use this popup, so they depend on initView having created it.
        mPopupWindow = new PopupWindow();
        rlLoading.setVisibility(View.GONE);

        /**
         * 处理点击收藏的广播数据过来：进入该界面处理
         * */
        if (StringUtils.isNotBlank(from) && from.equals(FROM_RADIO)) {
            openChildChoose();
            setBottomView("开始随身听");
            tvRightTitle.setVisibility(View.GONE);
            status = 3;
        }


    }

    // 收藏随机复习
    private void startRandomCrash(int count) {
        if (mFavouriteWordList.size() == 0) {
            return;
        } else {
            Collections.shuffle(mFavouriteWordList);
            List<Integer> idList = new ArrayList<>();
            if (count >= mFavouriteWordList.size()) {
                count = mFavouriteWordList.size();
            }
            for (int i = 0; i < count; i++) {
                idList.add(mFavouriteWordList.get(i).getSenseId());
            }
            String studyMode = getStudyMode();
            if (idList.size() > 0) {
                // 过滤无效单词
                List<Integer> validList = SUserCrashWordManager.getInstance().filterIvalidSenseIds(studyMode, idList);
                if (validList.size() > 0) {
                    SUserCrashWordManager.getInstance().initData(idList, studyMode, null);
                    start(FragmentReadyTowords.newInstance(studyMode, true));
                } else {
                    showToast(R.string.crash_invalid);
                }
            }
        }
    }

    @NonNull
    private String getStudyMode() {
        String studyMode;
        int selectedTabPosition = tab.getSelectedTabPosition();
        TopLog.i("位置" + selectedTabPosition);
        switch (selectedTabPosition) {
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
            default:
                studyMode = MMStudyTypeEnum.READ.getCode();
                break;
        }
        return studyMode;
    }

    /**
     * 打开收藏子选项
     */
    private void openChildChoose() {
        // 显示子item
        EventBus.getDefault().post(new FavouriteWordShowRadioEvent(true));
        ivRightTitle.setVisibility(View.GONE);
        tvRightTitle.setVisibility(View.VISIBLE);
        showRadioStatus = true;
        setRightTitle(R.string.cancel, R.color.col_ff6d6d);
    }

    private void setBottomView(String text) {
        rlCrashBottom.setVisibility(View.VISIBLE);
        tvStartCrash.setText(text);
    }


    /**
     * Inflates a fresh menu on each call and anchors it below the icon, offset 5dp right and 15dp
     * up; being outside-touchable lets a tap outside the popup dismiss it.
     */
    private void showTopRightPopWindow() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.window_favourite_word_menu, null);
        mPopupWindow.setContentView(view);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAsDropDown(ivRightTitle, ScreenUtil.dp2px(getContext(), 5),
                ScreenUtil.dp2px(getContext(), -15));

        LinearLayout llRandomReview = (LinearLayout) view.findViewById(R.id.ll_random_review);
        LinearLayout llSelfReview = (LinearLayout) view.findViewById(R.id.ll_self_review);
        LinearLayout llCancelCollect = (LinearLayout) view.findViewById(R.id.ll_cancel_collect);
        LinearLayout llReciteCollect = (LinearLayout) view.findViewById(R.id.ll_recite_collect);
        LinearLayout llCollectRadio = (LinearLayout) view.findViewById(R.id.ll_collect_radio);

        llRandomReview.setOnClickListener(this);
        llSelfReview.setOnClickListener(this);
        llCancelCollect.setOnClickListener(this);
        llReciteCollect.setOnClickListener(this);
        llCollectRadio.setOnClickListener(this);
    }

    private String getFavouriteWordListJson() {
        return JsonUtil.toJson(mFavouriteWordList);
    }

    /**
     * Serves the pages by index from the given lists; with a null title list every tab title is
     * empty.
     */
    class FavouriteFragmentPagerAdapter extends FragmentPagerAdapter {
        private List<FragmentFavouriteWord4SomeTab> fragments;
        private List<String> mTitles;

        public FavouriteFragmentPagerAdapter(FragmentManager fm, List<FragmentFavouriteWord4SomeTab> fragments,
                                             List<String> mTitles) {
            super(fm);
            this.fragments = fragments;
            this.mTitles = mTitles;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            return fragments
                    .get(i);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (mTitles != null) {
                return mTitles.get(position);
            }
            return "";
        }
    }
}

/*
 * Lists the words learned in one of six study modes, sorted by word or by error count, with a side
 * index bar that jumps to each group. onSafeActivityCreated builds the mode bar, restores the
 * saved sort type and calls refreshView. refreshView rebuilds senseDetailForSortList on a posted
 * runnable, keeps earlier selections by sense id, sorts, fills dividerContents and installs a new
 * adapter over that same list and map. The top-right menu opens a selection mode; the bottom
 * button then acts on status: 0 starts a crash session, 1 bulk-favourites, 3 queues words for the
 * radio player. onIndexChange switches studyMode, loads that mode's ids once and refreshes.
 */
package com.brabevel.fragment.study;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabevel.R;
import com.brabevel.adapter.ChooseOrderTypeAdapter;
import com.brabevel.adapter.VocabularyAndRecordAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.IndexInfo;
import com.brabevel.bean.module.UserBookSenseItem;
import com.brabevel.enums.MMStudyTypeEnum;
import com.brabevel.module.SAudioFileManager;
import com.brabevel.module.SCollinsBasicDataManager;
import com.brabevel.module.SRadioWordManager;
import com.brabevel.module.SUserCrashWordManager;
import com.brabevel.module.SUserWordDataManager;
import com.brabevel.realm.model.UserChooseWordTypeWordData;
import com.brabevel.realm.model.UserFillOutTypeWordData;
import com.brabevel.realm.model.UserListenTypeWordData;
import com.brabevel.realm.model.UserReadTypeWordData;
import com.brabevel.realm.model.UserSentenceTypeWordData;
import com.brabevel.realm.model.UserSpellTypeWordData;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.FavouriteWordAndCrashUtil;
import com.brabevel.util.SPUtil;
import com.brabevel.view.IndexBar;
import com.brabevel.view.StudyRecordIndexBarLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import butterknife.BindView;
import butterknife.OnClick;

import org.apache.commons.lang3.StringUtils;

public class FragmentAllLearnedWords extends BaseFragment
        implements VocabularyAndRecordAdapter.AllSenseClickListener, VocabularyAndRecordAdapter.CrashCheckClickListener, StudyRecordIndexBarLayout.OnMultiClassListener {

    /**
     * These labels are the text shown in tv_sort_type and also the values saved under
     * READ_AND_LISTEN_WORD_SORT, so refreshView, initSortType and setIndexBarContent all compare
     * sortType against them.
     */
    public final static String SORT_WORD = "字母排序";
    public final static String SORT_ERRORNUM = "错次排序";
    private String sortType = SORT_WORD;
    /**
     * Row highlighted in the sort popup: 0 for word order, 1 for error-count order. initSortType
     * and popOrderTypeWindow keep it in step with sortType.
     */
    private int checkPosition;
    /**
     * Sense ids per study mode; chooseidList points at the one matching studyMode while
     * refreshView runs. readTotalIdList is reloaded on every refresh, while each other list stays
     * null until onIndexChange first selects its mode and is then reused.
     */
    private List<Integer> chooseidList, readTotalIdList, listenTotalIdList,
            fillOutTotalIdList, sentenceTotalIdList, spellTotalIdList, chooseWordTotalIdList;
    private SUserWordDataManager wordDataManager;
    /**
     * Items on screen. refreshView rebuilds it, crashSelectAll sets flags on it, the random pick
     * shuffles a copy of it, and it is the list handed to each new adapter.
     */
    private List<UserBookSenseItem> senseDetailForSortList = new ArrayList<>();


    private VocabularyAndRecordAdapter adapter;
    /**
     * Maps the list position of the first item in each group to its label (an uppercase letter or
     * an error count). A LinkedHashMap keeps puts in order, and positions are put in rising order,
     * so values() comes out top to bottom.
     */
    private HashMap<Integer, String> dividerContents = new LinkedHashMap<>();
    /**
     * Code of the mode being shown; read mode until onIndexChange reports another.
     */
    private String studyMode = MMStudyTypeEnum.READ.getCode();
    @BindView(R.id.lv_list)
    public ListView lv_list;
    @BindView(R.id.tv_sort_type)
    TextView tv_sort_type;
    @BindView(R.id.ll_choose_order_type)
    LinearLayout ll_choose_order_type;
    @BindView(R.id.index_bar)
    public IndexBar indexBar;
    @BindView(R.id.rl_crash_bottom)
    RelativeLayout rl_crash_bottom;
    @BindView(R.id.tv_error_count)
    TextView tv_error_count;
    @BindView(R.id.tv_start_crash)
    TextView tv_start_crash;
    @BindView(R.id.img_select_all)
    ImageView imgSelectAll;

    @BindView(R.id.study_record_index_bar)
    StudyRecordIndexBarLayout studyRecordIndexBar;

    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.tv_word_count)
    TextView tvWordCount;
    @BindView(R.id.ll_empty_view)
    LinearLayout llEmptyView;

    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.iv_right_title)
    ImageView ivRightTitle;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;
    @BindView(R.id.hsv)
    HorizontalScrollView hsv;



    /**
     * isSelectAll records the state of the select-all icon; isShowCrashCheck is true while
     * selection mode shows checkboxes and the bottom bar.
     */
    private boolean isSelectAll;
    private boolean isShowCrashCheck;
    private List<IndexInfo> indexList;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_record_words;
    }

    @Override
    protected int getTitle() {
        return R.string.total_study_words;
    }


    @Override
    public void onSafeActivityCreated() {
        // sortType must be read by initSortType before refreshView, because the posted rebuild
        // sorts and builds dividers by it.
        initView();
        initSortType();
        refreshView();
        initEvent();

    }

    private void initView() {
        tvRightTitle.setTextColor(getResources().getColor(R.color.col_f85a44));
        tvRightTitle.setText("取消");
        ivRightTitle.setImageResource(R.drawable.collectfolder_icon_more);
        setTopRightAction();
        wordDataManager = SUserWordDataManager.getInstance();
        setTopRightAction();
        indexList = new ArrayList<>();
        // Six modes are offered in the mode bar; a tap on one reaches onIndexChange through the
        // listener set below.
        indexList.add(new IndexInfo(MMStudyTypeEnum.READ, ConstUtil.MODE_READ));
        indexList.add(new IndexInfo(MMStudyTypeEnum.LISTEN, ConstUtil.MODE_LISTEN));
        indexList.add(new IndexInfo(MMStudyTypeEnum.CHOOSE_WORD, ConstUtil.MODE_CHOOSE_WORD));
        indexList.add(new IndexInfo(MMStudyTypeEnum.SENTENCE, ConstUtil.MODE_SENTENCE));
        indexList.add(new IndexInfo(MMStudyTypeEnum.FILL_OUT, ConstUtil.MODE_FILLOUT));
        indexList.add(new IndexInfo(MMStudyTypeEnum.SPELL, ConstUtil.MODE_SPELL));
        studyRecordIndexBar.init(indexList);
        studyRecordIndexBar.setOnMultiClassListener(this);
    }

    @Override
    public void onDestroyView() {
        // Releases the player and pushes favourite data when the view goes away, which follows any
        // bulk favouriting done in this screen.
        super.onDestroyView();
        SAudioFileManager.getInstance().releaseMediaPlayer();
        FavouriteWordAndCrashUtil.getInstance().uploadFavouriteData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is also released on pause, so audio stops once the fragment leaves the
        // foreground.
        SAudioFileManager.getInstance().releaseMediaPlayer();
    }

    private void setTopRightAction() {
        // In selection mode the text button (cancel) replaces the more icon; outside it the icon
        // shows and the text is hidden.
        if (isShowCrashCheck) {
            ivRightTitle.setVisibility(View.GONE);
            tvRightTitle.setVisibility(View.VISIBLE);
        } else {
            ivRightTitle.setVisibility(View.VISIBLE);
            tvRightTitle.setVisibility(View.GONE);
        }
    }

    private void initSortType() {
        // SORT_WORD is the default when nothing is stored. A stored value equal to neither
        // constant matches no branch, leaving the label and checkPosition as they were, and
        // refreshView then sorts by neither comparator.
        sortType = SPUtil.getInstance().getString("READ_AND_LISTEN_WORD_SORT", SORT_WORD);
        // 初始化排序方式
        if (sortType.equals(SORT_WORD)) {
            tv_sort_type.setText(SORT_WORD);
            checkPosition = 0;
        } else if (sortType.equals(SORT_ERRORNUM)) {
            tv_sort_type.setText(SORT_ERRORNUM);
            checkPosition = 1;
        }
    }

    private void initEvent() {
        ll_choose_order_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popOrderTypeWindow();
            }
        });
    }

    @OnClick(R.id.iv_right_title)
    public void clickErrorCrash() {
        // Acts only outside selection mode. The four callbacks are, in order: a random crash pick,
        // manual selection for a crash (status 0), bulk favourite (status 1) and radio (status 3).
        if (!isShowCrashCheck) {
            FavouriteWordAndCrashUtil.getInstance().showChooseCrashTypeWindow(getContext(), new FavouriteWordAndCrashUtil.CrashChooseOnClickCallBack() {
                @Override
                public void call() {
                    // The random pick draws from every word shown in the current mode, so an empty
                    // mode stops here with a toast.
                    if (senseDetailForSortList.size() == 0) {
                        showToast("没有单词");
                        return;
                    }
                    // A true result from goPlusBenefitInfo ends the flow before any picker or
                    // session starts; the same check guards status 0 in startCrash.
                    if(FavouriteWordAndCrashUtil.getInstance().goPlusBenefitInfo(MMStudyTypeEnum.getEnumByCode(studyMode),FragmentAllLearnedWords.this)){
                        return;
                    }
                    FavouriteWordAndCrashUtil.getInstance().showRandomCrashPickView(getContext(), new FavouriteWordAndCrashUtil.StartRandomCrashCallBack() {
                        @Override
                        public void call(int num) {
                            // A copy is shuffled so the order on screen is untouched, then the
                            // first num ids are taken with num capped at the list size. With 30
                            // words and num 50, all 30 ids are taken in random order.
                            List<UserBookSenseItem> currentItemList = new ArrayList<>();
                            currentItemList.addAll(senseDetailForSortList);
                            Collections.shuffle(currentItemList);
                            if (currentItemList.size() <= num) {
                                num = currentItemList.size();
                            }
                            List<Integer> sensList = new ArrayList<>();
                            for (int i = 0; i < num; i++) {
                                sensList.add(currentItemList.get(i).getSenseId());
                            }

                            if (sensList.size() > 0) {
                                // The session starts only when filterIvalidSenseIds returns a
                                // non-empty list; initData still receives the full picked list,
                                // not the filtered one.
                                List<Integer> ivalidSrareIdList = SUserCrashWordManager.getInstance().filterIvalidSenseIds(studyMode, sensList);
                                if (ivalidSrareIdList.size() > 0) {
                                    SUserCrashWordManager.getInstance().initData(sensList, studyMode, null);
                                    start(FragmentReadyTowords.newInstance(studyMode, true));
                                } else {
                                    showToast(R.string.crash_invalid);
                                }
                            }
                        }
                    });
                }
            }, new FavouriteWordAndCrashUtil.CrashChooseOnClickCallBack() {
                @Override
                public void call() {
                    openChooseStatus("开始查漏补缺", 0);  // status = 0
                }
            }, new FavouriteWordAndCrashUtil.CrashChooseOnClickCallBack() {
                @Override
                public void call() {
                    openChooseStatus("批量加入收藏", 1);   // status = 1
                }
            }, new FavouriteWordAndCrashUtil.CrashChooseOnClickCallBack() {
                @Override
                public void call() {
                    openChooseStatus("开始随身听", 3); // status = 3
                }
            }, ivRightTitle);
        }

    }

    /**
     * 右上角取消按钮
     */
    @OnClick(R.id.tv_right_title)
    public void cancel() {
        // Leaves selection mode: hides the bottom bar and select-all icon, clears every selected
        // flag on the adapter's items, redraws, then recounts so the bar would read zero next
        // time.
        if (isShowCrashCheck) {
            rl_crash_bottom.setVisibility(View.GONE);
            imgSelectAll.setVisibility(View.GONE);
            isShowCrashCheck = false;
            adapter.setShowCrashCheck(isShowCrashCheck);
            studyRecordIndexBar.setShowCrash(isShowCrashCheck);
            setTopRightAction();
            for (UserBookSenseItem usb : adapter.getSenseItemList()){
                if (usb.isSelected()){
                    usb.setSelected(false);
                }
            }
            adapter.notifyDataSetChanged();
            reSetCrashBottom();
        }
    }

    /**
     * 根据status 查漏补缺 || 批量加入收藏 || 随身听
     */
    @OnClick(R.id.tv_start_crash)
    public void startCrash() {
        // status comes from openChooseStatus; values other than 0, 1 and 3 do nothing.
        if (status == 0) {
            if(FavouriteWordAndCrashUtil.getInstance().goPlusBenefitInfo(MMStudyTypeEnum.getEnumByCode(studyMode),FragmentAllLearnedWords.this)){
                return;
            }
            // 跳转到查漏补缺界面
            List<Integer> senseIdsList = new ArrayList<>();
            for (UserBookSenseItem usb : adapter.getSenseItemList()){
                // Collects each selected sense id once, in adapter order; the contains check drops
                // repeats.
                if (!senseIdsList.contains(usb.getSenseId()) && usb.isSelected()){
                    senseIdsList.add(usb.getSenseId());
                }
            }

            // More than 990 distinct ids are refused with a toast; exactly 990 passes.
            if (senseIdsList.size() > 990) {
                showToast("最多990词");
                return;
            }

            // An empty selection does nothing, which also covers taps on the gray button.
            if (senseIdsList.size() > 0) {
                List<Integer> ivalidSrareIdList = SUserCrashWordManager.getInstance().filterIvalidSenseIds(studyMode, senseIdsList);
                if (ivalidSrareIdList.size() > 0) {
                    SUserCrashWordManager.getInstance().initData(senseIdsList, studyMode, null);
                    start(FragmentReadyTowords.newInstance(studyMode,true));
                } else {
                    showToast(R.string.crash_invalid);
                }
            }
        } else if (status == 1) {
            // 批量加入收藏
            List<Integer> sensList = new ArrayList<>();
            for (UserBookSenseItem usb : adapter.getSenseItemList()){
                // Flags are cleared while collecting, so after the call the list and bottom bar
                // show no selection whether or not the save succeeds.
                if (!sensList.contains(usb.getSenseId()) && usb.isSelected()){
                    sensList.add(usb.getSenseId());
                    usb.setSelected(false);
                }
            }

            if (sensList.size() > 0) {
                // Ids are joined with commas, so ids 12 and 40 become "12,40".
                String senseIds = StringUtils.join(sensList, ",");
                boolean isSuccess = SUserWordDataManager.getInstance().changeMyFavouriteSense(senseIds, true);
                // The toast appears only on success; the redraw and recount run either way once
                // something was selected.
                if (isSuccess) {
                    showToast("批量收藏成功");
                }
                adapter.notifyDataSetChanged();
                reSetCrashBottom();
            }
        } else if (status == 3) {
            // The radio branch keeps the selection flags, unlike the favourite branch, and applies
            // the same 990 cap as status 0.
            List<Integer> sensList = new ArrayList<>();
            for (UserBookSenseItem usb : adapter.getSenseItemList()){
                if (!sensList.contains(usb.getSenseId()) && usb.isSelected()){
                    sensList.add(usb.getSenseId());
                }
            }
            if (sensList.size() > 990) {
                showToast("最多990词");
                return;
            }
            if (sensList.size() > 0) {
                // The same type 4 and label go to both the player queue and the setting screen it
                // opens.
                SRadioWordManager.getInstance().addPlayWordList(sensList, 4, "累计拓词");
                start(FragmentRadioSetting.newInstance(4, "累计拓词"));
            }
        }
    }

    /**
     * Set only by openChooseStatus: 0 crash, 1 favourite, 3 radio.
     */
    private int status = 0;  //查漏补缺   加入收藏  随身听


    /**
     * Counts selected items in the adapter's list, skipping items already counted. A count above
     * zero gives the button its active background, zero gives the gray one.
     */
    private void reSetCrashBottom() {
        List<UserBookSenseItem> currentItemList = new ArrayList<>();
        int errorCount = 0;
        for (UserBookSenseItem usb : adapter.getSenseItemList()){
            if (!currentItemList.contains(usb) && usb.isSelected()){
                currentItemList.add(usb);
                errorCount++;
            }
        }
        tv_error_count.setText("已选中" + errorCount + "词");
        if (errorCount > 0) {
            tv_start_crash.setBackgroundResource(R.drawable.bg_crash_words_start);
        } else {
            tv_start_crash.setBackgroundResource(R.drawable.bg_crash_words_gray);
        }
    }

    private void openChooseStatus(String text, int status) {
        // Entering selection mode resets the select-all icon and isSelectAll but leaves item flags
        // and the count text as they are.
        rl_crash_bottom.setVisibility(View.VISIBLE);
        imgSelectAll.setVisibility(View.VISIBLE);
        imgSelectAll.setImageResource(R.drawable.unselected);
        isSelectAll = false;
        isShowCrashCheck = true;
        adapter.setShowCrashCheck(isShowCrashCheck);
        studyRecordIndexBar.setShowCrash(isShowCrashCheck);
        tv_start_crash.setText(text);
        this.status = status;
        setTopRightAction();
    }

    /**
     * 选择排序规则
     */
    private void popOrderTypeWindow() {
        // Row 0 picks word order and any other row error-count order; the choice is saved, the
        // list rebuilt, then the popup dismissed.
        List<String> list = Arrays.asList(SORT_WORD, SORT_ERRORNUM);
        View view = getLayoutInflater().inflate(R.layout.window_choose_order_type, null);
        final PopupWindow window = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ListView lv_order_type = view.findViewById(R.id.list_order_type);
        lv_order_type.setAdapter(new ChooseOrderTypeAdapter(getContext(), list, checkPosition));
        lv_order_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    checkPosition = 0;
                    tv_sort_type.setText(SORT_WORD);
                    SPUtil.getInstance().putString("READ_AND_LISTEN_WORD_SORT", SORT_WORD);
                    sortType = SORT_WORD;
                    refreshView();
                } else {
                    checkPosition = 1;
                    tv_sort_type.setText(SORT_ERRORNUM);
                    SPUtil.getInstance().putString("READ_AND_LISTEN_WORD_SORT", SORT_ERRORNUM);
                    sortType = SORT_ERRORNUM;
                    refreshView();
                }
                if (window.isShowing()) {
                    window.dismiss();
                }
            }
        });
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.showAsDropDown(ll_choose_order_type, 0, 0);
    }

    /**
     * The loading overlay shows at once; the rebuild is posted to tv_title's queue and hides the
     * overlay at its end.
     */
    private void refreshView() {
        if (rlLoading != null) {
            rlLoading.setVisibility(View.VISIBLE);
        }
        tv_title.post(()->{
            // Read-mode ids are re-read from wordDataManager on each refresh, so new read records
            // appear without a mode switch.
            readTotalIdList = new ArrayList<>();
            readTotalIdList.addAll(wordDataManager.getReadTypeWordMap().keySet());

            // Selected items are saved before the clear so selection survives a re-sort or a mode
            // switch: if sense 7 is selected in read mode and also exists in listen mode, it stays
            // selected there.
            List<UserBookSenseItem> sensedetailList = new ArrayList<>();
            for (UserBookSenseItem senseDetail : senseDetailForSortList) {
                if (senseDetail.isSelected()) {
                    sensedetailList.add(senseDetail);
                }
            }

            senseDetailForSortList.clear();
            FavouriteWordAndCrashUtil favouriteWordAndCrashUtil = FavouriteWordAndCrashUtil.getInstance();
            // Each mode branch differs only in the id list and the record lookup. Every id gets a
            // fresh item with word and collect status; error count and score are set only when a
            // record exists, otherwise the item's defaults stay.
            if (MMStudyTypeEnum.READ.getCode().equals(studyMode)) {
                chooseidList = readTotalIdList;
                for (Integer senseId : chooseidList) {
                    UserBookSenseItem usb = new UserBookSenseItem();
                    usb.setSenseId(senseId);
                    usb.setWord(SCollinsBasicDataManager.getInstance().getWordBySenseId(senseId));
                    usb.setCollect(favouriteWordAndCrashUtil.getSenseCollectStatus(senseId));
                    UserReadTypeWordData readC = SUserWordDataManager.getInstance().getReadTypeDataBySenseId(senseId);
                    if (readC != null) {
                        usb.setErrorNum(readC.getErrorNum());
                        usb.setScore(readC.getScore());
                    }
                    // Matching compares sense ids, not items, since every item here is new.
                    for (int i = 0; i < sensedetailList.size(); i++) {
                        if (sensedetailList.get(i).getSenseId() == senseId) {
                            usb.setSelected(true);
                        }
                    }
                    senseDetailForSortList.add(usb);
                }

            } else if (MMStudyTypeEnum.LISTEN.getCode().equals(studyMode)) {
                // listenTotalIdList is filled by onIndexChange before it picks listen mode; the
                // same holds for the other non-read lists below.
                chooseidList = listenTotalIdList;
                for (Integer senseId : chooseidList) {
                    UserBookSenseItem usb = new UserBookSenseItem();
                    usb.setSenseId(senseId);
                    usb.setWord(SCollinsBasicDataManager.getInstance().getWordBySenseId(senseId));
                    usb.setCollect(favouriteWordAndCrashUtil.getSenseCollectStatus(senseId));
                    UserListenTypeWordData listenC = SUserWordDataManager.getInstance().getListenTypeDataBySenseId(senseId);
                    if (listenC != null) {
                        usb.setErrorNum(listenC.getErrorNum());
                        usb.setScore(listenC.getScore());
                    }

                    for (int i = 0; i < sensedetailList.size(); i++) {
                        if (sensedetailList.get(i).getSenseId() == senseId) {
                            usb.setSelected(true);
                        }
                    }
                    senseDetailForSortList.add(usb);
                }

            } else if (MMStudyTypeEnum.CHOOSE_WORD.getCode().equals(studyMode)) {
                chooseidList = chooseWordTotalIdList;
                for (Integer senseId : chooseidList) {
                    UserBookSenseItem usb = new UserBookSenseItem();
                    usb.setSenseId(senseId);
                    usb.setWord(SCollinsBasicDataManager.getInstance().getWordBySenseId(senseId));
                    usb.setCollect(favouriteWordAndCrashUtil.getSenseCollectStatus(senseId));
                    UserChooseWordTypeWordData chooseC = SUserWordDataManager.getInstance().getChooseWordTypeDataBySenseId(senseId);
                    if (chooseC != null) {
                        usb.setErrorNum(chooseC.getErrorNum());
                        usb.setScore(chooseC.getScore());
                    }

                    for (int i = 0; i < sensedetailList.size(); i++) {
                        if (sensedetailList.get(i).getSenseId() == senseId) {
                            usb.setSelected(true);
                        }
                    }
                    senseDetailForSortList.add(usb);
                }


            } else if (MMStudyTypeEnum.SPELL.getCode().equals(studyMode)) {
                chooseidList = spellTotalIdList;
                for (Integer senseId : chooseidList) {
                    UserBookSenseItem usb = new UserBookSenseItem();
                    usb.setSenseId(senseId);
                    usb.setWord(SCollinsBasicDataManager.getInstance().getWordBySenseId(senseId));
                    usb.setCollect(favouriteWordAndCrashUtil.getSenseCollectStatus(senseId));
                    UserSpellTypeWordData spellC = SUserWordDataManager.getInstance().getSpellTypeDataBySenseId(senseId);
                    if (spellC != null) {
                        usb.setErrorNum(spellC.getErrorNum());
                        usb.setScore(spellC.getScore());
                    }

                    for (int i = 0; i < sensedetailList.size(); i++) {
                        if (sensedetailList.get(i).getSenseId() == senseId) {
                            usb.setSelected(true);
                        }
                    }
                    senseDetailForSortList.add(usb);
                }


            } else if (MMStudyTypeEnum.SENTENCE.getCode().equals(studyMode)) {
                chooseidList = sentenceTotalIdList;
                for (Integer senseId : chooseidList) {
                    UserBookSenseItem usb = new UserBookSenseItem();
                    usb.setSenseId(senseId);
                    usb.setWord(SCollinsBasicDataManager.getInstance().getWordBySenseId(senseId));
                    usb.setCollect(favouriteWordAndCrashUtil.getSenseCollectStatus(senseId));
                    UserSentenceTypeWordData sentC = SUserWordDataManager.getInstance().getSentenceTypeDataBySenseId(senseId);
                    if (sentC != null) {
                        usb.setErrorNum(sentC.getErrorNum());
                        usb.setScore(sentC.getScore());
                    }

                    for (int i = 0; i < sensedetailList.size(); i++) {
                        if (sensedetailList.get(i).getSenseId() == senseId) {
                            usb.setSelected(true);
                        }
                    }
                    senseDetailForSortList.add(usb);
                }


            } else if (MMStudyTypeEnum.FILL_OUT.getCode().equals(studyMode)) {
                chooseidList = fillOutTotalIdList;
                for (Integer senseId : chooseidList) {
                    UserBookSenseItem usb = new UserBookSenseItem();
                    usb.setSenseId(senseId);
                    usb.setWord(SCollinsBasicDataManager.getInstance().getWordBySenseId(senseId));
                    usb.setCollect(favouriteWordAndCrashUtil.getSenseCollectStatus(senseId));
                    UserFillOutTypeWordData fillC = SUserWordDataManager.getInstance().getFillOutTypeDataBySenseId(senseId);
                    if (fillC != null) {
                        usb.setErrorNum(fillC.getErrorNum());
                        usb.setScore(fillC.getScore());
                    }

                    for (int i = 0; i < sensedetailList.size(); i++) {
                        if (sensedetailList.get(i).getSenseId() == senseId) {
                            usb.setSelected(true);
                        }
                    }
                    senseDetailForSortList.add(usb);
                }

            }

            // The count shown is the number of ids for the mode.
            tvWordCount.setText(String.valueOf(chooseidList.size()));

            // Word order uses WordSortComparator, error order ErrorNumSortComparator; an empty
            // list skips sorting.
            if (sortType.equals(SORT_WORD)) {
                if (senseDetailForSortList.size() == 0) {
                } else {
                    Collections.sort(senseDetailForSortList, new WordSortComparator());
                }
                //数据按字母排序，构建IndexBar
            } else if (sortType.equals(SORT_ERRORNUM)) {
                if (senseDetailForSortList.size() == 0) {
                } else {
                    Collections.sort(senseDetailForSortList, new ErrorNumSortComparator());
                }
            }

            // Dividers come after sorting because each one depends on the item just above it in
            // the final order.
            setIndexBarContent();
            if (getContext() == null) {
                return;
            }
            // A new adapter is built on each refresh, given the current isShowCrashCheck so
            // selection mode survives a sort change or mode switch.
            adapter = new VocabularyAndRecordAdapter(getContext(), senseDetailForSortList, dividerContents, studyMode, sortType, isShowCrashCheck, true);
            adapter.setAllSenseClickListener(this);
            adapter.setCrashCheckClickListener(this);
            lv_list.setAdapter(adapter);
            lv_list.setEmptyView(llEmptyView);

            adapter.notifyDataSetChanged();

            // Row taps go to normalClickListener, which opens and closes row details.
            lv_list.setOnItemClickListener(normalClickListener);
            // Recounts against the new adapter so the bottom bar matches the kept selection.
            reSetCrashBottom();
            if (rlLoading != null) {
                rlLoading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Word order puts a divider at 0 and wherever the first letter differs, ignoring case, from
     * the item above: apple, Axe, bee gives {0:"A", 2:"B"}. Error order puts one at 0 and wherever
     * the count changes: counts 5, 5, 2 give {0:"5", 2:"2"}. An empty list hides the bar. A null
     * word returns before setNavigators, so the bar keeps its earlier navigators. An empty word
     * throws inside charAt, and the catch logs it.
     */
    private void setIndexBarContent() {
        try {
            dividerContents.clear();
            if (senseDetailForSortList == null || senseDetailForSortList.size() == 0) {
                indexBar.setVisibility(View.GONE);
                return;
            }
            indexBar.setVisibility(View.VISIBLE);
            if (sortType.equals(SORT_WORD)) {
                if (senseDetailForSortList.get(0).getWord() == null) {
                    return;
                }
                char divider = senseDetailForSortList.get(0).getWord().charAt(0);
                dividerContents.put(0, String.valueOf(divider).toUpperCase());
                for (int i = 1; i < senseDetailForSortList.size(); i++) {
                    String currentContent = senseDetailForSortList.get(i).getWord();
                    String beforeContent = senseDetailForSortList.get(i - 1).getWord();
                    if (currentContent == null || beforeContent == null) {
                        return;
                    }
                    String currentSelectionStr = String.valueOf(currentContent.charAt(0));
                    String beforeSelectionStr = String.valueOf(beforeContent.charAt(0));
                    if (!beforeSelectionStr.equalsIgnoreCase(currentSelectionStr)) {
                        divider = currentContent.charAt(0);
                        dividerContents.put(i, String.valueOf(divider).toUpperCase());
                    }
                }
            }
            if (sortType.equals(SORT_ERRORNUM)) {
                if (senseDetailForSortList.get(0) != null) {
                    dividerContents.put(0, String.valueOf(senseDetailForSortList.get(0).getErrorNum()));
                }
                for (int i = 1; i < senseDetailForSortList.size(); i++) {
                    if (senseDetailForSortList.get(i) == null) {
                        return;
                    }
                    if (senseDetailForSortList.get(i - 1) == null) {
                        return;
                    }

                    int currentError = senseDetailForSortList.get(i).getErrorNum();
                    int beforeError = senseDetailForSortList.get(i - 1).getErrorNum();
                    if (beforeError != currentError) {
                        dividerContents.put(i, String.valueOf(senseDetailForSortList.get(i).getErrorNum()));
                    }
                }
            }
            //设置筛选条内容
            indexBar.setNavigators(new ArrayList<>(dividerContents.values()));
            indexBar.requestLayout();
            indexBar.setOnTouchingLetterChangedListener(new IndexBar.OnTouchingLetterChangeListener() {
                @Override
                public void onTouchingStart(String s) {

                }

                @Override
                public void onTouchingEnd(String s) {
                    indexBar.setFocusable(true);
                }

                @Override
                public void onTouchingLetterChanged(String s) {
                    // Scrolls to the first group whose label equals the touched one; in a sorted
                    // list each label begins only one group.
                    Set<Integer> positions = dividerContents.keySet();
                    //定点来跳转到listview响应的item位置
                    for (Integer position : positions) {
                        if (dividerContents.get(position).equals(s)) {
                            lv_list.setSelection(position);
                            break;
                        }
                    }
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void click(String word) {
        // The guard passes 1000 to fastClick; a true result drops the tap before the search screen
        // opens.
        if (CommonUtil.fastClick(1000)) {
            return;
        }

        start(FragmentSearchWord.newInstance(word));
    }


    /**
     * 加入查漏补缺单词点击
     */
    @Override
    public void click() {
        // Called by the adapter when a checkbox changes, so the bottom count follows each tap.
        reSetCrashBottom();
    }

    /**
     * 全选
     */
    @OnClick(R.id.img_select_all)
    public void crashSelectAll() {

        // Select-all marks only the first 1000 items in display order: with 1200 words the last
        // 200 stay unselected. Starting a crash or radio session with 1000 selected then hits the
        // 990 limit. Deselect clears every item.
        isSelectAll = !isSelectAll;
        if (isSelectAll) {
            int count = 0;
            for (UserBookSenseItem usb : senseDetailForSortList){
                if(count >= 1000 ) {
                    break;
                }
                usb.setSelected(true);
                usb.setTitleSelected(true);
                count++;
            }
            imgSelectAll.setImageResource(R.drawable.selected);
        } else {
            for (UserBookSenseItem usb : senseDetailForSortList){
                usb.setSelected(false);
                usb.setTitleSelected(false);
            }

            imgSelectAll.setImageResource(R.drawable.unselected);
        }
        // The same list goes back to the adapter so it shows the new flags before the recount.
        adapter.setSenseItemList(senseDetailForSortList);
        reSetCrashBottom();
    }


    @Override
    public void onIndexChange(MMStudyTypeEnum mode) {
        // Only the icon is reset; isSelectAll and the item flags carry over, and refreshView keeps
        // selected ids that also exist in the new mode.
        imgSelectAll.setImageResource(R.drawable.unselected);
        studyMode = mode.getCode();
        // Each branch loads its mode's ids once and then refreshes. The reSetCrashBottom call runs
        // before the posted rebuild, so it counts the old adapter; the rebuild recounts when it
        // finishes.
        if (studyMode.equals(MMStudyTypeEnum.READ.getCode())) {
            refreshView();
            reSetCrashBottom();
        } else if (studyMode.equals(MMStudyTypeEnum.LISTEN.getCode())) {
            if (listenTotalIdList == null) {
                listenTotalIdList = new ArrayList<>();
                listenTotalIdList.addAll(wordDataManager.getListenTypeWordMap().keySet());
            }
            refreshView();
            reSetCrashBottom();
        } else if (studyMode.equals(MMStudyTypeEnum.SPELL.getCode())) {
            if (spellTotalIdList == null) {
                spellTotalIdList = new ArrayList<>();
                spellTotalIdList.addAll(wordDataManager.getSpellTypeWordMap().keySet());
            }
            refreshView();
            reSetCrashBottom();
        } else if (studyMode.equals(MMStudyTypeEnum.SENTENCE.getCode())) {
            if (sentenceTotalIdList == null) {
                sentenceTotalIdList = new ArrayList<>();
                sentenceTotalIdList.addAll(wordDataManager.getSentenceTypeWordMap().keySet());
            }
            refreshView();
            reSetCrashBottom();
        } else if (studyMode.equals(MMStudyTypeEnum.FILL_OUT.getCode())) {
            if (fillOutTotalIdList == null) {
                fillOutTotalIdList = new ArrayList<>();
                fillOutTotalIdList.addAll(wordDataManager.getFilloutTypeWordMap().keySet());
            }
            refreshView();
            reSetCrashBottom();
        } else if (studyMode.equals(MMStudyTypeEnum.CHOOSE_WORD.getCode())) {
            if (chooseWordTotalIdList == null) {
                chooseWordTotalIdList = new ArrayList<>();
                chooseWordTotalIdList.addAll(wordDataManager.getChooseWordTypeWordMap().keySet());
            }
            refreshView();
            reSetCrashBottom();
        }
        setTopRightAction();
    }



    /**
     * 词典列表点击监听
     */
    AdapterView.OnItemClickListener normalClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            RelativeLayout rl_detail_area = view.findViewById(R.id.rl_detail_area);
            LinearLayout ll_bg = view.findViewById(R.id.ll_bg);
            TextView tv_error_time = view.findViewById(R.id.tv_error_time);
            // Taps toggle the row's detail area. Closing is done on the row view directly and the
            // adapter forgets the index; opening records the open and selected index and redraws
            // so the adapter lays out the details.
            if (rl_detail_area.getVisibility() == View.VISIBLE) {
                adapter.removeOpenIndex(i);
                ll_bg.setBackground(null);
                rl_detail_area.setVisibility(View.GONE);
                tv_error_time.setVisibility(View.GONE);
            } else {
                adapter.addOpenIndex(i); // i为展开位置的索引
                adapter.setSelectIndex(i); // i为选中位置的索引
                adapter.notifyDataSetChanged();
            }
        }
    };

}

/*
 * Shows the words studied in one practice record, one study mode at a time, as a sortable list
 * with a side index. The record comes in through the fragment arguments; initData builds the READ
 * id list at once, and onIndexChange builds the id lists for the other modes the first time each
 * mode is opened. refreshView turns the current mode's ids into row items, sorts them, builds the
 * index labels and installs a fresh adapter; it is called again on every mode or sort change. A
 * check mode, opened from the top-right menu, lets the user select rows and then run one of three
 * actions on them from the bottom bar: a drill, batch favouriting, or adding them to the radio
 * playlist.
 */
package com.brabevel.fragment.study;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.brabevel.realm.model.UserPractiseRecord;
import com.brabevel.realm.model.UserReadTypeWordData;
import com.brabevel.realm.model.UserSentenceTypeWordData;
import com.brabevel.realm.model.UserSpellTypeWordData;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.FavouriteWordAndCrashUtil;
import com.brabevel.util.GDateUtil;
import com.brabevel.util.SPUtil;
import com.brabevel.util.StrUtil;
import com.brabevel.view.IndexBar;
import com.brabevel.view.StudyRecordIndexBarLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Acts as the adapter's word-click and checkbox listener, and as the mode bar's listener, so taps
 * on rows and on mode tabs come back into this fragment.
 */
public class FragmentRecordWords extends BaseFragment implements VocabularyAndRecordAdapter.AllSenseClickListener, VocabularyAndRecordAdapter.CrashCheckClickListener, StudyRecordIndexBarLayout.OnMultiClassListener {
    @BindView(R.id.imgRight)
    ImageView ivRightTitle;
    @BindView(R.id.tvRight)
    TextView tvRightTitle;
    public TextView tv_title;
    @BindView(R.id.tv_word_count)
    TextView tvWordCount;
    @BindView(R.id.ll_choose_order_type)
    LinearLayout ll_choose_order_type;
    @BindView(R.id.tv_sort_type)
    TextView tv_sort_type;

    @BindView(R.id.indexBar)
    public IndexBar indexBar;

    @BindView(R.id.lv_list)
    public ListView lv_list;

    @BindView(R.id.hsv)
    HorizontalScrollView hsv;
    @BindView(R.id.ll_empty)
    LinearLayout llEmptyView;

    @BindView(R.id.rl_crash_bottom)
    RelativeLayout rl_crash_bottom;
    @BindView(R.id.img_select_all)
    ImageView imgSelectAll;


    @BindView(R.id.tv_error_count)
    TextView tv_error_count;
    @BindView(R.id.tv_start_crash)
    TextView tv_start_crash;
    @BindView(R.id.study_record_index_bar)
    StudyRecordIndexBarLayout studyRecordIndexBar;

    public static final String SORT_WORD = "字母排序";
    public static final String SORT_ERRORNUM = "错次排序";
    /**
     * Read from the arguments in initData; every later id lookup parses its learn and review id
     * strings.
     */
    private UserPractiseRecord userPractiseRecord;
    /**
     * The six mode tabs, in the order they appear on the index bar.
     */
    private List<IndexInfo> indexList;
    /**
     * Built in initData from the READ learn ids followed by the READ review ids, so the same id
     * can appear twice.
     */
    private List<Integer> readTotalIdList;
    private List<Integer> listenTotalIdList;
    private List<Integer> chooseidList;//当前学习模式对应的idList

    /**
     * Null until onIndexChange first selects the matching mode; that null check is what makes each
     * list get parsed only once.
     */
    private List<Integer> chooseWordTotalIdList;
    private List<Integer> spellTotalIdList;
    private List<Integer> sentenceTotalIdList;
    private List<Integer> fillOutTotalIdList;
    /**
     * Holds one of the two sort constants; both refreshView and setIndexBarContent branch on it by
     * string equality.
     */
    private String sortType = SORT_WORD;
    /**
     * Starts as the READ code, so the first refreshView lists READ words.
     */
    private String studyMode = MMStudyTypeEnum.READ.getCode();
    private VocabularyAndRecordAdapter adapter;
    /**
     * The same list object is handed to each new adapter, so changes to its items' selected flags
     * show up in the adapter's rows.
     */
    private List<UserBookSenseItem> senseDetailForSortList = new ArrayList<>();

    /**
     * Maps a list position to the index-bar label that starts there; the linked map keeps labels
     * in insertion order, which is list order, so the index bar shows them top to bottom.
     */
    private HashMap<Integer, String> dividerContents = new LinkedHashMap<>();
    private boolean isShowCrashCheck;//是否展示选择框
    private boolean isSelectAll;//是否全选
    private int status = 0;//0开始查漏补缺，1批量收藏，3开始随身听
    /**
     * Index of the highlighted option in the sort popup: 0 for the letter sort, 1 for the
     * error-count sort.
     */
    private int checkPosition;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_record_words;
    }

    @Override
    public int getTitle() {
        return R.string.today_study_record;
    }

    @Override
    public void onSafeActivityCreated() {
        initView();
        initSortType();
        initData();
        refreshView();
        initEvent();
    }

    /**
     * The right title shows either a cancel label or a more icon; setTopRightAction picks which
     * one is visible.
     */
    private void initView() {
        tvRightTitle.setText(R.string.cancel);
        tvRightTitle.setTextColor(getResources().getColor(R.color.col_f85a44));
        ivRightTitle.setImageResource(R.drawable.collectfolder_icon_more);
        setTopRightAction();
        indexList = new ArrayList<>();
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
        super.onDestroyView();
        SAudioFileManager.getInstance().releaseMediaPlayer();
        //上传收藏
        FavouriteWordAndCrashUtil.getInstance().uploadFavouriteData();
    }

    @Override
    public void onPause() {
        super.onPause();
        SAudioFileManager.getInstance().releaseMediaPlayer();
    }

    /**
     * 设置右侧title区域的内容
     */
    private void setTopRightAction() {
        // In check mode only the cancel text is visible; otherwise only the more icon is.
        if(isShowCrashCheck){
            ivRightTitle.setVisibility(View.GONE);
            tvRightTitle.setVisibility(View.VISIBLE);
        }else{
            ivRightTitle.setVisibility(View.VISIBLE);
            tvRightTitle.setVisibility(View.GONE);
        }
    }

    /**
     * 获取排序类型
     */
    private void initSortType() {
        // Restores the last chosen sort from the saved preferences, defaulting to the letter sort;
        // if the saved value matches neither constant, the label and checkPosition keep their
        // earlier values.
        sortType = SPUtil.getInstance().getString("READ_AND_LISTEN_WORD_SORT", SORT_WORD);
        if (sortType.equals(SORT_WORD)) {
            tv_sort_type.setText(SORT_WORD);
            checkPosition = 0;
        } else if (sortType.equals(SORT_ERRORNUM)) {
            tv_sort_type.setText(SORT_ERRORNUM);
            checkPosition = 1;
        }
    }

    /**
     * 布局的点击事件
     */
    private void initEvent() {
        ll_choose_order_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popOrderTypeWindow();
            }
        });
    }

    @OnClick({R.id.imgRight})
    public void clickErrorCrash() {
        if (!isShowCrashCheck) {
            FavouriteWordAndCrashUtil.getInstance().showChooseCrashTypeWindow(getContext(), new FavouriteWordAndCrashUtil.CrashChooseOnClickCallBack() {
                @Override
                public void call() {
                    // The random drill needs at least one listed word.
                    if (senseDetailForSortList.size() == 0) {
                        showToast("没有单词");
                        return;
                    }
                    // When goPlusBenefitInfo returns true, the drill is not started.
                    if (FavouriteWordAndCrashUtil.getInstance().goPlusBenefitInfo(MMStudyTypeEnum.getEnumByCode(studyMode), FragmentRecordWords.this)) {
                        return;
                    }
                    FavouriteWordAndCrashUtil.getInstance().showRandomCrashPickView(
                            getContext(), new FavouriteWordAndCrashUtil.StartRandomCrashCallBack() {
                        @Override
                        public void call(int num) {
                            // Shuffles a copy, so the order of the displayed list stays as it is.
                            List<UserBookSenseItem> itemList = new ArrayList<>(senseDetailForSortList);
                            Collections.shuffle(itemList);
                            // Clamps the requested count to the list size: with 30 words and num
                            // 50, all 30 are taken in shuffled order.
                            if (itemList.size() <= num) num = itemList.size();

                            List<Integer> senseIdList = new ArrayList<>();
                            for (int i = 0; i < num; i++) {
                                senseIdList.add(itemList.get(i).getSenseId());
                            }
                            if (senseIdList.size() > 0) {
                                // The filtered result only decides whether any id is still usable;
                                // if none is, a toast is shown instead of the drill.
                                List<Integer> filterSenseIds = SUserCrashWordManager.getInstance().filterIvalidSenseIds(studyMode, senseIdList);
                                if (filterSenseIds.size() > 0) {
                                    SUserCrashWordManager.getInstance().initData(senseIdList, studyMode, null);
                                    start(FragmentReadyTowords.newInstance(studyMode, true));
                                } else {
                                    showToast(R.string.crash_invalid);
                                }
                            }
                        }
                    });
                }
            }, new FavouriteWordAndCrashUtil.CrashChooseOnClickCallBack() {
                // Each of the three remaining callbacks opens check mode with its own
                // bottom-button text and status code, which startCrash reads later.
                @Override
                public void call() {
                    openChooseStatus("开始查漏补缺", 0);
                }
            }, new FavouriteWordAndCrashUtil.CrashChooseOnClickCallBack() {
                @Override
                public void call() {
                    openChooseStatus("批量加入收藏", 1);
                }
            }, new FavouriteWordAndCrashUtil.CrashChooseOnClickCallBack() {
                @Override
                public void call() {
                    openChooseStatus("开始随身听", 3);
                }
            }, ivRightTitle);
        }
    }

    private void openChooseStatus(String cont, int status) {
        // The check icon is reset to unselected, and isSelectAll with it.
        rl_crash_bottom.setVisibility(View.VISIBLE);
        imgSelectAll.setVisibility(View.VISIBLE);
        imgSelectAll.setImageResource(R.drawable.unselected);
        isSelectAll = false;
        isShowCrashCheck = true;
        // Both the list adapter and the mode bar are told about check mode so they can show their
        // selection controls.
        adapter.setShowCrashCheck(isShowCrashCheck);
        studyRecordIndexBar.setShowCrash(isShowCrashCheck);
        tv_start_crash.setText(cont);
        this.status = status;
        setTopRightAction();
    }

    @OnClick({R.id.tvRight})
    public void cancel() {
        if (isShowCrashCheck) {
            rl_crash_bottom.setVisibility(View.GONE);
            imgSelectAll.setVisibility(View.GONE);
            isShowCrashCheck = false;
            adapter.setShowCrashCheck(isShowCrashCheck);
            studyRecordIndexBar.setShowCrash(isShowCrashCheck);
            setTopRightAction();
            // Items are taken from the adapter, which holds the same list refreshView built.
            List<UserBookSenseItem> itemList = adapter.getSenseItemList();
            for (UserBookSenseItem item : itemList){
                if(item.isSelected()){
                    item.setSelected(false);
                }
            }
            adapter.notifyDataSetChanged();
            // Recounts after the clear, so the bottom counter shows zero and the start button
            // turns gray.
            reSetCrashBottom();
        }
    }

    @OnClick({R.id.tv_start_crash})
    public void startCrash() {
        if (status == 0) {
            if (FavouriteWordAndCrashUtil.getInstance().goPlusBenefitInfo(MMStudyTypeEnum.getEnumByCode(studyMode), this)) {
                return;
            }
            // The contains check stops a sense that appears twice in the list, as a learn and as a
            // review, from being sent twice.
            List<Integer> senseIdList = new ArrayList<>();
            List<UserBookSenseItem> itemList = adapter.getSenseItemList();
            for (UserBookSenseItem item : itemList) {
                if (!senseIdList.contains(item.getSenseId())) {
                    if (item.isSelected()) {
                        senseIdList.add(item.getSenseId());
                    }
                }
            }

            // A drill takes at most 990 distinct ids; with more selected, only the toast is shown
            // and nothing starts.
            if (senseIdList.size() > 990) {
                showToast("最多990词");
                return;
            }
            if (senseIdList.size() > 0) {
                // The drill starts only when at least one selected id survives the filter.
                List<Integer> filterSenseIds = SUserCrashWordManager.getInstance().filterIvalidSenseIds(studyMode, senseIdList);
                if (filterSenseIds.size() > 0) {
                    SUserCrashWordManager.getInstance().initData(senseIdList, studyMode, null);
                    start(FragmentReadyTowords.newInstance(studyMode, true));
                } else {
                    showToast(R.string.crash_invalid);
                }
            }
        } else if (status == 1) {

            // In the favourites branch the selection is cleared inside the same loop, so check
            // mode stays open with no rows selected afterwards.
            List<Integer> senseIdList = new ArrayList<>();
            List<UserBookSenseItem> itemList = adapter.getSenseItemList();
            for (UserBookSenseItem item : itemList) {
                if (!senseIdList.contains(item.getSenseId())) {
                    if (item.isSelected()) {
                        senseIdList.add(item.getSenseId());
                        //遍历的时候全部设为非选中
                        item.setSelected(false);
                    }
                }
            }
            if (senseIdList.size() > 0) {
                // The ids go to the data manager as one comma-joined string, for example 12, 34
                // and 56 become "12,34,56".
                String senseIds = StringUtils.join(senseIdList, ",");
                boolean favouriteSaved = SUserWordDataManager.getInstance().changeMyFavouriteSense(senseIds, true);
                // The success toast depends on the call's return value; the selection is cleared
                // whether or not it succeeds.
                if (favouriteSaved) showToast("批量收藏成功");

                //更新数据，刷新界面
                adapter.notifyDataSetChanged();
                reSetCrashBottom();
            }

        } else if (status == 3) {
            // The radio branch leaves the selection as it is and has the same 990 cap as the
            // drill.
            List<Integer> senseIdList = new ArrayList<>();
            List<UserBookSenseItem> itemList = adapter.getSenseItemList();
            for (UserBookSenseItem item : itemList) {
                if (!senseIdList.contains(item.getSenseId())) {
                    if (item.isSelected()) {
                        senseIdList.add(item.getSenseId());
                    }
                }
            }

            if (senseIdList.size() > 990) {
                showToast("最多990词");
                return;
            }
            if (senseIdList.size() > 0) {
                // The same source code 4 and label are passed both to the playlist and to the
                // settings screen that opens next.
                SRadioWordManager.getInstance().addPlayWordList(senseIdList, 4, "学习记录");
                FragmentRadioSetting fragment = FragmentRadioSetting.newInstance(4, "学习记录");
                start(fragment);
            }
        }
    }

    @Override
    public void click() {
        reSetCrashBottom();
    }

    /**
     * Counts selected rows in the adapter's list, updates the counter text, and colours the start
     * button: it is active when at least one row is selected and gray otherwise.
     */
    private void reSetCrashBottom() {
        List<UserBookSenseItem> itemList = adapter.getSenseItemList();

        List<UserBookSenseItem> senseIdList = new ArrayList<>();
        int selectedNum = 0;

        for (UserBookSenseItem item : itemList) {
            // This check compares the item objects themselves, not their sense ids, so two rows
            // for the same sense are both counted.
            if (!senseIdList.contains(item)) {
                if (item.isSelected()) {
                    senseIdList.add(item);
                    selectedNum++;
                }
            }
        }

        tv_error_count.setText("已选中" + selectedNum + "词");
        if (selectedNum > 0) {
            tv_start_crash.setBackgroundResource(R.drawable.bg_crash_words_start);
        } else {
            tv_start_crash.setBackgroundResource(R.drawable.bg_crash_words_gray);
        }

    }

    /**
     * Builds a two-row popup under the sort selector; the adapter gets checkPosition so the
     * current choice is marked.
     */
    private void popOrderTypeWindow() {
        final List<String> list = Arrays.asList(SORT_WORD, SORT_ERRORNUM);
        View contentView = getLayoutInflater().inflate(R.layout.window_choose_order_type, null);
        final PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ListView listView = contentView.findViewById(R.id.list_order_type);
        listView.setAdapter(new ChooseOrderTypeAdapter(getContext(), list, checkPosition));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Any row other than the first picks the error-count sort. Each choice updates the
                // label, saves it for the next visit, and rebuilds the list through refreshView.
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

        // Focusable and outside-touchable let a tap outside the popup dismiss it.
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.showAsDropDown(ll_choose_order_type, 0, 0);
    }

    /**
     * The only way the record reaches this fragment; initData pops the fragment when the arguments
     * are missing.
     */
    public static FragmentRecordWords newInstance(UserPractiseRecord userPractiseRecord) {
        FragmentRecordWords fragment = new FragmentRecordWords();
        Bundle bundle = new Bundle();
        bundle.putSerializable("userPractiseRecord", userPractiseRecord);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sets the title from the record date: today's date gives the today title, an empty date gives
     * a generic title, and any other value is split on dashes and its three parts are joined with
     * the year, month and day characters.
     */
    private void initData() {
        readTotalIdList = new ArrayList<>();
        if (getArguments() != null) {
            userPractiseRecord = (UserPractiseRecord) getArguments().getSerializable("userPractiseRecord");
            String dateStr = userPractiseRecord.getRecordDate();
            // Compares against the current date as formatted by GDateUtil, so the record date must
            // use that same short format to match.
            if (GDateUtil.getCurStandardShortDate().equals(dateStr)) {
                tv_title.setText(R.string.today_study_record);
            } else {
                if (TextUtils.isEmpty(dateStr)) {
                    tv_title.setText(R.string.that_day_record);
                } else {
                    // Expects at least three dash-separated parts; a non-empty date with fewer
                    // parts throws here.
                    String[] split = dateStr.split("-");
                    tv_title.setText(split[0] + "年" + split[1] + "月" + split[2] + "日");
                }
            }
            // Selects the first mode that has words before the READ ids are parsed below.
            jumpToNotEmptyPage();

            // The learn ids come first, then the review ids, and no duplicates are removed, so the
            // word count can include a sense twice.
            readTotalIdList.addAll(StrUtil.getIdListByIdsStr(userPractiseRecord.getReadTypeLearnSenseIds()));
            readTotalIdList.addAll(StrUtil.getIdListByIdsStr(userPractiseRecord.getReadTypeReviewSenseIds()));

        } else {
            // Without arguments there is no record to show, so the fragment removes itself.
            pop();
        }
        tv_title.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /**
     * Picks the first mode, in the order READ, LISTEN, CHOOSE_WORD, SENTENCE, FILL_OUT, SPELL,
     * whose learn count plus review count is above zero; when all are zero, no tab is selected
     * here.
     */
    private void jumpToNotEmptyPage() {
        boolean needScroll = false;
        if (userPractiseRecord.getReadTypeLearnSenseNum() + userPractiseRecord.getReadTypeReviewSenseNum() > 0) {
            studyRecordIndexBar.selecteView(MMStudyTypeEnum.READ);
        } else if (userPractiseRecord.getListenTypeLearnSenseNum() + userPractiseRecord.getListenTypeReviewSenseNum() > 0) {
            studyRecordIndexBar.selecteView(MMStudyTypeEnum.LISTEN);
        } else if (userPractiseRecord.getChooseWordTypeLearnSenseNum() + userPractiseRecord.getChooseWordTypeReviewSenseNum() > 0) {
            studyRecordIndexBar.selecteView(MMStudyTypeEnum.CHOOSE_WORD);
        } else if (userPractiseRecord.getSentenceTypeLearnSenseNum() + userPractiseRecord.getSentenceTypeReviewSenseNum() > 0) {
            studyRecordIndexBar.selecteView(MMStudyTypeEnum.SENTENCE);
            needScroll = true;
        } else if (userPractiseRecord.getFillOutTypeLearnSenseNum() + userPractiseRecord.getFillOutTypeReviewSenseNum() > 0) {
            studyRecordIndexBar.selecteView(MMStudyTypeEnum.FILL_OUT);
            needScroll = true;
        } else if (userPractiseRecord.getSpellTypeLearnSenseNum() + userPractiseRecord.getSpellTypeReviewSenseNum() > 0) {
            studyRecordIndexBar.selecteView(MMStudyTypeEnum.SPELL);
            needScroll = true;
        }
        // The last three tabs sit at the far end of the scroll view. Posting the scroll waits
        // until layout is done, so the selected tab is scrolled into view.
        if (needScroll) {
            hsv.post(() -> hsv.fullScroll(HorizontalScrollView.FOCUS_RIGHT));
        }
    }

    /**
     * Rebuilds the rows for the current mode from its id list. Each row gets the word, its
     * favourite status, and the error count and score from the mode's own word data when that data
     * exists. Then it sorts the rows, rebuilds the index labels, and installs a new adapter.
     */
    private void refreshView() {
        // Keeps the rows that were selected before the rebuild, so a new sort keeps the selection;
        // a row is selected again when its sense id matches a kept row.
        List<UserBookSenseItem> itemList = new ArrayList<>();
        for (UserBookSenseItem item : senseDetailForSortList) {
            if (item.isSelected()) {
                itemList.add(item);
            }
        }
        // The list is cleared in place instead of replaced, because the adapter and the select-all
        // logic both hold this same object.
        senseDetailForSortList.clear();
        FavouriteWordAndCrashUtil favouriteWordAndCrashUtil = FavouriteWordAndCrashUtil.getInstance();
        if (MMStudyTypeEnum.READ.getCode().equals(studyMode)) {
            // Each mode branch points chooseidList at that mode's list; onIndexChange fills the
            // list before calling here.
            chooseidList = readTotalIdList;
            for (Integer senseId : chooseidList) {
                UserBookSenseItem senseDetail = new UserBookSenseItem();
                senseDetail.setSenseId(senseId);
                String word = SCollinsBasicDataManager.getInstance().getWordBySenseId(senseId);
                senseDetail.setWord((word));
                senseDetail.setCollect(favouriteWordAndCrashUtil.getSenseCollectStatus(senseId));
                UserReadTypeWordData userReadTypeWordData = SUserWordDataManager.getInstance().getReadTypeDataBySenseId(senseId);
                if (userReadTypeWordData != null) {
                    senseDetail.setErrorNum(userReadTypeWordData.getErrorNum());
                    senseDetail.setScore(userReadTypeWordData.getScore());
                }

                // Selection is restored by sense id, so after a mode switch a word selected in the
                // old mode stays selected if it is also listed in the new one.
                for (int i = 0; i < itemList.size(); i++) {
                    if (itemList.get(i).getSenseId() == senseId) {
                        senseDetail.setSelected(true);
                    }
                }
                senseDetailForSortList.add(senseDetail);

            }
        } else if (MMStudyTypeEnum.LISTEN.getCode().equals(studyMode)) {
            chooseidList = listenTotalIdList;
            for (Integer senseId : chooseidList) {
                UserBookSenseItem senseDetail = new UserBookSenseItem();
                senseDetail.setSenseId(senseId);
                String word = SCollinsBasicDataManager.getInstance().getWordBySenseId(senseId);
                senseDetail.setWord((word));
                senseDetail.setCollect(favouriteWordAndCrashUtil.getSenseCollectStatus(senseId));
                UserListenTypeWordData userListenTypeWordData = SUserWordDataManager.getInstance().getListenTypeDataBySenseId(senseId);
                if (userListenTypeWordData != null) {
                    senseDetail.setErrorNum(userListenTypeWordData.getErrorNum());
                    senseDetail.setScore(userListenTypeWordData.getScore());
                }

                for (int i = 0; i < itemList.size(); i++) {
                    if (itemList.get(i).getSenseId() == senseId) {
                        senseDetail.setSelected(true);
                    }
                }
                senseDetailForSortList.add(senseDetail);

            }
        } else if (MMStudyTypeEnum.CHOOSE_WORD.getCode().equals(studyMode)) {
            chooseidList = chooseWordTotalIdList;
            for (Integer senseId : chooseidList) {
                UserBookSenseItem senseDetail = new UserBookSenseItem();
                senseDetail.setSenseId(senseId);
                String word = SCollinsBasicDataManager.getInstance().getWordBySenseId(senseId);
                senseDetail.setWord((word));
                senseDetail.setCollect(favouriteWordAndCrashUtil.getSenseCollectStatus(senseId));
                UserChooseWordTypeWordData userChooseWordTypeWordData = SUserWordDataManager.getInstance().getChooseWordTypeDataBySenseId(senseId);
                if (userChooseWordTypeWordData != null) {
                    senseDetail.setErrorNum(userChooseWordTypeWordData.getErrorNum());
                    senseDetail.setScore(userChooseWordTypeWordData.getScore());
                }

                for (int i = 0; i < itemList.size(); i++) {
                    if (itemList.get(i).getSenseId() == senseId) {
                        senseDetail.setSelected(true);
                    }
                }
                senseDetailForSortList.add(senseDetail);

            }
        } else if (MMStudyTypeEnum.SPELL.getCode().equals(studyMode)) {
            chooseidList = spellTotalIdList;
            for (Integer senseId : chooseidList) {
                UserBookSenseItem senseDetail = new UserBookSenseItem();
                senseDetail.setSenseId(senseId);
                String word = SCollinsBasicDataManager.getInstance().getWordBySenseId(senseId);
                senseDetail.setWord((word));
                senseDetail.setCollect(favouriteWordAndCrashUtil.getSenseCollectStatus(senseId));
                UserSpellTypeWordData userSpellTypeWordData = SUserWordDataManager.getInstance().getSpellTypeDataBySenseId(senseId);
                if (userSpellTypeWordData != null) {
                    senseDetail.setErrorNum(userSpellTypeWordData.getErrorNum());
                    senseDetail.setScore(userSpellTypeWordData.getScore());
                }

                for (int i = 0; i < itemList.size(); i++) {
                    if (itemList.get(i).getSenseId() == senseId) {
                        senseDetail.setSelected(true);
                    }
                }
                senseDetailForSortList.add(senseDetail);
            }
        } else if (MMStudyTypeEnum.SENTENCE.getCode().equals(studyMode)) {
            chooseidList = sentenceTotalIdList;
            for (Integer senseId : chooseidList) {
                UserBookSenseItem senseDetail = new UserBookSenseItem();
                senseDetail.setSenseId(senseId);
                String word = SCollinsBasicDataManager.getInstance().getWordBySenseId(senseId);
                senseDetail.setWord((word));
                senseDetail.setCollect(favouriteWordAndCrashUtil.getSenseCollectStatus(senseId));
                UserSentenceTypeWordData userSentenceTypeWordData = SUserWordDataManager.getInstance().getSentenceTypeDataBySenseId(senseId);
                if (userSentenceTypeWordData != null) {
                    senseDetail.setErrorNum(userSentenceTypeWordData.getErrorNum());
                    senseDetail.setScore(userSentenceTypeWordData.getScore());
                }

                for (int i = 0; i < itemList.size(); i++) {
                    if (itemList.get(i).getSenseId() == senseId) {
                        senseDetail.setSelected(true);
                    }
                }
                senseDetailForSortList.add(senseDetail);
            }
        } else if (MMStudyTypeEnum.FILL_OUT.getCode().equals(studyMode)) {
            chooseidList = fillOutTotalIdList;
            for (Integer senseId : chooseidList) {
                UserBookSenseItem senseDetail = new UserBookSenseItem();
                senseDetail.setSenseId(senseId);
                String word = SCollinsBasicDataManager.getInstance().getWordBySenseId(senseId);
                senseDetail.setWord((word));
                senseDetail.setCollect(favouriteWordAndCrashUtil.getSenseCollectStatus(senseId));
                UserFillOutTypeWordData userFillOutTypeWordData = SUserWordDataManager.getInstance().getFillOutTypeDataBySenseId(senseId);
                if (userFillOutTypeWordData != null) {
                    senseDetail.setErrorNum(userFillOutTypeWordData.getErrorNum());
                    senseDetail.setScore(userFillOutTypeWordData.getScore());
                }
                for (int i = 0; i < itemList.size(); i++) {
                    if (itemList.get(i).getSenseId() == senseId) {
                        senseDetail.setSelected(true);
                    }
                }
                senseDetailForSortList.add(senseDetail);
            }
        }
        // The count is the number of ids, duplicates included, not the number of distinct words.
        tvWordCount.setText(String.valueOf(chooseidList.size()));
        if (sortType.equals(SORT_WORD)) {
            if (senseDetailForSortList.size() != 0) {
                // Sorts case-insensitively: "apple" comes before "Banana", which comes before
                // "cat".
                Collections.sort(senseDetailForSortList, new Comparator<UserBookSenseItem>() {
                    @Override
                    public int compare(UserBookSenseItem o1, UserBookSenseItem o2) {
                        String word1 = o1.getWord();
                        String word2 = o2.getWord();
                        // Rows with no word go last: a null word1 against "apple" returns 1, and
                        // "apple" against a null word2 returns -1.
                        if (word1 == null || word2 == null) {
                            return word1 == null ? (word2 == null ? 0 : 1) : -1;
                        }
                        return word1.compareToIgnoreCase(word2);
                    }
                });
            }
        } else if (sortType.equals(SORT_ERRORNUM)) {
            if (senseDetailForSortList.size() != 0) {
                // Sorts by error count, highest first: for counts 3 and 1, 1.compareTo(3) is
                // negative, so the row with 3 comes first.
                Collections.sort(senseDetailForSortList, new Comparator<UserBookSenseItem>() {
                    @Override
                    public int compare(UserBookSenseItem o1, UserBookSenseItem o2) {
                        Integer errorNum1 = o1.getErrorNum();
                        Integer errorNum2 = o2.getErrorNum();
                        // The error counts are unboxed by compareTo, so a row whose error count is
                        // null would throw here.
                        return errorNum2.compareTo(errorNum1);
                    }
                });
            }
        }
        setIndexBarContent();
        // If the fragment is already detached, the sorted list and index are updated but no
        // adapter is built.
        if (getContext() == null) return;
        // A new adapter is built on each refresh with the current mode, sort and check-mode flag;
        // the listeners must be set again on each new instance.
        adapter = new VocabularyAndRecordAdapter(getContext(), senseDetailForSortList, dividerContents, studyMode, sortType, isShowCrashCheck, true);
        adapter.setAllSenseClickListener(this);
        adapter.setCrashCheckClickListener(this);
        lv_list.setAdapter(adapter);
        lv_list.setEmptyView(llEmptyView);
        adapter.notifyDataSetChanged();
        // The row-tap listener opens or closes a row's detail area.
        lv_list.setOnItemClickListener(normalClickListener);

    }

    /**
     * 设置右侧索引栏的内容及触摸事件
     */
    private void setIndexBarContent() {
        // Fills dividerContents from the sorted rows and passes its labels to the index bar. The
        // labels are first letters in upper case for the letter sort, and error counts for the
        // error sort. An empty list hides the bar.
        try {
            // The old labels are cleared first, so positions from the previous mode or sort cannot
            // remain.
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
                // Position 0 always starts a label, for example "apple", "Ant", "bee" give 0 to
                // "A" and 2 to "B".
                char firstLetter = senseDetailForSortList.get(0).getWord().charAt(0);
                dividerContents.put(0, String.valueOf(firstLetter).toUpperCase());
                for (int i = 1; i < senseDetailForSortList.size(); i++) {
                    String zhonghanyuCotent = senseDetailForSortList.get(i).getWord();
                    String zhonghanyuCotent1 = senseDetailForSortList.get(i - 1).getWord();
                    if (zhonghanyuCotent == null || zhonghanyuCotent1 == null) {
                        return;
                    }
                    // Letters are compared ignoring case, which matches the case-insensitive sort,
                    // so "apple" and "Ant" share one label.
                    if (!String.valueOf(zhonghanyuCotent1.charAt(0)).equalsIgnoreCase(String.valueOf(zhonghanyuCotent.charAt(0)))) {
                        dividerContents.put(i, String.valueOf(zhonghanyuCotent.charAt(0)).toUpperCase());
                    }
                }
            }
            // For the error sort, a label starts at 0 and at each position where the check finds
            // the count changed from the row before; counts 3, 3, 1 give 0 to "3" and 2 to "1".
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
                    if (senseDetailForSortList.get(i - 1).getErrorNum() != senseDetailForSortList.get(i).getErrorNum()) {
                        dividerContents.put(i, String.valueOf(senseDetailForSortList.get(i).getErrorNum()));
                    }
                }
            }
            // The labels' order on the bar follows the map's insertion order.
            indexBar.setNavigators(new ArrayList<String>(dividerContents.values()));
            indexBar.requestLayout();

            indexBar.setOnTouchingLetterChangedListener(new IndexBar.OnTouchingLetterChangeListener() {
                @Override
                public void onTouchingLetterChanged(String letter) {
                    // Touching a label scrolls the list to the first position that carries that
                    // label.
                    for (Integer key : dividerContents.keySet()) {
                        String values = dividerContents.get(key);
                        if (values.equals(letter)) {
                            lv_list.setSelection(key);
                            break;
                        }
                    }
                }

                @Override
                public void onTouchingStart(String letter) {
                }

                @Override
                public void onTouchingEnd(String letter) {
                    indexBar.setFocusable(true);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void click(String word) {
        // Returns early when fastClick(1000) reports a repeated tap, so rapid taps do not open
        // several search pages.
        if (CommonUtil.fastClick(1000)) {
            return;
        }
        start(FragmentSearchWord.newInstance(word));
    }

    /**
     * 是否全选
     */
    @OnClick({R.id.img_select_all})
    public void crashSelectAll() {
        // Toggles select-all. Selecting marks at most the first 1000 rows, so a selection above
        // 990 can still be made here, but startCrash then refuses it for the drill and the radio.
        isSelectAll = !isSelectAll;
        if (isSelectAll) {
            int i = 0;
            for (UserBookSenseItem item : senseDetailForSortList) {
                if (i < 1000) {
                    item.setSelected(true);
                    item.setTitleSelected(true);
                    i++;
                }
            }
            imgSelectAll.setImageResource(R.drawable.selected);
        } else {
            for (UserBookSenseItem item : senseDetailForSortList) {
                item.setSelected(false);
                item.setTitleSelected(false);
            }
            imgSelectAll.setImageResource(R.drawable.unselected);
        }
        // Gives the list back to the adapter so it redraws with the new flags, then recounts the
        // bottom bar.
        adapter.setSenseItemList(senseDetailForSortList);
        reSetCrashBottom();
    }

    /**
     * Collapsing is done directly on the tapped row's views without a refresh. Expanding only
     * records the open and selected positions and then notifies the adapter, so the adapter draws
     * the detail area when the row is rebound.
     */
    AdapterView.OnItemClickListener normalClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            RelativeLayout rl_detail_area = view.findViewById(R.id.rl_detail_area);
            LinearLayout ll_bg = view.findViewById(R.id.ll_bg);
            TextView tv_error_time = view.findViewById(R.id.tv_error_time);

            // The detail area's current visibility decides which way the row toggles.
            int visibility = rl_detail_area.getVisibility();
            if (visibility == View.VISIBLE) {
                adapter.removeOpenIndex(position);
                ll_bg.setBackground(null);
                rl_detail_area.setVisibility(View.GONE);
                tv_error_time.setVisibility(View.GONE);
            } else {
                adapter.addOpenIndex(position);
                adapter.setSelectIndex(position);
                adapter.notifyDataSetChanged();
            }
        }
    };


    @Override
    public void onIndexChange(MMStudyTypeEnum changeType) {
        // Only the icon is reset here; the isSelectAll flag keeps its value.
        imgSelectAll.setImageResource(R.drawable.unselected);
        this.studyMode = changeType.getCode();
        if (studyMode.equals(MMStudyTypeEnum.READ.getCode())) {
            refreshView();
            reSetCrashBottom();
        } else if (studyMode.equals(MMStudyTypeEnum.LISTEN.getCode())) {
            // Learn ids come before review ids, the same as for READ in initData.
            if (listenTotalIdList == null) {
                listenTotalIdList = new ArrayList<>();
                listenTotalIdList.addAll(StrUtil.getIdListByIdsStr(userPractiseRecord.getListenTypeLearnSenseIds()));
                listenTotalIdList.addAll(StrUtil.getIdListByIdsStr(userPractiseRecord.getListenTypeReviewSenseIds()));
            }
            refreshView();
            reSetCrashBottom();
        } else if (studyMode.equals(MMStudyTypeEnum.SPELL.getCode())) {
            if (spellTotalIdList == null) {
                spellTotalIdList = new ArrayList<>();
                spellTotalIdList.addAll(StrUtil.getIdListByIdsStr(userPractiseRecord.getSpellTypeLearnSenseIds()));
                spellTotalIdList.addAll(StrUtil.getIdListByIdsStr(userPractiseRecord.getSpellTypeReviewSenseIds()));
            }
            refreshView();
            reSetCrashBottom();
        } else if (studyMode.equals(MMStudyTypeEnum.SENTENCE.getCode())) {
            if (sentenceTotalIdList == null) {
                sentenceTotalIdList = new ArrayList<>();
                sentenceTotalIdList.addAll(StrUtil.getIdListByIdsStr(userPractiseRecord.getSentenceTypeLearnSenseIds()));
                sentenceTotalIdList.addAll(StrUtil.getIdListByIdsStr(userPractiseRecord.getSentenceTypeReviewSenseIds()));
            }
            refreshView();
            reSetCrashBottom();
        } else if (studyMode.equals(MMStudyTypeEnum.FILL_OUT.getCode())) {
            if (fillOutTotalIdList == null) {
                fillOutTotalIdList = new ArrayList<>();
                fillOutTotalIdList.addAll(StrUtil.getIdListByIdsStr(userPractiseRecord.getFillOutTypeLearnSenseIds()));
                fillOutTotalIdList.addAll(StrUtil.getIdListByIdsStr(userPractiseRecord.getFillOutTypeReviewSenseIds()));
            }
            refreshView();
            reSetCrashBottom();
        } else if (studyMode.equals(MMStudyTypeEnum.CHOOSE_WORD.getCode())) {
            if (chooseWordTotalIdList == null) {
                chooseWordTotalIdList = new ArrayList<>();
                chooseWordTotalIdList.addAll(StrUtil.getIdListByIdsStr(userPractiseRecord.getChooseWordTypeLearnSenseIds()));
                chooseWordTotalIdList.addAll(StrUtil.getIdListByIdsStr(userPractiseRecord.getChooseWordTypeReviewSenseIds()));
            }
            refreshView();
            reSetCrashBottom();
        }
    }
}

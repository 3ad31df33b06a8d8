/*
 * Shows the words of one book, split into a learned tab and an unlearned tab, with an index bar
 * and a selection mode that feeds crash review, batch favourites or radio playback. initData reads
 * the book id and mode from the arguments, prepares the book's word data and calls refreshView;
 * every tab switch, re-sort or mode change calls refreshView again. refreshView fetches the items,
 * splits them by score and error count, sorts the active group, builds dividerContents and
 * recreates the adapter. The selection flags live on the UserBookSenseItem objects themselves, and
 * reSetCrashBottom recounts them after each change. In selection mode the int field status records
 * which action startCrash runs.
 */
package com.brabevel.fragment.study;

import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.brabevel.bean.module.UserBookSenseItem;
import com.brabevel.enums.MMStudyTypeEnum;
import com.brabevel.module.SAudioFileManager;
import com.brabevel.module.SRadioWordManager;
import com.brabevel.module.SUserBookManager;
import com.brabevel.module.SUserCrashWordManager;
import com.brabevel.module.SUserWordDataManager;
import com.brabevel.realm.model.BookInfo;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.FavouriteWordAndCrashUtil;
import com.brabevel.util.SPUtil;
import com.brabevel.util.log.TopLog;
import com.brabevel.view.IndexBar;
import com.brabevel.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class FragmentVocabulary extends BaseFragment implements VocabularyAndRecordAdapter.AllSenseClickListener, VocabularyAndRecordAdapter.CrashCheckClickListener {


    ImageView iv_choose;
    LinearLayout ll_choose_order_type;
    TextView tv_sort_type;
    public IndexBar indexBar;
    public ListView lv_list;
    public TextView tv_now_book_name;
    TextView tvTip;
    LinearLayout llEmptyView;
    TextView tvWordCount;
    TextView tvStudy;
    LinearLayout llAlreadyStudy;
    TextView tvNoStudy;
    LinearLayout llNoStudy;
    LinearLayout tabWordStudyStatus;
    RelativeLayout rlLeftTitle;
    ImageView imgTabStudy;
    ImageView imgTabNoStudy;

    TextView tvCancel;
    ImageView ivMoreAction;
    TextView tv_error_count;
    RelativeLayout rl_main_content;
    TextView tv_start_crash;
    RelativeLayout rl_crash_bottom;

    public RelativeLayout rl_change_book;

    ImageView imgSelectAll;

    /**
     * Argument keys shared by newInstance and initData; both sides must use the same keys for the
     * book id and mode to arrive.
     */
    private static final String BOOKID = "bookId";
    private static final String STUDYMODE = "studyMode";

    /**
     * Sort labels double as persisted values under "ALREADY_STUDY_SORT" and as the sort label
     * text, so changing them invalidates stored preferences.
     */
    private static final String SORT_WORD = "字母排序";
    private static final String SORT_ERRORNUM = "错次排序";

    /**
     * Tab codes stored in studyStatus; only these two values are ever assigned, and any value
     * other than TAB_ALREADY_STUDY is handled as the unlearned tab.
     */
    private static final int TAB_ALREADY_STUDY = 2;
    private static final int TAB_NO_STUDY = 3;
    private int studyStatus = TAB_ALREADY_STUDY;

    private boolean loaded;
    /**
     * True while rows show check boxes; it drives the bottom bar, the top-right action and whether
     * tab switches ask for confirmation.
     */
    private boolean isShowCrashCheck;
    private boolean isSelectAll;
    /**
     * Action for startCrash: 0 starts crash review, 1 adds favourites, 3 starts radio playback, as
     * set by openChooseStatus from the menu callbacks.
     */
    private int status = 0;
    private VocabularyAndRecordAdapter adapter;
    /**
     * Index of the highlighted entry in the sort popup: 0 for SORT_WORD, 1 for SORT_ERRORNUM.
     */
    private int checkPosition;
    private int bookId;
    private String sortType = SORT_WORD;
    private String studyMode = null;
    /**
     * allSenseInBook holds the latest fetch; the learned and unlearned lists are its two
     * partitions, and bookSenseItems is reassigned to point at whichever of them belongs to the
     * active tab.
     */
    private List<UserBookSenseItem> allSenseInBook = new ArrayList<>();
    private List<UserBookSenseItem> learnedSenseInBook = new ArrayList<>();
    private List<UserBookSenseItem> unLearnedSenseInBook = new ArrayList<>();
    private List<UserBookSenseItem> bookSenseItems = new ArrayList<>();
    /**
     * Maps a list position to the divider label drawn there; a LinkedHashMap keeps positions in
     * ascending insertion order, which the index bar lookup relies on to find the first match.
     */
    private HashMap<Integer, String> dividerContents = new LinkedHashMap<>();
    private BookInfo bookInfo;

    public static FragmentVocabulary newInstance(int bookId, String studyMode) {
        FragmentVocabulary fragmentVocabulary = new FragmentVocabulary();
        Bundle bundle = new Bundle();
        bundle.putString(STUDYMODE, studyMode);
        bundle.putInt(BOOKID, bookId);
        fragmentVocabulary.setArguments(bundle);
        return fragmentVocabulary;
    }

    @Override
    public void onSafeActivityCreated() {
        // Guards against running setup twice if the callback fires again for the same instance,
        // which would register listeners and reload data a second time.
        if (loaded) return;
        loaded = true;
        initData();
        initEvent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vocabulary;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TopLog.e("暂停onDestroyView");
        // Playback is released both here and in onPause so that audio started from a row does not
        // keep playing after the page leaves the screen.
        SAudioFileManager.getInstance().releaseMediaPlayer();
        // Favourites changed on this page are uploaded once the view goes away.
        FavouriteWordAndCrashUtil.getInstance().uploadFavouriteData();
    }

    @Override
    public void onPause() {
        super.onPause();
        TopLog.e("暂停onStop");
        SAudioFileManager.getInstance().releaseMediaPlayer();
    }

    private void initData() {
        Point size = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(size);
        //获取传值
        if (getArguments() != null) {
            studyMode = getArguments().getString(STUDYMODE);
            bookId = getArguments().getInt(BOOKID);
        }
        // A null book leaves the title unset; a mode code that matches none of the branches below
        // leaves it unset as well.
        bookInfo = SUserBookManager.getInstance().getBookInfoByBookId(bookId);
        if (bookInfo != null) {
            String bookName = bookInfo.getName();
            if (MMStudyTypeEnum.READ.getCode().equals(studyMode)) {
                tv_now_book_name.setText(String.format("%s·%s", ConstUtil.MODE_READ, bookName));
            } else if (MMStudyTypeEnum.LISTEN.getCode().equals(studyMode)) {
                tv_now_book_name.setText(String.format("%s·%s", ConstUtil.MODE_LISTEN, bookName));
            } else if (MMStudyTypeEnum.SPELL.getCode().equals(studyMode)) {
                tv_now_book_name.setText(String.format("%s·%s", ConstUtil.MODE_SPELL, bookName));
            } else if (MMStudyTypeEnum.SENTENCE.getCode().equals(studyMode)) {
                tv_now_book_name.setText(String.format("%s·%s", ConstUtil.MODE_SENTENCE, bookName));
            } else if (MMStudyTypeEnum.FILL_OUT.getCode().equals(studyMode)) {
                tv_now_book_name.setText(String.format("%s·%s", ConstUtil.MODE_FILLOUT, bookName));
            } else if (MMStudyTypeEnum.CHOOSE_WORD.getCode().equals(studyMode)) {
                tv_now_book_name.setText(String.format("%s·%s", ConstUtil.MODE_CHOOSE_WORD, bookName));
            }
        }
        // Only the learned tab has a stored sort; an unknown stored value leaves checkPosition at
        // 0 while sortType keeps that value, so neither comparator runs.
        sortType = SPUtil.getInstance().getString("ALREADY_STUDY_SORT", SORT_WORD);
        if (sortType.equals(SORT_WORD)) {
            tv_sort_type.setText(SORT_WORD);
            checkPosition = 0;
        } else if (sortType.equals(SORT_ERRORNUM)) {
            tv_sort_type.setText(SORT_ERRORNUM);
            checkPosition = 1;
        }
        //准备数据
        SUserBookManager.getInstance().prepareBookWordData(bookId);
        //赋值(默认是已学阶段)
        refreshView(false);
        setTopRightAction();
    }

    private void initEvent() {
        // Tapping the tab that is already active does nothing; in selection mode the user confirms
        // first because switching discards selections.
        llAlreadyStudy.setOnClickListener(v -> {
            //切换成已学单词（先判断是否处于批量操作阶段）
            if (studyStatus == TAB_NO_STUDY) {
                if (isShowCrashCheck) {
                    showClearCheckedAlert(true);
                } else {
                    changePage(true);
                }
            }
        });
        llNoStudy.setOnClickListener(v -> {
            //切换成未学单词（先判断是否处于批量操作阶段）
            if (studyStatus == TAB_ALREADY_STUDY) {
                if (isShowCrashCheck) {
                    showClearCheckedAlert(false);
                } else {
                    changePage(false);
                }
            }
        });
        ll_choose_order_type.setOnClickListener(v -> popOrderTypeWindow());
    }

    /**
     * Confirms a tab switch while words are checked; only the confirm button switches, cancel
     * leaves the tab and selections as they are.
     */
    private void showClearCheckedAlert(boolean isAlreadyStudy) {
        CommonDialog dialog = new CommonDialog(getContext(), true);
        dialog.setMessage("切换页签将清空当前页签下所选单词");
        dialog.setYesOnclickListener("确定清空", new CommonDialog.RightOnclickListener() {
            @Override
            public void onRightClick() {
                changePage(isAlreadyStudy);
            }
        });
        dialog.setNoOnclickListener("取消", null);
        dialog.show();
    }

    /**
     * Switching tabs stays in selection mode if it was on, but refreshView(false) does not carry
     * flags over, and reSetCrashBottom then recomputes the selected count for the new list.
     */
    private void changePage(boolean isAlreadyStudy) {
        if (isAlreadyStudy) {
            //切换成已学单词
            imgTabStudy.setVisibility(View.VISIBLE);
            imgTabNoStudy.setVisibility(View.GONE);
            studyStatus = TAB_ALREADY_STUDY;
            // The learned tab restores its saved sort, while the unlearned tab is always
            // alphabetical and never writes the preference.
            sortType = SPUtil.getInstance().getString("ALREADY_STUDY_SORT", SORT_WORD);
            tv_sort_type.setText(sortType);
        } else {
            //切换成未学单词
            imgTabStudy.setVisibility(View.GONE);
            imgTabNoStudy.setVisibility(View.VISIBLE);
            studyStatus = TAB_NO_STUDY;
            sortType = SORT_WORD;
        }
        //改变数据源
        refreshView(false);
        //重置底部（避免切换页面前下方处于批量操作阶段）
        reSetCrashBottom();
    }


    /**
     * 点击错词补漏的书
     */
    public void clickErrorCrash() {
        if (isShowCrashCheck) {
            return;
        }
        FavouriteWordAndCrashUtil.getInstance().showChooseCrashTypeWindow(getContext(), new FavouriteWordAndCrashUtil.CrashChooseOnClickCallBack() {
            @Override
            public void call() {
                if (bookSenseItems.size() == 0) {
                    showToast("没有单词");
                } else {
                    // When goPlusBenefitInfo returns true, the random pick is abandoned at this
                    // point; the same gate guards manual crash review below.
                    if (FavouriteWordAndCrashUtil.getInstance().goPlusBenefitInfo(MMStudyTypeEnum.getEnumByCode(studyMode), FragmentVocabulary.this)) {
                        return;
                    }
                    FavouriteWordAndCrashUtil.getInstance().showRandomCrashPickView(getContext(), new FavouriteWordAndCrashUtil.StartRandomCrashCallBack() {
                        @Override
                        public void call(int num) {
                            // Shuffles a copy so the displayed order is untouched, then takes
                            // min(num, size) ids; e.g. 30 words with num 50 yields all 30 in
                            // random order.
                            List<UserBookSenseItem> randomList = new ArrayList<>(bookSenseItems);
                            Collections.shuffle(randomList);
                            int count = randomList.size() > num ? num : randomList.size();
                            List<Integer> senseIdList = new ArrayList<>();
                            for (int i = 0; i < count; i++) {
                                senseIdList.add(randomList.get(i).getSenseId());
                            }
                            if (senseIdList.size() > 0) {
                                // Crash review starts only if filterIvalidSenseIds keeps at least
                                // one id; otherwise a toast reports the picked words as invalid.
                                if (SUserCrashWordManager.getInstance().filterIvalidSenseIds(studyMode, senseIdList).size() > 0) {
                                    SUserCrashWordManager.getInstance().initData(senseIdList, studyMode, null);
                                    start(FragmentReadyTowords.newInstance(studyMode, true));
                                } else {
                                    showToast(R.string.crash_invalid);
                                }

                            }
                        }
                    });
                }
            }
        }, new FavouriteWordAndCrashUtil.CrashChooseOnClickCallBack() {
            @Override
            public void call() {
                if (FavouriteWordAndCrashUtil.getInstance().goPlusBenefitInfo(MMStudyTypeEnum.getEnumByCode(studyMode), FragmentVocabulary.this)) {
                    return;
                }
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
        }, ivMoreAction);
    }

    /**
     * Enters selection mode for one action: shows the bottom bar and select-all icon, resets
     * select-all, rebuilds the list with check boxes, then sets the button title and action code.
     */
    private void openChooseStatus(String btnTitle, int status) {
        rl_crash_bottom.setVisibility(View.VISIBLE);
        imgSelectAll.setVisibility(View.VISIBLE);
        imgSelectAll.setImageResource(R.drawable.unselected);
        isSelectAll = false;
        isShowCrashCheck = true;
        if (adapter != null) {
            adapter.setShowCrashCheck(isShowCrashCheck);
        }
        // The rebuilt adapter receives isShowCrashCheck through its constructor, so the check
        // boxes appear even though a new adapter replaces the one updated just above.
        refreshView(false);
        tv_start_crash.setText(btnTitle);
        this.status = status;
        reSetCrashBottom();
        setTopRightAction();
    }

    /**
     * Leaves selection mode only if it is active; refreshView(false) rebuilds the list without
     * copying selection flags.
     */
    public void cancel() {
        if (isShowCrashCheck) {
            rl_crash_bottom.setVisibility(View.GONE);
            imgSelectAll.setVisibility(View.GONE);
            isShowCrashCheck = false;
            if (adapter != null) {
                adapter.setShowCrashCheck(isShowCrashCheck);
            }
            refreshView(false);
            reSetCrashBottom();
            setTopRightAction();
        }
    }

    public void crashSelectAll() {
        // Toggles between selecting and clearing. Selecting stops after the first 1000 items, e.g.
        // 1200 words gives 1000 checked, while clearing always unchecks the whole list.
        isSelectAll = !isSelectAll;
        if (isSelectAll) {
            int count = 0;
            for (UserBookSenseItem bookSenseItem : bookSenseItems) {
                if (count < 1000) {
                    bookSenseItem.setSelected(true);
                    bookSenseItem.setTitleSelected(true);
                    count++;
                } else {
                    break;
                }
            }
            imgSelectAll.setImageResource(R.drawable.selected);
        } else {
            for (UserBookSenseItem bookSenseItem : bookSenseItems) {
                bookSenseItem.setSelected(false);
                bookSenseItem.setTitleSelected(false);
            }
            imgSelectAll.setImageResource(R.drawable.unselected);
        }
        if (adapter != null) {
            // The adapter is handed the same item list so it redraws with the changed flags, and
            // the bottom bar count is refreshed afterwards.
            adapter.setSenseItemList(bookSenseItems);
        }
        reSetCrashBottom();
    }

    /**
     * Collects distinct selected sense ids from the adapter's list in display order, then runs the
     * action chosen by status; nothing happens when no adapter exists or nothing is selected.
     */
    public void startCrash() {
        if (adapter != null) {
            if (status == 0) {
                List<Integer> senseIdList = new ArrayList<>();
                for (UserBookSenseItem bookSenseItem : adapter.getSenseItemList()) {
                    if (!senseIdList.contains(bookSenseItem.getSenseId())) {
                        if (bookSenseItem.isSelected()) {
                            senseIdList.add(bookSenseItem.getSenseId());
                        }
                    }
                }
                if (senseIdList.size() > 0) {
                    if (SUserCrashWordManager.getInstance().filterIvalidSenseIds(studyMode, senseIdList).size() > 0) {
                        SUserCrashWordManager.getInstance().initData(senseIdList, studyMode, null);
                        start(FragmentReadyTowords.newInstance(studyMode, true));
                    } else {
                        showToast(R.string.crash_invalid);
                    }
                }
            } else if (status == 1) {
                List<Integer> senseIdList = new ArrayList<>();
                for (UserBookSenseItem bookSenseItem : adapter.getSenseItemList()) {
                    if (!senseIdList.contains(bookSenseItem.getSenseId())) {
                        if (bookSenseItem.isSelected()) {
                            senseIdList.add(bookSenseItem.getSenseId());
                            // Only after a batch favourite are selections cleared on the items,
                            // and the bottom bar is recounted so it shows zero.
                            bookSenseItem.setSelected(false);
                        }
                    }
                }
                if (senseIdList.size() > 0) {
                    String senseIds = StringUtils.join(senseIdList, ",");
                    boolean isAdd = true;
                    // The toast appears only when changeMyFavouriteSense returns true; the list is
                    // redrawn either way.
                    if (SUserWordDataManager.getInstance().changeMyFavouriteSense(senseIds, isAdd)) {
                        showToast("批量收藏成功");
                    }
                    adapter.notifyDataSetChanged();
                    reSetCrashBottom();
                }
            } else if (status == 3) {
                List<Integer> senseIdList = new ArrayList<>();
                for (UserBookSenseItem bookSenseItem : adapter.getSenseItemList()) {
                    if (!senseIdList.contains(bookSenseItem.getSenseId())) {
                        if (bookSenseItem.isSelected()) {
                            senseIdList.add(bookSenseItem.getSenseId());
                        }
                    }
                }
                // More than 990 selected ids are refused with a toast and nothing is queued; e.g.
                // 1000 selected via select-all hits this limit.
                if (senseIdList.size() > 990) {
                    showToast("最多990词");
                    return;
                }
                if (senseIdList.size() > 0) {
                    // A missing book passes an empty name to the radio manager and to
                    // FragmentRadioSetting.
                    String bookName = bookInfo != null ? bookInfo.getName() : "";
                    SRadioWordManager.getInstance().addPlayWordList(senseIdList, 4, bookName);
                    start(FragmentRadioSetting.newInstance(4, bookName));
                }
            }
        }
    }

    /**
     * The top-right slot shows Cancel in selection mode and the more-actions icon otherwise, so
     * the menu cannot be reopened mid-selection.
     */
    private void setTopRightAction() {
        if (isShowCrashCheck) {
            tvCancel.setVisibility(View.VISIBLE);
            ivMoreAction.setVisibility(View.GONE);
        } else {
            tvCancel.setVisibility(View.GONE);
            ivMoreAction.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 弹出排序方式弹窗
     */
    private void popOrderTypeWindow() {
        List<String> data = Arrays.asList(SORT_WORD, SORT_ERRORNUM);
        View view = getLayoutInflater().inflate(R.layout.window_choose_order_type, null);
        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ListView lv_list = view.findViewById(R.id.list_order_type);
        lv_list.setAdapter(new ChooseOrderTypeAdapter(getContext(), data, checkPosition));
        // Both choices update the label, the stored preference (learned tab only) and sortType,
        // then refresh with retainSelectedStatus true so checked words survive the re-sort.
        lv_list.setOnItemClickListener((parent, view1, position, id) -> {
            if (position == 0) {
                checkPosition = 0;
                tv_sort_type.setText(SORT_WORD);
                if (studyStatus == TAB_ALREADY_STUDY) {
                    SPUtil.getInstance().putString("ALREADY_STUDY_SORT", SORT_WORD);
                }
                sortType = SORT_WORD;
                refreshView(true);
            } else {
                checkPosition = 1;
                tv_sort_type.setText(SORT_ERRORNUM);
                if (studyStatus == TAB_ALREADY_STUDY) {
                    SPUtil.getInstance().putString("ALREADY_STUDY_SORT", SORT_ERRORNUM);
                }
                sortType = SORT_ERRORNUM;
                refreshView(true);
            }
            if (window.isShowing()) {
                window.dismiss();
            }
        });
        // The arrow flips up when the popup opens and back down on any dismissal, including
        // outside touches enabled by the focusable and outside-touchable settings.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                iv_choose.setImageResource(R.drawable.down_arrow);
            }
        });
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.showAsDropDown(ll_choose_order_type, 0, 0);
        iv_choose.setImageResource(R.drawable.up_arrow);
    }

    /**
     * 刷新数据
     */
    private void refreshView(boolean retainSelectedStatus) {
        allSenseInBook.clear();
        // Each item is handled in its stored form; the lists and adapter are rebuilt below only
        // when this fetch returns items.
        allSenseInBook = SUserWordDataManager.getInstance().getSenseDataListByBookId(bookId, MMStudyTypeEnum.getEnumByCode(studyMode));
        //如果切换了排序规则，继承所选的单词
        if (learnedSenseInBook != null && retainSelectedStatus) {
            for (UserBookSenseItem userBookSenseItem : learnedSenseInBook) {
                if (userBookSenseItem.isTitleSelected() || userBookSenseItem.isSelected()) {
                    for (UserBookSenseItem bookSenseItem : allSenseInBook) {
                        if (userBookSenseItem.getSenseId() == bookSenseItem.getSenseId()) {
                            if (userBookSenseItem.isTitleSelected()) {
                                bookSenseItem.setTitleSelected(true);
                            }
                            if (userBookSenseItem.isSelected()) {
                                bookSenseItem.setSelected(true);
                            }
                        }
                    }
                }
            }
        }

        if (unLearnedSenseInBook != null && retainSelectedStatus) {
            for (UserBookSenseItem userBookSenseItem : unLearnedSenseInBook) {
                if (userBookSenseItem.isTitleSelected() || userBookSenseItem.isSelected()) {
                    for (UserBookSenseItem bookSenseItem : allSenseInBook) {
                        if (userBookSenseItem.getSenseId() == bookSenseItem.getSenseId()) {
                            if (userBookSenseItem.isTitleSelected()) {
                                bookSenseItem.setTitleSelected(true);
                            }
                            if (userBookSenseItem.isSelected()) {
                                bookSenseItem.setSelected(true);
                            }
                        }
                    }
                }
            }
        }
        // bookSenseItems points at one of the two lists cleared just above, so clearing it empties
        // the same list the adapter was built on.
        learnedSenseInBook.clear();
        unLearnedSenseInBook.clear();
        bookSenseItems.clear();

        if (allSenseInBook != null && allSenseInBook.size() > 0) {
            //获取内容List
            getConentList();
            //根据阶段和排序方式进行数据封装
            getDataByStatusAndSortType();
            // A new adapter is built on each refresh, carrying the current sort and selection
            // mode; list listeners are reattached to it.
            adapter = new VocabularyAndRecordAdapter(getContext(), bookSenseItems, dividerContents, studyMode, sortType, isShowCrashCheck, false);
            lv_list.setAdapter(adapter);
            //空白处理
            if (studyStatus == TAB_ALREADY_STUDY) {
                setEmptyView(true);
            } else {
                setEmptyView(false);
            }
            lv_list.setOnItemClickListener(normalClickListener);
            adapter.setAllSenseClickListener(this);
            adapter.setCrashCheckClickListener(this);
            // Index bar labels come from dividerContents in position order; e.g. {0:"A", 5:"B"}
            // gives the navigators A and B.
            indexBar.setNavigators(new ArrayList<>(dividerContents.values()));
            indexBar.requestLayout();
            indexBar.setOnTouchingLetterChangedListener(new IndexBar.OnTouchingLetterChangeListener() {
                @Override
                public void onTouchingStart(String content) {

                }

                @Override
                public void onTouchingLetterChanged(String content) {
                    // Jumps to the first list position whose divider equals the touched label;
                    // labels with no divider leave the scroll position unchanged.
                    for (Integer pos : dividerContents.keySet()) {
                        if (dividerContents.get(pos).equals(content)) {
                            lv_list.setSelection(pos);
                            break;
                        }
                    }
                }

                @Override
                public void onTouchingEnd(String content) {

                }
            });
        }
    }

    /**
     * 将单词分为已学和未学两组
     */
    private void getConentList() {
        for (int i = 0; i < allSenseInBook.size(); i++) {
            UserBookSenseItem userBookSenseItem = allSenseInBook.get(i);
            if (userBookSenseItem.getErrorNum() == 0 && userBookSenseItem.getScore() == 0) {
                if (userBookSenseItem.getErrorNum() == 0 && userBookSenseItem.getScore() == 0) {
                    unLearnedSenseInBook.add(userBookSenseItem);
                }
            } else {
                learnedSenseInBook.add(userBookSenseItem);
            }
        }
    }

    /**
     * 根据状态和排序方式获取数据
     */
    private void getDataByStatusAndSortType() {
        //已学阶段
        if (studyStatus == TAB_ALREADY_STUDY) {
            if (sortType.equals(SORT_WORD)) {
                //按照字母排序
                Collections.sort(learnedSenseInBook, wordComparator);
            }
            // A sortType matching neither label leaves the learned list in fetch order.
            if (sortType.equals(SORT_ERRORNUM)) {
                //按照错次排序
                Collections.sort(learnedSenseInBook, errorNumComparator);
            }
            //单词总数
            tvWordCount.setText(String.valueOf(learnedSenseInBook.size()));
            //排序阶段
            setChooseTypeVisible(true);
            bookSenseItems = learnedSenseInBook;
        } else {
            //未学阶段
            //按照字母排序
            Collections.sort(unLearnedSenseInBook, wordComparator);
            //单词总数
            tvWordCount.setText(String.valueOf(unLearnedSenseInBook.size()));
            //排序阶段
            setChooseTypeVisible(false);
            bookSenseItems = unLearnedSenseInBook;
        }
        setIndexBarContent();
    }

    /**
     * 设置排序控件显示隐藏
     *
     * @param isVisible
     */
    private void setChooseTypeVisible(boolean isVisible) {
        if (isVisible) {
            iv_choose.setVisibility(View.VISIBLE);
            ll_choose_order_type.setClickable(true);
        } else {
            iv_choose.setVisibility(View.GONE);
            tv_sort_type.setText(SORT_WORD);
            ll_choose_order_type.setClickable(false);
        }
    }

    /**
     * 空白对象
     *
     * @param isAlreadyStudyTab
     */
    private void setEmptyView(boolean isAlreadyStudyTab) {
        if (isAlreadyStudyTab) {
            //快开始背单词吧
            tvTip.setText("快开始背单词吧");
        } else {
            tvTip.setText("已学完本书所有单词");
        }
        // The list shows llEmptyView whenever the adapter has no rows; the tip text differs by
        // tab.
        lv_list.setEmptyView(llEmptyView);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Toggles a row's detail area. Collapsing hides the views directly and removes the open index,
     * while expanding records the index and redraws through the adapter.
     */
    AdapterView.OnItemClickListener normalClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            final RelativeLayout rlDetailArea = view.findViewById(R.id.rl_detail_area);
            final LinearLayout llBg = view.findViewById(R.id.ll_bg);
            TextView tvErrorTimeTip = view.findViewById(R.id.tv_error_time);
            if (rlDetailArea.getVisibility() == View.VISIBLE) {
                adapter.removeOpenIndex(position);
                llBg.setBackground(null);
                rlDetailArea.setVisibility(View.GONE);
                tvErrorTimeTip.setVisibility(View.GONE);
            } else {
                adapter.addOpenIndex(position);
                adapter.setSelectIndex(position);
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * 用词语来给listview的项进行排序
     */
    Comparator<UserBookSenseItem> wordComparator = new Comparator<UserBookSenseItem>() {
        @Override
        public int compare(UserBookSenseItem item1, UserBookSenseItem item2) {
            if (item1.getWord() != null && item2.getWord() != null)
                return item1.getWord().toLowerCase().compareTo(item2.getWord().toLowerCase());
            else
                return 0;
        }
    };

    /**
     * 用单词错次来给listview的项进行排序
     */
    Comparator<UserBookSenseItem> errorNumComparator = new Comparator<UserBookSenseItem>() {
        @Override
        public int compare(UserBookSenseItem o1, UserBookSenseItem o2) {
            Integer a = o1.getErrorNum();
            Integer b = o2.getErrorNum();
            return b.compareTo(a);
        }
    };

    /**
     * 点击搜索
     *
     * @param word
     */
    @Override
    public void click(String word) {
        // When CommonUtil.fastClick(200) returns true the tap is ignored and no search page opens.
        if (CommonUtil.fastClick(200)) return;
        start(FragmentSearchWord.newInstance(word));
    }

    /**
     * 点击查漏补缺时候调用
     */
    @Override
    public void click() {
        reSetCrashBottom();
    }

    /**
     * 重置底部选中状态
     */
    private void reSetCrashBottom() {
        int count = 0;
        List<Integer> senseIdList = new ArrayList<>();
        if (adapter != null) {
            for (UserBookSenseItem bookSenseItem : adapter.getSenseItemList()) {
                if (!senseIdList.contains(bookSenseItem.getSenseId())) {
                    if (bookSenseItem.isSelected()) {
                        senseIdList.add(bookSenseItem.getSenseId());
                        count++;
                    }
                }
            }
        }
        tv_error_count.setText("已选中" + count + "词");
        if (count > 0) {
            tv_start_crash.setBackgroundResource(R.drawable.bg_crash_words_start);
        } else {
            tv_start_crash.setBackgroundResource(R.drawable.bg_crash_words_gray);
        }
    }


    /**
     * 设置滑动索引栏内容
     */
    private void setIndexBarContent() {
        dividerContents.clear();
        List<UserBookSenseItem> list;
        if (studyStatus == TAB_ALREADY_STUDY) {
            list = learnedSenseInBook;
        } else {
            list = unLearnedSenseInBook;
        }
        // An empty list leaves dividerContents empty, so the index bar gets no labels.
        if (list == null || list.size() == 0) {
            return;
        }
        if (sortType.equals(SORT_WORD)) {
            // A blank first word stops the build before any divider is added.
            if (StringUtils.isBlank(list.get(0).getWord())) {
                return;
            }
            String preStr;
            char firstLetter = list.get(0).getWord().charAt(0);
            dividerContents.put(0, String.valueOf(firstLetter).toUpperCase());
            // A divider is placed where the first letter changes, compared case-insensitively:
            // e.g. "apple", "Ant", "bear" gives {0:"A", 2:"B"}. An empty word ends the scan early.
            for (int i = 1; i < list.size(); i++) {
                preStr = list.get(i - 1).getWord();
                String word = list.get(i).getWord();
                if (TextUtils.isEmpty(word) || TextUtils.isEmpty(word)) {
                    return;
                }
                char letter = word.charAt(0);
                char preLetter = preStr.charAt(0);
                if (!String.valueOf(preLetter).equalsIgnoreCase(String.valueOf(letter))) {
                    dividerContents.put(i, String.valueOf(letter).toUpperCase());
                }
            }
        }
        // Each change in error count starts a group: e.g. counts 5, 5, 3 gives {0:"5", 2:"3"}. A
        // null item ends the scan.
        if (sortType.equals(SORT_ERRORNUM)) {
            if (list.get(0) != null) {
                dividerContents.put(0, String.valueOf(list.get(0).getErrorNum()));
            }
            for (int i = 1; i < list.size(); i++) {
                if (list.get(i) == null) break;
                if (list.get(i - 1) == null) {
                    return;
                }
                if (list.get(i - 1).getErrorNum() != list.get(i).getErrorNum()) {
                    dividerContents.put(i, String.valueOf(list.get(i).getErrorNum()));
                }
            }
        }
    }
}

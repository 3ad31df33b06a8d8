/*
 * Shows the words of one book for one study mode, each with its error count from that mode's
 * records, sorted by error count or alphabetically, with an index bar and multi-select.
 * onSafeActivityCreated starts buildDataSource on the thread pool, which makes one item per sense
 * id, fills error counts and the words of the first fifteen items, then posts to mHandler so
 * initView and refreshView draw the list on the UI thread. Alphabetical sorting waits until load
 * has looked up every word on the pool and posted back to refreshView through mRefreshHandler.
 * Worker and UI threads share bookSenseItems, locked during sorts and copies, along with the
 * dataCreated, dataBuilding and isLoad flags and the static wordMap and chosenSenseIds of
 * FragmentBookWordList. EventBus events clear selections, toggle check boxes or start a word load.
 */
package com.brabevel.fragment.discovery.book;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabevel.R;
import com.brabevel.adapter.FavouriteChooseOrderTypeAdapter;
import com.brabevel.adapter.VocabularyAndRecordAdapterNew;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.module.UserBookSenseItem;
import com.brabevel.enums.MMStudyTypeEnum;
import com.brabevel.eventbus.book.BookWordListChooseEvent;
import com.brabevel.eventbus.book.ClearChooseStautsEvent;
import com.brabevel.eventbus.book.LoadSuccessEvent;
import com.brabevel.eventbus.book.ShowBookWordListChooseEvent;
import com.brabevel.fragment.study.FragmentSearchWord;
import com.brabevel.module.SCollinsBasicDataManager;
import com.brabevel.module.SThreadPoolManager;
import com.brabevel.module.SUserBookManager;
import com.brabevel.module.SUserWordDataManager;
import com.brabevel.realm.model.UserChooseWordTypeWordData;
import com.brabevel.realm.model.UserFillOutTypeWordData;
import com.brabevel.realm.model.UserListenTypeWordData;
import com.brabevel.realm.model.UserReadTypeWordData;
import com.brabevel.realm.model.UserSentenceTypeWordData;
import com.brabevel.realm.model.UserSpellTypeWordData;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.log.TopLog;
import com.brabevel.view.IndexBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as all four adapter callbacks: the word taps open a search page, the check-box callback
 * collects the selection, and the word callbacks answer from FragmentBookWordList.wordMap.
 */
public class FragmentBookWordList4SomeType extends BaseFragment
        implements VocabularyAndRecordAdapterNew.AllSenseClickListener, VocabularyAndRecordAdapterNew.ChooseCheckClickListener, VocabularyAndRecordAdapterNew.GetWordCallBack, VocabularyAndRecordAdapterNew.WordClickListener {

    /**
     * The two sort strings are both the label shown in tvSortType and the value of sortType, which
     * is compared with equals to choose the sort.
     */
    private static final String SORT_WORD = "字母排序";
    private static final String SORT_ERRORNUM = "错次排序";
    /**
     * Bundle keys written by newInstance and read back in onSafeActivityCreated.
     */
    private static final String STUDY_MODE = "studyMode";
    private static final String BOOK_SENSE_IDS_STR = "bookSenseIdsJson";
    private static final String BOOK_WORD_COUNT = "bookWordCount";
    private static final String BOOK_ID = "bookId";

    LinearLayout llEmptyView;
    ListView lvWordList;
    TextView tvWordCount;
    TextView tvSortType;
    IndexBar indexBar;
    RelativeLayout rlLoading;
    RelativeLayout rlSortBar;

    private VocabularyAndRecordAdapterNew adapter;
    private int bookId;
    private List<UserBookSenseItem> bookSenseItems = new ArrayList<>();
    private String studyMode;
    private int bookWordCount;
    /**
     * Counts items that have a record in the current mode; buildDataSource increments it and
     * initView shows it.
     */
    private int studyedBookWordCount = 0;
    private Handler mHandler;
    private Handler mRefreshHandler;
    /**
     * Index of the chosen row in the sort popup: 0 for error-count sort, 1 for alphabetical,
     * matching the order of sortTypes in showChooseSortTypeWindow.
     */
    private int checkPosition = 0;
    private PopupWindow chooseSortTypeWindow;
    /**
     * Error-count sort is the default because it needs no words, so the list can be drawn as soon
     * as the build ends.
     */
    private String sortType = SORT_ERRORNUM;

    // 用来存储字母索引分界线以及对应数量
    private HashMap<Integer, String> dividerContents = new LinkedHashMap<>();

    /**
     * Set by the worker at the end of buildDataSource; once true, a recreated view skips the build
     * and draws the items the fragment already holds.
     */
    private boolean dataCreated = false;

    /**
     * Set when the build is started, so a view made again while it runs (the pager let the page go
     * and brought it back) does not start a second one; the running build posts to the new mHandler.
     */
    private boolean dataBuilding = false;

    /**
     * True once every item has had its word looked up in load; it gates alphabetical sorting and
     * makes error-count sorting order ties alphabetically.
     */
    private boolean isLoad = false;
    // 创建Fragment实例
    public static FragmentBookWordList4SomeType newInstance(String studyMode,
                                                            int bookWordCount,
                                                            int bookId) {
        // The arguments go into a Bundle so the framework can restore them if it recreates the
        // fragment.
        FragmentBookWordList4SomeType fragment = new FragmentBookWordList4SomeType();
        Bundle args = new Bundle();
        args.putString(STUDY_MODE, studyMode);
        args.putInt(BOOK_WORD_COUNT, bookWordCount);
        args.putInt(BOOK_ID, bookId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSafeActivityCreated() {
        // Runs initView once the build has finished; because it is created here, on the thread
        // that touches the views, its messages are handled on that same thread.
        mHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                initView();
            }

        };

        // Receives the message sent by load(true) and redraws the list once every word is
        // available.
        mRefreshHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                refreshView();
            }

        };

        Bundle args = getArguments();
        studyMode = args.getString(STUDY_MODE);
        bookId = args.getInt(BOOK_ID);
        // The sense id list is fetched here and handed to the worker, which builds one item per
        // id.
        List<Integer> senseIdListWithAsyncReqProxy = SUserBookManager.getInstance().getSenseIdListWithAsyncReqProxy(bookId);

        // Stays visible until initView hides it, which happens only after the build is done.
        rlLoading.setVisibility(View.VISIBLE);

        if (dataCreated) {
            initView();
        } else if (!dataBuilding) {
            dataBuilding = true;
            // Reading records and words for every sense id happens on the thread pool so the UI
            // thread is not blocked.
            SThreadPoolManager.getInstance().getScheduledExecutorService().execute(
                    new Runnable() {
                        @Override
                        public void run() {

                            buildDataSource(senseIdListWithAsyncReqProxy);
                            mHandler.sendMessage(Message.obtain());
                        }
                    });
        }

        // bookWordCount is the total shown in the header; it comes from the arguments, not from
        // the number of sense ids.
        bookWordCount = args.getInt(BOOK_WORD_COUNT);
    }

    @Override
    public void clickSomeWord(String word) {
        // Does nothing when CommonUtil.fastClick(300) returns true; otherwise it opens the search
        // page on the parent's stack. The parent must be a SupportFragment or the cast throws.
        if (CommonUtil.fastClick(300)) {
            return;
        }

        if (getParentFragment() != null) {
            ((SupportFragment)getParentFragment()).start(FragmentSearchWord.newInstance(word));
        }
    }

    @Override
    public void click(String word) {
        if (CommonUtil.fastClick(300)) {
            return;
        }

        if (getParentFragment() != null) {
            ((SupportFragment)getParentFragment()).start(FragmentSearchWord.newInstance(word));
        }
    }

    @Override
    public void click() {
        FragmentBookWordList.chosenSenseIds.clear();
        for (UserBookSenseItem item : adapter.getSenseItemList()) {
            if (item.isSelected())
                FragmentBookWordList.chosenSenseIds.add(item.getSenseId());
        }

        EventBus.getDefault().post(new BookWordListChooseEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowBookWordListChooseEvent event) {
        // Shows or hides the adapter's check boxes; the event is ignored if it arrives before the
        // adapter exists.
        if (adapter != null)
            adapter.setShowCrashCheck(event.isShow());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClearChooseStautsEvent event) {
        // Only the visible page clears its selection; every selected item is reset and the list is
        // handed back to the adapter so it redraws.
        if (isVisible()) {
            TopLog.i("执行清除状态的事件");
            for (UserBookSenseItem item : bookSenseItems) {
                if (item.isSelected())
                    item.setSelected(false);
            }

            if (adapter != null)
                adapter.setSenseItemList(bookSenseItems);
        }
    }

    private void initView() {
        // When the fragment is not visible, nothing is drawn and the loading view stays as it was.
        if (!isVisible())
            return;
        // 隐藏加载条
        rlLoading.setVisibility(View.GONE);

        tvWordCount.setText("共计" + bookWordCount + "词，其中已训练" + studyedBookWordCount + "词");
        tvSortType.setText(sortType);
        // A new popup is built on every tap of the sort label.
        tvSortType.setOnClickListener(v -> {
            showChooseSortTypeWindow();
        });
        refreshView();
    }

    private void refreshView() {
        if (!isVisible())
            return;
        // Alphabetical sort reads every item's word, but before load finishes only the first
        // fifteen items have one, so that case first shows loading and loads the words.
        // Error-count sort can run at any time.
        if (isLoad || !sortType.equals(SORT_WORD)) {
            if (rlLoading.getVisibility() == View.VISIBLE)
                rlLoading.setVisibility(View.GONE);

            // Sorts bookSenseItems and rebuilds dividerContents before the adapter receives them.
            getDataByStatusAndSortType();

            // The adapter is created once and updated after that; setAdapter below is still called
            // on each refresh.
            if (adapter == null)
                adapter = new VocabularyAndRecordAdapterNew(getContext(), bookSenseItems, dividerContents, studyMode, sortType);
            else {
                adapter.setSortType(sortType);
                adapter.setSenseItemList(bookSenseItems);
                adapter.setDividerIndex(dividerContents);
            }

            lvWordList.setAdapter(adapter);
            lvWordList.setEmptyView(llEmptyView);

            lvWordList.setOnItemClickListener(normalClickListener);

            // Registers this fragment as the adapter's callbacks for sense taps, check-box changes
            // and word taps.
            adapter.setAllSenseClickListener(this);
            adapter.setChooseCheckClickListener(this);
            adapter.setWordClickListener(this);
            // 用来储存索引的字母
            List<String> indexes = new ArrayList<>(dividerContents.values());

            // 遍历集合，将数据格式变为索引字母格式，并将数量删除
            for (int i = 0; i < indexes.size(); i++) {
                // Keeps only the label part of "label#count", so for example "A#2" becomes "A".
                indexes.set(i, indexes.get(i).split("#")[0]);
            }

            // 索引条设置索引数据源，并重绘组件
            indexBar.setNavigators(indexes);
            indexBar.requestLayout();

            // 设置导航栏字母的点击事件
            indexBar.setOnTouchingLetterChangedListener(new IndexBar.OnTouchingLetterChangeListener() {
                @Override
                public void onTouchingStart(String letter) {

                }

                // Scrolls to the first divider whose label matches the touched letter; labels are
                // unique within a sort, so the first match is the only one.
                @Override
                public void onTouchingLetterChanged(String s) {
                    // 循环整个分界线集合
                    for (Integer position : dividerContents.keySet()) {
                        // 如果分界线中的索引字母和点击的索引字母相同
                        if (dividerContents.get(position).split("#")[0].equals(s)) {
                            // 将点中的索引对应的值设置为ListView中的第一个item的位置
                            lvWordList.setSelection(position);
                            break;
                        }
                    }
                }

                @Override
                public void onTouchingEnd(String s) {

                }
            });
        } else {
            // load(true) fills in every word on the pool and then posts to mRefreshHandler;
            // refreshView runs again with isLoad true and takes the other branch.
            rlLoading.setVisibility(View.VISIBLE);

            load(true);
        }
    }

    /**
     * Runs on the thread pool. Each item starts with no word, error count 0 and score 0, and the
     * mode's record then overwrites the count and score.
     */
    private void buildDataSource(List<Integer> senseIds) {
        for (Integer senseId : senseIds) {
            UserBookSenseItem item = new UserBookSenseItem();
            item.setSenseId(senseId);
            item.setWord(null);
            item.setErrorNum(0);
            item.setScore(0);
            bookSenseItems.add(item);
        }

        // Each case looks up the item's record in its mode's table; the cases differ only in which
        // lookup they call.
        switch (MMStudyTypeEnum.getEnumByCode(studyMode)) {
            case CHOOSE_WORD:
                for (UserBookSenseItem bookSenseItem : bookSenseItems) {
                    UserChooseWordTypeWordData typeDataBySenseId = SUserWordDataManager.getInstance()
                            .getChooseWordTypeDataBySenseId4Fav(bookSenseItem.getSenseId());
                    if (typeDataBySenseId != null) {
                        bookSenseItem.setErrorNum(typeDataBySenseId.getErrorNum());
                        bookSenseItem.setScore(typeDataBySenseId.getScore());
                        studyedBookWordCount++;
                    } else {
                        bookSenseItem.setScore(0);
                        // An error count of -1 marks a word with no record in this mode. It sorts
                        // last under the descending sort and is labelled "未" in the index.
                        bookSenseItem.setErrorNum(-1);
                    }
                }
                break;
            case FILL_OUT:
                for (UserBookSenseItem bookSenseItem : bookSenseItems) {
                    UserFillOutTypeWordData typeDataBySenseId = SUserWordDataManager.getInstance()
                            .getFillOutTypeDataBySenseId4Fav(bookSenseItem.getSenseId());
                    if (typeDataBySenseId != null) {
                        bookSenseItem.setErrorNum(typeDataBySenseId.getErrorNum());
                        bookSenseItem.setScore(typeDataBySenseId.getScore());
                        studyedBookWordCount++;
                    } else {
                        bookSenseItem.setScore(0);
                        bookSenseItem.setErrorNum(-1);
                    }
                }
                break;
            case LISTEN:
                for (UserBookSenseItem bookSenseItem : bookSenseItems) {
                    UserListenTypeWordData typeDataBySenseId = SUserWordDataManager.getInstance()
                            .getListenTypeDataBySenseId4Fav(bookSenseItem.getSenseId());
                    if (typeDataBySenseId != null) {
                        bookSenseItem.setErrorNum(typeDataBySenseId.getErrorNum());
                        bookSenseItem.setScore(typeDataBySenseId.getScore());
                        studyedBookWordCount++;
                        TopLog.i(Integer.valueOf(typeDataBySenseId.getSenseId()));
                    } else {
                        bookSenseItem.setScore(0);
                        bookSenseItem.setErrorNum(-1);
                    }
                }
                break;
            case READ:
                for (UserBookSenseItem bookSenseItem : bookSenseItems) {
                    UserReadTypeWordData typeDataBySenseId = SUserWordDataManager.getInstance()
                            .getReadTypeDataBySenseId4Fav(bookSenseItem.getSenseId());
                    if (typeDataBySenseId != null) {
                        bookSenseItem.setErrorNum(typeDataBySenseId.getErrorNum());
                        bookSenseItem.setScore(typeDataBySenseId.getScore());
                        studyedBookWordCount++;
                    } else {
                        bookSenseItem.setScore(0);
                        bookSenseItem.setErrorNum(-1);
                    }
                }
                break;
            case SPELL:
                for (UserBookSenseItem bookSenseItem : bookSenseItems) {
                    UserSpellTypeWordData typeDataBySenseId = SUserWordDataManager.getInstance()
                            .getSpellTypeDataBySenseId4Fav(bookSenseItem.getSenseId());
                    if (typeDataBySenseId != null) {
                        bookSenseItem.setErrorNum(typeDataBySenseId.getErrorNum());
                        bookSenseItem.setScore(typeDataBySenseId.getScore());
                        studyedBookWordCount++;
                    } else {
                        bookSenseItem.setScore(0);
                        bookSenseItem.setErrorNum(-1);
                    }
                }
                break;
            case SENTENCE:
                for (UserBookSenseItem bookSenseItem : bookSenseItems) {
                    UserSentenceTypeWordData typeDataBySenseId = SUserWordDataManager.getInstance()
                            .getSentenceTypeDataBySenseId4Fav(bookSenseItem.getSenseId());
                    if (typeDataBySenseId != null) {
                        bookSenseItem.setErrorNum(typeDataBySenseId.getErrorNum());
                        bookSenseItem.setScore(typeDataBySenseId.getScore());
                        studyedBookWordCount++;
                    } else {
                        bookSenseItem.setScore(0);
                        bookSenseItem.setErrorNum(-1);
                    }
                }
                break;
            // An unknown mode keeps every error count at 0 and the trained count at 0.
            default:
                break;
        }

        // Sorting comes first so that the fifteen words loaded below are the ones at the top of
        // the list as it will be shown.
        getDataByStatusAndSortType();

        UserBookSenseItem item;
        for (int i = 0; i < 15 && i < bookSenseItems.size(); i++) {//默认先加载前15个单词,其余的在load中加载
            item =bookSenseItems.get(i);
            if (item.getWord() == null) {
                // A word already in the shared wordMap is reused; otherwise it is read from
                // SCollinsBasicDataManager.
                if (FragmentBookWordList.wordMap.containsKey(item.getSenseId()))
                    item.setWord(FragmentBookWordList.wordMap.get(item.getSenseId()));
                else
                    item.setWord(SCollinsBasicDataManager.getInstance()
                            .getWordBySenseId(item.getSenseId()));
            }
        }

        // Set last, after the items are complete, so a recreated view that sees it can draw them
        // directly.
        dataCreated = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoadSuccessEvent event) {
        load(false);
    }

    /**
     * Fills the word of every item still lacking one, at most once. With refresh true it posts to
     * mRefreshHandler in any case, including when the words were already loaded.
     */
    private void load(boolean refresh) {
        SThreadPoolManager.getInstance().getScheduledExecutorService()
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        // Locking on the fragment makes overlapping calls run one after another,
                        // so the isLoad check and the fill happen as one step.
                        synchronized (FragmentBookWordList4SomeType.this) {
                            if (!isLoad) {
                                List<UserBookSenseItem> items;
                                synchronized (bookSenseItems) {
                                    // Iterates over a copy taken under the list's lock, because
                                    // the UI thread may sort bookSenseItems under the same lock
                                    // while the words are filled.
                                    items = new ArrayList<>(bookSenseItems);
                                }
                                for (UserBookSenseItem item : items) {
                                    if (item.getWord() == null) {
                                        if (FragmentBookWordList.wordMap.containsKey(item.getSenseId()))
                                            item.setWord(FragmentBookWordList.wordMap.get(item.getSenseId()));
                                        else {
                                            TopLog.i(Integer.valueOf(item.getSenseId()));
                                            item.setWord(SCollinsBasicDataManager.getInstance()
                                                    .getWordBySenseId(item.getSenseId()));
                                        }
                                    }
                                }
                                isLoad = true;
                            }

                            if (refresh)
                                mRefreshHandler.sendMessage(Message.obtain());
                        }
                    }
                });
    }

    Comparator<UserBookSenseItem> wordComparator = new Comparator<UserBookSenseItem>() {
        // Compares words case-insensitively by lowercasing them; it needs a non-null word on every
        // item.
        public int compare(UserBookSenseItem o1, UserBookSenseItem o2) {

            return o1.getWord().toLowerCase().compareTo(o2.getWord().toLowerCase());
        }
    };

    Comparator<UserBookSenseItem> errorNumComparator = new Comparator<UserBookSenseItem>() {
        // Reversed compare, so higher error counts come first. For example, [2, -1, 0, 2] sorts to
        // [2, 2, 0, -1].
        public int compare(UserBookSenseItem o1, UserBookSenseItem o2) {
            Integer errorNum1 = o1.getErrorNum();
            Integer errorNum2 = o2.getErrorNum();
            // 降序
            return errorNum2.compareTo(errorNum1);
        }
    };

    /**
     * Sorts in place according to sortType, then rebuilds the index dividers from the new order.
     */
    private void getDataByStatusAndSortType() {
        synchronized (bookSenseItems) {
        if (sortType.equals(SORT_WORD))
            Collections.sort(bookSenseItems, wordComparator);
        if (sortType.equals(SORT_ERRORNUM)) {
            // Collections.sort is stable, so sorting by word first leaves items with the same
            // error count in alphabetical order. Before isLoad, ties keep their previous order.
            if (isLoad)
                Collections.sort(bookSenseItems, wordComparator);
            Collections.sort(bookSenseItems, errorNumComparator);
        }
        }

        setIndexBarContent();
    }

    /**
     * Scans the sorted list and opens a divider wherever the key changes: the upper-case first
     * letter for alphabetical sort, or the error count for error-count sort. It records each
     * group's start and size and then writes "label#count" into dividerContents.
     */
    private void setIndexBarContent() {
        dividerContents.clear();

        // 这个集合用来存某个索引对应数据的数量
        List<Integer> indexCount = new ArrayList<>();
        // 这个集合用来存每个数据最开始出现的位置
        List<Integer> indexPosition = new ArrayList<>();

        // With no items, dividerContents is left empty.
        if (bookSenseItems == null || bookSenseItems.size() == 0)
            return;

        if (sortType.equals(SORT_WORD)) {
            // If the first word is blank there are no dividers; an empty word later in the list
            // stops the scan, so the dividers found so far get no counts.
            if (StringUtils.isBlank(bookSenseItems.get(0).getWord()))
                return;
            indexPosition.add(0);
            int total = 1;
            // 将第一个数据的第一个字符设置为最初的分界线
            dividerContents.put(0, String.valueOf(
                    bookSenseItems.get(0).getWord().charAt(0)).toUpperCase());
            for (int i = 1; i < bookSenseItems.size(); i++) {
                // 遍历所有item数据，拿到第一个字符

                String word1 = bookSenseItems.get(i - 1).getWord();
                String word2 = bookSenseItems.get(i).getWord();
                if (TextUtils.isEmpty(word1) || TextUtils.isEmpty(word2))
                    return;
                String oneCh = String.valueOf(word1.charAt(0));
                String twoCh = String.valueOf(word2.charAt(0));

                // 如果前一个item数据的首字符在忽略大小写的情况下不等于后一个item数据的首字符
                if (!oneCh.equalsIgnoreCase(twoCh)) {
                    // 把后一个item数据首字符的大写形式作为分界线中的索引字母
                    dividerContents.put(i, twoCh.toUpperCase());
                    // 记录上一个索引对应的数量
                    indexCount.add(total);
                    indexPosition.add(i);
                    total = 1;
                } else {
                    // 如果等于
                    total++;
                }
            }
            // The last group runs from its start to the end. For example, apple, ant, bee, cat,
            // cow gives dividers at 0, 2 and 3 with counts 2, 1 and 2.
            indexCount.add(bookSenseItems.size() - indexPosition.get(indexPosition.size() - 1));
        }


        if (sortType.equals(SORT_ERRORNUM)) {
            int total = 0;
            if (bookSenseItems.get(0) != null) {
                indexPosition.add(0);
                total = 1;
                // -1, meaning no record in this mode, is labelled "未"; any other count is labelled
                // with its own number.
                if (bookSenseItems.get(0).getErrorNum() == -1)
                    dividerContents.put(0, "未");
                else
                    dividerContents.put(0, String.valueOf(bookSenseItems.get(0).getErrorNum()));
            }


            for (int i = 1; i < bookSenseItems.size(); i++) {
                if (bookSenseItems.get(i) == null)
                    return;
                if (bookSenseItems.get(i - 1) == null)
                    return;

                int errorNum1 = bookSenseItems.get(i - 1).getErrorNum();
                int errorNum2 = bookSenseItems.get(i).getErrorNum();

                // 如果前一个item数据的错误次数不等于后一个item数据的错误次数
                if (errorNum1 != errorNum2) {
                    // 把分界线中的索引设为错误次数，未训练的设为"未"
                    if (bookSenseItems.get(i).getErrorNum() == -1)
                        dividerContents.put(i, "未");
                    else
                        dividerContents.put(i, String.valueOf(bookSenseItems.get(i).getErrorNum()));
                    // 记录上一个索引对应的数量
                    indexCount.add(total);

                    indexPosition.add(i);
                    total = 1;
                } else {
                    // 如果等于
                    total++;
                }
            }
            // For example, error counts [3, 3, 1, -1] give divider positions 0, 2 and 3 with
            // counts 2, 1 and 1.
            indexCount.add(bookSenseItems.size() - indexPosition.get(indexPosition.size() - 1));
        }

        // indexCount and indexPosition line up by group, so each divider gets its count appended.
        // For example, {0:"3", 2:"1", 3:"未"} becomes {0:"3#2", 2:"1#1", 3:"未#1"}.
        for (int i = 0; i < indexCount.size(); i++) {
            String s = dividerContents.get(indexPosition.get(i));
            dividerContents.put(indexPosition.get(i), s + "#" + indexCount.get(i));
        }

        // The adapter gets the finished map, so its dividers match the new sort.
        if (adapter != null)
            adapter.setDividerIndex(dividerContents);
    }


    // 点击单词选项布局的点击事件
    AdapterView.OnItemClickListener normalClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // These views belong to the tapped row.
            RelativeLayout rlDetailArea = view.findViewById(R.id.rl_detail_area);
            LinearLayout llBg = view.findViewById(R.id.ll_bg);
            // A row whose detail area is open is collapsed in place. Its open mark is removed and
            // its background and extra views are hidden, without redrawing the whole list.
            TextView tvErrorTime = view.findViewById(R.id.tv_error_time);
            // 如果详情区域已经展开
            if (rlDetailArea.getVisibility() == View.VISIBLE) {

                // 将展开item的位置的数据清除
                adapter.removeOpenIndex(position);
                // 清除背景
                llBg.setBackground(null);
                // 将整个详情区域布局隐藏
                rlDetailArea.setVisibility(View.GONE);
                tvErrorTime.setVisibility(View.GONE);
            } else {
                // Opening a row marks it as open and selected and then redraws the list through
                // notifyDataSetChanged, so the adapter expands the row.
                adapter.addOpenIndex(position);
                adapter.setSelectIndex(position);
                adapter.notifyDataSetChanged();
            }

        }
    };

    private void showChooseSortTypeWindow() {
        List<String> sortTypes = Arrays.asList(SORT_ERRORNUM, SORT_WORD);
        chooseSortTypeWindow = new PopupWindow();
        View view = getLayoutInflater().inflate(
                R.layout.window_choose_order_type, null);
        chooseSortTypeWindow.setContentView(view);
        chooseSortTypeWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        chooseSortTypeWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        ListView orderTypeList = view.findViewById(R.id.list_order_type);
        // checkPosition lets the popup adapter mark the current choice.
        FavouriteChooseOrderTypeAdapter chooseOrderTypeAdapter = new FavouriteChooseOrderTypeAdapter(getContext(), sortTypes, checkPosition);
        orderTypeList.setAdapter(chooseOrderTypeAdapter);

        orderTypeList.setOnItemClickListener((parent, view1, position, id) -> {
            // Positions follow the order of sortTypes: 0 is error-count sort and 1 is
            // alphabetical.
            if (position == 0) {
                checkPosition = 0;
                tvSortType.setText(SORT_ERRORNUM);
                sortType = SORT_ERRORNUM;
            } else if (position == 1) {
                checkPosition = 1;
                tvSortType.setText(SORT_WORD);
                sortType = SORT_WORD;
            }

            if (adapter != null)
                adapter.setSortType(sortType);
            // Choosing alphabetical sort before the words are loaded makes refreshView show
            // loading and start load(true).
            refreshView();
            if (chooseSortTypeWindow.isShowing())
                chooseSortTypeWindow.dismiss();
        });

        // Because the window is focusable and touchable outside, it closes when the user touches
        // outside it. It opens just below the sort bar.
        chooseSortTypeWindow.setFocusable(true);
        chooseSortTypeWindow.setOutsideTouchable(true);
        chooseSortTypeWindow.showAsDropDown(rlSortBar);
    }

    @Override
    public boolean haveWord(int senseId) {
        return FragmentBookWordList.wordMap.containsKey(senseId);
    }

    @Override
    public String getWord(int senseId) {
        return FragmentBookWordList.wordMap.get(senseId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_word_list_for_some_type;
    }
}

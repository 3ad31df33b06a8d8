/*
 * Shows the user's favourited senses for one study mode as a list that can be sorted by time,
 * error count or word. On activity creation it reads the favourites from a JSON preference and
 * builds one item per sense on a pool thread, taking the score and error count from that mode's
 * stored data. It then posts to mHandler so the top bar and list are drawn on the handler's
 * thread. Each sort reorders favouriteSenseItems in place and rebuilds dividerContents, which the
 * adapter and the IndexBar both read to map group labels to list positions. Selection and
 * radio-button state live in static fields of FragmentFavouriteWord, and EventBus events keep this
 * tab in step with them.
 */
package com.brabevel.fragment.study;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.brabevel.R;
import com.brabevel.adapter.FavouriteChooseOrderTypeAdapter;
import com.brabevel.adapter.FavouriteWordAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.module.UserFavouriteSenseItem;
import com.brabevel.eventbus.CancelCollectEvent;
import com.brabevel.eventbus.FavouriteWordChooseEvent;
import com.brabevel.eventbus.FavouriteWordShowRadioEvent;
import com.brabevel.eventbus.book.LoadSuccessEvent;
import com.brabevel.module.SAudioFileManager;
import com.brabevel.module.SFixedThreadPoolManager;
import com.brabevel.module.SThreadPoolManager;
import com.brabevel.module.SUserWordDataManager;
import com.brabevel.realm.model.FavouriteWord;
import com.brabevel.realm.model.UserChooseWordTypeWordData;
import com.brabevel.realm.model.UserFillOutTypeWordData;
import com.brabevel.realm.model.UserListenTypeWordData;
import com.brabevel.realm.model.UserReadTypeWordData;
import com.brabevel.realm.model.UserSentenceTypeWordData;
import com.brabevel.realm.model.UserSpellTypeWordData;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.SPUtil;
import com.brabevel.util.log.TopLog;
import com.brabevel.view.IndexBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import me.yokeyword.fragmentation.SupportFragment;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentFavouriteWord4SomeTab extends BaseFragment implements FavouriteWordAdapter.AllSenseClickListener, FavouriteWordAdapter.WordClickListener {

    /**
     * Created lazily by the first visible initBodyList and null before that, so every use checks
     * it first.
     */
    private FavouriteWordAdapter adapter;
    /**
     * Sorted in place and replaced wholesale on CancelCollectEvent; it is filled off the main
     * thread while the fragment's monitor is held.
     */
    private List<UserFavouriteSenseItem> favouriteSenseItems;
    /**
     * Row index of the current choice in the sort popup: 0 is time, 1 is error count, 2 is word.
     * It is passed to the popup adapter to mark that row.
     */
    private int checkPosition = 0;
    /**
     * The three sort constants are also the texts shown in tvSortType and in the popup, and
     * sortType is compared to them with equals.
     */
    private static final String SORT_WORD = "字母排序";
    private static final String SORT_TIME = "时间倒序";
    private static final String SORT_ERRORNUM = "错次排序";
    /**
     * Defaults to newest-first, so nothing waits for word loading on the first draw.
     */
    private String sortType = SORT_TIME;
    /**
     * Maps a list position to "label#count" for each group. The LinkedHashMap keeps insertion
     * order, which is ascending position order because setIndexBarContent adds keys as i grows.
     * Overwriting a key to append the count keeps its place.
     */
    private HashMap<Integer, String> dividerContents = new LinkedHashMap<>();
    private SUserWordDataManager mUserWordDataManager;

    /**
     * Local toggle flipped by every chooseAll call; starting false makes the first call select
     * everything.
     */
    private boolean chooseAllStatus = false;

    /**
     * The mode string is stored under STUDY_MODE and read back in onSafeActivityCreated. SPELL,
     * FILL_OUT, SENTENCE, CHOOSE_WORD, LISTEN and READ are matched later; any other value gets
     * modeCode -1 and key 0.
     */
    public static FragmentFavouriteWord4SomeTab newInstance(String studyMode) {
        FragmentFavouriteWord4SomeTab fragment = new FragmentFavouriteWord4SomeTab();
        Bundle data = new Bundle();
        data.putString(STUDY_MODE, studyMode);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_favourite_word_4_some_tab;
    }

    /**
     * mHandler redraws the top bar and the list, while mBodyListHandler redraws only the list.
     * Both are built without a Looper argument, so their messages run on the looper of the thread
     * that calls onSafeActivityCreated.
     */
    Handler mHandler, mBodyListHandler;

    @Override
    public void onSafeActivityCreated() {
        // Both handlers are created before the background task starts, so the task never posts to
        // a null handler.
        mHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                initView();
            }
        };
        mBodyListHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                initBodyList();
            }
        };
        // studyMode must be set before the background build, because that build switches on it; a
        // null mode would make the String switch throw a NullPointerException.
        studyMode = getArguments().getString(STUDY_MODE);
        // The favourites are parsed as a CopyOnWriteArrayList of FavouriteWord. A null or empty
        // result shows the empty layout and hides the sort bar, and then no adapter is ever
        // created here.
        String favouriteJson = SPUtil.getInstance().getString("FAVOURITE_SENSE_LIST");
        List<FavouriteWord> favouriteWords;
        mUserWordDataManager = SUserWordDataManager.getInstance();
        favouriteWords = (List<FavouriteWord>) JsonUtil.fromJson(favouriteJson, new TypeToken<CopyOnWriteArrayList<FavouriteWord>>() {
        }.getType());
        // Starts empty, so size checks such as the one in onSupportVisible see 0 until the build
        // finishes.
        favouriteSenseItems = new ArrayList<>();
        if (favouriteWords == null || favouriteWords.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            rlSortBar.setVisibility(View.GONE);
        } else {
            // The spinner stays up until initTopBar hides it after mHandler fires.
            rlLoading.setVisibility(View.VISIBLE);

            // Each item needs a data lookup, so the build runs on a pool thread. It holds the
            // fragment's monitor, which load() and the synchronized getDataByStatusAndSortType
            // also use, so filling words and sorting cannot interleave with it. The redraw message
            // is sent only after the lock is released.
            SFixedThreadPoolManager.getInstance().getExecutorService().execute(new Runnable() {
                @Override
                public void run() {

                    synchronized (FragmentFavouriteWord4SomeTab.this) {
                        buildFavourteSenseItems(favouriteWords);
                    }
                    mHandler.sendMessage(Message.obtain());

                }
            });

        }
    }

    /**
     * Set once load() has tried to attach words. It is written under the fragment's monitor in
     * load() and read without the lock in initBodyList.
     */
    private boolean isLoad = false;

    /**
     * Because the subscription is sticky, EventBus also delivers an event that was posted before
     * this fragment registered. Clearing isLoad forces the word lookup to run again, and a list
     * redraw is requested only when the word sort is active.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(LoadSuccessEvent event) {
        TopLog.i("收到粘性事件");
        TopLog.i("去加载");
        isLoad = false;
        load(SORT_WORD.equals(sortType));
    }

    /**
     * Runs on the scheduled executor under the fragment's monitor and copies missing words from
     * FragmentFavouriteWord.wordMap by sense id. Items that already have a word are left alone.
     */
    private void load(boolean rebuildBodyList) {
        SThreadPoolManager.getInstance().getScheduledExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (FragmentFavouriteWord4SomeTab.this) {


                    if (!isLoad) {
                        TopLog.i("开始加载");
                        for (UserFavouriteSenseItem item : favouriteSenseItems) {
                            if (item.getWord() == null) {
                                // Only senses present in FragmentFavouriteWord.wordMap get a word.
                                // The others stay null and sort last in wordComparator.
                                if (FragmentFavouriteWord.wordMap.containsKey(item.getSenseId())) {
                                    item.setWord(FragmentFavouriteWord.wordMap.get(item.getSenseId()));
                                }
                            }
                        }
                        // Set after one pass even if some words were missing. Later calls retry
                        // the lookup only after a LoadSuccessEvent clears the flag; otherwise they
                        // only post the redraw when rebuildBodyList is true.
                        isLoad = true;
                        TopLog.i("加载完毕");
                    }
                    // load(true) comes from initBodyList, which runs again through mBodyListHandler on
                    // the handler's thread. The sticky event passes true only under the word sort,
                    // which must be redone once the words are filled.
                    if (rebuildBodyList)
                        mBodyListHandler.sendMessage(Message.obtain());
                }
            }
        });
    }

    /**
     * The per-mode key selects this tab's flag in FragmentFavouriteWord.change. When the flag is
     * set the list redraws once and the flag is cleared, so later visits skip the redraw.
     */
    @Override
    public void onSupportVisible() {
        TopLog.i("可见");
        int key = getKeyByStudyMode();

        if (FragmentFavouriteWord.change.get(key)) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            FragmentFavouriteWord.change.put(key, false);
        }

        // Compares counts rather than ids. With 3 items and 3 entries in the shared chooseStatus
        // the icon is active; with 3 items and 2 entries, or with no items, it is the default.
        if (favouriteSenseItems.size() != 0 && FragmentFavouriteWord.chooseStatus.size() == favouriteSenseItems.size()) {
            ivChooseAll.setImageResource(R.drawable.icon_radio_active);
        } else ivChooseAll.setImageResource(R.drawable.icon_radio_default);
        super.onSupportVisible();
    }

    /**
     * Brings the adapter's checkbox mode in line with the shared showRadioStatus. It acts only
     * when the two differ, and ivChooseAll is shown or hidden together with it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null && FragmentFavouriteWord.showRadioStatus != adapter.isShowCrashCheck()) {
            adapter.setShowCrashCheck(FragmentFavouriteWord.showRadioStatus);
            if (FragmentFavouriteWord.showRadioStatus) {
                ivChooseAll.setVisibility(View.VISIBLE);
            } else {
                ivChooseAll.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does the same sync as onResume, driven by the event's flag instead of the shared field;
     * nothing happens before the adapter exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FavouriteWordShowRadioEvent event) {
        if (adapter != null && event.isShow() != adapter.isShowCrashCheck()) {
            adapter.setShowCrashCheck(event.isShow());
            if (event.isShow()) {
                ivChooseAll.setVisibility(View.VISIBLE);
            } else {
                ivChooseAll.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Builds a new list without the cancelled ids, hands it to the adapter, and redraws through
     * initView, which does nothing when the fragment is not visible. For example, with senseIds
     * "12,40" and items 12, 33 and 40, only 33 is kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CancelCollectEvent event) {
        String senseIds = event.senseIds;
        List<UserFavouriteSenseItem> newItems = new ArrayList<>();
        for (UserFavouriteSenseItem item : favouriteSenseItems) {
            // senseIds is a single comma-separated string. An item is dropped when its id is one
            // of its entries.
            if (!Arrays.asList(senseIds.split(",")).contains(String.valueOf(item.getSenseId()))) {
                newItems.add(item);
            }
        }
        favouriteSenseItems = newItems;
        if (adapter != null)
            adapter.setSenseItemList(favouriteSenseItems);
        initView();
    }


    /**
     * The first call marks each item's sense id true in the shared chooseStatus map; the next call
     * clears that whole map. FavouriteWordChooseEvent is posted only when an adapter exists, but
     * the icon always changes.
     */
    public void chooseAll() {
        if (!chooseAllStatus) {
            for (UserFavouriteSenseItem item : favouriteSenseItems) {
                FragmentFavouriteWord.chooseStatus.put(item.getSenseId(), true);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                EventBus.getDefault().post(new FavouriteWordChooseEvent());
            }
            ivChooseAll.setImageResource(R.drawable.icon_radio_active);
        } else {
            for (UserFavouriteSenseItem item : favouriteSenseItems) {
                FragmentFavouriteWord.chooseStatus.clear();
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                EventBus.getDefault().post(new FavouriteWordChooseEvent());
            }
            ivChooseAll.setImageResource(R.drawable.icon_radio_default);
        }
        // Flipped after either branch, so calls alternate strictly between select and deselect.
        chooseAllStatus = !chooseAllStatus;
    }

    /**
     * Drops the tap when CommonUtil.fastClick(300) reports a repeat, then asks the parent fragment
     * to push a word search for the tapped word. The cast requires the parent to be a
     * SupportFragment.
     */
    @Override
    public void click(String word) {

        if (CommonUtil.fastClick(300)) return;
        if (getParentFragment() != null) {

            ((SupportFragment) getParentFragment()).start(FragmentSearchWord.newInstance(word));
        }
    }

    /**
     * Behaves the same as click(), for the adapter's other word callback.
     */
    @Override
    public void clickSomeWord(String word) {

        if (CommonUtil.fastClick(300)) return;

        if (getParentFragment() != null) {
            ((SupportFragment) getParentFragment()).start(FragmentSearchWord.newInstance(word));

        }
    }

    /**
     * Releases the shared media player so any playing audio stops when the fragment pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        SAudioFileManager.getInstance().releaseMediaPlayer();
    }

    /**
     * Toggles a row's detail area. Closing changes the tapped row's views directly and removes the
     * open index without a full refresh. Opening records the open and selected index and then
     * redraws the whole list, so the adapter builds the expanded row.
     */
    AdapterView.OnItemClickListener normalClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            RelativeLayout detailArea = (RelativeLayout) view.findViewById(R.id.rl_detail_area);
            LinearLayout llBg = (LinearLayout) view.findViewById(R.id.ll_bg);
            TextView tvErrorTime = (TextView) view.findViewById(R.id.tv_error_time);
            TopLog.i("点击");

            if (detailArea.getVisibility() == View.VISIBLE) {
                adapter.removeOpenIndex(position);
                llBg.setBackground(null);
                TopLog.i("执行到了这里1");

                detailArea.setVisibility(View.GONE);
                tvErrorTime.setVisibility(View.GONE);
            } else {
                TopLog.i("执行到了这里2");
                adapter.addOpenIndex(position);
                adapter.setSelectIndex(position);
                adapter.notifyDataSetChanged();
            }

        }
    };

    /**
     * For each favourite, the mode string is mapped to a code and that mode's stored data is read
     * by sense id. An errorNum of -1 marks the sense as untrained: this is set when no data
     * exists, or when both score and errorNum are 0. So score 0 with errorNum 0 gives -1, while
     * score 80 with errorNum 0 stays 0. For an unknown mode no case runs and neither value is set
     * here.
     */
    private void buildFavourteSenseItems(List<FavouriteWord> favouriteWords) {
        for (FavouriteWord favouriteWord : favouriteWords) {
            UserFavouriteSenseItem item = new UserFavouriteSenseItem();
            item.setSenseId(favouriteWord.getSenseId());
            item.setTime(favouriteWord.getTime());
            // The word starts null and is filled later by load(); until then the word sort puts
            // this item last.
            item.setWord(null);
            int modeCode;
            switch (studyMode) {
                case "SPELL":
                    modeCode = 5;
                    break;
                case "FILL_OUT":
                    modeCode = 4;
                    break;
                case "SENTENCE":
                    modeCode = 3;
                    break;
                case "CHOOSE_WORD":
                    modeCode = 2;
                    break;
                case "LISTEN":
                    modeCode = 1;
                    break;
                case "READ":
                    modeCode = 0;
                    break;
                default:
                    modeCode = -1;
            }
            switch (modeCode) {
                case 5:
                    UserSpellTypeWordData spellTypeWordData = mUserWordDataManager.getSpellTypeDataBySenseId4Fav(favouriteWord.getSenseId());
                    if (spellTypeWordData != null) {
                        item.setScore(spellTypeWordData.getScore());
                        item.setErrorNum(spellTypeWordData.getErrorNum());
                        if (item.getErrorNum() == 0 && item.getScore() == 0)
                            item.setErrorNum(-1);
                    } else {
                        item.setScore(0);
                        item.setErrorNum(-1);
                    }
                    break;
                case 4:
                    UserFillOutTypeWordData fillOutTypeWordData = mUserWordDataManager.getFillOutTypeDataBySenseId4Fav(favouriteWord.getSenseId());
                    if (fillOutTypeWordData != null) {
                        item.setScore(fillOutTypeWordData.getScore());
                        item.setErrorNum(fillOutTypeWordData.getErrorNum());
                        if (item.getErrorNum() == 0 && item.getScore() == 0)
                            item.setErrorNum(-1);
                    } else {
                        item.setScore(0);
                        item.setErrorNum(-1);
                    }
                    break;
                case 3:
                    UserSentenceTypeWordData sentenceTypeWordData = mUserWordDataManager.getSentenceTypeDataBySenseId4Fav(favouriteWord.getSenseId());
                    if (sentenceTypeWordData != null) {
                        item.setScore(sentenceTypeWordData.getScore());
                        item.setErrorNum(sentenceTypeWordData.getErrorNum());
                        if (item.getErrorNum() == 0 && item.getScore() == 0)
                            item.setErrorNum(-1);
                    } else {
                        item.setScore(0);
                        item.setErrorNum(-1);
                    }
                    break;
                case 2:
                    UserChooseWordTypeWordData chooseWordTypeWordData = mUserWordDataManager.getChooseWordTypeDataBySenseId4Fav(favouriteWord.getSenseId());
                    if (chooseWordTypeWordData != null) {
                        item.setScore(chooseWordTypeWordData.getScore());
                        item.setErrorNum(chooseWordTypeWordData.getErrorNum());
                        if (item.getErrorNum() == 0 && item.getScore() == 0)
                            item.setErrorNum(-1);
                    } else {
                        item.setScore(0);
                        item.setErrorNum(-1);
                    }
                    break;
                case 1:
                    UserListenTypeWordData userListenTypeWordData = mUserWordDataManager.getListenTypeDataBySenseId4Fav(favouriteWord.getSenseId());
                    if (userListenTypeWordData != null) {
                        item.setScore(userListenTypeWordData.getScore());
                        item.setErrorNum(userListenTypeWordData.getErrorNum());
                        if (item.getErrorNum() == 0 && item.getScore() == 0)
                            item.setErrorNum(-1);
                    } else {
                        item.setScore(0);
                        item.setErrorNum(-1);
                    }
                    break;
                case 0:
                    UserReadTypeWordData userReadTypeWordData = mUserWordDataManager.getReadTypeDataBySenseId4Fav(favouriteWord.getSenseId());
                    if (userReadTypeWordData != null) {
                        item.setScore(userReadTypeWordData.getScore());
                        item.setErrorNum(userReadTypeWordData.getErrorNum());
                        if (item.getErrorNum() == 0 && item.getScore() == 0)
                            item.setErrorNum(-1);
                    } else {
                        item.setScore(0);
                        item.setErrorNum(-1);
                    }
                    break;
            }
            // Appends to the shared list; the caller holds the fragment's monitor while this runs.
            favouriteSenseItems.add(item);
        }

    }


    /**
     * Does nothing while the fragment is not visible, so a background redraw that arrives too
     * early is dropped rather than deferred.
     */
    private void initView() {
        if (!isVisible()) {
            return;
        }

        initTopBar();
        initBodyList();

    }

    /**
     * Hides the spinner and shows the total count and the trained count (errorNum not -1). For
     * example, 10 items of which 7 are trained shows 10 and 7. The click listener is set again on
     * every call, replacing the previous one.
     */
    private void initTopBar() {
        rlLoading.setVisibility(View.GONE);

        tvWordCount.setText("共计 " + favouriteSenseItems.size() + "词，其中已训练" + getTrainedSenseSize() + "词");
        tvSortType.setText(sortType);
        tvSortType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popOrderTypeWindow();
            }
        });

    }

    /**
     * Sorts, then refreshes the adapter or creates it, and finally rebuilds the index bar from
     * dividerContents.
     */
    private void initBodyList() {
        if (!isVisible()) {
            return;
        }
        // Alphabetical sort needs the words, which are filled in by load()
        if (!isLoad && sortType.equals(SORT_WORD)) {
            rlLoading.setVisibility(View.VISIBLE);
            load(true);
            return;
        }
        // Hides a spinner that was left visible by an earlier word-sort wait or by the initial
        // build.
        if (rlLoading.getVisibility() == View.VISIBLE) {
            rlLoading.setVisibility(View.GONE);
        }

        // Sorting and dividers must be ready before the adapter is notified, so that rows and
        // dividers match the new order.
        getDataByStatusAndSortType();

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            // The adapter is created only once; later calls just notify it, and sort changes reach
            // it through setSortType.
            adapter = new FavouriteWordAdapter(getContext(), favouriteSenseItems,
                    dividerContents, studyMode, sortType, false);
            lvWordList.setAdapter(adapter);

            lvWordList.setOnItemClickListener(normalClickListener);
            adapter.setAllSenseClickListener(this);
            adapter.setWordClickListener(this);
            // ListView shows this view whenever the adapter has no rows, for example after every
            // favourite has been cancelled.
            lvWordList.setEmptyView(llEmptyView);

        }

        if (adapter != null && FragmentFavouriteWord.showRadioStatus != adapter.isShowCrashCheck()) {
            adapter.setShowCrashCheck(FragmentFavouriteWord.showRadioStatus);
            if (FragmentFavouriteWord.showRadioStatus) {
                ivChooseAll.setVisibility(View.VISIBLE);
            } else {
                ivChooseAll.setVisibility(View.GONE);
            }
        }

        // The index bar is hidden for the time sort and shown for the word and error-count sorts.
        if (SORT_TIME.equals(sortType)) {
            indexBar.setVisibility(View.GONE);

        } else {
            indexBar.setVisibility(View.VISIBLE);

        }
        // The navigator labels are the parts before '#' in map order. For example, {0:"A#3",
        // 3:"B#2"} gives ["A", "B"].
        List<String> names = new ArrayList<>(dividerContents.values());
        List<String> navigatorNames = new ArrayList<>();
        for (String name : names) {
            navigatorNames.add(name.split("#")[0]);
        }
        indexBar.setNavigators(navigatorNames);


        indexBar.requestLayout();

        // Touching a letter scans the groups in position order and jumps the list to the first
        // group whose label matches it.
        indexBar.setOnTouchingLetterChangedListener(new IndexBar.OnTouchingLetterChangeListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                for (int position : dividerContents.keySet()) {
                    String posStr = dividerContents.get(position);
                    if (posStr.split("#")[0].equals(s)) {
                        lvWordList.setSelection(position);

                        break;
                    }
                }


            }

            @Override
            public void onTouchingStart(String s) {

            }


            @Override
            public void onTouchingEnd(String s) {

            }
        });

    }


    /**
     * Lists the sorts in the order time, error count, word, and the tapped row sets checkPosition,
     * sortType and the bar text. The width -1 and height -2 are the MATCH_PARENT and WRAP_CONTENT
     * layout values. The adapter's sort type is updated before initBodyList sorts again.
     */
    private void popOrderTypeWindow() {
        List<String> stringList = Arrays.asList(SORT_TIME, SORT_ERRORNUM, SORT_WORD);
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.window_choose_order_type, null);
        PopupWindow popupWindow = new PopupWindow(view, -1, -2);
        ListView lvOrderType = (ListView) view.findViewById(R.id.list_order_type);
        lvOrderType.setAdapter(new FavouriteChooseOrderTypeAdapter(this.getContext(), stringList, checkPosition));
        lvOrderType.setOnItemClickListener((parent, view1, position, id) -> {
            if (position == 0) {
                checkPosition = 0;
                tvSortType.setText(SORT_TIME);
                sortType = SORT_TIME;
            } else if (position == 1) {
                checkPosition = 1;
                tvSortType.setText(SORT_ERRORNUM);
                sortType = SORT_ERRORNUM;
            } else {
                checkPosition = 2;
                tvSortType.setText(SORT_WORD);
                sortType = SORT_WORD;
            }
            if (adapter != null) {
                adapter.setSortType(sortType);
            }

            initBodyList();
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        });
        // Makes the popup focusable and outside-touchable, so a touch outside it closes the popup.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(rlSortBar, 0, 0);
    }

    Comparator<UserFavouriteSenseItem> wordComparator = new Comparator<UserFavouriteSenseItem>() {

        @Override
        public int compare(UserFavouriteSenseItem o1, UserFavouriteSenseItem o2) {
            // Items without a word sort after all items with one, so the word sort depends on load()
            // having filled the words first.
            if (o1.getWord() != null && o2.getWord() != null) {
                return o1.getWord().toLowerCase().compareTo(o2.getWord().toLowerCase());
            }
            if (o1.getWord() != null) return -1;
            if (o2.getWord() != null) return 1;
            return 0;
        }

    };

    /**
     * Sorts by error count, highest first, so untrained items (-1) end up last. For example, 3,
     * -1, 5 becomes 5, 3, -1.
     */
    Comparator<UserFavouriteSenseItem> errorNumComparator = new Comparator<UserFavouriteSenseItem>() {

        @Override
        public int compare(UserFavouriteSenseItem o1, UserFavouriteSenseItem o2) {
            Integer errorNum1 = o1.getErrorNum();
            Integer errorNum2 = o2.getErrorNum();
            return errorNum2.compareTo(errorNum1);

        }

    };

    /**
     * Sorts by time, largest first.
     */
    Comparator<UserFavouriteSenseItem> timeDescComparator = new Comparator<UserFavouriteSenseItem>() {

        @Override
        public int compare(UserFavouriteSenseItem o1, UserFavouriteSenseItem o2) {
            Integer time1 = o1.getTime();
            Integer time2 = o2.getTime();
            return time2.compareTo(time1);

        }

    };

    /**
     * At most one branch matches, because sortType holds only one of the three constants.
     * Collections.sort is stable, so items with equal keys keep their previous relative order. The
     * method is synchronized on the fragment, the same monitor load() uses.
     */
    private synchronized void getDataByStatusAndSortType() {
        if (sortType.equals(SORT_WORD)) {
            Collections.sort(favouriteSenseItems, wordComparator);
        } if (sortType.equals(SORT_ERRORNUM)) {
            Collections.sort(favouriteSenseItems, errorNumComparator);
        } if (sortType.equals(SORT_TIME)) {
            Collections.sort(favouriteSenseItems, timeDescComparator);
        }
        setIndexBarContent();

    }

    // Builds the divider map: position -> "label#count of items in the group"
    private void setIndexBarContent() {
        // Clearing first means every early return below leaves an empty or partial map rather than
        // stale groups. Those returns also skip the setDividerIndex call at the end.
        dividerContents.clear();
        List<Integer> dividerPositions = new ArrayList<>();
        List<Integer> dividerCount = new ArrayList<>();
        if (favouriteSenseItems == null
                || favouriteSenseItems.size() == 0
        ) {
            return;
        }
        if (sortType.equals(SORT_WORD)) {

            // wordComparator puts null words last, so a null first word means no item has a word;
            // in that case no divider is built.
            if (StringUtils.isBlank(favouriteSenseItems.get(0).getWord())) {
                return;
            }
            dividerPositions.add(0);
            char c = favouriteSenseItems.get(0).getWord().charAt(0);
            dividerContents.put(0, String.valueOf(c).toUpperCase());
            // The first group starts with a count of 1 for item 0.
            int oldCount = 0;
            oldCount++;
            // Groups by first letter, ignoring case. For example, apple, Ant, bee gives {0:"A",
            // 2:"B"} with counts [2, 1], which become "A#2" and "B#1".
            for (int i = 1; i < favouriteSenseItems.size(); i++) {
                String oldName = favouriteSenseItems.get(i - 1).getWord();
                String newName = favouriteSenseItems.get(i).getWord();
                // Returning here also skips the count suffix for every group, so the labels found
                // so far keep no "#n" part.
                if (TextUtils.isEmpty(oldName) || TextUtils.isEmpty(newName)) {
                    return;
                }
                char oldC = oldName.charAt(0);
                char newC = newName.charAt(0);
                if (!String.valueOf(oldC).equalsIgnoreCase(String.valueOf(newC))) {
                    dividerContents.put(i, String.valueOf(newC).toUpperCase());
                    dividerCount.add(oldCount);
                    dividerPositions.add(i);
                    oldCount = 0;
                }
                oldCount++;
            }
            // The last group's count is the total minus that group's start position; the loop's
            // running count is not used for it.
            dividerCount.add(favouriteSenseItems.size() - dividerPositions.get(dividerPositions.size() - 1));
        }

        // Groups runs of equal error counts and labels -1 as "未". For example, 5, 5, 2, -1 gives
        // "5#2" at 0, "2#1" at 2 and "未#1" at 3.
        if (sortType.equals(SORT_ERRORNUM)) {
            int oldCount = 0;
            if (favouriteSenseItems.get(0) != null) {
                dividerPositions.add(0);
                if (favouriteSenseItems.get(0).getErrorNum() == -1)
                    dividerContents.put(0, "未");
                else {
                    dividerContents.put(0, String.valueOf(favouriteSenseItems.get(0).getErrorNum()));
                }
                oldCount++;
            }

            for (int i = 1; i < favouriteSenseItems.size(); i++) {
                if (favouriteSenseItems.get(i) == null) return;
                if (favouriteSenseItems.get(i - 1) == null) return;

                int oldErrorNum = favouriteSenseItems.get(i - 1).getErrorNum();
                int newErrorNum = favouriteSenseItems.get(i).getErrorNum();
                if (oldErrorNum != newErrorNum) {
                    if (favouriteSenseItems.get(i).getErrorNum() == -1) {
                        dividerContents.put(i, "未");
                    } else
                        dividerContents.put(i, String.valueOf(favouriteSenseItems.get(i).getErrorNum()));
                    dividerCount.add(oldCount);
                    dividerPositions.add(i);
                    oldCount = 0;
                }
                oldCount++;
            }
            dividerCount.add(favouriteSenseItems.size() - dividerPositions.get(dividerPositions.size() - 1));
        }

        // Starts a new group at each change of the raw time value and uses that value as the
        // label. For example, 300, 300, 200 gives "300#2" at 0 and "200#1" at 2.
        if (sortType.equals(SORT_TIME)) {
            int oldCount = 0;
            if (favouriteSenseItems.get(0) != null) {
                dividerPositions.add(0);
                dividerContents.put(0, String.valueOf(favouriteSenseItems.get(0).getTime()));
                oldCount++;
            }

            for (int i = 1; i < favouriteSenseItems.size(); i++) {
                if (favouriteSenseItems.get(i) == null) return;
                if (favouriteSenseItems.get(i - 1) == null) return;

                int oldTime = favouriteSenseItems.get(i - 1).getTime();
                int newTime = favouriteSenseItems.get(i).getTime();
                if (oldTime != newTime) {
                    dividerContents.put(i, String.valueOf(favouriteSenseItems.get(i).getTime()));
                    dividerCount.add(oldCount);
                    dividerPositions.add(i);
                    oldCount = 0;
                }
                oldCount++;
            }
            dividerCount.add(favouriteSenseItems.size() - dividerPositions.get(dividerPositions.size() - 1));
        }

        // dividerPositions and dividerCount run in parallel with one entry per group, so each
        // label gets its own group size appended after '#'.
        for (int i = 0; i < dividerCount.size(); i++) {
            dividerContents.put(dividerPositions.get(i), dividerContents.get(dividerPositions.get(i)) + "#" + dividerCount.get(i));
        }


        // The adapter receives the map only once every label has its count.
        if (adapter != null) {
            adapter.setDividerIndex(dividerContents);
        }

    }

    /**
     * Uses the same mapping as buildFavourteSenseItems, except that unknown modes return 0 and so
     * share READ's slot in FragmentFavouriteWord.change.
     */
    private int getKeyByStudyMode() {
        int key;
        switch (studyMode) {
            case "SPELL":
                key = 5;
                break;
            case "FILL_OUT":
                key = 4;
                break;
            case "SENTENCE":
                key = 3;
                break;
            case "CHOOSE_WORD":
                key = 2;
                break;
            case "LISTEN":
                key = 1;
                break;
            case "READ":
                key = 0;
                break;
            default:
                key = 0;
                break;
        }


        return key;
    }

    /**
     * Counts the items whose errorNum is not -1, the marker for untrained senses.
     */
    private int getTrainedSenseSize() {
        int trainSize = 0;

        for (UserFavouriteSenseItem item : favouriteSenseItems) {
            if (item.getErrorNum() != -1) {
                trainSize++;
            }
        }
        return trainSize;
    }

    /**
     * The view fields below are used without null checks, starting in onSafeActivityCreated, so
     * they must be bound before that method runs.
     */
    private static final String STUDY_MODE = "studyMode";
    private String studyMode;
    RelativeLayout rlSortBar;
    TextView tvSortType;
    ListView lvWordList;
    IndexBar indexBar;
    TextView tvWordCount;
    ImageView ivChooseAll;
    LinearLayout llEmpty;
    RelativeLayout rlLoading;
    LinearLayout llEmptyView;

}

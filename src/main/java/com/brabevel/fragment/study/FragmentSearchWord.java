/*
 * Runs the dictionary lookup page: a search box with history and fuzzy-match hints, a favourites
 * preview, and a result list whose scrolling shrinks the search panel. Input comes from typing,
 * the IME search key, tapped rows or fragment arguments and goes into searchData. searchData
 * queries the API, fills rvResult, plays the headword audio and records history. The panels share
 * one screen area, so each path toggles the history, hint, favourite, no-network and result views,
 * and back() hides them one at a time before leaving. Audio is paused and the favourites player
 * released whenever the content changes or the page stops.
 */
package com.brabevel.fragment.study;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.hjq.toast.ToastUtils;
import com.brabevel.R;
import com.brabevel.activity.SearchWordActivity;
import com.brabevel.adapter.FavouriteAdapter;
import com.brabevel.adapter.SearchWordResultAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.SearchWordBean;
import com.brabevel.bean.module.UserBookSenseItem;
import com.brabevel.callback.AudioPlayInterface;
import com.brabevel.callback.AudioPlayListener;
import com.brabevel.eventbus.ChangeFavoriteList;
import com.brabevel.eventbus.product.BuyAffixEvent;
import com.brabevel.eventbus.product.RefreshAfterBuyAffix;
import com.brabevel.fragment.global.FragmentAffix;
import com.brabevel.listener.SoftKeyBoardListener;
import com.brabevel.module.SAudioFileManager;
import com.brabevel.module.SCollinsBasicDataManager;
import com.brabevel.module.SUserSearchWordManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.realm.model.FavouriteWord;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.FavouriteWordAndCrashUtil;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.NetworkUtil;
import com.brabevel.util.ScreenUtil;
import com.brabevel.util.StatusBarUtil;
import com.brabevel.view.dialog.WordRateDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.SingleSubscriber;

import skin.support.content.res.SkinCompatResources;

/**
 * 查词页
 */
public class FragmentSearchWord extends BaseFragment implements FavouriteAdapter.AllSenseClickListener, FavouriteAdapter.FavoriteListener {


    /**
     * Scroll distance in dp over which the search panel goes from fully expanded to fully
     * collapsed. onScrolled clamps offsets to it, and each layout helper divides by it to get the
     * slide fraction.
     */
    private static final int SLIDE_EFFECTIVE_DISTANCE = 120;
    @BindView(R.id.et_search_word)
    EditText etSearchWord;
    @BindView(R.id.tv_show_all)
    TextView tvShowAll;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.ll_history)
    RelativeLayout llHistory;
    @BindView(R.id.rv_search_hint)
    RecyclerView rvSearchHint;
    @BindView(R.id.ll_search_hint)
    LinearLayout llSearchHint;
    @BindView(R.id.ll_favorite)
    LinearLayout llFavorite;
    @BindView(R.id.rv_result)
    RecyclerView rvResult;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.lv_favorite)
    ListView lvFavorite;
    @BindView(R.id.rl_empty_page)
    RelativeLayout rlEmptyPage;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.rl_no_net)
    RelativeLayout rlNoNet;

    /**
     * Favourite senses shown in the preview. initFavoriteData rebuilds it and trims it to the rows
     * that fit once lvFavorite has been laid out.
     */
    private List<UserBookSenseItem> senseList = new ArrayList<>();
    private SUserSearchWordManager sUserSearchWordManager;
    private LinearLayoutManager manager;
    private int screenHeight;
    /**
     * The result-list audio item currently playing, kept so pauseVoice can stop it before another
     * starts or the page changes.
     */
    private AudioPlayInterface playingAudio;
    /**
     * Scratch accumulator for caculateHeight; it is summed and reset to 0 within each call.
     */
    private int iposition;

    /**
     * 判断是否显示搜索提示
     */
    private boolean isShowHint = true;

    /**
     * Creates a page that searches word as soon as its view is ready. isRoot is left false, so
     * leaving this page only pops the fragment.
     */
    public static FragmentSearchWord newInstance(String word) {

        FragmentSearchWord fragment = new FragmentSearchWord();
        Bundle args = new Bundle();
        args.putString("word", word);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * @param isRoot 是否为根页面
     */
    public static FragmentSearchWord newInstance(String word, boolean isRoot) {

        FragmentSearchWord fragment = new FragmentSearchWord();
        Bundle args = new Bundle();
        args.putString("word", word);
        args.putBoolean("isRoot", isRoot);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_word;
    }

    /**
     * When true, finish() also closes the hosting activity after popping this fragment.
     */
    private boolean isRoot;

    /**
     * The argument word is set into the box before initSearchView adds the TextWatcher, so filling
     * the box here opens no hints. It is searched with isNeedAddHistory false, so it is not
     * written to history. sUserSearchWordManager is assigned afterwards; the success callback only
     * needs it when history is added.
     */
    @Override
    public void onSafeActivityCreated() {
        //从选释页或其他页面跳转过来，查词
        if (getArguments() != null) {
            String word = getArguments().getString("word");
            if (!TextUtils.isEmpty(word)) {
                searchData(word, false);
                etSearchWord.setText(word);
                isFromSelect = true;
            }
            isRoot = getArguments().getBoolean("isRoot");
        }
        sUserSearchWordManager = SUserSearchWordManager.getInstance();
        initSearchView();
        initFavoriteData();
        initListener();
        CommonUtil.showSoftKeyboard(etSearchWord, getContext());
    }

    /**
     * True once the page was opened with a word. back() then leaves at once, deleteSearchContent
     * keeps the result visible, and onDestroy leaves the status bar colour alone.
     */
    private boolean isFromSelect;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeFavoriteList changeFavoriteList) {
        initFavoriteData();
    }

    /**
     * Opens the affix page only when the host is not SearchWordActivity, at most once per 500 ms,
     * and never stacks a second FragmentAffix while one is already present.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BuyAffixEvent event) {
        if (!(getActivity() instanceof SearchWordActivity)) {
            if (CommonUtil.fastClick(500)) {
                //防止快速点击
                return;
            }
            if (findFragment(FragmentAffix.class) == null) {
                start(new FragmentAffix());
            }
        }
    }

    /**
     * Rebinds the current results after a purchase. searchWordResultAdapter is only assigned by a
     * successful search.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshAfterBuyAffix event) {
        StatusBarCompat.setStatusBarColor(getActivity(), SkinCompatResources.getInstance().getColor(R.color.col_F85B45));
        searchWordResultAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarCompat.setStatusBarColor(getActivity(), SkinCompatResources.getInstance().getColor(R.color.col_F85B45));
    }

    /**
     * Stops both audio sources when the page leaves the screen: the result list's playing item and
     * the favourites adapter's player.
     */
    @Override
    public void onStop() {
        super.onStop();
        pauseVoice();
        if (favouriteAdapter != null)
            favouriteAdapter.releaseMediaPlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The status bar is restored only for pages that were not opened with a word.
        if (getActivity() != null && !isFromSelect) {
            StatusBarUtil.setStatusBarColor(getActivity(), false);
        }
        pauseVoice();
        if (favouriteAdapter != null)
            favouriteAdapter.releaseMediaPlayer();
    }

    private void initSearchView() {
        // These empty listeners make the hint panel and the header clickable, so they consume taps
        // instead of passing them to the views beneath.
        llSearchHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        rlHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        etSearchWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.showSoftKeyboard(etSearchWord, getContext());
                // The panel returns to its expanded layout 200 ms after the keyboard is requested.
                etSearchWord.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setSearchStatus(0);
                    }
                }, 200);
            }
        });
        etSearchWord.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Any focus change, gained or lost, puts the search panel back to offset 0, the
                // expanded layout.
                setSearchStatus(0);
            }
        });
        etSearchWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //判断是否是搜索键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //防止快速点击
                    if (CommonUtil.fastClick(500))
                        return false;

                    // Blank or all-space input gets a toast and an emptied box. Otherwise the
                    // trimmed text is searched and added to history. Every branch returns false,
                    // so the editor action is not consumed.
                    if (v.getText().toString().trim().length() == 0) {
                        ToastUtils.show("总得输点什么再查吧～");
                        etSearchWord.setText("");
                        return false;
                    }
                    searchData(v.getEditableText().toString().trim(), true);
                    CommonUtil.hideKeyboard(FragmentSearchWord.this.getActivity());
                }
                return false;
            }
        });

        etSearchWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text shows history instead of hints. Otherwise hints come from a fuzzy
                // query on the current text, and a new adapter and layout manager are built on
                // every change.
                if (TextUtils.isEmpty(s.toString())) {
                    llHistory.setVisibility(View.VISIBLE);
                    llSearchHint.setVisibility(View.GONE);
                } else {
                    llHistory.setVisibility(View.GONE);
                    List<SUserSearchWordManager.SearchHint> searchHints = sUserSearchWordManager.getSenseByObscureQuery(s.toString());
                    if (searchHints != null && searchHints.size() > 0) {
                        llSearchHint.setVisibility(View.VISIBLE);
                        SearchHintAdapter searchHintAdapter = new SearchHintAdapter(searchHints);
                        LinearLayoutManager manager = new LinearLayoutManager(getContext());
                        rvSearchHint.setAdapter(searchHintAdapter);
                        rvSearchHint.setLayoutManager(manager);
                    } else {
                        llSearchHint.setVisibility(View.GONE);
                    }
                }
                // isShowHint is false only for the one text change made when a history or hint row
                // is tapped. Both panels stay hidden for that change, and the flag goes back to
                // true for later typing.
                if (!isShowHint) {
                    llHistory.setVisibility(View.GONE);
                    llSearchHint.setVisibility(View.GONE);
                }
                isShowHint = true;
            }
        });
    }

    /**
     * lastWord is recorded even for empty input, but only a non-empty word leads to a query. Each
     * search first pauses audio and swaps the favourites, history and hint panels for the result
     * list. With no signal the no-network view replaces the results and no request is made.
     */
    private void searchData(String word, boolean isNeedAddHistory) {
        lastWord = word;
        if (!TextUtils.isEmpty(word)) {
            pauseVoice();
            if (favouriteAdapter != null)
                favouriteAdapter.releaseMediaPlayer();
            if (llFavorite != null)
                llFavorite.setVisibility(View.GONE);
            if (llHistory != null)
                llHistory.setVisibility(View.GONE);
            if (llSearchHint != null)
                llSearchHint.setVisibility(View.GONE);
            if (rvResult != null)
                rvResult.setVisibility(View.VISIBLE);
            //如果网络不可用
            if (NetworkUtil.isNoSignal()) {
                if (rlNoNet != null)
                    rlNoNet.setVisibility(View.VISIBLE);
                if (rvResult != null)
                    rvResult.setVisibility(View.GONE);
            } else {
                addSubscription(ApiFactory.getInstance().queryWord(word, userInfo.getToken(), new SingleSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if (rlNoNet != null)
                            rlNoNet.setVisibility(View.GONE);
                        CommonUtil.hideKeyboard(getActivity());
                        isOpenAllHistory = false;
                        // body may be null after parsing. The adapter is still built with it, but
                        // audio and the history sense are read only when body and its result
                        // exist.
                        SearchWordBean body = (SearchWordBean) JsonUtil.fromJson(s, SearchWordBean.class);
                        if (body != null
                                && body.getResult() != null) {
                            //播放词汇音频
                            String audioWord;
                            // Plays the headword from wordInfo when present, otherwise the
                            // searchBody string.
                            if (body.getResult().getWordInfo() != null)
                                audioWord = body.getResult().getWordInfo().getWord();
                            else
                                audioWord = body.getResult().getSearchBody();
                            SAudioFileManager.getInstance().playWord(audioWord, false);
                        }

                        searchWordResultAdapter = new SearchWordResultAdapter(body, audioPlayListener, true, FragmentSearchWord.this);
                        manager = new LinearLayoutManager(getContext());
                        // Cached row heights belong to the previous result list, so they are
                        // cleared before the new list can scroll.
                        mMapList.clear();
                        if (rvResult != null) {
                            rvResult.setAdapter(searchWordResultAdapter);
                            rvResult.setLayoutManager(manager);
                            rvResult.setVisibility(View.VISIBLE);
                            setSearchStatus(0);
                            // The history entry takes the part of speech and translation of the
                            // first sense only; with no senses it holds just the word.
                            SUserSearchWordManager.SearchHistory searchHistory = new SUserSearchWordManager.SearchHistory();
                            searchHistory.setWord(word);
                            if (body != null
                                    && body.getResult() != null) {
                                List<SearchWordBean.SenseInfoBean> senseInfo = body.getResult().getSenseInfo();
                                if (senseInfo != null && senseInfo.size() > 0) {
                                    searchHistory.setPosp(senseInfo.get(0).getPosp());
                                    searchHistory.setTran(senseInfo.get(0).getTran());
                                }
                            }
                            // Only the search key and tapped history or hint rows pass true.
                            // Argument-driven, refresh and nested-page searches add no history.
                            if (isNeedAddHistory) {
                                sUserSearchWordManager.addHistoryData(searchHistory);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (rlNoNet != null)
                            rlNoNet.setVisibility(View.VISIBLE);
                        if (rvResult != null)
                            rvResult.setVisibility(View.GONE);
                    }
                }));
            }
        }
    }

    private void initListener() {
        rvResult.addOnScrollListener(onScrollListener);

        // The keyboard listener drives the history panel. Showing the keyboard on a focused, empty
        // box lists recent history. Hiding it records the height that showAll uses later.
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height, int keyboardHeight) {
                isOpenAllHistory = false;
                if (etSearchWord != null
                        && etSearchWord.isFocused()
                        && TextUtils.isEmpty(etSearchWord.getText().toString())) {
                    List<SUserSearchWordManager.SearchHistory> mDatas = sUserSearchWordManager.getHistoryData();
                    if (mDatas != null && mDatas.size() > 0) {
                        llHistory.setVisibility(View.VISIBLE);
                        // Rows are 46 dp tall and must fit in the given height minus 220 dp; one
                        // more row than fits is shown. Example at 3x density: 1500 px minus 660 px
                        // leaves 840 px, and 840 / 138 = 6, so up to 7 entries.
                        int rvMaxHeight = height - ScreenUtil.dp2px(getContext(), 220);

                        int showItem = rvMaxHeight / ScreenUtil.dp2px(getContext(), 46);

                        // The list from getHistoryData is reversed in place before it is trimmed.
                        Collections.reverse(mDatas);
                        SearchHistoryAdapter searchHistoryAdapter;
                        if (mDatas.size() > (showItem + 1)) {
                            searchHistoryAdapter = new SearchHistoryAdapter(mDatas.subList(0, showItem + 1));
                        } else {
                            searchHistoryAdapter = new SearchHistoryAdapter(mDatas);
                        }
                        LinearLayoutManager manager = new LinearLayoutManager(getContext());
                        rvHistory.setAdapter(searchHistoryAdapter);
                        rvHistory.setLayoutManager(manager);
                        // Resets the toggle label, so the next showAll call expands the list
                        // instead of clearing it.
                        tvShowAll.setText("展开全部");
                    } else
                        llHistory.setVisibility(View.GONE);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                screenHeight = height;
                if (llHistory != null
                        && !isOpenAllHistory)
                    llHistory.setVisibility(View.GONE);
                setSearchStatus(0);
            }
        });
    }

    /**
     * Empties the box and, unless the page was opened with a word, swaps the results back for the
     * favourites. It then reopens the keyboard and expands the panel 200 ms later.
     */
    public void deleteSearchContent() {
        if (etSearchWord != null) {
            etSearchWord.setText("");
        }
        if (!isFromSelect) {
            if (rvResult != null) {
                rvResult.setVisibility(View.GONE);
                pauseVoice();
            }
            if (llFavorite != null)
                llFavorite.setVisibility(View.VISIBLE);
            if (rlNoNet != null)
                rlNoNet.setVisibility(View.GONE);
        }
        CommonUtil.showSoftKeyboard(etSearchWord, getContext());
        etSearchWord.postDelayed(new Runnable() {
            @Override
            public void run() {
                setSearchStatus(0);
            }
        }, 200);
    }

    /**
     * Repeats the current box text as a search without adding it to history. An empty box does
     * nothing.
     */
    public void refreshPage() {
        if (!TextUtils.isEmpty(etSearchWord.getText().toString())) {
            searchData(etSearchWord.getText().toString(), false);
        }
    }

    /**
     * True while the full history list is open. keyBoardHide then leaves the panel visible, and
     * showing the keyboard resets the flag.
     */
    private boolean isOpenAllHistory;

    /**
     * The label decides the action. The expand label set in keyBoardShow opens the whole history.
     * Any other label clears all stored history and hides the panel.
     */
    public void showAll() {
        if (llHistory != null) {
            if ("展开全部".equals(tvShowAll.getText().toString())) {
                llHistory.setVisibility(View.VISIBLE);
                if (getContext() == null)
                    return;
                // Uses screenHeight from the last keyboard hide minus 120 dp, counted in 46 dp
                // rows. If every entry fits, the panel wraps its content; otherwise its height is
                // capped at that size. Example at 3x: (2000 − 360) / 138 = 11, so 10 entries wrap
                // and 11 or more are capped.
                int rvMaxHeight = screenHeight - ScreenUtil.dp2px(getContext(), 120);

                int maxItem = rvMaxHeight / ScreenUtil.dp2px(getContext(), 46);

                List<SUserSearchWordManager.SearchHistory> mDatas = sUserSearchWordManager.getHistoryData();

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llHistory.getLayoutParams();
                if (mDatas != null && maxItem > mDatas.size()) {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    layoutParams.height = rvMaxHeight;
                }

                llHistory.setLayoutParams(layoutParams);


                if (mDatas != null) {
                    Collections.reverse(mDatas);
                    SearchHistoryAdapter searchHistoryAdapter;
                    searchHistoryAdapter = new SearchHistoryAdapter(mDatas);
                    LinearLayoutManager manager = new LinearLayoutManager(getContext());
                    if (rvHistory != null) {
                        rvHistory.setAdapter(searchHistoryAdapter);
                        rvHistory.setLayoutManager(manager);
                    }
                }
                if (tvShowAll != null)
                    tvShowAll.setText("清空搜索历史");
                CommonUtil.hideKeyboard(getActivity());
                isOpenAllHistory = true;
            } else {
                llHistory.setVisibility(View.GONE);
                sUserSearchWordManager.deleteAllSearchHistory();
            }
        }
    }


    private SearchWordResultAdapter searchWordResultAdapter;

    //跳转到收藏页面
    public void skipToFavorite() {
        CommonUtil.hideKeyboard(getActivity());
        if (favouriteAdapter != null)
            favouriteAdapter.releaseMediaPlayer();
        start(new FragmentFavouriteWord());
    }

    @Override
    public boolean onBackPressedSupport() {
        back();
        return true;
    }

    /**
     * A page opened with a word leaves at once. Otherwise favourites come back, and each press
     * hides the first visible of history, hints and results; the page leaves only when none is
     * visible. Audio is paused on every path.
     */
    public void back() {
        CommonUtil.hideKeyboard(getActivity());
        if (isFromSelect) {
            finish();
        } else {
            if (llFavorite != null)
                llFavorite.setVisibility(View.VISIBLE);
            if (rlNoNet != null)
                rlNoNet.setVisibility(View.GONE);
            setSearchStatus(0);
            if (closeView(llHistory, llSearchHint, rvResult)) {
                finish();
            }
        }
        pauseVoice();
        if (favouriteAdapter != null)
            favouriteAdapter.releaseMediaPlayer();
    }

    /**
     * Lists history rows. Tapping a row searches it, and the row's delete icon reports back
     * through onDelete.
     */
    private class SearchHistoryAdapter extends RecyclerView.Adapter implements DeleteSearchItemListener {
        private List<SUserSearchWordManager.SearchHistory> list;

        public SearchHistoryAdapter(List<SUserSearchWordManager.SearchHistory> list) {
            this.list = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SearchHistoryHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_search_history, parent, false));
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof SearchHistoryHolder) {
                ((SearchHistoryHolder) holder).setData(list.get(position), this, position);
                // The click listener captures position when the row is bound, so rows must be
                // rebound after a delete to keep pointing at the right entry.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String word = list.get(position).getWord();
                        searchData(word, true);
                        // isShowHint is cleared just before setText, so the text change it causes
                        // hides the panels instead of reopening hints.
                        isShowHint = false;
                        etSearchWord.setText(word);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Removes the entry from the shown list and rebinds every row from position onward, so
         * their captured positions shift down. Then it deletes the entry from storage.
         */
        @Override
        public void onDelete(int position, SUserSearchWordManager.SearchHistory searchHistory) {
            list.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, getItemCount());
            SUserSearchWordManager.getInstance().deleteHistoryData(searchHistory);
        }
    }

    private class SearchHintAdapter extends RecyclerView.Adapter {
        private List<SUserSearchWordManager.SearchHint> list;

        public SearchHintAdapter(List<SUserSearchWordManager.SearchHint> list) {
            this.list = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SearchHintHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_search_hint, parent, false));
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof SearchHintHolder) {
                ((SearchHintHolder) holder).setData(list.get(position));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String word = list.get(position).getWord();
                        searchData(word, true);
                        isShowHint = false;
                        etSearchWord.setText(word);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    /**
     * SearchHistoryAdapter implements this to receive delete taps from its rows.
     */
    public interface DeleteSearchItemListener {
        void onDelete(int position, SUserSearchWordManager.SearchHistory searchHistory);
    }

    public static class SearchHistoryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_word)
        TextView tvWord;
        @BindView(R.id.tv_tran)
        TextView tvTran;
        @BindView(R.id.img_delete)
        ImageView imgDelete;

        public SearchHistoryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Shows the part of speech with a trailing dot, then the translation, and skips either one
         * when empty. Example: posp "n" and tran "book" give "n.book"; tran alone gives "book".
         */
        public void setData(final SUserSearchWordManager.SearchHistory searchHistory, final DeleteSearchItemListener listener, final int position) {
            tvWord.setText(searchHistory.getWord());
            StringBuilder tranBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(searchHistory.getPosp())) {
                tranBuilder.append(searchHistory.getPosp() + ".");
            }
            if (!TextUtils.isEmpty(searchHistory.getTran())) {
                tranBuilder.append(searchHistory.getTran());
            }
            tvTran.setText(tranBuilder.toString());

            imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDelete(position, searchHistory);
                    }
                }
            });
        }
    }

    public static class SearchHintHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_word)
        TextView tvWord;
        @BindView(R.id.tv_tran)
        TextView tvTran;


        public SearchHintHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Uses the same format as history rows: part of speech plus a dot, then the translation.
         */
        public void setData(SUserSearchWordManager.SearchHint searchHint) {
            tvWord.setText(searchHint.getWord());
            StringBuilder tranBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(searchHint.getPosp())) {
                tranBuilder.append(searchHint.getPosp() + ".");
            }
            if (!TextUtils.isEmpty(searchHint.getTran())) {
                tranBuilder.append(searchHint.getTran());
            }
            tvTran.setText(tranBuilder.toString());
        }
    }

    public interface WordClickListener {
        void onClick(String word);
    }

    /**
     * Hides only the first visible non-null view, in argument order, and returns false. It returns
     * true when none was visible, which back() takes as the signal to leave. Example: with history
     * and results visible, the first press hides history, the second hides results and the third
     * leaves.
     */
    private boolean closeView(View... views) {
        for (View view : views) {
            if (view != null) {
                if (view.getVisibility() == View.VISIBLE) {
                    view.setVisibility(View.GONE);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * pop() always runs; the activity is closed as well only for a root page.
     */
    private void finish() {
        pop();
        if (isRoot)
            getActivity().finish();
    }

    private FavouriteAdapter favouriteAdapter;

    /**
     * Builds the favourites preview newest-first. senseList is emptied when no favourites
     * exist.
     */
    private void initFavoriteData() {
        List<FavouriteWord> favouriteWordList = FavouriteWordAndCrashUtil.getInstance().getFavouriteWordList();
        //查询是否有收藏
        if (favouriteWordList != null && favouriteWordList.size() > 0) {
            List<UserBookSenseItem> allSenseList = new ArrayList<>();
            for (FavouriteWord favouriteWord : favouriteWordList) {
                UserBookSenseItem userBookSenseItem = new UserBookSenseItem();
                userBookSenseItem.setSenseId(favouriteWord.getSenseId());
                allSenseList.add(userBookSenseItem);
            }
            Collections.reverse(allSenseList);
            senseList.clear();
            senseList.addAll(allSenseList);
        } else {
            senseList.clear();
        }

        if (senseList.size() > 0) {
            lvFavorite.setVisibility(View.VISIBLE);
            rlEmptyPage.setVisibility(View.GONE);
        } else {
            lvFavorite.setVisibility(View.GONE);
            rlEmptyPage.setVisibility(View.VISIBLE);
        }
        //布局完毕后获取宽高  防止宽高为0导致的加载错误
        ViewTreeObserver vto = lvFavorite.getViewTreeObserver();
        // Trimming waits for the first layout pass, because lvFavorite's height is 0 before it.
        // The listener removes itself, so it runs once per initFavoriteData call.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (null != lvFavorite) {
                    lvFavorite.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int itemHeight = lvFavorite.getHeight();
                    // One slot per 50 dp: a 600 px list at 3x density holds 600 / 150 = 4 items,
                    // so longer lists are cut to 4. Words are looked up only for the kept items.
                    int size = itemHeight / ScreenUtil.dp2px(getContext(), 50);
                    if (size < senseList.size()) {
                        senseList = senseList.subList(0, size);
                    }

                    for (UserBookSenseItem item : senseList) {
                        item.setWord(SCollinsBasicDataManager.getInstance().getWordBySenseId(item.getSenseId()));
                    }
                    favouriteAdapter = new FavouriteAdapter(getContext(), senseList, new HashMap<>());
                    lvFavorite.setAdapter(favouriteAdapter);
                    favouriteAdapter.setFavouriteSenseIdList(senseList);
                    lvFavorite.setOnItemClickListener(normalClickListener);
                    favouriteAdapter.setAllSenseListener(FragmentSearchWord.this);
                    favouriteAdapter.setFavoriteListener(FragmentSearchWord.this);
                }
            }
        });
    }

    @Override
    public void click(int position, int pos) {
        // Hands the adapter's own sense list back to its setter, reapplying the current
        // favourites.
        favouriteAdapter.setFavouriteSenseIdList(favouriteAdapter.getFavouriteSenseIdList());
    }


    /**
     * Toggles a favourite row. An open detail area is collapsed directly on that view. A closed
     * one is marked open and selected, then the whole list rebinds to show it. The player is
     * released first either way.
     */
    AdapterView.OnItemClickListener normalClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent,
                                View view, int position, long id) {
            //释放之前的播放器
            if (favouriteAdapter != null)
                favouriteAdapter.releaseMediaPlayer();
            RelativeLayout rl_detail_area = (RelativeLayout) view.findViewById(R.id.rl_detail_area);
            LinearLayout ll_bg = (LinearLayout) view.findViewById(R.id.ll_bg);
            if (rl_detail_area.getVisibility() == View.VISIBLE) {
                favouriteAdapter.removeOpenIndex(position);
                favouriteAdapter.setSelectIndex(-1);
                ll_bg.setBackground(null);
                rl_detail_area.setVisibility(View.GONE);
            } else {
                favouriteAdapter.addOpenIndex(position);
                favouriteAdapter.setSelectIndex(position);
                favouriteAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void click(String word) {
        if (CommonUtil.fastClick(500))
            return;
        if (favouriteAdapter != null)
            favouriteAdapter.releaseMediaPlayer();
        start(newInstance(word));
    }

    /**
     * 播放回调监听
     */
    private AudioPlayListener audioPlayListener = new AudioPlayListener() {

        @Override
        public void onSelected(AudioPlayInterface audioPlayInterface) {
            pauseVoice();
            playingAudio = audioPlayInterface;
            playingAudio.play();
        }

        @Override
        public void onSelectWord(String word) {
            pauseVoice();
            start(newInstance(word));
        }

        @Override
        public void onShowRate() {
            WordRateDialog wordRateDialog = new WordRateDialog(getContext());
            wordRateDialog.show();
        }

        @Override
        public void refresh() {
            searchWordResultAdapter.notifyDataSetChanged();
        }

    };

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int height = caculateHeight();
            if (getContext() == null)
                return;
            if (height < 0) {
                setSearchStatus(0);
            } else if (height < ScreenUtil.dp2px(getContext(), SLIDE_EFFECTIVE_DISTANCE)) {
                setSearchStatus(height);
            } else {
                setSearchStatus(ScreenUtil.dp2px(getContext(), SLIDE_EFFECTIVE_DISTANCE));
            }
        }
    };

    /**
     * Row heights by adapter position, stored as rows reach the top. caculateHeight sums them to
     * estimate how far the result list has scrolled.
     */
    private HashMap<Integer, Integer> mMapList = new HashMap<>();


    /**
     * Estimates scroll distance as the summed cached heights of rows above the first visible one,
     * minus that row's top. Example: rows 0 and 1 cached at 300 and 200 px, and row 2 first with
     * top −50, give 500 + 50 = 550. Rows with no cached height add nothing.
     */
    private int caculateHeight() {
        // 获取列表第一项显示的position index
        if (manager != null) {
            int firstPosition = manager.findFirstVisibleItemPosition();
            // 获取第一项的对象
            View view = manager.findViewByPosition(firstPosition);
            // 列表为空时没有可见项
            if (view == null) {
                return 0;
            }
            // 获取到item的height
            int iheight = view.getHeight();
            mMapList.put(firstPosition, iheight);

            // 获取第一项离屏幕顶部的距离
            int top = view.getTop();
            for (int i = 0; i < firstPosition; i++) {
                if (!mMapList.containsKey(i)) {
                    continue;
                } else if (mMapList.get(i) == null) {
                    continue;
                } else {
                    iposition = iposition + mMapList.get(i);
                }
            }
            int height = iposition - top;

            iposition = 0;
            return height;
        } else {
            return 0;
        }
    }

    /**
     * Moves and resizes mSearchPanel and fades the title for an offset from 0 (expanded) to 120 dp
     * (collapsed). It does nothing while mSearchPanel is null. At offset 0 a full relayout is
     * requested 100 ms later.
     */
    private void setSearchStatus(int offset) {
        if (mSearchPanel != null) {
            RelativeLayout.LayoutParams mlp = (RelativeLayout.LayoutParams) mSearchPanel.getLayoutParams();
            mlp.leftMargin = leftChange(offset);
            mlp.topMargin = topChange(offset);
            mlp.bottomMargin = bottomChange(offset);
            mlp.height = heightChange(offset);
            mSearchPanel.setLayoutParams(mlp);
            setAlpha(mTitle, offset);
            if (offset == 0) {
                rootView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rootView.requestLayout();
                    }
                }, 100);
            }
        }
    }

    View mSearchPanel;

    /**
     * Changes linearly with offset, from 15 dp at 0 to 72 dp at 120 dp. The next helpers use the
     * same form: top margin 60 → 10 dp, bottom margin 30 → 4 dp, height 50 → 36 dp.
     */
    private int leftChange(float offset) {
        int left = ScreenUtil.dp2px(getContext(), 15);
        int change = ScreenUtil.dp2px(getContext(), 57);
        float slideFraction = offset / ScreenUtil.dp2px(getContext(), SLIDE_EFFECTIVE_DISTANCE);
        return (int) (left + slideFraction * change);
    }

    private int topChange(float offset) {
        int top = ScreenUtil.dp2px(getContext(), 60);
        int change = -ScreenUtil.dp2px(getContext(), 50);
        float slideFraction = offset / ScreenUtil.dp2px(getContext(), SLIDE_EFFECTIVE_DISTANCE);
        return (int) (top + slideFraction * change);
    }

    private int bottomChange(float offset) {
        int bottom = ScreenUtil.dp2px(getContext(), 30);
        int change = -ScreenUtil.dp2px(getContext(), 26);
        float slideFraction = offset / ScreenUtil.dp2px(getContext(), SLIDE_EFFECTIVE_DISTANCE);
        return (int) (bottom + slideFraction * change);
    }

    private int heightChange(float offset) {
        int top = ScreenUtil.dp2px(getContext(), 50);
        int change = -ScreenUtil.dp2px(getContext(), 14);
        float slideFraction = offset / ScreenUtil.dp2px(getContext(), SLIDE_EFFECTIVE_DISTANCE);
        return (int) (top + slideFraction * change);
    }

    /**
     * Alpha falls linearly from 255 to 0. At 60 dp the fraction is 0.5, and 255 − 127.5 truncates
     * to 127.
     */
    private void setAlpha(TextView tvTitle, float offset) {
        int startAlpha = 255;
        float change = -255f;
        float slideFraction = offset / ScreenUtil.dp2px(getContext(), SLIDE_EFFECTIVE_DISTANCE);
        startAlpha = (int) (startAlpha + slideFraction * change);
        tvTitle.setTextColor(Color.argb(startAlpha, 255, 255, 255));
    }

    /**
     * Gives 140 dp at offset 0, shrinking linearly to 54 dp at 120 dp.
     */
    private int setHeaderHigh(float offset) {
        int startHigh = ScreenUtil.dp2px(getContext(), 140);
        int change = -ScreenUtil.dp2px(getContext(), 86);
        float slideFraction = offset / ScreenUtil.dp2px(getContext(), SLIDE_EFFECTIVE_DISTANCE);
        return (int) (startHigh + slideFraction * change);
    }

    /**
     * The last word passed to searchData, recorded even when it is empty.
     */
    String lastWord = "";

    /**
     * Pauses playingAudio but keeps the reference, so onSelected can pause it again before the
     * next item plays.
     */
    private void pauseVoice() {
        if (playingAudio != null) {
            playingAudio.pause();
        }
    }

    /**
     * Resets the status bar colour when a child page returns a result.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        StatusBarUtil.setStatusBarColor(getActivity(), R.color.col_f85a44);
    }


}

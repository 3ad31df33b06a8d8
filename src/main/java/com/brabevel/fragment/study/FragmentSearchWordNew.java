/*
 * Runs a word-lookup screen: a search box that lists local suggestions as the user types, a result
 * list filled from a network query, and a header whose search panel shrinks and whose title fades
 * as results scroll. Every lookup, whether from the arguments, the search key, a tapped suggestion
 * or the refresh button, goes through searchData, which queries ApiFactory, plays the word's
 * audio, shows a SearchWordResultNewAdapter and can add a history entry. Scroll offsets from
 * caculateHeight drive setSearchStatus. Result rows report audio through audioPlayListener, and
 * the clip held in playingAudio is paused on stop, destroy and each new search.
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
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.hjq.toast.ToastUtils;
import com.brabevel.R;
import com.brabevel.adapter.SearchWordResultNewAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.SearchWordBean;
import com.brabevel.callback.AudioPlayInterface;
import com.brabevel.callback.AudioPlayListener;
import com.brabevel.eventbus.product.RefreshAfterBuyAffix;
import com.brabevel.module.SAudioFileManager;
import com.brabevel.module.SUserSearchWordManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.NetworkUtil;
import com.brabevel.util.ScreenUtil;
import com.brabevel.util.SkinUtil;
import com.brabevel.util.StatusBarUtil;
import com.brabevel.view.dialog.WordRateDialog;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.SingleSubscriber;

import skin.support.content.res.SkinCompatResources;

public class FragmentSearchWordNew extends BaseFragment {
    /**
     * These view fields, up to imgSearch, are assigned by FragmentSearchWordNew_ViewBinding and
     * set back to null by its unbind, which is why callbacks that can arrive late check them for
     * null.
     */
    View mSearchPanel;

    //标题
    TextView mTitle;

    TextView tvBack;

    RelativeLayout rlHeader;

    RecyclerView rvResult;

    EditText etSearchWord;

    ImageView imgDelete;

    TextView tvShowAll;

    LinearLayout llSearchHint;

    RecyclerView rvSearchHint;

    RelativeLayout rlNoNet;

    ImageView imgSearch;


    private SUserSearchWordManager sUserSearchWordManager;

    //滑动有效距离
    private static final int SLIDE_EFFECTIVE_DISTANCE = 120;

    /**
     * When false, the next text change hides the suggestion list once; afterTextChanged then
     * resets it to true.
     */
    private boolean isShowHint = true;
    /**
     * Read from the arguments; when true, leaving this screen also finishes the host activity.
     */
    private boolean isRoot;
    private SearchWordResultNewAdapter searchWordResultAdapter;

    /**
     * Holds the word passed to the latest searchData call, even an empty one.
     */
    String lastWord = "";

    /**
     * Layout manager of the result list, created on each successful search; while it is null
     * caculateHeight returns 0, so scrolling leaves the header expanded.
     */
    private LinearLayoutManager manager;


    /**
     * Skin type read once in onSafeActivityCreated; 0 switches the header, panel and status bar
     * colors, and 0 or 1 picks the home_search icon.
     */
    private int color;


    public interface WordClickListener {
        void onClick(String word);
    }

    public interface DeleteSearchItemListener {
        void onDelete(int position, SUserSearchWordManager.SearchHistory history);
    }


    public FragmentSearchWordNew() {
    }

    /**
     * Both arguments are read back in onSafeActivityCreated under the same keys.
     */
    public static FragmentSearchWordNew newInstance(String word, boolean isRoot) {

        FragmentSearchWordNew fragment = new FragmentSearchWordNew();
        Bundle args = new Bundle();
        args.putString("word", word);
        args.putBoolean("isRoot", isRoot);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_word_new;
    }

    @Override
    public void onSafeActivityCreated() {

        Bundle arguments = getArguments();
        if (arguments != null) {
            String word = arguments.getString("word");
            if (!TextUtils.isEmpty(word)) {
                // The initial lookup skips history; the text is set before initSearchView attaches
                // the TextWatcher, so filling the box here does not open the suggestion list.
                searchData(word, false);
                etSearchWord.setText(word);
            }
            isRoot = arguments.getBoolean("isRoot");
        }

        sUserSearchWordManager = SUserSearchWordManager.getInstance();
        initSearchView();
        iniListener();

        color = SkinUtil.getNowSkinType();

        // Skin type 0 gets the col_f85a44 header and the white search bar background; other types
        // keep the layout's own.
        if (color == 0) {
            rlHeader.setBackgroundResource(R.color.col_f85a44);
            mSearchPanel.setBackgroundResource(R.drawable.bg_search_word_bar_white);
        }

        if (color == 0 || color == 1) {
            imgSearch.setImageResource(R.drawable.home_search);
        } else {
            imgSearch.setImageResource(R.drawable.study_search);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the status bar matches the skin again whenever this screen
        // returns to the front.
        if (color == 0) {
            StatusBarCompat.setStatusBarColor(getActivity(), SkinCompatResources.getInstance().getColor(R.color.col_f85a44));
        } else {
            StatusBarCompat.setStatusBarColor(getActivity(), SkinCompatResources.getInstance().getColor(R.color.recite_search_bg));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pausing here and in onDestroy stops a row's clip when the screen is hidden or torn down.
        pauseVoice();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        pauseVoice();
    }


    /**
     * 初始化输入框
     */
    private void initSearchView() {
        // The empty listeners make the suggestion panel and header clickable, so taps on them are
        // consumed rather than reaching the views beneath.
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
                // Shows the keyboard, then after 200 ms resets the search panel to its expanded
                // state (h = 0).
                CommonUtil.showSoftKeyboard(etSearchWord, getContext());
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
                // Both gaining and losing focus reset the panel to its expanded layout.
                setSearchStatus(0);
            }
        });

        etSearchWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a lookup, and an empty box shows a
                // toast instead; returning false in every case leaves the editor's default
                // handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (v.getText().length() == 0) {
                        ToastUtils.show("请输入单词");
                        return false;
                    }
                    // Typed searches are trimmed and recorded in history, unlike the initial and
                    // refresh lookups.
                    searchData(v.getEditableText().toString().trim(), true);
                    CommonUtil.hideKeyboard(getActivity());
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
                String text = s.toString();
                // An empty box hides suggestions; otherwise a new adapter is built on every change
                // from sUserSearchWordManager.getSenseByObscureQuery for the full current text.
                if (TextUtils.isEmpty(text)) {
                    llSearchHint.setVisibility(View.GONE);
                } else {
                    llSearchHint.setVisibility(View.VISIBLE);
                    SearchHintAdapter adapter = new SearchHintAdapter(sUserSearchWordManager.getSenseByObscureQuery(s.toString()));
                    LinearLayoutManager manager = new LinearLayoutManager(getContext());
                    rvSearchHint.setAdapter(adapter);
                    rvSearchHint.setLayoutManager(manager);
                }
                // Checked after the visibility choice above, so a suppressed change still ends
                // hidden, then hints are re-armed for the next edit.
                if (!isShowHint) {
                    llSearchHint.setVisibility(View.GONE);
                }
                isShowHint = true;
            }
        });

    }

    /**
     * 搜索词条
     *
     * @param word        词条
     * @param isAddHistory 是否添加到历史记录
     */
    private void searchData(String word, boolean isAddHistory) {
        // For an empty word only lastWord changes; no request is made and the views stay as they
        // are.
        lastWord = word;
        if (!TextUtils.isEmpty(word)) {
            pauseVoice();

            if (llSearchHint != null) {//关闭联想词
                llSearchHint.setVisibility(View.GONE);
            }

            if (rvResult != null) {
                rvResult.setVisibility(View.VISIBLE);
            }

            // Without a signal the no-network panel replaces the result list and no request is
            // sent; its refresh button calls refreshPage to try again.
            if (NetworkUtil.isNoSignal()) {
                if (rlNoNet != null) {
                    rlNoNet.setVisibility(View.VISIBLE);
                }
                if (rvResult != null) {
                    rvResult.setVisibility(View.GONE);
                }
            } else {
                // The query sends the word with the user's token, and the subscription is handed
                // to the inherited addSubscription.
                addSubscription(ApiFactory.getInstance().queryWord(word, userInfo.getToken(), new SingleSubscriber<String>() {
                    @Override
                    public void onSuccess(String o) {
                        if (rlNoNet != null) {
                            rlNoNet.setVisibility(View.GONE);
                        }
                        CommonUtil.hideKeyboard(getActivity());
                        final SearchWordBean searchWordBean = JsonUtil.fromJson(o, SearchWordBean.class);
                        if (searchWordBean != null) {
                            if (searchWordBean.getResult() != null) {
                                // Audio plays for the headword when wordInfo is present, otherwise
                                // for the search body returned by the server.
                                String playWord = null;
                                if (searchWordBean.getResult().getWordInfo() != null) {
                                    playWord = searchWordBean.getResult().getWordInfo().getWord();
                                } else playWord = searchWordBean.getResult().getSearchBody();
                                SAudioFileManager.getInstance().playWord(playWord, false);
                            }
                        }

                        // A fresh adapter and layout manager replace the old ones on every
                        // success, and caculateHeight then measures through the new manager.
                        searchWordResultAdapter = new SearchWordResultNewAdapter(searchWordBean, audioPlayListener, true, FragmentSearchWordNew.this);
                        manager = new LinearLayoutManager(getContext());
                        if (rvResult != null) {
                            rvResult.setAdapter(searchWordResultAdapter);
                            rvResult.setLayoutManager(manager);
                            rvResult.setVisibility(View.VISIBLE);
                            // Resets the header to expanded, since the new layout manager starts
                            // the list at its top.
                            setSearchStatus(0);
                            // The entry carries the searched word and, when the result has senses,
                            // the posp and tran of the first one; it is stored only when
                            // isAddHistory is true and the result list still exists.
                            SUserSearchWordManager.SearchHistory searchHistory = new SUserSearchWordManager.SearchHistory();
                            searchHistory.setWord(word);
                            if (searchWordBean != null && searchWordBean.getResult() != null) {
                                List<SearchWordBean.SenseInfoBean> senseInfo = searchWordBean.getResult().getSenseInfo();
                                if (senseInfo != null && senseInfo.size() > 0) {
                                    searchHistory.setPosp(senseInfo.get(0).getPosp());
                                    searchHistory.setTran(senseInfo.get(0).getTran());
                                }
                            }
                            if (isAddHistory) {
                                sUserSearchWordManager.addHistoryData(searchHistory);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // A failed query hides the results and shows a toast; the no-network panel
                        // is left as it was.
                        if (rvResult != null) {
                            rvResult.setVisibility(View.GONE);
                        }
                        ToastUtils.show("查询失败，请稍后重试");
                    }
                }));
            }
        }
    }

    /**
     * Redraws the current results on the main thread when a RefreshAfterBuyAffix event is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshAfterBuyAffix refreshAfterBuyAffix) {
        searchWordResultAdapter.notifyDataSetChanged();
    }

    /**
     * Bound to the refresh button; repeats the lookup for the box's current text without adding
     * history, and does nothing when the box is empty.
     */
    public void refreshPage() {
        if (!TextUtils.isEmpty(etSearchWord.getText().toString())) {
            searchData(etSearchWord.getText().toString(), false);
        }
    }

    private void iniListener() {
        rvResult.addOnScrollListener(onScrollListener);
    }

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The offset is clamped to the range 0 to dp2px(120) before it reaches
            // setSearchStatus; on a density where 120 dp is 360 px, an offset of 500 becomes 360
            // and -20 becomes 0.
            int scrollOfHeight = caculateHeight();
            if (getContext() != null) {
                if (scrollOfHeight < 0) {
                    setSearchStatus(0);
                } else if (scrollOfHeight < ScreenUtil.dp2px(getContext(), SLIDE_EFFECTIVE_DISTANCE)) {
                    setSearchStatus(scrollOfHeight);
                } else {
                    setSearchStatus(ScreenUtil.dp2px(getContext(), SLIDE_EFFECTIVE_DISTANCE));
                }
            }
        }
    };

    /**
     * Caches each item's height, keyed by adapter position, whenever that item is the first
     * visible one.
     */
    private HashMap<Integer, Integer> mMapList = new HashMap<>();
    /**
     * Scratch accumulator for caculateHeight, reset to 0 before it returns.
     */
    private int iposition;
    /**
     * Estimates how far the list has scrolled as the cached heights of items above the first
     * visible one, minus that item's top. With heights 300 and 200 cached for items 0 and 1, and
     * item 2 first with top -50, the result is 300 + 200 + 50 = 550. Items never seen as first are
     * missing from the cache and add nothing.
     */
    private int caculateHeight() {
        if (manager != null) {
            int first = manager.findFirstVisibleItemPosition();
            View firstVisibleView = manager.findViewByPosition(first);
            int topHeight = firstVisibleView.getHeight();
            mMapList.put(first, topHeight);
            int listTop = firstVisibleView.getTop();
            for (int i = 0; i < first; i++) {
                if (mMapList.get(i) != null) {
                    iposition += mMapList.get(i);
                }
            }
            iposition -= listTop;
            int finalPosition = iposition;
            iposition = 0;
            return finalPosition;
        }else return 0;
    }

    public void deleteSearchContent() {
        if (etSearchWord != null) {
            etSearchWord.setText("");
        }
        CommonUtil.showSoftKeyboard(etSearchWord, getContext());
        etSearchWord.postDelayed(new Runnable() {
            @Override
            public void run() {
                setSearchStatus(0);
            }
        }, 200);
    }


    @Override
    public boolean onBackPressedSupport() {
        // Returning true consumes the back press so the default handling does not also run.
        back();
        return true;
    }

    public void back() {
        pop();
        // Only the root instance finishes the host activity; instances opened from a related word
        // pass isRoot false and just pop.
        if (isRoot) {
            getActivity().finish();
        }
    }

    private boolean closeView(View... views) {
        for (View view : views) {
            if (view != null && view.getVisibility() == View.VISIBLE) {
                view.setVisibility(View.GONE);
                return false;
            }
        }
        return true;
    }

    /**
     * 设置搜索状态
     *
     * @param h 滑动距离
     */
    private void setSearchStatus(int h) {
        if (mSearchPanel != null) {

            // Each margin, the height and the title alpha move linearly with h, from their h = 0
            // values to their values at dp2px(120); the cast requires the panel to sit in a
            // RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSearchPanel.getLayoutParams();
            layoutParams.leftMargin = leftChange(h);
            layoutParams.topMargin = topChange(h);
            layoutParams.bottomMargin = bottomChange(h);
            layoutParams.height = heightChange(h);
            mSearchPanel.setLayoutParams(layoutParams);
            setAlpha(mTitle, h);

            // When the panel returns to expanded, the whole root view is laid out again 100 ms
            // later.
            if (h == 0) {
                rootView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rootView.requestLayout();
                    }
                }, 100);
            }
        }

    }


    private int setHeaderHigh(float h) {
        return (int) (ScreenUtil.dp2px(getContext(), 140) + (h / ScreenUtil.dp2px(getContext(), SLIDE_EFFECTIVE_DISTANCE)) * (-ScreenUtil.dp2px(getContext(), 86)));
    }

    /**
     * Left margin goes from 15 dp at h = 0 to 72 dp at h = dp2px(120); at dp2px(60) it is 15 +
     * 28.5 = 43.5 dp, truncated to whole pixels.
     */
    private int leftChange(float h) {
        return (int) (ScreenUtil.dp2px(getContext(), 15) + (h / ScreenUtil.dp2px(getContext(), SLIDE_EFFECTIVE_DISTANCE)) * ScreenUtil.dp2px(getContext(), (57)));
    }

    /**
     * Top margin shrinks from 60 dp to 10 dp over the same range.
     */
    private int topChange(float h) {
        return (int) (ScreenUtil.dp2px(getContext(), 60) + (h / ScreenUtil.dp2px(getContext(), SLIDE_EFFECTIVE_DISTANCE)) * (-ScreenUtil.dp2px(getContext(), 50)));
    }

    /**
     * Bottom margin shrinks from 30 dp to 4 dp.
     */
    private int bottomChange(float h) {
        return (int) (ScreenUtil.dp2px(getContext(), 30) + (h / ScreenUtil.dp2px(getContext(), SLIDE_EFFECTIVE_DISTANCE)) * (-ScreenUtil.dp2px(getContext(), 26)));
    }

    /**
     * Panel height shrinks from 50 dp to 36 dp.
     */
    private int heightChange(float h) {
        return (int) (ScreenUtil.dp2px(getContext(), 50) + (h / ScreenUtil.dp2px(getContext(), SLIDE_EFFECTIVE_DISTANCE)) * (-ScreenUtil.dp2px(getContext(), 14)));
    }

    private void setAlpha(TextView view, float h) {
        // The title stays white while its alpha falls from 255 at h = 0 to 0 at dp2px(120); at
        // half that distance it is 127.
        view.setTextColor(Color.argb((int) (255 + (h / ScreenUtil.dp2px(getContext(), SLIDE_EFFECTIVE_DISTANCE)) * (-255)), 255, 255, 255));
    }

    public static class SearchHintHolder extends RecyclerView.ViewHolder {
        TextView tvWord;
        TextView tvTran;

        public SearchHintHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The second line is posp, a dot, then tran, so posp "n" and tran "book" give "n.book"; an
         * empty part is left out.
         */
        public void setData(SUserSearchWordManager.SearchHint searchHint) {
            tvWord.setText(searchHint.getWord());
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(searchHint.getPosp())) {
                builder.append(searchHint.getPosp() + ".");
            }
            if (!TextUtils.isEmpty(searchHint.getTran())) {
                builder.append(searchHint.getTran());
            }
            tvTran.setText(builder.toString());
        }

    }

    /**
     * Shows one row per hint in the list it is given; tapping a row searches that word and adds it
     * to history.
     */
    private class SearchHintAdapter extends RecyclerView.Adapter {
        private List<SUserSearchWordManager.SearchHint> list;

        public SearchHintAdapter(List<SUserSearchWordManager.SearchHint> list) {
            this.list = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SearchHintHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_hint_skin, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof SearchHintHolder) {
                SearchHintHolder hintHolder = (SearchHintHolder) holder;
                hintHolder.setData(list.get(position));
                // The listener captures the position from bind time and reads the word from list
                // when clicked.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String word = list.get(position).getWord();
                        searchData(word, true);
                        // Must be cleared before setText, because setText fires afterTextChanged,
                        // which would otherwise reopen the suggestion list for the chosen word.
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
     * Clip last started by a result row; set in onSelected and paused by pauseVoice.
     */
    private AudioPlayInterface playingAudio;

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Reapplies the skin's status bar styling when a screen started from here returns a
        // result.
        StatusBarUtil.setStatusBarWithSkin(getActivity());

    }
    private void pauseVoice() {
        if (playingAudio != null) {
            playingAudio.pause();
        }
    }
    private AudioPlayListener audioPlayListener = new AudioPlayListener() {
        @Override
        public void onSelected(AudioPlayInterface api) {
            // Pauses the previous row's clip before the newly selected one starts.
            pauseVoice();
            playingAudio = api;
            playingAudio.play();
        }

        @Override
        public void onSelectWord(String word) {
            // Taps that CommonUtil.fastClick(500) reports as too fast are ignored.
            if (CommonUtil.fastClick(500)) {
                return;
            }
            pauseVoice();
            // Opens a new lookup for the related word on top of this one, with isRoot false so its
            // back press only pops.
            start(FragmentSearchWordNew.newInstance(word, false));
        }

        @Override
        public void onShowRate() {
            WordRateDialog dialog = new WordRateDialog(getContext());
            dialog.show();
        }

        @Override
        public void refresh() {
            searchWordResultAdapter.notifyDataSetChanged();
        }
    };


}

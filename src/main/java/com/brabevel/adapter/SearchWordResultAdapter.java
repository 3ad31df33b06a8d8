/*
 * Shows one word's search result as a single RecyclerView list of mixed rows: a header, usages,
 * numbered senses with examples, thesaurus and partnership groups, word links and an affix block.
 * The constructor hands the result to a SearchDataManager, and from then on the row count, row
 * type and row data all come from that manager by position. onCreateViewHolder maps each type to a
 * layout and holder class, and onBindViewHolder casts the manager's data object to the bean that
 * holder expects. Hidden rows are collapsed by setting their height to zero. Taps go out through
 * the shared AudioPlayListener, EventBus or the host fragment.
 */
package com.brabevel.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brioal.selectabletextview.OnWordClickListener;
import com.brioal.selectabletextview.SelectableTextView;
import com.brabevel.R;
import com.brabevel.base.BaseRecyclerViewAdapter;
import com.brabevel.bean.SearchWordBean;
import com.brabevel.bean.api.affix.AffixInfo;
import com.brabevel.callback.AudioPlayListener;
import com.brabevel.enums.AffixTypeEnum;
import com.brabevel.enums.SoundTypeEnum;
import com.brabevel.eventbus.ChangeFavoriteList;
import com.brabevel.eventbus.product.BuyAffixEvent;
import com.brabevel.fragment.study.FragmentAffixDetail;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserWordDataManager;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ScreenUtil;
import com.brabevel.view.AudioView;
import com.brabevel.view.DefinitionView;
import com.brabevel.view.PhvbView;
import com.brabevel.view.SenetenceView;
import com.brabevel.view.WordStarView;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Extends the plain RecyclerView.Adapter with the base ViewHolder type, so each bind must check
 * the concrete holder class before it casts.
 */
public class SearchWordResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row types come in families: base types 0 to 8, plus title and sub-row types derived from
     * them, such as 44 to 47 for definitions or 55 and 56 for the thesaurus. The values only have
     * to match what SearchDataManager.getType reports, because binding switches on that.
     */
    public static final int TYPE_HEADER = 0;//标题
    public static final int TYPE_PRON = 1;
    public static final int TYPE_INFLECTION = 2;
    public static final int TYPE_USAGE = 3;//常用用法内容
    public static final int TYPE_DEFINITION = 4;
    public static final int TYPE_THESAURUS = 5;//同义词
    public static final int TYPE_WORDLINK = 6;//单词结构
    /**
     * Used only when the result has no sense info; the whole list is then this single row.
     */
    public static final int TYPE_NO_RESULT = 7;//无搜索结果
    public static final int TYPE_LIUYI_AFFIX = 8;//词缀记忆

    public static final int TYPE_USAGE_TITLE = 33;
    /**
     * No case in onCreateViewHolder names this type or TYPE_DEFINITION, so both reach the default
     * branch and get a TitleHolder.
     */
    public static final int TYPE_INFLECTION_TITLE = 22;

    public static final int TYPE_DEFINITION_TITLE = 44;
    public static final int TYPE_DEFINITION_SUB_TITLE = 45;//子标题

    public static final int TYPE_DEFINITION_SUB_CONTENT = 46;//sense下的句子



    public static final int TYPE_DEFINITION_SUB_PHVB = 47;//sense下的phvb

    public static final int TYPE_THESAURUS_SUB = 56;//同义词下子项
    public static final int TYPE_THESAURUS_TITLE = 55;//同义词标题
    public static final int TYPE_WORDLINK_TITLE = 66;//单词结构title

    public static final int TYPE_LIUYI_AFFIX_TITLE = 89;//词缀记忆title

    /**
     * The partnership types share holders with the thesaurus types: their sub rows reuse
     * ThesaurusItemHolder and their group rows reuse ThesaurusHolder.
     */
    public static final int TYPE_WORDPARENTS = 60;
    public static final int TYPE_WORDPARENTS_SUB = 62;
    public static final int TYPE_WORDPARENTS_TITLE = 61;

    /**
     * Only AffixHolder reads this, to open the affix detail screen for a tapped affix.
     */
    private SupportFragment fragment;
    private SearchWordBean searchWordBean;
    /**
     * Maps each position to a row type and a data object; every position-based lookup in this
     * adapter goes through it.
     */
    private SearchDataManager searchDataManager;
    /**
     * The one outlet all holders share for audio taps, word selection, star taps and refresh
     * requests.
     */
    private AudioPlayListener audioPlayListener;
    /**
     * Sets the header word's top margin: 159dp when true, 0 otherwise.
     */
    private boolean isFromSearch;

    /**
     * searchWordBean must not be null here, because getResult() is read at once. The data manager
     * is initialised only in this constructor and nothing in this class initialises it again, so
     * different result data needs a new adapter.
     */
    public SearchWordResultAdapter(SearchWordBean searchWordBean, AudioPlayListener listener, boolean isFromSearch, SupportFragment fragment) {
        this.searchWordBean = searchWordBean;
        this.fragment = fragment;
        searchDataManager = new SearchDataManager();
        searchDataManager.initData(searchWordBean.getResult());
        audioPlayListener = listener;
        this.isFromSearch = isFromSearch;
    }


    /**
     * Inflates each layout with the RecyclerView as parent but not attached, so every root view
     * gets RecyclerView.LayoutParams; the holders that collapse rows depend on that cast. Several
     * types share a layout: usage, inflection, thesaurus and word-link rows all use
     * item_search_word_result with different holders.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        switch (type) {
            case TYPE_HEADER:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_word_header, viewGroup, false);
                viewHolder = new HeaderHolder(view);
                break;
            case TYPE_USAGE:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_word_result, viewGroup, false);
                viewHolder = new UsageHolder(view);
                break;
            case TYPE_INFLECTION:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_word_result, viewGroup, false);
                viewHolder = new InflectionHolder(view);
                break;
            case TYPE_PRON:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_word_pron, viewGroup, false);
                viewHolder = new PronHolder(view);
                break;
            case TYPE_DEFINITION_TITLE:
            case TYPE_DEFINITION_SUB_TITLE:
            case TYPE_DEFINITION_SUB_CONTENT:
            case TYPE_DEFINITION_SUB_PHVB:
                // The inner switch repeats the outer cases only to choose among the four
                // definition holders; no other value can reach it.
                switch (type) {
                    case TYPE_DEFINITION_TITLE:
                        viewHolder = new TitleHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_word_title, viewGroup, false));
                        break;
                    case TYPE_DEFINITION_SUB_TITLE:
                        viewHolder = new SenseHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_query_word, viewGroup, false));
                        break;
                    case TYPE_DEFINITION_SUB_PHVB:
                        viewHolder = new PhvbHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_word_phvb, viewGroup, false));
                        break;
                    case TYPE_DEFINITION_SUB_CONTENT:
                        viewHolder = new ExampleHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_word_sense_example, viewGroup, false));
                        break;
                }
                break;
            case TYPE_THESAURUS_TITLE:
            case TYPE_WORDPARENTS_TITLE:
            case TYPE_WORDLINK_TITLE:
            case TYPE_LIUYI_AFFIX_TITLE:
            // All group titles share TitleHolder and the title layout; their text and visibility
            // come from the TitleStatus bound later.
            case TYPE_USAGE_TITLE:
                viewHolder = new TitleHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_word_title, viewGroup, false));
                break;
            case TYPE_THESAURUS_SUB:
            case TYPE_WORDPARENTS_SUB:
                viewHolder = new ThesaurusItemHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_word_thesaurus, viewGroup, false));
                break;
            case TYPE_THESAURUS:
            case TYPE_WORDPARENTS:
                // Thesaurus and partnership groups share ThesaurusHolder; binding picks the
                // matching setData overload.
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_word_result, viewGroup, false);
                viewHolder = new ThesaurusHolder(view);
                break;
            case TYPE_WORDLINK:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_word_result, viewGroup, false);
                viewHolder = new WordLinkHolder(view);
                break;
            case TYPE_NO_RESULT:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_word_not_find, viewGroup, false);
                viewHolder = new NoResultHolder(view);
                break;
            case TYPE_LIUYI_AFFIX:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_liuyi_affix, viewGroup, false);
                viewHolder = new AffixHolder(view);
                break;
            // Any other type, including TYPE_DEFINITION and TYPE_INFLECTION_TITLE, becomes a
            // TitleHolder row, which starts collapsed at zero height.
            default:
                viewHolder = new TitleHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_word_title, viewGroup, false));
                break;
        }
        return viewHolder;
    }

    /**
     * Reads the type from the data manager again instead of from the holder, then checks the
     * holder's class before each cast. In the no-result case the holder is a NoResultHolder, which
     * passes no instanceof check, so nothing is bound to it.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        int type = searchDataManager.getType(position);
        // The class of this object depends on the row type; each case below casts it to the bean
        // that row type carries.
        Object object = searchDataManager.getInfo(position);

        switch (type) {
            case TYPE_HEADER:
                if (viewHolder instanceof HeaderHolder) {
                    HeaderHolder headerHolder = (HeaderHolder) viewHolder;
                    // Header data is either a full WordInfoBean or a bare word; anything that is
                    // not the bean is cast to String, so any other class throws here.
                    if (object instanceof SearchWordBean.WordInfoBean) {
                        headerHolder.setData((SearchWordBean.WordInfoBean) object, audioPlayListener, isFromSearch);
                    } else {
                        headerHolder.setData((String) object, isFromSearch);
                    }
                }
                break;
            case TYPE_USAGE:
                if (viewHolder instanceof UsageHolder) {
                    if (object != null && object instanceof SearchWordBean.UsageBean) {
                        ((UsageHolder) viewHolder).setData((SearchWordBean.UsageBean) object, audioPlayListener);
                    }
                }
                break;
            case TYPE_INFLECTION:
                if (viewHolder instanceof InflectionHolder) {//修形
                    if (object != null && object instanceof String) {
                        ((InflectionHolder) viewHolder).setData((String) object);
                    }
                }
                break;
            case TYPE_PRON:
                if (viewHolder instanceof PronHolder) {
                    if (object != null && object instanceof SearchWordBean.WordUsage) {
                        ((PronHolder) viewHolder).setData((SearchWordBean.WordUsage) object);
                    }
                }
                break;
            case TYPE_DEFINITION_TITLE:
            case TYPE_DEFINITION_SUB_TITLE:
            case TYPE_DEFINITION_SUB_CONTENT:
            case TYPE_DEFINITION_SUB_PHVB:
                switch (type) {
                    case TYPE_DEFINITION_TITLE:
                        if (viewHolder instanceof TitleHolder) {
                            ((TitleHolder) viewHolder).setData((SearchDataManager.TitleStatus) object, audioPlayListener);
                        }
                        break;
                    case TYPE_DEFINITION_SUB_CONTENT:
                        if (viewHolder instanceof ExampleHolder) {
                            // The example's own sense id is passed to the holder along with the
                            // bean.
                            SearchWordBean.ExampleInfoListBean bean = (SearchWordBean.ExampleInfoListBean) object;
                            ((ExampleHolder) viewHolder).setData(bean, audioPlayListener, bean.getSenseId());
                        }
                        break;
                    case TYPE_DEFINITION_SUB_PHVB:
                        if (viewHolder instanceof PhvbHolder) {
                            // Phvb rows carry a list of strings; the full sense list goes along
                            // only so the row can number itself after the last sense.
                            List<String> list = (List<String>) object;
                            ((PhvbHolder) viewHolder).setData(searchWordBean.getResult().getSenseInfo(), list, audioPlayListener);
                        }
                        break;
                    case TYPE_DEFINITION_SUB_TITLE:
                        if (viewHolder instanceof SenseHolder) {
                            SearchWordBean.SenseInfoBean bean = (SearchWordBean.SenseInfoBean) object;
                            ((SenseHolder) viewHolder).setData(bean, audioPlayListener);
                        }
                        break;
                }
                break;
            case TYPE_THESAURUS_SUB:
            case TYPE_WORDPARENTS_SUB:
                if (viewHolder instanceof ThesaurusItemHolder) {
                    // Thesaurus and partnership sub rows both carry a ContentBean; a null object
                    // leaves the recycled row as it was.
                    ContentBean contentBean = (ContentBean) object;
                    if (contentBean != null) {
                        ((ThesaurusItemHolder) viewHolder).setData(contentBean, audioPlayListener);
                    }
                }
                break;
            // TYPE_USAGE_TITLE is not listed here, but it reaches the default branch, which binds
            // it the same way.
            case TYPE_THESAURUS_TITLE:
            case TYPE_WORDPARENTS_TITLE:
            case TYPE_WORDLINK_TITLE:
            case TYPE_LIUYI_AFFIX_TITLE:
                if (viewHolder instanceof TitleHolder) {
                    ((TitleHolder) viewHolder).setData((SearchDataManager.TitleStatus) object, audioPlayListener);
                }
                break;
            case TYPE_THESAURUS:
            case TYPE_WORDPARENTS:
                if (viewHolder instanceof ThesaurusHolder) {//同义词
                    SearchWordBean.WordPartnershipBean bean;
                    // The inner switch only picks the bean class; both ThesaurusHolder.setData
                    // overloads apply the same visibility and formatting rules.
                    switch (type) {
                        case TYPE_THESAURUS:
                            SearchWordBean.Thesaurus thesaurus = (SearchWordBean.Thesaurus) object;
                            if (thesaurus != null) {
                                ((ThesaurusHolder) viewHolder).setData(thesaurus);
                            }
                            break;
                        case TYPE_WORDPARENTS:
                            bean = (SearchWordBean.WordPartnershipBean) object;
                            if (bean != null) {
                                ((ThesaurusHolder) viewHolder).setData(bean);
                            }
                            break;
                    }
                }
                break;
            case TYPE_WORDLINK:
                if (viewHolder instanceof WordLinkHolder) {//词根
                    // Only the link's content string reaches the holder; the holder keeps no
                    // reference to the bean.
                    SearchWordBean.WordLinkBean wordLinkBean = (SearchWordBean.WordLinkBean) object;
                    if (wordLinkBean != null) {
                        ((WordLinkHolder) viewHolder).setData(wordLinkBean.getContent());
                    }
                }
                break;
            case TYPE_LIUYI_AFFIX:
                if (viewHolder instanceof AffixHolder) {//词缀
                    // A null affix skips binding, so the row keeps whatever an earlier bind left
                    // in its views.
                    SearchWordBean.WordAffix wordAffix = (SearchWordBean.WordAffix) object;
                    if (wordAffix != null) {
                        ((AffixHolder) viewHolder).setData(wordAffix);
                    }
                }
                break;
            default:
                if (viewHolder instanceof TitleHolder) {
                    ((TitleHolder) viewHolder).setData((SearchDataManager.TitleStatus) object, audioPlayListener);
                }
                break;
        }
    }

    /**
     * A result whose sense info is null counts as no match, and the list shows a single no-result
     * row. A null bean or a null result falls through to the manager's size.
     */
    @Override
    public int getItemCount() {
        if (searchWordBean != null && searchWordBean.getResult() != null && searchWordBean.getResult().getSenseInfo() == null)
            return 1;
        return searchDataManager.getSize();
    }

    /**
     * Must agree with getItemCount: the same null-sense test forces TYPE_NO_RESULT for the single
     * row; otherwise the type is the manager's type for the position.
     */
    @Override
    public int getItemViewType(int position) {
        if (searchWordBean != null && searchWordBean.getResult() != null && searchWordBean.getResult().getSenseInfo() == null) {
            return TYPE_NO_RESULT;
        }
        return searchDataManager.getType(position);
    }

    /**
     * A usage row: a bold subtitle plus a content line and a tran line, each of which reports taps
     * word by word.
     */
    public static class UsageHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_sub_title_bold)
        TextView tvSubTitle;
        @BindView(R.id.tv_usage_en)
        SelectableTextView tvUsageEn;
        @BindView(R.id.tv_usage_tran)
        SelectableTextView tvUsageTran;

        public UsageHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


        /**
         * The three views are shown and filled only when content or tran is non-empty; with both
         * empty nothing is touched, so the views keep the state from the layout or an earlier
         * bind. Each non-empty part is rendered through CommonUtil.setBoldWordWithB.
         */
        public void setData(SearchWordBean.UsageBean bean, AudioPlayListener audioPlayListener) {
            if (!TextUtils.isEmpty(bean.getContent()) || !TextUtils.isEmpty(bean.getTran())) {
                tvSubTitle.setVisibility(View.VISIBLE);
                tvUsageEn.setVisibility(View.VISIBLE);
                tvUsageTran.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(bean.getTitle())) {
                    CommonUtil.setBoldWordWithB(bean.getTitle(), tvSubTitle, false);
                }
                if (!TextUtils.isEmpty(bean.getContent())) {
                    CommonUtil.setBoldWordWithB(bean.getContent(), tvUsageEn, false);
                }
                if (!TextUtils.isEmpty(bean.getTran())) {
                    CommonUtil.setBoldWordWithB(bean.getTran(), tvUsageTran, false);
                }
                // A selected word gets a white background and the col_F85B45 text colour.
                tvUsageEn.setSelectTextBackColorRes(R.color.white);
                tvUsageEn.setSelectTextFrontColorRes(R.color.col_F85B45);
                tvUsageTran.setSelectTextBackColorRes(R.color.white);
                tvUsageTran.setSelectTextFrontColorRes(R.color.col_F85B45);
                // A tapped word goes to the listener; 200 ms later the line's colour is reset to
                // col_5f5f64 and its content is rendered again from the bean.
                tvUsageEn.setOnWordClickListener(new OnWordClickListener() {
                    @Override
                    protected void onNoDoubleClick(String s) {
                        if (audioPlayListener != null) {
                            audioPlayListener.onSelectWord(s);
                        }
                        tvUsageEn.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tvUsageEn.setTextColor(itemView.getResources().getColor(R.color.col_5f5f64));
                                CommonUtil.setBoldWordWithB(bean.getContent(), tvUsageEn, false);
                            }
                        }, 200);
                    }
                });
                // Same flow for the tran line, which is rendered again from getTran().
                tvUsageTran.setOnWordClickListener(new OnWordClickListener() {
                    @Override
                    protected void onNoDoubleClick(String s) {
                        if (audioPlayListener != null) {
                            audioPlayListener.onSelectWord(s);
                        }
                        tvUsageTran.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tvUsageTran.setTextColor(itemView.getResources().getColor(R.color.col_5f5f64));
                                CommonUtil.setBoldWordWithB(bean.getTran(), tvUsageTran, false);
                            }
                        }, 200);
                    }
                });

            }
        }
    }


    public static class InflectionHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_sub_title)
        TextView tvSubTitle;

        public InflectionHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Empty or null text leaves the subtitle untouched, including its visibility; otherwise
         * the subtitle is shown with the plain text.
         */
        public void setData(String bean) {
            if (!TextUtils.isEmpty(bean)) {
                tvSubTitle.setVisibility(View.VISIBLE);
                tvSubTitle.setText(bean);
            }
        }
    }

    public static class WordLinkHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_sub_title)
        TextView tvSubTitle;

        public WordLinkHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Same rule as InflectionHolder, but the text goes through setBoldWordWithI instead of
         * setText.
         */
        public void setData(String bean) {
            if (!TextUtils.isEmpty(bean)) {
                tvSubTitle.setVisibility(View.VISIBLE);
                CommonUtil.setBoldWordWithI(bean, tvSubTitle, false);
            }
        }
    }

    /**
     * Not static because its click listener reaches the adapter's fragment to open the affix
     * detail screen.
     */
    public class AffixHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.lv_affix)
        RecyclerView rvAffix;
        @BindView(R.id.tv_tips)
        TextView tvTips;
        @BindView(R.id.tv_buy_affix)
        TextView tvBuyAffix;

        public AffixHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData(SearchWordBean.WordAffix bean) {
            // Affix content is shown only when the logged-in user's word-link status is set;
            // otherwise the list and tips are hidden and the buy text is offered.
            // getCurLoginUserInfo() is used without a null check, so a logged-in user must exist
            // when this row binds.
            if (SUserCacheDataManager.getInstance().getCurLoginUserInfo().isWordLinkStatus()) {
                tvTips.setVisibility(View.VISIBLE);
                rvAffix.setVisibility(View.VISIBLE);
                tvBuyAffix.setVisibility(View.GONE);
                if (bean != null) {
                    SearchWordBean.ContentV2 contentV2 = bean.getContentV2();
                    if (contentV2 != null) {
                        List<AffixInfo> affixInfoList = contentV2.getAffixInfo();
                        if (affixInfoList != null) {
                            // Scans the whole list for an entry whose type equals the MEMORY code,
                            // ignoring case.
                            boolean isContainsMemory = false;
                            for (AffixInfo item : affixInfoList) {
                                if (AffixTypeEnum.MEMORY.getCode().equalsIgnoreCase(item.getType())) {
                                    isContainsMemory = true;
                                }
                            }
                            String memory = contentV2.getAssociate();
                            // The associate string is appended as an extra MEMORY entry only if it
                            // is not blank and the list has no MEMORY entry yet. For example, two
                            // entries of other types plus the associate text "xyz" give a third
                            // entry with type MEMORY and tran "xyz". A list that already has a
                            // memory entry keeps its size.
                            if (StringUtils.isNotBlank(memory) && !isContainsMemory) {
                                AffixInfo affixInfo = new AffixInfo();
                                affixInfo.setType(AffixTypeEnum.MEMORY.getCode());
                                affixInfo.setTran(memory);
                                affixInfoList.add(affixInfo);
                            }

                            // A new inner adapter and layout manager are created on every bind,
                            // replacing any from an earlier bind of this holder.
                            AffixAdapterInAffixDetail adapter = new AffixAdapterInAffixDetail(affixInfoList, -1, false);
                            adapter.setNeedAutoSetClickIndex(false);
                            // Vertical scrolling is turned off so the nested list does not scroll
                            // inside the outer result list.
                            rvAffix.setLayoutManager(new LinearLayoutManager(rvAffix.getContext()) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            });
                            adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                                @Override
                                public void onClick(View v, int pos) {
                                    fragment.startForResult(FragmentAffixDetail.newInstance(bean,
                                            pos), 0);
                                }
                            });
                            // Not focusable, so the nested list does not take focus when the row
                            // is laid out.
                            rvAffix.setFocusable(false);
                            rvAffix.setAdapter(adapter);
                        }
                    }
                }
            } else {
                tvTips.setVisibility(View.GONE);
                rvAffix.setVisibility(View.GONE);
                tvBuyAffix.setVisibility(View.VISIBLE);
                // Tapping buy posts a BuyAffixEvent and hides the button at once; the list stays
                // hidden until a later bind finds the status set.
                tvBuyAffix.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new BuyAffixEvent());
                        tvBuyAffix.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    /**
     * Holds the not-found layout; no bind path sets any data on it.
     */
    public static class NoResultHolder extends RecyclerView.ViewHolder {

        public NoResultHolder(View view) {
            super(view);
        }

    }

    /**
     * Top row with the word, up to three audio views and the star view; two setData overloads
     * cover full word info and a bare word.
     */
    public static class HeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_word)
        TextView tvWord;

        @BindView(R.id. av_en)
        AudioView av1;
        @BindView(R.id.av_am)
        AudioView av2;
        @BindView(R.id.av_am_1)
        AudioView av3;
        @BindView(R.id.word_start_view)
        WordStarView wordStarView;
        /**
         * Stored on each bind; the click handlers below capture the method parameter of the same
         * name instead.
         */
        private AudioPlayListener listener;//音频播放监听
        private Typeface soundMarkTypeface;
        /**
         * Screen width in pixels, read once when the holder is built, used to decide which of av2
         * and av3 is visible.
         */
        private int screenWidth;

        public HeaderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            WindowManager wm = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            screenWidth = outMetrics.widthPixels;
        }

        @SuppressLint("SetTextI18n")
        public void setData(SearchWordBean.WordInfoBean bean, AudioPlayListener listener, boolean isFromSearch) {
            // The cast depends on tvWord sitting inside a RelativeLayout in the header layout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvWord.getLayoutParams();
            if (!isFromSearch) {
                params.topMargin = 0;
            } else {
                // From search the word is pushed down 159dp; otherwise it sits at the top.
                params.topMargin = ScreenUtil.dp2px(tvWord.getContext(), 159f);
            }

            // The params object is set back on the view so the new margin takes effect.
            tvWord.setLayoutParams(params);
            this.listener = listener;
            tvWord.setText(bean.getWord());
            soundMarkTypeface = CommonUtil.getSoundMarkTypeface(itemView.getContext());

            // av1 gets the US sound with the am pron; av2 and av3 both get the UK sound with the
            // en pron, so they carry the same data and the check below shows only one of them.
            av1.setData(SoundTypeEnum.US, bean.getWord(), bean.getAmPron());
            av2.setData(SoundTypeEnum.UK, bean.getWord(), bean.getEnPron());
            av3.setData(SoundTypeEnum.UK, bean.getWord(), bean.getEnPron());
            wordStarView.setStar(bean.getFreq());

            // Exactly one of av2 and av3 ends up visible. If av1 and av3 together are wider than
            // the screen, av3 is hidden and av2 is shown. Example: on a 1080px screen, av1 at 600
            // and av3 at 520 sum to 1120, which is more than 1080, so av2 appears; with av3 at 400
            // the sum of 1000 fits and av3 stays.
            if (av1.getViewWidth() + av3.getViewWidth() > screenWidth) {
                av3.setVisibility(View.GONE);
                av2.setVisibility(View.VISIBLE);
            } else {
                av3.setVisibility(View.VISIBLE);
                av2.setVisibility(View.GONE);
            }


            // A star tap calls onShowRate; an audio tap passes the tapped AudioView itself to
            // onSelected.
            wordStarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onShowRate();
                    }
                }
            });
            av1.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onSelected(av1);
                }
            });

            av2.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onSelected(av2);
                }
            });

            av3.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onSelected(av3);
                }
            });
        }

        @SuppressLint("SetTextI18n")
        public void setData(String bean, boolean isFromSearch) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvWord.getLayoutParams();
            if (!isFromSearch) {
                params.topMargin = 0;
            } else {
                params.topMargin = ScreenUtil.dp2px(tvWord.getContext(), 159f);
            }

            tvWord.setLayoutParams(params);
            tvWord.setText(bean);
            av1.setVisibility(View.GONE);
            av2.setVisibility(View.GONE);
            av3.setVisibility(View.GONE);
        }
    }

    /**
     * One numbered sense: the posp, a definition with cross references, the tran and a favourite
     * toggle.
     */
    public static class SenseHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_sequence_num)
        TextView tvSequence;//编号顺序
        @BindView(R.id.tv_posp)
        TextView tvPosp;
        @BindView(R.id.iv_favorite)
        ImageView ivFavorite;
        @BindView(R.id.definition_view)
        DefinitionView definitionView;
        @BindView(R.id.view_bottom_divider)
        View divider;
        /**
         * Holds the bean's favourite status for the current bind; the favourite click handler
         * flips it.
         */
        private boolean isCollect;
        private AudioPlayListener audioPlayListener;

        public SenseHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @SuppressLint("SetTextI18n")
        public void setData(SearchWordBean.SenseInfoBean bean, AudioPlayListener listener) {
            this.audioPlayListener = listener;
            if (bean != null) {
                // The sense with index 1 has its divider hidden; every other sense shows it.
                if (bean.getSenseIndex() == 1) {
                    divider.setVisibility(View.GONE);
                } else {
                    divider.setVisibility(View.VISIBLE);
                }
                // Concatenating with an empty string turns the int into text, so index 3 shows as
                // "3".
                tvSequence.setText("" + bean.getSenseIndex());
                if (StringUtils.isNotBlank(bean.getPosp())) {
                    tvPosp.setText(bean.getPosp());
                } else {
                    // A blank posp shows a full-width dash instead of empty space.
                    tvPosp.setText("－");
                }
                String def = "";
                if (StringUtils.isNotBlank(bean.getDef())) {
                    def = bean.getDef();
                }

                // Each cross reference is appended as "→ see" followed by the bold target.
                // Example: def "a bird" with xrse "crow" becomes "a bird→ see<b>crow</b>"; when
                // xrse and xrsa are both set, the two parts follow each other with no separator.
                if (StringUtils.isNotBlank(bean.getXrse())) {
                    def += "→ see" +
                            "<b>" + bean.getXrse() + "</b>";
                }

                if (StringUtils.isNotBlank(bean.getXrsa())) {
                    def += "→ see" +
                            "<b>" + bean.getXrsa() + "</b>";
                }

                String tran = "";
                if (StringUtils.isNotBlank(bean.getTran())) {
                    tran = bean.getTran();
                }

                // The favourite icon needs both the raw def and the tran to be non-blank; appended
                // cross-reference text does not count.
                if (StringUtils.isBlank(bean.getDef()) || StringUtils.isBlank(bean.getTran())) {
                    ivFavorite.setVisibility(View.GONE);
                } else {
                    ivFavorite.setVisibility(View.VISIBLE);
                }

                // The text goes in with the sense id; the sound row found inside the
                // DefinitionView then passes the whole DefinitionView to onSelected when tapped.
                definitionView.setData(def, tran, bean.getSenseId());
                ((RelativeLayout) definitionView.findViewById(R.id.rl_sound_am)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (audioPlayListener != null) {
                            audioPlayListener.onSelected(definitionView);
                        }
                    }
                });
                SelectableTextView selectableTextView = definitionView.findViewById(R.id.tv_definition);
                selectableTextView.setSelectTextBackColorRes(R.color.white);
                selectableTextView.setSelectTextFrontColorRes(R.color.col_F85B45);
                // finalDef holds the def with its cross references, so a word tap renders again
                // the same string that was passed to setData, in colour col_333640.
                final String finalDef = def;
                selectableTextView.setOnWordClickListener(new OnWordClickListener() {
                    @Override
                    protected void onNoDoubleClick(String s) {
                        if (audioPlayListener != null) {
                            audioPlayListener.onSelectWord(s);
                        }
                        selectableTextView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                selectableTextView.setTextColor(itemView.getResources().getColor(R.color.col_333640));
                                CommonUtil.setBoldWordWithB(finalDef, selectableTextView, false);
                            }
                        }, 200);
                    }
                });

                // isCollect is reloaded from the bean on every bind, so a recycled holder does not
                // carry another sense's state.
                isCollect = bean.isFavouriteStatus();
                if (isCollect) {
                    ivFavorite.setImageResource(R.drawable.collect_ignore_skin_active);
                } else {
                    ivFavorite.setImageResource(R.drawable.collect_ignore_skin_default);
                }
                ivFavorite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing a favourite updates the icon, the bean and the flag without
                        // checking the manager's return value; adding one changes them only when
                        // changeMyFavouriteSense returns true. Each change that goes through posts
                        // ChangeFavoriteList so subscribers learn of it.
                        if (isCollect) {
                            ivFavorite.setImageResource(R.drawable.collect_ignore_skin_default);
                            SUserWordDataManager.getInstance().changeMyFavouriteSense(String.valueOf(bean.getSenseId()), false);
                            bean.setFavouriteStatus(false);
                            isCollect = !isCollect;
                            EventBus.getDefault().post(new ChangeFavoriteList());
                        } else {
                            if (SUserWordDataManager.getInstance().changeMyFavouriteSense(String.valueOf(bean.getSenseId()), true)) {
                                ivFavorite.setImageResource(R.drawable.collect_ignore_skin_active);
                                bean.setFavouriteStatus(true);
                                isCollect = !isCollect;
                                EventBus.getDefault().post(new ChangeFavoriteList());
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * One example sentence shown under a sense.
     */
    public static class ExampleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.senetence_view)
        SenetenceView senetenceView;

        public ExampleHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Needs both the example text and the tran; if either is null, the row is left as it was.
         */
        public void setData(SearchWordBean.ExampleInfoListBean bean, AudioPlayListener audioPlayListener, int senseId) {
            if (bean != null) {
                if (bean.getExampleEx() != null && bean.getExampleTran() != null) {
                    String syntax = "", ex;
                    if (!TextUtils.isEmpty(bean.getExLbsyntax())) {
                        syntax = "[" + bean.getExLbsyntax() + "] ";
                    }
                    // Builds one string: an optional "[syntax] " prefix, the example trimmed with
                    // its newlines removed, a newline, then the tran treated the same way.
                    // Example: syntax "sth", example " go" + newline + "home " and tran "T" give
                    // "[sth] gohome", a newline, then "T".
                    ex = syntax
                            + bean.getExampleEx().trim().replace("\n", "") +
                            "\n"
                            + bean.getExampleTran().trim().replace("\n", "");
                    senetenceView.setData(ex, senseId, bean.getExId());
                    // exampleStr keeps the composed text so the delayed pass renders exactly what
                    // was set; the sound row inside the sentence view passes the whole
                    // SenetenceView to onSelected.
                    final String exampleStr = ex;
                    ((RelativeLayout) senetenceView.findViewById(R.id.rl_sound_am)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (audioPlayListener != null) {
                                audioPlayListener.onSelected(senetenceView);
                            }
                        }
                    });

                    SelectableTextView tvSentence = senetenceView.findViewById(R.id.tv_soundmark_am);
                    tvSentence.setSelectTextBackColorRes(R.color.white);
                    tvSentence.setSelectTextFrontColorRes(R.color.col_F85B45);
                    // A tapped word goes to the listener, and 200 ms later the sentence is
                    // rendered again from exampleStr in col_5f5f64.
                    tvSentence.setOnWordClickListener(new OnWordClickListener() {
                        @Override
                        protected void onNoDoubleClick(String s) {
                            audioPlayListener.onSelectWord(s);
                            tvSentence.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    tvSentence.setTextColor(itemView.getResources().getColor(R.color.col_5f5f64));
                                    CommonUtil.setBoldWordWithB(exampleStr, tvSentence, false);
                                }
                            }, 200);
                        }
                    });
                }
            }
        }
    }

    /**
     * A Phvb block placed after the senses, with its own sequence number.
     */
    public static class PhvbHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.phvb_view)
        PhvbView phvbView;
        @BindView(R.id.tv_sequence_num)
        TextView tvSequenceNum;

        private AudioPlayListener audioPlayListener;

        /**
         * A null list leaves the row at the zero height set in the constructor; otherwise the row
         * is expanded and filled. The number is one past the sense count: 3 senses give "4", so
         * this block continues the sense numbering.
         */
        @SuppressLint("SetTextI18n")
        public void setData(List<SearchWordBean.SenseInfoBean> senseInfoList, List<String> stringList, AudioPlayListener listener) {
            if (stringList != null) {
                this.audioPlayListener = listener;
                // Height goes back to wrap_content on every non-null bind because the constructor
                // collapsed it.
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                itemView.setLayoutParams(params);
                phvbView.setAudioPlayListener(audioPlayListener);
                phvbView.setStringList(stringList);
                if (senseInfoList != null) {
                    tvSequenceNum.setText("" + (senseInfoList.size() + 1));
                }
            }
        }

        /**
         * The row starts collapsed at zero height; the cast works because onCreateViewHolder
         * inflates with the RecyclerView as parent.
         */
        public PhvbHolder(View view) {
            super(view);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            params.height = 0;
            view.setLayoutParams(params);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Header of a group. The row is hidden by zero height rather than by View visibility, so
     * hidden titles take no space.
     */
    public static class TitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;

        @BindView(R.id.img_close)
        ImageView imgClose;

        /**
         * The same TitleStatus object the data manager returned for this position; the close
         * handler changes it in place.
         */
        private SearchDataManager.TitleStatus titleStatus;
        private AudioPlayListener audioPlayListener;
        /**
         * The row's root view, whose height switches between 0 and wrap_content.
         */
        private View llRoot;

        public TitleHolder(View view) {
            super(view);
            llRoot = view;
            ButterKnife.bind(this, view);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            params.height = 0;
            view.setLayoutParams(params);
            // Flips isClose on the shared status and swaps the arrow: an open group shows
            // down_arrow and a closed one shows up_arrow. refresh() then tells the listener the
            // state changed. The handler depends on setData having run, because titleStatus starts
            // out null.
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!titleStatus.isClose) {
                        imgClose.setImageResource(R.drawable.down_arrow);
                    } else {
                        imgClose.setImageResource(R.drawable.up_arrow);
                    }
                    titleStatus.isClose = !titleStatus.isClose;
                    if (audioPlayListener != null) {
                        audioPlayListener.refresh();
                    }
                }
            });
        }

        public void setData(SearchDataManager.TitleStatus titleStatus, AudioPlayListener listener) {
            this.titleStatus = titleStatus;
            this.audioPlayListener = listener;
            // isShow decides the whole row: shown rows get the title and wrap_content height,
            // hidden rows drop to 0. The old title text is not cleared when the row is hidden.
            if (titleStatus.isShow) {
                tvTitle.setText(titleStatus.title);

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) llRoot.getLayoutParams();
                params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                llRoot.setLayoutParams(params);

            } else {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) llRoot.getLayoutParams();
                params.height = 0;
                llRoot.setLayoutParams(params);
            }
        }
    }

    /**
     * One entry line inside a thesaurus or partnership group.
     */
    public static class ThesaurusItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_posp)
        TextView tvPosp;
        @BindView(R.id.tv_content)
        SelectableTextView tvContent;

        public ThesaurusItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * With isShowPosp set, a non-empty posp appears with a dot, so "n" becomes "n."; an empty
         * posp leaves the old text. Without the flag the posp text is cleared.
         */
        public void setData(ContentBean bean, AudioPlayListener audioPlayListener) {
            if (bean.isShowPosp()) {
                if (!TextUtils.isEmpty(bean.getPosp())) {
                    tvPosp.setText(bean.getPosp() + ".");
                }
            } else {
                tvPosp.setText("");
            }
            if (!TextUtils.isEmpty(bean.getText())) {
                // Text containing a <b> tag goes through setBoldWordWithB and any other text
                // through setBoldWordWithI; empty text leaves the view unchanged. Example:
                // "<b>big</b>, large" takes the first path.
                if (bean.getText().contains("<b>")) {
                    CommonUtil.setBoldWordWithB(bean.getText(), tvContent, false);
                }else{
                    CommonUtil.setBoldWordWithI(bean.getText(), tvContent, false);
                }
            }
            tvContent.setSelectTextBackColorRes(R.color.white);
            tvContent.setSelectTextFrontColorRes(R.color.col_f85a44);
            // Tapped words go straight to the listener, so it must not be null; after 200 ms the
            // text is reset with the same tag rule.
            tvContent.setOnWordClickListener(new OnWordClickListener() {
                @Override
                protected void onNoDoubleClick(String s) {
                    audioPlayListener.onSelectWord(s);
                    tvContent.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tvContent.setTextColor(itemView.getResources().getColor(R.color.col_5f5f64));
                            if (!TextUtils.isEmpty(bean.getText())) {
                                if (bean.getText().contains("<b>")) {
                                    CommonUtil.setBoldWordWithB(bean.getText(), tvContent, false);
                                }else{
                                    CommonUtil.setBoldWordWithI(bean.getText(), tvContent, false);
                                }
                            }
                        }
                    }, 200);
                }
            });

        }
    }

    public static class ThesaurusHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_sub_title)
        TextView tvSubtitle;

        public ThesaurusHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * The title appears only when the group has at least one unit; a null or empty unit list
         * leaves visibility unchanged. The <b> test picks the formatter as in ThesaurusItemHolder.
         */
        public void setData(SearchWordBean.Thesaurus thesaurus) {
            if (thesaurus != null) {
                if (thesaurus.getUnitList() != null && thesaurus.getUnitList().size() > 0) {
                    tvSubtitle.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(thesaurus.getTitle())) {
                        if (thesaurus.getTitle().contains("<b>")) {
                            CommonUtil.setBoldWordWithB(thesaurus.getTitle(), tvSubtitle, false);
                        }else{
                            CommonUtil.setBoldWordWithI(thesaurus.getTitle(), tvSubtitle, false);
                        }
                    }
                }
            }
        }

        /**
         * Same rules for a partnership group.
         */
        public void setData(SearchWordBean.WordPartnershipBean partnershipBean) {
            if (partnershipBean != null) {
                if (partnershipBean.getUnitList() != null && partnershipBean.getUnitList().size() > 0) {
                    tvSubtitle.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(partnershipBean.getTitle())) {
                        if (partnershipBean.getTitle().contains("<b>")) {
                            CommonUtil.setBoldWordWithB(partnershipBean.getTitle(), tvSubtitle, false);
                        }else{
                            CommonUtil.setBoldWordWithI(partnershipBean.getTitle(), tvSubtitle, false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Row data for thesaurus and partnership entries: the text, its posp, and whether to print the
     * posp. nums is stored alongside them.
     */
    public static class ContentBean {
        private String text;
        private String posp;
        private String nums;
        private boolean isShowPosp;

        public void setNums(String nums) {
            this.nums = nums;
        }

        public void setPosp(String posp) {
            this.posp = posp;
        }

        public void setShowPosp(boolean showPosp) {
            isShowPosp = showPosp;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        public String getNums() {
            return nums;
        }

        public boolean isShowPosp() {
            return isShowPosp;
        }

        public String getPosp() {
            return posp;
        }
    }

    public static class PronHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_content)
        TextView tvContent;

        /**
         * Starts at zero height; only a bind with non-empty text expands it.
         */
        public PronHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            params.height = 0;
            view.setLayoutParams(params);
        }

        public void setData(SearchWordBean.WordUsage bean) {
            if (bean != null) {
                // Joins text and tran with a newline: "a" and "b" give "a", a newline, then "b";
                // text alone gives "a" plus a trailing newline; tran alone gives "b".
                StringBuilder sb = new StringBuilder();
                if (!TextUtils.isEmpty(bean.getUsageText())) {
                    sb.append(bean.getUsageText() + "\n");
                }

                if (!TextUtils.isEmpty(bean.getUsageTran())) {
                    sb.append(bean.getUsageTran());
                }
                // A row with neither part stays at or returns to zero height; a null bean changes
                // nothing at all.
                if (!TextUtils.isEmpty(sb.toString())) {
                    tvContent.setText(sb.toString());

                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                    params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                    itemView.setLayoutParams(params);
                } else {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                    params.height = 0;
                    itemView.setLayoutParams(params);
                }
            }
        }
    }
}

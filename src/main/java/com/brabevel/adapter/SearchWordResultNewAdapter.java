/*
 * Drives a RecyclerView that shows one word's lookup result as a flat list of typed rows. A
 * SearchDataManager filled from the bean's result gives each position a row type and a data
 * object; onCreateViewHolder inflates a layout and holder per type, and onBindViewHolder casts the
 * data object and passes it to that holder's setData. When the result has no sense info, the count
 * and type collapse to a single no-result row. Holders send taps on audio, selected words, the
 * rating stars and section close icons back through the shared AudioPlayListener, while favourite
 * and purchase actions are posted as EventBus events.
 */
package com.brabevel.adapter;

import android.content.Context;
import android.graphics.Typeface;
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
import com.brabevel.eventbus.ChangeFavoriteStatus;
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

import skin.support.content.res.SkinCompatResources;

/**
 * Holders bind their views through ButterKnife.bind, which loads the matching
 * SearchWordResultNewAdapter$...Holder_ViewBinding class by name, so a holder's field names must
 * match those binding classes.
 */
public class SearchWordResultNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row type codes shared by getItemViewType, onCreateViewHolder and onBindViewHolder; each must
     * stay distinct. Title codes (22, 33, 44, 55, 61, 66), TYPE_DEFINITION and any code not listed
     * in onCreateViewHolder all end up as TitleHolder rows.
     */
    public static final int
            TYPE_HEADER = 0,
            TYPE_PRON = 1,
            TYPE_INFLECTION = 2,
            TYPE_USAGE = 3,
            TYPE_DEFINITION = 4,
            TYPE_THESAURUS = 5,
            TYPE_WORDLINK = 6,
            TYPE_NO_RESULT = 7,
            TYPE_LIUYII_AFFIX = 8,
            TYPE_USAGE_TITLE = 33,
            TYPE_INFLECTION_TITLE = 22,
            TYPE_DEFINITION_TITLE = 44,
            TYPE_DEFINITION_SUB_TITLE = 45,
            TYPE_DEFINITION_SUB_CONTENT = 46,
            TYPE_DEFINITION_SUB_PHVB = 47,
            TYPE_WORDLINK_TITLE = 66,
            TYPE_THESAURUS_TITLE = 55,
            TYPE_THESAURUS_SUB = 56,
            TYPE_WORDPARENTS = 60,
            TYPE_WORDPARENTS_TITLE = 61,
            TYPE_WORDPARENTS_SUB = 62;
    /**
     * Used by the no-result checks in getItemCount and getItemViewType and by PhvbHolder binding
     * for the sense count; the rows themselves come from searchDataManager.
     */
    private SearchWordBean searchWordBean;
    private AudioPlayListener audioPlayListener;
    private SupportFragment fragment;
    /**
     * Static, so every new adapter overwrites it with the current skin colour in its constructor
     * and the latest value is shared by all instances.
     */
    public static int color;
    /**
     * Passed to HeaderHolder, where it chooses between no top margin and a 159 dp top margin on
     * the word text.
     */
    private boolean isFromSearch;

    /**
     * searchWordBean must be non-null because getResult() is called on it at once; initData runs
     * only here, so the row list is built once per adapter.
     */
    public SearchWordResultNewAdapter(SearchWordBean searchWordBean, AudioPlayListener audioPlayListener, boolean isFromSearch, SupportFragment fragment) {
        this.searchWordBean = searchWordBean;
        searchDataManager = new SearchDataManager();
        searchDataManager.initData(searchWordBean.getResult());
        this.audioPlayListener = audioPlayListener;
        this.fragment = fragment;
        this.isFromSearch = isFromSearch;
        color = CommonUtil.getSkinColor();
    }

    /**
     * Supplies the row count, the type at each position and the data object at each position for
     * the adapter callbacks.
     */
    private SearchDataManager searchDataManager;

    /**
     * Chooses holder and layout from viewType alone. Several types share a holder: TYPE_THESAURUS
     * and TYPE_WORDPARENTS both get ThesaurusHolder, and the two _SUB types both get
     * ThesaurusItemHolder, so those holders take both data shapes.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_HEADER://头部词信息
                holder = new HeaderHolder(inflater.inflate(R.layout.item_search_word_header_skin, parent, false));
                break;
            case TYPE_PRON:
                holder = new PronHolder(inflater.inflate(R.layout.item_search_word_pron_skin, parent, false));
                break;
            case TYPE_INFLECTION://词形变化
                // Inflection, usage, thesaurus and word-link rows inflate the same layout; each
                // holder's binding class looks up only the ids it needs from it.
                holder = new InflectionHolder(inflater.inflate(R.layout.item_search_word_result_skin, parent, false));
                break;
            case TYPE_USAGE://用法
                holder = new UsageHolder(inflater.inflate(R.layout.item_search_word_result_skin, parent, false));
                break;
            case TYPE_THESAURUS://同义词
            case TYPE_WORDPARENTS:
                holder = new ThesaurusHolder(inflater.inflate(R.layout.item_search_word_result_skin, parent, false));
                break;
            case TYPE_WORDLINK://联想
                holder = new WordLinkHolder(inflater.inflate(R.layout.item_search_word_result_skin, parent, false));
                break;
            case TYPE_THESAURUS_SUB://关联词
            case TYPE_WORDPARENTS_SUB:

                // Thesaurus items and partnership items share this holder and layout, and
                // onBindViewHolder hands both the same ContentBean type.
                holder = new ThesaurusItemHolder(inflater.inflate(R.layout.item_search_word_thesaurus_skin, parent, false));
                break;

            case TYPE_DEFINITION_SUB_TITLE:
                holder = new SenseHolder(inflater.inflate(R.layout.item_query_word_skin, parent, false));
                break;
            case TYPE_DEFINITION_SUB_CONTENT:
                holder = new ExampleHolder(inflater.inflate(R.layout.item_search_word_sense_example_skin, parent, false));
                break;
            case TYPE_DEFINITION_SUB_PHVB:
                holder = new PhvbHolder(inflater.inflate(R.layout.item_search_word_phvb_skin, parent, false));
                break;

            case TYPE_LIUYII_AFFIX:
                holder = new AffixHolder(inflater.inflate(R.layout.item_liuyi_affix_skin, parent, false));
                break;
            case TYPE_NO_RESULT:
                holder = new NoResultHolder(inflater.inflate(R.layout.item_search_word_not_find_skin, parent, false));
                break;

            case TYPE_DEFINITION://释义
            case TYPE_USAGE_TITLE:
            case TYPE_DEFINITION_TITLE:
            case TYPE_WORDLINK_TITLE:
            case TYPE_INFLECTION_TITLE:
            case TYPE_THESAURUS_TITLE:
            case TYPE_WORDPARENTS_TITLE:
            // Any code not matched above, including unknown ones, becomes a TitleHolder, so the
            // default bind branch must cast its data object to TitleStatus.
            default:
                holder = new TitleHolder(inflater.inflate(R.layout.item_search_word_title_skin, parent, false));
                break;
        }
        return holder;
    }

    /**
     * Reads the type from searchDataManager rather than from the holder, then checks the holder
     * class with instanceof before casting it, so a holder of another class is left unbound for
     * that position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = searchDataManager.getType(position);
        Object o = searchDataManager.getInfo(position);

        switch (type) {
            case TYPE_HEADER:
                if (holder instanceof HeaderHolder) {
                    // A WordInfoBean gives the full header with audio and stars; any other object
                    // is cast to String and shown as the bare word with the audio views hidden.
                    if (o instanceof SearchWordBean.WordInfoBean) {
                        ((HeaderHolder) holder).setData((SearchWordBean.WordInfoBean) o, audioPlayListener, isFromSearch);
                    } else {
                        ((HeaderHolder) holder).setData((String) o, isFromSearch);
                    }
                }
                break;
            case TYPE_INFLECTION:
                if (holder instanceof InflectionHolder) {
                    if (o != null && o instanceof String) {
                        ((InflectionHolder) holder).setData((String) o);
                    }
                }
                break;
            case TYPE_PRON:
                if (holder instanceof PronHolder) {
                    if (o != null && o instanceof SearchWordBean.WordUsage) {
                        ((PronHolder) holder).setData((SearchWordBean.WordUsage) o);
                    }
                }
                break;
            case TYPE_WORDLINK:
                if (holder instanceof WordLinkHolder) {
                    // The cast runs before the null check; a null word link skips setData, so a
                    // recycled row keeps whatever it showed before.
                    SearchWordBean.WordLinkBean wordLinkBean = ((SearchWordBean.WordLinkBean) o);
                    if (wordLinkBean != null) {
                        ((WordLinkHolder) holder).setData(wordLinkBean.getContent());
                    }
                }
                break;
            case TYPE_THESAURUS:
                if (holder instanceof ThesaurusHolder) {
                    SearchWordBean.Thesaurus thesaurus = (SearchWordBean.Thesaurus) o;
                    if (thesaurus != null) {
                        ((ThesaurusHolder) holder).setData(thesaurus);
                    }
                }
                break;
            case TYPE_WORDPARENTS:
                if (holder instanceof ThesaurusHolder) {
                    // Partnership data reuses ThesaurusHolder through its WordPartnershipBean
                    // overload, which applies the same title rule.
                    SearchWordBean.WordPartnershipBean partnershipBean = (SearchWordBean.WordPartnershipBean) o;
                    if (partnershipBean != null) {
                        ((ThesaurusHolder) holder).setData(partnershipBean);
                    }
                }
                break;
            case TYPE_THESAURUS_SUB://关联词
                if (holder instanceof ThesaurusItemHolder) {
                    // Both sub-row types carry a ContentBean from SearchWordResultAdapter.
                    SearchWordResultAdapter.ContentBean contentBean = (SearchWordResultAdapter.ContentBean) o;
                    if (contentBean != null) {
                        ((ThesaurusItemHolder) holder).setData(contentBean, audioPlayListener);
                    }
                }
                break;
            case TYPE_WORDPARENTS_SUB://关联词
                if (holder instanceof ThesaurusItemHolder) {
                    SearchWordResultAdapter.ContentBean contentBean = (SearchWordResultAdapter.ContentBean) o;
                    if (contentBean != null) {
                        ((ThesaurusItemHolder) holder).setData(contentBean, audioPlayListener);
                    }
                }
                break;

            case TYPE_USAGE://用法
                if (holder instanceof UsageHolder) {
                    if (o != null && o instanceof SearchWordBean.UsageBean) {
                        ((UsageHolder) holder).setData((SearchWordBean.UsageBean) o, audioPlayListener);
                    }
                }
                break;

            case TYPE_DEFINITION_SUB_PHVB:
                if (holder instanceof PhvbHolder) {
                    // Unchecked cast: data for this type must be a List<String>. The full sense
                    // list goes along so the row can number itself after the last sense.
                    List<String> phvbList = (List<String>) o;
                    ((PhvbHolder) holder).setData(searchWordBean.getResult().getSenseInfo(), phvbList, audioPlayListener);
                }
                break;

            case TYPE_DEFINITION_SUB_TITLE:
                if (holder instanceof SenseHolder) {
                    SearchWordBean.SenseInfoBean senseInfoBean = (SearchWordBean.SenseInfoBean) o;
                    ((SenseHolder) holder).setData(senseInfoBean, audioPlayListener);
                }
                break;

            case TYPE_DEFINITION_SUB_CONTENT:
                if (holder instanceof ExampleHolder) {
                    // getSenseId is read here before setData's own null check, so definition
                    // example rows need a non-null ExampleInfoListBean.
                    SearchWordBean.ExampleInfoListBean contentBean = (SearchWordBean.ExampleInfoListBean) o;
                    ((ExampleHolder) holder).setData(contentBean, audioPlayListener, contentBean.getSenseId());
                }
                break;
            case TYPE_LIUYII_AFFIX:
                if (holder instanceof AffixHolder) {
                    SearchWordBean.WordAffix wordAffix = (SearchWordBean.WordAffix) o;
                    if (wordAffix != null) {
                        ((AffixHolder) holder).setData(wordAffix);
                    }
                }
                break;
            case TYPE_DEFINITION_TITLE:
            case TYPE_DEFINITION:
            default:
                if (holder instanceof TitleHolder) {
                    // The holder keeps this TitleStatus and flips its isClose field when the close
                    // icon is tapped.
                    SearchDataManager.TitleStatus titleStatus = (SearchDataManager.TitleStatus) o;
                    ((TitleHolder) holder).setData(titleStatus, audioPlayListener);
                }
                break;
        }
    }

    /**
     * A result whose sense info is null yields exactly one row, the no-result row; a null bean or
     * null result falls through to the data manager's size.
     */
    @Override
    public int getItemCount() {
        if (searchWordBean != null && searchWordBean.getResult() != null) {
            //=null没词
            if (searchWordBean.getResult().getSenseInfo() == null) {
                return 1;
            }
        }
        return searchDataManager.getSize();
    }

    /**
     * Must agree with getItemCount: in the no-sense case the single position reports
     * TYPE_NO_RESULT, which onCreateViewHolder maps to NoResultHolder.
     */
    @Override
    public int getItemViewType(int position) {

        if (searchWordBean != null && searchWordBean.getResult() != null) {
            //=null没词
            if (searchWordBean.getResult().getSenseInfo() == null) {
                return TYPE_NO_RESULT;
            }
        }

        return searchDataManager.getType(position);
    }

    /**
     * Not static, because the tap handler on the affix list uses the adapter's fragment to open
     * the affix detail page.
     */
    public class AffixHolder extends RecyclerView.ViewHolder {

        RecyclerView rvAffix;
        TextView tvTips;
        TextView tvBuyAffix;


        public AffixHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Branches on the logged-in user's isWordLinkStatus flag. When set, it shows the tips and
         * affix list and builds a nested list from the bean; otherwise it hides both and shows the
         * buy button.
         */
        public void setData(SearchWordBean.WordAffix bean) {
            if (SUserCacheDataManager.getInstance().getCurLoginUserInfo().isWordLinkStatus()) {
                tvTips.setVisibility(View.VISIBLE);
                rvAffix.setVisibility(View.VISIBLE);
                tvBuyAffix.setVisibility(View.GONE);
                if (bean != null) {
                    SearchWordBean.ContentV2 content = bean.getContentV2();
                    if (content != null) {
                        List<AffixInfo> affixInfo = content.getAffixInfo();
                        if (affixInfo != null) {
                            // Scans every entry for one whose type equals the MEMORY code,
                            // ignoring case.
                            boolean hasMemory = false;
                            for (AffixInfo info : affixInfo) {
                                if (AffixTypeEnum.MEMORY.getCode().equalsIgnoreCase(info.getType())) {
                                    hasMemory = true;
                                }
                            }
                            String associate = content.getAssociate();
                            // A non-blank associate text is appended as a MEMORY entry holding
                            // that text only when no such entry exists, so one bind adds at most
                            // one entry.
                            if (StringUtils.isNotBlank(associate) && !hasMemory) {
                                //没有记忆类型时，用联想内容补一条
                                AffixInfo memoryAffixInfo = new AffixInfo();
                                memoryAffixInfo.setType(AffixTypeEnum.MEMORY.getCode());
                                memoryAffixInfo.setTran(associate);
                                affixInfo.add(memoryAffixInfo);
                            }
                            // The arguments -1 and true are passed as they stand; automatic
                            // click-index setting is turned off, and each tap opens
                            // FragmentAffixDetail for this bean at the tapped index through the
                            // holding fragment.
                            final AffixAdapterInAffixDetail affixAdapter = new AffixAdapterInAffixDetail(affixInfo, -1, true);
                            affixAdapter.setNeedAutoSetClickIndex(false);
                            affixAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                                @Override
                                public void onClick(View view, int index) {
                                    fragment.start(FragmentAffixDetail.newInstance(bean, index));
                                }
                            });
                            // Vertical scrolling of the nested list is disabled so drags go to the
                            // outer result list.
                            rvAffix.setLayoutManager(new LinearLayoutManager(rvAffix.getContext()) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            });
                            // Not focusable, so the nested list does not take focus when it is
                            // filled.
                            rvAffix.setFocusable(false);
                            rvAffix.setAdapter(affixAdapter);
                        }
                    }
                }
            } else {
                tvTips.setVisibility(View.GONE);
                rvAffix.setVisibility(View.GONE);
                tvBuyAffix.setVisibility(View.VISIBLE);
                // The listener is replaced on each bind; after a tap the button stays hidden only
                // until the next bind of this row shows it again.
                tvBuyAffix.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new BuyAffixEvent());
                        tvBuyAffix.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    /**
     * No views are bound and there is no setData; every instanceof check in onBindViewHolder fails
     * for it, so the inflated layout is shown unchanged.
     */
    public static class NoResultHolder extends RecyclerView.ViewHolder {

        public NoResultHolder(View itemView) {
            super(itemView);
        }
    }

    @SuppressWarnings("WeakerAccess")
    public static class HeaderHolder extends RecyclerView.ViewHolder {

        TextView tvWord;
        AudioView av1;
        AudioView av2;
        AudioView av3;

        WordStarView wordStarView;

        private int screenWidth;
        private AudioPlayListener listener;
        private Typeface soundMarkTypeface;

        /**
         * Screen width in pixels is read once here and reused by every setData call to decide
         * which UK audio view fits.
         */
        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            WindowManager wm = (WindowManager) itemView.getContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            screenWidth = metrics.widthPixels;
        }

        /**
         * Search results push the word down by 159 dp converted to pixels; otherwise the top
         * margin is 0.
         */
        public void setData(SearchWordBean.WordInfoBean result, AudioPlayListener listener, boolean isFromSearch) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvWord.getLayoutParams();
            if (!isFromSearch) {
                layoutParams.topMargin = 0;
            } else
                layoutParams.topMargin = ScreenUtil.dp2px(tvWord.getContext(), 159f);
            tvWord.setLayoutParams(layoutParams);
            this.listener = listener;
            tvWord.setText(result.getWord());
            soundMarkTypeface = CommonUtil.getSoundMarkTypeface(itemView.getContext());
            // av2 and av3 receive identical UK data; only one of them ends up visible.
            av1.setData(SoundTypeEnum.US, result.getWord(), result.getAmPron());
            av2.setData(SoundTypeEnum.UK, result.getWord(), result.getEnPron());
            av3.setData(SoundTypeEnum.UK, result.getWord(), result.getEnPron());
            wordStarView.setStar(result.getFreq());
            // If av1 and av3 together are wider than the screen, for example 600 + 500 > 1080 px,
            // av3 is hidden and av2 shown; otherwise av3 is shown and av2 hidden.
            if (av1.getViewWidth() + av3.getViewWidth() > screenWidth) {
                av3.setVisibility(View.GONE);
                av2.setVisibility(View.VISIBLE);
            } else {
                av3.setVisibility(View.VISIBLE);
                av2.setVisibility(View.GONE);
            }

            // Listeners are set again on every bind and use the listener argument, so a null
            // listener makes taps do nothing.
            wordStarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onShowRate();
                    }
                }
            });

            av1.setOnClickListener(view -> {
                if (listener != null)
                    listener.onSelected(av1);
            });
            av2.setOnClickListener(view -> {
                if (listener != null)
                    listener.onSelected(av2);
            });
            av3.setOnClickListener(view -> {
                if (listener != null)
                    listener.onSelected(av3);
            });

        }

        /**
         * Word-only form: sets margin and text the same way, hides all three audio views and
         * leaves the star view and its listener as they were.
         */
        public void setData(String result, boolean isFromSearch) {

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvWord.getLayoutParams();
            if (!isFromSearch) {
                layoutParams.topMargin = 0;
            } else
                layoutParams.topMargin = ScreenUtil.dp2px(tvWord.getContext(), 159f);
            tvWord.setLayoutParams(layoutParams);

            tvWord.setText(result);
            av1.setVisibility(View.GONE);
            av2.setVisibility(View.GONE);
            av3.setVisibility(View.GONE);

        }
    }

    public static class UsageHolder extends RecyclerView.ViewHolder {

        TextView tvSubTitle;
        SelectableTextView tvUsageEn;
        SelectableTextView tvUsageTran;

        public UsageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Nothing changes unless content or translation is non-empty; then all three texts are
         * made visible and each non-empty piece is rendered through setBoldWordWithB in the
         * example text colour. An empty title leaves the subtitle's previous text.
         */
        public void setData(SearchWordBean.UsageBean bean, AudioPlayListener audioPlayListener) {
            if (!TextUtils.isEmpty(bean.getContent()) || !TextUtils.isEmpty(bean.getTran())) {
                tvSubTitle.setVisibility(View.VISIBLE);
                tvUsageEn.setVisibility(View.VISIBLE);
                tvUsageTran.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(bean.getTitle())) {
                    CommonUtil.setBoldWordWithB(bean.getTitle(), tvSubTitle, true);
                    tvSubTitle.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_example_text));
                }


                if (!TextUtils.isEmpty(bean.getContent())) {
                    CommonUtil.setBoldWordWithB(bean.getContent(), tvUsageEn, true);
                    tvUsageEn.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_example_text));
                }
                if (!TextUtils.isEmpty(bean.getTran())) {
                    CommonUtil.setBoldWordWithB(bean.getTran(), tvUsageTran, true);
                    tvUsageTran.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_example_text));
                }
                // Selection colours are read from the current skin on every bind.
                tvUsageEn.setSelectTextBackColor(SkinCompatResources.getInstance().getColor(R.color.recite_search_bg));
                tvUsageEn.setSelectTextFrontColor(SkinCompatResources.getInstance().getColor(R.color.recite_search_high_light));
                tvUsageTran.setSelectTextBackColor(SkinCompatResources.getInstance().getColor(R.color.recite_search_bg));
                tvUsageTran.setSelectTextFrontColor(SkinCompatResources.getInstance().getColor(R.color.recite_search_high_light));
                // The tapped word goes to onSelectWord if a listener exists; 200 ms later the text
                // colour and bold markup are applied again from the bean.
                tvUsageEn.setOnWordClickListener(new OnWordClickListener() {
                    @Override
                    protected void onNoDoubleClick(String s) {
                        if (audioPlayListener != null) {
                            audioPlayListener.onSelectWord(s);
                        }
                        tvUsageEn.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tvUsageEn.setTextColor(SkinCompatResources.getInstance()
                                        .getColor(R.color.recite_example_text));
                                CommonUtil.setBoldWordWithB(bean.getContent(), tvUsageEn, true);
                            }
                        }, 200);
                    }
                });
                // The same handling for the translation text, redrawn from bean.getTran().
                tvUsageTran.setOnWordClickListener(new OnWordClickListener() {

                    @Override
                    protected void onNoDoubleClick(String s) {
                        if (audioPlayListener != null) {
                            audioPlayListener.onSelectWord(s);
                        }
                        tvUsageTran.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tvUsageTran.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_example_text));
                                CommonUtil.setBoldWordWithB(bean.getTran(), tvUsageTran, true);
                            }
                        }, 200);
                    }
                });
            }
        }
    }


    @SuppressWarnings("WeakerAccess")
    public static class TitleHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        ImageView imgClose;
        private AudioPlayListener audioPlayListener;
        private View llRoot;

        /**
         * Rows start at zero height and get WRAP_CONTENT only in setData when titleStatus.isShow
         * is true, so hidden titles take no space.
         */
        public TitleHolder(View itemView) {
            super(itemView);
            llRoot = itemView;
            ButterKnife.bind(this, itemView);
            RecyclerView.LayoutParams linearParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            linearParams.height = 0;
            itemView.setLayoutParams(linearParams); //使设置好的布局参数应用到控件

            // A tap flips titleStatus.isClose, shows the down arrow when it becomes closed and the
            // up arrow when it opens, then asks the listener to refresh. titleStatus is only set
            // in setData, so setData has to run before the first tap.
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

        private SearchDataManager.TitleStatus titleStatus;
        /**
         * Keeps the status and listener for the close-icon handler set in the constructor.
         */
        public void setData(SearchDataManager.TitleStatus titleStatus, AudioPlayListener audioPlayListener) {
            this.titleStatus = titleStatus;
            this.audioPlayListener = audioPlayListener;
            if (titleStatus.isShow){
                tvTitle.setText(titleStatus.title);
                RecyclerView.LayoutParams linearParams = (RecyclerView.LayoutParams) llRoot.getLayoutParams();
                linearParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                llRoot.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
            } else {
                RecyclerView.LayoutParams linearParams = (RecyclerView.LayoutParams) llRoot.getLayoutParams();
                linearParams.height = 0;
                llRoot.setLayoutParams(linearParams);
            }
        }
    }

    @SuppressWarnings("WeakerAccess")
    public static class ThesaurusHolder extends RecyclerView.ViewHolder {

        TextView tvSubtitle;

        public ThesaurusHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Only a non-empty unit list makes the subtitle visible; titles containing <b> go through
         * setBoldWordWithB, others through setBoldWordWithI. An empty or null list leaves
         * visibility as the layout or a previous bind set it.
         */
        public void setData(SearchWordBean.Thesaurus thesaurus) {
            if (thesaurus != null && thesaurus.getUnitList() != null && thesaurus.getUnitList().size() > 0) {
                tvSubtitle.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(thesaurus.getTitle())) {
                    if (thesaurus.getTitle().contains("<b>")) {
                        CommonUtil.setBoldWordWithB(thesaurus.getTitle(), tvSubtitle, true);
                    } else {
                        CommonUtil.setBoldWordWithI(thesaurus.getTitle(), tvSubtitle, true);
                    }
                }
            }
        }

        /**
         * Same rule as the thesaurus overload, applied to partnership data.
         */
        public void setData(SearchWordBean.WordPartnershipBean thesaurus) {
            if (thesaurus != null && thesaurus.getUnitList() != null && thesaurus.getUnitList().size() > 0) {
                tvSubtitle.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(thesaurus.getTitle())) {
                    if (thesaurus.getTitle().contains("<b>")) {
                        CommonUtil.setBoldWordWithB(thesaurus.getTitle(), tvSubtitle, true);
                    } else {
                        CommonUtil.setBoldWordWithI(thesaurus.getTitle(), tvSubtitle, true);
                    }
                }
            }
        }


    }

    @SuppressWarnings("WeakerAccess")
    public static class ThesaurusItemHolder extends RecyclerView.ViewHolder {
        TextView tvPosp;
        SelectableTextView tvContent;


        public ThesaurusItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The part-of-speech label gets a trailing dot, so "n" shows as "n."; when isShowPosp is
         * false the label is blanked.
         */
        public void setData(SearchWordResultAdapter.ContentBean bean, AudioPlayListener audioPlayListener) {
            if (bean.isShowPosp()) {
                if (!TextUtils.isEmpty(bean.getPosp())) {
                    tvPosp.setText(bean.getPosp() + ".");
                }
            } else {
                tvPosp.setText("");
            }
            // Text containing <b> is rendered with setBoldWordWithB, any other with
            // setBoldWordWithI, in the definition text colour.
            if (!TextUtils.isEmpty(bean.getText())) {
                if (bean.getText().contains("<b>")) {
                    CommonUtil.setBoldWordWithB(bean.getText(), tvContent, true);
                } else {
                    CommonUtil.setBoldWordWithI(bean.getText(), tvContent, true);
                }
                tvContent.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_def_text));
            }
            tvContent.setSelectTextBackColor(SkinCompatResources.getInstance().getColor(R.color.recite_search_bg));
            tvContent.setSelectTextFrontColor(SkinCompatResources.getInstance().getColor(R.color.recite_search_high_light));
            // Unlike most rows, audioPlayListener is called here without a null check, so this row
            // needs a non-null listener.
            tvContent.setOnWordClickListener(new OnWordClickListener() {
                @Override
                protected void onNoDoubleClick(String s) {
                    audioPlayListener.onSelectWord(s);
                    // 200 ms after the tap the colour and markup are applied again with the same
                    // <b>/<i> rule as above.
                    tvContent.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tvContent.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_def_text));
                            if (!TextUtils.isEmpty(bean.getText())) {
                                if (bean.getText().contains("<b>")) {
                                    CommonUtil.setBoldWordWithB(bean.getText(), tvContent, true);
                                } else {
                                    CommonUtil.setBoldWordWithI(bean.getText(), tvContent, true);
                                }
                            }
                        }
                    }, 200);
                }
            });
        }
    }

    @SuppressWarnings("WeakerAccess")
    public static class InflectionHolder extends RecyclerView.ViewHolder {

        TextView tvSubTitle;

        public InflectionHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * A null or empty word changes nothing.
         */
        public void setData(String word) {
            if (!TextUtils.isEmpty(word)) {
                tvSubTitle.setVisibility(View.VISIBLE);
                tvSubTitle.setText(word);
            }
        }
    }

    @SuppressWarnings("WeakerAccess")
    public static class WordLinkHolder extends RecyclerView.ViewHolder {

        TextView tvSubTitle;


        public WordLinkHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Always uses the <i> markup renderer; empty text leaves the row unchanged.
         */
        public void setData(String wordLinkBean) {
            if (!TextUtils.isEmpty(wordLinkBean)) {
                tvSubTitle.setVisibility(View.VISIBLE);
                CommonUtil.setBoldWordWithI(wordLinkBean, tvSubTitle, true);
            }
        }
    }

    @SuppressWarnings("WeakerAccess")
    public static class SenseHolder extends RecyclerView.ViewHolder {
        TextView tvSequence;
        TextView tvPosp;
        ImageView ivFavorite;
        DefinitionView definitionView;
        View divider;
        private boolean isCollect;
        private AudioPlayListener audioPlayListener;

        public SenseHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * A null bean changes nothing; otherwise the number, part of speech, definition, favourite
         * state and all tap handlers are set again from it.
         */
        public void setData(SearchWordBean.SenseInfoBean bean, AudioPlayListener audioPlayListener) {
            this.audioPlayListener = audioPlayListener;
            if (bean != null) {
                // The first sense (index 1) hides the divider; every other index shows it.
                if (bean.getSenseIndex() == 1) {
                    divider.setVisibility(View.GONE);
                } else {
                    divider.setVisibility(View.VISIBLE);
                }
                tvSequence.setText("" + bean.getSenseIndex());
                if (StringUtils.isNotBlank(bean.getPosp())) {
                    tvPosp.setText(bean.getPosp());
                } else {
                    // A fixed fallback character replaces a blank part of speech.
                    tvPosp.setText("\uff0d");
                }
                // The definition is def (or empty) followed by a cross-reference marker and bold
                // xrse, then the same for xrsa; for example def "a dog" with xrse "hound" becomes
                // "a dog" + marker + "<b>hound</b>".
                String defention = StringUtils.isNotBlank(bean.getDef()) ? bean.getDef() : "";
                if (StringUtils.isNotBlank(bean.getXrse())) {
                    defention += ("\u2192 see" + "<b>" + bean.getXrse() + "</b>");
                }

                if (StringUtils.isNotBlank(bean.getXrsa())) {
                    defention += ("\u2192 see" + "<b>" + bean.getXrsa() + "</b>");
                }
                String translation = StringUtils.isNotBlank(bean.getTran()) ? bean.getTran() : "";

                // The favourite icon appears only when both def and tran are non-blank.
                if (StringUtils.isBlank(bean.getDef()) || StringUtils.isBlank(bean.getTran())) {
                    ivFavorite.setVisibility(View.GONE);
                } else {
                    ivFavorite.setVisibility(View.VISIBLE);
                }
                definitionView.setData(defention, translation, bean.getSenseId());
                // Taps on the rl_sound_am area inside the definition view are reported as
                // onSelected(definitionView).
                RelativeLayout layoutAm = definitionView.findViewById(R.id.rl_sound_am);
                layoutAm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (audioPlayListener != null) {
                            audioPlayListener.onSelected(definitionView);
                        }
                    }
                });
                SelectableTextView selectableTextView = definitionView.findViewById(R.id.tv_definition);
                selectableTextView.setSelectTextBackColor(SkinCompatResources.getInstance().getColor(R.color.recite_search_bg));
                selectableTextView.setSelectTextFrontColor(SkinCompatResources.getInstance()
                        .getColor(R.color.recite_search_high_light));
                // Copied into an effectively final local so the delayed redraw can use the full
                // text, cross-references included.
                String finalDefention = defention;
                selectableTextView.setOnWordClickListener(new OnWordClickListener() {
                    @Override
                    protected void onNoDoubleClick(String s) {
                        if (audioPlayListener != null) {
                            audioPlayListener.onSelectWord(s);
                        }
                        selectableTextView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                selectableTextView.setTextColor(SkinCompatResources.getInstance()
                                        .getColor(R.color.recite_def_text));
                                CommonUtil.setBoldWordWithB(finalDefention, selectableTextView, true);
                            }
                        }, 200);
                    }
                });
                // isCollect mirrors bean.isFavouriteStatus and decides which branch the icon tap
                // takes.
                isCollect = bean.isFavouriteStatus();
                if (isCollect) {
                    ivFavorite.setImageResource(R.drawable.collect_active);
                } else {
                    ivFavorite.setImageResource(R.drawable.collect_default);
                }
                ivFavorite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing a favourite always updates the icon, bean and flag; adding one
                        // does so only when changeMyFavouriteSense returns true. Either way
                        // ChangeFavoriteList and a ChangeFavoriteStatus with the sense id and new
                        // state are then posted.
                        if (isCollect) {
                            ivFavorite.setImageResource(R.drawable.collect_default);
                            SUserWordDataManager.getInstance().changeMyFavouriteSense(String.valueOf(bean.getSenseId()), false);
                            bean.setFavouriteStatus(false);
                            isCollect = !isCollect;
                            EventBus.getDefault().post(new ChangeFavoriteList());
                            ChangeFavoriteStatus changeFavoriteStatus = new ChangeFavoriteStatus();
                            changeFavoriteStatus.setSenseId(bean.getSenseId());
                            changeFavoriteStatus.setFavorite(isCollect);
                            EventBus.getDefault().post(changeFavoriteStatus);
                        } else {
                            if (SUserWordDataManager.getInstance().changeMyFavouriteSense(String.valueOf(bean.getSenseId()), true)) {
                                ivFavorite.setImageResource(R.drawable.collect_active);
                                bean.setFavouriteStatus(true);
                                isCollect = !isCollect;
                                EventBus.getDefault().post(new ChangeFavoriteList());
                                ChangeFavoriteStatus changeFavoriteStatus = new ChangeFavoriteStatus();
                                changeFavoriteStatus.setSenseId(bean.getSenseId());
                                changeFavoriteStatus.setFavorite(isCollect);
                                EventBus.getDefault().post(changeFavoriteStatus);
                            }
                        }
                    }
                });
            }
        }
    }

    @SuppressWarnings("WeakerAccess")
    public static class ExampleHolder extends RecyclerView.ViewHolder {

        SenetenceView senetenceView;

        public ExampleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The row is left unchanged when the example, its sentence or its translation is null.
         */
        public void setData(SearchWordBean.ExampleInfoListBean example, final AudioPlayListener audioPlayListener, int senseId) {
            if (example != null && example.getExampleEx() != null && example.getExampleTran() != null) {
                // Builds an optional bracketed syntax prefix, then the trimmed sentence and
                // translation with inner newlines removed, joined by one newline; syntax "V n",
                // sentence " He ran.\n" and translation "T" give "[V n] He ran.\nT".
                String exLbsyntax = (!TextUtils.isEmpty(example.getExLbsyntax()) ? "[" + example.getExLbsyntax() + "] " : "");
                String exampleStr = exLbsyntax + example.getExampleEx().trim().replace("\n", "") + "\n" +
                        example.getExampleTran().trim().replace("\n", "");
                senetenceView.setData(exampleStr,senseId, example.getExId());
                RelativeLayout layoutAm = senetenceView.findViewById(R.id.rl_sound_am);
                layoutAm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (audioPlayListener != null) {
                            audioPlayListener.onSelected(senetenceView);
                        }
                    }
                });
                // The selectable sentence text is tv_soundmark_am inside the sentence view.
                SelectableTextView tvSentence = senetenceView.findViewById(R.id.tv_soundmark_am);
                tvSentence.setSelectTextBackColor(SkinCompatResources.getInstance().getColor(R.color.recite_search_bg));
                tvSentence.setSelectTextFrontColor(SkinCompatResources.getInstance()
                        .getColor(R.color.recite_search_high_light));
                tvSentence.setOnWordClickListener(new OnWordClickListener() {
                    @Override
                    protected void onNoDoubleClick(String s) {
                        // onSelectWord is called without a null check, so example rows need a
                        // non-null listener; after 200 ms the combined text is redrawn.
                        audioPlayListener.onSelectWord(s);
                        tvSentence.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tvSentence.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_def_text));
                                CommonUtil.setBoldWordWithB(exampleStr, tvSentence, true);
                            }
                        }, 200);
                    }
                });
            }
        }
    }

    @SuppressWarnings("WeakerAccess")
    public static class PronHolder extends RecyclerView.ViewHolder {

        TextView tvContent;

        /**
         * Starts at zero height; setData expands it only when there is text to show.
         */
        public PronHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            RecyclerView.LayoutParams linearParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            linearParams.height = 0;
            itemView.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
        }

        /**
         * Builds usageText plus a newline, then usageTran; if both are empty the height is set to
         * 0. A null contextUsage leaves the height as it was.
         */
        public void setData(SearchWordBean.WordUsage contextUsage) {
            if (contextUsage != null) {
                StringBuilder builder = new StringBuilder();
                if (!TextUtils.isEmpty(contextUsage.getUsageText())) {
                    builder.append(contextUsage.getUsageText() + "\n");
                }
                if (!TextUtils.isEmpty(contextUsage.getUsageTran())) {
                    builder.append(contextUsage.getUsageTran());
                }
                if (!TextUtils.isEmpty(builder.toString())) {
                    tvContent.setText(builder.toString());
                    RecyclerView.LayoutParams linearParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                    linearParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    itemView.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
                } else {
                    RecyclerView.LayoutParams linearParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                    linearParams.height = 0;
                    itemView.setLayoutParams(linearParams);
                }
            }
        }
    }

    @SuppressWarnings("WeakerAccess")
    public static class PhvbHolder extends RecyclerView.ViewHolder {

        PhvbView phvbView;
        TextView tvSequenceNum;
        private AudioPlayListener audioPlayListener;

        /**
         * Zero height until setData receives a non-null list.
         */
        public PhvbHolder(View itemView) {
            super(itemView);
            RecyclerView.LayoutParams linearParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            linearParams.height = 0;
            itemView.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
            ButterKnife.bind(this, itemView);
        }

        /**
         * Expands the row, hands the listener and strings to the PhvbView and numbers the row
         * after the senses.
         */
        public void setData(List<SearchWordBean.SenseInfoBean> senseInfoBeans, List<String> content, AudioPlayListener audioPlayListener) {
            if (content != null) {
                this.audioPlayListener = audioPlayListener;
                RecyclerView.LayoutParams linearParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                linearParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                itemView.setLayoutParams(linearParams); //使设置好的布局参数应用到控件

                phvbView.setAudioPlayListener(audioPlayListener);
                phvbView.setStringList(content);
                if (senseInfoBeans != null) {
                    // The number follows the last sense: 3 senses give "4". A null sense list
                    // leaves the previous number.
                    tvSequenceNum.setText(senseInfoBeans.size() + 1 + "");
                }
            }
        }
    }

}

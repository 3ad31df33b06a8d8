/*
 * Shows a word split into hyphen-separated parts, a list of its affix entries, and the same-root
 * words of the selected affix. Opened by ids (form 0), it reads the affix record for a sense from
 * SStudyProgressDataManager. Opened from search (form 1), it parses a WordAffix passed as JSON in
 * the arguments. The selected index clickIndex drives three things: the adapter's click index, the
 * highlighted part of tvWord, and affixId, whose same-root words are fetched from the API and
 * cached per id in affixMap. Taps on a list row and taps on a word part both end in
 * getClickAffixIdAndUpdateSameRootWords.
 */
package com.brabevel.fragment.study;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.brabevel.R;
import com.brabevel.adapter.AffixAdapterInAffixDetail;
import com.brabevel.adapter.AffixWordAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.SearchWordBean;
import com.brabevel.bean.api.affix.AffixDetailInfo;
import com.brabevel.bean.api.affix.AffixInfo;
import com.brabevel.enums.AffixTypeEnum;
import com.brabevel.module.SAudioFileManager;
import com.brabevel.module.SStudyProgressDataManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.ParamsUtil;
import com.brabevel.util.log.TopLog;
import com.brabevel.view.MySelectableTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import rx.SingleSubscriber;

import skin.support.content.res.SkinCompatResources;

public class FragmentAffixDetail extends BaseFragment {


    MySelectableTextView tvWord;
    RecyclerView lvAffix;
    RecyclerView rvAffixWord;
    RelativeLayout rlEmpty;

    /**
     * Argument keys; onCreate uses the presence of WORDAFFIX to tell the search entry point from
     * the id one.
     */
    private static final String AFFIX_ID = "AFFIX_ID";
    private static final String SENSE_ID = "SENSE_ID";
    private static final String CLICK_INDEX = "CLICK_INDEX";
    private static final String WORDAFFIX = "WORDAFFIX";
    private static final String GROUPAFFIX = "GROUPAFFIX";
    private static final String FORM = "FORM";
    TextView tvWordCount;

    private int affixId;
    private int senseId;
    private int clickIndex;
    /**
     * Root text of each displayed entry, filled in the same loop as displayedAffixInfos, so index
     * i here matches list row i for every row except the appended memory row.
     */
    private List<String> affixList;
    /**
     * The hyphen-separated parts of affixWord, matched against affixList to find which part to
     * highlight.
     */
    private List<String> splitWordList;
    private String affixWord;
    private List<AffixInfo> affixInfos;
    /**
     * Cache keyed by affix id, holding the same-root words under "WORDAFFIX" and group affixes
     * under "GROUPAFFIX"; only successful responses are stored.
     */
    private HashMap<Integer, HashMap<String, List<String>>> affixMap;
    private AffixAdapterInAffixDetail adapter;
    private AffixDetailInfo affixDetailInfo;
    private String associate;
    private AffixWordAdapter affixAdapter;
    /**
     * The exact list handed to the adapter, used to map a clicked position back to an affix id.
     */
    private List<AffixInfo> shownAffixInfos;




    /**
     * 0 when opened by ids, 1 when opened from search; it selects the data source in initView and
     * the back behaviour in onBackViewClick.
     */
    private int form = 0;

    /**
     * @param affixId    前缀id
     * @param senseId    义项id
     * @param clickIndex 点击的位置
     */
    public static FragmentAffixDetail newInstance(int affixId, int senseId, int clickIndex) {
        FragmentAffixDetail fragment = new FragmentAffixDetail();
        Bundle args = new Bundle();
        args.putInt(AFFIX_ID, affixId);
        args.putInt(SENSE_ID, senseId);
        args.putInt(CLICK_INDEX, clickIndex);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 从搜索页面跳转而来
     *
     * @param clickIndex 点击的词根的位置
     */

    public static FragmentAffixDetail newInstance(SearchWordBean.WordAffix affixInfo, int clickIndex) {
        FragmentAffixDetail fragment = new FragmentAffixDetail();
        Bundle args = new Bundle();
        // The bean is serialized because it is stored as a String argument; onCreate parses it
        // back with JsonUtil.
        args.putString(WORDAFFIX, JsonUtil.toJson(affixInfo));
        args.putInt(CLICK_INDEX, clickIndex);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_affix_detail;
    }


    @Override
    protected String getTitleStr() {
        return "同根词";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is absent, so a missing index selects the first
            // entry.
            clickIndex = bundle.getInt(CLICK_INDEX);
            //判断是从学习页面还是从搜索页面跳转而来
            if (!bundle.containsKey(WORDAFFIX)) {
                affixId = bundle.getInt(AFFIX_ID);
                senseId = bundle.getInt(SENSE_ID);

            } else {
                form = 1;
                String wordAffixStr = bundle.getString(WORDAFFIX);
                SearchWordBean.WordAffix wordAffix = JsonUtil.fromJson(wordAffixStr, SearchWordBean.WordAffix.class);
                // A null anywhere in the chain, or an out-of-range clickIndex, is caught and
                // printed, keeping whatever was assigned before it. With clickIndex 3 and two
                // entries, affixInfos, associate and affixWord are set but affixId stays 0.
                try {
                    affixInfos = wordAffix.getContentV2().getAffixInfo();
                    associate = wordAffix.getContentV2().getAssociate();
                    affixWord = wordAffix.getAffixWord();
                    // The id comes from the unfiltered list, before setAffixView drops incomplete
                    // and memory entries.
                    affixId = wordAffix.getContentV2().getAffixInfo().get(clickIndex).getId();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        // Created here so initData can look up any id before the first response arrives.
        affixMap = new HashMap<>();

    }


    @Override
    public void onSafeActivityCreated() {
        // initView must run first: it fills affixList, splitWordList and the adapter that the
        // click paths set up by initEvent rely on.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        affixList = new ArrayList<>();
        if (form == 0) {
            SStudyProgressDataManager dataManager = SStudyProgressDataManager.getInstance();
            // Linked users read the full affix record and others the trial one; either lookup may
            // return null for the sense.
            if (userInfo.isWordLinkStatus()) {
                affixDetailInfo = dataManager.getAffixBySenseId(senseId);
                if (affixDetailInfo != null) {
                    affixInfos = affixDetailInfo.getAffixInfo();
                    affixWord = affixDetailInfo.getAffixWord();
                }
            } else {
                affixDetailInfo = dataManager.getTrialAffixBySenseId(senseId);
                if (affixDetailInfo != null) {
                    affixInfos = affixDetailInfo.getAffixInfo();
                    affixWord = affixDetailInfo.getAffixWord();
                }
            }
            if (affixDetailInfo != null)
                associate = affixDetailInfo.getAssociate();
        }

        // Opened by ids for a sense with no record there is no word to split; only the same-root
        // words requested by affixId in initData are shown.
        if (form == 1 || affixDetailInfo != null)
            setAffixView();
        // The word list is shown and the empty view hidden until loadData decides otherwise.
        rvAffixWord.setVisibility(View.VISIBLE);
        rlEmpty.setVisibility(View.GONE);

    }

    private void setAffixView() {
        //处理关联词的数据
        List<AffixInfo> displayedAffixInfos = new ArrayList<>();
        AffixInfo affixInfo;
        // For example, "in-spect" gives ["in", "spect"], the parts the user can tap and that get
        // highlighted.
        splitWordList = new ArrayList<>(Arrays.asList(affixWord.split("-")));
        tvWord.setText(affixWord);
        // Entries with both data and tran blank, or already of MEMORY type, are skipped, so
        // positions here differ from those in affixInfos.
        for (int i = 0; i < affixInfos.size(); i++) {
            //判断数据不全的词根和关联词条目不显示
            if ((StringUtils.isBlank(affixInfos.get(i).getData()) && StringUtils.isBlank(affixInfos.get(i).getTran()))
                    || affixInfos.get(i).getType().equals(AffixTypeEnum.MEMORY.getCode())) {
                continue;
            }
            displayedAffixInfos.add(affixInfos.get(i));
            // Takes the root before "=", with hyphens removed and whitespace trimmed: data "in- =
            // not" becomes "in  = not", splits to "in  ", and trims to "in". Null data yields an
            // empty root.
            String[] split = StringUtils.defaultString(affixInfos.get(i).getData()).replace("-", "").split("=");
            affixList.add(split[0].trim());
        }

        // The associate text is appended last as a synthetic MEMORY row, so it has no matching
        // affixList entry.
        if (StringUtils.isNotBlank(associate)) {
            affixInfo = new AffixInfo();
            affixInfo.setType(AffixTypeEnum.MEMORY.getCode());
            affixInfo.setTran(associate);
            displayedAffixInfos.add(affixInfo);
        }

        adapter = new AffixAdapterInAffixDetail(displayedAffixInfos, clickIndex, false);
        shownAffixInfos = displayedAffixInfos;
        // The affix list cannot scroll vertically by itself.
        lvAffix.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        lvAffix.setFocusable(false);
        lvAffix.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position) -> {
            getClickAffixIdAndUpdateSameRootWords(position);

        });

        // Highlights the word part that matches the initially selected entry.
        setView4AffixWord(clickIndex);
    }


    private void initEvent() {
        // Colours are read through SkinCompatResources so they follow the active skin.
        tvWord.setTextColor(SkinCompatResources.getInstance().getColor(R.color.col_7a7a7f));
        tvWord.setSelectTextBackColor(SkinCompatResources.getInstance().getColor(R.color.white));
        tvWord.setSelectTextFrontColor(SkinCompatResources.getInstance().getColor(R.color.col_5C7DD6));
        tvWord.setOnWordClickListener(new MySelectableTextView.OnWordClickListener() {
            @Override
            protected void onNoDoubleClick(String word) {
                // Hyphen separators are ignored; a tapped part that matches no entry just restores
                // the highlight of the current selection.
                if (word != null && !"-".equals(word)) {
                    int index = getUsableClickIndex(word);
                    if (index != -1) {
                        getClickAffixIdAndUpdateSameRootWords(index);
                    } else {
                        setView4AffixWord(clickIndex);
                    }
                }
            }
        });
    }

    private void getClickAffixIdAndUpdateSameRootWords(int index) {
        // Disables tvWord for 400 ms so quick repeated taps on the word cannot start overlapping
        // selections.
        setAffixAndWordEnable();
        //这里拿词根树的点击的id，然后调用词根的详细内容的接口
        clickIndex = index;
        adapter.setClickIndex(index);
        setView4AffixWord(index);
        // index is a shownAffixInfos position, which lines up with affixList for all rows but the
        // appended memory row.
        affixId = shownAffixInfos.get(index).getId();
        // Shows cached words or requests them, then stops any audio started for the previous
        // selection.
        initData();
        SAudioFileManager.getInstance().releaseMediaPlayer();
    }


    /**
     * Matching ignores case and returns the first hit, so duplicate roots always resolve to the
     * earlier entry; -1 means no match.
     */
    private int getUsableClickIndex(String selectWord) {
        if (affixList != null) {
            for (int i = 0; i < affixList.size(); i++) {
                if (selectWord.equalsIgnoreCase(affixList.get(i))) {
                    return i;
                }
            }
        }

        return -1;

    }

    /**
     * 给词名称某部分上色
     */
    private void setView4AffixWord(int index) {
        // index must be within affixList.
        String affix = affixList.get(index);
        int affixIndex = -1;
        int newAffixStartIndex = 0;
        int newAffixEndIndex = 0;
        int affixLength;
        // The loop does not break, so when a root appears twice in the word, the last matching
        // part is highlighted.
        if (splitWordList != null) {
            for (int i = 0; i < splitWordList.size(); i++) {
                if (affix.equalsIgnoreCase(splitWordList.get(i))) {
                    affixIndex = i;
                }
            }
        }

        if (affixIndex == -1) {
            return;
        }

        // The start offset is the length of the earlier parts plus one per hyphen. For
        // "in-spect-ion" and "ion", affixIndex is 2 and sum is 2 + 5 = 7, so the span runs from 9
        // to 12, exactly the letters "ion".
        String[] split = affixWord.split("-");
        int sum = 0;
        for (int i = 0; i <= affixIndex; i++) {
            if (i == affixIndex) {
                affixLength = split[i].length();
                newAffixEndIndex = sum + affixLength;
                break;
            } else {
                sum += split[i].length();
            }
        }
        newAffixStartIndex = sum + affixIndex;
        newAffixEndIndex = newAffixEndIndex + affixIndex;

        // An empty matched part gives start equal to end, and then the word is shown without
        // colouring.
        if (newAffixStartIndex < newAffixEndIndex) {
            CommonUtil.setCollinsDividerAndAffixColor("-", affixWord, tvWord, Color.parseColor("#5C7DD6"),
                    newAffixStartIndex, newAffixEndIndex);
        } else {
            tvWord.setText(affixWord);
        }


    }


    private void setAffixAndWordEnable() {
        tvWord.setEnabled(false);
        // Re-enables the view only if it is still bound when the 400 ms delay ends.
        tvWord.postDelayed(() -> {
            if (tvWord != null) {
                tvWord.setEnabled(true);
            }
        }, 400);


    }

    private void initData() {
        // A cached id is shown at once; otherwise the request fills the cache and shows the words
        // on success.
        if (affixMap.get(affixId) != null) {
            loadData();
        } else {
            getAffixInfo();
        }
    }

    //获取这个前缀相关词根的信息
    private void getAffixInfo() {
        Map<String, Object> params = ParamsUtil.makeOneByToken();
        params.put("affix_id", affixId);
        // Captures the id at request time, because the user may pick another affix before the
        // response arrives.
        final int requestedAffixId = affixId;
        addSubscription(ApiFactory.getInstance().getAffixDetail(params, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String importUrl) {
                // Only code 200 with a non-null result and affixWordList is cached, and shown if
                // its affix is still selected.
                // Other responses and errors change nothing and cache nothing, so the next
                // selection retries.
                JSONObject jsonObject = JSON.parseObject(importUrl);
                int code = jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE);

                if (code == ConstUtil.HTTP_CODE_SUCCESS) {
                    JSONObject result = jsonObject.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    if (result != null) {
                        JSONObject affixInfoObj = result.getJSONObject("affixInfo");
                        // affixStr is used only as the single group affix when groupAffixList is
                        // absent.
                        String affixStr = "";
                        if (affixInfoObj != null) {
                            affixStr = affixInfoObj.getString("affix");
                        }
                        JSONArray affixWordList = result.getJSONArray("affixWordList");
                        JSONArray groupAffixList = result.getJSONArray("groupAffixList");
                        if (affixWordList != null) {
                            List<String> affixData = JsonUtil.fromJson(affixWordList.toString(), new TypeToken<List<String>>() {
                            }.getType());
                            List<String> groupAffix;
                            if (groupAffixList != null) {
                                groupAffix = JsonUtil.fromJson(groupAffixList.toString(), new TypeToken<List<String>>() {
                                }.getType());
                            } else {
                                groupAffix = new ArrayList<>();
                                groupAffix.add(affixStr);
                            }

                            // This local map shadows the field, which is reached through
                            // FragmentAffixDetail.this.
                            HashMap<String, List<String>> affixMap = new HashMap<>();
                            affixMap.put("WORDAFFIX", affixData);
                            affixMap.put("GROUPAFFIX", groupAffix);
                            FragmentAffixDetail.this.affixMap.put(requestedAffixId, affixMap);
                            // A late response for an earlier selection is cached but not shown, so
                            // it cannot replace the current list.
                            if (requestedAffixId == affixId) {
                                loadData();
                            }

                        }
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                // Errors are only logged; the list from the previous selection stays on screen.
                TopLog.e(error.getMessage());
            }
        }));
    }

    private void loadData() {
        HashMap<String, List<String>> hashMap = affixMap.get(affixId);
        // Nothing is cached for this id yet, so the view is left unchanged.
        if (hashMap == null) return;
        List<String> affixData = hashMap.get("WORDAFFIX");
        List<String> groupAffix = hashMap.get("GROUPAFFIX");
        if (affixData != null && affixData.size() > 0) {
            tvWordCount.setText(affixData.size() + "");
            rvAffixWord.setVisibility(View.VISIBLE);
            rlEmpty.setVisibility(View.GONE);
            // A new adapter and layout manager are built each time a list is shown.
            affixAdapter = new AffixWordAdapter(getAppContext(), affixData, groupAffix);
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            rvAffixWord.setLayoutManager(manager);
            // Tapping a word starts a smooth scroll, then scrollToPositionWithOffset pins that row
            // to the top with offset 0.
            affixAdapter.setOnItemClickListener((view1, position) -> {
                rvAffixWord.smoothScrollToPosition(position);
                manager.scrollToPositionWithOffset(position, 0);
            });
            rvAffixWord.setAdapter(affixAdapter);
        } else {
            // An empty or missing word list swaps to the empty view.
            rvAffixWord.setVisibility(View.GONE);
            rlEmpty.setVisibility(View.VISIBLE);
        }
    }


    public void onBackViewClick() {
        // When opened by ids, back closes the whole activity; when opened from search, it pops
        // only this fragment.
        if (form == 0) {
            getActivity().finish();
        } else {
            pop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops audio when the view goes away, as is also done on each selection change.
        SAudioFileManager.getInstance().releaseMediaPlayer();
    }


}

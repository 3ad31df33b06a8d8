/*
 * Flattens one word-search result into a single sectioned list of rows for a list adapter. Each
 * init method builds one section as a list of row objects and stores it under an integer key, and
 * the LinkedHashMap keeps the order in which initData inserts them. Most sections begin with a
 * TitleStatus row, and its isClose flag collapses the section to that one row. getSize, getType
 * and getInfo walk the sections in the same order with the same per-section sizes from
 * getTypeSize, so a flat position always maps to the same section and offset.
 */
package com.brabevel.adapter;

import android.text.TextUtils;

import com.brabevel.bean.SearchWordBean;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.util.StrUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SearchDataManager {
    /**
     * Insertion order fixes the display order. If initData runs again, putting an existing key
     * replaces its list but keeps the key in its first place.
     */
    private HashMap<Integer, List<Object>> datas = new LinkedHashMap<>();

    /**
     * Sums the visible rows of all sections, counting collapsed sections as their title row only.
     */
    public int getSize() {
        Integer key;
        List<Object> list;
        int size = 0;
        for (Map.Entry<Integer, List<Object>> entry : this.datas.entrySet()) {
            key = entry.getKey();
            list = entry.getValue();
            size += getTypeSize(key, list);
        }
        return size;
    }

    /**
     * Read once from the cached logged-in user when the manager is created. A later change to that
     * status is not seen by this instance.
     */
    private boolean boughtAffix = SUserCacheDataManager.getInstance().getCurLoginUserInfo().isWordLinkStatus();

    private int getTypeSize(Integer key, List<Object> list) {
        int size = 0;
        // Keys 0 and 1 always count as one row. Titled keys count one row when collapsed and all
        // rows when open, so [title, sense, example, example] counts 4 when open and 1 when
        // closed. Any other key counts 0, so its rows are never reached.
        switch (key) {
            case 0:
                size = 1;
                break;
            case 1:
                size = 1;
                break;
            case 2:
                // The cast needs every titled section to start with a TitleStatus, which each init
                // method adds first.
                size = ((TitleStatus) list.get(0)).isClose ? 1 : list.size();
                break;
            case 3:
                size = ((TitleStatus) list.get(0)).isClose ? 1 : list.size();
                break;
            case 4:
                size = ((TitleStatus) list.get(0)).isClose ? 1 : list.size();
                break;
            case 5:
                size = ((TitleStatus) list.get(0)).isClose ? 1 : list.size();
                break;
            case 6:
                size = ((TitleStatus) list.get(0)).isClose ? 1 : list.size();
                break;
            case 8:
                size = ((TitleStatus) list.get(0)).isClose ? 1 : list.size();
                break;
            case 60:
                size = ((TitleStatus) list.get(0)).isClose ? 1 : list.size();
                break;

        }
        return size;
    }

    /**
     * Adds up section sizes until the running sum passes position, then takes offset = position -
     * rows before the section. With sizes 1, 2, 4 and position 4, the sum reaches 7 at the third
     * section and the offset is 4 - 3 = 1. A position past the end returns 0.
     */
    public int getType(int position) {
        Integer key;
        List<Object> value;
        int size = 0;
        int sum = 0;
        int type = 0;
        for (Map.Entry<Integer, List<Object>> entry : this.datas.entrySet()) {
            key = entry.getKey();
            value = entry.getValue();
            size = getTypeSize(key, value);
            sum += size;
            if (position < sum) {
                type = getTypeByQuestion(key, value.get(position - (sum - size)));
                break;
            }
        }
        return type;

    }

    /**
     * Uses the same walk as getType and returns the row object, or null when position is past the
     * total size.
     */
    public Object getInfo(int position) {
        Object obj = null;
        Integer key;
        List<Object> value;
        int size = 0;
        int sum = 0;
        for (Map.Entry<Integer, List<Object>> entry : this.datas.entrySet()) {
            key = entry.getKey();
            value = entry.getValue();
            size = getTypeSize(key, value);
            sum += size;
            if (position < sum) {
                obj = value.get(position - (sum - size));
                break;
            }
        }
        return obj;
    }

    /**
     * The order of these calls sets the section order: header 0, affix 8, key 1, inflections 2,
     * usage 3, definitions 4, thesaurus 5, collocations 60, word link 6.
     */
    public void initData(SearchWordBean.ResultBean beabData) {
        initHeader(beabData);
        initAffix(beabData);
        initPorn(beabData);
        initInflection(beabData);
        initUseage(beabData);
        initDefinition(beabData);
        initTheasours(beabData);
        initWordParent(beabData);
        initWordLink(beabData);
    }

    /**
     * Uses the word info when present and otherwise falls back to the search body, so the header
     * section always has exactly one row.
     */
    private void initHeader(SearchWordBean.ResultBean beabData) {
        if (beabData != null) {
            List<Object> l = new ArrayList<>();
            if (beabData.getWordInfo() != null) {
                l.add(beabData.getWordInfo());
            } else {
                l.add(beabData.getSearchBody());
            }

            this.datas.put(0, l);
        }
    }

    /**
     * An untitled single-row section holding the word usage object, added only when that object is
     * non-null.
     */
    private void initPorn(SearchWordBean.ResultBean beabData) {
        if (beabData != null && beabData.getWordUsage() != null) {
            List<Object> l = new ArrayList<>();
            l.add(beabData.getWordUsage());
            this.datas.put(1, l);
        }
    }

    private void initAffix(SearchWordBean.ResultBean beabData) {
        // Without the purchase, the section is always added with an empty WordAffix placeholder,
        // even when beabData is null.
        if (boughtAffix) {
            if (beabData != null && beabData.getWordAffix() != null) {
                List<Object> l = new ArrayList<>();
                TitleStatus titleStatus = new TitleStatus();
                titleStatus.title = "刘毅词根词缀";
                l.add(titleStatus);
                SearchWordBean.ContentV2 contentV2 = beabData.getWordAffix().getContentV2();
                // Counts as content when the associate text is non-empty or the affix list has
                // entries. Otherwise the section keeps only its title with isShow false.
                if (!StrUtil.isEmpty(contentV2.getAssociate()) || (contentV2.getAffixInfo() != null && contentV2.getAffixInfo().size() != 0)) { //有词根或词缀
                    titleStatus.isShow = true;
                    l.add(beabData.getWordAffix());
                } else {//无词根或词缀
                    titleStatus.isShow = false;
                }
                this.datas.put(8, l);
            }
        } else {
            List<Object> l = new ArrayList<>();
            TitleStatus titleStatus = new TitleStatus();
            titleStatus.title = "刘毅词根词缀";
            l.add(titleStatus);
            l.add(new SearchWordBean.WordAffix());
            this.datas.put(8, l);
        }

    }

    private void initInflection(SearchWordBean.ResultBean beabData) {
        if (beabData != null && beabData.getInflections() != null) {
            List<Object> l = new ArrayList<>();
            TitleStatus titleStatus = new TitleStatus();
            titleStatus.title = "单词变形";
            l.add(titleStatus);
            // The inflections row is added even when the string is empty, and isShow is the only
            // signal that there is nothing to show.
            l.add(beabData.getInflections());
            titleStatus.isShow = !TextUtils.isEmpty(beabData.getInflections());
            this.datas.put(2, l);
        }
    }

    private void initUseage(SearchWordBean.ResultBean beabData) {
        if (beabData != null && beabData.getUsage() != null) {
            List<Object> l = new ArrayList<>();
            TitleStatus titleStatus = new TitleStatus();
            titleStatus.title = "用法说明";
            l.add(titleStatus);
            // The usage row is added only when its content or translation is non-empty.
            if (!TextUtils.isEmpty(beabData.getUsage().getContent()) || !TextUtils.isEmpty(beabData.getUsage().getTran())) {//有用法说明
                titleStatus.isShow = true;
                l.add(beabData.getUsage());
            } else {//无用法说明
                titleStatus.isShow = false;
            }
            this.datas.put(3, l);
        }
    }

    private void initDefinition(SearchWordBean.ResultBean beabData) {
        if (beabData != null) {
            List<Object> l = new ArrayList<>();
            TitleStatus titleStatus = new TitleStatus();
            titleStatus.title = "释义";
            l.add(titleStatus);
            List<SearchWordBean.SenseInfoBean> senseInfoBeanList = beabData.getSenseInfo();
            if (senseInfoBeanList != null && senseInfoBeanList.size() > 0) {
                // Each sense row is followed directly by its example rows, so the list reads
                // sense, examples, next sense, and so on.
                for (SearchWordBean.SenseInfoBean senseInfoBean : senseInfoBeanList) {
                    l.add(senseInfoBean);
                    // 例句中增加senseId
                    List<SearchWordBean.ExampleInfoListBean> exampleInfoList = senseInfoBean.getExampleInfoList();
                    for (SearchWordBean.ExampleInfoListBean e:exampleInfoList) {
                        // Stamps every example with its sense id so an example row can be tied
                        // back to its sense.
                        e.setSenseId(senseInfoBean.getSenseId());
                    }
                    l.addAll(exampleInfoList);
                }
            }
            //添加词组动词
            if (beabData.getPhvb() != null && beabData.getPhvb().getPhvbList() != null) {
                List<String> phvbListBeanList = beabData.getPhvb().getPhvbList();
                // The whole phrasal-verb list is added as a single row after all senses.
                l.add(phvbListBeanList);
            }
            // isShow depends only on the senses, so a section with phrasal verbs but no senses is
            // still marked as having nothing to show.
            titleStatus.isShow = beabData.getSenseInfo() != null && beabData.getSenseInfo().size() > 0;
            this.datas.put(4, l);
        }
    }

    private void initTheasours(SearchWordBean.ResultBean beabData) {
        if (beabData == null) {
            return;
        }
        List<Object> l = new ArrayList<>();
        TitleStatus titleStatus = new TitleStatus();
        titleStatus.title = "同类词";
        l.add(titleStatus);
        // Rows are the title, the Thesaurus object, then one ContentBean per unit across all
        // groups, or per flat entry.
        if (beabData.getThesaurus() != null && beabData.getThesaurus().getUnitList() != null && beabData.getThesaurus().getUnitList().size() > 0) {
            titleStatus.isShow = true;
            l.add(beabData.getThesaurus());

            if (beabData.getThesaurus().getUnitList() != null) {
                List<SearchWordResultAdapter.ContentBean> contentBeans = new ArrayList<>();
                for (int j = 0; j < beabData.getThesaurus().getUnitList().size(); j++) {
                    SearchWordBean.UnitListBeanX unitListBeanX = beabData.getThesaurus().getUnitList().get(j);
                    String posp = unitListBeanX.getPosp();
                    // A flat entry carries its own nums and text instead of an inner list.
                    if (unitListBeanX.getUnitList() == null && unitListBeanX.getText() != null) {
                        SearchWordResultAdapter.ContentBean contentBean = new SearchWordResultAdapter.ContentBean();
                        contentBean.setNums(unitListBeanX.getNums());
                        contentBean.setPosp(posp);
                        contentBean.setText(unitListBeanX.getText());
                        contentBean.setShowPosp(true);
                        contentBeans.add(contentBean);
                    }
                    // The loop condition guards against a null inner list. Only the first unit of
                    // each group shows its part of speech, so a group of three units gives the
                    // flags true, false, false.
                    for (int i = 0; unitListBeanX.getUnitList() != null && i < unitListBeanX.getUnitList().size(); i++) {
                        SearchWordResultAdapter.ContentBean contentBean = new SearchWordResultAdapter.ContentBean();
                        contentBean.setNums(unitListBeanX.getUnitList().get(i).getNums());
                        contentBean.setPosp(posp);
                        contentBean.setText(unitListBeanX.getUnitList().get(i).getText());
                        if (i == 0) {//第一个才显示词性信息
                            contentBean.setShowPosp(true);
                        }
                        contentBeans.add(contentBean);
                    }
                }
                l.addAll(contentBeans);
            }
        } else {
            //无内容
            titleStatus.isShow = false;
        }
        this.datas.put(5, l);
    }

    private void initWordParent(SearchWordBean.ResultBean beabData) {
        if (beabData == null) {
            return;
        }
        List<Object> l = new ArrayList<>();
        TitleStatus titleStatus = new TitleStatus();
        titleStatus.title = "词语搭配";
        l.add(titleStatus);
        // Same layout as the thesaurus, except that entries with no inner list are skipped and no
        // flat text rows are made.
        if (beabData.getWordPartnership() != null && beabData.getWordPartnership().getUnitList() != null && beabData.getWordPartnership().getUnitList().size() > 0) {
            titleStatus.isShow = true;
            l.add(beabData.getWordPartnership());

            if (beabData.getWordPartnership().getUnitList() != null) {
                List<SearchWordResultAdapter.ContentBean> contentBeans = new ArrayList<>();
                for (int j = 0; j < beabData.getWordPartnership().getUnitList().size(); j++) {
                    SearchWordBean.UnitListBeanX unitListBeanX = beabData.getWordPartnership().getUnitList().get(j);
                    String posp = unitListBeanX.getPosp();
                    if (unitListBeanX.getUnitList() != null) {
                        for (int i = 0; i < unitListBeanX.getUnitList().size(); i++) {
                            SearchWordResultAdapter.ContentBean contentBean = new SearchWordResultAdapter.ContentBean();
                            contentBean.setNums(unitListBeanX.getUnitList().get(i).getNums());
                            contentBean.setPosp(posp);
                            contentBean.setText(unitListBeanX.getUnitList().get(i).getText());
                            if (i == 0) {//第一个才显示词性信息
                                contentBean.setShowPosp(true);
                            }
                            contentBeans.add(contentBean);
                        }
                    }
                }
                l.addAll(contentBeans);
            }
        } else {
            //无内容
            titleStatus.isShow = false;
        }
        this.datas.put(60, l);
    }

    private void initWordLink(SearchWordBean.ResultBean beabData) {
        if (beabData == null) {
            return;
        }
        List<Object> l = new ArrayList<>();
        TitleStatus titleStatus = new TitleStatus();
        titleStatus.title = "词根词缀";
        l.add(titleStatus);
        // The word-link row is added only when its content is non-null.
        if (beabData.getWordLink() != null && beabData.getWordLink().getContent() != null) {
            titleStatus.isShow = true;
            l.add(beabData.getWordLink());
        } else {//无内容
            titleStatus.isShow = false;
        }
        this.datas.put(6, l);
    }


    /**
     * One per titled section. isClose starts false, so every section is expanded, and isShow tells
     * the view whether the section has any content.
     */
    public static class TitleStatus {
        public String title;
        public boolean isClose = false;
        public boolean isShow = true;
    }

    /**
     * Maps a section key and a row object to a view type. Title rows get their own codes (22, 33,
     * 44, 55, 61, 66, 89), and the other rows are told apart by class. In key 4 a sense gives 45,
     * an example 46 and anything else, such as the phrasal-verb list, 47. Unknown keys give 7.
     */
    private int getTypeByQuestion(Integer key, Object o) {
        int type = 0;
        switch (key) {
            case 0:
                type = 0;
                break;
            case 1:
                type = 1;
                break;
            case 2:
                type = o instanceof TitleStatus ? 22 : 2;
                break;
            case 3:
                type = o instanceof TitleStatus ? 33 : 3;
                break;
            case 4:
                type = o instanceof TitleStatus ? 44 : o instanceof SearchWordBean.SenseInfoBean ? 45 : o instanceof SearchWordBean.ExampleInfoListBean ? 46 : 47;
                break;
            case 5:
                // Inside the thesaurus section, the Thesaurus object gives 5, and each ContentBean
                // row falls through to 56.
                type = o instanceof TitleStatus ? 55 : o instanceof SearchWordBean.Thesaurus ? 5 : 56;
                break;
            case 6:
                type = o instanceof TitleStatus ? 66 : 6;
                break;
            case 8:
                type = o instanceof TitleStatus ? 89 : 8;
                break;
            case 60:
                type = o instanceof TitleStatus ? 61 : o instanceof SearchWordBean.WordPartnershipBean ? 60 : 62;
                break;
            default:
                type = 7;
                break;

        }
        return type;
    }
}

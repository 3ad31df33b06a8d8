/*
 * Shows a scrollable list of countries with dialing codes, grouped by initial letter, with a side
 * letter index for jumping between groups. onSafeActivityCreated runs initData before initView,
 * because the view setup needs the filled model list and header map. initData parses a
 * string-array resource into CountryCodeModel objects and records the position where each new
 * initial letter starts. initView hands that map to the item decoration and the IndexBar. Picking
 * a country saves its short name and code through SPUtil, posts a ChangeCountryCodeEvent on the
 * default EventBus, and pops this fragment.
 */
package com.brabevel.fragment.register;

import android.content.res.TypedArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.brabevel.R;
import com.brabevel.adapter.CountryCodeAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.CountryCodeModel;
import com.brabevel.eventbus.ChangeCountryCodeEvent;
import com.brabevel.local.SPConstants;
import com.brabevel.util.SPUtil;
import com.brabevel.view.FloatingBarItemDecoration;
import com.brabevel.view.IndexBar;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc 选择国家区号
 */
public class FragmentCountryCode extends BaseFragment {

    // key是首字母位置, value是首字母
    private LinkedHashMap<Integer, String> mHeaderList;
    /**
     * Kept as a field so the index-bar listener can scroll the same manager the RecyclerView uses.
     */
    private LinearLayoutManager mLayoutManager;
    private CountryCodeAdapter countryCodeAdapter;
    /**
     * Filled in resource order by initData; the adapter receives this same list, and the header
     * positions index into it.
     */
    private List<CountryCodeModel> countryCodeModelList;

    @BindView(R.id.rl_back_base)
    public RelativeLayout rl_left_title; //标题栏
    @BindView(R.id.rv_country)
    public RecyclerView rv_country;
    @BindView(R.id.indexBar)
    public IndexBar indexBar;

    @Override
    public int getTitle() {
        return R.string.choose_country;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_country_code;
    }


    /**
     * Reversing these two calls would hand a null list and a null header map to the adapter,
     * decoration and IndexBar.
     */
    @Override
    public void onSafeActivityCreated() {
        initData();
        initView();
    }

    private void initView() {
        rl_left_title.setVisibility(View.VISIBLE);
        mLayoutManager = new LinearLayoutManager(getContext());
        rv_country.setLayoutManager(mLayoutManager);
        // The decoration gets the header map built in initData, so it must already hold the
        // position-to-letter entries.
        rv_country.addItemDecoration(new FloatingBarItemDecoration(getContext(), mHeaderList));
        countryCodeAdapter = new CountryCodeAdapter(getContext(), countryCodeModelList, new CountryCodeAdapter.OnCountryClickListener() {
            @Override
            public void onClicked(CountryCodeModel codeModel) {
                // Saving to preferences comes before the event post and pop, so the stored choice
                // is in place by the time subscribers react.
                SPUtil.getInstance().putString(SPConstants.COUNTRY_SHORTNAME, codeModel.getShortName());
                SPUtil.getInstance().putInt(SPConstants.COUNTRY_CODE, codeModel.getCode());
                EventBus.getDefault().post(new ChangeCountryCodeEvent(codeModel));
                pop();
            }
        });

        rv_country.setAdapter(countryCodeAdapter);
        // 绑定 IndexBar
        indexBar.setNavigators(new ArrayList<>(mHeaderList.values()));
        // 设置 IndexBar 触摸监听
        indexBar.setOnTouchingLetterChangedListener(new IndexBar.OnTouchingLetterChangeListener() {
            @Override
            public void onTouchingStart(String letter) {
            }

            // Scans the header positions in insertion order and scrolls the first one whose letter
            // matches exactly, placing it at the top (offset 0); with headers {0:"A", 5:"B"},
            // touching "B" scrolls to row 5, and a letter with no header causes no scroll.
            @Override
            public void onTouchingLetterChanged(String letter) {
                // 找到被触摸字母对应的首个位置, 让 RecyclerView 滚动过去
                for (Integer position : mHeaderList.keySet()) {
                    // 字母是否一致（是否是相同的开头字母）
                    if (mHeaderList.get(position).equals(letter)) {
                        // 直接滚动到对应位置
                        mLayoutManager.scrollToPositionWithOffset(position, 0);
                        break;
                    }
                }
            }

            @Override
            public void onTouchingEnd(String letter) {
            }
        });
    }

    /**
     * Each resource item reads name,code,shortName,initial; empty items are skipped, and an item
     * with fewer than four fields or a non-numeric code throws here (for example "...,44,..."
     * becomes code 44 through Integer.valueOf).
     */
    private void initData() {
        countryCodeModelList = new ArrayList<>();
        mHeaderList = new LinkedHashMap<>();
        //取出数组资源
        TypedArray array = getResources().obtainTypedArray(R.array.country_code);
        //遍历数组
        int len = array.length();
        for (int i = 0; i < len; i++) {
            //每个元素格式: 国家名,区号,简称,首字母
            String countryCodeStr = array.getString(i);
            if (TextUtils.isEmpty(countryCodeStr)) {
                continue;
            }
            String[] split = countryCodeStr.split(",");
            CountryCodeModel countryCodeModel = new CountryCodeModel();
            countryCodeModel.setCountryName(split[0]);
            countryCodeModel.setCode(Integer.valueOf(split[1]));
            countryCodeModel.setShortName(split[2]);
            countryCodeModel.setSort(split[3]);
            countryCodeModelList.add(countryCodeModel);
        }
        //回收数组
        array.recycle();
        // Header positions are computed only after the whole list is parsed, since they are
        // indices into it.
        initHeaderIndex();
    }


    /**
     * 初始化首字母索引
     */
    private void initHeaderIndex() {
        // An empty list leaves the header map empty, so the IndexBar receives no letters.
        if (countryCodeModelList.size() == 0) {
            return;
        }
        // Position 0 always opens a group; after that, a header is added wherever the initial
        // differs from the previous row's, ignoring case: initials A,A,B,C,C give {0:A, 2:B, 3:C},
        // while A,B,A gives {0:A, 1:B, 2:A}.
        addHeaderToList(0, countryCodeModelList.get(0).getSort());
        for (int i = 1; i < countryCodeModelList.size(); i++) {
            if (!countryCodeModelList.get(i - 1).getSort().equalsIgnoreCase(countryCodeModelList.get(i).getSort())) {
                addHeaderToList(i, countryCodeModelList.get(i).getSort());
            }
        }
    }

    /**
     * Keys are distinct row positions, so no entry is overwritten, and LinkedHashMap keeps them in
     * ascending order for the IndexBar.
     */
    private void addHeaderToList(int index, String tag) {
        mHeaderList.put(index, tag);
    }
}

/*
 * Shows a user's practice records as one swipeable page per year, each with a summary header, that
 * year's records newest first, and a row of month tabs that scroll the list. After the pager has
 * been laid out, initYearTitleArray reads the distinct years from Realm and adds the current year.
 * It then calls initEachYearView once per year, in order, so yearList, viewContainer,
 * lastMonthIndex and dividerIndex all share the same index per year. Each page's list holds
 * detached copies of records, so it keeps working after the try-with-resources block closes Realm.
 * Tapping a record opens FragmentRecordWords, and tapping a month tab moves the highlight and
 * scrolls the list to that month.
 */
package com.brabevel.fragment.study;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brabevel.R;
import com.brabevel.adapter.StudyRecordAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.realm.model.UserPractiseRecord;
import com.brabevel.realm.model.base.RealmModelConst;
import com.brabevel.util.GDateUtil;
import com.brabevel.util.ScreenUtil;
import com.brabevel.view.ChangeColorPagerSlidingTabStrip;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class FragmentStudyRecord extends BaseFragment {
    /**
     * Filled by FragmentStudyRecord_ViewBinding from the inflated layout and set back to null on
     * unbind, like the pager below.
     */
    @BindView(R.id.study_record_tabstrip)
    public  ChangeColorPagerSlidingTabStrip study_record_tabstrip;
    @BindView(R.id.vp_study_record_list)
    public ViewPager vp_study_record_list;
    /**
     * Distinct years that have records, oldest first, plus the current year if it is missing; a
     * year's position here is its page index.
     */
    private List<Integer> yearList;
    private List<View> viewContainer;
    /**
     * Per year, the index of the highlighted month tab; it starts at -1 and is overwritten while
     * that year's tabs are built.
     */
    private List<Integer> lastMonthIndex;
    //处理月份分割线需要用到
    private List<List<Integer>> dividerIndex;
    /**
     * Parsed from the current date before any page is built, because initEachYearView and
     * initMonthTitle compare against them.
     */
    private int nowYear,nowMonth;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_study_record;
    }

    @Override
    public void onSafeActivityCreated() {
        initData();
    }

    public void initData(){
        yearList = new ArrayList<>();
        viewContainer = new ArrayList<>();
        lastMonthIndex  = new ArrayList<>();
        dividerIndex = new ArrayList<>();
        // Posted so the build runs after the pager is attached; the current year's page is
        // selected only once every page exists.
        vp_study_record_list.post(new Runnable() {
            @Override
            public void run() {
                initYearTitleArray();
                vp_study_record_list.setCurrentItem(yearList.indexOf(nowYear));
            }
        });

    }

    private void initYearTitleArray(){
        try(Realm realm = Realm.getDefaultInstance()){
            // Ascending date order makes yearList come out oldest year first.
            RealmResults<UserPractiseRecord> results = realm.where(UserPractiseRecord.class).findAll().sort(RealmModelConst.RECORD_DATE, Sort.ASCENDING);
            for (UserPractiseRecord record:results){
                int year = record.getYear();
                if (!yearList.contains(year)) yearList.add(year);
            }

            String curStandardShortDate = GDateUtil.getCurStandardShortDate();
            // Reads fixed character positions: 0 to 3 as the year and 5 to 6 as the month, so the
            // string must start in a yyyy-MM shape.
            nowYear = Integer.parseInt(curStandardShortDate.substring(0, 4));
            nowMonth = Integer.parseInt(curStandardShortDate.substring(5, 7));

            // Appended after the other years, so the current year gets a page even when it has no
            // records.
            if (!yearList.contains(nowYear)) yearList.add(nowYear);

            for (int i = 0; i < yearList.size(); i++) {
                // The placeholder must exist before initEachYearView runs, because initMonthTitle
                // overwrites this slot by year index.
                lastMonthIndex.add(-1);
                initEachYearView(yearList.get(i));
            }
        }

    }

    private void initEachYearView(int year){
        try(Realm realm = Realm.getDefaultInstance()) {
            // Descending date order lists months newest first and sets the row order the adapter
            // shows.
            RealmResults<UserPractiseRecord> results = realm.where(UserPractiseRecord.class).equalTo(RealmModelConst.YEAR, year).findAll().sort(RealmModelConst.RECORD_DATE, Sort.DESCENDING);
            //收集当年有记录的月份，如果是今年且当月没有记录则加入当月
            List<Integer> monthTitle = new ArrayList<>();
            List<Integer> monthDivider = new ArrayList<>();
            for (UserPractiseRecord record : results) {
                int month = record.getMonth();
                if (!monthTitle.contains(month)) monthTitle.add(month);
            }

            // Appended last, so the current month gets a tab even with no records; its divider
            // entry then becomes -1.
            if (year == nowYear && !monthTitle.contains(nowMonth)){
                monthTitle.add(nowMonth);
            }

            List<UserPractiseRecord> records = new ArrayList<>();

            RealmResults<UserPractiseRecord> results2 = realm.where(UserPractiseRecord.class).equalTo(RealmModelConst.YEAR, year).findAll().sort(RealmModelConst.RECORD_DATE, Sort.DESCENDING);
            if (results2 != null){
                records.addAll(results2);
            }

            for (Integer month:monthTitle){
                // Uses indexOf to find the month's latest record in the year list. For example,
                // months [5, 3] with three May records give 0 for May and 3 for March, and a null
                // result gives -1.
                monthDivider.add(records.indexOf(getOneMonthFirstOne(realm,year,month)));
            }

            // Added in year order, so its index lines up with yearList.
            dividerIndex.add(monthDivider);

            View view = LayoutInflater.from(getContext()).inflate(R.layout.viewpager_year_record_words_layout, null);

            View headerView = LayoutInflater.from(getContext()).inflate(R.layout.study_record_header_view, null);

            ListView lv_list = (ListView) view.findViewById(R.id.lv_list);
            lv_list.setDividerHeight(ScreenUtil.dp2px(getContext(), 1));
            // The header takes list position 0, so record positions shift by one in both clicks
            // and selections.
            lv_list.addHeaderView(headerView);
            //脱离Realm的副本，关闭Realm后仍可使用
            List<UserPractiseRecord> usableDatas = realm.copyFromRealm(records);
            StudyRecordAdapter studyRecordAdapter = new StudyRecordAdapter(getContext(), usableDatas);

            lv_list.setAdapter(studyRecordAdapter);

            lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Position 0 is the header; any other position i maps to usableDatas index
                    // i-1.
                    if (i == 0)return;
                    UserPractiseRecord record = usableDatas.get(i-1);
                    openStudyRecord(record);
                }
            });

            // Needs this year's dividerIndex entry and lastMonthIndex slot, which are both added
            // earlier.
            initMonthTitle(view,monthTitle,yearList.indexOf(year),lv_list);
            initRecordsTitle(headerView,year,usableDatas);

            viewContainer.add(view);

            // Set again for each year over the growing viewContainer; after the last year it
            // serves every page, titled by its year.
            vp_study_record_list.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return viewContainer.size();
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    container.removeView(viewContainer.get(position));
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return "" + yearList.get(position);
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    container.addView(viewContainer.get(position));
                    return viewContainer.get(position);
                }

                @Override
                public int getItemPosition(Object object) {
                    return super.getItemPosition(object);
                }

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    return view == object;
                }
            });
            // Keeps up to three pages on each side alive, so list scroll and tab state survive
            // swiping.
            vp_study_record_list.setOffscreenPageLimit(3);
            study_record_tabstrip.setTextSize(ScreenUtil.dp2px(getContext(), 16));
            study_record_tabstrip.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
            study_record_tabstrip.setTextColor(getResources().getColor(R.color.col_919096));
            study_record_tabstrip.setTextSelectColor(getResources().getColor(R.color.col_3f434f));
            study_record_tabstrip.setViewPager(vp_study_record_list);
            study_record_tabstrip.initSelect(yearList.indexOf(year));
        }
    }

    /**
     * Fills the header with the year's totals: new senses summed over the six practice types,
     * practise time divided by 3600 and shown to one decimal (5400 shows as 1.5), and the record
     * count.
     */
    private void initRecordsTitle(View view,int year,List<UserPractiseRecord> usableDatas){
        int newSenseTotal = 0; //新学单词数
        int studyTimeTotal = 0; //学习时间
        int recordsCount = usableDatas.size(); //记录数
        for (UserPractiseRecord record:usableDatas ){
            newSenseTotal += record.getReadTypeLearnSenseNum()+record.getListenTypeLearnSenseNum()+record.getChooseWordTypeLearnSenseNum()
                    +record.getSentenceTypeLearnSenseNum()+record.getSpellTypeLearnSenseNum()+record.getFillOutTypeLearnSenseNum();
            studyTimeTotal += record.getPractiseTime();
        }

        ((TextView)view.findViewById(R.id.tv_index)).setText(year+"年"+ "共新学 ");
        ((TextView)view.findViewById(R.id.tv_learn_count)).setText(String.valueOf(newSenseTotal));
        ((TextView)view.findViewById(R.id.tv_study_time)).setText(String.format("%.1f",(float)studyTimeTotal / 3600));
        ((TextView)view.findViewById(R.id.tv_records_count)).setText(recordsCount + " 条记录");

    }



    /**
     * Builds one tab per month and highlights either the current month number or, when this year
     * lacks it, the first tab, then scrolls the list to that month's first record.
     */
    private void initMonthTitle(View view,List<Integer> monthTitle,int whichYear,ListView listView){

        LinearLayout ll_month_container = (LinearLayout) view.findViewById(R.id.ll_month_container);
        // Matched by month number alone; the result is -1 when this year has no tab for that
        // number.
        int currentMonthIndex = monthTitle.indexOf(nowMonth);
        for (int i =0; i<monthTitle.size();i++){
            RelativeLayout itemLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.viewpager_title_layout, null);
            TextView tv_title = (TextView) itemLayout.findViewById(R.id.tv_title);
            tv_title.setText(converMonth(monthTitle.get(i)));
            final int finalIndex = i;
            tv_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchMonth(finalIndex,ll_month_container,whichYear,listView,finalIndex == monthTitle.size() -1 ,true);
                }
            });

            final View underline = itemLayout.findViewById(R.id.underline);
            final TextView finalTv_title = tv_title;
            // Delayed so the title has been measured, because getWidth returns 0 before layout and
            // the underline would have no width.
            tv_title.postDelayed(new Runnable() {
                @Override
                public void run() {
                    changeUnderLineWidth(underline, finalTv_title);
                }
            }, 10);

            // monthTitle is never empty here, so one of these two branches always stores a real
            // tab index that switchMonth can later read back.
            if (i == 0&&currentMonthIndex == -1){
                underline.setVisibility(View.VISIBLE);
                tv_title.setTextColor(getContext().getResources().getColor(R.color.col_f85a44));
                lastMonthIndex.set(whichYear,i);
                // Adds 1 for the header so that the month's first record sits at the top.
                listView.setSelection(currentMonthIndex == monthTitle.size() -1 ? dividerIndex.get(whichYear).get(i) :dividerIndex.get(whichYear).get(i)+1);
            }else if (i ==currentMonthIndex){
                underline.setVisibility(View.VISIBLE);
                tv_title.setTextColor(getContext().getResources().getColor(R.color.col_f85a44));
                lastMonthIndex.set(whichYear,i);
                // Every tab adds 1 for the header offset.
                listView.setSelection(dividerIndex.get(whichYear).get(i)+1);
            }
            ll_month_container.addView(itemLayout);
        }
    }

    /**
     * Sizes the underline to the title's measured width; the tab layout must give it
     * RelativeLayout params.
     */
    private void changeUnderLineWidth(View view, TextView textview) {
        if (view != null && textview != null) {
            RelativeLayout.LayoutParams rellp = (RelativeLayout.LayoutParams) view
                    .getLayoutParams();

            rellp.width = textview.getWidth();
            view.requestLayout();
        }
    }

    //点击后实现月份的切换
    private void switchMonth(int index,LinearLayout ll_month_container,int whichYear,ListView listView,boolean lastOne,boolean needSelection){
        // Tapping the tab that is already highlighted does nothing; otherwise the new tab is
        // colored, the old one is reset, and the index is stored before scrolling.
        if (lastMonthIndex.get(whichYear) != index){
            RelativeLayout newMonth = (RelativeLayout) ll_month_container.getChildAt(index);
            // Stops when the index has no matching tab.
            if (newMonth == null) return ;
            TextView tv_title = (TextView)newMonth.findViewById(R.id.tv_title);
            if (tv_title != null){
                tv_title.setTextColor(getResources().getColor(R.color.col_f85a44));
            }
            newMonth.findViewById(R.id.underline).setVisibility(View.VISIBLE);
            // After initMonthTitle, the stored index always points at a built tab.
            RelativeLayout oldMonth = (RelativeLayout) ll_month_container.getChildAt(lastMonthIndex.get(whichYear));
            TextView old_tv_title = (TextView)oldMonth.findViewById(R.id.tv_title);
            if (old_tv_title != null) old_tv_title.setTextColor(getResources().getColor(R.color.col_919096));
            oldMonth.findViewById(R.id.underline).setVisibility(View.GONE);

            lastMonthIndex.set(whichYear,index);
            if (needSelection){
                int selectServer = dividerIndex.get(whichYear).get(index);
                // Adding 1 skips the header, so a month with no records (divider -1) scrolls to
                // the header itself.
                listView.setSelection(selectServer+1);
            }
        }

    }

    //各种跳转
    private void openStudyRecord(UserPractiseRecord record){
        // Passes the detached record copy to FragmentRecordWords.newInstance and starts the new
        // fragment.
        start(FragmentRecordWords.newInstance(record));
    }

    //获取月份中日期最大的一条record
    private UserPractiseRecord getOneMonthFirstOne(Realm realm, int year, int month){
        // Sorted latest day first, so first() is the month's newest record; returns null when the
        // month has none.
        RealmResults<UserPractiseRecord> all = realm.where(UserPractiseRecord.class).equalTo(RealmModelConst.YEAR, year).equalTo(RealmModelConst.MONTH, month).findAll().sort(RealmModelConst.DAY, Sort.DESCENDING);
        return all.size() == 0 ? null :all.first();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes result code 1 with an empty Bundle through setFragmentResult.
        setFragmentResult(1, new Bundle());
    }

    /**
     * Maps 1 to 11 to month names; any other value, including 12, gets the default name.
     */
    private String converMonth(int i){
        switch (i){
            case 1:
                return "一月";
            case 2:
                return "二月";
            case 3:
                return "三月";
            case 4:
                return "四月";
            case 5:
                return "五月";
            case 6:
                return "六月";
            case 7:
                return "七月";
            case 8:
                return "八月";
            case 9:
                return "九月";
            case 10:
                return "十月";
            case 11:
                return "十一月";
            default:
                return "十二月";

        }
    }
}

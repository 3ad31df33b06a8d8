/*
 * Lists daily practice records in a ListView, one row per record showing words newly learned,
 * words reviewed and practice minutes. A row whose day matches the newest record of its year and
 * month in the default Realm (newest by record date) also shows a month header. That header totals
 * new words, hours and record count over all of the month's records. Both month lookups open their
 * own Realm instance per call and return detached copies. So getView queries the database once for
 * every row and a second time for header rows.
 */
package com.brabevel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabevel.R;
import com.brabevel.realm.model.UserPractiseRecord;
import com.brabevel.realm.model.base.RealmModelConst;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

/**
 * 学习记录页面adapter
 */

public class StudyRecordAdapter extends BaseAdapter {


    private List<UserPractiseRecord> list;

    private Context context;

    /**
     * The list is kept as given, not copied, so changes to it show on the next redraw.
     */
    public StudyRecordAdapter(Context context, List<UserPractiseRecord> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View currView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (currView == null) {
            currView = LayoutInflater.from(this.context).inflate(R.layout.study_record_item_view, null);
            viewHolder = new ViewHolder(currView);
            currView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) currView.getTag();
        }


        UserPractiseRecord record = list.get(i);
        // Rows are matched by day number only, so every row of that year and month whose day
        // equals the newest record's day gets a header.
        UserPractiseRecord monthNewestRecord = getOneMonthFirstOne(record.getYear(), record.getMonth());
        if (record.getDay() == monthNewestRecord.getDay()) {
            viewHolder.rl_top_view.setVisibility(View.VISIBLE);
            List<UserPractiseRecord> res = getMonthRecordsNotSort(record.getYear(), record.getMonth());
            // Header totals add the same six learned counts as the row, over every record of the
            // month.
            int learn_count = 0;
            int practiseTime = 0;
            for (UserPractiseRecord model : res) {
                learn_count += model.getReadTypeLearnSenseNum() + model.getListenTypeLearnSenseNum() +
                        model.getFillOutTypeLearnSenseNum() + model.getSpellTypeLearnSenseNum() + model.getSentenceTypeLearnSenseNum() +
                        model.getChooseWordTypeLearnSenseNum();
                practiseTime += model.getPractiseTime();
            }
            viewHolder.tv_index.setText(record.getMonth() + "月" + "共新学 ");
            viewHolder.tv_learn_count.setText(String.valueOf(learn_count));
            // Practice time is treated as seconds: 5400 becomes "1.5" hours, formatted with one
            // decimal in the default locale.
            viewHolder.tv_study_total_time.setText(String.format("%.1f", practiseTime / 3600f));
            viewHolder.tv_record_count.setText(res.size() + " 条记录");
        } else {
            viewHolder.rl_top_view.setVisibility(View.GONE);
        }

        viewHolder.tv_date.setText(record.getMonth() + "月" + record.getDay() + "日");
        viewHolder.tv_grasp_num.setText(String.valueOf(record.getReadTypeLearnSenseNum() + record.getListenTypeLearnSenseNum() +
                record.getChooseWordTypeLearnSenseNum() + record.getSentenceTypeLearnSenseNum() +
                record.getSpellTypeLearnSenseNum() + record.getFillOutTypeLearnSenseNum()));

        viewHolder.tv_review_num.setText(String.valueOf(record.getReadTypeReviewSenseNum() + record.getListenTypeReviewSenseNum() +
                record.getChooseWordTypeReviewSenseNum() + record.getSentenceTypeReviewSenseNum() +
                record.getSpellTypeReviewSenseNum() + record.getFillOutTypeReviewSenseNum()));
        // Minutes are rounded down, except that 1 to 59 seconds shows as 1 minute: 45 gives 1, 0
        // gives 0 and 150 gives 2.
        int dayPractiseTime = record.getPractiseTime();
        int min = dayPractiseTime / 60;
        if (min == 0) {
            if (dayPractiseTime > 0 && dayPractiseTime < 60) {
                viewHolder.tv_study_time.setText("1分钟");
            } else {
                viewHolder.tv_study_time.setText("0分钟");
            }
        } else {
            viewHolder.tv_study_time.setText(String.format("%d分钟", min));
        }
        return currView;
    }


    /**
     * Only replaces the list reference; the caller must call notifyDataSetChanged for the ListView
     * to redraw.
     */
    public void setData(List<UserPractiseRecord> list) {
        this.list = list;
    }

    class ViewHolder {
        private TextView tv_date;
        private TextView tv_grasp_num;
        private TextView tv_review_num;
        private TextView tv_study_time;
        private TextView tv_index;
        private TextView tv_learn_count;
        private TextView tv_study_total_time;
        private TextView tv_record_count;
        private RelativeLayout rl_top_view;

        ViewHolder(View rootView) {
            tv_date = rootView.findViewById(R.id.tv_date);
            tv_grasp_num = rootView.findViewById(R.id.tv_grasp_num);
            tv_review_num = rootView.findViewById(R.id.tv_review_num);
            tv_study_time = rootView.findViewById(R.id.tv_study_time);
            tv_index = rootView.findViewById(R.id.tv_index);
            tv_learn_count = rootView.findViewById(R.id.tv_learn_count);
            tv_study_total_time = rootView.findViewById(R.id.tv_study_total_time);
            tv_record_count = rootView.findViewById(R.id.tv_records_count);
            rl_top_view = rootView.findViewById(R.id.rl_top_view);
        }
    }


    /**
     * Returns a detached copy of the month's record with the latest record date, or null when the
     * month has none. The copy is needed because managed Realm objects can't be read once the
     * instance is closed in finally, which also runs on the early return.
     */
    private UserPractiseRecord getOneMonthFirstOne(int year, int month) {
        UserPractiseRecord firstRecord = null;
        Realm realm = Realm.getDefaultInstance();
        try {

            RealmResults<UserPractiseRecord> realmResults = realm.where(UserPractiseRecord.class).
                    equalTo(RealmModelConst.YEAR, year).equalTo(RealmModelConst.MONTH, month).findAll().sort(RealmModelConst.RECORD_DATE, Sort.DESCENDING);
            if (realmResults.size() == 0) {
                return null;
            } else {
                firstRecord = realm.copyFromRealm(realmResults.first());
            }

        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        return firstRecord;
    }

    /**
     * Returns detached copies of all records for the year and month, in the order the query yields
     * them. The instance is closed before returning, so only these copies stay usable.
     */
    public List<UserPractiseRecord> getMonthRecordsNotSort(int year, int month) {
        Realm realm = Realm.getDefaultInstance();
        List<UserPractiseRecord> result = null;

        try {
            RealmResults<UserPractiseRecord> results = realm.where(UserPractiseRecord.class)
                    .equalTo(RealmModelConst.YEAR, year).equalTo(RealmModelConst.MONTH, month).findAll();
            result = realm.copyFromRealm(results);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }

        return result;
    }


}

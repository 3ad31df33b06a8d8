/*
 * Wraps the timeline JSON array, one string per day starting with its yyyyMMdd date, and turns it
 * into Monday-to-Sunday lists of Day for display. The latest instance is kept statically and
 * reached through Inst(), and reload clears it together with the static today and WeekView's
 * selection. getDefault must run first: it finds today's entry, points mToday, mLeft and mRight at
 * it, and builds today's week with its neighbors. getPrev and getNext then widen that window one
 * week at a time. getWeek fills each week through the recursive getDays, taking array entries
 * whose dates match and empty days otherwise, while isInArray stretches mLeft and mRight as
 * entries match.
 */
package com.brabevel.endurance;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WeekData {
    /**
     * Produces the eight-digit date keys that entries are matched against by prefix.
     */
    public static final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
    public static Date today;
    public static boolean shouldReload = false;
    private static WeekData sInst = null;
    private JSONArray mWeekJsonArray;
    private int mToday;
    private int mLeft;
    private int mRight;

    public WeekData(JSONArray weeks) {
        mWeekJsonArray = weeks;

        try {
            String strDatetime = simpleDateFormat.format(new Date());
            // Formatting and parsing back truncates the current time to local midnight.
            today = simpleDateFormat.parse(strDatetime);

        } catch (ParseException e) {
            today = new Date();
            Log.e("error", "some thing error", e);
        }

        // Each new instance replaces the one Inst() returns.
        sInst = this;
    }

    public static WeekData Inst() {
        return sInst;
    }

    public static void reload() {
        sInst = null;
        today = null;
        WeekView.lastClickPosition = -1;
    }

    public boolean isEmpty() {
        return mWeekJsonArray == null || mWeekJsonArray.size() == 0;
    }

    public void replaceData(JSONArray tl) throws Exception {
        JSONArray newJA = new JSONArray();
        int i;
        // Keeps the entries before mToday and appends every entry of tl, replacing today and all
        // later entries; mToday must already be set by getDefault. The result is cached, and
        // shouldReload tells views to rebuild.
        for (i = 0; i < mToday; i++) {
            newJA.add(i, mWeekJsonArray.get(i));
        }
        for (i = 0; i < tl.size(); i++) {
            newJA.add(tl.get(i));
        }
        mWeekJsonArray = newJA;
        EnduranceData.saveTimelineData(mWeekJsonArray);
        shouldReload = true;
    }

    public List<List<Day>> getDefault() {
        List<List<Day>> weeks = new ArrayList<List<Day>>();

        String sToday = simpleDateFormat.format(today);

        // If no entry starts with today's key, mToday, mLeft and mRight keep their earlier values,
        // which are 0 for a fresh instance.
        for (int i = 0; i < mWeekJsonArray.size(); i++) {
            try {
                if (mWeekJsonArray.getString(i).startsWith(sToday)) {
                    mToday = i;
                    mLeft = i;
                    mRight = i;
                    break;
                }
            } catch (Exception e) {
                Log.e("error", "some thing error", e);
            }
        }

        weeks.add(getWeek(mToday));

        List<Day> nw = getPrev();
        // The previous week goes to the front and the next week to the end, so the list stays in
        // date order around today's week.
        if (nw != null)
            weeks.add(0, nw);

        nw = getNext();
        if (nw != null)
            weeks.add(nw);

        return weeks;
    }

    public List<Day> getPrev() {
        if (mLeft <= 0)
            return null;
        // mLeft holds the first index already shown, so --mLeft is the last entry of the week
        // before it.
        return getWeek(--mLeft);
    }

    public List<Day> getNext() {
        if (mRight >= mWeekJsonArray.size() - 1)
            return null;

        return getWeek(++mRight);
    }

    private List<Day> getWeek(int position) {
        Day day = new Day(mWeekJsonArray.getString(position));

        Calendar cal = Calendar.getInstance();

        int left = position;
        int right = position;
        List<Day> list = new ArrayList<Day>();
        list.add(day);

        cal.setTime(day.date);
        // left and right are passed by value, so the forward walk starts again from the anchor
        // index.
        getDays(left, right, -1, cal, list);

        cal.setTime(day.date);
        getDays(left, right, 1, cal, list);

        Log.d("TWD", "left=" + mLeft + " right=" + mRight);

        return list;
    }

    // Walks day by day from the given date towards the start (offset < 0) or end (offset > 0) of its week
    private void getDays(int left, int right, int offset, Calendar cal, List<Day> list) {
        int dow = cal.get(Calendar.DAY_OF_WEEK);
        // Converts Calendar's Sunday=1..Saturday=7 into Monday=1..Sunday=7.
        dow = dow == Calendar.SUNDAY ? 7 : dow - 1;

        dow += offset;
        // Example: from a Wednesday (3), the backward walk adds Tuesday, then Monday, and stops at
        // 0; the forward walk adds Thursday through Sunday and stops at 8.
        if (offset < 0 && dow >= 1) {
            cal.add(Calendar.DAY_OF_YEAR, offset);

            // An entry is used only when the next index carries exactly this date; a gap gives an
            // empty Day and leaves left unchanged, so the same index is tried for the following
            // date.
            if (isInArray(left + offset, cal.getTime())) {
                left += offset;
                list.add(0, new Day(mWeekJsonArray.getString(left)));
            } else {
                list.add(0, Day.emptyDay(cal.getTime()));
            }
        } else if (offset > 0 && dow <= 7) {
            cal.add(Calendar.DAY_OF_YEAR, offset);

            if (isInArray(right + offset, cal.getTime())) {
                right += offset;
                list.add(new Day(mWeekJsonArray.getString(right)));
            } else {
                list.add(Day.emptyDay(cal.getTime()));
            }
        } else {
            return;
        }

        getDays(left, right, offset, cal, list);
    }


    private boolean isInArray(int position, Date date) {
        boolean ret = false;
        if (position >= 0 && position < mWeekJsonArray.size()) {
            // A match also widens mLeft or mRight, which is how getPrev and getNext know where the
            // shown weeks end.
            if (mWeekJsonArray.getString(position).startsWith(simpleDateFormat.format(date))) {
                ret = true;
                if (position < mLeft) {
                    mLeft = position;
                }
                if (position > mRight) {
                    mRight = position;
                }
            }
        }
        return ret;
    }

    public int getLeanDaysNum() {
        // Today's index, which equals the number of entries before today.
        return mToday;
    }

    public Date getStartDate() {
        try {
            // The first entry's date is the start; if it cannot be read, the current time is
            // returned.
            return (new Day(mWeekJsonArray.getString(0))).date;
        } catch (Exception e) {
            Log.e("error", "json parse error", e);
            return new Date();
        }
    }

    public Date getEndDate() {
        for (int i = 0; i < mWeekJsonArray.size(); i++) {
            try {
                String dayStr = mWeekJsonArray.getString(i);
                // The first entry whose text ends in "r" supplies the end date; without one, the
                // current time is returned.
                if (dayStr.endsWith("r"))
                    return (new Day(dayStr)).date;
            } catch (Exception e) {
                Log.e("error", "json parse error", e);
            }
        }
        return new Date();
    }
}

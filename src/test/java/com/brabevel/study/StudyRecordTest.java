/*
 * Checks the study calendar reached from the study tab. One test opens it, goes back to
 * FragmentStudy and then reaches the practise tasks. The other picks a month of a past year and
 * checks that the top row belongs to that month.
 */
package com.brabevel.study;

import com.brabevel.AppDriver;
import com.brabevel.R;
import com.brabevel.activity.TabMainActivity;
import com.brabevel.fragment.study.FragmentPractiseTask;
import com.brabevel.fragment.study.FragmentStudy;
import com.brabevel.fragment.study.FragmentStudyRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.brabevel.study.StudyHomeTest.find;
import static com.brabevel.study.StudyHomeTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** From the study tab: the study calendar (the records of each month), then the practise tasks. */
@RunWith(RobolectricTestRunner.class)
public class StudyRecordTest {

    @Test
    public void opensTheStudyCalendarAndThePractiseTasks() {
        StudyHomeStart start = StudyHomeStart.account("13600000002", "READ", 2);
        TabMainActivity main = start.launch();
        tap(main, R.id.rl_study_record);
        start.app.runUntil(() -> AppDriver.fragment(main, FragmentStudyRecord.class) != null, 10000);
        AppDriver.idle(1000);
        main.onBackPressed();
        // Waits until the calendar is gone and FragmentStudy is on top, because the tap below
        // finds its id only in the top fragment.
        start.app.runUntil(() -> AppDriver.fragment(main, FragmentStudyRecord.class) == null
                && AppDriver.topFragment(main) instanceof FragmentStudy, 10000);
        tap(main, R.id.rl_right_title);
        start.app.runUntil(() -> AppDriver.fragment(main, FragmentPractiseTask.class) != null, 10000);
    }

    @Test
    public void aTappedMonthShowsItsOwnFirstRecordAtTheTop() {
        // The December and January records are both dated last year, so they fall on one year tab.
        int lastYear = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 1;
        java.util.List<Integer> senses = com.brabevel.standin.Books.senseIds(2).subList(0, 1);
        StudyHomeStart start = StudyHomeStart.account("13600000035", "READ", 2, app -> { }, token -> {
            for (String day : new String[]{"12-20", "12-10", "01-08", "01-06"}) {   // last year: December, then January
                StudyHomeStart.studied(token, lastYear + "-" + day, "READ", senses);
            }
        });
        TabMainActivity main = start.launch();
        tap(main, R.id.rl_study_record);
        start.app.runUntil(() -> AppDriver.fragment(main, FragmentStudyRecord.class) != null, 10000);
        AppDriver.idle(1000);
        FragmentStudyRecord calendar = AppDriver.fragment(main, FragmentStudyRecord.class);
        assertTrue(find(calendar.study_record_tabstrip, "" + lastYear).performClick());
        AppDriver.idle(1000);
        android.view.ViewGroup pages = calendar.vp_study_record_list;
        android.view.View page = null;
        for (int i = 0; i < pages.getChildCount(); i++) {
            // Keeps the pager page whose summary reads exactly "<year>年共新学 ". If no page matches,
            // page stays null and the click below fails.
            if (find(pages.getChildAt(i), lastYear + "年共新学 ") != null) {
                page = pages.getChildAt(i);
            }
        }
        assertTrue(find(page, "一月").performClick());   // the last month tab
        AppDriver.idle(1000);
        // Takes the first row shown. A header row has no tv_date, and the check then fails with
        // "the header". January holds the 8th and the 6th, and the later one, 1月8日, must be on
        // top.
        android.widget.TextView top = ((android.widget.ListView) page.findViewById(R.id.lv_list)).getChildAt(0)
                .findViewById(R.id.tv_date);
        assertEquals("1月8日", top == null ? "the header" : top.getText().toString());
    }
}

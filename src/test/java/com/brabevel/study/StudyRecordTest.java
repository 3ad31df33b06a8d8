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

import static com.brabevel.study.StudyHomeTest.tap;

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
        start.app.runUntil(() -> AppDriver.fragment(main, FragmentStudyRecord.class) == null
                && AppDriver.topFragment(main) instanceof FragmentStudy, 10000);
        tap(main, R.id.rl_right_title);
        start.app.runUntil(() -> AppDriver.fragment(main, FragmentPractiseTask.class) != null, 10000);
    }
}

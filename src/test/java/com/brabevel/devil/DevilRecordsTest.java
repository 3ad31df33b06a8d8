package com.brabevel.devil;

import android.support.v4.app.Fragment;

import com.brabevel.AppDriver;
import com.brabevel.R;
import com.brabevel.fragment.devil.FragmentDepositRecord;
import com.brabevel.fragment.devil.FragmentDevilCampCertificate;
import com.brabevel.fragment.devil.FragmentDevilPunch;
import com.brabevel.fragment.devil.FragmentDevilWeeklySummary;
import com.brabevel.fragment.devil.FragmentEnrollRecord;
import com.brabevel.standin.DevilEndpoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.yokeyword.fragmentation.SupportActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A camp member's records from the camp page: the deposit, the enrolments and a past camp's certificate. */
@RunWith(RobolectricTestRunner.class)
public class DevilRecordsTest {

    private CampDriver d;

    /** A member of the running camp who took part in the one before; of the running camp's 3 past days one was missed. */
    private DevilEndpoints.State member(String phone) {
        d = CampDriver.start(phone);
        DevilEndpoints.State camp = DevilEndpoints.of(d.app.backend);
        camp.enrol(d.me.userId()).planSet = true;
        camp.enrolPast(d.me.userId(), 98);
        d.me.dcStatusDates.add(daysAgo(3));
        d.me.dcStatusDates.add(daysAgo(1));
        d.launchAndOpen(R.id.ll_devil);   // a member: the camp page itself
        d.until(FragmentDevilPunch.class);
        d.app.runUntil(() -> d.text(R.id.tv_devil_name).length() > 0, 10000);
        return camp;
    }

    @Test
    public void theDepositRecordShowsTheMissedDaysDeduction() {
        member("13700004001");
        assertEquals("80.0元", d.text(R.id.tv_devil_deposit_count));
        d.click(R.id.rl_devil_deposit);
        d.until(FragmentDepositRecord.class);
        d.untilShown("未完成打卡任务扣款");
        assertTrue(d.shows("剩余：80.00"));
        assertTrue(d.shows("-20"));
    }

    @Test
    public void theEnrolmentRecordOpensThePastCampsCertificate() {
        member("13700004002");
        d.click(R.id.tv_go_enroll_record);
        d.until(FragmentEnrollRecord.class);
        d.untilShown("第11期魔鬼营");
        assertTrue(d.shows("第12期魔鬼营"));
        assertTrue(d.shows("进行中"));
        d.tapText("结营证书");
        d.until(FragmentDevilCampCertificate.class);
        d.untilShown("98");
        assertTrue(d.shows(daysAgo(11)));
    }

    /** Unreached: nothing opens the weekly summary; started as its code is written, it lists the camp's weeks. */
    @Test
    public void theWeeklySummaryListsTheCampsWeeks() {
        member("13700004003");
        ((SupportActivity) d.main).start(new FragmentDevilWeeklySummary());
        d.app.settle();
        Fragment page = d.until(FragmentDevilWeeklySummary.class);
        d.app.runUntil(() -> ((android.support.v7.widget.RecyclerView) page.getView().findViewById(R.id.ry_weekly_list)).getAdapter() != null, 10000);
        assertEquals(1, ((android.support.v7.widget.RecyclerView) page.getView().findViewById(R.id.ry_weekly_list)).getAdapter().getItemCount());
    }

    private static String daysAgo(int n) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DAY_OF_MONTH, -n);
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }
}

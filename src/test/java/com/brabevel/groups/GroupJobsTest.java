package com.brabevel.groups;

import android.view.View;

import com.androidkun.xtablayout.XTabLayout;
import com.brabevel.R;
import com.brabevel.fragment.group.FragmentCreateGroup;
import com.brabevel.fragment.group.FragmentFriendCircle;
import com.brabevel.fragment.group.FragmentTowordsGroup;
import com.brabevel.standin.Social;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The group jobs (part P05), each from the app's start through the 拓友圈 tab's 拓团 page. */
@RunWith(RobolectricTestRunner.class)
public class GroupJobsTest {

    /** Opens 拓友圈, then its 拓团 page. */
    static FragmentTowordsGroup groupPage(Circle c) {
        c.openFriendCircleTab();
        FragmentFriendCircle circle = c.await(FragmentFriendCircle.class);
        ((XTabLayout) circle.getView().findViewById(R.id.tabLayout)).getTabAt(2).select();
        c.idle();
        return c.await(FragmentTowordsGroup.class);
    }

    @Test
    public void createsAGroupAndSeesItsPage() {
        Circle c = Circle.start("13900000001");
        FragmentTowordsGroup page = groupPage(c);
        c.until(() -> page.getView().findViewById(R.id.nsv_noGroupView).getVisibility() == View.VISIBLE);

        c.tap(page, R.id.tv_create_group);
        FragmentCreateGroup create = c.await(FragmentCreateGroup.class);
        c.type(create, R.id.et_group_name, "单词冲刺小分队");
        c.type(create, R.id.et_group_intro, "每天一起背单词");
        c.tap(create, R.id.btn_commit);

        c.until(() -> !c.app.backend.social.groups.isEmpty());
        Social.Group group = c.app.backend.social.groups.values().iterator().next();
        assertEquals("单词冲刺小分队", group.name);
        assertEquals(c.userId, group.chiefUserId);
        c.until(() -> page.getView().findViewById(R.id.sv_have_group).getVisibility() == View.VISIBLE);
        assertEquals("单词冲刺小分队(1)", Circle.text(page, R.id.tv_group_name));
    }
}

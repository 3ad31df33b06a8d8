/*
 * These tests drive the app's group features end to end under Robolectric. Each test starts a
 * Circle session for its own phone number and seeds users, groups, posts and messages through
 * Circle helpers or ApiManager calls. It then walks the UI to the page under test and checks both
 * the screen and the social state held in c.app.backend. Checks are mostly polled with c.until
 * instead of asserted at once, because the pages update only after their loads answer. groupPage
 * and row are shared helpers, and groupPage is reused from UserJobsTest. tearDown ends each
 * session so none carries into the next test.
 */
package com.brabevel.groups;

import android.view.View;
import android.widget.ListView;

import com.androidkun.xtablayout.XTabLayout;
import com.brabevel.AppDriver;
import com.brabevel.R;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.brabevel.fragment.group.FragmentAllGroupRank;
import com.brabevel.fragment.group.FragmentAllMemberRank;
import com.brabevel.fragment.group.FragmentBrowseGroup;
import com.brabevel.fragment.group.FragmentCreateGroup;
import com.brabevel.fragment.group.FragmentGroupDetail;
import com.brabevel.fragment.group.FragmentGroupNotice;
import com.brabevel.fragment.group.FragmentManageGroupMember;
import com.brabevel.fragment.group.FragmentManagerGroup;
import com.brabevel.fragment.group.FragmentMemberRank;
import com.brabevel.fragment.group.FragmentRecommendGroup;
import com.brabevel.fragment.group.FragmentSearchGroup;
import com.brabevel.fragment.group.FragmentWriteNotice;
import com.brabevel.fragment.group.FragmentFriendCircle;
import com.brabevel.fragment.group.FragmentTowordsGroup;
import com.brabevel.standin.Social;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The group jobs, each from the app's start through the 拓友圈 tab's 拓团 page. */
@RunWith(RobolectricTestRunner.class)
public class GroupJobsTest {

    @After
    public void tearDown() {
        // Runs after every test, passed or failed, to end the session Circle.start began; without
        // it the next test's start would find the last one's state.
        Circle.finish();
    }


    /** Opens 拓友圈, then its 拓团 page. */
    static FragmentTowordsGroup groupPage(Circle c) {
        // Every group job enters the same way: the friend-circle tab, then its third tab (index
        // 2), which holds the group page.
        c.openFriendCircleTab();
        FragmentFriendCircle circle = c.await(FragmentFriendCircle.class);
        ((XTabLayout) circle.getView().findViewById(R.id.tabLayout)).getTabAt(2).select();
        // Lets the tab selection above take effect before the group fragment is awaited; awaiting
        // at once could look before the fragment is added.
        c.idle();
        return c.await(FragmentTowordsGroup.class);
    }

    @Test
    public void createsAGroupAndSeesItsPage() {
        Circle c = Circle.start("13900000001");
        FragmentTowordsGroup page = groupPage(c);
        // A new user belongs to no group, so the page's load ends in the no-group view; waiting
        // for it means the load is done before the create button is tapped.
        c.until(() -> page.getView().findViewById(R.id.nsv_noGroupView).getVisibility() == View.VISIBLE);

        c.tap(page, R.id.tv_create_group);
        FragmentCreateGroup create = c.await(FragmentCreateGroup.class);
        c.type(create, R.id.et_group_name, "单词冲刺小分队");
        c.type(create, R.id.et_group_intro, "每天一起背单词");
        c.tap(create, R.id.btn_commit);

        // Polls the backend by name until the create call has landed; the group is then read once
        // more so the assertions below work on a non-null value.
        c.until(() -> c.app.backend.social.groupNamed("单词冲刺小分队") != null);
        Social.Group group = c.app.backend.social.groupNamed("单词冲刺小分队");
        assertEquals("单词冲刺小分队", group.name);
        // The creator becomes the group's chief.
        assertEquals(c.userId, group.chiefUserId);
        c.until(() -> page.getView().findViewById(R.id.sv_have_group).getVisibility() == View.VISIBLE);
        // The title is the name followed by the member count in parentheses; a fresh group holds
        // only its creator, hence (1).
        assertEquals("单词冲刺小分队(1)", Circle.text(page, R.id.tv_group_name));
    }

    @Test
    public void seesMyGroupPageWithItsMembersAndPosts() {
        Circle c = Circle.start("13900000002");
        // The group is made with the user's own token before any page opens, so the page loads
        // already in a group: the creator plus the one member who joins below make the (2) checked
        // later.
        int group = Circle.newGroup(c.token, "晨读打卡十人团");
        JSONObject member = Circle.register(c.app, "13900000003");
        Circle.join(member, group);
        Circle.post(member.getString("token"), "今天背了五十个词", 1);

        FragmentTowordsGroup page = groupPage(c);
        // Waiting for the member's post proves the group's posts have loaded before the title and
        // study line are read.
        c.until(() -> Circle.shows(page, "今天背了五十个词"));
        assertEquals("晨读打卡十人团(2)", Circle.text(page, R.id.tv_group_name));
        assertTrue(Circle.text(page, R.id.tv_study_information).startsWith("周拓词"));

        // a later post shows when the page is pulled down
        Circle.post(member.getString("token"), "复习了昨天的错词", 1);
        // This post is made after the page loaded, so it can appear only if the pull-down reloads
        // the list; the next check shows the reload keeps the older post as well.
        AppDriver.pullDown(page.getView().findViewById(R.id.refresh_group));
        c.until(() -> Circle.shows(page, "复习了昨天的错词"));
        assertTrue(Circle.shows(page, "今天背了五十个词"));
    }

    @Test
    public void browsesAGroupAndJoinsIt() {
        Circle c = Circle.start("13900000004");
        JSONObject other = Circle.register(c.app, "13900000005");
        // The group belongs to another user, so the tester has none and must reach it through
        // search.
        int group = Circle.newGroup(other.getString("token"), "周末单词马拉松");

        FragmentTowordsGroup page = groupPage(c);
        c.until(() -> page.getView().findViewById(R.id.nsv_noGroupView).getVisibility() == View.VISIBLE);
        c.tap(page, R.id.rl_search_bar);
        FragmentSearchGroup search = c.await(FragmentSearchGroup.class);
        c.type(search, R.id.et_search_word, "周末单词");
        // c.done on the search field submits the query typed above.
        c.done(search, R.id.et_search_word);
        c.until(() -> Circle.shows(search, "周末单词马拉松"));
        ListView results = search.getView().findViewById(R.id.lv_group_info);
        // The query matches only this one group, so row 0 of the results is it.
        results.performItemClick(results.getChildAt(0), 0, 0);
        FragmentBrowseGroup browse = c.await(FragmentBrowseGroup.class);
        c.until(() -> Circle.text(browse, R.id.tv_group_name).startsWith("周末单词马拉松"));

        c.tap(browse, R.id.bt_join_group);
        // The join is first confirmed at the backend; the page must then switch to its in-group
        // view with the chief and the new member, hence (2).
        c.until(() -> c.app.backend.social.groups.get(group).members.contains(c.userId));
        c.until(() -> page.getView().findViewById(R.id.sv_have_group).getVisibility() == View.VISIBLE);
        assertEquals("周末单词马拉松(2)", Circle.text(page, R.id.tv_group_name));
    }

    @Test
    public void searchesGroupsAndListsTheRecommendedOnes() {
        Circle c = Circle.start("13900000006");
        JSONObject other = Circle.register(c.app, "13900000007");
        Circle.newGroup(other.getString("token"), "口语打卡俱乐部");

        FragmentTowordsGroup page = groupPage(c);
        c.until(() -> page.getView().findViewById(R.id.nsv_noGroupView).getVisibility() == View.VISIBLE);
        c.tap(page, R.id.rl_search_bar);
        FragmentSearchGroup search = c.await(FragmentSearchGroup.class);
        c.type(search, R.id.et_search_word, "口语");
        c.done(search, R.id.et_search_word);
        c.until(() -> Circle.shows(search, "口语打卡俱乐部"));
        // Back to the group page, and idle so it is on top again before its all-list link is
        // tapped.
        search.pop();
        c.idle();

        c.tap(page, R.id.tv_go_all_list);
        FragmentRecommendGroup all = c.await(FragmentRecommendGroup.class);
        // every group there is, the fullest first
        RecyclerView list = all.getView().findViewById(R.id.ry_recommend_list);
        // The adapter may still be null until the list's load answers, hence the null check; its
        // count must equal every group the backend holds, here just the one seeded.
        c.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == c.app.backend.social.groups.size());
    }

    @Test
    public void renamesTheGroupThenLeavesIt() {
        Circle c = Circle.start("13900000008");
        int group = Circle.newGroup(c.token, "四级冲刺小分队");

        FragmentTowordsGroup page = groupPage(c);
        // The user is chief of the seeded group, so the page's title starts with its name once
        // loaded.
        c.until(() -> Circle.text(page, R.id.tv_group_name).startsWith("四级冲刺小分队"));
        c.tap(page, R.id.rl_group_detail);
        FragmentGroupDetail detail = c.await(FragmentGroupDetail.class);
        // The edit icon opens the name field and rl_right_title saves it; the wait below reads the
        // saved name straight from the backend.
        c.tap(detail, R.id.iv_edit_name);
        c.type(detail, R.id.et_name, "六级冲刺小分队");
        c.tap(detail, R.id.rl_right_title);
        c.until(() -> c.app.backend.social.groups.get(group).name.equals("六级冲刺小分队"));
        // the name it was loaded with is a change from the one just saved
        c.tap(detail, R.id.iv_edit_name);
        // Typing back the first name and saving must reach the backend too.
        c.type(detail, R.id.et_name, "四级冲刺小分队");
        c.tap(detail, R.id.rl_right_title);
        c.until(() -> c.app.backend.social.groups.get(group).name.equals("四级冲刺小分队"));

        c.tap(detail, R.id.tv_exit_group);
        c.confirm("退出");
        // The creator was the group's only member, so leaving deletes the group outright and the
        // page falls back to its no-group view.
        c.until(() -> !c.app.backend.social.groups.containsKey(group));
        c.until(() -> page.getView().findViewById(R.id.nsv_noGroupView).getVisibility() == View.VISIBLE);
    }

    @Test
    public void removesAMemberAndHandsOverTheLead() {
        Circle c = Circle.start("13900000009");
        int group = Circle.newGroup(c.token, "考研单词互助组");
        JSONObject first = Circle.register(c.app, "13900000010");
        JSONObject second = Circle.register(c.app, "13900000011");
        Circle.join(first, group);
        Circle.join(second, group);

        FragmentTowordsGroup page = groupPage(c);
        // Three members: the chief and the two who joined.
        c.until(() -> Circle.text(page, R.id.tv_group_name).equals("考研单词互助组(3)"));
        c.tap(page, R.id.rl_group_detail);
        FragmentGroupDetail detail = c.await(FragmentGroupDetail.class);
        c.tap(detail, R.id.rl_group_member);
        FragmentManageGroupMember manage = c.await(FragmentManageGroupMember.class);
        c.until(() -> Circle.shows(manage, first.getString("userName")));

        // rl_right_title puts the list into selection mode, so the rows' selection icons can be
        // tapped.
        c.tap(manage, R.id.rl_right_title);
        c.tap(row(manage, first.getString("userName")).findViewById(R.id.iv_selected_status));
        c.tap(manage, R.id.ll_manage_member);
        c.confirm("移除");
        c.until(() -> !c.app.backend.social.groups.get(group).members.contains(first.getString("userId")));
        // After the removal the member page closes itself; it is reopened from the detail page
        // below to get a list without the removed member.
        c.until(() -> !manage.isAdded());

        c.tap(detail, R.id.rl_group_member);
        FragmentManageGroupMember again = c.await(FragmentManageGroupMember.class);
        c.until(() -> Circle.shows(again, second.getString("userName")));
        c.tap(again, R.id.rl_right_title);
        c.tap(row(again, second.getString("userName")).findViewById(R.id.iv_selected_status));
        c.tap(again, R.id.ll_mamager_transfer);
        c.confirm("确定");
        // The hand-over is confirmed by the backend's chief id becoming the second member's.
        c.until(() -> c.app.backend.social.groups.get(group).chiefUserId.equals(second.getString("userId")));
    }

    @Test
    public void seesTheMemberRanksAndTheGroupCharts() {
        Circle c = Circle.start("13900000012");
        int group = Circle.newGroup(c.token, "每日百词斩团");
        JSONObject member = Circle.register(c.app, "13900000013");
        Circle.join(member, group);
        JSONObject other = Circle.register(c.app, "13900000014");
        // A second group, led by another user, so the charts on the page hold more than the user's
        // own group.
        Circle.newGroup(other.getString("token"), "夜猫子背词团");

        FragmentTowordsGroup page = groupPage(c);
        c.until(() -> Circle.text(page, R.id.tv_group_name).startsWith("每日百词斩团"));
        // The full member rank must list the member who joined.
        c.tap(page, R.id.ll_go_all_member_rank);
        FragmentAllMemberRank members = c.await(FragmentAllMemberRank.class);
        c.until(() -> Circle.shows(members, member.getString("userName")));
        // the group charts on the page: every group, by this week's and this month's time
        assertTrue(Circle.shows(page, "拓团月榜") || Circle.shows(page, "拓团周榜"));
        assertTrue(Circle.shows(page, "人"));
    }

    @Test
    public void theChiefWritesANotice() {
        Circle c = Circle.start("13900000015");
        int group = Circle.newGroup(c.token, "单词打卡公告团");

        FragmentTowordsGroup page = groupPage(c);
        c.until(() -> Circle.text(page, R.id.tv_group_name).startsWith("单词打卡公告团"));
        c.tap(page, R.id.rl_notice);
        FragmentGroupNotice notices = c.await(FragmentGroupNotice.class);
        // As chief the user gets the notice page's right-title button, which opens the writer.
        c.tap(notices, R.id.rl_right_title);
        FragmentWriteNotice write = c.await(FragmentWriteNotice.class);
        c.type(write, R.id.et_group_notice, "周六晚上八点一起复习");
        c.tap(write, R.id.tv_right_title);
        // Exactly one notice reaches the backend for the group.
        c.until(() -> c.app.backend.social.groups.get(group).notices.size() == 1);
        c.until(() -> Circle.shows(notices, "周六晚上八点一起复习"));
        // The new notice is also shown as the group page's notice line.
        c.until(() -> Circle.text(page, R.id.tv_notice_content_intro).equals("周六晚上八点一起复习"));
    }

    @Test
    public void seesTheWeeklyAndMonthlyGroupRanksAndBrowsesAGroupFromThem() {
        Circle c = Circle.start("13900000018");
        Circle.newGroup(c.token, "我的周月榜拓团");
        JSONObject other = Circle.register(c.app, "13900000019");
        Circle.newGroup(other.getString("token"), "榜上另一个拓团");

        FragmentTowordsGroup page = groupPage(c);
        c.until(() -> Circle.text(page, R.id.tv_group_name).startsWith("我的周月榜拓团"));
        c.tap(page, R.id.ll_go_all_group_rank);
        FragmentAllGroupRank ranks = c.await(FragmentAllGroupRank.class);
        RecyclerView list = ranks.getView().findViewById(R.id.ry_group_rank_list);
        // Rows of the weekly list carry 周拓词; its absence after the switch below shows the monthly
        // list replaced them.
        c.until(() -> Circle.shows(list, "榜上另一个拓团") && Circle.shows(list, "周拓词"));
        c.tap(ranks, R.id.tv_month_rank);
        c.until(() -> Circle.shows(list, "榜上另一个拓团") && !Circle.shows(list, "周拓词"));
        // Tapping a row of the rank list opens the browse page of the group it shows.
        c.tap(FriendCircleJobsTest.row(list, "榜上另一个拓团"));
        FragmentBrowseGroup browse = c.await(FragmentBrowseGroup.class);
        c.until(() -> Circle.shows(browse, "榜上另一个拓团"));
    }

    /**
     * The old manager page and the member-rank page, which nothing in the app opens: started as their code starts them,
     * the manager page once the user's group was read in by the old group manager (as joining from an invitation does).
     */
    @Test
    public void theOldManagerAndMemberRankPagesOpenAsTheirCodeStartsThem() {
        Circle c = Circle.start("13900000020");
        JSONObject chief = Circle.register(c.app, "13900000021");
        int group = Circle.newGroup(chief.getString("token"), "旧管理页的拓团");
        // Sends the user an invitation from the chief to join the chief's group.
        Circle.call(com.brabevel.net.ApiManager.baseInstance().addMessageInfo(Circle.form("token", chief.getString("token"),
                "user_id", c.userId, "group_id", group, "message_source_from", "INVITE_JOIN_GROUP")));

        // The root fragment is taken now so pages that nothing in the app opens can be started on
        // it directly.
        com.brabevel.base.RootFragment root = com.brabevel.AppDriver.fragment(c.top(), com.brabevel.base.RootFragment.class);
        FragmentFriendCircle circle = FriendCircleJobsTest.circle(c);
        c.tap(circle, R.id.iv_msg);
        com.brabevel.fragment.group.FragmentMsgList messages = c.await(com.brabevel.fragment.group.FragmentMsgList.class);
        RecyclerView list = messages.getView().findViewById(R.id.lv_manager_list);
        c.until(() -> Circle.shows(list, "旧管理页的拓团"));
        // The invitation row's join button joins the group the message names.
        c.tap(FriendCircleJobsTest.row(list, "旧管理页的拓团").findViewById(R.id.tv_join));
        c.until(() -> c.app.backend.social.groups.get(group).members.contains(c.userId));
        // the joined group read in and kept, as the message list does after a join
        c.until(() -> com.brabevel.module.SUserCacheDataManager.getInstance().getGroupInfo() != null
                && com.brabevel.module.SUserCacheDataManager.getInstance().getGroupInfo().getId() == group);

        // Started straight on the root, as its own code would start it.
        root.start(new FragmentManagerGroup());
        FragmentManagerGroup manager = c.await(FragmentManagerGroup.class);
        c.until(() -> Circle.shows(manager, "旧管理页的拓团的简介"));
        // the two member rows below the header, in no set order: scrolled to the last, both are on screen
        RecyclerView members = manager.getView().findViewById(R.id.lv_manager_list);
        // Position 0 is the header and the two members are 1 and 2, so scrolling to 2 lays out the
        // last member row.
        members.scrollToPosition(2);
        c.idle();
        assertTrue(Circle.shows(members, "u0020") && Circle.shows(members, "u0021"));
        // Both pushed pages are popped so the friend circle is on top again before its tab is
        // switched.
        manager.pop();
        messages.pop();
        c.idle();

        ((XTabLayout) circle.getView().findViewById(R.id.tabLayout)).getTabAt(2).select();
        FragmentTowordsGroup page = c.await(FragmentTowordsGroup.class);
        // The group page now shows the group joined through the invitation.
        c.until(() -> Circle.text(page, R.id.tv_group_name).startsWith("旧管理页的拓团"));
        root.start(FragmentMemberRank.newInstance(1, 1));
        FragmentMemberRank rank = c.await(FragmentMemberRank.class);
        // The chief of the group appears on the member rank page started directly.
        c.until(() -> Circle.shows(rank, chief.getString("userName")));
    }

    // ---- rules and error paths

    @Test
    public void aGroupNameOutsideEightToTwentyFourBytesOrTakenIsRefused() {
        Circle c = Circle.start("13900000016");
        JSONObject other = Circle.register(c.app, "13900000017");
        Circle.newGroup(other.getString("token"), "已有的拓团名字");

        FragmentTowordsGroup page = groupPage(c);
        c.until(() -> page.getView().findViewById(R.id.nsv_noGroupView).getVisibility() == View.VISIBLE);
        c.tap(page, R.id.tv_create_group);
        FragmentCreateGroup create = c.await(FragmentCreateGroup.class);
        // The rule counts a Chinese character as two: 短名 is 2 × 2 = 4, under 8, so it is refused
        // in the page itself and the error can be asserted at once, with no wait.
        c.type(create, R.id.et_group_name, "短名");
        c.type(create, R.id.et_group_intro, "简介");
        c.tap(create, R.id.btn_commit);
        assertEquals("拓团名称长度应该在8~24个字符之间，一个汉字计算为两个字符", Circle.text(create, R.id.tv_name_error_info));

        // 已有的拓团名字 is 7 × 2 = 14, inside 8 to 24, so it passes the length check and reaches the
        // server, which refuses it as taken; hence the wait below.
        c.type(create, R.id.et_group_name, "已有的拓团名字");
        c.tap(create, R.id.btn_commit);
        c.until(() -> "拓团名称已经被占用".equals(Circle.text(create, R.id.tv_name_error_info)));
        // The taken name still belongs to the other user's group, and the tester is left with
        // group id 0.
        assertEquals(other.getString("userId"), c.app.backend.social.groupNamed("已有的拓团名字").chiefUserId);
        assertEquals(0, c.app.backend.userById(c.userId).groupId);
    }

    @Test
    public void joiningAGroupThatEndedMeanwhileFails() {
        Circle c = Circle.start("13900000022");
        JSONObject other = Circle.register(c.app, "13900000023");
        int group = Circle.newGroup(other.getString("token"), "刚刚解散的拓团");

        FragmentTowordsGroup page = groupPage(c);
        c.until(() -> page.getView().findViewById(R.id.nsv_noGroupView).getVisibility() == View.VISIBLE);
        c.tap(page, R.id.rl_search_bar);
        FragmentSearchGroup search = c.await(FragmentSearchGroup.class);
        c.type(search, R.id.et_search_word, "刚刚解散");
        c.done(search, R.id.et_search_word);
        c.until(() -> Circle.shows(search, "刚刚解散的拓团"));
        ListView results = search.getView().findViewById(R.id.lv_group_info);
        results.performItemClick(results.getChildAt(0), 0, 0);
        FragmentBrowseGroup browse = c.await(FragmentBrowseGroup.class);
        c.until(() -> Circle.text(browse, R.id.tv_group_name).startsWith("刚刚解散的拓团"));

        // its last member leaves: the group is gone
        Circle.call(com.brabevel.net.ApiManager.baseInstance().removeGroupMember(Circle.form("token", other.getString("token"),
                "group_id", group, "user_id", other.getString("userId"))));
        // The join is tapped on a browse page loaded before the group ended.
        c.tap(browse, R.id.bt_join_group);
        // The failure is reported only as a toast, so the latest toast text is polled.
        c.until(() -> "加入失败".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // The failed join leaves the user in no group.
        assertEquals(0, c.app.backend.userById(c.userId).groupId);
    }

    /** The row of a member list that shows {@code name}. */
    static View row(FragmentManageGroupMember manage, String name) {
        // Only rows currently laid out are children, so the row sought must be on screen; when
        // none shows the name, the AssertionError fails the test with that name.
        RecyclerView list = manage.getView().findViewById(R.id.ry_member_rank_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Circle.find(list.getChildAt(i), name) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row for " + name);
    }
}
